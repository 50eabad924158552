/*
 * Holds one evaluation with its text, score, reviewer and activity fields, plus an optional reply
 * and a list of attached pictures that each have a large and a small path.
 */
package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;
import java.util.List;

public class Evaluates implements Serializable{

	public String evaluateInfo;
	public String evaluateId;
	public String createdate;
	public String score;
	public String nickname;
	public String activityName;
	public String headPortrait;
	public String activityId;
	
	public EvaluatesReply replyInfo;
	public List<EvaluatesFile> picFiles;
	
	/**
	 * An inner class, not static, so an instance needs an enclosing Evaluates object.
	 */
	public class EvaluatesReply implements Serializable{
		public String replyTime;
		public String replyContent;
	}
	
	public class EvaluatesFile implements Serializable{
		public String fileId;
		public String bigFilePath;
		public String smallFilePath;
	}
}
