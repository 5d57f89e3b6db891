/*
 * Turns a silhouette bitmap into point sets. genCirclePoints shrinks the image to a quarter and
 * samples every fourth pixel inside an inset border. It keeps filled pixels that touch a black or
 * transparent neighbour as edge points and writes their bounding box, scaled back up, into
 * recordRect. It then adds the box centre and thins out points closer than 15 pixels.
 * extractContourPoints walks rows of the full bitmap inside a clamped rectangle and keeps at most
 * one filled-pixel point per row, until 6 or 12 points exist. Both methods clear their output list
 * first, and both treat a pixel as filled unless it is 0 or -16777216.
 */
package app.aod.sketch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.ArrayList;

import aod.edit.LogUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;

public final class SketchBitmapHelper {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Handed, together with the bounding-box centre, to pullTowards on every edge point in
     * genCirclePoints.
     */
    private final int distanceThreshold;

    public SketchBitmapHelper(int ignoreDistance) {
        super();
        distanceThreshold = ignoreDistance;
    }

    /**
     * Euclidean distance truncated to int, so (0,0) to (10,10) gives 14; genCirclePoints compares
     * it against its 15-pixel thinning limit.
     */
    private final int distanceBetween(Point point1, Point point2) {
        return (int) Math.sqrt(Math.pow(point2.x - point1.x, 2.0) + Math.pow(point2.y - point1.y, 2.0));
    }

    // Checks the surrounding pixels for a black or transparent one.
    private final boolean hasTransparentNeighbor(Bitmap bitmap, int x, int y) {
        // Clamps the 3x3 window at the bitmap edges, so a corner pixel checks 3 neighbours and an
        // edge pixel checks 5; the centre pixel itself is skipped.
        int minX = x == 0 ? 0 : x - 1;
        int maxX = x == bitmap.getWidth() - 1 ? bitmap.getWidth() - 1 : x + 1;
        int minY = y == 0 ? 0 : y - 1;
        int maxY = y == bitmap.getHeight() - 1 ? bitmap.getHeight() - 1 : y + 1;
        int px = minX;
        boolean found = false;
        if (px <= maxX) {
            while (true) {
                if (minY <= maxY) {
                    int py = minY;
                    while (true) {
                        if (px != x || py != y) {
                            int pixel = bitmap.getPixel(px, py);
                            // The break only leaves the row loop; the column loop goes on, but
                            // found stays true.
                            if (pixel == -16777216 || pixel == 0) {
                                found = true;
                                break;
                            }
                        }

                        if (py == maxY) {
                            break;
                        } else {
                            ++py;
                        }
                    }
                }
                if (px == maxX) {
                    break;
                }
                ++px;
            }
        }
        return found;
    }

    /**
     * Points added to circle are in quarter-size coordinates, while recordRect is multiplied back
     * by 4 into the input bitmap's coordinates. If no edge pixel is found, every bound stays -1,
     * recordRect becomes (-4, -4, -4, -4) and only the centre (-1, -1) is added.
     */
    public final void genCirclePoints(Bitmap bitmap, ArrayList<DirectedPoint> circle, Rect recordRect) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(circle, "circle");
        Intrinsics.checkNotNullParameter(recordRect, "recordRect");

        long startTime = SystemClock.elapsedRealtime();

        Matrix matrix = new Matrix();
        matrix.postScale(0.25F, 0.25F);
        // The quarter-size copy is recycled at the end of the method, so only the caller's bitmap
        // outlives the call.
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createBitmap(bitmap, 0, \u2026ap.height, matrix, false)");

        circle.clear();

        int head = -1;
        int bottom = -1;
        int left = -1;
        int right = -1;
        // The inset is about 4.5% of each side (size * 0.100000024 / 2 / 1.1). A scaled width of
        // 270 gives 12, so columns 12, 16 and so on up to below 258 are sampled.
        int offsetX = (int) (scaledBitmap.getWidth() * 0.100000024F / 2 / 1.1F);
        int offsetY = (int) (scaledBitmap.getHeight() * 0.100000024F / 2 / 1.1F);

        ArrayList<Integer> rows = new ArrayList<>();
        IntProgression rowProgression = RangesKt.step(RangesKt.until(offsetY, scaledBitmap.getHeight() - offsetY), 4);
        int rowValue = rowProgression.getFirst();
        int rowLast = rowProgression.getLast();
        int rowIncrement = rowProgression.getStep();
        if (rowIncrement > 0 && rowValue <= rowLast || rowIncrement < 0 && rowLast <= rowValue) {
            while (true) {
                rows.add(rowValue);

                if (rowValue == rowLast) {
                    break;
                }
                rowValue += rowIncrement;
            }
        }

