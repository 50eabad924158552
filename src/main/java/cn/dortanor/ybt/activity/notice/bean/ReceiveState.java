/*
 * Holds two integer flags parsed from open-state responses. The static constants are the values
 * callers compare getXxtFlag and getIshacmcc against.
 */
package cn.dortanor.ybt.activity.notice.bean;

import cn.dortanor.ybt.base.BaseEntity;

public class ReceiveState extends BaseEntity{
	public static int XXT_FLAG_0 = 0;
	public static int XXT_FLAG_1 = 1;
	
	public static int IS_HA_CMCC = 1;
	
	private int xxtFlag;
	private int ishacmcc;
	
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
