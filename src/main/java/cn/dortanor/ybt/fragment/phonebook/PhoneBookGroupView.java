/*
 * Base class for the views that draw one phone book group entry. getInstance picks a subclass from
 * the bean's itemType, runs its initView and returns it. It returns null for a type outside the
 * six it handles. For GROUP entries it reuses the PhoneBookGroupView_Group kept in the tag of a
 * static convertView, which the three-argument constructor sets. That static field is shared by
 * every instance.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean.GroupItemType;

/**
 * 通讯录中各个组item类型 班级类型：1
 */
public abstract class PhoneBookGroupView {
	
	protected Context mCtx;
	protected LayoutInflater mInflater;
	protected View rootView;
	protected PhoneBookGroupBean groupItem;
	/**
	 * Static, so the most recent three-argument construction decides what every later getInstance
	 * call can reuse.
	 */
	private static View convertView;
	
	public PhoneBookGroupView(Context ctx,PhoneBookGroupBean groupItem){
		this.mCtx=ctx;
		this.groupItem=groupItem;
		this.mInflater=LayoutInflater.from(ctx);
	}
	
	public PhoneBookGroupView(Context ctx, PhoneBookGroupBean groupItem,
			View convertView) {
		this.mCtx=ctx;
		this.groupItem=groupItem;
		this.mInflater=LayoutInflater.from(ctx);
		PhoneBookGroupView.convertView=convertView;
	}

	private PhoneBookGroupItemClickListener listener;

	public void setOnGroupClickListener(PhoneBookGroupItemClickListener listener) {
		this.listener = listener;
	}

	public static PhoneBookGroupView getInstance(Context ctx,PhoneBookGroupBean groupItem){
		PhoneBookGroupView rview=null;
		GroupItemType gtype=groupItem.itemType;
		if(gtype==GroupItemType.GROUP){
				// A reused view is returned as it is, and the groupItem passed in is not applied
				// to it.
				if(convertView!=null&&convertView.getTag() instanceof  PhoneBookGroupView_Group){
					Log.i("chopin", "PhoneBookGroupView_Group2");
					rview=(PhoneBookGroupView_Group)convertView.getTag();
				}
				else{
					rview=new PhoneBookGroupView_Group(ctx, groupItem);
					Log.i("chopin", "PhoneBookGroupView_Group1");
				}
		}else if(gtype==GroupItemType.MATE){
			rview=new PhoneBookGroupView_Mate(ctx, groupItem);
		}else if(gtype==GroupItemType.TEACHER){
			rview=new PhoneBookGroupView_Teacher(ctx, groupItem);
		}else if(gtype==GroupItemType.QUN){
			rview=new PhoneBookGroupView_Qun(ctx, groupItem);
		}else if(gtype==GroupItemType.SECTION){
			rview=new PhoneBookGroupView_Section(ctx, groupItem);
		}else if (gtype==GroupItemType.CUSMOB){
			rview=new PhoneBookGroupView_Cus(ctx, groupItem);
		}
		// initView runs on every returned view, reused ones included.
		if (rview != null)
			rview.init();
		return rview;
	}
	
	public View getRootView(){
		return rootView;
	}
	
	private void init(){
		
		initView();
		
	}
	
	/**
	 * Subclasses build their layout here and are expected to set rootView, which getRootView
	 * returns.
	 */
	public abstract void initView();
	
	public abstract void destroyView();
}
