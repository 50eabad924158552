/*
 * Serves ViewPager pages straight from a fragment list it holds by reference, so later changes to
 * that list change what getItem returns.
 */
package cn.dortanor.ybt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面就是给定的这组 Fragment
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentsList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem expects a non-null list and a position below this
        // count.
        return fragmentsList == null ? 0 : fragmentsList.size();
    }
}
