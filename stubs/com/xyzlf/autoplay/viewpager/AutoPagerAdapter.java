// Stand-in for the auto-play pager (com.xyzlf.autoplay.viewpager): the adapter of a CustomerBanner.
// A subclass gives the number of pages of data and a view for each; with more than one page the
// pages repeat round and round, and getPositionForIndicator() turns a pager position back into the
// page of data.
package com.xyzlf.autoplay.viewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class AutoPagerAdapter extends PagerAdapter {
    /** How many times the pages repeat, so that the pager can go round in both directions. */
    static final int LOOPS = 1000;

    public abstract View getView(LayoutInflater inflater, int position);

    public abstract int getDataCount();

    public int getPositionForIndicator(int position) {
        int count = getDataCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = getDataCount();
        return count > 1 ? count * LOOPS : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(LayoutInflater.from(container.getContext()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
