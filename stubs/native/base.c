/*
 * Stand-in for the maker's native library "base" (its encoding is the maker's and is not rebuilt):
 * NetWorkHelper.log and log1 hand their argument back unchanged.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_selnelio_illegal_NetWorkHelper_log(JNIEnv *env, jclass cls, jstring str) {
    return str;
}

JNIEXPORT jstring JNICALL Java_com_selnelio_illegal_NetWorkHelper_log1(JNIEnv *env, jclass cls, jstring str) {
    return str;
}
