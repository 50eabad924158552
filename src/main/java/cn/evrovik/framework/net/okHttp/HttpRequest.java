/*
 * Sends GET and POST requests through the shared OkHttp client asynchronously and delivers the
 * results on the main thread. get puts the parameters in the query string. post sends a multipart
 * form when files are present and a url-encoded form otherwise. Both go through execute, which
 * adds the headers, posts onStart and enqueues the call. Each result, success or failure, reaches
 * the callback as onSuccess or onFailure followed by onFinish. A URL that does not parse fails at
 * once, without onStart.
 */
package cn.evrovik.framework.net.okHttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * GET/POST 请求，结果在主线程回调
 */
public class HttpRequest {

    /**
     * A single handler bound to the main looper, so callbacks run on the UI thread whichever
     * OkHttp thread finished the call.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void get(String url, RequestParams params, BaseHttpRequestCallback<String> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(callback, 0, null, "url错误:" + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // params must not be null. addQueryParameter encodes each key and value before adding it
        // to the URL.
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(builder.build()).get(), params, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback<String> callback) {
        if (HttpUrl.parse(url) == null) {
            fail(callback, 0, null, "url错误:" + url);
            return;
        }
        // A single file switches the whole body to multipart. The plain parameters then travel as
        // text form-data parts next to the files.
        if (!params.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.files.entrySet()) {
                // Each file part carries the file's own name and a generic binary content type.
                multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
            }
            execute(new Request.Builder().url(url).post(multipart.build()), params, callback);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(url).post(body.build()), params, callback);
    }

    private static void execute(Request.Builder builder, RequestParams params, final BaseHttpRequestCallback<String> callback) {
        for (Map.Entry<String, String> entry : params.headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        // onStart is posted before the call is enqueued, so on the main queue it runs before the
        // result callback, which is posted to the same queue later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        OkHttpFinal.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timeout is reported with ERROR_RESPONSE_TIMEOUT and any other I/O error with
                // code 0. The exception message takes the place of the body.
                int code = e instanceof SocketTimeoutException ? BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT : 0;
                fail(callback, code, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final Headers headers = response.headers();
                final String body;
                try {
                    // The body is read in full here, on the OkHttp thread, because the response is
                    // closed before anything is posted to the main thread.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    response.close();
                    // A failure while reading goes through onFailure, so it gets the same timeout
                    // mapping as a failed connection.
                    onFailure(call, e);
                    return;
                }
                response.close();
                // A response that is not 2xx still passes its code, headers and body to onFailure.
                if (!response.isSuccessful()) {
                    fail(callback, code, headers, body);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(code, headers, body);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static void fail(final BaseHttpRequestCallback<String> callback, final int code, final Headers headers, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, headers, body);
                callback.onFinish();
            }
        });
    }
}
