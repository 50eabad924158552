/*
 * Supplies the schema of the local card table, whose rows hold a card's JSON content, card type,
 * message type and time, keyed by the card id. Column names are writable statics, so the setters
 * change the SQL that getCreateSql builds for every instance.
 */
package cn.dortanor.ybt.firstparent.tables;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

public class FirstCard_Table  extends Table{
	private static String T_NAME = "FIRSTPARENT_CARD";
	
	private static String cardId = "cardId";  //卡片ID 对应的是消息的ID 所以是唯一的	
	private static String cardType= "cardType";  //卡片类型
	private static String cardContent= "cardContent";  //卡片内容 （卡片内容为json,具体内容根据不同卡片类型而不同）
	private static String message_type= "message_type";  //消息类型
	private static String createdate= "createdate";  //消息时间
	
	public FirstCard_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// An integer primary key makes cardId SQLite's row id, so a second row with the same id is
		// rejected; createdate is stored as an integer while the type columns are text.
		String sql = "create table IF NOT EXISTS " + T_NAME + "("
				+ cardId + " integer primary key, "
				+ cardContent + " text,"
				+ message_type + " text,"
				+ cardType + " text,"
				+ createdate + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public String[] getColumns() {
		return null;
	}

	public static String getCardId() {
		return FirstCard_Table.cardId;
	}

	/**
	 * Affects only SQL built afterwards; a table that already exists keeps its old column name,
	 * since IF NOT EXISTS skips re-creation.
	 */
	public static void setCardId(String cardId) {
		FirstCard_Table.cardId = cardId;
	}

	public static String getCardType() {
		return FirstCard_Table.cardType;
	}

	public static void setCardType(String cardType) {
		FirstCard_Table.cardType = cardType;
	}

	public static String getCardContent() {
		return FirstCard_Table.cardContent;
	}

	public static void setCardContent(String cardContent) {
		FirstCard_Table.cardContent = cardContent;
	}

	public static String getCreatedate() {
		return FirstCard_Table.createdate;
	}

	public static void setCreatedate(String createdate) {
		FirstCard_Table.createdate = createdate;
	}

	public static String getMessage_type() {
		return FirstCard_Table.message_type;
	}

	public static void setMessage_type(String message_type) {
		FirstCard_Table.message_type = message_type;
	}
}
