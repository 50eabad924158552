/*
 * Turns incoming push payloads into rows in the local chat and message-list tables, and carries
 * out server commands. qunChatPush and chatPush store group and one-to-one chat messages. Each
 * keeps one summary row per conversation in MessageMainpageTable, with a preview text and an
 * unread counter. pushWithXML and pushWithXMLChat parse an XML body with SAX into the qinzi
 * message table and bump counters in both summary tables. pushCommand reads the command name from
 * the JSON and sends it to group, friend, logout, version or class-zone handling. The static
 * Handler and the ReadPhoneBookThread starters reload the phone book when a chat push finds it
 * missing, and the sound and vibration helpers follow the user's reminder settings.
 */
package cn.dortanor.ybt.push.igetui;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.evrovik.widget.dialog.NormalDailog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.PushAddfriendBackBean;
import cn.dortanor.ybt.push.bean.PushAddfriendBean;
import cn.dortanor.ybt.push.bean.PushDelfriendBean;
import cn.dortanor.ybt.push.bean.PushDirectAddfriendBean;
import cn.dortanor.ybt.push.bean.PushFirstParentsBean;
import cn.dortanor.ybt.push.bean.PushGroupAddMemberBean;
import cn.dortanor.ybt.push.bean.PushGroupReleaseBean;
import cn.dortanor.ybt.push.bean.PushNewUserBean;
import cn.dortanor.ybt.push.bean.PushReceiveBean;
import cn.dortanor.ybt.push.bean.PushUserSetBean;
import cn.dortanor.ybt.push.bean.PushgroupDataUpdateBean;
import cn.dortanor.ybt.push.bean.PushgroupDelMemberrBean;
import cn.dortanor.ybt.service.UpdateMemberInfoService;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.db.ChatMessageTable;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.db.QinziMessageTable;
import cn.dortanor.ybt.ui.chat.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.db.MpMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.AddFriendDbUtil;
import cn.dortanor.ybt.ui.phonebook.db.AddFriend_Table;
import cn.dortanor.ybt.ui.phonebook.utils.ReadPhoneBookThread;
import cn.dortanor.ybt.ui.user.utils.SettingUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.dialog.LogoutDialog;
import cn.dortanor.commonlib.util.SystemUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Every public method here is static except the pattern-based Vibrate overload. The only shared
 * state is the static handle and mcontext fields.
 */
public class PushUtil {

    //不解析外部实体
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Plays the bundled system.mp3 asset once. It runs only when both the voice reminder setting
     * and the night reminder setting return true; if either is false the method does nothing.
     */
    public static void playVoice(Context context) {

        if (SettingUtil.isNewMessageVoiceReminder(context) && SettingUtil.isNewMessageReminderInNight(context)) {
            // A new SoundPool is built on every call, with room for 10 streams on the music
            // stream. Sounds from earlier calls do not share this pool.
            SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
            //脚本开始就创建并装载音频，这样处于预备状态
            try {
                // openFd throws IOException when the asset cannot be opened as a file descriptor.
                // The catch below then logs it and no sound is played.
                AssetFileDescriptor afd = context.getAssets().openFd("system.mp3");
                // SoundPool.load is asynchronous, so the listener is registered before load is
                // called. The callback then fires once the sample is ready.
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                        // A status of 0 means the sample loaded. It plays at 0.8 volume on both
                        // channels, with priority 1, loop 0 (play once) and rate 1 (normal speed).
                        if (status == 0) pool.play(sampleId, 0.8f, 0.8f, 1, 0, 1);
                    }
                });
                soundPool.load(afd, 1);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Vibrates once for the given number of milliseconds. Like playVoice, it only runs when both
     * the vibration reminder and the night reminder settings are on.
     */
    public static void Vibrate(Context context, long milliseconds) {
        if (SettingUtil.isNewMessageVibrationReminder(context) && SettingUtil.isNewMessageReminderInNight(context)) {
            Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            vib.vibrate(milliseconds);
        }
    }

    /**
     * Unlike the static overload, this one ignores the user's reminder settings and always starts
     * the pattern.
     */
    public void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        // In a vibration pattern, element 0 is the first delay. A repeat index of 1 loops from the
        // second element, so repeats skip that delay; -1 plays the pattern once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

    /**
     * Holds the context passed to the most recent qunChatPush or chatPush call. Inside those
     * methods the same-named parameter shadows it.
     */
    public static Context mcontext;

