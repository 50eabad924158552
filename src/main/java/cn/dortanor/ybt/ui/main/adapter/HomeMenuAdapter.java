/*
 * Pages through a fixed list of ready-made views. instantiateItem attaches the view at a position
 * to the container and returns it as the page key, destroyItem detaches it, and isViewFromObject
 * compares by identity.
 */
package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HomeMenuAdapter extends PagerAdapter{

	Context context;
	List<View> list;
	public HomeMenuAdapter(Context context,List<View> list){
		this.context=context;
		this.list=list;
	}
	
	@Override  
    public int getCount() {  
        return list.size();  
    }  
      
	@Override  
    public Object instantiateItem(ViewGroup container, int position) {
		// The same View instance comes back each time, so it must have been detached by
		// destroyItem before it is added again.
		View v=list.get(position);
		container.addView(v);
        return v;  
    }  
      
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
    	container.removeView((View)object);
    }  

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}  
}
