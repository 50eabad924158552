/*
 * Parses the encouragement reply with Gson into an EncourageResult. On a parse exception it logs
 * the stack trace and substitutes an EncourageResult with resultCode -1 and a parse-failure
 * message, so callers can detect a local parse failure by that code.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.classzone.entity.EncourageResult;

import com.google.gson.Gson;

/**
 * @描述 班级圈鼓励结果
 */
public class YBT_CzEncourageResponse extends HttpResult {
    public EncourageResult datas;

    public YBT_CzEncourageResponse(int reqId, Object tag, int statusCode,
                                                  String jsonString) {
        super(reqId, tag, statusCode, jsonString);
        try {
            datas = new Gson().fromJson(jsonString,
                    EncourageResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            datas = new EncourageResult();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
