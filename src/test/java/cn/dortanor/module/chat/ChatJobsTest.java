/*
 * Runs the chat screens end to end under Robolectric against the server object held by the rule.
 * Accounts 1001 and 1002 sign in in turn, open chats from a person's card, send texts, pictures,
 * videos and forwards, and check what each side's list shows. Each opening helper calls
 * LoginSteps.dropScreens before the click that starts a screen, then builds that screen from
 * nextScreen(), so one screen leads to the next. The shown, groupShown, sessionNames and texts
 * helpers turn adapter items into plain strings, so the assertions compare ordinary lists. Sign-in
 * state carries across the steps of a test, so switching parent means signing in again before
 * opening the next chat.
 */
package cn.dortanor.module.chat;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.module.chat.adapter.ChatAdapter;
import cn.dortanor.module.chat.adapter.ChatGroupAdapter;
import cn.dortanor.module.chat.adapter.MsgSeesionAdapter;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.contacts.ContactsPersonInfoActivity;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;

/** Private chat between two parents of one class through the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * A non-static rule field, so JUnit builds a new Server for each test method. Tests read
     * server.get().data.files to wait for uploads to land.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aTextAndAPictureSentFromAParentsCardReachTheOtherParentWhoseReplyComesBack() throws Exception {
        // Signs in by code as the account whose card lists 1001 as a contact; the chat opened next
        // is with account 1001.
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        ChatActivity chen = chatFromCard("1001", "李华");
        ((EditText) chen.findViewById(R.id.b_edit)).setText("明天一起去学校吗");
        chen.findViewById(R.id.b_send_btn).performClick();
        // Picks one picture through the image button; the trailing arguments are handed to
        // LoginSteps.pickPictures as they stand.
        LoginSteps.pickPictures(chen, () -> chen.findViewById(R.id.m_image_btn).performClick(), null, LoginSteps.picture());
        // Waits until the server holds exactly one file, the uploaded picture, before switching
        // user, so the receiver's history already contains it.
        LoginSteps.awaitServer(() -> server.get().data.files.size() == 1);

        // The next sign-in is by password as account 1001, whose chat with 1002 should hold both
        // incoming messages.
        LoginSteps.dropScreens();
        LoginSteps.signIn("13800000000", "abc12345");
        ChatActivity li = chatFromCard("1002", "陈静");
        RecyclerView liList = li.findViewById(R.id.recycler_view);
        // Waits for exactly two items, so the string comparison below sees the full history and
        // not a partial load.
        await(() -> shown(liList).size() == 2);
        // Both arrive on the receiving side, so both are left. The picture is rendered as
        // "picture" because its view type ends in 3 (see shown).
        assertEquals("[left 明天一起去学校吗, left picture]", shown(liList).toString());
        ((EditText) li.findViewById(R.id.b_edit)).setText("好的, 八点门口见");
        li.findViewById(R.id.b_send_btn).performClick();
        await(() -> shown(liList).contains("right 好的, 八点门口见"));

        // Back as the first sender; the reply must now appear on the left in the same chat.
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        ChatActivity again = chatFromCard("1001", "李华");
        RecyclerView list = again.findViewById(R.id.recycler_view);
        await(() -> shown(list).contains("left 好的, 八点门口见"));
    }

    @Test
    public void aParentOfAnotherClassIsNoContactAndTheMessageIsMarkedUnsent() {
        // The contact relation is checked by the server for this signed-in account; id 1999
        // belongs to no class shared with it.
        LoginSteps.signIn("13800000000", "abc12345");
        // 陈静's child is in one of 李华's classes; 赵老师 teaches the other: both are contacts. A stranger is not.
        cn.dortanor.common.service.im.bean.ChatSession session = new cn.dortanor.common.service.im.bean.ChatSession();
        session.setSessionId("1999");
        session.setSessionName("陌生人");
        // -1 is the session type these tests use for a private chat (the same value is seeded in
        // MessageFragmentTest).
        session.setSessionType(-1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // ChatActivity reads its chat from the "session" serializable extra, so no card or contact
        // lookup is involved here.
        intent.putExtra("session", session);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.b_edit)).setText("你好");
        chat.findViewById(R.id.b_send_btn).performClick();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Row 0 is the only message; its error mark turning visible is how the screen flags an
        // unsent message.
        await(() -> NoticeJobsTest.item(list, 0).findViewById(R.id.error_mark).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMessageTabListsTheClassGroupsAndAGroupMessageReachesTheOtherParentsOfTheClassBesideTheirPrivateChat() {
        // LoginSteps.home() both signs in and returns the home screen used later for the message
        // tab.
        HomeActivity home = LoginSteps.home();
        // Sends a private message first, so the second parent also has a private chat to compare
        // against the group chat.
        send(chatFromCard("1002", "陈静"), "周五见");
        RecyclerView sessions = messageTab(home);
        // Waits for both class groups of account 1001 to be listed before opening one.
        await(() -> sessionNames(sessions).containsAll(List.of("一年级1班", "三年级2班")));
        GroupChatActivity li = openGroup(sessions, "一年级1班");
        ((EditText) li.findViewById(R.id.b_edit)).setText("周五家长会谁去?");
        li.findViewById(R.id.b_send_btn).performClick();
        await(() -> groupShown(li.findViewById(R.id.recycler_view)).contains("right 周五家长会谁去?"));

        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        HomeActivity chenHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView chenSessions = messageTab(chenHome);
        await(() -> sessionNames(chenSessions).contains("一年级1班"));
        // The second parent belongs to only one of the two classes, so the other group must be
        // absent from that list.
        assertEquals(false, sessionNames(chenSessions).contains("三年级2班"));
        GroupChatActivity chen = openGroup(chenSessions, "一年级1班");
        RecyclerView list = chen.findViewById(R.id.recycler_view);
        await(() -> groupShown(list).contains("left 周五家长会谁去?"));
        // the private chat's history holds its own message, not the group's
        RecyclerView privateList = chatFromCard("1001", "李华").findViewById(R.id.recycler_view);
        // Uses equals, not contains: the private history must hold only the private message, with
        // no copy of the group message.
        await(() -> shown(privateList).equals(List.of("left 周五见")));
    }

    @Test
    public void aClassGroupsSettingsListTheClassTeacherAndParentsAndAParentsCardOpensFromThem() {
        RecyclerView sessions = messageTab(LoginSteps.home());
        await(() -> sessionNames(sessions).contains("一年级1班"));
        GroupChatActivity group = openGroup(sessions, "一年级1班");
        // The title's right icon opens the group settings screen, built next from nextScreen().
        group.findViewById(cn.dortanor.commonlib.R.id.title_right_icon).performClick();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, nextScreen()).setup().get();
        RecyclerView members = settings.findViewById(R.id.user_rv);
        cn.dortanor.module.chat.adapter.GroupUserAdapter adapter = (cn.dortanor.module.chat.adapter.GroupUserAdapter) members.getAdapter();
        List<String> names = new ArrayList<>();
        await(() -> {
            names.clear();
            // Reads names until getItem returns null; the await repeats the scan until the adapter
            // holds exactly three members.
            for (int i = 0; adapter.getItem(i) != null; i++) {
                names.add(adapter.getItem(i).getNickName());
            }
            return names.size() == 3;
        });
        assertEquals(true, names.containsAll(List.of("王老师", "李华", "陈静")));
        // Clicks the row at the position where that parent's name was found, since member order is
        // not fixed by the test.
        NoticeJobsTest.item(members, names.indexOf("陈静")).performClick();
        ContactsPersonInfoActivity card = Robolectric.buildActivity(ContactsPersonInfoActivity.class, nextScreen()).setup().get();
        TextView name = card.findViewById(cn.dortanor.module.contacts.R.id.name);
        await(() -> "陈静".contentEquals(name.getText()));
    }

    @Test
    public void aComplaintAboutAPersonFromTheCardIsTakenWithItsReason() {
        LoginSteps.signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsPersonInfoActivity.class);
        intent.putExtra("accountId", "1002");
        intent.putExtra("name", "陈静");
        ContactsPersonInfoActivity card = Robolectric.buildActivity(ContactsPersonInfoActivity.class, intent).setup().get();
        card.findViewById(cn.dortanor.module.contacts.R.id.report_btn).performClick();
        ChatComplainActivity complain = Robolectric.buildActivity(ChatComplainActivity.class, nextScreen()).setup().get();
        RecyclerView reasons = complain.findViewById(R.id.grid_view);
        // Selects the reason at adapter position 3 by clicking its radio view inside the row; the
        // content text is then added to it.
        NoticeJobsTest.item(reasons, 3).findViewById(R.id.item_complain_rt).performClick();
        ((EditText) complain.findViewById(R.id.content_ed)).setText("发广告");
        complain.findViewById(R.id.submit_btn).performClick();
        // Submitting finishes the screen once the server accepts the complaint, so waiting for
        // isFinishing waits for that reply.
        await(complain::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in and opens the first public account (the school's) from the accounts list. */
    private static MpChatActivity schoolAccount() {
        LoginSteps.signedIn();
        MpHomeActivity accounts = Robolectric.buildActivity(MpHomeActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recycler_view);
        // The accounts list must hold its two entries before row 0 is clicked, or the click would
        // hit an empty list.
        await(() -> list.getAdapter().getItemCount() == 2);
        NoticeJobsTest.item(list, 0).performClick();
        return Robolectric.buildActivity(MpChatActivity.class, nextScreen()).setup().get();
    }

    @Test
    public void aPublicAccountFromTheListOpensWithItsMenuAndSubmenu() {
        MpChatActivity school = schoolAccount();
        RecyclerView menu = school.findViewById(R.id.mp_menu_rv);
        // The menu adapter may be set late, so the wait checks it for null before counting its two
        // top-level entries.
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 2);
        assertEquals("学校简介", ((TextView) NoticeJobsTest.item(menu, 0).findViewById(R.id.text)).getText().toString());
        // A public account's chat has no input row; its menu replaces it.
        assertEquals(View.GONE, school.findViewById(R.id.input_layout).getVisibility());

        NoticeJobsTest.item(menu, 1).performClick();
        // Clicking the second entry shows a popup; its root_view holds one child per submenu item,
        // two here.
        android.view.ViewGroup submenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.root_view);
        assertEquals(2, submenu.getChildCount());
    }

    @Test
    public void pullingAPublicAccountsChatDownTwiceBringsEachOlderMessageOnce() {
        MpChatActivity first = schoolAccount();
        // Reuses the session id the list passed in, so the inserted messages belong to the same
        // chat that is reopened below.
        String sessionId = ((cn.dortanor.common.service.im.bean.ChatSession) first.getIntent().getSerializableExtra("session")).getSessionId();
        List<String> sent = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            cn.dortanor.common.service.im.bean.ChatMpMsg msg = new cn.dortanor.common.service.im.bean.ChatMpMsg();
            msg.setMsgId("mp" + i);
            msg.setSessionId(sessionId);
            // Message i is dated i minutes after a fixed base, for example i=1 at base+60000 and
            // i=25 at base+1500000, so the insert order is also the time order.
            msg.setCreatedate(1700000000000L + i * 60_000L);
            msg.setMsgType(1);
            msg.setReceiveType(1);
            msg.setMsgContent("通知" + i);
            // Writes straight to the local database, with no server round trip, so only local
            // paging is exercised.
            cn.dortanor.common.service.im.db.util.ChatMpMsgDbUtil.getInstance().insertMsg(msg);
            sent.add("通知" + i);
        }
        // opened again, it shows the newest page; each pull down brings what lies before it
        MpChatActivity school = Robolectric.buildActivity(MpChatActivity.class, first.getIntent()).setup().get();
        // Two pull-downs called directly; afterwards the adapter must hold all 25 in ascending
        // order, each once, matching the sent list.
        school.onRefresh();
        school.onRefresh();
        cn.dortanor.module.chat.adapter.ChatMpAdapter adapter = (cn.dortanor.module.chat.adapter.ChatMpAdapter) ((RecyclerView) school.findViewById(R.id.recycler_view)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            shown.add(adapter.getItem(i).getMsgContent());
        }
        assertEquals(sent, shown);
    }

    @Test
    public void aPublicAccountsHistoryFromItsSettingsListsTheArticlesItSentNewestFirst() {
        MpChatActivity school = schoolAccount();
        school.findViewById(cn.dortanor.commonlib.R.id.title_right_icon).performClick();
        MpChatSettingActivity settings = Robolectric.buildActivity(MpChatSettingActivity.class, nextScreen()).setup().get();
        settings.findViewById(R.id.hist_msg).performClick();
        MpChatHistActivity history = Robolectric.buildActivity(MpChatHistActivity.class, nextScreen()).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        cn.dortanor.module.chat.adapter.ChatMpHistAdapter adapter = (cn.dortanor.module.chat.adapter.ChatMpHistAdapter) rows.getAdapter();
        // An item at index 1 means at least two rows are loaded before the bound views are read.
        await(() -> adapter.getItem(1) != null);
        List<String> titles = new ArrayList<>();
        for (View row : NoticeJobsTest.bound(rows)) {
            // Only rows with a title view count, so rows of any other layout are skipped.
            if (row.findViewById(R.id.title) != null) {
                titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
            }
        }
        // The two titles are expected newest first.
        assertEquals("[冬季作息时间调整, 秋季运动会圆满落幕]", titles.toString());
    }

    @Test
    public void aMessageForwardedToAnotherChatReachesThatContact() {
        LoginSteps.signIn("13800000000", "abc12345");
        ChatActivity toChen = chatFromCard("1002", "陈静");
        ((EditText) toChen.findViewById(R.id.b_edit)).setText("明天见");
        toChen.findViewById(R.id.b_send_btn).performClick();
        // Sends one ordinary message first, so the chat with 1002 exists before the forward list
        // is loaded.
        await(() -> shown(toChen.findViewById(R.id.recycler_view)).contains("right 明天见"));

        // The message's menu opens the forward screen with the message; it lists the chats to forward to
        cn.dortanor.common.service.im.bean.ChatMsgTrans trans = new cn.dortanor.common.service.im.bean.ChatMsgTrans();
        trans.setMsgContent("周五开家长会");
        trans.setMsgType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMsgTransActivity.class);
        intent.putExtra("msgTrans", trans);
        ChatMsgTransActivity forward = Robolectric.buildActivity(ChatMsgTransActivity.class, intent).setup().get();
        RecyclerView chats = forward.findViewById(R.id.recycler_view);
        await(() -> chats.getAdapter().getItemCount() >= 1);
        // Dropped after the forward screen is built, so the next screen read is the chat opened by
        // the row click.
        LoginSteps.dropScreens();
        // Row 0 is expected to be the chat with 1002, as the last wait on the receiving side
        // confirms.
        NoticeJobsTest.item(chats, 0).performClick();
        ChatActivity forwarded = Robolectric.buildActivity(ChatActivity.class, nextScreen()).setup().get();
        await(() -> shown(forwarded.findViewById(R.id.recycler_view)).contains("right 周五开家长会"));

        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        ChatActivity chen = chatFromCard("1001", "李华");
        // The receiver sees both the typed message and the forwarded one as incoming.
        await(() -> shown(chen.findViewById(R.id.recycler_view)).containsAll(List.of("left 明天见", "left 周五开家长会")));
    }

    @Test
    public void aChatsHistoryFromItsSettingsListsItsTextsAndTheSearchNarrowsThem() {
        LoginSteps.signedIn();
        ChatActivity chat = chatFromCard("1002", "陈静");
        send(chat, "明天一起去学校吗");
        send(chat, "下午三点放学");
        ChatHistMsgActivity history = history(chat);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // History lists texts oldest first, in the order sent.
        assertEquals("[明天一起去学校吗, 下午三点放学]", texts(rows).toString());
        ((EditText) history.findViewById(R.id.edit_text)).setText("三点");
        // Typing in the search field filters the rows at once to those containing the typed text.
        assertEquals("[下午三点放学]", texts(rows).toString());
        // Clearing the search restores both rows.
        history.findViewById(R.id.title_del).performClick();
        assertEquals(2, texts(rows).size());
    }

    @Test
    public void clearingAChatsMessagesInItsSettingsEmptiesItsHistory() {
        LoginSteps.signedIn();
        ChatActivity chat = chatFromCard("1002", "陈静");
        send(chat, "明天见");
        chat.findViewById(cn.dortanor.commonlib.R.id.title_right_icon).performClick();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, nextScreen()).setup().get();
        settings.findViewById(R.id.clear_msg_layout).performClick();
        // The confirm dialog is committed asynchronously; idling the main looper lets it attach
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("delete_all_msg");
        confirm.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        assertEquals("聊天记录删除成功", ShadowToast.getTextOfLatestToast());
        // Opens the history through the settings again and expects no rows at all.
        assertEquals(0, texts(history(chat).findViewById(R.id.recycler_view)).size());
    }

    @Test
    public void aVideoTheOtherParentSentIsSavedFromTheMediaBrowserAsTheServerHoldsIt() throws Exception {
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        ChatActivity chen = chatFromCard("1001", "李华");
        byte[] video = new byte[20_000];
        // A fixed seed of 7 gives the same 20000 bytes on every run, so the saved copy can be
        // compared byte for byte.
        new java.util.Random(7).nextBytes(video);
        File file = File.createTempFile("sports", ".mp4");
        java.nio.file.Files.write(file.toPath(), video);
        // Sends the temp file's path straight through the activity, bypassing the picker.
        chen.sendVideo(file.getPath());
        LoginSteps.awaitServer(() -> server.get().data.files.size() == 1);

        LoginSteps.signIn("13800000000", "abc12345");
        ChatActivity li = chatFromCard("1002", "陈静");
        RecyclerView list = li.findViewById(R.id.recycler_view);
        // A video's content reads as the small-video label on the receiving side.
        await(() -> shown(list).contains("left 小视频"));
        // The video is the only message in this chat, so it sits at row 0.
        NoticeJobsTest.item(list, 0).findViewById(R.id.video_layout).performClick();
        cn.dortanor.module.main.MediaBrowseActivity browser = Robolectric.buildActivity(cn.dortanor.module.main.MediaBrowseActivity.class, nextScreen()).setup().get();
        // Storage permissions are granted before the more button, since the download goes to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser.findViewById(cn.dortanor.module.main.R.id.more_iv).performClick();
        await(() -> "视频下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the one stored file id, maps it to its URL, and derives the file name the download
        // uses: the MD5 of that URL plus ".MP4".
        String url = cn.dortanor.commonlib.util.ImageUtil.fileIdToPath(server.get().data.files.keySet().iterator().next());
        File saved = new File(cn.dortanor.commonlib.util.FileUtil.getUserDownloadPath(), cn.dortanor.commonlib.util.Md5.getMD5(url) + ".MP4");
        // The saved bytes must equal the sent bytes, so the file is stored unchanged.
        org.junit.Assert.assertArrayEquals(video, java.nio.file.Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aPrivateChatOnTheMessageTabIsDeletedFromItsMenuWhileTheClassGroupsStay() {
        LoginSteps.signedIn();
        // Creates the private chat so the message tab lists it beside the two class groups.
        send(chatFromCard("1002", "陈静"), "明天见");
        HomeActivity home = LoginSteps.home();
        RecyclerView sessions = messageTab(home);
        await(() -> sessionNames(sessions).containsAll(List.of("陈静", "一年级1班", "三年级2班")));
        // A long press opens the chat's menu as a child dialog fragment of the message tab.
        NoticeJobsTest.item(sessions, sessionNames(sessions).indexOf("陈静")).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu dialog is owned by the MessageFragment's child fragment manager, not by the
        // activity, so the tab fragment is found first.
        androidx.fragment.app.Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof cn.dortanor.module.chat.fragments.MessageFragment).findFirst().get();
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) tab.getChildFragmentManager().findFragmentByTag("show_menu_dialog");
        RecyclerView items = NoticeJobsTest.find(menu.getDialog().getWindow().getDecorView());
        // Item 1 of the menu is the delete entry for this test.
        NoticeJobsTest.item(items, 1).performClick();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // the list as the tab shows it once pulled down
        ((cn.dortanor.module.chat.fragments.MessageFragment) tab).onRefresh();
        await(() -> !sessionNames(sessions).contains("陈静"));
        assertEquals(true, sessionNames(sessions).containsAll(List.of("一年级1班", "三年级2班")));
    }

    /** Types the text in the chat and sends it; waits until the chat shows it. */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.b_edit)).setText(text);
        // Clicking send with an empty wait would race; the await below holds until the new message
        // shows on the right.
        chat.findViewById(R.id.b_send_btn).performClick();
        await(() -> shown(chat.findViewById(R.id.recycler_view)).contains("right " + text));
    }

    /** The chat's settings (its title's right button) and their history row; returns the history. */
    private static ChatHistMsgActivity history(ChatActivity chat) {
        // Cleared first, so nextScreen() returns the settings screen opened by this click and then
        // the history opened from it.
        LoginSteps.dropScreens();
        chat.findViewById(cn.dortanor.commonlib.R.id.title_right_icon).performClick();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, nextScreen()).setup().get();
        settings.findViewById(R.id.hist_msg_layout).performClick();
        return Robolectric.buildActivity(ChatHistMsgActivity.class, nextScreen()).setup().get();
    }

    /**
     * Reads each history item's text until getItem returns null, in adapter order.
     */
    private static List<String> texts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        cn.dortanor.module.chat.adapter.ChatHistMsgAdapter adapter = (cn.dortanor.module.chat.adapter.ChatHistMsgAdapter) rows.getAdapter();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            texts.add(adapter.getItem(i).getMsgContent());
        }
        return texts;
    }

    /** The home screen's message tab, its list of chats. */
    private static RecyclerView messageTab(HomeActivity home) {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(cn.dortanor.module.main.R.id.view_pager)).setCurrentItem(3);
        // Setting the pager item is followed by an idle so the message fragment is created and its
        // list attached.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 of the home pager holds the MessageFragment whose recycler view lists chats.
        return NoticeJobsTest.view(home, cn.dortanor.module.chat.fragments.MessageFragment.class).findViewById(R.id.recycler_view);
    }

    /**
     * Session names in list order, reading until getItem returns null; callers use indexOf on it
     * to find a row position.
     */
    private static List<String> sessionNames(RecyclerView sessions) {
        List<String> names = new ArrayList<>();
        MsgSeesionAdapter adapter = (MsgSeesionAdapter) sessions.getAdapter();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            names.add(adapter.getItem(i).getSessionName());
        }
        return names;
    }

    /** Taps the chat of that name in the list; returns the group chat it opens. */
    private static GroupChatActivity openGroup(RecyclerView sessions, String name) {
        LoginSteps.dropScreens();
        // indexOf returns -1 for a missing name, so callers wait for the name to appear before
        // calling this.
        NoticeJobsTest.item(sessions, sessionNames(sessions).indexOf(name)).performClick();
        return Robolectric.buildActivity(GroupChatActivity.class, nextScreen()).setup().get();
    }

    private static List<String> groupShown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        ChatGroupAdapter adapter = (ChatGroupAdapter) list.getAdapter();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            // View types 11 to 19 are the sender's own messages, shown on the right; every other
            // type is left. For example, 12 gives right and 2 gives left.
            int type = adapter.getItemViewType(i);
            shown.add((type > 10 && type < 20 ? "right " : "left ") + adapter.getItem(i).getMsgContent());
        }
        return shown;
    }

    /** Opens the person's card and its chat button, as a tap on a contact does; returns the chat. */
    private static ChatActivity chatFromCard(String accountId, String name) {
        LoginSteps.dropScreens();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsPersonInfoActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("name", name);
        ContactsPersonInfoActivity card = Robolectric.buildActivity(ContactsPersonInfoActivity.class, intent).setup().get();
        View chatButton = card.findViewById(cn.dortanor.module.contacts.R.id.chat_btn);
        TextView shownName = card.findViewById(cn.dortanor.module.contacts.R.id.name);
        // Waits until the card has loaded the person (the name matches) and offers chat (the
        // button is visible); clicking earlier could do nothing.
        await(() -> name.contentEquals(shownName.getText()) && chatButton.getVisibility() == View.VISIBLE);
        chatButton.performClick();
        // nextScreen() is the intent the chat button started, since screens were dropped at the
        // start of this helper.
        return Robolectric.buildActivity(ChatActivity.class, nextScreen()).setup().get();
    }

    /** The messages the chat holds, as it shows them: side and text ("picture" for a picture). */
    private static List<String> shown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        // Reads until getItem returns null, so the list reflects only what the adapter currently
        // holds.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ChatMsg msg = adapter.getItem(i);
            int type = adapter.getItemViewType(i);
            // The tens digit 1 (types 11 to 19) marks the right side; every other type is the left
            // side.
            String side = type > 10 && type < 20 ? "right" : "left";
            // A units digit of 3 marks a picture, whose content is not text. For example, type 13
            // gives "right picture" and type 3 gives "left picture".
            shown.add(side + " " + (type % 10 == 3 ? "picture" : msg.getMsgContent()));
        }
        return shown;
    }
}
