/*
 * Parses a comment list response with Gson into a holder whose public data list holds WekeComment
 * entries. If parsing throws, it falls back to a holder with resultCode -1 and a parse-failure
 * message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.weke.bean.WekeComment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetWekeCommentListResult extends HttpResultBase {
    public YBT_CommentListDatas datas;

    public YBT_GetWekeCommentListResult(int requestCode, Object tag,
            int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, YBT_CommentListDatas.class);
        } catch (Exception e) {
            datas = new YBT_CommentListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_CommentListDatas extends BaseEntity {
        /**
         * The fallback holder built in the catch branch exposes this empty list rather than null.
         */
        public List<WekeComment> data = new ArrayList<WekeComment>();
    }
}
