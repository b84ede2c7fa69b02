/*
 * Lists tappable thumbnails in a RecyclerView from a source chosen by the type given to the
 * constructor. Type 1 uses the sticker drawables, type 2 the frame drawables, and type 4 the file
 * names under the asset folder "effect". The same type decides the item count, how each cell is
 * loaded and whether the thumbnail is cropped to a circle. It is also passed back with the tapped
 * position to the onItemClick callback. Cells are square, each side one fifth of the screen width.
 */
package com.obdaria.allinonephotoeditor.photoframes;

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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.SimpleViewHolder> {

    public int[] imagedata;
    /**
     * Set in the constructor and read by the view holders, by binding and by getItemCount. Types 1
     * and 2 read imagedata; type 4 reads strings.
     */
    private int type = 1;//1 sticker//2 frame//4 effect from assets
    /**
     * Asset file names for type 4. The list stays empty for the other types, and also when listing
     * the folder throws, which gives zero items.
     */
    ArrayList<String> strings = new ArrayList<>();
    public Context context;
    private LayoutInflater mInflater;
    private onItemClick itemClick;
    /**
     * Resource ids in display order: in sticker mode, position n shows stickerData[n].
     */
    public static int[] stickerData = {
            R.drawable.lab1,
            R.drawable.lab2,
            R.drawable.lab3,
            R.drawable.lab4,
            R.drawable.lab5,
            R.drawable.lab6,
            R.drawable.lab7,
            R.drawable.lab8,
            R.drawable.lab9,
            R.drawable.lab10,
            R.drawable.lab11,
            R.drawable.lab12,
            R.drawable.lab13,
            R.drawable.lab14,
            R.drawable.lab15,
            R.drawable.lab16,
            R.drawable.lab17,
            R.drawable.lab18,
            R.drawable.lab19,
            R.drawable.lab20,
            R.drawable.lab21,
            R.drawable.lab22,
            R.drawable.lab23,
            R.drawable.lab24,
            R.drawable.lab25,
            R.drawable.lab26,
            R.drawable.lab27,
            R.drawable.lab28,
            R.drawable.lab29,
            R.drawable.lab30,
            R.drawable.lab31,
            R.drawable.lab32,
            R.drawable.lab33,
            R.drawable.lab34,
            R.drawable.lab35,
            R.drawable.lab36,
            R.drawable.lab37,
            R.drawable.lab38,
            R.drawable.lab39,
            R.drawable.lab40,
            R.drawable.lab41,
            R.drawable.lab42,
            R.drawable.lab43,
            R.drawable.lab44,
            R.drawable.lab45,
            R.drawable.lab46,
            R.drawable.lab47,
            R.drawable.lab48,
            R.drawable.lab49,
            R.drawable.lab50,
            R.drawable.lab51,
            R.drawable.lab52,
            R.drawable.lab53,
            R.drawable.lab54,
            R.drawable.lab55,
            R.drawable.lab56,
            R.drawable.lab57,
            R.drawable.lab58,
            R.drawable.lab59,
            R.drawable.lab60,
            R.drawable.lab61,
            R.drawable.lab62,
            R.drawable.lab63,
            R.drawable.lab64,
            R.drawable.lab65,
            R.drawable.lab66,
            R.drawable.lab67,
            R.drawable.lab68,
            R.drawable.lab69,
            R.drawable.lab70,
            R.drawable.lab71,
            R.drawable.lab72,
            R.drawable.lab73,
            R.drawable.lab74,
            R.drawable.lab75,
            R.drawable.lab76,
            R.drawable.lab77,
            R.drawable.lab78,
            R.drawable.lab79,
            R.drawable.lab80,
            R.drawable.lab81,
            R.drawable.lab82,
            R.drawable.lab83,
            R.drawable.lab84,
            R.drawable.lab85,
            R.drawable.lab86,
            R.drawable.lab87,
            R.drawable.lab88,
            R.drawable.lab89,
            R.drawable.lab90,
            R.drawable.lab91,
            R.drawable.lab92,
            R.drawable.lab93,
            R.drawable.lab94,
            R.drawable.lab95,
            R.drawable.lab96,
            R.drawable.lab97,
            R.drawable.lab98,
            R.drawable.lab99,
            R.drawable.lab100,
            R.drawable.lab102,
            R.drawable.lab103,
            R.drawable.lab104,
            R.drawable.lab105,
            R.drawable.lab106,
            R.drawable.lab107,
            R.drawable.lab108,
            R.drawable.lab109,
            R.drawable.lab110,
            R.drawable.lab111,
            R.drawable.lab112,
            R.drawable.lab113,
            R.drawable.lab114,
            R.drawable.lab115,
            R.drawable.lab116,
            R.drawable.lab117,
            R.drawable.lab118,
            R.drawable.lab119,
            R.drawable.lab120,
            R.drawable.lab121,
            R.drawable.lab122,
            R.drawable.lab123,
            R.drawable.lab124,
            R.drawable.lab125
    };
    /**
     * The frame-mode list, which follows the same position-to-index rule as stickerData.
     */
    public static int[] frameData = {
            R.drawable.one,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six,
            R.drawable.seven,
            R.drawable.eight,
            R.drawable.nine,
            R.drawable.ten,
            R.drawable.eleven,
            R.drawable.twelve,
            R.drawable.thirteen,
            R.drawable.fourteen,
            R.drawable.fifteen
    };

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView album_image;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            album_image = itemView.findViewById(R.id.img_sticker);
            // Types 1 and 3 get a circular crop, while the others show the full rectangle. The
            // holder reads the adapter's type, which the constructor sets before any view can be
            // created.
            if (type == 3 || type == 1) {
                album_image.setCircle(true);
            } else {
                album_image.setCircle(false);
            }
            // Width is used for both sides to keep the cell square: a screen 1080 px wide gives
            // 216x216 cells.
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            album_image.getLayoutParams().width = displayMetrics.widthPixels / 5;
            album_image.getLayoutParams().height = displayMetrics.widthPixels / 5;
        }

    }

    /**
     * The type argument is the adapter's mode, which lets a listener tell which source the
     * position indexes.
     */
    public interface onItemClick {
        public void onItemClick(int pos, int type);
    }

    public StickerAdapter(Context context, onItemClick itemClick, int type) {
        this.itemClick = itemClick;
        this.context = context;
        this.type = type;
        // Chooses the data source once. Types 1 and 2 point imagedata at a shared static array,
        // while type 4 fills strings from assets.
        if (type == 1) {
            imagedata = stickerData;
        } else if (type == 2) {
            imagedata = frameData;
        } else if (type == 4) {
            try {
                // Lists only the entries directly under "effect"; binding later opens each one as
                // "effect/" plus its name. A failed listing is swallowed and leaves the list
                // empty.
                String[] f = context.getAssets().list("effect");
                strings = new ArrayList<>(Arrays.asList(f));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_sticker, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // Drawable modes hand the resource id to Glide, which loads it asynchronously. Effect mode
        // decodes the asset right away on the binding thread.
        if (type != 4) {
            Glide.with(context).load(imagedata[position]).into(holder.album_image);
        } else {
            try {
                // The stream is closed once the drawable has been created. A failed open or decode
                // is printed, and the cell is left as it was.
                InputStream ims = context.getAssets().open("effect/" + strings.get(position));
                Drawable d = Drawable.createFromStream(ims, null);
                ims.close();
                // The black background shows through any transparent parts of the effect image.
                holder.album_image.setBackgroundColor(Color.BLACK);
                holder.album_image.setImageDrawable(d);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        // A new listener is set on every bind, replacing the one from the view's earlier position,
        // and it captures the position given at bind time.
        holder.album_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when no callback was supplied.
                if (itemClick != null)
                    itemClick.onItemClick(position, type);
            }
        });
    }


    /**
     * Drawable modes take the count from the array length, and effect mode takes it from the size
     * of the asset name list.
     */
    public int getItemCount() {
        if (type != 4)
            return imagedata.length;
        else return strings.size();
    }

}
