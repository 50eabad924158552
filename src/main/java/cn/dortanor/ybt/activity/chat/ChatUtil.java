/*
 * Stores and reads chat data in the app's SQLite tables: per-conversation message rows, the
 * conversation-list rows in MESSAGE_MAIN_PAGE and MP_MAIN_PAGE, and the menu and progress side
 * tables. It also has small helpers for checking the running task, for SharedPreferences keys and
 * for building URLs. Message inserts first call isExitInChatTable, so a row whose SERVER_ID is
 * already stored is not written again. The updateMessageMain family first checks for an existing
 * list row, then either inserts a full row or updates only the non-empty fields. Queries are built
 * as SQL strings with caller values quoted through sqlValue, and each cursor row is mapped into a
 * ChatMessageBean or FileBean. Each method opens its own table helper from
 * YBTAppliction.getInstance(), so the only shared state is the database and SharedPreferences.
 */
package cn.dortanor.ybt.activity.chat;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.db.ChatMessageTable;
import cn.dortanor.ybt.db.ChatProgressTable;
import cn.dortanor.ybt.db.Chat_GH_Menu_table;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.MpMainpageTable;
import cn.dortanor.ybt.db.QinziMessageTable;
import cn.dortanor.ybt.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.quxue.db.QuChatMessageTable;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Declares no fields, so the instance methods (message inserts and selects) behave the same on any
 * instance; the static methods work on the conversation list and the side tables.
 */
