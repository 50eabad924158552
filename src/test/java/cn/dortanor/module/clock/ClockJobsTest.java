/*
 * Drives the class check-in screens end to end under Robolectric, against the server replacement
 * held by the rule. Each test signs in, marks the device online, then builds each activity from
 * the intent the previous screen started, so the steps follow the app's own navigation: task list,
 * release screen, task detail, check-in detail, ranking, child's page and complaint screen.
 * Results are read from adapters and views only after an await on the data, and kept state such as
 * a like or a new check-in is checked by building a fresh activity, so it must come back from the
 * server and not from the first screen's memory. The private helpers open a child's page, read a
 * view's text, fake a wifi connection and file a complaint.
 */
package cn.dortanor.module.clock;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.module.clock.adapter.PunchinAdapter;
import cn.dortanor.module.clock.adapter.PunchinTaskAdapter;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.login.LoginSteps;

/**
 * A class's check-in task, checking in with text, the task's check-ins, their replies and likes, the ranking
 * and its rule, a child's page and complaints, through the replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockJobsTest {

    /**
     * Rule that supplies the server replacement these screens talk to while each test runs.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void checkingInWithTextAndAPictureOnTheClassTaskShowsTheCheckInOnTheTask() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        // Must run before the task screen is built, because the task screens check the connection
        // before they ask the server for data.
        online();
        PunchinTaskActivity tasks = Robolectric.buildActivity(PunchinTaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so reading item 0 before this wait would see null.
        await(() -> ((PunchinTaskAdapter) list.getAdapter()).getItem(0) != null);
        assertEquals("每日阅读打卡", ((PunchinTaskAdapter) list.getAdapter()).getItem(0).getTitle());

        // not checked in today: the row's 立即打卡 leads to checking in
        TextView checkIn = item(list, 0).findViewById(R.id.task_btn);
        // Text, visibility and enabled state are joined into one string, so a single assertion
        // shows all three when it fails.
        assertEquals("立即打卡 true true", checkIn.getText() + " " + checkIn.isShown() + " " + checkIn.isEnabled());
        checkIn.performClick();
        // Built from the intent the row's button started, so the release screen gets whatever task
        // extras the list put on it.
        PunchinReleaseActivity release = Robolectric.buildActivity(PunchinReleaseActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        // nothing written or chosen: nothing sent
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        assertEquals("请输入打卡内容或者选择图片", ShadowToast.getTextOfLatestToast());
        ((TextView) release.findViewById(R.id.content_ed)).setText("读了《小王子》第一章");
        // Hands one picture to the release screen through its addFile method, so the post carries
        // both text and a file; this is why the post below is expected to hold exactly one file.
        LoginSteps.pickPictures(release, release::addFile, "media", LoginSteps.picture());
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        // Finishing is the sign that the post went out. The next screen is then taken from the
        // application's shadow rather than from the release activity's.
        await(release::isFinishing);

        // After posting, the app is expected to open the task detail, and that screen is what gets
        // checked here.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PunchinTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        PunchinTaskDetailActivity task = Robolectric.buildActivity(PunchinTaskDetailActivity.class, detail).setup().get();
        PunchinAdapter posts = (PunchinAdapter) ((RecyclerView) task.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> posts.getItem(0) != null);
        Punchin mine = posts.getItem(0);
        // The type "news" and the file count of 1 follow from the text and the single picture sent
        // above.
        assertEquals("李小明 读了《小王子》第一章 news 1", mine.getStuName() + " " + mine.getContent() + " " + mine.getMsgType()
                + " " + mine.getFileList().size());

        // a like stays on the server: the task opened again shows it as the user's
        RecyclerView shown = task.findViewById(R.id.recycler_view);
        // A RecyclerView with no parent is never laid out under Robolectric, so it is measured and
        // laid out by hand. Without this, getChildCount() is 0 and no like button is found.
        shown.measure(0, 0);
        shown.layout(0, 0, 1000, 3000);
        // the first row after the task's header
        for (int i = 0; i < shown.getChildCount(); i++) {
            // The header child has no zan_btn, so the loop clicks the first child that has one and
            // then stops.
            if (shown.getChildAt(i).findViewById(R.id.zan_btn) != null) {
                shown.getChildAt(i).findViewById(R.id.zan_btn).performClick();
                break;
            }
        }
        // Waiting for one like is not enough: the wait lasts until that like's zanId is something
        // other than "0", so the id read next is the one the screen holds after the server
        // answered.
        await(() -> posts.getItem(0).getZans().size() == 1 && !"0".equals(posts.getItem(0).getZans().get(0).getZanId()));
        String zanId = posts.getItem(0).getZans().get(0).getZanId();
        // A second detail screen built from the same intent loads everything again from the
        // server. The like's person, the like's id and the post's own zanId must all equal the id
        // seen on the first screen.
        PunchinTaskDetailActivity again = Robolectric.buildActivity(PunchinTaskDetailActivity.class, detail).setup().get();
        PunchinAdapter liked = (PunchinAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> liked.getItem(0) != null);
        assertEquals("李华 " + zanId + " " + zanId, liked.getItem(0).getZans().get(0).getPersonName() + " "
                + liked.getItem(0).getZans().get(0).getZanId() + " " + liked.getItem(0).getZanId());

        // a complaint about the check-in is taken once
        assertEquals("提交成功!", complain(mine.getMsgId()));
        // The same msgId sent a second time gets a different answer, so the server counts a
        // complaint only once per check-in.
        assertEquals("您已投诉过该打卡", complain(mine.getMsgId()));
    }

    @Test
    public void aCheckInShowsItsRepliesAndLikesTheRankingLeadsToAChildsPageWhereTheChildChecksIn() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        online();
        // Opened directly with the task's clockId and clockName extras instead of through the task
        // list.
        PunchinTaskDetailActivity task = Robolectric.buildActivity(PunchinTaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchinTaskDetailActivity.class)
                        .putExtra("clockId", "6601").putExtra("clockName", "每日阅读打卡")).setup().get();
        RecyclerView list = task.findViewById(R.id.recycler_view);
        PunchinAdapter posts = (PunchinAdapter) list.getAdapter();
        await(() -> posts.getItem(0) != null);
        // Item 0 of the adapter is the classmate's check-in. On screen it sits at adapter position
        // 1, after the task header, which is why the next rows use position 1.
        assertEquals("陈乐乐", posts.getItem(0).getStuName());

        // a classmate's check-in: the teacher's reply and, once liked, the user's like
        String time = ((TextView) item(list, 1).findViewById(R.id.time)).getText().toString();
        // Only the end of the text is fixed: the progress must read 1 over any whole number, for
        // example "打卡进度: 1/30".
        assertTrue(time, time.matches(".*打卡进度: 1/\\d+"));
        // the first row after the task's header
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The check-in detail is started for a result, so its intent is read from the for-result
        // queue of the task screen.
        PunchinDetailActivity detail = Robolectric.buildActivity(PunchinDetailActivity.class,
                shadowOf(task).getNextStartedActivityForResult().intent).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // The tabs appear only once the detail has loaded: one for replies with their count and
        // one for likes with theirs.
        await(() -> tabs.getTabCount() == 2);
        assertEquals("评论(1) 点赞(0)", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        View replies = detail.findViewById(R.id.view_pager);
        // The pager is given an exact width of 1000 and laid out, so the reply page's views exist
        // and reply_content can be found.
        replies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        replies.layout(0, 0, 1000, 1000);
        assertEquals("读得很认真，继续加油", ((TextView) replies.findViewById(R.id.reply_content)).getText().toString());
        detail.findViewById(R.id.zan_btn).performClick();
        // After the like, the likes tab must change from 0 to 1 without the screen being reopened.
        await(() -> "点赞(1)".contentEquals(tabs.getTabAt(1).getText()));

        // the ranking: the user's child first (second, no check-in yet), the classmate on top; its rule
        task.findViewById(R.id.rank_layout).performClick();
        // The ranking intent comes from the click on rank_layout just above.
        PunchinRankingActiviy ranking = Robolectric.buildActivity(PunchinRankingActiviy.class, LoginSteps.nextScreen()).setup().get();
        TextView me = ranking.findViewById(R.id.me_ranking_tv);
        await(() -> me.getText().length() > 0);
        // Expected: the user's child is ranked 2 with a score of 0, and the top row shows the
        // classmate with 1.
        assertEquals("2 李小明 0, 陈乐乐 1", me.getText() + " " + text(ranking, R.id.me_name_tv) + " " + text(ranking, R.id.me_score_tv)
                + ", " + text(ranking, R.id.ranking_name_tv1) + " " + text(ranking, R.id.ranking_score_tv1));
        ranking.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        // The dialog fragment is committed through the main looper, so the looper is idled before
        // the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rule = (DialogFragment) ranking.getSupportFragmentManager().findFragmentByTag("rank_rule_delete");
        rule.getDialog().findViewById(R.id.done_btn).performClick();
        // Idled again so the dismissal is committed. Only then does the lookup by tag return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ranking.getSupportFragmentManager().findFragmentByTag("rank_rule_delete"));

        // the child's page, from the ranking: not checked in today; checking in there shows on it
        ranking.findViewById(R.id.me_ranking_layout).performClick();
        // The page intent is kept so the same child's page can be opened twice, before and after
        // checking in.
        Intent page = LoginSteps.nextScreen();
        // posts is 0 here: the child has no check-ins yet, so only the header's title is awaited.
        PunchinUserHomeActivity home = opened(page, 0);
        TextView button = home.findViewById(R.id.punchin_btn);
        assertEquals("李小明 打卡 已累计打卡0天", text(home, R.id.name_tv) + " " + button.getText() + " " + text(home, R.id.punchin_num_tv));
        button.performClick();
        PunchinReleaseActivity release = Robolectric.buildActivity(PunchinReleaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((TextView) release.findViewById(R.id.content_ed)).setText("读了《小王子》第二章");
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        await(release::isFinishing);
        // posts is 1, so opened waits until item 0, the new check-in, has loaded.
        PunchinUserHomeActivity again = opened(page, 1);
        PunchinAdapter mine = (PunchinAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals("已打卡 已累计打卡1天 读了《小王子》第二章", text(again, R.id.punchin_btn) + " " + text(again, R.id.punchin_num_tv)
                + " " + mine.getItem(0).getContent());

        // a child of a class the task was not set for has no page on it
        Robolectric.buildActivity(PunchinUserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PunchinUserHomeActivity.class).putExtra("clockId", "6601").putExtra("stuId", "2002")).setup();
        // Student 2002 is not in a class the task was set for. Only the toast is checked, and it
        // may arrive after setup, so it is awaited.
        await(() -> "该学生没有参加此打卡".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSecondTapOnSendWhileTheCheckInGoesOutPostsItOnce() {
        LoginSteps.signIn("13800000000", "abc12345");
        online();
        PunchinReleaseActivity release = Robolectric.buildActivity(PunchinReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchinReleaseActivity.class)
                        .putExtra("clockId", "6601").putExtra("clockName", "每日阅读打卡")).setup().get();
        ((TextView) release.findViewById(R.id.content_ed)).setText("读了《小王子》第三章");
        // Two clicks in a row, with no wait between them, while the first post may still be going
        // out.
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        await(release::isFinishing);

        PunchinTaskDetailActivity task = Robolectric.buildActivity(PunchinTaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchinTaskDetailActivity.class)
                        .putExtra("clockId", "6601").putExtra("clockName", "每日阅读打卡")).setup().get();
        PunchinAdapter posts = (PunchinAdapter) ((RecyclerView) task.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> posts.getItem(0) != null);
        int sent = 0;
        // The loop ends at the first null item, so it counts every loaded post whose text matches,
        // and exactly one must.
        for (int i = 0; posts.getItem(i) != null; i++) {
            if ("读了《小王子》第三章".equals(posts.getItem(i).getContent())) {
                sent++;
            }
        }
        assertEquals(1, sent);
    }

    /** A child's page once its header and its check-ins (as many as given) have come, laid out. */
    private static PunchinUserHomeActivity opened(Intent page, int posts) {
        // The title is checked against the task name, so this helper only works for pages of
        // 每日阅读打卡.
        PunchinUserHomeActivity home = Robolectric.buildActivity(PunchinUserHomeActivity.class, page).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // posts - 1 is the last index that must have loaded: with posts 1 it waits for item 0, and
        // with posts 0 the item check is skipped so an empty page does not wait forever.
        PunchinAdapter shown = (PunchinAdapter) list.getAdapter();
        // the header's data names the screen; the check-ins follow it
        await(() -> text(home, cn.dortanor.commonlib.R.id.title_center_text).equals("每日阅读打卡")
                && (posts == 0 || shown.getItem(posts - 1) != null));
        // Laid out after the data arrives, so the rows are bound and views such as punchin_btn
        // hold their final text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return home;
    }

    private static String text(android.app.Activity screen, int id) {
        // Casts straight to TextView, so the id must name a TextView on the current layout.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The device is on wifi (the task screens check it before asking the server). */
    private static void online() {
        // Sets a connected wifi NetworkInfo as the active network on the shadowed
        // ConnectivityManager.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Complains about the check-in on its complaint screen: the first reason and a text; the answer shown. */
    private static String complain(String msgId) {
        // The complaint screen gets only the check-in's msgId.
        PunchinComplainActivity screen = Robolectric.buildActivity(PunchinComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PunchinComplainActivity.class).putExtra("msgId", msgId)).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.grid_view);
        // The reasons grid is laid out by hand so that child 0, the first reason, exists and can
        // be clicked.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        reasons.getChildAt(0).findViewById(R.id.item_complain_rt).performClick();
        ((TextView) screen.findViewById(R.id.content_ed)).setText("内容与打卡无关");
        // Clears earlier toasts, so the wait below ends on this submission's answer and not on one
        // left over, such as the first complaint's.
        ShadowToast.reset();
        screen.findViewById(R.id.submit_btn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
