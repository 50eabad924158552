/*
 * Describes the table of square messages saved for later sending, one text-typed row per message.
 * There is no key, so the same msgId can appear more than once. SquareDbUtil writes, filters and
 * updates rows through the public column names, using state as the send status and msgId to link
 * rows in the file table.
 */
package cn.dortanor.ybt.square.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SquareMsgOfflineTable extends Table {

    public static String T_NAME = "SquareMsgOfflineTable";
    public static String MSGID = "msgId";
    public static String MSGTYPE = "msgType";
    public static String TOPICID = "topicId";
    public static String TOPICNAME = "topicName";
    public static String CONTENT = "content";
    public static String QID = "qid";
    public static String STATE = "state";//  离线消息状态

    public SquareMsgOfflineTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        // STATE is declared text; SquareDbUtil writes it from a number and reads it with getInt.
        return "create table IF NOT EXISTS " + T_NAME + "("
                +MSGID+" text,"
                +MSGTYPE+" text,"
                +TOPICID+" text,"
                +TOPICNAME+" text,"
                +QID+" text,"
                +STATE+" text,"
                +CONTENT+" text)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // CONTENT comes before STATE here, unlike in the create statement. SquareDbUtil reads
        // columns by name, so its reads do not depend on this order.
        return new String[] {
                MSGID,
                MSGTYPE,
                TOPICID,
                TOPICNAME,
                QID,
                CONTENT,
                STATE

        };
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Recreates the table only if it is missing before the base upgrade runs; an existing
        // table keeps its rows and columns.
        String sql = "create table IF NOT EXISTS " + T_NAME + "("
                +MSGID+" text,"
                +MSGTYPE+" text,"
                +TOPICID+" text,"
                +TOPICNAME+" text,"
                +QID+" text,"
                +STATE+" text,"
                +CONTENT+" text)";
        db.execSQL(sql);
        super.upgradeTable(db);
    }
}
