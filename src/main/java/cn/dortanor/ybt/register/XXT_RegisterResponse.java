/*
 * Parses the registration reply's JSON into datas with Gson. If parsing throws, datas is replaced
 * by a struct with resultCode -1 and a failure message, so callers can test resultCode without
 * catching anything.
 */
package cn.dortanor.ybt.register;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class XXT_RegisterResponse extends HttpResult {
    
    
    public XXT_RegisterResponse(int callid, Object tag,
        int statusCode, String content)
    {
        super(callid, tag, statusCode, content);
        
        try
        {
            Gson gson = new Gson();
            datas = gson.fromJson(content, XXT_RegisterResponse_struct.class);
        }
        catch (Exception e)
        {
            datas = new XXT_RegisterResponse_struct();
            datas.resultCode = -1; //JSON解析失败
            datas.resultMsg = "JSON解析失败";
        }
    }
    
    public static class XXT_RegisterResponse_struct implements Serializable
    {
        private static final long serialVersionUID = -7735291500783592310L;
        public String _rc;
        public String content;
        public String resultMsg;
        /**
         * If the JSON lacks this key it stays 0, while -1 is the value the catch block sets.
         */
        public int resultCode;
        
    }

    public XXT_RegisterResponse_struct datas;

}
