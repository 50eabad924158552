/*
 * Popup window that only passes its content view and size on to Solve7PopupWindow.
 */
package cn.dortanor.commonlib.view.popupwindow;

import android.view.View;

/**
 * 兼容7.0版本PopupWindow弹窗问题, 同 Solve7PopupWindow
 */
public class FixedPopupWindow extends Solve7PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
