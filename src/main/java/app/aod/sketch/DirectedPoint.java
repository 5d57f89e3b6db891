/*
 * A Point that can be moved a set distance toward a center along the line joining them. It records
 * which quadrant it started in, relative to that center. It can be written out as a JSON object of
 * x, y and that quadrant code.
 */
package app.aod.sketch;

import android.graphics.Point;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DirectedPoint extends Point {
    public static final Companion COMPANION = new Companion(null);
    private int direction;

    public DirectedPoint(int x, int y) {
        super(x, y);
    }

    /**
     * Moves the point radius units toward center, or onto center if it is no farther away than
     * radius; the int casts truncate toward zero. Example: center (0,0), point (50,0), radius 20
     * gives length 50, distance 30 and angle 0, so the point becomes (30,0) and direction 1. From
     * the offset taken before the move, direction is 3 for dx>0 and dy>0, 1 for dx>0 and dy<=0, 2
     * for dx<=0 and dy>0, and 0 otherwise.
     */
    public final void pullTowards(Point center, int radius) {
        Intrinsics.checkNotNullParameter(center, "center");
        int dx = this.x - center.x;
        int dy = this.y - center.y;

        double length = Math.sqrt(Math.pow(dx, 2.0d) + Math.pow(dy, 2.0d));
        double angle = Math.atan2(dy, dx);

        // distance left once the radius is taken off, never below zero
        double distance = length - radius;
        if (!(distance > 0.0d)) {
            distance = 0.0d;
        }
        boolean atCenter = distance == 0.0d;
        this.x = center.x;
        this.y = center.y;
        if (!atCenter) {
            this.x += (int) (distance * Math.cos(angle));
            this.y += (int) (distance * Math.sin(angle));
        }
        // quadrant code of the original offset from the center
        this.direction = dx > 0 && dy > 0 ? 3 : (dx <= 0 || dy > 0) ? (dx > 0 || dy <= 0) ? 0 : 2 : 1;
    }

    /**
     * Puts keys x, y and direction; direction stays 0 until pullTowards has run.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("x", this.x);
        json.put("y", this.y);
        json.put("direction", this.direction);
        return json;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
