/*
 * Checks two list adapters by rendering their rows. LazyAdapter_hd gets three one-colour PNG files
 * written to disk but only two titles. Each row must show the image at its index and the title at
 * the same index, with an empty title once the titles run out. ListAdapterCustom_hd likewise gets
 * two names and one size, and its rows prefix the name with MP4 and the size with Size. Native
 * graphics mode makes the bitmaps really get encoded and decoded, so their pixels can be read
 * back.
 */
package com.calberia;

import static com.calberia.HdTesting.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Writes an 8x8 PNG filled with one colour and returns its path, so a row's centre pixel can
     * later be compared with that colour.
     */
    private static String picture(File folder, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void lazyAdapterBindsEachUrlsImageAndTheTitleAtTheSameIndex() throws Exception {
        File folder = HdTesting.downloadFolder();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) urls.add(picture(folder, i + ".png", colors[i]));
        ListView list = new ListView(activity);
        activity.setContentView(list);
        // The titles list is deliberately shorter than the urls list: three rows, two titles.
        list.setAdapter(new LazyAdapter_hd(activity, urls, new ArrayList<>(Arrays.asList("Red", "Green"))));
        HdTesting.settle();

        // The row count follows the urls list, not the titles list.
        assertEquals(3, list.getChildCount());
        String[] titles = {"Red", "Green", ""};
        for (int i = 0; i < colors.length; i++) {
            assertEquals(titles[i], texts(list.getChildAt(i)).get(0));
            ImageView image = (ImageView) list.getChildAt(i).findViewById(R.id.yt_preview);
            // Reads the centre of the one-colour image. A matching colour proves that row i was
            // bound to url i.
            assertEquals(colors[i], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 4));
        }
    }

    @Test
    public void listAdapterCustomShowsNameAndSizeRows() {
        ListAdapterCustom_hd adapter = new ListAdapterCustom_hd(activity,
                new ArrayList<>(Arrays.asList("clip", "talk")), new ArrayList<>(Arrays.asList("2 MB")));
        assertEquals(Arrays.asList("MP4 clip", "Size 2 MB"), texts(adapter.getView(0, null, null)));
        // Row 1 has no size entry, so only the prefix remains.
        assertEquals(Arrays.asList("MP4 talk", "Size "), texts(adapter.getView(1, null, null)));
    }
}
