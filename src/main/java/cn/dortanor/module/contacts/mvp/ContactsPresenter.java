/*
 * Turns view requests into ContactsApi calls and routes each outcome back to the attached
 * IContactView. On success the payload unwrapped from Data goes to the matching result callback,
 * and on failure the message is shown as a toast. The three read methods subscribe straight away.
 * The two update methods first return early when no view is attached, then bind the request to the
 * view through bindLifecycle before subscribing.
 */
package cn.dortanor.module.contacts.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.Teacher;
import cn.dortanor.module.contacts.http.ContactsApi;

import java.util.List;

public class ContactsPresenter extends BasePresenter<IContactView> {


    public void personInfo(String memberAccountId) {
        ContactsApi.getInstance().personInfo(memberAccountId)
                .subscribe(new BaseObserver<Data<PersonData>>(getMView()) {
                    @Override
                    public void onSuccess(Data<PersonData> data) {
                        // getData unwraps the payload from the response envelope before it reaches
                        // the view.
                        getMView().resultPersonInfo(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failure is reported only as a toast of msg; the code is ignored and no
                        // result callback fires.
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void getTeacherList() {
        ContactsApi.getInstance().getTeacherList()
                .subscribe(new BaseObserver<Data<List<Teacher>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Teacher>> data) {
                        getMView().resultTeacherList(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }


    public void getMyPersonInfo() {
        ContactsApi.getInstance().getMyPersonInfo()
                .subscribe(new BaseObserver<Data<BasicData>>(getMView()) {
                    @Override
                    public void onSuccess(Data<BasicData> data) {
                        getMView().resultMyPersonInfo(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }


    public void updateChildAvatar(String imageFileId) {
        // The guard is needed because getMView().bindLifecycle() below is called on the view
        // directly, and a null view would throw there.
        if (getMView() == null) {
            return;
        }
        ContactsApi.getInstance().updateChildAvatar(imageFileId)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultUpdateChildAvatar();
                        // The fixed confirmation toast is shown after the view is told that the
                        // avatar changed.
                        getMView().showToastMsg("上传头像成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });

    }

    public void updateChildInfo(String sex, String nickName) {
        if (getMView() == null) {
            return;
        }
        ContactsApi.getInstance().updateChildInfo(sex, nickName)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultUpdateChildInfo();
                        // The same order applies: the result callback first, then the confirmation
                        // toast.
                        getMView().showToastMsg("修改成功");

                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
