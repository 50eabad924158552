package cn.dortanor.module.classzone.http.interfaces;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * 描述：api接口
 *
 */
public interface IUnitApi {

    /**
     * 查看班级列表
     */
    @POST("https://api.example/ajax/q/unitlistget.do")
    Observable<Data<List<ClasszoneUnit>>> unitList();

}
