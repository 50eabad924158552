/*
 * Contract for giving a menu's item count and a View per position.
 */
package cn.dortanor.ybt;

import android.view.View;
import android.view.ViewGroup;

public interface MenuAdapter {

	public int getCount();

	public View getView(int position, View convertView, ViewGroup parent);
}
