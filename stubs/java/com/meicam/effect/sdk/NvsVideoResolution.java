// Stand-in for the effect renderer SDK's output resolution (not served).
package com.meicam.effect.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
}
