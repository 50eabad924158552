/*
 * Parses a category-list response with Gson into datas, whose data field is a list of FirstStory
 * entries. If parsing throws, datas becomes a fresh wrapper with resultCode -1 and a fixed failure
 * message, so a parse failure shows up as a result code rather than an exception.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetTopClassifyResult extends
        HttpResultBase {

    public YBT_TopClassifyDatas datas;

    public YBT_GetTopClassifyResult(int callid, Object tag,
                                    int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson mGson = new Gson();
            // Gson returns null for null or empty content, and then datas stays null rather than
            // taking the fallback.
            datas = mGson.fromJson(content,
                    YBT_TopClassifyDatas.class);
        } catch (Exception e) {
            datas = new YBT_TopClassifyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    public class YBT_TopClassifyDatas extends BaseEntity {
        private List<FirstStory> data = new ArrayList<>();

        public List<FirstStory> getData() {
            return data;
        }

        public void setData(List<FirstStory> data) {
            this.data = data;
        }
    }

    /**
     * One category entry. Each field is a String filled from the JSON key of the same name, so the
     * caller must parse any numeric value. Renaming a field stops Gson from filling it.
     */
    public class FirstStory implements Serializable{
        public String  imgurl;
        public String  createdate;
        public String  id;
        public String  name;
        public String  banner;
        public String  level;
        public String  randnum;
        public String  pid;

    }

}
