/*
 * Holds the parsed version-check response. Gson maps the body into GVR, whose data carries the
 * latest version's name, code, force-update flag, download URL, content and creation date.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class GetVersionResult extends HttpResult {

    public GVR datas;


    public GetVersionResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson gson = new Gson();
            datas=gson.fromJson(content,GVR.class);
        }catch (Exception e){
            datas=new GVR();
            datas.resultMsg="JSON解析失败";
            datas.resultCode=0;
        }
    }

    public class GVR{
        public int resultCode;
        public String resultMsg;

        public GVR_BODY data;
    }

    public class GVR_BODY{
        public String content;
        public String createdate;
        public String versionName;
        public int versionCode;
        public int forceUpdate;
        public String downUrl;
    }

}
