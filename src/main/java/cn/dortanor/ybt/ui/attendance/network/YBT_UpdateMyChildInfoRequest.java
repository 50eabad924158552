/*
 * Edits a child's record at Constansss.API_MODYBTSTU. The constructor takes only stuid, the
 * setters fill in optional fields, and addParams sends only the fields that are non-null. Setters
 * must be called before addParams runs for their values to be sent. The class is its own
 * ResultFactory, yielding a YBT_UpdateMyChildInfoResponse on success or an HttpFailResult with
 * headers and throwable on failure.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_UpdateMyChildInfoRequest extends HttpRequest implements ResultFactory
{
	private String   avatarid;
	private String   gender;
	private String   relationship;
	private String   gradeid;
	private String   stuid;
	private String   stuname;

	public YBT_UpdateMyChildInfoRequest(int requestCode,  String stuid)
	{
		super(requestCode, null, "utf-8");
		this.resultMacker = this;

		this.stuid  = stuid;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.API_MODYBTSTU);
	}

	@Override
	public void addParams()
	{
		// Each field is added only when non-null, so an unset field is left out of the request
		// rather than sent. For example, with stuid and gender set, only those two keys go into
		// params.
		if (stuid != null)
		{
			params.add("stuid",  stuid);
		}
		if (stuname != null)
		{
			params.add("stuname", stuname);
		}
		if (gradeid != null)
		{
			params.add("gradeid", gradeid);
		}
		if (relationship != null)
		{
			params.add("relationship", relationship);
		}
		if (gender != null)
		{
			params.add("gender", gender);
		}
		if (avatarid != null)
		{
			params.add("avatarid",avatarid);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
	{
		return new YBT_UpdateMyChildInfoResponse(what, obj, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int what, Object obj, int statusCode, Headers headers, Throwable e, String responseString)
	{
		HttpFailResult failResult = new HttpFailResult(what, obj, statusCode, responseString);
		failResult.headers = headers;
		failResult.error = e;
		return failResult;
	}

	public void setAvatarid(String avatarid)
	{
		this.avatarid = avatarid;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public void setRelationship(String relationship)
	{
		this.relationship = relationship;
	}

	public void setGradeid(String gradeid)
	{
		this.gradeid = gradeid;
	}

	/**
	 * Replaces the id given to the constructor; passing null here drops stuid from the parameters.
	 */
	public void setStuid(String stuid)
	{
		this.stuid = stuid;
	}

	public void setStuname(String stuname)
	{
		this.stuname = stuname;
	}
}
