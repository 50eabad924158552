/*
 * Base for phone-book rows. getInstance picks a subclass from the item's itemType, runs init so
 * the subclass's initView inflates rootView and fills it from groupItem, and returns the object;
 * callers then take the row from getRootView. Subclasses share the context, inflater and bean
 * fields set by the constructors. convertView is static, so a single value is shared across all
 * instances.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;

/**
 * 通讯录的Item基类
 * 
 * @ClassName: PhoneBookGroupView
 */
public abstract class PhoneBookGroupView {

	protected Context mCtx;
	protected PhoneBookGroupBean groupItem;
	protected LayoutInflater mInflater;
	protected View rootView;
	/**
	 * Holds the callback passed to setOnGroupClickListener. It is private, so subclasses cannot
	 * read it directly.
	 */
	private PhoneBookGroupItemClickListener listener;
	/**
	 * Static and class-wide, so every call to the three-argument constructor replaces it for all
	 * instances.
	 */
	private static View convertView;
	public void setOnGroupClickListener(PhoneBookGroupItemClickListener _listener) {
		listener = _listener;
	}

	public PhoneBookGroupView(Context ctx, PhoneBookGroupBean item) {
		mCtx = ctx;
		groupItem = item;
		mInflater = LayoutInflater.from(mCtx);
	}
	public PhoneBookGroupView(Context ctx, PhoneBookGroupBean item,View conView) {
		mCtx = ctx;
		groupItem = item;
		mInflater = LayoutInflater.from(mCtx);
		// Besides what the two-argument constructor does, this stores conView as the shared
		// convertView that getInstance consults.
		convertView =conView;
	}
	/**
	 * 获得相对应的View
	 * 
	 * @param ctx
	 * @param item
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static PhoneBookGroupView getInstance(Context ctx,PhoneBookGroupBean item){
		PhoneBookGroupView pGroupView = null;
		if(item.itemType == PhoneBookGroupBean.GroupItemType.GROUP){
			// Only GROUP items can reuse an object. If convertView's tag is a
			// PhoneBookGroupView_Group, that tagged object is returned, and it keeps the groupItem
			// it was created with rather than item.
			if(convertView != null && convertView.getTag() instanceof PhoneBookGroupView_Group){
				Log.i("chopin", "PhoneBookGroupView_Group2");
				pGroupView = (PhoneBookGroupView_Group) convertView.getTag();
			}else{
				pGroupView = new PhoneBookGroupView_Group(ctx,item);
				Log.i("chopin", "PhoneBookGroupView_Group1");
			}
		}else if(item.itemType == PhoneBookGroupBean.GroupItemType.MATE){
			pGroupView = new PhoneBookGroupView_Mate(ctx,item);
		}else if(item.itemType == PhoneBookGroupBean.GroupItemType.TEACHER){
			pGroupView = new PhoneBookGroupView_Teacher(ctx,item);
		}else if(item.itemType == PhoneBookGroupBean.GroupItemType.QUN){
			pGroupView = new PhoneBookGroupView_Qun(ctx,item);
		}else if(item.itemType == PhoneBookGroupBean.GroupItemType.SECTION){
			pGroupView = new PhoneBookGroupView_Section(ctx,item);
		}else if(item.itemType == PhoneBookGroupBean.GroupItemType.CUSMOB){
			pGroupView = new PhoneBookGroupView_Cus(ctx,item);
		}
		if(pGroupView != null){
			// init runs on new and reused objects alike, so a reused group view inflates a fresh
			// rootView and refills it from its stored groupItem.
			pGroupView.init();
		}
		return pGroupView;
	}

	public View getRootView(){
		return rootView;
	}

	private void init() {
		initView();
	}

	public abstract void initView();

	public abstract void destroyView();

}
