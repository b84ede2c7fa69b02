/*
 * Ten int constants, 30 through 39, one per numbered mask image entry; each value is 30 plus the
 * digit ending its name, so Brush_maskImageArray4 is 34. Java copies such compile-time constants
 * into every class that reads them, so a changed value takes effect there only after those classes
 * are recompiled.
 */
package com.obdaria.allinonephotoeditor.photoframes.paintview;

public final class BrushStyleableIndices {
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
