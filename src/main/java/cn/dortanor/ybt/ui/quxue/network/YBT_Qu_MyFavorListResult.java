/*
 * Parses the favourites-list reply with Gson into a paging struct whose items are QuXueMyCare
 * entries. If parsing throws, datas is replaced by a struct with resultCode -1 and a parse-failure
 * message, so on a parse error callers still get a non-null datas.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.quwan.bean.QuXueMyCare;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_Qu_MyFavorListResult extends HttpResult{
    public static class YBT_QuXueMyFarorList_struct implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回结果信息
        public String totalPage;
        public String pageCurrent;
        /**
         * Has no initializer, so it is null when the reply omits resultList.
         */
        public List<QuXueMyCare> resultList;


    }
    public YBT_QuXueMyFarorList_struct datas;
    public YBT_Qu_MyFavorListResult(int requestCode, Object tag, int rcode, String data){
        super(requestCode, tag, rcode, data);
        try{
            datas = new Gson().fromJson(data, YBT_QuXueMyFarorList_struct.class);
        }catch(Exception ex){
            datas = new YBT_QuXueMyFarorList_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
