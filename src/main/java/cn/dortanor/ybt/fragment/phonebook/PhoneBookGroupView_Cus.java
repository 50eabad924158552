/*
 * Builds a fixed phone-book row. initView inflates the shared pb_item layout into the inherited
 * rootView, binds its four child views, and then calls setData. setData sets a constant phone icon
 * and label and does not read the group bean. The count and arrow are set to GONE, so the row
 * shows no member total and no expand state.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;

public class PhoneBookGroupView_Cus extends PhoneBookGroupView {
	
	public PhoneBookGroupView_Cus(Context ctx, PhoneBookGroupBean groupItem) {
		super(ctx, groupItem);
	}

	ImageView iv_logo;
	TextView tv_itemName;
	TextView tv_itemCount;
	ImageView iv_itemArrow;
	
	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.pb_item, null);
		iv_logo = (ImageView)rootView.findViewById(R.id.item_logo);
		tv_itemName = (TextView)rootView.findViewById(R.id.item_name);
		tv_itemCount = (TextView)rootView.findViewById(R.id.item_count);
		iv_itemArrow = (ImageView)rootView.findViewById(R.id.item_arrow);
		setData();
	}

	@Override
	public void destroyView() {

	}

	public void setData() {
		iv_logo.setImageResource(R.drawable.pb_phone);
		tv_itemName.setText("校讯通客服电话");
		iv_itemArrow.setVisibility(View.GONE);
		tv_itemCount.setVisibility(View.GONE);
	}
}
