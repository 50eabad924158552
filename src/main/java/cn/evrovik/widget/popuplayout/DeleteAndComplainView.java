/*
 * Builds a fresh dropdown popup under an anchor view on each show call, displays the delete entry,
 * the complain entry or both according to a type code, and closes the popup before reporting the
 * tapped entry to the callback.
 */
package cn.evrovik.widget.popuplayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.evrovik.widget.R;

/**
 * 动态右上角箭头弹出的删除/举报菜单
 */
public class DeleteAndComplainView {
    /** 只显示删除 */
    public static final int TYPE_DELETE = 0;
    /** 只显示举报 */
    public static final int TYPE_COMPLAIN = 1;
    /** 显示删除和举报 */
    public static final int TYPE_DELETE_AND_COMPLAIN = 2;

    /**
     * @param isShowDelete 为 true 时显示删除和举报，否则只显示举报
     */
    public void show(Context context, View anchor, boolean isShowDelete, DeleteAndComplainCallBack callBack) {
        // Delete alone cannot be requested through this overload.
        show(context, anchor, isShowDelete ? TYPE_DELETE_AND_COMPLAIN : TYPE_COMPLAIN, callBack);
    }

    /**
     * @param type 0 只显示删除，1 只显示举报，2 显示删除和举报
     */
    public void show(Context context, View anchor, int type, final DeleteAndComplainCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.evrovik_widget_popup_delete_complain, null);
        // The final true makes the popup focusable, so it takes touch and key input while open.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, together with outside touch, lets a tap outside close
        // the popup without changing the layout's look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        View deleteTv = view.findViewById(R.id.evrovik_popup_delete);
        View complainTv = view.findViewById(R.id.evrovik_popup_complain);
        // Any type other than 0 or 1 shows both entries: 2, or an unexpected 5, hides neither.
        deleteTv.setVisibility(type == TYPE_COMPLAIN ? View.GONE : View.VISIBLE);
        complainTv.setVisibility(type == TYPE_DELETE ? View.GONE : View.VISIBLE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the popup even when the callback is null or throws.
                popupWindow.dismiss();
                if (callBack != null) {
                    callBack.onDelete();
                }
            }
        });
        complainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (callBack != null) {
                    callBack.onComplain();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
