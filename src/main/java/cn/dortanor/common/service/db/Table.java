/*
 * Base class for per-table data access: subclasses give the table name, column list and CREATE
 * SQL, and the inherited methods run queries, inserts, updates and deletes against the current
 * user's database. Each operation fetches the shared helper through DbUtils.getUserDbHelper, so
 * the target database follows whichever user is logged in at call time, and stores the opened
 * handle in mdb. closeDb is called around most operations but does nothing, leaving the shared
 * connection open between calls. Query methods hand back a live Cursor that the caller must close.
 */
package cn.dortanor.common.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.commonlib.base.BaseApplication;

import java.util.List;

public abstract class Table {
	/**
	 * Last database handle opened by an operation; it is overwritten on each call and never closed
	 * here.
	 */
	protected SQLiteDatabase mdb;
	protected Context ctx;

	public Table() {
		// Uses the application instance rather than a caller's Context, so a table can be built
		// without one.
		ctx = BaseApplication.getInstance();
	}

	public abstract String getTableName();

	public abstract String[] getColumns();

	public abstract String getCreateSql();

	/**
	 * Called by DbHelper.onUpgrade with the database being upgraded; the default does nothing, so
	 * a table keeps its old schema unless its subclass overrides this.
	 */
	public void upgradeTable(SQLiteDatabase dbHelper) {
	}

	/**
	 * 读库
	 */

	public DbHelper getDbHelper() {
		return DbUtils.getUserDbHelper(ctx);
	}

	/**
	 * Returns every row with the columns from getColumns, in no set order, or null when no
	 * database could be obtained.
	 */
	public Cursor Query() {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return null;
		mdb = userDbHelper.getReadableDatabase();
		if (mdb == null)
			return null;
		return mdb.query(getTableName(), getColumns(), null, null, null, null,
				null);
	}

	public Cursor QueryOrderBy(String orderby) {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return null;
		mdb = userDbHelper.getReadableDatabase();
		if (mdb == null)
			return null;
		return mdb.query(getTableName(), getColumns(), null, null, null, null,
				orderby);
	}

	public Cursor QueryBy(String Column, String value) {
		closeDb();
		// Returns null for a null value before touching the database, since SQLite's argument
		// binding would reject a null string.
		if (value == null)
			return null;
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return null;
		mdb = userDbHelper.getReadableDatabase();
		if (mdb == null)
			return null;
		// Only the value is bound as an argument; the column name is concatenated into the WHERE
		// clause, so it must be a real column name.
		return mdb.query(getTableName(), getColumns(), Column + "=?",
				new String[] { value }, null, null, null);
	}

	public Cursor QueryBy(String Column, int value) {
		// Converts the number to text, e.g. 5 becomes "5"; SQLite's type affinity still lets it
		// match an integer column.
		return QueryBy(Column, String.valueOf(value));
	}

	public Cursor QueryBy(String Column, String value, String Orderby) {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return null;
		mdb = userDbHelper.getReadableDatabase();
		if (mdb == null)
			return null;
		return mdb.query(getTableName(), getColumns(), Column + "=?",
				new String[] { value }, null, null, Orderby);
	}

	public Cursor QueryBy(String Column, String value, String Column2,
			String value2, String Orderby) {

		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return null;
		mdb = userDbHelper.getReadableDatabase();
		if (mdb == null)
			return null;
		// Both conditions must hold; value and value2 are bound in that order to the two
		// placeholders.
		return mdb.query(getTableName(), getColumns(), Column + "=? and "
				+ Column2 + "=?", new String[] { value, value2 }, null, null,
				Orderby);
	}

	public Cursor QueryBySQL(String sql) {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return null;
		SQLiteDatabase mdb = userDbHelper.getReadableDatabase();
		if (mdb == null)
			return null;
		// Runs the caller's SQL verbatim with no bound arguments; the statement need not touch
		// this table.
		return mdb.rawQuery(sql, null);
	}

	/**
	 * 写库
	 */

	public int deleteBy(String Column, String value) {
		closeDb();

		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		// Returns the number of rows removed, which is 0 both when nothing matched and when no
		// database was available.
		int delete = mdb.delete(getTableName(), Column + "=?",
				new String[] { value });
		closeDb();
		return delete;
	}

	public int deleteBy(String Column, String value, String Column2,
			String value2) {
		closeDb();

		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		int delete = mdb.delete(getTableName(), Column + "=? and " + Column2
				+ "=?", new String[] { value, value2 });
		closeDb();
		return delete;
	}

