/*
 * Robolectric tests of the category browser. The pager must list eight titles in order, the Ram
 * page's grid must show the ten ram drawables in order, and tapping a thumbnail must start
 * FullImage_Activity with the position and the page key. ramGrid is shared with
 * FullImageActivityTest, which reaches the viewer through the same tap.
 */
package com.example.wappnotech.godwallpaper;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected Ram thumbnails in grid order. Its ten entries set index 9 as the last page that
     * FullImageActivityTest pages to.
     */
    static final Integer[] RAM = {R.drawable.ram_01, R.drawable.ram_02, R.drawable.ram_03, R.drawable.ram_04,
            R.drawable.ram_05, R.drawable.ram_06, R.drawable.ram_07, R.drawable.ram_08, R.drawable.ram_09, R.drawable.ram_10};

    /** Starts the app, turns to the third category (Ram) and returns that page's grid. */
    static GridView ramGrid(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Turning to index 2 and idling lets FragmentPagerAdapter create that page's fragment.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment as "android:switcher:" followed by the pager id,
        // a colon and the item id, so this tag finds the third page.
        return (GridView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView().findViewById(R.id.photoGrid);
    }

    @Test
    public void browsingShowsEightCategoriesAndTheirThumbnailsInOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] names = {"Hanuman", "Krishna", "Ram", "Sai", "Shiv", "Ganesh", "Swaminarayan", "Parsuram"};
        // The title count and the page count must agree, since the pager adapter takes its count
        // from the same array.
        assertEquals(names.length, pager.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], pager.getAdapter().getPageTitle(i));
        }

        GridView grid = ramGrid(activity);
        assertEquals(RAM.length, grid.getAdapter().getCount());
        for (int i = 0; i < RAM.length; i++) {
            // Calls getView directly with no convertView, so every thumbnail is checked whether or
            // not its cell is laid out.
            ImageView thumbnail = (ImageView) grid.getAdapter().getView(i, null, grid);
            // sameAs compares size, config and every pixel against a fresh decode of the expected
            // drawable.
            assertTrue("thumbnail " + i, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap()
                    .sameAs(BitmapFactory.decodeResource(activity.getResources(), RAM[i])));
        }
    }

    @Test
    public void tapOnThumbnailOpensFullImageAtThatPosition() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = ramGrid(activity);
        // Taps the fifth thumbnail, at position 4.
        grid.performItemClick(grid.getChildAt(4), 4, 4);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImage_Activity.class.getName(), started.getComponent().getClassName());
        // MyImageIntent carries the tapped position, and temp carries the page key, "Page3" for
        // the third page because keys count from one.
        assertEquals(4, started.getIntExtra("MyImageIntent", -1));
        assertEquals("Page3", started.getStringExtra("temp"));
    }
}
