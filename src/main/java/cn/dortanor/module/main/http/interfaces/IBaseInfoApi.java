/*
 * Declares a single Retrofit POST endpoint, with no parameters, that returns BasicData wrapped in
 * Data.
 */
package cn.dortanor.module.main.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.bean.BasicData;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface IBaseInfoApi {

    @POST("https://api.school-portal.example/ajax/getMyBaseInfo.do")
    Observable<Data<BasicData>> getMyBaseInfo();

}
