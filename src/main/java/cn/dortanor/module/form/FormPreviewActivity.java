/*
 * Read-only preview of a survey whose collection has ended. It shows the end time from the
 * received survey, loads the questions by id through FormInfoPresenter and builds the same
 * per-type question views as the fill-in screen. These views go inside a layout set to no-click.
 * There is no submit path, and image questions get no picker listener.
 */
package cn.dortanor.module.form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.form.SurveyInfo;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.form.databinding.FormPreviewActivityBinding;
import cn.dortanor.module.form.mvp.FormInfoPresenter;
import cn.dortanor.module.form.mvp.IFormInfoView;
import cn.dortanor.module.form.view.FormQuestionImageView;
import cn.dortanor.module.form.view.FormQuestionMultipleView;
import cn.dortanor.module.form.view.FormQuestionPositionView;
import cn.dortanor.module.form.view.FormQuestionQAView;
import cn.dortanor.module.form.view.FormQuestionScoreView;
import cn.dortanor.module.form.view.FormQuestionSingleView;

import java.util.List;

/**
 * @Description 预览
 */
@CreatePresenter(presenter = FormInfoPresenter.class)
public class FormPreviewActivity extends BaseBindingActivity<FormPreviewActivityBinding> implements IFormInfoView {

    @PresenterVariable
    private FormInfoPresenter presenter;

    private SurveyReceived surveyReceived;

    /**
     * Copied from the received survey. It stays 0 when the extra is missing, and then no request
     * is made.
     */
    private int surveyId;//表单id


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Sets the wrapper layout to no-click through setNoClick(true) before any question view is
        // added.
        mBinding.enableLl.setNoClick(true);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
    }

    private void initData() {
        surveyReceived = (SurveyReceived) getIntent().getSerializableExtra("surveyReceived");
        if (surveyReceived != null) {
            mBinding.endTv.setVisibility(View.VISIBLE);
            // The end time is formatted with TimeUtil.YYYYMMDDHHMM_FORMAT1 into the notice that
            // collection has closed.
            mBinding.endTv.setText(String.format("已于%s截止收集，当前仅供预览",
                    TimeUtil.getTimeFormt(surveyReceived.getEndTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
            surveyId = surveyReceived.getSurveyId();
        }
        // Only a nonzero id triggers the load; the views appear later in resultFormInfoGet.
        if (surveyId != 0) {
            presenter.formInfo(surveyId);
        }

    }


    @Override
    public void resultFormInfoGet(SurveyInfo info) {
        mBinding.titleTv.setText(info.getTitle());
        if (TextUtils.isEmpty(info.getSubTitle())) {
            mBinding.subTitleTv.setVisibility(View.GONE);
        } else {
            mBinding.subTitleTv.setVisibility(View.VISIBLE);
            mBinding.subTitleTv.setText(info.getSubTitle());
        }
        // Unlike the fill-in screen, the title, subtitle and student name come from the loaded
        // SurveyInfo, not from the intent.
        mBinding.formStuNameTv.setText(String.format("提交学生：%s", info.getStuName()));

        initQuestions(info.getSurveyQuestion());
    }

    @Override
    public void resultFormInfoError(String msg) {
        showToastMsg(msg);
    }

    /**
     * 加载每个题目
     */
    private void initQuestions(List<SurveyQuestion> questionList) {
        // Uses the same type codes as the fill-in screen: 1 text, 2 single, 3 multiple, 4 image, 5
        // score, 6 position. Other types are skipped, and nothing is restored from the local
        // answer cache.
        for (int i = 0; i < questionList.size(); i++) {
            SurveyQuestion question = questionList.get(i);
            if (question.getType() == 1) {//问答题
                FormQuestionQAView view = new FormQuestionQAView(this);
                view.setSurveyQuestion(question);
                mBinding.formInfoLy.addView(view);
            } else if (question.getType() == 4) {//图例题
                FormQuestionImageView view = new FormQuestionImageView(this);
                view.setSurveyQuestion(question);
                // setShowAdd(false, false) is applied and no image listener is attached, so no
                // picker can open from this screen.
                view.setShowAdd(false, false);
                mBinding.formInfoLy.addView(view);
            } else if (question.getType() == 6) {//位置题
                FormQuestionPositionView view = new FormQuestionPositionView(this, true);
                view.setSurveyQuestion(question);
                mBinding.formInfoLy.addView(view);
            } else if (question.getType() == 2) {//单选题
                FormQuestionSingleView view = new FormQuestionSingleView(this);
                view.setSurveyQuestion(question, this);
                mBinding.formInfoLy.addView(view);
            } else if (question.getType() == 3) {//多选题
                FormQuestionMultipleView view = new FormQuestionMultipleView(this);
                view.setSurveyQuestion(question, this);
                mBinding.formInfoLy.addView(view);
            } else if (question.getType() == 5) {//评分题
                FormQuestionScoreView view = new FormQuestionScoreView(this);
                view.setSurveyQuestion(question);
                mBinding.formInfoLy.addView(view);
            }

        }
    }
}
