/*
 * Parses a mobile-check reply with Gson into a MobileCheck_struct that lists one Mobileinfo per
 * number, with the flags and friendship kept as the strings that arrive. If parsing throws, datas
 * becomes a struct whose resultCode is the String "-1" with a fixed message, and mobileInfo is
 * left null. Mobileinfo is Comparable on ybtFlag, so sorting a list moves entries flagged "true"
 * to the end.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_MobileCheckResult extends HttpResult {

	public MobileCheck_struct datas;

	/**
	 * With Collections.sort, which is stable, flags ["true", "false", "true"] sort to ["false",
	 * "true", "true"], and the two "true" entries keep their relative order.
	 */
	public static class Mobileinfo implements Comparable<Mobileinfo> {
		public String mobile;
		public String xxtFlag;
		public String ybtFlag;
		public String name;
		public String accountId;
		public String inviteRequestId;

		/**
		 * 是否是好友
		 */
		public String isFriend;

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
		 * Orders by ybtFlag: an entry whose flag equals "true" sorts after one whose flag does not,
		 * and entries alike in this respect compare as 0. The comparison is case-sensitive, so
		 * "TRUE" counts as not true. A null ybtFlag makes this throw NullPointerException.
		 */
		@Override
		public int compareTo(Mobileinfo another) {
			int self = ybtFlag.equals("true") ? 1 : 0;
			int other = another.ybtFlag.equals("true") ? 1 : 0;
			return self - other;
		}
	}

	public static class MobileCheck_struct {

		/**
		 * This list is null after a parse failure or when the reply omits it, so check it before
		 * iterating or sorting.
		 */
		public List<Mobileinfo> mobileInfo;
		public String resultCode;
		public String resultMsg;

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

	public YBT_MobileCheckResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, MobileCheck_struct.class);
		} catch (Exception e) {
			datas = new MobileCheck_struct();
			datas.resultCode = "-1";
			datas.resultMsg = "JSON解析失败";
		}
	}

	public MobileCheck_struct getDatas() {
        return datas;
    }

	/**
	 * Replaces the parsed struct outright; the raw content is not parsed again.
	 */
	public void setDatas(MobileCheck_struct datas) {
        this.datas = datas;
    }

}
