/*
 * Animates a point over keyframes. getValue copies the base class's point, or its callback's
 * point, into a new PointF. An x callback and a y callback may then each replace one coordinate,
 * fed the same keyframe progress and overall progress as the base callback.
 */
package app.lottie;

import android.graphics.PointF;

import java.util.List;

import value.Keyframe;
import value.ValueCallback;

/** A point animation whose x and y can each be given by their own callback. */
public class PathKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    private ValueCallback<Float> xValueCallback;
    private ValueCallback<Float> yValueCallback;

    public PathKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    public void setXValueCallback(ValueCallback<Float> xValueCallback) {
        this.xValueCallback = xValueCallback;
    }

    public void setYValueCallback(ValueCallback<Float> yValueCallback) {
        this.yValueCallback = yValueCallback;
    }

    @Override
    public PointF getValue() {
        // A new PointF on each call, so the callbacks never change the keyframe's own point.
        PointF point = new PointF();
        point.set(super.getValue());
        float keyframeProgress = getLinearCurrentKeyframeProgress();
        if (xValueCallback != null) {
            // The coordinate is passed as both start and end value, with 0 and 0f in the first two
            // slots, as in the base class.
            point.x = xValueCallback.getValue(0, 0f, point.x, point.x, keyframeProgress, keyframeProgress, progress);
        }
        if (yValueCallback != null) {
            point.y = yValueCallback.getValue(0, 0f, point.y, point.y, keyframeProgress, keyframeProgress, progress);
        }
        return point;
    }
}
