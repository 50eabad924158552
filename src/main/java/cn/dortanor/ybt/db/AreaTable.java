/*
 * Defines the AREA_PAGE table of provinces, cities and districts: _id autoincrement, area code and
 * name as text, province as integer. upgradeTable runs the same create-if-missing statement before
 * the base upgrade, so the table exists after an upgrade.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 省市区数据库表
 */
public class AreaTable extends Table {
    public static String T_NAME="AREA_PAGE";

    public static String ID="_id";
    public static String AREA_CODE="area_code";
    public static String AREA_NAME="area_name";
    public static String PROVINCE="province";

    public AreaTable(Context ctx) {
        super(ctx);
    }


	@Override
	public String getCreateSql() {
		 return "create table IF NOT EXISTS "
        +T_NAME+ "("
        +ID+"  integer primary key autoincrement,"
        +AREA_CODE+" text,"
        +AREA_NAME+" text,"
        +PROVINCE+" integer"+")";
	}

	@Override
	public String getTableName() {
		  return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID,AREA_CODE,AREA_NAME,PROVINCE};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Same SQL as getCreateSql; IF NOT EXISTS makes it a no-op when the table exists, so the
		// two copies must be kept in step.
		String sql="create table IF NOT EXISTS "
                +T_NAME+ "("
                +ID+"  integer primary key autoincrement,"
                +AREA_CODE+" text,"
                +AREA_NAME+" text,"
                +PROVINCE+" integer"+")";
		db.execSQL(sql);
		super.upgradeTable(db);
	}
}
