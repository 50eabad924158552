/*
 * Parses a comment-page response into YBT_CommentListDatas, a BaseEntity with a public list of
 * Comment. If Gson throws, it substitutes a placeholder with resultCode -1 and an empty list.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.story.entity.Comment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetGSWCommentListResult extends HttpResultBase
{
	public YBT_CommentListDatas datas;
	public YBT_GetGSWCommentListResult(int callid, Object tag, int resultcode,
			String content) {
		super(callid, tag, resultcode, content);
		try
		{
			Gson gson = new Gson();
			YBT_CommentListDatas oldDatas = gson.fromJson(content, YBT_CommentListDatas.class);
			datas = oldDatas;
		}
		catch (Exception e)
		{
			// The placeholder is created through the enclosing instance with new, so the field
			// initializer runs and data is an empty list in this fallback.
			datas = new YBT_CommentListDatas();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
			
		}
	}
	
	public class YBT_CommentListDatas extends BaseEntity
	{
		public List<Comment> data=new ArrayList<Comment>();
		
	}

}
