/*
 * Turns the pre-login HTTP response into an XXT_PreLoginResult, taking the session id from
 * Set-Cookie headers and parsing the JSON body into msgBody. A parsed body also overwrites the
 * static CommonData.cryptType and CommonData.key, which XXT_MultiIdentityChooseRequestBase reads
 * later. Failures become an HttpFailResult holding the headers and the error.
 */
package cn.evrovik.relogin.network;

import android.util.Log;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.relogin.CommonData;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class XXT_PreLoginResultFactory implements ResultFactory {

    public XXT_PreLoginResultFactory(){

    }


    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        XXT_PreLoginResult object=new XXT_PreLoginResult(callid,tag,statusCode,content);
        object.headers=headers;
        if(headers!=null) {
            // toMultimap gives each header name a single list of values, and okhttp3 lowercases
            // the names, hence the case-insensitive match. The loop stops after the Set-Cookie
            // entry.
            Map<String, List<String>> mapHeader=headers.toMultimap();
            Iterator<Map.Entry<String, List<String>>> iterator = mapHeader.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                System.out.println("Key = " + entry.getKey());
                String key=entry.getKey();
                if ("Set-Cookie".equalsIgnoreCase(key)) {
                    List<String> temp=entry.getValue();
                    for (int i=0;i<temp.size();i++){
                        String cookie=temp.get(i);
                        // Each cookie is split on '='. For "JSESSIONID=abc; Path=/", keyValue[0]
                        // is JSESSIONID and keyValue[1] is "abc; Path", and the text before its
                        // first ';' gives "abc".
                        String[] keyValue=cookie.split("=");
                        if(keyValue.length>1){
                            String cookieKey=keyValue[0];
                            String cookieValue=keyValue[1];
                            String[] cookieValues=cookieValue.split(";");
                            if("XXT_ID".equals(cookieKey)){
                            }
                            else if("JSESSIONID".equals(cookieKey)){
                                Log.d("ybt", "得到session");
                                object.setJSESSIONID(cookieValues[0]);
                            }
                        }
                    }
                    break;
                }
            }
        }
        Gson gson = new Gson();

        try {
            object.msgcontent = gson.fromJson(content, XXT_PreLoginResult.msgBody.class);
            // If Gson returns null for an empty body, this line throws inside the try, and the
            // catch leaves msgcontent null and CommonData untouched.
            CommonData.cryptType = object.msgcontent.cryptType;
            CommonData.key = object.msgcontent.key;
        }
        catch (Exception e){
            object.msgcontent=null;
        }


        return object;
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result=new HttpFailResult(callid, tag, statusCode, content);
        result.headers=headers;
        result.error=error;
        return result;
    }
}
