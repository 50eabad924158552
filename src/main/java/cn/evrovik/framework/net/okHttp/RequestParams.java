package cn.evrovik.framework.net.okHttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数和请求头
 */
public class RequestParams {

    final Map<String, String> params = new LinkedHashMap<String, String>();
    final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        put(key, value);
    }

    public void add(String key, int value) {
        put(key, value);
    }

    /**
     * A null value is left out of the request.
     */
    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }
}
