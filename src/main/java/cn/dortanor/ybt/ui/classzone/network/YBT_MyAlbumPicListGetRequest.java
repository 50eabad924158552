/*
 * Requests one page of album pictures. The constructor fixes the page size and type, and
 * setRefFileId and setDirection can be called later to page relative to a reference file. Those
 * values only reach the request if they are set before addParams builds the form fields.
 * Successful bodies are parsed by YBT_MyAlbumPicListResult and failures are wrapped in
 * HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 相册图片列表
 * 
 */
public class YBT_MyAlbumPicListGetRequest extends HttpRequest implements
        ResultFactory {
    private int pageSize;

    /**
     * Null until setRefFileId is called; while it is null or empty it is left out of the
     * parameters.
     */
    private String refFileId;

    /**
     * Defaults to 0 when setDirection is never called, and it is sent every time.
     */
    private int direction;

    private int type;

    public YBT_MyAlbumPicListGetRequest(int requestTag, int pageSize, int type) {
        // The photo list constant is passed here and is also set again in geturlByMethod.
        super(requestTag, Constansss.API_USER_PHOTO_LIST, "utf-8");
        this.pageSize = pageSize;
        this.type=type;
        resultMacker = this;
    }

    public void setRefFileId(String refFileId) {
        this.refFileId = refFileId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void geturlByMethod() {

        setUrl(Constansss.API_USER_PHOTO_LIST);

    }

    @Override
    public void addParams() {
        // Numbers become strings by concatenation, so a pageSize of 20 is sent as "20".
        params.add("pageSize", pageSize + "");
        // refFileId is only sent when set
        if (refFileId != null && !refFileId.equals("")) {
            params.add("refFileId", refFileId + "");
        }
        params.add("direction", direction + "");

        // type is always sent with the value given to the constructor.
        params.add("type", type + "");
    }

    @Override
    public HttpResultBase createSuccessResult(int httpTag, Object obj, int code,
            Headers headers, String content) {

        return new YBT_MyAlbumPicListResult(httpTag, obj, code, content);
    }

    @Override
    public HttpResultBase createFailResult(int httpTag, Object obj, int code,
            Headers headers, Throwable throwable, String content) {
        HttpFailResult result = new HttpFailResult(httpTag, obj, code, content);
        result.headers = headers;
        result.error = throwable;
        return result;
    }

}
