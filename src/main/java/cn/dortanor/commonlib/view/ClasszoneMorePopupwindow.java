/*
 * Shows a small drop-down menu under an anchor view offering delete and complain actions, with
 * type choosing which appear, and routes each tap to an IClasszoneMoreCallBack before closing the
 * menu.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.commonlib.R;

public class ClasszoneMorePopupwindow {

    public void show(Context context,View view,int type,IClasszoneMoreCallBack callBack){

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_classzone_more, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Being both outside-touchable and focusable lets a tap outside the menu close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view,0,0);

        // On API level 24 exactly, the popup is dismissed and shown again at the same anchor; on
        // every other level update() is called instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            popupWindow.dismiss();
            popupWindow.showAsDropDown(view,0,0);
        } else {
            popupWindow.update();
        }

        TextView tvDelete = contentView.findViewById(R.id.classzone_btn_delete);
        View lineView = contentView.findViewById(R.id.popup_view_divide_line);
        TextView tvComplain = contentView.findViewById(R.id.classzone_btn_complain);
        // Type 1 leaves only complain and type 2 only delete; any other value shows both buttons
        // with the divider.
        if (type == 1){
            lineView.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }else if (type == 2){
            lineView.setVisibility(View.GONE);
            tvComplain.setVisibility(View.GONE);
        }

        // Hidden buttons are GONE and cannot be tapped; callBack must be non-null by the time a
        // visible one is tapped.
        tvDelete.setOnClickListener(v -> {
            callBack.onDelete();
            popupWindow.dismiss();
        });

        tvComplain.setOnClickListener(v -> {
            callBack.onComplain();
            popupWindow.dismiss();
        });
    }

    public interface IClasszoneMoreCallBack{
        void onDelete();
        void onComplain();
    }
}
