/*
 * Callback that receives the PhoneBookGroupBean of a tapped group entry.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.dortanor.ybt.bean.PhoneBookGroupBean;

/**
 * 通讯录listview里面的项被点击事件--1，班级包含人员项；2，平台群聊；3，品牌本群
 *@ClassName: PhoneBookGroupItemClickListener 
 */

public interface PhoneBookGroupItemClickListener {

	void onGroupItemClick(PhoneBookGroupBean group);
}
