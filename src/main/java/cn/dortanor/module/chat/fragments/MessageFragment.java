/*
 * Shows the user's chat sessions in a pull-to-refresh list and routes taps and long presses on
 * them. The adapter is built on this fragment's own session list, so presenter results are copied
 * into that same list before the adapter is told to redraw. The session list is reloaded on resume
 * and whenever a chat-type push arrives through the registered message listener. A swipe instead
 * asks the presenter for the group list, and the spinner stops only when the presenter calls
 * stopRefresh. The listener registered in init is removed in onDestroyView, so those two calls
 * must stay paired.
 */
package cn.dortanor.module.chat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.im.YIMMesszgeManager;
import cn.dortanor.commonlib.im.interfaces.OnYIMMessageListener;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.chat.adapter.MsgSeesionAdapter;
import cn.dortanor.module.chat.databinding.TabMessageFragmentBinding;
import cn.dortanor.module.chat.mvp.ISessionView;
import cn.dortanor.module.chat.mvp.SessionPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SessionPresenter.class})
public class MessageFragment extends BaseBingingFragment<TabMessageFragmentBinding> implements ISessionView, OnYIMMessageListener, SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    private SessionPresenter chatPresenter;

    // resultSessionList clears and refills this instance rather than assigning a new list, since
    // the adapter was constructed with this object.
    private List<ChatSession> sessions = new ArrayList<>();

    private MsgSeesionAdapter adapter;
    // Bound to the main looper so that work posted from message callbacks runs on the UI thread,
    // whatever thread delivered the push.
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void init(Bundle savedInstanceState) {

        // Registered before the views exist; a push arriving now is only posted to the main
        // handler, so the presenter call runs after this method has returned.
        YIMMesszgeManager.getIstance().registerMessageListener(this);

        // initEvent sets listeners on the adapter that initView creates, so the order of these
        // calls matters.
        initView();
        initEvent();
        initData();

    }

    private void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors()); // 设置刷新控件不同状态下的不同颜色显示
        mBinding.refreshLayout.setOnRefreshListener(this); // 设置监听刷新事件

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MsgSeesionAdapter(mActivity, sessions);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        // 单个item点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A position with no item yields null and the tap is ignored.
            ChatSession session = (ChatSession) adapter.getItem(position);
            if (session != null) {
                String target = "";
                // Session types 0 and 1 open the chatGroup route, 2 opens chatMpHome, and any
                // other value opens chatUser. The session travels as the serializable extra
                // "session". For example, a session of type 5 goes to chatUser.
                if (session.getSessionType() == 0 || session.getSessionType() == 1) {
                    target = "/chat/chatGroup";
                } else if (session.getSessionType() == 2) {
                    target = "/chat/chatMpHome";
                } else {
                    target = "/chat/chatUser";
                }
                ARouter.getInstance()
                        .build(target)
                        .withSerializable("session", session)
                        .navigation();
            }
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // 根据sessionType来确定显示的内容
            ChatSession session = (ChatSession) adapter.getItem(position);
            if (session != null) {
                showMenuDialog(session);
            }
            // True is returned for every long press, including one on a position with no session.
            return true;
        });
    }

    private void initData() {
        // The first load requests the group list; the session list itself is requested from
        // onResume.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so session changes made while another screen was
        // open appear when the user comes back.
        chatPresenter.chatSessionList();
    }

    @Override
    public void onRefresh() {
        // 拉取群列表
        chatPresenter.getGroupList();
    }

    @Override
    public void onMessageReceived(PushChatMsg pushChatMsg) {

        handler.post(() -> {
            // Push types 2 to 5 reload the sessions and any other type is ignored. For example,
            // type 3 reloads and type 1 does nothing.
            int pushType = pushChatMsg.getPushType();
            // 得到聊天类的消息，刷新界面
            if (pushType == 2 ||
                    pushType == 3 ||
                    pushType == 4 ||
                    pushType == 5) {
                chatPresenter.chatSessionList();
            }
        });
    }

    @Override
    public void stopRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultSessionList(List<ChatSession> result) {
        // Replaces the whole list, so an empty result empties the screen; a null result would make
        // addAll throw.
        sessions.clear();
        sessions.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * 菜单按钮
     */

    private void showMenuDialog(ChatSession session) {
        String settingTop = "置顶聊天";
        String settingNotop = "取消置顶";
        String msgDelete = "删除聊天";
        String[] menus = new String[]{settingTop, settingNotop, msgDelete};

        List<String> data = new ArrayList<>();
        // One top entry is chosen by isTop (0 shows settingTop, any other value shows
        // settingNotop), and the delete entry is added for every session type except 0. For
        // example, a type-0 session with isTop 1 shows only settingNotop.
        data.add(session.getIsTop() == 0 ? menus[0] : menus[1]);
        if (session.getSessionType() != 0)
            data.add(menus[2]);

        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(data);
        dialog.setItemClickListener((position, data1) -> {
            // Items are matched by their text, so the three labels in menus must stay distinct.
            // The settingTop entry sends isTop 1 and settingNotop sends 0.
            if (menus[0].equals(data1)) { //置顶
                sessionMsgTop(session.getSessionId(), 1);
            } else if (menus[1].equals(data1)) { //取消置顶
                sessionMsgTop(session.getSessionId(), 0);
            } else if (menus[2].equals(data1)) { //删除
                sessionMsgDelete(session);
            }
            // The dialog closes after any item, including one that matches no label.
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "show_menu_dialog");
    }

    /**
     * 聊天置顶
     */
    private void sessionMsgTop(String sessionId, int isTop) {
        chatPresenter.settingSessionMsgTop(sessionId, isTop);
    }


    // 删除聊天
    private void sessionMsgDelete(ChatSession s) {
        chatPresenter.deleteMsgBySessionId(s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so pushes stop reaching this fragment once its view
        // is destroyed.
        YIMMesszgeManager.getIstance().removeMessageListener(this);
    }
}
