/*
 * Parses the recommendation response into YBT_EveryRecommendDatas, a BaseEntity with a private
 * Story list. When Gson throws, a placeholder with resultCode -1 and an empty list is stored
 * instead.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryEveryRecommendResult extends HttpResultBase
{
	public YBT_EveryRecommendDatas datas;
	public YBT_GetStoryEveryRecommendResult(int callid, Object tag, int resultcode,
			String content) {
		super(callid, tag, resultcode, content);
		try
		{
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_EveryRecommendDatas.class);
		}
		catch (Exception e)
		{
			datas = new YBT_EveryRecommendDatas();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

    public class YBT_EveryRecommendDatas extends BaseEntity {
        /**
         * There is a getter but no setter. Gson fills this field by reflection, and other code can
         * only read it.
         */
        private List<Story> data=new ArrayList<Story>();

        public List<Story> getData() {
            return data;
        }
    }


}
