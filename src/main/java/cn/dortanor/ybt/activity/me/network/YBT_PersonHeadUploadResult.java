/*
 * Parses an upload reply's JSON into NetFileUtil.FileUploadResultBean. If Gson throws, it falls
 * back to a bean with resultCode -1 and a fixed parse-failure message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.util.NetFileUtil;

import com.google.gson.Gson;

public class YBT_PersonHeadUploadResult extends HttpResult {
    public NetFileUtil.FileUploadResultBean bean;

    public YBT_PersonHeadUploadResult(int callid, Object tag, int stateCode, String result) {
        super(callid, tag, stateCode, result);
        try {
            Gson gson = new Gson();
            // For an empty body Gson returns null instead of throwing, so bean can be null without
            // the catch running.
            bean = gson.fromJson(result, NetFileUtil.FileUploadResultBean.class);
        } catch (final Exception e) {
            // FileUploadResultBean is a non-static inner class of NetFileUtil, so a NetFileUtil
            // instance must exist to create it.
            bean = new NetFileUtil().new FileUploadResultBean();
            bean.resultCode = -1;
            bean.resultMsg = "JSON解析失败";
        }
    }
}
