/*
 * Defines the friend table by its name, column names and a create statement. The table has no key
 * column.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

/**
 * 好友表
 */
public class PhoneBookFriend_Table extends Table {
    public static String T_NAME = "Friend_Table";
    public static String ACCOUNT = "accountid";
    public static String NICKNAME = "nickname";
    public static String IMAGURL = "imageurl";
    public static String GROUPID = "groupid";
    public static String VERSION = "version";
    public static String SEX = "sex";


    public PhoneBookFriend_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // Creates six columns: account, nickname, image URL and group id as text, with sex and
        // version as integers.
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ACCOUNT
                + " text," + NICKNAME + " text," + IMAGURL + " text," + GROUPID + " text,"+ SEX + " integer,"
                + VERSION + " integer)";
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the columns in the same order as the create statement.
        return new String[]{ACCOUNT, NICKNAME, IMAGURL, GROUPID, SEX, VERSION};
    }

}
