/*
 * Renders a section header. initView inflates pb_section into the inherited rootView, finds the
 * single name view, and then calls setData, which copies the bean's unit name into it.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;

public class PhoneBookGroupView_Section extends PhoneBookGroupView {
	public PhoneBookGroupView_Section(Context ctx, PhoneBookGroupBean groupItem) {
		super(ctx, groupItem);
	}

	TextView tv_sectionName;
	
	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.pb_section, null);
		tv_sectionName = (TextView)rootView.findViewById(R.id.section_name);
		setData();
	}

	@Override
	public void destroyView() {

	}

	public void setData() {
		tv_sectionName.setText(groupItem.getunitName());
	}

}
