/*
 * Parses the order list response with Gson into a holder exposing a list of WeKeSpecial entries.
 * If parsing throws, it uses a holder with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_WekeOrderListResult extends HttpResultBase{
    public YBT_WekeOrderListDatas datas;
    
    public YBT_WekeOrderListResult(int requestCode, Object tag, int statusCode,
            String result) {
        super(requestCode, tag, statusCode, result);
        try{
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_WekeOrderListDatas.class);
        }catch(Exception e){
            datas = new YBT_WekeOrderListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_WekeOrderListDatas extends BaseEntity{
        
        /**
         * Starts empty, so the fallback holder yields an empty list from getData rather than null.
         */
        private List<WeKeSpecial> data = new ArrayList<WeKeSpecial>();

        public List<WeKeSpecial> getData() {
            return data;
        }
        
        
    }
}
