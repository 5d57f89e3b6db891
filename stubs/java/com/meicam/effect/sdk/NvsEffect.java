// Stand-in for the effect renderer SDK's effect (not served): its parameters go nowhere.
package com.meicam.effect.sdk;

public class NvsEffect {

    public void setFloatVal(String name, double value) {
    }

    public void setColorVal(String name, NvsColor value) {
    }

    public void setStringVal(String name, String value) {
    }

    public void setBooleanVal(String name, boolean value) {
    }

    public void setMenuVal(String name, String value) {
    }

    public void release() {
    }
}
