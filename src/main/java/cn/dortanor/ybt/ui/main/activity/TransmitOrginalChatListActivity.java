/*
 * Shows the saved conversations whose type is 2, 3 or 4 as a picker for forwarding one chat
 * message, then opens the chosen conversation with that message attached. bindController fills the
 * shared list through queryMessageList and cursorToList and hands the same list to the adapter,
 * while initDatas reads the message to forward from the intent. A tap asks for confirmation in a
 * dialog. Confirming starts ChatActivity for type 4 or GroupChatActivity for types 2 and 3,
 * passing the message and a session built from the row, and then closes the picker.
 */
package cn.dortanor.ybt.ui.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.module.chat.ChatActivity;
import cn.dortanor.module.chat.GroupChatActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.adapter.TransmitOrginalChatListAdapter;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class TransmitOrginalChatListActivity extends BaseActivity {

    private TitleBarView titleView;
    private XListView messageList;
    private List<MessageMainBean> list;
    private TransmitOrginalChatListAdapter adapter;
    /**
     * Scratch holder reused by cursorToList for each row; the list keeps each new instance, so
     * reassigning it never changes rows already added.
     */
    private MessageMainBean item;
    /**
     * The message being forwarded, read from the "dataj" extra and passed on unchanged as
     * "transmitdata"; it is null when the extra is absent.
     */
    private ChatMessageBean mMsg;
    @Override
    public void setContentView() {
        setContentView(R.layout.transmit_orginalchatlist);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        messageList = (XListView) findViewById(R.id.messageList);


        // The list must exist before the query fills it, and the adapter wraps this same instance,
        // so rows loaded here are what the view shows.
        list = new ArrayList<>();
        queryMessageList();
        adapter = new TransmitOrginalChatListAdapter(list, this);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(onItemClickListener);
        // Paging and pull-to-refresh are turned off because the rows are loaded once from the
        // database and never reloaded.
        messageList.removeFootView();
        messageList.removeHeaderView();
        messageList.setPullRefreshEnable(false);
        messageList.setRefreshAble(false);

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // getSerializableExtra returns null for a missing key, and the cast throws if the extra
        // holds another type.
        mMsg = (ChatMessageBean) intent.getSerializableExtra("dataj");


    }

    @Override
    public void setDatas() {

    }


    private void queryMessageList() {
        MessageMainpageTable messageMainpageTable = new MessageMainpageTable(TransmitOrginalChatListActivity.this);
        if (list == null) {
            list = new ArrayList<MessageMainBean>();
        }
        // Clearing first means a repeat call replaces the rows instead of appending duplicates.
        list.clear();
        // Only types 2, 3 and 4 can be forwarded to, and the click handler maps 4 to one-to-one
        // chat and 2 or 3 to group chat; rows come out with the highest MESSAGE_TOP_TIME first.
        String sql = "select * from MESSAGE_MAIN_PAGE where MESSAGE_TYPE = 2  or MESSAGE_TYPE = 3 or MESSAGE_TYPE = 4 order by MESSAGE_TOP_TIME desc";
        Cursor cursor = messageMainpageTable.QueryBySQL(sql);
        // A null cursor leaves the list empty, which shows an empty picker.
        cursorToList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        // The table helper opens its own database, so it is closed once the cursor has been read.
        messageMainpageTable.closeDb();
    }

    private void cursorToList(Cursor cursor) {
        if (cursor == null) {
            return;
        }


        // Rows are appended in cursor order, which keeps the SQL sort order for display and for
        // the click index.
        while (cursor.moveToNext()) {
            item = new MessageMainBean();
            // Every column is read as a String; getColumnIndex returns -1 for a missing column,
            // and getString then throws.
            item.setId(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getID())));
            item.setMeassge_readable(cursor.getString(cursor
                    .getColumnIndex(MessageMainpageTable.getMESSAGE_READABLE())));
            item.setMessage_content(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_CONTENT())));
            item.setMessage_id(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_ID())));
            item.setMessage_image(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_IMAGE())));
            item.setMessage_name(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_NAME())));
            item.setMessage_time(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_TIME())));
            item.setMessage_top(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_TOP())));
            item.setMessage_type(cursor.getString(cursor.getColumnIndex(MessageMainpageTable.getMESSAGE_TYPE())));
            item.setMessage_top_time(cursor.getString(cursor
                    .getColumnIndex(MessageMainpageTable.getMESSAGE_TOP_TIME())));
            list.add(item);
        }
        cursor.close();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            AlertDialog.Builder alter = new AlertDialog.Builder(TransmitOrginalChatListActivity.this).setTitle("转发到：");
            // The click position is one ahead of the data index, for example the first session
            // arrives as position 1 and reads list index 0.
            alter.setMessage(list.get(position - 1).getMessage_name());
            alter.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("transmitFlag",true);
                    intent.putExtra("transmitdata",mMsg);
                    PhoneBookItemBean dataj = new PhoneBookItemBean();
                    // The row's MESSAGE_ID becomes both the contact account id and the chat
                    // session id.
                    dataj.setAccountId(list.get(position - 1).getMessage_id());
                    dataj.setName(list.get(position - 1).getMessage_name());

                    intent.putExtra("dataj", dataj);
                    // 聊天页(module.chat)按 session 打开会话
                    ChatSession session = new ChatSession();
                    session.setSessionId(dataj.getAccountId());
                    session.setSessionName(dataj.getName());
                    intent.putExtra("session", session);
                    // Any type other than "2", "3" or "4" starts nothing, yet finish below still
                    // closes the picker.
                    if (list.get(position - 1).getMessage_type().equals("4")) {
                        intent.setClass(TransmitOrginalChatListActivity.this, ChatActivity.class);
                        startActivity(intent);
                    } else if (list.get(position - 1).getMessage_type().equals("2")||list.get(position - 1).getMessage_type().equals("3")) {
                        intent.setClass(TransmitOrginalChatListActivity.this, GroupChatActivity.class);
                    // The group subtype, "2" or "3", goes along so the group screen knows which
                    // kind of group it opens.
                    intent.putExtra("quntype", list.get(position - 1).getMessage_type());
                        startActivity(intent);
                    }


                    // Finishing after startActivity means pressing back in the chat does not
                    // return to this picker.
                    finish();
                }
            });
            // Cancel only dismisses the dialog; nothing is forwarded.
            alter.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alter.create().show();
        }
    };
}
