/*
 * Parses a special-detail response body with Gson into datas, whose data field holds a single
 * Special. Any exception while parsing is caught, so a malformed body becomes a result code
 * instead of an exception.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.Special;

import com.google.gson.Gson;

public class YBT_WekeSpecialDetailResult extends HttpResultBase {

    public YBT_WekeSpecialDetailDatas datas;

    public YBT_WekeSpecialDetailResult(int requestId, Object tag, int flag, String content) {
        super(requestId, tag, flag, content);
        try{
            datas = new Gson().fromJson(content,YBT_WekeSpecialDetailDatas.class);
        }catch(Exception e){
            // On a parse failure a fresh holder is built with resultCode -1 and a parse-failure
            // message, and its data stays null.
            datas = new YBT_WekeSpecialDetailDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    public class YBT_WekeSpecialDetailDatas extends BaseEntity{

        /**
         * 专题详情
         */
        private Special data;

        public Special getData() {
            return data;
        }
    }
}
