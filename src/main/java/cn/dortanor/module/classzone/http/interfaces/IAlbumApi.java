package cn.dortanor.module.classzone.http.interfaces;

import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：家长圈api接口
 *
 */
public interface IAlbumApi {

    /**
     * 查看班级相册列表接口（需要分享图片后才能查看）
     * @param qid 班级Id
     * @param refAlbumId 参考相册Id
     * @param direction 相册加载方向（-1为向过去方向，1为向将来方向）
     * @param pageSize 每页显示数量
     */
    @POST("https://api.example/ajax/q/quanalubmlistget.do")
    Observable<Data<ClasszoneAlbumListGetResponse>> albumListRequest(@Query("qid") String qid,
                                                                     @Query("refAlbumId") String refAlbumId,
                                                                     @Query("direction") int direction,
                                                                     @Query("pageSize") int pageSize);

}
