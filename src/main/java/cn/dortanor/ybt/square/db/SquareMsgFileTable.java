/*
 * Describes the table of files attached to offline square messages, one row per file, tied to its
 * message by msgId. There is no key, so one msgId can have many rows. The public column names let
 * SquareDbUtil build and read rows. Every column is text, including FILETYPE, which callers write
 * and read as an int.
 */
package cn.dortanor.ybt.square.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SquareMsgFileTable extends Table {

    public static String T_NAME = "SquareMsgFileTable";
    public static String MSGID = "msgId";
    public static String FILEID = "fileId";
    public static String FILETYPE = "FileType";
    public static String FILEPARAM = "FileParam";
    public static String PATH = "path";

    public SquareMsgFileTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        // IF NOT EXISTS leaves an existing table and its rows untouched.
        return "create table IF NOT EXISTS " + T_NAME + "("
                +MSGID+" text,"
                +FILEID+" text,"
                +FILETYPE+" text,"
                +FILEPARAM+" text,"
                +PATH+" text)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                MSGID,
                FILEID,
                FILETYPE,
                FILEPARAM,
                PATH

        };
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Runs the same create statement before the base upgrade, so the table exists afterwards,
        // while an existing table keeps its old columns.
        String sql = "create table IF NOT EXISTS " + T_NAME + "("
                +MSGID+" text,"
                +FILEID+" text,"
                +FILETYPE+" text,"
                +FILEPARAM+" text,"
                +PATH+" text)";
        db.execSQL(sql);
        super.upgradeTable(db);
    }
}
