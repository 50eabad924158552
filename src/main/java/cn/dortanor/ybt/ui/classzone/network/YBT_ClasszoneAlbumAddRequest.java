/*
 * Builds the create-album request. The URL comes from METHOD_CLASSZONE_ALBUM_ADD, and the form
 * carries the int stored under "classzoneId" plus the name and description set by the caller.
 * Replies are turned into YBT_ClasszoneAlbumAddResponse or, on failure, an HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumAddRequest extends HttpRequest implements ResultFactory {

    private String name;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public YBT_ClasszoneAlbumAddRequest(int what) {
        super(what, null, "utf-8");
        // Registers this instance, which implements ResultFactory, in the inherited resultMacker
        // slot.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_ADD);
    }

    @Override
    public void addParams() {
        // qid is read from shared preferences under "classzoneId" when addParams runs, not taken
        // from the caller.
        params.add("qid", "" + SharePrefUtil.getShareIntData("classzoneId"));
        params.add("name", name);
        params.add("description", description);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object requestMethod, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumAddResponse(what, requestMethod, statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int whatRequest, Object object, int statusCode, Headers headers, Throwable error, String result) {
        // Keeps the status code and body, and also attaches the headers and the throwable.
        HttpFailResult res = new HttpFailResult(whatRequest, object, statusCode,result);
        res.headers = headers;
        res.error = error;
        return res;
    }


}
