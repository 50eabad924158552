/*
 * Supplies a ViewPager from a fixed array of views and reports Integer.MAX_VALUE pages, so paging
 * appears endless. Each position maps to the view at position modulo the array length. With three
 * views, positions 0, 3 and 6 all show views[0], and the same view is detached and re-added as the
 * pager moves.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CalendarViewAdapter<V extends View> extends PagerAdapter {
	public static final String TAG = "CalendarViewAdapter";

	private V[] views;

	public CalendarViewAdapter(V[] views) {
		super();
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// the fixed set of views is reused cyclically across positions
		if (((ViewPager) container).getChildCount() == views.length) {
			((ViewPager) container).removeView(views[position % views.length]);
		}
		((ViewPager) container).addView(views[position % views.length], 0);
		return views[position % views.length];
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page object is its own view, since instantiateItem returns the view it added.
		return arg0 == (View) arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) container);
	}

	/**
	 * Returns the backing array itself, so callers can change the pages in place.
	 */
	public V[] getAllItems() {
		return views;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

}
