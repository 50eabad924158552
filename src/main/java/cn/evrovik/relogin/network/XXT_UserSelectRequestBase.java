/*
 * Posts a chosen web id to the portal user-selection endpoint under a JSESSIONID cookie supplied
 * by the caller. Results are built by XXT_UserSelectResultFactory.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

public class XXT_UserSelectRequestBase extends BaseHttpRequest {

    private int webid;
    private String JSESSION;

    public XXT_UserSelectRequestBase(Context ctx, int callid,int webid,String JSESSION) {
        super(ctx, callid, null,"UTF-8");
        this.webid=webid;
        this.JSESSION=JSESSION;
        resultMacker = new XXT_UserSelectResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_USERSELECT);
    }


    @Override
    public void addParams() {

        // The int web id is sent as decimal text, so 1024 becomes "1024".
        params.put("wid", String.format("%d", webid));
        params.put("charset","UTF-8");
    }

    @Override
    public void addHeaders() {
        headers.put("Referer","http://contact.schoolapp.example/");
        headers.put("Cookie", "JSESSIONID=" + JSESSION);
    }
}
