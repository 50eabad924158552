/*
 * Builds the edit-album request. The URL comes from METHOD_CLASSZONE_ALBUM_MODI, the form carries
 * albumId, name and description, and replies become YBT_ClasszoneAlbumModiResponse or an
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumModiRequest extends HttpRequest implements ResultFactory {

    /**
     * Defaults to 0 and is sent as decimal text, so the target album must be set before sending.
     */
    private int albumId;
    private String name;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public YBT_ClasszoneAlbumModiRequest(int what) {
        super(what, null, "utf-8");
        // Registers this ResultFactory instance in the inherited resultMacker slot.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_MODI);
    }

    @Override
    public void addParams() {
        params.add("albumId", "" + albumId);
        // All three fields are added on every call, and nothing here is skipped; name and
        // description are passed as they stand, null if never set.
        params.add("name", name);
        params.add("description", description);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object requestMethod, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumModiResponse(what, requestMethod, statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int whatRequest, Object object, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult res = new HttpFailResult(whatRequest, object, statusCode,result);
        res.headers = headers;
        res.error = error;
        return res;
    }


}
