/*
 * Turns a JSON response body into a YBT_CollectStoryDatas that holds a list of Story plus the
 * BaseEntity status fields. Parsing happens once, in the constructor. If Gson throws, a
 * placeholder with resultCode -1 and a message saying JSON parsing failed is stored instead, so
 * datas is still set after a parse that throws.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetCollectStoryResult extends HttpResultBase
{
	public YBT_CollectStoryDatas datas;
	public YBT_GetCollectStoryResult(int callid, Object tag, int resultcode,
			String content) {
		super(callid, tag, resultcode, content);
		try
		{
			Gson gson = new Gson();
			// A null content makes Gson return null without throwing, which leaves datas null and
			// skips the fallback below.
			datas = gson.fromJson(content, YBT_CollectStoryDatas.class);
		}
		catch (Exception e)
		{
			datas = new YBT_CollectStoryDatas();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

    public class YBT_CollectStoryDatas extends BaseEntity {
        private List<Story> data=new ArrayList<Story>();

        public List<Story> getData() {
            return data;
        }

        public void setData(List<Story> data) {
            this.data = data;
        }
    }


}
