/*
 * Smooths touch samples into a chain of quadratic curves and lets callers look up a position and a
 * rate at any distance along the stroke. Each sample adds a curve whose control point is the
 * previous raw point and whose end is the midpoint to the new one. For the newest segment it
 * records path length and time at three points. getPointAt inverts that segment's length curve to
 * find the curve parameter, then returns the position there together with the ratio of length
 * change to time change.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

public abstract class PathTouchResampler extends TouchResampler
{
    private float endLength;
    private float endTime;
    private float lastEventTime;
    private float lastLength;
    private PointF lastPoint = new PointF();
    private float lastSampleTime;
    private final Path path = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private float[] position = new float[2];
    private float startLength;
    private float startTime;
    private float midLength;
    private float midTime;

    /**
     * Solves for the Bézier parameter at which a quadratic with control values a, b, c equals d.
     * When a - 2b + c is zero the curve is linear; for example, a=0, b=5, c=10, d=5 gives 0.5.
     */
    private static float solveQuadratic(float a, float b, float c, float d)
    {
        float secondDiff = a - 2.0F * b + c;
        float firstDiff = a - b;
        float targetDiff = a - d;
        if (secondDiff == 0.0F)
            return targetDiff / (2.0F * firstDiff);
        double discriminant = firstDiff * firstDiff - secondDiff * targetDiff;
        return (float) ((Math.sqrt(discriminant) + firstDiff) / secondDiff);
    }

    /**
     * Returns the derivative of the x curve divided by the derivative of the t curve at parameter
     * xFrac; lengths 0, 5, 10 with times 0, 10, 20 give 0.5 length units per time unit.
     */
    private static float solveTimeFraction(float x0, float x1, float x2, float t0, float t1, float t2, float xFrac)
    {
        return ((x0 - 2.0F * x1 + x2) * xFrac - (x0 - x1))
            / ((t0 - 2.0F * t1 + t2) * xFrac - (t0 - t1));
    }

    @Override
    public boolean getPointAt(float movementLength, float[] point)
    {
        // An endLength of zero means no segment has been recorded since touch down, so there is
        // nothing to sample; lengths past the newest segment's end are refused too. point needs at
        // least three slots.
        if ((this.endLength == 0.0F) || (movementLength > this.endLength))
            return false;
        this.pathMeasure.getPosTan(movementLength, this.position, null);
        point[0] = this.position[0];
        point[1] = this.position[1];
        point[2] = solveTimeFraction(this.startLength, this.midLength, this.endLength, this.startTime, this.midTime, this.endTime, solveQuadratic(this.startLength, this.midLength, this.endLength, movementLength));
        return true;
    }

    @Override
    protected void onTouchDown(float x, float y, long eventTime)
    {
        this.path.reset();
        this.path.moveTo(x, y);
        this.lastPoint.set(x, y);
        this.lastEventTime = 0.0F;
        this.lastSampleTime = 0.0F;
        this.startLength = 0.0F;
        this.midLength = 0.0F;
        this.endLength = 0.0F;
        this.lastLength = 0.0F;
        this.startTime = 0.0F;
        this.midTime = 0.0F;
        this.endTime = 0.0F;
        super.onTouchDown(x, y, eventTime);
    }

    @Override
    protected void onTouchSample(float x, float y, long eventTime,
                                                    boolean wasMoveEvent)
    {
        this.path.quadTo(this.lastPoint.x, this.lastPoint.y, 
                (this.lastPoint.x + x) / 2.0F, 
                (this.lastPoint.y + y) / 2.0F);
        this.lastPoint.set(x, y);
        this.pathMeasure.setPath(this.path, false);
        float length = this.pathMeasure.getLength();
        // The time is averaged like the point, so it matches the midpoint where the new curve
        // ends.
        float sampleTime = (this.lastEventTime + eventTime) / 2.0F;
        if (wasMoveEvent)
        {
            // The first move has no earlier segment, so the segment runs from the start to half
            // the path length. For example, a sample at time 20 with path length 30 gives
            // sampleTime 10, lengths 0, 7.5, 15 and times 0, 2.5, 5.
            if (this.endLength == 0.0F)
            {
                this.startLength = 0.0F;
                this.midLength = (length / 4.0F);
                this.endLength = (length / 2.0F);
                this.startTime = 0.0F;
                this.midTime = (sampleTime / 4.0F);
                this.endTime = (sampleTime / 2.0F);
            }
            else
            {
                // Later moves start where the last segment ended, use the previous midpoint's
                // length and time as the middle, and end halfway to the new midpoint.
                this.startLength = this.endLength;
                this.midLength = this.lastLength;
                this.endLength = ((this.midLength + length) / 2.0F);
                this.startTime = this.endTime;
                this.midTime = this.lastSampleTime;
                this.endTime = ((this.midTime + sampleTime) / 2.0F);
            }
            this.lastSampleTime = sampleTime;
            this.lastLength = length;
            super.onTouchSample(x, y, eventTime, wasMoveEvent);
        }
        else
        {
            // On the final sample the segment runs to the full path length rather than to a
            // midpoint, and the previous event's time is passed on.
            this.startLength = this.endLength;
            this.midLength = this.lastLength;
            this.endLength = length;
            this.startTime = this.endTime;
            this.midTime = this.lastSampleTime;
            this.endTime = this.lastEventTime;
            super.onTouchSample(x, y, (long) this.lastEventTime, wasMoveEvent);
        }
        this.lastEventTime = eventTime;
    }
}
