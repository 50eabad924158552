/*
 * Shows a PopupWindow above the bottom edge of the screen, centred horizontally on the anchor view
 * and shifted 5 pixels left; the popup is focusable and outside touches are disabled.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

public class ChatGHSendProgress {

	public static void showAtLocation(View anchor, View contentView,final PopupWindow mPopupWindow) {
		
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);//不限制宽高，测量内容的自然大小

		 int[] location = new int[2]; 
		 anchor.getLocationOnScreen(location);//获取当前view在屏幕上的绝对坐标
		 int x = location[0]-5;
		 int y = anchor.getHeight();

		  mPopupWindow.setOutsideTouchable(false);  //外部不可触摸
		  mPopupWindow.setFocusable(true);
		  mPopupWindow.update();//更新布局
		  mPopupWindow.setOnDismissListener(new  OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});


		  // Worked example: with the anchor at screen x 105 and 200 wide, and content 100 wide, x
		  // is 100 and the left offset is 100 + (200 - 100) / 2 = 150.
		  mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 
				  x+(anchor.getWidth()-contentView.getMeasuredWidth())/2,  y);

	}

	
}
