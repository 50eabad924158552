/*
 * Declares the class-album endpoints for Retrofit. Each method is a POST whose arguments travel as
 * URL query parameters through @Query rather than in a request body, and each reply is parsed into
 * a Data wrapper observed through RxJava. Paths come from HttpClassAlbum constants, except for the
 * album list, whose annotation gives a full URL that Retrofit uses in place of the base URL.
 */
package cn.dortanor.module.classalbum.http.interfaces;

import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classalbum.http.HttpClassAlbum;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IClassAlbumApi {
    /**
     * Uses an absolute URL, so this request does not go through the configured base URL.
     */
    @POST("https://api.example/ajax/q/quanalubmlistget.do")
    Observable<Data<ClasszoneAlbumListGetResponse>> albumListRequest(@Query("qid") String qId, @Query("refAlbumId") String refId, @Query("direction") int direction, @Query("pageSize") int pageSize);

    /**
     * The Java parameter refId travels under the query name albumId, and refPicId is the cursor.
     */
    @POST(HttpClassAlbum.CLASS_ALBUM_PIC_LIST_GET)
    Observable<Data<ClasszoneAlbumPicListGetResponse>> albumPicListRequest(@Query("albumId") String refId, @Query("refPicId") String refPicId, @Query("direction") int direction, @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * refVideoId travels under the query name refId.
     */
    @POST(HttpClassAlbum.ALBUM_WONDERFUL_VIDEO_LIST)
    Observable<Data<List<AlbumWonderfulVideo>>> getAlbumWonderfulVideoList(@Query("refId") String refVideoId, @Query("pageSize") int pageSize);

    /**
     * Only the server status matters to callers, so the reply is an untyped Data.
     */
    @POST(HttpClassAlbum.ALBUM_WONDERFUL_VIDEO_PLAY_LOG)
    Observable<Data> getAlbumWonderfulVideoPlayLog(@Query("videoId") String videoId);

    //我的相册中的图片
    @POST(HttpClassAlbum.MY_ALBUM_PHOTO_LIST)
    Observable<Data<List<AlbumPicture>>> myAlbumPicListRequest(@Query("pageSize") int pageSize, @Query("refFileId") String refId, @Query("direction") int direction, @Query("type") int type);

    //删除我的相册
    @POST(HttpClassAlbum.USER_PHOTO_DELETE)
    Observable<Data> userPhotoDelete(@Query("fileIds") String resIds);
}
