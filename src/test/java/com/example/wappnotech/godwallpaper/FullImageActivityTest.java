/*
 * Robolectric tests of the full-screen image viewer, which each reach it the way a user would.
 * open builds MainActivity, taps a thumbnail on the Ram page and starts FullImage_Activity from
 * the intent that the tap produced. The tests then drive the activity's fields viewPager, prev,
 * next, menu and mInterstitialAd, and call idle after each action so that posted work and dialogs
 * settle before any assertion. Shadows declared here replace WallpaperManager.setBitmap and
 * MediaStore insertImage to force the failure paths. The wallpaper and share checks compare pixels
 * against the fourth Ram drawable, decoded directly.
 */
package com.example.wappnotech.godwallpaper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

    /** Taps thumbnail {@code position} on MainActivity's Ram page and starts the activity that the tap asks for. */
    static ActivityController<FullImage_Activity> open(int position) {
        // setup() runs create, start and resume, so the pager and its fragments exist before
        // ramGrid turns the page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = MainActivityTest.ramGrid(main);
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Robolectric only records a started activity and does not launch it, so the recorded
        // intent is built into a real activity below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<FullImage_Activity> controller = Robolectric.buildActivity(FullImage_Activity.class, intent).setup();
        // Drains whatever the new activity posted during setup, so callers see a settled state.
        idle();
        return controller;
    }

    static void idle() {
        // Runs every task that is due on the main looper. Robolectric's paused looper does not run
        // posted work on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu with the button and picks item {@code index} of the real context menu. */
    static void pick(FullImage_Activity activity, int index) {
        activity.menu.performClick();
        idle();
        // Takes the most recent dialog, so the menu click must have shown an AlertDialog with a
        // list. Index 0 is "Set as Wallpaper" and index 1 is "Share".
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(index);
        idle();
    }

    /** The colour of the fourth Ram image, the one that open(3) shows. */
    static int shownColour(FullImage_Activity activity) {
        // The top-left pixel stands for the whole image, and it is compared with centre pixels
        // elsewhere, which treats the image as one flat colour.
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.ram_04).getPixel(0, 0);
    }

    /**
     * Returns true if the view or any descendant is a TextView. A Button extends TextView, so
     * buttons count too.
     */
    static boolean hasText(View view) {
        if (view instanceof TextView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pagingOpensAtTappedImageAndHidesButtonsAtTheEnds() {
        FullImage_Activity activity = open(0).get();
        assertEquals(0, activity.viewPager.getCurrentItem());
        // At index 0 there is nothing before the first image, so prev must be hidden.
        assertEquals(View.GONE, activity.prev.getVisibility());
        // Nine taps from index 0 reach index 9, the last of the ten Ram images. prev must show
        // after the first tap.
        for (int i = 1; i <= 9; i++) {
            activity.next.performClick();
            idle();
            assertEquals(i, activity.viewPager.getCurrentItem());
            assertEquals(View.VISIBLE, activity.prev.getVisibility());
        }
        assertEquals(View.GONE, activity.next.getVisibility());
        activity.prev.performClick();
        idle();
        // One step back from 9 lands on 8, and next must show again.
        assertEquals(8, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.next.getVisibility());
    }

    @Test
    public void bannerLoadsWithoutErrorMessage() {
        AdView banner = (AdView) open(3).get().findViewById(R.id.adView_home);
        assertTrue(banner.isLoading());
        // The banner must contain no text view at all, so no error label was rendered inside it.
        assertFalse(hasText(banner));
    }

    @Test
    public void everyStartLoadsNewInterstitial() {
        ActivityController<FullImage_Activity> controller = open(3);
        InterstitialAd first = controller.get().mInterstitialAd;
        assertEquals(controller.get().getString(R.string.fullscreen_id), first.getAdUnitId());
        assertTrue(first.isLoading());
        // pause, stop and restart drive the activity through onRestart and onStart again. It must
        // then hold a different InterstitialAd object that is loading, not the first one reloaded.
        controller.pause().stop().restart();
        assertNotSame(first, controller.get().mInterstitialAd);
        assertTrue(controller.get().mInterstitialAd.isLoading());
    }

    @Test
    public void menuAsksForStorageOnceThenWarnsAndOffersTheActions() {
        FullImage_Activity activity = open(3).get();
        activity.menu.performClick();
        idle();
        // Keeps the first request object so that the second click can be checked for identity.
        Object request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog still opens with exactly two actions in this fixed order. pick relies on
        // those indexes.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Set as Wallpaper", items.getAdapter().getItem(0).toString());
        assertEquals("Share", items.getAdapter().getItem(1).toString());

        // With the rationale flag set, the second click must show the warning toast and must not
        // ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.menu.performClick();
        idle();
        assertEquals("Storage Permissions not allowed, app might not work!", ShadowToast.getTextOfLatestToast());
        // assertSame shows that no new permission request was recorded on the second click.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void setAsWallpaperSetsShownImageFittedToScreen() {
        FullImage_Activity activity = open(3).get();
        pick(activity, 0);
        assertEquals("WallPaper set Successfull!!", ShadowToast.getTextOfLatestToast());
        // Reads the bitmap the shadow stored for the system (home screen) wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // 320 by 470 is Robolectric's default screen at mdpi, so the wallpaper is sized to the
        // screen.
        assertEquals(320, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
        // The centre (160, 235) shows the image while a pixel two rows from the top is black. So
        // the image was fitted with bars above and below instead of being stretched.
        assertEquals(shownColour(activity), wallpaper.getPixel(160, 235));
        assertEquals(Color.BLACK, wallpaper.getPixel(160, 2));
    }

    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager {
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) throws IOException {
            throw new IOException("refused");
        }
    }

    @Test
    @Config(shadows = RefusingWallpaperManager.class)
    public void setAsWallpaperReportsFailure() {
        // The activity must catch the IOException and show the failure toast instead of crashing.
        pick(open(3).get(), 0);
        assertEquals("Setting WallPaper Failed!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesShownImageAndOffersChooser() {
        FullImage_Activity activity = open(3).get();
        // The URI the first stored image is expected to get. Registering a stream for it captures
        // the JPEG bytes written to that row.
        Uri stored = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(stored, jpeg);
        pick(activity, 1);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select app to share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Sample Photo", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the share text is checked, which must be the app's store listing address
        // built from the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.example.wappnotech.godwallpaper"));

        byte[] bytes = jpeg.toByteArray();
        Bitmap shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int centre = shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2), expected = shownColour(activity);
        // JPEG is lossy, so the summed channel differences only need to stay under 16. For
        // example, differences of 5, 4 and 6 sum to 15 and pass.
        assertTrue(Math.abs(Color.red(centre) - Color.red(expected)) + Math.abs(Color.green(centre) - Color.green(expected))
                + Math.abs(Color.blue(centre) - Color.blue(expected)) < 16);
    }

    @Implements(MediaStore.Images.Media.class)
    public static class RefusingMediaStore {
        /**
         * Returning null makes insertImage report that the image could not be stored.
         */
        @Implementation
        protected static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
            return null;
        }
    }

    @Test
    @Config(shadows = RefusingMediaStore.class)
    public void shareReportsFailureWhenStoreRefusesImage() {
        FullImage_Activity activity = open(3).get();
        pick(activity, 1);
        assertEquals("Sharing Image Failed!!", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scalePreserveRatioLetterboxesOnTheSpareAxis() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // 200×100 into a 100×200 box scales by 0.5 to 100×50, centred with 75-pixel bars. Rows
        // 0–74 and 125–199 are black, so y=10 and y=190 are black and y=100 is red.
        Bitmap fitted = FullImage_Activity.scalePreserveRatio(wide, 100, 200);
        assertEquals(100, fitted.getWidth());
        assertEquals(200, fitted.getHeight());
        assertEquals(Color.BLACK, fitted.getPixel(50, 10));
        assertEquals(Color.RED, fitted.getPixel(50, 100));
        assertEquals(Color.BLACK, fitted.getPixel(50, 190));

        Bitmap tall = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);
        // 100×400 into a 200×200 box scales by 0.5 to 50×200, leaving 75-pixel bars left and
        // right. x=10 and x=190 fall in the bars, and x=100 falls in the image.
        fitted = FullImage_Activity.scalePreserveRatio(tall, 200, 200);
        assertEquals(Color.BLACK, fitted.getPixel(10, 100));
        assertEquals(Color.RED, fitted.getPixel(100, 100));
        assertEquals(Color.BLACK, fitted.getPixel(190, 100));

        // A null bitmap gives null, and a zero target width returns the very same bitmap unscaled.
        assertNull(FullImage_Activity.scalePreserveRatio(null, 100, 100));
        assertSame(wide, FullImage_Activity.scalePreserveRatio(wide, 0, 100));
    }
}
