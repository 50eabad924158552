/*
 * Keeps a single process-wide DbHelper for the database named after the logged-in user's mobile
 * number and replaces it when the user changes; it also offers a shortcut insert into that
 * database.
 */
package cn.dortanor.common.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.util.user.UserMethod;

public class DbUtils {
	public static DbHelper helper;


	/**
	 * Asking for a readable database opens the file, so this check may itself run onCreate or
	 * onUpgrade; a mismatched helper is dropped without being closed.
	 */
	private static DbHelper getDb(String dbname, int version) {
		if (helper != null) {
			String path = helper.getReadableDatabase().getPath();
			String[] split = path.split("/");
				// Reopen when the current file does not belong to this database name
				if (!split[split.length - 1].endsWith(dbname)) {
					AppLogger.d("ybt数据库名字不一致，置空全局数据库");
					helper = null;
				}
		}

		if (helper == null) {
			helper = new DbHelper(BaseApplication.getInstance(), dbname, version);
		}

		return helper;
	}

	public static DbHelper getUserDbHelper(Context ctx) {
		// Falls back to a database named default when no mobile number is set, so a missing user
		// still gets a usable helper.
		String mobile = "default";
		String mobile1 = UserMethod.getInstance().getMobile();
		if (!TextUtils.isEmpty(mobile1)) {
			mobile = mobile1;
		}



		int versionCode = AppUtils.getAppVersioCode();
		return getDb(mobile, versionCode);
	}

	public static void insert(String tablename, ContentValues content) {
		String mobile = UserMethod.getInstance().getMobile();
		// Unlike getUserDbHelper, a null mobile number makes this a silent no-op instead of using
		// the default database.
		if (mobile == null)
			return;
		DbHelper db = DbUtils.getDb(mobile, AppUtils.getAppVersioCode());
		if (db == null)
			return;
		SQLiteDatabase writableDatabase = db.getWritableDatabase();
		if (writableDatabase == null) {
			return;
		}
		writableDatabase.insert(tablename, null, content);
	}

}
