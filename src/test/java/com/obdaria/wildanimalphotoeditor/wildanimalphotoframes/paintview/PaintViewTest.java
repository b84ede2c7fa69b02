/*
 * Drives the real PaintView inside a started MainActivity, so it already holds the first shipped
 * brush in that brush's default colour. Tests drag a finger with synthetic touch events, then read
 * the foreground bitmap pixel by pixel. They check where paint lands, that an eraser removes it,
 * that clearDrawing empties it and that a larger scaled size widens the stroke.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.MainActivity;
import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {

    private MainActivity activity;
    private PaintView paintView;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        paintView = (PaintView) activity.findViewById(R.id.paint_view);
    }

    /** Drags a finger from x 20 to x 200 along the row y, in steps of 10 px. */
    private void drag(int y) {
        // All events share the down time 1000, and each move's event time is down plus its x, so
        // samples are 10 ms apart.
        long down = 1000;
        paintView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Eighteen moves, from x 30 to x 200, then the up at x 200.
        for (int x = 30; x <= 200; x += 10) {
            paintView.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        paintView.dispatchTouchEvent(MotionEvent.obtain(down, down + 210, MotionEvent.ACTION_UP, 200, y, 0));
    }

    /** How many pixels of column x hold paint. */
    private int paintedHeight(int x) {
        Bitmap painting = paintView.getForegroundBitmap();
        int painted = 0;
        for (int y = 0; y < painting.getHeight(); y++) {
            // Any alpha above zero counts, so soft, partly covered edge pixels add to the height.
            if (Color.alpha(painting.getPixel(x, y)) > 0) {
                painted++;
            }
        }
        return painted;
    }

    @Test
    public void dragPaintsTheDrawingColourAlongItsPath() {
        drag(40);

        Bitmap painting = paintView.getForegroundBitmap();
        int color = paintView.getBrush().defaultColor;
        // Points on the drag row show the brush colour exactly. Row 80, off the path, and column
        // 260, past its end, stay transparent.
        assertEquals(color, painting.getPixel(60, 40));
        assertEquals(color, painting.getPixel(150, 40));
        assertEquals(Color.TRANSPARENT, painting.getPixel(150, 80));
        assertEquals(Color.TRANSPARENT, painting.getPixel(260, 40));
    }

    @Test
    public void eraserRubsTheStrokeOutAndClearDrawingEmptiesThePicture() throws Exception {
        drag(40);
        drag(70);
        Brush round = paintView.getBrush();
        Scanner scanner = new Scanner(activity.getAssets().open("brushes.json"), "UTF-8").useDelimiter("\\A");
        // Swaps to an eraser from a fresh load of the shipped set; if several brushes are erasers,
        // the last one is kept.
        for (Brush brush : BrushLoader.getBrushes(activity, new JSONArray(scanner.next()))) {
            if (brush.isEraser) {
                paintView.setBrush(brush);
            }
        }
        assertTrue(paintView.getBrush().isEraser);

        drag(40);
        // Erasing along row 40 leaves zero alpha there, while the stroke 30 px below, at row 70,
        // keeps the round brush's colour.
        assertEquals(0, Color.alpha(paintView.getForegroundBitmap().getPixel(100, 40)));
        assertEquals(round.defaultColor, paintView.getForegroundBitmap().getPixel(100, 70));

        paintView.clearDrawing();
        assertEquals(0, paintedHeight(100));
    }

    @Test
    public void scaledSizeChangesTheWidthOfTheNextStroke() {
        float size = paintView.getDrawingScaledSize();
        try {
            paintView.setDrawingScaledSize(0.1f);
            drag(40);
            int narrow = paintedHeight(100);
            paintView.clearDrawing();
            paintView.setDrawingScaledSize(0.3f);
            drag(40);
            int wide = paintedHeight(100);

            assertTrue(narrow > 0);
            assertTrue(wide > narrow + 10);
        } finally {
            // The old size is restored in finally, so a failed assertion does not leave the view
            // at 0.3.
            paintView.setDrawingScaledSize(size);
        }
    }
}
