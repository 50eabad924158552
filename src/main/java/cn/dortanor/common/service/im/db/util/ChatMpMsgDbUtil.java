/*
 * Stores ChatMpMsg messages in local SQLite through ChatMpMsg_Table. Each public method creates
 * its own table object, runs one insert, update, query or delete keyed by message id or session
 * id, and closes the database before it returns, so no connection is held between calls. msgToCv
 * turns a message into a row and mappingToMsg turns a row back into a message. File and article
 * lists are stored as Gson JSON strings and parsed back on read. The singleton keeps no state
 * besides its own instance.
 */
package cn.dortanor.common.service.im.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.db.ChatMpMsg_Table;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号消息 Db工具类，每个方法各自创建 ChatMpMsg_Table 打开数据库
 */
public class ChatMpMsgDbUtil {

    /**
     * Created on the first getInstance call; the class has no other fields, so the instance only
     * groups the methods.
     */
    private static ChatMpMsgDbUtil instance;

    private ChatMpMsgDbUtil() {
    }

    public static ChatMpMsgDbUtil getInstance() {
        if (null == instance) {
            instance = new ChatMpMsgDbUtil();
        }
        return instance;
    }

    /**
     * 插入一条消息，已存在则更新
     */
    public void insertMsg(ChatMpMsg msg) {
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        // The cursor only tells whether a row with this message id exists; none of its columns are
        // read.
        Cursor cursor = table.QueryBy(ChatMpMsg_Table.MSG_ID, msg.getMsgId());
        ContentValues cv = msgToCv(msg);
        // moveToNext is true only when at least one row matches, so a repeated id overwrites that
        // row with every field of msg, send and voice state included.
        if (cursor != null && cursor.moveToNext()) {
            // 数据库已存在
            table.updateBy(cv, ChatMpMsg_Table.MSG_ID, msg.getMsgId());
        } else {
            table.insert(cv);
        }
        // The database and the cursor are both released on the update path and on the insert path.
        table.closeDb();
        if (cursor != null)
            cursor.close();
    }

