/*
 * Keeps one shared map from a page key to the calls started under it, so removeTask can cancel all
 * of them at once and drop the key. Both methods are synchronized, so adding and removing never
 * interleave. A key that is added again after removal starts a fresh list.
 */
package cn.evrovik.framework.net.okHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * 按页面的 HttpTaskKey 管理请求，页面销毁时取消其未完成的请求
 */
public class HttpTaskHandler {

    private static HttpTaskHandler httpTaskHandler;
    private final Map<String, List<Call>> taskMap = new ConcurrentHashMap<String, List<Call>>();

    private HttpTaskHandler() {
    }

    public static synchronized HttpTaskHandler getInstance() {
        if (httpTaskHandler == null) {
            httpTaskHandler = new HttpTaskHandler();
        }
        return httpTaskHandler;
    }

    public synchronized void addTask(String key, Call call) {
        List<Call> calls = taskMap.get(key);
        if (calls == null) {
            calls = new ArrayList<Call>();
            taskMap.put(key, calls);
        }
        calls.add(call);
    }

    /**
     * 取消并移除该 key 下的请求
     */
    public synchronized void removeTask(String key) {
        List<Call> calls = taskMap.remove(key);
        if (calls == null) {
            return;
        }
        for (Call call : calls) {
            // Calls that are already cancelled are skipped.
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
