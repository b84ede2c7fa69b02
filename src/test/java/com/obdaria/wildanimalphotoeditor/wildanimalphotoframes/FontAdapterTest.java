/*
 * Checks that FontAdapter's list shows all nine font previews, each decoded from the resource id
 * at the same index of fontstyle, and that getItem returns those ids.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontAdapterTest {

    @Test
    public void listShowsEveryFontPreview() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        FontAdapter adapter = new FontAdapter(activity);
        listView.setAdapter(adapter);
        activity.setContentView(listView);
        // A ListView makes child views only during layout, so it is measured and laid out at 1080
        // by 1920, tall enough for all nine rows to be built.
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 1920);

        assertEquals(9, listView.getChildCount());
        for (int i = 0; i < 9; i++) {
            ImageView image = (ImageView) listView.getChildAt(i).findViewById(R.id.image);
            assertEquals(adapter.fontstyle[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // getItem returns the drawable id itself, here sofia at position 7.
        assertEquals(R.drawable.sofia, adapter.getItem(7));
    }
}
