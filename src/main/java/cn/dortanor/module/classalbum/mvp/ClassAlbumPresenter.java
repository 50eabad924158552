/*
 * Drives the album screens. Each request method reads the paging cursor held in this presenter's
 * fields and calls ClassAlbumApi. It passes the Observable through the view's bindLifecycle
 * transformer and hands the decoded payload to an IClassAlbumView callback, or the server message
 * to showToastMsg on error. The album, picture and my-album requests come in pairs that send
 * identical parameters and differ only in the isRefresh flag: true for the first-load variant,
 * false for LoadMore. Callers set the cursor fields through the setters before requesting, because
 * the request methods read them but never change them.
 */
package cn.dortanor.module.classalbum.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.classalbum.http.ClassAlbumApi;

import java.util.List;

public class ClassAlbumPresenter extends BasePresenter<IClassAlbumView> {
    /**
     * Album cursor for the album list and, in the picture-list calls, the album whose pictures are
     * fetched. It is null until setRefAlbumId is called.
     */
    private String refAlbumId;
    /**
     * Paging direction sent with every list request. It starts at 1 and changes only through
     * setDirection.
     */
    private int direction = 1;
    /**
     * Reference picture id used as the picture-list cursor.
     */
    private String refPicId;
    /**
     * Reference file id used as the cursor for the my-album picture list.
     */
    private String refFileId;

    /**
     * Loads the album list for the class id stored in SharePrefUtil, asking for up to 1000
     * entries, and reports it as a refresh. String.valueOf turns an unset refAlbumId into the text
     * "null", and that text is what the server then receives.
     */
    public void albumListRequest() {
        String qid = SharePrefUtil.getInstance().getClaszoneQid();
        ClassAlbumApi.getInstance().albumListRequest(qid, String.valueOf(getRefAlbumId()), getDirection(), 1000)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneAlbumListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneAlbumListGetResponse> collectionListGetResponseData) {
                        getMView().resultAlbumList(true, collectionListGetResponseData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
    /**
     * Sends the same request as albumListRequest; only the false isRefresh flag passed to the view
     * differs.
     */
    public void albumListRequestLoadMore() {
        String qid = SharePrefUtil.getInstance().getClaszoneQid();
        ClassAlbumApi.getInstance().albumListRequest(qid, String.valueOf(getRefAlbumId()), getDirection(), 1000)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneAlbumListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneAlbumListGetResponse> collectionListGetResponseData) {
                        getMView().resultAlbumList(false, collectionListGetResponseData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * Fetches the pictures of the album in refAlbumId, always page 1 with 20 per page. Any
     * movement through the list can therefore only come from refPicId and direction.
     */
    public void albumPicListRequest() {
        ClassAlbumApi.getInstance().albumPicListRequest(getRefAlbumId(), getRefPicId(), getDirection(), 1, 20)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneAlbumPicListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneAlbumPicListGetResponse> collectionPicListGetResponseData) {
                        getMView().resultAlbumPicList(true, collectionPicListGetResponseData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * Sends the same parameters as albumPicListRequest and reports the result with isRefresh
     * false.
     */
    public void albumPicListRequestLoadMore() {
        ClassAlbumApi.getInstance().albumPicListRequest(getRefAlbumId(), getRefPicId(), getDirection(), 1, 20)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneAlbumPicListGetResponse>>(getMView()) {
                    @Override
                    public void onSuccess(Data<ClasszoneAlbumPicListGetResponse> collectionPicListGetResponseData) {
                        getMView().resultAlbumPicList(false, collectionPicListGetResponseData.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    //我的相册列表
    public void myAlbumPicListRequest(int pageSize, int type) {
        // pageSize and type come from the caller, while the cursor is refFileId together with the
        // shared direction field.
        ClassAlbumApi.getInstance().myAlbumPicListRequest(pageSize, getRefFileId(), getDirection(), type)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AlbumPicture>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<AlbumPicture>> Data) {
                        getMView().resultMyAlbumPicList(true, Data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    //我的相册列表
    public void myAlbumPicListRequestLoadMore(int pageSize, int type) {
        // Sends a request identical to myAlbumPicListRequest, differing only in isRefresh false.
        ClassAlbumApi.getInstance().myAlbumPicListRequest(pageSize, getRefFileId(), getDirection(), type)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AlbumPicture>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<AlbumPicture>> Data) {
                        getMView().resultMyAlbumPicList(false, Data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    //删除我的相册
    public void userPhotoDelete(String resIds) {
        // On success the view receives resultUserPhotoDelete with no payload, so reloading the
        // pictures afterwards is left to the view.
        ClassAlbumApi.getInstance().userPhotoDelete(resIds)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data Data) {
                        getMView().resultUserPhotoDelete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    //查询相册中优秀视频
    public void getAlbumWonderfulVideoList(final String refVideoId) {
        // Asks for 20 videos relative to refVideoId. refVideoId must not be null, because
        // onSuccess calls equals on it.
        ClassAlbumApi.getInstance().getAlbumWonderfulVideoList(refVideoId, 20)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AlbumWonderfulVideo>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<AlbumWonderfulVideo>> Data) {
                        // A reference id of "0" marks the first load. For example,
                        // getAlbumWonderfulVideoList("0") gives the view isRefresh true, and any
                        // other id gives false.
                        getMView().resultAlbumWonderfulVideo(refVideoId.equals("0"), Data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    //上报优秀视频查看日志
    public void getAlbumWonderfulVideoPlayLog( String  videoId) {
        // Reports that a video was viewed. The reply is ignored, and only errors reach the view.
        ClassAlbumApi.getInstance().getAlbumWonderfulVideoPlayLog(videoId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data Data) {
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

    /**
     * Shared by all three list requests, so a change here applies to the next album, picture and
     * my-album request alike.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getRefPicId() {
        return refPicId;
    }

    public void setRefPicId(String refPicId) {
        this.refPicId = refPicId;
    }

    public String getRefFileId() {
        return refFileId;
    }

    public void setRefFileId(String refFileId) {
        this.refFileId = refFileId;
    }
}
