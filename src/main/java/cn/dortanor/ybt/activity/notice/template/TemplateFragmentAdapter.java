/*
 * Supplies three pages to a view pager: positions 0, 1 and 2 map to the TJ, Cy and Sc template
 * fragments, each obtained from its static newInstance. Titles come from titleStr in the same
 * order, and getCount follows that array's length. A title added without a matching case would
 * therefore produce a null fragment.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.dortanor.ybt.base.BaseFragment;

public class TemplateFragmentAdapter extends FragmentPagerAdapter {
	private String titleStr[] = new String[] { "推荐", "常用", "收藏" };

	public TemplateFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);
	}

	public TemplateFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Remains null for any position outside 0 to 2.
		BaseFragment fragment = null;

		switch (position) {
		case 0:
			fragment = TJTemplateFragment.newInstance();
			break;
		case 1:
			fragment = CyTemplateFragment.newInstance();
			break;
		case 2:
			fragment = ScTemplateFragment.newInstance();
			break;

		default:
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Position must lie within titleStr.
		return titleStr[position];
	}

	// pages are always rebuilt on notifyDataSetChanged
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return titleStr.length;
	}

}
