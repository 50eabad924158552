/*
 * Stores one-to-one ChatMsg messages in local SQLite through ChatMsg_Table. It has no article
 * JSON, and it adds session name, sender type and parent id columns. The single-row methods each
 * create a table object, run one statement keyed by message id or session id, and close the
 * database. insertMsgList instead writes a whole batch in one transaction: it keeps the stored
 * voice state when it updates a row and writes VOICE_STATE 1 for new rows. msgToCv and
 * mappingToMsg convert between messages and rows, and attachments are kept as Gson JSON.
 */
package cn.dortanor.common.service.im.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.db.ChatMsg_Table;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊消息 Db工具类，每个方法各自创建 ChatMsg_Table 打开数据库
 */
public class ChatMsgDbUtil {

    /**
     * Created on the first getInstance call; the class has no other fields, so the instance only
     * groups the methods.
     */
    private static ChatMsgDbUtil instance;

    private ChatMsgDbUtil() {
    }

    public static ChatMsgDbUtil getInstance() {
        if (null == instance) {
            instance = new ChatMsgDbUtil();
        }
        return instance;
    }

    /**
     * 插入一条消息，已存在则更新
     */
    public void insertMsg(ChatMsg msg) {
        ChatMsg_Table table = new ChatMsg_Table();
        // The cursor only decides between update and insert; none of its columns are read.
        Cursor cursor = table.QueryBy(ChatMsg_Table.MSG_ID, msg.getMsgId());
        ContentValues cv = msgToCv(msg);
        // A repeated message id overwrites the existing row with every field of msg, VOICE_STATE
        // included, unlike insertMsgList, which keeps the stored voice state.
        if (cursor != null && cursor.moveToNext()) {
            // 数据库已存在
            table.updateBy(cv, ChatMsg_Table.MSG_ID, msg.getMsgId());
        } else {
            table.insert(cv);
        }
        table.closeDb();
        if (cursor != null)
            cursor.close();
    }

