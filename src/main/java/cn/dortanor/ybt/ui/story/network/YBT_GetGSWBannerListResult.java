/*
 * Turns the banner response body into a list of BannerStory records through Gson. When parsing
 * throws, it falls back to an empty holder marked with resultCode -1.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:精选列表
 */
public class YBT_GetGSWBannerListResult extends HttpResultBase {

    public YBT_BannerListDatas  datas;

    public YBT_GetGSWBannerListResult(int tag, Object object, int status, String content) {
        super(tag, object, status, content);
        try {
            // Gson fills fields by matching JSON keys to field names, so a key must be spelled
            // exactly like the field (for example baner_pic) to be read.
            datas = new Gson().fromJson(content, YBT_BannerListDatas.class);
        } catch (Exception e) {
            datas = datas = new YBT_BannerListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public  class YBT_BannerListDatas extends BaseEntity{
        /**
         * Stays empty until Gson or setData supplies a list.
         */
        private List<BannerStory> data = new ArrayList<BannerStory>();

        public List<BannerStory> getData() {
            return data;
        }

        public void setData(List<BannerStory> data) {
            this.data = data;
        }
    }

    /**
     * Every field is a String, including startTime, endTime and t_type, so any parsing of times or
     * types is left to callers. The class implements Serializable, so it can go through Java
     * serialization.
     */
    public class BannerStory implements Serializable{
        public String id;
        public String name;
        public String logo_pic;
        public String t_link;
        public String t_type;
        public String baner_pic;
        public String startTime;
        public String endTime;
    }
}
