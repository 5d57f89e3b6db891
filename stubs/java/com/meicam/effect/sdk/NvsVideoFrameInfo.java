// Stand-in for the effect renderer SDK's frame description (not served).
package com.meicam.effect.sdk;

public class NvsVideoFrameInfo {
    public int frameWidth;
    public int frameHeight;
    public int pixelFormat;
}
