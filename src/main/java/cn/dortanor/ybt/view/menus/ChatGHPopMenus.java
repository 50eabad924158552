/*
 * Builds a popup that lists the sub-buttons from a menu response, one row per entry, and reports
 * the tapped entry to a caller-supplied Handler. The constructor inflates the container, fills its
 * rows through setSubMenu, and only then wraps the container in a PopupWindow. Either show method
 * then displays that same window. A row tap sends a message with what = 3, carrying the Sub_button
 * under the key "sb", and then closes the popup.
 */
package cn.dortanor.ybt.view.menus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpMenuResponse;

import java.util.List;

import org.json.JSONException;

@SuppressLint({ "ResourceAsColor", "ShowToast" })
public class ChatGHPopMenus {

	private Context context;
	private PopupWindow popupWindow;
	private View containerView;
	private int width;
	private int height;

	// Entries to render, in display order; must be non-null because setSubMenu calls size() on it.
	private List<YBT_GetMpMenuResponse.Sub_button> sub_button;
	private LinearLayout listView;
	
	// Receives one message per row tap; it is the only way a selection leaves this class.
	private Handler backHandler;

	// listView must be looked up before setSubMenu, which adds rows to it; a JSONException is only
	// printed, so construction goes on with whatever rows were already added.
	public ChatGHPopMenus(Context mcontext, List<YBT_GetMpMenuResponse.Sub_button> m_sub_button, int mwidth, int mheight, Handler mbackHandler) {
		this.context = mcontext;
	    this.sub_button = m_sub_button;
		this.width = mwidth;
		this.height = mheight;
		this.backHandler = mbackHandler;

		containerView = LayoutInflater.from(context).inflate(R.layout.chat_gh_popmenus, null);
		
		containerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		listView = (LinearLayout) containerView.findViewById(R.id.layout_subcustommenu);
		try {
			setSubMenu();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView.setBackgroundColor(context.getResources().getColor(R.color.white));
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);

		// 宽高为0时使用WRAP_CONTENT
		popupWindow = new PopupWindow(containerView, width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
	}

	// The background drawable is set before showing; focus and outside-touch flags are set
	// afterwards and applied to the visible window by update().
	public void showAsDropDown(View parent) {
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.showAsDropDown(parent);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 使其聚集
		popupWindow.update();
		// 刷新状态

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	// Centres the popup horizontally over parent: with parent at x = 100, width 300, and popup
	// measured at 200, the x offset is 95 + (300 - 200) / 2 = 145.
	public void showAtLocation(View parent) {
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// A 0 spec is UNSPECIFIED, so getMeasuredWidth gives the content's natural width, which
		// the centring needs before the window is shown.
		containerView.measure(0, 0);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);// 记录当前控件的坐标
		int left = location[0] - 5;// 获取x坐标
		// With BOTTOM gravity the y offset lifts the popup that far above the bottom edge, here by
		// the parent's height.
		int top = parent.getHeight();

		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, left + (parent.getWidth() - containerView.getMeasuredWidth()) / 2,
				top);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// 该系统版本下update无效，需重新显示
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			popupWindow.dismiss();
			popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, left + (parent.getWidth() - containerView.getMeasuredWidth()) / 2,
					top);
		}else {
			popupWindow.update();
		}
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	// Clearing first keeps repeated calls from duplicating rows; an empty list leaves no rows, but
	// the container is still made visible.
	void setSubMenu() throws JSONException {
		listView.removeAllViews();
		for(int i=0;i<sub_button.size();i++){
			// Declared final so the click listener below can capture this entry.
			final YBT_GetMpMenuResponse.Sub_button subButton = sub_button.get(i);
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    LinearLayout  menu_item= (LinearLayout) inflater.inflate(R.layout.chat_gh_pomenu_menuitem, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		     containerView.setLayoutParams(layoutParams);
		    
		    menu_item.setFocusable(true);
		    
		    final TextView textView = (TextView) menu_item.findViewById(R.id.pop_item_textView);
		    View line = menu_item.findViewById(R.id.pop_item_line);
			// 最后一项不显示分隔线
			if((i+1)==sub_button.size()){
				line.setVisibility(View.GONE);
			}
			textView.setText(subButton.name);
			
			// 菜单项的点击事件
			menu_item.setOnClickListener(new View.OnClickListener()
			{
				@Override
			    public void onClick(View v)
			    {
			    	// The key "sb" and what = 3 form the contract the Handler reads; the popup is
			    	// dismissed only after the message is queued.
			    	Bundle bundle = new Bundle();
			    	bundle.putSerializable("sb", subButton);
			    	Message message = new Message();
			    	message.setData(bundle);
			    	message.what = 3;
			    	backHandler.sendMessage(message);
			    	dismiss();
			    }
			}); 
		    listView.addView(menu_item);
		}  
		
		
		listView.setVisibility(View.VISIBLE);  		
	}
	
	
	
}
