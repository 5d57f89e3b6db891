/* Stand-in for the device's liboplus_image_process (not on this machine): mean channels and
 * brightness of a bitmap or a region of it, read through Bitmap.getPixels or from an int[], and a
 * bitmap saved as PNG through Bitmap.compress. The text-colour flag is not used. */
#include <jni.h>

/* Sums R, G, B and the luma (0..255000) of n ARGB pixels. */
static void sum_pixels(const jint *px, long long n, long long sums[4]) {
    for (long long i = 0; i < n; i++) {
        int r = (px[i] >> 16) & 0xff, g = (px[i] >> 8) & 0xff, b = px[i] & 0xff;
        sums[0] += r;
        sums[1] += g;
        sums[2] += b;
        sums[3] += 299 * r + 587 * g + 114 * b;
    }
}

/* Reads the w*h region at (x, y) of the bitmap and sums it; returns the pixel count, 0 if none. */
static long long sum_region(JNIEnv *env, jobject bitmap, int x, int y, int w, int h, long long sums[4]) {
    sums[0] = sums[1] = sums[2] = sums[3] = 0;
    if (w <= 0 || h <= 0) return 0;
    jintArray array = (*env)->NewIntArray(env, w * h);
    if (array == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, w, x, y, w, h);
    if ((*env)->ExceptionCheck(env)) return 0; /* a region outside the bitmap throws */
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    sum_pixels(px, (long long) w * h, sums);
    (*env)->ReleaseIntArrayElements(env, array, px, JNI_ABORT);
    return (long long) w * h;
}

static int bitmap_size(JNIEnv *env, jobject bitmap, const char *getter) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    return (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, getter, "()I"));
}

JNIEXPORT jintArray JNICALL Java_com_oplus_wallpaper_sdk_ImageProcess_calculateTextColorNative(
        JNIEnv *env, jclass clazz, jobject bitmap, jint left, jint top, jint right, jint bottom, jint flag) {
    long long sums[4];
    long long n = sum_region(env, bitmap, left, top, right - left, bottom - top, sums);
    jint mean[3] = {0, 0, 0};
    for (int i = 0; n > 0 && i < 3; i++) mean[i] = (jint) (sums[i] / n);
    jintArray result = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, result, 0, 3, mean);
    return result;
}

JNIEXPORT jint JNICALL Java_com_oplus_wallpaper_sdk_ImageProcess_getBitmapBrightnessValue__Landroid_graphics_Bitmap_2IIII(
        JNIEnv *env, jclass clazz, jobject bitmap, jint cropX, jint cropY, jint cropWidth, jint cropHeight) {
    long long sums[4];
    long long n = sum_region(env, bitmap, cropX, cropY, cropWidth, cropHeight, sums);
    return n > 0 ? (jint) (sums[3] / n / 1000) : 0;
}

JNIEXPORT jint JNICALL Java_com_oplus_wallpaper_sdk_ImageProcess_getBitmapBrightnessValue__Landroid_graphics_Bitmap_2(
        JNIEnv *env, jclass clazz, jobject bitmap) {
    return Java_com_oplus_wallpaper_sdk_ImageProcess_getBitmapBrightnessValue__Landroid_graphics_Bitmap_2IIII(
            env, clazz, bitmap, 0, 0, bitmap_size(env, bitmap, "getWidth"), bitmap_size(env, bitmap, "getHeight"));
}

/* The int[] form reads the array as ARGB pixels in rows of stride, starting at offset, as many rows
 * as length holds, and takes the region cropWidth wide from (cropX, cropY) to the last row; a
 * region outside the rows or the array gives 0. */
JNIEXPORT jint JNICALL Java_com_oplus_wallpaper_sdk_ImageProcess_getBitmapBrightnessValue___3IIIIIII(
        JNIEnv *env, jclass clazz, jintArray bitmap, jint length, jint offset, jint stride, jint cropX, jint cropY,
        jint cropWidth) {
    int rows = stride > 0 ? length / stride : 0;
    if (offset < 0 || cropX < 0 || cropY < 0 || cropWidth <= 0 || cropY >= rows || cropX + cropWidth > stride
            || offset + (long long) rows * stride > (*env)->GetArrayLength(env, bitmap)) return 0;
    long long sums[4] = {0, 0, 0, 0};
    jint *px = (*env)->GetIntArrayElements(env, bitmap, NULL);
    for (int y = cropY; y < rows; y++) sum_pixels(px + offset + (long long) y * stride + cropX, cropWidth, sums);
    (*env)->ReleaseIntArrayElements(env, bitmap, px, JNI_ABORT);
    return (jint) (sums[3] / ((long long) cropWidth * (rows - cropY)) / 1000);
}

JNIEXPORT jboolean JNICALL Java_com_oplus_wallpaper_sdk_ImageProcess_saveBitmap(
        JNIEnv *env, jclass clazz, jobject bitmap, jstring path) {
    jclass streamCls = (*env)->FindClass(env, "java/io/FileOutputStream");
    jobject out = (*env)->NewObject(env, streamCls,
            (*env)->GetMethodID(env, streamCls, "<init>", "(Ljava/lang/String;)V"), path);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    jclass formatCls = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jobject png = (*env)->GetStaticObjectField(env, formatCls,
            (*env)->GetStaticFieldID(env, formatCls, "PNG", "Landroid/graphics/Bitmap$CompressFormat;"));
    jmethodID compress = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z");
    jboolean ok = (*env)->CallBooleanMethod(env, bitmap, compress, png, 100, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, streamCls, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    return ok;
}
