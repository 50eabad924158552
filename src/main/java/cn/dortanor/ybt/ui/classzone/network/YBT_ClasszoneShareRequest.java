/*
 * Builds the request that posts a shared item to the current class circle. The item's fields are
 * text content, a title, a description, a picture URL, a link URL, an article id, mpId, mpName and
 * msgFlag. All nine values come through the constructor, since there are no setters. addParams
 * sends each value under its own field name, together with the circle id read from shared
 * preferences. The reply becomes a YBT_ClasszoneShareResponse, and a failure becomes an
 * HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

/**
 * 班级圈分享
 */
public class YBT_ClasszoneShareRequest extends HttpRequest implements
        ResultFactory {
    private String content;
    private String title;
    private String description;
    private String picUrl;
    private String url;
    private String articleId;
    private String mpId;
    private String mpName;
    /**
     * All nine fields are strings, including msgFlag, and each is sent exactly as given, with no
     * checks or defaults.
     */
    private String msgFlag;

    /**
     * The nine string arguments map onto the fields by position. Swapping two of them still
     * compiles but sends the values under each other's keys.
     */
    public YBT_ClasszoneShareRequest(int reqId, String content, String title, String description, String picUrl, String url, String articleId, String mpId, String mpName,
                                     String msgFlag) {
        super(reqId, null, "utf-8");
        this.content = content;
        this.title = title;
        this.description = description;
        this.picUrl = picUrl;
        this.url = url;
        this.articleId = articleId;
        this.mpId = mpId;
        this.mpName = mpName;
        this.msgFlag = msgFlag;
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_QUANURLSHARE);
    }

    @Override
    public void addParams() {

        // The circle id is read when addParams runs, not when the request is built.
        params.add("qid", "" + (SharePrefUtil.getShareIntData("classzoneId")));
        params.add("content", content);
        params.add("title", title);
        params.add("description", description);
        params.add("picUrl", picUrl);
        params.add("url", url);
        params.add("articleId", articleId);
        params.add("mpId", mpId);
        params.add("mpName", mpName);
        params.add("msgFlag", msgFlag);

    }

    @Override
    public HttpResultBase createSuccessResult(int reqId, Object tag,
                                              int statusCode, Headers headers, String jsonString) {
        return new YBT_ClasszoneShareResponse(reqId, tag, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int reqId, Object tag,
                                           int statusCode, Headers headers, Throwable throwable,
                                           String bodyString) {
        HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
                bodyString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }


}
