/*
 * Builds a section header row from the pb_section layout, whose only content is the bean's unit
 * name shown as the title.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;

/**
 * 通讯录的分组标题Item
 * 
 * @ClassName: PhoneBookGroupView_Section
 */
public class PhoneBookGroupView_Section extends PhoneBookGroupView{

	TextView tv_sectionName;

	public PhoneBookGroupView_Section(Context context,
			PhoneBookGroupBean item) {
		super(context, item);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.pb_section, null);
		tv_sectionName = (TextView) rootView.findViewById(R.id.section_name);
		setData();
	}

	@Override
	public void destroyView() {

	}

	/**
	 * 设置Item的内容
	 */
	public void setData() {
		// The header text comes from getunitName(), so the section title is whatever that field
		// holds.
		tv_sectionName.setText(groupItem.getunitName());
	}
}
