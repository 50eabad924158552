/*
 * Runs AttendanceActivity against a local HTTP server that answers every request with result code
 * 1 and an empty datelist. It then moves one month forward and checks that the header reads that
 * month as year-month without zero padding. The server's address reaches the app through a system
 * property, which is set before the activity is built and cleared after the test.
 */
package cn.dortanor.module.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import cn.dortanor.commonlib.util.user.UserMethod;

/** The attendance calendar shows the month asked for, even one without records. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    /**
     * Created in the test and stopped after it, so each run gets its own port.
     */
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        // Cleared so later tests do not keep sending requests to a stopped server.
        System.clearProperty("ybt.server");
    }

    @Test
    public void nextMonthWithoutRecordsShowsUnderItsOwnHeader() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"resultCode\":1,\"resultMsg\":\"ok\",\"data\":{\"datelist\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("ybt.server", "http://127.0.0.1:" + server.getAddress().getPort());
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();

        attendance.findViewById(R.id.btnNextMonth).performClick();
        // Answers arrive off the main thread, so the loop sleeps and drains the main looper up to
        // 100 times, about a second, to let posted UI updates run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Calendar months count from 0, so index 11 is shown as 12; single-digit months have no
        // leading zero.
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1),
                ((TextView) attendance.findViewById(R.id.tvCurrentMonth)).getText().toString());
    }
}