        // Columns form the outer loop and rows the inner one, both stepping 4 pixels, and until
        // leaves the far inset out.
        IntProgression colProgression = RangesKt.step(RangesKt.until(offsetX, scaledBitmap.getWidth() - offsetX), 4);
        int col = colProgression.getFirst();
        int lastCol = colProgression.getLast();
        int colStep = colProgression.getStep();
        if (colStep > 0 && col <= lastCol || colStep < 0 && lastCol <= col) {
            while (true) {
                IntProgression rowLoop = RangesKt.step(RangesKt.until(offsetY, scaledBitmap.getHeight() - offsetY), 4);
                int row = rowLoop.getFirst();
                int rowEnd = rowLoop.getLast();
                int rowStep = rowLoop.getStep();
                if (rowStep > 0 && row <= rowEnd || rowStep < 0 && rowEnd <= row) {
                    while (true) {
                        int pixel = scaledBitmap.getPixel(col, row);
                        boolean filled = pixel != 0 && pixel != -16777216;
                        if (filled) {
                            rows.remove(Integer.valueOf(row));
                            if (hasTransparentNeighbor(scaledBitmap, col, row)) {
                                circle.add(new DirectedPoint(col, row));

                                // These track the bounding box of the edge points; -1 marks a side
                                // that has no point yet.
                                if (head == -1 || row < head) {
                                    head = row;
                                }
                                if (left == -1 || col < left) {
                                    left = col;
                                }
                                if (bottom == -1 || row > bottom) {
                                    bottom = row;
                                }
                                if (right == -1 || col > right) {
                                    right = col;
                                }
                            }
                        }

                        if (row == rowEnd) {
                            break;
                        }
                        row += rowStep;
                    }
                }
                if (col == lastCol) {
                    break;
                }
                col += colStep;
            }
        }

        recordRect.set(left * 4, head * 4, right * 4, bottom * 4);

        // Centre of the bounding box, using integer halving: left 10 and right 21 give x 15.
        Point center = new Point(left + (right - left) / 2, head + (bottom - head) / 2);
        for (DirectedPoint point : circle) {
            // Each point goes through pullTowards before thinning, so the distances below are
            // measured after that call.
            point.pullTowards(center, distanceThreshold);
        }

        // The centre is appended last, so the list holds at least one point when thinning starts
        // and circle.get(0) has an element.
        circle.add(new DirectedPoint(center.x, center.y));
        // Count before thinning; it is used only in the log.
        int originalCount = circle.size();

        // Drop points closer than 15 px to an earlier one.
        int i = 0;
        // For each kept point at index i, j runs from the end down to i+1 and removes close
        // points. Walking backwards keeps lower indices valid after remove(j), and size() is
        // re-read as the list shrinks. The earlier point of a close pair survives, so the centre,
        // which is last, is dropped if any earlier point lies within 15.
        do {
            DirectedPoint point1 = circle.get(i);
            Intrinsics.checkNotNullExpressionValue(point1, "circle.get(index = i)");

            int j = circle.size() - 1;
            if (++i <= j) {
                while (true) {
                    DirectedPoint point2 = circle.get(j);
                    Intrinsics.checkNotNullExpressionValue(point2, "circle.get(index = j)");
                    if (distanceBetween(point1, point2) < 15) {
                        circle.remove(j);
                    }
                    if (j == i) {
                        break;
                    }
                    --j;
                }
            }
        } while (i < circle.size());

        scaledBitmap.recycle();

