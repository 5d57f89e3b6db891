/* Stand-in for the AOD bokeh library (not served): RGBA to NV21 (full-range BT.601, as JPEG
 * reads it), a plane resize, and a box blur of the NV21 frame wherever the (quarter-size) mask is
 * background, done for real and small. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static unsigned char clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

/* The byte of red in the pixels the caller copies out of a Bitmap: 0 for R,G,B,A as on a device;
 * a host's Skia may give B,G,R,A. Found when the library loads by copying out one red pixel. */
static int red = 0;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    (void) reserved;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass bc = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass cc = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jclass bbc = (*env)->FindClass(env, "java/nio/ByteBuffer");
    jobject config = (*env)->GetStaticObjectField(env, cc, (*env)->GetStaticFieldID(env, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject bitmap = (*env)->CallStaticObjectMethod(env, bc, (*env)->GetStaticMethodID(env, bc, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), 1, 1, config);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "eraseColor", "(I)V"), (jint) 0xFFFF0000);
    jobject buffer = (*env)->CallStaticObjectMethod(env, bbc, (*env)->GetStaticMethodID(env, bbc, "allocate", "(I)Ljava/nio/ByteBuffer;"), 4);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "copyPixelsToBuffer", "(Ljava/nio/Buffer;)V"), buffer);
    jbyteArray bytes = (*env)->CallObjectMethod(env, buffer, (*env)->GetMethodID(env, bbc, "array", "()[B"));
    jbyte first = 0;
    (*env)->GetByteArrayRegion(env, bytes, 0, 1, &first);
    red = (unsigned char) first == 255 ? 0 : 2;
    return JNI_VERSION_1_6;
}

JNIEXPORT jbyteArray JNICALL Java_com_rendavio_bokeh_BokehAODSdk_rgbaToNV21(JNIEnv *env, jclass cls, jbyteArray rgba, jint w, jint h) {
    (void) cls;
    jbyteArray out = (*env)->NewByteArray(env, w * h * 3 / 2);
    unsigned char *s = (unsigned char *) (*env)->GetByteArrayElements(env, rgba, NULL);
    unsigned char *d = (unsigned char *) (*env)->GetByteArrayElements(env, out, NULL);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            unsigned char *p = s + (y * w + x) * 4;
            int r = p[red], g = p[1], b = p[2 - red];
            d[y * w + x] = clamp((77 * r + 150 * g + 29 * b + 128) >> 8);
            if (y % 2 == 0 && x % 2 == 0) {
                unsigned char *c = d + w * h + (y / 2) * w + x;
                c[0] = clamp(((128 * r - 107 * g - 21 * b + 128) >> 8) + 128);
                c[1] = clamp(((-43 * r - 85 * g + 128 * b + 128) >> 8) + 128);
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, out, (jbyte *) d, 0);
    (*env)->ReleaseByteArrayElements(env, rgba, (jbyte *) s, JNI_ABORT);
    return out;
}

/* Nearest-neighbour resize of a one-byte plane; the caller passes width, stride, height. */
JNIEXPORT jint JNICALL Java_com_rendavio_bokeh_BokehAODSdk_resizeImage(JNIEnv *env, jclass cls, jbyteArray in, jint iW, jint iStride, jint iH, jbyteArray out, jint oW, jint oStride, jint oH) {
    (void) cls;
    jbyte *s = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *d = (*env)->GetByteArrayElements(env, out, NULL);
    for (int y = 0; y < oH; y++) {
        for (int x = 0; x < oW; x++) d[y * oStride + x] = s[(y * iH / oH) * iStride + x * iW / oW];
    }
    (*env)->ReleaseByteArrayElements(env, out, d, 0);
    (*env)->ReleaseByteArrayElements(env, in, s, JNI_ABORT);
    return 0;
}

/* Box blur of a plane of w x h pixels with n interleaved channels, rows of w*n bytes. */
static void box_blur(const unsigned char *src, unsigned char *dst, int w, int h, int n, int radius) {
    unsigned char *tmp = malloc((size_t) w * h * n);
    for (int pass = 0; pass < 2; pass++) {
        const unsigned char *s = pass ? tmp : src;
        unsigned char *d = pass ? dst : tmp;
        int len = pass ? h : w, lines = pass ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int c = 0; c < n; c++) {
#define AT(k) (pass ? ((k) * w + line) * n + c : (line * w + (k)) * n + c)
                int sum = 0, count = 0;
                for (int k = 0; k <= radius && k < len; k++, count++) sum += s[AT(k)];
                for (int i = 0; i < len; i++) {
                    d[AT(i)] = sum / count;
                    if (i + radius + 1 < len) sum += s[AT(i + radius + 1)], count++;
                    if (i - radius >= 0) sum -= s[AT(i - radius)], count--;
                }
            }
        }
    }
    free(tmp);
}

/* y: the NV21 frame (w x h); mask: the quarter-size segmentation (qW x qH), nonzero = keep;
 * out: the NV21 result with the background blurred. */
JNIEXPORT jint JNICALL Java_com_rendavio_bokeh_BokehAODSdk_nativePerformBokeh(JNIEnv *env, jclass cls, jbyteArray yuv, jint w, jint h, jint qW, jint qH, jbyteArray uv, jbyteArray maskArray, jbyteArray predict, jbyteArray out, jbyteArray rgb2) {
    (void) cls; (void) uv; (void) predict; (void) rgb2;
    if (w <= 0 || h <= 0 || qW <= 0 || qH <= 0 || (*env)->GetArrayLength(env, out) < w * h * 3 / 2) return 1;
    unsigned char *s = (unsigned char *) (*env)->GetByteArrayElements(env, yuv, NULL);
    unsigned char *mask = (unsigned char *) (*env)->GetByteArrayElements(env, maskArray, NULL);
    unsigned char *d = (unsigned char *) (*env)->GetByteArrayElements(env, out, NULL);
    int radius = (w > h ? w : h) / 40 + 2;
    box_blur(s, d, w, h, 1, radius);
    box_blur(s + w * h, d + w * h, w / 2, h / 2, 2, radius / 2);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            if (mask[(y * qH / h) * qW + x * qW / w]) {
                d[y * w + x] = s[y * w + x];
                if (y % 2 == 0 && x % 2 == 0) memcpy(d + w * h + (y / 2) * w + x, s + w * h + (y / 2) * w + x, 2);
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, out, (jbyte *) d, 0);
    (*env)->ReleaseByteArrayElements(env, maskArray, (jbyte *) mask, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) s, JNI_ABORT);
    return 0;
}
