/*
 * Parses the upload reply with Gson into bean, a NetFileUtil.FileUploadResultBean, and falls back
 * to a bean with resultCode -1 and a parse-failure message when parsing throws.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.util.NetFileUtil;

import com.google.gson.Gson;

public class YBT_PersonHeadUploadResult extends HttpResult {
    public YBT_PersonHeadUploadResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);
        try {
            Gson gson=new Gson();
            bean=gson.fromJson(body,NetFileUtil.FileUploadResultBean.class);
        }catch (Exception e){
            // FileUploadResultBean is an inner class of NetFileUtil, so building one by hand needs
            // an enclosing NetFileUtil instance.
            NetFileUtil ff=new NetFileUtil();
            bean=ff.new FileUploadResultBean();
            bean.resultCode=-1;
            bean.resultMsg="JSON解析失败";
        }
    }
    public NetFileUtil.FileUploadResultBean bean;
}
