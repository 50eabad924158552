/*
 * Checks the settings API client over real HTTP. A local HttpServer answers with a fixed JSON
 * envelope and records each request's path and body, and the ybt.server property points the client
 * at it. One test reads a version from a successful envelope and checks that the uid and the token
 * travel in the body. The other answers with resultCode 0 and the message "login". It expects the
 * token cleared, a toast shown and the login screen started, with neither observer callback run.
 */
package cn.dortanor.module.setting.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.login.LoginActivity;
import io.reactivex.observers.TestObserver;

/**
 * A request of the program through its HTTP stack (Retrofit, the app's interceptors) to the server that
 * the setting ybt.server names, here one on this machine, and the answer's envelope read back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingApiTest {

    /**
     * serve sets it and stop stops it, so every test must call serve, or stop fails on null.
     */
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps a later test from reaching this stopped server.
        System.clearProperty("ybt.server");
    }

    @Test
    public void versionUpdateReachesTheServerOfTheSettingWithTheUsersTokenAndReadsTheVersion() throws Exception {
        AtomicReference<String> seen = serve("{\"resultCode\":1,\"resultMsg\":\"ok\",\"data\":{\"versionName\":\"6.0.02\",\"versionCode\":2}}");
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");

        TestObserver<Data<Version>> answer = SettingApi.getInstance().versionUpdate().test();
        // Polls up to 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round so that results delivered on the main thread arrive.
        for (int i = 0; i < 500 && answer.valueCount() == 0 && answer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        answer.assertNoErrors();
        assertEquals("6.0.02", answer.values().get(0).getData().getVersionName());
        // seen holds the path, a space, then the body, so the trailing space ends the path in this
        // prefix check.
        assertTrue(seen.get(), seen.get().startsWith("/ajax/getNewVersionInfo.do "));
        assertTrue(seen.get(), seen.get().contains("uid=1001") && seen.get().contains("token=token-1001"));
    }

    @Test
    public void anAnswerThatTheLoginExpiredLogsTheUserOutToTheLoginScreen() throws Exception {
        serve("{\"resultCode\":0,\"resultMsg\":\"login\"}");
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        AtomicReference<String> outcome = new AtomicReference<>();

        SettingApi.getInstance().versionUpdate().subscribe(new BaseObserver<Data<Version>>() {
            @Override
            public void onSuccess(Data<Version> data) {
                outcome.set("success");
            }

            @Override
            public void onError(int code, String msg) {
                outcome.set(msg);
            }
        });
        // Ends once the token turns empty, which is the effect of the expired-login handling, or
        // after about five seconds.
        for (int i = 0; i < 500 && !"".equals(UserMethod.getInstance().getToken()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("登录信息已失效, 请重新登录.", ShadowToast.getTextOfLatestToast());
        // Null means neither onSuccess nor onError ran: the expired login is handled before the
        // observer hears of it.
        assertNull(outcome.get());
        assertEquals("", UserMethod.getInstance().getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts a server on this machine that answers every request with the body, and points the setting at it. */
    private AtomicReference<String> serve(String answer) throws IOException {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system choose a free port; serve reads it back when it sets the
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request overwrites seen, so only the last request is kept.
            seen.set(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is given up front, so the body is sent with a fixed Content-Length
            // instead of chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("ybt.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return seen;
    }
}
