/*
 * Signs non-GET requests and GET requests whose path contains /ajax/file.do, while other GET
 * requests pass through unchanged. For the handled requests it adds uid, token, app version code
 * and a fixed device type to the URL. Every non-empty query parameter is then taken into a sorted
 * map, with values whose key mentions mobile, content, name or destinfo encrypted first. The map's
 * key=value pairs joined by & are MD5-signed, and the pairs plus the sign go into a new multipart
 * or form body that is sent as POST with a Connection: close header.
 */
package cn.dortanor.commonlib.Interceptors;

import android.text.TextUtils;

import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.sign.AesEncryptUtils;
import cn.priraren.framework.util.sign.MD5Util;
import cn.dortanor.commonlib.util.user.UserMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor3 implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl requrl = request.url();

        String method = request.method();

        // Only GET requests that do not match the upload path return early; every other request
        // continues to the signing code below.
        if("GET".equals(method)){

            boolean isuplad = false;

            //上传文件
            if(requrl.url().getPath().contains("/ajax/file.do")){
               isuplad = true;
            }


            // The upload case has no handling of its own and falls through to the signing path.
            if(isuplad){

            }else {



                //所有的为get的请求在此处理
                return chain.proceed(request);
            }
        }

        HttpUrl url = request.url();

        HttpUrl newUrl = url.newBuilder()
                .addQueryParameter("uid", UserMethod.getInstance().getUserId())
                .addQueryParameter("token", UserMethod.getInstance().getToken())
                .addQueryParameter("versionCode", String.valueOf(AppUtils.getAppVersioCode()))
                .addQueryParameter("deviceType", "1")
                .build();

        Set<String> keys = newUrl.queryParameterNames();
        HttpUrl.Builder builder = newUrl.newBuilder();
        SortedMap<String, String> map = new TreeMap<String, String>();
        for (String key : keys) {
            String temp = newUrl.queryParameter(key);
            // Empty or "null" values are left out of both the map and the URL.
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                String upcaseKey = key.toLowerCase();
                boolean isneedEnco = upcaseKey.contains("mobile")
                        || upcaseKey.contains("content")
                        || upcaseKey.contains("name")
                        || upcaseKey.contains("destinfo");

                if (isneedEnco) {

                    try {
                            temp = AesEncryptUtils.encryptMsg(temp);

                            builder.setQueryParameter(key, temp);

                    } catch (Exception e) {
                        // On failure the plain value goes into the map and the body.
                        e.printStackTrace();
                    }
                }
                // Each key is removed from the URL builder in both branches, so the rebuilt URL
                // has no query parameters left and the values live on only in the map.
                builder.removeAllQueryParameters(key);
                map.put(key, temp);
            } else {
                builder.removeAllQueryParameters(key);
            }
        }

        Request newRequest = null;
        // Multipart bodies keep their parts; any other body, or none, is replaced by a form body
        // holding only the map's fields.
        if (request.body() instanceof MultipartBody) {


            MultipartBody oldbody = (MultipartBody)request.body();

            // A fresh FORM builder puts the signed fields and the sign first, with the original
            // parts appended after them.
            MultipartBody.Builder bodybuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            List<MultipartBody.Part> linkedlist = oldbody.parts();

            List<MultipartBody.Part> allnewpath = new ArrayList<>();

            allnewpath.addAll(linkedlist);

            StringBuilder senParameter = new StringBuilder();// 参数
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                Map.Entry entry = (Map.Entry) stringStringEntry;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                senParameter.append(key).append("=");
                // No empty check is needed here, because the filter above leaves only non-empty
                // values in the map.
                senParameter.append(value).append("&");

                bodybuilder.addFormDataPart(key, value);
            }

            // deviceType is always in the map, so a sign is always added; for {a=1, b=2} the
            // string a=1&b=2& loses its last & before hashing.
            if (senParameter.length() > 1) {// 签名
                String signature = MD5Util.encodeRequestMsg(senParameter.substring(0, senParameter.length() - 1));
                bodybuilder.addFormDataPart("sign", signature);
            }


            for(MultipartBody.Part apart:allnewpath){

                bodybuilder.addPart(apart);
            }

            MultipartBody newbody = bodybuilder.build();

            // The original request's URL is kept here, so the stripped query builder goes unused;
            // post() turns the method into POST.
            newRequest = request.newBuilder().addHeader("Connection", "close").post(newbody).build();
        } else {


            FormBody.Builder formbuilder = new FormBody.Builder();

            StringBuilder senParameter = new StringBuilder();// 参数

            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                Map.Entry entry = (Map.Entry) stringStringEntry;
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                senParameter.append(key).append("=");
                senParameter.append(value).append("&");
                formbuilder.add(key, value);
            }

            if (senParameter.length() > 1) {// 签名
                String signature = MD5Util.encodeRequestMsg(senParameter.substring(0, senParameter.length() - 1));
                formbuilder.add("sign", signature);
            }


            FormBody body = formbuilder.build();
            // Here the URL becomes the rebuilt one with no query parameters, and post() makes the
            // request a POST.
            newRequest = request.newBuilder().addHeader("Connection", "close").url(builder.build()).post(body).build();
        }

        return chain.proceed(newRequest);

    }

}
