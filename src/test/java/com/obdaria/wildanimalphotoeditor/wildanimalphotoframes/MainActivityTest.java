/*
 * Runs MainActivity under Robolectric with native graphics, so bitmaps hold real pixels. Photos
 * stands in for MediaStore and is registered before the activity starts, because onCreate queries
 * it only once; tests that skip it see an empty gallery. Glide loads and list rebinding land on
 * the main looper, so settle alternates real sleeps with looper idling until the images appear.
 * Pictures are compared by their top-left pixel, which matches across separately decoded copies of
 * the same image.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alexvasilkov.gestures.views.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** Stands in for the phone's photos: two image files with MediaStore ids 7 and 9. */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; startWithPhotos fills
         * it before registering the provider.
         */
        static String[] paths = new String[2];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Built on the requested projection, so the columns come back in the order
            // MainActivity asks for: id, path, bucket.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", paths[0], "Camera"});
            cursor.addRow(new Object[]{"9", paths[1], "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static MainActivity startWithPhotos() throws Exception {
        // Writes a solid red and a solid blue 40 by 40 PNG to the cache folder, so the two photos
        // decode to clearly different pixels.
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Photos.paths[i] = file.getPath();
        }
        // Registered under MediaStore.AUTHORITY before the activity is built, since loadImages
        // runs inside onCreate.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper, where Glide's loads land and the lists rebind, for a while. */
    private static void settle() throws InterruptedException {
        // Ten rounds, each a 20 ms real sleep that lets background decoding threads progress, then
        // 20 ms of main-looper time: about 200 ms of each in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static ImageView item(MainActivity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Gallery rows hold their picture in gallary_image, and sticker, frame and effect rows
        // hold theirs in img_sticker. The view holder is null if that position has not been laid
        // out.
        return (ImageView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(listId == R.id.gallary ? R.id.gallary_image : R.id.img_sticker);
    }

    private static int count(MainActivity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static int shownColor(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void startsWithEveryListAndNoPhotos() {
        // No provider is registered, so the gallery and the pager stay empty, while the resource-
        // and asset-backed lists have their fixed sizes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(0, count(activity, R.id.gallary));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(124, count(activity, R.id.stickers));
        assertEquals(15, count(activity, R.id.frames));
        assertEquals(3, count(activity, R.id.effects));
        assertEquals(9, ((ListView) activity.findViewById(R.id.fonts)).getAdapter().getCount());
    }

    @Test
    public void galleryShowsPhotosAndTapsShowOrSelectThem() throws Exception {
        MainActivity activity = startWithPhotos();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Waits up to 100 settle rounds for the second photo to be decoded into its gallery cell.
        for (int i = 0; i < 100 && item(activity, R.id.gallary, 1).getDrawable() == null; i++) {
            settle();
        }
        assertEquals(2, count(activity, R.id.gallary));
        assertTrue(item(activity, R.id.gallary, 1).getDrawable() != null);

        // A plain tap on position 1 moves the pager to the second photo.
        item(activity, R.id.gallary, 1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // A long press selects photo 0 and shows its mark, but leaves the pager on photo 1.
        item(activity, R.id.gallary, 0).performLongClick();
        settle();
        View mark = ((RecyclerView) activity.findViewById(R.id.gallary))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(1, pager.getCurrentItem());

        // A plain tap on the selected photo clears its selection mark.
        item(activity, R.id.gallary, 0).performClick();
        settle();
        mark = ((RecyclerView) activity.findViewById(R.id.gallary))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selected);
        assertEquals(View.GONE, mark.getVisibility());
    }

    @Test
    public void pagerPagesCarryTheZoomSettings() throws Exception {
        // Pages are built when the pager first lays out during setup, so at least one
        // GestureImageView child exists to check.
        ViewPager pager = (ViewPager) startWithPhotos().findViewById(R.id.pager);

        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GestureImageView page = (GestureImageView) pager.getChildAt(i);
            // Each page carries the limits MainActivity.apply sets: maximum zoom 4 and double-tap
            // zoom 2.
            assertEquals(4f, page.getController().getSettings().getMaxZoom(), 0f);
            assertEquals(2f, page.getController().getSettings().getDoubleTapZoom(), 0f);
        }
    }

    @Test
    public void pickedStickerFrameAndEffectShowOverThePhoto() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView picked = (ImageView) activity.findViewById(R.id.picked_image);
        Resources res = activity.getResources();

        // Sticker 2 should show lab3 and frame 1 should show two. Each is compared with a fresh
        // decode of that resource by its corner pixel.
        item(activity, R.id.stickers, 2).performClick();
        assertEquals(BitmapFactory.decodeResource(res, R.drawable.lab3).getPixel(0, 0), shownColor(picked));

        item(activity, R.id.frames, 1).performClick();
        assertEquals(BitmapFactory.decodeResource(res, R.drawable.two).getPixel(0, 0), shownColor(picked));

        // Effect 1 should load effect2.png from the assets' effect folder.
        item(activity, R.id.effects, 1).performClick();
        Bitmap effect = BitmapFactory.decodeStream(activity.getAssets().open("effect/effect2.png"));
        assertEquals(effect.getPixel(0, 0), shownColor(picked));
    }

    @Test
    public void effectListIsEmptyWithNoEffectImages() {
        // Swaps in the system AssetManager, which holds none of the app's effect images, so a type
        // 4 StickerAdapter finds nothing to list. The null listener is never called, because
        // nothing is clicked.
        ContextWrapper noEffects = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertEquals(0, new StickerAdapter(noEffects, null, 4).getItemCount());
    }
}
