/*
 * Keeps the chat session list in local SQLite through ChatSession_Table, with rows matched by
 * session id. Each public method creates its own table object, runs one query, insert, update or
 * delete, and closes the database. Write methods return the affected row count, which is 0 when no
 * session matches. insertMsg stores a whole session, the update methods change single columns such
 * as top flag, draft, unread count, content or remind mark, and the class-group methods filter on
 * SESSION_TYPE 0. Reads go through readList and mappingToSession.
 */
package cn.dortanor.common.service.im.db.util;

import android.content.ContentValues;
import android.database.Cursor;

import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.ChatSession_Table;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表 Db工具类，每个方法各自创建 ChatSession_Table 打开数据库。
 * 会话类型：-1 单聊，0 班群，1 群聊，2 公众号
 */
public class ChatSessionDbUtil {

    /**
     * 班群的会话类型
     */
    private static final int SESSION_TYPE_CLASS_GROUP = 0;

    /**
     * Created on the first getInstance call; it holds no state besides itself.
     */
    private static ChatSessionDbUtil instance;

    private ChatSessionDbUtil() {
    }

    public static ChatSessionDbUtil getInstance() {
        if (null == instance) {
            instance = new ChatSessionDbUtil();
        }
        return instance;
    }

    /**
     * 插入一条会话，已存在则更新
     */
    public void insertMsg(ChatSession session) {
        ChatSession_Table table = new ChatSession_Table();
        // The cursor only decides between update and insert. A repeated session id overwrites
        // every column, so the stored COUNT, DRAFT and IS_TOP are replaced by the values in
        // session.
        Cursor cursor = table.QueryBy(ChatSession_Table.SESSION_ID, session.getSessionId());
        ContentValues cv = sessionToCv(session);
        if (cursor != null && cursor.moveToNext()) {
            table.updateBy(cv, ChatSession_Table.SESSION_ID, session.getSessionId());
        } else {
            table.insert(cv);
        }
        table.closeDb();
        if (cursor != null)
            cursor.close();
    }

    /**
     * 根据SessionId查询会话，没有则返回null
     */
    public ChatSession querySessionById(String sessionId) {
        ChatSession_Table table = new ChatSession_Table();
        ChatSession session = null;
        Cursor cursor = table.QueryBy(ChatSession_Table.SESSION_ID, sessionId);
        if (cursor != null) {
            // Only the first matching row is mapped; with no match or a null cursor the result is
            // null.
            if (cursor.moveToNext()) {
                session = mappingToSession(cursor);
            }
            cursor.close();
        }
        table.closeDb();
        return session;
    }

    /**
     * 全部会话，置顶在前，再按时间倒序
     */
    public List<ChatSession> queryAllSession() {
        ChatSession_Table table = new ChatSession_Table();
        // Example: a session with IS_TOP 1 from yesterday comes before one with IS_TOP 0 from
        // today, and within equal IS_TOP values the newer CREATE_DATE comes first.
        Cursor cursor = table.QueryOrderBy(ChatSession_Table.IS_TOP + " DESC, " + ChatSession_Table.CREATE_DATE + " DESC");
        // readList closes the cursor, so only the database is closed here.
        List<ChatSession> list = readList(cursor);
        table.closeDb();
        return list;
    }

    /**
     * 全部班群会话
     */
    public List<ChatSession> queryClassGroupSession() {
        ChatSession_Table table = new ChatSession_Table();
        // The type is passed as the int 0 here, while the delete methods pass it as the string
        // "0".
        Cursor cursor = table.QueryBy(ChatSession_Table.SESSION_TYPE, SESSION_TYPE_CLASS_GROUP);
        List<ChatSession> list = readList(cursor);
        table.closeDb();
        return list;
    }

    /**
     * 删除全部班群会话
     */
    public int deleteAllClassGroup() {
        ChatSession_Table table = new ChatSession_Table();
        // Removes every session row of type 0, whatever its id, and returns how many were removed.
        int count = table.deleteBy(ChatSession_Table.SESSION_TYPE, String.valueOf(SESSION_TYPE_CLASS_GROUP));
        table.closeDb();
        return count;
    }

    /**
     * 删除一个班群会话
     */
    public int deleteClassGroupById(String sessionId) {
        ChatSession_Table table = new ChatSession_Table();
        // Both the id and type 0 must match, so an id that belongs to another session type is left
        // alone and 0 is returned.
        int count = table.deleteBy(ChatSession_Table.SESSION_ID, sessionId,
                ChatSession_Table.SESSION_TYPE, String.valueOf(SESSION_TYPE_CLASS_GROUP));
        table.closeDb();
        return count;
    }

