/*
 * Parses the reply of the first-guardian change into XMP_Struct and makes sure data is never null
 * once construction ends.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_ModifyParent_Result extends HttpResult {

    public static class XMP_Struct{
        public String _rc;
        public String resultMsg;
    }
    public XMP_Struct data;

    public XXT_ModifyParent_Result(int requestType, Object tag, int statusCode, String content) {
        super(requestType, tag, statusCode, content);
        try {
            data = new Gson().fromJson(content,XMP_Struct.class);
        }catch (Exception e){
            data = new XMP_Struct();
            data._rc = "error";
            data.resultMsg = "JSON解析失败";
        }
        // Gson returns null rather than throwing for an empty body, so this second check gives
        // data an "error" _rc with an empty-reply message.
        if(data==null){
            data = new XMP_Struct();
            data._rc="error";
            data.resultMsg = "服务器返回数据为空";
        }

    }
}
