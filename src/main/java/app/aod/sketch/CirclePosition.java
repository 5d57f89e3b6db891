/*
 * Models one circle that slides along the straight line through its own point (x, y) and a target
 * point, drawn as three concentric sizes in scales with matching entries in colors. Callers set x,
 * y, targetX, targetY, moveDistance and areaTag, then call computePosition, which fixes the line,
 * a start point moveDistance away along it and the distance to the target. applyStep then drives
 * the phases: step 1 moves the circle in and grows it, step 2 pulses sizes and colors, and step 3
 * fades colors from what step 2 left. compareTo sorts circles farthest from the target first.
 */
package app.aod.sketch;

import android.util.Log;
import android.view.animation.Interpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CirclePosition implements Comparable<CirclePosition> {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Its parity picks the side of x for the start point through Math.pow(-1, areaTag): even
     * places it right (+), odd places it left (-).
     */
    private int areaTag;
    private float x;
    private float y;
    /**
     * Current animated position; outXTemp/outYTemp hold the start point from computePosition that
     * applyLinear interpolates from.
     */
    private float outX;
    private float outY;
    private float outXTemp;
    private float outYTemp;
    private int targetX;
    private int targetY;
    /**
     * Line through (x, y) and the target, as y = slope * x + intercept.
     */
    private double slope;
    private double intercept;
    private int moveDistance;
    /**
     * Truncated Euclidean distance from (x, y) to the target; compareTo uses only this.
     */
    private int distanceToCenter;
    private int rectPosition;
    private int radius = 30;
    /**
     * Three circle sizes, smallest to largest, reaching radius * 0.4, 0.67 and 1.0 at full size;
     * the Copy arrays snapshot scales and colors after each step 2 call so step 3 scales from
     * them.
     */
    private final float[] scales = new float[]{0, 0, 0};
    private final int[] colors = new int[]{255, 26, 26};
    private final float[] scalesCopy = new float[]{0, 0, 0};
    private final int[] colorsCopy = new int[]{0, 0, 0};

    /**
     * Sizes go back to zero and colors entries 1 and 2 back to 26; entry 0 is left as it is.
     */
    private void resetScales() {
        for (int i = 0; i < this.scales.length; i++) {
            this.scales[i] = 0;
        }
        this.colors[1] = 26;
        this.colors[2] = 26;
    }

    /**
     * Step 2 splits scale into four windows of about a quarter each, remaps each window to 0..1
     * for the interpolator, and alternates shrink, grow, shrink, grow. With radius 30 and a linear
     * interpolator, scale 0.126 gives progress about 0.5 and scales[2] = 30 - 21 * 0.5 = 19.5. At
     * scale 0 the sizes equal step 1's end sizes, so the phases join without a jump.
     */
    private void applyInterpolated(float scale, Interpolator interpolator) {
        float progress;
        if (scale <= 0.2521212f) {
            progress = scale / 0.2521212f;
            float interpolated = interpolator.getInterpolation(progress);
            this.scales[0] = this.radius * 0.4f - this.radius * 0.23f * interpolated;
            this.scales[1] = this.radius * 0.67f - this.radius * 0.44f * interpolated;
            this.scales[2] = this.radius * 1.0f - this.radius * 0.7f * interpolated;
        } else if (scale > 0.2521212f && scale <= 0.5048485f) {
            progress = (scale - 0.2521212f) / 0.25272727f;
            float interpolated = interpolator.getInterpolation(progress);
            this.scales[0] = this.radius * 0.17f + this.radius * 0.23f * interpolated;
            this.scales[1] = this.radius * 0.23f + this.radius * 0.44f * interpolated;
            this.scales[2] = this.radius * 0.3f + this.radius * 0.7f * interpolated;
        } else if (scale > 0.5048485f && scale <= 0.74727273f) {
            progress = (scale - 0.5048485f) / 0.24242425f;
            float interpolated = interpolator.getInterpolation(progress);
            this.scales[0] = this.radius * 0.4f - this.radius * 0.23f * interpolated;
            this.scales[1] = this.radius * 0.67f - this.radius * 0.47f * interpolated;
            this.scales[2] = this.radius * 1.0f - this.radius * 0.75f * interpolated;
            // In the third window colors 1 and 2 fall from 25 (the int of 25.5) toward 0; the
            // fourth window raises them back.
            this.colors[1] = this.colors[2] = (int) ((1.0f - interpolated) * 25.5f);
        } else if (scale > 0.74727273f && scale <= 1.0f) {
            progress = (scale - 0.74727273f) / 0.25272727f;
            float interpolated = interpolator.getInterpolation(progress);
            this.scales[0] = this.radius * 0.17f + this.radius * 0.23f * interpolated;
            this.scales[1] = this.radius * 0.2f + this.radius * 0.47f * interpolated;
            this.scales[2] = this.radius * 0.25f + this.radius * 0.75f * interpolated;
            this.colors[1] = this.colors[2] = (int) (interpolated * 25.5f);
        }
        // A scale above 1.0 matches no window, so the copies then take the unchanged values.
        for (int i = 0; i < this.scalesCopy.length; i++) {
            this.scalesCopy[i] = this.scales[i];
            this.colorsCopy[i] = this.colors[i];
        }
    }

    // Default-argument bridge: bit 4 of the mask drops the interpolator.
    public static void applyStep$default(CirclePosition position, float progress, int step, Interpolator interpolator, int mask, Object marker) {
        position.applyStep(progress, step, (mask & 4) != 0 ? null : interpolator);
    }

    /**
     * Step 1: sizes grow linearly from 0 to full while outX slides from outXTemp to x. outY is
     * read off the line, so at scale 1 the circle sits at (x, y). For example, outXTemp 135.36, x
     * 100 and scale 0.5 give outX 117.68.
     */
    private void applyLinear(float scale) {
        this.scales[0] = this.radius * 0.4f * scale;
        this.scales[1] = this.radius * 0.67f * scale;
        this.scales[2] = this.radius * 1.0f * scale;
        this.outX = this.outXTemp - (this.outXTemp - this.x) * scale;
        this.outY = (float) (this.slope * this.outX + this.intercept);
    }

    /**
     * Step 3 passes -progress, so each entry becomes its snapshot times (1 - progress): 255
     * becomes 127 at 0.5 and 0 at 1.
     */
    private void applyColorBoost(float scale) {
        for (int i = 0; i < this.scales.length; i++) {
            this.colors[i] = (int) (this.colorsCopy[i] + this.colorsCopy[i] * scale);
        }
    }

    /**
     * Must run after the setters and before applyStep, because steps 1 and 3 rely on its line.
     * Example: (100, 100) to target (200, 200) with moveDistance 50 and areaTag 0 gives slope 1,
     * intercept 0, offset 50 * cos 45° = 35.36, start (135.36, 135.36) and distanceToCenter 141.
     */
    public final void computePosition() {
        this.resetScales();
        double tan = 1.0 * (this.targetY - this.y) / (this.targetX - this.x);
        this.intercept = this.targetY - this.targetX * tan;
        this.slope = tan;
        double angle = Math.atan(tan);
        // atan keeps cos non-negative and abs drops any sign, so only areaTag decides the
        // direction.
        double horizontalDistance = Math.abs(this.moveDistance * Math.cos(angle));
        this.outXTemp = (float) (this.x + horizontalDistance * Math.pow(-1.0, this.areaTag));
        this.outYTemp = (float) (this.slope * this.outXTemp + this.intercept);
        this.outX = outXTemp;
        this.outY = outYTemp;
        this.distanceToCenter = (int) (float) Math.sqrt((float) Math.pow(this.y - this.targetY, 2.0) + (float) Math.pow(this.x - this.targetX, 2.0));
        Log.d("CirclePosition",
                "outX: " + this.outXTemp
                + ", outY: " + this.outYTemp
                + ", positionX: " + this.x
                + ", positionY: " + this.y
                + ", areaTag: " + this.areaTag
                + ", rectPosition: " + rectPosition
                + ", moveDistance: " + this.moveDistance
                + ", distanceToCenter: " + this.distanceToCenter);
    }

    @Override
    public int compareTo(CirclePosition other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Subtracting this from other sorts in descending order: a circle 141 from its target
        // comes before one 80 away.
        return other.distanceToCenter - this.distanceToCenter;
    }

    /**
     * Returns the live array (getScales does the same), so callers see later steps' updates.
     */
    public final int[] getColors() {
        return this.colors;
    }

    public final float getOutX() {
        return this.outX;
    }

    public final float getOutY() {
        return this.outY;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float[] getScales() {
        return this.scales;
    }

    public final void setAreaTag(int areaTag) {
        this.areaTag = areaTag;
    }

    public final void setMoveDistance(int moveDistance) {
        this.moveDistance = moveDistance;
    }

    public final void setTargetX(int targetX) {
        this.targetX = targetX;
    }

    public final void setTargetY(int targetY) {
        this.targetY = targetY;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final void setY(float y) {
        this.y = y;
    }

    /**
     * Unknown step values do nothing, and step 2 is skipped when interpolator is null, which
     * leaves the last sizes and snapshot in place.
     */
    public final void applyStep(float progress, int step, Interpolator interpolator) {
        switch (step) {
            case 1:
                this.applyLinear(progress);
                return;
            case 2:
                if (interpolator != null) {
                    this.applyInterpolated(progress, interpolator);
                }
                return;
            case 3:
                this.applyColorBoost(-progress);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
