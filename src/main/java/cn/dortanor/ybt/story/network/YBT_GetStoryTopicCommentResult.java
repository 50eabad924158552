/*
 * Parses the body of a topic-comment response into datas, a BaseEntity that carries a list of
 * Comment objects. The constructor runs Gson on the content. If parsing throws, it puts in an
 * empty wrapper with resultCode -1 and a fixed failure message, so a bad body shows up as a result
 * code rather than an exception.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Comment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryTopicCommentResult extends
        HttpResultBase {

    public YBT_StoryRelpyDatas datas;

    public YBT_GetStoryTopicCommentResult(int callid, Object tag,
                                          int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson mGson = new Gson();
            // Gson returns null for null or empty content, so in that case datas is null instead
            // of the fallback.
            datas = mGson.fromJson(content,
                    YBT_StoryRelpyDatas.class);
        } catch (Exception e) {
            datas = new YBT_StoryRelpyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    /**
     * Built with new only on the failure path, where its data list starts empty.
     */
    public class YBT_StoryRelpyDatas extends BaseEntity {
        private List<Comment> data = new ArrayList<>();

        public List<Comment> getData() {
            return data;
        }

        public void setData(List<Comment> data) {
            this.data = data;
        }

    }
}
