/*
 * Supplies the five order tabs of a ViewPager. Each page index maps to one order fragment, and the
 * same index into titleStr gives that tab's title, so the switch cases and the array must stay in
 * the same order. getItem creates a new fragment on each call, and because getItemPosition returns
 * POSITION_NONE, the pager recreates its pages when the adapter is notified.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.quxue.fragment.QxOrderAllFragment;
import cn.dortanor.ybt.quxue.fragment.QxOrderDoneFragemnt;
import cn.dortanor.ybt.quxue.fragment.QxOrderRefundFragemnt;
import cn.dortanor.ybt.quxue.fragment.QxOrderWaitEmployFragemnt;
import cn.dortanor.ybt.quxue.fragment.QxOrderWaitPayFragemnt;

public class QuXueOrderFragmentAdapter extends FragmentPagerAdapter {
	private String[] titleStr;

	public QuXueOrderFragmentAdapter(FragmentManager fm) {
		super(fm);
		titleStr = new String[] { "全部", "待支付", "待消费", "已消费", "退款单" };
	}

	/**
	 * The context argument is not stored, so this constructor behaves the same as the one above.
	 */
	public QuXueOrderFragmentAdapter(FragmentManager fm, Context applicationContext) {
		super(fm);
		titleStr = new String[] { "全部", "待支付", "待消费", "已消费", "退款单" };
	}

	@Override
	public Fragment getItem(int position) {
		// Positions outside 0–4 leave this null, but getCount limits the pager to the five titles.
		BaseFragment2 fg = null;
		switch (position) {
		case 0:
			fg = QxOrderAllFragment.newInstance();
			break;
		case 1:
			fg = QxOrderWaitPayFragemnt.newInstance();
			break;
		case 2:
			fg = QxOrderWaitEmployFragemnt.newInstance();
			break;
		case 3:
			fg = QxOrderDoneFragemnt.newInstance();
			break;
		case 4:
			fg = QxOrderRefundFragemnt.newInstance();
			break;
		}
		return fg;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleStr[position];
	}

	@Override
	public int getCount() {
		// The tab count comes from the title array, so a tab is added by extending both the array
		// and the switch.
		return titleStr.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// 返回POSITION_NONE，使数据刷新时页面被重新创建
		return POSITION_NONE;
	}

}
