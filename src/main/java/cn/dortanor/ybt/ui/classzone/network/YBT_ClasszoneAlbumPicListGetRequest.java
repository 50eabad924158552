/*
 * Builds the paged query for the photo list of one album. Callers set albumId and may narrow the
 * page with a reference photo, a direction, a page number and a page size. addParams turns these
 * fields into form values when the request is built, and replies are parsed into
 * YBT_ClasszoneAlbumPicListGetResponse.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumPicListGetRequest extends HttpRequest implements ResultFactory {
    /**
     * No default is given, so an album that is never set goes out as albumId=0.
     */
    private int albumId;//相册ID
    /**
     * A value of -1 marks no reference photo, and addParams leaves the refPicId key out unless the
     * value is above zero.
     */
    private int refPicId = -1;//参考相片ID
    /**
     * Unlike refPicId, the -1 default is still sent, as direction=-1.
     */
    private int direction = -1;//相片列表查询方向，1：更早的相片列表 2：更新的相片列表
    private int page = 1;//页号
    private int pageSize = 20;//页大小

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setRefPicId(int refPicId) {
        this.refPicId = refPicId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public YBT_ClasszoneAlbumPicListGetRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_PICLIST_GET);
    }

    @Override
    public void addParams() {
        params.add("albumId", albumId + "");
        // Zero and negative values count as unset. With the default -1 the key is omitted; after
        // setRefPicId(57) the request carries refPicId=57.
        if (refPicId>0) {
            params.add("refPicId", refPicId + "");
        }
        params.add("direction", direction + "");
        // Paging starts at 1 and pageSize defaults to 20, so a fresh request asks for the first 20
        // photos.
        params.add("page", page + "");
        params.add("pageSize", pageSize + "");
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumPicListGetResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret =new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }
}
