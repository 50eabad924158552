/*
 * Builds a class or unit row on the pb_item layout. The icon depends on the group type, the count
 * shows either the member count or the class scale, and the arrow reflects whether the group is
 * expanded. initView looks up the widgets and then calls setData to fill them.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;

/**
 * 通讯录的班级Item
 * 
 * @ClassName: PhoneBookGroupView_Group
 */
public class PhoneBookGroupView_Group extends PhoneBookGroupView{

	ImageView iv_logo;
	TextView tv_itemName;
	TextView tv_itemCount;
	ImageView iv_itemArrow;

	public PhoneBookGroupView_Group(Context context,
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
		// Icons follow the group type: class, teacher and other each have their own icon, and any
		// other value falls back to the unit icon, the same one teachers get.
		if (groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
			
			iv_logo.setImageResource(R.drawable.pb_class);
			
			
		} else if (groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_TEACHER) {
			iv_logo.setImageResource(R.drawable.pb_unit);
		} else if (groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_OTHER) {
			iv_logo.setImageResource(R.drawable.pb_qun);
		}else {
			iv_logo.setImageResource(R.drawable.pb_unit);
		}

		
		tv_itemName.setText(groupItem.getunitName());
		// The member count is shown as plain decimal text, so 12 members display as "12".
		tv_itemCount.setText(String.valueOf(groupItem.getMember_count()));
		
		
		// This test reads the type field rather than getGroup_type(). For class groups it replaces
		// the count with the scale text.
		if(groupItem.type == PhoneBookGroup_table.GROUP_CLASS){
			tv_itemCount.setText(groupItem.scale);
		}
		
		// The arrow image follows Expand on each setData, so it reflects the state at the time the
		// row is built.
		if (groupItem.Expand) {
			iv_itemArrow.setImageResource(R.drawable.arrow_open);
		} else {
			iv_itemArrow.setImageResource(R.drawable.arrow_close);
		}
	}
}
