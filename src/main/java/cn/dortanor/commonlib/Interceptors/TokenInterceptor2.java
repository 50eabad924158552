/*
 * Rebuilds the request body as a form that carries the user id and token when present, the app
 * version code, a fixed device type and the fields of an original form body, then adds an MD5 sign
 * over them. Original form values that are empty or "null" are dropped, and values whose key
 * mentions mobile, content, name or destinfo are AES-encrypted first. The signed string is every
 * key=value pair in sorted key order joined by &. A body that is not a form is replaced rather
 * than merged, and the original method is kept.
 */
package cn.dortanor.commonlib.Interceptors;

import android.text.TextUtils;

import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.sign.AesEncryptUtils;
import cn.priraren.framework.util.sign.MD5Util;
import cn.dortanor.commonlib.util.user.UserMethod;

import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor2 implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String uid = UserMethod.getInstance().getUserId();
        String token = UserMethod.getInstance().getToken();
        String versionCode = String.valueOf(AppUtils.getAppVersioCode());
        String deviceType = "1";

        FormBody.Builder parambuilder  =  new FormBody.Builder();

        // TreeMap keeps the keys sorted, so the signature does not depend on the order fields were
        // added; a repeated key keeps its last value.
        SortedMap<String, String> map = new TreeMap<String, String>();
        if(!TextUtils.isEmpty(uid)){

            map.put("uid", uid);
            parambuilder.add("uid",uid);
        }

        if(!TextUtils.isEmpty(token)){
            map.put("token", token);
            parambuilder.add("token",token);
        }


        // versionCode and deviceType are always sent, while uid and token are skipped when empty.
        map.put("versionCode", versionCode);
        map.put("deviceType", deviceType);

        parambuilder.add("versionCode", versionCode);
        parambuilder.add("deviceType", deviceType);

        // Any other body type, or no body at all, ends up with only the added fields.
        if(request.body() instanceof FormBody) {
            FormBody fomr = (FormBody)request.body();
            for (int i = 0; i < fomr.size(); i++) {
                String key = fomr.name(i);
                String temp = fomr.value(i);

                if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                    String upcaseKey = key.toLowerCase();
                    if (upcaseKey.contains("mobile")
                            || upcaseKey.contains("content")
                            || upcaseKey.contains("name")
                            || upcaseKey.contains("destinfo")) {

                        try {
                            temp = AesEncryptUtils.encryptMsg(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    parambuilder.add(key,temp);
                    map.put(key,temp);
                }
            }
        }

        // 服务器接口参数校验需要按照key+'='+value把所有参数拼接在一起再签名，不包含sign这个参数。
        StringBuilder senParameter = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            Map.Entry entry = stringStringEntry;
            senParameter.append(entry.getKey()).append("=");
            if (!TextUtils.isEmpty((CharSequence) entry.getValue()))
                senParameter.append(entry.getValue());
            senParameter.append("&");
        }
        // The map always holds versionCode and deviceType, so a sign is always added; the
        // substring drops the final &.
        if (senParameter.length() >1) {

            String result = MD5Util.encodeRequestMsg(senParameter.substring(0, senParameter.length() - 1));
            parambuilder.add("sign",result);
        }

        FormBody  senparam = parambuilder.build();
        // The original method and headers are kept; only the body changes.
        Request request2 = request.newBuilder().method(request.method(), senparam).build();
        return chain.proceed(request2);

    }

}
