/* Stand-in for the app's native library "app" (System.loadLibrary("app") in helper/AESCodeManager).
 * The real library holds the content key; this one holds none and hands back an empty array. */
#include <jni.h>

JNIEXPORT jintArray JNICALL Java_com_gallavik_xkanjiplus_helper_AESCodeManager_getKey(JNIEnv *env, jobject self) {
    return (*env)->NewIntArray(env, 0);
}
