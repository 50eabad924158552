/*
 * Builds the user-select request. It posts wid and charset, sends a fixed Referer plus a
 * JSESSIONID cookie, and leaves result building to XXT_UserSelectResultFactory.
 */
package cn.dortanor.ybt.activity.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class XXT_UserSelectRequest extends HttpRequest {
	
	private int webid;
	private String JSESSION;

	public XXT_UserSelectRequest(int callid,int webid,String JSESSION) {
		super(callid, "xxt_user_select", "UTF-8");
		this.webid = webid;
		this.JSESSION = JSESSION;
		this.resultMacker = new XXT_UserSelectResultFactory();
	}
	
	@Override
	public void geturlByMethod() {
		// Only the method name the constructor passes maps to the user-select URL; any other name
		// falls back to the base lookup.
		if(getMethod().equals("xxt_user_select")){
			this.setUrl(Constansss.API_XXT_USERSELECT);
		}
		else{
			super.geturlByMethod();
		}
	}
	
	@Override
	public void addParams() {
		// %d yields plain decimal text, for example 42 becomes "42".
		params.put("wid", String.format("%d", webid));
		params.put("charset","UTF-8");
	}
	
	@Override
	public void addHeaders(){
		headers.put("Referer", "http://portal.example/");
		// A null session id produces the literal text JSESSIONID=null.
		headers.put("Cookie", "JSESSIONID=" + JSESSION);
	}

}
