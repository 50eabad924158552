/*
 * Declares the child endpoints as Retrofit calls. Each is a POST whose arguments travel as URL
 * query parameters rather than a body, and whose reply is parsed into a Data wrapper emitted by an
 * RxJava Observable. ChildApi builds the proxy and forwards each of its public methods to one of
 * these.
 */
package cn.dortanor.module.child.http.interfaces;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.child.http.HttpChild;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IChildApi {

    /**
     * This is a full address built from BASE_URL, so Retrofit uses it instead of joining it to the
     * base URL.
     */
    @POST(HttpChild.BASE_URL + "/ajax/mystulist.do")
    Observable<Data<List<STU>>> getStuList();

    @POST(HttpChild.CHILD_DETAIL)
    Observable<Data<STU>> getStuDetail(@Query("stuid") String stuId);

    @POST(HttpChild.CHILD_DELETE)
    Observable<Data> deleteChild(@Query("stuid") String stuId);

    /**
     * Null arguments are left out of the query, which lets callers change one field at a time.
     */
    @POST(HttpChild.CHILD_MODIFY)
    Observable<Data> updateChildInfo(@Query("stuid") String stuId,
                                     @Query("stuname") String stuName,
                                     @Query("gradeid") String gradeid,
                                     @Query("relationship") String relationship,
                                     @Query("gender") String gender,
                                     @Query("avatarid") String avatar);

    /**
     * These photo calls name the student parameter stuId, whereas the calls above use stuid.
     */
    @POST(HttpChild.CHILD_BASIC_PHOTO)
    Observable<Data> basicPhotoUpload(@Query("stuId") String stuId,
                                      @Query("imgFileId") String filedid);

    @POST(HttpChild.PARENT_BASIC_PHOTO)
    Observable<Data> conPicUpload(@Query("stuId") String stuId,
                                  @Query("imgFileId") String filedid,
                                  @Query("seq") int ageId);
    @POST(HttpChild.CHILD_OPEN_BIS)
    Observable<Data<String>> childOpenBis(@Query("stuId") String stuId);//开通宝贝生意

    @POST(HttpChild.REMOVE_CON_PIC)
    Observable<Data<String>> conPicRemove(@Query("stuId") String stuId);//删除楼道卡照片
}
