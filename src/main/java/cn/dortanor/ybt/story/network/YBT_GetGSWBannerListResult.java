/*
 * Parses a banner-list response with Gson into YBT_BannerListDatas, whose data list holds
 * BannerStory entries. When parsing throws, it falls back to a placeholder with resultCode -1.
 * BannerStory keeps every field as a String, so numeric or time values arrive as text.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetGSWBannerListResult extends HttpResultBase
{
	public YBT_BannerListDatas datas;
	public YBT_GetGSWBannerListResult(int callid, Object tag, int resultcode,
			String content) {
		super(callid, tag, resultcode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_BannerListDatas.class);
		}
		catch (Exception e)
		{
			datas = new YBT_BannerListDatas();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

    public class YBT_BannerListDatas extends BaseEntity {
        private List<BannerStory> data=new ArrayList<BannerStory>();

        public List<BannerStory> getData() {
            return data;
        }

        public void setData(List<BannerStory> data) {
            this.data = data;
        }
    }
    /**
     * Each field name matches its JSON key one to one, including spellings such as baner_pic and
     * t_type, so renaming a field stops Gson from filling it.
     */
    public class BannerStory implements Serializable{
        public String baner_pic;
        public String id;
        public String name;
        public String startTime;
        public String endTime;
        public String t_type;
        public String t_link;
        public String logo_pic;
    }
}
