package cn.dortanor.ybt.ui.chat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.adapter.SearchChatListAdapter;
import cn.dortanor.ybt.ui.chat.bean.SearchChatBean;
import cn.dortanor.ybt.ui.chat.db.SearchDbUtil;
import cn.priraren.framework.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen search dialog over the chat messages of one conversation, picked by type and
 * messageId. It is its own TextWatcher, so every edit reruns the query.
 */
public class SearchChatUtil implements TextWatcher{
    Dialog searchDialog;
    private ImageButton btn_back;
    private EditText edit_search;
    private ListView chat_listview;
    private ImageButton cancle;
    private List<SearchChatBean> searchChatList = new ArrayList<SearchChatBean>();
    private SearchChatListAdapter searchChatListAdapter;
    private String messageId;
    private String type;
    private Context context;
    List<SearchChatBean> newlist = new ArrayList<SearchChatBean>();

    public SearchChatUtil(Context context, String type, String messageId) {
        this.context = context;
        this.type = type;
        this.messageId = messageId;
    }

    /**
     * Builds and shows the dialog, then searches with an empty query so the list is filled before
     * anything is typed.
     */
    public void searchChatMessage(Activity activity) {
        searchDialog = new Dialog(activity,R.style.MyDialog2);
        searchDialog.getWindow().setGravity(Gravity.FILL);
        View view = activity.getLayoutInflater().inflate(R.layout.search_chat,null);
        edit_search = view.findViewById(R.id.edit_search);
        chat_listview = view.findViewById(R.id.chat_listview);
        edit_search.addTextChangedListener(this);
        cancle = view.findViewById(R.id.cancle);
        cancle.setVisibility(View.GONE);
        cancle.setOnClickListener(oncl);
        btn_back = view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(oncl);
        searchChatListAdapter = new SearchChatListAdapter(searchChatList, activity);
        chat_listview.setAdapter(searchChatListAdapter);
        searchDialog.setContentView(view);
        searchDialog.setCanceledOnTouchOutside(false);
        searchDialog.show();
        // Resizes the window to the full display width and height once the dialog is shown.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =searchDialog.getWindow().getAttributes();
        params.width= display.getWidth();
        params.height = display.getHeight();
        searchDialog.getWindow().setAttributes(params);
        // Hides the soft keyboard however the dialog is closed, not only via the back button.
        searchDialog.setOnDismissListener(di -> KeyboardUtils.hideKeyboard(edit_search));
        loadData("");
    }



    private View.OnClickListener oncl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(v.equals(btn_back)) {
                searchDialog.dismiss();
            } else if(v.equals(cancle)) {
                // The clear button empties the list first. setText("") then fires onTextChanged,
                // which reloads with an empty query.
                searchChatList.clear();
                searchChatListAdapter.notifyDataSetChanged();
                edit_search.setText("");
            }
        }
    };

    /**
     * The adapter refresh goes through this handler, which runs on the looper of the thread that
     * created this object.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 1) {
                searchChatListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchChatList.clear();

        // The clear button is visible only while the field holds text.
        if(edit_search.getText().length() == 0){
            cancle.setVisibility(View.GONE);
        }else{
            cancle.setVisibility(View.VISIBLE);
        }
        loadData(edit_search.getText().toString());
    }

    private void loadData(String message) {

        newlist.clear();
        searchChatList.clear();
        // newlist is replaced by the query result. Its entries are copied into searchChatList
        // because the adapter holds that list instance.
        newlist = SearchDbUtil.searchChatMessage(context, messageId, type, message);

        for (int i=0;i< newlist.size(); i++) {
            searchChatList.add(newlist.get(i));
        }

        handler.sendEmptyMessage(1);

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
