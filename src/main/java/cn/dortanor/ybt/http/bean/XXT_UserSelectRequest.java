/*
 * Builds the ticket lookup request for a site id, sending the id as a form parameter and the
 * caller's login session as a cookie; XXT_UserSelectResultFactory builds the result.
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.relogin.network.XXT_UserSelectResultFactory;

/**
 * 小学堂－获取某用户的门票号
 * 
 *
 */
public class XXT_UserSelectRequest extends HttpRequest {

	private int webid;
    private String JSESSION;
    /**
     *
     * @param context
     * @param callid		请求id
     * @param webid			web网站分配的Id
     * @param JSESSION		用户登录成功之后获得的JSESSION
     */
	public XXT_UserSelectRequest(Context context, int callid, int webid, String JSESSION) {
		super(context, callid, "xxt_user_select", "UTF-8");
		this.webid 	= webid;
        this.JSESSION = JSESSION;
		resultMacker = new XXT_UserSelectResultFactory();
	}

	@Override
	public void geturlByMethod() {
		// The constructor always sets this method name, so this branch picks the ticket endpoint;
		// any other name falls back to the base lookup.
		if (getMethod().equals("xxt_user_select")) {
            setUrl(Constansss.API_XXT_USERSELECT);
        }else {
            super.geturlByMethod();
        }
	}

	@Override
	public void addParams() {
        // %d writes the int in decimal, e.g. 1024 becomes "1024"; these use put, and
        // super.addParams is not called.
        params.put("wid", String.format("%d", webid));
        params.put("charset", "UTF-8");
	}

	@Override
	public void addHeaders() {
        headers.put("Referer","http://portal.example/");
        // A null JSESSION becomes the text "JSESSIONID=null".
        headers.put("Cookie", "JSESSIONID=" + JSESSION);
	}
}
