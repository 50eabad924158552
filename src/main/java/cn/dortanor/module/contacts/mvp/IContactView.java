/*
 * Callbacks that ContactsPresenter uses to deliver results: the three data-carrying methods
 * receive the unwrapped payloads, and the two methods without arguments signal a successful
 * update.
 */
package cn.dortanor.module.contacts.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.Teacher;

import java.util.List;

public interface IContactView extends BaseMvpView {
    void resultPersonInfo(PersonData data);
    void resultTeacherList(List<Teacher> data);
    void resultMyPersonInfo(BasicData data);

    void resultUpdateChildAvatar();
    void resultUpdateChildInfo();

    void stopRefresh();
}
