/*
 * Describes a nine-column SQLite table for history message records, including head portrait and
 * hisId columns. getCreateSql and upgradeTable build the same create statement. upgradeTable adds
 * no columns to an existing table before calling the base upgrade.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class HistoryClasszoneTable extends Table {

    /**
     * Here _id is a plain integer column with no primary key, so SQLite neither assigns nor
     * enforces unique values for it.
     */
    public static String _ID = "_id";
    /**姓名*/
    public static String PERSON_NAME = "personName";
    /**创建人id*/
    public static String CREATOR_ID = "creatorId";
    /**创建时间*/
    public static String CREATE_DATE = "createdate";
    public static String Q_ID = "qid";
    /**消息id*/
    public static String MSG_ID = "msgId";
    /**内容*/
    public static String CONTENT_XML = "content";
    /**头像*/
    public static String U_HEADPORTRAIT = "u_headportrait";
    /**历史记录id*/
    public static String HIS_ID = "hisId";
    
    
    /** 表名 */
    public static String T_NAME = "HistoryClasszone_Table";
    
    public HistoryClasszoneTable(Context context) {
        super(context);
    }
    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + T_NAME + "("+ _ID + " integer," + PERSON_NAME  + " text,"
                + CREATOR_ID  + " integer," + CREATE_DATE + " text,"
                + U_HEADPORTRAIT + " text," + Q_ID + " integer,"
                + CONTENT_XML + " text," + HIS_ID + " integer,"
                + MSG_ID + " integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Holds the same nine names as the create statement but in a different order: msgId comes
        // fifth here and last in the table, so positions in this array do not match the table's
        // column positions.
        return new String[]{_ID, PERSON_NAME, CREATOR_ID, CREATE_DATE, MSG_ID,U_HEADPORTRAIT,Q_ID,CONTENT_XML,
                HIS_ID};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Creates the table only when it is absent; a table lacking any of these columns stays as
        // it is.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "("+ _ID + " integer," + PERSON_NAME  + " text,"
                + CREATOR_ID  + " integer," + CREATE_DATE + " text,"
                + U_HEADPORTRAIT + " text," + Q_ID + " integer,"
                + CONTENT_XML + " text," + HIS_ID + " integer,"
                + MSG_ID + " integer)");
        super.upgradeTable(db);
    }

}
