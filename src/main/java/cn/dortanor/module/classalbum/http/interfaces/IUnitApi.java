/*
 * Declares the single unit-list POST endpoint. It takes no parameters and uses an absolute URL
 * that overrides the Retrofit base URL.
 */
package cn.dortanor.module.classalbum.http.interfaces;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface IUnitApi {
    @POST("https://api.example/ajax/q/unitlistget.do")
    Observable<Data<List<ClasszoneUnit>>> unitList();
}
