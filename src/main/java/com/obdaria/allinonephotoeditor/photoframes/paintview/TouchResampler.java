/*
 * Turns MotionEvents into subclass callbacks for one stroke at a time, with times measured from
 * the gesture's down time. A down calls onTouchDown. A move replays each batched historical
 * sample, then the current one, all flagged historic. An up sends a final non-historic move and
 * then finishStroke, which reaches onFinish; other actions are ignored.
 */
package com.obdaria.allinonephotoeditor.photoframes.paintview;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

public abstract class TouchResampler {
    public abstract void addPoint(float x, float y);

    public abstract void addTimedPoint(float x, float y, float time);

    protected void onTouchDown(float x, float y, long eventTime) {
        addPoint(x, y);
    }

    protected void onTouchMove(float x, float y, long eventTime, boolean historic) {
        addTimedPoint(x, y, eventTime);
    }

    protected void finishStroke() {
        onFinish();
    }

    public abstract void onFinish();

    public void resample(MotionEvent event) {
        int action;
        // Only the first pointer's coordinates are read.
        float x = event.getX();
        float y = event.getY();
        // Taken relative to the down time so each stroke starts near 0; historical samples below
        // are offset the same way.
        long eventTime = event.getEventTime() - event.getDownTime();
        // The action mask strips the pointer-index bits, just as getActionMasked does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            action = event.getActionMasked();
        } else {
            action = event.getAction() & MotionEvent.ACTION_MASK;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("TouchResampler", "ACTION_DOWN");
                onTouchDown(x, y, eventTime);
                return;
            case MotionEvent.ACTION_UP:
                Log.d("TouchResampler", "ACTION_UP");
                onTouchMove(x, y, eventTime, false);
                finishStroke();
                return;
            case MotionEvent.ACTION_MOVE:
                Log.d("TouchResampler", "ACTION_MOVE");
                // History is ordered oldest first, so samples reach onTouchMove in time order
                // before the event's current point.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    onTouchMove(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i) - event.getDownTime(), true);
                }
                onTouchMove(x, y, eventTime, true);
                return;
            default:
                return;
        }
    }

    /**
     * The base class keeps no path, so it never has a point to give; CurveTouchResampler overrides
     * this.
     */
    public boolean samplePosition(float position, float[] point) {
        return false;
    }
}
