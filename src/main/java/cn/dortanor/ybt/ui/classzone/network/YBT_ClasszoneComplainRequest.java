/*
 * Builds the request that files a complaint against a zone message. Callers set the zone id,
 * message id and complaint text, and may override the type. addParams sends all four as form
 * fields to the complaint endpoint, and replies become YBT_ClasszoneComplainResponse on success or
 * HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneComplainRequest extends HttpRequest implements ResultFactory{

    private String quanId;
    private String msgId;
    private String content;
    /**
     * Defaults to 6 and is sent as decimal text unless setType replaces it.
     */
    private int type = 6;

    public YBT_ClasszoneComplainRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        // Makes this object the result factory, so the create methods below shape the replies.
        resultMacker=this;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_COMPLAIN);
    }

    @Override
    public void addParams() {
        // The string fields are passed as set, so each setter should run before the params are
        // built.
        params.add("quanId", quanId);
        // The message id goes out under the key quanMsgId, not msgId, so the setter name and the
        // wire name differ.
        params.add("quanMsgId", msgId);
        params.add("type", type+"");
        params.add("content", content);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneComplainResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }
}
