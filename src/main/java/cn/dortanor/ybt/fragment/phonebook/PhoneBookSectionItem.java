/*
 * Plain holder for one section row: section name, icon resource id, item name and member count,
 * set only through the constructor.
 */
package cn.dortanor.ybt.fragment.phonebook;

public class PhoneBookSectionItem {
	public String sectionName;
	public int item_icon_id;
	public String item_name;
	public int itemMemberCount;
	
	public PhoneBookSectionItem(String sectionName,int item_icon_id,String item_name,int itemMemberCount){
		this.sectionName = sectionName;
		this.item_icon_id = item_icon_id;
		this.item_name = item_name;
		this.itemMemberCount = itemMemberCount;
	};
}
