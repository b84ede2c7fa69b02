/*
 * Checks PathTouchResampler's arc-length lookup on a straight horizontal stroke: getPointAt
 * reports points only along the part of the curve that later samples have already resolved.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathTouchResamplerTest {

    @Test
    public void pointsFollowThePathAndStopAtItsResolvedEnd() {
        // The callbacks do nothing; the test only queries the path geometry.
        PathTouchResampler resampler = new PathTouchResampler() {
            @Override
            public void onPoint(float x, float y) {
            }

            @Override
            public void onStrokeEnd() {
            }

            @Override
            public void onTimedPoint(float x, float y, float time) {
            }
        };
        float[] point = new float[3];
        resampler.processEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        // After a down alone nothing is resolved, so even length 0 has no point.
        assertFalse(resampler.getPointAt(0, point));

        // Samples at x 10, 20, 30: the curve runs through the midpoints 5, 15, 25 and its resolved
        // part ends half way between the last two, at length 20.
        for (int x = 10; x <= 30; x += 10) {
            resampler.processEvent(MotionEvent.obtain(0, x, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        // The stroke starts at the down point, x 0, and runs straight along y 50, so each length
        // from 0 to 20 maps to the same x.
        for (float length = 0; length <= 20; length += 5) {
            assertTrue(resampler.getPointAt(length, point));
            assertEquals(length, point[0], 0.01f);
            assertEquals(50, point[1], 0.01f);
        }
        // Length 21 lies past the resolved end at 20.
        assertFalse(resampler.getPointAt(21, point));
    }
}
