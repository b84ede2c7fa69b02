/*
 * Turns JSON brush descriptions into Brush objects and keeps one shared list of them. parsePreset
 * reads a single object and returns a Brush with a random id, or null if any key is missing or
 * cannot be read. getPresets builds the static cache on its first call through loadPresets and
 * parsePresetList, which read each array entry with the same keys and skip entries that fail. The
 * two readers repeat the key list separately, so a field read in one is not picked up by the
 * other.
 */
package com.obdaria.allinonephotoeditor.photoframes.paintview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview.Brush;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrushPresetLoader {
    /**
     * Null until the first getPresets call; after that it holds the list built from that call's
     * array, and nothing in this class resets it.
     */
    private static List<Brush> presetCache;

    /**
     * Every key read below is required. The org.json getters throw JSONException on a missing key
     * or a value they cannot convert, and Color.parseColor throws on an unknown color string. The
     * catch turns any of these into a null return, so callers must check for null.
     */
    public static Brush parsePreset(JSONObject jsonObject) {
        Brush brushPreset = null;
        try {
            // nextInt(99) gives 0 to 98, so two presets parsed here may share an id, unlike the
            // list path, where ids follow list position.
            brushPreset = new Brush(new Random().nextInt(99));
            // BigDecimal.valueOf goes through the double's decimal form before narrowing, so a
            // JSON value of 0.1 ends up as the float nearest 0.1.
            brushPreset.angle = BigDecimal.valueOf(jsonObject.getDouble("angle")).floatValue();
            brushPreset.angleJitter = BigDecimal.valueOf(jsonObject.getDouble("angleJitter")).floatValue();
            brushPreset.autoStrokeCount = jsonObject.getInt("autoStrokeCount");
            brushPreset.autoStrokeDistribution = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeDistribution")).floatValue();
            brushPreset.autoStrokeJointPitch = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeJointPitch")).floatValue();
            brushPreset.autoStrokeLength = jsonObject.getInt("autoStrokeLength");
            brushPreset.autoStrokeStraight = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeStraight")).floatValue();
            brushPreset.colorPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("colorPatchAlpha")).floatValue();
            brushPreset.coloringType = jsonObject.getInt("coloringType");
            brushPreset.icon = Uri.parse(jsonObject.getString("icon"));
            brushPreset.isEraser = jsonObject.getBoolean("isEraser");
            brushPreset.jitterBrightness = BigDecimal.valueOf(jsonObject.getDouble("jitterBrightness")).floatValue();
            brushPreset.jitterHue = BigDecimal.valueOf(jsonObject.getDouble("jitterHue")).floatValue();
            brushPreset.jitterSaturation = BigDecimal.valueOf(jsonObject.getDouble("jitterSaturation")).floatValue();
            brushPreset.lineEndAlphaScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndAlphaScale")).floatValue();
            brushPreset.lineEndFadeLength = jsonObject.getInt("lineEndFadeLength");
            brushPreset.lineEndSizeScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndSizeScale")).floatValue();
            brushPreset.lineEndSpeedLength = BigDecimal.valueOf(jsonObject.getDouble("lineEndSpeedLength")).floatValue();
            brushPreset.lineTaperFadeLength = jsonObject.getInt("lineTaperFadeLength");
            brushPreset.lineTaperStartLength = jsonObject.getInt("lineTaperStartLength");
            // Count the consecutive non-empty mask image entries
            int i = 0;
            // The scan stops at the first empty string or at the slot limit. A key that is absent
            // before either point makes getString throw, which fails the whole preset. Example
            // with at least two slots: maskImageArray0 "a" and maskImageArray1 "" give i = 1, so
            // maskImageArray1 and any later keys are ignored.
            while (i < Brush.MASK_IMAGE_SLOTS.length && jsonObject.getString("maskImageArray" + i) != null && jsonObject.getString("maskImageArray" + i).length() > 0) {
                i++;
            }
            // Sized to the counted run, so an empty maskImageArray0 yields an empty array rather
            // than null.
            brushPreset.maskImageArray = new String[i];
            for (i = 0; i < brushPreset.maskImageArray.length; i++) {
                brushPreset.maskImageArray[i] = jsonObject.getString("maskImageArray" + i);
            }
            brushPreset.maxSize = BigDecimal.valueOf(jsonObject.getDouble("maxSize")).floatValue();
            brushPreset.minSize = BigDecimal.valueOf(jsonObject.getDouble("minSize")).floatValue();
            brushPreset.name = jsonObject.getString("name");
            brushPreset.preview = jsonObject.getString("preview");
            brushPreset.size = BigDecimal.valueOf(jsonObject.getDouble("size")).floatValue();
            brushPreset.smudgingPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("smudgingPatchAlpha")).floatValue();
            brushPreset.spacing = BigDecimal.valueOf(jsonObject.getDouble("spacing")).floatValue();
            brushPreset.spread = BigDecimal.valueOf(jsonObject.getDouble("spread")).floatValue();
            brushPreset.textureDepth = BigDecimal.valueOf(jsonObject.getDouble("textureDepth")).floatValue();
            brushPreset.traceMode = jsonObject.getBoolean("traceMode");
            brushPreset.useDeviceAngle = jsonObject.getBoolean("useDeviceAngle");
            brushPreset.useFirstJitter = jsonObject.getBoolean("useFirstJitter");
            brushPreset.useFlowingAngle = jsonObject.getBoolean("useFlowingAngle");
            brushPreset.useSmudging = jsonObject.getBoolean("useSmudging");
            brushPreset.useSingleLayerStroke = jsonObject.getBoolean("useSingleLayerStroke");
            brushPreset.defaultColor = Color.parseColor(jsonObject.getString("defaultColor"));
            brushPreset.isAsset = jsonObject.getBoolean("isAsset");
            return brushPreset;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the cache lazily from the first call's context and array. Later calls ignore both
     * arguments and return that same list object, so a caller that changes the list changes it for
     * every later caller.
     */
    public static List<Brush> getPresets(Context context, JSONArray jsonArray) {
        if (presetCache == null) {
            loadPresets(context,jsonArray );
        }
        return presetCache;
    }

    /**
     * Repeats the null test so the list is built at most once.
     */
    private static void loadPresets(Context context, JSONArray jsonArray) {
        if (presetCache == null) {
            presetCache = parsePresetList(context,jsonArray);
        }
    }

    /**
     * Parses entries with the same keys as parsePreset, but an entry that throws, including one
     * that is not a JSON object, is logged and skipped instead of ending the load. An empty array
     * yields an empty list.
     */
    private static List<Brush> parsePresetList(Context context, JSONArray jsonArray) {
        List<Brush> arrayList = new ArrayList<>();
        int i = 0;
        while (i < jsonArray.length()) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The id is the number of entries kept so far, so ids are consecutive among kept
                // entries. If entry 1 of 3 fails, entries 0 and 2 get ids 0 and 1.
                Brush brushPreset = new Brush(arrayList.size());
                brushPreset.angle = BigDecimal.valueOf(jsonObject.getDouble("angle")).floatValue();
                brushPreset.angleJitter = BigDecimal.valueOf(jsonObject.getDouble("angleJitter")).floatValue();
                brushPreset.autoStrokeCount = jsonObject.getInt("autoStrokeCount");
                brushPreset.autoStrokeDistribution = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeDistribution")).floatValue();
                brushPreset.autoStrokeJointPitch = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeJointPitch")).floatValue();
                brushPreset.autoStrokeLength = jsonObject.getInt("autoStrokeLength");
                brushPreset.autoStrokeStraight = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeStraight")).floatValue();
                brushPreset.colorPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("colorPatchAlpha")).floatValue();
                brushPreset.coloringType = jsonObject.getInt("coloringType");
                brushPreset.icon = Uri.parse(jsonObject.getString("icon"));
                brushPreset.isEraser = jsonObject.getBoolean("isEraser");
                brushPreset.jitterBrightness = BigDecimal.valueOf(jsonObject.getDouble("jitterBrightness")).floatValue();
                brushPreset.jitterHue = BigDecimal.valueOf(jsonObject.getDouble("jitterHue")).floatValue();
                brushPreset.jitterSaturation = BigDecimal.valueOf(jsonObject.getDouble("jitterSaturation")).floatValue();
                brushPreset.lineEndAlphaScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndAlphaScale")).floatValue();
                brushPreset.lineEndFadeLength = jsonObject.getInt("lineEndFadeLength");
                brushPreset.lineEndSizeScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndSizeScale")).floatValue();
                brushPreset.lineEndSpeedLength = BigDecimal.valueOf(jsonObject.getDouble("lineEndSpeedLength")).floatValue();
                brushPreset.lineTaperFadeLength = jsonObject.getInt("lineTaperFadeLength");
                brushPreset.lineTaperStartLength = jsonObject.getInt("lineTaperStartLength");
                int i2 = 0;
                // Same mask scan as in parsePreset: it counts the run of non-empty keys up to the
                // slot limit, and an absent key within that range drops this entry.
                while (i2 < Brush.MASK_IMAGE_SLOTS.length && jsonObject.getString("maskImageArray" + i2) != null && jsonObject.getString("maskImageArray" + i2).length() > 0) {
                    i2++;
                }
                brushPreset.maskImageArray = new String[i2];
                for (i2 = 0; i2 < brushPreset.maskImageArray.length; i2++) {
                    brushPreset.maskImageArray[i2] = jsonObject.getString("maskImageArray" + i2);
                }
                brushPreset.maxSize = BigDecimal.valueOf(jsonObject.getDouble("maxSize")).floatValue();
                brushPreset.minSize = BigDecimal.valueOf(jsonObject.getDouble("minSize")).floatValue();
                brushPreset.name = jsonObject.getString("name");
                brushPreset.preview = jsonObject.getString("preview");
                brushPreset.size = BigDecimal.valueOf(jsonObject.getDouble("size")).floatValue();
                brushPreset.smudgingPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("smudgingPatchAlpha")).floatValue();
                brushPreset.spacing = BigDecimal.valueOf(jsonObject.getDouble("spacing")).floatValue();
                brushPreset.spread = BigDecimal.valueOf(jsonObject.getDouble("spread")).floatValue();
                brushPreset.textureDepth = BigDecimal.valueOf(jsonObject.getDouble("textureDepth")).floatValue();
                brushPreset.traceMode = jsonObject.getBoolean("traceMode");
                brushPreset.useDeviceAngle = jsonObject.getBoolean("useDeviceAngle");
                brushPreset.useFirstJitter = jsonObject.getBoolean("useFirstJitter");
                brushPreset.useFlowingAngle = jsonObject.getBoolean("useFlowingAngle");
                brushPreset.useSmudging = jsonObject.getBoolean("useSmudging");
                brushPreset.useSingleLayerStroke = jsonObject.getBoolean("useSingleLayerStroke");
                brushPreset.defaultColor = Color.parseColor(jsonObject.getString("defaultColor"));
                brushPreset.isAsset = jsonObject.getBoolean("isAsset");
                arrayList.add(brushPreset);
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                // The index is advanced in the failure branch too, so a bad entry cannot stall the
                // loop.
                i++;
            }
        }
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55.645844f, context.getResources().getDisplayMetrics());
        return arrayList;
    }
}
