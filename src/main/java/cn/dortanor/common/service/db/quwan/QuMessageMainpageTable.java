/*
 * Describes the table behind the conversation list: an autoincrement key named ID plus fifteen
 * message columns, given to the base Table through its create SQL, table name and column list.
 * Only unread_count and MESSAGE_SHOW are integers; every other column, times, top flags and member
 * count included, is text.
 */
package cn.dortanor.common.service.db.quwan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/** 趣玩会话首页分表
 */
public class QuMessageMainpageTable extends Table {
    
    public static String T_NAME = "QUWAN_MESSAGE_MAIN_PAGE_db";
    /**
     * The key column is named ID, not _id.
     */
    public static String ID = "ID";
    public static String MESSAGE_ID = "MESSAGE_ID";
    public static String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";
    public static String MESSAGE_NAME = "MESSAGE_NAME";
    public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";
    public static String MESSAGE_TIME = "MESSAGE_TIME";
    public static String MESSAGE_TOP = "MESSAGE_TOP";
    public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";
    public static String MESSAGE_READABLE = "MESSAGE_READABLE";
    public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";
    /**
     * The value of this constant, and so the real column name, is MANAGER_ID.
     */
    public static String MESSAGE_QUN_MANAGEID = "MANAGER_ID";
    public static String MESSAGE_QUN_FLAG = "MESSAGE_QUN_FLAG";
    public static String MEMBERCOUNT = "memberCount";
    public static String MESSAGE_UNREAD_COUNT = "unread_count";
    public static String MESSAGE_SHOW="MESSAGE_SHOW";

    public QuMessageMainpageTable(Context ctx) {

    }
    @Override
    public String getCreateSql() {
        // Times and counts are text and compare as strings, so ordering by MESSAGE_TIME or
        // MESSAGE_TOP_TIME is only right if the stored strings sort in time order.
        return "create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + MESSAGE_ID + " text,"
                + MESSAGE_TYPE+" text,"
                + MESSAGE_IMAGE+" text,"
                + MESSAGE_NAME+" text,"
                + MESSAGE_CONTENT+" text,"
                + MESSAGE_READABLE+" text,"
                + MESSAGE_TIME+" text,"
                + MESSAGE_TOP+" text,"
                + MESSAGE_NOTICE+" text,"
                + MESSAGE_QUN_MANAGEID+" text,"
                + MESSAGE_TOP_TIME+" text,"
                + MESSAGE_QUN_FLAG+" text,"
                + MEMBERCOUNT+" text,"
                + MESSAGE_UNREAD_COUNT + " integer,"
                + MESSAGE_SHOW+" integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        
        // Repeats getCreateSql by hand; with IF NOT EXISTS an existing table is kept as it is, so
        // a column added to both statements does not reach a table created earlier.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + MESSAGE_ID + " text,"
                + MESSAGE_TYPE+" text,"
                + MESSAGE_IMAGE+" text,"
                + MESSAGE_NAME+" text,"
                + MESSAGE_CONTENT+" text,"
                + MESSAGE_READABLE+" text,"
                + MESSAGE_TIME+" text,"
                + MESSAGE_TOP+" text,"
                + MESSAGE_NOTICE+" text,"
                + MESSAGE_QUN_MANAGEID+" text,"
                + MESSAGE_TOP_TIME+" text,"
                + MESSAGE_QUN_FLAG+" text,"
                + MEMBERCOUNT+" text,"
                + MESSAGE_UNREAD_COUNT + " integer,"
                + MESSAGE_SHOW + " integer)");
        super.upgradeTable(db);
    }

    @Override
    public String[] getColumns() {
        // The order differs from the create statement, where MANAGER_ID comes before
        // MESSAGE_TOP_TIME, so code reading these columns should look them up by name, not by
        // position.
        return new String[] { ID, MESSAGE_ID, MESSAGE_TYPE,MESSAGE_IMAGE,
                MESSAGE_NAME,MESSAGE_CONTENT,MESSAGE_READABLE,
                MESSAGE_TIME,MESSAGE_TOP,MESSAGE_NOTICE,MESSAGE_TOP_TIME,
                MESSAGE_QUN_MANAGEID,MESSAGE_QUN_FLAG,MEMBERCOUNT,
                MESSAGE_UNREAD_COUNT,MESSAGE_SHOW};
    }

}
