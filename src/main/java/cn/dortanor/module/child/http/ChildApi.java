/*
 * Wraps the Retrofit service for child records in a lazily created singleton. The private
 * constructor builds the IChildApi proxy once through the inherited create. Each public method
 * calls one service method and passes its Observable through the inherited observableInit before
 * returning it. Callers such as the presenter get the instance through getInstance and subscribe
 * to the returned stream themselves.
 */
package cn.dortanor.module.child.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.child.http.interfaces.IChildApi;

import io.reactivex.Observable;

import java.util.List;

public class ChildApi extends BaseApi {
    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    static ChildApi instance;
    IChildApi api;
    private ChildApi() {
        api = create(IChildApi.class);
    }

    public static ChildApi getInstance(){
        if (instance == null) {
            instance = new ChildApi();
        }
        return instance;
    }

    /**
     * 获取孩子列表
     */
    public Observable<Data<List<STU>>> getStuList(){
        return observableInit(api.getStuList());
    }
    /**
     * 孩子详情
     */
    public Observable<Data<STU>> getStuDetail(String stuId){
        return observableInit(api.getStuDetail(stuId));
    }
    /**
     * 删除孩子
     */
    public Observable<Data> deleteChild(String stuId){
        return observableInit(api.deleteChild(stuId));
    }
    /**
     * @param stuId 学生Id
     * @param sname 学生姓名(值为null时不修改)
     * @param gradeId 年级Id(值为null时不修改)
     * @param relationshipId 亲属关系Id(值为null时不修改)
     * @param gender 性别(值为null时不修改)
     * @param avatar 头像(值为null时不修改)
     */
    public Observable<Data> updateChildInfo(String stuId, String sname, String gradeId, String relationshipId, String gender, String avatar){
        // Every argument but stuId may be null. Retrofit drops null @Query values, so only the
        // non-null fields reach the request.
        return observableInit(api.updateChildInfo(stuId,sname,gradeId,relationshipId,gender,avatar));
    }
    /**
     * @param stuId 学生Id
     * @param filedid 上传文件id
     */
    public Observable<Data> basicInfoUpload(String stuId, String filedid){
        // Calls basicPhotoUpload on the service, so the request goes to the CHILD_BASIC_PHOTO
        // path.
        return observableInit(api.basicPhotoUpload(stuId,filedid));
    }
    /**
     * @param stuId 学生Id
     * @param filedid 文件
     * @param ageId 照片序列
     */
    public Observable<Data> conPicUpload(String stuId,String filedid,int ageId){
        return observableInit(api.conPicUpload(stuId,filedid,ageId));
    }

    public Observable<Data<String>> childOpenBis(String stuId){
        return observableInit(api.childOpenBis(stuId));
    }
    public Observable<Data<String>> conPicRemove(String stuId){
        return observableInit(api.conPicRemove(stuId));
    }

}
