/*
 * Builds a fixed entry row. initView inflates pb_item into the inherited rootView, binds its child
 * views, and calls setData. setData sets a constant icon and label without reading the bean. The
 * count and arrow are set to GONE, so they take no space in the row.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;

public class PhoneBookGroupView_Qun extends PhoneBookGroupView {

	public PhoneBookGroupView_Qun(Context ctx, PhoneBookGroupBean groupItem) {
		super(ctx, groupItem);
	}

	ImageView iv_logo;
	TextView tv_itemName;
	TextView tv_itemCount;
	ImageView iv_itemArrow;

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.pb_item, null);
		iv_logo = (ImageView) rootView.findViewById(R.id.item_logo);
		tv_itemName = (TextView) rootView.findViewById(R.id.item_name);
		tv_itemCount = (TextView) rootView.findViewById(R.id.item_count);
		iv_itemArrow = (ImageView) rootView.findViewById(R.id.item_arrow);
		setData();
	}

	@Override
	public void destroyView() {

	}

	public void setData() {
		iv_logo.setImageResource(R.drawable.pb_qun);
		tv_itemName.setText("群聊");
		iv_itemArrow.setVisibility(View.GONE);
		tv_itemCount.setVisibility(View.GONE);
	}
}