public class ChatUtil {
    /**
     * Turns a Java string into an SQL literal: null becomes the bare keyword NULL, and any other
     * value is quoted and escaped by DatabaseUtils.sqlEscapeString, so O'Neil becomes 'O''Neil'.
     * In SQLite a comparison written as column = NULL matches no row, so a null key passed to the
     * queries below finds nothing.
     */
    private static String sqlValue(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    public void insertChatMessage(Context ctx,
                                  String ID,
                                  String NAME,
                                  String MESSAGE_ID,
                                  String AVATAR,
                                  long TIME,
                                  String FILEID,
                                  String VOICETIME,
                                  String CONTENT,
                                  String CONTENTTYPE,
                                  String MESSAGETYPE,
                                  String SENDSTATE,
                                  String SERVER_ID,
                                  String TableName,
                                  Context context) {
        // Deduplicates by server id. A null or empty SERVER_ID always inserts, because there is
        // nothing to match on. A non-empty one inserts only if isExitInChatTable finds no row in
        // TableName with that SERVER_ID. The same server message received twice is therefore
        // stored once.
        if (TextUtils.isEmpty(SERVER_ID) || !isExitInChatTable(SERVER_ID, TableName)) {
            ContentValues contentValue = new ContentValues();
            contentValue.put("ID", ID);
            contentValue.put("NAME", NAME);
            contentValue.put("MESSAGE_ID", MESSAGE_ID);
            contentValue.put("AVATAR", AVATAR);

            // TIME is stored as a long, and the page loaders compare it against a gap of 5 * 60 *
            // 1000, so the values are treated as milliseconds.
            contentValue.put("TIME", TIME);
            contentValue.put("FILEID", FILEID);
            contentValue.put("VOICETIME", VOICETIME);
            contentValue.put("CONTENT", CONTENT);

            contentValue.put("CONTENTTYPE", CONTENTTYPE);
            contentValue.put("MESSAGETYPE", MESSAGETYPE);
            contentValue.put("SENDSTATE", SENDSTATE);
            contentValue.put("SERVER_ID", SERVER_ID);
            // DbUtils.insert writes into whatever table the caller names, so every column put
            // above must exist in TableName.
            DbUtils.insert(TableName, contentValue);
        }
    }

    /**
     * Same dedup-then-insert flow as insertChatMessage, plus GROUPMEMBER_ID. selectQunChatMessage
     * reads that column back, and selectImageMessage2 uses it as the creator id when the table is
     * the group table.
     */
    public void insertGroupChatMessage(Context ctx, String ID, String GROUPMEMBER_ID, String NAME, String MESSAGE_ID, String AVATAR, long TIME, String FILEID, String VOICETIME, String CONTENT, String CONTENTTYPE, String MESSAGETYPE, String SENDSTATE, String SERVER_ID, String TableName) {
        if (TextUtils.isEmpty(SERVER_ID) || !isExitInChatTable(SERVER_ID, TableName)) {
            ContentValues contentValue = new ContentValues();
            contentValue.put("ID", ID);
            contentValue.put("GROUPMEMBER_ID", GROUPMEMBER_ID);
            contentValue.put("NAME", NAME);
            contentValue.put("MESSAGE_ID", MESSAGE_ID);
            contentValue.put("AVATAR", AVATAR);

            contentValue.put("TIME", TIME);
            contentValue.put("FILEID", FILEID);
            contentValue.put("VOICETIME", VOICETIME);
            contentValue.put("CONTENT", CONTENT);

            contentValue.put("CONTENTTYPE", CONTENTTYPE);
            contentValue.put("MESSAGETYPE", MESSAGETYPE);
            contentValue.put("SENDSTATE", SENDSTATE);
            contentValue.put("SERVER_ID", SERVER_ID);
            DbUtils.insert(TableName, contentValue);
        }
    }

    /**
     * Same dedup-then-insert flow as insertChatMessage with one extra MPTYPE column, so TableName
     * must be a table that has MPTYPE.
     */
    public void insertFirstParentsMessage(Context ctx,
                                          String ID,
                                          String NAME,
                                          String MPTYPE,
                                          String MESSAGE_ID,
                                          String AVATAR,
                                          long TIME,
                                          String FILEID,
                                          String VOICETIME,
                                          String CONTENT,
                                          String CONTENTTYPE,
                                          String MESSAGETYPE,
                                          String SENDSTATE,
                                          String SERVER_ID,
                                          String TableName,
                                          Context context) {
        if (TextUtils.isEmpty(SERVER_ID) || !isExitInChatTable(SERVER_ID, TableName)) {
            ContentValues contentValue = new ContentValues();
            contentValue.put("ID", ID);
            contentValue.put("NAME", NAME);
            contentValue.put("MPTYPE", MPTYPE);
            contentValue.put("MESSAGE_ID", MESSAGE_ID);
            contentValue.put("AVATAR", AVATAR);

            contentValue.put("TIME", TIME);
            contentValue.put("FILEID", FILEID);
            contentValue.put("VOICETIME", VOICETIME);
            contentValue.put("CONTENT", CONTENT);

            contentValue.put("CONTENTTYPE", CONTENTTYPE);
            contentValue.put("MESSAGETYPE", MESSAGETYPE);
            contentValue.put("SENDSTATE", SENDSTATE);
            contentValue.put("SERVER_ID", SERVER_ID);
            DbUtils.insert(TableName, contentValue);
        }
    }

    /**
     * Loads one page of a conversation in display order. The inner query sorts the rows for
     * messageId newest first. The outer LIMIT from,to is SQLite's offset,count form: from is how
     * many of the newest rows to skip and to is the page size. Both are spliced in unquoted, so
     * they must be numeric strings. Example: rows t1..t50 with from=0 and to=20 select t50..t31,
     * and the backward walk below returns t31..t50.
     */
    public List<ChatMessageBean> selectChatMessage(String messageId, String TableName, String from, String to) {
        ChatMessageTable db = new ChatMessageTable(YBTAppliction.getInstance());
        long lasttime = 0;
        String sql = "select * from" + "(select * from " + TableName + " where " + ChatMessageTable.MESSAGE_ID + " = " + sqlValue(messageId) + " order by " + "TIME" + " desc )" + " limit " + from + "," + to;
        Cursor cursor = db.QueryBySQL(sql);
        List<ChatMessageBean> list = new ArrayList<ChatMessageBean>();
        // Moving to position getCount() leaves the cursor past the last row, so the first
        // moveToPrevious lands on the last row. Walking backwards turns the newest-first page into
        // oldest-first order. For an empty result moveToPrevious fails at once and the returned
        // list is empty.
        cursor.moveToPosition(cursor.getCount());
        while (cursor.moveToPrevious()) {

            ChatMessageBean item = new ChatMessageBean();
            item.setAvatar(cursor.getString(cursor.getColumnIndex(ChatMessageTable.AVATAR)));
            item.setContent(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENT)));
            item.setFILEID(cursor.getString(cursor.getColumnIndex(ChatMessageTable.FILEID)));
            // equals is called on the stored CONTENTTYPE and MESSAGETYPE strings, so both columns
            // must be non-null in every row. A value that matches none of the listed names calls
            // no setter, and the bean keeps whatever type it was created with.
            if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("TEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("MAP")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("IMAGE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("VOICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("VIDEO")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            // ID is the per-row key; selectImageMessage2 exposes the same column as msgId.
            item.setId(cursor.getString(cursor.getColumnIndex(ChatMessageTable.ID)));
            if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGETYPE)).equals("RECEIVER")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGETYPE)).equals("SEND")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            } else if (cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGETYPE)).equals("NOTICE")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            item.setName(cursor.getString(cursor.getColumnIndex(ChatMessageTable.NAME)));
            item.setSendState(cursor.getString(cursor.getColumnIndex(ChatMessageTable.SENDSTATE)));
            // Time labels are thinned. A row keeps its TIME only when it is more than 300000 ms
            // after the last row that kept one; otherwise 0 is stored. lasttime starts at 0, so
            // the first row always keeps its time. Example: rows at 1000000, 1100000 and 1400001
            // ms give 1000000, 0 and 1400001. The third row is measured against the last kept
            // stamp (400001 ms later), not against the row just before it.
            if (cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME)) - lasttime > 5 * 60 * 1000) {
                item.setTime(cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME)));
                lasttime = cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME));
            } else {
                item.setTime(0);
            }
            item.setVoicetime(cursor.getString(cursor.getColumnIndex(ChatMessageTable.VOICETIME)));
            item.setMessageId(cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGE_ID)));
            item.setSERVER_ID(cursor.getString(cursor.getColumnIndex(ChatMessageTable.SERVER_ID)));
            list.add(item);

        }
        // The cursor is closed before the helper. The beans hold Strings and longs already read
        // out, so they stay usable after both are closed.
        cursor.close();
        db.closeDb();
        return list;
    }

    /**
     * Group-chat counterpart of selectChatMessage. It uses the same offset/count paging, the same
     * backward walk into oldest-first order and the same five-minute time thinning. It also copies
     * the GROUPMEMBER_ID column written by insertGroupChatMessage into each bean.
     */
    public List<ChatMessageBean> selectQunChatMessage(String messageId, String TableName, String from, String to) {
        long lasttime = 0;
        QunChatMessageTable db = new QunChatMessageTable(YBTAppliction.getInstance());
        String sql = "select * from" + "(select * from " + TableName + " where " + QunChatMessageTable.MESSAGE_ID + " = " + sqlValue(messageId) + " order by " + "TIME" + " desc )" + " limit " + from + "," + to;
        Cursor cursor = db.QueryBySQL(sql);
        List<ChatMessageBean> list = new ArrayList<ChatMessageBean>();
        cursor.moveToPosition(cursor.getCount());
        // Starts past the end and walks backwards, as in selectChatMessage, so the page comes back
        // oldest first.
        while (cursor.moveToPrevious()) {
            ChatMessageBean item = new ChatMessageBean();
            item.setAvatar(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.AVATAR)));
            item.setContent(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            item.setFILEID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            item.setGROUPMEMBER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.GROUPMEMBER_ID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("MAP")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("IMAGE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VOICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VIDEO")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            item.setId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("RECEIVER")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("SEND")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("NOTICE")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            item.setName(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            item.setSendState(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SENDSTATE)));
            // Applies the same 300000 ms thinning rule; lasttime moves only when a row keeps its
            // stamp.
            if (cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)) - lasttime > 5 * 60 * 1000) {
                item.setTime(cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)));
                lasttime = cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME));
            } else {
                item.setTime(0);
            }
            item.setVoicetime(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            item.setMessageId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            item.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SERVER_ID)));
            list.add(item);

        }
        cursor.close();
        db.closeDb();
        return list;
    }

    /**
     * Unlike the other page loaders, this walks forward with moveToNext, so the page comes back
     * newest first. Every row keeps its raw TIME with no thinning. It also maps the QINZITEXT and
     * QINZILIST content types. Paging is the same as in selectChatMessage: from is the offset and
     * to is the count.
     */
    public List<ChatMessageBean> selectQinziMessage(String messageId, String TableName, String from, String to) {
        // The QunChatMessageTable helper only runs the SQL. The table read is TableName, and
        // columns are looked up by name, so any table with these columns works.
        QunChatMessageTable db = new QunChatMessageTable(YBTAppliction.getInstance());
        String sql = "select * from" + "(select * from " + TableName + " where " + QinziMessageTable.MESSAGE_ID + " = " + sqlValue(messageId) + " order by " + "TIME" + " desc )" + " limit " + from + "," + to;
        Cursor cursor = db.QueryBySQL(sql);
        List<ChatMessageBean> list = new ArrayList<ChatMessageBean>();
        while (cursor.moveToNext()) {
            ChatMessageBean item = new ChatMessageBean();
            item.setAvatar(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.AVATAR)));
            item.setContent(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            item.setFILEID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("MAP")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("IMAGE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VOICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VIDEO")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZITEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.QINZITEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZILIST")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            item.setId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("RECEIVER")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("SEND")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("NOTICE")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            item.setName(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            item.setSendState(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SENDSTATE)));
            // TIME is copied unchanged, so every bean here carries its own timestamp.
            item.setTime(cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)));
            item.setVoicetime(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            item.setMessageId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            item.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SERVER_ID)));
            // Chat type "3" is set on every bean returned by this method; none of the other
            // loaders set a chat type.
            item.setChatType("3");
            list.add(item);
        }
        cursor.close();
        db.closeDb();
        return list;
    }

    /**
     * Same page loading, oldest-first ordering and five-minute time thinning as selectChatMessage,
     * run through a QuChatMessageTable helper against TableName.
     */
    public List<ChatMessageBean> selectQuWanChatMessage(String messageId, String TableName, String from, String to) {
        QuChatMessageTable db = new QuChatMessageTable(YBTAppliction.getInstance());
        long lasttime = 0;
        String sql = "select * from" + "(select * from " + TableName + " where " + QuChatMessageTable.MESSAGE_ID + " = " + sqlValue(messageId) + " order by " + "TIME" + " desc )" + " limit " + from + "," + to;
        Cursor cursor = db.QueryBySQL(sql);
        List<ChatMessageBean> list = new ArrayList<ChatMessageBean>();
        cursor.moveToPosition(cursor.getCount());
        while (cursor.moveToPrevious()) {

            ChatMessageBean item = new ChatMessageBean();
            item.setAvatar(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.AVATAR)));
            item.setContent(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENT)));
            item.setFILEID(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.FILEID)));
            if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("TEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("MAP")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("IMAGE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("VOICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VIDEO")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            item.setId(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.ID)));
            if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGETYPE)).equals("RECEIVER")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGETYPE)).equals("SEND")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            } else if (cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGETYPE)).equals("NOTICE")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            item.setName(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.NAME)));
            item.setSendState(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.SENDSTATE)));
            if (cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME)) - lasttime > 5 * 60 * 1000) {
                item.setTime(cursor.getLong(cursor.getColumnIndex(QuChatMessageTable.TIME)));
                lasttime = cursor.getLong(cursor.getColumnIndex(QuChatMessageTable.TIME));
            } else {
                item.setTime(0);
            }
            item.setVoicetime(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.VOICETIME)));
            item.setMessageId(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGE_ID)));
            item.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.SERVER_ID)));
            list.add(item);
        }
        cursor.close();
        db.closeDb();
        return list;
    }

    /**
     * Linear search for the first FileBean whose msgId equals id; those msgIds come from the row
     * ID column in selectImageMessage2. The method returns 0 both for a match at index 0 and for
     * no match, so callers cannot tell the two apart. An empty list also gives 0. id must be
     * non-null because equals is called on it.
     */
    public int getPositionOfImageMessages(String id, List<FileBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getMsgId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns every IMAGE row of the conversation, oldest first, with no paging and no time
     * thinning. Each bean keeps its raw TIME.
     */
    public ArrayList<ChatMessageBean> selectImageMessage(String messageId, String TableName) {
        QunChatMessageTable db = new QunChatMessageTable(YBTAppliction.getInstance());
        // The filter compares CONTENTTYPE with the literal 'IMAGE', the same string the type chain
        // maps to CONTENT_TYPE.IMAGE. Because of that filter, the chain below resolves to IMAGE
        // for every row returned.
        String sql = "select * from " + TableName + " where " + QinziMessageTable.MESSAGE_ID + " = " + sqlValue(messageId) + " and " + "CONTENTTYPE" + " = 'IMAGE'  order by " + "TIME" + " asc  ";
        Cursor cursor = db.QueryBySQL(sql);
        ArrayList<ChatMessageBean> list = new ArrayList<ChatMessageBean>();
        while (cursor.moveToNext()) {
            ChatMessageBean item = new ChatMessageBean();
            item.setAvatar(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.AVATAR)));
            item.setContent(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            item.setFILEID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("MAP")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("IMAGE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VOICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZITEXT")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.QINZITEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZILIST")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")) {
                item.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            item.setId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("RECEIVER")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("SEND")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("NOTICE")) {
                item.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            item.setName(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            item.setSendState(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SENDSTATE)));
            item.setTime(cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)));
            item.setVoicetime(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            item.setMessageId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            item.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SERVER_ID)));
            list.add(item);
        }
        cursor.close();
        db.closeDb();
        return list;
    }

    /**
     * Builds the same oldest-first image set as FileBeans. FILEID becomes fileId, NAME the file
     * name, VOICETIME the file parameter, and CONTENT both the path and the URL. The row ID
     * becomes msgId, which lets getPositionOfImageMessages find a message's index in this list.
     */
    public ArrayList<FileBean> selectImageMessage2(String messageId, String TableName) {
        QunChatMessageTable db = new QunChatMessageTable(
                YBTAppliction.getInstance());
        String sql = "select * from " + TableName + " where " + ChatMessageTable.MESSAGE_ID + " = "
                + sqlValue(messageId) + " and " + "CONTENTTYPE" + " = 'IMAGE'  order by "
                + "TIME" + " asc  ";
        Cursor cursor = db.QueryBySQL(sql);
        ArrayList<FileBean> fileList = new ArrayList<>();
        while (cursor.moveToNext()) {
            FileBean file = new FileBean();
            file.setFileId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            file.setFileName(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            // The creator id is chosen per row. In the table named QunChatMessageTable.T_NAME it
            // is the stored GROUPMEMBER_ID. In any other table, a SEND row is credited to the
            // logged-in user's account_id, and any other row to the MESSAGE_ID it is filed under.
            // The SEND branch needs a logged-in user.
            if (QunChatMessageTable.T_NAME.equals(TableName)) {
                file.setCreateId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.GROUPMEMBER_ID)));
            } else if ("SEND".equals(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.MESSAGETYPE)))) {
                file.setCreateId(UserMethod.getLoginUser().account_id);
            } else {
                file.setCreateId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            }
            file.setFileParam(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            file.setPath(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            file.setFileUrl(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            file.setMsgId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            fileList.add(file);
        }
        cursor.close();
        db.closeDb();
        return fileList;
    }


    //把时间转化为数据库储存时需要的数据
    public static String dBTimeUtil(Date date) {
        // Formats with the pattern yyyy-MM-dd HH:mm:ss: a 24-hour clock in the default time zone
        // and locale. A new SimpleDateFormat is built on each call, so no formatter instance is
        // shared between callers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);

    }

    /**
     * Reports whether TableName holds any row with this SERVER_ID; the insert methods use it to
     * skip duplicates. The MessageMainpageTable helper only executes the SQL, so any table with a
     * SERVER_ID column can be checked.
     */
    public static boolean isExitInChatTable(String SERVER_ID, String TableName) {
        boolean isExit;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
        // SERVER_ID is escaped through sqlValue, but TableName is concatenated as given and must
        // be an existing table name.
        String sql = "select * from " + TableName + " where " + "SERVER_ID" + " = " + sqlValue(SERVER_ID);
        Cursor cursor = db.QueryBySQL(sql);
        // A null cursor counts as not found, and in that case there is nothing to close.
        if (cursor != null) {

            if (cursor.getCount() <= 0) {
                isExit = false;
                cursor.close();
                db.closeDb();
            } else {
                isExit = true;
                cursor.close();
                db.closeDb();
            }
        } else {
            isExit = false;
        }
        return isExit;
    }

    /**
     * 根据消息key返回是否有未读消息
     *
     * @param MESSAGE_ID
     * @param MESSAGE_TYPE
     */
    public static boolean isReadableInMainMessageTable(String MESSAGE_ID,
                                                       String MESSAGE_TYPE) {
        // True when at least one MESSAGE_MAIN_PAGE row for this MESSAGE_ID and MESSAGE_TYPE has
        // MESSAGE_READABLE = 0. False when every such row is marked read, when there is no row, or
        // when the cursor is null.
        boolean isExit;
        MessageMainpageTable db = new MessageMainpageTable(
                YBTAppliction.getInstance());
        String sql = "select * from " + "MESSAGE_MAIN_PAGE" + " where " + "MESSAGE_ID"
                + " = " + sqlValue(MESSAGE_ID) + " and " + "MESSAGE_TYPE" + " = "
                + sqlValue(MESSAGE_TYPE)
                + " and " + "MESSAGE_READABLE" + " = 0";
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                isExit = false;
                cursor.close();
                db.closeDb();
            } else {
                isExit = true;
                cursor.close();
                db.closeDb();
            }
        } else {
            isExit = false;
        }
        return isExit;
    }

    /**
     * 根据消息key返回未读消息的数量
     *
     * @param MESSAGE_ID
     * @param MESSAGE_TYPE
     */
    public static int isExitInMpMessageTableAndRetrunUnreadCount(String MESSAGE_ID,
                                                                 String MESSAGE_TYPE) {
        // -1 means there is no MP_MAIN_PAGE row for the key, or the cursor is null; this keeps it
        // distinct from a stored count of 0. When several rows match, the first row the cursor
        // yields supplies MESSAGE_UNREAD_COUNT.
        int unreadCount = -1;
        MpMainpageTable db = new MpMainpageTable(YBTAppliction
                .getInstance());
        String sql = "select * from " + "MP_MAIN_PAGE" + " where " + "MESSAGE_ID"
                + " = " + sqlValue(MESSAGE_ID) + " and " + "MESSAGE_TYPE" + " = "
                + sqlValue(MESSAGE_TYPE);
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
                db.closeDb();
                unreadCount = -1;
            } else {
                // A new cursor sits before the first row, so moveToFirst must run before getInt
                // can read a value.
                cursor.moveToFirst();
                int index = cursor
                        .getColumnIndex(MpMainpageTable.MESSAGE_UNREAD_COUNT);
                unreadCount = cursor.getInt(index);
                cursor.close();
                db.closeDb();
            }

        }
        return unreadCount;
    }

    /**
     * 根据ID将消息设置为已读
     *
     * @param id
     */
    public static void updateReadableStateToOne(String id) {
        // Sets MESSAGE_READABLE to 1 through the helper's updateBy, keyed on MESSAGE_ID alone, so
        // rows of every MESSAGE_TYPE with that id change. MESSAGE_UNREAD_COUNT is not written
        // here.
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
        db.updateBy("MESSAGE_READABLE", "1", "MESSAGE_ID", id);
    }

    public static boolean isExitInMainMessageTable(String MESSAGE_ID,
                                                   String MESSAGE_TYPE) {
        // Existence check used by updateMessageMain to choose between insert and update. The key
        // is MESSAGE_ID together with MESSAGE_TYPE, so the same id under two types counts as two
        // list rows.
        boolean isExit;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
        String sql = "select * from " + "MESSAGE_MAIN_PAGE" + " where " + "MESSAGE_ID"
                + " = " + sqlValue(MESSAGE_ID) + " and " + "MESSAGE_TYPE" + " = "
                + sqlValue(MESSAGE_TYPE);
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                isExit = false;
                cursor.close();
                db.closeDb();
            } else {
                isExit = true;
                cursor.close();
                db.closeDb();
            }
        } else {
            isExit = false;
        }
        return isExit;
    }

    public static int isExitInMainMessageTableAndRetrunUnreadCount(String MESSAGE_ID,
                                                                   String MESSAGE_TYPE) {
        // Same lookup as isExitInMainMessageTable, but returns the first matching row's
        // MESSAGE_UNREAD_COUNT, or -1 when there is no row or no cursor.
        int unreadCount = -1;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction
                .getInstance());
        String sql = "select * from " + "MESSAGE_MAIN_PAGE" + " where " + "MESSAGE_ID"
                + " = " + sqlValue(MESSAGE_ID) + " and " + "MESSAGE_TYPE" + " = "
                + sqlValue(MESSAGE_TYPE);
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                unreadCount = -1;
                cursor.close();
                db.closeDb();
            } else {
                cursor.moveToFirst();
                int index = cursor
                        .getColumnIndex(MessageMainpageTable.MESSAGE_UNREAD_COUNT);
                unreadCount = cursor.getInt(index);
                cursor.close();
                db.closeDb();
            }

        }
        return unreadCount;
    }

    /**
     * Looks for a group row: this MESSAGE_ID with MESSAGE_QUN_FLAG = 1, whatever its MESSAGE_TYPE.
     * getCount is called on the cursor directly, so QueryBySQL must return a cursor for this
     * query.
     */
    public static boolean isQUnExitInMainMessageTable(String MESSAGE_ID) {
        boolean isExit;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction
                .getInstance());
        String sql = "select * from " + "MESSAGE_MAIN_PAGE" + " where " + "MESSAGE_ID"
                + " = " + sqlValue(MESSAGE_ID) + " and "
                + "MESSAGE_QUN_FLAG" + " = 1";
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor.getCount() <= 0) {
            isExit = false;
            cursor.close();
            db.closeDb();
        } else {
            isExit = true;
            cursor.close();
            db.closeDb();
        }
        return isExit;
    }

    /**
     * Returns the group row's MESSAGE_UNREAD_COUNT. It returns -1 when no row has this MESSAGE_ID
     * with MESSAGE_QUN_FLAG = 1.
     */
    public static int isQUnExitInMainMessageTableAndReturnCount(String MESSAGE_ID) {
        int count = -1;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction
                .getInstance());
        String sql = "select * from " + "MESSAGE_MAIN_PAGE" + " where " + "MESSAGE_ID"
                + " = " + sqlValue(MESSAGE_ID) + " and "
                + "MESSAGE_QUN_FLAG" + " = 1";
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor.getCount() <= 0) {
            cursor.close();
            db.closeDb();
        } else {
            cursor.moveToFirst();
            int index = cursor
                    .getColumnIndex(MessageMainpageTable.MESSAGE_UNREAD_COUNT);
            count = cursor.getInt(index);
            cursor.close();
            db.closeDb();
        }
        return count;
    }

    /**
     * Upserts one conversation-list row keyed by MESSAGE_ID and MESSAGE_TYPE. A new row takes the
     * arguments as given. An existing row takes only the non-empty arguments, so null or "" leaves
     * the stored value unchanged.
     */
    public static void updateMessageMain(String MESSAGE_ID,
                                         String MESSAGE_TYPE, String MESSAGE_NAME, String MESSAGE_CONTENT,
                                         String MESSAGE_READABLE, String MESSAGE_TIME, String MESSAGE_TOP,
                                         String MESSAGE_TOP_TIME, String MESSAGE_IMAGE, String MESSAGE_SHOW,
                                         String MANAGER_ID) {
        int unread_count;
        // The unread count is set, not added to. MESSAGE_READABLE "1" gives 0; anything else,
        // including null, gives 1. Example: three unread messages arriving one after another leave
        // MESSAGE_UNREAD_COUNT at 1, and a later call with readable "1" sets it to 0.
        if ("1".equals(MESSAGE_READABLE)) {
            unread_count = 0;
        } else {
            unread_count = 1;
        }
        // A null MESSAGE_TYPE becomes = NULL in the existence check and never matches, so such a
        // call always takes the insert branch.
        if (!isExitInMainMessageTable(MESSAGE_ID, MESSAGE_TYPE)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("MESSAGE_ID", MESSAGE_ID);
            contentValues.put("MESSAGE_TYPE", MESSAGE_TYPE);
            contentValues.put("MESSAGE_NAME", MESSAGE_NAME);
            contentValues.put("MESSAGE_CONTENT",
                    MESSAGE_CONTENT);
            contentValues.put("MESSAGE_READABLE",
                    MESSAGE_READABLE);
            contentValues.put("MESSAGE_TIME", MESSAGE_TIME);
            contentValues.put("MESSAGE_TOP", MESSAGE_TOP);
            contentValues.put("MESSAGE_TOP_TIME",
                    MESSAGE_TOP_TIME);
            contentValues.put("MESSAGE_IMAGE", MESSAGE_IMAGE);
            // On insert, MESSAGE_SHOW is always the constant "1", whatever value was passed in.
            contentValues.put("MESSAGE_SHOW", "1");
            contentValues.put("MANAGER_ID", MANAGER_ID);
            contentValues.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT,
                    unread_count);
            DbUtils.insert("MESSAGE_MAIN_PAGE", contentValues);
        } else {
            MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
            ContentValues contentValues = new ContentValues();
            // MESSAGE_ID is always put, so the values are never empty even when every optional
            // field below is skipped.
            contentValues.put("MESSAGE_ID", MESSAGE_ID);
            if (!TextUtils.isEmpty(MESSAGE_TYPE)) {
                contentValues.put("MESSAGE_TYPE",
                        MESSAGE_TYPE);
            }
            if (!TextUtils.isEmpty(MESSAGE_NAME)) {
                contentValues.put("MESSAGE_NAME",
                        MESSAGE_NAME);
            }
            if (!TextUtils.isEmpty(MESSAGE_CONTENT)) {
                contentValues.put("MESSAGE_CONTENT",
                        MESSAGE_CONTENT);
            }
            if (!TextUtils.isEmpty(MESSAGE_READABLE)) {
                contentValues.put("MESSAGE_READABLE",
                        MESSAGE_READABLE);
            }
            if (!TextUtils.isEmpty(MESSAGE_TIME)) {
                contentValues.put("MESSAGE_TIME",
                        MESSAGE_TIME);
            }
            // MESSAGE_TOP is not among the updated columns, so an existing row keeps its stored
            // MESSAGE_TOP; only MESSAGE_TOP_TIME can change here.
            if (!TextUtils.isEmpty(MESSAGE_TOP_TIME)) {
                contentValues.put("MESSAGE_TOP_TIME",
                        MESSAGE_TOP_TIME);
            }
            if (!TextUtils.isEmpty(MESSAGE_IMAGE)) {
                contentValues.put("MESSAGE_IMAGE",
                        MESSAGE_IMAGE);
            }
            // Only whether MESSAGE_SHOW is non-empty matters: any non-empty value stores "1", and
            // an empty one leaves the column as it was.
            if (!TextUtils.isEmpty(MESSAGE_SHOW)) {
                contentValues.put("MESSAGE_SHOW", "1");
            }
            if (!TextUtils.isEmpty(MANAGER_ID)) {
                contentValues.put("MANAGER_ID", MANAGER_ID);
            }
            // The count computed above is always written and replaces whatever was stored.
            contentValues.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT,
                    unread_count);

            // The row is matched on MESSAGE_ID and MESSAGE_TYPE, the same key the existence check
            // used.
            db.updateBy(contentValues, "MESSAGE_ID",
                    MESSAGE_ID, "MESSAGE_TYPE", MESSAGE_TYPE);
        }
    }

    /**
     * Group version of updateMessageMain. The row is found by MESSAGE_ID with MESSAGE_QUN_FLAG =
     * 1, whatever its MESSAGE_TYPE, and both branches keep the flag at "1". It never writes
     * MESSAGE_UNREAD_COUNT. On update it skips MESSAGE_TOP and MESSAGE_SHOW, so those keep their
     * stored values.
     */
    public static void updateQunMessageMain(String MESSAGE_ID,
                                            String MESSAGE_TYPE, String MESSAGE_NAME, String MESSAGE_CONTENT,
                                            String MESSAGE_READABLE, String MESSAGE_TIME, String MESSAGE_TOP,
                                            String MESSAGE_TOP_TIME, String MESSAGE_IMAGE, String MESSAGE_SHOW,
                                            String MANAGER_ID) {
        // Existence is checked with the group flag, so a one-to-one row with the same MESSAGE_ID
        // does not stop a group row from being inserted.
        if (!isQUnExitInMainMessageTable(MESSAGE_ID)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("MESSAGE_ID", MESSAGE_ID);
            contentValues.put("MESSAGE_TYPE", MESSAGE_TYPE);
            contentValues.put("MESSAGE_NAME", MESSAGE_NAME);
            contentValues.put("MESSAGE_CONTENT",
                    MESSAGE_CONTENT);
            contentValues.put("MESSAGE_READABLE",
                    MESSAGE_READABLE);
            contentValues.put("MESSAGE_TIME", MESSAGE_TIME);
            contentValues.put("MESSAGE_TOP", MESSAGE_TOP);
            contentValues.put("MESSAGE_TOP_TIME",
                    MESSAGE_TOP_TIME);
            contentValues.put("MESSAGE_IMAGE", MESSAGE_IMAGE);
            // This flag is what isQUnExitInMainMessageTable, updateQunInfo and the group update
            // branches match on.
            contentValues.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
            contentValues.put("MESSAGE_SHOW", "1");
            contentValues.put("MANAGER_ID", MANAGER_ID);
            DbUtils.insert("MESSAGE_MAIN_PAGE",
                    contentValues);
        } else {
            MessageMainpageTable db = new MessageMainpageTable(YBTAppliction
                    .getInstance());
            ContentValues contentValues = new ContentValues();
            contentValues.put("MESSAGE_ID", MESSAGE_ID);
            if (!TextUtils.isEmpty(MESSAGE_TYPE)) {
                contentValues.put("MESSAGE_TYPE",
                        MESSAGE_TYPE);
            }
            if (!TextUtils.isEmpty(MESSAGE_NAME)) {
                contentValues.put("MESSAGE_NAME",
                        MESSAGE_NAME);
            }
            if (!TextUtils.isEmpty(MESSAGE_CONTENT)) {
                contentValues.put("MESSAGE_CONTENT",
                        MESSAGE_CONTENT);
            }
            if (!TextUtils.isEmpty(MESSAGE_READABLE)) {
                contentValues.put("MESSAGE_READABLE",
                        MESSAGE_READABLE);
            }
            if (!TextUtils.isEmpty(MESSAGE_TIME)) {
                contentValues.put("MESSAGE_TIME",
                        MESSAGE_TIME);
            }
            if (!TextUtils.isEmpty(MESSAGE_TOP_TIME)) {
                contentValues.put("MESSAGE_TOP_TIME",
                        MESSAGE_TOP_TIME);
            }
            if (!TextUtils.isEmpty(MESSAGE_IMAGE)) {
                contentValues.put("MESSAGE_IMAGE",
                        MESSAGE_IMAGE);
            }
            if (!TextUtils.isEmpty(MANAGER_ID)) {
                contentValues.put("MANAGER_ID", MANAGER_ID);
            }
            contentValues.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
            // The WHERE clause repeats the group flag, so a non-group row with the same MESSAGE_ID
            // is left untouched.
            db.updateBy(contentValues, "MESSAGE_ID",
                    MESSAGE_ID, MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
        }
    }

    /**
     * Another group-row upsert keyed by MESSAGE_ID with MESSAGE_QUN_FLAG = 1. Unlike
     * updateQunMessageMain, it gives a new row MESSAGE_TYPE "3" when none is passed, and it never
     * writes MANAGER_ID. MESSAGE_UNREAD_COUNT is not touched here either.
     */
    public static void updateMessageMainForUnReadQUN(String MESSAGE_ID,
                                                     String MESSAGE_TYPE, String MESSAGE_NAME, String MESSAGE_CONTENT,
                                                     String MESSAGE_READABLE, String MESSAGE_TIME, String MESSAGE_TOP,
                                                     String MESSAGE_TOP_TIME, String MESSAGE_IMAGE, String MESSAGE_SHOW) {
        if (!isQUnExitInMainMessageTable(MESSAGE_ID)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("MESSAGE_ID", MESSAGE_ID);

            if (!TextUtils.isEmpty(MESSAGE_TYPE)) {
                contentValues.put("MESSAGE_TYPE",
                        MESSAGE_TYPE);
            } else {
                // The "3" default applies only to inserts. On an existing row, an empty type
                // leaves the stored MESSAGE_TYPE as it is.
                contentValues.put("MESSAGE_TYPE", "3");
            }

            contentValues.put("MESSAGE_NAME", MESSAGE_NAME);
            contentValues.put("MESSAGE_CONTENT",
                    MESSAGE_CONTENT);
            contentValues.put("MESSAGE_READABLE",
                    MESSAGE_READABLE);
            contentValues.put("MESSAGE_TIME", MESSAGE_TIME);
            contentValues.put("MESSAGE_TOP", MESSAGE_TOP);
            contentValues.put("MESSAGE_TOP_TIME",
                    MESSAGE_TOP_TIME);
            contentValues.put("MESSAGE_IMAGE", MESSAGE_IMAGE);
            contentValues.put("MESSAGE_QUN_FLAG", "1");
            contentValues.put("MESSAGE_SHOW", "1");
            DbUtils.insert("MESSAGE_MAIN_PAGE", contentValues);
        } else {
            MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
            ContentValues contentValues = new ContentValues();
            contentValues.put("MESSAGE_ID", MESSAGE_ID);
            if (!TextUtils.isEmpty(MESSAGE_TYPE)) {
                contentValues.put("MESSAGE_TYPE",
                        MESSAGE_TYPE);
            }
            if (!TextUtils.isEmpty(MESSAGE_NAME)) {
                contentValues.put("MESSAGE_NAME",
                        MESSAGE_NAME);
            }
            if (!TextUtils.isEmpty(MESSAGE_CONTENT)) {
                contentValues.put("MESSAGE_CONTENT",
                        MESSAGE_CONTENT);
            }
            if (!TextUtils.isEmpty(MESSAGE_READABLE)) {
                contentValues.put("MESSAGE_READABLE",
                        MESSAGE_READABLE);
            }
            if (!TextUtils.isEmpty(MESSAGE_TIME)) {
                contentValues.put("MESSAGE_TIME",
                        MESSAGE_TIME);
            }
            if (!TextUtils.isEmpty(MESSAGE_TOP_TIME)) {
                contentValues.put("MESSAGE_TOP_TIME",
                        MESSAGE_TOP_TIME);
            }
            if (!TextUtils.isEmpty(MESSAGE_IMAGE)) {
                contentValues.put("MESSAGE_IMAGE",
                        MESSAGE_IMAGE);
            }
            contentValues.put("MESSAGE_QUN_FLAG", "1");
            // The update is keyed like updateQunMessageMain, on MESSAGE_ID plus the group flag, so
            // only the group row changes.
            db.updateBy(contentValues, "MESSAGE_ID",
                    MESSAGE_ID, MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
        }
    }

    /**
     * 根据ID删除所有聊天记录
     *
     * @param id
     */
    public static int clearChatMessageRecord(String id, String tableName) {
        // Deletes every row whose MESSAGE_ID equals id from tableName using the helper's deleteBy,
        // and returns what deleteBy returns. The ChatMessageTable helper runs the delete whatever
        // table is named.
        int i = 0;
        ChatMessageTable db = new ChatMessageTable(YBTAppliction.getInstance());
        i = db.deleteBy("MESSAGE_ID", id, tableName);
        return i;
    }

    /**
     * 删除所有聊天记录
     */
    public static void clearAllChatMessageRecord() {
        // Clears only the two tables named by ChatMessageTable.getT_NAME() and
        // QunChatMessageTable.getT_NAME(). MESSAGE_MAIN_PAGE and any other table keep their rows.
        ChatMessageTable db = new ChatMessageTable(YBTAppliction.getInstance());
        db.deleteAll(ChatMessageTable.getT_NAME());
        db.deleteAll(QunChatMessageTable.getT_NAME());
    }

    /**
     * Renames the group's list row, matching MESSAGE_ID with MESSAGE_QUN_FLAG = 1, so a one-to-one
     * row with the same id keeps its name. Returns updateBy's result.
     */
    public static int updateQunInfo(String id, String newName) {
        int i = -1;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
        ContentValues contentValues = new ContentValues();
        contentValues.put("MESSAGE_NAME", newName);
        i = db.updateBy(contentValues,
                "MESSAGE_ID", id,
                MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
        db.closeDb();
        return i;
    }

    /**
     * Deletes every row of MessageMainpageTable.T_NAME with this MESSAGE_ID, whether or not it
     * carries the group flag, and returns deleteBy's result. Chat message rows for the group are
     * not removed here.
     */
    public static int releaseGroup(String id) {
        int i = -1;
        MessageMainpageTable db = new MessageMainpageTable(YBTAppliction.getInstance());
        i = db.deleteBy("MESSAGE_ID", id, MessageMainpageTable.T_NAME);
        db.closeDb();
        return i;
    }

    /**
     * Treats the app as backgrounded when the top activity of the most recent task belongs to
     * another package. An empty task list returns false, so the app is then reported as not
     * backgrounded.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for the most recent task only; topActivity of that entry is the
        // activity on top of it.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the top activity of the most recent task can be loaded with
     * Class.forName and is ChatBaseActivity or a subclass of it. A class that cannot be loaded is
     * logged and gives false, and so does an empty task list.
     */
    public static boolean isActivityKindOfBaseChat(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            try {
                Class<?> bigClass = ChatBaseActivity.class;
                // Loads the top activity's class by name, so its type can be compared with
                // ChatBaseActivity without needing an instance.
                Class<?> smallClass = Class
                        .forName(topActivity.getClassName().toString());
                if (bigClass.isAssignableFrom(smallClass)) {
                    //已经在聊天页面
                    return true;
                }
                return false;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Saves id under a key built from the logged-in account_id, the literal "chating" and type, so
     * each account and chat type gets its own slot. Example: account_id 1001 with type "2" writes
     * the key "1001chating2". A logged-in user is required.
     */
    public static void saveChatingMemberId(String id, String type) {
        SharePrefUtil.saveString(YBTAppliction.getInstance(), UserMethod
                .getLoginUser().account_id + "chating" + type, id);
    }

    /**
     * Reads the slot written by saveChatingMemberId, using the same key scheme. It returns "0"
     * when nothing has been saved for that account and type.
     */
    public static String getChatingMemberId(String type) {
        return SharePrefUtil.getString(YBTAppliction.getInstance(), UserMethod
                .getLoginUser().account_id + "chating" + type, "0");
    }

    /**
     * Builds the logo URL from mpId by string concatenation alone; no request is made and the id
     * is not checked.
     */
    public static String getMpImagempId(String mpId) {
        return "http://pic.app.example/mp/logo/" + mpId + ".png";
    }

    /**
     * Avatar URL for an account. The day query value comes from TimeUtil.getYYYY_MM_DD(), so the
     * URL string changes whenever that value changes, and anything keyed on the full URL then sees
     * a new address.
     */
    public static String getChatAvatarById(String account_id) {
        return "http://avatar.app.example/ajax/avatar/"
                + account_id + ".do?day=" + TimeUtil.getYYYY_MM_DD();
    }

    /**
     * 插入公号菜单
     *
     * @param ACCOUNT_ID
     * @param CONTENT
     */
    public static void insertMpMenu(String ACCOUNT_ID, String CONTENT, String UPDATE_TIME) {
        // A delete followed by an insert keeps a single menu row per ACCOUNT_ID. Calling this
        // again replaces CONTENT and UPDATE_TIME instead of adding a second row.
        Chat_GH_Menu_table db = new Chat_GH_Menu_table(YBTAppliction.getInstance());
        db.deleteBy(Chat_GH_Menu_table.ACCOUNT_ID, ACCOUNT_ID);
        ContentValues values = new ContentValues();
        values.put(Chat_GH_Menu_table.ACCOUNT_ID, ACCOUNT_ID);
        values.put(Chat_GH_Menu_table.CONTENT, CONTENT);
        values.put(Chat_GH_Menu_table.UPDATE_TIME, UPDATE_TIME);
        db.insert(values);
        db.closeDb();
    }

    /**
     * 获取公菜单
     *
     * @param ACCOUNT_ID
     * @return
     */
    public static String getMpMenu(String ACCOUNT_ID) {
        // Returns the CONTENT of the last row the cursor yields for ACCOUNT_ID, which is the only
        // row when insertMpMenu is the writer. Returns null when there is no row or the cursor is
        // null.
        String content = null;
        Chat_GH_Menu_table db = new Chat_GH_Menu_table(YBTAppliction.getInstance());
        Cursor cursor = db.QueryBy(Chat_GH_Menu_table.ACCOUNT_ID, ACCOUNT_ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                content = cursor.getString(cursor.getColumnIndex(Chat_GH_Menu_table.CONTENT));
            }
        }
        return content;
    }

    /**
     * 获取公菜单更新时间
     *
     * @param ACCOUNT_ID
     * @return
     */
    public static String getMpMenuUpdateTime(String ACCOUNT_ID) {
        // Same lookup as getMpMenu, but returns UPDATE_TIME; null when nothing is stored for the
        // account.
        String content = null;
        Chat_GH_Menu_table db = new Chat_GH_Menu_table(YBTAppliction.getInstance());
        Cursor cursor = db.QueryBy(Chat_GH_Menu_table.ACCOUNT_ID, ACCOUNT_ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                content = cursor.getString(cursor.getColumnIndex(Chat_GH_Menu_table.UPDATE_TIME));
            }
            cursor.close();
        }
        return content;
    }

    /**
     * Keeps one LAST_ID per ACCOUNT_ID and TYPE pair. The existing row for the pair is deleted
     * before the new one is inserted, so repeated calls overwrite rather than accumulate.
     */
    public static void insertChatProgress(String LAST_ID, String ACCOUNT_ID,
                                          String TYPE) {
        ChatProgressTable db = new ChatProgressTable(YBTAppliction
                .getInstance());
        db.deleteBy(ChatProgressTable.ACCOUNT_ID, ACCOUNT_ID,
                ChatProgressTable.TYPE, TYPE);
        ContentValues values = new ContentValues();
        values.put(ChatProgressTable.LAST_ID, LAST_ID);
        values.put(ChatProgressTable.ACCOUNT_ID, ACCOUNT_ID);
        values.put(ChatProgressTable.TYPE, TYPE);

        db.insert(values);
        db.closeDb();
    }

    /**
     * Reads the LAST_ID that insertChatProgress wrote for this ACCOUNT_ID and TYPE pair. Null
     * means nothing was stored or the cursor was null; if several rows match, the last one read
     * wins.
     */
    public static String selectChatProgressLAST_ID(String ACCOUNT_ID,
                                                   String TYPE) {
        String content = null;
        ChatProgressTable db = new ChatProgressTable(YBTAppliction
                .getInstance());
        // Both keys are escaped with sqlValue, so a null ACCOUNT_ID or TYPE becomes = NULL and
        // finds no row.
        String sql = "select * from " + ChatProgressTable.T_NAME + " where "
                + "ACCOUNT_ID" + " = " + sqlValue(ACCOUNT_ID)
                + " and " + "TYPE" + " = " + sqlValue(TYPE);
        Cursor cursor = db.QueryBySQL(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                content = cursor.getString(cursor
                        .getColumnIndex(ChatProgressTable.LAST_ID));
            }
            cursor.close();
        }
        return content;
    }

}
