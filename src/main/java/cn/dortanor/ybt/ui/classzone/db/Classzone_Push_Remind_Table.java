/*
 * Describes the SQLite table for push records: an autoincrement _id followed by fourteen data
 * columns. getCreateSql and upgradeTable hold the same create statement, while getColumns lists
 * only the fourteen data columns. upgradeTable creates the table if it is missing, adds any of
 * nine later columns that an existing table lacks, and then calls the base upgrade.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Push_Remind_Table extends Table {
    public static String T_NAME = "Classzone_Push_Remind_Table";
    /** 账号id */
    public static String  YBTACCOUNTID = "ybtAccountId";
    public static String  Q_ID = "q_id";
    /** 消息类型 */
    public static String  MSGTYPE = "msgType";
    /** 消息id*/
    public static String  MSGID = "msgId";
    /**回复id*/
    public static String  REPLYID = "replyId";
    /**相册id */
    public static String  ALBUM_ID = "album_id";
    /** 单位id*/
    public static String  UNIT_ID = "unit_id";
    /**创建时间 */
    public static String  CREATE_DATE = "create_date";
    /**发布人账号id */
    public static String  PUSH_ACCOUNT_ID = "push_account_id";
    public static String  IS_REMIND = "isRemind";
    /**推送类型 */
    public static String  PUSH_TYPE = "pushType";
    /**推送内容 */
    public static String  PUSH_CONTENT = "pushContent";
    /**点赞id */
    public static String  ZANID = "zanId";
    /**状态*/
    public static String  STATE = "state";

    public Classzone_Push_Remind_Table(Context context){
        super(context);
    }
    @Override
    public String getCreateSql() {
        // _id is an integer primary key with autoincrement, so SQLite assigns it on insert when no
        // value is given and never hands out a deleted row's id again. create_date and pushContent
        // are declared varchar, which SQLite treats with text affinity.
        return "create table IF NOT EXISTS " + T_NAME + "(_id integer primary key autoincrement, " + YBTACCOUNTID + " text,"
                + Q_ID + " integer,"+ MSGTYPE + " text,"+ MSGID + " integer,"
                + REPLYID + " integer,"+ ALBUM_ID + " integer,"+ UNIT_ID + " integer,"
                + CREATE_DATE + " varchar,"+ PUSH_ACCOUNT_ID + " integer,"+ IS_REMIND + " integer,"
                + PUSH_TYPE + " integer,"+ PUSH_CONTENT + " varchar,"+ ZANID + " integer,"
                + STATE + " integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // The fourteen names follow the create statement's order after _id; _id itself is left out
        // of this list.
        return new String[]{YBTACCOUNTID, Q_ID, MSGTYPE, MSGID,REPLYID,ALBUM_ID,UNIT_ID,CREATE_DATE
                ,PUSH_ACCOUNT_ID,IS_REMIND,PUSH_TYPE,PUSH_CONTENT, ZANID, STATE};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched, so any columns it lacks are added
        // below.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(_id integer primary key autoincrement, " + YBTACCOUNTID + " text,"
                + Q_ID + " integer,"+ MSGTYPE + " text,"+ MSGID + " integer,"
                + REPLYID + " integer,"+ ALBUM_ID + " integer,"+ UNIT_ID + " integer,"
                + CREATE_DATE + " varchar,"+ PUSH_ACCOUNT_ID + " integer,"+ IS_REMIND + " integer,"
                + PUSH_TYPE + " integer,"+ PUSH_CONTENT + " varchar,"+ ZANID + " integer,"
                + STATE + " integer)");

        // The nine columns from album_id to state are checked one by one against this single
        // cursor's column list. ybtAccountId, q_id, msgType, msgId, replyId and _id are never
        // checked, so an existing table must already have them. Example: a table that has
        // everything up to replyId gets all nine ALTER statements, and its old rows read null in
        // each new column.
        Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
        if(cursor.getColumnIndex(ALBUM_ID) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + ALBUM_ID + " integer");
        }
        if(cursor.getColumnIndex(UNIT_ID) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + UNIT_ID + " integer");
        }
        if(cursor.getColumnIndex(CREATE_DATE) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + CREATE_DATE + " varchar");
        }
        if(cursor.getColumnIndex(PUSH_ACCOUNT_ID) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + PUSH_ACCOUNT_ID + " integer");
        }
        if(cursor.getColumnIndex(IS_REMIND) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + IS_REMIND + " integer");
        }
        if(cursor.getColumnIndex(PUSH_TYPE) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + PUSH_TYPE + " integer");
        }
        if(cursor.getColumnIndex(PUSH_CONTENT) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + PUSH_CONTENT + " varchar");
        }
        if(cursor.getColumnIndex(ZANID) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + ZANID + " integer");
        }
        if(cursor.getColumnIndex(STATE) < 0){
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + STATE + " integer");
        }
        // The cursor is closed only after all nine checks, and the base upgrade then runs on the
        // completed table.
        cursor.close();
        super.upgradeTable(db);
    }


}
