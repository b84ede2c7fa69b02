/*
 * Turns Android touch events for a single pointer into stroke callbacks: a start point, timed
 * points and a stroke end. processEvent decodes each event and routes it through overridable
 * hooks, so subclasses can reshape samples before they reach onPoint and onTimedPoint.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

public abstract class TouchResampler
{
    protected void endStroke()
    {
        onStrokeEnd();
    }

    /**
     * The base version keeps no path and reports no point; subclasses that keep one override it.
     */
    public boolean getPointAt(float movementLength, float[] point)
    {
        return false;
    }

    /**
     * Called with the position where a stroke starts.
     * @param x - the x coordinate.
     * @param y - the y coordinate.
     */
    public abstract void onPoint(float x, float y);

    protected void onTouchDown(float x, float y, long eventTime)
    {
        onPoint(x, y);
    }

    protected void onTouchSample(float x, float y, long eventTime, boolean wasMoveEvent)
    {
        onTimedPoint(x, y, eventTime);
    }

    public void processEvent(MotionEvent paramMotionEvent)
    {
        float x = paramMotionEvent.getX();
        float y = paramMotionEvent.getY();
        // Times are milliseconds since the touch went down, so every stroke starts at zero.
        long eventTime = paramMotionEvent.getEventTime() - paramMotionEvent.getDownTime();
        int eventAction;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            eventAction = paramMotionEvent.getActionMasked();
        } else
            eventAction = paramMotionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (eventAction)
        {
            // Cancel, secondary-pointer and other actions are ignored, so a cancelled touch never
            // reaches endStroke.
            default:
                return;
            case MotionEvent.ACTION_MOVE:
                Log.d("TouchResampler", "ACTION_MOVE");
                // A move event may batch earlier samples; they are replayed oldest first, before
                // the current one, so time keeps increasing.
                for (int i = 0; i < paramMotionEvent.getHistorySize(); i++)
                    onTouchSample(paramMotionEvent.getHistoricalX(i), paramMotionEvent.getHistoricalY(i), paramMotionEvent.getHistoricalEventTime(i) - paramMotionEvent.getDownTime(), true);
                onTouchSample(x, y, eventTime, true);
                return;
            case MotionEvent.ACTION_DOWN:
                Log.d("TouchResampler", "ACTION_DOWN");
                onTouchDown(x, y, eventTime);
                return;
            case MotionEvent.ACTION_UP:
                Log.d("TouchResampler", "ACTION_UP");
                // The lift position is sent as a final sample flagged as not a move, before
                // onStrokeEnd runs.
                onTouchSample(x, y, eventTime, false);
                endStroke();
                return;
        }
    }

    public abstract void onStrokeEnd();

    /**
     * Called with a point of the stroke and its time since the touch went down.
     */
    public abstract void onTimedPoint(float disX, float disY, float time);

}
