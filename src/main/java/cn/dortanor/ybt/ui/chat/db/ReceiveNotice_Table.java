/*
 * Describes the ReceiveNotice_Table table of received notices for the shared Table base class,
 * with no primary key or autoincrement column. upgradeTable first makes sure the table exists. It
 * then inspects the table's columns and adds SHOW_KAITONG, ORG_ID and NOTICE_TYPE where they are
 * missing, before calling the base upgrade.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class ReceiveNotice_Table extends Table {
    public static String T_NAME="ReceiveNotice_Table";//表名
    public static String NOTIFYMSGID="notifyMsgId";
    public static String SENDACCOUNTID="sendAccountId";
    public static String SHOW_KAITONG="show_kaitong";
    public static String NOTICE_CONTENT="notice_content";
    public static String NOTICE_TYPE = "notice_type";
    public static String ORG_ID="orgId";

    public ReceiveNotice_Table(Context context) {
        super(context);
    }
    //sql 语句
    @Override
    public String getCreateSql() {
        // The schema has six columns: orgId and notice_content are text, and the rest are
        // integers.
        return "create table IF NOT EXISTS "+T_NAME+"("
                +	ORG_ID+" text,"
                +	NOTIFYMSGID+" integer,"
                +   SENDACCOUNTID+" integer,"
                +	SHOW_KAITONG+" integer,"
                +	NOTICE_CONTENT+" text,"
                +	NOTICE_TYPE+" integer)";

    }
    @Override
    public String getTableName() {
        return T_NAME;
    }
    @Override
    public String[] getColumns() {
        String[] table_columns={
                NOTIFYMSGID,SENDACCOUNTID,SHOW_KAITONG,NOTICE_CONTENT};
        return table_columns;

    }
    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // The table must exist before the query below, because querying a missing table throws.
        // This layout omits notice_type, so a table created here always goes through the
        // notice_type branch afterwards.
        db.execSQL("create table IF NOT EXISTS " + T_NAME
                + "("
                 +   ORG_ID+" text,"

                + NOTIFYMSGID + " integer,"
                + SHOW_KAITONG + " integer,"
                + SENDACCOUNTID + " integer,"
                + NOTICE_CONTENT + " text)"
        );

        // 取得该表的游标
        Cursor cursor=db.query(getTableName(), null, null, null, null, null, null);
        if(cursor.getColumnIndex(SHOW_KAITONG)<0){
            db.execSQL("ALTER TABLE "+T_NAME +

                    " ADD COLUMN "+SHOW_KAITONG+" integer  DEFAULT 0");
        }
        if(cursor.getColumnIndex(ORG_ID)<0){
            // This column is added with no declared type, unlike the text type in getCreateSql;
            // SQLite accepts a typeless column.
            db.execSQL("ALTER TABLE "+T_NAME +

                    " ADD COLUMN "+ORG_ID);
        }
        if(cursor.getColumnIndex(NOTICE_TYPE)<0){
            db.execSQL("ALTER TABLE "+T_NAME +

                    " ADD COLUMN "+NOTICE_TYPE +" integer  DEFAULT 0");
        }

        cursor.close();

        super.upgradeTable(db);
    }
}
