/*
 * Runs one chat conversation screen. It shows the messages of the session passed in at launch,
 * loads older history page by page, and sends text, voice, image, video, location and forwarded
 * messages. Each message sent from here is built locally with a temporary millisecond id, stored
 * through the presenter, appended to the list, scrolled into view and only then sent. Send results
 * arrive as broadcasts, and fillterMsg matches them by that temporary id. Pushes for this session
 * arrive through the message listener and are appended on the UI thread. The list field is the
 * adapter's own data, so changes to it are followed by notifyDataSetChanged.
 */
package cn.dortanor.module.chat;

import android.app.Activity;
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
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatHttpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;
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
import cn.dortanor.module.chat.adapter.ChatAdapter;
import cn.dortanor.module.chat.mvp.ChatPresenter;
import cn.dortanor.module.chat.mvp.IChatView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CreatePresenter(presenter = ChatPresenter.class)
public class ChatActivity extends ChatBaseActivity implements OnYIMMessageListener, SwipeRefreshLayout.OnRefreshListener, IChatView {
    @PresenterVariable
    private ChatPresenter chatPresenter;

    private LinearLayoutManager llm;
    private ChatAdapter adapter;

    /**
     * Request code for the settings screen that gotoChatSetting opens; onActivityResult acts only
     * on results with this code.
     */
    private final int INTENT_USER_SETTING = 0;

    /**
     * The adapter's data. Pages from chatMsgList go in front, while new sends and pushes are
     * appended. The adapter holds this same object, so it is changed in place and never
     * reassigned.
     */
    private List<ChatMsg> list = new ArrayList<>();

    /**
     * Set from the "session" Intent extra by the generated injector; initData leaves the screen
     * when it is null.
     */
    @Autowired
    ChatSession session;

    /**
     * Optional message to forward, set from the "msgTrans" extra; when present, initData sends it
     * as soon as the screen opens.
     */
    @Autowired
    ChatMsgTrans msgTrans;

