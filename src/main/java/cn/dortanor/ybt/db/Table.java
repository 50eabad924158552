/*
 * Base class for single-table SQLite access: subclasses supply the table name, create statement
 * and column list, and each helper builds a query, delete, update or insert against that table.
 * Each helper fetches the user DbHelper from the application for the stored context. When that
 * helper or its database is unavailable, a helper returns null, 0 or nothing. The last opened
 * handle is kept in mdb, and closeDb does nothing, so returned cursors stay usable and callers
 * must close them. upgradeTable is a hook that subclasses override to migrate their schema.
 */
package cn.dortanor.ybt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.YBTAppliction;

import java.util.List;

/**
 * 表的操作类 提供最常用的增改查的方法 不需要主键
 */

public abstract class Table {

	/**
	 * Last database handle a helper obtained; closeDb leaves it open, and the next helper call
	 * simply replaces it.
	 */
	protected SQLiteDatabase mdb;
	protected Context ctx;

	/**
	 * A null context falls back to the application instance, so subclasses may be constructed with
	 * null.
	 */
	public Table(Context c) {
		ctx = c;
		if (ctx == null)
			ctx = YBTAppliction.getInstance();
	}

	/**
	 * Statement that creates the table; the subclasses shown use IF NOT EXISTS.
	 */
	public abstract String getCreateSql();

	public abstract String getTableName();

	/**
	 * Columns returned by every query helper, in this order.
	 */
	public abstract String[] getColumns();

	/**
	 * Returns all rows in storage order, or null when no database helper or readable database is
	 * available.
	 */
	public Cursor Query() {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return null;
		}

		mdb = dbHelper.getReadableDatabase();
		if (mdb == null) {
			return null;
		}

