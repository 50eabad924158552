/*
 * Supplies the five order tabs of a ViewPager: titleStr gives both the tab titles and the page
 * count, and getItem builds a new fragment for the matching position, in the same order as the
 * titles.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.dortanor.ybt.ui.quxue.fragment.QxOrderAllFragment;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderDoneFragemnt;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderRefundFragemnt;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderWaitEmployFragemnt;
import cn.dortanor.ybt.ui.quxue.fragment.QxOrderWaitPayFragemnt;

/**
 * 趣学订单适配器
 */

public class QuXueOrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The order must match the cases in getItem, since getCount and getPageTitle index this array
     * with the same positions.
     */
    private String[] titleStr = {"全部", "待支付", "待消费", "已消费","退款单"};

    public QuXueOrderFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public QuXueOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Positions run from 0 to getCount() - 1, so with five titles the default branch is not
        // reached.
        switch (position) {
            case 0://全部
                return QxOrderAllFragment.newInstance();
            case 1://待支付
                return QxOrderWaitPayFragemnt.newInstance();
            case 2://待使用
                return QxOrderWaitEmployFragemnt.newInstance();
            case 3://已使用
                return QxOrderDoneFragemnt.newInstance();
            case 4://退款单
                return QxOrderRefundFragemnt.newInstance();
            default:
                break;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleStr[position];
    }

    @Override
    public int getCount() {
        return titleStr.length;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager on notifyDataSetChanged that no page keeps its
        // position, so every page is removed and instantiated again.
        return POSITION_NONE;
    }

}
