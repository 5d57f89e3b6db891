// Stand-in for the effect renderer SDK's ratio (not served).
package com.meicam.effect.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
