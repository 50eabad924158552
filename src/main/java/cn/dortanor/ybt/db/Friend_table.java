/*
 * Defines the FRIEND table of per-account friend records for the shared Table base, supplying its
 * create statement, name and column list but no upgradeTable override.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 好友表
 */
public class Friend_table extends Table {
    
    public static String T_NAME = "FRIEND";  //表名
    public static String ID = "id";    //ID
    public static String USER_ID ="account_id";     //账户ID
    public static String SEX = "sex";    //性别
    public static String NICKNAME = "nickname";   //昵称
    public static String ALIAS_NAME = "Alias_name";//别名
    public static String IMAGE_URL = "Image_url";  //图片URL
    public static String IMAGE_LOCAL = "local_path";//本地图片路径
    public static String VERSION = "version";     //版本
    public static String CREATE_TIME = "create_time";//创建时间


    public Friend_table(Context ctx) {
        super(ctx);
    }

    /**
     * Builds the statement piece by piece. id is an INTEGER PRIMARY KEY, which SQLite uses as the
     * rowid, so an insert that leaves out id gets one assigned.
     */
    @Override
    public String getCreateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table IF NOT EXISTS ").append(T_NAME).append(" (");
        sb.append(ID).append(" integer primary key, ");
        sb.append(USER_ID).append(" integer,");
        sb.append(SEX).append(" text,");
        sb.append(NICKNAME).append(" text,");
        sb.append(ALIAS_NAME).append(" text,");
        sb.append(IMAGE_URL).append(" text,");
        sb.append(IMAGE_LOCAL).append(" text,");
        sb.append(VERSION).append(" integer,");
        sb.append(CREATE_TIME).append(" integer");
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    /**
     * Listed in the same order as the create statement, so an index into this array matches the
     * column's position in the table.
     */
    @Override
    public String[] getColumns() {
        return new String[]{ID, USER_ID, SEX, NICKNAME, ALIAS_NAME, IMAGE_URL, IMAGE_LOCAL, VERSION, CREATE_TIME};
    }
}
