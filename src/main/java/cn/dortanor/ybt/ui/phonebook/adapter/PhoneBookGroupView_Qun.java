/*
 * Builds the fixed group-chat entry row on the pb_item layout with the group-chat icon and title.
 * The arrow and count are hidden, and nothing is read from groupItem.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;

/**
 * 通讯录的群聊Item
 * 
 * @ClassName: PhoneBookGroupView_Qun
 */
public class PhoneBookGroupView_Qun extends PhoneBookGroupView {

	ImageView iv_logo;
	TextView tv_itemName;
	TextView tv_itemCount;
	ImageView iv_itemArrow;

	public PhoneBookGroupView_Qun(Context context, PhoneBookGroupBean item) {
		super(context, item);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.pb_item, null);
		iv_logo = (ImageView) rootView.findViewById(R.id.item_logo);
		tv_itemName = (TextView) rootView.findViewById(R.id.item_name);
		tv_itemCount = (TextView) rootView.findViewById(R.id.item_count);
		iv_itemArrow = (ImageView) rootView.findViewById(R.id.item_arrow);
		// setData runs last because it uses the widget fields looked up above.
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
		iv_logo.setImageResource(R.drawable.pb_qun);

		// The title is a fixed label rather than taken from the bean, so every row of this type
		// looks the same.
		tv_itemName.setText("群聊");
		/** 不需要箭头 */
		iv_itemArrow.setVisibility(View.GONE);
		/** 不需要显示成员数 */
		tv_itemCount.setVisibility(View.GONE);
	}
}
