/*
 * Builds a swipeable pager with one page per entry in the categories string array, and the same
 * array supplies each tab's title. Each page is a ContentFragment_Activity created with the key
 * "Page1", "Page2" and so on.
 */
package com.example.wappnotech.godwallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Launcher: one tab per category, each page a ContentFragment_Activity for "Page1" to "Page8".
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        final String[] titles = getResources().getStringArray(R.array.categories);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions start at zero but keys start at one, so position 2, the third title,
                // gets "Page3".
                return ContentFragment_Activity.newInstance("Page" + (position + 1));
            }

            @Override
            public int getCount() {
                // The page count comes from the array length, so adding or removing a category
                // title changes the pages and their keys together.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
