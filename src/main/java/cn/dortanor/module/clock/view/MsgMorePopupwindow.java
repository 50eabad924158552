/*
 * Shows a small drop-down menu below an anchor view with delete and complain items, and reports
 * the chosen item to an IMsgMoreCallBack before closing the menu. A new window is built on each
 * call, so no state is kept between calls.
 */
package cn.dortanor.module.clock.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dortanor.module.clock.R;

/**
 * 顶部操作Popupwindow
 */
public class MsgMorePopupwindow {

    /**
     * type 1 leaves only complain, type 2 leaves only delete, and any other value shows both items
     * with the divider between them.
     */
    public void show(Context context, View anchor, int type, IMsgMoreCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_msg_more, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the menu close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor, 0, 0);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            popupWindow.dismiss();
            popupWindow.showAsDropDown(anchor, 0, 0);
        } else {
            popupWindow.update();
        }
        TextView textViewDelete = view.findViewById(R.id.delete);
        View divideLine = view.findViewById(R.id.divide_line);
        TextView textViewComplain = view.findViewById(R.id.complain);
        if (type == 1) {
            divideLine.setVisibility(View.GONE);
            textViewDelete.setVisibility(View.GONE);
        } else if (type == 2) {
            divideLine.setVisibility(View.GONE);
            textViewComplain.setVisibility(View.GONE);
        }
        // Each item calls its callback first and then closes the menu.
        textViewDelete.setOnClickListener(view1 -> {
            callBack.onDelete();
            popupWindow.dismiss();
        });
        textViewComplain.setOnClickListener(view1 -> {
            callBack.onComplain();
            popupWindow.dismiss();
        });
    }

    public interface IMsgMoreCallBack {
        void onDelete();

        void onComplain();
    }
}
