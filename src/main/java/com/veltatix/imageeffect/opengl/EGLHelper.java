package com.veltatix.imageeffect.opengl;

import android.opengl.GLES20;
import android.util.Log;

public class EGLHelper {
    private static final String TAG = "EGLHelper";

    /**
     * Logs every pending GL error after op.
     */
    public static void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    /**
     * Binds the framebuffer with the texture as its colour attachment and sets the viewport to the
     * texture's size.
     */
    public static void bindFrameBuffer(int textureId, int frameBuffer, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glViewport(0, 0, width, height);
        checkGlError("bindFrameBuffer");
    }
}
