/*
 * Shows a full-screen drop-down list of schools under a given anchor view and reports the chosen
 * row through the caller's Handler. The first showPopup call builds the PopupWindow, its XListView
 * and adapter, and later calls only show the same window again. Tapping the backdrop dismisses it;
 * tapping a row dismisses it and sends message what = 1 with a "position" in its Bundle.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.List;

public class PBShowSchoolChoosePopup {
	private Context context;
	List<PhoneBookSchoolBean> listdata;
	private PopupWindow popupWindow;
	private Handler handler;
	/**
	 * Given to PBShowSchoolChooseAdapter, along with listdata, only when the popup is first built.
	 */
	private String selectedOrgId;//默认选中的学校

	public PBShowSchoolChoosePopup(Context context,
								   List<PhoneBookSchoolBean> listdata,
								   Handler handler,String selectedOrgId) {
		this.context = context;
		this.listdata = listdata;
		this.handler=handler;
		this.selectedOrgId=selectedOrgId;
	}

	public void showPopup(View view) {
		View contentView = null;
		View inflate = null;
		XListView lv_group = null;
		// Only the first call inflates; afterwards inflate and lv_group stay null, so the listener
		// blocks below are skipped and the listeners set the first time stay on the reused views.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflate = inflater.inflate(R.layout.pb_popup_chooseschool, null);
			lv_group = (XListView) inflate.findViewById(R.id.pb_popup_schoolList);
			PBShowSchoolChooseAdapter groupAdapter = new PBShowSchoolChooseAdapter(context, listdata,selectedOrgId);
			lv_group.setAdapter(groupAdapter);
			lv_group.setPullLoadEnable(false);
			lv_group.setPullRefreshEnable(false);
			lv_group.removeFootView();
			lv_group.removeHeaderView();
			contentView = inflate;
			popupWindow = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		popupWindow.showAsDropDown(view,4,0);
		// Listeners are attached only when the popup was just created; they stay on the reused views
		if (inflate != null) {
			inflate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				}
			});
		}
		if (lv_group != null) {
			lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					Message msg=new Message();
					Bundle bundle=new Bundle();
					// The position is reduced by one before sending; for example, a tap reported
					// at position 3 reaches the handler as 2 under "position".
					bundle.putInt("position",position-1);
					msg.setData(bundle);
					msg.what=1;
					// The handler must be non-null; it receives the message on its own thread.
					handler.sendMessage(msg);
				}
			});
		}
	}
}
