/*
 * Parses a message-notice response with Gson into a holder whose data field lists WekeMsg entries.
 * If parsing throws, it uses a holder with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.WekeMsg;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetWekeMsgNoticeResult extends HttpResultBase {
    
    public YBT_WekeMsgDatas datas;
    
    public YBT_GetWekeMsgNoticeResult(int requestCode, Object tag, int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try{
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_WekeMsgDatas.class);
        }catch (Exception e) {
            datas = new YBT_WekeMsgDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
    
    public class YBT_WekeMsgDatas extends BaseEntity {
        /**
         * Unlike the other list holders here, data has no initial list. The fallback holder
         * therefore returns null from getData, and callers must check for it.
         */
        public List<WekeMsg> data;

        public List<WekeMsg> getData() {
            return data;
        }

        public void setData(List<WekeMsg> data) {
            this.data = data;
        }
       
    }

}
