/*
 * Renders one expandable group row from the inherited groupItem bean. initView inflates pb_item
 * into rootView and looks up the child views. Only after that does it call setData, which writes
 * to those fields. setData picks the icon from the group type, fills in the name and count, and
 * reflects the Expand flag in the arrow.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;

public class PhoneBookGroupView_Group extends PhoneBookGroupView {
	
	public PhoneBookGroupView_Group(Context ctx, PhoneBookGroupBean groupItem) {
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
		if(groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS){
			// Any type other than class, teacher or other falls through to the same unit icon that
			// teacher groups use.
			iv_logo.setImageResource(R.drawable.pb_class);
		}else if(groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_TEACHER){
			iv_logo.setImageResource(R.drawable.pb_unit);
		} else if (groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_OTHER) {
			iv_logo.setImageResource(R.drawable.pb_qun);
		} else {
			iv_logo.setImageResource(R.drawable.pb_unit);
		}
		
		tv_itemName.setText(groupItem.getunitName());
		// String.valueOf is needed because setText(int) would treat the number as a string
		// resource id. For example, a count of 12 is shown as "12".
		tv_itemCount.setText(String.valueOf(groupItem.getMember_count()));
		// For class groups the scale text overwrites the count just set. This check reads the type
		// field directly, not getGroup_type().
		if(groupItem.type==PhoneBookGroup_table.GROUP_CLASS){
			tv_itemCount.setText(groupItem.scale);
		}
		if(groupItem.Expand){
			iv_itemArrow.setImageResource(R.drawable.arrow_open);
		}else {
			iv_itemArrow.setImageResource(R.drawable.arrow_close);
		}
	}
}
