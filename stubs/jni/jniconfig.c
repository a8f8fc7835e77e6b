/*
 * Stand-in for the app's native library "jniconfig" (its real values are hidden in the published
 * library and are not recovered here). It answers every call with an empty string, so the app's
 * Java code runs: the WeChat keys are empty and the local database password is empty.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_cn_fenvifen_jni_JNIConfig_getWXAppKey(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_cn_fenvifen_jni_JNIConfig_getWXAppId(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_cn_fenvifen_jni_JNIConfig_getDbPwd(JNIEnv *env, jclass cls) { return empty(env); }
