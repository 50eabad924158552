/*
 * Shared access point for the class album list request, built on BaseApi. getInstance creates the
 * object on the first call and returns the same one after that.
 */
package cn.dortanor.module.classzone.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.interfaces.IAlbumApi;

import io.reactivex.Observable;

public class AlbumApi extends BaseApi {
    private static AlbumApi instance;

    private AlbumApi() {
    }

    /**
     * Request interface proxy, made by BaseApi's create when the singleton is built.
     */
    private IAlbumApi api = create(IAlbumApi.class);

    public static AlbumApi getInstance() {
        if (null == instance) {
            instance = new AlbumApi();
        }
        return instance;
    }

    public Observable<Data<ClasszoneAlbumListGetResponse>> albumListRequest(String userId, String unitId, int pageNo, int pageSize) {
        // Forwards the user, unit and paging values unchanged and passes the call through
        // BaseApi's observableInit.
        return observableInit(api.albumListRequest(userId, unitId, pageNo, pageSize));
    }


}
