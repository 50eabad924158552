/*
 * Describes the cache table for fetched square messages. Each row holds one message as JSON in
 * content, with topicId and uri kept as plain columns. This lets SquareDbUtil select or delete
 * rows by uri alone or by uri plus topicId.
 */
package cn.dortanor.ybt.square.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SquareMsgTable extends Table {

    public static String T_NAME = "SquareMsgTable";

    public static String TOPICID = "topicId";
    public static String CONTENT = "content";
    public static String URI = "uri"; //通过不同的URI来缓存不同的数据

    public SquareMsgTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + T_NAME + "("
                +TOPICID+" text,"
                +CONTENT+" text,"
                +URI+" text)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                TOPICID,
                CONTENT,
                URI

        };
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // The same IF NOT EXISTS statement as getCreateSql, so an upgrade keeps cached rows and
        // only creates the table when it is missing.
        String sql = "create table IF NOT EXISTS " + T_NAME + "("
                +TOPICID+" text,"
                +CONTENT+" text,"
                +URI+" text)";
        db.execSQL(sql);
        super.upgradeTable(db);
    }
}
