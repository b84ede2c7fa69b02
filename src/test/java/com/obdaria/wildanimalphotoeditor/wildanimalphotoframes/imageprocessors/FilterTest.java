/*
 * Checks that Filter runs its sub-filters in the order they were added and leaves the source
 * bitmap as it was. Each sub-filter used here paints the next free pixel.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.imageprocessors;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /** Returns a copy of its input with one more pixel, from the left, painted in its colour. */
    private static SubFilter painter(final int color) {
        return new SubFilter() {
            // Kept only to satisfy the SubFilter tag accessors; the test never reads it.
            private Object tag;

            @Override
            public Bitmap process(Bitmap source) {
                // Works on a mutable copy, so the caller's bitmap is never changed, which the last
                // assertion checks.
                Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
                int x = 0;
                while (out.getPixel(x, 0) != Color.TRANSPARENT) {
                    x++;
                }
                out.setPixel(x, 0, color);
                return out;
            }

            @Override
            public Object getTag() {
                return tag;
            }

            @Override
            public void setTag(Object tag) {
                this.tag = tag;
            }
        };
    }

    @Test
    public void runsSubFiltersInTheOrderAdded() {
        Filter filter = new Filter();
        filter.addSubFilter(painter(Color.RED));
        filter.addSubFilter(painter(Color.BLUE));
        // Starts as four transparent pixels in one row. Trace: red paints x 0, then blue finds x 0
        // taken and paints x 1, leaving x 2 and x 3 transparent.
        Bitmap source = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);

        Bitmap result = filter.processFilter(source);

        assertEquals(Color.RED, result.getPixel(0, 0));
        assertEquals(Color.BLUE, result.getPixel(1, 0));
        assertEquals(Color.TRANSPARENT, result.getPixel(2, 0));
        assertEquals(Color.TRANSPARENT, source.getPixel(0, 0));
    }
}
