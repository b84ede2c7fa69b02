/*
 * Pages through ImageData paths in a ViewPager, with one zoomable GestureImageView per page and
 * Glide loading each path. Each new page view has its gesture controller linked to the pager. Each
 * bind first applies the SettingsController's settings and then starts the image load.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

class GesturePagerAdapter extends RecyclePagerAdapter<GesturePagerAdapter.ViewHolder> {

    private final SettingsController settingsController;
    private final ViewPager viewPager;
    private final ArrayList<ImageData> paintings;
    private Context context;

    GesturePagerAdapter(Context context, ViewPager viewPager, ArrayList<ImageData> paintings, SettingsController settingsController) {
        this.context = context;
        this.viewPager = viewPager;
        this.paintings = paintings;
        this.settingsController = settingsController;
    }

    static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder viewHolder) {
        return ((GesturePagerAdapter.ViewHolder) viewHolder).image;
    }

    @Override
    public int getCount() {
        return paintings.size();
    }

    @Override
    public GesturePagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        GesturePagerAdapter.ViewHolder viewHolder = new GesturePagerAdapter.ViewHolder(container);
        // Links the image's gesture controller to the pager, so drags can still change pages while
        // zoom and pan work on the image.
        viewHolder.image.getController().enableScrollInViewPager(viewPager);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GesturePagerAdapter.ViewHolder viewHolder, int position) {
        // Applied on every bind, not only at creation, so a reused page view gets the current
        // settings before its new image loads.
        settingsController.apply(viewHolder.image);
        Glide.with(viewHolder.image).load(paintings
                .get(position).getPath()).into(viewHolder.image);
    }

    class ViewHolder extends RecyclePagerAdapter.ViewHolder {

        final GestureImageView image;

        ViewHolder(ViewGroup container) {
            // The page view is built in code, with the container used only for its context; no
            // layout is inflated.
            super(new GestureImageView(container.getContext()));
            image = (GestureImageView) itemView;
        }

    }

}
