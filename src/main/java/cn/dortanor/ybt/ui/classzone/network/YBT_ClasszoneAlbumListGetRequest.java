/*
 * Builds the album-list request for one qid. The URL comes from METHOD_CLASSZONE_ALBUM_LIST_GET,
 * addParams sends qid, an optional refAlbumId, direction and pageSize, and replies become
 * YBT_ClasszoneAlbumListGetResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneAlbumListGetRequest extends HttpRequest implements ResultFactory {

    private int qid;
    private String seq;
    /**
     * Starts at -1, so the refAlbumId field is left out until a positive id is set.
     */
    private int refAlbumId = -1;
    /**
     * Starts at -1 and, unlike refAlbumId, is always sent, so an unset direction goes out as "-1".
     */
    private int direction = -1;
    /**
     * No default is given, so pageSize is sent as "0" unless set.
     */
    private int pageSize;

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setRefAlbumId(int refAlbumId) {
        this.refAlbumId = refAlbumId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public YBT_ClasszoneAlbumListGetRequest(int what) {
        super(what, null, "utf-8");
        resultMacker = this;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ALBUM_LIST_GET);
    }

    @Override
    public void addParams() {
        params.add("qid", "" + qid);
        // Only ids above 0 are sent: with refAlbumId 15 the form gets refAlbumId=15, while 0 or -1
        // leave the field out entirely.
        if (refAlbumId > 0) params.add("refAlbumId", "" + refAlbumId);
        params.add("direction", "" + direction);
        params.add("pageSize", "" + pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object requestMethod, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneAlbumListGetResponse(what, requestMethod, statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int whatRequest, Object object, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult res = new HttpFailResult(whatRequest, object, statusCode,result);
        res.headers = headers;
        res.error = error;
        return res;
    }


}
