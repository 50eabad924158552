/*
 * Parses the reply of the student update into MS_Sturct. When Gson throws, data gets _rc "error"
 * and a fixed parse-error message in resultMsg, so callers can check _rc in both cases.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_ModifyStudent_Result extends HttpResult {

    public static class MS_Sturct{
        public String _rc;
        public String resultMsg;
    }
    public MS_Sturct  data;
    public XXT_ModifyStudent_Result(int requestType, Object tag, int statusCode, String content) {
        super(requestType, tag, statusCode, content);
        try {
            data = new Gson().fromJson(content,MS_Sturct.class);
        }catch (Exception e){
            data = new MS_Sturct();
            data._rc="error";
            data.resultMsg = "json解析错误";
        }
    }
}
