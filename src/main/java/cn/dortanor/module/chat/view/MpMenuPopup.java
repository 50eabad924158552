/*
 * Shows a popup of a menu's sub-buttons above an anchor view, with one clickable text row per
 * child, and reports taps through IMenuClickCallBack. The constructor copies the children,
 * inflates the layout, fills the row container and wraps the view in a PopupWindow. showAtLocation
 * then measures the content and places it from the anchor's on-screen position. A tap calls the
 * callback and closes the popup, but only when a callback was given.
 */
package cn.dortanor.module.chat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.OsUtils;
import cn.dortanor.module.chat.R;
import cn.dortanor.module.chat.bean.MpMenu;
import cn.dortanor.module.chat.bean.MpMenuChild;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号自定义底部菜单popupWindow
 */
public class MpMenuPopup {
    private Context mContext;

    private View popupView;
    private PopupWindow popupWindow;
    private LinearLayout viewGroup;
    /**
     * Filled once in the constructor from the menu's sub-buttons; rows are built from this copy.
     */
    private List<MpMenuChild> childMenus = new ArrayList<>();

    private IMenuClickCallBack callBack;

    public MpMenuPopup(Context context, MpMenu menu, IMenuClickCallBack iMenuClickCallBack) {
        mContext = context;
        callBack = iMenuClickCallBack;
        childMenus.clear();
        childMenus.addAll(menu.getSub_button());
        popupView = LayoutInflater.from(mContext).inflate(R.layout.chat_layout_menu_child_popup, null);
        popupView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        viewGroup = popupView.findViewById(R.id.root_view);
        initMenuView();
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void showAtLocation(View parent) {
        // A background drawable together with setOutsideTouchable below lets a touch outside close
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Unspecified measure specs give the content's natural width, which the centering math
        // below needs.
        popupView.measure(0, 0);
        int statusHeight = OsUtils.getCurrentNavigationBarHeight((Activity) mContext);
        // With BOTTOM gravity this is the distance from the window bottom: navigation bar height
        // plus 58dp.
        int offsetHeight = statusHeight + DimenUtils.dp2px(58);
        int[] p = new int[2];
        parent.getLocationOnScreen(p);
        // Shifts the anchor's left edge 5px further left before centering.
        int xOffset = p[0] - 5;

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // From API 24 on, the popup is centered over the parent. For example, a parent at x=100
        // that is 200 wide with a 120 wide popup gives 95 + 40 = 135. Below API 24 the window is
        // shown at the same place and then updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Dismissing first lets a repeat call show the window again at the new position rather
            // than keep the old one.
            popupWindow.dismiss();
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, xOffset + (parent.getWidth() - popupView.getMeasuredWidth()) / 2, offsetHeight);
        } else {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, xOffset + (parent.getWidth() - popupView.getMeasuredWidth()) / 2, offsetHeight);
            popupWindow.update();
        }
    }

    public void dismiss() {
        // Guarded so calling dismiss on a popup that is not showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initMenuView() {
        // Clears old rows so building again does not duplicate entries.
        viewGroup.removeAllViews();
        for (int i = 0; i < childMenus.size(); i++) {
            MpMenuChild child = childMenus.get(i);
            View menuView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_menu_child, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            popupView.setLayoutParams(layoutParams);
            TextView text = menuView.findViewById(R.id.text);
            text.setText(child.getName());
            // Each listener captures its own child, so a tap reports the row that was tapped.
            menuView.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onMenuItemClick(child);
                    dismiss();
                }
            });
            viewGroup.addView(menuView);
        }
    }

    /**
     * Callback for a tapped sub-menu entry; the popup dismisses itself after calling it.
     */
    public interface IMenuClickCallBack {
        void onMenuItemClick(MpMenuChild menuChild);
    }
}
