/*
 * Turns the body of an organization-detail call into a typed result. The constructor hands the
 * content to Gson, which maps it onto the nested struct. Any parsing exception is replaced by a
 * struct with resultCode -1 and a fixed message, so callers read resultCode from datas instead of
 * catching errors.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.Evaluates;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_QuOrganDetailResponse extends HttpResult
{
	/**
	 * Gson returns null for null content without throwing, so this field can be null even though
	 * the catch never ran.
	 */
	public YBT_QuOrganDetailResponse_struct datas;
	public YBT_QuOrganDetailResponse(int callid, Object tag, int statusCode,
			String content)
	{
		super(callid, tag, statusCode, content);
		try
		{
		  Gson gson = new Gson();
		  datas = gson.fromJson(content, YBT_QuOrganDetailResponse_struct.class);
		}
		catch(Exception e)
		{
			datas = new YBT_QuOrganDetailResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_QuOrganDetailResponse_struct implements Serializable
	{
		public  String _rc;
		public  int resultCode;
		public  String resultMsg;
		/**
		 * Gson keeps this empty list when the body has no evaluates key, so callers can iterate it
		 * without a null check.
		 */
		public List<Evaluates> evaluates = new ArrayList<Evaluates>();
		public OrganInfo dataInfo;
	}
	public static class OrganInfo implements Serializable
	{
		public String agencyId;
		public String agencyName;
		public String mobile;
		public String description;
		public String coverImg;
		public String address;
		public String score;
	}
}
