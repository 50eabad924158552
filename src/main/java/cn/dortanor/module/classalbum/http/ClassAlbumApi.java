/*
 * Wraps the class-album HTTP endpoints in a lazily created singleton. The private constructor
 * obtains the IClassAlbumApi implementation once through BaseApi.create. Each public method
 * forwards its arguments unchanged to that interface and returns the result passed through
 * BaseApi's observableInit. Callers such as ClassAlbumPresenter reach it only through getInstance
 * and subscribe to the Observable it returns.
 */
package cn.dortanor.module.classalbum.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classalbum.http.interfaces.IClassAlbumApi;

import io.reactivex.Observable;

import java.util.List;

public class ClassAlbumApi extends BaseApi {
    /**
     * Holds the single instance. It stays null until the first getInstance call builds it.
     */
    static ClassAlbumApi instance;
    IClassAlbumApi api;

    private ClassAlbumApi() {
        api = create(IClassAlbumApi.class);
    }

    /**
     * Constructs the instance on first use and returns the cached one after that, so create runs
     * only once.
     */
    public static ClassAlbumApi getInstance() {
        if (instance == null) {
            instance = new ClassAlbumApi();
        }
        return instance;
    }

    public Observable<Data<ClasszoneAlbumListGetResponse>> albumListRequest(String qId, String refId, int direction, int pageSize) {
        return observableInit(api.albumListRequest(qId, refId, direction, pageSize));
    }

    public Observable<Data<ClasszoneAlbumPicListGetResponse>> albumPicListRequest(String refId, String refPicId, int direction, int page, int pageSize) {
        return observableInit(api.albumPicListRequest(refId, refPicId, direction, page, pageSize));
    }

    /**
     * pageSize comes first here, unlike the other paging calls, and refId is sent under the query
     * name refFileId.
     */
    public Observable<Data<List<AlbumPicture>>> myAlbumPicListRequest(int pageSize, String refId, int direction, int type) {
        return observableInit(api.myAlbumPicListRequest(pageSize, refId, direction, type));
    }

    /**
     * resIds is sent as one string under the fileIds query, so joining several ids into it is left
     * to the caller.
     */
    public Observable<Data> userPhotoDelete(String resIds) {
        return observableInit(api.userPhotoDelete(resIds));
    }

    public Observable<Data<List<AlbumWonderfulVideo>>> getAlbumWonderfulVideoList(String refVideoId, int pageSize) {
        return observableInit(api.getAlbumWonderfulVideoList(refVideoId, pageSize));
    }

    public Observable<Data> getAlbumWonderfulVideoPlayLog(String videoId) {
        return observableInit(api.getAlbumWonderfulVideoPlayLog(videoId));
    }
}
