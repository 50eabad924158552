/*
 * Exercises the story tab against the replacement server: its sections and play queue, the
 * player's favourite, comment and timer controls, search, the wake-up and bedtime pages, hobbies,
 * series, topics and the age filter, complaints and downloads. Tests sign in through LoginSteps,
 * build each screen with Robolectric, click into lists through NoticeJobsTest.item, and poll with
 * await until the server's answers reach the adapters. Playing a story is done by hand: the intent
 * the screen started is taken and the play service is built from it, with the shadow media player
 * told the audio's length first. GllPlayService keeps its play list in a static field, shared by
 * every test in the run, so it is emptied after each one. Several helpers share this chain, which
 * playLatestStory, storyTab, firstSeries and firstTopic each open with a sign-in.
 */
package cn.dortanor.module.story;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.notify.NoticeJobsTest;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.fragments.ListenFragment;
import cn.dortanor.module.story.fragments.StoryCollectStoryFragemnt;
import cn.dortanor.module.story.service.GllPlayService;

/** The story tab through the server replacement: its sections, playing a story, favourites and comments. */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest {

    /**
     * A fresh replacement server per test; the complaint test reads it to sign in as a second
     * parent.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @After
    public void stop() {
        // Emptied after each test so one test's queue cannot carry into the next test's queue
        // assertion.
        GllPlayService.playList.clear();
    }

    /** Plays the latest section's story (月亮晚安) from the story tab: its service started, its player open. */
    private GllPlayActivity playLatestStory() throws Exception {
        // The second section's own nested list, and in it the second story.
        item(item(storyTab(), 1).findViewById(R.id.recycler_view), 1).performClick();
        // Takes the player intent off the queue so later nextScreen calls see only newer screens.
        LoginSteps.nextScreen();
        // The story screen asked for the play service; the service is built by hand from that
        // intent, since Robolectric does not start services on its own.
        Intent play = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        // The audio's length must be registered before the service prepares it, or the shadow
        // player has no media info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://files.example/story/8103.mp3"), new ShadowMediaPlayer.MediaInfo(185_000, 0));
        // Start flags 0 and start id 1, as for a first plain start.
        Robolectric.buildService(GllPlayService.class, play).create().startCommand(0, 1);
        // The player screen is built after the service so it finds a story already playing.
        return Robolectric.buildActivity(GllPlayActivity.class).setup().get();
    }

    /** Signs in, opens the story tab and waits for its sections; returns the tab's list. */
    private RecyclerView storyTab() throws Exception {
        // signIn's intent is handed to the home screen, as after a real login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, LoginSteps.signIn("13800000000", "abc12345")).setup().get();
        ((ViewPager) home.findViewById(cn.dortanor.module.main.R.id.view_pager)).setCurrentItem(2);
        View[] tab = new View[1];
        // Each poll looks the fragment's view up again and keeps it in tab[0]; the wait ends only
        // once its list has rows.
        await(() -> (tab[0] = NoticeJobsTest.view(home, ListenFragment.class)) != null
                && ((RecyclerView) tab[0].findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        return tab[0].findViewById(R.id.recycler_view);
    }

    /** The list of the screen's fragment of that type, once it has a view; else null. */
    private static BaseQuickAdapter<?, ?> stories(FragmentActivity screen, Class<? extends Fragment> type) {
        View view = NoticeJobsTest.view(screen, type);
        // Null rather than an exception while the fragment has no view yet, so it can sit inside
        // await.
        return view == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void theLatestSectionPlaysTheChosenStoryInTheQueueOfItsStories() throws Exception {
        RecyclerView sections = storyTab();
        // Six sections come back from the server.
        assertEquals(6, sections.getAdapter().getItemCount());

        item(item(sections, 1).findViewById(R.id.recycler_view), 1).performClick();

        assertEquals(GllPlayActivity.class.getName(), LoginSteps.nextScreen().getComponent().getClassName());
        List<String> queue = new ArrayList<>();
        // The queue is read straight from the service's static play list, in order.
        for (StoryData story : GllPlayService.playList) {
            queue.add(story.getName());
        }
        // The chosen story is second: the queue holds the whole section, not only the tapped
        // story.
        assertEquals("[早安太阳, 月亮晚安, 小猪佩奇学骑车, 小猪佩奇去野餐]", queue.toString());
    }

    @Test
    public void aStoryFavouredInThePlayerIsInMyFavouritesAndACommentSentOnItIsListed() throws Exception {
        GllPlayActivity player = playLatestStory();

        player.findViewById(R.id.favorite_btn).performClick();
        // The label's CharSequence is compared by content.
        await(() -> "已收藏".contentEquals(((TextView) player.findViewById(R.id.favorite_text)).getText()));
        StoryCollectActivity favourites = Robolectric.buildActivity(StoryCollectActivity.class).setup().get();
        BaseQuickAdapter<?, ?>[] stories = new BaseQuickAdapter[1];
        // getItem returns null past the end of the list, so a non-null first item means the
        // favourites have loaded.
        await(() -> (stories[0] = stories(favourites, StoryCollectStoryFragemnt.class)) != null && stories[0].getItem(0) != null);
        assertEquals("月亮晚安", ((StoryData) stories[0].getItem(0)).getName());

        player.findViewById(R.id.comment_btn).performClick();
        // The player started the comment screen; that intent builds it.
        StoryCommentActivity comments = Robolectric.buildActivity(StoryCommentActivity.class, LoginSteps.nextScreen()).setup().get();
        ((EditText) comments.findViewById(R.id.content_ed)).setText("真好听");
        comments.findViewById(R.id.send_btn).performClick();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) comments.findViewById(R.id.recycle_view)).getAdapter();
        // Sending is asynchronous; the new comment is awaited at the head of the list.
        await(() -> list.getItem(0) != null);
        StoryComment mine = (StoryComment) list.getItem(0);
        // Nickname and content are joined so one assertion checks both.
        assertEquals("李华: 真好听", mine.getNickname() + ": " + mine.getContent());
    }

    @Test
    public void aSearchFindsStoriesAndSeriesByNameAndSaysSoWhenItFindsNone() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        StorySearchActivity search = Robolectric.buildActivity(StorySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("佩奇");
        search.findViewById(R.id.search_btn).performClick();
        Intent[] found = new Intent[1];
        // A search with results opens a new screen, carrying stories under "sign" and series under
        // "series".
        await(() -> (found[0] = LoginSteps.nextScreen()) != null);
        List<String> names = new ArrayList<>();
        for (Object story : (List<?>) found[0].getSerializableExtra("sign")) {
            names.add(((StoryData) story).getName());
        }
        for (Object series : (List<?>) found[0].getSerializableExtra("series")) {
            names.add(((StoryData) series).getName());
        }
        // Stories first, then series, so the order shows which extra each name came from.
        assertEquals("[小猪佩奇去野餐, 小猪佩奇学骑车, 小猪佩奇]", names.toString());

        ((EditText) search.findViewById(R.id.search_edit)).setText("恐龙");
        search.findViewById(R.id.search_btn).performClick();
        TextView none = search.findViewById(R.id.top_tv);
        // With no results the search stays on its screen and says so in its top line.
        await(() -> none.getText().toString().startsWith("暂时没有找到 #\"恐龙\"#"));
    }

    @Test
    public void theWakeUpAndBedtimePagesHoldTheLatestIssuesStoriesOfTheirKind() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        StoryCallSleepActivity page = Robolectric.buildActivity(StoryCallSleepActivity.class).setup().get();
        BaseQuickAdapter<?, ?>[] lists = new BaseQuickAdapter[2];
        // Both fragments must have views and both lists a first row before the check runs.
        await(() -> (lists[0] = stories(page, cn.dortanor.module.story.fragments.StoryCallFragemnt.class)) != null
                && (lists[1] = stories(page, cn.dortanor.module.story.fragments.StorySleepFragemnt.class)) != null
                && lists[0].getItem(0) != null && lists[1].getItem(0) != null);
        // (Both pages get the one broadcast object here, not a copy each as on a phone, so the bedtime page's
        // retyping of its stories also reaches the wake-up page's list after its own story.)
        assertEquals("叫早: 早安太阳 / 哄睡: 月亮晚安 null", "叫早: " + ((StoryData) lists[0].getItem(0)).getName()
                + " / 哄睡: " + ((StoryData) lists[1].getItem(0)).getName() + " " + lists[1].getItem(1));
    }

    @Test
    public void aTitleTappedAfterASwipeToTheOtherPageOpensItsPage() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        StoryCallSleepActivity page = Robolectric.buildActivity(StoryCallSleepActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.story_pager);
        // Clicked once on the first page, then again after a swipe to the second.
        page.findViewById(R.id.call_button).performClick();
        pager.setCurrentItem(1);
        page.findViewById(R.id.call_button).performClick();
        // The second click brings the pager back to the first page.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void hobbiesChosenAreKeptAndNoneChosenIsRefused() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        StoryHobbiesSettingActivity hobbies = Robolectric.buildActivity(StoryHobbiesSettingActivity.class).setup().get();
        RecyclerView words = hobbies.findViewById(R.id.recycler_view);
        // More than one word, since the second is the one chosen below.
        await(() -> words.getAdapter().getItemCount() > 1);
        hobbies.findViewById(R.id.commit_btn).performClick();
        // With nothing chosen the refusal toast is immediate, so no wait.
        assertEquals("请选择兴趣爱好类型!", ShadowToast.getTextOfLatestToast());
        // Clicking the second word's name marks it chosen.
        item(words, 1).findViewById(R.id.name).performClick();
        hobbies.findViewById(R.id.commit_btn).performClick();
        await(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen shows what the server saved.
        StoryHobbiesSettingActivity again = Robolectric.buildActivity(StoryHobbiesSettingActivity.class).setup().get();
        BaseQuickAdapter<?, ?> chosen = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> chosen.getItem(1) != null);
        cn.dortanor.module.story.bean.StoryLikeWord first = (cn.dortanor.module.story.bean.StoryLikeWord) chosen.getItem(0);
        cn.dortanor.module.story.bean.StoryLikeWord second = (cn.dortanor.module.story.bean.StoryLikeWord) chosen.getItem(1);
        // Word and selected flag of the first two rows: only the second, the one clicked, is
        // marked.
        assertEquals("动画 0 晚安 1", first.getWord() + " " + first.getSelected() + " " + second.getWord() + " " + second.getSelected());
    }

    @Test
    public void aSeriesChosenFromTheSeriesListShowsItsStories() throws Exception {
        StorySeriesInfoActivity series = firstSeries();
        BaseQuickAdapter<?, ?>[] stories = new BaseQuickAdapter[1];
        await(() -> (stories[0] = stories(series, cn.dortanor.module.story.fragments.StoryTopicFragment.class)) != null
                && stories[0].getItem(1) != null);
        assertEquals("小猪佩奇: 小猪佩奇去野餐, 小猪佩奇学骑车", ((android.widget.TextView) series.findViewById(cn.dortanor.commonlib.R.id.title_center_text)).getText()
                + ": " + ((StoryData) stories[0].getItem(0)).getName() + ", " + ((StoryData) stories[0].getItem(1)).getName());
    }

    /** Signs in and opens the first topic on the topics page; returns its list, once its stories have come. */
    private static RecyclerView firstTopic() {
        LoginSteps.signIn("13800000000", "abc12345");
        StoryHomeTopicActivity topics = Robolectric.buildActivity(StoryHomeTopicActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.recycler_view);
        // its rows, not the empty view the list shows till the answer comes
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0) != null);
        // The first topic's row opens its detail screen, built from the intent it started.
        item(list, 0).performClick();
        StoryTopicDetailActivity topic = Robolectric.buildActivity(StoryTopicDetailActivity.class,
                org.robolectric.Shadows.shadowOf(topics).getNextStartedActivity()).setup().get();
        RecyclerView stories = topic.findViewById(R.id.recycler_view);
        // Returns only once the detail list has a first story.
        await(() -> ((BaseQuickAdapter<?, ?>) stories.getAdapter()).getItem(0) != null);
        return stories;
    }

    @Test
    public void aTopicChosenFromTheTopicsShowsItsStories() throws Exception {
        BaseQuickAdapter<?, ?> stories = (BaseQuickAdapter<?, ?>) firstTopic().getAdapter();
        // One story only: the second item is null.
        assertEquals("月亮晚安 null", ((StoryData) stories.getItem(0)).getName() + " " + stories.getItem(1));
    }

    @Test
    public void anAgeChosenOnTheClassifyPageFindsTheStoriesListedUnderIt() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        StoryClassifyActivity classify = Robolectric.buildActivity(StoryClassifyActivity.class).setup().get();
        RecyclerView kinds = classify.findViewById(R.id.recycler_view);
        // its rows, not the empty view the list shows till the answer comes
        await(() -> ((BaseQuickAdapter<?, ?>) kinds.getAdapter()).getItem(0) != null);
        // Each kind's row holds its own list of ages; the second age of the first kind is picked.
        RecyclerView ages = item(kinds, 0).findViewById(R.id.recycler_view);
        item(ages, 1).performClick();
        StorySearchResultActivity found = Robolectric.buildActivity(StorySearchResultActivity.class,
                org.robolectric.Shadows.shadowOf(classify).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) found.findViewById(R.id.recycler_view)).getAdapter();
        List<String> names = new ArrayList<>();
        await(() -> {
            // Cleared on each poll, since await may run the block more than once.
            names.clear();
            // Walks rows until getItem returns null past the end, keeping only story rows.
            for (int i = 0; list.getItem(i) != null; i++) {
                if (list.getItem(i) instanceof StoryData) {
                    names.add(((StoryData) list.getItem(i)).getName());
                }
            }
            return !names.isEmpty();
        });
        assertEquals("[小猪佩奇去野餐, 小猪佩奇学骑车]", names.toString());
    }

    @Test
    public void aTenMinuteTimerChosenInThePlayerCountsDownThereTillItIsTurnedOff() throws Exception {
        GllPlayActivity player = playLatestStory();
        TextView timing = player.findViewById(R.id.play_timing_text);

        android.app.Dialog[] setting = new android.app.Dialog[1];
        // The timer dialog is opened twice: first to set a timer, then to turn it off.
        for (int choice : new int[]{R.id.thirty, R.id.not_setting}) {
            player.findViewById(R.id.play_timing_btn).performClick();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // Found by tag once idling has shown it; a fresh dialog each round.
            setting[0] = ((androidx.fragment.app.DialogFragment) player.getSupportFragmentManager().findFragmentByTag("story_play_type_setting")).getDialog();
            ((android.widget.RadioButton) setting[0].findViewById(choice)).setChecked(true);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (choice == R.id.thirty) {
                // The countdown may already have ticked, so 10:00 down to 09:50 passes; on a
                // mismatch the real text is printed.
                assertEquals("10:00 or just under", timing.getText().toString().matches("10:00|09:5\\d") ? "10:00 or just under" : timing.getText());
            }
        }
        // With the timer turned off the label is back to its idle text.
        assertEquals("定时播放", timing.getText().toString());
    }

    @Test
    public void anotherParentsComplaintOnACommentNeedsAReasonAndIsTaken() throws Exception {
        GllPlayActivity player = playLatestStory();
        player.findViewById(R.id.comment_btn).performClick();
        // Kept so the second parent can open the same story's comments.
        Intent toComments = LoginSteps.nextScreen();
        StoryCommentActivity mine = Robolectric.buildActivity(StoryCommentActivity.class, toComments).setup().get();
        ((EditText) mine.findViewById(R.id.content_ed)).setText("真好听");
        mine.findViewById(R.id.send_btn).performClick();
        await(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.recycle_view)).getAdapter()).getItem(0) != null);

        // 陈静 complains about 李华's comment
        while (LoginSteps.nextScreen() != null) {
            // the screens opened so far
        }
        // Signs in as another parent by code, through the running server.
        NoticeJobsTest.signInWithCode(server.get(), "13800000002");
        StoryCommentActivity comments = Robolectric.buildActivity(StoryCommentActivity.class, toComments).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycle_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0) != null);
        // Tapping someone else's comment opens a menu dialog, found below by its tag.
        item(list, 0).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog menu = ((androidx.fragment.app.DialogFragment) comments.getSupportFragmentManager()
                .findFragmentByTag("story_comment_other_menu")).getDialog();
        // The second menu entry opens the complaint screen.
        item(menu.findViewById(cn.dortanor.commonlib.R.id.recycler_view), 1).performClick();
        StoryComplainActivity complain = Robolectric.buildActivity(StoryComplainActivity.class,
                org.robolectric.Shadows.shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) complain.findViewById(R.id.content_ed)).setText("与故事无关");
        complain.findViewById(R.id.submit_btn).performClick();
        // A reason text alone is refused; a reason must be picked from the list.
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        // The first reason is chosen by its own clickable view inside the row.
        item(complain.findViewById(R.id.recycler_view), 0).findViewById(R.id.item_complain_rt).performClick();
        complain.findViewById(R.id.submit_btn).performClick();
        await(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStoryDownloadedFromATopicLandsAndIsInMyDownloadedStories() throws Exception {
        // Downloads the first story of the first topic.
        item(firstTopic(), 0).findViewById(R.id.down_btn).performClick();

        DownloadHomeActivity downloads = Robolectric.buildActivity(DownloadHomeActivity.class).setup().get();
        BaseQuickAdapter<?, ?>[] downloaded = new BaseQuickAdapter[1];
        // The downloads screen lists the story once its fragment has a first row.
        await(() -> (downloaded[0] = stories(downloads, cn.dortanor.module.story.fragments.DownStoryFragemnt.class)) != null
                && downloaded[0].getItem(0) != null);
        assertEquals("月亮晚安 null", ((StoryData) downloaded[0].getItem(0)).getName() + " " + downloaded[0].getItem(1));
        // the story's audio as the platform serves it: MP3 frames
        byte[] audio = java.nio.file.Files.readAllBytes(new java.io.File(
                cn.dortanor.module.story.util.ToolUtils.getGllAudioPath("https://files.example/story/8103.mp3")).toPath());
        // %02x on a byte adds 256 when negative, so a byte of -1 prints as "ff" and the string is
        // exactly four hex digits.
        assertEquals("fffb", String.format("%02x%02x", audio[0], audio[1]));
    }

    @Test
    public void aSeriesStoryJustDownloadedAndPlayedFromItsSeriesStillMarksTheSeriesNewInMyDownloads() throws Exception {
        StorySeriesInfoActivity series = firstSeries();
        // The series' first episode must be listed before its download button is clicked.
        await(() -> stories(series, cn.dortanor.module.story.fragments.StoryTopicFragment.class) != null
                && stories(series, cn.dortanor.module.story.fragments.StoryTopicFragment.class).getItem(0) != null);
        RecyclerView episodes = NoticeJobsTest.view(series, cn.dortanor.module.story.fragments.StoryTopicFragment.class).findViewById(R.id.recycler_view);
        item(episodes, 0).findViewById(R.id.down_btn).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // not on Wi-Fi: allowed this once
        ((androidx.fragment.app.DialogFragment) series.getSupportFragmentManager().findFragmentByTag("story_play_network_download"))
                .getDialog().findViewById(cn.dortanor.commonlib.R.id.normal_dialog_done).performClick();
        BaseQuickAdapter<?, ?>[] downloaded = new BaseQuickAdapter[1];
        DownloadHomeActivity first = Robolectric.buildActivity(DownloadHomeActivity.class).setup().get();
        await(() -> (downloaded[0] = stories(first, cn.dortanor.module.story.fragments.DownSeriesFragemnt.class)) != null
                && downloaded[0].getItem(0) != null);
        // Read before playing, to compare with the state after.
        String downloadedNow = firstDownloadedSeries(first);
        String audio = cn.dortanor.module.story.util.ToolUtils.getGllAudioPath("https://files.example/story/8101.mp3");

        // 小猪佩奇去野餐 played from its series page, as it is now downloaded
        item(episodes, 0).performClick();
        Intent play = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        // The media info is registered under the downloaded file's absolute path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new java.io.File(audio).getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(312_000, 0));
        Robolectric.buildService(GllPlayService.class, play).create().startCommand(0, 1);

        // A fresh downloads screen, built after the story played.
        String playedSince = firstDownloadedSeries(Robolectric.buildActivity(DownloadHomeActivity.class).setup().get());
        // The series is marked new both before and after the play.
        assertEquals("小猪佩奇 new / 小猪佩奇 new", downloadedNow + " / " + playedSince);
    }

    /** Signs in and opens the first series of the series list. */
    private static StorySeriesInfoActivity firstSeries() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        StorySeriesActivity all = Robolectric.buildActivity(StorySeriesActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // Waits for the series list before tapping its first row.
        await(() -> list.getAdapter().getItemCount() > 0);
        item(list, 0).performClick();
        StorySeriesInfoActivity series = Robolectric.buildActivity(StorySeriesInfoActivity.class,
                org.robolectric.Shadows.shadowOf(all).getNextStartedActivity()).setup().get();
        return series;
    }

    /** The first row of the downloads' series page: its name, and "new" while its new-download badge shows. */
    private static String firstDownloadedSeries(DownloadHomeActivity downloads) {
        // The first row of the downloaded-series list.
        View row = item(NoticeJobsTest.view(downloads, cn.dortanor.module.story.fragments.DownSeriesFragemnt.class).findViewById(R.id.recycler_view), 0);
        // Appends " new" while the badge is visible and " not new" otherwise, so both states read
        // plainly in one string.
        return ((TextView) row.findViewById(R.id.name)).getText()
                + (row.findViewById(R.id.mark_iv).getVisibility() == View.VISIBLE ? " new" : " not new");
    }
}
