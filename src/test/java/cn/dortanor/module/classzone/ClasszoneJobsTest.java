/*
 * Exercises the class feed against the rule's server: publishing a post, finding it in the home
 * feed, and opening its detail. It also covers likes and replies, another parent's actions on the
 * user's post, a complaint, and the zones of classes already left. publish and feed are public and
 * are also used by the album tests. published marks a post as stored by the server when its
 * message id starts with 700. Results are checked on a fresh detail screen built from the same
 * intent, with its private msg field read through detailOf.
 */
package cn.dortanor.module.classzone;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.module.classzone.fragments.HomeFragment;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.notify.NoticeJobsTest;

/**
 * The class feed through the server replacement: publishing a post with a picture, its detail, a like and a reply,
 * what concerns me, a complaint about a post, the class zones of classes left.
 */
@RunWith(RobolectricTestRunner.class)
public class ClasszoneJobsTest {

    /**
     * postSeenByAnotherParent passes server.get() so the second parent signs in against this same
     * server.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aPostWithAPictureComesIntoTheFeedAndItsDetailTakesALikeAndAReply() throws Exception {
        // The home screen is kept because the feed checked after publishing lives in its
        // HomeFragment.
        HomeActivity home = LoginSteps.home();

        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(R.id.et_msg_content)).setText("运动会开幕了");
        // Hands one picture file to the release screen through its addFile method.
        LoginSteps.pickPictures(release, release::addFile, "classzone", LoginSteps.picture());
        publish(release);

        RecyclerView feed = feed(home);
        ClasszoneMessage[] posted = new ClasszoneMessage[1];
        // A one-element array lets the lambda keep the post it found, since a lambda may only
        // capture effectively final locals.
        await(() -> (posted[0] = published(feed)) != null);
        // Content and picture count are joined, so one assertion checks the text and the single
        // file.
        assertEquals("运动会开幕了 1", posted[0].getMsg().getContent() + " " + posted[0].getMsg().getFiles().size());
        // drawn lays the row out first, so the grid's child count reflects the pictures actually
        // rendered.
        assertEquals(1, drawn(feed, posted[0]).getChildCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClasszoneDetailActivity.class);
        // Only msgId is passed; the detail loads the rest of the post itself.
        intent.putExtra("msgId", posted[0].getMsgId());
        ClasszoneDetailActivity detail = Robolectric.buildActivity(ClasszoneDetailActivity.class, intent).setup().get();
        await(() -> "运动会开幕了".contentEquals(((TextView) detail.findViewById(R.id.content_tv)).getText()));
        detail.findViewById(R.id.zan_btn).performClick();
        detail.findViewById(R.id.comments_tv).performClick();
        // Runs the pending transaction that shows the comment dialog, so it can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment comment = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("classzone_detail_comment");
        ((EditText) comment.getView().findViewById(R.id.bottom_ed)).setText("加油!");
        comment.getView().findViewById(R.id.bottom_send).performClick();

        ClasszoneDetailActivity again = Robolectric.buildActivity(ClasszoneDetailActivity.class, intent).setup().get();
        ClasszoneMessage[] seen = new ClasszoneMessage[1];
        // Replies and likes may still be null while the reload is pending, so each is checked for
        // null before its size.
        await(() -> (seen[0] = detailOf(again)) != null && seen[0].getReplies() != null && seen[0].getReplies().size() == 1
                && seen[0].getZans() != null && seen[0].getZans().size() == 1);
        // The reply text and the liker's name are joined into one string.
        assertEquals("加油! 李小明爸爸", seen[0].getReplies().get(0).getContent() + " " + seen[0].getZans().get(0).personName);
    }

    @Test
    public void anotherParentsLikeAndReplyOnMyPostConcernMe() {
        // The post is made by the home user, then opened after switching to another parent, so the
        // like and reply below are that parent's.
        ClasszoneDetailActivity detail = postSeenByAnotherParent("明天春游");
        detail.findViewById(R.id.zan_btn).performClick();
        detail.findViewById(R.id.comments_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment comment = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("classzone_detail_comment");
        ((EditText) comment.getView().findViewById(R.id.bottom_ed)).setText("一起去");
        comment.getView().findViewById(R.id.bottom_send).performClick();
        // Waits until this detail's message holds the reply before LoginSteps.home runs below.
        LoginSteps.await(() -> detailOf(detail).getReplies() != null && detailOf(detail).getReplies().size() == 1);

        LoginSteps.home();
        // The related list must hold the other parent's reply and like.
        ClasszoneMeRelatedActivity mine = Robolectric.buildActivity(ClasszoneMeRelatedActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        await(() -> related(list).size() == 2);
        // Each related entry is the user's name, then the reply text, or the like label for type
        // 1; the reply is expected first.
        assertEquals("[陈乐乐妈妈: 一起去, 陈乐乐妈妈: 赞]", related(list).toString());
    }

    @Test
    public void anotherParentsComplaintAboutMyPostIsTakenOnceAReasonIsChosen() {
        ClasszoneDetailActivity detail = postSeenByAnotherParent("出售二手校服");
        // Earlier screens are dropped just before the popup click whose complaint screen
        // nextScreen reads.
        LoginSteps.dropScreens();
        detail.findViewById(R.id.more_btn).performClick();
        // The more button shows a popup window; Robolectric's latest popup supplies the view that
        // holds the complain button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.classzone_btn_complain).performClick();
        ClasszoneComplainActivity complain = Robolectric.buildActivity(ClasszoneComplainActivity.class, nextScreen()).setup().get();
        ((EditText) complain.findViewById(R.id.content_ed)).setText("发广告");
        complain.findViewById(R.id.submit_btn).performClick();
        // Text alone is not enough to submit; with no reason chosen, the screen answers with this
        // toast.
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        // Grid position 3 is the reason chosen; the click goes to its item_complain_rt view.
        NoticeJobsTest.item(complain.findViewById(R.id.grid_view), 3).findViewById(R.id.item_complain_rt).performClick();
        complain.findViewById(R.id.submit_btn).performClick();
        // The screen finishes once the complaint is accepted; only then is the success toast
        // checked.
        await(complain::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClassesMyChildHasLeftKeepTheirClassZonesPosts() {
        LoginSteps.signedIn();
        HistoryClasszoneActivity history = Robolectric.buildActivity(HistoryClasszoneActivity.class).setup().get();
        RecyclerView units = history.findViewById(R.id.recycler_view);
        cn.dortanor.module.classzone.adapter.HistoryClasszoneAdapter classes = (cn.dortanor.module.classzone.adapter.HistoryClasszoneAdapter) units.getAdapter();
        await(() -> classes.getItem(0) != null);
        // A null getItem(1) shows that exactly one left class is listed.
        assertEquals("城南幼儿园 大班2班 " + null, classes.getItem(0).getOrgName() + " " + classes.getItem(0).getUnitName() + " " + classes.getItem(1));
        // Clicking the class opens its posts screen, built from nextScreen's intent.
        NoticeJobsTest.item(units, 0).performClick();
        HistoryClasszoneMsgActivity posts = Robolectric.buildActivity(HistoryClasszoneMsgActivity.class, nextScreen()).setup().get();
        cn.dortanor.module.classzone.adapter.HistoryClasszoneMsgAdapter adapter = (cn.dortanor.module.classzone.adapter.HistoryClasszoneMsgAdapter) ((RecyclerView) posts.findViewById(R.id.recycler_view)).getAdapter();
        // Waiting on item 1 means both posts are bound; item 2 must be null, so exactly two posts
        // are listed.
        await(() -> adapter.getItem(1) != null);
        assertEquals("毕业典礼圆满结束, 祝孩子们前程似锦 | 明天毕业典礼, 请穿园服 | null",
                adapter.getItem(0).getContentStr() + " | " + adapter.getItem(1).getContentStr() + " | " + adapter.getItem(2));
    }

    /** 李华 posts the text to the first child's class; 陈静, a parent of that class, opens its detail. */
    private ClasszoneDetailActivity postSeenByAnotherParent(String text) {
        HomeActivity home = LoginSteps.home();
        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(R.id.et_msg_content)).setText(text);
        // Text only; this post carries no pictures.
        publish(release);
        RecyclerView feed = feed(home);
        ClasszoneMessage[] posted = new ClasszoneMessage[1];
        await(() -> (posted[0] = published(feed)) != null);

