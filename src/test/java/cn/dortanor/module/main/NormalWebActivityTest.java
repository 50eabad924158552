package cn.dortanor.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/** A file input in a web page gets the file that the user picks. */
@RunWith(RobolectricTestRunner.class)
public class NormalWebActivityTest {

    @Test
    public void thePickedFileReachesThePage() throws Exception {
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
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });

        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));

        assertArrayEquals(new Uri[]{photo}, given.get());
    }

    /** A device's WebView engine turns the chooser's answer into the files for the page; the host has none. */
    private static void hostHasAWebViewEngineThatReadsTheChoosersAnswer() throws Exception {
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object reader = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics},
                (proxy, method, args) -> args[1] == null ? null : new Uri[]{((Intent) args[1]).getData()});
        Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider");
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance",
                Proxy.newProxyInstance(provider.getClassLoader(), new Class<?>[]{provider}, (proxy, method, args) -> reader));
    }
}
