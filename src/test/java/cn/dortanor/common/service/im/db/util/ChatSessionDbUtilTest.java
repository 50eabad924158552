/*
 * Checks under Robolectric that ChatSessionDbUtil keeps one row per session id, with the last
 * insert winning. It also checks that pinned sessions are listed first and the rest newest first,
 * and that deleting class groups removes only the type-0 session here.
 */
package cn.dortanor.common.service.im.db.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.util.user.UserMethod;

/** The chat sessions of the message tab, kept in the user's SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionDbUtilTest {

    @Test
    public void sessionsAreStoredOncePinnedFirstThenNewestAndClassGroupsDeleteApart() {
        // A user is signed in first, since the sessions belong to that user's database.
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        ChatSessionDbUtil db = ChatSessionDbUtil.getInstance();
        db.insertMsg(session("class-1", 0, 100, 0, "早上好"));
        db.insertMsg(session("user-2", 1, 200, 0, "hi"));
        db.insertMsg(session("user-3", 1, 50, 1, "置顶"));
        // Inserting user-2 again with a later date replaces its row instead of adding one; the
        // three-entry order below shows the new content.
        db.insertMsg(session("user-2", 1, 300, 0, "again"));

        List<String> order = new ArrayList<>();
        for (ChatSession session : db.queryAllSession()) {
            order.add(session.getSessionId() + ":" + session.getContent());
        }
        // user-3 is pinned though oldest (50), so it leads; user-2 at 300 comes before class-1 at
        // 100.
        assertEquals("[user-3:置顶, user-2:again, class-1:早上好]", order.toString());

        // Only class-1 has session type 0, so one row goes and two remain.
        assertEquals(1, db.deleteAllClassGroup());
        assertEquals(2, db.queryAllSession().size());
        assertNull(db.querySessionById("class-1"));
    }

    private static ChatSession session(String id, int type, long date, int top, String content) {
        ChatSession session = new ChatSession();
        session.setSessionId(id);
        session.setSessionType(type);
        session.setCreateDate(date);
        session.setIsTop(top);
        session.setContent(content);
        return session;
    }
}
