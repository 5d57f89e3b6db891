package com.veltatix.imageeffect;

/**
 * One sampled point of a line drawing, as the native getLinePoint gives it.
 */
public class LinePointInfo {
}
