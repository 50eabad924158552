/*
 * Pager adapter over a given fragment list, with pages 0 and 1 titled hottest and latest.
 */
package cn.dortanor.module.square.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 话题详情的两页：最热、最新
 */
public class TopicDetailPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"最热", "最新"};
    /**
     * The page count follows the size of this list as passed in.
     */
    private List<Fragment> fragments;

    public TopicDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the two titles get null; for example a third fragment would show no
        // title.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
