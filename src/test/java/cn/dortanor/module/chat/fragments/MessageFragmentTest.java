/*
 * Seeds a signed-in user, one private session and one message into the local database, then opens
 * the home screen on its message tab. It long-presses the first chat row, clicks the delete entry
 * in the menu dialog, and checks the toast and that both the session and its messages are gone
 * from the database. Views are found by a depth-first search because the menu's rows are reached
 * only through the dialog's window.
 */
package cn.dortanor.module.chat.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.commonlib.bean.User;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.HomeActivity;

/** The message tab of the home screen: a long press on a chat offers to delete it, with its messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void deletingAChatFromItsMenuRemovesTheSessionAndItsMessages() {
        // Set before Fresco.initialize, so the native library directory names a directory that
        // exists on the test JVM.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        // Login info and user are set directly, with no server, so the tab loads from the local
        // database alone.
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        User user = new User();
        user.setNickName("李华");
        UserMethod.getInstance().setUser(user);
        ChatSession session = new ChatSession();
        session.setSessionId("2002");
        session.setSessionName("王老师");
        session.setSessionType(-1);
        session.setContent("明天见");
        // The session and its message share id 2002; the deletion must remove both.
        ChatSessionDbUtil.getInstance().insertMsg(session);
        ChatMsg msg = new ChatMsg();
        msg.setMsgId("m1");
        msg.setSessionId("2002");
        msg.setMsgContent("明天见");
        ChatMsgDbUtil.getInstance().insertMsg(msg);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager tabs = home.findViewById(cn.dortanor.module.main.R.id.view_pager);
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment messages = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                messages = (MessageFragment) fragment;
            }
        }
        RecyclerView list = find(messages.getView(), RecyclerView.class);
        // A RecyclerView creates child views only after measure and layout, so without these
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 is the only seeded session.
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment menu = (DialogFragment) messages.getChildFragmentManager().findFragmentByTag("show_menu_dialog");
        RecyclerView items = find(menu.getDialog().getWindow().getDecorView(), RecyclerView.class);
        // The menu list is laid out the same way, so its rows exist as children.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        // Clicks each row whose first TextView reads the delete label; the other menu rows are
        // left alone.
        for (int i = 0; i < items.getChildCount(); i++) {
            if ("删除聊天".equals(textOf(items.getChildAt(i)))) {
                items.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertNull(ChatSessionDbUtil.getInstance().querySessionById("2002"));
        // No messages for session 2002 may remain; the query's second argument is 0.
        assertEquals(0, ChatMsgDbUtil.getInstance().queryMsgByLimit("2002", 0).size());
    }

    /**
     * Depth-first search in preorder: returns the view itself if it matches, else the first match
     * among its descendants, else null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Text of the first TextView in the view's subtree, or null when there is none.
     */
    private static String textOf(View view) {
        TextView text = find(view, TextView.class);
        return text == null ? null : text.getText().toString();
    }
}
