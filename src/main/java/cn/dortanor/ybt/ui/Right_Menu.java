/*
 * Shows a drop-down PopupWindow list of labels with icons under an anchor view. The tapped label
 * is reported back through the Handler given at construction. showMenu and showMenu1 build the
 * same window from different layouts. Each call replaces the stored view, window, list and labels,
 * which the shared click listener then reads.
 */
package cn.dortanor.ybt.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.adapter.RightMenuPopupAdapter;

import java.util.List;

public class Right_Menu {

	Activity activity;
	View chooseView; // 下拉选择框的View
	PopupWindow chooseWindow;
	ListView chooseLv;
	List<String> name;
	Handler backHandler;
	

	public Right_Menu(Activity activity,Handler backHandler) {
		this.activity = activity;
		this.backHandler = backHandler;
	}


	public void showMenu(View parentView, List<String> name,List<Integer> icon) {
		this.name = name;
		chooseView = LayoutInflater.from(activity).inflate(R.layout.nm_menu_popupview, null);
		chooseLv = (ListView) chooseView.findViewById(R.id.popup_menu_list);
		// The window is full width and as tall as its content. Making it focusable and giving it a
		// background drawable lets the back key or a touch outside close it.
		chooseWindow = new PopupWindow(chooseView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		chooseWindow.setFocusable(true);
		chooseWindow.setBackgroundDrawable(new BitmapDrawable());

		// Shown 5 pixels below the anchor's bottom-left corner.
		chooseWindow.showAsDropDown(parentView, 0, 5);

		RightMenuPopupAdapter adapter = new RightMenuPopupAdapter(activity,name,icon);
		chooseLv.setAdapter(adapter);
		chooseLv.setOnItemClickListener(oicl);

	}


	/**
	 * Same as showMenu, but inflates nm_menu_popupview1.
	 */
	public void showMenu1(View parentView, List<String> name,List<Integer> icon) {
		this.name = name;
		chooseView = LayoutInflater.from(activity).inflate(R.layout.nm_menu_popupview1, null);
		chooseLv = (ListView) chooseView.findViewById(R.id.popup_menu_list);
		chooseWindow = new PopupWindow(chooseView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		chooseWindow.setFocusable(true);
		chooseWindow.setBackgroundDrawable(new BitmapDrawable());

		chooseWindow.showAsDropDown(parentView, 0, 5);

		RightMenuPopupAdapter adapter = new RightMenuPopupAdapter(activity,name,icon);
		chooseLv.setAdapter(adapter);
		chooseLv.setOnItemClickListener(oicl);

	}

	/**
	 * 选择类型的点击事件
	 */
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle data = new Bundle();
			// position indexes the name list from the latest showMenu call, so the adapter's rows
			// must follow that list's order.
			data.putString("data", name.get(position));
			Message msg = new Message();
			// The receiving handler gets what = 1 with the label under the key "data", and the
			// window is then dismissed.
			msg.what = 1;
			msg.setData(data);
			backHandler.sendMessage(msg);
			chooseWindow.dismiss();
		}
	};
	
	
}