    /**
     * 批量插入消息
     */
    public void insertMsgList(List<ChatMsg> msgs) {
        ChatMsg_Table table = new ChatMsg_Table();
        // The transaction is opened on the database taken from the table's helper, so the whole
        // list is committed or rolled back as one unit.
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            // A null list throws inside the try and is only logged; an empty list commits an empty
            // transaction.
            for (ChatMsg msg : msgs) {
                Cursor cursor = table.QueryBy(ChatMsg_Table.MSG_ID, msg.getMsgId());
                ContentValues cv = msgToCv(msg);
                if (cursor != null && cursor.moveToNext()) {
                    // 数据库已存在,更新除播放状态
                    int state = cursor.getInt(cursor.getColumnIndex(ChatMsg_Table.VOICE_STATE));
                    // The stored VOICE_STATE replaces the value built from msg, so a message
                    // already marked as played, or not, keeps that state when a fresh copy is
                    // saved again.
                    cv.put(ChatMsg_Table.VOICE_STATE, state);
                    table.updateBy(cv, ChatMsg_Table.MSG_ID, msg.getMsgId());
                } else {
                    // 数据库不存在，插入新数据
                    cv.put(ChatMsg_Table.VOICE_STATE, 1);
                    // Before this insert VOICE_STATE is forced to 1, the value
                    // updateVoiceReadState writes, whatever msg carried.
                    table.insert(cv);
                }
                // Each cursor is closed within its own iteration, so a long batch does not keep
                // cursors open.
                if (cursor != null)
                    cursor.close();
            }
            // Reached only after every message is written; without it endTransaction rolls back
            // the batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is only printed, so the caller does not learn that the batch was rolled
            // back.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 获取历史记录，每页20条，按时间倒序
     *
     * @param sessionId
     * @param offset
     */
    public List<ChatMsg> queryMsgByLimit(String sessionId, int offset) {
        ChatMsg_Table table = new ChatMsg_Table();
        // Pages come newest first: offset 20 binds to LIMIT 20, 20, which gives the 21st to 40th
        // newest messages of the session.
        String sql = String.format("SELECT * FROM %s WHERE %s= ? ORDER BY %s DESC LIMIT ?, ?",
                ChatMsg_Table.T_NAME, ChatMsg_Table.SESSION_ID, ChatMsg_Table.CREATE_DATE);
        List<ChatMsg> resultList = new ArrayList<>();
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
     * 获取会话的全部文本消息
     *
     * @param sessionId
     */
    public List<ChatMsg> queryGroupMsgAllText(String sessionId) {
        ChatMsg_Table table = new ChatMsg_Table();
        // MSG_TYPE is matched against the literal 1 and only the session id is bound. With no
        // ORDER BY the row order is unspecified, and all matches load at once, without paging.
        String sql = String.format("SELECT * FROM %s WHERE %s= 1 AND %s= ?", ChatMsg_Table.T_NAME,
                ChatMsg_Table.MSG_TYPE, ChatMsg_Table.SESSION_ID);
        List<ChatMsg> resultList = new ArrayList<>();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{sessionId});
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
        ChatMsg_Table table = new ChatMsg_Table();
        ContentValues cv = new ContentValues();
        // A null fileJson sets FILE_INFO to NULL; an unknown msgId changes no row.
        cv.put(ChatMsg_Table.FILE_INFO, fileJson);
        table.updateBy(cv, ChatMsg_Table.MSG_ID, msgId);
        table.closeDb();
    }

    /**
     * 发送成功：临时id换成服务端id，并标记已发送
     */
    public void updateMsgSendOk(String oldMsgId, String newMsgId) {
        ChatMsg_Table table = new ChatMsg_Table();
        ContentValues cv = new ContentValues();
        // The row is found by oldMsgId and its MSG_ID is replaced, so later lookups must use
        // newMsgId; SEND_STATE 1 and IS_TEMP 0 are set together.
        cv.put(ChatMsg_Table.MSG_ID, newMsgId);
        cv.put(ChatMsg_Table.SEND_STATE, 1);
        cv.put(ChatMsg_Table.IS_TEMP, 0);
        table.updateBy(cv, ChatMsg_Table.MSG_ID, oldMsgId);
        table.closeDb();
    }

    /**
     * 发送失败：记录状态和提示语
     */
    public void updateMsgSendError(String msgId, int sendState, String sendText) {
        ChatMsg_Table table = new ChatMsg_Table();
        ContentValues cv = new ContentValues();
        // Only SEND_STATE and SEND_TEXT change; sendState is stored as given.
        cv.put(ChatMsg_Table.SEND_STATE, sendState);
        cv.put(ChatMsg_Table.SEND_TEXT, sendText);
        table.updateBy(cv, ChatMsg_Table.MSG_ID, msgId);
        table.closeDb();
    }

    /**
     * 更新语音播放状态
     */
    public void updateVoiceReadState(String msgId) {
        ChatMsg_Table table = new ChatMsg_Table();
        // Sets VOICE_STATE to 1 for the message; repeating the call has no further effect.
        table.updateBy(ChatMsg_Table.VOICE_STATE, 1, ChatMsg_Table.MSG_ID, msgId);
        table.closeDb();
    }

    /**
     * 根据SessionId删除全部聊天记录
     */
    public int deleteMsgBySessionId(String sessionId) {
        ChatMsg_Table table = new ChatMsg_Table();
        // Returns the number of rows removed, which is 0 when the session has none.
        int count = table.deleteBy(ChatMsg_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * ChatMsg类转成ContentValues
     */
    private ContentValues msgToCv(ChatMsg msg) {
        // Writes every column, MSG_ID included; insertMsgList overrides VOICE_STATE in this result
        // before saving.
        ContentValues cv = new ContentValues();
        cv.put(ChatMsg_Table.MSG_ID, msg.getMsgId());
        cv.put(ChatMsg_Table.SESSION_ID, msg.getSessionId());
        cv.put(ChatMsg_Table.SESSION_NAME, msg.getSessionName());
        cv.put(ChatMsg_Table.FROM_UID, msg.getFromUid());
        cv.put(ChatMsg_Table.FROM_UNAME, msg.getFromUname());
        cv.put(ChatMsg_Table.FROM_TYPE, msg.getFromType());
        cv.put(ChatMsg_Table.CREATE_DATE, msg.getCreatedate());
        cv.put(ChatMsg_Table.MSG_TYPE, msg.getMsgType());
        cv.put(ChatMsg_Table.MSG_CONTENT, msg.getMsgContent());
        cv.put(ChatMsg_Table.PARENT_ID, msg.getParentId());
        cv.put(ChatMsg_Table.VOICE_STATE, msg.getVoiceState());
        cv.put(ChatMsg_Table.READABLE, msg.getReadable());
        cv.put(ChatMsg_Table.RECEIVE_TYPE, msg.getReceiveType());
        cv.put(ChatMsg_Table.SEND_TEXT, msg.getSendText());
        cv.put(ChatMsg_Table.PROGRESS, msg.getProgress());
        cv.put(ChatMsg_Table.IS_TEMP, msg.getIsTemp());
        cv.put(ChatMsg_Table.SEND_STATE, msg.getSendState());

        List<FileBean> fileInfo = msg.getFileInfo();
        String json = null;
        // A null or empty list is saved as NULL, not "[]", so mappingToMsg leaves fileInfo unset
        // for that row.
        if (fileInfo != null && fileInfo.size() > 0) {
            json = GsonUtil.getInstance().toJson(fileInfo);
        }
        cv.put(ChatMsg_Table.FILE_INFO, json);
        return cv;
    }

    /**
     * 游标当前行转成ChatMsg（游标须为 SELECT *）
     */
    private ChatMsg mappingToMsg(Cursor c) {
        // Indexes are resolved by column name for each row, so the cursor must contain every
        // listed column, which holds for SELECT *.
        ChatMsg msg = new ChatMsg();
        msg.setMsgId(c.getString(c.getColumnIndex(ChatMsg_Table.MSG_ID)));
        msg.setSessionId(c.getString(c.getColumnIndex(ChatMsg_Table.SESSION_ID)));
        msg.setSessionName(c.getString(c.getColumnIndex(ChatMsg_Table.SESSION_NAME)));
        msg.setFromUid(c.getString(c.getColumnIndex(ChatMsg_Table.FROM_UID)));
        msg.setFromUname(c.getString(c.getColumnIndex(ChatMsg_Table.FROM_UNAME)));
        msg.setFromType(c.getString(c.getColumnIndex(ChatMsg_Table.FROM_TYPE)));
        msg.setCreatedate(c.getLong(c.getColumnIndex(ChatMsg_Table.CREATE_DATE)));
        msg.setMsgType(c.getInt(c.getColumnIndex(ChatMsg_Table.MSG_TYPE)));
        msg.setMsgContent(c.getString(c.getColumnIndex(ChatMsg_Table.MSG_CONTENT)));
        msg.setParentId(c.getString(c.getColumnIndex(ChatMsg_Table.PARENT_ID)));
        msg.setVoiceState(c.getInt(c.getColumnIndex(ChatMsg_Table.VOICE_STATE)));
        msg.setReadable(c.getInt(c.getColumnIndex(ChatMsg_Table.READABLE)));
        msg.setReceiveType(c.getInt(c.getColumnIndex(ChatMsg_Table.RECEIVE_TYPE)));
        msg.setSendText(c.getString(c.getColumnIndex(ChatMsg_Table.SEND_TEXT)));
        msg.setProgress(c.getInt(c.getColumnIndex(ChatMsg_Table.PROGRESS)));
        msg.setIsTemp(c.getInt(c.getColumnIndex(ChatMsg_Table.IS_TEMP)));
        msg.setSendState(c.getInt(c.getColumnIndex(ChatMsg_Table.SEND_STATE)));

        //附件处理
        String fileJson = c.getString(c.getColumnIndex(ChatMsg_Table.FILE_INFO));
        // FILE_INFO is parsed into FileBean items only when it is non-empty; otherwise fileInfo
        // keeps ChatMsg's default.
        if (!TextUtils.isEmpty(fileJson)) {
            msg.setFileInfo(GsonUtil.getInstance().toListObject(fileJson, FileBean.class));
        }
        return msg;
    }
}
