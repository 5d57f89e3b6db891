/*
 * Shares one ease-in-out cubic-Bezier curve, used by LineEditorFragment's show and hide fade.
 */
package app.lineeditor;

import android.view.animation.PathInterpolator;

public final class Interpolators {

    private static final PathInterpolator interpolator = new PathInterpolator(0.33F, 0.0f, 0.67F, 1.0f);

    public static final PathInterpolator getInterpolator() {
        return interpolator;
    }
}
