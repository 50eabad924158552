package cn.dortanor.ybt.story.entity;

import java.io.Serializable;

/**
 * 故事评论
 */
public class Comment implements Serializable {

	public String reply_id;// 评论id
	public String creator_name;// 评论者名字
	public String name;// 故事名称
	public String creator_id;// 评论者id
	public String content;// 评论内容
	public String createdate;// 评论时间
	public String story_id;// 故事id
	public String parent_id;// 父评论id
	public String avatar;// 此评论者头像
	public String status;
	
	//父评论内容
	public String parentCreatorId;
	/**
	 * Parent comment's creator id, reply id, name and content, stored flat on this reply rather
	 * than as a nested Comment.
	 */
	public String parentReplyId;
	public String parentReplyName;
	public String parentReplyContent;

}
