/*
 * Shows a full-screen drop-down popup below an anchor view with a list of schools, highlighting
 * selectedOrgId. The popup content and adapter are built on the first showPopup call and reused
 * afterwards, so later calls show the same list and selection. Tapping a school dismisses the
 * popup and sends a Message with what 1 to the handler. The message's Bundle carries "position"
 * and "OrgId". Tapping the popup's root view outside the list only dismisses it.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookSchoolBean;
import cn.dortanor.commonlib.view.popupwindow.Solve7PopupWindow;

import java.util.List;

public class PBShowSchoolChoosePopup {
    private Context context;
    private Solve7PopupWindow popupWindow;
    List<PhoneBookSchoolBean> listdata;
    private Handler handler;
    private String selectedOrgId;

    public PBShowSchoolChoosePopup(Context context, List<PhoneBookSchoolBean> listdata, Handler handler, String selectedOrgId) {
        this.context = context;
        this.listdata = listdata;
        this.handler = handler;
        this.selectedOrgId = selectedOrgId;
    }


    public void showPopup(View locationView) {
        ListView listView = null;
        View view = null;
        // Built on the first call only; listdata and selectedOrgId are bound to the adapter at
        // that moment.
        if (null == popupWindow) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.pb_popup_chooseschool, null);
            listView = (ListView) view.findViewById(R.id.pb_popup_schoolList);
            listView.setAdapter(new PBShowSchoolChooseAdapter(context, listdata, selectedOrgId));
            popupWindow = new Solve7PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the PopupWindow reacts to outside touches and can be
        // dismissed that way.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored under locationView, shifted 4 pixels to the right.
        popupWindow.showAsDropDown(locationView, 4, 0);
        // listeners are attached only once, when the popup content is first created
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    Message message = new Message();
                    Bundle b = new Bundle();
                    b.putInt("position", position);
                    // The ListView position indexes listdata directly, which matches the adapter,
                    // since row n shows element n.
                    b.putString("OrgId", listdata.get(position).orgId);
                    message.setData(b);
                    // The handler must check what == 1 to recognize a school selection.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            });
        }
    }

}
