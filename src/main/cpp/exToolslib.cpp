// exToolslib: the calculations of exToolsCalcWrapper, bound in JNI_OnLoad.
#include "exToolslib.h"

#include <cmath>
#include <cstdio>

std::string fmt(double value)
{
    char text[32];
    snprintf(text, sizeof(text), "%.10g", value);
    return text;
}

std::string limitMessage(const Limit &limit)
{
    std::string message = std::string(limit.name) + " must be ";
    if (limit.open)
        message += "greater than " + fmt(limit.min);
    else
        message += "between " + fmt(limit.min) + " and " + fmt(limit.max);
    if (*limit.unit)
        message += std::string(" ") + limit.unit;
    return message + ".";
}

bool inside(const Limit &limit, double value)
{
    if (limit.open)
        return value > limit.min;
    return value >= limit.min && value <= limit.max;
}

jstring check(JNIEnv *env, std::initializer_list<std::pair<const Limit *, double> > inputs)
{
    for (const auto &input : inputs) {
        if (!inside(*input.first, input.second))
            return toJava(env, limitMessage(*input.first));
    }
    return NULL;
}

std::string valueText(double value, const char *unit)
{
    char text[64];
    snprintf(text, sizeof(text), "%.2f %s", value, unit);
    return text;
}

jstring toJava(JNIEnv *env, const std::string &text)
{
    return env->NewStringUTF(text.c_str());
}

const double CONE_DISCHARGE_RESISTIVITY = 1e10;
const char *const NO_CONE_DISCHARGES = "No cone discharges: the resistivity is not above 1e10 Ohm m";

double coneDischargeEnergy(double diameter, double median)
{
    return 5.22 * pow(diameter, 3.36) * pow(median, 1.462);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *)
{
    JNIEnv *env;
    if (vm->GetEnv((void **) &env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    jclass wrapper = env->FindClass("info/ind_ex/extools/exToolsCalcWrapper");
    if (wrapper == NULL)
        return JNI_ERR;
    if (!registerExplosion(env, wrapper) || !registerIgnitability(env, wrapper)
            || !registerEquipment(env, wrapper))
        return JNI_ERR;
    return JNI_VERSION_1_6;
}
