/*
 * Supplies the pages of the template pager, one per entry in titleStr, so the length of that array
 * fixes the page count at three. getItem builds a new fragment for positions 0 to 2 and returns
 * null for any other position. Page titles come from the same array by index.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.dortanor.ybt.base.BaseFragment;

public class TemplateNewFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The order here must match the cases in getItem: index 0 is TJTemplateNewFragment, 1 is
     * CyTemplateNewFragment and 2 is FlTemplateNewFragment.
     */
    private String[] titleStr = {"推荐", "排行", "分类"};

    public TemplateNewFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public TemplateNewFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = TJTemplateNewFragment.newInstance();
                break;
            case 1:
                fragment = CyTemplateNewFragment.newInstance();
                break;
            case 2:
                fragment = FlTemplateNewFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleStr[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed whenever
        // notifyDataSetChanged is called, so it recreates them.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titleStr.length;
    }

}
