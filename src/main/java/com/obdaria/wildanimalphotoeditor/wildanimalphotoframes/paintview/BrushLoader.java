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

/**
 * Builds Brush objects from JSON entries. The list from parseBrushes is kept in a static field for
 * the life of the process.
 */
public class BrushLoader {
    private static List<Brush> cachedBrushes;

    /**
     * Every key is required. A missing or mistyped key, or a defaultColor that Color.parseColor
     * rejects, logs the exception and returns null rather than a partly filled brush.
     */
    public static Brush parseBrush(JSONObject faces) {
        try {
            // The id is random in 0..98, so two brushes from this method can share an id. This
            // differs from the sequential ids given by parseBrushes.
            Brush brush = new Brush(new Random().nextInt(99));
            brush.angle = BigDecimal.valueOf(faces.getDouble("angle")).floatValue();
            brush.angleJitter = BigDecimal.valueOf(faces.getDouble("angleJitter")).floatValue();
            brush.autoStrokeCount = faces.getInt("autoStrokeCount");
            brush.autoStrokeDistribution = BigDecimal.valueOf(faces.getDouble("autoStrokeDistribution")).floatValue();
            brush.autoStrokeJointPitch = BigDecimal.valueOf(faces.getDouble("autoStrokeJointPitch")).floatValue();
            brush.autoStrokeLength = faces.getInt("autoStrokeLength");
            brush.autoStrokeStraight = BigDecimal.valueOf(faces.getDouble("autoStrokeStraight")).floatValue();
            brush.colorPatchAlpha = BigDecimal.valueOf(faces.getDouble("colorPatchAlpha")).floatValue();
            brush.coloringType = faces.getInt("coloringType");
            brush.icon = Uri.parse(faces.getString("icon"));
            brush.isEraser = faces.getBoolean("isEraser");
            brush.jitterBrightness = BigDecimal.valueOf(faces.getDouble("jitterBrightness")).floatValue();
            brush.jitterHue = BigDecimal.valueOf(faces.getDouble("jitterHue")).floatValue();
            brush.jitterSaturation = BigDecimal.valueOf(faces.getDouble("jitterSaturation")).floatValue();
            brush.lineEndAlphaScale = BigDecimal.valueOf(faces.getDouble("lineEndAlphaScale")).floatValue();
            brush.lineEndFadeLength = faces.getInt("lineEndFadeLength");
            brush.lineEndSizeScale = BigDecimal.valueOf(faces.getDouble("lineEndSizeScale")).floatValue();
            brush.lineEndSpeedLength = BigDecimal.valueOf(faces.getDouble("lineEndSpeedLength")).floatValue();
            brush.lineTaperFadeLength = faces.getInt("lineTaperFadeLength");
            brush.lineTaperStartLength = faces.getInt("lineTaperStartLength");
            int maskSize = 0;
            // Mask names come from the keys maskImageArray0, maskImageArray1 and so on. Counting
            // stops at the first empty value or after MASK_IMAGE_SLOTS.length keys. A key that is
            // missing before either stop throws, which fails the whole brush. For example, values
            // "a", "b", "" give two masks.
            while (maskSize < Brush.MASK_IMAGE_SLOTS.length) {
                if (faces.getString("maskImageArray" + maskSize) == null || faces.getString("maskImageArray" + maskSize).length() <= 0) {
                    break;
                } else {
                    maskSize++;
                }
            }
            // The second pass copies only the names that were counted, in key order.
            brush.maskImageArray = new String[maskSize];
            for (int i = 0; i < brush.maskImageArray.length; i++) {
                brush.maskImageArray[i] = faces.getString("maskImageArray" + i);
            }
            brush.maxSize = BigDecimal.valueOf(faces.getDouble("maxSize")).floatValue();
            brush.minSize = BigDecimal.valueOf(faces.getDouble("minSize")).floatValue();
            brush.name = faces.getString("name");
            brush.preview = faces.getString("preview");
            brush.size = BigDecimal.valueOf(faces.getDouble("size")).floatValue();
            brush.smudgingPatchAlpha = BigDecimal.valueOf(faces.getDouble("smudgingPatchAlpha")).floatValue();
            brush.spacing = BigDecimal.valueOf(faces.getDouble("spacing")).floatValue();
            brush.spread = BigDecimal.valueOf(faces.getDouble("spread")).floatValue();
            brush.textureDepth = BigDecimal.valueOf(faces.getDouble("textureDepth")).floatValue();
            brush.traceMode = faces.getBoolean("traceMode");
            brush.useDeviceAngle = faces.getBoolean("useDeviceAngle");
            brush.useFirstJitter = faces.getBoolean("useFirstJitter");
            brush.useFlowingAngle = faces.getBoolean("useFlowingAngle");
            brush.useSmudging = faces.getBoolean("useSmudging");
            brush.useSingleLayerStroke = faces.getBoolean("useSingleLayerStroke");
            brush.defaultColor = Color.parseColor(faces.getString("defaultColor"));
            brush.isAsset = faces.getBoolean("isAsset");
            return brush;
        } catch (Exception localException) {
            localException.printStackTrace();
            return null;
        }
    }

    /**
     * The array is read only on the first call. Later calls return the cached list even if they
     * pass a different array. An empty result is cached as well and is never rebuilt.
     */
    public static List<Brush> getBrushes(Context context, JSONArray jSonArray) {
        if (cachedBrushes == null) {
            loadBrushes(context,jSonArray);
        }
        return cachedBrushes;
    }

