/*
 * Plays a story from a local HTTP server that streams 200,000 bytes in ten 20,000-byte chunks, 50
 * ms apart. The test checks that the seek bar's secondary progress reaches the full 300,000
 * duration registered with ShadowMediaPlayer. The service is created and started with MSG 1 on a
 * one-story play list before the player activity is built. The loop then runs real time for the
 * download and main-clock time for the bar's updates.
 */
package cn.dortanor.module.story;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.service.GllPlayService;

/** While a story plays, the player's bar shows how much of it is buffered. */
@RunWith(RobolectricTestRunner.class)
public class GllPlayActivityTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void theBufferedBarFollowsTheCache() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // Fresco is initialized before the player activity is built.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is the full 200,000 bytes sent below, so the client knows the
            // total before the body ends.
            exchange.sendResponseHeaders(200, 10 * 20_000);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int part = 0; part < 10; part++) {
                    out.write(new byte[20_000]);
                    out.flush();
                    // The pause between chunks makes the download, and the bar that follows it,
                    // grow over time rather than all at once.
                    sleep(50);
                }
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/story.mp3";
        // ShadowMediaPlayer needs media info for the url: a 300,000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
        StoryData story = new StoryData();
        story.setDataId("1");
        story.setName("小猪佩奇");
        story.setAudiourl(url);
        // playList is static, so the story added here is what the service will play.
        GllPlayService.playList.add(story);
        BaseApplication.isNetworkPlay = true;

        Robolectric.buildService(GllPlayService.class, new Intent().putExtra("MSG", 1)).create().startCommand(0, 1);
        GllPlayActivity player = Robolectric.buildActivity(GllPlayActivity.class).setup().get();
        SeekBar bar = player.findViewById(R.id.seekBar);
        // Runs up to 300 rounds; each sleeps 10 ms of real time for the download and moves the
        // main clock one second for the player's updates.
        for (int i = 0; i < 300 && bar.getSecondaryProgress() < 300_000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals(300_000, bar.getSecondaryProgress());
    }
}
