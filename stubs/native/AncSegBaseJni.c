/* Stand-in for the portrait segmentation library (not served; no model): the mask marks the face
 * regions it is given (left, top, width, height, as SplitAndBlurManager fills them) as foreground. */
#include <jni.h>
#include <string.h>

JNIEXPORT jint JNICALL Java_com_renlario_image_SegmentSdk_nativeCreateSegHandle(JNIEnv *env, jclass cls, jbyteArray model, jstring modelPath, jstring configPath) {
    (void) env; (void) cls; (void) model; (void) modelPath; (void) configPath;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renlario_image_SegmentSdk_nativeReleaseSegHandle(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renlario_image_SegmentSdk_nativeSetLogLevel(JNIEnv *env, jclass cls, jint level) {
    (void) env; (void) cls; (void) level;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renlario_image_SegmentSdk_nativeSegmentImage(JNIEnv *env, jclass cls, jbyteArray in, jint format, jint width, jint height, jint rotation, jintArray regions, jbyteArray out, jint outW, jint outH, jboolean useRgb) {
    (void) cls; (void) in; (void) format; (void) width; (void) height; (void) rotation; (void) useRgb;
    if ((*env)->GetArrayLength(env, out) < outW * outH) return 3;
    jbyte *mask = (*env)->GetByteArrayElements(env, out, NULL);
    memset(mask, 0, outW * outH);
    int n = regions == NULL ? 0 : (*env)->GetArrayLength(env, regions) / 4;
    jint *r = n ? (*env)->GetIntArrayElements(env, regions, NULL) : NULL;
    for (int i = 0; i < n; i++) {
        jint *q = r + i * 4;
        for (int y = q[1] < 0 ? 0 : q[1]; y < q[1] + q[3] && y < outH; y++) {
            for (int x = q[0] < 0 ? 0 : q[0]; x < q[0] + q[2] && x < outW; x++) mask[y * outW + x] = (jbyte) 255;
        }
    }
    if (r) (*env)->ReleaseIntArrayElements(env, regions, r, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, mask, 0);
    return 0;
}
