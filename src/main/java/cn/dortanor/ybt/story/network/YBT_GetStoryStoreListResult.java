/*
 * Parses a category listing into YBT_StoreListDatas, whose data is a list of EveryRecommend
 * entries. Each entry carries a nested level2 list of StroyLevl children. Every leaf field is a
 * String matched by name to a JSON key. A parse that throws stores a placeholder with resultCode
 * -1 instead.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetStoryStoreListResult extends HttpResultBase
{
	public YBT_StoreListDatas datas;
	public YBT_GetStoryStoreListResult(int callid, Object tag, int resultcode,
			String content) {
		super(callid, tag, resultcode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_StoreListDatas.class);
		}
		catch (Exception e)
		{
			datas = new YBT_StoreListDatas();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

    public class YBT_StoreListDatas extends BaseEntity {
        /**
         * Unlike the other result lists here, this field has no initializer. getData() therefore
         * returns null in the parse-failure placeholder and whenever the JSON has no data key.
         */
        private List<EveryRecommend> data;

        public List<EveryRecommend> getData() {
            return data;
        }

        public void setData(List<EveryRecommend> data) {
            this.data = data;
        }
    }


    public class EveryRecommend{
        public String id;
        public String pid;
        public String name;
        public String commentnum;
        public String storycount;
        public String digest;
        public String banner;
        public String level;
        public String imgurl;
        public String hits;
        public List<StroyLevl> level2;
    }
    public class StroyLevl{
        public String id;
        public String pid;
        public String name;
        public String level;
        public String banner;
        public String storycount;
        public String imgurl;
    }
}
