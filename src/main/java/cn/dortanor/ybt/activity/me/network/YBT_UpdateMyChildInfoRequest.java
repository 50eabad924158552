/*
 * Sends a partial update of a child's profile to API_MODYBTSTU, sending only the fields that have
 * been set. The constructor takes stuid; the setters must be called before addParams runs for
 * their values to go out. addParams skips every field that is still null. The request is its own
 * result factory: success is parsed into YBT_UpdateMyChildInfoResponse, and failure is wrapped in
 * an HttpFailResult with the headers and error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_UpdateMyChildInfoRequest extends HttpRequest implements ResultFactory {
	private String avatarid;
	private String gender;
	private String relationship;
	private String gradeid;
	private String stuid;
	private String stuname;
	
	public YBT_UpdateMyChildInfoRequest( int callid,String stuid) {
		super(callid,null ,"utf-8");
		resultMacker = this;
		this.stuid = stuid;
	}

	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_MODYBTSTU);
	}

	/**
	 * 向网路请求发送那几个参数，未设置的字段不发送
	 */
	@Override
	public void addParams() {
		
		// Each field is sent only if non-null. For example, stuid "12" plus setGender("1") sends
		// just stuid and gender and omits the other four. An empty string is not null, so it is
		// still sent.
		if(stuid != null)
		{
			super.params.add("stuid", stuid);
		}

		if(stuname != null)
		{
			super.params.add("stuname", stuname);
		}
		
		if(gradeid  != null )
		{
			super.params.add("gradeid",gradeid);
		}
		
		if(relationship != null)
		{
			super.params.add("relationship",relationship);
		}
		
		if(gender != null)
		{
			super.params.add("gender",gender);
		}
		
		if(avatarid != null)
		{
			super.params.add("avatarid", avatarid);
		}
	}

	public void setAvatarid(String avatarid) {
		this.avatarid = avatarid;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	
	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}

	/**
	 * Setting stuid to null here leaves it out of the params altogether.
	 */
	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}



	/**
	 * The headers are not passed to the parsed response.
	 */
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {
		
		// 内部进行了json的解析操作
		YBT_UpdateMyChildInfoResponse response = new YBT_UpdateMyChildInfoResponse(callid, tag, stateCode, result);
		
		return response;
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int stateCode, Headers headers, Throwable error, String result) {
		HttpFailResult res = new HttpFailResult(callid, tag, stateCode,
				result);
		res.headers = headers;
		res.error = error;
		return res;
	}

}
