/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page is the list view at that
 * position: it is added to the container when the page is created and removed when the page is
 * destroyed, and the view itself is the page key.
 */
package cn.dortanor.commonlib.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class VerticalViewPagerAdapter extends PagerAdapter {
	
	List<View> viewList;
	
	
	public VerticalViewPagerAdapter(List<View> viewList){
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       container.removeView(viewList.get(position%viewList.size()));//删除页卡
    }


  @Override
  public Object instantiateItem(ViewGroup container, int position) {               //这个方法用来实例化页卡

   container.addView(viewList.get(position%viewList.size()));//添加页卡

   return viewList.get(position);
  }
}
