/*
 * Parses the comment-delete reply body into a BaseEntity with Gson. If parsing throws, datas
 * becomes a fresh BaseEntity with resultCode -1 and a fixed parse-failure message, so callers
 * check resultCode instead of catching.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SquareCommentDeleteResponse extends HttpResult {

    public BaseEntity datas;

    public YBT_SquareCommentDeleteResponse(int state,
                                           Object tag,
                                           int statusCode,
                                           String response) {
        super(state, tag, statusCode, response);
        try {
            datas = new Gson().fromJson(response, BaseEntity.class);
        } catch (Exception e) {
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
