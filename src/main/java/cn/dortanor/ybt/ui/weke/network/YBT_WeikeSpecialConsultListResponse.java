/*
 * Parses a consultation list response with Gson into a holder exposing a list of
 * WeikeConsultListBean entries. If parsing throws, it falls back to a holder with resultCode -1
 * and a parse-failure message. It extends HttpResult rather than HttpResultBase.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_WeikeSpecialConsultListResponse extends HttpResult{
    
    public YBT_WeikeSpecialConsultList_struct datas;

    public YBT_WeikeSpecialConsultListResponse(int requestCode, Object tag,
            int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_WeikeSpecialConsultList_struct.class);
        } catch (Exception e) {
            datas = new YBT_WeikeSpecialConsultList_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
    
    /**
     * Being static, the holder can be named and built without an enclosing response instance. The
     * empty list is what the fallback holder returns from getData.
     */
    public static class YBT_WeikeSpecialConsultList_struct extends BaseEntity {
        private List<WeikeConsultListBean> data = new ArrayList<WeikeConsultListBean>();

        public List<WeikeConsultListBean> getData() {
            return data;
        }
    }

}
