/*
 * Drives the child screens. Each public method makes one ChildApi call, ties the stream to the
 * attached view through its bindLifecycle transformer, and subscribes with a BaseObserver whose
 * onSuccess and onError forward the outcome to an IChildView callback. The three update methods
 * all hit the same modify endpoint with one optional field set, and report through
 * resultUpdateChildInfo plus a fixed toast. Upload and removal results go to the view as a code or
 * a flag with the server message, so the view decides what to show.
 */
package cn.dortanor.module.child.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.child.http.ChildApi;

import java.util.List;

public class ChildPresenter extends BasePresenter<IChildView> {

    /**
     * 获取学生列表
     */
    public void getStuList(){
        // Must be called while a view is attached, since getMView() is dereferenced straight away.
        ChildApi.getInstance()
                .getStuList()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<STU>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<STU>> response) {
                        // Hands the list unwrapped from Data to the view.
                        getMView().resultStuList(response.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error code is dropped here; only the message is shown.
                        getMView().showToastMsg(message);
                    }
                });
    }
    /**
     * 根据stuId获取孩子详情
     */
    public void getStuDetail(String stuId){
        // Delivers the single STU from the response to resultStuDetail; errors only toast.
        ChildApi.getInstance()
                .getStuDetail(stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<STU>>(getMView()) {
                    @Override
                    public void onSuccess(Data<STU> response) {
                        getMView().resultStuDetail(response.getData());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * 根据stuId删除宝贝
     */
    public void deleteChild(String stuId){
        ChildApi.getInstance()
                .deleteChild(stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data response) {
                        // The response body is ignored; success alone signals the deletion.
                        getMView().resultDeleteChild();
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * 修改宝贝头像
     */
    public void updateChildInfoAvatar(String stuId, String avatar){
        // Returns early when no view is attached, because the chain below calls
        // getMView().bindLifecycle() and would otherwise dereference null.
        if(getMView() == null)return;
        // Only avatar is non-null, so Retrofit sends just stuid and avatarid and leaves the other
        // fields out of the request.
        ChildApi.getInstance()
                .updateChildInfo(stuId,null,null,null,null,avatar)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data response) {
                        getMView().resultUpdateChildInfo(response);
                        // The toast follows resultUpdateChildInfo, so the view has the response
                        // before the message appears.
                        getMView().showToastMsg("头像修改成功!");
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     * 修改宝贝性别
     */
    public void updateChildSex(String stuId, String gender){
        if(getMView() == null)return;
        // Same modify call as the avatar update, but with gender as the only optional value set.
        ChildApi.getInstance()
                .updateChildInfo(stuId,null,null,null,gender,null)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data response) {
                        getMView().resultUpdateChildInfo(response);
                        getMView().showToastMsg("性别修改成功!");
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }
    /**
     * 修改亲属关系
     */
    public void updateChildRelationship(String stuId, String relationship){
        if(getMView() == null)return;
        // The relationship goes in the fourth argument, the relationshipId slot, which is sent as
        // the relationship query parameter.
        ChildApi.getInstance()
                .updateChildInfo(stuId,null,null,relationship,null,null)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data response) {
                        getMView().resultUpdateChildInfo(response);
                        getMView().showToastMsg("与孩子关系修改成功!");
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().showToastMsg(message);
                    }
                });
    }

    /**
     *
     * @param stuId 学生Id
     * @param filedId 上传文件id
     */
    public void basicPhotoUpload(String stuId, String filedId){
        if(getMView() == null)return;
        ChildApi.getInstance()
                .basicInfoUpload(stuId,filedId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data response) {
                        // Success and failure share one callback. On success the server's own
                        // result code and message are passed, and on error the code and message
                        // from BaseObserver, so the view must tell them apart by code.
                        getMView().resultBasicPhotoUpload(response.getResultCode(),response.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().resultBasicPhotoUpload(code,message);
                    }
                });
    }
    /**
     *
     * @param stuId 学生Id
     * @param filedId 上传文件id
     * @param seq 照片序列
     */
    public void conPicUpload(String stuId, String filedId,int seq){
        if(getMView() == null)return;
        // conPicUpload targets a different endpoint but reports through the same
        // resultBasicPhotoUpload callback as the basic photo upload.
        ChildApi.getInstance()
                .conPicUpload(stuId,filedId,seq)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data response) {
                        getMView().resultBasicPhotoUpload(response.getResultCode(),response.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().resultBasicPhotoUpload(code,message);
                    }
                });
    }
    /**
     *
     * @param stuId 学生Id
     */
    public void childOpenBis(String stuId){
        if(getMView() == null)return;
        ChildApi.getInstance()
                .childOpenBis(stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> response) {
                        // Reports true with the server message on success, and false with the
                        // error message otherwise.
                        getMView().resultchildBisOpen(true,response.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().resultchildBisOpen(false,message);
                    }
                });
    }
    /**
     *
     * @param stuId 学生Id
     */
    public void conPicRemove(String stuId){
        if(getMView() == null)return;
        ChildApi.getInstance()
                .conPicRemove(stuId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(getMView()) {
                    @Override
                    public void onSuccess(Data<String> response) {
                        // Same flag-and-message pattern as childOpenBis, sent to
                        // resultBasicPhotoRemove.
                        getMView().resultBasicPhotoRemove(true,response.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String message) {
                        getMView().resultBasicPhotoRemove(false,message);
                    }
                });
    }

}
