/*
 * Thin wrapper that exposes homework endpoints of INotifyApi as Observables, with each call
 * passing through BaseApi.observableInit.
 */
package cn.dortanor.module.notify.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.HomeworkMark;
import cn.dortanor.module.notify.http.interfaces.INotifyApi;

import io.reactivex.Observable;

import java.util.List;

public class HomeWorkApi extends BaseApi {

    INotifyApi api;
    static HomeWorkApi instance;

    private HomeWorkApi() {
        api = create(INotifyApi.class);
    }

    /**
     * Lazily creates one shared instance on first use; the INotifyApi proxy is built once, in the
     * constructor.
     */
    public static HomeWorkApi getInstance() {
        if (instance == null) {
            instance = new HomeWorkApi();
        }
        return instance;
    }

    public Observable<Data<List<Homework>>> homeworkList(String stuId) {
        // Passes a fixed 20 as the second argument, as homeworkGoodList also does.
        return observableInit(api.homeworkList(stuId, 20));
    }

    /**
     * 作业详情
     */
    public Observable<Data<Homework>> homeworkDetail(String classId, String homeWorkId) {
        return observableInit(api.homeworkDetail(classId, homeWorkId));
    }

    /**
     * fileIds is a single string; HomeworkSubmitTask.getFileIds produces a JSON array string of
     * this form.
     */
    public Observable<Data> homeworkSubmit(String workId, String stuId,
                                           String content, String fileIds) {
        return observableInit(api.homeworkSubmit(workId, stuId, content, fileIds));
    }

    /**
     * 加精作业列表
     *
     * @param classId 班级id
     */
    public Observable<Data<List<Homework>>> homeworkGoodList(String classId) {
        return observableInit(api.homeworkGoodList(classId, 20));
    }

    /**
     * 作业加精
     */
    public Observable<Data<HomeworkMark>> markHomework(String workId, String markFlag) {
        // markFlag is passed through unchanged as a string.
        return observableInit(api.markHomework(workId, markFlag));
    }
}
