/*
 * Feeds a ViewPager with one zoomable GestureImageView per ImageData, recycling page views through
 * the gestures library's RecyclePagerAdapter. On each bind the adapter first applies the current
 * gesture settings from the SettingsController and then loads the image path with Glide. Settings
 * changes therefore reach a page the next time it is bound.
 */
package com.obdaria.allinonephotoeditor.photoframes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.ImageData;

import java.util.ArrayList;

class GesturePagerAdapter extends RecyclePagerAdapter<GesturePagerAdapter.ViewHolder> {

    /**
     * Page i shows paintings.get(i). The list is kept by reference, so its size at each getCount
     * call sets the page count.
     */
    private final ArrayList<ImageData> paintings;
    private final SettingsController settingsController;
    private final ViewPager viewPager;
    private Context context;

    /**
     * viewPager must be the pager this adapter serves, because each new page links its gesture
     * handling to it.
     */
    GesturePagerAdapter(Context context, ViewPager viewPager, ArrayList<ImageData> paintings, SettingsController settingsController) {
        this.context = context;
        this.viewPager = viewPager;
        this.paintings = paintings;
        this.settingsController = settingsController;
    }

    @Override
    public int getCount() {
        return paintings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        ViewHolder holder = new ViewHolder(container);

        // This allows move-and-paged-based navigation between ViewPager's pages
        holder.image.getController().enableScrollInViewPager(viewPager);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This runs on every bind, not only at creation, so a recycled view picks up whatever
        // settings the controller applies now.
        settingsController.apply(holder.image);
        Glide.with(holder.image).load(paintings.get(position).getPath()).into(holder.image);
    }

    /**
     * The cast assumes the holder was created by this adapter.
     */
    static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder holder) {
        return ((ViewHolder) holder).image;
    }


    class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView image;


        ViewHolder(ViewGroup container) {
            // The page view is the GestureImageView itself, with no layout inflated, and image is
            // that same object cast back.
            super(new GestureImageView(container.getContext()));
            image = (GestureImageView) itemView;


        }

    }

}
