/*
 * Describes the SQLite table for message records: sixteen columns ending in topicId, topicName and
 * week_rank. The create statement is written out twice, in getCreateSql and in upgradeTable, and
 * the two copies must stay identical. getColumns lists the same names in that order. upgradeTable
 * creates the table if needed, adds any of the last three columns that an older table lacks, then
 * calls the base upgrade.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgMessage_Table extends Table{
    public static String T_NAME = "Classzone_MsgMessage_Table";
    /** 消息id*/
    public static String MSGID = "msgId";
    public static String  QID = "qid";
    /** 内容*/
    public static String  CONTENT = "content";
    /** 创建时间*/
    public static String CREATEDATE = "createdate";
    /** 创建人id*/
    public static String CREATORID = "creatorId";
    public static String JXLXUSERID = "jxlxUserId";
    /** 用户类型 */
    public static String JXLXUSERTYPE = "jxlxUserType";
    /** 创建人名字 */
    public static String PERSONNAME = "personName";
    /** 查看数 */
    public static String VIEWNUM = "viewNum";
    /** 点赞数*/
    public static String ZANNUM = "zanNum";
    /** 评论数*/
    public static String COMMENTNUM = "commentNum";
    /** 消息类型 */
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
    /**
     * 周排行类型
     */
    public static String WEEK_RANK = "week_rank";

    /**
     * The Context goes straight to the base class; this class keeps no reference to it.
     */
    public Classzone_MsgMessage_Table(Context context){
        super(context);
    }
    @Override
    public String getCreateSql() {
        // Unlike the offline message table there is no tempid column; msgtype, the topic columns
        // and week_rank are text, while ids and counts are integer.
        return "create table IF NOT EXISTS " + T_NAME + "("+ MSGID + " integer," + QID  + " integer,"
                + CONTENT  + " text," + CREATEDATE + " text," + CREATORID  + " integer,"
                + JXLXUSERID  + " integer," + JXLXUSERTYPE + " integer,"
                + PERSONNAME + " text," + VIEWNUM + " integer," + ZANNUM + " integer,"
                + COMMENTNUM + " integer," + MSGTYPE + " text,"+ SHARECONTENT + " text,"
                + TOPICID + " text,"+ TOPICNAME + " text,"+ WEEK_RANK + " text)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return new String[]{MSGID,QID, CONTENT, CREATEDATE, CREATORID, JXLXUSERID
                ,JXLXUSERTYPE,PERSONNAME,VIEWNUM,ZANNUM , COMMENTNUM, MSGTYPE, SHARECONTENT, TOPICID
                ,TOPICNAME, WEEK_RANK};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // This is a no-op when the table already exists, whatever columns it has; the checks below
        // fill in three columns an older table may lack.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + MSGID + " integer," + QID  + " integer,"
                + CONTENT  + " text," + CREATEDATE + " text," + CREATORID  + " integer,"
                + JXLXUSERID  + " integer," + JXLXUSERTYPE + " integer,"
                + PERSONNAME + " text," + VIEWNUM + " integer," + ZANNUM + " integer,"
                + COMMENTNUM + " integer," + MSGTYPE + " text,"+ SHARECONTENT + " text,"
                + TOPICID + " text,"+ TOPICNAME + " text,"+ WEEK_RANK + " text)");

        // One cursor serves all three checks. Its column list is read before any ALTER runs, which
        // is enough because each test concerns a different column. Example: a table with topicId
        // but without topicName or week_rank gets two ALTER statements, and its old rows read null
        // in both new columns.
        Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
        if(cursor.getColumnIndex(TOPICID) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + TOPICID + " text ");
        }
        if(cursor.getColumnIndex(TOPICNAME) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + TOPICNAME + " text ");
        }
        if(cursor.getColumnIndex(WEEK_RANK) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + WEEK_RANK + " text ");
        }
        // The cursor is released before the base upgrade runs.
        cursor.close();
        super.upgradeTable(db);
    }

}