	public int deleteBy(String Column, String value, String tablename) {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		// Deletes from the named table rather than getTableName(), so one table object can clear
		// rows in another.
		int delete = mdb.delete(tablename, Column + "=?", new String[] { value });
		closeDb();
		return delete;
	}

	public int deleteAll(String tablename) {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		// A null WHERE clause removes every row and still returns how many went, unlike removeAll.
		int delete = mdb.delete(tablename, null, null);
		closeDb();
		return delete;
	}

	public int updateBy(String ColumnName, String newValue, String WhereColumn,
			String WhereValue) {
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		ContentValues cv = new ContentValues();
		cv.put(ColumnName, newValue);
		int update = mdb.update(getTableName(), cv, WhereColumn + "=?",
				new String[] { WhereValue });
		closeDb();
		return update;
	}

	public int updateBy(ContentValues content, String WhereColumn,
			String WhereValue, String WhereColumn1, String WhereValue1) {
		// Any null argument yields -1 before the database is touched, which callers can tell apart
		// from 0 (no database, or no matching row).
		if (content == null)
			return -1;
		if (WhereColumn == null)
			return -1;
		if (WhereValue == null)
			return -1;
		if (WhereColumn1 == null)
			return -1;
		if (WhereValue1 == null)
			return -1;
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		int update = mdb.update(getTableName(), content, WhereColumn + "=? and "
				+ WhereColumn1 + "=?", new String[] { WhereValue, WhereValue1 });
		closeDb();
		return update;
	}
	
	public int updateBy(ContentValues content, String WhereColumn,
			String WhereValue) {
		if (content == null)
			return -1;
		if (WhereColumn == null)
			return -1;
		if (WhereValue == null)
			return -1;
		closeDb();
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		int update = mdb.update(getTableName(), content, WhereColumn + "=?",
				new String[] {  WhereValue });
		closeDb();
		return update;
	}
	

	public int updateBy(String ColumnName, int newValue, String WhereColumn,
			String WhereValue) {
		if (ColumnName == null)
			return -1;
		if (WhereColumn == null)
			return -1;
		if (WhereValue == null)
			return -1;
		closeDb();

		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		ContentValues cv = new ContentValues();
		cv.put(ColumnName, newValue);
		int update = mdb.update(getTableName(), cv, WhereColumn + "=?",
				new String[] { WhereValue });
		closeDb();
		return update;
	}

	public int update(String ColumnName, int newValue) {
		if (ColumnName == null)
			return -1;
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return 0;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return 0;
		ContentValues cv = new ContentValues();
		cv.put(ColumnName, newValue);
		// Without a WHERE clause, this sets the column on every row of the table.
		return mdb.update(getTableName(), cv, null, null);
	}

	public void insert(ContentValues content) {
		if (content == null)
			return;
		closeDb();

		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return;
		// The new row id, or -1 on failure, from SQLiteDatabase.insert is discarded, so a failed
		// insert is not reported to the caller.
		mdb.insert(getTableName(), null, content);
		closeDb();
	}

	public void drop() {
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return;
		// Failures such as a missing table are swallowed, and the table is not recreated
		// afterwards.
		String format = String.format("drop table %s", getTableName());
		try {
			mdb.execSQL(format);
		} catch (SQLException e) {
		}

	}
	
	public void exec(String sql) {
		if(sql == null)
			return ;
		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return;
		try {
			// SQL errors are swallowed, so the caller gets no sign that the statement failed.
			mdb.execSQL(sql);
		} catch (SQLException e) {
		}

	}

	public void closeDb() {
		// Does nothing; the shared database stays open
	}

	/**
	 * 一次性插入多个数据；
	 * 
	 * @param list
	 *            =每个对象为一条对应类，对应字段的数据库信息
	 */
	public void muliteInsert(List<ContentValues> list) {
		closeDb();

		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return;
		// One transaction covers the whole list, so the rows are written in a single commit;
		// insert reports a failed row as -1 rather than throwing, so the remaining rows still go
		// in. A null list throws NullPointerException at the loop.
		mdb.beginTransaction();
		for (ContentValues content : list) {
			mdb.insert(getTableName(), null, content);
		}
		mdb.setTransactionSuccessful();
		mdb.endTransaction();
		closeDb();
	}

	/**
	 * 删除表中所有数据；
	 */
	public void removeAll() {
		closeDb();

		DbHelper userDbHelper = DbUtils.getUserDbHelper(ctx);
		if (userDbHelper == null)
			return;
		mdb = userDbHelper.getWritableDatabase();
		if (mdb == null)
			return;
		// Uses execSQL, so unlike deleteAll no row count comes back.
		String sql = "delete from " + getTableName();
		mdb.execSQL(sql);
		closeDb();
	}
}
