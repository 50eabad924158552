/*
 * Builds the request that deletes album photos. A caller sets the photo ID string through setIds,
 * and the inherited request flow then uses geturlByMethod for the delete endpoint and addParams
 * for the single ids form field. Because the constructor registers this object as its own result
 * factory, a reply becomes a YBT_ClasszoneAlbumPicDelResponse on success or an HttpFailResult
 * carrying the headers and error on failure.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumPicDelRequest extends HttpRequest implements ResultFactory {
    private String ids;//相片ID集

    public void setIds(String ids) {
        this.ids = ids;
    }

    public YBT_ClasszoneAlbumPicDelRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        // Points the inherited resultMacker at this object, so the two create methods below decide
        // what result type a reply becomes.
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_PIC_DEL);
    }

    @Override
    public void addParams() {
        // The ids text is sent exactly as set, with no format check, so setIds has to run before
        // the params are built.
        params.add("ids", ids);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumPicDelResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }
}
