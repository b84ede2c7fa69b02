/*
 * Ten int constants, Brush_maskImageArray0 through Brush_maskImageArray9. Their values are 30
 * through 39, in step with each name's numeric suffix.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview;

public final class BrushStyleableIndices {
    /**
     * The values are consecutive, so Brush_maskImageArray0 + n gives the constant for suffix n.
     * For example, 30 + 7 = 37, which is Brush_maskImageArray7.
     */
    public static final int Brush_maskImageArray0 = 30;
    public static final int Brush_maskImageArray1 = 31;
    public static final int Brush_maskImageArray2 = 32;
    public static final int Brush_maskImageArray3 = 33;
    public static final int Brush_maskImageArray4 = 34;
    public static final int Brush_maskImageArray5 = 35;
    public static final int Brush_maskImageArray6 = 36;
    public static final int Brush_maskImageArray7 = 37;
    public static final int Brush_maskImageArray8 = 38;
    public static final int Brush_maskImageArray9 = 39;
}
