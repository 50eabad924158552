/*
 * Describes a SQLite table of course records with file, size, duration and download progress
 * columns, built on the shared Table base class. getCreateSql and getColumns both go through
 * getTableName, so a subclass that overrides only the name gets the same schema under another
 * table. upgradeTable runs a CREATE TABLE IF NOT EXISTS and then the base upgrade step; the create
 * statement leaves an existing table as it is.
 */
package cn.dortanor.common.service.weke.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class Weke_Table extends Table {
    /**
     * Not final, so it can be reassigned; getTableName reads it on every call.
     */
    public static String T_NAME = "WekeTable_db";
    /**
     * Integer autoincrement primary key that SQLite fills when an insert leaves it out.
     */
    public static final String _ID = "_id";
    public static final String SPECIAL_ID = "specialId";
    public static final String NAME = "name";
    public static final String IMG_URL = "imgurl";
    public static final String TOTAL_NUM = "totalNum";

    public static final String COURSE_ID = "courseId";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_SIZE = "fileSize";
    public static final String TIME_LEN = "timeLen";
    /**
     * The stored column is named "length"; unlike TIME_LEN, which is text, it holds an integer.
     */
    public static final String TIME_LENGTH = "length";
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_IMG_URL = "course_imgurl";
    public static final String TIME = "time";
    public static final String IS_TINING = "is_Tining";
    public static final String DOWNLOAD = "download";
    public static final String PROGRESS = "progress";
    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + getTableName()
                + "("
                + _ID + " integer primary key autoincrement, "
                + SPECIAL_ID + " text,"
                + NAME + " text,"
                + IMG_URL + " text,"
                + TOTAL_NUM + " text,"
                + COURSE_ID + " text,"
                + FILE_PATH + " text,"
                + FILE_TYPE + " integer,"
                + FILE_SIZE + " integer,"
                + TIME_LEN + " text,"
                + TIME_LENGTH + " integer,"
                + COURSE_NAME + " text,"
                + COURSE_IMG_URL + " text,"
                + TIME + " text,"
                + IS_TINING + " integer,"
                + DOWNLOAD + " integer,"
                + PROGRESS + " integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the same seventeen columns in the same order as the create statement, starting
        // with _id, so cursor column indexes from a query with this projection follow this order.
        return (new String[]{_ID,SPECIAL_ID, NAME, IMG_URL,
                TOTAL_NUM, COURSE_ID, FILE_PATH, FILE_TYPE,
                FILE_SIZE, TIME_LEN, TIME_LENGTH,COURSE_NAME,COURSE_IMG_URL,
                TIME,IS_TINING,DOWNLOAD,PROGRESS});
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Repeats the create statement instead of calling getCreateSql, so a column change has to
        // be made in both places to keep new and upgraded databases alike.
        String sql = "create table IF NOT EXISTS " + getTableName()
                + "("
                + _ID + " integer primary key autoincrement, "
                + SPECIAL_ID + " text,"
                + NAME + " text,"
                + IMG_URL + " text,"
                + TOTAL_NUM + " text,"
                + COURSE_ID + " text,"
                + FILE_PATH + " text,"
                + FILE_TYPE + " integer,"
                + FILE_SIZE + " integer,"
                + TIME_LEN + " text,"
                + TIME_LENGTH + " integer,"
                + COURSE_NAME + " text,"
                + COURSE_IMG_URL + " text,"
                + TIME + " text,"
                + IS_TINING + " integer,"
                + DOWNLOAD + " integer,"
                + PROGRESS + " integer)";
        db.execSQL(sql);

        super.upgradeTable(db);
    }
}
