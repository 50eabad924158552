/*
 * Submits a filled survey in two stages. A FormCommitTask runs first. When its listener reports
 * success, the FileBean list it returns is grouped by question into extra SurveyAnswer entries,
 * all answers are serialized to one JSON array string, and that string is posted through FormApi.
 * The view gets resultFormCommitted on success, or a toast with the error from either stage.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.form.SurveyAnswer;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.form.http.FormApi;
import cn.dortanor.module.form.http.FormCommitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormCommitPresenter extends BasePresenter<IFormCommitView> {

    public void formCommit(FormCommitTask formCommitTask, int surveyId, int stuId, List<SurveyAnswer> surveyAnswerList) {
        formCommitTask.setListener(((success, errMsg, list) -> {
            // The task can finish after the view is gone; the callback then drops the result
            // instead of touching getMView.
            if (!isAttachView()) {
                return;
            }
            if (success) {
                // 把图片转为surveyAnswer。
                if (list != null && list.size() > 0) {
                    List<SurveyAnswer> imgAnswers = imageAnswers(list);
                    // Image answers are appended to the caller's own list, so reusing that list
                    // for another commit would carry these entries again.
                    surveyAnswerList.addAll(imgAnswers);
                }
                // 其他答案形成json
                String answers = GsonUtil.getInstance().toJson(surveyAnswerList);
                formCommit(surveyId, stuId, answers);
            } else {
                getMView().showToastMsg(errMsg);
            }
        })).start();
    }

    // 把图片答案转换成surveyAnswer
    private List<SurveyAnswer> imageAnswers(List<FileBean> list) {
        List<SurveyAnswer> imageAnswers = new ArrayList<>();

        // Distinct question ids come first, giving one map entry per id: files (question 5, file
        // 11), (5, 12), (7, 13) become an answer for 5 with value [11,12] and one for 7 with value
        // [13].
        Set<Integer> questionIds = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            questionIds.add(list.get(i).getId());
        }

        // 相同题目的放到一起
        Map<Integer, List<Integer>> mapImages = new HashMap<>();
        for (Integer id: questionIds) {
            List<Integer> fileIds = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == id) {
                    fileIds.add(Integer.valueOf(list.get(j).getFileId()));
                }
            }
            mapImages.put(id, fileIds);
        }

        // 转换成surveyAnswers
        Set<Map.Entry<Integer, List<Integer>>> entrySet = mapImages.entrySet();
        // HashMap iteration order is unspecified, so the image answers are not sorted by question
        // id.
        for (Map.Entry<Integer, List<Integer>> entry: entrySet) {
            SurveyAnswer surveyAnswer = new SurveyAnswer();
            surveyAnswer.setQuestionId(entry.getKey());
            // The value is itself a JSON string, which is embedded again as a string when the
            // whole answer list is serialized.
            surveyAnswer.setAnswerValue(GsonUtil.getInstance().toJson(entry.getValue()));
            surveyAnswer.setQuestionType(4);
            imageAnswers.add(surveyAnswer);
        }

        return imageAnswers;
    }

    /**
     * Also callable directly with an already serialized answers string; on success the response
     * body is not read.
     */
    public void formCommit(int surveyId, int stuId, String answers) {
        FormApi.getInstance().formCommit(surveyId, stuId, answers)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultFormCommitted();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
