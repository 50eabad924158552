/*
 * Defines the ADD_FRIEND_PAGE table for the base Table class: its create statement, name and
 * column list. ID is an autoincrement primary key, and the other columns are declared text, except
 * inviteRequestId.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 保存点击添加好友之后的信息
 */

public class AddFriend_Table extends Table {
    public static String T_NAME="ADD_FRIEND_PAGE";
    public  static String ID="ID";
    public static String ACCOUNTID="ACCOUNTID";
    public static String PHONE="PHONE";
    public static String NAME="NAME";
    public static String inviteRequestId="inviteRequestId";
    public static String STATE="STATE";
    public AddFriend_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // The inviteRequestId column's declared type is its own name; under SQLite's affinity
        // rules that name matches none of the type substrings, so the column gets NUMERIC
        // affinity.
        String sql="create table IF NOT EXISTS "
                +T_NAME+ "("
                +ID+"  integer primary key autoincrement,"
                +ACCOUNTID+" text,"
                +PHONE+" text,"
                +NAME+" text,"
                +inviteRequestId+" "+inviteRequestId+","
                +STATE+" text)";

        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Same column order as the create statement.
        return new String[]{ID,ACCOUNTID,PHONE,NAME,inviteRequestId,STATE};
    }
}
