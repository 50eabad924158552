package cn.dortanor.ybt.ui.phonebook.adapter;

import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;

/**
 * 通讯录的点击事件监听
 * 
 * @ClassName: PhoneBookGroupItemClickListener
 */
public interface PhoneBookGroupItemClickListener {

	/**
	 * 点击事件
	 * 
	 * @param item
	 */
	public void onGroupItemClick(PhoneBookGroupBean item);
}
