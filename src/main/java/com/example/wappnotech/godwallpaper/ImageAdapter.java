package com.example.wappnotech.godwallpaper;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Pager adapter reading FullImage_Activity.currentImages directly, so the set in that field decides
 * the page count and the images.
 */
class ImageAdapter extends PagerAdapter {
    private int selectedPos = -1;

    @Override
    public int getCount() {
        return FullImage_Activity.currentImages.length;
    }

    /**
     * Stores the position and asks the pager to refresh. selectedPos is not read anywhere in this
     * adapter.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPos = pos;
        notifyDataSetChanged();

    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The position must be below currentImages.length, which getCount guarantees.
        iv.setImageResource(FullImage_Activity.currentImages[position]);
        ((ViewPager) container).addView(iv, 0);

        return iv;
    }


    @Override
    public void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the view itself, so identity comparison is enough.
        return v == o;
    }
}
