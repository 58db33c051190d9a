/*
 * Shows one image set full screen in a ViewPager, opened at the index and page key from the
 * "MyImageIntent" and "temp" extras. onCreate points the static currentImages at the key's array
 * before attaching ImageAdapter, which reads that field for its page count and drawables. It then
 * wires arrow buttons and a page listener that hide the arrow at either end. The menu button asks
 * for storage permission and opens a context menu whose items capture the pager's current drawing
 * and either set it as wallpaper, fitted by scalePreserveRatio, or share it through the media
 * store. onStart requests an interstitial ad that shows once loaded.
 */
package com.example.wappnotech.godwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FullImage_Activity extends Activity {
    ViewPager viewPager;
    ImageButton  prev, next;
    /**
     * Start index from the "MyImageIntent" extra. The pager clamps it into range when it is
     * applied.
     */
    int position;
    String pageKey;
    InterstitialAd mInterstitialAd;
    ImageButton menu;
    int newpos;
    /**
     * Static, so it is shared by every instance of this activity and by ImageAdapter. It is empty
     * until onCreate assigns it, and while empty the adapter reports zero pages.
     */
    public static Integer[] currentImages = {};

    /**
     * Same IDs in the same order as in ContentFragment_Activity. The incoming index points to the
     * tapped image only if the two copies agree.
     */
    Integer[] hanuman = {R.drawable.hanuman_01, R.drawable.hanuman_02, R.drawable.hanuman_03, R.drawable.hanuman_04, R.drawable.hanuman_05, R.drawable.hanuman_06, R.drawable.hanuman_07, R.drawable.hanuman_08, R.drawable.hanuman_09, R.drawable.hanuman_10};
    Integer[] krishna = {R.drawable.krishna_01, R.drawable.krishna_02, R.drawable.krishna_03, R.drawable.krishna_04, R.drawable.krishna_05, R.drawable.krishna_06, R.drawable.krishna_07, R.drawable.krishna_08, R.drawable.krishna_09, R.drawable.krishna_10};
    Integer[] ram = {R.drawable.ram_01, R.drawable.ram_02, R.drawable.ram_03, R.drawable.ram_04, R.drawable.ram_05, R.drawable.ram_06, R.drawable.ram_07, R.drawable.ram_08, R.drawable.ram_09, R.drawable.ram_10};
    Integer[] sai = {R.drawable.sai_01, R.drawable.sai_02, R.drawable.sai_03, R.drawable.sai_04, R.drawable.sai_05, R.drawable.sai_06, R.drawable.sai_07, R.drawable.sai_08, R.drawable.sai_09, R.drawable.sai_10};
    Integer[] shiv = {R.drawable.shiv_01, R.drawable.shiv_02, R.drawable.shiv_03, R.drawable.shiv_04, R.drawable.shiv_05, R.drawable.shiv_06, R.drawable.shiv_07, R.drawable.shiv_08, R.drawable.shiv_09, R.drawable.shiv_10};
    Integer[] ganesh = {R.drawable.ganesh_01, R.drawable.ganesh_02, R.drawable.ganesh_03, R.drawable.ganesh_04, R.drawable.ganesh_05, R.drawable.ganesh_06, R.drawable.ganesh_07, R.drawable.ganesh_08, R.drawable.ganesh_09, R.drawable.ganesh_10};
    Integer[] swaminarayan = {R.drawable.swami_01, R.drawable.swami_02, R.drawable.swami_03, R.drawable.swami_04, R.drawable.swami_05, R.drawable.swami_06, R.drawable.swami_07, R.drawable.swami_08, R.drawable.swami_09, R.drawable.swami_10};
    Integer[] parsuram = {R.drawable.parsuram_01, R.drawable.parsuram_02, R.drawable.parsuram_03, R.drawable.parsuram_04, R.drawable.parsuram_05, R.drawable.parsuram_06, R.drawable.parsuram_07, R.drawable.parsuram_08, R.drawable.parsuram_09, R.drawable.parsuram_10};
    private static final int REQUEST_PERMISSIONS = 2001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_activity);


        AdView mAdView = findViewById(R.id.adView_home);
        mAdView.loadAd(new AdRequest.Builder().build());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        
        menu = findViewById(R.id.btnmenu);
        prev = findViewById(R.id.btnprevious);
        next = findViewById(R.id.btnnext);

        Intent i = getIntent();
        // Both extras are required. A launch without them fails here or at pageKey.equals below.
        position = i.getExtras().getInt("MyImageIntent");
        pageKey = i.getExtras().getString("temp");

        viewPager = findViewById(R.id.viewPager);


        // Same key-to-array mapping as ContentFragment_Activity. An unmatched key leaves
        // currentImages holding whatever set it had before.
        if(pageKey.equals("Page1")){
            currentImages = hanuman;
        }else if(pageKey.equals("Page2")){
            currentImages = krishna;
        }else if(pageKey.equals("Page3")){
            currentImages = ram;
        }else if(pageKey.equals("Page4")){
            currentImages = sai;
        }else if(pageKey.equals("Page5")){
            currentImages = shiv;
        }else if(pageKey.equals("Page6")){
            currentImages = ganesh;
        }else if(pageKey.equals("Page7")){
            currentImages = swaminarayan;
        }else if(pageKey.equals("Page8")){
            currentImages = parsuram;
        }

        // The adapter is attached only after currentImages is set, because getCount reads that
        // field.
        viewPager.setAdapter(new ImageAdapter());
        // ViewPager clamps the index to 0 through count - 1, so a start index of 12 with ten
        // images opens at 9.
        viewPager.setCurrentItem(position);
        newpos = viewPager.getCurrentItem();

        // Both arrows start visible. onPageScrolled below hides whichever one sits at an end once
        // the pager reports a position.
        prev.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);

        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The permission request is asynchronous, so the menu opens without waiting for
                // the answer.
                checkPermissions();

                // Registering also lets a long press open the menu. openContextMenu shows it now,
                // filled by onCreateContextMenu.
                registerForContextMenu(menu);
                openContextMenu(menu);
            }
        });

        prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves one page back with animation. From index 1 it lands on 0, and the check
                // below hides this button.
                viewPager.setCurrentItem(getItem(-1), true);
                next.setVisibility(View.VISIBLE);
                if(viewPager.getCurrentItem() == 0){
                    prev.setVisibility(View.GONE);
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves one page forward. The button is hidden at currentImages.length - 1. For
                // example, with 10 images it hides on index 9.
                viewPager.setCurrentItem(getItem(1), true);
                prev.setVisibility(View.VISIBLE);
                if(viewPager.getCurrentItem() == currentImages.length - 1){
                    next.setVisibility(View.GONE);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both arrows are reset first, then hidden at an end. Position here is the
                // leftmost visible page, so during a swipe from 8 to 9 it still reports 8, and the
                // next arrow hides only when page 9 fully fills the pager.
                next.setVisibility(View.VISIBLE);
                prev.setVisibility(View.VISIBLE);
                if(position == 0){
                    prev.setVisibility(View.GONE);
                }
                if(position == currentImages.length - 1){
                    next.setVisibility(View.GONE);
                }
                Log.e( "hello ","On sc pos" +  position );
            }


            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the share chooser, so each return requests
        // another interstitial.
        showFullscreenAd();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Both items use group 0, the button's id and order 0, so onContextItemSelected tells them
        // apart only by their title text.
        menu.setHeaderTitle("Select The Action");
        menu.add(0, v.getId(), 0, "Set as Wallpaper");
        menu.add(0, v.getId(), 0, "Share");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The wallpaper is the pager as drawn on screen, not the full-resolution drawable behind
        // the current page.
        if (item.getTitle() == "Set as Wallpaper") {
            // The drawing cache is turned on just long enough to build it and make a new bitmap
            // from it, then turned off again.
            viewPager.setDrawingCacheEnabled(true);
            viewPager.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(viewPager.getDrawingCache(true));
            viewPager.setDrawingCacheEnabled(false);

            DisplayMetrics metrics=new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Screen size in pixels is the target for scalePreserveRatio, so a 1080 by 1920 screen
            // gives a 1080 by 1920 wallpaper bitmap.
            int height=metrics.heightPixels;
            int width=metrics.widthPixels;

            bitmap = scalePreserveRatio(bitmap,width,height);

            WallpaperManager wallManager = WallpaperManager.getInstance(this);

            try {
                // Any exception from setBitmap, such as an IOException, ends in the failure toast
                // instead of leaving the menu.
                wallManager.setBitmap(bitmap);
                Toast.makeText(getApplicationContext(), "WallPaper set Successfull!!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Setting WallPaper Failed!!", Toast.LENGTH_LONG).show();
            }

        } else if (item.getTitle() == "Share") {
            viewPager.setDrawingCacheEnabled(true);
            viewPager.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(viewPager.getDrawingCache(true));
            viewPager.setDrawingCacheEnabled(false);

            // Writes the capture into the shared media store and shares it by the returned content
            // Uri. When the store refuses the image, the failure is shown and nothing is shared.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null);
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Sharing Image Failed!!", Toast.LENGTH_LONG).show();
                return true;
            }
            Uri uri = Uri.parse(path);
            // Store listing address for this package, appended to the share text.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Shareimage("God Wallpaper", uri, url);
        }
        return true;
    }

    /**
     * Target index relative to the current page. On index 3, getItem(1) gives 4 and getItem(-1)
     * gives 2.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Builds one ACTION_SEND intent carrying the image Uri as EXTRA_STREAM plus a subject and
     * text, then wraps it in a chooser. The list holds only that intent, and it is removed to
     * become the chooser's main intent, so EXTRA_INITIAL_INTENTS gets an empty array. Appname
     * appears only in the log message. Any failure is logged and nothing is shown to the user.
     */
    public void Shareimage(String Appname, Uri Imageuri, String url) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();

            Intent shareintent = new Intent(Intent.ACTION_SEND);
            shareintent.setType("image/jpeg");
            getPackageManager().queryIntentActivities(shareintent, 0);

            Intent targetedShare = new Intent(Intent.ACTION_SEND);
            targetedShare.setType("image/jpeg");
            targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Sample Photo");

            targetedShare.putExtra(Intent.EXTRA_TEXT, "Created With God Wallpaper: " + url);
            targetedShare.putExtra(Intent.EXTRA_STREAM, Imageuri);
            targetedShareIntents.add(targetedShare);
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);

        } catch (Exception e) {

            Log.v("VM", "Exception while sending image on" + Appname + " " + e.getMessage());

        }
    }

    /**
     * Fits the bitmap inside the destination size without distortion and centres it on a black
     * canvas of exactly that size. It scales by the width ratio first and switches to the height
     * ratio if either side overflows. For example, a 1000 by 500 image into 1080 by 1920 scales by
     * 1.08 to 1080 by 540 and is drawn at x 0, y 690, with black bands above and below. A null
     * image or a non-positive destination side returns the input unchanged.
     */
    public static Bitmap scalePreserveRatio(Bitmap imageToScale, int destinationWidth, int destinationHeight)
    {
        if(destinationHeight>0 && destinationWidth>0 && imageToScale!=null){
            int width = imageToScale.getWidth();
            int height = imageToScale.getHeight();
            float widthRatio = (float) destinationWidth / width;
            float heightRatio = (float) destinationHeight / height;
            int finalWidth = (int) Math.floor(width * widthRatio);
            int finalHeight = (int) Math.floor(height * widthRatio);
            // Overflow means the width fit is too tall. For example, 500 by 1000 into 1080 by 1080
            // first gives 1080 by 2160, so the height ratio 1.08 yields 540 by 1080.
            if (finalWidth > destinationWidth || finalHeight > destinationHeight) {
                finalWidth = (int) Math.floor(width * heightRatio);
                finalHeight = (int) Math.floor(height * heightRatio);
            }
            Bitmap scaledImage = Bitmap.createScaledBitmap(imageToScale, finalWidth, finalHeight, true);
            Bitmap backgroundBitmap = Bitmap.createBitmap(destinationWidth, destinationHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backgroundBitmap);
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.BLACK);
            backgroundPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0,0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
            // The offsets centre the image on each axis. The branch below then pins one of them to
            // 0: an image wider than the target ratio sits at x 0 and is offset only on y,
            // otherwise at y 0. For example, 540 by 1080 in 1080 by 1080 is drawn at x 270.
            float centerX = (destinationWidth - finalWidth)/2.0f;
            float centerY = (destinationHeight - finalHeight)/2.0f;
            float imageRatio = (float) finalWidth / finalHeight;
            float bkgRatio = (float) destinationWidth / destinationHeight;
            // center the scaled image on the black background along the axis with spare room
            if (imageRatio >= bkgRatio ) {
                centerX = 0;
            } else {
                centerY = 0;
            }
            canvas.drawBitmap(scaledImage,centerX,centerY, null);
            return backgroundBitmap;
        }
        else
            return imageToScale;
    }

    public void showFullscreenAd(){

        // Creates and loads a new interstitial on each call. The listener shows it from
        // onAdLoaded, so it appears as soon as it is ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdClosed() {
            }
        });
    }


    /**
     * Acts only when the storage permission is missing. If the system says a rationale should be
     * shown, typically after an earlier denial, it shows a warning toast and does not ask again.
     * Otherwise it requests the permission with REQUEST_PERMISSIONS.
     */
    private void checkPermissions() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Storage Permissions not allowed, app might not work!", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        }
    }


}
