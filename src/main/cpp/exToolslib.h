// Shared helpers of exToolslib, the calculation library behind exToolsCalcWrapper.
#ifndef EXTOOLSLIB_H
#define EXTOOLSLIB_H

#include <jni.h>
#include <initializer_list>
#include <string>
#include <utility>

// An input's bounds: min - max, or only "greater than min" when open is set.
struct Limit {
    const char *name;
    double min;
    double max;
    const char *unit;
    bool open;
};

// Writes a bound as the hints do: 1000, 0.5, -20.
std::string fmt(double value);

// The message of a failing bound.
std::string limitMessage(const Limit &limit);

bool inside(const Limit &limit, double value);

// NULL when every value lies inside its limit, else the message of the first that does not.
jstring check(JNIEnv *env, std::initializer_list<std::pair<const Limit *, double> > inputs);

// The value with two decimals, a space and the unit.
std::string valueText(double value, const char *unit);

jstring toJava(JNIEnv *env, const std::string &text);

// Cone discharges need a bulk resistivity above this, in Ohm m.
extern const double CONE_DISCHARGE_RESISTIVITY;
extern const char *const NO_CONE_DISCHARGES;

// Energy of a cone discharge in mJ: silo diameter in m, median value in mm.
double coneDischargeEnergy(double diameter, double median);

// Each family binds its methods to exToolsCalcWrapper; false when RegisterNatives fails.
bool registerExplosion(JNIEnv *env, jclass wrapper);
bool registerIgnitability(JNIEnv *env, jclass wrapper);
bool registerEquipment(JNIEnv *env, jclass wrapper);

// JNI signatures of the methods that take doubles and return a String
#define STRING_1D "(D)Ljava/lang/String;"
#define STRING_2D "(DD)Ljava/lang/String;"
#define STRING_3D "(DDD)Ljava/lang/String;"
#define STRING_4D "(DDDD)Ljava/lang/String;"

#define NATIVE(javaName, signature, function) \
    { (char *) #javaName, (char *) signature, (void *) (function) }

// A limit getter that returns one bound.
#define LIMIT_GETTER(javaName, value) \
    NATIVE(javaName, "()D", +[](JNIEnv *, jclass) -> jdouble { return value; })

#define REGISTER(env, wrapper, methods) \
    ((env)->RegisterNatives((wrapper), (methods), sizeof(methods) / sizeof((methods)[0])) == JNI_OK)

#endif
