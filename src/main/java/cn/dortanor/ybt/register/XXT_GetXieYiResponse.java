/*
 * Parses the agreement reply with Gson into datas, where content holds the agreement text. On any
 * parse exception datas becomes a struct with resultCode -1 and a failure message, so callers
 * check datas.resultCode in both cases.
 */
package cn.dortanor.ybt.register;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_GetXieYiResponse extends HttpResult {


    public XXT_GetXieYiResponse(int callid, Object tag,
        int statusCode, String content)
    {
        super(callid, tag, statusCode, content);

        try
        {
            Gson gson = new Gson();
            datas = gson.fromJson(content, XXT_GetXieYiResponse_struct.class);
        }
        catch (Exception e)
        {
            datas = new XXT_GetXieYiResponse_struct();
            datas.resultCode = -1; //JSON解析失败
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Not Serializable, unlike the class-list and register structs.
     */
    public static class XXT_GetXieYiResponse_struct
    {
        public String _rc;
        public String content;//协议内容
        public String resultMsg;
        public int resultCode;

    }

    public XXT_GetXieYiResponse_struct datas;
}
