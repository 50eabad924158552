/*
 * Reads and writes group chat messages in the chat_group_msg table, converting between
 * ChatGroupMsg objects and rows. Every public method builds a fresh ChatGroupMsg_Table, works
 * through it or through the writable database its helper returns, and calls closeDb before
 * returning. So no connection or cursor is held between calls. Writes go through GroupMsgToCv and
 * reads through mappingToMsg, with the file list carried between them as a JSON string in
 * file_info. Existing rows are found by msg_id, the same key that the send-result updates rewrite.
 */
package cn.dortanor.common.service.im.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.db.ChatGroupMsg_Table;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupMsgDbUtil {

    /**
     * Created on the first getInstance call. The object keeps no state of its own, so one instance
     * serves all callers.
     */
    private static ChatGroupMsgDbUtil instance;

    private ChatGroupMsgDbUtil() {
    }

    public static ChatGroupMsgDbUtil getInstance() {
        if (null == instance) {
            instance = new ChatGroupMsgDbUtil();
        }
        return instance;
    }

    /**
     * 插入一条消息
     */
    public void insertMsg(ChatGroupMsg msg) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        // Looks up by msg_id so that saving the same message again updates its row instead of
        // adding a second one.
        Cursor cursor = table.QueryBy(ChatGroupMsg_Table.MSG_ID, msg.getMsgId());
        ContentValues cv = GroupMsgToCv(msg);
        // A null cursor and an empty result both lead to an insert.
        if (cursor != null && cursor.moveToNext()) {
            // 数据库已存在
            table.updateBy(cv, ChatGroupMsg_Table.MSG_ID, msg.getMsgId());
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
    public void insertMsgList(List<ChatGroupMsg> groupMsgs) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        // Opened here only to frame the transaction; the per-message reads and writes go through
        // the table's own methods.
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            for (ChatGroupMsg msg : groupMsgs) {
                Cursor cursor = table.QueryBy(ChatGroupMsg_Table.MSG_ID, msg.getMsgId());
                ContentValues cv = GroupMsgToCv(msg);
                // For a row already stored, the voice_state read from it replaces the incoming
                // value. The stored play state therefore survives a resave, while every other
                // column takes the new values.
                if (cursor != null && cursor.moveToNext()) {
                    // 数据库已存在,更新除播放状态
                    int state = cursor.getInt(cursor.getColumnIndex(ChatGroupMsg_Table.VOICE_STATE));
                    cv.put(ChatGroupMsg_Table.VOICE_STATE, state);
                    table.updateBy(cv, ChatGroupMsg_Table.MSG_ID, msg.getMsgId());
                } else {
                    // 数据库不存在，插入新数据
                    cv.put(ChatGroupMsg_Table.VOICE_STATE, 1);
                    // New rows get voice_state 1 whatever the message carried; 1 is also the value
                    // updateVoiceReadState writes.
                    table.insert(cv);
                }
                if (cursor != null)
                    cursor.close();
            }
            // Reached only when every message was processed without an exception; otherwise
            // endTransaction closes the transaction without it being marked successful.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller cannot tell a failed batch
            // from a saved one.
            e.printStackTrace();
        } finally {
            db.endTransaction();
            table.closeDb();
        }
    }


    /**
     * 获取历史记录
     *
     * @param sessionId
     * @param offset
     */
    public List<ChatGroupMsg> queryMsgByLimit(String sessionId, int offset) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        // Pages newest first by create_date, 20 rows at a time: offset 0 gives the latest 20,
        // offset 20 the next 20, and an offset past the end yields an empty list. The session id
        // is bound as a parameter, while offset is formatted in as an int.
        String sql = String
                .format("SELECT * FROM %s WHERE %s= ?"
                                + " ORDER BY %s DESC LIMIT %s, (%s)",
                        ChatGroupMsg_Table.T_NAME, ChatGroupMsg_Table.SESSION_ID,
                        ChatGroupMsg_Table.CREATE_DATE, offset, 20);
        List<ChatGroupMsg> resultList = new ArrayList<ChatGroupMsg>();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{sessionId});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChatGroupMsg msg = mappingToMsg(cursor);
                resultList.add(msg);
            }
            cursor.close();
        }
        table.closeDb();
        return resultList;
    }


    /**
     * 获取群会话的全部文本消息
     *
     * @param sessionId
     */
    public List<ChatGroupMsg> queryGroupMsgAllText(String sessionId) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        // Selects the session's rows with msg_type 1. With no ORDER BY, the row order is whatever
        // SQLite returns.
        String sql = String
                .format("SELECT * FROM chat_group_msg WHERE %s= 1 AND %s= ?", ChatGroupMsg_Table.MSG_TYPE,
                        ChatGroupMsg_Table.SESSION_ID);
        List<ChatGroupMsg> resultList = new ArrayList<>();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{sessionId});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChatGroupMsg msg = mappingToMsg(cursor);
                resultList.add(msg);
            }
            cursor.close();
        }
        table.closeDb();
        return resultList;
    }


    /**
     * 更新附件信息
     *
     * @param msgId
     * @param mFileJsons
     */
    public void updateFileInfo(String msgId, String mFileJsons) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        // String.valueOf turns a null argument into the text null, so the column then holds that
        // four-letter string rather than SQL NULL. A msgId with no matching row changes nothing.
        db.execSQL("UPDATE chat_group_msg SET file_info= ? WHERE msg_id= ?",
                new Object[]{String.valueOf(mFileJsons), msgId});
        table.closeDb();
    }


    /**
     * Marks a sent message: the temporary id is replaced by newMsgId, send_state set to 1 and
     * is_temp set to 0, so later lookups must use the new id.
     */
    public void updateMsgSendOk(String oldMsgId, String newMsgId) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        db.execSQL("UPDATE chat_group_msg SET msg_id= ?, send_state= 1, is_temp= 0 WHERE msg_id= ?",
                new Object[]{newMsgId, oldMsgId});
        table.closeDb();
    }


    /**
     * Stores the caller's send_state as given; as in updateFileInfo, a null send_text becomes the
     * text null.
     */
    public void updateMsgSendError(String msgId, int send_state, String send_text) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        db.execSQL("UPDATE chat_group_msg SET send_state= ?, send_text= ? WHERE msg_id= ?",
                new Object[]{send_state, String.valueOf(send_text), msgId});
        table.closeDb();
    }

    /**
     * 更新语音播放状态
     *
     * @param msgId
     */
    public void updateVoiceReadState(String msgId) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        // Only voice_state changes; a msgId with no row leaves the table as it was.
        db.execSQL("UPDATE chat_group_msg SET voice_state= 1 WHERE msg_id= ?",
                new Object[]{msgId});
        table.closeDb();
    }



    /**
     * 根据SessionId删除全部聊天记录
     *
     * @param sessionId
     */
    public int deleteMsgBySessionId(String sessionId) {
        ChatGroupMsg_Table table = new ChatGroupMsg_Table();
        // Returns whatever count deleteBy reports for rows matching the session id.
        int deleted = table.deleteBy(ChatGroupMsg_Table.SESSION_ID, sessionId);
        table.closeDb();
        return deleted;
    }


    /**
     * ChatGroupMsg类转成ContentValues
     */
    private ContentValues GroupMsgToCv(ChatGroupMsg msg) {
        // Maps every column except _id, which the database assigns on insert.
        ContentValues cv = new ContentValues();
        cv.put(ChatGroupMsg_Table.MSG_ID, msg.getMsgId());
        cv.put(ChatGroupMsg_Table.SESSION_ID, msg.getSessionId());
        cv.put(ChatGroupMsg_Table.MSG_TYPE, msg.getMsgType());
        cv.put(ChatGroupMsg_Table.MSG_CONTENT, msg.getMsgContent());
        cv.put(ChatGroupMsg_Table.CREATE_DATE, msg.getCreatedate());
        cv.put(ChatGroupMsg_Table.FROM_UID, msg.getFromUid());
        cv.put(ChatGroupMsg_Table.FROM_UNAME, msg.getFromUname());
        cv.put(ChatGroupMsg_Table.FROM_TYPE, msg.getFromType());
        cv.put(ChatGroupMsg_Table.GROUP_ID, msg.getGroupId());
        cv.put(ChatGroupMsg_Table.GROUP_NAME, msg.getGroupName());
        cv.put(ChatGroupMsg_Table.GROUP_TYPE, msg.getGroupType());
        cv.put(ChatGroupMsg_Table.IS_TEMP, msg.getIsTemp());
        cv.put(ChatGroupMsg_Table.PARENT_ID, msg.getParentId());
        cv.put(ChatGroupMsg_Table.PROGRESS, msg.getProgress());
        cv.put(ChatGroupMsg_Table.READABLE, msg.getReadable());
        cv.put(ChatGroupMsg_Table.RECEIVE_TYPE, msg.getReceiveType());
        cv.put(ChatGroupMsg_Table.VOICE_STATE, msg.getVoiceState());
        cv.put(ChatGroupMsg_Table.SEND_STATE, msg.getSendState());
        cv.put(ChatGroupMsg_Table.SEND_TEXT, msg.getSendText());

        List<FileBean> fileInfo = msg.getFileInfo();
        String json = null;
        // A null or empty file list is stored as SQL NULL rather than an empty JSON array, so
        // reads see no attachment.
        if (fileInfo != null && fileInfo.size() > 0) {
            json = GsonUtil.getInstance().toJson(fileInfo);
        }
        cv.put(ChatGroupMsg_Table.FILE_INFO, json);
        return cv;
    }

    private ChatGroupMsg mappingToMsg(Cursor c) {
        ChatGroupMsg msg = new ChatGroupMsg();
        // Reads by column name via getColumnIndex, so the SELECT must return these columns;
        // create_date is read back as a long.
        msg.setMsgId(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.MSG_ID)));
        msg.setSessionId(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.SESSION_ID)));
        msg.setMsgType(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.MSG_TYPE)));
        msg.setMsgContent(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.MSG_CONTENT)));
        msg.setCreatedate(c.getLong(c
                .getColumnIndex(ChatGroupMsg_Table.CREATE_DATE)));
        msg.setFromUid(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.FROM_UID)));
        msg.setFromUname(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.FROM_UNAME)));
        msg.setFromType(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.FROM_TYPE)));
        msg.setGroupId(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.GROUP_ID)));
        msg.setGroupName(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.GROUP_NAME)));
        msg.setGroupType(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.GROUP_TYPE)));
        msg.setIsTemp(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.IS_TEMP)));
        msg.setParentId(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.PARENT_ID)));
        msg.setProgress(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.PROGRESS)));
        msg.setReadable(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.READABLE)));
        msg.setReceiveType(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.RECEIVE_TYPE)));
        msg.setVoiceState(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.VOICE_STATE)));
        msg.setSendState(c.getInt(c
                .getColumnIndex(ChatGroupMsg_Table.SEND_STATE)));
        msg.setSendText(c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.SEND_TEXT)));

        //附件处理
        String fileJson = c.getString(c
                .getColumnIndex(ChatGroupMsg_Table.FILE_INFO));
        // For a null or empty file_info the message's file list is left unset, matching
        // GroupMsgToCv's practice of storing NULL for an empty list.
        if (!TextUtils.isEmpty(fileJson)) {
            List<FileBean> listBean = GsonUtil.getInstance().toListObject(
                    fileJson, FileBean.class);
            msg.setFileInfo(listBean);
        }

        return msg;
    }
}
