// Explosion screens: LEL, Pmax and Kmax at temperature or pressure, and the LOC conversions.
#include "exToolslib.h"

#include <cmath>

namespace {

const Limit LEL_DUST_LEL = { "LEL", 1, 1000, "g/m3", false };
const Limit LEL_DUST_TEMP = { "Temperature", -20, 300, "°C", false };
const Limit PMAX_PMAX = { "Pmax", 1, 15, "bar", false };
const Limit PMAX_TEMP = { "Temperature", -20, 300, "°C", false };
const Limit PMAX_PRESS_P0 = { "Pmax", 1, 15, "bar", false };
const Limit PMAX_P0 = { "P0", 800, 1200, "mbar", false };
const Limit PMAX_Pi = { "Pi", 200, 2000, "mbar", false };
const Limit KMAX_PRESS_P0 = { "Kmax", 1, 1000, "bar m/s", false };
const Limit KMAX_P0 = { "P0", 800, 1200, "mbar", false };
const Limit KMAX_Pi = { "Pi", 200, 2000, "mbar", false };
const Limit LOC_TEMP_LOC = { "LOC", 1, 21, "Vol% O2", false };
const Limit LOC_TEMP_TEMP = { "Temperature", -20, 300, "°C", false };
const Limit LOC_N2CO2_MES = { "LOC", 5, 16, "Vol% O2", false };
const Limit LOC_CO2N2_MES = { "LOC", 5, 21, "Vol% O2", false };
const Limit LOC_MIEMIT_MIE = { "MIE", 1, 1000, "mJ", false };
const Limit LOC_MIEMIT_MIT = { "MIT", 300, 800, "°C", false };

// Lower explosion limits and LOCs of dusts fall by 0.0721 % per kelvin above 20 °C.
double atTemperature(double value, double temperature)
{
    return value * (1 - 0.000721 * (temperature - 20));
}

jstring calcLELDust(JNIEnv *env, jclass, jdouble lel, jdouble temperature)
{
    return toJava(env, valueText(atTemperature(lel, temperature), "g/m3"));
}

jstring checkLELDust(JNIEnv *env, jclass, jdouble lel, jdouble temperature)
{
    return check(env, { { &LEL_DUST_LEL, lel }, { &LEL_DUST_TEMP, temperature } });
}

jstring calcPmaxTemp(JNIEnv *env, jclass, jdouble pmax, jdouble temperature)
{
    return toJava(env, valueText(pmax * 293.15 / (temperature + 273.15), "bar"));
}

jstring checkPmaxTemp(JNIEnv *env, jclass, jdouble pmax, jdouble temperature)
{
    return check(env, { { &PMAX_PMAX, pmax }, { &PMAX_TEMP, temperature } });
}

jstring calcPmaxPress(JNIEnv *env, jclass, jdouble pmax, jdouble p0, jdouble pi)
{
    return toJava(env, valueText(pmax * pi / p0, "bar"));
}

jstring checkPmaxPress(JNIEnv *env, jclass, jdouble pmax, jdouble p0, jdouble pi)
{
    return check(env, { { &PMAX_PRESS_P0, pmax }, { &PMAX_P0, p0 }, { &PMAX_Pi, pi } });
}

jstring calcKmaxPress(JNIEnv *env, jclass, jdouble kmax, jdouble p0, jdouble pi)
{
    return toJava(env, valueText(kmax * pi / p0, "bar m/s"));
}

jstring checkKmaxPress(JNIEnv *env, jclass, jdouble kmax, jdouble p0, jdouble pi)
{
    return check(env, { { &KMAX_PRESS_P0, kmax }, { &KMAX_P0, p0 }, { &KMAX_Pi, pi } });
}

jstring calcLOCTemp(JNIEnv *env, jclass, jdouble loc, jdouble temperature)
{
    return toJava(env, valueText(atTemperature(loc, temperature), "Vol% O2"));
}

jstring checkLOCTemp(JNIEnv *env, jclass, jdouble loc, jdouble temperature)
{
    return check(env, { { &LOC_TEMP_LOC, loc }, { &LOC_TEMP_TEMP, temperature } });
}

// LOC measured with one inert gas, converted to the other.
jstring inertGas(JNIEnv *env, double loc, const char *gas)
{
    return toJava(env, valueText(loc, "Vol% O2") + " (inert gas " + gas + ")");
}

jstring calcLOCN2CO2Gas(JNIEnv *env, jclass, jdouble loc)
{
    return inertGas(env, 1.4 * loc - 1.8, "CO2");
}

jstring calcLOCN2CO2Dust(JNIEnv *env, jclass, jdouble loc)
{
    return inertGas(env, 1.3 * loc, "CO2");
}

jstring checkLOCN2CO2(JNIEnv *env, jclass, jdouble loc)
{
    return check(env, { { &LOC_N2CO2_MES, loc } });
}

jstring calcLOCCO2N2Gas(JNIEnv *env, jclass, jdouble loc)
{
    return inertGas(env, (loc + 1.8) / 1.4, "N2");
}

jstring calcLOCCO2N2Dust(JNIEnv *env, jclass, jdouble loc)
{
    return inertGas(env, loc / 1.3, "N2");
}

jstring checkLOCCO2N2(JNIEnv *env, jclass, jdouble loc)
{
    return check(env, { { &LOC_CO2N2_MES, loc } });
}

jstring calcLocMIEMIT(JNIEnv *env, jclass, jdouble mie, jdouble mit)
{
    return toJava(env, valueText(6 + 1.5 * log10(mie) + 0.01 * (mit - 300), "Vol% O2"));
}

jstring checkLocMIEMIT(JNIEnv *env, jclass, jdouble mie, jdouble mit)
{
    return check(env, { { &LOC_MIEMIT_MIE, mie }, { &LOC_MIEMIT_MIT, mit } });
}

JNINativeMethod methods[] = {
    NATIVE(calcExToolsCalcLELDust, STRING_2D, calcLELDust),
    NATIVE(checkExToolsCalcLELDustLimit, STRING_2D, checkLELDust),
    LIMIT_GETTER(getExToolsCalcLEL_DUST_LEL_Min, LEL_DUST_LEL.min),
    LIMIT_GETTER(getExToolsCalcLEL_DUST_LEL_Max, LEL_DUST_LEL.max),
    LIMIT_GETTER(getExToolsCalcLEL_DUSt_TEMP_Min, LEL_DUST_TEMP.min),
    LIMIT_GETTER(getExToolsCalcLEL_DUST_TEMP_Max, LEL_DUST_TEMP.max),

    NATIVE(calcExToolsCalcPmaxTemp, STRING_2D, calcPmaxTemp),
    NATIVE(checkExToolsCalcPmaxTempLimit, STRING_2D, checkPmaxTemp),
    LIMIT_GETTER(getExToolsCalcPMAX_PMAX_Min, PMAX_PMAX.min),
    LIMIT_GETTER(getExToolsCalcPMAX_PMAX_Max, PMAX_PMAX.max),
    LIMIT_GETTER(getExToolsCalcPMAX_TEMP_Min, PMAX_TEMP.min),
    LIMIT_GETTER(getExToolsCalcPMAX_TEMP_Max, PMAX_TEMP.max),

    NATIVE(calcExToolsCalcPmaxPress, STRING_3D, calcPmaxPress),
    NATIVE(checkExToolsCalcPmaxPressLimit, STRING_3D, checkPmaxPress),
    LIMIT_GETTER(getExToolsCalcPMAX_PRESS_P0Min, PMAX_PRESS_P0.min),
    LIMIT_GETTER(getExToolsCalcPMAX_PRESS_P0Max, PMAX_PRESS_P0.max),
    LIMIT_GETTER(getExToolsCalcPMAX_P0Min, PMAX_P0.min),
    LIMIT_GETTER(getExToolsCalcPMAX_P0Max, PMAX_P0.max),
    LIMIT_GETTER(getExToolsCalcPMAX_PiMin, PMAX_Pi.min),
    LIMIT_GETTER(getExToolsCalcPMAX_PiMax, PMAX_Pi.max),

    NATIVE(calcExToolsCalcKmaxPress, STRING_3D, calcKmaxPress),
    NATIVE(checkExToolsCalcKmaxPressLimit, STRING_3D, checkKmaxPress),
    LIMIT_GETTER(getExToolsCalcKMAX_PRESS_P0Min, KMAX_PRESS_P0.min),
    LIMIT_GETTER(getExToolsCalcKMAX_PRESS_P0Max, KMAX_PRESS_P0.max),
    LIMIT_GETTER(getExToolsCalcKMAX_P0Min, KMAX_P0.min),
    LIMIT_GETTER(getExToolsCalcKMAX_P0Max, KMAX_P0.max),
    LIMIT_GETTER(getExToolsCalcKMAX_PiMin, KMAX_Pi.min),
    LIMIT_GETTER(getExToolsCalcKMAX_PiMax, KMAX_Pi.max),

    NATIVE(calcExToolsCalcLOCTemp, STRING_2D, calcLOCTemp),
    NATIVE(checkExToolsCalcLOCTempLimit, STRING_2D, checkLOCTemp),
    LIMIT_GETTER(getExToolsCalcLocTemp_LOC_Min, LOC_TEMP_LOC.min),
    LIMIT_GETTER(getExToolsCalcLoctemp_LOC_Max, LOC_TEMP_LOC.max),
    LIMIT_GETTER(getExToolsCalcLoctemp_Temp_Min, LOC_TEMP_TEMP.min),
    LIMIT_GETTER(getExToolsCalcLoctemp_Temp_Max, LOC_TEMP_TEMP.max),

    NATIVE(calcExToolsCalcLOCN2CO2_Gas, STRING_1D, calcLOCN2CO2Gas),
    NATIVE(calcExToolsCalcLOCN2CO2_Dust, STRING_1D, calcLOCN2CO2Dust),
    NATIVE(checkExToolsCalcLOCN2CO2Limit, STRING_1D, checkLOCN2CO2),
    LIMIT_GETTER(getExToolsCalcLocN2CO2_MES_Min, LOC_N2CO2_MES.min),
    LIMIT_GETTER(getExToolsCalcLocN2CO2_MES_Max, LOC_N2CO2_MES.max),

    NATIVE(calcExToolsCalcLOCCO2N2_Gas, STRING_1D, calcLOCCO2N2Gas),
    NATIVE(calcExToolsCalcLOCCO2N2_Dust, STRING_1D, calcLOCCO2N2Dust),
    NATIVE(checkExToolsCalcLOCCO2N2Limit, STRING_1D, checkLOCCO2N2),
    LIMIT_GETTER(getExToolsCalcLocCO2N2_MES_Min, LOC_CO2N2_MES.min),
    LIMIT_GETTER(getExToolsCalcLocCO2N2_MES_Max, LOC_CO2N2_MES.max),

    NATIVE(calcExToolsCalcLocMIEMIT, STRING_2D, calcLocMIEMIT),
    NATIVE(checkExToolsCalcLocMIEMITLimit, STRING_2D, checkLocMIEMIT),
    LIMIT_GETTER(getExToolsCalcLocMIEMIT_MIEMin, LOC_MIEMIT_MIE.min),
    LIMIT_GETTER(getExToolsCalcLocMIEMIT_MIEMax, LOC_MIEMIT_MIE.max),
    LIMIT_GETTER(getExToolsCalcLocMIEMIT_MITMin, LOC_MIEMIT_MIT.min),
    LIMIT_GETTER(getExToolsCalcLocMIEMIT_MITMax, LOC_MIEMIT_MIT.max),
};

}

bool registerExplosion(JNIEnv *env, jclass wrapper)
{
    return REGISTER(env, wrapper, methods);
}
