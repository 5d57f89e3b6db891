/* Stand-in for the face SDK's JNI library (not served). Colour copies, conversions and the NV21
 * crop are done for real; detection has no model: it reports one face at the box of the
 * skin-toned pixels when they cover enough of the image, else none. The licence always refuses. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* Pixel format codes (CvPixelFormat). */
enum { GRAY8 = 0, BGRA8888 = 1, RGBA8888 = 2, NV21 = 3, NV12 = 4, BGR888 = 5 };

typedef struct { int config; } Handle;

static unsigned char clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

static int bytes_per_pixel(int fmt) {
    switch (fmt) {
    case GRAY8: case NV21: case NV12: return 1;
    case BGRA8888: case RGBA8888: return 4;
    case BGR888: return 3;
    default: return 0;
    }
}

/* Reads pixel (x, y) of an image in fmt with the given row stride (bytes; the Y stride for NV). */
static void read_rgb(const unsigned char *s, int fmt, int w, int h, int stride, int x, int y, int *r, int *g, int *b) {
    const unsigned char *p = s + y * stride + x * bytes_per_pixel(fmt);
    switch (fmt) {
    case GRAY8: *r = *g = *b = p[0]; break;
    case BGRA8888: case BGR888: *b = p[0]; *g = p[1]; *r = p[2]; break;
    case RGBA8888: *r = p[0]; *g = p[1]; *b = p[2]; break;
    default: { /* NV21 (VU) and NV12 (UV) */
        const unsigned char *c = s + h * stride + (y / 2) * stride + (x / 2) * 2;
        int Y = p[0], v = (fmt == NV21 ? c[0] : c[1]) - 128, u = (fmt == NV21 ? c[1] : c[0]) - 128;
        *r = clamp(Y + (1436 * v >> 10));
        *g = clamp(Y - ((352 * u + 731 * v) >> 10));
        *b = clamp(Y + (1815 * u >> 10));
    }
    }
    (void) w;
}

static void write_rgb(unsigned char *d, int fmt, int w, int h, int x, int y, int r, int g, int b) {
    unsigned char *p = d + (y * w + x) * bytes_per_pixel(fmt);
    int Y = (77 * r + 150 * g + 29 * b) >> 8;
    switch (fmt) {
    case GRAY8: p[0] = Y; break;
    case BGRA8888: p[3] = 255; /* fall through */
    case BGR888: p[0] = b; p[1] = g; p[2] = r; break;
    case RGBA8888: p[0] = r; p[1] = g; p[2] = b; p[3] = 255; break;
    default:
        p[0] = Y;
        if (x % 2 == 0 && y % 2 == 0) {
            unsigned char *c = d + w * h + (y / 2) * w + x;
            unsigned char u = clamp(((-43 * r - 85 * g + 128 * b) >> 8) + 128);
            unsigned char v = clamp(((128 * r - 107 * g - 21 * b) >> 8) + 128);
            c[0] = fmt == NV21 ? v : u;
            c[1] = fmt == NV21 ? u : v;
        }
    }
}

static int is_skin(int r, int g, int b) {
    int max = r > g ? (r > b ? r : b) : (g > b ? g : b);
    int min = r < g ? (r < b ? r : b) : (g < b ? g : b);
    return r > 95 && g > 40 && b > 20 && max - min > 15 && abs(r - g) > 15 && r > g && r > b;
}

JNIEXPORT void JNICALL Java_com_beldatec_faceapi_FaceLibrary_getBGRFromBitmap(JNIEnv *env, jclass cls, jobject bitmap, jbyteArray bgr) {
    jclass bc = (*env)->GetObjectClass(env, bitmap);
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getHeight", "()I"));
    jintArray px = (*env)->NewIntArray(env, w * h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getPixels", "([IIIIIII)V"), px, 0, w, 0, 0, w, h);
    jint *argb = (*env)->GetIntArrayElements(env, px, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, bgr, NULL);
    for (int i = 0; i < w * h; i++) {
        out[i * 3] = argb[i] & 0xff;
        out[i * 3 + 1] = (argb[i] >> 8) & 0xff;
        out[i * 3 + 2] = (argb[i] >> 16) & 0xff;
    }
    (*env)->ReleaseByteArrayElements(env, bgr, out, 0);
    (*env)->ReleaseIntArrayElements(env, px, argb, JNI_ABORT);
    (void) cls;
}

JNIEXPORT void JNICALL Java_com_beldatec_faceapi_FaceLibrary_convertColorSpace(JNIEnv *env, jclass cls, jbyteArray src, jint srcFmt, jint w, jint h, jbyteArray dst, jint dstFmt) {
    if (!bytes_per_pixel(srcFmt) || !bytes_per_pixel(dstFmt)) return;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, dst, NULL);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int r, g, b;
            read_rgb((unsigned char *) s, srcFmt, w, h, w * bytes_per_pixel(srcFmt), x, y, &r, &g, &b);
            write_rgb((unsigned char *) d, dstFmt, w, h, x, y, r, g, b);
        }
    }
    (*env)->ReleaseByteArrayElements(env, dst, d, 0);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    (void) cls;
}

