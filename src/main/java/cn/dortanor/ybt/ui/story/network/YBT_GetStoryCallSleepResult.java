/*
 * Parses the response into a BaseEntity subtype whose data object holds two lists, one of
 * StoryData entries and one of CallSleepTime entries.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.CallSleepTime;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetStoryCallSleepResult extends HttpResultBase {

    public YBT_GetStoryCallSleepDatas datas;

    public YBT_GetStoryCallSleepResult(int tag, Object object, int status, String content) {
        super(tag, object, status, content);

        try {
            datas = new Gson().fromJson(content, YBT_GetStoryCallSleepDatas.class);
        } catch (Exception e) {
            datas = datas = new YBT_GetStoryCallSleepDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_GetStoryCallSleepDatas extends BaseEntity{

        /**
         * This object has no default, unlike the lists inside it. It is null when the response has
         * no data key or when parsing failed, so check it before reading storyList or journalList.
         */
        public StroryCallSleepData data;
    }

    public class StroryCallSleepData{
        public List<StoryData> storyList = new ArrayList<StoryData>();
        public List<CallSleepTime> journalList = new ArrayList<CallSleepTime>();
    }
}
