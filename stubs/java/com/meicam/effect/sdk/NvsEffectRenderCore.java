// Stand-in for the effect renderer SDK's render core (not served): there is no renderer, so every
// render, upload and download fails.
package com.meicam.effect.sdk;

import java.nio.ByteBuffer;

public class NvsEffectRenderCore {

    public boolean initialize(int flags) {
        return false;
    }

    public ByteBuffer renderEffect(NvsEffect effect, byte[] input, NvsVideoFrameInfo info, int flags, int outputFormat, boolean upsideDown, long timestamp, int reserved) {
        return null;
    }

    public int renderEffect(NvsEffect effect, int[] textures, int count, NvsVideoResolution resolution, int outputTexture, long timestamp, int flags) {
        return -1;
    }

    public int uploadVideoFrameToTexture(byte[] data, NvsVideoFrameInfo info, int texture) {
        return -1;
    }

    public ByteBuffer downloadFromTexture(int texture, NvsVideoResolution resolution, int format, int flags) {
        return null;
    }

    public void clearEffectResources(NvsEffect effect) {
    }

    public void clearCacheResources() {
    }

    public void cleanUp() {
    }
}
