/*
 * Holds one fixed integer resource id for other code to reference.
 */
package app.aod.progress;

public final class ResourceIds {
    public static final int layoutResId = 2130969492;
}
