/*
 * Parses the mobile-check reply into datas, which holds a result code, a message and a list of
 * Mobileinfo entries. Each entry carries string flags, an account id, a name and a friend marker.
 * The constructor parses with Gson, and if that throws, datas becomes an empty struct with
 * resultCode "-1". Mobileinfo compares on ybtFlag alone, so sorting a list of entries moves those
 * flagged "true" to the end.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

/**
 * 检查手机号码是否使用远办通-返回结果
 * 
 */
public class YBT_MobileCheckResult extends HttpResult
{
	public YBT_MobileCheckResult(int requestCode, Object tag, int statusCode, String body) 
	{
		super(requestCode, tag, statusCode, body);

		try 
		{
			// Gson writes the public fields directly by reflection, not through the setters below,
			// and a null or empty body gives null datas.
			datas = new Gson().fromJson(body, MobileCheck_struct.class);
		} 
		catch (Exception e)
		{
			datas = new MobileCheck_struct();
			// resultCode is a String here, so callers test it as text, for example
			// "0".equals(...). mobileInfo is left null in this fallback.
			datas.resultCode = "-1";
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public static class MobileCheck_struct
	{
		public List<Mobileinfo> mobileInfo;
		public String resultCode;
		public String resultMsg;
		
		public MobileCheck_struct()
		{
			
		}
		
		public List<Mobileinfo> getMobileInfo() {
			return mobileInfo;
		}
		public void setMobileInfo(List<Mobileinfo> mobileInfo) {
			this.mobileInfo = mobileInfo;
		}
		public String getResultCode() {
			return resultCode;
		}
		public void setResultCode(String resultCode) {
			this.resultCode = resultCode;
		}
		public String getResultMsg() {
			return resultMsg;
		}
		public void setResultMsg(String resultMsg) {
			this.resultMsg = resultMsg;
		}
	}
	
	/**
	 * Every flag is a String, not a boolean, so tests compare text. compareTo counts only an exact
	 * "true" in ybtFlag, and any other value sorts first.
	 */
	public static class Mobileinfo implements Comparable<Mobileinfo>
	{
		public String mobile;
		public String ybtFlag;
		public String accountId;
		public String xxtFlag;
		public String name;
		public String isFriend;
		public String inviteRequestId;
		
		public String getInviteRequestId() {
			return inviteRequestId;
		}

		public void setInviteRequestId(String inviteRequestId) {
			this.inviteRequestId = inviteRequestId;
		}

		public String getAccountId() {
			return accountId;
		}

		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		public String getXxtFlag() {
			return xxtFlag;
		}

		public void setXxtFlag(String xxtFlag) {
			this.xxtFlag = xxtFlag;
		}

		public String getYbtFlag() {
			return ybtFlag;
		}

		public void setYbtFlag(String ybtFlag) {
			this.ybtFlag = ybtFlag;
		}

		public String getMobile() {
			return mobile;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getIsFriend() {
			return isFriend;
		}
		public void setIsFriend(String isFriend) {
			this.isFriend = isFriend;
		}

		/**
		 * Orders by ybtFlag: "true" sorts after anything else and entries alike in this respect
		 * compare as 0, so a sort puts numbers already on the service last. ybtFlag must not be
		 * null, or equals throws NullPointerException.
		 */
		@Override
		public int compareTo(Mobileinfo another) 
		{
			// 已使用远办通的号码排在后面
			int self = this.ybtFlag.equals("true") ? 1 : 0;
			int other = another.ybtFlag.equals("true") ? 1 : 0;
			// For self "true" against other "false" this gives 1 - 0 = 1, so self sorts later.
			// Equal flags give 0, and a stable sort such as Collections.sort then keeps their
			// input order.
			return self - other;
		}
	}
	
	
	/**
	 * Set by the constructor to the parsed reply or to the fallback, and setDatas replaces it
	 * wholesale.
	 */
	public MobileCheck_struct datas;

	
	public MobileCheck_struct getDatas() {
		return datas;
	}

	public void setDatas(MobileCheck_struct datas) {
		this.datas = datas;
	}
}
