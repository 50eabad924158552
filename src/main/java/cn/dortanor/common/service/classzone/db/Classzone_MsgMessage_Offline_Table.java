/*
 * Describes the SQLite table for offline message records, which has a tempid text column beside
 * msgId. getCreateSql and upgradeTable build the same sixteen-column create statement from the
 * static name fields, and getColumns lists those sixteen names in the same order. upgradeTable
 * first creates the table when it is absent. It then adds topicId and topicName to a table made
 * without them, and only after that calls the base class.
 */
package cn.dortanor.common.service.classzone.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class Classzone_MsgMessage_Offline_Table extends Table {
    /**
     * Table name that getTableName returns and that every statement below embeds; each SQL string
     * is built from these fields at call time.
     */
    public static String T_NAME = "Classzone_MsgMessage_Offline_Table";

    /**
     * 消息id
     */
    public static String  MSGID = "msgId";
    /**
     * 离线消息临时id
     */
    public static String  TEMPID = "tempid";

    public static String  QID = "qid";
    /**
     * 内容
     */
    public static String  CONTENT = "content";
    /**
     * 创建时间
     */
    public static String CREATEDATE = "createdate";
    /**
     * 创建人id
     */
    public static String CREATORID = "creatorId";

    public static String JXLXUSERID = "jxlxUserId";

    /**
     * 用户类型
     */
    public static String JXLXUSERTYPE = "jxlxUserType";

    /**
     * 创建人名字
     */
    public static String PERSONNAME = "personName";
    /**
     * 查看数
     */
    public static String VIEWNUM = "viewNum";

    /**
     * 点赞数
     */
    public static String ZANNUM = "zanNum";
    /**
     * 评论数
     */
    public static String COMMENTNUM = "commentNum";

    /**
     * 消息类型
     */
    public static String MSGTYPE = "msgtype";

    public static String SHARECONTENT = "sharecontent";
    /**
     * 话题id
     */
    public static String TOPICID = "topicId";
    /**
     * 话题名
     */
    public static String TOPICNAME = "topicName";

    public Classzone_MsgMessage_Offline_Table() {
    }

    @Override
    public String getCreateSql() {
        // The declared types set SQLite column affinities: ids and counters are integer, while
        // createdate, msgtype and both topic columns are text, so those values are stored and
        // compared as strings.
        return "create table IF NOT EXISTS " + T_NAME + "(" + MSGID
                + " integer," + TEMPID
                + " text," + QID
                + " integer," + CONTENT
                + " text," + CREATEDATE
                + " text," + CREATORID
                + " integer," + JXLXUSERID
                + " integer," + JXLXUSERTYPE
                + " integer," + PERSONNAME
                + " text," + VIEWNUM
                + " integer," + ZANNUM
                + " integer," + COMMENTNUM
                + " integer," + MSGTYPE
                + " text," + SHARECONTENT
                + " text," + TOPICID
                + " text," + TOPICNAME + " text" + ")";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Same sixteen names in the same order as the create statement, tempid included.
        return new String[]{MSGID, TEMPID, QID, CONTENT, CREATEDATE, CREATORID, JXLXUSERID
                , JXLXUSERTYPE, PERSONNAME, VIEWNUM, ZANNUM, COMMENTNUM, MSGTYPE, SHARECONTENT, TOPICID, TOPICNAME};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes this a no-op when the table is already there, even if it has fewer
        // columns, which is why the column checks follow.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + MSGID
                + " integer," + TEMPID
                + " text," + QID
                + " integer," + CONTENT
                + " text," + CREATEDATE
                + " text," + CREATORID
                + " integer," + JXLXUSERID
                + " integer," + JXLXUSERTYPE
                + " integer," + PERSONNAME
                + " text," + VIEWNUM
                + " integer," + ZANNUM
                + " integer," + COMMENTNUM
                + " integer," + MSGTYPE
                + " text," + SHARECONTENT
                + " text," + TOPICID
                + " text," + TOPICNAME + " text" + ")");

        // A query with a null projection returns every column, and getColumnIndex gives -1 for a
        // name the table lacks. This works on an empty table too, since the column names come from
        // the statement rather than the rows. Example: a table created before topicId existed
        // yields -1, so the ALTER adds the column and old rows read null in it.
        Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
        if (cursor.getColumnIndex(TOPICID) < 0) {
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + TOPICID
                    + " text ");
        }
        cursor.close();

        // A fresh cursor is opened for the second check; the topicName test does not depend on
        // whether topicId was just added.
        cursor = db.query(getTableName(), null, null, null, null, null, null);
        if (cursor.getColumnIndex(TOPICNAME) < 0) {
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + TOPICNAME
                    + " text ");
        }
        cursor.close();

        // Runs only after both topic columns are present, so the base upgrade sees the full column
        // set.
        super.upgradeTable(db);
    }
}
