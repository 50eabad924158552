package cn.dortanor.commonlib.util;

import android.net.Uri;

/**
 * http转https
 */
public class HttpUtil {

    /**
     * http转https
     * @param url
     */
    public static String str2Https(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        try {
            String schema = Uri.parse(url).getScheme();
            if (schema == null) {
                url = "https://" + url;
            } else if (schema.equals("http")) {
                url = url.replace("http://", "https://");
            } else if (schema.equals("https")) {
            }
        } catch (Exception e) {

        }
        // Null, empty, https and other schemes come back unchanged, as do strings that fail to
        // parse.
        return url;
    }
}
