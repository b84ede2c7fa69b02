/*
 * Shows a list of ImageData entries as thumbnail cells in a RecyclerView. Each path is loaded with
 * Glide, and a cell gets a check mark when its numeric id is in the selection list. The caller
 * replaces the selection through setSelectedIds, which redraws every cell. The list passed to the
 * constructor is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.obdaria.allinonephotoeditor.photoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.ImageData;

import java.util.ArrayList;
import java.util.List;

public class GallaryAlbumImageAdapter extends RecyclerView.Adapter<GallaryAlbumImageAdapter.SimpleViewHolder> {

    private Context context;
    private ArrayList<ImageData> imageData;
    private LayoutInflater mInflater;
    private onItemClickListner onItemClickListner;
    /**
     * Holds image ids parsed from ImageData.getId, not adapter positions. It starts empty and is
     * only ever replaced as a whole.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private boolean islong = false;

    /**
     * Keeps the given list itself, not a copy, so the caller's later edits are seen on the next
     * bind but are not redrawn until another notify.
     */
    public void setSelectedIds(final List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    /**
     * The cast assumes the holder came from this adapter; a holder of another type throws
     * ClassCastException.
     */
    public static ImageView getImageView(RecyclerView.ViewHolder holder) {
        return ((SimpleViewHolder) holder).album_image;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView album_image;
        public ImageView selected;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.album_name);
            album_image = itemView.findViewById(R.id.gallary_image);
            selected = itemView.findViewById(R.id.selected);
            // Each thumbnail is a fixed fraction of the screen: on a 1080x1920 display it is 216
            // px wide and 240 px tall.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            album_image.getLayoutParams().width = displayMetrics.widthPixels / 5;
            album_image.getLayoutParams().height = displayMetrics.heightPixels / 8;
        }

    }

    /**
     * Two overloads: one takes only a position, the other adds a selected flag.
     */
    public interface onItemClickListner {
        void onItemClick(int position);

        void onItemClick(int position, boolean select);
    }

    public GallaryAlbumImageAdapter(Context context, ArrayList<ImageData> images, onItemClickListner onItemClickListner) {
        imageData = images;
        this.context = context;
        this.selectedIds = new ArrayList<>();
        this.onItemClickListner = onItemClickListner;

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_gallry, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // The bucket name is written, but the label is hidden a few lines below, so cells show
        // only the image.
        holder.textView.setText(imageData.get(position).getBucket_name());
        Glide.with(context).load(imageData.get(position).getPath()).into(holder.album_image);

         holder.textView.setVisibility(View.GONE);

        // getId must be a decimal integer string, or binding throws NumberFormatException.
        // Example: id "42" shows the check mark when selectedIds contains 42.
        int id = Integer.parseInt(imageData.get(position).getId());
        if (selectedIds.contains(id)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);

        }
    }


    public int getItemCount() {
        return imageData.size();
    }

    /**
     * Returns the element at that position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public ImageData getItem(int position) {
        return imageData.get(position);
    }

}
