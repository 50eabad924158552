/*
 * Checks what NormalWebActivity and MpWebActivity put in their WebView, and how a page's file
 * input is answered. Robolectric's WebView fetches nothing, so shownPage takes the last URL the
 * view was told to load. It asks the view's WebViewClient to intercept a GET for that URL and
 * decodes the returned body. The two page tests therefore see only what that client serves, from
 * the server LoginSteps.startServer starts. The chooser test puts a proxy in place of the WebView
 * factory provider and calls onShowFileChooser as the engine would. It then answers the started
 * chooser with one content URI and checks that exactly that URI reaches the callback.
 */
package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.module.chat.MpChatActivity;
import cn.dortanor.module.login.LoginSteps;
import ybtserver.YbtServer;

/** The web pages come from the server the ybt.server setting names; a file input in a page gets the file that the user picks. */
@RunWith(RobolectricTestRunner.class)
public class NormalWebActivityTest {

    /**
     * Set only by the tests that start a server; the chooser test leaves it null, which stop
     * checks before stopping.
     */
    private YbtServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void thePrivacyPolicyLinkShowsThePlatformsPolicy() throws Exception {
        server = LoginSteps.startServer();
        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        TextView text = privacy.findViewById(R.id.privacy_text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Taken to be the privacy policy link as the second clickable span of the agreement text;
        // if the spans change order, the page content check below fails.
        links[1].onClick(text);

        // The intent the span started is given to a fresh NormalWebActivity, as the system would
        // start it.
        NormalWebActivity web = Robolectric.buildActivity(NormalWebActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
        String html = shownPage(web.findViewById(cn.dortanor.commonlib.R.id.webview));
        assertTrue(html, html.contains("<h1>隐私政策</h1><p>我们只收集提供服务所必需的信息。</p>"));
    }

    @Test
    public void aPublicAccountsMenuLinkShowsItsPage() throws Exception {
        server = LoginSteps.startServer();
        LoginSteps.signIn("13800000000", "abc12345");
        ChatSession school = new ChatSession();
        school.setSessionId("4001");
        school.setSessionName("城南实验小学");
        MpChatActivity chat = Robolectric.buildActivity(MpChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MpChatActivity.class).putExtra("session", school)).setup().get();
        RecyclerView menu = chat.findViewById(cn.dortanor.module.chat.R.id.mp_menu_rv);
        // The menu arrives from the server after sign-in, so the list is polled until it has a row
        // before the first is tapped.
        await(() -> menu.getAdapter().getItemCount() > 0);
        item(menu, 0).performClick();

        MpWebActivity web = Robolectric.buildActivity(MpWebActivity.class, LoginSteps.nextScreen()).setup().get();
        String html = shownPage(web.findViewById(cn.dortanor.commonlib.R.id.webview));
        assertTrue(html, html.contains("<h1>城南实验小学</h1><p>城南实验小学创办于1952年，现有24个班级。</p>"));
    }

    @Test
    public void thePickedFileReachesThePage() throws Exception {
        // Installed before the activity exists, so the factory provider is already replaced
        // whenever WebView code asks for it in this test.
        hostHasAWebViewEngineThatReadsTheChoosersAnswer();
        NormalWebActivity web = Robolectric.buildActivity(NormalWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalWebActivity.class).putExtra("url", "http://127.0.0.1/form")).setup().get();
        WebView page = web.findViewById(cn.dortanor.commonlib.R.id.webview);
        AtomicReference<Uri[]> given = new AtomicReference<>();
        // what the engine does when the page's <input type="file"> is tapped
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, given::set, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            // The params ask for one image in open mode, and createIntent offers a GET_CONTENT
            // intent for images.
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });

        // Whatever the activity started for a result is answered with RESULT_OK and a data URI, as
        // a picker returning one photo would.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));

        // The Statics proxy turns the answer's data into a one-element array, so the callback must
        // get exactly that array.
        assertArrayEquals(new Uri[]{photo}, given.get());
    }

    /** What the web view shows: its engine asks the view's client for the page it was told to load. */
    static String shownPage(WebView view) throws Exception {
        // The shadow only records the URL passed to loadUrl; the client's interception below is
        // the sole source of the page's body.
        Uri address = Uri.parse(shadowOf(view).getLastLoadedUrl());
        // The request is shaped as a top-level GET with no headers, redirect or gesture.
        WebResourceResponse page = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, new WebResourceRequest() {
            public Uri getUrl() { return address; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        // If the client does not intercept, page is null and this line throws instead of returning
        // text. Otherwise the body is decoded with the encoding the response names.
        return new String(page.getData().readAllBytes(), page.getEncoding());
    }

    /** A device's WebView engine turns the chooser's answer into the files for the page; the host has none. */
    private static void hostHasAWebViewEngineThatReadsTheChoosersAnswer() throws Exception {
        // Statics is a hidden platform interface, so it is reached by name. The proxy ignores
        // which method is called: with a null second argument it returns null, otherwise a
        // one-element array of that Intent's data URI. That matches a call taking a result code
        // and the chooser's Intent.
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object reader = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics},
                (proxy, method, args) -> args[1] == null ? null : new Uri[]{((Intent) args[1]).getData()});
        Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider");
        // sProviderInstance is the provider WebViewFactory hands out; this proxy answers each of
        // its calls with the Statics proxy.
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance",
                Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider}, (proxy, method, args) -> reader));
    }
}
