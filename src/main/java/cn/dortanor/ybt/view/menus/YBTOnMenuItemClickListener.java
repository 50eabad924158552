/*
 * Callback for a grid menu tap: position, item, and caller's tag.
 */
package cn.dortanor.ybt.view.menus;

//菜单的点击单击事件
public interface YBTOnMenuItemClickListener
{ 
	public void onYbtMenuItemClick(int menuIndex, GridMenuItem menuItemObject, Object tag); 	
}
