/*
 * Shows a grid of gallery images loaded with Glide and marks each one whose numeric id is in the
 * selected list. Taps and long presses go to a listener as a position, plus a flag in selection
 * mode. The first long press switches the adapter into selection mode for the rest of its life;
 * after that, taps report the toggled selection state instead of a plain tap. Marks are redrawn
 * for every item when setSelectedIds hands in an id list.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GallaryAlbumImageAdapter extends RecyclerView.Adapter<GallaryAlbumImageAdapter.SimpleViewHolder> {

    /**
     * Starts false and becomes true on the first long press. Nothing in this class sets it back,
     * so every later tap takes the selection branch.
     */
    private boolean islong = false;
    private LayoutInflater mInflater;
    private ArrayList<ImageData> imageData;
    private Context context;
    /**
     * Holds image ids parsed to Integer, not adapter positions; onBindViewHolder checks membership
     * with contains.
     */
    private List<Integer> selectedIds = new ArrayList<Integer>();
    private onItemClickListner onItemClickListner;

    public GallaryAlbumImageAdapter(Context context, ArrayList<ImageData> images, onItemClickListner onItemClickListner) {
        imageData = images;
        this.context = context;
        selectedIds = new ArrayList<Integer>();
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_gallry, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);

        return viewHolder;
    }

    /**
     * Keeps the given list itself rather than a copy, so changes the caller later makes to it show
     * on the next rebind.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The bucket name is set here but hidden a few lines below, so the label is never visible.
        holder.textView.setText(imageData.get(position).getBucket_name());
        Glide.with(context).load(imageData.get(position).getPath())
                .into(holder.album_image);

        holder.textView.setVisibility(View.GONE);

        // Each ImageData id must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException and binding fails.
        int id = Integer.parseInt(imageData.get(position).getId());

        if (selectedIds.contains(id)) {
            holder.selected.setVisibility(View.VISIBLE);

        } else {
            holder.selected.setVisibility(View.GONE);

        }

        // A tap shows the photo; a long press starts selecting, and from then on a tap selects or
        // unselects it.
        holder.album_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (islong) {
                    // Reports the state after toggling: an id already in the list yields false,
                    // and one not in it yields true.
                    onItemClickListner.onItemClick(position, !selectedIds.contains(id));
                } else {
                    onItemClickListner.onItemClick(position);
                }
            }
        });
        holder.album_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                islong = true;
                // Always reports true, even for an item that is already selected. Returning true
                // consumes the press, so the click listener does not also fire for it.
                onItemClickListner.onItemClick(position, true);
                return true;
            }
        });
    }

    /**
     * Casts without a check, so a holder from another adapter throws ClassCastException.
     */
    public static ImageView getImageView(RecyclerView.ViewHolder holder){
        return ((SimpleViewHolder)holder).album_image;
    }

    @Override
    public int getItemCount() {
        return imageData.size();
    }
    /**
     * The two-argument overload serves selection mode, and the one-argument overload serves a
     * plain tap.
     */
    public interface onItemClickListner {
        void onItemClick(int position, boolean isSelected);

        void onItemClick(int position);
    }

    public ImageData getItem(int position) {
        return imageData.get(position);
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView album_image, selected;

        public SimpleViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.album_name);
            album_image = itemView.findViewById(R.id.gallary_image);
            selected = itemView.findViewById(R.id.selected);


            DisplayMetrics displaymetrics = context.getResources()
                    .getDisplayMetrics();

            album_image.getLayoutParams().width = displaymetrics.widthPixels / 5;
            // Each thumbnail is a fifth of the screen wide and an eighth of it high, e.g. 216 by
            // 240 pixels on a 1080 by 1920 display.
            album_image.getLayoutParams().height = displaymetrics.heightPixels / 8;
        }
    }

}
