/*
 * Lets the user pick a chat session to forward a message to. After the view and click handlers are
 * set, initData asks SessionPresenter for the session list. resultSessionList then fills the
 * adapter with every session except those of type 2. Tapping a row opens that session's chat
 * screen through ARouter, passing both the session and the msgTrans that was passed in, then
 * leaves this screen.
 */
package cn.dortanor.module.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatMsgTrans;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.chat.adapter.ChatTransAdapter;
import cn.dortanor.module.chat.databinding.ChatActivityMsgTransBinding;
import cn.dortanor.module.chat.mvp.ISessionView;
import cn.dortanor.module.chat.mvp.SessionPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = SessionPresenter.class)
public class ChatMsgTransActivity extends BaseBindingActivity<ChatActivityMsgTransBinding> implements ISessionView {

    /**
     * Message being forwarded. If it is null, initData closes the screen before any query.
     */
    ChatMsgTrans msgTrans;

    @PresenterVariable
    private SessionPresenter chatPresenter;
    private ChatTransAdapter adapter;
    private List<ChatSession> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.titleView.setTitleText("转发");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ChatTransAdapter(list);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        // The row object is read from the adapter by position and skipped if it is null.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ChatSession chatSession = (ChatSession) adapter1.getItem(position);
            if(chatSession != null) {
                String formPath = "";
                // Types 0 and 1 open the group chat route, and type 2 opens "/chat/chatMpHome".
                // Any other value opens the user chat route, so type 3 goes to "/chat/chatUser".
                if(chatSession.getSessionType() == 0 || chatSession.getSessionType() == 1) {
                    formPath = "/chat/chatGroup";
                } else if(chatSession.getSessionType() == 2) {
                    formPath = "/chat/chatMpHome";
                } else {
                    formPath = "/chat/chatUser";
                }

                ARouter.getInstance().build(formPath)
                        .withSerializable("session", chatSession)
                        .withSerializable("msgTrans", msgTrans)
                        .navigation();

                // Closes this picker once the target chat screen has been started.
                onBackPressed();
            }
        });
    }

    private void initData() {
        // With no message there is nothing to forward, so the screen closes and the session list
        // is never requested.
        if(msgTrans == null) {
            onBackPressed();
            return;
        }
        chatPresenter.chatSessionList();
    }

    @Override
    public void resultSessionList(List<ChatSession> list) {
        this.list.clear();
        for(ChatSession session : list) {
            // Sessions of type 2 are left out, so an input with types [0, 2, 3] shows two rows.
            if(session.getSessionType() == 2) {
                continue;
            }

            this.list.add(session);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Required by ISessionView; this screen has no refresh indicator to stop.
     */
    @Override
    public void stopRefresh() {
    }
}
