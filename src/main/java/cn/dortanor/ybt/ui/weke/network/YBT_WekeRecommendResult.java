/*
 * Parses a recommended-specials response body with Gson into datas, whose data field holds the
 * list of Special objects. Any exception while parsing is caught, so a malformed body becomes a
 * result code instead of an exception.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.Special;

import com.google.gson.Gson;

import java.util.List;

public class YBT_WekeRecommendResult extends HttpResultBase{

    public YBT_WekeRecommenDatas datas;

    public YBT_WekeRecommendResult(int requestId, Object tag, int flag, String content) {
        super(requestId, tag, flag, content);
        try{
            datas = new Gson().fromJson(content,YBT_WekeRecommenDatas.class);
        }catch(Exception e){
            // On a parse failure a fresh holder is built with resultCode -1 and a parse-failure
            // message, and its data list stays null.
            datas = new YBT_WekeRecommenDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    public class YBT_WekeRecommenDatas extends BaseEntity{

        /**
         * 推荐专题列表
         */
        private List<Special> data;

        public List<Special> getData() {
            return data;
        }
    }
}
