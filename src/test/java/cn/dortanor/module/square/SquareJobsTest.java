/*
 * Tests the square's topic feed against the server rule through helpers that other tests reuse.
 * squareList and squareFeed open the home screen on the square and wait for its topics. say posts
 * through the new-post screen and waits for the post in the feed, while firstPost and posts pick
 * the server's posts out of the mixed rows. The screens load and refresh asynchronously, so waits
 * poll with await or with awaitLater, which moves the main clock 200 ms per poll so delayed work
 * runs. Tests that switch accounts drain nextScreen first, so leftover intents are not taken for
 * new ones.
 */
package cn.dortanor.module.square;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicMsgEntity;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.notify.NoticeJobsTest;
import cn.dortanor.module.square.fragment.SquareFragment;

/** The square through the server replacement: its topics, posting to one, and the post in the feed. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest {

    /**
     * The rule's data is read directly for SMS codes and uploaded files.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    /** The square's feed on 亲子's third tab, once it holds its topics. */
    static BaseQuickAdapter<?, ?> squareFeed(Intent signedIn) {
        return (BaseQuickAdapter<?, ?>) squareList(signedIn).getAdapter();
    }

    /** The list that shows the square's feed, once the feed holds its topics. */
    static RecyclerView squareList(Intent signedIn) {
        // The extras position 1 and childPosition 2 bring the home screen up on the square;
        // putExtra changes the caller's intent in place.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                signedIn.putExtra("position", 1).putExtra("childPosition", 2)).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Each poll looks the fragment's view up again, since it may not exist yet. The list is
        // accepted only once the banner list in shared preferences holds the first topic.
        await(() -> {
            View tab = NoticeJobsTest.view(home, SquareFragment.class);
            list[0] = tab == null ? null : tab.findViewById(R.id.recycler_view);
            return list[0] != null && SharePrefUtil.getInstance().getSquareBannerList().contains("晒晒孩子的手工");
        });
        return list[0];
    }

    /** The posts of the topic's tab of that type, once it has a view; else null. */
    private static BaseQuickAdapter<?, ?> posts(TopicDetailActivity topic, Class<? extends Fragment> tab) {
        // The tab's view is missing until that fragment is created, hence the null that callers
        // poll past.
        View view = NoticeJobsTest.view(topic, tab);
        return view == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.topic_detail_new_recyclerview)).getAdapter();
    }

    /** The first post of the feed that the server sent, or null. */
    static TopicMessage firstPost(BaseQuickAdapter<?, ?> feed) {
        // getItem returns null past the end, which stops the loop, and only rows of type 2 are
        // server posts. If row 0 is another kind and row 1 a post, the post at 1 is returned.
        for (int i = 0; feed.getItem(i) != null; i++) {
            if (feed.getItem(i) instanceof TopicMsgEntity && ((TopicMsgEntity) feed.getItem(i)).getItemType() == 2) {
                return ((TopicMsgEntity) feed.getItem(i)).getMessage();
            }
        }
        return null;
    }

    /** Says the text on 亲子's menu, 说一说 (the first topic chosen), and waits for it in the square's feed. */
    static TopicMessage say(BaseQuickAdapter<?, ?> feed, String text) {
        // The new-post screen opens with the first topic already chosen, and that is checked
        // before any text is typed.
        SquareMsgNewActivity post = Robolectric.buildActivity(SquareMsgNewActivity.class).setup().get();
        assertEquals("晒晒孩子的手工", ((TextView) post.findViewById(R.id.tv_topic)).getText().toString());
        ((EditText) post.findViewById(R.id.et_msg_content)).setText(text);
        // title_right_text, from the common library's title bar, sends the post.
        post.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        // The square refreshes a moment after the post is sent
        awaitLater(() -> firstPost(feed) != null);
        // The feed is read again after the wait, since it may have refreshed in between.
        return firstPost(feed);
    }

    /** Waits, the clock running, for what the screens do a moment later. */
    static void awaitLater(BooleanSupplier done) {
        await(() -> {
            // Each poll moves the main clock 200 ms so that posted and delayed tasks run before
            // the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    @Test
    public void aPostSaidOnTheFirstTopicShowsInTheSquare() throws Exception {
        // The intent that signIn returns is the one the home screen is built from.
        BaseQuickAdapter<?, ?> feed = squareFeed(LoginSteps.signIn("13800000000", "abc12345"));

        TopicMessage mine = say(feed, "今天做了一只纸船");
        // The three fields are joined into one string, so a mismatch shows all of them in one
        // failure.
        assertEquals("李华 晒晒孩子的手工: 今天做了一只纸船", mine.getCreatorName() + " " + mine.getTopicName() + ": " + mine.getContent());
    }

    /** How many posts from the server the feed shows. */
    private static int posts(BaseQuickAdapter<?, ?> feed) {
        // Uses the same type-2 filter as firstPost, but counts the posts.
        int posts = 0;
        for (int i = 0; feed.getItem(i) != null; i++) {
            if (feed.getItem(i) instanceof TopicMsgEntity && ((TopicMsgEntity) feed.getItem(i)).getItemType() == 2) {
                posts++;
            }
        }
        return posts;
    }

    @Test
    public void theSquareShowsEachPostOnceWhenItReloadsWhatThePhoneHolds() throws Exception {
        BaseQuickAdapter<?, ?> feed = squareFeed(LoginSteps.signIn("13800000000", "abc12345"));
        say(feed, "今天做了一只纸船");
        // The count after one post is the baseline that the reload must leave unchanged.
        int shown = posts(feed);

        // what the square hears when the next post is kept on the phone to be sent
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent("square_offline_send_recviver"));
        // Two seconds of clock let the receiver reload the feed; a feed that appended the reloaded
        // posts would count more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, posts(feed));
    }

    @Test
    public void anotherParentsLikeAndReplyShowOnThePostAndInItsWritersReminders() throws Exception {
        say(squareFeed(LoginSteps.signIn("13800000000", "abc12345")), "今天做了一只纸船");

        // 陈静 signs in with an SMS code, opens the post from the square, likes it and replies
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        // A fresh login screen for the second account; clicking code_rt switches it to the
        // SMS-code form before the number is entered.
        cn.dortanor.module.login.LoginActivity login = Robolectric.buildActivity(cn.dortanor.module.login.LoginActivity.class).setup().get();
        login.findViewById(cn.dortanor.module.login.R.id.code_rt).performClick();
        ((EditText) login.findViewById(cn.dortanor.module.login.R.id.account_ed)).setText("13800000002");
        ((android.widget.CheckBox) login.findViewById(cn.dortanor.module.login.R.id.ybt_privacy_ch)).setChecked(true);
        login.findViewById(cn.dortanor.module.login.R.id.code_btn).performClick();
        // The form can be filled only after the server holds the code sent to that number.
        await(() -> server.get().data.lastCodeTo("13800000002") != null);
        ((EditText) login.findViewById(cn.dortanor.module.login.R.id.code_ed)).setText(server.get().data.lastCodeTo("13800000002"));
        login.findViewById(cn.dortanor.module.login.R.id.login_btn).performClick();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = LoginSteps.nextScreen()) != null);
        // The stored user id confirms that the second account, not the first, is now signed in.
        assertEquals("1002", cn.dortanor.commonlib.util.user.UserMethod.getInstance().getUserId());
        BaseQuickAdapter<?, ?> feed = squareFeed(home[0]);
        await(() -> firstPost(feed) != null);
        // The post taken from the feed is passed as the topicMessage extra, which is how the
        // detail screen receives it.
        SquareMsgInfoActivity detail = Robolectric.buildActivity(SquareMsgInfoActivity.class,
                new Intent().putExtra("topicMessage", firstPost(feed))).setup().get();
        detail.findViewById(R.id.item_topic_info_zan_tv).performClick();
        detail.findViewById(R.id.item_topic_info_comment_tv).performClick();
        // Idling lets the comment dialog fragment commit before it is found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog reply = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("classzone_detail_comment")).getDialog();
        ((EditText) reply.findViewById(R.id.bottom_ed)).setText("真漂亮");
        reply.findViewById(R.id.bottom_send).performClick();
        // The tab titles carry the counts, so one reply and one like show as both titles updated.
        awaitLater(() -> "评论(1) 点赞(1)".equals(tabs(detail)));

        // 李华 signs in again: the reminders hold the reply, then the like
        LoginSteps.signIn("13800000000", "abc12345");
        TopicMsgRemindActivity reminders = Robolectric.buildActivity(TopicMsgRemindActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) reminders.findViewById(R.id.spuare_recyclerView)).getAdapter();
        // Waiting for row 1 makes sure both reminders have loaded before either one is read.
        await(() -> list.getItem(1) != null);
        cn.dortanor.common.service.squre.bean.TopicRemind replied = (cn.dortanor.common.service.squre.bean.TopicRemind) list.getItem(0);
        cn.dortanor.common.service.squre.bean.TopicRemind liked = (cn.dortanor.common.service.squre.bean.TopicRemind) list.getItem(1);
        assertEquals("陈静: 真漂亮 / 陈静 1", replied.getYbtName() + ": " + replied.getContent() + " / " + liked.getYbtName() + " " + liked.getType());
    }

    private static String tabs(SquareMsgInfoActivity detail) {
        com.google.android.material.tabs.TabLayout tabs = detail.findViewById(R.id.square_detail_tab);
        // Fewer than two tabs give an empty string, so a poll on tabs keeps waiting instead of
        // failing on a missing tab.
        return tabs.getTabCount() < 2 ? "" : tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText();
    }

    @Test
    public void myPostIsInMySquare() throws Exception {
        say(squareFeed(LoginSteps.signIn("13800000000", "abc12345")), "今天做了一只纸船");

        MySquareActivity mine = Robolectric.buildActivity(MySquareActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.spuare_recyclerView)).getAdapter();
        // Waits for the first row, where this account's only post is expected.
        await(() -> list.getItem(0) != null);
        TopicMessage post = (TopicMessage) list.getItem(0);
        assertEquals("李华: 今天做了一只纸船", post.getCreatorName() + ": " + post.getContent());
    }

    @Test
    public void anotherParentsComplaintOnAPostNeedsAReasonAndClosesOnceTaken() throws Exception {
        say(squareFeed(LoginSteps.signIn("13800000000", "abc12345")), "今天做了一只纸船");
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        // The shared helper signs the second account in by SMS code, and squareList adds its own
        // tab extras to the empty intent.
        cn.dortanor.module.notify.NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        BaseQuickAdapter<?, ?> feed = squareFeed(new Intent());
        await(() -> firstPost(feed) != null);
        SquareMsgInfoActivity detail = Robolectric.buildActivity(SquareMsgInfoActivity.class,
                new Intent().putExtra("topicMessage", firstPost(feed))).setup().get();
        detail.findViewById(R.id.item_topic_msg_down_arrow).performClick();
        // The down arrow opens a popup window, whose complain button is reached through the latest
        // popup Robolectric recorded.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(cn.dortanor.commonlib.R.id.classzone_btn_complain).performClick();
        TopicMsgComplainActivity complain = Robolectric.buildActivity(TopicMsgComplainActivity.class, LoginSteps.nextScreen()).setup().get();
        ((EditText) complain.findViewById(R.id.content_ed)).setText("与话题无关");
        // A complaint with text but no reason selected must be refused with a toast, leaving the
        // screen open.
        complain.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择投诉原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = complain.findViewById(R.id.grid_view);
        // The grid has no row views until it is measured and laid out, here at a fixed 900 by 600;
        // after that the holder at position 0 exists to click.
        reasons.measure(android.view.View.MeasureSpec.makeMeasureSpec(900, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 900, 600);
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_complain_rt).performClick();
        complain.findViewById(R.id.submit_btn).performClick();
        // The screen finishing shows that the complaint was accepted.
        await(complain::isFinishing);
    }

    @Test
    public void aTopicsNewTabPutsTheLatestPostFirstAndItsHotTabTheMostLiked() throws Exception {
        BaseQuickAdapter<?, ?> feed = squareFeed(LoginSteps.signIn("13800000000", "abc12345"));
        TopicMessage first = say(feed, "今天做了一只纸船");
        // Liking the first post before the second exists makes the first the most liked and the
        // second the newest.
        SquareMsgInfoActivity liked = Robolectric.buildActivity(SquareMsgInfoActivity.class, new Intent().putExtra("topicMessage", first)).setup().get();
        liked.findViewById(R.id.item_topic_info_zan_tv).performClick();
        // Waits until the like count reaches the detail's tab title, so the server has the like
        // before the second post is sent.
        awaitLater(() -> tabs(liked).endsWith("点赞(1)"));
        say(feed, "又做了一只纸飞机");
        // Once the feed refreshes, its first post is the newest one.
        awaitLater(() -> "又做了一只纸飞机".equals(firstPost(feed).getContent()));

        // The topic screen is opened with the id and name of the first post's topic.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("topicId", first.getTopicId()).putExtra("topicName", first.getTopicName())).setup().get();
        BaseQuickAdapter<?, ?>[] lists = new BaseQuickAdapter[2];
        // Both tabs' lists must exist and each must hold at least two rows before their first rows
        // are compared.
        awaitLater(() -> (lists[0] = posts(topic, cn.dortanor.module.square.fragment.TopicDetailHotFragment.class)) != null
                && (lists[1] = posts(topic, cn.dortanor.module.square.fragment.TopicDetailNewFragment.class)) != null
                && lists[0].getItem(1) != null && lists[1].getItem(1) != null);
        assertEquals("热门: 今天做了一只纸船 / 最新: 又做了一只纸飞机", "热门: " + ((TopicMessage) lists[0].getItem(0)).getContent()
                + " / 最新: " + ((TopicMessage) lists[1].getItem(0)).getContent());
    }

    @Test
    public void aPostWithAPictureShowsInTheSquareWithThePictureUploaded() throws Exception {
        RecyclerView list = squareList(LoginSteps.signIn("13800000000", "abc12345"));
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SquareMsgNewActivity post = Robolectric.buildActivity(SquareMsgNewActivity.class).setup().get();
        // Storage permissions are granted before addFile asks for a file.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.addFile();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) post.getSupportFragmentManager().findFragmentByTag("classzone")).getDialog()
                .findViewById(cn.dortanor.commonlib.R.id.photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent started for a result is kept so the picked file can be delivered back against
        // it.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("boat", ".jpg");
        // An 8 by 8 JPEG is written to a temp file and handed back as the picked photo through
        // ClipData.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent picked = new Intent();
        picked.setClipData(android.content.ClipData.newRawUri("photo", android.net.Uri.fromFile(photo)));
        shadowOf(post).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        ((EditText) post.findViewById(R.id.et_msg_content)).setText("纸船下水了");
        post.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        // The post shows at once from the phone, and from the server once it is sent with its picture
        awaitLater(() -> firstPost(feed) != null && "纸船下水了".equals(firstPost(feed).getContent())
                && firstPost(feed).getFiles() != null && !firstPost(feed).getFiles().isEmpty()
                && server.get().data.files.containsKey(firstPost(feed).getFiles().get(0).getFileId()));
        // Exactly one file travels with the post.
        assertEquals(1, firstPost(feed).getFiles().size());

        // The feed draws the post's row as the screen does: its text and its picture
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        // A height spec of 0 is UNSPECIFIED, so the list takes the height its rows need before it
        // is laid out at that height.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // In this feed, position 1 holds the post's row.
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView;
        android.widget.GridView pictures = row.findViewById(R.id.item_topic_msg_image_gv);
        // The content text shows the topic name between # signs before the post text, and the grid
        // has one child per picture.
        assertEquals("#晒晒孩子的手工# 纸船下水了 / 1", ((TextView) row.findViewById(R.id.item_topic_msg_content_tv)).getText()
                + " / " + pictures.getChildCount());
    }
}
