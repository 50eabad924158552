/*
 * Lists the text messages of one chat session and narrows them by a typed search. The view setup
 * loads every text message for sessionId through ChatMsgDbUtil into msgs, the full set, and into
 * lists, which the adapter shows. Each change to the search box clears lists and refills it from
 * msgs. The clear button sets the box to empty, which refills with everything.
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
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.chat.adapter.ChatHistMsgAdapter;
import cn.dortanor.module.chat.databinding.ChatActivityHistMsgBinding;

import java.util.ArrayList;
import java.util.List;

public class ChatHistMsgActivity extends BaseBindingActivity<ChatActivityHistMsgBinding> {

    /**
     * Key for the database query, taken from the "sessionId" Intent extra.
     */
    String sessionId;

    /**
     * The adapter holds this exact instance, so filtering clears and refills it rather than
     * assigning a new list.
     */
    List<ChatMsg> lists = new ArrayList<>();
    ChatHistMsgAdapter adapter;

    /**
     * Full query result, kept so each new search starts from every message.
     */
    List<ChatMsg> msgs = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();

        initEvent();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

        mBinding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ChatHistMsgAdapter(lists);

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
        // Empty search text restores all messages, even those with no content, which the loop
        // below would exclude.
        if(TextUtils.isEmpty(searchText)) {
            lists.addAll(msgs);
            adapter.notifyDataSetChanged();
            return;
        }

        for(ChatMsg msg: msgs) {
            // Matching is a case-sensitive contains: "hi" matches "hi there" but not "Hi". Null or
            // empty content never matches.
            if(!TextUtils.isEmpty(msg.getMsgContent()) && msg.getMsgContent().contains(searchText)) {
                lists.add(msg);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void queryMsgAllText() {
        // Called once from initView, after the adapter exists, so notifyDataSetChanged below has a
        // target.
        List<ChatMsg> list = ChatMsgDbUtil.getInstance().queryGroupMsgAllText(sessionId);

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
