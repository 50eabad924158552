/*
 * Declares the contact and profile endpoints as Retrofit POST calls whose arguments are sent as
 * URL query parameters rather than in a request body. Each call returns an RxJava Observable of
 * the server's Data envelope, and the three read calls type the payload inside it.
 */
package cn.dortanor.module.contacts.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.Teacher;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IContactsApi {
    @POST("https://api.campus-app.example/ajax/getUserBaseInfo.do")
    Observable<Data<PersonData>> personInfo(@Query("memberAccountId") String memberAccountId);


    @POST("https://api.campus-app.example/ajax/classlists.do")
    Observable<Data<List<Teacher>>> getTeacherList();


    @POST("https://api.campus-app.example/ajax/getMyBaseInfo.do")
    Observable<Data<BasicData>> getMyPersonInfo();

    /**
     * The two update calls use the raw Data type, since their callers never read a payload.
     */
    @POST("https://api.campus-app.example/ajax/updateUserHeadportrait.do")
    Observable<Data> updateChildAvatar(@Query("imageFileId") String imageFileId);

    @POST("https://api.campus-app.example/ajax/updateUserBaseInfo.do")
    Observable<Data> updateChildInfo(@Query("sex") String sex, @Query("nickName") String nickName);


}
