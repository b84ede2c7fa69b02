/*
 * One-method contract for configuring a gesture view; GesturePagerAdapter calls apply on every
 * page bind.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import com.alexvasilkov.gestures.views.interfaces.GestureView;

public interface SettingsController {

    void apply(GestureView view);

}
