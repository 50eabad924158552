/*
 * Stateless helpers over the app's local SQLite chat storage. The insert methods write one chat
 * row into a table the caller names, and they skip the write when a non-empty server id is already
 * stored there. The select methods read one page or all image rows of a conversation into
 * ChatMessageBean or FileBean lists. The static methods keep the MESSAGE_MAIN_PAGE conversation
 * list current by checking for a row first and then inserting or updating it. They also cover
 * small needs: reading the top activity, per-user preference keys, building avatar and logo
 * addresses, and keeping a single menu row and a single progress row per key. Each call opens its
 * own table helper from YBTAppliction.getInstance(). Each string value placed into hand-written
 * SQL passes through sqlValue first.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.module.chat.ChatBaseActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.main.db.MpMainpageTable;
import cn.dortanor.ybt.ui.quxue.db.QuChatMessageTable;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no fields, so every method, static or not, works only from its arguments, the logged-in user
 * and the database helpers it opens for that one call.
 */
public class ChatUtil {
    /**
     * 老师给家长属性的消息表
     */
    public void insertChatMessage(
            Context context,
            String id,
            String name,
            String message_id,
            String avatar,
            long time,
            String fileId,
            String voiceTime,
            String content,
            String contentType,
            String messageType,
            String sendState,
            String serverId,
            String tableName,
            final Context mContext) {

        // The duplicate check runs only for a non-empty serverId. A message whose SERVER_ID
        // already exists in tableName is dropped, so a message delivered twice is stored once. A
        // null or empty serverId skips the lookup and always inserts.
        if(!TextUtils.isEmpty(serverId)&&isExitInChatTable(serverId,tableName)){
            return;
        }


        // The column names are literals and must exist in whatever table tableName names. TIME is
        // stored as a long, and every other value is stored as the string passed in, nulls
        // included.
        ContentValues cv = new ContentValues();
        cv.put("ID", id);
        cv.put("NAME", name);
        cv.put("MESSAGE_ID", message_id);
        cv.put("AVATAR", avatar);
        cv.put("TIME", time);
        cv.put("FILEID", fileId);
        cv.put("VOICETIME", voiceTime);
        cv.put("CONTENT", content);
        cv.put("CONTENTTYPE", contentType);
        cv.put("MESSAGETYPE", messageType);
        cv.put("SENDSTATE", sendState);
        cv.put("SERVER_ID", serverId);

        // The row goes to the caller-chosen table, so one method serves any table that shares
        // these columns.
        DbUtils.insert(tableName, cv);
    }

