/*
 * Shows the group chats stored in the main message table as a list and opens a group chat when one
 * is tapped. Loadqun reads rows whose message type is 3, rebuilds the qunlistdata list in place,
 * and posts messages to uiHandle, which refreshes the adapter and dismisses the loading dialog on
 * the handler's thread. The adapter created in initDatas holds this same list object, so it must
 * exist before the refresh message is handled. Tapping a row marks it shown in the table and hands
 * the item to GroupChatActivity.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.GroupChatActivity;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.db.MessageMainpageTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表
 *
 */
public class QunListActivity extends BaseActivity {
    RelativeLayout ly_back;
    ImageButton btn_logo, btn_back;
    TextView tv_title;
    ListView lv_qun;
    QunListAdp adp;
    TextView btn_right;

    /**
     * Message codes handled by uiHandle; anyone sending ShowLoadDialog or ShowToast must set a
     * non-null obj, since the handler calls toString on it.
     */
    public final int uId_ShowLoadDialog = 1;
    public final int uId_DissmissLoadDialog = 2;
    public final int uId_ShowToast = 3;
    public final int uId_setChange = 4;

    /**
     * The adapter keeps this same reference, so Loadqun clears and refills it in place instead of
     * replacing it, letting the adapter see the new rows.
     */
    List<PhoneBookItemBean> qunlistdata = new ArrayList<PhoneBookItemBean>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qunlist);
    }

    @Override
    public void bindController() {
        ly_back = (RelativeLayout) findViewById(R.id.back_area);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_logo = (ImageButton) findViewById(R.id.btn_logo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_qun = (ListView) findViewById(R.id.lv_qunlist);
        btn_right = (TextView) findViewById(R.id.btn_right);
        // Hidden here, but its click is still routed to onRight through clkListener if it is made
        // visible.
        btn_right.setVisibility(View.GONE);
        btn_right.setText("发起群聊");

    }

    @Override
    public void setListener() {
        this.ly_back.setOnClickListener(clkListener);
        this.lv_qun.setOnItemClickListener(icl);
        this.btn_right.setOnClickListener(clkListener);
    }

    @Override
    public void initDatas() {
        tv_title.setText("群聊");
        adp = new QunListAdp(this, qunlistdata);
        lv_qun.setAdapter(adp);

    }

    @Override
    public void setDatas() {

        Loadqun();
    }

    public void Loadqun() {
        MessageMainpageTable tb = new MessageMainpageTable(this);
        // A null cursor skips both branches below, leaving the current list unchanged; only the
        // dialog is dismissed.
        Cursor cur = tb.QueryBy(MessageMainpageTable.MESSAGE_TYPE, 3);
        if (cur != null) {
            if (cur.getCount() > 0) {
                qunlistdata.clear();
                cur.moveToFirst();
                do {
                    PhoneBookItemBean item = new PhoneBookItemBean();
                    item.setAccountId(cur.getString(cur.getColumnIndex(MessageMainpageTable.MESSAGE_ID)));
                    // Marks each item as a group entry; the click listener opens a chat only for
                    // this value, so every row loaded here is clickable.
                    item.setConnectorId("-1");
                    item.setName(cur.getString(cur.getColumnIndex(MessageMainpageTable.MESSAGE_NAME)));
                    item.setDraft(cur.getString(cur.getColumnIndex(MessageMainpageTable.MESSAGE_DRAFT)));
                    qunlistdata.add(item);
                } while (cur.moveToNext());
                cur.close();
                // The refresh is posted rather than done directly, so it runs on the handler's
                // thread after the list is fully rebuilt.
                uiHandle.sendEmptyMessage(uId_setChange);
            } else {
                // An empty result still clears the list and refreshes, so groups removed from the
                // table also vanish from the screen.
                cur.close();
                qunlistdata.clear();
                uiHandle.sendEmptyMessage(uId_setChange);
            }
        }
        // Sent on every normal return, whether or not the query returned rows.
        uiHandle.sendEmptyMessage(uId_DissmissLoadDialog);
    }

    public View.OnClickListener clkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                // The back area, back button and logo all just close the screen.
                case R.id.back_area:
                case R.id.btn_logo:
                    finish();
                    break;
                case R.id.btn_right:
                    onRight();
                    break;
                default:
                    break;
            }
        }
    };

    public Handler uiHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case uId_ShowLoadDialog:
                    showLoadDialog(msg.obj.toString());
                    break;
                case uId_DissmissLoadDialog:
                    DismissLoadDialog();
                    break;
                case uId_ShowToast:
                    alertCommonText(msg.obj.toString());
                    break;
                case uId_setChange:
                    // Redraws from qunlistdata; depends on adp having been created in initDatas.
                    adp.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };
    public AdapterView.OnItemClickListener icl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // position indexes qunlistdata directly, because the adapter's getItem reads that
            // list.
            PhoneBookItemBean item = (PhoneBookItemBean) adp.getItem(position);
            if (item.getConnectorId().equals("-1")) {
                //群聊
                //更新maintable 状态
                MessageMainpageTable tb = new MessageMainpageTable(QunListActivity.this);
                // Sets MESSAGE_SHOW to 1 on the table row whose MESSAGE_ID matches this item's
                // account id, before the chat opens.
                tb.updateBy(MessageMainpageTable.MESSAGE_SHOW, 1, MessageMainpageTable.MESSAGE_ID, item.getAccountId());

                Intent intento = new Intent();
                intento.setClass(QunListActivity.this, GroupChatActivity.class);
                // The bean is passed under the key dataj, so PhoneBookItemBean must be
                // Serializable or Parcelable; quntype goes along as the string 3.
                intento.putExtra("dataj", item);
                intento.putExtra("quntype", "3");
                startActivity(intento);
            }
        }
    };

    public void onRight() {
        Intent intent2 = new Intent(this, PhoneBookViewerActivity.class);
        intent2.putExtra("status", 0);
        // Opens the phonebook viewer with status 0, using request code 0.
        startActivityForResult(intent2, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
