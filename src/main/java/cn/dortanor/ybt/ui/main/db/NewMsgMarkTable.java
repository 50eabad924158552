package cn.dortanor.ybt.ui.main.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

/**
 * 最新消息标记表
 */
public class NewMsgMarkTable extends Table {

	public static String T_NAME = "new_msg_mark_db";

	public static String ID = "_id";
	public static String MSG_TYPE = "msgType";// 消息类型
	public static String MSG_LEVEL = "msgLevel";
	public static String MSG_TITLE = "msgTitle";
	public static String MSG_CONTENT = "msgContent";
	public static String CREATE_DATE = "createDate";
	public static String IS_NEW = "isNew";// 是否为新消息

	public NewMsgMarkTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID + "  integer primary key autoincrement,"
				+ MSG_TYPE + " integer," + MSG_LEVEL + " integer," + MSG_TITLE + " text," + MSG_CONTENT + " text,"
				+ CREATE_DATE + " text," + IS_NEW + " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID, MSG_TYPE, MSG_LEVEL, MSG_TITLE, MSG_CONTENT, CREATE_DATE, IS_NEW};
	}

}
