/*
 * Full-screen grid menu popup that first shows up to four items, with a "more" row that expands
 * the grid to all of them. Call order is: construct with a Context, then setMenuData and
 * setListener, then showMenu. refreshMenu swaps the data and shows again at the last anchor. The
 * PopupWindow is created once and reused, while a new GridMenuAdapter is built on every show. Taps
 * go to the listener together with the tag passed to setMenuData, and the Menu key closes the open
 * popup.
 */
package cn.dortanor.ybt.view.menus;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.dortanor.ybt.R;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.ArrayList;

public class YBTPopUpMenu {

	public View pop_containerView; // 主界面
	public PopupWindow pop_window;
	public LinearLayout ly_background;
	public LinearLayout ly_more;
	public LinearLayout ly_line;
	public GridViewPlus gv_menu;

	/**
	 * Last anchor used, kept so that showMenu(null) and refreshMenu can reuse it.
	 */
	public View menu_aligeView=null;
	public ArrayList<GridMenuItem> menuData;
	public GridMenuAdapter adp; 

	public Context ctx; 
	public YBTOnMenuItemClickListener listener;
	public Object tag;
	
	public YBTPopUpMenu() {

	}

	public YBTPopUpMenu(Context context) {
		ctx = context;
		pop_containerView = LayoutInflater.from(context).inflate(R.layout.gridmenu, null);
		ly_background = (LinearLayout) pop_containerView.findViewById(R.id.background);
		ly_more = (LinearLayout) pop_containerView.findViewById(R.id.pressmore);
		ly_line = (LinearLayout) pop_containerView.findViewById(R.id.line);
		gv_menu = (GridViewPlus) pop_containerView.findViewById(R.id.gv_menu); // 菜单对象
		// The container must be focusable to receive the key events handled by LayouOnKeyEvent.
		pop_containerView.setFocusable(true);
		pop_containerView.setFocusableInTouchMode(true);
		pop_containerView.setOnKeyListener(new LayouOnKeyEvent()); // 设置按键监听事件
	}

	public void setListener(YBTOnMenuItemClickListener listener)
	{
		this.listener = listener;
	}
	
	public void setMenuData(ArrayList<GridMenuItem> m_menuData, Object obj)
	{
		menuData = m_menuData;
		tag = obj;
	}
	
	/**
	 * Returns without showing anything when data is null or empty, or when both the argument and
	 * the remembered anchor are null.
	 */
	public void showMenu(View vAlignView)
	{
		if(menuData == null)
		{
			return;
		}
		if(menuData.size()<=0)
		{
			return;
		}
		if(vAlignView == null){
			if(menu_aligeView == null)
			{
				return;
			}
			vAlignView = menu_aligeView;
		}else
		{
			menu_aligeView = vAlignView;
		}
		
		// With 3 items the cap and column count become 3; with 6 items the cap stays 4 and the
		// "more" row appears, and tapping it raises the cap to 6.
		adp = new GridMenuAdapter(menuData, ctx); // 实例化控件数据适配器
		adp.setShowNum(4);
		if (menuData.size() < 4) {
			adp.setShowNum(menuData.size());
			gv_menu.setNumColumns(menuData.size());
		}

		if (pop_window == null) {
			// -1 is MATCH_PARENT in both dimensions, so the dimmed background covers the screen
			// and a tap on it dismisses the menu.
			pop_window = new PopupWindow(pop_containerView, -1, -1);
		}
 
		ly_background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop_window.dismiss();
			}
		});

		// Reads the adp and menuData fields at click time, so it expands whichever adapter and
		// data are current.
		ly_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adp.setShowNum(menuData.size());
				ly_line.setVisibility(View.GONE);
				ly_more.setVisibility(View.GONE);
				adp.notifyDataSetChanged();
			}
		});

		if (menuData.size() > 4) {
			ly_line.setVisibility(View.VISIBLE);
			ly_more.setVisibility(View.VISIBLE);
		} else {
			ly_line.setVisibility(View.GONE);
			ly_more.setVisibility(View.GONE);
		}
		gv_menu.setAdapter(adp);
		// The layout must give these views backgrounds; 178 of 255 leaves the backdrop about 70%
		// opaque while the grid and the "more" row stay fully opaque.
		ly_more.getBackground().setAlpha(255); // 设置背景透明度
		gv_menu.getBackground().setAlpha(255); // 设置背景透明度
		ly_background.getBackground().setAlpha(178); // 设置背景透明度
		adp.notifyDataSetChanged();
		
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			pop_window.dismiss();
			pop_window.showAsDropDown(vAlignView,0,0);
		}
		else
		{
			pop_window.update();
		}
		pop_window.setFocusable(true);  
		pop_window.setTouchable(true); 
		pop_window.setOutsideTouchable(true);
		// The background drawable is set before showing so that outside touches are delivered and
		// dismiss the window.
		pop_window.setBackgroundDrawable(new BitmapDrawable());

		pop_window.showAsDropDown(vAlignView, 0, 0);
		
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is optional; position indexes menuData directly because the grid
				// shows entries from the start of the list, in order.
				if(listener!=null)
				{
				    listener.onYbtMenuItemClick(position, menuData.get(position), tag);					//点击动作
				}
				pop_window.dismiss();
			}
		});
	}
	
	public void dismissMenu()
	{
		pop_window.dismiss();
	}


	/**
	 * A null list is ignored; showMenu(null) reuses the remembered anchor.
	 */
	public void refreshMenu(ArrayList<GridMenuItem> arraylist)
	{
		if(arraylist==null)
		{
			return;
		}
		
		menuData = arraylist;
		showMenu(null);
		adp.notifyDataSetChanged();
	}
	public class LayouOnKeyEvent implements View.OnKeyListener {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

				switch (keyCode) {
				case KeyEvent.KEYCODE_MENU:
					if(pop_window.isShowing())
						dismissMenu();
					break;
				}
			}

			return false;
		}
	}
	
	  
	
}
