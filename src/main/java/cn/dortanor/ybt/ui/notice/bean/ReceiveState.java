/*
 * Entity carrying two integer flags about a receiver, ishacmcc and xxtFlag, with public constants
 * to compare them against.
 */
package cn.dortanor.ybt.ui.notice.bean;

import cn.dortanor.ybt.base.BaseEntity;

public class ReceiveState extends BaseEntity{

	public static int IS_HA_CMCC = 1;
	
	public static int XXT_FLAG_0 = 0;
	public static int XXT_FLAG_1 = 1;
	
	/** 是否群组中的成员isHaCmcc字段，1：是，0:否 */
	private int ishacmcc;
	
	/** 学校是否允许发送短信flag，1:允许。0:不允许 */
	private int xxtFlag;

	public int getIshacmcc() {
		return ishacmcc;
	}

	public void setIshacmcc(int ishacmcc) {
		this.ishacmcc = ishacmcc;
	}

	public int getXxtFlag() {
		return xxtFlag;
	}

	public void setXxtFlag(int xxtFlag) {
		this.xxtFlag = xxtFlag;
	}
	
}
