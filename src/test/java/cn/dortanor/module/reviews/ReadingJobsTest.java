/*
 * Drives the recitation screen as a user would, from the web page's bridge link or the reading
 * test's sample button, through the countdown, a take, its preview and its upload. Every test
 * builds real screens under Robolectric and moves them by clicks, key events and main-looper
 * idling. The helpers chain: record runs start, waits in real time, then stops with tap, and start
 * itself grants the microphone before tapping. Takes are timed by the wall clock as well as the
 * looper, so some tests park the thread between idles. The server rule supplies the answers the
 * screens fetch.
 */
package cn.dortanor.module.reviews;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import cn.dortanor.commonlib.base.ForegroundCallbacks;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.reviews.webview.WebViewPageActivity;
import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeWebView;

/**
 * Reading a text aloud from the recitation page and handing the recording in; the reading test's sample, and
 * leaving a take.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * One replacement server per test; the upload test later reads the files it has stored.
     */
    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aTextReadAloudFromTheRecitationPageIsHandedInAndItsResultOpens() throws Exception {
        // The upload needs a signed-in account; the other tests here open the screen without one.
        LoginSteps.signIn("13800000000", "abc12345");
        // the child the home screen has chosen
        SharePrefUtil.getInstance().put("stu_id_", "2001");
        // setup() runs create, start and resume, so the page's views exist before the bridge is
        // driven.
        WebViewPageActivity page = Robolectric.buildActivity(WebViewPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewPageActivity.class).putExtra("url", "http://127.0.0.1/recite")).setup().get();
        // The bridge view wraps a platform WebView as its first child; the shadow of that child
        // holds the client the page installed.
        WebView web = (WebView) ((XxtBridgeWebView) page.findViewById(R.id.webView)).getChildAt(0);
        // the page's read button, through the bridge
        String read = "{\"articleId\":\"815\",\"title\":\"春晓\",\"content\":\"春眠不觉晓，处处闻啼鸟。\",\"readingType\":1,\"platformType\":2,\"checkAuth\":0}";
        // Calling the client directly stands in for the page following a link; the JSON rides in
        // the query, encoded so its quotes and the Chinese text survive as one parameter.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("xxtbridge://recordEvaluator2?data=" + Uri.encode(read)));
        // The bridge answers by starting the reading screen, and that intent is built into a live
        // activity here.
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The toolbar title, the article title and the text are joined with spaces, so one
        // assertion checks all three.
        assertEquals("课文朗读 春晓 春眠不觉晓，处处闻啼鸟。", text(reading, cn.dortanor.commonlib.R.id.title_center_text) + " "
                + text(reading, R.id.tv_art_title) + " " + text(reading, R.id.tv_content));

        // A take of 2.5 seconds, longer than the second the centre button ignores clicks for.
        record(reading, 2500);
        assertEquals("上传录音", text(reading, R.id.tv_record_center));
        // (its clicks are held for a second)
        LockSupport.parkNanos(1_100_000_000L);
        tap(reading);
        Intent[] result = new Intent[1];
        // The lambda both takes the next started intent and checks it, so the last one seen is
        // left in result[0].
        await(() -> (result[0] = LoginSteps.nextScreen()) != null);
        assertEquals(ReviewsWebActivity.class.getName(), result[0].getComponent().getClassName());
        // the result page names the recording the server now holds
        String fileId = Uri.parse(result[0].getStringExtra("url")).getQueryParameter("fileId");
        // The fileId doubles as the failure message, so a missing or wrongly named file shows
        // which id was looked up.
        assertTrue(fileId, server.get().data.files.get(fileId).name.endsWith(".mp3"));
        // Opening the result also closes the reading screen.
        assertTrue(reading.isFinishing());
    }

    @Test
    public void aRecitationWithItsTextHiddenTakesALargerFont() throws Exception {
        // The same page is opened without signing in; this test goes no further than choosing a
        // font size.
        WebViewPageActivity page = Robolectric.buildActivity(WebViewPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewPageActivity.class).putExtra("url", "http://127.0.0.1/recite")).setup().get();
        WebView web = (WebView) ((XxtBridgeWebView) page.findViewById(R.id.webView)).getChildAt(0);
        // the page's recite button: the child recites from memory, so no text to recite is sent
        String recite = "{\"articleId\":\"815\",\"title\":\"春晓\",\"readingType\":2,\"platformType\":2,\"checkAuth\":0}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("xxtbridge://recordEvaluator2?data=" + Uri.encode(recite)));
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // With readingType 2 the text view is hidden.
        assertEquals(View.GONE, reading.findViewById(R.id.tv_content).getVisibility());

        // The left button opens the font choice; idling lets its dialog show before the large
        // option is clicked.
        reading.findViewById(R.id.rl_record_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reading.findViewById(R.id.rb_large).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 30sp is converted to pixels with the device's metrics and compared within half a pixel,
        // since getTextSize reports pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, reading.getResources().getDisplayMetrics()),
                ((TextView) reading.findViewById(R.id.tv_art_title)).getTextSize(), 0.5f);
    }

    @Test
    public void theReadingTestOpensItsSampleAndLeavingDuringATakeAsksFirst() throws Exception {
        // The reading test's button opens the reading screen with a fixed sample, whose title is
        // checked below.
        ReadingTestActivity test = Robolectric.buildActivity(ReadingTestActivity.class).setup().get();
        test.findViewById(R.id.button).performClick();
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        assertEquals("g k h", text(reading, R.id.tv_art_title));

        start(reading);
        // Only the key-up is sent: the screen reacts to back on release.
        reading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The quit question is a dialog fragment found by its tag; the screen stays open until its
        // done button is pressed.
        DialogFragment ask = (DialogFragment) reading.getSupportFragmentManager().findFragmentByTag("show_quit_record");
        assertEquals(false, reading.isFinishing());
        ask.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        assertTrue(reading.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownStartsNoTake() throws Exception {
        ActivityController<ReadingActivity> screen = sample();
        ReadingActivity reading = screen.get();
        // Granted before the tap, so the centre button goes straight to the countdown without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        reading.findViewById(R.id.rl_record_center).performClick();
        // only the tap itself is run: the countdown's animation would run the clock on through it
        View countDown = reading.findViewById(R.id.cl_count_down);
        // Runs one queued task at a time, at most ten, and stops as soon as the countdown shows.
        for (int i = 0; i < 10 && countDown.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, countDown.getVisibility());
        // back while the numbers still count: nothing is recorded yet, so the screen closes without asking
        reading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(reading.isFinishing());
        // The screen is torn down while the countdown is still due to end.
        screen.pause().stop().destroy();
        // Five seconds is past the end of the countdown; the centre label still reads as before a
        // take, so no take began after the screen closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("开始录音", text(reading, R.id.tv_record_center));
    }

    @Test
    public void aScreenLeftDuringATakeNoLongerHearsTheAppGoToTheBackground() throws Exception {
        // the app's one foreground watcher keeps the Application it was first given (a test's before this one):
        // it hears this test's screens, as on a device
        Application app = RuntimeEnvironment.getApplication();
        // Unregistering first keeps the watcher from being registered twice in this Application.
        app.unregisterActivityLifecycleCallbacks(ForegroundCallbacks.get());
        app.registerActivityLifecycleCallbacks(ForegroundCallbacks.get());
        ActivityController<ReadingActivity> screen = sample();
        ReadingActivity reading = screen.get();
        start(reading);
        reading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) reading.getSupportFragmentManager().findFragmentByTag("show_quit_record");
        ask.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        // The screen is destroyed while its take is still running; no other screen resumes.
        screen.pause().stop().destroy();
        // no screen comes back within the half second: the app is in the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The take is still shown as running, so the screen did not stop it when the app went to
        // the background.
        assertEquals("停止录音", text(reading, R.id.tv_record_center));
    }

    @Test
    public void aTakeTheRecorderFailsInStopsCounting() throws Exception {
        ReadingTestActivity test = Robolectric.buildActivity(ReadingTestActivity.class).setup().get();
        test.findViewById(R.id.button).performClick();
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, shadowOf(test).getNextStartedActivity()).setup().get();
        start(reading);
        // the recorder reports an error mid-take, to the listener the screen gave it
        java.lang.reflect.Field listener = com.zlw.main.recorderlib.RecordManager.class.getDeclaredField("stateListener");
        listener.setAccessible(true);
        ((com.zlw.main.recorderlib.recorder.listener.RecordStateListener) listener.get(com.zlw.main.recorderlib.RecordManager.getInstance()))
                .onError("AudioRecord read failed");
        // Idling runs whatever the error handler posted before the duration text is sampled.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(reading, R.id.tv_duration);
        // For 2.2 seconds of real time, in 20 ms steps, pending work is run; if counting went on,
        // the duration text would change in that window.
        long end = System.currentTimeMillis() + 2200;
        while (System.currentTimeMillis() < end) {
            LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown, text(reading, R.id.tv_duration));
    }

    @Test
    public void aPreviewPlayedToItsEndLetsGoOfItsPlayer() throws Exception {
        // One-slot array so the lambda can hand back the shadow of the player the screen creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        // Every source reports 2000 ms with no preparation delay, so the preview ends two seconds
        // after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ReadingActivity reading = sample().get();
        // 1100 ms is the shortest take record allows.
        record(reading, 1100);
        reading.findViewById(R.id.rl_record_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂停播放", text(reading, R.id.tv_record_right));
        // Three seconds runs past the two-second end; the label flips back and the player reaches
        // END, the state after release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("预览播放", text(reading, R.id.tv_record_right));
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    /** The reading test's sample, opened from its button. */
    private static ActivityController<ReadingActivity> sample() {
        // Each call opens a fresh reading test screen and takes the reading screen it starts.
        ReadingTestActivity test = Robolectric.buildActivity(ReadingTestActivity.class).setup().get();
        test.findViewById(R.id.button).performClick();
        // The controller is returned, not the activity, so a test can drive its lifecycle to
        // destroy.
        return Robolectric.buildActivity(ReadingActivity.class, shadowOf(test).getNextStartedActivity()).setup();
    }

    /** Starts a take: the microphone allowed, the countdown run. */
    private static void start(ReadingActivity reading) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The tap only starts the countdown; five seconds of idling lets it finish so the take is
        // running.
        tap(reading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("停止录音", text(reading, R.id.tv_record_center));
    }

    /** Starts a take, lets it run so long (the centre button holds its clicks for a second), and stops it. */
    private static void record(ReadingActivity reading, long millis) {
        start(reading);
        // Never shorter than 1.1 seconds, or the stopping tap would fall within the held second:
        // record(reading, 500) still waits 1100 ms, record(reading, 2500) waits 2500 ms.
        long end = System.currentTimeMillis() + Math.max(millis, 1100);
        while (System.currentTimeMillis() < end) {
            // Parking lets the wall clock move between idles, since the take is timed against it.
            LockSupport.parkNanos(20_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(reading);
    }

    private static void tap(ReadingActivity reading) {
        // The centre button starts, stops or uploads depending on the state the screen is in.
        reading.findViewById(R.id.rl_record_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A navigation that the page starts. */
    private static WebResourceRequest request(String url) {
        // Only the URL matters to the bridge; the rest reports a GET sub-frame request with a user
        // gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Reads any TextView's current text, for comparing labels as plain strings.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
