/*
 * Serializable data for one grid menu cell: icon, label, new-tag flag and id.
 */
package cn.dortanor.ybt.view.menus;

import java.io.Serializable;

public class GridMenuItem implements Serializable {
	private static final long serialVersionUID = 1L;
	// 图标
	public int menu_icon_id;
	// 标题
	public String menu_text;
	// 是否显示占用符
	public boolean bShowNewTag = false;
	// id
	public int menu_id;

}
