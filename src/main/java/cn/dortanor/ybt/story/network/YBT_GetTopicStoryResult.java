/*
 * Parses a topic-story response with Gson into nested objects. Datas holds the status fields plus
 * data; data holds topicInfo and resultList; topicInfo holds the topic's id, name and picture
 * fields. If parsing throws, datas becomes an empty wrapper with resultCode -1 and a fixed
 * message. In that case getData returns null, so callers must check resultCode or null before
 * reading deeper.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetTopicStoryResult extends
        HttpResultBase {

    public YBT_GetTopicStoryDatas datas;

    public YBT_GetTopicStoryResult(int callid, Object tag,
                                   int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson mGson = new Gson();
            datas = mGson.fromJson(content,
                    YBT_GetTopicStoryDatas.class);
        } catch (Exception e) {
            datas = new YBT_GetTopicStoryDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_GetTopicStoryDatas extends BaseEntity {
        /**
         * Has no initializer, so it is null both on the fallback path and when the JSON has no
         * data object.
         */
        private TopicStoryData data;

        public TopicStoryData getData() {
            return data;
        }

        public void setData(TopicStoryData data) {
            this.data = data;
        }
    }

    public class TopicStoryData {
        private TopicInfo topicInfo;
        /**
         * Null when the JSON has no resultList; it is not set to an empty list by default.
         */
        private List<Story> resultList;

        public TopicInfo getTopicInfo() {
            return topicInfo;
        }

        public void setTopicInfo(TopicInfo topicInfo) {
            this.topicInfo = topicInfo;
        }

        public List<Story> getResultList() {
            return resultList;
        }

        public void setResultList(List<Story> resultList) {
            this.resultList = resultList;
        }
    }

    /**
     * Field names must match the JSON keys exactly, since Gson fills fields by name; renaming one
     * leaves it null.
     */
    public class TopicInfo {
        public String id;
        public String name;
        public String logo_pic;
        public String baner_pic;
    }

}
