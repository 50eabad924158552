/*
 * Describes the SQLite table chat_session for the conversation list. Each row holds a session's
 * name, last content, type, member count, pin flag, remind mark, unread count, draft and send
 * state. Besides the create statement it exposes the 12 column names. upgradeTable reruns the IF
 * NOT EXISTS create before the base class upgrade.
 */
package cn.dortanor.common.service.im.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/**
 * 会话列表
 */
public class ChatSession_Table extends Table {
    /**
     * No column is NOT NULL or unique, so the schema itself does not stop two rows sharing a
     * session_id. The creation time goes into createdate as text.
     */
    String sql = "create table IF NOT EXISTS " + getTableName() +
            "(_id integer primary key autoincrement, " +
            "session_id text," +
            "session_name text," +
            "content text," +
            "session_type integer," +
            "group_count integer," +
            "createdate text," +
            "is_top integer," +
            "remind_mark integer," +
            "count integer," +
            "draft text," +
            "send_state integer)";

    // 主键id(唯一)
    public static final String _ID = "_id";
    // 会话ID
    public static final String SESSION_ID = "session_id";
    // 联系人名称
    public static final String SESSION_NAME = "session_name";
    // 消息内容
    public static final String CONTENT = "content";
    // 联系人类型
    public static final String SESSION_TYPE = "session_type";
    // 群成员数
    public static final String GROUP_COUNT = "group_count";
    // 创建时间
    public static final String CREATE_DATE = "createdate";
    // 是否置顶
    public static final String IS_TOP = "is_top";
    // 提醒标记
    public static final String REMIND_MARK = "remind_mark";
    // 会话表未读个数
    public static final String COUNT = "count";
    // 未发送的草稿内容
    public static final String DRAFT = "draft";
    // 发送消息的状态
    public static final String SEND_STATE = "send_state";


    public static String T_NAME = "chat_session";


    @Override
    public String getCreateSql() {
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Twelve names in create-statement order, _id first.
        return new String[] {
                _ID,
                SESSION_ID,
                SESSION_NAME,
                CONTENT,
                SESSION_TYPE,
                GROUP_COUNT,
                CREATE_DATE,
                IS_TOP,
                REMIND_MARK,
                COUNT,
                DRAFT,
                SEND_STATE,
        };
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this from failing when the table already exists.
        db.execSQL(sql);
        super.upgradeTable(db);
    }

}
