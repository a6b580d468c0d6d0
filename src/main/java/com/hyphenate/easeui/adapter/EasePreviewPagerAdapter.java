/*
 * Feeds a ViewPager preview screen. Each page is a new preview fragment built from one Item in a
 * backing list and handed the shared pager. The page the pager marks as primary is kept in
 * curFragment for outside callers. The list is only appended to, inserted into or replaced here,
 * and the adapter is never notified, so callers that change it after the pager is attached must
 * notify the adapter themselves.
 */
package com.hyphenate.easeui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hyphenate.easeui.model.Item;
import com.hyphenate.easeui.ui.EasePreviewItemFragment;
import com.hyphenate.easeui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class EasePreviewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Item> mItems = new ArrayList<>();
    /**
     * Set only from setPrimaryItem, so it stays null until the pager first makes a page primary.
     */
    public EasePreviewItemFragment curFragment;
    private HackyViewPager mPager;

    public EasePreviewPagerAdapter(FragmentManager fm,HackyViewPager mPager) {
        super(fm);
        this.mPager = mPager;
    }

    public void addAll(List<Item> items) {
        mItems.addAll(items);
    }

    /**
     * Uses ArrayList insertion: position must lie in 0..size, otherwise IndexOutOfBoundsException;
     * position 0 puts the new items before all existing ones.
     */
    public void addAll(int position, List<Item> items) {
        mItems.addAll(position, items);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // The base FragmentPagerAdapter calls this only for positions it holds no fragment for,
        // and each call builds a fresh fragment.
        EasePreviewItemFragment item = EasePreviewItemFragment.newInstance(mItems.get(position));
        item.setPager(mPager);
        return item;
    }

    public Item getMediaItem(int position) {
        // Out-of-range positions, including -1 from getMediaItemPosition, yield null instead of an
        // exception.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }


    public int getMediaItemPosition(Item item){
        // indexOf matches with equals; a null item, or one not in the list, gives -1.
        return item == null ? -1:mItems.indexOf(item);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        curFragment = (EasePreviewItemFragment) object;
    }

    public void setmItems(List<Item> mediaItems) {
        // The list is stored, not copied, and must be an ArrayList or the cast throws
        // ClassCastException; later addAll calls then change the caller's list as well.
        this.mItems = (ArrayList<Item>) mediaItems;
    }
}