    /**
     * 群聊消息表
     */
    public void insertGroupChatMessage(
            Context context,
            String id,
            String groupmember_id,
            String name,
            String message_id,
            String avatar,
            long time,
            String fileId,
            String voiceTime,
            String content,
            String contentType,
            String messageType,
            String sendState,
            String serverId,
            String tableName) {

        // Same rule as the one-to-one insert: a non-empty serverId already present in tableName
        // ends the call before anything is written.
        if(!TextUtils.isEmpty(serverId)&&isExitInChatTable(serverId,tableName)){
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("ID", id);
        // GROUPMEMBER_ID is read back by selectQunChatMessage. selectImageMessage2 uses it as the
        // image creator id when tableName is the group table constant.
        cv.put("GROUPMEMBER_ID", groupmember_id);
        cv.put("NAME", name);
        cv.put("MESSAGE_ID", message_id);
        cv.put("AVATAR", avatar);
        cv.put("TIME", time);
        cv.put("FILEID", fileId);
        cv.put("VOICETIME", voiceTime);
        cv.put("CONTENT", content);
        cv.put("CONTENTTYPE", contentType);
        cv.put("MESSAGETYPE", messageType);
        cv.put("SENDSTATE", sendState);
        cv.put("SERVER_ID", serverId);

        DbUtils.insert(tableName, cv);

    }

    /**
     * 家长给老师发送第一条校信通消息
     */
    public void insertFirstParentsMessage(
            Context context,
            String id,
            String name,
            String mp_type,
            String message_id,
            String avatar,
            long time,
            String fileId,
            String voiceTime,
            String content,
            String contentType,
            String messageType,
            String sendState,
            String serverId,
            String tableName,
            final Context mContext) {

        // Same duplicate check as the other inserts. A repeated non-empty serverId in tableName
        // makes this call do nothing.
        if(!TextUtils.isEmpty(serverId)&&isExitInChatTable(serverId,tableName)){
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("ID", id);
        cv.put("NAME", name);
        // MPTYPE is the one column this insert adds over insertChatMessage. None of the select
        // methods here read it back.
        cv.put("MPTYPE", mp_type);
        cv.put("MESSAGE_ID", message_id);
        cv.put("AVATAR", avatar);
        cv.put("TIME", time);
        cv.put("FILEID", fileId);
        cv.put("VOICETIME", voiceTime);
        cv.put("CONTENT", content);
        cv.put("CONTENTTYPE", contentType);
        cv.put("MESSAGETYPE", messageType);
        cv.put("SENDSTATE", sendState);
        cv.put("SERVER_ID", serverId);

        DbUtils.insert(tableName, cv);
    }


    /**
     * 获取用户聊天记录表
     */
    public List<ChatMessageBean> selectChatMessage(String message_id,String tableName,String i,String page_size) {
        // The table helper only runs the SQL. The rows come from tableName, whatever table that
        // names.
        ChatMessageTable table = new ChatMessageTable(YBTAppliction.getInstance());
        // The inner query orders the conversation newest first, and LIMIT i,page_size takes a page
        // counted back from the newest message. For example, i "0" with page_size "20" gives the
        // 20 newest rows, and i "20" gives the 20 before them. Integer.parseInt throws
        // NumberFormatException when either string is not an integer.
        String sql = "select * from(select * from "+tableName+" where "+ChatMessageTable.MESSAGE_ID +" = "+ sqlValue(message_id) +" order by TIME desc ) limit "+Integer.parseInt(i)+","+Integer.parseInt(page_size);
        Cursor cursor = table.QueryBySQL(sql);

        List<ChatMessageBean> chatList = new ArrayList<ChatMessageBean>();

        // Places the cursor after the last row, so the moveToPrevious loop walks from the oldest
        // row of the page to the newest. The list therefore comes out in time order even though
        // SQL returned it newest first.
        cursor.moveToPosition(cursor.getCount());
        // lastTime starts at 0, so the first, oldest row of the page keeps its real time whenever
        // that time is above five minutes in milliseconds.
        long lastTime = 0;

        while(cursor.moveToPrevious()){
            ChatMessageBean bean = new ChatMessageBean();
            bean.setAvatar(cursor.getString(cursor.getColumnIndex(ChatMessageTable.AVATAR)));
            bean.setContent(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENT)));
            bean.setFILEID(cursor.getString(cursor.getColumnIndex(ChatMessageTable.FILEID)));
            // Maps the stored CONTENTTYPE string to the enum. A value not listed leaves the bean's
            // content type unset. The column is expected to be non-null because equals is called
            // on it.
            if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("TEXT")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("MAP")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("IMAGE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("VOICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("VIDEO")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            bean.setId(cursor.getString(cursor.getColumnIndex(ChatMessageTable.ID)));
            // Same mapping for MESSAGETYPE: RECEIVER, SEND or NOTICE. Any other value leaves the
            // type unset.
            if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGETYPE)).equals("RECEIVER")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGETYPE)).equals("SEND")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            }else if(cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGETYPE)).equals("NOTICE")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            bean.setName(cursor.getString(cursor.getColumnIndex(ChatMessageTable.NAME)));
            bean.setSendState(cursor.getString(cursor.getColumnIndex(ChatMessageTable.SENDSTATE)));
            // 间隔超过5分钟才显示时间
            if(cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME)) - lastTime > 5 * 60 * 1000){
                bean.setTime(cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME)));
                lastTime = cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME));
            }else {
                // A time of 0 marks a row whose timestamp is suppressed. Anyone reading getTime
                // from these beans sees 0, not the stored value.
                bean.setTime(0);
            }
            bean.setVoicetime(cursor.getString(cursor.getColumnIndex(ChatMessageTable.VOICETIME)));
            bean.setMessageId(cursor.getString(cursor.getColumnIndex(ChatMessageTable.MESSAGE_ID)));
            bean.setSERVER_ID(cursor.getString(cursor.getColumnIndex(ChatMessageTable.SERVER_ID)));

            chatList.add(bean);
        }
        // The cursor is closed before the helper's database, so both are released once the beans
        // hold copies of the values.
        cursor.close();
        table.closeDb();

        return chatList;
    }


    /**
     * 获取群组聊天记录表
     */
    public List<ChatMessageBean> selectQunChatMessage(String group_id,String tableName,String i,String page_size) {
        // Group history follows the same plan as selectChatMessage: a newest-first page, walked
        // backwards into time order.
        QunChatMessageTable table = new QunChatMessageTable(YBTAppliction.getInstance());
        // Paging works as in selectChatMessage. The offset i and size page_size count back from
        // the newest row, and non-integer strings throw NumberFormatException.
        String sql = "select * from(select * from "+tableName+" where "+ QunChatMessageTable.MESSAGE_ID +" = "+ sqlValue(group_id) +" order by TIME desc ) limit "+Integer.parseInt(i)+","+Integer.parseInt(page_size);
        Cursor cursor = table.QueryBySQL(sql);

        List<ChatMessageBean> chatList = new ArrayList<ChatMessageBean>();

        // Starts after the last row so the reverse loop yields oldest-to-newest order within the
        // page.
        cursor.moveToPosition(cursor.getCount());
        long lastTime = 0;

        while(cursor.moveToPrevious()){
            ChatMessageBean bean = new ChatMessageBean();
            bean.setAvatar(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.AVATAR)));
            bean.setContent(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            bean.setFILEID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            // Group rows also carry the sender's member id, which the one-to-one select does not
            // read.
            bean.setGROUPMEMBER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.GROUPMEMBER_ID)));
            if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TEXT")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("MAP")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("IMAGE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VOICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VIDEO")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            bean.setId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("RECEIVER")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("SEND")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("NOTICE")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            bean.setName(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            bean.setSendState(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SENDSTATE)));
            // The same five-minute rule applies: a row keeps its time only when it is more than
            // 300000 ms after the last time kept on this page.
            if(cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)) - lastTime > 5 * 60 * 1000){
                bean.setTime(cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)));
                lastTime = cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME));
            }else {
                bean.setTime(0);
            }
            bean.setVoicetime(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            bean.setMessageId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            bean.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SERVER_ID)));
            chatList.add(bean);
        }
        cursor.close();
        table.closeDb();

        return chatList;
    }


    /**
     * 获取亲子聊天记录表
     */
    public List<ChatMessageBean> selectQinziMessage(String group_id,String tableName,String i,String page_size) {
        // The SQL is built before the helper is opened. The filter column comes from
        // QinziMessageTable, while the values are read through QunChatMessageTable column names,
        // so both are expected to name the same columns.
        String sql = "select * from(select * from "+tableName+" where "+ QinziMessageTable.MESSAGE_ID +" = "+ sqlValue(group_id) +" order by TIME desc ) limit "+Integer.parseInt(i)+","+Integer.parseInt(page_size);
        QunChatMessageTable table = new QunChatMessageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL(sql);

        List<ChatMessageBean> chatList = new ArrayList<ChatMessageBean>();
        // This loop walks forward, so unlike the other paged selects the list stays newest first,
        // exactly as the inner ORDER BY returns it.
        while(cursor.moveToNext()){
            ChatMessageBean bean = new ChatMessageBean();
            bean.setAvatar(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.AVATAR)));
            bean.setContent(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            bean.setFILEID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TEXT")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("MAP")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("IMAGE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VOICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VIDEO")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZITEXT")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.QINZITEXT);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZILIST")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            bean.setId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("RECEIVER")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("SEND")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("NOTICE")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            bean.setName(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            bean.setSendState(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SENDSTATE)));
            // The full stored time is kept for every row here, with no five-minute suppression.
            bean.setTime(cursor.getLong(cursor.getColumnIndex(QunChatMessageTable.TIME)));
            bean.setVoicetime(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            bean.setMessageId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            bean.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SERVER_ID)));
            // Every bean from this method is tagged with chat type "3". No other select here sets
            // a chat type.
            bean.setChatType("3");
            chatList.add(bean);
        }
        cursor.close();
        table.closeDb();

        return chatList;
    }



    /**
     * 获取趣玩聊天记录表
     */
    public List<ChatMessageBean> selectQuWanChatMessage(String group_id,String tableName,String i,String page_size) {
        // Same newest-first page as the other selects, read backwards into time order, for the
        // table name the caller passes.
        QuChatMessageTable table = new QuChatMessageTable(YBTAppliction.getInstance());
        String sql = "select * from(select * from "+tableName+" where "+ QuChatMessageTable.MESSAGE_ID +" = "+ sqlValue(group_id) +" order by TIME desc ) limit "+Integer.parseInt(i)+","+Integer.parseInt(page_size);
        Cursor cursor = table.QueryBySQL(sql);

        List<ChatMessageBean> chatList = new ArrayList<ChatMessageBean>();

        cursor.moveToPosition(cursor.getCount());
        long lastTime = 0;

        while(cursor.moveToPrevious()){
            ChatMessageBean bean = new ChatMessageBean();
            bean.setAvatar(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.AVATAR)));
            bean.setContent(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENT)));
            bean.setFILEID(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.FILEID)));
            if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("TEXT")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("MAP")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("IMAGE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("VOICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            }else if(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VIDEO")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VIDEO);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.CONTENTTYPE)).equals("TRANSMITFIRSTPARENTS")){
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            bean.setId(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.ID)));
            if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGETYPE)).equals("RECEIVER")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGETYPE)).equals("SEND")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            }else if(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGETYPE)).equals("NOTICE")){
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            bean.setName(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.NAME)));
            bean.setSendState(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.SENDSTATE)));
            // Same five-minute suppression: the row's TIME is shown only when it is more than
            // 300000 ms after the last time kept.
            if(cursor.getLong(cursor.getColumnIndex(ChatMessageTable.TIME)) - lastTime > 5 * 60 * 1000){
                bean.setTime(cursor.getLong(cursor.getColumnIndex(QuChatMessageTable.TIME)));
                lastTime = cursor.getLong(cursor.getColumnIndex(QuChatMessageTable.TIME));
            }else {
                bean.setTime(0);
            }
            bean.setVoicetime(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.VOICETIME)));
            bean.setMessageId(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.MESSAGE_ID)));
            bean.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QuChatMessageTable.SERVER_ID)));
            chatList.add(bean);
        }
        cursor.close();
        table.closeDb();

        return chatList;
    }

    /**
     * 根据msgId得到第几张图在数据库里
     */
    public int getPositionOfImageMessages(String msgId,List<FileBean> list){
        // Linear search that returns the index of the first FileBean whose msgId equals msgId.
        // msgId must be non-null because equals is called on it. The list is expected to come from
        // selectImageMessage2, which fills msgId from each row's ID.
        for(int i = 0 ; i < list.size() ;i++){
            if(msgId.equals(list.get(i).getMsgId())){
                return i;
            }
        }
        // With no match, the result is 0, the same as a match on the first entry. For msgIds [a,
        // b, c], a search for b gives 1, and a search for d gives 0.
        return 0;
    }
    /**
     * 获取聊天记录中的图片消息
     */
    public ArrayList<ChatMessageBean> selectImageMessage(String group_id,String tableName) {
        // Reads every image row of one conversation with no paging, so the result size grows with
        // the history.
        QunChatMessageTable table = new QunChatMessageTable(
                YBTAppliction.getInstance());
        // The filter keeps only rows whose CONTENTTYPE is 'IMAGE', ordered by TIME ascending. The
        // oldest image is therefore index 0.
        Cursor cursor = table
                .QueryBySQL("select * from "
                        + tableName + " where "
                        + QinziMessageTable.MESSAGE_ID + " = "
                        + sqlValue(group_id)
                        + " and CONTENTTYPE = 'IMAGE'  order by TIME asc  ");

        ArrayList<ChatMessageBean> chatList = new ArrayList<ChatMessageBean>();
        while (cursor.moveToNext()) {
            ChatMessageBean bean = new ChatMessageBean();
            bean.setAvatar(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.AVATAR)));
            bean.setContent(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.CONTENT)));
            bean.setFILEID(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.FILEID)));
            // The query already filters to IMAGE, so for every returned row this chain ends at the
            // IMAGE branch.
            if (cursor.getString(
                    cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE))
                    .equals("TEXT")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("MAP")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.MAP);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("IMAGE")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("VOICE")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.VOICE);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZITEXT")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.QINZITEXT);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("QINZILIST")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
            } else if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE)).equals("ALLNOTICE")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.ALLNOTICE);
            } else if (cursor
                    .getString(
                            cursor.getColumnIndex(QunChatMessageTable.CONTENTTYPE))
                    .equals("TRANSMITFIRSTPARENTS")) {
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
            }
            bean.setId(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.ID)));
            if (cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("RECEIVER")) {
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
            } else if (cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("SEND")) {
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
            } else if (cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.MESSAGETYPE)).equals("NOTICE")) {
                bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.NOTICE);
            }
            bean.setName(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.NAME)));
            bean.setSendState(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.SENDSTATE)));
            // Each image keeps its full stored time; no five-minute suppression is applied in this
            // method.
            bean.setTime(cursor.getLong(cursor
                    .getColumnIndex(QunChatMessageTable.TIME)));
            bean.setVoicetime(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.VOICETIME)));
            bean.setMessageId(cursor.getString(cursor
                    .getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
            bean.setSERVER_ID(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.SERVER_ID)));
            chatList.add(bean);
        }
        cursor.close();
        table.closeDb();

        return chatList;
    }

    /**
     * 获取聊天记录中的图片，转为文件列表
     */
    public ArrayList<FileBean> selectImageMessage2(String group_id,String tableName) {
        // Builds a file list, not chat beans, from the same image-only, oldest-first query as
        // selectImageMessage.
        QunChatMessageTable table = new QunChatMessageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from "+ tableName + " where "+ ChatMessageTable.MESSAGE_ID + " = "+ sqlValue(group_id) + " and CONTENTTYPE = 'IMAGE'  order by TIME asc  ");

        ArrayList<FileBean> chatList = new ArrayList<FileBean>();
        while(cursor.moveToNext()){
            FileBean bean = new FileBean();
            bean.setFileId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.FILEID)));
            bean.setFileName( cursor.getString(cursor.getColumnIndex(QunChatMessageTable.NAME)));
            // This is a reference comparison. The group branch runs only when tableName is the
            // same String object as QunChatMessageTable.T_NAME, which is the case when callers
            // pass that constant. An equal string built some other way takes the else branch.
            if( QunChatMessageTable.T_NAME ==  tableName){
                bean.setCreateId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.GROUPMEMBER_ID)));
            }else {
                // For non-group tables, images marked SEND are credited to the logged-in user's
                // account_id. All other images are credited to the row's MESSAGE_ID.
                if("SEND".equals(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGETYPE)))){
                    bean.setCreateId(UserMethod.getLoginUser().account_id);
                }else {
                    bean.setCreateId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.MESSAGE_ID)));
                }
            }
            // VOICETIME is carried as the file parameter, and CONTENT fills both the local path
            // and the file URL.
            bean.setFileParam(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.VOICETIME)));
            bean.setPath(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            bean.setFileUrl(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.CONTENT)));
            // The row ID becomes msgId, which is the key getPositionOfImageMessages searches on.
            bean.setMsgId(cursor.getString(cursor.getColumnIndex(QunChatMessageTable.ID)));
            chatList.add(bean);
        }
        cursor.close();
        table.closeDb();

        return chatList;
    }


    /**
     * 格式化时间，结果未返回（始终为null）
     * */
    public static String dBTimeUtil(Date date) {

        SimpleDateFormat nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        nowTime.format(date);
        return null;
    }


    /**
     * Runs a lookup against t_name through a MessageMainpageTable helper. It returns true when at
     * least one row carries this SERVER_ID. A null server_id becomes SQL NULL, which never matches
     * with =, so the result is false.
     */
    public static boolean isExitInChatTable(String server_id,String t_name){

        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from "+ t_name + " where SERVER_ID = "+sqlValue(server_id) );
        // A null cursor counts as absent, so the calling insert goes ahead.
        if(cursor == null){
            return false;
        }else if(cursor.getCount()>0){
            cursor.close();
            table.closeDb();
            return true;
        }else {
            cursor.close();
            table.closeDb();
            return false;
        }
    }


    /**
     * Returns true only when a row for this id and type still has MESSAGE_READABLE = 0.
     * updateMessageMain gives a readable value of "1" an unread count of 0, and
     * updateReadableStateToOne sets the column to 1.
     */
    public static boolean isReadableInMainMessageTable(String message_id,String messageType){
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from MESSAGE_MAIN_PAGE where MESSAGE_ID = "+sqlValue(message_id) + " and MESSAGE_TYPE = "+ sqlValue(messageType) +" and MESSAGE_READABLE = 0");
        if(cursor == null){
            return false;
        }else if(cursor.getCount()>0){
            cursor.close();
            table.closeDb();
            return true;
        }else {
            cursor.close();
            table.closeDb();
            return false;
        }
    }

    /**
     * Looks in MP_MAIN_PAGE and returns the first matching row's MESSAGE_UNREAD_COUNT. It returns
     * -1 when the cursor is null or nothing matches, so -1 means no row, while 0 means a row with
     * nothing unread.
     */
    public static int isExitInMpMessageTableAndRetrunUnreadCount(String message_id,String messageType){
        MpMainpageTable table = new MpMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from MP_MAIN_PAGE where MESSAGE_ID = "+sqlValue(message_id) + " and MESSAGE_TYPE = "+ sqlValue(messageType));
        if(cursor == null){
            return -1;
        }else if(cursor.getCount()>0){
            // The cursor must be moved onto the first row before reading. If several rows match,
            // only that first row's count is returned.
            cursor.moveToFirst();
            int count = cursor.getInt(cursor.getColumnIndex(MpMainpageTable.MESSAGE_UNREAD_COUNT));
            cursor.close();
            table.closeDb();
            return count;
        }else {
            cursor.close();
            table.closeDb();
            return -1;
        }
    }

    /**
     * 将未读状态变为已读
     */
    public static void updateReadableStateToOne(String message_id){
        // Only MESSAGE_ID is passed as the filter, unlike the lookups that also match
        // MESSAGE_TYPE.
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        table.updateBy("MESSAGE_READABLE", "1", "MESSAGE_ID", message_id);
    }



    /**
     * 判断短消息消息主页是否存在
     */
    public static boolean isExitInMainMessageTable(String message_id,String messageType){
        // updateMessageMain calls this to decide between insert and update. Both id and type must
        // match, so the same id under another type counts as absent.
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from MESSAGE_MAIN_PAGE where MESSAGE_ID = "+sqlValue(message_id) + " and MESSAGE_TYPE = "+ sqlValue(messageType));
        if(cursor == null){
            return false;
        }else if(cursor.getCount()>0){
            cursor.close();
            table.closeDb();
            return true;
        }else {
            cursor.close();
            table.closeDb();
            return false;
        }
    }

    /**
     * Same lookup as isExitInMainMessageTable, but it returns the first match's
     * MESSAGE_UNREAD_COUNT, or -1 for no row or a null cursor.
     */
    public static int isExitInMainMessageTableAndRetrunUnreadCount(String message_id,String messageType){
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from MESSAGE_MAIN_PAGE where MESSAGE_ID = "+sqlValue(message_id) + " and MESSAGE_TYPE = "+ sqlValue(messageType));
        if(cursor == null){
            return -1;
        }else if(cursor.getCount()>0){
            cursor.moveToFirst();
            int count = cursor.getInt(cursor.getColumnIndex(MessageMainpageTable.MESSAGE_UNREAD_COUNT));
            cursor.close();
            table.closeDb();
            return count;
        }else {
            cursor.close();
            table.closeDb();
            return -1;
        }
    }

    /**
     * 判断短消息群消息主页是否存在
     */
    public static boolean isQUnExitInMainMessageTable(String message_id){
        // Group rows are found by MESSAGE_ID plus MESSAGE_QUN_FLAG = 1, ignoring MESSAGE_TYPE.
        // This matches how the group update methods below write and filter them.
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from MESSAGE_MAIN_PAGE where MESSAGE_ID = "+ sqlValue(message_id) + " and MESSAGE_QUN_FLAG = 1");
        if(cursor.getCount()>0){
            cursor.close();
            table.closeDb();
            return true;
        }else {
            cursor.close();
            table.closeDb();
            return false;
        }
    }


    /**
     * 判断短消息群消息主页是否存在，存在时返回未读数
     */
    public static int isQUnExitInMainMessageTableAndReturnCount(String message_id){
        // Returns the first flagged row's unread count, or -1 when no group row exists for this
        // id.
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        Cursor cursor = table.QueryBySQL("select * from MESSAGE_MAIN_PAGE where MESSAGE_ID = "+ sqlValue(message_id) + " and MESSAGE_QUN_FLAG = 1");
        if(cursor.getCount()>0){
            cursor.moveToFirst();
            int count = cursor.getInt(cursor.getColumnIndex(MessageMainpageTable.MESSAGE_UNREAD_COUNT));
            cursor.close();
            table.closeDb();
            return count;
        }else {
            cursor.close();
            table.closeDb();
            return -1;
        }
    }



    /**
     * 接收消息时更新消息主页
     */
    public static void updateMessageMain(String message_id , String messageType , String message_name , String content , String readable , String time , String ifTop , String topTime , String image , String show , String managerId){
        // The unread count is assigned, not added to. readable "1" gives 0, and any other value,
        // null included, gives 1. So an existing row with 5 unread is rewritten to 1 when another
        // unread message arrives.
        int count = 1;
        if("1".equals(readable)){
            count = 0;
        }
        // Checking before writing keeps one MESSAGE_MAIN_PAGE row per id and type pair. Without
        // the check, every received message would add another row.
        if(!isExitInMainMessageTable(message_id, messageType)){
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", message_id);
            cv.put("MESSAGE_TYPE", messageType);
            cv.put("MESSAGE_NAME", message_name);
            cv.put("MESSAGE_CONTENT", content);
            cv.put("MESSAGE_READABLE", readable);
            cv.put("MESSAGE_TIME", time);
            cv.put("MESSAGE_TOP", ifTop);
            cv.put("MESSAGE_TOP_TIME", topTime);
            cv.put("MESSAGE_IMAGE", image);
            // New rows are always stored with MESSAGE_SHOW "1", whatever value show holds.
            cv.put("MESSAGE_SHOW", "1");
            cv.put("MANAGER_ID", managerId);
            cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, count);
            DbUtils.insert("MESSAGE_MAIN_PAGE", cv);
        }else {
            MessageMainpageTable table = new MessageMainpageTable(
                    YBTAppliction.getInstance());
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", message_id);
            // On update, only non-empty arguments overwrite stored columns, so null or "" keeps
            // the current value. ifTop is not written in this branch, so MESSAGE_TOP keeps its
            // stored value.
            if(!TextUtils.isEmpty(messageType)){
                cv.put("MESSAGE_TYPE", messageType);
            }
            if(!TextUtils.isEmpty(message_name)){
                cv.put("MESSAGE_NAME", message_name);
            }
            if(!TextUtils.isEmpty(content)){
                cv.put("MESSAGE_CONTENT", content);
            }
            if(!TextUtils.isEmpty(readable)){
                cv.put("MESSAGE_READABLE", readable);
            }
            if(!TextUtils.isEmpty(time)){
                cv.put("MESSAGE_TIME", time);
            }
            if(!TextUtils.isEmpty(topTime)){
                cv.put("MESSAGE_TOP_TIME", topTime);
            }
            if(!TextUtils.isEmpty(image)){
                cv.put("MESSAGE_IMAGE", image);
            }
            if(!TextUtils.isEmpty(show)){
                // Any non-empty show value writes "1". The text of show itself is never stored.
                cv.put("MESSAGE_SHOW", "1");
            }
            if(!TextUtils.isEmpty(managerId)){
                cv.put("MANAGER_ID", managerId);
            }
            // The unread count from above is written on every update, even when all other
            // arguments are empty.
            cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, count);
            // The update targets rows matching both MESSAGE_ID and MESSAGE_TYPE, the same pair the
            // existence check used.
            table.updateBy(cv, "MESSAGE_ID", message_id, "MESSAGE_TYPE", messageType);
        }

    }


    /**
     * 接收群消息时更新消息主页
     */
    public static void updateQunMessageMain(String message_id , String messageType , String message_name , String content , String readable , String time , String ifTop , String topTime , String image , String show , String managerId){

        // Group rows are looked up by id and flag alone. This method writes no unread count in
        // either branch and never reads show.
        if(!isQUnExitInMainMessageTable(message_id)){
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", message_id);
            cv.put("MESSAGE_TYPE", messageType);
            cv.put("MESSAGE_NAME", message_name);
            cv.put("MESSAGE_CONTENT", content);
            cv.put("MESSAGE_READABLE", readable);
            cv.put("MESSAGE_TIME", time);
            cv.put("MESSAGE_TOP", ifTop);
            cv.put("MESSAGE_TOP_TIME", topTime);
            cv.put("MESSAGE_IMAGE", image);
            // Setting the flag to "1" is what lets isQUnExitInMainMessageTable and the group
            // updates find this row later.
            cv.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
            cv.put("MESSAGE_SHOW", "1");
            cv.put("MANAGER_ID", managerId);
            DbUtils.insert("MESSAGE_MAIN_PAGE", cv);
        }else {
            MessageMainpageTable table = new MessageMainpageTable(
                    YBTAppliction.getInstance());
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", message_id);
            if(!TextUtils.isEmpty(messageType)){
                cv.put("MESSAGE_TYPE", messageType);
            }
            if(!TextUtils.isEmpty(message_name)){
                cv.put("MESSAGE_NAME", message_name);
            }
            if(!TextUtils.isEmpty(content)){
                cv.put("MESSAGE_CONTENT", content);
            }
            if(!TextUtils.isEmpty(readable)){
                cv.put("MESSAGE_READABLE", readable);
            }
            if(!TextUtils.isEmpty(time)){
                cv.put("MESSAGE_TIME", time);
            }
            if(!TextUtils.isEmpty(topTime)){
                cv.put("MESSAGE_TOP_TIME", topTime);
            }
            if(!TextUtils.isEmpty(image)){
                cv.put("MESSAGE_IMAGE", image);
            }
            if(!TextUtils.isEmpty(managerId)){
                cv.put("MANAGER_ID", managerId);
            }
            cv.put(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
            // Filtering on the flag as well as the id leaves a non-group row with the same
            // MESSAGE_ID untouched.
            table.updateBy(cv, "MESSAGE_ID", message_id, MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
        }

    }


    /**
     * 推送消息时更新消息主页
     */
    public static void updateMessageMainForUnReadQUN(String message_id , String messageType , String message_name , String content , String readable , String time , String ifTop , String topTime , String image , String show){

        // Variant for pushed group messages. It writes no MANAGER_ID and never reads show.
        if(!isQUnExitInMainMessageTable(message_id)){
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", message_id);
            if(!TextUtils.isEmpty(messageType)){
                cv.put("MESSAGE_TYPE", messageType);
            }else {
                // An empty or null messageType falls back to "3" on insert. On update, an empty
                // type leaves the stored one in place.
                cv.put("MESSAGE_TYPE", "3");
            }
            cv.put("MESSAGE_NAME", message_name);
            cv.put("MESSAGE_CONTENT", content);
            cv.put("MESSAGE_READABLE", readable);
            cv.put("MESSAGE_TIME", time);
            cv.put("MESSAGE_TOP", ifTop);
            cv.put("MESSAGE_TOP_TIME", topTime);
            cv.put("MESSAGE_IMAGE", image);
            cv.put("MESSAGE_QUN_FLAG", "1");
            cv.put("MESSAGE_SHOW", "1");
            DbUtils.insert("MESSAGE_MAIN_PAGE", cv);
        }else {
            MessageMainpageTable table = new MessageMainpageTable(
                    YBTAppliction.getInstance());
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", message_id);
            if(!TextUtils.isEmpty(messageType)){
                cv.put("MESSAGE_TYPE", messageType);
            }
            if(!TextUtils.isEmpty(message_name)){
                cv.put("MESSAGE_NAME", message_name);
            }
            if(!TextUtils.isEmpty(content)){
                cv.put("MESSAGE_CONTENT", content);
            }
            if(!TextUtils.isEmpty(readable)){
                cv.put("MESSAGE_READABLE", readable);
            }
            if(!TextUtils.isEmpty(time)){
                cv.put("MESSAGE_TIME", time);
            }
            if(!TextUtils.isEmpty(topTime)){
                cv.put("MESSAGE_TOP_TIME", topTime);
            }
            if(!TextUtils.isEmpty(image)){
                cv.put("MESSAGE_IMAGE", image);
            }
            // The flag is rewritten on each update, so the row stays findable by the flag-based
            // lookups.
            cv.put("MESSAGE_QUN_FLAG", "1");
            table.updateBy(cv, "MESSAGE_ID", message_id,MessageMainpageTable.MESSAGE_QUN_FLAG,"1");
        }

    }



    /**
     * 清除聊天表某人的所有聊天记录
     */
    public static int clearChatMessageRecord(String message_id,String tableName){
        // Deletes the rows with this MESSAGE_ID from the caller-named table and returns whatever
        // deleteBy reports. The initial 0 is always overwritten.
        int index = 0;

        ChatMessageTable table = new ChatMessageTable(YBTAppliction.getInstance());

        index = table.deleteBy("MESSAGE_ID", message_id, tableName);

        return index;
    }
    /**
     * 清除聊天表的聊天记录
     */
    public static void clearAllChatMessageRecord(){

        // Only the two table names returned by these getters are emptied. History stored in other
        // tables is left as it is.
        ChatMessageTable table = new ChatMessageTable(YBTAppliction.getInstance());
        table.deleteAll(ChatMessageTable.getT_NAME());
        table.deleteAll(QunChatMessageTable.getT_NAME());
    }



    /**
     * 更改群名称
     */
    public static int updateQunInfo(String message_id,String message_name){

        // Only MESSAGE_NAME changes, and only on the row with this id whose group flag is 1. The
        // return value is updateBy's result.
        int index = 0;

        MessageMainpageTable table = new MessageMainpageTable(
                YBTAppliction.getInstance());
        ContentValues cv = new ContentValues();
        cv.put("MESSAGE_NAME", message_name);
        index = table.updateBy(cv, "MESSAGE_ID", message_id, MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
        table.closeDb();
        return index;
    }


    /**
     * 解散群
     */
    public static int releaseGroup(String message_id){

        int index = 0;

        // Deletes from MESSAGE_MAIN_PAGE by MESSAGE_ID alone, with no flag filter, so every row
        // with that id is removed. Chat history tables are not touched.
        MessageMainpageTable table = new MessageMainpageTable(YBTAppliction.getInstance());
        index = table.deleteBy("MESSAGE_ID", message_id, MessageMainpageTable.T_NAME);
        table.closeDb();
        return index;
    }


    public static boolean isApplicationBroughtToBackground(final Context context) {
        // Inspects only the single top task. It returns true when that task's top activity belongs
        // to another package, and false when the list is empty or the top activity is this app's.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // topActivity is expected to be non-null here, because its package name is read
            // directly.
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActivityKindOfBaseChat(final Context context){
        // Looks at the same single top task as isApplicationBroughtToBackground, then checks the
        // class of its top activity.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        Class<?> cls = null;
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            try {
                // The class name is resolved in this app's class loader. A name that cannot be
                // loaded, such as another app's activity, throws ClassNotFoundException, which is
                // printed, and the method then returns false.
                cls = Class.forName(topActivity.getClassName().toString());

                // 判断栈顶Activity是否为ChatBaseActivity或其子类
                if (ChatBaseActivity.class.isAssignableFrom(cls)) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void saveChatingMemberId(String chatingMemberId,String key){
        // The key combines the logged-in account id, "chating" and key. Account "42" with key
        // "qun" gives "42chatingqun", so each user keeps separate values on a shared device.
        SharePrefUtil.saveString(YBTAppliction.getInstance(),UserMethod.getLoginUser().account_id + "chating" + key , chatingMemberId);
    }

    public static String getChatingMemberId(String key){
        // Reads the same per-user key that saveChatingMemberId writes. It returns "0" when nothing
        // has been saved.
        return SharePrefUtil.getString(YBTAppliction.getInstance(),UserMethod.getLoginUser().account_id + "chating" + key,"0");
    }

    public static String getMpImagempId(String mp_id){
        // Builds the logo address purely from mp_id placed before a fixed .png suffix. Nothing is
        // checked or looked up.
        return "http://pic.school-chat.example/mp/logo/"+mp_id+".png";
    }

    public static String getChatAvatarById(String id){
        // A null or empty id becomes "0". The day parameter from TimeUtil.getYYYY_MM_DD changes
        // the address from one day to the next.
        return "http://avatar.school-chat.example/ajax/avatar/"+(TextUtils.isEmpty(id) ? "0" : id)+".do?day="+ TimeUtil.getYYYY_MM_DD();
    }

    public static void insertMpMenu(String account_id,String content,String update_time){
        Chat_GH_Menu_table chatGHMenuTable = new Chat_GH_Menu_table(YBTAppliction.getInstance());
        // Deleting before inserting leaves a single menu row per account_id, so each call replaces
        // the stored menu.
        chatGHMenuTable.deleteBy(Chat_GH_Menu_table.ACCOUNT_ID, account_id);
        ContentValues cv = new ContentValues();
        cv.put(Chat_GH_Menu_table.ACCOUNT_ID, account_id);
        cv.put(Chat_GH_Menu_table.CONTENT, content);
        cv.put(Chat_GH_Menu_table.UPDATE_TIME, update_time);
        chatGHMenuTable.insert(cv);
        chatGHMenuTable.closeDb();
    }

    public static String getMpMenu(String account_id){
        String menu = null;
        Chat_GH_Menu_table ghMenuTable = new Chat_GH_Menu_table(YBTAppliction.getInstance());
        // Queries through the helper's QueryBy, not hand-built SQL. It returns null when the
        // cursor is null or no row matches.
        Cursor cursor = ghMenuTable.QueryBy(Chat_GH_Menu_table.ACCOUNT_ID,account_id);
        if(cursor == null){
            return null;
        }
        // If more than one row matches, the loop keeps the last row's CONTENT.
        while(cursor.moveToNext()){
            menu = cursor.getString(cursor.getColumnIndex(Chat_GH_Menu_table.CONTENT));
        }
        return menu;
    }

    public static String getMpMenuUpdateTime(String account_id){
        String update_time = null;
        Chat_GH_Menu_table ghMenuTable = new Chat_GH_Menu_table(YBTAppliction.getInstance());
        // Same lookup as getMpMenu, but it returns UPDATE_TIME. The last matching row wins, and
        // null means no row.
        Cursor cursor = ghMenuTable.QueryBy(Chat_GH_Menu_table.ACCOUNT_ID, account_id);
        if(cursor == null){
            return null;
        }
        while(cursor.moveToNext()){
            update_time = cursor.getString(cursor.getColumnIndex(Chat_GH_Menu_table.UPDATE_TIME));
        }
        cursor.close();
        return update_time;
    }


    public static void insertChatProgress(String last_id,String account_id,String type){
        ChatProgressTable chatProgressTable = new ChatProgressTable(YBTAppliction.getInstance());
        // Removing any row with this account_id and type before inserting leaves one LAST_ID per
        // pair.
        chatProgressTable.deleteBy(ChatProgressTable.ACCOUNT_ID, account_id,ChatProgressTable.TYPE,type);
        ContentValues cv = new ContentValues();
        cv.put(ChatProgressTable.LAST_ID, last_id);
        cv.put(ChatProgressTable.ACCOUNT_ID, account_id);
        cv.put(ChatProgressTable.TYPE, type);
        chatProgressTable.insert(cv);
        chatProgressTable.closeDb();
    }

    public static String selectChatProgressLAST_ID(String account_id,String type){
        String last_id = null;
        ChatProgressTable table = new ChatProgressTable(YBTAppliction.getInstance());
        // Looks up the progress row for this account and type. It returns null when the cursor is
        // null or no row matches, and the last row's LAST_ID if several do.
        Cursor cursor = table.QueryBySQL("select * from "+ChatProgressTable.T_NAME +" where ACCOUNT_ID = "+sqlValue(account_id)+" and TYPE = "+sqlValue(type));
        if(cursor == null){
            return null;
        }
        while(cursor.moveToNext()){
            last_id = cursor.getString(cursor.getColumnIndex(ChatProgressTable.LAST_ID));
        }
        cursor.close();
        return last_id;
    }

    private static String sqlValue(String value){
        // Turns a Java string into a SQL literal. null becomes the keyword NULL, and anything else
        // is wrapped in single quotes with inner quotes doubled, so it's becomes 'it''s'. Because
        // = NULL never matches in SQL, lookups with a null argument find no rows.
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }


}
