/*
 * Opens the web page given in the t_link extra, with the title from the name extra. Before
 * loading, it copies the session cookie that TopicWebActivity.getSession returns into the WebView
 * CookieManager for that URL, so the page loads under the app's session. Back closes the activity
 * at once.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.evrovik.framework.net.HttpUtil;
import cn.dortanor.module.square.TopicWebActivity;
import cn.dortanor.ybt.base.BaseWebViewActivity;

import okhttp3.Cookie;

public class StoryBannerWebActivity extends BaseWebViewActivity {

    private String name;
    private String t_link;


    @Override
    public void setContentView() {
        super.setContentView();
    }

    @Override
    public void bindController() {
        super.bindController();
    }

    @Override
    public void setListener() {
        super.setListener();

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        super.initDatas();
        Intent intent = getIntent();

        name = intent.getStringExtra("name");
        t_link = intent.getStringExtra("t_link");
        titleView.setTitleText(name);

        // Before Lollipop the sync manager has to exist before getInstance().sync() is called
        // below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        // 设置cookie
        CookieManager manager = CookieManager.getInstance();
        Cookie sessionCookie = TopicWebActivity.getSession("story.school-app.example");
        if (sessionCookie != null) {
            String COOKIE_DOMAIN = sessionCookie.domain();
            String COOKIE_NAME = sessionCookie.name();
            String COOKIE_VALUE = sessionCookie.value();
            // Example: a cookie named sid with value abc for domain example.org gives "sid=abc;
            // domain=example.org".
            String cookie = COOKIE_NAME + "=" + COOKIE_VALUE + "; domain=" + COOKIE_DOMAIN;
            manager.setAcceptCookie(true);
            manager.setCookie(t_link, cookie);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Writes the cookie to storage; older versions do this through CookieSyncManager
                // instead.
                manager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }

        // Loaded after the cookie is set, so the first request already carries the session; with
        // no session cookie the page loads without one.
        webview.loadUrl(t_link);
    }

    @Override
    public void setDatas() {
        super.setDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly instead of passing the key on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
