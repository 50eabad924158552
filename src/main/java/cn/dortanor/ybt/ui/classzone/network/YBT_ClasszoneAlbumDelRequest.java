/*
 * Builds the delete-album request. The URL comes from METHOD_CLASSZONE_ALBUM_DEL, the only form
 * field is albumId, and replies become YBT_ClasszoneAlbumDelResponse or an HttpFailResult carrying
 * headers and error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumDelRequest extends HttpRequest implements ResultFactory {

    /**
     * Defaults to 0; if setAlbumId is not called before sending, addParams sends "0".
     */
    private int albumId;

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public YBT_ClasszoneAlbumDelRequest(int what) {
        super(what, null, "utf-8");
        // Registers this instance as the inherited resultMacker, which it can be because it
        // implements ResultFactory.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_DEL);
    }

    @Override
    public void addParams() {
        // Concatenating with "" turns the int into its decimal text, so 42 becomes "42".
        params.add("albumId", "" + albumId);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object requestMethod, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumDelResponse(what, requestMethod, statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int whatRequest, Object object, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult res = new HttpFailResult(whatRequest, object, statusCode,result);
        res.headers = headers;
        res.error = error;
        return res;
    }


}
