/*
 * Declares one Retrofit POST endpoint, with no parameters, that returns the area dictionary as a
 * list of Area.
 */
package cn.dortanor.module.main.http.interfaces;

import cn.dortanor.common.service.me.Area;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface IAreaApi {
    // 区域相关Api
    @POST("https://api.school-portal.example/ajax/areadic.do")
    Observable<Data<List<Area>>> getAreaList();

}
