/*
 * Pages through a replaceable list of fragments. getItemPosition always returns POSITION_NONE, so
 * each notifyDataSetChanged rebuilds every page. updateSecondFragment swaps one entry in place,
 * and setFragments first removes the old fragments from the manager.
 */
package cn.dortanor.ybt.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentAda extends FragmentStatePagerAdapter {
	private List<Fragment> fragmentsList;
	/**
	 * Until a list is supplied by the two-argument constructor or setFragments, getCount has no
	 * list to read.
	 */
	FragmentManager fm = null;

	public FragmentAda(FragmentManager fm) {
		super(fm);
		this.fm = fm;
	}

	public FragmentAda(FragmentManager fm, List<Fragment> fragmentsList) {
		super(fm);
		this.fm = fm;
		this.fragmentsList = fragmentsList;
	}
	/**
	 * Adopts and changes the caller's list. The old entry is removed only when there is more than
	 * one, so on a one-item list, putting a fragment at 0 leaves two items.
	 */
	public void updateSecondFragment(Fragment mFragment,int position,List<Fragment> fragmentsList){
		 
		this.fragmentsList = fragmentsList;
		
		if(this.fragmentsList.size() >1){
			this.fragmentsList.remove(position);
		}
		this.fragmentsList.add(position, mFragment);
	 
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return fragmentsList.size();
	}

	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	/**
	 * Every page is reported as changed, so notifyDataSetChanged rebuilds pages that were already
	 * created.
	 */
	@Override
	public int getItemPosition(Object object) {

		return POSITION_NONE;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		if (this.fragmentsList != null) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : this.fragmentsList) {
				ft.remove(f);
			}
			ft.commit();
			// Runs the removals now, so the old fragments are gone before the new list is
			// published.
			fm.executePendingTransactions();
		}
		this.fragmentsList = fragments;
		notifyDataSetChanged();
	}
}
