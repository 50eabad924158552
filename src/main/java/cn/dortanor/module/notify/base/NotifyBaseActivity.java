/*
 * Abstract view-binding activity base that implements the five homework result callbacks shown
 * here as empty methods. Subclasses override only the results they handle, and every other
 * callback is silently ignored.
 */
package cn.dortanor.module.notify.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.HomeworkMark;
import cn.dortanor.module.notify.mvp.IHomeworkView;

import java.util.List;

public abstract class NotifyBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements IHomeworkView {

    @Override
    public void resultHomeworkDetail(boolean result, Homework homework) {
    }

    @Override
    public void resultHomeworkList(boolean result, List<Homework> list) {
    }

    @Override
    public void resultHomeworkGoodList(boolean result, List<Homework> list) {
    }

    @Override
    public void resultHomeworkMark(HomeworkMark homeworkMark) {
    }


    @Override
    public void resultHomeworkSubmit(boolean result, String stuHomeworkId) {
    }

}
