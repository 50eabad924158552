/*
 * Parses the story-detail body into StoryInfo, a BaseEntity that adds a StoryData field named
 * data. A parse exception instead yields an empty StoryInfo with resultCode -1 and a parse-failure
 * message, whose data stays null.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.story.bean.StoryData;

import com.google.gson.Gson;

public class YBT_StoryInfoResult extends HttpResultBase {
    public StoryInfo datas;



    public class StoryInfo extends BaseEntity {
        public StoryData data;
    }

    public YBT_StoryInfoResult(int requestCode, Object response, int code, String responseStr) {
        super(requestCode, response, code, responseStr);
        try {
            Gson gson = new Gson();
            // Gson gives null, not an exception, for a null or empty body, so datas may be null.
            datas = gson.fromJson(responseStr, StoryInfo.class);
        }catch (Exception e){
            datas = new StoryInfo();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }

    }

}
