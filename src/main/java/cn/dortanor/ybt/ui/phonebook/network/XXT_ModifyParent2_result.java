/*
 * Parses the JSON reply of the second-guardian change into XMP2_Struct. If Gson throws, data is a
 * new struct with _rc set to "error" and a fixed parse-failure message, so callers can test _rc
 * either way.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_ModifyParent2_result extends HttpResult {
    public static class XMP2_Struct{
        public String _rc;
        public String resultMsg;

    }
    public XMP2_Struct data;
    public XXT_ModifyParent2_result( int requestType, Object tag, int status, String response) {
        super(requestType, tag, status, response);

        try {
            data = new Gson().fromJson(response,XMP2_Struct.class);
        }catch (Exception e){
            data = new XMP2_Struct();
            data._rc="error";
            data.resultMsg="JSON解析失败";
        }
    }
}
