/*
 * Renders a group row with a fixed mate icon. initView inflates pb_item into the inherited
 * rootView, binds the four child views, and then calls setData, which must run after those lookups
 * because it writes to them. The row shows the bean's name and member count, and the arrow image
 * follows the bean's Expand flag.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;

public class PhoneBookGroupView_Mate extends PhoneBookGroupView {
	
	public PhoneBookGroupView_Mate(Context ctx, PhoneBookGroupBean groupItem) {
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
		iv_logo.setImageResource(R.drawable.pb_mate);
		tv_itemName.setText(groupItem.getunitName());
		// Converted with String.valueOf so that setText does not read the int as a resource id.
		tv_itemCount.setText(String.valueOf(groupItem.getMember_count()));
		// A class-type bean shows its scale text in place of the member count.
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