        LogUtil.logDebug("PortraitApk--", "AodSketchBitmapHelper", "genCirclePoints: total points = " + circle.size() + ", originalCount = " + originalCount + ", deltaX = " + offsetX + ", deltaY = " + offsetY + ", took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }

    /**
     * contourRect is clamped into the bitmap minus margins given as fractions; the rect object
     * itself is not changed. For example, contourMarginX 0.1 on a 1000-wide bitmap keeps left at
     * 100 or more and right at 900 or less. contourSpacingY serves both as the minimum x gap
     * between a row's two points and as the base vertical step.
     */
    public final void extractContourPoints(Bitmap bitmap, ArrayList<Point> contourPoints, Rect contourRect, float contourMarginX, float contourMarginY, int contourSpacingY) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(contourPoints, "contourPoints");
        Intrinsics.checkNotNullParameter(contourRect, "contourRect");

        contourPoints.clear();

        float bitmapWidth = bitmap.getWidth();
        int height = bitmap.getHeight();
        float bitmapHeight = height;
        int left = contourRect.left;
        int top = contourRect.top;
        int right = contourRect.right;
        int bottom = contourRect.bottom;
        float minLeft = contourMarginX * bitmapWidth;
        if (left < minLeft) {
            left = (int) minLeft;
        }
        float minTop = contourMarginY * bitmapHeight;
        if (top < minTop) {
            top = (int) minTop;
        }
        float maxRight = bitmapWidth * (1 - contourMarginX);
        if (right > maxRight) {
            right = (int) maxRight;
        }
        float maxBottom = bitmapHeight * (1 - contourMarginY);
        if (bottom > maxBottom) {
            bottom = (int) maxBottom;
        }
        int contourHeight = bottom - top;
        float contourHeightRatio = contourHeight * 1.0F / bitmapHeight;
        LogUtil.logDebug("PortraitApk--", "AodSketchBitmapHelper", "bitmap height: " + height + ", contour height: " + contourHeight);
        int maxPoints;
        // A contour taller than 60% of the bitmap asks for 12 points, otherwise 6. Height 1000
        // with a 700 contour gives 12 points and an interval of 700 / 11 = 63.
        if (contourHeightRatio > 0.6f) {
            maxPoints = 12;
        } else {
            maxPoints = 6;
        }
        LogUtil.logDebug("PortraitApk--", "AodSketchBitmapHelper", "need contour point count = " + maxPoints);
        int pointInterval = contourHeight / (maxPoints - 1);

        int rowIndex = 0;
        int y = top;
        boolean filled;
        // Runs at least once, even when top is past bottom. It stops once y passes bottom or
        // maxPoints are kept. Each row adds at most one point net, so the list never exceeds
        // maxPoints.
        do {
            int state = 0; // 0: not in contour, 1: first contour point -- save it, 2: second contour point -- update its x

            if (left <= right) {
                int x = left;
                do {
                    int pixel = bitmap.getPixel(x, y);
                    filled = pixel != 0 && pixel != -16777216;
                    if (filled) {
                        // The first filled pixel of a row is saved. The first later one more than
                        // contourSpacingY away adds a second point, which then follows every
                        // further filled pixel, so it ends at the row's last filled pixel.
                        if (state == 0) {
                            contourPoints.add(new Point(x, y));
                            state = 1;
                            // rowIndex counts rows that produced a point and sets the next target
                            // y below.
                            rowIndex++;
                        } else if (state == 1) {
                            int lastX = CollectionsKt.last(contourPoints).x;
                            if (Math.abs(x - lastX) > contourSpacingY) {
                                contourPoints.add(new Point(x, y));
                                state = 2;
                            }
                        } else if (state == 2) {
                            // move the last point to this x
                            CollectionsKt.last(contourPoints).x = x;
                        }
                    }

                    if (x == right) {
                        break;
                    }
                    ++x;
                } while (true);
            }

            // A row that produced two points keeps only one. On the first row, the point nearer
            // the clamped rect's horizontal centre stays. On later rows, the one whose x is
            // farther from the point kept just before them stays, and ties keep the row's first
            // point.
            if (state == 2) {
                if (contourPoints.size() == 2) {
                    int centerX = (left + right) / 2;
                    if (Math.abs(contourPoints.get(0).x - centerX) > Math.abs(contourPoints.get(1).x - centerX)) {
                        contourPoints.remove(0);
                    } else {
                        contourPoints.remove(1);
                    }
                } else if (contourPoints.size() > 2) {
                    int lastIndex = CollectionsKt.getLastIndex(contourPoints);
                    int lastX = contourPoints.get(lastIndex).x;
                    if (Math.abs(lastX - contourPoints.get(lastIndex - 2).x) > Math.abs(contourPoints.get(lastIndex - 1).x - contourPoints.get(lastIndex - 2).x)) {
                        contourPoints.remove(lastIndex - 1);
                    } else {
                        contourPoints.remove(lastIndex);
                    }
                }
            }
            // Empty rows advance by 4 pixels so the search keeps moving down.
            if (state == 0) {
                // should try check next row
                y += 4;
            } else {
                // Rows with a point aim for top + rowIndex * pointInterval; when that is more than
                // contourSpacingY ahead, the step is contourSpacingY plus what Random.Default.nextInt returns for
                // the rest.
                int ceilMinY = top + rowIndex * pointInterval;
                // The random argument is at least 1 because the gap exceeds contourSpacingY.
                // Otherwise the step is contourSpacingY / 2 * 3 in integer math: 10 gives 15 and 7
                // gives 9. Example: top 100, interval 63, rowIndex 2, y 120 and spacing 10 give a
                // target of 226, so the step is 10 plus a value in 0..95.
                int step;
                if (y < ceilMinY && (ceilMinY - y) > contourSpacingY) {
                    step = Random.Default.nextInt(ceilMinY - y - contourSpacingY);
                    step += contourSpacingY;
                } else {
                    step = contourSpacingY / 2 * 3;
                }
                y += step;
            }

        } while (y <= bottom && contourPoints.size() < maxPoints);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
