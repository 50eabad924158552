/*
 * CookieJar backed by a private SharedPreferences file. Each cookie is stored as its header text
 * under a key made from its name, domain and path. saveFromResponse writes or removes entries.
 * loadForRequest re-parses all stored entries through getCookies and keeps those that match the
 * request URL. Every instance opens the same file, so separate clients see the same cookies.
 */
package cn.priraren.framework.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久化 Cookie：响应中的 Cookie 存入 SharedPreferences，请求时按地址带上未过期的 Cookie
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS_NAME = "framework_cookie_prefs";

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // For example, cookie sid with domain d and path /p gets key sid@d/p. A later cookie
            // with the same name, domain and path overwrites it.
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            // A response cookie that has already expired deletes the stored copy instead of saving
            // it.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        // apply writes to disk asynchronously, but the in-memory values read by getAll change at
        // once, so the next load sees them.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * 所有未过期的 Cookie
     */
    public synchronized List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // The key is split at the first '@' and the first '/' after it: the domain lies
            // between them and the path starts at the slash. Keys not in this shape, and values
            // that are not strings, are skipped.
            int at = key.indexOf('@');
            int slash = key.indexOf('/', at);
            if (at < 0 || slash < 0 || !(entry.getValue() instanceof String)) {
                continue;
            }
            // The domain and path rebuild a URL only so that Cookie.parse can check the stored
            // cookie against a host.
            HttpUrl url = HttpUrl.parse("http://" + key.substring(at + 1, slash) + key.substring(slash));
            Cookie cookie = url == null ? null : Cookie.parse(url, (String) entry.getValue());
            // Expired entries are left out here but stay in storage until a response replaces or
            // removes them.
            if (cookie != null && cookie.expiresAt() >= now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
