/*
 * Loads the class album list for the class id kept in shared preferences and hands the result to
 * an IAlbumView. The paging cursor (refAlbumId) and direction are mutable presenter state; callers
 * set them through the setters before calling either request method, and both requests read them
 * at call time. The refresh and load-more requests hit the same endpoint with a fixed page size of
 * 1000. They differ in the isRefresh flag they pass to resultAlbumList. Each stream goes through
 * the view's bindLifecycle transformer before subscription.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classzone.http.AlbumApi;

/**
 * 描述：家长圈
 *
 */
public class AlbumPresenter extends BasePresenter<IAlbumView> {

    /**
     * Reference album id sent as the refAlbumId query; it stays null until setRefAlbumId is
     * called.
     */
    private String refAlbumId;
    /**
     * Starts at 1, which the album API documents as loading toward the future; -1 loads toward the
     * past.
     */
    private int direction = 1;

    /**
     * 查看班级相册列表接口（需要分享图片后才能查看）
     */
    public void albumListRequest() {
        // The class id is read from preferences on every call, so a class id stored there later is
        // used by the next request.
        String qid = SharePrefUtil.getInstance().getClaszoneQid();
        AlbumApi.getInstance()
                .albumListRequest(qid, getRefAlbumId(), getDirection(), 1000)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneAlbumListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneAlbumListGetResponse> t) {
                        // Passes true as isRefresh so the view can tell this result apart from a
                        // load-more page.
                        getMView().resultAlbumList(true, t.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failures only show the server message; the view is not told the list
                        // failed.
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 查看班级相册列表接口（需要分享图片后才能查看）
     */
    public void albumListRequestLoadMore() {
        String qid = SharePrefUtil.getInstance().getClaszoneQid();
        AlbumApi.getInstance()
                .albumListRequest(qid, getRefAlbumId()+"", getDirection(), 1000)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneAlbumListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneAlbumListGetResponse> t) {
                        // Passes false as isRefresh, marking this response as an additional page.
                        getMView().resultAlbumList(false, t.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
    
    public String getRefAlbumId() {
        return refAlbumId;
    }

    public void setRefAlbumId(String refAlbumId) {
        this.refAlbumId = refAlbumId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
