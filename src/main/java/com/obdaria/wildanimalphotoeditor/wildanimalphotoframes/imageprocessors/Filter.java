/*
 * Chains sub-filters: processFilter gives the input to the first one added, passes each result to
 * the next, and returns the last result.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of sub-filters. A bitmap is run through them in the order they were added, each
 * one getting the previous one's result.
 */
public class Filter {

    private List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap inputImage) {
        // With no sub-filters, the very same bitmap object comes back.
        Bitmap outputImage = inputImage;
        for (SubFilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