    /**
     * 根据SessionId删除会话
     */
    public int deleteMsgBySessionId(String sessionId) {
        ChatSession_Table table = new ChatSession_Table();
        // Deletes the session of any type; this method does not remove message rows.
        int count = table.deleteBy(ChatSession_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * 清空会话的消息内容，保留会话
     */
    public int deleteSessionContentById(String sessionId) {
        ChatSession_Table table = new ChatSession_Table();
        // CONTENT becomes the empty string rather than NULL; the row, its unread count and its
        // draft remain.
        int count = table.updateBy(ChatSession_Table.CONTENT, "", ChatSession_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * 置顶或取消置顶
     */
    public int updateTopBySessionId(String sessionId, int isTop) {
        ChatSession_Table table = new ChatSession_Table();
        // isTop is stored unchecked, and queryAllSession sorts on it in descending order, so
        // larger values come first.
        int count = table.updateBy(ChatSession_Table.IS_TOP, isTop, ChatSession_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * 保存草稿
     */
    public int updateDraft(String sessionId, String draft) {
        ChatSession_Table table = new ChatSession_Table();
        // The draft is saved as given and replaces any earlier draft for the session.
        int count = table.updateBy(ChatSession_Table.DRAFT, draft, ChatSession_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * 清除新消息标记（未读数归零）
     */
    public int updateNewMsgMark(String sessionId) {
        ChatSession_Table table = new ChatSession_Table();
        // Only COUNT is reset to 0; the session row and its other columns are unchanged.
        int count = table.updateBy(ChatSession_Table.COUNT, 0, ChatSession_Table.SESSION_ID, sessionId);
        table.closeDb();
        return count;
    }

    /**
     * 修改消息提醒标记
     */
    public int updateRemindMark(String sessionId, int remindMark, int sessionType) {
        ChatSession_Table table = new ChatSession_Table();
        ContentValues cv = new ContentValues();
        cv.put(ChatSession_Table.REMIND_MARK, remindMark);
        // Both the id and the given type must match, so a wrong sessionType updates nothing and
        // returns 0.
        int count = table.updateBy(cv, ChatSession_Table.SESSION_ID, sessionId,
                ChatSession_Table.SESSION_TYPE, String.valueOf(sessionType));
        table.closeDb();
        return count;
    }

    /**
     * Drains the cursor into a list and closes it; a null cursor gives an empty list, so callers
     * never get null.
     */
    private List<ChatSession> readList(Cursor cursor) {
        List<ChatSession> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(mappingToSession(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Every column is written, which is why the upsert in insertMsg replaces the whole stored
     * session.
     */
    private ContentValues sessionToCv(ChatSession session) {
        ContentValues cv = new ContentValues();
        cv.put(ChatSession_Table.SESSION_ID, session.getSessionId());
        cv.put(ChatSession_Table.SESSION_NAME, session.getSessionName());
        cv.put(ChatSession_Table.CONTENT, session.getContent());
        cv.put(ChatSession_Table.SESSION_TYPE, session.getSessionType());
        cv.put(ChatSession_Table.GROUP_COUNT, session.getGroupCount());
        cv.put(ChatSession_Table.CREATE_DATE, session.getCreateDate());
        cv.put(ChatSession_Table.IS_TOP, session.getIsTop());
        cv.put(ChatSession_Table.REMIND_MARK, session.getRemindMark());
        cv.put(ChatSession_Table.COUNT, session.getCount());
        cv.put(ChatSession_Table.DRAFT, session.getDraft());
        cv.put(ChatSession_Table.SEND_STATE, session.getSendState());
        return cv;
    }

    /**
     * Columns are looked up by name, so the cursor must include every column read below;
     * getColumnIndex gives -1 for a missing one.
     */
    private ChatSession mappingToSession(Cursor c) {
        ChatSession session = new ChatSession();
        session.setSessionId(c.getString(c.getColumnIndex(ChatSession_Table.SESSION_ID)));
        session.setSessionName(c.getString(c.getColumnIndex(ChatSession_Table.SESSION_NAME)));
        session.setContent(c.getString(c.getColumnIndex(ChatSession_Table.CONTENT)));
        session.setSessionType(c.getInt(c.getColumnIndex(ChatSession_Table.SESSION_TYPE)));
        session.setGroupCount(c.getInt(c.getColumnIndex(ChatSession_Table.GROUP_COUNT)));
        session.setCreateDate(c.getLong(c.getColumnIndex(ChatSession_Table.CREATE_DATE)));
        session.setIsTop(c.getInt(c.getColumnIndex(ChatSession_Table.IS_TOP)));
        session.setRemindMark(c.getInt(c.getColumnIndex(ChatSession_Table.REMIND_MARK)));
        session.setCount(c.getInt(c.getColumnIndex(ChatSession_Table.COUNT)));
        session.setDraft(c.getString(c.getColumnIndex(ChatSession_Table.DRAFT)));
        session.setSendState(c.getInt(c.getColumnIndex(ChatSession_Table.SEND_STATE)));
        return session;
    }
}
