/*
 * Describes the SQLite table chat_msg for chat messages keyed by session. It has the same message
 * columns as chat_group_msg, minus group_id, group_name and group_type, plus session_name.
 * getCreateSql, getTableName and getColumns expose the schema. upgradeTable reruns the IF NOT
 * EXISTS create before the base class step, leaving an existing table untouched.
 */
package cn.dortanor.common.service.im.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/**
 * 聊天消息表
 */
public class ChatMsg_Table extends Table {
    /**
     * msg_id is the only NOT NULL column; create_date is declared text and readable defaults to 0
     * when not supplied.
     */
    String sql = "create table IF NOT EXISTS " + getTableName() +
            "(_id integer primary key autoincrement, " +
            "msg_id text NOT NULL," +
            "session_id text," +
            "session_name text," +
            "from_uid text," +
            "from_uname text," +
            "from_type text," +
            "create_date text," +
            "msg_type integer," +
            "msg_content text," +
            "file_info text," +
            "parent_id text," +
            "voice_state integer," +
            "readable integer DEFAULT '0'," +
            "receive_type integer," +
            "send_text text," +
            "progress integer," +
            "is_temp integer," +
            "send_state integer)";

    // 主键id(唯一)
    public static final String _ID = "_id";
    // 消息编号
    public static final String MSG_ID = "msg_id";
    // 会话ID
    public static final String SESSION_ID = "session_id";
    // 会话名称
    public static final String SESSION_NAME = "session_name";
    // 创建用户ID
    public static final String FROM_UID = "from_uid";
    // 创建用户昵称
    public static final String FROM_UNAME = "from_uname";
    // 创建来源
    public static final String FROM_TYPE = "from_type";
    // 创建时间
    public static final String CREATE_DATE = "create_date";
    // 消息类型
    public static final String MSG_TYPE = "msg_type";
    // 消息内容
    public static final String MSG_CONTENT = "msg_content";
    // 附件（json格式）
    public static final String FILE_INFO = "file_info";
    // 父msgId
    public static final String PARENT_ID = "parent_id";
    // 播放状态
    public static final String VOICE_STATE = "voice_state";
    // 消息是否可读
    public static final String READABLE = "readable";
    // 消息接收类型
    public static final String RECEIVE_TYPE = "receive_type";
    // 错误提示语
    public static final String SEND_TEXT = "send_text";
    // 进度
    public static final String PROGRESS = "progress";
    // 是否是临时数据
    public static final String IS_TEMP = "is_temp";
    // 发送消息的状态
    public static final String SEND_STATE = "send_state";

    /**
     * Static and not final; each new instance's sql field and every getTableName call read its
     * current value.
     */
    public static String T_NAME = "chat_msg";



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
        // Returns all 19 columns, _id first, in create-statement order; a column added to the sql
        // string needs a constant and an entry here as well.
        return new String[] {
                _ID,
                MSG_ID,
                SESSION_ID,
                SESSION_NAME,
                FROM_UID,
                FROM_UNAME,
                FROM_TYPE,
                CREATE_DATE,
                MSG_TYPE,
                MSG_CONTENT,
                FILE_INFO,
                PARENT_ID,
                VOICE_STATE ,
                READABLE ,
                RECEIVE_TYPE ,
                SEND_TEXT ,
                PROGRESS ,
                IS_TEMP ,
                SEND_STATE,
        };
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // With the table already present this create does nothing, so new columns in the sql
        // string do not reach existing databases through this line.
        db.execSQL(sql);
        super.upgradeTable(db);
    }
}
