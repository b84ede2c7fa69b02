/*
 * Builds Brush objects from JSON brush descriptions, either one at a time or as a whole array that
 * is parsed once and then kept in a static cache. Both parsers read the same fixed set of keys
 * into the brush's fields, converting decimal values to float, the icon string to a Uri and the
 * default color string with Color.parseColor. getBrushes fills the cache through loadBrushes and
 * parseBrushes on its first call, and each later call returns that same list regardless of the
 * arguments it receives.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrushLoader {
    /**
     * Holds the list built by the first getBrushes call; null until then, and no code here resets
     * it.
     */
    private static List<Brush> cachedBrushes;

    /**
     * Returns null instead of throwing when any key is missing, has the wrong type or holds an
     * unparsable color, because every read sits inside one try block.
     */
    public static Brush parseBrush(JSONObject jsonObject) {
        try {
            // The id is a random value from 0 to 98, so two brushes parsed here may share an id,
            // unlike parseBrushes, where ids follow list position.
            Brush brush = new Brush(new Random().nextInt(99));
            brush.angle = BigDecimal.valueOf(jsonObject.getDouble("angle")).floatValue();
            brush.angleJitter = BigDecimal.valueOf(jsonObject.getDouble("angleJitter")).floatValue();
            brush.autoStrokeCount = jsonObject.getInt("autoStrokeCount");
            brush.autoStrokeDistribution = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeDistribution")).floatValue();
            brush.autoStrokeJointPitch = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeJointPitch")).floatValue();
            brush.autoStrokeLength = jsonObject.getInt("autoStrokeLength");
            brush.autoStrokeStraight = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeStraight")).floatValue();
            brush.colorPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("colorPatchAlpha")).floatValue();
            brush.coloringType = jsonObject.getInt("coloringType");
            brush.icon = Uri.parse(jsonObject.getString("icon"));
            brush.isEraser = jsonObject.getBoolean("isEraser");
            brush.jitterBrightness = BigDecimal.valueOf(jsonObject.getDouble("jitterBrightness")).floatValue();
            brush.jitterHue = BigDecimal.valueOf(jsonObject.getDouble("jitterHue")).floatValue();
            brush.jitterSaturation = BigDecimal.valueOf(jsonObject.getDouble("jitterSaturation")).floatValue();
            brush.lineEndAlphaScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndAlphaScale")).floatValue();
            brush.lineEndFadeLength = jsonObject.getInt("lineEndFadeLength");
            brush.lineEndSizeScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndSizeScale")).floatValue();
            brush.lineEndSpeedLength = BigDecimal.valueOf(jsonObject.getDouble("lineEndSpeedLength")).floatValue();
            brush.lineTaperFadeLength = jsonObject.getInt("lineTaperFadeLength");
            brush.lineTaperStartLength = jsonObject.getInt("lineTaperStartLength");
            // Counts the leading non-empty maskImageArrayN entries, up to the number of slots in
            // Brush.MASK_IMAGE_SLOTS. An empty string ends the count, but a key that is absent
            // before that point throws, and the whole brush fails. For example, with three slots
            // and the values "a", "b", "" the count stops at 2.
            int maskSize = 0;
            while (maskSize < Brush.MASK_IMAGE_SLOTS.length) {
                if (jsonObject.getString("maskImageArray" + maskSize) == null || jsonObject.getString("maskImageArray" + maskSize).length() <= 0) {
                    break;
                } else {
                    maskSize++;
                }
            }
            brush.maskImageArray = new String[maskSize];
            // Reads the counted entries again into an array sized exactly to the count, so it
            // holds no empty entries.
            for (int i = 0; i < brush.maskImageArray.length; i++) {
                brush.maskImageArray[i] = jsonObject.getString("maskImageArray" + i);
            }
            brush.maxSize = BigDecimal.valueOf(jsonObject.getDouble("maxSize")).floatValue();
            brush.minSize = BigDecimal.valueOf(jsonObject.getDouble("minSize")).floatValue();
            brush.name = jsonObject.getString("name");
            brush.preview = jsonObject.getString("preview");
            brush.size = BigDecimal.valueOf(jsonObject.getDouble("size")).floatValue();
            brush.smudgingPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("smudgingPatchAlpha")).floatValue();
            brush.spacing = BigDecimal.valueOf(jsonObject.getDouble("spacing")).floatValue();
            brush.spread = BigDecimal.valueOf(jsonObject.getDouble("spread")).floatValue();
            brush.textureDepth = BigDecimal.valueOf(jsonObject.getDouble("textureDepth")).floatValue();
            brush.traceMode = jsonObject.getBoolean("traceMode");
            brush.useDeviceAngle = jsonObject.getBoolean("useDeviceAngle");
            brush.useFirstJitter = jsonObject.getBoolean("useFirstJitter");
            brush.useFlowingAngle = jsonObject.getBoolean("useFlowingAngle");
            brush.useSmudging = jsonObject.getBoolean("useSmudging");
            brush.useSingleLayerStroke = jsonObject.getBoolean("useSingleLayerStroke");
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything
            // else, which ends in the catch below.
            brush.defaultColor = Color.parseColor(jsonObject.getString("defaultColor"));
            brush.isAsset = jsonObject.getBoolean("isAsset");
            return brush;
        } catch (Exception localException) {
            localException.printStackTrace();
            return null;
        }
    }

    /**
     * The arguments matter only on the first call; later calls return the cached list even when
     * given a different array. If every entry fails, an empty list is cached and returned from
     * then on.
     */
    public static List<Brush> getBrushes(Context context, JSONArray jsonArray) {
        if (cachedBrushes == null) {
            loadBrushes(context,jsonArray);
        }
        return cachedBrushes;
    }

    /**
     * The null check repeats the one in getBrushes, so the cache is written at most once on any
     * path through this method.
     */
    private static void loadBrushes(Context context,JSONArray jsonArray) {
        if (cachedBrushes == null) {
            cachedBrushes = parseBrushes(context,jsonArray);
        }
    }

    /**
     * Parses each array element on its own: a bad entry is logged and skipped, and the remaining
     * entries still load.
     */
    private static List<Brush> parseBrushes(Context context,JSONArray jsonArray) {
        List<Brush> brushes = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Brush localBrush;
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The id is the current list size, so ids run 0, 1, 2 over the brushes that parse;
                // if entry 1 fails, entry 2 gets id 1.
                localBrush = new Brush(brushes.size());
                localBrush.angle = BigDecimal.valueOf(jsonObject.getDouble("angle")).floatValue();
                localBrush.angleJitter = BigDecimal.valueOf(jsonObject.getDouble("angleJitter")).floatValue();
                localBrush.autoStrokeCount = jsonObject.getInt("autoStrokeCount");
                localBrush.autoStrokeDistribution = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeDistribution")).floatValue();
                localBrush.autoStrokeJointPitch = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeJointPitch")).floatValue();
                localBrush.autoStrokeLength = jsonObject.getInt("autoStrokeLength");
                localBrush.autoStrokeStraight = BigDecimal.valueOf(jsonObject.getDouble("autoStrokeStraight")).floatValue();
                localBrush.colorPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("colorPatchAlpha")).floatValue();
                localBrush.coloringType = jsonObject.getInt("coloringType");
                localBrush.icon = Uri.parse(jsonObject.getString("icon"));
                localBrush.isEraser = jsonObject.getBoolean("isEraser");
                localBrush.jitterBrightness = BigDecimal.valueOf(jsonObject.getDouble("jitterBrightness")).floatValue();
                localBrush.jitterHue = BigDecimal.valueOf(jsonObject.getDouble("jitterHue")).floatValue();
                localBrush.jitterSaturation = BigDecimal.valueOf(jsonObject.getDouble("jitterSaturation")).floatValue();
                localBrush.lineEndAlphaScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndAlphaScale")).floatValue();
                localBrush.lineEndFadeLength = jsonObject.getInt("lineEndFadeLength");
                localBrush.lineEndSizeScale = BigDecimal.valueOf(jsonObject.getDouble("lineEndSizeScale")).floatValue();
                localBrush.lineEndSpeedLength = BigDecimal.valueOf(jsonObject.getDouble("lineEndSpeedLength")).floatValue();
                localBrush.lineTaperFadeLength = jsonObject.getInt("lineTaperFadeLength");
                localBrush.lineTaperStartLength = jsonObject.getInt("lineTaperStartLength");
                // Same mask counting as in parseBrush: it stops at the slot limit or at the first
                // empty string, and a key absent before then throws and drops this entry.
                int maskSize = 0;
                for (; ; ) {
                    if (maskSize >= Brush.MASK_IMAGE_SLOTS.length) {
                        break;
                    }
                    if (jsonObject.getString("maskImageArray" + maskSize) == null || jsonObject.getString("maskImageArray" + maskSize).length() <= 0) {
                        break;
                    } else {
                        maskSize++;
                    }
                }
                localBrush.maskImageArray = new String[maskSize];
                // The counter is reused as the index, so the entries are copied in key order
                // starting from maskImageArray0.
                for (maskSize = 0; maskSize < localBrush.maskImageArray.length; maskSize++) {
                    localBrush.maskImageArray[maskSize] = jsonObject.getString("maskImageArray" + maskSize);
                }
                localBrush.maxSize = BigDecimal.valueOf(jsonObject.getDouble("maxSize")).floatValue();
                localBrush.minSize = BigDecimal.valueOf(jsonObject.getDouble("minSize")).floatValue();
                localBrush.name = jsonObject.getString("name");
                localBrush.preview = jsonObject.getString("preview");
                localBrush.size = BigDecimal.valueOf(jsonObject.getDouble("size")).floatValue();
                localBrush.smudgingPatchAlpha = BigDecimal.valueOf(jsonObject.getDouble("smudgingPatchAlpha")).floatValue();
                localBrush.spacing = BigDecimal.valueOf(jsonObject.getDouble("spacing")).floatValue();
                localBrush.spread = BigDecimal.valueOf(jsonObject.getDouble("spread")).floatValue();
                localBrush.textureDepth = BigDecimal.valueOf(jsonObject.getDouble("textureDepth")).floatValue();
                localBrush.traceMode = jsonObject.getBoolean("traceMode");
                localBrush.useDeviceAngle = jsonObject.getBoolean("useDeviceAngle");
                localBrush.useFirstJitter = jsonObject.getBoolean("useFirstJitter");
                localBrush.useFlowingAngle = jsonObject.getBoolean("useFlowingAngle");
                localBrush.useSmudging = jsonObject.getBoolean("useSmudging");
                localBrush.useSingleLayerStroke = jsonObject.getBoolean("useSingleLayerStroke");
                localBrush.defaultColor = Color.parseColor(jsonObject.getString("defaultColor"));
                localBrush.isAsset = jsonObject.getBoolean("isAsset");
                brushes.add(localBrush);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55.645844F, context.getResources().getDisplayMetrics());
        return brushes;
    }
}
