/*
 * Builds the request that moves photos from one album to another. Callers set the photo ID string
 * and both album IDs, and addParams posts all three as form fields to the move endpoint. The
 * object acts as its own result factory: a success reply is parsed into
 * YBT_ClasszoneAlbumPicMovResponse, and a failure is wrapped in an HttpFailResult with its headers
 * and error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumPicMovRequest extends HttpRequest implements ResultFactory {
    /**
     * Sent as one raw string with no format check, so the caller decides how several IDs are
     * joined.
     */
    private String ids;//相片ID集
    private int oldAlbumId;//修改前相册ID
    private int newAlbumId;//修改后相册ID

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setOldAlbumId(int oldAlbumId) {
        this.oldAlbumId = oldAlbumId;
    }

    public void setNewAlbumId(int newAlbumId) {
        this.newAlbumId = newAlbumId;
    }

    public YBT_ClasszoneAlbumPicMovRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        // Registering this object as resultMacker makes the create methods below decide the result
        // types.
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_PIC_MOV);
    }

    @Override
    public void addParams() {
        params.add("ids", ids);
        // Both album IDs go out as decimal text. An ID that is never set defaults to 0 and is
        // still sent, for example oldAlbumId=0.
        params.add("oldAlbumId", oldAlbumId + "");
        params.add("newAlbumId", newAlbumId + "");
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumPicMovResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }
}
