/*
 * Shows the text messages of one group chat session and filters them as the user types. When the
 * view is set up, every text message for sessionId is loaded from the local database. msgs keeps
 * that full result, while lists is the list the adapter draws. Each edit of the search box
 * rebuilds lists from msgs and redraws the list. The clear button empties the box, which runs the
 * same path.
 */
package cn.dortanor.module.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.db.util.ChatGroupMsgDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.chat.adapter.ChatGroupHistMsgAdapter;
import cn.dortanor.module.chat.databinding.ChatActivityHistMsgBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupHistMsgActivity extends BaseBindingActivity<ChatActivityHistMsgBinding> {

    /**
     * Filled from the "sessionId" Intent extra and used as the key of the database query.
     */
    String sessionId;

    /**
     * Backing list of the adapter. It is only ever cleared and refilled in place, never replaced,
     * so the adapter always sees the same instance.
     */
    List<ChatGroupMsg> lists = new ArrayList<>();
    ChatGroupHistMsgAdapter adapter;

    /**
     * Unfiltered copy of the loaded messages that every search filters from.
     */
    List<ChatGroupMsg> msgs = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();

        initEvent();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

        mBinding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ChatGroupHistMsgAdapter(lists);

        mBinding.recyclerView.setAdapter(adapter);

        queryMsgAllText();
    }

    private void initEvent() {
        mBinding.titleLeftIcon.setOnClickListener(v -> onBackPressed());

        mBinding.titleDel.setOnClickListener(v -> mBinding.editText.setText(""));

        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();

                mBinding.titleDel.setVisibility(TextUtils.isEmpty(searchText) ? View.INVISIBLE : View.VISIBLE);

                queryTextBySearchText(searchText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void queryTextBySearchText(String searchText) {
        lists.clear();
        // An empty query shows all of msgs, including messages with empty content that the scan
        // below would drop.
        if(TextUtils.isEmpty(searchText)) {
            lists.addAll(msgs);
            adapter.notifyDataSetChanged();
            return;
        }

        for(ChatGroupMsg msg: msgs) {
            // Case-sensitive substring test: searching "ok" keeps "ok then" but not "OK". Messages
            // with null or empty content are skipped.
            if(!TextUtils.isEmpty(msg.getMsgContent()) && msg.getMsgContent().contains(searchText)) {
                lists.add(msg);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void queryMsgAllText() {
        // Runs once, from initView after the adapter is created, so the notify call below has a
        // target.
        List<ChatGroupMsg> list = ChatGroupMsgDbUtil.getInstance().queryGroupMsgAllText(sessionId);

        msgs.addAll(list);

        lists.addAll(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // 隐藏键盘
        KeyboardUtils.hideKeyboard(mBinding.editText);
    }
}
