/*
 * Static helpers that store and read square messages in three SQLite tables. The offline table
 * holds messages waiting to be sent, the file table holds their attached files linked by msgId,
 * and the cache table keeps fetched topic messages as Gson JSON filtered by uri and topicId. Each
 * call builds fresh table objects from the Context, so no state is kept between calls. Offline
 * rows are read back with their files attached, and can be turned into TopicMessage objects shown
 * as the logged-in user's own posts. No table has a key, so repeated inserts add duplicate rows,
 * and a delete by msgId or uri removes all of them together.
 */
package cn.dortanor.ybt.square.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.square.entity.SquareOfflineMsgBean;
import cn.dortanor.ybt.square.entity.TopicMessage;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SquareDbUtil {

    /**
     * 插入广场信息,离线消息
     */
    public static void insertOfflineSquareMsg(Context ctx, SquareOfflineMsgBean msg) {
        // The message row is written first, then its files through insertMsgFile. msg.files must
        // be non-null; an empty list adds no file rows.
        SquareMsgOfflineTable squareMsgOfflineTable = new SquareMsgOfflineTable(ctx);
        ContentValues cv = new ContentValues();
        cv.put(SquareMsgOfflineTable.CONTENT, msg.content);
        cv.put(SquareMsgOfflineTable.MSGID, msg.msgId);
        cv.put(SquareMsgOfflineTable.TOPICNAME, msg.topicName);
        cv.put(SquareMsgOfflineTable.MSGTYPE, msg.msgType);
        cv.put(SquareMsgOfflineTable.QID, msg.qid);
        cv.put(SquareMsgOfflineTable.TOPICID, msg.topicId);
        cv.put(SquareMsgOfflineTable.STATE, msg.state);

        squareMsgOfflineTable.insert(cv);
        insertMsgFile(ctx, msg.files);
    }

    /**
     * 插入文件
     */
    public static void insertMsgFile(Context ctx, List<FileBean> files) {
        SquareMsgFileTable squareMsgFileTable = new SquareMsgFileTable(ctx);
        List<ContentValues> cvs = new ArrayList<ContentValues>();
        // Each file row takes its msgId from the FileBean itself, not from the offline message.
        // Callers must set it to the owning msgId, or selectSquareFile and delOfflineSquareMsg
        // will not find the file. A null list throws NullPointerException here.
        for (FileBean bean : files) {
            ContentValues cv = new ContentValues();
            cv.put(SquareMsgFileTable.FILEID, bean.getFileId());
            cv.put(SquareMsgFileTable.FILEPARAM, bean.getFileParam());
            cv.put(SquareMsgFileTable.FILETYPE, bean.getFileType());
            cv.put(SquareMsgFileTable.MSGID, bean.getMsgId());
            cv.put(SquareMsgFileTable.PATH, bean.getPath());
            cvs.add(cv);
        }
        // All collected rows are passed in a single muliteInsert call.
        squareMsgFileTable.muliteInsert(cvs);
    }

    /**
     * 查询状态的离线消息
     *
     * @param state 为 null 时查询全部
     */
    public static List<SquareOfflineMsgBean> selectOfflineSquareMsg(Context ctx, String state) {
        List<SquareOfflineMsgBean> msgs = new ArrayList<SquareOfflineMsgBean>();
        SquareMsgOfflineTable table = new SquareMsgOfflineTable(ctx);
        Cursor cursor = null;
        // A null state reads every offline row; otherwise only rows whose state column equals the
        // given text are read.
        if (state == null) {
            cursor = table.Query();
        } else {
            cursor = table.QueryBy(SquareMsgOfflineTable.STATE, state);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SquareOfflineMsgBean bean = new SquareOfflineMsgBean();
                // state is stored as text but read with getInt; SQLite turns numeric text such as
                // "1" into 1. Columns are looked up by name, so their order in the table does not
                // matter.
                bean.state = cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.STATE));
                bean.msgType = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGTYPE));
                bean.topicId = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICID));
                bean.topicName = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICNAME));
                bean.qid = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.QID));
                bean.content = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.CONTENT));
                bean.msgId = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGID));
                // Each message costs one extra query for its files, so N offline rows take N+1
                // queries.
                bean.files = selectSquareFile(ctx, bean.msgId);
                msgs.add(bean);
            }
            cursor.close();
        }

        return msgs;
    }

    /**
     * 根据topicId来查询离线消息
     */
    public static List<SquareOfflineMsgBean> selectOfflineSquareMsgByTopicId(Context ctx, String TopicID) {
        List<SquareOfflineMsgBean> msgs = new ArrayList<SquareOfflineMsgBean>();
        SquareMsgOfflineTable table = new SquareMsgOfflineTable(ctx);
        Cursor cursor = null;
        // Same mapping as selectOfflineSquareMsg, but filtered on topicId only, whatever the send
        // state.
        cursor = table.QueryBy(SquareMsgOfflineTable.TOPICID, TopicID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SquareOfflineMsgBean bean = new SquareOfflineMsgBean();
                bean.state = cursor.getInt(cursor.getColumnIndex(SquareMsgOfflineTable.STATE));
                bean.msgType = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGTYPE));
                bean.topicId = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICID));
                bean.topicName = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.TOPICNAME));
                bean.qid = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.QID));
                bean.content = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.CONTENT));
                bean.msgId = cursor.getString(cursor.getColumnIndex(SquareMsgOfflineTable.MSGID));
                bean.files = selectSquareFile(ctx, bean.msgId);
                msgs.add(bean);
            }
            cursor.close();
        }

        return msgs;
    }

    /**
     * 查询文件
     */
    public static List<FileBean> selectSquareFile(Context ctx, String msgId) {
        List<FileBean> beans = new ArrayList<FileBean>();
        SquareMsgFileTable table = new SquareMsgFileTable(ctx);
        Cursor cursor = null;
        // Every file row with a matching msgId is returned, duplicates included. No match gives an
        // empty list, never null.
        cursor = table.QueryBy(SquareMsgFileTable.MSGID, msgId);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FileBean bean = new FileBean();
                bean.setMsgId(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.MSGID)));
                bean.setPath(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.PATH)));
                bean.setFileId(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.FILEID)));
                bean.setFileParam(cursor.getString(cursor.getColumnIndex(SquareMsgFileTable.FILEPARAM)));
                // FILETYPE is declared as a text column but is read back as an int.
                bean.setFileType(cursor.getInt(cursor.getColumnIndex(SquareMsgFileTable.FILETYPE)));
                beans.add(bean);
            }
            cursor.close();
        }
        return beans;
    }

    /**
     * 删除离线消息和文件
     */
    public static void delOfflineSquareMsg(Context ctx, String MSGID) {
        // Both tables are cleared by msgId: first the message row, then every file row linked to
        // it, so no orphan file rows stay behind.
        SquareMsgOfflineTable table = new SquareMsgOfflineTable(ctx);
        table.deleteBy(SquareMsgOfflineTable.MSGID, MSGID, SquareMsgOfflineTable.T_NAME);
        SquareMsgFileTable table1 = new SquareMsgFileTable(ctx);
        table1.deleteBy(SquareMsgFileTable.MSGID, MSGID, SquareMsgFileTable.T_NAME);
    }

    /**
     * 修改离线消息的发送状态
     *
     * @param MSGID 为 null 时修改全部离线消息
     */
    public static void updateOfflineSquareMsgState(Context ctx, String State, String MSGID) {
        SquareMsgOfflineTable table = new SquareMsgOfflineTable(ctx);
        // With a null MSGID, every offline row gets the new state, and State must parse as an int
        // or NumberFormatException is thrown. For a single message, the raw string is written.
        if (MSGID == null) {
            table.update(SquareMsgOfflineTable.STATE, Integer.parseInt(State));
        } else {
            table.updateBy(SquareMsgOfflineTable.STATE, State, SquareMsgOfflineTable.MSGID, MSGID);
        }
    }

    /**
     * 广场缓存消息集合,缓存
     */
    public static void insertSquareMsg(Context ctx, List<TopicMessage> squareMsg, String uri) {
        List<ContentValues> cvs = new ArrayList<ContentValues>();
        SquareMsgTable squareMsgTable = new SquareMsgTable(ctx);
        Gson gson = new Gson();
        // Each TopicMessage is serialized whole to JSON, and only topicId and uri are kept as
        // separate columns for filtering. Rows are appended, so caching the same list twice stores
        // it twice unless delateSquareMsg runs first.
        for (TopicMessage topicMessage : squareMsg) {
            ContentValues cv = new ContentValues();
            cv.put(SquareMsgTable.TOPICID, topicMessage.topicId);
            cv.put(SquareMsgTable.CONTENT, gson.toJson(topicMessage));
            cv.put(SquareMsgTable.URI, uri);
            cvs.add(cv);
        }
        squareMsgTable.muliteInsert(cvs);
    }

    /**
     * 查询缓存
     */
    public static List<TopicMessage> selectSquareMsg(Context ctx, String uri, String topicId) {
        List<TopicMessage> squareMsg = new ArrayList<TopicMessage>();
        SquareMsgTable squareMsgTable = new SquareMsgTable(ctx);
        Gson gson = new Gson();
        Cursor cursor = null;
        // A null topicId returns everything cached under uri; otherwise both uri and topicId must
        // match.
        if (topicId == null) {
            cursor = squareMsgTable.QueryBy(SquareMsgTable.URI, uri);
        } else {
            cursor = squareMsgTable.QueryBy(SquareMsgTable.URI, uri, SquareMsgTable.TOPICID, topicId, null);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TopicMessage bean = new TopicMessage();
                // Each row is rebuilt from its JSON by Gson, so the result holds whatever fields
                // were serialized at insert time.
                bean = gson.fromJson(cursor.getString(cursor.getColumnIndex(SquareMsgTable.CONTENT)), TopicMessage.class);
                squareMsg.add(bean);
            }
            cursor.close();
        }
        return squareMsg;
    }

    /**
     * 根据uri或者uri和话题id来删除消息
     */
    public static void delateSquareMsg(Context ctx, String uri, String topicId) {
        SquareMsgTable squareMsgTable = new SquareMsgTable(ctx);
        // Uses the same filter as selectSquareMsg: a null topicId clears everything cached under
        // the uri.
        if (topicId == null) {
            squareMsgTable.deleteBy(SquareMsgTable.URI, uri);
        } else {
            squareMsgTable.deleteBy(SquareMsgTable.URI, uri, SquareMsgTable.TOPICID, topicId);
        }
    }

    /**
     * 查询离线消息的集合
     */
    public static List<TopicMessage> selectSquareMsgByOfflineMsg(Context ctx) {
        List<TopicMessage> squareMsg = new ArrayList<TopicMessage>();
        // Passing null for state reads all offline messages, whatever their send state.
        List<SquareOfflineMsgBean> offlineMsgBean = selectOfflineSquareMsg(ctx, null);
        for (SquareOfflineMsgBean o : offlineMsgBean) {
            TopicMessage t = new TopicMessage();
            t.content = o.content;
            // msgId doubles as the creation time. It must parse as a long, or Long.parseLong
            // throws NumberFormatException; that number is formatted as yyyy-MM-dd HH:mm:ss.
            t.createdate = TimeUtil.getTimeFormt(Long.parseLong(o.msgId), "yyyy-MM-dd HH:mm:ss");
            // The author fields come from the current login and the saved avatar; the avatar falls
            // back to an empty string.
            t.creatorAvatar = SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), "");
            t.creatorId = UserMethod.getLoginUser().account_id;
            t.creatorName = "我";
            t.msgId = o.msgId;
            t.files = o.files;
            t.msgType = o.msgType;
            // Both counters start at "0", stored as text.
            t.replynum = "0";
            t.zannum = "0";
            t.topicId = o.topicId;
            t.topicName = o.topicName;
            squareMsg.add(t);
        }
        return squareMsg;
    }

    /**
     * 根据话题获得离线消息的集合
     */
    public static List<TopicMessage> selectSquareMsgByOfflineMsgAndTopicId(Context ctx, String Topic) {
        List<TopicMessage> squareMsg = new ArrayList<TopicMessage>();
        // Same conversion as selectSquareMsgByOfflineMsg, limited to the offline messages of one
        // topic.
        List<SquareOfflineMsgBean> offlineMsgBean = selectOfflineSquareMsgByTopicId(ctx, Topic);
        for (SquareOfflineMsgBean o : offlineMsgBean) {
            TopicMessage t = new TopicMessage();
            t.content = o.content;
            t.createdate = TimeUtil.getTimeFormt(Long.parseLong(o.msgId), "yyyy-MM-dd HH:mm:ss");
            t.creatorAvatar = SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), "");
            t.creatorId = UserMethod.getLoginUser().account_id;
            t.creatorName = "我";
            t.msgId = o.msgId;
            t.files = o.files;
            t.msgType = o.msgType;
            t.replynum = "0";
            t.zannum = "0";
            t.topicId = o.topicId;
            t.topicName = o.topicName;
            squareMsg.add(t);
        }
        return squareMsg;
    }
}
