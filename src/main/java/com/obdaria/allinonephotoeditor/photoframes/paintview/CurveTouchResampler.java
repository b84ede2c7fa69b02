/*
 * Smooths a touch stroke into a path of quadratic segments and lets callers sample points along it
 * by distance, together with the rate of path length per unit time at that point. Each move
 * appends a segment and shifts a small window of cumulative lengths and times. samplePosition
 * treats both as quadratic curves over a shared parameter to get that rate. onTouchDown must begin
 * each stroke, since it clears the path and the window.
 */
package com.obdaria.allinonephotoeditor.photoframes.paintview;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

public abstract class CurveTouchResampler extends TouchResampler {
    /**
     * Cumulative path lengths. distance0 to distance2 form the sampling window, and distance3 is
     * the newest length held for the next shift.
     */
    private float distance0;
    private float distance1;
    private float distance2;
    private float distance3;
    private float lastTime;
    /**
     * Raw previous touch point, used as the control point of the next segment.
     */
    private PointF lastPoint = new PointF();
    private final PathMeasure pathMeasure = new PathMeasure();
    private final Path path = new Path();
    private float[] position = new float[2];
    /**
     * Times in the same slots as the distances, measured from the gesture's down time.
     */
    private float time0;
    private float time1;
    private float time2;
    private float time3;

    // Solves the quadratic curve through a, b, c for the parameter t at the given distance
    private static float solveT(float a, float b, float c, float distance) {
        // Setting a(1-t)^2 + 2bt(1-t) + ct^2 equal to distance gives t = (f ± sqrt(f^2 - g*s)) /
        // s, and the + root is taken. Example: a=0, b=10, c=30, distance 15 give s=10, f=-10,
        // g=-15, so t = (sqrt 250 - 10)/10 ≈ 0.58. A negative discriminant gives NaN.
        float secondDiff = a - 2.0f * b + c;
        float firstDiff = a - b;
        float distanceDiff = a - distance;
        // With s = 0 the curve is linear, so a=0, b=10, c=20 give t = distance/20.
        if (secondDiff == 0.0f) {
            return distanceDiff / (2.0f * firstDiff);
        }
        return (float) ((Math.sqrt(firstDiff * firstDiff - distanceDiff * secondDiff) + firstDiff) / secondDiff);
    }

    /**
     * Ratio of the t-derivatives of the length curve and the time curve, that is, length gained
     * per unit time at t. Distances 0, 10, 20 with times 0, 2, 4 give 10/2 = 5 for any t.
     */
    private static float solveWeight(float distance0, float distance1, float distance2, float time0, float time1, float time2, float t) {
        return ((distance0 - 2.0f * distance1 + distance2) * t - (distance0 - distance1)) / ((time0 - 2.0f * time1 + time2) * t - (time0 - time1));
    }

    @Override
    protected void onTouchDown(float x, float y, long eventTime) {
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastPoint.set(x, y);
        this.distance0 = 0.0f;
        this.distance1 = 0.0f;
        this.distance2 = 0.0f;
        this.distance3 = 0.0f;
        this.time0 = 0.0f;
        this.time1 = 0.0f;
        this.time2 = 0.0f;
        this.time3 = 0.0f;
        this.lastTime = 0.0f;
        super.onTouchDown(x, y, eventTime);
    }

    @Override
    protected void onTouchMove(float x, float y, long eventTime, boolean historic) {
        // The segment ends at the midpoint between the previous and current points, with the
        // previous point as control, so segments join smoothly. The last half-segment stays
        // unadded until the next move.
        this.path.quadTo(this.lastPoint.x, this.lastPoint.y, (this.lastPoint.x + x) / 2.0f, (this.lastPoint.y + y) / 2.0f);
        this.lastPoint.set(x, y);
        this.pathMeasure.setPath(this.path, false);
        float length = this.pathMeasure.getLength();
        float timeMiddle = (eventTime + this.lastTime) / 2.0f;
        if (historic) {
            // On the first historic move, or while the path still has zero length, the window is
            // seeded linearly. Length 40 with timeMiddle 8 gives distances 0, 10, 20 and times 0,
            // 2, 4.
            if (this.distance2 == 0.0f) {
                this.distance0 = 0.0f;
                this.distance1 = length / 4.0f;
                this.distance2 = length / 2.0f;
                this.time0 = 0.0f;
                this.time1 = timeMiddle / 4.0f;
                this.time2 = timeMiddle / 2.0f;
            } else {
                // Shifts the window forward: the old end and the held sample become start and
                // middle, and the new end lies halfway from that middle to the current length.
                this.distance0 = this.distance2;
                this.distance1 = this.distance3;
                this.distance2 = (this.distance1 + length) / 2.0f;
                this.time0 = this.time2;
                this.time1 = this.time3;
                this.time2 = (this.time1 + timeMiddle) / 2.0f;
            }
            this.distance3 = length;
            this.time3 = timeMiddle;
            super.onTouchMove(x, y, eventTime, historic);
        } else {
            // On the non-historic move sent at lift, the current length becomes the window end
            // without averaging. time2 takes the previous event's time, which is also the time
            // passed to the base class.
            this.distance0 = this.distance2;
            this.distance1 = this.distance3;
            this.distance2 = length;
            this.time0 = this.time2;
            this.time1 = this.time3;
            this.time2 = this.lastTime;
            super.onTouchMove(x, y, (long) this.lastTime, historic);
        }
        this.lastTime = eventTime;
    }

    @Override
    public boolean samplePosition(float position, float[] point) {
        // Sampling is refused before the window is seeded and beyond its end. point must hold at
        // least three floats: x, y and the rate.
        if (this.distance2 == 0.0f || position > this.distance2) {
            return false;
        }
        this.pathMeasure.getPosTan(position, this.position, null);
        point[0] = this.position[0];
        point[1] = this.position[1];
        float guessT = solveT(this.distance0, this.distance1, this.distance2, position);
        point[2] = solveWeight(this.distance0, this.distance1, this.distance2, this.time0, this.time1, this.time2, guessT);
        return true;
    }
}
