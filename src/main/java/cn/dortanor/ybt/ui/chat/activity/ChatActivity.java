/*
 * Runs a one-to-one chat screen for the contact in phoneBookItemBean, backed by rows of
 * ChatMessageTable and kept in step with the server. Each outgoing text, voice, image, video,
 * location or forwarded message is first appended to mMessages and stored locally under a
 * millisecond-timestamp ID, then sent as a request tagged with that same ID. Media first goes
 * through an upload request whose callid (98, 99 or 102) routes the reply to a handler, which then
 * sends the chat message with the returned fileId. onSuccessResult and onFailResult use the tag to
 * update that row's SENDSTATE, and myReceiverHandler reloads the list from the database. Incoming
 * messages arrive from push broadcasts handled by MyReceiver, or from paged unread-message
 * requests that start after requestId. The fields loadNum, requestId, parentId and chatContent
 * carry state from one of these calls to the next.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.RequestBaseBean;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.CONTENT_TYPE;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.MESSAGE_TYPE;
import cn.dortanor.ybt.ui.chat.bean.SendChatMessageSuccessBean;
import cn.dortanor.ybt.ui.chat.db.ChatMessageTable;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.chat.network.TestYBT_SendMessageRequest;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.bean.GetUnReadMessageBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageRequest;
import cn.dortanor.ybt.ui.main.network.YBT_GetUnReadMessageResult;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.map.MyLocationBean;
import cn.dortanor.ybt.view.listViews.ChatRefreshListView;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends ChatBaseActivity {
    /**
     * Gets its single action in initDatas. onResume registers it with receiver and onPause
     * unregisters it, so pushes are handled only while the screen is resumed.
     */
    private IntentFilter filter = new IntentFilter();

    /**
     * Incremented by getUnreadMessage each time a request is actually sent. Only its starting
     * value 1 is ever passed as the page, from setDatas; chained calls pass 1 directly.
     */
    private int selectFromNetPage = 1;
    private int selectFromDbPage = 1;
    /**
     * Rows per database page and per unread-message request. In onSuccessResult, an unread page of
     * exactly this size triggers another request.
     */
    private int pageSize = 10;
    /**
     * Server id of the newest message known for this contact, sent as the start point of unread
     * requests. While it is "0", getUnreadMessage sends nothing.
     */
    private String requestId = "0";
    private int pageCount = 1;
    /**
     * Number of rows the list last asked the database for. setDatas sets it to pageSize,
     * pull-to-refresh raises it one page at a time, and refreshReloadchatList recomputes it.
     */
    private int loadNum = 0;

    /**
     * Reloaded from the logged-in user's mobile before every send, and used as the sender name on
     * the bubble and the stored row.
     */
    private String myName = null;
    /**
     * Summary of the most recently started send. When a send succeeds, onSuccessResult writes
     * whatever this holds at that moment to the main message list.
     */
    private String chatContent = "";

   /**
    * Pull-to-refresh handler that loads one more page of older history from the local database,
    * not from the server.
    */
   ChatRefreshListView.OnRefreshListener orcl = new ChatRefreshListView.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getChatMessageFromDb();
        }

        // Rebuilds the whole list with a count of loadNum + pageSize instead of adding one page.
        // Example: with loadNum 10 and pageSize 10, 20 rows are requested. If 20 come back, the
        // selection moves to row 10 and loadNum becomes 20. If only 14 come back, the history is
        // used up: the selection goes to row 1 and loadNum stays 10.
        private void getChatMessageFromDb() {
            List<ChatMessageBean> chatMessgeBeans;

            int dbCount = mMessages.size();

            chatMessgeBeans = new ChatUtil().selectChatMessage(
                    phoneBookItemBean.getAccountId(), ChatMessageTable.T_NAME, "0",
                    String.valueOf(loadNum + pageSize));
            // Clears and refills the list object that setDatas passed to the adapter, instead of
            // assigning a new list.
            mMessages.clear();
            for (int i = 0; i < chatMessgeBeans.size(); i++) {
                mMessages.add(chatMessgeBeans.get(i));
            }
            // Ends the pull indicator before the adapter redraws, so the header is gone before the
            // selection is set.
            mClvList.onRefreshComplete();

            mAdapter.notifyDataSetChanged();
            mClvList.setSelection(1);

            // A result shorter than the requested count means no older rows remain. loadNum is
            // advanced only when a full page arrived, so the next pull asks for one more page.
            if (mMessages.size() < loadNum + pageSize) {
                mClvList.setSelection(1);
            } else {
                mClvList.setSelection(pageSize);
                loadNum += pageSize;
            }

        }
    };

    @Override
    public void initDatas() {
        super.initDatas();
        // The receiver has to exist before onResume hands it to registerReceiver.
        receiver = new MyReceiver();
        // Must match the action string that MyReceiver.onReceive compares against, or every
        // broadcast is ignored.
        filter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");
        selectPicReturn = "1";
    }

    @Override
    public void setListener() {
        super.setListener();
        // Back starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities
        // above an existing MainActivity in the task. The keyboard is hidden before this screen
        // finishes.
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ChatActivity.this.startActivity(intent);
                hideKeyBoard(v);
                ChatActivity.this.finish();

            }
        });
        // The settings screen receives the current contact under the extra key "dataj".
        titleView.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ChatSettingActivity.class);
                intent.putExtra("dataj", phoneBookItemBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setDatas() {
        super.setDatas();
        titleView.setTitleText(phoneBookItemBean.getName());
        titleView.setRightIcon(R.drawable.chatset_logo);

        // Empties the list object held until now, then replaces it with the newest pageSize rows
        // for this contact. The adapter created below is built on this new list.
        mMessages.clear();
        mMessages = new ChatUtil().selectChatMessage(
                phoneBookItemBean.getAccountId(), ChatMessageTable.T_NAME, "0",
                String.valueOf(pageSize));

        // Marks the first page as loaded, so the first pull-to-refresh asks for 2 × pageSize rows.
        loadNum = pageSize;
        mAdapter = new ChatAdapter(mApplication, this, mMessages);
        mClvList.setAdapter(mAdapter);
        // Setting the selection to the list size scrolls to the newest message at the bottom.
        mClvList.setSelection(mMessages.size());
        mClvList.setOnRefreshListener(orcl);

        // Takes the last server id recorded in the chat progress table for this contact with kind
        // "2". Without one, it falls back to the per-user preference key account_id +
        // "chat_message_last_id". That key is shared by all contacts and defaults to "0", which
        // skips the unread request.
        String lastid = ChatUtil.selectChatProgressLAST_ID(
                phoneBookItemBean.getAccountId(), "2");
        if (lastid != null) {
            requestId = lastid;
        } else {
            requestId = SharePrefUtil.getString(this, UserMethod.getLoginUser().account_id
                    + "chat_message_last_id", "0");
        }

        ChatUtil.saveChatingMemberId(phoneBookItemBean.getAccountId(), "1");

        // Fetches messages newer than requestId; the reply is handled in onSuccessResult under
        // REQUEST_CODE_UNREADMESSAGE.
        getUnreadMessage(selectFromNetPage, phoneBookItemBean.getAccountId());

        // Forwarding runs only after the adapter and list exist, because transmitMessage appends
        // to mMessages and notifies mAdapter.
        if (transmitFlag) {
            transmitMessage();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the text send button is handled here; every other click is left to the base class.
        if (v.equals(mBtnTextDitorSend)) {
            sendTextChat();
        }
    }

    /**
     * Sends the trimmed editor text. It shows the bubble at once, stores the row, then posts it
     * with the row ID as the request tag.
     */
    private void sendTextChat() {
        myName = UserMethod.getLoginUser().mobile;

        String textContent = this.mEetTextDitorEditer.getText().toString()
                .trim();
        chatContent = textContent;
        // Empty or whitespace-only input does nothing and leaves the editor as it is.
        if (!TextUtils.isEmpty(textContent)) {
            // Over 5000 characters shows an alert and keeps the text in the editor, so nothing
            // typed is lost.
            if (textContent.length() > 5000) {
                ShowMsg.alertCommonText(this, "最多只能输入5000字符");
            } else {
                mEetTextDitorEditer.setText(null);
                // This timestamp string becomes both the local row ID and the request tag. The
                // success and failure callbacks find the row through it with updateBy on "ID".
                long time = System.currentTimeMillis();
                String tag = String.valueOf(time);

                ChatMessageBean chatMessageBean = new ChatMessageBean(tag,
                        "nearby_people_other", time, "", "0", textContent,
                        CONTENT_TYPE.TEXT, MESSAGE_TYPE.SEND, "2", myName,
                        UserMethod.getLoginUser().account_id, "");
                mMessages.add(chatMessageBean);
                mAdapter.notifyDataSetChanged();
                mClvList.setSelection(mMessages.size());

                // The stored time comes from a fresh currentTimeMillis call, so it can be a
                // millisecond or two later than the bubble's time. The ID is still the tag.
                new ChatUtil().insertChatMessage(this, tag, myName,
                        phoneBookItemBean.getAccountId(), "", System.currentTimeMillis(),
                        "", "", textContent,
                        CONTENT_TYPE.TEXT.toString(), MESSAGE_TYPE.SEND.toString(), "2", "",
                        ChatMessageTable.T_NAME, this);

                // Message type "1" is text, the same code the receive paths treat as text. No
                // parent id is sent for a direct message.
                TestYBT_SendMessageRequest ybt_SendMessageRequest = new TestYBT_SendMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), textContent, "1",
                        null, null, null, null);
                ybt_SendMessageRequest.setTag(tag);
                SendRequets(ybt_SendMessageRequest, "post", false);

            }
        }
    }

    /**
     * Local path of the last media file sent. sendVideo and sendImage set it before uploading.
     */
    String sendpath = null;

    /**
     * Shows and stores the video with its local path as content, then uploads it under callid 102.
     * onUpLoadVideoResult then sends the chat message with the server fileId under the same tag.
     */
    @Override
    public void sendVideo(String writePath) {
        myName = UserMethod.getLoginUser().mobile;
        super.sendVideo(writePath);
        chatContent = "小视频";
        sendpath = writePath;
        long system = System.currentTimeMillis();
        String tag = String.valueOf(system);
        ChatMessageBean chatMessageBean = new ChatMessageBean(tag, "nearby_people_other", system,
                "", "0", this.sendpath, CONTENT_TYPE.VIDEO,
                MESSAGE_TYPE.SEND, "2", myName,
                UserMethod.getLoginUser().account_id, "");
        mMessages.add(chatMessageBean);
        mAdapter.notifyDataSetChanged();
        mClvList.setSelection(mMessages.size());
        new ChatUtil()
                .insertChatMessage(this, tag, myName,
                        phoneBookItemBean.getAccountId(), "",
                        System.currentTimeMillis(), "", "",
                        this.sendpath, CONTENT_TYPE.VIDEO.toString(),
                        MESSAGE_TYPE.SEND.toString(), "2", "", ChatMessageTable.T_NAME, this);
        upLoadVideo(sendpath, tag);
    }

    /**
     * Forwards transmitChatBean to this contact. The first switch picks the content, type and
     * summary; the row is stored; the second switch either sends straight away or uploads first.
     * The original's server id goes out as parentId, which each send path clears once used.
     */
    public void transmitMessage() {

        myName = UserMethod.getLoginUser().mobile;
        parentId = transmitChatBean.getSERVER_ID();
        long system = System.currentTimeMillis();
        String tag = String.valueOf(system);

        CONTENT_TYPE content_type = null;
        String content = "";
        String fileId = "";

        // For media, the file id is the text after the first "fileId=" in the content. Example:
        // "x?fileId=42" gives "42". Content without the marker leaves fileId as "".
        switch (transmitChatBean.getContentType()) {
            case TEXT:
                content = transmitChatBean.getContent();
                content_type = CONTENT_TYPE.TEXT;
                chatContent = content;
                break;
            case VOICE:
                content = transmitChatBean.getContent();
                String[] voiceSplit = content.split("fileId=");
                if (voiceSplit.length > 1)
                    fileId = String.valueOf(voiceSplit[1]);
                content_type = CONTENT_TYPE.VOICE;
                chatContent = "语音消息";
                break;
            case IMAGE:
                content = transmitChatBean.getContent();
                String[] picSplit = content.split("fileId=");
                content_type = CONTENT_TYPE.IMAGE;
                if (picSplit.length > 1)
                    fileId = String.valueOf(picSplit[1]);
                chatContent = "图片消息";
                break;
            case MAP:
                content = transmitChatBean.getContent();
                content_type = CONTENT_TYPE.MAP;
                chatContent = "位置消息";
                break;
            // QINZITEXT is stored and shown as plain TEXT.
            case QINZITEXT:
                content = transmitChatBean.getContent();
                content_type = CONTENT_TYPE.TEXT;
                chatContent = content;
                break;
            case VIDEO:
                content = transmitChatBean.getContent();
                content_type = CONTENT_TYPE.VIDEO;
                String[] videoSplit = content.split("fileId=");
                if (videoSplit.length > 1)
                    fileId = String.valueOf(videoSplit[1]);
                chatContent = "小视频";
                break;
            // QINZILIST takes getTransmitContent rather than getContent, and is stored as
            // TRANSMITFIRSTPARENTS.
            case QINZILIST:
                content = transmitChatBean.getTransmitContent();
                content_type = CONTENT_TYPE.TRANSMITFIRSTPARENTS;
                chatContent = "图文消息";
                break;
            case TRANSMITFIRSTPARENTS:
                content = transmitChatBean.getContent();
                content_type = CONTENT_TYPE.TRANSMITFIRSTPARENTS;
                chatContent = "图文消息";
                break;
            default:
                break;
        }
        // The bubble keeps the original's file id and voice length, so the forwarded media shows
        // before any upload finishes.
        mMessages.add(new ChatMessageBean(tag, "nearby_people_other", system, fileId,
                transmitChatBean.getVoicetime(), content, content_type,
                MESSAGE_TYPE.SEND, "2", myName,
                UserMethod.getLoginUser().account_id, ""));
        mAdapter.notifyDataSetChanged();
        mClvList.setSelection(mMessages.size());
        new ChatUtil().insertChatMessage(this, tag, myName,
                phoneBookItemBean.getAccountId(), "",
                System.currentTimeMillis(), fileId,
                transmitChatBean.getVoicetime() + "", content,
                content_type.toString(), MESSAGE_TYPE.SEND.toString(), "2", "",
                ChatMessageTable.T_NAME, this);
        // A received item, or one whose content already points at the server, is sent by file id.
        // A locally sent original is uploaded again, and its upload callback completes the send.
        switch (transmitChatBean.getContentType()) {

            case TEXT:
                TestYBT_SendMessageRequest ybt_SendMessageRequest = new TestYBT_SendMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), content, "1", null,
                        parentId, null, null);
                ybt_SendMessageRequest.setTag(tag);
                SendRequets(ybt_SendMessageRequest, "post", false);
                parentId = null;
                break;
            case VOICE:
                // A received voice is already on the server. It is sent as type "2", with the text
                // after the first "=" of its content as the file id.
                if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.RECEIVER)) {
                    String[] split = content.split("=");
                    TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "语音消息", "2",
                            split[1],
                            parentId, null, null);
                    request.setTag(tag);
                    SendRequets(request, "post", false);
                    parentId = null;
                } else if (transmitChatBean.getMessageType()
                        .equals(MESSAGE_TYPE.SEND) || content.contains("/ajax/getFile")) {

                    // Uploads from the send-voice directory joined with the content as a file
                    // name. The reply arrives under callid 98.
                    uploadVoice(CommonUtil.getSendVoicePath(), content,
                            transmitChatBean.getVoicetime(), tag);

                }
                break;
            // Images mirror voice: received or server-hosted ones are sent as type "3" by id, and
            // a local image is uploaded under callid 99.
            case IMAGE:
                if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.RECEIVER)
                        || content.contains("/ajax/getFile")) {
                    String[] split = content.split("=");
                    TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "图片消息", "3",
                            split[1],
                            parentId, null, null);
                    request.setTag(tag);
                    SendRequets(request, "post", false);
                    parentId = null;

                } else if (transmitChatBean.getMessageType().equals(
                        MESSAGE_TYPE.SEND)) {

                    upLoadPic(content, tag);

                }
                break;
            // A location's content is its JSON, sent as type "5".
            case MAP:
                TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                        phoneBookItemBean.getAccountId(), content, "5", null, parentId, null, null);
                request.setTag(tag);
                SendRequets(request, "post", false);
                parentId = null;
                break;
            // Sent as text type "1", matching the TEXT type it was stored with.
            case QINZITEXT:
                TestYBT_SendMessageRequest request1 = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                        phoneBookItemBean.getAccountId(), content, "1", null, parentId, null, null);
                request1.setTag(tag);
                SendRequets(request1, "post", false);
                parentId = null;
                break;
            case VIDEO:
                // A received video, or one whose URL contains "/ajax/getFile", is already on the
                // server and is sent by its file id. A video this user sent is uploaded again.
                if (transmitChatBean.getMessageType().equals(MESSAGE_TYPE.RECEIVER)
                        || content.contains("/ajax/getFile")) {
                    TestYBT_SendMessageRequest videoRequest = new TestYBT_SendMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "小视频", "7",
                            fileId, parentId, null, null);
                    videoRequest.setTag(tag);
                    SendRequets(videoRequest, "post", false);
                    parentId = null;
                } else if (transmitChatBean.getMessageType().equals(
                        MESSAGE_TYPE.SEND)) {
                    upLoadVideo(content, tag);
                }
                break;
            // The content is parsed with Gson to get the ArticleId sent with type "6". If parsing
            // throws, the case breaks out, so no request goes out even though the local row was
            // already stored.
            case QINZILIST:
                PushXmlHandler.ItemStruct itemStruct = null;
                try {
                    Gson gson = new Gson();
                    itemStruct = gson.fromJson(content, PushXmlHandler.ItemStruct.class);
                } catch (Exception e) {
                    break;
                }
                TestYBT_SendMessageRequest TestYBT_SendMessageRequest = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                        phoneBookItemBean.getAccountId(), content, "6", null, parentId, itemStruct.ArticleId, "1");
                TestYBT_SendMessageRequest.setTag(tag);
                SendRequets(TestYBT_SendMessageRequest, "post", false);
                parentId = null;
                break;
            // Handled the same way as QINZILIST: type "6" with the parsed ArticleId.
            case TRANSMITFIRSTPARENTS:

                PushXmlHandler.ItemStruct itemStruct1 = null;
                try {
                    Gson gson = new Gson();
                    itemStruct1 = gson.fromJson(content, PushXmlHandler.ItemStruct.class);
                } catch (Exception e) {
                    break;
                }
                TestYBT_SendMessageRequest TestYBT_SendMessageRequest1 = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                        phoneBookItemBean.getAccountId(), content, "6", null, parentId, itemStruct1.ArticleId, "1");
                TestYBT_SendMessageRequest1.setTag(tag);
                SendRequets(TestYBT_SendMessageRequest1, "post", false);
                parentId = null;
                break;
            default:
                break;
        }
    }

    /**
     * The full path is the directory prefix plus the file name in content, and content is also
     * sent as the upload's name. Upload kind "2" carries the voice length. The reply comes back
     * under callid 98.
     */
    public void uploadVoice(String path, String content, String voicetime,
                            String tag) {

        String filePath = path + content;
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(98, filePath, "2",
                content, "2", String.valueOf(voicetime));
        request.setTag(tag);
        SendRequets(request, "post", false);
    }

    /**
     * Uploads a picture as kind "1" under callid 99, named by the last part of its path.
     */
    public void upLoadPic(String path, String tag) {
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(99, path, "1",
                FileUtils.getFileName(path), "2", "");
        request.setTag(tag);
        SendRequets(request, "post", false);
    }

    /**
     * Uploads a video as kind "4" under callid 102. The name comes from the framework's FileUtils,
     * a different class from the one upLoadPic uses.
     */
    public void upLoadVideo(String path, String tag) {
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(102, path, "4",
                cn.evrovik.framework.util.FileUtils.getFileName(path), "2", "");
        request.setTag(tag);
        SendRequets(request, "post", false);
    }

    /**
     * Runs only when onSuccessResult did not already catch resultCode "0". On code 1 it sends the
     * chat message as type "2" with the returned fileId, reusing the upload's tag so the same
     * local row is updated. Any other code sends nothing.
     */
    public void onUpLoadVoiceResult(YBT_UpLoadFileResult result) {
        if (1 == result.datas.resultCode) {
            TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                    phoneBookItemBean.getAccountId(), "语音消息", "2", result.datas.data.fileId, parentId, null, null);
            request.setTag(result.getTag());
            SendRequets(request, "post", false);
            parentId = null;
        }
    }

    /**
     * Same pattern as the voice callback: a resultCode of 1 sends a type "7" message with the
     * returned fileId under the upload's tag.
     */
    public void onUpLoadVideoResult(YBT_UpLoadFileResult result) {
        if (result.datas.resultCode == 1) {
            TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                    phoneBookItemBean.getAccountId(), "小视频", "7", result.datas.data.fileId, parentId, null, null);
            request.setTag(result.getTag());
            SendRequets(request, "post", false);
            parentId = null;
        }
    }

    /**
     * Same pattern: a resultCode of 1 sends a type "3" message with the returned fileId under the
     * upload's tag.
     */
    public void onUpLoadPicResult(YBT_UpLoadFileResult result) {
        if (1 == result.datas.resultCode) {
            TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                    phoneBookItemBean.getAccountId(), "图片消息", "3", result.datas.data.fileId,
                    parentId, null, null);
            request.setTag(result.getTag());
            SendRequets(request, "post", false);
            parentId = null;
        }
    }

    /**
     * The recording length in seconds is stored in the voice-time slot, and the bare file name is
     * the content. uploadVoice joins that name with the send-voice directory.
     */
    @Override
    protected void sendVoiceMessage(int seconds, String voiceName) {
        super.sendVoiceMessage(seconds, voiceName);
        myName = UserMethod.getLoginUser().mobile;
        chatContent = "语音信息";
        long system = System.currentTimeMillis();
        String tag = String.valueOf(system);
        ChatMessageBean chatMessageBean = new ChatMessageBean(tag, "nearby_people_other", system,
                "", String.valueOf(seconds), voiceName, CONTENT_TYPE.VOICE,
                MESSAGE_TYPE.SEND, "2", myName,
                UserMethod.getLoginUser().account_id, "");
        mMessages.add(chatMessageBean);
        mAdapter.notifyDataSetChanged();
        mClvList.setSelection(mMessages.size());
        new ChatUtil()
                .insertChatMessage(this, tag, myName,
                        phoneBookItemBean.getAccountId(), "",
                        System.currentTimeMillis(), "", String.valueOf(seconds),
                        voiceName, CONTENT_TYPE.VOICE.toString(),
                        MESSAGE_TYPE.SEND.toString(), "2", "", ChatMessageTable.T_NAME, this);

        uploadVoice(CommonUtil.getSendVoicePath(), voiceName, String.valueOf(seconds), tag);
    }

    /**
     * The bubble and the stored row always use finalPath, set by the base class. The upload uses
     * the path passed in when islandscape is true, and finalPath otherwise.
     */
    @Override
    protected void sendImage(String useless, boolean islandscape) {
        myName = UserMethod.getLoginUser().mobile;
        super.sendImage(useless, islandscape);
        chatContent = "图片消息";
        if (islandscape) {
            sendpath = useless;
        } else {
            sendpath = finalPath;
        }
        long system = System.currentTimeMillis();
        String tag = String.valueOf(system);
        ChatMessageBean chatMessageBean = new ChatMessageBean(tag, "nearby_people_other", system,
                "", "0", finalPath, CONTENT_TYPE.IMAGE,
                MESSAGE_TYPE.SEND, "2", myName,
                UserMethod.getLoginUser().account_id, "");
        mMessages.add(chatMessageBean);
        mAdapter.notifyDataSetChanged();
        mClvList.setSelection(mMessages.size());
        new ChatUtil()
                .insertChatMessage(this, tag, myName,
                        phoneBookItemBean.getAccountId(), "",
                        System.currentTimeMillis(), "", "",
                        finalPath, CONTENT_TYPE.IMAGE.toString(),
                        MESSAGE_TYPE.SEND.toString(), "2", "", ChatMessageTable.T_NAME, this);
        upLoadPic(sendpath, tag);
    }

    /**
     * A stored Latitude of "0", or none at all, means no saved position. Nothing is sent in that
     * case, though chatContent has already been changed.
     */
    @Override
    protected void sendLocation() {
        super.sendLocation();
        chatContent = "位置消息";
        if (SharePrefUtil.getString(this, "Latitude", "0").equals("0")) {

        } else {
            MyLocationBean locationBean = new MyLocationBean();

            locationBean.setLatitude(SharePrefUtil.getString(this,
                    "Latitude", "0"));
            locationBean.setLongitude(SharePrefUtil.getString(this,
                    "Longitude", "0"));
            locationBean.setAddress(SharePrefUtil.getString(this, "address",
                    "定位失败"));

            Gson gson = new Gson();
            // The position is serialized with Gson into one JSON string. That string is the bubble
            // content, the stored row and the request body of type "5".
            String json = gson.toJson(locationBean);
            myName = UserMethod.getLoginUser().mobile;
            long system = System.currentTimeMillis();
            String tag = String.valueOf(system);
            ChatMessageBean chatMessageBean = new ChatMessageBean(tag, "nearby_people_other",
                    system, "", "0", json, CONTENT_TYPE.MAP,
                    MESSAGE_TYPE.SEND, "2", myName,
                    UserMethod.getLoginUser().account_id, "");
            mMessages.add(chatMessageBean);
            mAdapter.notifyDataSetChanged();
            mClvList.setSelection(mMessages.size());
            new ChatUtil().insertChatMessage(this, tag,
                    myName, phoneBookItemBean
                            .getAccountId(), "", System.currentTimeMillis(),
                    "", "", json, CONTENT_TYPE.MAP.toString(),
                    MESSAGE_TYPE.SEND.toString(), "2", "", ChatMessageTable.T_NAME, this);
            TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(REQUEST_CODE_CHAT_MESSAGE,
                    phoneBookItemBean.getAccountId(), json,
                    "5", null, parentId, null, null);
            request.setTag(tag);
            SendRequets(request, "post", false);
            parentId = null;

        }
    }

    /**
     * Handles push payloads in JSON. Only pushType "2" or "3" is parsed into PushReceiveBean.
     * Messages whose sender is the logged-in user, and payloads that are not valid JSON, are
     * dropped.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA")) {
                String str = intent
                        .getStringExtra("ge_xin_data");
                if (!TextUtils.isEmpty(str)) {
                    YBTLog.d("GexinSdkDemo",
                            "Got Payload:" + str);

                    String facePath = null;
                    PushReceiveBean receiveBean = null;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        String pushType = jsonObject.getString("pushType");
                        if (pushType.equals("2") || pushType.equals("3")) {
                            Gson gson = new Gson();
                            receiveBean = gson.fromJson(str,
                                    PushReceiveBean.class);
                            if (receiveBean.getFromUid().equals(
                                    UserMethod.getLoginUser().account_id)) {
                                return;
                            }
                        } else {
                            return;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Without a loaded phone book, the face stays empty and message 1 goes to the
                    // base class's handle. Otherwise the sender's face URL is looked up by group
                    // id and sender id.
                    if (UserMethod.getPhoneBookPtr() == null) {
                        facePath = "";
                        handle.sendEmptyMessage(1);
                    } else {
                        PhoneBookItemBean book = UserMethod.getUserItemBean(
                                receiveBean.getGroupId(),
                                receiveBean.getFromUid());
                        if (book != null) {
                            facePath = book.getFace_url();
                        } else {
                            facePath = "";
                        }
                    }

                    // Only pushType "2" is stored. Type "3" falls through to the delayed reload,
                    // and the other types return.
                    if (receiveBean.getPushType() == null) {
                        return;
                    }
                    if (receiveBean.getPushType().equals("1")) {
                        return;
                    } else if (receiveBean.getPushType().equals("2")) {
                        // Stores the message only while this activity is on top. It first saves
                        // the push's server id as the newest id, both in preferences and in the
                        // chat progress table for the sender.
                        if (BaseActivity.isTopActivity(
                                "cn.dortanor.ybt.ui.chat.activity.ChatActivity", activity)) {
                            SharePrefUtil.saveString(ChatActivity.this, UserMethod.getLoginUser().account_id
                                    + "chat_message_last_id", receiveBean
                                    .getId());
                            ChatUtil.insertChatProgress(
                                    receiveBean.getId(),
                                    receiveBean.getFromUid(), "2");

                            // Each stored row gets a fresh timestamp ID and the sender's uid as
                            // the contact. The time is parsed from createdate, and the push id is
                            // kept as the server id.
                            if (receiveBean.getMsgType().equals("1")) { //普通文本
                                new ChatUtil().insertChatMessage(
                                        ChatActivity.this,
                                        String.valueOf(System
                                                .currentTimeMillis()),
                                        receiveBean.getFromUname(),
                                        receiveBean.getFromUid(), facePath, Long.parseLong(receiveBean.getCreatedate()),
                                        "", "",
                                        receiveBean.getMsgContent(),
                                        "TEXT", "RECEIVER",
                                        "1", receiveBean.getId(),
                                        ChatMessageTable.T_NAME, ChatActivity.this);
                            } else if (receiveBean.getMsgType().equals("2")) {   //语音
                                // Media types need at least one file entry. Without one the method
                                // returns before the reload is scheduled.
                                if (receiveBean.getFileInfo() == null || receiveBean.getFileInfo().size() == 0) {
                                    return;
                                }
                                // For voice, the first file entry's fileParam goes in the slot
                                // where sent voices keep their length, and its fileUrl becomes the
                                // content.
                                new ChatUtil().insertChatMessage(
                                        ChatActivity.this,
                                        String.valueOf(System
                                                .currentTimeMillis()),
                                        receiveBean.getFromUname(),
                                        receiveBean.getFromUid(), facePath, Long.parseLong(receiveBean.getCreatedate()),
                                        receiveBean.getFileInfo().get(0).fileId,
                                        receiveBean.getFileInfo().get(0).fileParam,
                                        receiveBean.getFileInfo().get(0).fileUrl,
                                        "VOICE", "RECEIVER",
                                        "0", receiveBean.getId(),
                                        ChatMessageTable.T_NAME, ChatActivity.this);

                            } else if (receiveBean.getMsgType().equals("3")) { //图片

                                if (receiveBean.getFileInfo() == null || receiveBean.getFileInfo().size() == 0) {
                                    return;
                                }
                                new ChatUtil().insertChatMessage(
                                        ChatActivity.this,
                                        String.valueOf(System
                                                .currentTimeMillis()),
                                        receiveBean.getFromUname(),
                                        receiveBean.getFromUid(), facePath, Long.parseLong(receiveBean.getCreatedate()),
                                        receiveBean.getFileInfo().get(0).fileId,
                                        receiveBean.getFileInfo().get(0).fileParam,
                                        receiveBean.getFileInfo().get(0).fileUrl,
                                        "IMAGE", "RECEIVER",
                                        "1", receiveBean.getId(),
                                        ChatMessageTable.T_NAME, ChatActivity.this);

                            } else if (receiveBean.getMsgType().equals("4")) {

                            } else if (receiveBean.getMsgType().equals("5")) {  //位置
                                new ChatUtil().insertChatMessage(
                                        ChatActivity.this,
                                        String.valueOf(System
                                                .currentTimeMillis()),
                                        receiveBean.getFromUname(),
                                        receiveBean.getFromUid(), facePath, Long.parseLong(receiveBean.getCreatedate()),
                                        "", "",
                                        receiveBean.getMsgContent(),
                                        "MAP", "RECEIVER",
                                        "1", receiveBean.getId(),
                                        ChatMessageTable.T_NAME, ChatActivity.this);
                            } else if (receiveBean.getMsgType().equals("6")) {   //透传企子
                                // Type "6" is stored with the TRANSMITFIRSTPARENTS content type
                                // name.
                                String content_type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();

                                new ChatUtil().insertChatMessage(
                                        ChatActivity.this,
                                        String.valueOf(System
                                                .currentTimeMillis()),
                                        receiveBean.getFromUname(),
                                        receiveBean.getFromUid(), facePath, Long.parseLong(receiveBean.getCreatedate()),
                                        "", "",
                                        receiveBean.getMsgContent(),
                                        content_type, "RECEIVER",
                                        "1", receiveBean.getId(),
                                        ChatMessageTable.T_NAME, ChatActivity.this);
                            } else if (receiveBean.getMsgType().equals("7")) {  //视频

                                if (receiveBean.getFileInfo() == null || receiveBean.getFileInfo().size() == 0) {
                                    return;
                                }
                                // Video keeps the file id and URL but stores an empty param.
                                new ChatUtil().insertChatMessage(
                                        ChatActivity.this,
                                        String.valueOf(System
                                                .currentTimeMillis()),
                                        receiveBean.getFromUname(),
                                        receiveBean.getFromUid(), facePath, Long.parseLong(receiveBean.getCreatedate()),
                                        receiveBean.getFileInfo().get(0).fileId,
                                        "",
                                        receiveBean.getFileInfo().get(0).fileUrl,
                                        "VIDEO", "RECEIVER",
                                        "1", receiveBean.getId(),
                                        ChatMessageTable.T_NAME, ChatActivity.this);

                            }
                        }
                        // Reloads through message 0 after 400 ms. This also runs for pushType "3"
                        // and when the activity was not on top, in which case nothing was stored.
                        myReceiverHandler.sendEmptyMessageDelayed(0, 400);
                    } else if (receiveBean.getPushType().equals("3")) {

                    } else if (receiveBean.getPushType().equals("4")) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends nothing and ends the pull indicator while requestId is "0". Otherwise it asks for
     * pageSize messages of kind "2" after requestId, on page pageNo.
     */
    private void getUnreadMessage(int pageNo, String accountId) {
        if ("0".equals(requestId)) {
            mClvList.onRefreshComplete();
            return;
        }
        selectFromNetPage = selectFromNetPage + 1;
        YBT_GetUnReadMessageRequest ybt_getXmlUnReadMessageRequest = new YBT_GetUnReadMessageRequest(REQUEST_CODE_UNREADMESSAGE,
                "2", requestId, String.valueOf(pageSize),
                String.valueOf(pageNo), accountId, null);
        SendRequets(ybt_getXmlUnReadMessageRequest, "post",
                false);
    }

    /**
     * 请求成功的业务回调
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Send and upload replies with resultCode "0" are handled first. The tagged row's
        // SENDSTATE becomes "0", the list reloads, the server message is shown, and the method
        // returns before any type-specific handling.
        super.onSuccessResult(result);
        if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE
                || result.getCallid() == 98
                || result.getCallid() == 99
                || result.getCallid() == 102) {

            RequestBaseBean bean = new Gson().fromJson(result.content,
                    RequestBaseBean.class);
            if (bean.getResultCode().equals("0")) {
                new ChatMessageTable(this).updateBy(
                        "SENDSTATE", "0", "ID", result.getTag()
                                .toString());
                myReceiverHandler.sendEmptyMessage(0);
                Toast.makeText(this, bean.getResultMsg(), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

        }
        if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE) {

            // When the screen was opened with cometype "1", the first successful send initializes
            // the main page entry. Resetting cometype to "" keeps this from running again.
            if (cometype != null && "1".equals(cometype)) {

                initMainPageComeFromPhoneBook();
                cometype = "";
            }
            SendChatMessageSuccessBean successBean = new Gson().fromJson(result.content,
                    SendChatMessageSuccessBean.class);

            // On "1", the server id becomes the newest known id in preferences and in chat
            // progress. The tagged row gets SENDSTATE "1", the server time, the server id and,
            // when returned, the first file id. Then the main list entry is updated with
            // chatContent.
            if ("1".equals(successBean.getResultCode())) {
                SharePrefUtil.saveString(activity, UserMethod.getLoginUser().account_id
                        + "chat_message_last_id", successBean
                        .getData().getId());
                ChatUtil.insertChatProgress(successBean.getData()
                        .getId(), phoneBookItemBean
                        .getAccountId(), "2");
                ContentValues values = new ContentValues();
                values.put(ChatMessageTable.SENDSTATE, "1");
                values.put(ChatMessageTable.TIME, successBean.getData()
                        .getCreatedate());
                values.put(ChatMessageTable.SERVER_ID, successBean.getData()
                        .getId());
                if (successBean.getData().fileInfo != null) {

                    values.put(ChatMessageTable.FILEID, successBean.getData().fileInfo.get(0).fileId);
                }

                new ChatMessageTable(this).updateBy(
                        values, "ID", result
                                .getTag().toString());

                ChatUtil.updateMessageMain(
                        // 信息id
                        phoneBookItemBean.getAccountId(),
                        // 信息type
                        "4",
                        // 名字
                        "",
                        // 内容
                        chatContent,
                        // 是否可读
                        "1",
                        // 信息时间
                        System.currentTimeMillis() + "",
                        "0", "", "", "1", "");
                myReceiverHandler.sendEmptyMessage(0);
            } else if ("-1".equals(successBean.getResultCode())) {
                // "-1" marks the row as failed ("0") and alerts the user.
                ContentValues values = new ContentValues();
                values.put(QunChatMessageTable.SENDSTATE, "0");

                new ChatMessageTable(this).updateBy(
                        values, "ID", result
                                .getTag().toString());
                myReceiverHandler.sendEmptyMessage(0);
                alertCommonText("消息未能到达！");
            } else if ("-3".equals(successBean.getResultCode())) {
                // "-3" is stored as its own SENDSTATE value, with no alert.
                ContentValues values = new ContentValues();

                values.put(QunChatMessageTable.SENDSTATE, "-3");

                new ChatMessageTable(this).updateBy(
                        values, "ID", result
                                .getTag().toString());
                myReceiverHandler.sendEmptyMessage(0);
            } else {
                // Any other code also marks the row as failed ("0"), with no alert.
                ContentValues values = new ContentValues();
                values.put(QunChatMessageTable.SENDSTATE, "0");

                new ChatMessageTable(this).updateBy(
                        values, "ID", result
                                .getTag().toString());
                myReceiverHandler.sendEmptyMessage(0);
            }
        } else if (result.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
            // Walks the page from its last element to its first, storing each message not already
            // stored and moving requestId forward.
            YBT_GetUnReadMessageResult xmlUnReadMessageResult = (YBT_GetUnReadMessageResult) result;

            String msgContent = "";
            if ("1".equals(xmlUnReadMessageResult.messageresult.resultCode)) {
                if (xmlUnReadMessageResult.messageresult.data == null) {
                    return;
                }
                for (int i = xmlUnReadMessageResult.messageresult.data
                        .size() - 1; i >= 0; i--) {
                    GetUnReadMessageBean.UnReadMessageBean bean = xmlUnReadMessageResult.messageresult.data
                            .get(i);
                    // Re-reads the saved id on each step, and saves the bean's id when it is
                    // numerically larger. Example: saved "120" and bean "125" save "125".
                    // Comparing as longs orders "9" before "10".
                    requestId = SharePrefUtil.getString(this, UserMethod.getLoginUser().account_id
                            + "chat_message_last_id", "0");
                    if (Long.parseLong(requestId) < Long.parseLong(bean.getId())) {
                        SharePrefUtil.saveString(this, UserMethod.getLoginUser().account_id
                                + "chat_message_last_id", bean.getId());
                        ChatUtil.insertChatProgress(bean.getId(),
                                phoneBookItemBean.getAccountId(), "2");

                        requestId = bean.getId();

                    }
                    // Messages whose server id already exists in the table are skipped, so
                    // fetching the same page again adds no duplicates.
                    if (!ChatUtil.isExitInChatTable(bean.getId(),
                            ChatMessageTable.T_NAME)) {

                        String faceUrl = "";
                        if (UserMethod.getPhoneBookPtr() == null) {
                            faceUrl = "";
                            handle.sendEmptyMessage(1);
                        } else {
                            PhoneBookItemBean book = UserMethod
                                    .getUserItemBean(bean.getGroup_id(),
                                            bean.getFromid());
                            if (book != null) {
                                faceUrl = book.getFace_url();
                            } else {
                                faceUrl = "";
                            }
                        }
                        String content = "";
                        String fileID = "";
                        String fileParam = "";
                        String contentType = "TEXT";
                        // Type codes map to content types: "1" TEXT, "2" VOICE, "7" VIDEO, "3"
                        // IMAGE, "5" MAP, "6" TRANSMITFIRSTPARENTS. Any other code is stored as
                        // empty TEXT. Voice, video and image take their content and file id from
                        // the first file entry; voice and image also keep fileParam.
                        if (bean.getType().equals("1")) {
                            content = bean.getContent();
                            msgContent = content;
                        } else if (bean.getType().equals("2")) {
                            content = bean.getFileInfo().get(0).fileUrl;
                            String[] fileIdInfo = content.split("fileId=");
                            if (fileIdInfo.length > 1)
                                fileID = String.valueOf(fileIdInfo[1]);
                            fileParam = bean.getFileInfo().get(0).fileParam;
                            contentType = "VOICE";
                            msgContent = "语音消息";
                        } else if (bean.getType().equals("7")) {
                            content = bean.getFileInfo().get(0).fileUrl;
                            String[] picInfo = content.split("fileId=");
                            if (picInfo.length > 1)
                                fileID = String.valueOf(picInfo[1]);
                            contentType = "VIDEO";
                            msgContent = "小视频";
                        } else if (bean.getType().equals("3")) {
                            content = bean.getFileInfo().get(0).fileUrl;
                            String[] picSplit = content.split("fileId=");
                            if (picSplit.length > 1)
                                fileID = String.valueOf(picSplit[1]);
                            fileParam = bean.getFileInfo().get(0).fileParam;

                            contentType = "IMAGE";
                            msgContent = "图片消息";
                        } else if (bean.getType().equals("5")) {
                            content = bean.getContent();
                            contentType = "MAP";
                            // For a location, the main list summary is the raw content, not a
                            // fixed label.
                            msgContent = content;
                        } else if (bean.getType().equals("6")) {      //后台透传企子
                            content = bean.getContent();
                            contentType = CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
                            msgContent = "图文消息";
                        } else {
                            content = "";
                            contentType = "TEXT";
                            msgContent = "";
                        }
                        // A message whose sender is the logged-in user is stored as SEND, and
                        // every other one as RECEIVER.
                        String messageType = "SEND";
                        if (bean.getFromid().equals(
                                UserMethod.getLoginUser().account_id)) {
                            messageType = "SEND";
                        } else {
                            messageType = "RECEIVER";

                        }


                        // The contact column is always this chat's account id, whoever the sender
                        // is. The push path stores the sender's uid there instead.
                        new ChatUtil().insertChatMessage(this,
                                String.valueOf(System.currentTimeMillis()),
                                bean.getFromuname(),
                                phoneBookItemBean.getAccountId(), faceUrl, Long.parseLong(bean
                                        .getCreatedate()), fileID, fileParam,
                                content, contentType, messageType,
                                "1", bean.getId(), ChatMessageTable.T_NAME, this);
                        // The main list entry gets each stored message's summary and server time,
                        // so after the loop it shows the last one processed.
                        ChatUtil.updateMessageMain(
                                // 信息id
                                phoneBookItemBean.getAccountId(),
                                // 信息type
                                "4",
                                // 名字
                                bean.getFromuname(),
                                // 内容
                                msgContent,
                                // 是否可读
                                "1",
                                // 信息时间
                                bean.getCreatedate(),
                                "", "", "", "1", "");
                    }

                }

                // Message 1 carries the page size under "dataj". The handler ends the pull
                // indicator and reloads the list that many rows larger.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("dataj",
                        xmlUnReadMessageResult.messageresult.data.size());
                message.what = 1;
                message.setData(bundle);
                myReceiverHandler.sendMessage(message);

                // A full page asks the server again for the first page after the requestId raised
                // above. A shorter page ends the chain.
                if (xmlUnReadMessageResult.messageresult.data != null && xmlUnReadMessageResult.messageresult.data.size() == pageSize) {
                    getUnreadMessage(1, phoneBookItemBean.getAccountId());
                }

            }
        } else if (result.getCallid() == 99) {
            // Upload replies reach these branches only when the check at the top did not return,
            // that is, when resultCode was not "0".
            YBT_UpLoadFileResult result2 = (YBT_UpLoadFileResult) result;
            onUpLoadPicResult(result2);
        } else if (result.getCallid() == 98) {
            onUpLoadVoiceResult((YBT_UpLoadFileResult) result);
        } else if (result.getCallid() == 102) {
            YBT_UpLoadFileResult uploadFileResult = (YBT_UpLoadFileResult) result;
            onUpLoadVideoResult(uploadFileResult);
        }
    }

    /**
     * Built with the no-argument Handler constructor during activity construction, so it runs on
     * the main thread's looper. Message 0 reloads with room for one new row; message 1 reloads
     * with room for a fetched page.
     */
    private Handler myReceiverHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshchatList();

                    break;
                case 1:
                    mClvList.onRefreshComplete();
                    refreshReloadchatList(msg.getData().getInt("dataj"));
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // A transport failure on a send or upload shows an alert, marks the tagged row as failed
        // ("0") and reloads. An unread request failure only ends the pull indicator.
        if (result.getCallid() == REQUEST_CODE_CHAT_MESSAGE
                || result.getCallid() == 98
                || result.getCallid() == 99
                || result.getCallid() == 102) {
            alertFailText("发送失败");
            new ChatMessageTable(this).updateBy(
                    "SENDSTATE", "0", "ID", result.getTag()
                            .toString());
            myReceiverHandler.sendEmptyMessage(0);
        } else if (result.getCallid() == REQUEST_CODE_UNREADMESSAGE) {
            mClvList.onRefreshComplete();
        }

    }

    @Override
    public void onStartResult(int callid, Object paser) {
        super.onStartResult(callid, paser);
    }

    @Override
    public void onStopResult(int callid, Object Paser) {
        super.onStopResult(callid, Paser);
    }

    /**
     * After the base class's refresh, the list reloads through message 0.
     */
    @Override
    protected void refreshList() {
        super.refreshList();
        myReceiverHandler.sendEmptyMessage(0);

    }

    /**
     * Grows the loaded count by the number of messages just fetched, so the new rows do not push
     * out older ones already shown. Example: 10 shown and 4 fetched reload 14 rows. The scroll
     * position is not changed.
     */
    private void refreshReloadchatList(int datasize) {


        loadNum = mMessages.size() + datasize;

        List<ChatMessageBean> list = new ChatUtil().selectChatMessage(
                phoneBookItemBean.getAccountId(),
                ChatMessageTable.T_NAME, String.valueOf("0"),
                String.valueOf(loadNum));

        this.mMessages.clear();
        for (int i = 0; i < list.size(); i++) {
            this.mMessages.add(list.get(i));
        }

        mAdapter.notifyDataSetChanged();

    }

    private void refreshchatList() {

        // Asks for one row more than is shown, so one newly stored message fits. Example: 10 shown
        // reload 11. Each call grows the list by at most one row.
        List<ChatMessageBean> list = new ChatUtil().selectChatMessage(phoneBookItemBean.getAccountId(),
                ChatMessageTable.T_NAME, String.valueOf("0"),
                String.valueOf(this.mMessages.size() + 1));
        this.mMessages.clear();
        for (int i = 0; i < list.size(); i++) {
            this.mMessages.add(list.get(i));
        }
        mAdapter.notifyDataSetChanged();

        // The list jumps to the bottom only when the last visible row is within 5 rows of the end.
        // A reader further up stays in place.
        if (mClvList.getLastVisiblePosition() + 5 > mMessages.size()) {
            mClvList.setSelection(mMessages.size());
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Type "4" is the kind used for this contact's entry in the main message table, as in
        // updateMessageMain. When the check passes, the list reloads and the entry's readable
        // state is set to one.
        boolean readable = ChatUtil.isReadableInMainMessageTable(phoneBookItemBean.getAccountId(), "4");

        if (readable) {
            refreshchatList();

            String id = phoneBookItemBean.getAccountId();
            ChatUtil.updateReadableStateToOne(id);
        }
    }

    /**
     * Declared after its first use, but assigned in initDatas, before onResume registers it.
     */
    private MyReceiver receiver = null;

    @Override
    protected void onResume() {
        // From API 33 on, the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Another screen sets "clearmessage" to "1". The flag is reset here and the shown list is
        // emptied in memory only.
        String shareStringData = SharePrefUtil.getShareStringData("clearmessage");
        if ("1".equals(shareStringData)) {

            SharePrefUtil.saveString(this, "clearmessage", "0");
            mMessages.clear();
            mAdapter.notifyDataSetChanged();

        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. Pushes that arrive while paused are not handled
        // here.
        unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * Resets the unread count of this contact's type "4" main entry to 0. It then saves the
     * trimmed editor text as that entry's draft; an empty editor stores "", replacing any earlier
     * draft.
     */
    @Override
    protected void onDestroy() {

        MessageMainpageTable messageMainpageTable = new MessageMainpageTable(this);
        ContentValues values = new ContentValues();

        values.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);

        messageMainpageTable.updateBy(
                values,
                "MESSAGE_ID",
                phoneBookItemBean.getAccountId(),
                "MESSAGE_TYPE",
                "4");
        String content = mEetTextDitorEditer.getText().toString().trim();
        ContentValues drafvalues = new ContentValues();
        drafvalues.put(MessageMainpageTable.MESSAGE_DRAFT, content);
        messageMainpageTable.updateBy(
                drafvalues,
                "MESSAGE_ID",
                phoneBookItemBean.getAccountId(),
                "MESSAGE_TYPE",
                "4");

        super.onDestroy();
    }
}
