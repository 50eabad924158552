/*
 * Builds and shows a FixedPopupWindow from an inflated layout through chained calls: getInstance,
 * then context, then setContentView, then one of the show methods. Each show first dismisses any
 * window this instance already has open, then creates a new one around the inflated view, so that
 * a click on the view's root dismisses it. hidePopupWindow and getRootView act on the same
 * instance's fields.
 */
package cn.dortanor.commonlib.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.dortanor.commonlib.R;

public class PopupWindowUtil {
    private Context mcContext;
    private static PopupWindowUtil instance;
    private View view;
    private FixedPopupWindow chooseWindow;

    private PopupWindowUtil() {
    }

    public static PopupWindowUtil getInstance() {
        // A fresh object is made and stored on every call, so the chain's state lives only in the
        // returned instance, and hidePopupWindow must be called on that same instance.
        instance = new PopupWindowUtil();
        return instance;
    }

    public PopupWindowUtil context(Activity activity) {
        this.mcContext = activity;
        return this;
    }

    public PopupWindowUtil context(Fragment fragment) {
        // Before the fragment is attached, getActivity returns null, which leaves setContentView
        // with no context to inflate with.
        this.mcContext = fragment.getActivity();
        return this;
    }

    public PopupWindowUtil setContentView(int layout) {
        // With a null parent the layout root's own layout params are dropped, and the width and
        // height given at show time size the popup instead.
        view = LayoutInflater.from(mcContext).inflate(layout, null);
        return this;

    }


    public View getRootView() {
        return view;
    }

    /**
     * 初始化PopupWindow并显示
     */
    public void showPopupWindow(View view) {
        //如果是显示状态，则隐藏
        if (null != chooseWindow && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }

        //初始化PopupWindow
        chooseWindow = new FixedPopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        chooseWindow.setFocusable(true); //获取焦点
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        chooseWindow.showAsDropDown(view, 0, 0); //相对控件位置显示
        //点击布局隐藏
        this.view.setOnClickListener(v -> {
            chooseWindow.dismiss();

        });
    }


    public void showBottomPopupwinow(View anchorView) {
        //如果是显示状态，则隐藏
        if (null != chooseWindow && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }

        chooseWindow = new FixedPopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chooseWindow.setFocusable(true); //获取焦点
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        chooseWindow.setAnimationStyle(R.style.bottom_popup_anim);
        //PopupWindow弹出到屏幕底部
        chooseWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        this.view.setOnClickListener(v -> {
            chooseWindow.dismiss();
        });


    }

    public void hidePopupWindow() {
        if (null != chooseWindow && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }
    }

}