    /**
     * Stores one incoming group message and refreshes the group's row on the main message page.
     * The message goes into QunChatMessageTable only when the group chat screen is not in front.
     * The summary row is written in every case except an early return for missing file info.
     */
    public static void qunChatPush(PushReceiveBean bean, Context mcontext) {
        PushUtil.mcontext = mcontext;
        // MESSAGE_TYPE for the summary row is "2" for groupType "0". It is "3" for groupType "1"
        // and for any other or null value.
        String messageType = "3";
        if ("0".equals(bean.getGroupType())){
            messageType="2";
        }else if ("1".equals(bean.getGroupType())){
            messageType = "3";
        }
        String face_url = "";
        // With no phone book loaded yet, the handler is asked (what 1) to fetch it from the
        // network. This message keeps an empty face_url, because the lookup below is skipped.
        if (UserMethod.getPhoneBookPtr() == null){
            handle.sendEmptyMessage(1);
        }else{
            // The sender's avatar is looked up by the group id plus the sender uid. A null result
            // also leaves face_url empty.
            PhoneBookItemBean itemBean = UserMethod.getUserItemBean(bean.getGroupId(), bean.getFromUid());
            if (itemBean != null){
                face_url = itemBean.getFace_url();
            }
        }
        UserBean ub = UserMethod.getLoginUser();
        String unread = "0";
        // When GroupChatActivity is on top, this method stores no chat message. It marks the row
        // readable ("1") only if the open chat is this same group; otherwise unread stays "0".
        if (SystemUtils.isTopActivity("cn.dortanor.ybt.ui.chat.activity.GroupChatActivity", mcontext)) {//已前置
            if (ChatUtil.getChatingMemberId("2").equals(bean.getGroupId())) {
                unread = "1";
            }
        } else {
            // The key is the logged-in account id plus a fixed suffix. Each push overwrites it, so
            // it holds the id of the last group message received, not the largest one.
            SharePrefUtil.saveString(mcontext, ub.account_id + "qun_chat_message_last_id", String.valueOf(bean.getId()));
            ChatUtil.insertChatProgress(bean.getId(), bean.getGroupId(), "3");
            // For text, map and type 6 the file id and param are empty and the message body goes
            // in the content slot. Voice and image pass the first file entry's id, param and URL
            // instead.
            if (bean.getMsgType().equals("1")) {//文本
                // The first argument is the current time in milliseconds as a string. createdate
                // must be a decimal long, or Long.parseLong throws NumberFormatException before
                // anything is stored.
                new ChatUtil().insertGroupChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUid(),
                        bean.getFromUname(),
                        bean.getGroupId(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getMsgContent(),
                        "TEXT",
                        "RECEIVER",
                        "1",
                        bean.getId(), QunChatMessageTable.T_NAME);
            } else if (bean.getMsgType().equals("2")) {//语音
                // Voice needs at least one file entry. Without one the method returns before the
                // summary row is written, so neither the main page nor the unread count changes.
                if (bean.getFileInfo() == null || bean.getFileInfo().size() == 0)
                    return;
                new ChatUtil().insertGroupChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUid(),
                        bean.getFromUname(),
                        bean.getGroupId(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        bean.getFileInfo().get(0).fileId,
                        bean.getFileInfo().get(0).fileParam,
                        bean.getFileInfo().get(0).fileUrl,
                        "VOICE",
                        "RECEIVER",
                        "0",
                        bean.getId(), QunChatMessageTable.T_NAME);
            } else if (bean.getMsgType().equals("3")) {//图片
                // Same guard as for voice: an image push without file info leaves every table but
                // the progress record and the last-id preference untouched.
                if (bean.getFileInfo() == null || bean.getFileInfo().size() == 0)
                    return;
                new ChatUtil().insertGroupChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUid(),
                        bean.getFromUname(),
                        bean.getGroupId(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        bean.getFileInfo().get(0).fileId,
                        bean.getFileInfo().get(0).fileParam,
                        bean.getFileInfo().get(0).fileUrl,
                        "IMAGE",
                        "RECEIVER",
                        "1",
                        bean.getId(), QunChatMessageTable.T_NAME);
            } else if (bean.getMsgType().equals("4")) {//全员通知

            } else if (bean.getMsgType().equals("5")) {//地理位置
                new ChatUtil().insertGroupChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUid(),
                        bean.getFromUname(),
                        bean.getGroupId(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getMsgContent(),
                        "MAP",
                        "RECEIVER",
                        "1",
                        bean.getId(), QunChatMessageTable.T_NAME);
            } else if (bean.getMsgType().equals("6")) {//零距离图文消息
                // Type 6 is stored under the enum name of CONTENT_TYPE.TRANSMITFIRSTPARENTS rather
                // than a fixed literal like the other branches.
                String type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
                new ChatUtil().insertGroupChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUid(),
                        bean.getFromUname(),
                        bean.getGroupId(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getMsgContent(),
                        type,
                        "RECEIVER",
                        "1",
                        bean.getId(), QunChatMessageTable.T_NAME);
            } else if (bean.getMsgType().equals("7")) {//小视频
                if (bean.getFileInfo() == null || bean.getFileInfo().size() == 0)
                    return;
                // The video row keeps only the first file's URL in the content slot. Its file id
                // and param slots stay empty.
                new ChatUtil().insertGroupChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUid(),
                        bean.getFromUname(),
                        bean.getGroupId(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getFileInfo().get(0).fileUrl,
                        "VIDEO",
                        "RECEIVER",
                        "1",
                        bean.getId(), QunChatMessageTable.T_NAME);
            }
            unread = "0";
        }
        // A negative count means the group has no summary row yet. Otherwise count is the row's
        // current unread count, which the update branch raises by one.
        int count = ChatUtil.isQUnExitInMainMessageTableAndReturnCount(bean.getGroupId());
        ContentValues cv;
        if (count < 0) {
            // First message for this group: a new row starts with unread count 1, not pinned and
            // with an empty pin time.
            cv = new ContentValues();
            cv.put(MessageMainpageTable.MESSAGE_ID, bean.getGroupId());
            cv.put(MessageMainpageTable.MESSAGE_TYPE, messageType);
            cv.put(MessageMainpageTable.MESSAGE_NAME, bean.getGroupName());
            // The preview is the sender name, a colon and either the text or a fixed label for
            // voice, image, location, type 6 or video. Type 4 and unknown types put no content
            // into the row.
            if (bean.getMsgType().equals("2")) {
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":语音消息");
            } else {
                if (bean.getMsgType().equals("3")) {
                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":图片消息");
                } else {
                    if (bean.getMsgType().equals("1")) {
                        cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":" + bean.getMsgContent());
                    } else {
                        if (bean.getMsgType().equals("5")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":位置消息");
                        } else if (bean.getMsgType().equals("6")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":图文消息");
                        } else if (bean.getMsgType().equals("7")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":小视频");
                        }
                    }
                }
            }
            cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
            cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
            cv.put(MessageMainpageTable.MESSAGE_TIME, bean.getCreatedate());
            cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
            cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
            cv.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
            cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
            cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 1);
            // DbUtils.insert adds the row directly; the negative count checked above is what keeps
            // this path to groups that have no row yet.
            DbUtils.insert(MessageMainpageTable.T_NAME, cv);
        } else {
            // Existing row: the same fields are rewritten, but MESSAGE_TOP is left as stored, so a
            // pinned group stays pinned.
            MessageMainpageTable ms = new MessageMainpageTable(mcontext);
            cv = new ContentValues();
            cv.put(MessageMainpageTable.MESSAGE_ID, bean.getGroupId());
            cv.put(MessageMainpageTable.MESSAGE_TYPE, messageType);
            cv.put(MessageMainpageTable.MESSAGE_NAME, bean.getGroupName());
            if (bean.getMsgType().equals("2")) {
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":语音消息");
            } else {
                if (bean.getMsgType().equals("3")) {
                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":图片消息");
                } else {
                    if (bean.getMsgType().equals("1")) {
                        cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":" + bean.getMsgContent());
                    } else {
                        if (bean.getMsgType().equals("5")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":位置信息");
                        } else if (bean.getMsgType().equals("6")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":图文消息");
                        } else if (bean.getMsgType().equals("7")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getFromUname() + ":小视频");
                        }
                    }
                }
            }
            cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
            cv.put(MessageMainpageTable.MESSAGE_TIME, bean.getCreatedate());
            // MESSAGE_TOP_TIME is set to the arrival time in milliseconds on every update. The
            // insert branch leaves it empty.
            cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, System.currentTimeMillis());
            cv.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
            cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
            // The counter goes up even when unread is "1" because the chat is open. For example, a
            // stored count of 3 becomes 4.
            cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, ++count);
            // The row is matched by group id together with MESSAGE_QUN_FLAG "1". This way a
            // one-to-one row that happens to share the same id is not touched.
            ms.updateBy(cv, MessageMainpageTable.MESSAGE_ID, bean.getGroupId(), MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
        }
    }

    /**
     * Stores one incoming one-to-one message and refreshes the sender's row on the main message
     * page. It follows the same flow as qunChatPush, but keys everything by the sender uid and a
     * fixed MESSAGE_TYPE of "4".
     */
    public static void chatPush(PushReceiveBean bean, Context mcontext) {
        PushUtil.mcontext = mcontext;
        UserBean ub = UserMethod.getLoginUser();
        String face_url = "";
        if (UserMethod.getPhoneBookPtr() == null){
            handle.sendEmptyMessage(1);
        }else{
            PhoneBookItemBean itemBean = UserMethod.getUserItemBean(bean.getGroupId(), bean.getFromUid());
            if (itemBean != null){
                face_url = itemBean.getFace_url();
            }
        }
        String unread = "0";
        // The message is stored here only when ChatActivity is not in front. unread becomes "1"
        // only if the open chat is with this sender.
        if (SystemUtils.isTopActivity("cn.dortanor.ybt.ui.chat.activity.ChatActivity", mcontext)) {
            if (ChatUtil.getChatingMemberId("1").equals(bean.getFromUid())) {
                unread = "1";
            }
        } else {
            // Same overwrite rule as the group key: the stored value is the id of the latest
            // one-to-one push, whatever its size.
            SharePrefUtil.saveString(mcontext, ub.account_id + "chat_message_last_id", String.valueOf(bean.getId()));
            ChatUtil.insertChatProgress(bean.getId(), bean.getFromUid(), "2");
            if (bean.getMsgType().equals("1")) {//文本
                // insertChatMessage takes the sender name before the uid, the reverse of
                // insertGroupChatMessage. It also takes the context a second time as its last
                // argument.
                new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUname(),
                        bean.getFromUid(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getMsgContent(),
                        "TEXT",
                        "RECEIVER",
                        "1",
                        bean.getId(), ChatMessageTable.T_NAME, mcontext);
            } else if (bean.getMsgType().equals("2")) {//语音
                if (bean.getFileInfo() == null || bean.getFileInfo().size() == 0)
                    return;
                new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUname(),
                        bean.getFromUid(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        bean.getFileInfo().get(0).fileId,
                        bean.getFileInfo().get(0).fileParam,
                        bean.getFileInfo().get(0).fileUrl,
                        "VOICE",
                        "RECEIVER",
                        "0",
                        bean.getId(), ChatMessageTable.T_NAME, mcontext);
            } else if (bean.getMsgType().equals("3")) {//图片
                if (bean.getFileInfo() == null || bean.getFileInfo().size() == 0)
                    return;
                new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUname(),
                        bean.getFromUid(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        bean.getFileInfo().get(0).fileId,
                        bean.getFileInfo().get(0).fileParam,
                        bean.getFileInfo().get(0).fileUrl,
                        "IMAGE",
                        "RECEIVER",
                        "1",
                        bean.getId(), ChatMessageTable.T_NAME, mcontext);
            } else if (bean.getMsgType().equals("4")) {//全员通知

            } else if (bean.getMsgType().equals("5")) {//地理位置
                new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUname(),
                        bean.getFromUid(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getMsgContent(),
                        "MAP",
                        "RECEIVER",
                        "1",
                        bean.getId(), ChatMessageTable.T_NAME, mcontext);
            } else if (bean.getMsgType().equals("6")) {//零距离图文消息
                String type = ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS.toString();
                new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUname(),
                        bean.getFromUid(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        "",
                        "",
                        bean.getMsgContent(),
                        type,
                        "RECEIVER",
                        "1",
                        bean.getId(), ChatMessageTable.T_NAME, mcontext);
            } else if (bean.getMsgType().equals("7")) {//小视频
                // Like the voice and image branches, the video branch checks for missing file
                // info. It returns before any main-page write.
                if (bean.getFileInfo() == null || bean.getFileInfo().size() == 0)
                    return;
                // Unlike the group video branch, this one stores the first file's id in the
                // file-id slot. The param slot stays empty.
                new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                        bean.getFromUname(),
                        bean.getFromUid(),
                        face_url,
                        Long.parseLong(bean.getCreatedate()),
                        bean.getFileInfo().get(0).fileId,
                        "",
                        bean.getFileInfo().get(0).fileUrl,
                        "VIDEO",
                        "RECEIVER",
                        "1",
                        bean.getId(), ChatMessageTable.T_NAME, mcontext);
            }
            unread = "0";
        }
        // Looks up the sender's summary row with MESSAGE_TYPE "4". A negative result means none
        // exists and a row is inserted.
        int count = ChatUtil.isExitInMainMessageTableAndRetrunUnreadCount(bean.getFromUid(), "4");
        ContentValues cv;
        if (count < 0) {
            cv = new ContentValues();
            cv.put(MessageMainpageTable.MESSAGE_ID, bean.getFromUid());
            cv.put(MessageMainpageTable.MESSAGE_TYPE, "4");
            // The insert stores the avatar URL even when it is empty. The update branch below only
            // writes it when non-trivial.
            cv.put(MessageMainpageTable.MESSAGE_IMAGE, face_url);
            cv.put(MessageMainpageTable.MESSAGE_NAME, bean.getFromUname());
            if (bean.getMsgType().equals("2")) {
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, "语音消息");
            } else {
                if (bean.getMsgType().equals("3")) {
                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, "图片消息");
                } else {
                    if (bean.getMsgType().equals("1")) {
                        // One-to-one previews carry the bare text or label with no sender prefix,
                        // since the row already belongs to the sender.
                        cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getMsgContent());
                    } else {
                        if (bean.getMsgType().equals("5")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, "位置消息");
                        } else {
                            if (bean.getMsgType().equals("6")) {
                                cv.put(MessageMainpageTable.MESSAGE_CONTENT, "图文消息");
                            } else {
                                if (bean.getMsgType().equals("7")) {
                                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, "小视频");
                                }
                            }
                        }
                    }
                }
            }

            cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
            cv.put(MessageMainpageTable.MESSAGE_TIME, bean.getCreatedate());
            cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
            cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
            cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
            cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 1);
            DbUtils.insert(MessageMainpageTable.T_NAME, cv);
        } else {
            MessageMainpageTable ms = new MessageMainpageTable(mcontext);
            cv = new ContentValues();
            cv.put(MessageMainpageTable.MESSAGE_ID, bean.getFromUid());
            cv.put(MessageMainpageTable.MESSAGE_TYPE, "4");
            // Only a URL longer than one character replaces the stored avatar. An empty face_url,
            // for instance when the phone book was not loaded, keeps the previous image.
            if (face_url.length() > 1) {
                cv.put(MessageMainpageTable.MESSAGE_IMAGE, face_url);
            }
            cv.put(MessageMainpageTable.MESSAGE_NAME, bean.getFromUname());
            if (bean.getMsgType().equals("2")) {
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, "语音消息");
            } else {
                if (bean.getMsgType().equals("3")) {
                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, "图片消息");
                } else {
                    if (bean.getMsgType().equals("1")) {
                        cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.getMsgContent());
                    } else {
                        if (bean.getMsgType().equals("5")) {
                            cv.put(MessageMainpageTable.MESSAGE_CONTENT, "位置消息");
                        } else {
                            if (bean.getMsgType().equals("6")) {
                                cv.put(MessageMainpageTable.MESSAGE_CONTENT, "图文消息");
                            } else {
                                if (bean.getMsgType().equals("7")) {
                                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, "小视频");
                                }
                            }
                        }
                    }
                }
            }
            cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
            cv.put(MessageMainpageTable.MESSAGE_TIME, bean.getCreatedate());
            cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, System.currentTimeMillis());
            cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
            // Raised by one whether or not the chat is open, as in the group path: 0 becomes 1, 5
            // becomes 6.
            cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, ++count);
            // The row is matched by the sender uid and MESSAGE_TYPE "4", so rows of other types
            // with the same id are left alone.
            ms.updateBy(cv, MessageMainpageTable.MESSAGE_ID, bean.getFromUid(), MessageMainpageTable.MESSAGE_TYPE, "4");
        }
    }

    /**
     * Handles a public-account push whose JSON field pContent holds an XML message. The XML is
     * parsed with PushXmlHandler, stored in QinziMessageTable, and counted both in a per-account
     * main-page row and in the account's MpMainpageTable row.
     */
    public static void pushWithXML(String jsonStr, Context mcontext) {
        Gson gson = new Gson();
        // Gson fills PushFirstParentsBean from the whole JSON string. Its pContent feeds the
        // parser, title becomes the preview text and pId is stored as the message id.
        PushFirstParentsBean bean = gson.fromJson(jsonStr, PushFirstParentsBean.class);
        String pContent = bean.pContent;
        String mp_type = "QINZITEXT";
        String msg_type = "NOTICE";
        String contentStr = "";
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            PushXmlHandler handler = new PushXmlHandler();
            StringReader read = new StringReader(pContent);
            XMLReader reader = parser.getXMLReader();
            // The entity resolver must be set before parse so that external entities in the XML
            // are replaced by empty input.
            reader.setEntityResolver(NO_EXTERNAL_ENTITIES);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(read));
            // A "text" body stores the parsed Content and "image" stores the parsed Url. A "news"
            // body stores the raw XML for later rendering. Any other MsgType keeps the defaults
            // QINZITEXT and NOTICE with empty content.
            if (handler.MsgType.equals("text")) {
                contentStr = handler.Content;
                mp_type = "QINZITEXT";
                msg_type = "RECEIVER";
            } else {
                if (handler.MsgType.equals("news")) {
                    contentStr = bean.pContent;
                    mp_type = "QINZILIST";
                    msg_type = "NOTICE";
                } else {
                    if (handler.MsgType.equals("image")) {
                        contentStr = handler.Url;
                        mp_type = "IMAGE";
                        msg_type = "RECEIVER";
                    }
                }
            }
            // The chat-table and main-page id is the account id with a leading minus sign.
            // FromMpId "12" becomes "-12", so these rows do not share ids with plain user ids.
            String messageId = "-" + handler.FromMpId;
            // The avatar is empty, and both the local id and the timestamp are the current time.
            // The time in the XML is not used.
            new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                    handler.FromUserName,
                    messageId,
                    "",
                    System.currentTimeMillis(),
                    "",
                    "",
                    contentStr,
                    mp_type,
                    msg_type,
                    "1",
                    bean.pId, QinziMessageTable.T_NAME, mcontext);
            // Readable is "1" whenever FirstParentHomeActivity is in front, without checking which
            // account that screen is showing.
            String unread = "0";
            if (SystemUtils.isTopActivity("cn.dortanor.ybt.ui.chat.activity.FirstParentHomeActivity", mcontext)) {
                unread = "1";
            }
            // Each public account gets its own type "7" row keyed by the minus-prefixed id; a
            // negative count again means the row is new.
            int count = ChatUtil.isExitInMainMessageTableAndRetrunUnreadCount(messageId, "7");
            ContentValues cv;
            if (count < 0) {
                cv = new ContentValues();
                cv.put(MessageMainpageTable.MESSAGE_ID, messageId);
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "7");
                cv.put(MessageMainpageTable.MESSAGE_NAME, handler.FromUserName);
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.title);
                cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
                cv.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 1);
                DbUtils.insert(MessageMainpageTable.T_NAME, cv);
            } else {
                MessageMainpageTable ms = new MessageMainpageTable(mcontext);
                cv = new ContentValues();
                cv.put(MessageMainpageTable.MESSAGE_ID, messageId);
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "7");
                cv.put(MessageMainpageTable.MESSAGE_NAME, handler.FromUserName);
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.title);
                cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
                cv.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, System.currentTimeMillis());
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                // Existing row: count 2 becomes 3. MESSAGE_TOP is reset to "0" here, unlike the
                // chat paths, so a pinned account row loses its pin.
                cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, ++count);
                ms.updateBy(cv, MessageMainpageTable.MESSAGE_ID, messageId, MessageMainpageTable.MESSAGE_TYPE, "7");
            }
            //更新mp_table
            int mpCount = ChatUtil.isExitInMpMessageTableAndRetrunUnreadCount(handler.FromMpId, "7");
            // The MpMainpageTable row is keyed by FromMpId without the minus sign. It is only
            // updated, never inserted: unread becomes 1 when no count was found, or count plus one
            // otherwise.
            MpMainpageTable mps = new MpMainpageTable(mcontext);
            cv = new ContentValues();
            if (mpCount < 0) {
                cv.put(MpMainpageTable.MESSAGE_UNREAD_COUNT, 1);
            } else {
                cv.put(MpMainpageTable.MESSAGE_UNREAD_COUNT, ++mpCount);
            }
            // This row is always marked unread ("0"), even when the main-page row above was marked
            // readable.
            cv.put(MpMainpageTable.MESSAGE_READABLE, "0");
            cv.put(MpMainpageTable.MESSAGE_CONTENT, bean.title);
            mps.updateBy(cv, "MESSAGE_ID", handler.FromMpId, "MESSAGE_TYPE", "7");
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a public-account message that arrives as a chat push, whose msgContent holds the XML.
     * Unlike pushWithXML, it may post a system notification and counts all accounts in one shared
     * main-page row with id "-1".
     */
    public static void pushWithXMLChat(PushReceiveBean bean, Context mcontext) {
        String pContent = bean.getMsgContent();
        String mp_type = "QINZITEXT";
        String msg_type = "NOTICE";
        String contentStr = "";
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            PushXmlHandler handler = new PushXmlHandler();
            StringReader read = new StringReader(pContent);
            XMLReader reader = parser.getXMLReader();
            reader.setEntityResolver(NO_EXTERNAL_ENTITIES);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(read));
            String messageId = "-" + handler.FromMpId;
            // This variant has no "image" branch. An image or any other MsgType is stored with
            // empty content and the defaults QINZITEXT and NOTICE.
            if (handler.MsgType.equals("text")) {
                contentStr = handler.Content;
                mp_type = "QINZITEXT";
                msg_type = "RECEIVER";
            } else {
                if (handler.MsgType.equals("news")) {
                    contentStr = bean.getMsgContent();
                    mp_type = "QINZILIST";
                    msg_type = "NOTICE";
                }
            }
            String unread = "0";
            if (SystemUtils.isTopActivity("cn.dortanor.ybt.ui.chat.activity.FirstParentHomeActivity", mcontext)) {
                unread = "1";
            }
            new ChatUtil().insertChatMessage(mcontext, String.valueOf(System.currentTimeMillis()),
                    handler.FromUserName,
                    messageId,
                    "",
                    System.currentTimeMillis(),
                    "",
                    "",
                    contentStr,
                    mp_type,
                    msg_type,
                    "1",
                    bean.getId(), QinziMessageTable.T_NAME, mcontext);
            // The notification is posted only when ChatUtil reports the app as in the background.
            // Tapping it opens MainActivity in a new task, clearing activities above it.
            if (ChatUtil.isApplicationBroughtToBackground(mcontext)) {  //在后台 发通知
                Intent intent1 = new Intent(mcontext, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A random request code makes each PendingIntent distinct. FLAG_UPDATE_CURRENT
                // therefore never rewrites an intent made for an earlier notification.
                PendingIntent pendingIntent = PendingIntent.getActivity(mcontext, UUID.randomUUID().hashCode(), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                String content = "收到一条" + handler.FromUserName + "消息";
                // The notification id is always 25, and the text names the account from
                // FromUserName.
                NotificationUtils.getInstance(mcontext).sendNotification(25, "优蓓通", content, pendingIntent);
            }
            //更新mainpage_table
            int count = ChatUtil.isExitInMainMessageTableAndRetrunUnreadCount("-1", "7");
            ContentValues cv;
            // All public accounts share this single row with id "-1". Its preview is the account
            // name, a colon and a space, then the bean title; for example account A with title T
            // gives "A: T".
            if (count < 0) {                             //插入
                cv = new ContentValues();
                cv.put(MessageMainpageTable.MESSAGE_ID, "-1");
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "7");
                cv.put(MessageMainpageTable.MESSAGE_NAME, "公号");
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, handler.FromUserName + ": " + bean.title);
                cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
                cv.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 1);
                DbUtils.insert(MessageMainpageTable.T_NAME, cv);
            } else {                                      //更新
                MessageMainpageTable ms = new MessageMainpageTable(mcontext);
                cv = new ContentValues();
                cv.put(MessageMainpageTable.MESSAGE_ID, "-1");
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "7");
                cv.put(MessageMainpageTable.MESSAGE_NAME, "公号");
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, handler.FromUserName + ": " + bean.title);
                cv.put(MessageMainpageTable.MESSAGE_READABLE, unread);
                cv.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, System.currentTimeMillis());
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, ++count);
                // The update matches on MESSAGE_ID "-1" alone, with no type condition, unlike the
                // per-account row in pushWithXML.
                ms.updateBy(cv, MessageMainpageTable.MESSAGE_ID, "-1");
            }
            //更新mp_table
            int mpCount = ChatUtil.isExitInMpMessageTableAndRetrunUnreadCount(handler.FromMpId, "7");
            // Same per-account counter as in pushWithXML: it is set to 1 when no count was found,
            // otherwise raised by one, and always marked unread.
            MpMainpageTable mps = new MpMainpageTable(mcontext);
            cv = new ContentValues();
            if (mpCount < 0) {
                cv.put(MpMainpageTable.MESSAGE_UNREAD_COUNT, 1);
            } else {
                cv.put(MpMainpageTable.MESSAGE_UNREAD_COUNT, ++mpCount);
            }
            cv.put(MpMainpageTable.MESSAGE_READABLE, "0");
            cv.put(MpMainpageTable.MESSAGE_CONTENT, bean.title);
            mps.updateBy(cv, "MESSAGE_ID", handler.FromMpId, "MESSAGE_TYPE", "7");
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one server command taken from cmd.command in the push JSON. Every command first records
     * the highest pId seen. Each branch then maps the full JSON string with Gson onto its own bean
     * class and updates tables, starts services or sends broadcasts. Commands that match no branch
     * only update the stored pId.
     */
    public static void pushCommand(Context context, String jsonStr, JSONObject json) {
        String command = null;
        String pId = null;
        try {
            // A missing cmd object or command field throws here, so command stays null and nothing
            // further runs.
            command = json.getJSONObject("cmd").getString("command");
            // The value is discarded; the read only checks that pushAccountId exists. If it is
            // absent, the catch nulls pId and the whole command is skipped.
            json.getString("pushAccountId");
            pId = json.getString("pId");
        } catch (JSONException e) {
            pId = null;
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // Both command and pId must be present. Either one missing makes the method return without
        // touching storage.
        if (command != null && pId != null) {
            //记录最新的pId
            UserBean ub = UserMethod.getLoginUser();
            // pIds are compared as numbers, with "0" as the starting value. For example, stored
            // "100" and incoming "105" saves "105", while incoming "99" leaves "100" and the
            // command still runs. A non-numeric pId throws NumberFormatException.
            String sharePid = SharePrefUtil.getString(context, "pId" + ub.account_id, "0");
            if (Double.parseDouble(pId) > Double.parseDouble(sharePid)) {
                SharePrefUtil.saveString(context, "pId" + ub.account_id, pId);
            }
            if (command.equals("groupDataUpdate")) {//修改群名称
                PushgroupDataUpdateBean bean = gson.fromJson(jsonStr, PushgroupDataUpdateBean.class);
                // Renames the group in local storage from the group id and new name in the
                // command.
                ChatUtil.updateQunInfo(bean.cmd.groupId, bean.cmd.groupNewName);
                //更新了任何群 id自定义修改 都清除当前的表
                UserMethod.clearPhoneBookList();

            } else if (command.equals("userSet")) {
                //更新某用户信息
                PushUserSetBean bean = gson.fromJson(jsonStr, PushUserSetBean.class);
                // Hands the account id to UpdateMemberInfoService under the extra "dataj"; the
                // service does the refresh.
                Intent intent = new Intent(context, UpdateMemberInfoService.class);
                intent.putExtra("dataj", bean.cmd.accountId);
                context.startService(intent);
            } else if (command.equals("groupAddMember")) {
                PushGroupAddMemberBean bean = gson.fromJson(jsonStr, PushGroupAddMemberBean.class);
                // Uses the same groupType mapping as qunChatPush: "0" gives "2", and everything
                // else gives "3".
                String qtype = "3";
                if ("0".equals(bean.cmd.groupType))
                    qtype = "2";
                else if ("1".equals(bean.cmd.groupType))
                    qtype = "3";
                // A group with no summary row gets one with a group-created preview. An existing
                // row has its name, member count and preview overwritten and is reset to unpinned.
                if (!ChatUtil.isQUnExitInMainMessageTable(bean.cmd.groupId)) {
                    ContentValues cv = new ContentValues();
                    cv.put(MessageMainpageTable.MESSAGE_ID, bean.cmd.groupId);
                    cv.put(MessageMainpageTable.MESSAGE_TYPE, qtype);
                    cv.put(MessageMainpageTable.MESSAGE_NAME, bean.cmd.groupName);
                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.cmd.excutePersonName + "创建了群");
                    cv.put(MessageMainpageTable.MESSAGE_READABLE, 0);
                    cv.put(MessageMainpageTable.MESSAGE_TIME, bean.createdate);
                    cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                    cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                    cv.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
                    cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                    // MEMBERCOUNT comes straight from the command, so the stored count is the
                    // server's total, not a local sum.
                    cv.put(MessageMainpageTable.MEMBERCOUNT, bean.cmd.memberCount);
                    DbUtils.insert(MessageMainpageTable.T_NAME, cv);
                } else {
                    MessageMainpageTable ms = new MessageMainpageTable(context);
                    ContentValues cv = new ContentValues();
                    cv.put(MessageMainpageTable.MESSAGE_ID, bean.cmd.groupId);
                    cv.put(MessageMainpageTable.MESSAGE_TYPE, qtype);
                    cv.put(MessageMainpageTable.MESSAGE_NAME, bean.cmd.groupName);
                    cv.put(MessageMainpageTable.MESSAGE_CONTENT, "有新成员加入");
                    cv.put(MessageMainpageTable.MESSAGE_READABLE, 0);
                    cv.put(MessageMainpageTable.MESSAGE_TIME, bean.createdate);
                    cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                    cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                    cv.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
                    cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                    cv.put(MessageMainpageTable.MEMBERCOUNT, bean.cmd.memberCount);
                    ms.updateBy(cv, MessageMainpageTable.MESSAGE_ID, bean.cmd.groupId);
                }
                // The notice text starts with one space, adds two spaces before each new member's
                // nickname, then a space and a fixed suffix. Members A and B give "   A  B"
                // followed by the suffix; an empty list gives just the space and suffix.
                String ms = " ";
                for (int i = 0; i < bean.cmd.memberdata.size(); i++) {
                    ms += "  " + bean.cmd.memberdata.get(i).memberNickName;
                }
                ms += " " + "加入了群聊";
                // This notice goes into QunChatMessageTable through insertChatMessage. It passes
                // the executor's name as the name and the group id as the peer id, with an empty
                // message id.
                new ChatUtil().insertChatMessage(context, String.valueOf(System.currentTimeMillis()),
                        bean.cmd.excutePersonName,
                        bean.cmd.groupId,
                        "",
                        Long.parseLong(bean.createdate),
                        "",
                        "",
                        ms,
                        "ALLNOTICE",
                        "NOTICE",
                        "2",
                        "", QunChatMessageTable.T_NAME, context);
                //刷新
                Intent intent_qun = new Intent("cn.dortanor.ybt.commandReceiver");
                // The broadcast on cn.dortanor.ybt.commandReceiver tells listeners to reload group
                // data after the table writes above.
                context.sendBroadcast(intent_qun);
            } else if (command.equals("groupRelease")) {//删除群
                PushGroupReleaseBean bean = gson.fromJson(jsonStr, PushGroupReleaseBean.class);
                // Removes the group locally, then shows a short toast naming the group's creator.
                ChatUtil.releaseGroup(bean.cmd.groupId);
                Toast.makeText(context, bean.cmd.createUserName + "解散了群", Toast.LENGTH_SHORT).show();
            } else if (command.equals("groupDelMember")) {
                PushgroupDelMemberrBean bean = gson.fromJson(jsonStr, PushgroupDelMemberrBean.class);
                String ms = " ";
                for (int i = 0; i < bean.cmd.memberdata.size(); i++) {
                    ms += "  " + bean.cmd.memberdata.get(i).memberNickName;
                    UserBean ub2 = UserMethod.getLoginUser();
                    // If the logged-in user is among the removed members, the group is released
                    // locally and the method returns at once. No notice is inserted, no member
                    // count is updated and no broadcast is sent.
                    if (ub2.account_id.equals(bean.cmd.memberdata.get(i).memberAccountId)) {
                        ChatUtil.releaseGroup(bean.cmd.groupId);
                        return;
                    }
                }
                // Type "1" adds the left-the-group suffix and "2" adds the removed-by-admin
                // suffix. Any other type leaves only the names.
                if (bean.cmd.type.equals("1"))
                    ms += " " + "退出了群聊";
                else if (bean.cmd.type.equals("2"))
                    ms += " " + "被管理员移出了群聊";
                // Group-insert order is uid, then name, so this passes an empty uid and the
                // executor's name. The row uses the same notice type and status as the join
                // notice.
                new ChatUtil().insertGroupChatMessage(context, String.valueOf(System.currentTimeMillis()),
                        "",
                        bean.cmd.excutePersonName,
                        bean.cmd.groupId,
                        "",
                        Long.parseLong(bean.createdate),
                        "",
                        "",
                        ms,
                        "ALLNOTICE",
                        "NOTICE",
                        "2",
                        "", QunChatMessageTable.T_NAME);
                //更新人数
                MessageMainpageTable ms2 = new MessageMainpageTable(context);
                ContentValues cv = new ContentValues();
                // Only MEMBERCOUNT is written, so the group's preview and unread state stay as
                // they were.
                cv.put(MessageMainpageTable.MEMBERCOUNT, bean.cmd.memberCount);
                ms2.updateBy(cv, MessageMainpageTable.MESSAGE_ID, bean.cmd.groupId);
                Intent intent_qun = new Intent("cn.dortanor.ybt.commandReceiver");
                context.sendBroadcast(intent_qun);
            } else if (command.equals("addFriendRequest")) {//增加好友添加请求
                PushAddfriendBean bean = gson.fromJson(jsonStr, PushAddfriendBean.class);
                ContentValues cv = new ContentValues();
                // The request's createdate serves as the row id. Each request therefore gets its
                // own type "21" row instead of replacing an earlier one from the same person.
                cv.put(MessageMainpageTable.MESSAGE_ID, bean.createdate);
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "21");
                cv.put(MessageMainpageTable.MESSAGE_NAME, bean.cmd.requestAccountName);
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.cmd.requestAccountName + "请求添加你为好友");
                cv.put(MessageMainpageTable.MESSAGE_READABLE, 0);
                cv.put(MessageMainpageTable.MESSAGE_TIME, bean.createdate);
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                DbUtils.insert(MessageMainpageTable.T_NAME, cv);
                //插入addfriend_table(0:填号码 1:发邀请  2:成功添加 3:此号不存在 4 待验证，自已发出的 5.别人发起的)  inviteRequestId（请求id server使用的请求唯一标示号 别人发起的用来接受拒绝 自已发起的用来取消）
                ContentValues cv2 = new ContentValues();
                cv2.put("STATE", "5");
                cv2.put("ACCOUNTID", bean.cmd.requestAccountId);
                cv2.put("PHONE", "");
                cv2.put("NAME", bean.cmd.requestAccountName);
                // The server's requestId is kept so a later accept or decline can refer to the
                // same request.
                cv2.put("inviteRequestId", bean.cmd.requestId);
                DbUtils.insert(AddFriend_Table.T_NAME, cv2);
            } else if (command.equals("addFriendAnswer")) {//接收好友添加反馈
                PushAddfriendBackBean bean = gson.fromJson(jsonStr, PushAddfriendBackBean.class);
                // The answering account's row is inserted as a one-to-one conversation (type "4").
                // Afterwards its add-friend entry moves to state "2".
                ContentValues cv = new ContentValues();
                cv.put(MessageMainpageTable.MESSAGE_ID, bean.cmd.answerAccountId);
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "4");
                cv.put(MessageMainpageTable.MESSAGE_NAME, bean.cmd.answerAccountName);
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.cmd.answerAccountName + "同意了你的好友请求");
                cv.put(MessageMainpageTable.MESSAGE_READABLE, 0);
                cv.put(MessageMainpageTable.MESSAGE_TIME, bean.createdate);
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                DbUtils.insert(MessageMainpageTable.T_NAME, cv);
                //更新State
                AddFriendDbUtil.updateAddFriendState(context, bean.cmd.answerAccountId, "2");
            } else if (command.equals("addFriend")) {  //直接添加好友的通知
                // A direct add, with no request step, only inserts a one-to-one type "4" row for
                // the requester. The add-friend table is not touched.
                PushDirectAddfriendBean bean = gson.fromJson(jsonStr, PushDirectAddfriendBean.class);
                ContentValues cv = new ContentValues();
                cv.put(MessageMainpageTable.MESSAGE_ID, bean.cmd.requestAccountId);
                cv.put(MessageMainpageTable.MESSAGE_TYPE, "4");
                cv.put(MessageMainpageTable.MESSAGE_NAME, bean.cmd.requestAccountName);
                cv.put(MessageMainpageTable.MESSAGE_CONTENT, bean.cmd.requestAccountName + "添加你为好友");
                cv.put(MessageMainpageTable.MESSAGE_READABLE, 0);
                cv.put(MessageMainpageTable.MESSAGE_TIME, bean.createdate);
                cv.put(MessageMainpageTable.MESSAGE_TOP, "0");
                cv.put(MessageMainpageTable.MESSAGE_TOP_TIME, "");
                cv.put(MessageMainpageTable.MESSAGE_SHOW, "1");
                DbUtils.insert(MessageMainpageTable.T_NAME, cv);
            } else if (command.equals("delFriend")) {//删除好友
                // The bean is parsed but not used, so a delFriend command changes nothing beyond
                // the stored pId.
                PushDelfriendBean bean = gson.fromJson(jsonStr, PushDelfriendBean.class);
                //不需要做什么
            } else if (command.equals("newUser")) {//新用户通知
                PushNewUserBean bean = gson.fromJson(jsonStr, PushNewUserBean.class);
                onNewUser(context, bean);
            } else if ("logout".equals(command)) {//下线通知
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
                // context such as a receiver or service.
                Intent intent = new Intent(context, LogoutDialog.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // After showing the logout screen, the app broadcasts a stop request to the
                // playback service.
                stopGllPlayService(context);
            } else if ("newVersion".equals(command)) {
                //检查版本更新
                try {
                    // The offered version is saved under "version" even when it is not newer. The
                    // update flow starts only when it is greater than the installed version.
                    JSONObject cmd = json.getJSONObject("cmd");
                    int version = cmd.getInt("version");
                    SharePrefUtil.saveInt(context, "version", version);
                    if (version > SystemUtils.getVersion(context)) {
                        //有更新
                        YBTAppliction.softUpate(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (command.startsWith("quan")) {
                // Every command starting with "quan" is handed, whole, to ClasszonePushUtil.
                ClasszonePushUtil.handleCommand(command, jsonStr, context);
            } else if (command.equals("bbqRecognizeResult")) {
                try {
                    JSONObject cmd = json.getJSONObject("cmd");
                    // The flag is written before the two ids are read. If either id is missing,
                    // the flag is stored but the JSONException stops the broadcast.
                    SharePreTableUtil.insertSharePre(context, "bbqRecognizeResult", "0");
                    Bundle bundle = new Bundle();
                    bundle.putString("ybtUnitId", cmd.getString("ybtUnitId"));
                    bundle.putString("quanId", cmd.getString("quanId"));
                    // The ids go out as a bundle on the classzone_command_recviver action.
                    BroadcastUtils.sendBroadcastBundle(context, "classzone_command_recviver", bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * initializes this class. That thread must have one, or the constructor throws.
     */
    public static Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 comes from the chat handlers when no phone book is loaded, and always
                // starts a network load.
                case 1:
                    loadPhoneBookFromNet();
                    break;
                // What 10 is what_readend_db, sent when a database read finishes. If that read
                // left the phone book null or empty, a network load follows; for example, an empty
                // list after the DB read triggers one.
                case 10:
                    if (UserMethod.getPhoneBookPtr() == null || UserMethod.getPhoneBookPtr().size() <= 0)
                        loadPhoneBookFromNet();
                    break;
            }
            // Messages 9, 11 and 12 from ReadPhoneBookThread match no case and only reach the
            // default handling.
            super.handleMessage(msg);
        }
    };
    /**
     * The begin and end message codes passed to ReadPhoneBookThread: 9 and 10 for the database
     * read, 11 and 12 for the network read.
     */
    public static final int what_readbegin_db = 9;
    public static final int what_readend_db = 10;
    public static final int what_readbegin = 11;
    public static final int what_readend = 12;

    /**
     * Starts a database read of the phone book (second argument false). Its end code 10 lets the
     * handler fall back to the network when the result is empty.
     */
    public static void loadPhoneBookFromDb() {
        new ReadPhoneBookThread(handle, false, what_readbegin_db, what_readend_db, null).start();
    }

    /**
     * Starts a network read (second argument true). The handler ignores its end code 12, so
     * nothing is chained after it.
     */
    public static void loadPhoneBookFromNet() {
        new ReadPhoneBookThread(handle, true, what_readbegin, what_readend, null).start();
    }


    /**
     * Passes the whole PushNewUserBean to UpdateMemberInfoService as an extra, along with the
     * account id under "dataj". The bean class must therefore be Serializable or Parcelable for
     * putExtra to accept it.
     */
    public static void onNewUser(Context context, PushNewUserBean bean) {
        //更新用户成功  刷新界面
        Intent intent = new Intent(context, UpdateMemberInfoService.class);
        intent.putExtra("dataj", bean.cmd.accountId);
        intent.putExtra("PushNewUserBean", bean);
        context.startService(intent);
    }

    private static void stopGllPlayService(Context context) {
        // Sends the com.app.gululu.SERVICE_STOP broadcast with no extras.
        BroadcastUtils.sendBroadcast(context, "com.app.gululu.SERVICE_STOP", null);
    }

    /**
     * 显示下线通知对话框
     */
    private static void showTimingErrorDialog(Context context) {
        final NormalDailog normalDailog = new NormalDailog(context, R.style.popup_dialog_style);
        Window dialogWindow = normalDailog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        // TYPE_SYSTEM_ALERT lets the dialog appear from a context that is not an activity. On
        // Android this needs the system-alert-window permission.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //设置dialog的类型，必须让这个对话框接受一个系统组建的回调
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialogWindow.setWindowManager(wm, null, null);
        normalDailog.setCanceledOnTouchOutside(true);
        // The title, text and buttons are set after show, on a dialog that is already visible. The
        // cancel button is hidden, so the done button and touching outside are the only ways to
        // close it.
        normalDailog.show();
        normalDailog.setTitleText("下线通知");
        normalDailog.setContentText("您在其他设备登录，本设备将下线!");
        normalDailog.setCancelBtnVisible(View.GONE);
        normalDailog.setDoneButtonText("OK");
        // Only clicks whose view id is normal_dialog_done dismiss the dialog; clicks on any other
        // id are ignored.
        normalDailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_done:
                        normalDailog.dismiss();

                        break;
                }
            }
        });
    }

    /**
     * Non-static inner class holding one string field with the same name as the class; creating
     * one needs an enclosing PushUtil instance.
     */
    public class MsgType {
        public String MsgType;
    }
}
