/*
 * Keeps one shared SQLite helper for the app and inserts rows into the logged-in user's database.
 * The database file is named by the user's mobile number. getDb swaps the cached helper when a
 * different name is requested, and insert always goes through getDb.
 */
package cn.dortanor.ybt.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.DbHelper;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.log.YBTLog;

public class DbUtils {
    /**
     * Shared across the whole process. Whoever calls getDb last decides which database it points
     * to.
     */
    public static DbHelper helper;

    public static DbHelper getDb(String name, int version) {
        if (helper != null) {
            String dbName = helper.getReadableDatabase().getPath();
            String[] pathSegments = dbName.split("/");
            String fileName = pathSegments[pathSegments.length - 1];
            // Only the file-name suffix is compared. If the cached database is "userA" and "userB"
            // is asked for, the helper is dropped and a new one is built.
            if (!fileName.endsWith(name)) {
                YBTLog.d("ybt",
                        "数据库名字不一致，置空全局数据库");
                helper = null;
            }
        }
        if (helper == null) {
            // The current app version is passed as the schema version, so DbHelper sees a version
            // change after each app update.
            helper = new DbHelper(YBTAppliction.getInstance(), name, version);
        }
        return helper;
    }

    public static void insert(String tableName, ContentValues values) {
        String databaseName = UserMethod.getLoginUser().mobile;
        // With no logged-in mobile there is no database name, so the row is dropped silently.
        if (null == databaseName) {
            return;
        }
        DbHelper dbHelper = DbUtils.getDb(databaseName,
                SystemUtils.getVersion(YBTAppliction.getInstance()));
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return;
        }
        db.insert(tableName, null, values);
    }
}
