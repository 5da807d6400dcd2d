// Equipment screens: rotary valves, MESG, FIBC, circumferential speed, safe silo diameter,
// Froude number and filter fabrics.
#include "exToolslib.h"

#include <cmath>
#include <cstdio>

namespace {

const double PI = 3.14159265358979323846;

const Limit ROTARY_MIE = { "MIE", 3, 1000, "mJ", false };
const Limit ROTARY_MIT = { "MIT", 200, 800, "°C", false };
const Limit ROTARY_LS = { "Gap length", 3, 50, "mm", false };
const Limit ROTARY_NS = { "Number of vanes", 2, 10, "", false };
const Limit EQ_MIE = { "MIE", 0.005, 10, "mJ", false };
const Limit EQ_MIT = { "MIT", 85, 1000, "°C", false };
const Limit FLEX_CONTENT_MIE = { "MIE", 0.1, 10000, "mJ", false };
const Limit CIRC_SPEED_DIA = { "Diameter", 0, 0, "mm", true };
const Limit CIRC_SPEED_RPM = { "Speed", 0, 0, "1/min", true };
const Limit SDACD_MEDI = { "Median value", 0.1, 3, "mm", false };
const Limit SDACD_RESISTIVITY = { "Resistivity", 0, 0, "Ohm m", true };
const Limit SDACD_MIE = { "MIE", 0, 0, "mJ", true };
const Limit FROUDE_RADIUS = { "Radius", 0.01, 5, "m", false };
const Limit FROUDE_RPM = { "Speed", 0, 0, "1/min", true };

// Gap width of a rotary valve that still stops a flame, from 0.2 mm at 3 mJ, 3 mm and 2 vanes.
jstring calcRotary(JNIEnv *env, jclass, jdouble mie, jdouble, jdouble length, jdouble vanes)
{
    double width = 0.2 * pow(mie / 3, 0.25) * pow(length / 3, 0.25) * pow(vanes / 2, 0.5);
    return toJava(env, "w = " + valueText(width, "mm"));
}

jstring checkRotary(JNIEnv *env, jclass, jdouble mie, jdouble mit, jdouble length, jdouble vanes)
{
    return check(env, { { &ROTARY_MIE, mie }, { &ROTARY_MIT, mit }, { &ROTARY_LS, length },
                        { &ROTARY_NS, vanes } });
}

const char *temperatureClass(double mit)
{
    if (mit > 450)
        return "T1";
    if (mit > 300)
        return "T2";
    if (mit > 200)
        return "T3";
    if (mit > 135)
        return "T4";
    if (mit > 100)
        return "T5";
    return "T6";
}

jstring calcEQ(JNIEnv *env, jclass, jdouble mie, jdouble mit)
{
    double mesg = 2.1 * sqrt(mie);
    const char *group = mesg >= 0.9 ? "IIA" : mesg > 0.5 ? "IIB" : "IIC";
    return toJava(env, "MESG = " + valueText(mesg, "mm") + "\nExplosion group " + group
                  + "\nTemperature class " + temperatureClass(mit));
}

jstring checkEQ(JNIEnv *env, jclass, jdouble mie, jdouble mit)
{
    return check(env, { { &EQ_MIE, mie }, { &EQ_MIT, mit } });
}

jstring calcFlexContent(JNIEnv *env, jclass, jdouble mie, jint type, jboolean isGroupIIC)
{
    std::string name = std::string("Type ") + (char) ('A' + type) + ": ";
    if (isGroupIIC)
        return toJava(env, name + "not permitted, no FIBC type is suitable for gases of group IIC");
    double needed;
    switch (type) {
    case 0:
        needed = 1000;
        break;
    case 1:
        needed = 3;
        break;
    case 2:
        return toJava(env, name + "permitted when earthed");
    default:
        return toJava(env, name + "permitted");
    }
    if (mie > needed)
        return toJava(env, name + "permitted");
    return toJava(env, name + "not permitted, it needs an MIE above " + fmt(needed) + " mJ");
}

jstring checkFlexContent(JNIEnv *env, jclass, jdouble mie)
{
    return check(env, { { &FLEX_CONTENT_MIE, mie } });
}

jobjectArray calcCircSpeed(JNIEnv *env, jclass, jdouble diameter, jdouble rpm, jstring)
{
    double speed = PI * diameter / 1000 * rpm / 60;
    jobjectArray result = env->NewObjectArray(2, env->FindClass("java/lang/String"), NULL);
    env->SetObjectArrayElement(result, 0, toJava(env, "v = " + valueText(speed, "m/s")));
    env->SetObjectArrayElement(result, 1, toJava(env, speed <= 1
            ? "no ignition hazard from mechanical sparks"
            : "mechanical sparks are possible ignition sources"));
    return result;
}

jstring checkCircSpeed(JNIEnv *env, jclass, jdouble diameter, jdouble rpm)
{
    return check(env, { { &CIRC_SPEED_DIA, diameter }, { &CIRC_SPEED_RPM, rpm } });
}

// Largest silo (or heap, whose cone discharges are taken twice as strong) whose cone discharges
// stay below the MIE.
jstring calcSDACD(JNIEnv *env, jclass, jdouble mie, jdouble median, jdouble resistivity, jboolean heap)
{
    if (resistivity <= CONE_DISCHARGE_RESISTIVITY)
        return toJava(env, NO_CONE_DISCHARGES);
    if (!inside(SDACD_MIE, mie))
        return toJava(env, limitMessage(SDACD_MIE));
    double factor = heap ? 2 : 1;
    double diameter = pow(mie / (factor * coneDischargeEnergy(1, median)), 1 / 3.36);
    return toJava(env, "D < " + valueText(diameter, "m"));
}

jstring checkSDACD(JNIEnv *env, jclass, jdouble median, jdouble resistivity)
{
    return check(env, { { &SDACD_MEDI, median }, { &SDACD_RESISTIVITY, resistivity } });
}

jstring calcFroudeNr(JNIEnv *env, jclass, jdouble radius, jdouble rpm)
{
    double omega = 2 * PI * rpm / 60;
    char text[64];
    snprintf(text, sizeof(text), "Frw = %.2f", omega * omega * radius / 9.81);
    return toJava(env, text);
}

jstring checkFroudeNr(JNIEnv *env, jclass, jdouble radius, jdouble rpm)
{
    return check(env, { { &FROUDE_RADIUS, radius }, { &FROUDE_RPM, rpm } });
}

// mieClass 0: MIE up to 3 mJ, 1: 3 - 10 mJ, 2: 10 - 1000 mJ, 3: above 1000 mJ.
jstring calcFilterFabrics(JNIEnv *env, jclass, jint mieClass, jboolean isGas, jboolean isFlex)
{
    if (isGas || mieClass == 0)
        return toJava(env, "Only conductive, earthed filter fabrics are permitted.");
    if (mieClass == 1)
        return toJava(env, "Dissipative filter fabrics (surface resistance < 1e9 Ohm) on earthed "
                           "support cages are required.");
    if (mieClass == 2 && isFlex)
        return toJava(env, "Dissipative filter fabrics are required, as pulse-jet cleaning flexes "
                           "the bags.");
    return toJava(env, "Insulating filter fabrics are permitted.");
}

JNINativeMethod methods[] = {
    NATIVE(calcExToolsCalcRotary, STRING_4D, calcRotary),
    NATIVE(checkExToolsCalcRotaryLimit, STRING_4D, checkRotary),
    LIMIT_GETTER(getExToolsCalcRotary_MIE_Min, ROTARY_MIE.min),
    LIMIT_GETTER(getExToolsCalcRotary_MIE_Max, ROTARY_MIE.max),
    LIMIT_GETTER(getExToolsCalcRotary_MITMin, ROTARY_MIT.min),
    LIMIT_GETTER(getExToolsCalcRotary_MITMax, ROTARY_MIT.max),
    LIMIT_GETTER(getExToolsCalcRotary_LS_Min, ROTARY_LS.min),
    LIMIT_GETTER(getExToolsCalcRotary_LS_Max, ROTARY_LS.max),
    LIMIT_GETTER(getExToolsCalcRotary_NS_Min, ROTARY_NS.min),
    LIMIT_GETTER(getExToolsCalcRotary_NS_Max, ROTARY_NS.max),

    NATIVE(calcExToolsCalcEQ, STRING_2D, calcEQ),
    NATIVE(checkExToolsCalcEQLimit, STRING_2D, checkEQ),
    LIMIT_GETTER(getExToolsCalcEQ_MIEMin, EQ_MIE.min),
    LIMIT_GETTER(getExToolsCalcEQ_MIEMax, EQ_MIE.max),
    LIMIT_GETTER(getExToolsCalcEQ_MITMin, EQ_MIT.min),
    LIMIT_GETTER(getExToolsCalcEQ_MITMax, EQ_MIT.max),

    NATIVE(calcExToolsCalcEQ_FlexContent, "(DIZ)Ljava/lang/String;", calcFlexContent),
    NATIVE(checkExToolsCalcEQ_FlexContentLimit, STRING_1D, checkFlexContent),
    LIMIT_GETTER(getExToolsCalcEQ_FlexContent_MIE_Min, FLEX_CONTENT_MIE.min),
    LIMIT_GETTER(getExToolsCalcEQ_FlexContent_MIE_Max, FLEX_CONTENT_MIE.max),

    NATIVE(calcExToolsCalcEQ_CircSpeed, "(DDLjava/lang/String;)[Ljava/lang/String;", calcCircSpeed),
    NATIVE(checkExToolsCalcEQ_CircSpeedLimit, STRING_2D, checkCircSpeed),
    LIMIT_GETTER(getExToolsCalcEQ_CircSpeed_diaMin, CIRC_SPEED_DIA.min),
    LIMIT_GETTER(getExToolsCalcEQ_CircSpeed_rpmMin, CIRC_SPEED_RPM.min),

    NATIVE(calcExToolsCalcSDACD, "(DDDZ)Ljava/lang/String;", calcSDACD),
    NATIVE(checkExToolsCalcSDACDLimit, STRING_2D, checkSDACD),
    LIMIT_GETTER(getExToolsCalcSDACD_MediMin, SDACD_MEDI.min),
    LIMIT_GETTER(getExToolsCalcSDACD_MediMax, SDACD_MEDI.max),

    NATIVE(calcExToolsCalcEQ_FroudeNr, STRING_2D, calcFroudeNr),
    NATIVE(checkExToolsCalcEQ_FroudeNrLimit, STRING_2D, checkFroudeNr),
    LIMIT_GETTER(getExToolsCalcEQ_FroudeNr_RpmMin, FROUDE_RPM.min),
    LIMIT_GETTER(getExToolsCalcEQ_FroudeNr_RadiusMin, FROUDE_RADIUS.min),
    LIMIT_GETTER(getExToolsCalcEQ_FroudeNr_RadiusMax, FROUDE_RADIUS.max),

    NATIVE(calcExToolsCalcEQPermissibleFilterFabrics, "(IZZ)Ljava/lang/String;", calcFilterFabrics),
};

}

bool registerEquipment(JNIEnv *env, jclass wrapper)
{
    return REGISTER(env, wrapper, methods);
}
