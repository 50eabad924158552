/*
 * Callbacks that ChildPresenter invokes with the outcome of each child request. The two boolean
 * methods get true on success and false on error, alongside the server or error message.
 */
package cn.dortanor.module.child.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;

import java.util.List;

public interface IChildView extends BaseMvpView {
  void resultStuList(List<STU> stuList);

  void resultStuDetail(STU data);

  void resultDeleteChild();

  void resultUpdateChildInfo(Data data);

  void resultBasicPhotoUpload(int code, String resultMsg);

  void resultchildBisOpen(boolean b, String resultMsg);


  void resultBasicPhotoRemove(boolean b, String resultMsg);

}
