/*
 * Parses the activity-list reply with Gson into a paging struct holding the current page, the
 * total pages and the ActivityListBean items. If parsing throws, the struct instead gets
 * resultCode -1 and a parse-failure message, and no exception leaves the constructor.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_QuXueProgramListResponse extends HttpResult {

    public static class YBT_QuXueProgramListResponse_struct implements Serializable {
        public String totalPage;
        public String pageCurrent;
        /**
         * Starts empty, so it stays an empty list when the reply omits resultList.
         */
        public List<ActivityListBean> resultList = new ArrayList<>();
        public int resultCode;
        public String resultMsg;
        public String _rc;

    }

    public YBT_QuXueProgramListResponse_struct datas;

    public YBT_QuXueProgramListResponse(int requestCode, Object tag, int rcode, String data) {
        super(requestCode, tag, rcode, data);
        try {
            datas = new Gson().fromJson(data, YBT_QuXueProgramListResponse_struct.class);
        } catch (Exception ex) {
            datas = new YBT_QuXueProgramListResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
