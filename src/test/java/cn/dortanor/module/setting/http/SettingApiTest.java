package cn.dortanor.module.setting.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.user.UserMethod;
import io.reactivex.observers.TestObserver;

/**
 * A request of the program through its HTTP stack (Retrofit, the app's interceptors) to the server that
 * the setting ybt.server names, here one on this machine, and the answer's envelope read back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingApiTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("ybt.server");
    }

    @Test
    public void versionUpdateReachesTheServerOfTheSettingWithTheUsersTokenAndReadsTheVersion() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"resultCode\":1,\"resultMsg\":\"ok\",\"data\":{\"versionName\":\"6.0.02\",\"versionCode\":2}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("ybt.server", "http://127.0.0.1:" + server.getAddress().getPort());
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");

        TestObserver<Data<Version>> answer = SettingApi.getInstance().versionUpdate().test();
        for (int i = 0; i < 500 && answer.valueCount() == 0 && answer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        answer.assertNoErrors();
        assertEquals("6.0.02", answer.values().get(0).getData().getVersionName());
        assertTrue(seen.get(), seen.get().startsWith("/ajax/getNewVersionInfo.do "));
        assertTrue(seen.get(), seen.get().contains("uid=1001") && seen.get().contains("token=token-1001"));
    }
}
