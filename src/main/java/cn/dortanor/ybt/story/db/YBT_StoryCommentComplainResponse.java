/*
 * Parses the complaint response body with Gson into datas. When parsing throws, it substitutes an
 * object with resultCode -1 and a parse-failure message. A null or empty body makes Gson return
 * null without throwing, so datas can still be null.
 */
package cn.dortanor.ybt.story.db;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_StoryCommentComplainResponse extends HttpResult{
    public YBT_ClasszoneComplainData datas;

    public YBT_StoryCommentComplainResponse (int callId, Object tag, int httpCode,String content) {
        super(callId, tag, httpCode, content);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content,YBT_ClasszoneComplainData.class);
        }catch (Exception e){
            e.printStackTrace();
            datas = new YBT_ClasszoneComplainData();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_ClasszoneComplainData{
        /**
         * These fields are filled from the JSON keys of the same names.
         */
        public String _rc;
        public int resultCode;
        public String resultMsg;

    }
}
