/*
 * Holds the settings for one paint brush: size limits, dab spacing, color jitter, line-end
 * tapering, smudging and texture depth, and the names of its tip mask images. Size can also be
 * read and set as a fraction of the range from minSize to maxSize.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import android.net.Uri;

public class Brush {

    public static int[] MASK_IMAGE_SLOTS = new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39};

    public String[] maskImageArray;

    public int autoStrokeLength;

    public boolean isAsset = false;

    public float minSize;

    public float size;

    public float maxSize;

    public float colorPatchAlpha;

    public float autoStrokeDistribution;

    public float jitterHue;

    public int lineEndFadeLength;

    /**
     * Fixed once by the constructor and never reassigned.
     */
    public final int brushId;

    public int lineTaperFadeLength;

    public float spread;

    public boolean useFlowingAngle;

    public float spacing;

    public float autoStrokeJointPitch;

    public boolean traceMode;

    public float angle;

    public boolean useDeviceAngle;

    public float textureDepth;

    public boolean useFirstJitter;

    public float angleJitter;

    public boolean useSingleLayerStroke = false;

    public String preview;

    public int coloringType;

    public boolean useSmudging;

    public int lineTaperStartLength;

    public float jitterBrightness;

    public boolean isEraser;

    public int autoStrokeCount;

    public float smudgingPatchAlpha;

    public Uri icon;

    public float autoStrokeStraight;

    public String name;

    public float lineEndAlphaScale;

    public float lineEndSpeedLength;

    public float jitterSaturation;

    public int defaultColor;

    public float lineEndSizeScale;

    public Brush(int $brushId) {
        this.brushId = $brushId;
    }

    /**
     * Maps size into the 0 to 1 range: minSize 10, maxSize 50 and size 30 give 20 / 40 = 0.5. If
     * minSize equals maxSize, the float division by zero yields NaN or infinity.
     */
    public float getNormalizedSize() {
        return (size - minSize) / (maxSize - minSize);
    }

    /**
     * The inverse of getNormalizedSize: with limits 10 and 50, an input of 0.5 gives 10 + 40 * 0.5
     * = 30.
     */
    public float denormalizeSize(float $0to1) {
        return minSize + (maxSize - minSize) * $0to1;
    }

    /**
     * Clamps the input to 0..1, converts it to a pixel size and compares it with exact float
     * equality. Returns true only when size actually changed, which PaintView.setDrawingScaledSize
     * uses to decide whether to rebuild the brush bitmaps.
     */
    public boolean setNormalizedSize(float $0to1) {
        if ($0to1 < 0.0f)
            $0to1 = 0.0f;
        else if ($0to1 > 1.0f)
            $0to1 = 1.0f;

        $0to1 = denormalizeSize($0to1);

        boolean $adjusted;

        if (size == $0to1) {
            $adjusted = false;
        } else {
            size = $0to1;
            $adjusted = true;
        }
        return $adjusted;
    }

    @Override
    public String toString() {
        // Expects maskImageArray to be non-null with at least one entry. With two or more entries,
        // only the first two names are printed.
        return "Brush " + angle + ", " + angleJitter + ", " + lineTaperStartLength + ", "
                + name + ", " + isEraser + ", " + maskImageArray.length + ", "
                + ((maskImageArray.length == 1) ? maskImageArray[0] : (maskImageArray[0] + "/" + maskImageArray[1]));
    }

}
