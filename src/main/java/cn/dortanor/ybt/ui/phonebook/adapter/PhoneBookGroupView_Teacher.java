/*
 * Builds a teacher or unit row on the pb_item layout with a fixed unit icon. The name comes from
 * the unit name, the count shows either the member count or the class scale, and the arrow shows
 * the expanded state. initView looks up the widgets and then calls setData.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;

/**
 * 通讯录的老师Item
 * 
 * @ClassName: PhoneBookGroupView_Teacher
 */
public class PhoneBookGroupView_Teacher extends PhoneBookGroupView{

	ImageView iv_logo;
	TextView tv_itemName;
	TextView tv_itemCount;
	ImageView iv_itemArrow;

	public PhoneBookGroupView_Teacher(Context context,
			PhoneBookGroupBean item) {
		super(context, item);
	}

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

	/**
	 * 设置Item的内容
	 */
	@SuppressWarnings("deprecation")
	public void setData() {
			// Every teacher row gets the unit icon whatever the group type, unlike the class row's
			// type-based choice.
			iv_logo.setImageResource(R.drawable.pb_unit);
		tv_itemName.setText(groupItem.getunitName());
		// The count starts as the member count, such as "8" for eight members.
		tv_itemCount.setText(String.valueOf(groupItem.getMember_count()));
		// If the type field equals the class constant, the scale text overwrites that count.
		if(groupItem.type == PhoneBookGroup_table.GROUP_CLASS){
			tv_itemCount.setText(groupItem.scale);
		}
		// Open or closed arrow follows the Expand flag.
		if (groupItem.Expand) {
			iv_itemArrow.setImageResource(R.drawable.arrow_open);
		} else {
			iv_itemArrow.setImageResource(R.drawable.arrow_close);
		}
	}
}
