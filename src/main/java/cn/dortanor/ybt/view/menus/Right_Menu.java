/*
 * Shows a full-width drop-down list under a view and sends the tapped label to a Handler as a
 * message with what = 1 and key "data", then closes the list. showMenu and showMenu1 differ only
 * in the layout they inflate. Each call builds a new view and window and replaces the stored name
 * list, which the single shared click listener reads.
 */
package cn.dortanor.ybt.view.menus;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.dortanor.ybt.R;

import java.util.List;

public class Right_Menu {
	View chooseView;
	PopupWindow chooseWindow;
	Activity activity;
	ListView chooseLv;
	List<String> name;
	Handler backHandler;

	public Right_Menu(Activity activity,Handler bakhandler) {
		this.activity = activity;
		this.backHandler = bakhandler;
	}

	/**
	 * The window is shown 5 px below parent before the adapter is attached; the list fills once
	 * setAdapter runs.
	 */
	public void showMenu(View parent, List<String> name, List<Integer> icon) {
		this.name = name;

		chooseView = LayoutInflater.from(activity).inflate(
				R.layout.nm_menu_popupview, null);

		chooseLv = (ListView) chooseView.findViewById(R.id.popup_menu_list);

		chooseWindow = new PopupWindow(chooseView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable window with a background drawable lets an outside tap or Back dismiss it.
		chooseWindow.setFocusable(true);
		chooseWindow.setBackgroundDrawable(new BitmapDrawable());

		chooseWindow.showAsDropDown(parent, 0, 5);

		RightMenuPopupAdapter chooseAdapter = new RightMenuPopupAdapter(activity,
				name, icon);
		chooseLv.setAdapter(chooseAdapter);
		chooseLv.setOnItemClickListener(oicl);
	}
	
	public void showMenu1(View parent, List<String> name, List<Integer> icon) {
		this.name = name;

		chooseView = LayoutInflater.from(activity).inflate(
				R.layout.nm_menu_popupview1, null);

		chooseLv = (ListView) chooseView.findViewById(R.id.popup_menu_list);

		chooseWindow = new PopupWindow(chooseView,
				ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		chooseWindow.setFocusable(true);
		chooseWindow.setBackgroundDrawable(new BitmapDrawable());

		chooseWindow.showAsDropDown(parent, 0, 5);

		RightMenuPopupAdapter chooseAdapter = new RightMenuPopupAdapter(activity,
				name, icon);
		chooseLv.setAdapter(chooseAdapter);
		chooseLv.setOnItemClickListener(oicl);
	}
	
	/**
	 * Reads the name and chooseWindow fields at tap time, so it always acts on the most recently
	 * shown menu.
	 */
	private AdapterView.OnItemClickListener oicl=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putString("data", name.get(position));
			Message message = new Message();
			message.what = 1;
			message.setData(bundle);
			backHandler.sendMessage(message);
			chooseWindow.dismiss();
		}
	};

}
