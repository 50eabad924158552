/*
 * Renders a group row that always uses the unit icon. initView inflates pb_item into the inherited
 * rootView and binds the icon, name, count and arrow views. It then calls setData, which relies on
 * those lookups having run. The name, count and arrow state all come from the bean.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;

public class PhoneBookGroupView_Teacher extends PhoneBookGroupView {
	public PhoneBookGroupView_Teacher(Context ctx, PhoneBookGroupBean groupItem) {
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
		iv_logo.setImageResource(R.drawable.pb_unit);
		tv_itemName.setText(groupItem.getunitName());
		// String.valueOf keeps setText from treating the count as a resource id.
		tv_itemCount.setText(String.valueOf(groupItem.getMember_count()));
		// If the bean's type field is the class type, the scale text replaces the member count
		// just set.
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
