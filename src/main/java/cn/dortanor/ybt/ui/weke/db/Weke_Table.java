/*
 * Defines the column names and schema of a table of course entries, each row joining special
 * fields, course fields and download state columns. The create and upgrade statements are both
 * built around getTableName(), so a subclass that overrides the name, such as WekeDown_Table, gets
 * the same columns in its own table. Column names are public constants so that query and mapping
 * code can refer to them.
 */
package cn.dortanor.ybt.ui.weke.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Weke_Table extends Table{
    
    public static String T_NAME = "Weke_Table";
    public static final String _ID = "_id";
    public static final String SPECIAL_ID = "specialId";
    public static final String NAME = "name";
    public static final String IMG_URL = "imgurl";
    public static final String TOTAL_NUM = "totalNum";
    public static final String COURSE_ID = "courseId";
    
    public static final String FILE_PATH = "filePath";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_SIZE = "fileSize";
    /**
     * timeLen (text) and length (integer) are separate columns; insert code stores a course's time
     * string in timeLen and its numeric length in length.
     */
    public static final String TIME_LEN = "timeLen";
    
    public static final String TIME_LENGTH = "length";
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_IMG_URL = "course_imgurl";
    public static final String TIME = "time";
    public static final String IS_TINING = "is_Tining"; //是否为通延课程 
    public static final String DOWNLOAD = "download"; // 是否是下载
    public static final String PROGRESS = "progress"; //下载进度
   
    
    public Weke_Table(Context context) {
        super(context);
    }
    
    /**
     * Builds CREATE TABLE IF NOT EXISTS with 17 columns: _id is an autoincrement integer key, ids,
     * names and URLs are text, and type, size, length and state columns are integers. Nothing in
     * the schema makes courseId unique, so WekeDownDbUtil checks for an existing row before
     * inserting.
     */
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table IF NOT EXISTS ").append(getTableName());
        sb
            .append("(")
            .append(_ID).append(" integer primary key autoincrement, ")
            .append(SPECIAL_ID).append(" text,")
            .append(NAME).append(" text,")
            .append(IMG_URL).append(" text,")
            .append(TOTAL_NUM).append(" text,")
            .append(COURSE_ID).append(" text,")
            .append(FILE_PATH).append(" text,")
            .append(FILE_TYPE).append(" integer,")
            .append(FILE_SIZE).append(" integer,")
            .append(TIME_LEN).append(" text,")
            .append(TIME_LENGTH).append(" integer,")
            .append(COURSE_NAME).append(" text,")
            .append(COURSE_IMG_URL).append(" text,")
            .append(TIME).append(" text,")
            .append(IS_TINING).append(" integer,")
            .append(DOWNLOAD).append(" integer,")
            .append(PROGRESS).append(" integer")
            .append(")");
        return sb.toString();
    }
    
    public String getTableName() {
        return T_NAME;
    }
    
    /**
     * Lists the same 17 columns in the same order as the create statement; a new column has to be
     * added here, in getCreateSql and in upgradeTable.
     */
    public String[] getColumns() {
        String[] allcolumn={_ID,SPECIAL_ID,NAME,IMG_URL,TOTAL_NUM,COURSE_ID,
                            FILE_PATH,FILE_TYPE,FILE_SIZE,TIME_LEN,TIME_LENGTH,COURSE_NAME,COURSE_IMG_URL,TIME,IS_TINING,DOWNLOAD,PROGRESS};
        return allcolumn;
    }
    /**
     * Runs the same create-if-not-exists statement before the parent's upgrade. An upgrade
     * therefore creates the table when it is missing but leaves an existing table's columns as
     * they are, so a column added to the schema is not added to existing tables by this method.
     */
    public void upgradeTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("create table IF NOT EXISTS ").append(getTableName());
        sb
            .append("(")
            .append(_ID).append(" integer primary key autoincrement, ")
            .append(SPECIAL_ID).append(" text,")
            .append(NAME).append(" text,")
            .append(IMG_URL).append(" text,")
            .append(TOTAL_NUM).append(" text,")
            .append(COURSE_ID).append(" text,")
            .append(FILE_PATH).append(" text,")
            .append(FILE_TYPE).append(" integer,")
            .append(FILE_SIZE).append(" integer,")
            .append(TIME_LEN).append(" text,")
            .append(TIME_LENGTH).append(" integer,")
            .append(COURSE_NAME).append(" text,")
            .append(COURSE_IMG_URL).append(" text,")
            .append(TIME).append(" text,")
            .append(IS_TINING).append(" integer,")
            .append(DOWNLOAD).append(" integer,")
            .append(PROGRESS).append(" integer")
            .append(")");
        db.execSQL(sb.toString());
        super.upgradeTable(db);
    }
}
