/*
 * Stores cookies for OkHttp both in a map and in a private SharedPreferences file, and loads every
 * saved entry when it is constructed. Cookies from responses go through add, which replaces or
 * deletes the entry with the same domain and name. Requests get only the unexpired cookies that
 * match their URL. With a null context the store works in memory only.
 */
package cn.evrovik.framework.net.okHttp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久化的Cookie，保存在 "CookiePrefsFile" 中，每条以 "域名|名称" 为键
 */
public class PersistentCookieStore implements CookieJar {

    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    /**
     * A LinkedHashMap keeps insertion order, and replacing a key keeps that key's original
     * position.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public PersistentCookieStore(Context context) {
        prefs = context == null ? null : context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            int split = key.indexOf('|');
            // The part of the key before '|' becomes the host of an http URL, and the stored text
            // is parsed against that URL. Keys with no '|', or with '|' as the first character,
            // are skipped.
            HttpUrl url = split > 0 ? HttpUrl.parse("http://" + key.substring(0, split) + "/") : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.put(key, cookie);
            }
        }
    }

    public synchronized void add(Cookie cookie) {
        String key = cookie.domain() + "|" + cookie.name();
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        // A cookie that has already expired removes the stored entry instead of being saved.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookies.remove(key);
            if (editor != null) {
                editor.remove(key).apply();
            }
        } else {
            cookies.put(key, cookie);
            if (editor != null) {
                // toString gives the Set-Cookie text that the constructor parses back into a
                // cookie.
                editor.putString(key, cookie.toString()).apply();
            }
        }
    }

    public synchronized List<Cookie> getCookies() {
        List<Cookie> list = new ArrayList<Cookie>();
        Iterator<Cookie> iterator = cookies.values().iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // Expired entries are filtered out when read, but they stay in the map and in the file
            // until they are replaced or cleared.
            if (cookie.expiresAt() >= System.currentTimeMillis()) {
                list.add(cookie);
            }
        }
        return list;
    }

    /**
     * 清除全部Cookie(内存和存储)
     */
    public synchronized boolean removeAll() {
        cookies.clear();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        return true;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            add(cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<Cookie>();
        for (Cookie cookie : getCookies()) {
            if (cookie.matches(url)) {
                list.add(cookie);
            }
        }
        return list;
    }
}
