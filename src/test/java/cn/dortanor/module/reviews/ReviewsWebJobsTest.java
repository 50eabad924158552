package cn.dortanor.module.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.dortanor.module.login.LoginSteps;

/** The recitation page comes from the server the ybt.server setting names, and reading aloud reaches the app. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsWebJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void thePageIsTheArticleFromTheSettingsServerAndItsReadButtonCallsTheApp() throws Exception {
        // opened as the home menu's reading button opens it
        ReviewsWebActivity screen = Robolectric.buildActivity(ReviewsWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewsWebActivity.class)
                        .putExtra("url", "https://app.example/vue/recitation/reading-list?stuId=2001")).setup().get();
        WebView page = screen.findViewById(R.id.webview);
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.get().address() + "/recitation/article-detail?"));

        // what the web view shows from that address
        try (InputStream in = new URL(loaded).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>春晓</h1>") && html.contains("春眠不觉晓，处处闻啼鸟。"));
        }
        // its read-aloud button calls the app's bridge
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("recordEvaluator", String.class).invoke(bridge, "春晓");
        assertEquals("春晓", ShadowToast.getTextOfLatestToast());
    }
}
