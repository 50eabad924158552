/*
 * Adds the user id, token, app version code and a fixed device type to every request's query
 * string, then signs the query. getsign drops parameters that are empty or the text "null", and
 * AES-encrypts values whose key mentions mobile, content, name or destinfo. It then builds a
 * key=value& string in sorted key order. The MD5 of that string, without its trailing &, is
 * appended as the sign parameter before the request moves on down the chain.
 */
package cn.dortanor.commonlib.Interceptors;

import android.text.TextUtils;

import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.sign.AesEncryptUtils;
import cn.priraren.framework.util.sign.MD5Util;
import cn.dortanor.commonlib.util.user.UserMethod;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        HttpUrl url = request.url();
        HttpUrl newUrl = url.newBuilder()
                .addQueryParameter("uid", UserMethod.getInstance().getUserId())
                .addQueryParameter("token", UserMethod.getInstance().getToken())
                .addQueryParameter("versionCode", String.valueOf(AppUtils.getAppVersioCode()))
                .addQueryParameter("deviceType", "1")
                .build();

        return getsign(chain, newUrl);

    }

    private  Response getsign(Chain chain, HttpUrl newUrl) throws IOException {

        // queryParameterNames gives each name once, and queryParameter reads the first value, so a
        // repeated parameter is signed with its first value only.
        Set<String> keys = newUrl.queryParameterNames();
        HttpUrl.Builder builder = newUrl.newBuilder();
        SortedMap<String, String> map = new TreeMap<String, String>();
        for (String key : keys) {
            String temp = newUrl.queryParameter(key);
            // A null, empty or "null" value is removed from the URL and left out of the signature.
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                String upcaseKey = key.toLowerCase();
                if (upcaseKey.contains("mobile")
                        || upcaseKey.contains("content")
                        || upcaseKey.contains("name")
                        || upcaseKey.contains("destinfo")) {

                    try {
                        // If encryption fails, the plain value stays in the URL and is signed as
                        // it is.
                        temp = AesEncryptUtils.encryptMsg(temp);

                        builder.setQueryParameter(key, temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The signed value is the encrypted one, matching what the URL now carries.
                map.put(key, temp);
            } else {
                builder.removeAllQueryParameters(key);
            }
        }
        // 签名
        StringBuilder buffer = new StringBuilder();//签名字符串
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            Map.Entry entry = (Map.Entry) stringStringEntry;
            buffer.append(entry.getKey()).append("=");
            if (!TextUtils.isEmpty((CharSequence) entry.getValue())) {
                buffer.append(entry.getValue());
            }
            buffer.append("&");
        }
        // An empty map leaves the buffer empty and no sign is added; otherwise the last & is cut,
        // so a=1&b=2& becomes a=1&b=2 before hashing.
        if (buffer.length() > 1) {

            String result = MD5Util.encodeRequestMsg(buffer.substring(0, buffer.length() - 1));
            builder.addQueryParameter("sign",result);
        }

        // Only the URL is replaced; method, headers and body come from the original request.
        Request newRequest = chain.request().newBuilder().url(builder.build()).build();

        return chain.proceed(newRequest);
    }



}
