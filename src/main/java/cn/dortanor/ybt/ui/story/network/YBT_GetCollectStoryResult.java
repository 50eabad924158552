/*
 * Parses a JSON reply with Gson into a BaseEntity subtype that holds a list of Story objects, so
 * callers read the status fields and the list from datas.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Story;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏结果
 */
public class YBT_GetCollectStoryResult extends HttpResultBase {

    public YBT_CollectStoryDatas datas;

    public YBT_GetCollectStoryResult(int tag, Object object, int status,
                                     String content) {
        super(tag, object, status, content);

        // A parsing exception is caught and replaced by an empty holder with resultCode -1, so
        // callers can test resultCode instead of catching. If content is null or empty, Gson
        // returns null without throwing, which leaves datas null.
        try {
            datas = new Gson().fromJson(content, YBT_CollectStoryDatas.class);
        } catch (Exception e) {
            datas = datas = new YBT_CollectStoryDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_CollectStoryDatas extends BaseEntity{

        /**
         * Starts as an empty list, but setData can replace it with any list, null included.
         */
        private List<Story>  data = new ArrayList<Story>();

        public List<Story> getData() {
            return data;
        }

        public void setData(List<Story> data) {
            this.data = data;
        }
    }
}
