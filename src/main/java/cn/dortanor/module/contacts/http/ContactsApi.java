/*
 * Wraps each IContactsApi request in one shared instance and passes every call through the
 * inherited observableInit before handing the Observable to callers. The interface implementation
 * is obtained once, in the private constructor, and every request method reuses it.
 */
package cn.dortanor.module.contacts.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.Teacher;
import cn.dortanor.module.contacts.http.interfaces.IContactsApi;

import io.reactivex.Observable;

import java.util.List;

public class ContactsApi extends BaseApi {

    static ContactsApi instance;
    IContactsApi api;

    private ContactsApi() {
        api = create(IContactsApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ContactsApi getInstance() {
        if (instance == null) {
            instance = new ContactsApi();
        }
        return instance;
    }

    public Observable<Data<PersonData>> personInfo(String memberAccountId) {
        return observableInit(api.personInfo(memberAccountId));
    }

    /**
     * 获取老师列表
     */
    public Observable<Data<List<Teacher>>> getTeacherList() {
        return observableInit(api.getTeacherList());
    }


    public Observable<Data<BasicData>> getMyPersonInfo() {
        return observableInit(api.getMyPersonInfo());
    }

    public Observable<Data> updateChildAvatar(String imageFileId) {
        return observableInit(api.updateChildAvatar(imageFileId));
    }

    public Observable<Data> updateChildInfo(String sex, String nickName) {
        return observableInit(api.updateChildInfo(sex, nickName));
    }

}