    private static void loadBrushes(Context context,JSONArray jSonArray) {
        if (cachedBrushes == null) {
            cachedBrushes = parseBrushes(context,jSonArray);
        }
    }

    /**
     * Entries that fail to parse are logged and skipped. They do not stop the rest of the array.
     */
    private static List<Brush> parseBrushes(Context context,JSONArray jSonArray) {
        List<Brush> brushes = new ArrayList<>();
        for (int ds = 0; ds < jSonArray.length(); ds++) {
            Brush localBrush;
            try {
                JSONObject faces = jSonArray.getJSONObject(ds);
                // The id is the number of brushes already added, so ids run 0, 1, 2... with no
                // gaps. For example, if entries 0 and 2 are valid and entry 1 is bad, the valid
                // ones get ids 0 and 1.
                localBrush = new Brush(brushes.size());
                localBrush.angle = BigDecimal.valueOf(faces.getDouble("angle")).floatValue();
                localBrush.angleJitter = BigDecimal.valueOf(faces.getDouble("angleJitter")).floatValue();
                localBrush.autoStrokeCount = faces.getInt("autoStrokeCount");
                localBrush.autoStrokeDistribution = BigDecimal.valueOf(faces.getDouble("autoStrokeDistribution")).floatValue();
                localBrush.autoStrokeJointPitch = BigDecimal.valueOf(faces.getDouble("autoStrokeJointPitch")).floatValue();
                localBrush.autoStrokeLength = faces.getInt("autoStrokeLength");
                localBrush.autoStrokeStraight = BigDecimal.valueOf(faces.getDouble("autoStrokeStraight")).floatValue();
                localBrush.colorPatchAlpha = BigDecimal.valueOf(faces.getDouble("colorPatchAlpha")).floatValue();
                localBrush.coloringType = faces.getInt("coloringType");
                localBrush.icon = Uri.parse(faces.getString("icon"));
                localBrush.isEraser = faces.getBoolean("isEraser");
                localBrush.jitterBrightness = BigDecimal.valueOf(faces.getDouble("jitterBrightness")).floatValue();
                localBrush.jitterHue = BigDecimal.valueOf(faces.getDouble("jitterHue")).floatValue();
                localBrush.jitterSaturation = BigDecimal.valueOf(faces.getDouble("jitterSaturation")).floatValue();
                localBrush.lineEndAlphaScale = BigDecimal.valueOf(faces.getDouble("lineEndAlphaScale")).floatValue();
                localBrush.lineEndFadeLength = faces.getInt("lineEndFadeLength");
                localBrush.lineEndSizeScale = BigDecimal.valueOf(faces.getDouble("lineEndSizeScale")).floatValue();
                localBrush.lineEndSpeedLength = BigDecimal.valueOf(faces.getDouble("lineEndSpeedLength")).floatValue();
                localBrush.lineTaperFadeLength = faces.getInt("lineTaperFadeLength");
                localBrush.lineTaperStartLength = faces.getInt("lineTaperStartLength");
                // Same mask rule as in parseBrush: stop at the first empty name or at
                // MASK_IMAGE_SLOTS.length.
                int maskSize = 0;
                for (; ; ) {
                    if (maskSize >= Brush.MASK_IMAGE_SLOTS.length) {
                        break;
                    }
                    if (faces.getString("maskImageArray" + maskSize) == null || faces.getString("maskImageArray" + maskSize).length() <= 0) {
                        break;
                    } else {
                        maskSize++;
                    }
                }
                localBrush.maskImageArray = new String[maskSize];
                for (maskSize = 0; maskSize < localBrush.maskImageArray.length; maskSize++) {
                    localBrush.maskImageArray[maskSize] = faces.getString("maskImageArray" + maskSize);
                }
                localBrush.maxSize = BigDecimal.valueOf(faces.getDouble("maxSize")).floatValue();
                localBrush.minSize = BigDecimal.valueOf(faces.getDouble("minSize")).floatValue();
                localBrush.name = faces.getString("name");
                localBrush.preview = faces.getString("preview");
                localBrush.size = BigDecimal.valueOf(faces.getDouble("size")).floatValue();
                localBrush.smudgingPatchAlpha = BigDecimal.valueOf(faces.getDouble("smudgingPatchAlpha")).floatValue();
                localBrush.spacing = BigDecimal.valueOf(faces.getDouble("spacing")).floatValue();
                localBrush.spread = BigDecimal.valueOf(faces.getDouble("spread")).floatValue();
                localBrush.textureDepth = BigDecimal.valueOf(faces.getDouble("textureDepth")).floatValue();
                localBrush.traceMode = faces.getBoolean("traceMode");
                localBrush.useDeviceAngle = faces.getBoolean("useDeviceAngle");
                localBrush.useFirstJitter = faces.getBoolean("useFirstJitter");
                localBrush.useFlowingAngle = faces.getBoolean("useFlowingAngle");
                localBrush.useSmudging = faces.getBoolean("useSmudging");
                localBrush.useSingleLayerStroke = faces.getBoolean("useSingleLayerStroke");
                localBrush.defaultColor = Color.parseColor(faces.getString("defaultColor"));
                localBrush.isAsset = faces.getBoolean("isAsset");
                brushes.add(localBrush);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55.645844F, context.getResources().getDisplayMetrics());
        return brushes;
    }
}
