/*
 * Parses the reply to a setting change directly as a plain BaseEntity, so any keys in the body
 * beyond BaseEntity's own fields are dropped. Malformed JSON yields a BaseEntity with resultCode
 * -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * @描述 修改班级圈设置的结果
 */
public class YBT_ClasszoneSettingModiResponse extends HttpResult {

    public BaseEntity datas;

    public YBT_ClasszoneSettingModiResponse(int reqId, Object tag, int statusCode,
                                            String jsonString) {
        super(reqId, tag, statusCode, jsonString);
        try {
            datas = new Gson().fromJson(jsonString,
                    BaseEntity.class);
        } catch (Exception e) {
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
