/*
 * Shows one of eight fixed sets of ten drawable IDs in a grid and opens the tapped image full
 * screen. newInstance stores a page key in the fragment's argument Bundle, onCreate reads it back
 * into mPageKey, and onCreateView matches it against "Page1" to "Page8" to pick the array handed
 * to CustomGridAdapter. A tap starts FullImage_Activity with the cell index and the same key. That
 * activity picks its own copy of the array by the key, so only the index crosses over, and both
 * classes must hold the same IDs in the same order for the tapped cell to be the one shown.
 */
package com.example.wappnotech.godwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public class ContentFragment_Activity extends Fragment {
    // the fragment initialization parameter key
    private static final String ARG_PAGE_KEY = "param1";
    /**
     * Grid from the inflated layout, looked up again on each onCreateView. It gets an adapter only
     * when the page key matches a branch.
     */
    GridView gridphoto_view;
    /**
     * Page key from the arguments, null until onCreate runs. Besides choosing the array, it is
     * forwarded unchanged as the "temp" extra.
     */
    private String mPageKey;

    /**
     * Factory to use instead of the constructor. The key goes into the arguments Bundle, which the
     * framework keeps and restores with the fragment, so a recreated fragment still shows the same
     * set. For example, newInstance("Page3") leads to the ram grid.
     */
    public static ContentFragment_Activity newInstance(String pageKey) {
        ContentFragment_Activity fragment = new ContentFragment_Activity();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE_KEY, pageKey);
        // Arguments are attached here, before the fragment is added, because onCreate reads them
        // back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mPageKey stays null, no branch in onCreateView matches, and the grid
        // is left without an adapter.
        if (getArguments() != null) {
            mPageKey = getArguments().getString(ARG_PAGE_KEY);
        }
    }

    /**
     * Ten IDs for "Page1". A grid position is an index into this array, from 0 for the first cell
     * to 9 for the last.
     */
    Integer[] hanuman = {R.drawable.hanuman_01, R.drawable.hanuman_02, R.drawable.hanuman_03, R.drawable.hanuman_04, R.drawable.hanuman_05, R.drawable.hanuman_06, R.drawable.hanuman_07, R.drawable.hanuman_08, R.drawable.hanuman_09, R.drawable.hanuman_10};
    /**
     * The remaining arrays map to keys in the order declared: krishna "Page2", ram "Page3", sai
     * "Page4", shiv "Page5", ganesh "Page6", swaminarayan "Page7", parsuram "Page8".
     */
    Integer[] krishna = {R.drawable.krishna_01, R.drawable.krishna_02, R.drawable.krishna_03, R.drawable.krishna_04, R.drawable.krishna_05, R.drawable.krishna_06, R.drawable.krishna_07, R.drawable.krishna_08, R.drawable.krishna_09, R.drawable.krishna_10};
    Integer[] ram = {R.drawable.ram_01, R.drawable.ram_02, R.drawable.ram_03, R.drawable.ram_04, R.drawable.ram_05, R.drawable.ram_06, R.drawable.ram_07, R.drawable.ram_08, R.drawable.ram_09, R.drawable.ram_10};
    Integer[] sai = {R.drawable.sai_01, R.drawable.sai_02, R.drawable.sai_03, R.drawable.sai_04, R.drawable.sai_05, R.drawable.sai_06, R.drawable.sai_07, R.drawable.sai_08, R.drawable.sai_09, R.drawable.sai_10};
    Integer[] shiv = {R.drawable.shiv_01, R.drawable.shiv_02, R.drawable.shiv_03, R.drawable.shiv_04, R.drawable.shiv_05, R.drawable.shiv_06, R.drawable.shiv_07, R.drawable.shiv_08, R.drawable.shiv_09, R.drawable.shiv_10};
    Integer[] ganesh = {R.drawable.ganesh_01, R.drawable.ganesh_02, R.drawable.ganesh_03, R.drawable.ganesh_04, R.drawable.ganesh_05, R.drawable.ganesh_06, R.drawable.ganesh_07, R.drawable.ganesh_08, R.drawable.ganesh_09, R.drawable.ganesh_10};
    Integer[] swaminarayan = {R.drawable.swami_01, R.drawable.swami_02, R.drawable.swami_03, R.drawable.swami_04, R.drawable.swami_05, R.drawable.swami_06, R.drawable.swami_07, R.drawable.swami_08, R.drawable.swami_09, R.drawable.swami_10};
    Integer[] parsuram = {R.drawable.parsuram_01, R.drawable.parsuram_02, R.drawable.parsuram_03, R.drawable.parsuram_04, R.drawable.parsuram_05, R.drawable.parsuram_06, R.drawable.parsuram_07, R.drawable.parsuram_08, R.drawable.parsuram_09, R.drawable.parsuram_10};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself. Attaching it here too would give the view a parent before the framework adds it.
        View MyView = inflater.inflate(R.layout.content_fragment_activity, container, false);
        gridphoto_view = MyView.findViewById(R.id.photoGrid);
        // The literal is on the left, so a null key gives false instead of throwing, and the
        // branches are tried in turn until one matches.
        if("Page1".equals(mPageKey)){
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),hanuman);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    // The position is the tapped cell's index. Tapping the third cell sends 2, and
                    // with "Page1" the full-screen view opens at hanuman_03.
                    intent.putExtra("MyImageIntent",position);
                    // "temp" and "MyImageIntent" are the names FullImage_Activity reads back.
                    // Renaming one side alone leaves that activity without its extras.
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page2".equals(mPageKey)){
            // Page2 and each later branch repeat the Page1 steps with a different array. A new
            // page needs an array and a branch here, plus the matching array and branch in
            // FullImage_Activity.
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),krishna);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    // Same hand-off as in Page1: index plus key, so the activity resolves the
                    // krishna array on its side.
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page3".equals(mPageKey)){
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),ram);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page4".equals(mPageKey)){
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),sai);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page5".equals(mPageKey)){
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),shiv);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page6".equals(mPageKey)){
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),ganesh);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page7".equals(mPageKey)){
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),swaminarayan);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        else if("Page8".equals(mPageKey)){
            // This is the last mapped key. Any other value, including null, skips every branch and
            // the grid stays empty.
            CustomGridAdapter MyAdapter = new CustomGridAdapter(getContext(),parsuram);
            gridphoto_view.setAdapter(MyAdapter);
            gridphoto_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(getContext(),FullImage_Activity.class);
                    intent.putExtra("MyImageIntent",position);
                    intent.putExtra("temp",mPageKey);
                    startActivity(intent);
                }
            });
        }
        // The inflated view is returned in every case, with or without an adapter.
        return MyView;
    }


}
