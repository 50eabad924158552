package cn.dortanor.module.reviews;

import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeMenuActivity;
import cn.priraren.framework.http.OkhttpUtil;
import okhttp3.Request;

/** The menu's reading opens the child's reading list; an article from it reaches the app when read aloud. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsWebJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void theMenusReadingOpensTheChildsReadingListAndAnArticlesReadButtonCallsTheApp() throws Exception {
        // the class tab's more button opens the menu of the child it shows
        LoginSteps.home().findViewById(cn.dortanor.module.classzone.R.id.form_btn).performClick();
        HomeMenuActivity menu = Robolectric.buildActivity(HomeMenuActivity.class, nextScreen()).setup().get();
        menu.findViewById(cn.dortanor.module.main.R.id.reading_btn).performClick();
        ReviewsWebActivity screen = Robolectric.buildActivity(ReviewsWebActivity.class, nextScreen()).setup().get();
        WebView page = screen.findViewById(R.id.webview);
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertEquals("https://app.example/vue/recitation/reading-list?stuId=2001", loaded);

        // what the web view shows from that address, through the server the setting names
        String list = get(loaded);
        assertTrue(list, list.contains("<a href=\"/recitation/article-detail?articleId=815&amp;stuId=2001\">春晓</a>"));
        String article = get("https://app.example/recitation/article-detail?articleId=815&stuId=2001");
        assertTrue(article, article.contains("<h1>春晓</h1>") && article.contains("春眠不觉晓，处处闻啼鸟。"));
        // its read-aloud button calls the app's bridge
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("recordEvaluator", String.class).invoke(bridge, "春晓");
        assertEquals("春晓", ShadowToast.getTextOfLatestToast());
    }

    private static String get(String url) throws Exception {
        return OkhttpUtil.getFileOkhttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
