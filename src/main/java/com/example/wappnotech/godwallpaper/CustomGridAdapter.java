/*
 * Supplies a grid with one centre-cropped ImageView per drawable resource id in the array, in
 * array order. The grid asks getCount for the number of cells and getView for each cell by
 * position.
 */
package com.example.wappnotech.godwallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid adapter showing one thumbnail per drawable id, in the order of the array.
 */
class CustomGridAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] images;

    public CustomGridAdapter(Context context, Integer[] images) {
        this.mContext = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable resource id itself, not a view or a bitmap.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = new ImageView(mContext);
        // The cell fills the column's width. The height of 150 is in raw pixels, not dp, so
        // thumbnails look shorter on denser screens.
        iv.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 150));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(images[position]);
        return iv;
    }
}
