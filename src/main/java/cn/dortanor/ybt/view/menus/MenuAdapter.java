/*
 * Minimal contract: an item count and a view for each position.
 */
package cn.dortanor.ybt.view.menus;

import android.view.View;
import android.view.ViewGroup;

public interface MenuAdapter {

	
	public abstract int getCount();
	
	public abstract View getView(int position, View convertView, ViewGroup parent); 

}
