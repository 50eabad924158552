/*
 * Builds the fixed customer-service phone row: it inflates the shared pb_item layout, sets a phone
 * icon and a fixed title, and hides the arrow and member count. The result does not depend on
 * groupItem.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;

/**
 * 通讯录的客服电话Item
 * 
 * @ClassName: PhoneBookGroupView_Cus
 */
public class PhoneBookGroupView_Cus extends PhoneBookGroupView{

	ImageView iv_logo;
	TextView tv_itemName;
	TextView tv_itemCount;
	ImageView iv_itemArrow;

	public PhoneBookGroupView_Cus(Context context,
			PhoneBookGroupBean item) {
		super(context, item);
	}

	@Override
	public void initView() {
		// Inflating with a null parent means the layout's root layout parameters are not applied
		// until the row is attached.
		rootView = mInflater.inflate(R.layout.pb_item, null);
		iv_logo = (ImageView) rootView.findViewById(R.id.item_logo);
		tv_itemName = (TextView) rootView.findViewById(R.id.item_name);
		tv_itemCount = (TextView) rootView.findViewById(R.id.item_count);
		iv_itemArrow = (ImageView) rootView.findViewById(R.id.item_arrow);
		// setData must follow the lookups above because it writes into the fields they set.
		setData();
	}

	@Override
	public void destroyView() {

	}

	/**
	 * 设置Item的内容
	 */
	@SuppressWarnings("deprecation")
	public void setData() {
			iv_logo.setImageResource(R.drawable.pb_phone);
		tv_itemName.setText("校讯通客服电话");
		/** 不需要箭头 */
		iv_itemArrow.setVisibility(View.GONE);
		/** 不需要显示成员数 */
		tv_itemCount.setVisibility(View.GONE);
	}
}
