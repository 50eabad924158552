/*
 * Describes the SQLite table that holds offline-upload file records: its name, the column
 * constants FileOfflineDbUtil uses for ContentValues and cursor lookups, the create statement and
 * the column list. upgradeTable reruns the create statement before handing off to the base Table,
 * so a database without this table gains it.
 */
package cn.dortanor.common.service.db.file;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/**
 * 离线上传索引表
 */
public class FileOfflineTable extends Table {

    public static String T_NAME = "FILE_OFFLINE_db";
    public static final String _ID = "_id";
    public static final String Q_ID = "qId";
    public static final String MSG_ID = "msgId";
    public static final String FILE_ID = "fileId";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_SIZE = "fileSize";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_PARAM = "fileParam";
    public static final String MSG_TYPE = "msgType";
    public static final String PROGRESS = "progress";
    public static final String UPLOAD_STATE = "state";
    public static final String ALBUM_ID = "albumId";

    /**
     * Built per instance from the constants above: _id is the autoincrement key, ids, names, path
     * and param are text, and type, size, message type, state and progress are integers.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME +
            "(" + _ID + " integer primary key autoincrement, " +
            Q_ID +" text," +
            ALBUM_ID + " text," +
            MSG_ID + " text," +
            FILE_ID + " text," +
            FILE_NAME + " text," +
            FILE_TYPE + " integer," +
            FILE_SIZE + " integer," +
            FILE_PATH + " text," +
            FILE_PARAM + " text," +
            MSG_TYPE + " integer," +
            UPLOAD_STATE + " integer," +
            PROGRESS +  " integer)";

    /**
     * The context argument is not used.
     */
    public FileOfflineTable(Context context) {
    }

    @Override
    public String getCreateSql() {

        return CREATE_SQL;
    }

    @Override
    public String getTableName() {

        return T_NAME;
    }

    @Override
    public String[] getColumns() {

        return new String[] { _ID,
                Q_ID,
                ALBUM_ID,
                MSG_ID,
                FILE_ID,
                FILE_NAME,
                FILE_TYPE,
                FILE_SIZE,
                FILE_PATH,
                FILE_PARAM,
                MSG_TYPE,
                UPLOAD_STATE,
                PROGRESS};

    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {

        // IF NOT EXISTS leaves an existing table and its rows untouched, so this can run on every
        // upgrade without failing.
        db.execSQL(CREATE_SQL);
        super.upgradeTable(db);
    }

}