        // Signs in the second number by code against the same server, so the detail below is
        // loaded as that parent.
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClasszoneDetailActivity.class);
        intent.putExtra("msgId", posted[0].getMsgId());
        ClasszoneDetailActivity detail = Robolectric.buildActivity(ClasszoneDetailActivity.class, intent).setup().get();
        await(() -> text.contentEquals(((TextView) detail.findViewById(R.id.content_tv)).getText()));
        return detail;
    }

    private static java.util.List<String> related(RecyclerView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        cn.dortanor.module.classzone.adapter.ClasszoneMeRelatedAdapter adapter = (cn.dortanor.module.classzone.adapter.ClasszoneMeRelatedAdapter) list.getAdapter();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            // Type 1 is shown as the like label; every other type shows the reply content.
            rows.add(adapter.getItem(i).getUser_name() + ": " + (adapter.getItem(i).getType() == 1 ? "赞" : adapter.getItem(i).getContent()));
        }
        return rows;
    }

    /** Sends the new post (confirming the mobile network's prompt, if it comes). */
    public static void publish(ClasszoneReleaseActivity release) {
        // The title's right action submits; idling lets any confirmation dialog appear before the
        // tag lookup.
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment network = (DialogFragment) release.getSupportFragmentManager().findFragmentByTag("submit_classzone");
        // A null lookup means no prompt was shown, and nothing more is clicked.
        if (network != null) {
            network.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        }
    }

    /** The home screen's class zone feed. */
    public static RecyclerView feed(HomeActivity home) {
        // NoticeJobsTest.view finds the HomeFragment's view inside the home screen; its
        // recycler_view is the feed.
        return NoticeJobsTest.view(home, HomeFragment.class).findViewById(R.id.recycler_view);
    }

    /** Lays the feed out as the screen draws it, scrolled to the post given (its row bound); returns the post's pictures. */
    private static GridView drawn(RecyclerView feed, ClasszoneMessage post) {
        cn.dortanor.module.classzone.adapter.ClasszoneMsgAdapter adapter = (cn.dortanor.module.classzone.adapter.ClasszoneMsgAdapter) feed.getAdapter();
        int position = 1; // row 0 is the header with the class's buttons
        // Item position - 1 is compared by identity, so the post must be the very object that
        // published returned.
        while (adapter.getItem(position - 1) != post) {
            position++;
        }
        // Scrolling, then measuring and laying out at a fixed 720 by 1480, makes the feed bind and
        // attach the post's row before its grid is looked up.
        feed.scrollToPosition(position);
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 1480);
        // Reads the images grid from the row now bound at that adapter position.
        return (GridView) adapter.getViewByPosition(position, R.id.images);
    }

    /** The feed's post that the server holds (its id the server's), or null. */
    private static ClasszoneMessage published(RecyclerView feed) {
        cn.dortanor.module.classzone.adapter.ClasszoneMsgAdapter adapter = (cn.dortanor.module.classzone.adapter.ClasszoneMsgAdapter) feed.getAdapter();
        // Scans until getItem returns null, checking only message items.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            if (adapter.getItem(i) instanceof ClasszoneMessage) {
                ClasszoneMessage message = (ClasszoneMessage) adapter.getItem(i);
                // The null check comes before startsWith, so an item without an id is skipped
                // instead of throwing.
                if (message.getMsgId() != null && message.getMsgId().startsWith("700")) {
                    return message;
                }
            }
        }
        return null;
    }

    private static ClasszoneMessage detailOf(ClasszoneDetailActivity detail) {
        try {
            // msg is the detail screen's private message; callers that expect it may still be null
            // check it inside their await.
            java.lang.reflect.Field msg = ClasszoneDetailActivity.class.getDeclaredField("msg");
            msg.setAccessible(true);
            return (ClasszoneMessage) msg.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
