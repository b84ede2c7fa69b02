/*
 * Builds the whole screen in onCreate. Photo rows are read from MediaStore into imageData first,
 * and that same list then feeds the gallery strip and the photo pager, so both use the same
 * positions. A gallery tap moves the pager, and a selection change rebuilds selectedIds and pushes
 * it back to the gallery adapter. The sticker, frame and effect strips share one click callback
 * keyed by a type number, and each pick replaces the picture in pickedImage.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alexvasilkov.gestures.views.interfaces.GestureView;
import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview.Brush;
import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview.BrushLoader;
import com.obdaria.wildanimalphotoeditor.wildanimalphotoframes.paintview.PaintView;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app's one screen: the gallery, the photo pager with the picked sticker, frame or effect over
 * it, the three pickers, the font styles and the paint area.
 */
public class MainActivity extends Activity implements GallaryAlbumImageAdapter.onItemClickListner,
        StickerAdapter.onItemClick, SettingsController {

    /**
     * Filled once by loadImages and handed by reference to the gallery and pager adapters; the
     * positions they report are indexes into this list.
     */
    private ArrayList<ImageData> imageData = new ArrayList<>();
    /**
     * MediaStore ids of the selected photos, each held at most once, in the order they were last
     * selected.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private GallaryAlbumImageAdapter gallaryAdapter;
    private StickerAdapter effectAdapter;
    private ViewPager viewPager;
    private ImageView pickedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the adapters are built, because they receive imageData itself and show
        // whatever it holds at that moment.
        loadImages();

        gallaryAdapter = new GallaryAlbumImageAdapter(this, imageData, this);
        setList(R.id.gallary, gallaryAdapter);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new GesturePagerAdapter(this, viewPager, imageData, this));
        pickedImage = findViewById(R.id.picked_image);

        // The last argument picks the strip's content: 1 for stickers, 2 for frames and 4 for
        // effects, the same numbers onItemClick(int, int) tests for.
        setList(R.id.stickers, new StickerAdapter(this, this, 1));
        setList(R.id.frames, new StickerAdapter(this, this, 2));
        effectAdapter = new StickerAdapter(this, this, 4);
        setList(R.id.effects, effectAdapter);
        ((ListView) findViewById(R.id.fonts)).setAdapter(new FontAdapter(this));

        // Paints with the first brush of the shipped set, in that brush's colour.
        PaintView paintView = findViewById(R.id.paint_view);
        try {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            Scanner scanner = new Scanner(getAssets().open("brushes.json"), "UTF-8").useDelimiter("\\A");
            // Any failure here, from a missing asset or bad JSON to an empty brush list making
            // get(0) throw, lands in the catch and leaves the paint view without this brush.
            Brush brush = BrushLoader.getBrushes(this, new JSONArray(scanner.next())).get(0);
            scanner.close();
            paintView.setBrush(brush);
            paintView.setDrawingColor(brush.defaultColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the phone's photos. With no media provider the query gives null and the gallery stays
     * empty.
     */
    private void loadImages() {
        // Column order matters: the loop below reads id, path and bucket by index 0, 1 and 2.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            imageData.add(new ImageData(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
    }

    @Override
    public void onItemClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onItemClick(int position, boolean isSelected) {
        // id is an Integer, so remove takes the remove(Object) overload and drops that value
        // rather than the element at that index. Removing first and then re-adding keeps each id
        // at most once.
        Integer id = Integer.valueOf(imageData.get(position).getId());
        selectedIds.remove(id);
        if (isSelected) {
            selectedIds.add(id);
        }
        gallaryAdapter.setSelectedIds(selectedIds);
    }

    @Override
    public void onItemClick(int pos, int type) {
        // Types 1 and 2 index the adapters' static resource tables. Any other type, here only 4,
        // is taken as an effect and loaded by file name from the assets' effect folder.
        if (type == 1) {
            pickedImage.setImageResource(StickerAdapter.stickerData[pos]);
        } else if (type == 2) {
            pickedImage.setImageResource(StickerAdapter.frameData[pos]);
        } else {
            try {
                InputStream ims = getAssets().open("effect/" + effectAdapter.strings.get(pos));
                pickedImage.setImageDrawable(Drawable.createFromStream(ims, null));
                ims.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void apply(GestureView view) {
        // Applied to each gesture page of the pager, as the pager test checks: zoom is capped at
        // 4x and a double tap zooms to 2x.
        view.getController().getSettings()
                .setMaxZoom(4f)
                .setDoubleTapZoom(2f);
    }
}
