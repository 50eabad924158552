/*
 * Wraps an HTTP result and parses its JSON body with Gson into a holder whose data field is a list
 * of Course entries.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.Course;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetWeikeFreeListResult extends HttpResultBase {
    public YBT_WeikeFreeDatas datas;

    public YBT_GetWeikeFreeListResult(int code, Object tag, int type,
            String result) {
        super(code, tag, type, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_WeikeFreeDatas.class);
        } catch (Exception e) {
            // When parsing throws, a holder with resultCode -1 and a parse-failure message takes
            // its place, so callers check resultCode instead of catching an exception.
            datas = new YBT_WeikeFreeDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
    
    public class YBT_WeikeFreeDatas extends BaseEntity{
        private List<Course> data = new ArrayList<>();

        public List<Course> getData() {
            return data;
        }
        
    }
}
