package cn.evrovik.framework.net.okHttp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数和请求头
 */
public class RequestParams {

    final Map<String, String> params = new LinkedHashMap<String, String>();
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    final Map<String, File> files = new LinkedHashMap<String, File>();

    public void add(String key, String value) {
        put(key, value);
    }

    public void add(String key, long value) {
        put(key, value);
    }

    /**
     * A file part: a POST carrying files goes out as multipart/form-data. A null file is left out.
     */
    public void add(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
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
