/*
 * Defines the add-friend table: its name, its column names and a create statement in which ID is
 * an autoincrementing primary key.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

public class AddFriend_Table extends Table {
    public static String T_NAME = "ADD_FRIEND_PAGE";
    public static String ID = "ID";
    public static String ACCOUNTID = "ACCOUNTID";
    public static String PHONE = "PHONE";
    public static String NAME = "NAME";
    public static String STATE = "STATE";
    public static String inviteRequestId = "inviteRequestId";

    public AddFriend_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // IF NOT EXISTS lets the statement run against a database that already has the table
        // without changing it.
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement," + ACCOUNTID
                + " text," + PHONE + " text," + NAME + " text," + inviteRequestId + " inviteRequestId," + STATE + " text)";
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the columns in the same order as the create statement.
        return new String[]{ID, ACCOUNTID, PHONE, NAME, inviteRequestId, STATE};
    }

}
