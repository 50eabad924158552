/*
 * Parses the setting-change answer into a bare BaseEntity with no payload field; a parse exception
 * substitutes one with resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneSettingModiResponse extends HttpResult {
    public BaseEntity datas;

    public YBT_ClasszoneSettingModiResponse(int callid, Object tag, int status, String obj) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, BaseEntity.class);
        } catch (Exception e) {
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