JNIEXPORT void JNICALL Java_com_beldatec_faceapi_FaceLibrary_cropNv21Data(JNIEnv *env, jclass cls, jbyteArray nv21, jint w, jint h, jint top, jint left, jint cw, jint ch, jbyteArray out) {
    jbyte *s = (*env)->GetByteArrayElements(env, nv21, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, out, NULL);
    top &= ~1;
    left &= ~1;
    for (int y = 0; y < ch; y++) {
        for (int x = 0; x < cw; x++) d[y * cw + x] = s[(top + y) * w + left + x];
    }
    for (int y = 0; y < ch / 2; y++) {
        for (int x = 0; x < cw; x++) d[cw * ch + y * cw + x] = s[w * h + (top / 2 + y) * w + left + x];
    }
    (*env)->ReleaseByteArrayElements(env, out, d, 0);
    (*env)->ReleaseByteArrayElements(env, nv21, s, JNI_ABORT);
    (void) cls;
}

JNIEXPORT jint JNICALL Java_com_beldatec_faceapi_FaceLibrary_initLiscenceStr(JNIEnv *env, jclass cls, jstring licence) {
    (void) env; (void) cls; (void) licence;
    return -1;
}

static jlong create(jint config) {
    Handle *handle = malloc(sizeof(Handle));
    handle->config = config;
    return (jlong) (intptr_t) handle;
}

JNIEXPORT jlong JNICALL Java_com_beldatec_faceapi_FaceLibrary_cvFaceCreateDetector(JNIEnv *env, jclass cls, jstring model, jint config) {
    (void) env; (void) cls; (void) model;
    return create(config);
}

JNIEXPORT jlong JNICALL Java_com_beldatec_faceapi_FaceLibrary_cvFaceCreateTracker(JNIEnv *env, jclass cls, jstring model1, jstring model2, jint config) {
    (void) env; (void) cls; (void) model1; (void) model2;
    return create(config);
}

#define DESTROY(name) \
    JNIEXPORT void JNICALL Java_com_beldatec_faceapi_FaceLibrary_cvFaceDestroy##name(JNIEnv *env, jclass cls, jlong handle) { \
        (void) env; (void) cls; free((void *) (intptr_t) handle); }
DESTROY(Detector)
DESTROY(Tracker)
DESTROY(Attribute)
DESTROY(FigureSeg)
DESTROY(Verify)
DESTROY(Cluster)
DESTROY(MatrixAttribute)

JNIEXPORT jobjectArray JNICALL Java_com_beldatec_faceapi_FaceLibrary_cvFaceDetectBytes(JNIEnv *env, jclass cls, jlong handle, jbyteArray data, jint fmt, jint w, jint h, jint stride, jint orientation, jintArray result) {
    jint code = 0;
    jclass infoClass = (*env)->FindClass(env, "com/beldatec/faceapi/model/FaceInfo");
    jobjectArray faces = NULL;
    (void) cls; (void) orientation;
    if (handle == 0) {
        code = -1;
    } else if (data == NULL || !bytes_per_pixel(fmt) || w <= 0 || h <= 0) {
        code = -2;
    } else {
        jbyte *s = (*env)->GetByteArrayElements(env, data, NULL);
        int count = 0, l = w, t = h, r = -1, b = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pr, pg, pb;
                read_rgb((unsigned char *) s, fmt, w, h, stride, x, y, &pr, &pg, &pb);
                if (is_skin(pr, pg, pb)) {
                    count++;
                    if (x < l) l = x;
                    if (x > r) r = x;
                    if (y < t) t = y;
                    if (y > b) b = y;
                }
            }
        }
        (*env)->ReleaseByteArrayElements(env, data, s, JNI_ABORT);
        /* Enough skin: at least 2% of the image. */
        int found = (long) count * 50 >= (long) w * h;
        faces = (*env)->NewObjectArray(env, found, infoClass, NULL);
        if (found) {
            jobject info = (*env)->AllocObject(env, infoClass);
            jclass rectClass = (*env)->FindClass(env, "android/graphics/Rect");
            jobject rect = (*env)->NewObject(env, rectClass, (*env)->GetMethodID(env, rectClass, "<init>", "(IIII)V"), l, t, r + 1, b + 1);
            jclass pointClass = (*env)->FindClass(env, "android/graphics/PointF");
            (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, infoClass, "faceRect", "Landroid/graphics/Rect;"), rect);
            (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, infoClass, "facePoints", "[Landroid/graphics/PointF;"), (*env)->NewObjectArray(env, 0, pointClass, NULL));
            (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, infoClass, "occlusion", "[I"), (*env)->NewIntArray(env, 0));
            (*env)->SetObjectArrayElement(env, faces, 0, info);
        }
    }
    if (result != NULL) (*env)->SetIntArrayRegion(env, result, 0, 1, &code);
    return faces;
}
