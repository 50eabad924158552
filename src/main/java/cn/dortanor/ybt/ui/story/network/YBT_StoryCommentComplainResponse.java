/*
 * Parses the complaint response into the static nested YBT_ClasszoneComplainData, which has only
 * resultCode, resultMsg and _rc. A parse exception prints its stack trace and substitutes
 * resultCode -1 with a parse-failure message.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 举报评论返回
 *
 */

public class YBT_StoryCommentComplainResponse extends HttpResult {
    public YBT_ClasszoneComplainData datas;

    /**
     * Gson ignores JSON fields that have no matching field here, so only these three are kept.
     */
    public static class YBT_ClasszoneComplainData{
        public int resultCode;
        public String resultMsg;
        public String _rc;

    }

    public YBT_StoryCommentComplainResponse(int requestCode, Object response, int code, String responseStr) {
        super(requestCode, response, code, responseStr);
        try {
            Gson gson = new Gson();
            // A null or empty body makes Gson return null without throwing, so datas can be null.
            datas = gson.fromJson(responseStr, YBT_ClasszoneComplainData.class);
        }catch (Exception e){
            e.printStackTrace();
            datas = new YBT_ClasszoneComplainData();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }


    }

}
