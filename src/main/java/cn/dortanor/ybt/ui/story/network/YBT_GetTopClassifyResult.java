/*
 * Parses the top classification reply into a list of FirstStory records, whose id, name, pid,
 * level, image and other fields are all kept as strings. If Gson throws, datas becomes a fallback
 * with resultCode -1, a failure message and an empty list.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetTopClassifyResult extends HttpResultBase {

    public YBT_TopClassifyDatas datas;

    public YBT_GetTopClassifyResult(int what, Object tag, int statusCode,
                                          String responseString) {
        super(what, tag, statusCode, responseString);
        try {
            datas = new Gson().fromJson(responseString,
                                        YBT_TopClassifyDatas.class);
        } catch (Exception e) {
            datas = new YBT_TopClassifyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_TopClassifyDatas extends BaseEntity{
        private List<FirstStory> data = new ArrayList<FirstStory>();

        public List<FirstStory> getData() {
            return data;
        }

        public void setData(List<FirstStory> data) {
            this.data = data;
        }
    }

    /**
     * Every field, including level and createdate, is the raw string from the reply; no number or
     * date parsing is done here.
     */
    public class FirstStory implements Serializable{
        public String id;
        public String name;
        public String pid;
        public String createdate;
        public String level;
        public String imgurl;
        public String banner;
        public String randnum;
    }
}
