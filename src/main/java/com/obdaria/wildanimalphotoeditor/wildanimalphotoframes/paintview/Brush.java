package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

import android.net.Uri;

public class Brush {

    public static int[] PRESET_IDS = null;

    static {
        PRESET_IDS = new int[]{30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
    }

    public String[] tipPaths;

    public int tipCount;

    public boolean tipFromAssets = false;

    public float minSize;

    public float size;

    public float maxSize;

    public float alpha;

    public float flow;

    public float hueJitter;

    public int resourceId;

    public final int brushId;

    public int scaleMode;

    public float jitterRadius;

    public boolean followDirection;

    public float spacingFactor;

    public float opacityJitter;

    public boolean bypassGesture;

    public float baseAngle;

    public boolean useBaseAngle;

    public float shadowStrength;

    public boolean useFixedColor;

    public float angleJitter;

    public boolean scaleAlphaWithDrawing = false;

    public String secondaryLabel;

    public int blendMode;

    public boolean hasHighlight;

    public int category;

    public float brightnessJitter;

    public boolean erase;

    public int sampleCount;

    public float shadowAlpha;

    public Uri imageUri;

    public float minOpacity;

    public String label;

    public float minPressureAlpha;

    public float pressureSensitivity;

    public float saturationJitter;

    public int tint;

    public float minPressureSize;

    public Brush(int $brushId) {
        this.brushId = $brushId;
    }

    /**
     * Maps size onto 0..1 between minSize and maxSize: min 10, max 90, size 50 gives 0.5.
     */
    public float getNormalizedSize() {
        return (size - minSize) / (maxSize - minSize);
    }

    public float denormalizeSize(float $0to1) {
        return minSize + (maxSize - minSize) * $0to1;
    }

    /**
     * Clamps the input to 0..1 before mapping it back to pixels. Returns true only if size
     * changed, which lets callers skip rebuilding.
     */
    public boolean setNormalizedSize(float $0to1) {
        if (($0to1 < 0.0f))
            $0to1 = 0.0f;
        else if (($0to1 > 1.0f))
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
        // Expects at least one tip path and shows at most the first two.
        return "Brush " + baseAngle + ", " + angleJitter + ", " + category + ", "
                + label + ", " + erase + ", " + tipPaths.length + ", "
                + ((tipPaths.length == 1) ? tipPaths[0] : (tipPaths[0] + "/" + tipPaths[1]));
    }

}