    /**
     * True until chatMsgList first delivers a page, so only that first load scrolls to the bottom
     * and later history pages do not.
     */
    private boolean isFirst = true;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // Order matters: initEvent attaches listeners to the adapter that initView creates, and
        // initData may call transMsg, which adds to that adapter.
        initView();
        initEvent();
        initData();
        regRecriver();
        // Removed again in onDestroy, together with the broadcast receiver registered just above.
        YIMMesszgeManager.getIstance().registerMessageListener(this);
    }

    private void initView() {
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Vertical and not reversed, so index 0 of list sits at the top and the newest appended
        // messages sit at the bottom.
        llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(llm);
        adapter = new ChatAdapter(activity, list);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> gotoChatSetting());

        // A long press on a child view of an item opens the action dialog; returning true consumes
        // the event.
        adapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            showItemDialog((ChatMsg) adapter.getItem(position));
            return true;
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatMsg msg = (ChatMsg) adapter.getItem(position);
            // The error mark resends the same ChatMsg object that is already in list, so its id is
            // unchanged.
            if (view.getId() == R.id.error_mark) {
                chatPresenter.sendChatMsg(msg);
            } else if (view.getId() == R.id.head_iv) {
                // Only received messages (receive type 1) open the sender's profile. Own messages,
                // which toChatMsgSend and transHttpMsgToMsg mark with 2, do nothing here.
                if (msg.getReceiveType() == 1) {
                    ARouter.getInstance().build("/contacts/personInfo").withString("accountId", msg.getFromUid()).withString("name", msg.getFromUname()).navigation();
                }
            } else if (view.getId() == R.id.image) {
                // Images and videos both open the shared media gallery that gotoMediaPreview
                // builds.
                gotoMediaPreview(msg.getMsgId());
            } else if (view.getId() == R.id.voice_layout) {
                // Plays the voice file with the item's animation view, then marks a received,
                // unplayed message as played.
                previewVoice(msg.getFileInfo(), view.findViewById(R.id.voice_anim));
                updateAudioReaderState(msg, view);
            } else if (view.getId() == R.id.video_layout) {
                gotoMediaPreview(msg.getMsgId());
            } else if (view.getId() == R.id.locaiton_layout) {
                // Location and mp messages keep their data as JSON in msgContent, and it is parsed
                // here into the bean the preview takes; sendLocation writes that JSON.
                previewLocation(GsonUtil.getInstance().toObject(msg.getMsgContent(), MyLocationBean.class));
            } else if (view.getId() == R.id.mp_layout) {
                previewMp(GsonUtil.getInstance().toObject(msg.getMsgContent(), MpInfo.class));
            }
        });
    }

    /**
     * Copied from session in initData. Used for the presenter's list calls, for stamping converted
     * server messages and for matching pushes in onMessageReceived.
     */
    String sessionId;

    private void initData() {
        // With no session nothing can be shown, so the screen backs out before any session field
        // is read.
        if (session == null) {
            onBackPressed();
            return;
        }
        clearNotification();
        // The presenter is asked to update the session through updateSessionNewMsg only when the
        // session reports a count above zero.
        if (session.getCount() > 0) {
            updateSessionNewMsg();
        }

        sessionId = session.getSessionId();

        String draft = session.getDraft();
        // Whitespace-only drafts are ignored, so the input field stays empty instead of showing
        // saved spaces.
        if (!TextUtils.isEmpty(draft) && !TextUtils.isEmpty(draft.trim())) {
            mBinding.bEdit.setText(draft);
        }

        mBinding.titleView.setTitleText(session.getSessionName());
        mBinding.titleView.setRightIcon(R.mipmap.chat_title_chat_icon);
        mBinding.titleView.setTitleMarkRes(R.mipmap.chat_title_msg_remind_icon);
        // A remind mark of 0 hides the title mark and any other value shows it; onResume sets it
        // again from MessageRemindUtil.
        mBinding.titleView.setTitleTextMarkVisiaility(session.getRemindMark() == 0 ? View.GONE : View.VISIBLE);

        if (msgTrans != null) {
            transMsg(msgTrans);
        }

        // Same call that onRefresh makes, but with msgId "0" and false as the last argument
        // instead of an anchor id and true.
        chatPresenter.getMsgList(sessionId, "0", 0, 20, false);

    }

    /**
     * Opened for a result, so onActivityResult can clear the list when the settings screen returns
     * isRefresh true.
     */
    private void gotoChatSetting() {
        ARouter.getInstance().build("/chat/chatUserSetting")
                .withSerializable("session", session)
                .navigation(activity, INTENT_USER_SETTING);
    }

    /**
     * Gathers the files of every image and video message, in list order, into one gallery, and
     * opens it at the last file collected when the message with msgId is reached. Example: image A
     * (1 file), video B (1 file), image C (2 files). For C's id, files holds 4 entries and index
     * is 3. An id that matches no message leaves index at 0.
     */
    private void gotoMediaPreview(String msgId) {
        List<FileBean> files = new ArrayList<>();
        int index = 0;
        for (ChatMsg chatmsg : list) {
            if (chatmsg.getFileInfo() != null && chatmsg.getFileInfo().size() > 0) {
                if (chatmsg.getMsgType() == ChatMsg.MSG_TYPE_IMAGE || chatmsg.getMsgType() == ChatMsg.MSG_TYPE_VIDEO) {
                    files.addAll(chatmsg.getFileInfo());
                }
                if (chatmsg.getMsgId().equals(msgId)) {
                    index = files.size() - 1;
                }
            }
        }
        previewImage(index, files);
    }

    private void updateSessionNewMsg() {
        chatPresenter.updateSessionNewMsg(session.getSessionId());
    }

    @Override
    public void onRefresh() {
        // The anchor is the id of the first message in list that is not temporary (isTemp 1, set
        // by toChatMsgSend until fillterMsg sees a successful send). "0" stays when list is empty
        // or holds only temporary messages.
        String msgId = "0";
        for (ChatMsg msg : list) {
            if (msg.getIsTemp() == 1) {
                continue;
            } else {
                msgId = msg.getMsgId();
                break;
            }
        }

        chatPresenter.getMsgList(sessionId, msgId, 0, 20, true);
    }

    @Override
    public void stopRefresh() {
        // Ends the swipe spinner that onRefresh started.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the settings screen is handled; when isRefresh is true,
        // the messages on screen are dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_USER_SETTING) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void chatMsgList(List<ChatMsg> chatMsgs) {
        // Puts the delivered page in front of what is already shown. With 3 messages shown and a
        // page of 20, the page takes indexes 0–19 and the old messages move to 20–22. A copy is
        // needed because list itself is cleared and refilled in place for the adapter.
        List<ChatMsg> temp = new ArrayList<>();
        temp.addAll(list);

        list.clear();
        list.addAll(chatMsgs);
        list.addAll(temp);
        adapter.notifyDataSetChanged();
        // 消息拉取下来
        if (isFirst) {
            rvScoolBottom();
            isFirst = false;
        }
    }

    @Override
    public void resultHttpMsgList(List<ChatHttpMsg> chatGroupMsgs, boolean isRefresh) {
        // Server history is converted and stored through the presenter, then read back from local
        // storage by passing list.size(). The screen therefore shows stored data on both the
        // success path and the error path.
        chatPresenter.insertChatMsgList(transHttpMsgToMsg(chatGroupMsgs));
        chatPresenter.getChatMsgList(sessionId, list.size());
    }

    @Override
    public void resultHttpMsgListError() {
        // After a failed fetch, the screen falls back to what is already stored, using the same
        // call that ends the success path.
        loadLocalData();
    }

    /**
     * Maps each server message to a ChatMsg in this sessionId. Receive type is 2 when the sender
     * is the logged-in user and 1 otherwise, the same values that toChatMsgSend and the click
     * handler use.
     */
    private List<ChatMsg> transHttpMsgToMsg(List<ChatHttpMsg> chatHttpMsgs) {
        List<ChatMsg> msgs = new ArrayList<>();
        for (ChatHttpMsg obj : chatHttpMsgs) {
            ChatMsg msg = new ChatMsg();
            msg.setMsgId(obj.getId());
            msg.setCreatedate(obj.getCreatedate());
            msg.setFileInfo(transHttpFileToFile(obj.getFileInfo()));
            msg.setFromType(obj.getFromType());
            msg.setFromUid(obj.getFromUid());
            msg.setFromUname(obj.getFromUname());
            msg.setParentId(obj.getParentId());
            msg.setMsgType(obj.getMsgType());
            msg.setMsgContent(obj.getMsgContent());
            msg.setSessionId(sessionId);
            if (obj.getFromUid().equals(UserMethod.getInstance().getUserId())) {
                msg.setReceiveType(2);
            } else {
                msg.setReceiveType(1);
            }
            msgs.add(msg);
        }
        return msgs;
    }

    /**
     * Returns null, not an empty list, when the server sent no files; gotoMediaPreview checks for
     * null before reading files.
     */
    private List<FileBean> transHttpFileToFile(List<ChatGroupHttpFileBean> groupHttpFileBeans) {
        if (groupHttpFileBeans == null || groupHttpFileBeans.size() == 0) {
            return null;
        }
        List<FileBean> fileBeans = new ArrayList<>();
        for (ChatGroupHttpFileBean obj : groupHttpFileBeans) {
            FileBean bean = new FileBean();
            bean.setFilePath(obj.getFileUrl());
            // The numeric file id is stored as its decimal string, because the FileBean setter
            // takes a String.
            bean.setFileId(String.valueOf(obj.getFileId()));
            bean.setId(obj.getId());
            bean.setFileType(obj.getFileType());
            bean.setFileParam(obj.getFileParam());
            fileBeans.add(bean);
        }
        return fileBeans;
    }

    /**
     * Reads stored messages for this session, passing the number of messages already shown.
     */
    private void loadLocalData() {
        chatPresenter.getChatMsgList(sessionId, list.size());
    }

    @Override
    public void onMessageReceived(PushChatMsg msg) {
        // Only type 2 pushes from this screen's sessionId are shown. This work runs on the UI thread
        // because list and the adapter are changed here.
        if (msg.getPushType() == 2 && msg.getFromUid().equals(sessionId)) {
            runOnUiThread(() -> {
                // The push is converted to a ChatMsg and appended. The list is then sorted with a
                // ChatMsg instance as the comparator, so the pushed message takes its place by
                // ChatMsg's ordering.
                ChatMsg chatMsg = IMMessageUtil.transChatMsg(msg);
                list.add(chatMsg);
                adapter.notifyDataSetChanged();
                Collections.sort(list, new ChatMsg());
                rvScoolBottom();

                // 300 ms after the push is shown, the presenter is asked to update the session's
                // new-message state.
                mHandler.postDelayed(() -> updateSessionNewMsg(), 300);
            });
        }
    }

    /**
     * Sends a forwarded message as this user's own new message. Types 3, 2 and 7 get fixed label
     * text as content, and any other type keeps its original content, for example a location's
     * JSON. A non-empty sourceId is carried over with source type "1".
     */
    private void transMsg(ChatMsgTrans msg) {
        int msgType = msg.getMsgType();
        String msgContent = msgType == 3 ? "图片消息" : msgType == 2 ? "语音消息" : msgType == 7 ? "小视频" : msg.getMsgContent();
        ChatMsg msgSend = toChatMsgSend(msgType, msgContent, msg.getFileInfo());
        if (!TextUtils.isEmpty(msg.getSourceId())) {
            msgSend.setSourceId(msg.getSourceId());
            msgSend.setSourceType("1");
        }
        // Same order as every send method: store the message and the session first, show the
        // message, then send. The message is then already in list when a send-state broadcast
        // looks it up by its temporary id.
        chatPresenter.insertChatMsg(msgSend);
        chatPresenter.insertSendChatSession(msgSend);

        list.add(msgSend);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatMsg(msgSend);
    }

    @Override
    public void sendText(String msg) {
        super.sendText(msg);
        // super.sendText runs first; the rest follows transMsg: build, store, show, send.
        ChatMsg msgSend = toChatMsgSend(ChatMsg.MSG_TYPE_TEXT, msg, null);
        chatPresenter.insertChatMsg(msgSend);
        chatPresenter.insertSendChatSession(msgSend);
        list.add(msgSend);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatMsg(msgSend);
    }

    @Override
    public void sendVoice(float duration, String path) {
        super.sendVoice(duration, path);
        // Voice files use file type 2 and carry the duration in whole seconds as fileParam,
        // truncated from the float: 3.8 becomes "3".
        List<FileBean> files = new ArrayList<>();
        FileBean voiceFile = new FileBean();
        voiceFile.setFilePath(path);
        voiceFile.setFileType(2);
        voiceFile.setMsgType(2);
        voiceFile.setFileParam(String.valueOf((int) duration));
        files.add(voiceFile);
        ChatMsg msgSend = toChatMsgSend(ChatMsg.MSG_TYPE_VOICE, "语音消息", files);
        chatPresenter.insertChatMsg(msgSend);
        chatPresenter.insertSendChatSession(msgSend);
        list.add(msgSend);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatMsg(msgSend);
    }

    @Override
    public void sendImage(String path) {
        super.sendImage(path);
        List<FileBean> files = new ArrayList<>();
        // Images use file type 1 and store localImageWH(path) as fileParam.
        FileBean imageFile = new FileBean();
        imageFile.setFilePath(path);
        imageFile.setFileType(1);
        imageFile.setMsgType(2);
        imageFile.setFileParam(localImageWH(path));
        files.add(imageFile);
        ChatMsg msgSend = toChatMsgSend(ChatMsg.MSG_TYPE_IMAGE, "图片消息", files);
        chatPresenter.insertChatMsg(msgSend);
        chatPresenter.insertSendChatSession(msgSend);
        list.add(msgSend);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatMsg(msgSend);
    }

    @Override
    public void sendVideo(String path) {
        super.sendVideo(path);
        List<FileBean> files = new ArrayList<>();
        // Videos use file type 4 and, like images, take fileParam from localImageWH.
        FileBean videoFile = new FileBean();
        videoFile.setFilePath(path);
        videoFile.setFileType(4);
        videoFile.setMsgType(2);
        videoFile.setFileParam(localImageWH(path));
        files.add(videoFile);
        ChatMsg msgSend = toChatMsgSend(ChatMsg.MSG_TYPE_VIDEO, "小视频", files);
        chatPresenter.insertChatMsg(msgSend);
        chatPresenter.insertSendChatSession(msgSend);
        list.add(msgSend);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatMsg(msgSend);
    }

    @Override
    public void sendLocation(MyLocationBean bean) {
        super.sendLocation(bean);
        // The location bean travels as JSON in msgContent; the location click handler parses it
        // back into a MyLocationBean.
        String locStr = GsonUtil.getInstance().toJson(bean);
        ChatMsg msgSend = toChatMsgSend(ChatMsg.MSG_TYPE_LOCAITON, locStr, null);
        chatPresenter.insertChatMsg(msgSend);
        chatPresenter.insertSendChatSession(msgSend);
        list.add(msgSend);
        adapter.notifyDataSetChanged();
        rvScoolBottom();
        chatPresenter.sendChatMsg(msgSend);
    }

    /**
     * 构建本地待发送的Msg
     */
    private ChatMsg toChatMsgSend(int msgType, String msgContent, List<FileBean> files) {
        // Builds an outgoing message for the current session and user. The id is the current time
        // in milliseconds and serves as the temporary id that fillterMsg matches. Receive type 2
        // marks it as the user's own, and isTemp 1 marks it as unsent until a successful
        // send-state broadcast clears it.
        ChatMsg msg = new ChatMsg();
        msg.setSessionId(session.getSessionId());
        msg.setSessionName(session.getSessionName());
        msg.setMsgId(String.valueOf(System.currentTimeMillis()));
        msg.setFromUid(UserMethod.getInstance().getUserId());
        msg.setFromUname(UserMethod.getInstance().getUser().getNickName());
        msg.setCreatedate(System.currentTimeMillis());
        msg.setMsgType(msgType);
        msg.setMsgContent(msgContent);
        msg.setFileInfo(files);
        msg.setReceiveType(2);
        msg.setIsTemp(1);
        // 使用本地状态为正在发送中
        msg.setSendState(2);
        return msg;
    }

    /**
     * Only a received voice message still in state 0 changes. It becomes 1 in memory, the
     * presenter stores the new state, and the new_mark badge is hidden. Own messages and messages
     * already played stay as they are.
     */
    private void updateAudioReaderState(ChatMsg msg, View view) {
        if (msg.getReceiveType() == 1 && msg.getVoiceState() == 0) {
            msg.setVoiceState(1);
            chatPresenter.updateAudioState(msg.getMsgId());
            // new_mark is looked up in the clicked view's parent, so the item layout must keep it
            // as a sibling inside that LinearLayout.
            ImageView iv = (ImageView) ((LinearLayout) view.getParent()).findViewById(R.id.new_mark);
            iv.setVisibility(View.GONE);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Send-state broadcasts carry the temporary id, the server id, a state and text, and
            // are handed to fillterMsg.
            if (ReceiverCommon.CHAT_SEND_STATE.equals(action)) {
                // A missing state defaults to 0, which fillterMsg treats like any value other than
                // 1.
                int state = intent.getIntExtra("state", 0);
                String id = intent.getStringExtra("tempId");
                String msgId = intent.getStringExtra("msgId");
                String sendText = intent.getStringExtra("text");
                fillterMsg(id, msgId, state, sendText);
            } else if (ReceiverCommon.CHAT_SEND_PROGRESS.equals(action)) {

            }
        }
    };

    /**
     * Listens for both send-state and send-progress actions; unRegRecriver, called from onDestroy,
     * removes the receiver.
     */
    private void regRecriver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.CHAT_SEND_STATE);
        filter.addAction(ReceiverCommon.CHAT_SEND_PROGRESS);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }

    private void unRegRecriver() {
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    /**
     * Finds the message whose id equals tempId and updates it. With state 1 it takes the server
     * msgId, gets send state 1 and is no longer temporary; any other state is stored as it is,
     * together with its text. Example: temporary id "t", state 1, msgId "m" leaves id "m",
     * sendState 1, isTemp 0, so onRefresh can now use it as an anchor. Only the first match
     * changes, and an unknown tempId changes nothing.
     */
    private void fillterMsg(String tempId, String msgId, int state, String text) {
        for (ChatMsg msg : list) {
            if (!msg.getMsgId().equals(tempId)) continue;
            if (state == 1) {
                msg.setMsgId(msgId);
                msg.setSendState(1);
                msg.setIsTemp(0);
            } else {
                msg.setSendState(state);
                msg.setSendText(text);
            }
            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void rvScoolBottom() {
        super.rvScoolBottom();
        mBinding.recyclerView.smoothScrollToPosition(list.size());
    }

    /**
     * 清除IM主编界面的通知栏
     */
    private void clearNotification() {
        ChatNotificationUtil.getInstance(activity).clearNotificationById(257);
    }

    private void showItemDialog(ChatMsg msg) {
        // Builds the actions from the message: resend for own temporary messages, copy for text,
        // forward for any message that is not temporary and not an mp message, and report for
        // received messages. Example: a received text that is not temporary offers copy, forward
        // and report.
        List<String> datas = new ArrayList<>();
        if (msg.getReceiveType() == 2 && msg.getIsTemp() == 1) datas.add("重发");
        if (msg.getMsgType() == ChatMsg.MSG_TYPE_TEXT) datas.add("复制");
        if (msg.getIsTemp() != 1 && msg.getMsgType() != ChatMsg.MSG_TYPE_MP) {
            datas.add("转发");
        }
        if (msg.getReceiveType() == 1) {
            datas.add("举报/投诉");
        }
        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(datas);
        // Clicks are matched by label text, so each label here must stay identical to the one
        // added above.
        dialog.setItemClickListener((position, itemName) -> {
            if ("重发".equals(itemName)) {
                chatPresenter.sendChatMsg(msg);
            } else if ("复制".equals(itemName)) {
                Utils.copyText(activity, msg.getMsgContent());
            } else if ("转发".equals(itemName)) {
                // Forwarding packs the content, type, files and sourceId into a ChatMsgTrans and
                // opens the forward screen with it.
                ChatMsgTrans msgTrans = new ChatMsgTrans();
                msgTrans.setMsgContent(msg.getMsgContent());
                msgTrans.setMsgType(msg.getMsgType());
                msgTrans.setFileInfo(msg.getFileInfo());
                msgTrans.setSourceId(msg.getSourceId());
                ARouter.getInstance().build("/chat/chatMsgTrans").withSerializable("msgTrans", msgTrans).navigation();
            } else if (itemName.equals("举报/投诉")) {
                Bundle b = new Bundle();
                b.putString("msgId", msg.getMsgId());
                b.putInt("fromtype", 2);
                ARouter.getInstance().build("/chat/ChatComplainActivity").with(b).navigation();
            }
            // The dialog closes after any item, including one that matches no branch.
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_chat_item");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mark is read again each time the screen shows, so a change made while away appears
        // on return; getImUserMsgRemind returning true hides it.
        mBinding.titleView.setTitleTextMarkVisiaility(MessageRemindUtil.getInstance().getImUserMsgRemind(session.getSessionId()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 没有会话时(打开参数缺失)无草稿可存
        if (session != null) {
            // The current input is saved as the draft even when it is empty, replacing any earlier
            // draft; initData restores only drafts that are not blank.
            String draft = mBinding.bEdit.getText().toString();
            ChatSessionDbUtil.getInstance().updateDraft(session.getSessionId(), draft);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreateActivity.
        unRegRecriver();
        YIMMesszgeManager.getIstance().removeMessageListener(this);
    }

    /**
     * Required by IChatView; this screen does nothing with group message lists.
     */
    @Override
    public void groupChatMsgList(List<ChatGroupMsg> list) {

    }

}
