/*
 * Runs the screen for one group chat session: it loads message history, shows it in a
 * RecyclerView, sends the user's own messages and applies incoming pushes and send-state
 * broadcasts. The field `list` backs the adapter; history pages are put in front of it, while sent
 * and pushed messages are added at its end. Each outgoing message is built by toChatMsgSend with
 * the current time as a temporary id, stored and sent through the presenter, and later found by
 * that id in fillterMsg when a send-state broadcast arrives. The session must be set before
 * initData runs, and the push listener and receiver registered in onCreateActivity are removed in
 * onDestroy.
 */
package cn.dortanor.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.im.bean.ChatGroupHttpFileBean;
import cn.dortanor.common.service.im.bean.ChatGroupHttpMsg;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatMsgTrans;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.common.service.im.util.IMMessageUtil;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.im.YIMMesszgeManager;
import cn.dortanor.commonlib.im.interfaces.OnYIMMessageListener;
import cn.dortanor.commonlib.notification.ChatNotificationUtil;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.chat.adapter.ChatGroupAdapter;
import cn.dortanor.module.chat.bean.GroupUser;
import cn.dortanor.module.chat.mvp.ChatGroupPresenter;
import cn.dortanor.module.chat.mvp.IChatGroupView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CreatePresenter(presenter = ChatGroupPresenter.class)
public class GroupChatActivity extends ChatBaseActivity implements
        OnYIMMessageListener , SwipeRefreshLayout.OnRefreshListener, IChatGroupView {
    @Autowired(name = "session")
    ChatSession session;
    @PresenterVariable
    private ChatGroupPresenter chatPresenter;
    /**
     * Request code for the settings screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private final int INTENT_USER_SETTING = 0;

    String sessionId;
    private LinearLayoutManager llm;
    /**
     * Shared with the adapter, so every change here must be followed by a notify call on the
     * adapter.
     */
    private List<ChatGroupMsg> list = new ArrayList<>();
    private ChatGroupAdapter adapter;
    /**
     * Lets resultGroupMsgList scroll to the bottom only after the first page, so loading older
     * pages keeps the user's scroll position.
     */
    private boolean isFirst = true;
    @Autowired(name = "msgTrans") ChatMsgTrans msgTrans;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        // The adapter is created in initView, so it must run before initEvent attaches listeners
        // to it.
        initView();
        initEvent();
        initData();
        regRecriver();

        YIMMesszgeManager.getIstance().registerMessageListener(this);
    }

    private void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        llm = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        mBinding.recyclerView.setLayoutManager(llm);
        adapter = new ChatGroupAdapter(activity, list);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> gotoChatSetting());

        // A long press anywhere in an item opens the action dialog for that message.
        adapter.setOnItemChildLongClickListener((a, v, position) -> {
            ChatGroupMsg chatMsg = adapter.getItem(position);
            showItemDialog(chatMsg);
            return true;
        });

        adapter.setOnItemChildClickListener((a, v, position) -> {
            ChatGroupMsg chatMsg = adapter.getItem(position);
            // Tapping the error mark resends only when the send state is 3; other states ignore
            // the tap.
            if (v.getId() == R.id.error_mark && chatMsg.getSendState() == 3) chatPresenter.sendChatGroupMsg(chatMsg);
            else if (v.getId() == R.id.head_iv){
                // Receive type 1 marks messages from other users (see transHttpMsgToMsg), so
                // tapping one's own avatar does nothing.
                if (chatMsg.getReceiveType() == 1)
                    ARouter.getInstance().build("/contacts/personInfo")
                            .withSerializable("accountId",chatMsg.getFromUid())
                            .withSerializable("name",chatMsg.getFromUname())
                            .navigation();
            }else if (v.getId() ==  R.id.image) {
                gotoMediaPreview(chatMsg.getMsgId());
            }else if (v.getId() ==  R.id.voice_layout) {
                // Plays the voice file and then marks it as listened to, which hides its unread
                // mark.
                previewVoice(chatMsg.getFileInfo(), (ImageView) v.findViewById(R.id.voice_anim));
                updateAudioReaderState(chatMsg, v);
            }else if (v.getId() ==  R.id.video_layout) {
                gotoMediaPreview(chatMsg.getMsgId());
            } else if (v.getId() ==  R.id.locaiton_layout) {
                // Location and mini-program messages carry their data as JSON in the message
                // content.
                MyLocationBean locationBean = GsonUtil.getInstance().toObject( chatMsg.getMsgContent(), MyLocationBean.class);
                previewLocation(locationBean);
            }else if (v.getId() ==  R.id.mp_layout) {
                MpInfo mpInfo = GsonUtil.getInstance().toObject( chatMsg.getMsgContent(), MpInfo.class);
                previewMp(mpInfo);
            }
        });
    }

    private void initData() {
        // With no session there is nothing to show, so the screen closes at once and none of the
        // loading below runs.
        if(session == null){
            onBackPressed();
            return;
        }
        clearNotification();
        // A positive unread count is reset through the presenter when the screen opens.
        if(session.getCount() > 0){
            updateSessionNewMsg();
        }

        sessionId = session.getSessionId();

        String draft = session.getDraft();
        // A draft made only of whitespace is not restored, although onBackPressed saves it
        // unchanged.
        if(!TextUtils.isEmpty(draft) && !TextUtils.isEmpty(draft.trim()))
            mBinding.bEdit.setText(draft);

        mBinding.titleView.setTitleText(session.getSessionName());
        mBinding.titleView.setRightIcon(R.mipmap.chat_title_group_icon);
        mBinding.titleView.setTitleMarkRes(R.mipmap.chat_title_msg_remind_icon);
        // The reminder mark comes from the session here, and onResume sets it again from
        // MessageRemindUtil.
        mBinding.titleView.setTitleTextMarkVisiaility(session.getRemindMark() == 0 ? View.GONE : View.VISIBLE);

        // A message handed in for forwarding is sent before history loads, so it is already in the
        // list when older pages arrive.
        if (msgTrans != null) transMsg(msgTrans);
        // Asks for the first page of 20 messages from id "0"; the callbacks below then merge the
        // result into the list.
        chatPresenter.getGroupUserMsgList(sessionId,"0",0,20, false);
    }

    private void gotoChatSetting() {
        // Started for a result so the settings screen can ask for the shown messages to be
        // cleared.
        ARouter.getInstance().build("/chat/chatGroupUserSetting")
                .withSerializable("session", session)
                .navigation(activity, INTENT_USER_SETTING);
    }

    /**
     * Collects the files of every image and video message in display order and opens the previewer
     * at the selected message. For messages A (one image) and B (one video) with msgId B, the list
     * holds A's and B's files and cur is 1.
     */
    private void gotoMediaPreview(String msgId) {
        List<FileBean> list_image = new ArrayList<>();
        int cur = 0;
        for(ChatGroupMsg msg : list){
            if(msg.getFileInfo()!=null && msg.getFileInfo().size() > 0) {
                if (msg.getMsgType() == ChatGroupMsg.MSG_TYPE_IMAGE || msg.getMsgType() == ChatGroupMsg.MSG_TYPE_VIDEO)
                    list_image.addAll(msg.getFileInfo());

                // cur points at the last file gathered so far, so a message with several files
                // opens at its final file; if no id matches, cur stays 0.
                if(msg.getMsgId().equals(msgId))
                    cur = list_image.size() - 1;
            }
        }

        previewImage(cur, list_image);
    }

    @Override
    public void onRefresh() {
        // The id of the first stored message, skipping temporary ones, is the anchor for loading
        // older messages; an empty list or one made only of unsent messages asks with "0".
        String mid = "0";
        for (ChatGroupMsg msg : list) {
            if (msg.getIsTemp() != 1) {
                mid = msg.getMsgId();
                break;
            }
        }
        chatPresenter.getGroupUserMsgList(sessionId, mid, 0, 20, true);
    }

    @Override
    public void stopRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultGroupMsgList(List<ChatGroupMsg> msgList) {
        // New rows go in front of the current ones, because each page holds messages older than
        // those already shown.
        List<ChatGroupMsg> ltemp = new ArrayList<>();
        ltemp.addAll(list);

        list.clear();
        list.addAll(msgList);
        list.addAll(ltemp);

        adapter.notifyDataSetChanged();
        if (isFirst) {
            rvScoolBottom();
            isFirst = false;
        }
    }

    @Override
    public void resultHttpGroupMsgList(List<ChatGroupHttpMsg> msgList, boolean isRefresh) {
        // Server messages are stored locally first and then read back from storage, so the screen
        // always shows the stored form.
        chatPresenter.insertChatGroupMsgList(transHttpMsgToMsg(msgList));
        // Passes how many messages are already shown, so the local read can continue after them.
        chatPresenter.getChatGroupMsgList(sessionId, this.list.size());
    }

    @Override
    public void resultHttpGroupMsgListError() {
        // If the server request fails, the screen falls back to messages already stored on the
        // device.
        loadLocalData();
    }

    @Override
    public void resultGroupUserList(List<GroupUser> userList) {
    }

    private void loadLocalData() {
        chatPresenter.getChatGroupMsgList(sessionId, list.size());
    }

    /**
     * Copies each server message field by field into the local message type, using the group id as
     * the session id. Receive type 2 marks messages sent by the current user and 1 marks everyone
     * else's, which decides the layout side and which actions are offered.
     */
    private List<ChatGroupMsg> transHttpMsgToMsg(List<ChatGroupHttpMsg> detail) {
        List<ChatGroupMsg> result = new ArrayList<>();
        for (ChatGroupHttpMsg msg : detail) {
            ChatGroupMsg chatMsg = new ChatGroupMsg();
            chatMsg.setMsgId(msg.getId());
            chatMsg.setCreatedate(msg.getCreatedate());
            chatMsg.setFileInfo(transHttpFileToFile(msg.getFileInfo()));
            chatMsg.setFromType(msg.getFromType());
            chatMsg.setFromUid(msg.getFromUid());
            chatMsg.setFromUname(msg.getFromUname());
            chatMsg.setGroupId(msg.getGroupId());
            chatMsg.setGroupName(msg.getGroupName());
            chatMsg.setParentId(msg.getParentId());
            chatMsg.setGroupType(msg.getGroupType());
            chatMsg.setMsgType(msg.getMsgType());
            chatMsg.setMsgContent(msg.getMsgContent());
            chatMsg.setSessionId(msg.getGroupId());
            if(msg.getFromUid().equals(UserMethod.getInstance().getUserId()))
                chatMsg.setReceiveType(2);
            else chatMsg.setReceiveType(1);

            result.add(chatMsg);
        }

        return result;
    }

    private List<FileBean> transHttpFileToFile(List<ChatGroupHttpFileBean> fileInfo) {
        // Both null and empty server file lists give null, so a message with no files never
        // carries an empty list.
        if(fileInfo == null) return null;
        if(fileInfo.size() == 0) return null;

        List<FileBean> result = new ArrayList<>();
        for(ChatGroupHttpFileBean http : fileInfo){
            FileBean file = new FileBean();
            file.setFilePath(http.getFileUrl());
            // The file id is numeric on the server side and stored as text here.
            file.setFileId(String.valueOf(http.getFileId()));
            file.setId(http.getId());
            file.setFileType(http.getFileType());
            file.setFileParam(http.getFileParam());
            result.add(file);
        }
        return result;
    }

    private void updateSessionNewMsg() {
        chatPresenter.updateSessionNewMsg(session.getSessionId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings screen can ask for the shown messages to be dropped.
        if(resultCode == RESULT_OK && requestCode == INTENT_USER_SETTING){
            // When the settings screen asks for it, clearing the list also makes the next
            // onRefresh ask from id "0".
            boolean isRefresh = data.getBooleanExtra("isRefresh",false);
            if(isRefresh){
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onMessageReceived(PushChatMsg msg) {
        // Pushes for other groups are ignored; only push types 3 and 5 are shown, each through its
        // own converter.
        if (msg.getGroupId().equals(sessionId)) {
            if (msg.getPushType() == 3) {
                // List and adapter changes run on the UI thread because the push listener is not
                // assumed to call on it.
                runOnUiThread(()->{
                    ChatGroupMsg chatMsg = IMMessageUtil.transChatGroupMsg(msg);
                    list.add(chatMsg);
                    // Sorting with ChatGroupMsg as comparator puts a late-arriving push at its
                    // proper place instead of simply at the end.
                    Collections.sort(list, new ChatGroupMsg());
                    adapter.notifyDataSetChanged();
                    rvScoolBottom();
                    // The unread count of the session is reset 200 ms later, after the message has
                    // been shown.
                    mHandler.postDelayed(()->{
                        updateSessionNewMsg();
                    },200);
                });
            }else if (msg.getPushType() == 5) {
                runOnUiThread(()->{
                    ChatGroupMsg chatMsg = IMMessageUtil.transChatGroupCmdMsg(msg);
                    list.add(chatMsg);
                    Collections.sort(list, new ChatGroupMsg());
                    adapter.notifyDataSetChanged();
                    rvScoolBottom();
                    mHandler.postDelayed(()->{
                        updateSessionNewMsg();
                    },200);
                });
            }
        }
    }

    private void transMsg(ChatMsgTrans msgTrans) {
        int msgType = msgTrans.getMsgType();
        // Image, voice and short-video messages get fixed placeholder text as content; any other
        // type keeps the forwarded content.
        String content = msgType == 3 ? "图片消息":
                msgType == 2 ? "语音消息" :
                        msgType == 7 ? "小视频" :
                        msgTrans.getMsgContent();
        ChatGroupMsg msg = toChatMsgSend(msgType, content, msgTrans.getFileInfo());
        // A non-empty source id is kept together with source type "1" on the new message.
        if(!TextUtils.isEmpty(msgTrans.getSourceId())){
            msg.setSourceId(msgTrans.getSourceId());
            msg.setSourceType("1");
        }
        // Each send path runs in the same order: store the message, update the session, show it,
        // scroll down, then send, so a send-state broadcast always finds the message in the list.
        chatPresenter.insertChatGroupMsg(msg);
        chatPresenter.insertSendChatSession(msg);
        list.add(msg);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatGroupMsg(msg);
    }

    @Override
    public void sendText(String text) {
        // The base class is called first, then the text is wrapped in a temporary message like
        // every other send.
        super.sendText(text);

        ChatGroupMsg msg = toChatMsgSend(ChatGroupMsg.MSG_TYPE_TEXT, text, null);
        chatPresenter.insertChatGroupMsg(msg);
        chatPresenter.insertSendChatSession(msg);
        list.add(msg);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatGroupMsg(msg);
    }

    @Override
    public void sendVoice(float voiceLength, String voicePath) {
        super.sendVoice(voiceLength, voicePath);

        List<FileBean> fileInfo = new ArrayList<>();
        FileBean fileBean = new FileBean();
        fileBean.setFilePath(voicePath);
        // File type 2 marks the voice file; the duration is cast to int, so 3.8 is stored as "3".
        fileBean.setFileType(2);
        fileBean.setMsgType(2);
        fileBean.setFileParam(String.valueOf((int)voiceLength));
        fileInfo.add(fileBean);
        ChatGroupMsg msg = toChatMsgSend(ChatGroupMsg.MSG_TYPE_VOICE, "语音消息", fileInfo);
        chatPresenter.insertChatGroupMsg(msg);
        chatPresenter.insertSendChatSession(msg);
        list.add(msg);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatGroupMsg(msg);
    }

    @Override
    public void sendImage(String imagePath) {
        super.sendImage(imagePath);

        List<FileBean> fileInfo = new ArrayList<>();
        FileBean fileBean = new FileBean();
        fileBean.setFilePath(imagePath);
        // Image files use file type 1 and video files type 4; both store the size from
        // localImageWH in the file param.
        fileBean.setFileType(1);
        fileBean.setMsgType(2);
        fileBean.setFileParam(localImageWH(imagePath));
        fileInfo.add(fileBean);
        ChatGroupMsg msg = toChatMsgSend(ChatGroupMsg.MSG_TYPE_IMAGE, "图片消息", fileInfo);
        chatPresenter.insertChatGroupMsg(msg);
        chatPresenter.insertSendChatSession(msg);
        list.add(msg);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatGroupMsg(msg);
    }

    @Override
    public void sendVideo(String path) {
        super.sendVideo(path);

        List<FileBean> fileInfo = new ArrayList<>();
        FileBean fileBean = new FileBean();
        fileBean.setFilePath(path);
        fileBean.setFileType(4);
        fileBean.setMsgType(2);
        fileBean.setFileParam(localImageWH(path));
        fileInfo.add(fileBean);
        ChatGroupMsg msg = toChatMsgSend(ChatGroupMsg.MSG_TYPE_VIDEO, "小视频", fileInfo);
        chatPresenter.insertChatGroupMsg(msg);
        chatPresenter.insertSendChatSession(msg);
        list.add(msg);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatGroupMsg(msg);
    }

    @Override
    public void sendLocation(MyLocationBean location) {
        super.sendLocation(location);

        // The location is sent as its JSON form, which the click handler parses back into
        // MyLocationBean.
        String content = GsonUtil.getInstance().toJson( location );
        ChatGroupMsg msg = toChatMsgSend(ChatGroupMsg.MSG_TYPE_LOCAITON, content, null);
        chatPresenter.insertChatGroupMsg(msg);
        chatPresenter.insertSendChatSession(msg);
        list.add(msg);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatGroupMsg(msg);
    }

    private ChatGroupMsg toChatMsgSend(int msgType, String msgText, List<FileBean> files) {
        ChatGroupMsg msg = new ChatGroupMsg();
        msg.setSessionId(session.getSessionId());
        msg.setGroupId(session.getSessionId());
        msg.setGroupName(session.getSessionName());
        msg.setGroupType(session.getSessionType());
        // The current time serves as a temporary message id until fillterMsg swaps in the id from
        // the send-state broadcast; isTemp 1 and send state 2 mark the message as not yet
        // confirmed.
        msg.setMsgId(String.valueOf(System.currentTimeMillis()));
        msg.setFromUid(UserMethod.getInstance().getUserId());
        // Receive type 2 places the message on the sender's side and limits the item dialog to the
        // actions for own messages.
        msg.setFromUname(UserMethod.getInstance().getUser().getNickName());
        msg.setCreatedate(System.currentTimeMillis());
        msg.setMsgType(msgType);
        msg.setMsgContent(msgText);
        msg.setFileInfo(files);
        msg.setReceiveType(2);
        msg.setIsTemp(1);
        msg.setSendState(2);

        return msg;
    }

    private void updateAudioReaderState(ChatGroupMsg msg, View view) {
        // Only received voice messages with voice state 0 are changed, so replaying or playing
        // one's own voice does no further storage write.
        if (msg.getReceiveType() == 1 && msg.getVoiceState() == 0) {
            msg.setVoiceState(1);
            chatPresenter.updateAudioState(msg.getMsgId());

            // The new mark lives in the parent layout of the tapped voice view, not inside it.
            LinearLayout vv = (LinearLayout) view.getParent();
            ImageView iv = vv.findViewById(R.id.new_mark);
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void rvScoolBottom() {
        super.rvScoolBottom();
        // Targets list.size(), one past the last index.
        mBinding.recyclerView.smoothScrollToPosition(list.size());
    }

    private void regRecriver(){
        // Covers three actions: send state, send progress and removal from a group.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.CHAT_SEND_STATE);
        filter.addAction(ReceiverCommon.CHAT_SEND_PROGRESS);
        filter.addAction(ReceiverCommon.CHAT_RECEIVER_LOGOUT_GROUP);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }

    private void unRegRecriver(){
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    /**
     * Finds the first shown message whose id equals the temporary id; if none matches, nothing
     * changes. State 1 replaces the temporary id with the server id and clears the temporary flag;
     * any other state keeps the temporary id and stores the state and text, so a message left in
     * state 3 can be resent from its error mark.
     */
    private void fillterMsg(String tempId, String msgId, int state, String text) {
        for(ChatGroupMsg msg : list){
            if(msg.getMsgId().equals(tempId)){
                if(state == 1) {
                    msg.setMsgId(msgId);
                    msg.setSendState(1);
                    msg.setIsTemp(0);
                }else {
                    msg.setSendState(state);
                    msg.setSendText(text);
                }

                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(ReceiverCommon.CHAT_SEND_STATE.equals(action)) {
                // A missing state reads as 0, which fillterMsg treats as a failure state, not as
                // success.
                int state = intent.getIntExtra("state", 0);
                String tempId = intent.getStringExtra("tempId");
                String msgId = intent.getStringExtra("msgId");
                String text = intent.getStringExtra("text");

                fillterMsg(tempId, msgId, state, text);

            }else if(ReceiverCommon.CHAT_SEND_PROGRESS.equals(action)){

            }else if(ReceiverCommon.CHAT_RECEIVER_LOGOUT_GROUP.equals(action)){
                String id = intent.getStringExtra("groupId");
                // Leaving the group while its chat is open closes the screen; broadcasts for other
                // groups or with no group id are ignored.
                if(!TextUtils.isEmpty(id) && id.equals(session.getSessionId()))
                    onBackPressed();
            }
        }
    };

    private void clearNotification() {
        ChatNotificationUtil.getInstance(activity).clearNotificationById(258);
    }

    private void showItemDialog(ChatGroupMsg msg) {
        // Items are added only when they apply to this message: the first only for the user's own
        // temporary messages, the second only for text, the third only for messages that are
        // neither temporary nor of type MSG_TYPE_MP, and the last only for messages from others.
        List<String> items = new ArrayList<>();

        if(msg.getReceiveType() == 2 && msg.getIsTemp() == 1)
            items.add("重发");
        if(msg.getMsgType() == ChatGroupMsg.MSG_TYPE_TEXT)
            items.add("复制");
        if(msg.getIsTemp() != 1 && msg.getMsgType() != ChatGroupMsg.MSG_TYPE_MP)
            items.add("转发");
        if(msg.getReceiveType() == 1)
            items.add("举报/投诉");

        NormalListDialog nd = new NormalListDialog();
        nd.setItemData(items);
        nd.setItemClickListener((position, content) -> {
            // The chosen action is matched on the label text, so these labels must stay identical
            // to those added above.
            if("重发".equals(content)){
                chatPresenter.sendChatGroupMsg(msg);
            }else if("复制".equals(content)){
                Utils.copyText(activity, msg.getMsgContent());

            }else if("转发".equals(content)){
                // Forwarding packs the message into a ChatMsgTrans, the same form this screen
                // takes in as msgTrans and sends through transMsg.
                ChatMsgTrans trans = new ChatMsgTrans();
                trans.setMsgContent(msg.getMsgContent());
                trans.setMsgType(msg.getMsgType());
                trans.setFileInfo(msg.getFileInfo());
                trans.setSourceId(msg.getSourceId());
                ARouter.getInstance().build("/chat/chatMsgTrans").withSerializable("msgTrans", trans).navigation();

            }else if(content.equals("举报/投诉")){
                Bundle b = new Bundle();
                b.putString("msgId", msg.getMsgId());
                b.putInt("fromtype", 1);
                ARouter.getInstance().build("/chat/ChatComplainActivity").with(b).navigation();
            }

            // The dialog closes after any choice, including one that matches no action.
            nd.dismiss();
        });
        nd.show(getSupportFragmentManager(),"show_chat_item");
    }

    @Override
    public void onResume() {
        super.onResume();

        // true from getImGroupMsgRemind hides the mark, so the value read here wins over the one
        // set from the session in initData.
        mBinding.titleView.setTitleTextMarkVisiaility(MessageRemindUtil.getInstance().getImGroupMsgRemind(session.getSessionId())?View.GONE:View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // initData() calls this without a session when none was passed in
        if (session == null) return;
        // Whatever is in the input box, even empty text, is saved as the session draft after the
        // base class handles the back press.
        String draft = mBinding.bEdit.getText().toString();
        ChatSessionDbUtil.getInstance().updateDraft(session.getSessionId(), draft);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes regRecriver and the listener registration from onCreateActivity, so no broadcast
        // or push reaches this screen after it is gone.
        unRegRecriver();
        YIMMesszgeManager.getIstance().removeMessageListener(this);
    }
}
