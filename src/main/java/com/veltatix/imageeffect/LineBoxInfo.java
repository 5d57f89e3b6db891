package com.veltatix.imageeffect;

/**
 * The rectangle of a line drawing's vertex box, as the native getLineBox gives it.
 */
public class LineBoxInfo {
}
