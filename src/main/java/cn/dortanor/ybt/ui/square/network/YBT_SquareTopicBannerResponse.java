/*
 * Parses the banner reply into YBT_SquareTopicBannerResponse_struct with Gson. Any exception
 * during parsing swaps in an empty struct with resultCode -1 and a parse-failure message. A null
 * or empty body makes Gson return null without throwing, which leaves datas null.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicBannerResponse extends HttpResult {

    public YBT_SquareTopicBannerResponse_struct datas;

    public YBT_SquareTopicBannerResponse(int state, Object tag, int statusCode, String response) {
        super(state, tag, statusCode, response);
        try {
            datas = new Gson().fromJson(response, YBT_SquareTopicBannerResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_SquareTopicBannerResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
