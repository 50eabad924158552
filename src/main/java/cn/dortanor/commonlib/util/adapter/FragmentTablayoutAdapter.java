/*
 * Pager adapter that serves fragments and tab titles straight from two caller-owned lists. The
 * page count comes from the fragment list, and titles are read by position when TabLayout asks for
 * them.
 */
package cn.dortanor.commonlib.util.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabLayout + ViewPager 的页面适配器: 标题从列表实时读取, 改动标题后 notifyDataSetChanged 即可刷新
 */
public class FragmentTablayoutAdapter extends FragmentPagerAdapter {

    /**
     * The lists are kept by reference, not copied. Changes the caller makes to them show up after
     * notifyDataSetChanged.
     */
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragmentTablayoutAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the page count.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least as many entries as the fragments list, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
