/*
 * Routes to the right form screen. It reads a survey id from the intent and asks the presenter for
 * that form's details. On the result it opens the screen that matches the form's type, submit
 * status and status, then finishes itself. A fetch error is shown as a toast and also finishes it,
 * and the loading indicator is suppressed.
 */
package cn.dortanor.module.form;

import android.os.Bundle;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.form.SurveyInfo;
import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.form.databinding.FormSkipActivityBinding;
import cn.dortanor.module.form.mvp.FormInfoPresenter;
import cn.dortanor.module.form.mvp.IFormInfoView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 表单跳转
 **/
@CreatePresenter(presenter = FormInfoPresenter.class)
public class FormSkipActivity extends BaseBindingActivity<FormSkipActivityBinding> implements IFormInfoView {

    private int surveyId;

    private 	@PresenterVariable FormInfoPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // A missing extra defaults to 0, which is still sent to the presenter.
        surveyId = getIntent().getIntExtra("surveyId",0);
        presenter.formInfo(surveyId);
    }

    @Override
    public void resultFormInfoGet(SurveyInfo info) {

        // Type 1 opens the fill screen only when it has not been submitted and the status is 2;
        // every other case goes to the schedule screen with its per-date calendar.
        if (info.getType() == 1){
            //周期
            if (info.getSubmitStatus() == 0 && info.getStatus() == 2){
                ARouter.getInstance().build("/form/FormInfoActivity")
                        .withSerializable("surveyReceived",buildSurveyReceived(info))
                        .withInt("surveyId",info.getSurveyId())
                        .navigation();
            }else {
                ARouter.getInstance().build("/form/FormReceivedScheduleActivity")
                        .withSerializable("surveyReceived",buildSurveyReceived(info))
                        .navigation();
            }

        }else if (info.getType() == 0){



            // For type 0 with submitStatus 0 and a status other than 2 or 3, no screen is opened,
            // yet the activity still finishes below.
            if (info.getSubmitStatus() == 0){
                if (info.getStatus() == 2){
                    //未填
                    ARouter.getInstance().build("/form/FormInfoActivity")
                            .withSerializable("surveyReceived",buildSurveyReceived(info))
                            .withInt("surveyId",info.getSurveyId())
                            .navigation();
                }else if (info.getStatus() == 3){
                    //已截止
                    ARouter.getInstance().build("/form/FormPreviewActivity")
                            .withSerializable("surveyReceived",buildSurveyReceived(info))
                            .navigation();
                }
            }else {
                //表单  - 已填写
                ARouter.getInstance().build("/form/FormFilledActivity")
                        .withInt("surveyId",info.getSurveyId())
                        .withInt("stuId",info.getStuId())
                        .withInt("type",info.getType())
                        .withLong("endTime",info.getEndTime())
                        .withInt("status",info.getStatus())
                        .withString("stuName",info.getStuName())
                        .navigation();
            }
        }
        // Finishing on every path, including a type that is neither 0 nor 1, takes this routing
        // screen off the back stack.
        finish();

    }

    @Override
    public void resultFormInfoError(String msg) {
        showToastMsg(msg);
        finish();
    }

    /**
     * Copies the fields the target screens read from a SurveyReceived; the schedule screen uses
     * the title, subtitle, status, times and names for its header, and surveyGroupId with stuId
     * for its calendar request.
     */
    private SurveyReceived buildSurveyReceived(SurveyInfo info){
        SurveyReceived surveyReceived = new SurveyReceived();
        surveyReceived.setEndTime(info.getEndTime());
        surveyReceived.setPubTime(info.getPubTime());
        surveyReceived.setStatus(info.getStatus());
        surveyReceived.setStuId(info.getStuId());
        surveyReceived.setSubmitStatus(info.getSubmitStatus());
        surveyReceived.setStuName(info.getStuName());
        surveyReceived.setSubTitle(info.getSubTitle());
        surveyReceived.setSurveyGroupId(info.getSurveyGroupId());
        surveyReceived.setSurveyId(info.getSurveyId());
        surveyReceived.setTitle(info.getTitle());
        surveyReceived.setType(info.getType());
        surveyReceived.setUserName(info.getUserName());
        return surveyReceived;
    }


    @Override
    public void showLoading() {

    }
}
