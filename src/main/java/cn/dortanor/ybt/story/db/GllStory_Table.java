/*
 * Defines the schema of the story table that GllStoryDbUtil uses: its name, column-name constants,
 * create statement, column list and upgrade step. Apart from the autoincrement _id there are no
 * constraints, and in particular nothing makes id unique. Keeping one row per story therefore
 * rests on GllStoryDbUtil looking the id up before inserting. Some stored column names differ in
 * spelling from their constant names (for example IS_VIP maps to "isVvip"), so callers should
 * always go through the constants.
 */
package cn.dortanor.ybt.story.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class GllStory_Table extends Table {

    /**
     * The same name feeds the create SQL, getTableName and every statement built in
     * GllStoryDbUtil.
     */
    public static String T_NAME = "GllStory_Table";
    /**
     * _ID is the local autoincrement key copied into Story through set_id. ID is the story's own
     * id string, and it is what every lookup and WHERE clause matches on.
     */
    public static final String _ID = "_id";
    public static final String ID = "id";
    public static final String AUDIO_URL = "audiourl";
    public static final String IMG_URL = "imgUrl";
    public static final String NAME = "name";
    public static final String TIME_LEN = "timeLen";
    public static final String IS_VIP = "isVvip";
    public static final String DIGEST = "digest";
    public static final String PSTART_AGE = "pstartAge";
    public static final String PEND_AGE = "pendAge";
    public static final String COMMENT_NUM = "commentnNum";
    public static final String HITS = "hits";
    public static final String PUB_DATE = "pubdate";
    public static final String AUDIO_BYTES = "audiobytes";
    public static final String ZAN_NUM = "zannum";
    public static final String COLLECTED = "collected";
    /**
     * IS_TINING and DOWNLOAD are 0/1 flags; GllStoryDbUtil checks one of them to decide between
     * deleting a row and just clearing the other.
     */
    public static final String IS_TINING = "is_Tining";
    /**
     * With TEXT affinity, SQLite stores the millisecond timestamp written by GllStoryDbUtil as
     * text, so ORDER BY compares strings. That matches numeric order only while all values have
     * the same digit count, for example 13 digits.
     */
    public static final String TIME = "time";
    public static final String DOWNLOAD = "download";

    public GllStory_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // Because of IF NOT EXISTS, running this on a database that already has the table is
        // harmless.
        return "create table IF NOT EXISTS " +
                T_NAME + "("
                + _ID
                + " integer primary key autoincrement, "
                + ID
                + " text,"
                + IMG_URL
                + " text,"
                + NAME
                + " text,"
                + AUDIO_URL
                + " text,"
                + TIME_LEN
                + " text,"
                + IS_VIP
                + " integer,"
                + DIGEST
                + " text,"
                + PSTART_AGE
                + " text,"
                + PEND_AGE
                + " text,"
                + COMMENT_NUM
                + " text,"
                + HITS
                + " text,"
                + PUB_DATE
                + " text,"
                + AUDIO_BYTES
                + " text,"
                + ZAN_NUM
                + " text,"
                + TIME
                + " text,"
                + COLLECTED
                + " integer,"
                + IS_TINING
                + " integer,"
                + DOWNLOAD
                + " integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // The column order matches the order in the create statement.
        return new String[] {_ID, ID, IMG_URL, NAME, AUDIO_URL, TIME_LEN, IS_VIP, DIGEST, PSTART_AGE, PEND_AGE, COMMENT_NUM, HITS, PUB_DATE, AUDIO_BYTES,
                ZAN_NUM, TIME, COLLECTED, IS_TINING, DOWNLOAD};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        //创建表
        String sql = "create table IF NOT EXISTS " +
                T_NAME + "("
                + _ID
                + " integer primary key autoincrement, "
                + ID
                + " text,"
                + IMG_URL
                + " text,"
                + NAME
                + " text,"
                + AUDIO_URL
                + " text,"
                + TIME_LEN
                + " text,"
                + IS_VIP
                + " integer,"
                + DIGEST
                + " text,"
                + PSTART_AGE
                + " text,"
                + PEND_AGE
                + " text,"
                + COMMENT_NUM
                + " text,"
                + HITS
                + " text,"
                + PUB_DATE
                + " text,"
                + AUDIO_BYTES
                + " text,"
                + ZAN_NUM
                + " text,"
                + TIME
                + " text,"
                + COLLECTED
                + " integer,"
                + IS_TINING
                + " integer,"
                + DOWNLOAD
                + " integer)";
        // This creates the table on databases that lack it before the base upgrade step runs.
        // Because of IF NOT EXISTS, an existing table is not altered by this statement.
        db.execSQL(sql);

        super.upgradeTable(db);
    }
}
