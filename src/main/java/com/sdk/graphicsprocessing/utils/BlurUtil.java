/*
 * Renders an uploaded bitmap region through native GL code and returns the result as a bitmap.
 * Calls must follow a fixed order on one thread. initContext sets up the native context and
 * records the calling thread, and uploadBitmap or uploadScaledBitmap turns the bitmap into a GL
 * texture for native code. getBlurBitmap then draws a region and returns either a hardware-buffer
 * bitmap or pixels read back from the display framebuffer. The state field tracks this
 * progression, every public method is synchronized, and releaseResources returns everything to the
 * initial state.
 */
package com.sdk.graphicsprocessing.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.HardwareBuffer;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BlurUtil {

    static {
        System.loadLibrary("graphics-lib");
    }

    /**
     * Set from initNative's result; uploads are refused while it is false.
     */
    private boolean initialized = false;

    /**
     * Holds the latest buffer returned by draw; releaseResources closes it.
     */
    private HardwareBuffer hardwareBuffer;

    private volatile int state = 0; // 0:INIT, 1:CONTEXT_READY, 2:TEXTURE_READY
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int width = 0;
    private int height = 0;

    /**
     * Thread that called initContext; upload and draw calls from any other thread are refused,
     * because GL calls act on the calling thread's current context.
     */
    private long ownerThreadId = 0;

    public BlurUtil() {
    }

    /**
     * Closes the last hardware buffer, frees native resources and returns to state 0, so
     * initContext can run again.
     */
    public synchronized void releaseResources() {
        if (hardwareBuffer != null) {
            hardwareBuffer.close();
        }
        release();
        initialized = false;
        state = 0;
        ownerThreadId = 0;
    }

    /**
     * 绘制
     */
    public synchronized Bitmap getBlurBitmap(float x, float y, float w, float h, boolean useHardwareBuffer) {
        Bitmap bitmap = null;
        // Nothing is drawn until a texture has been uploaded (state 2).
        if (state != 2) {
            return null;
        }
        if (Thread.currentThread().getId() != ownerThreadId) {
            Log.i("BlurUtil", "get blur bitmap in different thread");
            return bitmap;
        }
        hardwareBuffer = draw(x, y, w, h);

        // The hardware path wraps the native buffer directly; otherwise captureBitmap reads the
        // framebuffer back into a software ARGB_8888 bitmap.
        if (useHardwareBuffer) {
            bitmap = Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
        } else {
            bitmap = captureBitmap();
        }

        return bitmap;
    }

    /**
     * 初始化
     */
    public synchronized void initContext(int width, int height, Bitmap.Config config) {
        // Runs only from state 0; a second call is ignored until releaseResources resets the
        // state.
        if (state != 0) {
            return;
        }
        ownerThreadId = Thread.currentThread().getId();
        Log.i("BlurUtil", "init gl context in thread: " + ownerThreadId);
        int format;
        // RGB_565 maps to format 0 for the native side, and every other config maps to 1.
        if (config == Bitmap.Config.RGB_565) {
            format = 0;
        } else {
            format = 1;
        }
        this.width = width;
        this.height = height;
        initialized = initNative(width, height, format);
        this.config = config;
        // A failed native init leaves state at 0, so initContext may be called again.
        if (initialized) {
            state = 1;
        } else {
            state = 0;
        }

    }

    /**
     * 上传Bitmap
     */
    public synchronized boolean uploadBitmap(Bitmap bitmap) {
        return uploadScaledBitmap(bitmap, 1.0f);
    }

    /**
     * Requires a successful initContext and must run on the owning thread. A scale other than 1
     * makes a filtered scaled copy; for example, 0.5 turns 1080x1920 into 540x960. A config
     * mismatch makes another copy. Intermediate copies are recycled, but the caller's bitmap never
     * is.
     */
    public synchronized boolean uploadScaledBitmap(Bitmap bitmap, float scale) {
        if (!initialized) {
            return false;
        }
        boolean setTextureSuccess = false;
        if (Thread.currentThread().getId() != ownerThreadId) {
            Log.i("BlurUtil", "upload bitmap in different thread");
            return false;
        }
        // HARDWARE bitmaps are not uploaded on this path; the method logs and returns false
        // without changing state.
        if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            Log.i("BlurUtil", "bitmap config is HARDWARE, use uploadHardwareBuffer API!!!");
        } else {
            Bitmap normalBitmap = bitmap;
            if (scale != 1.0f) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(scale, scale);
                normalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
            }

            if (normalBitmap.getConfig() != config) {
                Bitmap cfgBitmap = normalBitmap.copy(config, true);
                if (normalBitmap != bitmap) {
                    //已修改bitmap
                    normalBitmap.recycle();
                }
                normalBitmap = cfgBitmap;
            }
            int texture = createTexture(normalBitmap);
            // Width and height now track the uploaded, possibly scaled size, which captureBitmap
            // uses for readback.
            width = normalBitmap.getWidth();
            height = normalBitmap.getHeight();
            //绑定texture
            setTextureSuccess = setTexture(texture, width, height);
            if (normalBitmap != bitmap) {
                //使用了一个新bitmap
                normalBitmap.recycle();
            }
        }
        // Only a successful setTexture advances to state 2, which enables getBlurBitmap.
        if (setTextureSuccess) {
            Log.d("BlurUtil", "upload normal bitmap success");
            state = 2;
        } else {
            Log.e("BlurUtil", "upload normal bitmap failed");
        }
        return setTextureSuccess;

    }

    /**
     * Creates a linearly filtered 2D texture, copies the bitmap's pixels into it and unbinds it,
     * returning the texture id for setTexture.
     */
    private int createTexture(Bitmap bitmap) {
        int[] texture = new int[1];

        GLES20.glGenTextures(1, texture, 0);
        if (texture[0] == GLES20.GL_FALSE) {
            Log.e("BlurUtil", "can not create texture object");
        }
        int texId = texture[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        return texId;
    }

    private Bitmap captureBitmap() {
        // Binds the native display framebuffer so that glReadPixels reads what draw rendered.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getDisplayFbo());

        int width = this.width, height = this.height;
        // Four bytes per RGBA pixel: a 540x960 image needs 2,073,600 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());

        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);

        ((Buffer) byteBuffer).rewind();

        Bitmap blurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // The buffer was rewound to position 0 after glReadPixels, so the copy reads from the
        // first pixel.
        blurBitmap.copyPixelsFromBuffer(byteBuffer);

        ((Buffer) byteBuffer).clear();

        // Restores the default framebuffer binding before returning.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        return blurBitmap;

    }

    private native boolean initNative(int width, int height, int type);

    private native HardwareBuffer draw(float x, float y, float w, float h);

    private native boolean setTexture(int texture, int width, int height);

    private native void release();

    private native int getDisplayFbo();
}
