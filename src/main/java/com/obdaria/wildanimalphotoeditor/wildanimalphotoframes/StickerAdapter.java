/*
 * Shows a RecyclerView of square thumbnails whose source is fixed by a type code given at
 * construction: type 1 uses the sticker drawables, type 2 the frame drawables, and type 4 the
 * image files listed in the "effect" assets folder. The constructor picks the source once, and the
 * holder, binder and item count all branch on the same stored type. Each thumbnail is one fifth of
 * the screen width on each side. A tap passes the adapter position and the type to the listener,
 * so the caller can index the same array or asset list.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.commons.circle.CircleImageView;
import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.SimpleViewHolder>
{
    public Context context;


    /**
     * Optional callback; taps are ignored while it is null.
     */
    private onItemClick itemClick;
    /**
     * Read by the inner holder as well as the binder, so it must not change once views have been
     * created or rows would mix styles.
     */
    private int type = 1;
    private LayoutInflater mInflater;
    /**
     * Points at one of the static arrays rather than a copy, so writes through it change the
     * shared list.
     */
    public int[] imagedata;
    /**
     * Position i in the list maps to index i here; the ids run lab1 to lab100 and then lab102 to
     * lab125, so the list has 124 entries.
     */
    public static int stickerData[] = {
            R.drawable.lab1, R.drawable.lab2, R.drawable.lab3, R.drawable.lab4, R.drawable.lab5, R.drawable.lab6, R.drawable.lab7, R.drawable.lab8, R.drawable.lab9, R.drawable.lab10, R.drawable.lab11, R.drawable.lab12, R.drawable.lab13, R.drawable.lab14, R.drawable.lab15, R.drawable.lab16, R.drawable.lab17, R.drawable.lab18, R.drawable.lab19, R.drawable.lab20, R.drawable.lab21, R.drawable.lab22, R.drawable.lab23, R.drawable.lab24, R.drawable.lab25, R.drawable.lab26, R.drawable.lab27, R.drawable.lab28, R.drawable.lab29, R.drawable.lab30, R.drawable.lab31, R.drawable.lab32, R.drawable.lab33, R.drawable.lab34, R.drawable.lab35, R.drawable.lab36, R.drawable.lab37, R.drawable.lab38, R.drawable.lab39, R.drawable.lab40, R.drawable.lab41, R.drawable.lab42, R.drawable.lab43, R.drawable.lab44, R.drawable.lab45, R.drawable.lab46, R.drawable.lab47, R.drawable.lab48, R.drawable.lab49, R.drawable.lab50, R.drawable.lab51, R.drawable.lab52, R.drawable.lab53, R.drawable.lab54, R.drawable.lab55, R.drawable.lab56, R.drawable.lab57, R.drawable.lab58, R.drawable.lab59, R.drawable.lab60, R.drawable.lab61, R.drawable.lab62, R.drawable.lab63, R.drawable.lab64, R.drawable.lab65, R.drawable.lab66, R.drawable.lab67, R.drawable.lab68, R.drawable.lab69, R.drawable.lab70, R.drawable.lab71, R.drawable.lab72, R.drawable.lab73, R.drawable.lab74, R.drawable.lab75, R.drawable.lab76, R.drawable.lab77, R.drawable.lab78, R.drawable.lab79, R.drawable.lab80, R.drawable.lab81, R.drawable.lab82, R.drawable.lab83, R.drawable.lab84, R.drawable.lab85, R.drawable.lab86, R.drawable.lab87, R.drawable.lab88, R.drawable.lab89, R.drawable.lab90, R.drawable.lab91, R.drawable.lab92, R.drawable.lab93, R.drawable.lab94, R.drawable.lab95, R.drawable.lab96, R.drawable.lab97, R.drawable.lab98, R.drawable.lab99, R.drawable.lab100, R.drawable.lab102, R.drawable.lab103, R.drawable.lab104, R.drawable.lab105, R.drawable.lab106, R.drawable.lab107, R.drawable.lab108, R.drawable.lab109, R.drawable.lab110, R.drawable.lab111, R.drawable.lab112, R.drawable.lab113, R.drawable.lab114, R.drawable.lab115, R.drawable.lab116, R.drawable.lab117, R.drawable.lab118, R.drawable.lab119, R.drawable.lab120, R.drawable.lab121, R.drawable.lab122, R.drawable.lab123, R.drawable.lab124, R.drawable.lab125};
    /**
     * Fifteen frame ids used when type is 2.
     */
    public static int frameData[] = {
            R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine, R.drawable.ten,
            R.drawable.eleven, R.drawable.twelve, R.drawable.thirteen, R.drawable.fourteen, R.drawable.fifteen};
    /**
     * Starts empty, so if listing the assets fails, type 4 shows zero items instead of failing.
     */
    ArrayList<String> strings = new ArrayList<>();
    public interface onItemClick {
        void onItemClick(int pos, int type);
    }

    public StickerAdapter(Context context, onItemClick listener, int type) {
        this.itemClick = listener;
        this.context = context;
        this.type = type;
        if (type == 1) {
            imagedata = stickerData;
        } else if (type == 2) {
            imagedata = frameData;
        } else if (type == 3) {

        } else if (type == 4) {
            try {
                // The returned names are relative to "effect", which is why the binder adds the
                // folder prefix back when opening a file.
                String[] res = context.getAssets().list("effect");
                strings = new ArrayList<>(Arrays.asList(res));
            } catch (Exception e) {
            }

        }


    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView album_image;

        public SimpleViewHolder(View view) {
            super(view);
            album_image = view.findViewById(R.id.img_sticker);
            // Types 1 and 3 draw circular thumbnails; every other type draws square-cornered ones.
            if (type == 3 || type == 1) {
                album_image.setCircle(true);
            } else {
                album_image.setCircle(false);
            }


            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // For example, a 1080-pixel-wide screen gives 216-pixel squares; integer division
            // drops any remainder.
            album_image.getLayoutParams().width = displayMetrics.widthPixels / 5;
            album_image.getLayoutParams().height = displayMetrics.widthPixels / 5;
        }

    }

    @Override
    public StickerAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_sticker, parent, false);
        StickerAdapter.SimpleViewHolder viewHolder = new StickerAdapter.SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        if (type != 4) {
            // Glide loads the resource id off the main thread and handles the view being recycled.
            Glide.with(context).load(imagedata[position]).into(holder.album_image);
        } else {
            try {
                // Decodes the asset on the calling thread at every bind; if it fails, only the
                // stack trace is printed and the view keeps its previous content.
                InputStream ims = context.getAssets().open("effect/" + strings.get(position));
                Drawable drawable = Drawable.createFromStream(ims, null);
                ims.close();
                // Effect previews get a black backdrop behind any transparent areas.
                holder.album_image.setBackgroundColor(Color.BLACK);
                holder.album_image.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new listener is set on every bind so that the captured position belongs to the row
        // being bound.
        holder.album_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null)
                    itemClick.onItemClick(position, type);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Type 4 counts asset names; other types use the length of the chosen array.
        return type != 4 ? imagedata.length : strings.size();
    }

}
