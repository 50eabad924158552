/*
 * Starts a local HTTP server on a free port that answers every request with a JSON body whose
 * resultCode is 0. It points the app at that server through the ybt.server system property and
 * sets a logged-in user, then launches StoryInfoSkipActivity with a story id under the extra key
 * "stroyId". The test passes once the activity is finishing. The @After method stops the server
 * and clears the property, so no later test reaches a closed port.
 */
package cn.dortanor.module.story;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import cn.dortanor.commonlib.util.user.UserMethod;

/** A story link whose story the server does not give closes its blank screen. */
@RunWith(RobolectricTestRunner.class)
public class StoryInfoSkipActivityTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("ybt.server");
    }

    @Test
    public void anErrorAnswerClosesTheScreen() throws Exception {
        // Port 0 lets the system choose a free port, and the property is built from the port the
        // server actually bound. Parallel runs therefore do not clash on a fixed number.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"resultCode\":0,\"resultMsg\":\"故事不存在\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property must be set before the activity is built, or its request would go to the
        // server the app uses by default.
        System.setProperty("ybt.server", "http://127.0.0.1:" + server.getAddress().getPort());
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");

        StoryInfoSkipActivity skip = Robolectric.buildActivity(StoryInfoSkipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoryInfoSkipActivity.class).putExtra("stroyId", "404")).setup().get();
        // The loop polls for up to 500 rounds of 10 ms, about five seconds. Each round drains the
        // main looper, so the answer posted back from the network thread gets handled. The loop
        // stops early once the activity is finishing.
        for (int i = 0; i < 500 && !skip.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(skip.isFinishing());
    }
}
