/*
 * Parses the latest-story response into a BaseEntity subtype that holds a list of StoryData, and
 * marks a parse failure with resultCode -1.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;

import com.google.gson.Gson;

import java.util.List;

/**
 * Description: 故事库的结果
 */
public class YBT_GetLatestStoryListResult extends HttpResultBase {

    public YBT_StoryTopicListDatas datas;

    public YBT_GetLatestStoryListResult(int tag, Object object, int status,
                                        String content) {
        super(tag, object, status, content);

        try {
            datas = new Gson().fromJson(content, YBT_StoryTopicListDatas.class);
        } catch (Exception e) {
            datas = datas = new YBT_StoryTopicListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_StoryTopicListDatas extends BaseEntity{
       /**
        * Unlike the other list holders here, it has no initial value. It is therefore null when
        * the response lacks a data key or when the catch block built the holder, so callers must
        * null-check it.
        */
       private List<StoryData> data;

        public List<StoryData> getData() {
            return data;
        }

        public void setData(List<StoryData> data) {
            this.data = data;
        }
    }
}
