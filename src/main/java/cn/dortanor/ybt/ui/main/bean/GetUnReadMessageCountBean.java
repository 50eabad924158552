package cn.dortanor.ybt.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response carrying unread counts per sender. num stays a string and must be parsed before any
 * arithmetic.
 */
public class GetUnReadMessageCountBean implements Serializable {
	private static final long serialVersionUID = -6232635487062908595L;
	public String resultCode; 
	public List<UnReadMessageCount> data;
	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing
	 * GetUnReadMessageCountBean.
	 */
	public class UnReadMessageCount {
		public String num;
		public String fromid;
		public String groupType;
		public String fromuname;
		public String ug_name;
		public String getUg_name() {
			return ug_name;
		}
		public void setUg_name(String ug_name) {
			this.ug_name = ug_name;
		}
		public String getFromuname() {
			return fromuname;
		}
		public void setFromuname(String fromuname) {
			this.fromuname = fromuname;
		}
		public String getNum() {
			return num;
		}
		public void setNum(String num) {
			this.num = num;
		}
		public String getFromid() {
			return fromid;
		}
		public void setFromid(String fromid) {
			this.fromid = fromid;
		}
		public String getGroupType() {
			return groupType;
		}
		public void setGroupType(String groupType) {
			this.groupType = groupType;
		}
	}
}
