/*
 * PopupWindow subclass that keeps every parent constructor and overrides the four-argument
 * showAsDropDown. On Android 7.0 and later, when the height is not WRAP_CONTENT and the content
 * view's context is an Activity, it measures the space left below the anchor. If the set height is
 * not a positive value that fits there, it shrinks the popup to that space. Every path ends in
 * showCompatSuper, which picks the parent overload the running API level supports.
 */
package cn.dortanor.commonlib.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.priraren.framework.util.OsUtils;

/**
 * 兼容7.0版本PopupWindow弹窗问题
 */
public class Solve7PopupWindow extends PopupWindow {


    public Solve7PopupWindow(Context context) {
        super(context);
    }

    public Solve7PopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Solve7PopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Solve7PopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Solve7PopupWindow() {
        super();
    }

    public Solve7PopupWindow(View contentView) {
        super(contentView);
    }

    public Solve7PopupWindow(int width, int height) {
        super(width, height);
    }

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public Solve7PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // MATCH_PARENT and explicit pixel heights enter the adjustment; only WRAP_CONTENT skips
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            //7.0版本显示方法需重写
            if (getContentView().getContext() instanceof Activity) {
                // On this path the height is adjusted only when the content view's context is an
                // Activity; otherwise the popup is shown with its set height.
                int screenHeight = OsUtils.getContentHeight((Activity) getContentView().getContext());
                int[] loction = new int[2];
                anchor.getLocationOnScreen(loction);
                // The space below is the content height minus the anchor's screen top minus the
                // anchor's height. Example: 1800 - 300 - 100 = 1400, so a set height of 600 is
                // kept, while MATCH_PARENT, which is -1, fails the positive test and becomes 1400.
                if (getHeight() > 0 && getHeight() < (screenHeight - loction[1] - anchor.getHeight())) {

                    showCompatSuper(anchor, xoff, yoff, gravity);

                } else {
                    //根据屏幕剩余高度和绘制高度，获取弹窗的最佳高度
                    int bestHeight = screenHeight - loction[1] - anchor.getHeight();
                    // setHeight stays on the window, so later shows start from the reduced height.
                    setHeight(bestHeight);
                    showCompatSuper(anchor, xoff, yoff, gravity);
                }
            } else {
                showCompatSuper(anchor, xoff, yoff, gravity);
            }
        } else {
            showCompatSuper(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * 适配显示方法
     */
    private void showCompatSuper(View anchor, int xoff, int yoff, int gravity) {
        // The overload that takes gravity exists from API 19; on 18 and below the gravity argument
        // is dropped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
