/* Stand-in for the line-art engine's native library (not served). Its licence checks always
 * refuse. The engine itself (line art, vectors, faces, boxes) has no model here: those calls give
 * no result (null); the hue of a colour is computed. */
#include <jni.h>

#define N(ret, name, ...) JNIEXPORT ret JNICALL Java_com_veltatix_imageeffect_ImageEffectContext_##name(JNIEnv *env, __VA_ARGS__)

N(jboolean, nativeInitLicenseFile, jobject self, jstring licFile, jstring packageName) {
    (void) env; (void) self; (void) licFile; (void) packageName;
    return JNI_FALSE;
}

N(jboolean, nativeCheckAIAuthorize, jobject self, jstring capability) {
    (void) env; (void) self; (void) capability;
    return JNI_FALSE;
}

N(jobject, getColorFromImage, jclass cls, jbyteArray rgba, jint w, jint h) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h;
    return NULL;
}

N(jobject, getLineBox, jclass cls, jbyteArray rgba, jint w, jint h) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h;
    return NULL;
}

N(jobject, getLineFromImage, jclass cls, jbyteArray rgba, jint w, jint h, jstring face, jstring smallFace, jstring headFace, jstring blackFace, jstring smallFaceDetection, jstring nanoFace, jint type) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h; (void) face; (void) smallFace;
    (void) headFace; (void) blackFace; (void) smallFaceDetection; (void) nanoFace; (void) type;
    return NULL;
}

N(jobject, getLineImage, jclass cls, jbyteArray rgba, jint w, jint h, jstring smallFace, jstring headFace, jstring smallFaceDetection, jstring nanoFace, jint type) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h; (void) smallFace; (void) headFace;
    (void) smallFaceDetection; (void) nanoFace; (void) type;
    return NULL;
}

N(jobject, getLinePoint, jclass cls, jbyteArray rgba, jint w, jint h, jint density) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h; (void) density;
    return NULL;
}

N(jstring, getVectorData, jclass cls, jbyteArray rgba, jint w, jint h, jfloat threshold) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h; (void) threshold;
    return NULL;
}

N(jstring, getVectorWidthColorData, jclass cls, jbyteArray rgba, jobject c1, jobject c2, jobject c3, jint w, jint h, jfloat threshold) {
    (void) env; (void) cls; (void) rgba; (void) c1; (void) c2; (void) c3; (void) w; (void) h; (void) threshold;
    return NULL;
}

N(jobject, getVectorWidthMultiJson, jclass cls, jbyteArray rgba, jint w, jint h, jfloat threshold) {
    (void) env; (void) cls; (void) rgba; (void) w; (void) h; (void) threshold;
    return NULL;
}

N(jobject, getFaceBaseInfoList, jobject self, jbyteArray rgba, jint w, jint h, jstring model, jobject faces) {
    (void) env; (void) self; (void) rgba; (void) w; (void) h; (void) model; (void) faces;
    return NULL;
}

N(jobject, getFaceLocationInfoList, jobject self, jbyteArray rgba, jint w, jint h, jstring model) {
    (void) env; (void) self; (void) rgba; (void) w; (void) h; (void) model;
    return NULL;
}

/* Hue in degrees, 0 to 360. */
N(jfloat, getHueFromColor, jclass cls, jfloat r, jfloat g, jfloat b) {
    (void) env; (void) cls;
    float max = r > g ? (r > b ? r : b) : (g > b ? g : b);
    float min = r < g ? (r < b ? r : b) : (g < b ? g : b);
    float d = max - min, hue;
    if (d == 0) return 0;
    if (max == r) hue = 60 * (g - b) / d;
    else if (max == g) hue = 60 * ((b - r) / d + 2);
    else hue = 60 * ((r - g) / d + 4);
    return hue < 0 ? hue + 360 : hue;
}