    /**
     * 获取历史记录，每页20条，按时间倒序
     *
     * @param sessionId
     * @param offset
     */
    public List<ChatMpMsg> queryMsgByLimit(String sessionId, int offset) {
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        // Table and column names are formatted into the SQL, and session id, offset and page size
        // are bound. With offset 40 the query becomes LIMIT 40, 20, which returns the 41st to 60th
        // newest rows of the session.
        String sql = String.format("SELECT * FROM %s WHERE %s= ? ORDER BY %s DESC LIMIT ?, ?",
                ChatMpMsg_Table.T_NAME, ChatMpMsg_Table.SESSION_ID, ChatMpMsg_Table.CREATE_DATE);
        List<ChatMpMsg> resultList = new ArrayList<>();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{sessionId, String.valueOf(offset), "20"});
        // When nothing matches, the method returns an empty list, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                resultList.add(mappingToMsg(cursor));
            }
            cursor.close();
        }
        table.closeDb();
        return resultList;
    }

    /**
     * 更新附件信息
     */
    public void updateFileInfo(String msgId, String fileJson) {
        // Replaces the stored file JSON of one message; a null fileJson sets the column to NULL,
        // and an unknown msgId changes no row.
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        ContentValues cv = new ContentValues();
        cv.put(ChatMpMsg_Table.FILE_INFO, fileJson);
        table.updateBy(cv, ChatMpMsg_Table.MSG_ID, msgId);
        table.closeDb();
    }

    /**
     * 发送成功：临时id换成服务端id，并标记已发送
     */
    public void updateMsgSendOk(String oldMsgId, String newMsgId) {
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        ContentValues cv = new ContentValues();
        // MSG_ID itself is rewritten, with the row matched on oldMsgId, so every later lookup must
        // use newMsgId; SEND_STATE 1 and IS_TEMP 0 change in the same update.
        cv.put(ChatMpMsg_Table.MSG_ID, newMsgId);
        cv.put(ChatMpMsg_Table.SEND_STATE, 1);
        cv.put(ChatMpMsg_Table.IS_TEMP, 0);
        table.updateBy(cv, ChatMpMsg_Table.MSG_ID, oldMsgId);
        table.closeDb();
    }

    /**
     * 发送失败：记录状态和提示语
     */
    public void updateMsgSendError(String msgId, int sendState, String sendText) {
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        ContentValues cv = new ContentValues();
        // sendState is stored as given, and only SEND_STATE and SEND_TEXT change; all other
        // columns keep their values.
        cv.put(ChatMpMsg_Table.SEND_STATE, sendState);
        cv.put(ChatMpMsg_Table.SEND_TEXT, sendText);
        table.updateBy(cv, ChatMpMsg_Table.MSG_ID, msgId);
        table.closeDb();
    }

    /**
     * 更新语音播放状态
     */
    public void updateVoiceReadState(String msgId) {
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        // VOICE_STATE becomes 1 for this message; calling it again leaves the value at 1.
        table.updateBy(ChatMpMsg_Table.VOICE_STATE, 1, ChatMpMsg_Table.MSG_ID, msgId);
        table.closeDb();
    }

    /**
     * 根据SessionId删除全部聊天记录
     */
    public int deleteMsgBySessionId(String sessionId) {
        ChatMpMsg_Table table = new ChatMpMsg_Table();
        // Returns the number of rows removed, which is 0 when the session has no messages.
        int count = table.deleteBy(ChatMpMsg_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * ChatMpMsg类转成ContentValues
     */
    private ContentValues msgToCv(ChatMpMsg msg) {
        // Every column is written, MSG_ID included, so the update in insertMsg replaces the whole
        // row and not only changed fields.
        ContentValues cv = new ContentValues();
        cv.put(ChatMpMsg_Table.MSG_ID, msg.getMsgId());
        cv.put(ChatMpMsg_Table.SESSION_ID, msg.getSessionId());
        cv.put(ChatMpMsg_Table.MP_ID, msg.getMpId());
        cv.put(ChatMpMsg_Table.MP_NAME, msg.getMpName());
        cv.put(ChatMpMsg_Table.FROM_UID, msg.getFromUid());
        cv.put(ChatMpMsg_Table.FROM_UNAME, msg.getFromUname());
        cv.put(ChatMpMsg_Table.CREATE_DATE, msg.getCreatedate());
        cv.put(ChatMpMsg_Table.MSG_TYPE, msg.getMsgType());
        cv.put(ChatMpMsg_Table.MSG_CONTENT, msg.getMsgContent());
        cv.put(ChatMpMsg_Table.VOICE_STATE, msg.getVoiceState());
        cv.put(ChatMpMsg_Table.READABLE, msg.getReadable());
        cv.put(ChatMpMsg_Table.RECEIVE_TYPE, msg.getReceiveType());
        cv.put(ChatMpMsg_Table.SEND_TEXT, msg.getSendText());
        cv.put(ChatMpMsg_Table.PROGRESS, msg.getProgress());
        cv.put(ChatMpMsg_Table.IS_TEMP, msg.getIsTemp());
        cv.put(ChatMpMsg_Table.SEND_STATE, msg.getSendState());

        List<FileBean> fileInfo = msg.getFileInfo();
        String json = null;
        // A null or empty file list is stored as NULL rather than "[]", so mappingToMsg later
        // skips parsing for that row.
        if (fileInfo != null && fileInfo.size() > 0) {
            json = GsonUtil.getInstance().toJson(fileInfo);
        }
        cv.put(ChatMpMsg_Table.FILE_INFO, json);

        List<MpInfo> articles = msg.getArticles();
        String articlesJson = null;
        // Articles follow the same rule: an empty list becomes NULL and is not parsed back on
        // read.
        if (articles != null && articles.size() > 0) {
            articlesJson = GsonUtil.getInstance().toJson(articles);
        }
        cv.put(ChatMpMsg_Table.ARTICLES, articlesJson);
        return cv;
    }

    /**
     * 游标当前行转成ChatMpMsg（游标须为 SELECT *）
     */
    private ChatMpMsg mappingToMsg(Cursor c) {
        // Column indexes are looked up by name for each row. Every listed column must be in the
        // cursor, because getColumnIndex returns -1 for a missing one.
        ChatMpMsg msg = new ChatMpMsg();
        msg.setMsgId(c.getString(c.getColumnIndex(ChatMpMsg_Table.MSG_ID)));
        msg.setSessionId(c.getString(c.getColumnIndex(ChatMpMsg_Table.SESSION_ID)));
        msg.setMpId(c.getString(c.getColumnIndex(ChatMpMsg_Table.MP_ID)));
        msg.setMpName(c.getString(c.getColumnIndex(ChatMpMsg_Table.MP_NAME)));
        msg.setFromUid(c.getString(c.getColumnIndex(ChatMpMsg_Table.FROM_UID)));
        msg.setFromUname(c.getString(c.getColumnIndex(ChatMpMsg_Table.FROM_UNAME)));
        msg.setCreatedate(c.getLong(c.getColumnIndex(ChatMpMsg_Table.CREATE_DATE)));
        msg.setMsgType(c.getInt(c.getColumnIndex(ChatMpMsg_Table.MSG_TYPE)));
        msg.setMsgContent(c.getString(c.getColumnIndex(ChatMpMsg_Table.MSG_CONTENT)));
        msg.setVoiceState(c.getInt(c.getColumnIndex(ChatMpMsg_Table.VOICE_STATE)));
        msg.setReadable(c.getInt(c.getColumnIndex(ChatMpMsg_Table.READABLE)));
        msg.setReceiveType(c.getInt(c.getColumnIndex(ChatMpMsg_Table.RECEIVE_TYPE)));
        msg.setSendText(c.getString(c.getColumnIndex(ChatMpMsg_Table.SEND_TEXT)));
        msg.setProgress(c.getInt(c.getColumnIndex(ChatMpMsg_Table.PROGRESS)));
        msg.setIsTemp(c.getInt(c.getColumnIndex(ChatMpMsg_Table.IS_TEMP)));
        msg.setSendState(c.getInt(c.getColumnIndex(ChatMpMsg_Table.SEND_STATE)));

        //附件处理
        String fileJson = c.getString(c.getColumnIndex(ChatMpMsg_Table.FILE_INFO));
        // For NULL or empty FILE_INFO no setter is called, so fileInfo keeps whatever default
        // ChatMpMsg gives it.
        if (!TextUtils.isEmpty(fileJson)) {
            msg.setFileInfo(GsonUtil.getInstance().toListObject(fileJson, FileBean.class));
        }
        //图文处理
        String articlesJson = c.getString(c.getColumnIndex(ChatMpMsg_Table.ARTICLES));
        if (!TextUtils.isEmpty(articlesJson)) {
            // Articles are parsed back into MpInfo items only when the stored JSON is non-empty.
            msg.setArticles(GsonUtil.getInstance().toListObject(articlesJson, MpInfo.class));
        }
        return msg;
    }
}
