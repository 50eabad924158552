/*
 * Parses the post-reply response with Gson into YBT_GSWComment, which carries the status fields
 * and the new replyId.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

/**
 * @tag:发表跟帖的返回结果
 */
public class YBT_GetGSWCommentResult extends HttpResultBase {

  public YBT_GSWComment datas;

    public YBT_GetGSWCommentResult(int tag, Object object, int status, String content) {
        super(tag, object, status, content);

        try {
            datas = new Gson().fromJson(content,YBT_GSWComment.class);
        }catch (Exception e){
            datas = new YBT_GSWComment();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Does not extend BaseEntity but declares its own resultCode and resultMsg. This lets the
     * catch block mark a parse failure with -1 the same way the other results do.
     */
    public class YBT_GSWComment{
        public String _rc;
        public int resultCode;
        public String resultMsg;
        public String replyId;
    }
}
