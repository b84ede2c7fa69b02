/*
 * A single callback that configures a gesture-enabled view; GesturePagerAdapter calls it on each
 * page bind.
 */
package com.obdaria.allinonephotoeditor.photoframes;

import com.alexvasilkov.gestures.views.interfaces.GestureView;

public interface SettingsController {
    void apply(GestureView view);
}
