/* Stand-in for the GL blur library graphics-lib: this machine has no GL context, so init reports
 * failure and BlurUtil's own fallback (the unblurred crop) runs. */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_com_sdk_graphicsprocessing_utils_BlurUtil_initNative(JNIEnv *env, jobject self, jint width,
                                                          jint height, jint type) {
    return JNI_FALSE;
}

JNIEXPORT jobject JNICALL
Java_com_sdk_graphicsprocessing_utils_BlurUtil_draw(JNIEnv *env, jobject self, jfloat x, jfloat y,
                                                    jfloat w, jfloat h) {
    return NULL;
}

JNIEXPORT jboolean JNICALL
Java_com_sdk_graphicsprocessing_utils_BlurUtil_setTexture(JNIEnv *env, jobject self, jint texture,
                                                          jint width, jint height) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_sdk_graphicsprocessing_utils_BlurUtil_release(JNIEnv *env, jobject self) {
}

JNIEXPORT jint JNICALL
Java_com_sdk_graphicsprocessing_utils_BlurUtil_getDisplayFbo(JNIEnv *env, jobject self) {
    return 0;
}
