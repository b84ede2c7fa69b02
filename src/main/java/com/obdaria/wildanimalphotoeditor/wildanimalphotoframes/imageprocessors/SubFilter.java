package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.imageprocessors;

import android.graphics.Bitmap;

/**
 * Sub-filter interface definition.
 */

public interface SubFilter {

    /**
     * Process an image.
     *
     * @param o_Source Source image.
     * @return Processed image.
     */
    Bitmap process(Bitmap o_Source);

    /**
     * Get sub-filter tag.
     *
     * @return Sub-filter tag.
     */
    Object getTag();

    /**
     * Set sub-filter tag.
     *
     * @param o_Tag Sub-filter tag.
     */
    void setTag(Object o_Tag);
}
