// Ignitability screens: MIE influences, MIT conversion, ignition hazards, cone discharges and
// adiabatic compression.
#include "exToolslib.h"

#include <cmath>
#include <cstdio>

namespace {

const char *const BOOLEAN_2D = "(DD)Z";

const Limit MIE_AT_TEMP_MIE = { "MIE", 1, 10000, "mJ", false };
const Limit MIE_AT_TEMP_TEMP = { "Temperature", 25, 300, "°C", false };
const Limit MIE_MED_VAL_MEDIUM_VAL = { "Median value", 1, 500, "µm", false };
const Limit MIE_MED_VAL_MEDIUM_TESTED = { "Tested median value", 1, 500, "µm", false };
const Limit MIE_MED_VAL_MIE = { "MIE", 1, 1000, "mJ", false };
const Limit MIE_GAS_DUST_VAL = { "MIE of the dust", 1, 10000, "mJ", false };
const Limit MIE_GAS_MIE_VAL = { "MIE of the gas", 0.01, 10, "mJ", false };
const Limit MIE_GAS_OPTIMUM_PERCENT = { "Most ignitable concentration", 0.1, 100, "Vol%", false };
const Limit MIE_GAS_ACTUAL_PERCENT = { "Gas concentration", 0, 100, "Vol%", false };
const Limit MIT_GG2BAM = { "MIT (GG)", 200, 1000, "°C", false };
const Limit MIT_BAM2GG = { "MIT (BAM)", 180, 900, "°C", false };
const Limit IGNITION_MIE = { "MIE", 0.01, 10000, "mJ", false };
const Limit IGNITION_MIT = { "MIT", 100, 1000, "°C", false };
const Limit EEOCD_DIA = { "Diameter", 0.5, 3, "m", false };
const Limit EEOCD_MEDI = { "Median value", 0.1, 3, "mm", false };
const Limit ACI_PRESSURE = { "pi", 0, 0, "bar", true };
const Limit ACI_EXPONENT = { "κ", 1, 0, "", true };

// The BAM furnace gives MITs 10 % below the Godbert-Greenwald furnace.
const double BAM_PER_GG = 0.9;

jstring calcMieAtTemp(JNIEnv *env, jclass, jdouble mie, jdouble temperature)
{
    return toJava(env, valueText(pow(10, log10(mie) * pow(temperature / 25, -0.37)), "mJ"));
}

jstring checkMieAtTemp(JNIEnv *env, jclass, jdouble mie, jdouble temperature)
{
    return check(env, { { &MIE_AT_TEMP_MIE, mie }, { &MIE_AT_TEMP_TEMP, temperature } });
}

jstring calcMieMedVal(JNIEnv *env, jclass, jdouble actual, jdouble tested, jdouble mie)
{
    return toJava(env, valueText(mie * pow(actual / tested, 3), "mJ"));
}

jstring checkMieMedVal(JNIEnv *env, jclass, jdouble actual, jdouble tested, jdouble mie)
{
    return check(env, { { &MIE_MED_VAL_MEDIUM_VAL, actual }, { &MIE_MED_VAL_MEDIUM_TESTED, tested },
                        { &MIE_MED_VAL_MIE, mie } });
}

// Hybrid mixture: log MIE moves from the dust's to the gas's as the gas nears its most
// ignitable concentration.
jstring calcMieGas(JNIEnv *env, jclass, jdouble dust, jdouble gas, jdouble optimum, jdouble actual)
{
    double share = fmin(actual / optimum, 1);
    double logMie = (1 - share) * log10(dust) + share * log10(gas);
    return toJava(env, valueText(pow(10, logMie), "mJ"));
}

jstring checkMieGas(JNIEnv *env, jclass, jdouble dust, jdouble gas, jdouble optimum, jdouble actual)
{
    return check(env, { { &MIE_GAS_DUST_VAL, dust }, { &MIE_GAS_MIE_VAL, gas },
                        { &MIE_GAS_OPTIMUM_PERCENT, optimum }, { &MIE_GAS_ACTUAL_PERCENT, actual } });
}

jstring mitText(JNIEnv *env, const char *furnace, double mit)
{
    char text[64];
    snprintf(text, sizeof(text), "MIT (%s) = %.0f °C", furnace, mit);
    return toJava(env, text);
}

jstring calcMITGGBAM(JNIEnv *env, jclass, jdouble mit)
{
    return mitText(env, "BAM", mit * BAM_PER_GG);
}

jstring calcMITBAMGG(JNIEnv *env, jclass, jdouble mit)
{
    return mitText(env, "GG", mit / BAM_PER_GG);
}

jstring checkMITGGBAM(JNIEnv *env, jclass, jdouble mit)
{
    return check(env, { { &MIT_GG2BAM, mit } });
}

jstring checkMITBAMGG(JNIEnv *env, jclass, jdouble mit)
{
    return check(env, { { &MIT_BAM2GG, mit } });
}

jstring checkIgnition(JNIEnv *env, jclass, jdouble mie, jdouble mit)
{
    return check(env, { { &IGNITION_MIE, mie }, { &IGNITION_MIT, mit } });
}

// Sparks ignite a dust whose MIE or MIT lies at or below what the process reaches.
jboolean calcFriction(JNIEnv *, jclass, jdouble mie, jdouble mit)
{
    return mie <= 10 || mit <= 450;
}

jboolean calcGrinding(JNIEnv *, jclass, jdouble mie, jdouble mit)
{
    return mie <= 100 || mit <= 600;
}

jboolean calcImpact(JNIEnv *, jclass, jdouble mie, jdouble mit)
{
    return mie <= 3 || mit <= 300;
}

jstring calcEEOCD(JNIEnv *env, jclass, jdouble diameter, jdouble median, jdouble, jboolean isDust)
{
    std::string text = "W = " + valueText(coneDischargeEnergy(diameter, median), "mJ");
    if (isDust)
        text += "\nignites dusts with an MIE below this energy";
    else
        text += "\nignites gases and vapours";
    return toJava(env, text);
}

jstring checkEEOCD(JNIEnv *env, jclass, jdouble diameter, jdouble median, jdouble resistivity)
{
    jstring error = check(env, { { &EEOCD_DIA, diameter }, { &EEOCD_MEDI, median } });
    if (error == NULL && resistivity <= CONE_DISCHARGE_RESISTIVITY)
        return toJava(env, NO_CONE_DISCHARGES);
    return error;
}

jboolean checkEEOCDOccure(JNIEnv *, jclass, jdouble diameter, jdouble median, jdouble resistivity)
{
    return inside(EEOCD_DIA, diameter) && inside(EEOCD_MEDI, median)
            && resistivity <= CONE_DISCHARGE_RESISTIVITY;
}

// Adiabatic compression from Ti to Tf: the final pressure that heats the gas to Tf.
jstring calcACI(JNIEnv *env, jclass, jdouble ti, jdouble tf, jdouble pi, jdouble kappa)
{
    if (tf <= ti)
        return toJava(env, "Tf must be greater than Ti.");
    if (!inside(ACI_PRESSURE, pi))
        return toJava(env, limitMessage(ACI_PRESSURE));
    if (!inside(ACI_EXPONENT, kappa))
        return toJava(env, limitMessage(ACI_EXPONENT));
    double pf = pi * pow((tf + 273.15) / (ti + 273.15), kappa / (kappa - 1));
    return toJava(env, "pf = " + valueText(pf, "bar"));
}

JNINativeMethod methods[] = {
    NATIVE(calcExToolsCalcMieAtTemp, STRING_2D, calcMieAtTemp),
    NATIVE(checkExToolsCalcMieAtTempLimit, STRING_2D, checkMieAtTemp),
    LIMIT_GETTER(getExToolsCalcMieAtTemp_MIE_Min, MIE_AT_TEMP_MIE.min),
    LIMIT_GETTER(getExToolsCalcMieAtTemp_MIE_Max, MIE_AT_TEMP_MIE.max),
    LIMIT_GETTER(getExToolsCalcMieAtTemp_Temp_Min, MIE_AT_TEMP_TEMP.min),
    LIMIT_GETTER(getExToolsCalcMieAtTemp_Temp_Max, MIE_AT_TEMP_TEMP.max),

    NATIVE(calcExToolsCalcMieMedVal, STRING_3D, calcMieMedVal),
    NATIVE(checkExToolsCalcMieMedValLimit, STRING_3D, checkMieMedVal),
    LIMIT_GETTER(getExToolsCalcMieMedVal_MIE_Min, MIE_MED_VAL_MIE.min),
    LIMIT_GETTER(getExToolsCalcMieMedVal_MIE_Max, MIE_MED_VAL_MIE.max),
    LIMIT_GETTER(getExToolsCalcMieMedVal_Medium_Tested_Min, MIE_MED_VAL_MEDIUM_TESTED.min),
    LIMIT_GETTER(getExToolsCalcMieMedVal_Medium_Tested_Max, MIE_MED_VAL_MEDIUM_TESTED.max),
    LIMIT_GETTER(getExToolsCalcMieMedVal_Medium_Val_Min, MIE_MED_VAL_MEDIUM_VAL.min),
    LIMIT_GETTER(getExToolsCalcMieMedVal_Medium_Val_Max, MIE_MED_VAL_MEDIUM_VAL.max),

    NATIVE(calcExToolsCalcMieGas, STRING_4D, calcMieGas),
    NATIVE(checkExToolsCalcMieGasLimit, STRING_4D, checkMieGas),
    LIMIT_GETTER(getExToolsCalcMieGasDust_val_Min, MIE_GAS_DUST_VAL.min),
    LIMIT_GETTER(getExToolsCalcMieGasDust_val_Max, MIE_GAS_DUST_VAL.max),
    LIMIT_GETTER(getExToolsCalcMieGas_MIEVal_Min, MIE_GAS_MIE_VAL.min),
    LIMIT_GETTER(getExToolsCalcMieGas_MIEVal_Max, MIE_GAS_MIE_VAL.max),
    LIMIT_GETTER(getExToolsCalcMieGas_OptimumPercent_Min, MIE_GAS_OPTIMUM_PERCENT.min),
    LIMIT_GETTER(getExToolsCalcMieGas_OptimumPercent_Max, MIE_GAS_OPTIMUM_PERCENT.max),
    LIMIT_GETTER(getExToolsCalcMieGas_ActualPercent_Min, MIE_GAS_ACTUAL_PERCENT.min),
    LIMIT_GETTER(getExToolsCalcMieGas_ActualPercent_Max, MIE_GAS_ACTUAL_PERCENT.max),

    NATIVE(calcExToolsCalcMITGG_GGBAM, STRING_1D, calcMITGGBAM),
    NATIVE(calcExToolsCalcMITGG_BAMGG, STRING_1D, calcMITBAMGG),
    NATIVE(checkExToolsCalcMITGGLimit_GGBAM, STRING_1D, checkMITGGBAM),
    NATIVE(checkExToolsCalcMITGGLimit_BAMGG, STRING_1D, checkMITBAMGG),
    LIMIT_GETTER(getExToolsCalcMIT_GG2BAM_Min, MIT_GG2BAM.min),
    LIMIT_GETTER(getExToolsCalcMIT_GG2BAM_Max, MIT_GG2BAM.max),
    LIMIT_GETTER(getExToolsCalcMIT_BAM2GG_Min, MIT_BAM2GG.min),
    LIMIT_GETTER(getExToolsCalcMIT_BAM2GG_Max, MIT_BAM2GG.max),

    NATIVE(calcExToolsCalcIgnition_Friction, BOOLEAN_2D, calcFriction),
    NATIVE(calcExToolsCalcIgnition_Grinding, BOOLEAN_2D, calcGrinding),
    NATIVE(calcExToolsCalcIgnition_Impact, BOOLEAN_2D, calcImpact),
    NATIVE(checkExToolsCalcIgnitionLimit, STRING_2D, checkIgnition),
    LIMIT_GETTER(getExToolsCalcIgnition_MIE_Min, IGNITION_MIE.min),
    LIMIT_GETTER(getExToolsCalcIgnition_MIE_Max, IGNITION_MIE.max),
    LIMIT_GETTER(getExToolsCalcIgnition_MIT_Min, IGNITION_MIT.min),
    LIMIT_GETTER(getExToolsCalcIgnition_MIT_Max, IGNITION_MIT.max),

    NATIVE(calcExToolsCalcEEOCD, "(DDDZ)Ljava/lang/String;", calcEEOCD),
    NATIVE(checkExToolsCalcEEOCDLimit, STRING_3D, checkEEOCD),
    NATIVE(checkExToolsCalcEEOCDLimit_Occure, "(DDD)Z", checkEEOCDOccure),
    LIMIT_GETTER(getExToolsCalcEEOCD_Dia_Min, EEOCD_DIA.min),
    LIMIT_GETTER(getExToolsCalcEEOCD_Dia_Max, EEOCD_DIA.max),
    LIMIT_GETTER(getExToolsCalcEEOCD_Medi_Min, EEOCD_MEDI.min),
    LIMIT_GETTER(getExToolsCalcEEOCD_Medi_Max, EEOCD_MEDI.max),

    NATIVE(calcExToolsCalcACI, STRING_4D, calcACI),
};

}

bool registerIgnitability(JNIEnv *env, jclass wrapper)
{
    return REGISTER(env, wrapper, methods);
}
