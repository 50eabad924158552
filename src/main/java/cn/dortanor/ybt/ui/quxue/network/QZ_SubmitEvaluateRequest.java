/*
 * Submits an evaluation for an order: serial, score, text content, anonymity flag and attached
 * file ids, all as strings. The constructor captures every field, geturlByMethod selects the
 * evaluation-create endpoint and addParams sends the five values. The factory methods return a
 * QZ_SubmitEvaluateResult on success or an HttpFailResult with headers and error on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_SubmitEvaluateRequest extends HttpRequest implements ResultFactory{

    private String ordersn;

    private String score;
    private String content;
    private String isAnonymity;
    private String fileIds;

    /**
     * The argument order differs from the field order: fileIds comes before content, so callers
     * pass the attachment ids fourth and the text fifth; swapping them sends each value under the
     * other key.
     */
    public QZ_SubmitEvaluateRequest(int type,
                                    String ordersn,
                                    String score,
                                    String fileIds,
                                    String content,
                                    String isAnonymity
    ){
        super(type, null, "utf-8");
        resultMacker = this;
        this.ordersn = ordersn;
        this.score = score;
        this.content = content;
        this.isAnonymity = isAnonymity;
        this.fileIds = fileIds;

    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_EVALUATE_CREATE);
    }

    @Override
    public void addParams() {
        // All five parameters are added with no null or empty check, unlike the optional
        // specialInfo in the order request; what a null value becomes on the wire depends on
        // params.add.
        params.add("ordersn",ordersn);
        params.add("score", score);
        params.add("content", content);
        params.add("isAnonymity", isAnonymity);
        params.add("fileIds", fileIds);
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new QZ_SubmitEvaluateResult(type,tag,errorCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int type, Object tag,
                                           int errorCode, Headers reponseHeaders,
                                           Throwable error, String body) {
        HttpFailResult result = new HttpFailResult(type, tag, errorCode, body);
        result.headers = reponseHeaders;
        result.error = error;
        return result;
    }
}
