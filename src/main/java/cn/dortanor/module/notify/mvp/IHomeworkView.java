/*
 * Callbacks through which HomeworkPresenter delivers homework results. resultHomeworkSubmit
 * receives both server rejections and transport errors.
 */
package cn.dortanor.module.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.HomeworkMark;

import java.util.List;

public interface IHomeworkView extends BaseMvpView {
    void resultHomeworkList(boolean isFirstPage, List<Homework> homeworkList);
    void resultHomeworkDetail(boolean isTeacher, Homework homework);
    void resultHomeworkSubmit(boolean success, String msg);
    void resultHomeworkGoodList(boolean isTeacher, List<Homework> homework);
    void resultHomeworkMark(HomeworkMark bean);
}
