/*
 * Supplies the app's four main tabs to a ViewPager, in the fixed order message, parents-child,
 * phone book and me. Both constructors build the fragment list at once through initFragment, so an
 * indicator set later through setIndicator does not reach the MessageFragment already created.
 * getItemPosition returns POSITION_NONE, which makes the pager treat every page as changed on each
 * notifyDataSetChanged.
 */
package cn.dortanor.ybt.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.fragment.me.MeFragment;
import cn.dortanor.ybt.fragment.message.MessageFragment;
import cn.dortanor.ybt.fragment.parentschild.ParentschildFragment;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {

	private RollNavigationBar indicator;

	public RollNavigationBar getIndicator() {
		return indicator;
	}

	public void setIndicator(RollNavigationBar indicator) {
		this.indicator = indicator;
	}

	private List<BaseFragment> fragments;
    private List<String> titleStr=null;
	public Context ctx;
	
	public MainFragmentAdapter(Context ctx,FragmentManager fm) {
		super(fm);
        this.ctx=ctx;
        initFragment();
	}
    /**
     * getPageTitle reads titleStr, and only this constructor sets it. With the other constructor
     * it stays null, and getCount falls back to the number of fragments.
     */
    public MainFragmentAdapter(FragmentManager fm,Context context, List<String> titleStr){
        super(fm);
        this.titleStr=titleStr;
        this.ctx=context;
        initFragment();
    }
	
	/**
	 * Empties the list in place; afterwards getItem returns null for every position and, without
	 * titles, getCount drops to 0.
	 */
	public void destoryFragment() {
		fragments.clear();
	}
	
	public void initFragment(){
		fragments=new ArrayList<BaseFragment>();
		fragments.add(MessageFragment.newInstance(indicator));
		fragments.add(ParentschildFragment.newInstance(ctx));
    	fragments.add(PhoneBookFragment.newInstance(ctx));
    	fragments.add(MeFragment.newInstance(ctx));
	}
	
	public Fragment getFragment(int i) {
		if (fragments == null) {
			return null;
		}
		return fragments.get(i);
	}

	@Override
	public Fragment getItem(int position) {
		// Positions past the fragment list yield null, which happens when titleStr has more
		// entries than the four fragments.
		if (position < this.fragments.size()) {
			return getFragment(position);
		}
		return null;
	}
	
	@Override
    public CharSequence getPageTitle(int position)
    {
        return (CharSequence) titleStr.get(position);
    }

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return titleStr == null ? fragments.size() : titleStr.size();
	}


}
