/*
 * One evaluation record; picture files and the reply are non-static inner classes, so creating one
 * needs an enclosing Evaluates.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 评价内容
 */
public class Evaluates extends BaseBean {
	public String evaluateId;
public String createdate;
public String headPortrait;
public String nickname;									// 昵称
/**
 * Kept as text; QzEvaluationAdapter parses it as a float for the rating bar.
 */
public String score; 								// 评价星级
public String evaluateInfo;							// 评价信息
public String activityId;
public String activityName;
public List<EvaluatesFile> picFiles;//图片
public EvaluatesReply replyInfo;//回复

public class EvaluatesFile extends BaseBean{
	public String fileId;
	public String bigFilePath;
	public String smallFilePath;
}

public class EvaluatesReply extends BaseBean{
	public String replyTime;
	public String replyContent;
}
}