		return mdb
				.query(getTableName(), getColumns(), null, null, null, null,
						null);
	}
	
	public Cursor QueryOrderBy(String order) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return null;
		}

		mdb = dbHelper.getReadableDatabase();
		if (mdb == null) {
			return null;
		}

		return mdb
				.query(getTableName(), getColumns(), null, null, null, null,
						order);
	}

	/**
	 * A null value returns null before the database is touched. Otherwise key is concatenated in
	 * as the column name and value is bound; for example, QueryBy("webId","42") runs webId=? with
	 * argument 42.
	 */
	public Cursor QueryBy(String key, String value) {
		closeDb();

		if (value == null) {
			return null;
		}

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return null;
		}

		mdb = dbHelper.getReadableDatabase();
		if (mdb == null) {
			return null;
		}

		return mdb.query(getTableName(), getColumns(),
				key + "=?", new String[] { value }, null, null, null);
	}
	
	/**
	 * Converts the number with String.valueOf, so 7 becomes "7", and delegates to the string form.
	 */
	public Cursor QueryBy(String key, int value) {
		return QueryBy(key, String.valueOf(value));
	}
	
	/**
	 * order is used as the ORDER BY clause, such as create_time desc; a null order keeps storage
	 * order.
	 */
	public Cursor QueryBy(String key, String value,String order) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return null;
		}

		mdb = dbHelper.getReadableDatabase();
		if (mdb == null) {
			return null;
		}

		return mdb.query(getTableName(), getColumns(),
				key + "=?", new String[] { value }, null, null, order);
	}
	
	/**
	 * Both conditions must hold: the selection joins them with and, binding value and value2 in
	 * that order.
	 */
	public Cursor QueryBy(String key, String value, String key2, String value2,
			String order) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return null;
		}

		mdb = dbHelper.getReadableDatabase();
		if (mdb == null) {
			return null;
		}

		return mdb.query(getTableName(), getColumns(), key
				+ "=? and " + key2 + "=?", new String[] { value, value2 }, null,
				null, order);
	}

	/**
	 * Runs raw SQL with no bound arguments; the handle is held in a local variable, so mdb keeps
	 * its previous value.
	 */
	public Cursor QueryBySQL(String sql) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return null;
		}

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		if (database == null) {
			return null;
		}

		return database.rawQuery(sql, null);
	}

	/**
	 * Returns the number of deleted rows, or 0 when the database is unavailable, so 0 alone does
	 * not distinguish a miss from a failure.
	 */
	public int deleteBy(String key, String value) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		int count = mdb.delete(getTableName(), key + "=?",
				new String[] { value });
		closeDb();
		return count;
	}

	public int deleteBy(String key, String value, String key2, String value2) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		int count = mdb.delete(getTableName(), key + "=? and " + key2 + "=?",
				new String[] { value, value2 });
		closeDb();
		return count;
	}
	
	/**
	 * Deletes from the named table instead of getTableName, so one instance can remove rows from
	 * another table in the same database.
	 */
	public int deleteBy(String key, String value,String tblname) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		int count = mdb.delete(tblname, key + "=?",
				new String[] { value });
		closeDb();
		return count;
	}
	
	/**
	 * A null where clause makes delete remove every row of tblname; it returns how many rows were
	 * removed.
	 */
	public int deleteAll(String tblname) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		int count = mdb.delete(tblname,  null,
				null);
		closeDb();
		return count;
	}
	
	/**
	 * Sets column key to value on every row where keyValue equals value1.
	 */
	public int updateBy(String key, String value, String keyValue, String value1) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		ContentValues values = new ContentValues();
		values.put(key, value);
		int count = mdb.update(getTableName(), values, keyValue + "=?",
				new String[] { value1 });
		closeDb();
		return count;
	}
	
	/**
	 * Any null argument returns -1 before the database is opened, which separates bad input from
	 * an unavailable database, which returns 0.
	 */
	public int updateBy(ContentValues values,String key, String value,String key2, String value2) {
		if (values==null) {
			return -1;
		}
		if (key==null) {
			return -1;
		}
		if (value==null) {
			return -1;
		}
		if (key2==null) {
			return -1;
		}
		if (value2==null) {
			return -1;
		}
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}
		int count = mdb.update(getTableName(), values, key + "=? and " + key2 + "=?",
				new String[] { value, value2 });
		closeDb();
		return count;
	}
	
	public int updateBy(ContentValues values,String key, String value) {
		if (values==null) {
			return -1;
		}
		if (key==null) {
			return -1;
		}
		if (value==null) {
			return -1;
		}
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}
		int count = mdb.update(getTableName(), values, key + "=?",
				new String[] { value });
		closeDb();
		return count;
	}
	
	/**
	 * Works like the string form but stores value as an integer; a null column name or match value
	 * gives -1.
	 */
	public int updateBy(String key, int value, String keyValue, String value1) {
		if (key==null) {
			return -1;
		}
		if (keyValue==null) {
			return -1;
		}
		if (value1==null) {
			return -1;
		}
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		ContentValues values = new ContentValues();
		values.put(key, value);
		int count = mdb.update(getTableName(), values, keyValue + "=?",
				new String[] { value1 });
		closeDb();
		return count;
	}
	/**
	 * With no where clause, sets key to value on every row of the table.
	 */
	public int update(String key, int value) {
		if (key==null) {
			return -1;
		}
		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return 0;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return 0;
		}

		ContentValues values = new ContentValues();
		values.put(key, value);
		return mdb.update(getTableName(), values, null, null);
	}
	/**
	 * A null row is ignored, and the row id returned by insert is discarded.
	 */
	public void insert(ContentValues args) {
		if (args == null) {
			return;
		}

		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return;
		}
		mdb.insert(getTableName(), null, args);
		closeDb();
	}

	/**
	 * Any SQLException from the drop, such as when the table does not exist, is swallowed.
	 */
	public void drop() {

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return;
		}

		String sql = String.format("drop table %s", getTableName());
		try {
			mdb.execSQL(sql);
		} catch (SQLException e) {
		}
	}
	
	/**
	 * Executes a statement that returns no rows; null is ignored and SQL errors are swallowed.
	 */
	public void exec(String sql) {
		if (sql == null) {
			return;
		}

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return;
		}

		try {
			mdb.execSQL(sql);
		} catch (SQLException e) {
		}
	}

	public void closeDb() {
		// the shared database connection is kept open
	}

	/**
	 * Hook for subclasses to migrate their table; the base version does nothing.
	 */
	public void upgradeTable(SQLiteDatabase db) {

	}

	/**
	 * Inserts every row inside one transaction, so all of them are committed together; an empty
	 * list commits nothing.
	 */
	public void muliteInsert(List<ContentValues> values) {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return;
		}
		mdb.beginTransaction();
		for (ContentValues row : values) {
			mdb.insert(getTableName(), null, row);
		}
		mdb.setTransactionSuccessful();
		mdb.endTransaction();
		closeDb();

	}

	/**
	 * Clears every row with a delete statement but, unlike drop, keeps the table itself.
	 */
	public void removeAll() {
		closeDb();

		DbHelper dbHelper = YBTAppliction.getUserDbHelper(ctx);
		if (dbHelper == null) {
			return;
		}

		mdb = dbHelper.getWritableDatabase();
		if (mdb == null) {
			return;
		}
		String sql = "delete from " + getTableName();
		mdb.execSQL(sql);
		closeDb();
	}
}
