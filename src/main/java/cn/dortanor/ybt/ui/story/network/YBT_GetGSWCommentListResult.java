/*
 * Parses the reply-list response into a BaseEntity subtype whose data field is a list of Comment
 * objects.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Comment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetGSWCommentListResult extends HttpResultBase {

    public  YBT_CommentListDatas datas;

    public YBT_GetGSWCommentListResult(int tag, Object object, int status, String content) {
        super(tag, object, status, content);
        try{
            // A parsing exception yields an empty holder with resultCode -1 and an empty list, so
            // callers can check resultCode and still iterate data.
            datas = new Gson().fromJson(content,YBT_CommentListDatas.class);
        }catch (Exception e){
            datas = new YBT_CommentListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_CommentListDatas extends BaseEntity {
       /**
        * A public field with no getter, so callers read and write it directly.
        */
       public List<Comment> data =  new ArrayList<Comment>();
    }
}
