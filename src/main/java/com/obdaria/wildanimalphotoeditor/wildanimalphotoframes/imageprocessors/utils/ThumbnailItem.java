/*
 * Holds one filter preview entry: a display name, its thumbnail bitmap, and the filter applied to
 * produce it.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.imageprocessors.utils;

import android.graphics.Bitmap;

import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.imageprocessors.Filter;

public class ThumbnailItem {

    public String filterName;
    public Bitmap image = null;
    public Filter filter = new Filter();
}
