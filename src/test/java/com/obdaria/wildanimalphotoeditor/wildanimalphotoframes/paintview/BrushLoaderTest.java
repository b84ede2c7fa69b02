/*
 * Checks BrushLoader against the shipped brushes.json. A broken entry is dropped without stopping
 * the rest, brush ids count only loaded brushes, fields are copied from the JSON, and mask names
 * are read from numbered keys. Each test reads the asset afresh and starts with the loader's cache
 * cleared.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class BrushLoaderTest {

    private Context context;
    private JSONArray shipped;

    /** The loader caches its first list for the whole process; each test starts without it. */
    @Before
    @After
    public void forgetCachedBrushes() throws Exception {
        // The cache is a private static field, so it is reset by reflection before each test and
        // after it, and no test leaks brushes into another.
        Field cache = BrushLoader.class.getDeclaredField("cachedBrushes");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @Before
    public void readShippedBrushes() throws Exception {
        context = RuntimeEnvironment.getApplication();
        try (InputStream in = context.getAssets().open("brushes.json")) {
            shipped = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void badEntryIsSkippedAndIdsRunOn() throws Exception {
        // A copy of the first shipped entry without its spacing, which parseBrush rejects.
        JSONObject bad = new JSONObject(shipped.getJSONObject(0).toString());
        bad.remove("spacing");
        JSONArray array = new JSONArray()
                .put(shipped.getJSONObject(0)).put(bad).put(shipped.getJSONObject(1));

        List<Brush> brushes = BrushLoader.getBrushes(context, array);

        // Trace: entries good, bad, good give two brushes. The third entry gets id 1, not 2, so
        // ids follow loaded brushes rather than array positions.
        assertEquals(2, brushes.size());
        assertEquals(0, brushes.get(0).brushId);
        assertEquals(1, brushes.get(1).brushId);
        Brush eraser = brushes.get(1);
        JSONObject json = shipped.getJSONObject(1);
        assertEquals(json.getString("name"), eraser.name);
        // The second shipped entry is an eraser brush read from assets.
        assertTrue(eraser.isEraser);
        assertTrue(eraser.isAsset);
        assertEquals((float) json.getDouble("size"), eraser.size, 0f);
        assertEquals((float) json.getDouble("spacing"), eraser.spacing, 0f);
        assertEquals(Color.parseColor(json.getString("defaultColor")), eraser.defaultColor);
        assertArrayEquals(new String[]{json.getString("maskImageArray0")}, eraser.maskImageArray);
        assertFalse(brushes.get(0).isEraser);
        assertNull(BrushLoader.parseBrush(bad));
    }

    @Test
    public void maskNamesStopAtTheFirstEmptyOneAndAMissingOneFailsTheBrush() throws Exception {
        JSONObject json = new JSONObject(shipped.getJSONObject(0).toString());
        // Trace: mask 0, then "b", then an empty third name give two names, since reading stops at
        // the first empty one.
        json.put("maskImageArray1", "b").put("maskImageArray2", "");
        assertArrayEquals(new String[]{json.getString("maskImageArray0"), "b"},
                BrushLoader.parseBrush(json).maskImageArray);

        // With key 2 gone, reading runs into a missing key, and the whole brush fails and comes
        // back null.
        json.remove("maskImageArray2");
        assertNull(BrushLoader.parseBrush(json));
    }
}
