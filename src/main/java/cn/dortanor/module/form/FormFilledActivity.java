/*
 * Shows a student's already-submitted survey answers as a read-only form and lets the submitter
 * switch into edit mode and resubmit. onCreateActivity shows a loading state, wires listeners and
 * reads intent extras. It then asks filledAnswerInfoPresenter for the answers, which come back in
 * resultFilledAnswerInfo. That callback adds one question view per supported question type to
 * formInfoLy. The modify and cancel buttons toggle isModify, which updateModifyView uses to enable
 * or disable those views. commit reads answers back out of the same views, checks required
 * questions, sends them through commitPresenter and, for type 1, caches them locally.
 * resultFormCommitted then returns the screen to read-only.
 */
package cn.dortanor.module.form;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.common.service.form.SurveyAnswer;
import cn.dortanor.common.service.form.SurveyFilledAnswerInfo;
import cn.dortanor.common.service.form.SurveyFilledCache;
import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.form.databinding.FormFilledActivityBinding;
import cn.dortanor.module.form.http.FormCommitTask;
import cn.dortanor.module.form.http.interfaces.IFormImageListener;
import cn.dortanor.module.form.mvp.FormCommitPresenter;
import cn.dortanor.module.form.mvp.FormFilledAnswerInfoPresenter;
import cn.dortanor.module.form.mvp.IFormCommitView;
import cn.dortanor.module.form.mvp.IFormFilledAnswerInfoView;
import cn.dortanor.module.form.view.FormQuestionImageView;
import cn.dortanor.module.form.view.FormQuestionMultipleView;
import cn.dortanor.module.form.view.FormQuestionPositionView;
import cn.dortanor.module.form.view.FormQuestionQAView;
import cn.dortanor.module.form.view.FormQuestionScoreView;
import cn.dortanor.module.form.view.FormQuestionSingleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The activity implements both view interfaces: fetched answers arrive in resultFilledAnswerInfo
 * and a successful submit arrives in resultFormCommitted.
 */
@CreatePresenter(presenter = {FormFilledAnswerInfoPresenter.class,FormCommitPresenter.class})
public class FormFilledActivity extends BaseBindingActivity<FormFilledActivityBinding>
        implements IFormFilledAnswerInfoView, IFormCommitView {
    @PresenterVariable
    private FormFilledAnswerInfoPresenter filledAnswerInfoPresenter;
    // Stays null until resultFilledAnswerInfo runs. initCommitView and saveSurveyFilledCache read
    // it, so they must only run after that callback.
    private SurveyFilledAnswerInfo surveyFilledAnswerInfo;
    private String stuName;
    private int surveyId;
    private int stuId;
    // 0 hides the date row. 1 shows the date row and caches answers after commit. The intent
    // default of -1 does neither.
    private int type;
    // 2 shows the modify bar, but only to the user who submitted. 3 shows the deadline notice. Any
    // other value shows neither.
    private int status;
    private long endTime;
    private String date;
    // Set by the modify and cancel buttons and cleared after a successful commit; updateModifyView
    // renders it.
    private boolean isModify;
    @PresenterVariable
    private FormCommitPresenter commitPresenter;
    // Set in onImageAdd and read in showImages when the picker returns, tying the picked files to
    // the image question that asked for them.
    private FormQuestionImageView questionImageView;
    // Question id stamped onto each newly picked image in showImages.
    private int questionId;
    // The picker is limited to this total minus the images already in the question. For example,
    // 12 existing images allow up to 18 more.
    private final int MAX_IMAGE_COUNT = 30;
    // Request code passed to the picker and matched again in onActivityResult.
    private final int RESULT_SELECT_IMAGE = 0;
    // Set false when a required question is empty and true for each question that passes; commit
    // only sends when it is true.
    private boolean isCanCommit = true;
    // Key under which saveSurveyFilledCache stores the cached answers.
    private int surveyGroupId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Loading is shown before initData starts the request.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        showLoading("加载中");
    }

    private void initEvent() {
        // Back goes through onBackPressed, so the keyboard is also closed.
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // Entering edit mode only changes the flag and re-renders; nothing is sent until
        // reCommitTv is pressed.
        mBinding.modifyTv.setOnClickListener(v -> {
            isModify = true;
            updateModifyView();
        });
        // Cancel re-renders as read-only, but values already typed into the views stay as they
        // are.
        mBinding.cancelTv.setOnClickListener(v -> {
            isModify = false;
            updateModifyView();
        });
        mBinding.reCommitTv.setOnClickListener(v -> commit());
        // Hides the keyboard while the user drags the form. Returning false leaves the touch to
        // the ScrollView so scrolling still works.
        mBinding.scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideKeyboard(v);
            }
            return false;
        });
    }

    // Missing extras fall back to the given defaults, for example 0 for ids and -1 for type.
    private void initData() {
        stuName = getIntent().getStringExtra("stuName");
        surveyId = getIntent().getIntExtra("surveyId", 0);
        stuId = getIntent().getIntExtra("stuId", 0);
        type = getIntent().getIntExtra("type", -1);
        status = getIntent().getIntExtra("status", 0);
        endTime = getIntent().getLongExtra("endTime", 0);
        date = getIntent().getStringExtra("date");
        surveyGroupId = getIntent().getIntExtra("surveyGroupId", 0);
        // The result is delivered asynchronously to resultFilledAnswerInfo.
        filledAnswerInfoPresenter.formFilledAnswerInfo(surveyId,stuId);
    }

    private void initCommitView() {
        if (type == 0) {
            mBinding.timeTv.setVisibility(View.GONE);
        } else if (type == 1) {
            mBinding.timeTv.setVisibility(View.VISIBLE);
            // With no date passed in, builds one from today: month, day and the weekday name from
            // getWeekStr.
            if (TextUtils.isEmpty(date)) {
                mBinding.timeTv.setText(String.format("日期：%s月%s日 %s",
                        TimeUtil.getMonth(new Date()),
                        TimeUtil.getDay(new Date()),
                        getWeekStr(TimeUtil.getWeekFromDate(new Date()))));
            } else {
                mBinding.timeTv.setText(date);
            }
        }
        mBinding.filledUserNameTv.setText(String.format("提交学生：%s",stuName));
        if (status == 2){
            // Compares the submitter id as a string with the current user id, so only the
            // submitter sees the modify entry.
            if (String.valueOf(surveyFilledAnswerInfo.getSubmitUserId())
                    .equals(UserMethod.getInstance().getUserId())){
                mBinding.toModifyRl.setVisibility(View.VISIBLE);
            }
        }else if (status == 3){
            // After the deadline the form is preview only, and the end time is formatted with
            // YYYYMMDDHHMM_FORMAT1.
            mBinding.endTv.setVisibility(View.VISIBLE);
            mBinding.endTv.setText(String.format("已于%s截止收集，当前仅供预览",
                    TimeUtil.getTimeFormt(endTime, TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        }
    }

    private void initFormInfo() {
        mBinding.titleTv.setText(surveyFilledAnswerInfo.getTitle());
        if (TextUtils.isEmpty(surveyFilledAnswerInfo.getSubTitle())) {
            mBinding.subTitleTv.setVisibility(View.GONE);
        } else {
            mBinding.subTitleTv.setVisibility(View.VISIBLE);
            mBinding.subTitleTv.setText(surveyFilledAnswerInfo.getSubTitle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for RESULT_SELECT_IMAGE with at least one path reach showImages.
        if (resultCode == RESULT_OK){
            if (requestCode == RESULT_SELECT_IMAGE){
                List<String> paths = MatisseUtil.getImageResultPath(data);
                if (paths != null && paths.size() > 0){
                    showImages(paths);
                }
            }
        }
    }

    // Appends picked local files to the image list of the view that started the picker. These
    // entries carry a filePath and no fileId, so onImageDel matches them by path, while loaded
    // answers are matched by fileId. fileType 1 and msgType 11 mirror getAnswerImages.
    private void showImages(List<String> imagePaths) {
        List<FileBean> images = questionImageView.getImages();
        for (String path :imagePaths){
            FileBean imageInfo = new FileBean();
            imageInfo.setFilePath(path);
            imageInfo.setFileType(1);
            imageInfo.setMsgType(11);
            imageInfo.setId(questionId);
            images.add(imageInfo);
        }
        questionImageView.setImages(images);
    }

    // Called with the fetched answers. It stores them, fills the header, then builds the question
    // views in the order the server returned them.
    @Override
    public void resultFilledAnswerInfo(SurveyFilledAnswerInfo surveyFilledAnswerInfo) {
        this.surveyFilledAnswerInfo = surveyFilledAnswerInfo;
        initFormInfo();
        initCommitView();
        // Question types map to views: 1 text, 2 single choice, 3 multiple choice, 4 image, 5
        // score, 6 position. Any other type gets no view, so it is neither shown nor resubmitted.
        for (int i = 0; i < surveyFilledAnswerInfo.getQuestions().size(); i++) {
            SurveyQA qa = surveyFilledAnswerInfo.getQuestions().get(i);
            if (qa.getType() == 1){
                FormQuestionQAView qaView = new FormQuestionQAView(this);
                qaView.setSurveyQA(qa);
                // Every question view starts non-editable; clickAvaliable unlocks it in edit mode.
                qaView.setNoClick(true);
                mBinding.formInfoLy.addView(qaView);
            }else if (qa.getType() == 4){
                FormQuestionImageView imageView = new FormQuestionImageView(this);
                imageView.setSurveyQA(qa);
                imageView.setFormImageListener(new IFormImageListener() {
                    @Override
                    public void onImageAdd(FormQuestionImageView questionImageView, List<FileBean> images, int id) {
                        // Remembers which view and question asked, because the picker result comes
                        // back later in onActivityResult.
                        FormFilledActivity.this.questionImageView = questionImageView;
                        questionId = id;
                        // The picker opens from the permission dialog's callback, which receives
                        // the isGranted flag, and is capped at MAX_IMAGE_COUNT minus the current
                        // image count.
                        PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(),
                                activity, isGranted ->
                                MatisseUtil.multipleImage(activity, MAX_IMAGE_COUNT-images.size(), RESULT_SELECT_IMAGE));
                    }

                    @Override
                    public void onImageDel(FormQuestionImageView questionImageView, FileBean fileBean, List<FileBean> images) {
                        // Removes only the first image that matches. Images with no filePath are
                        // loaded answers matched by fileId; the others were picked locally and are
                        // matched by filePath. After removal the view is refreshed with the
                        // shortened list.
                        if (images != null && images.size() > 0){
                            Iterator<FileBean> iterator = images.iterator();
                            while (iterator.hasNext()){
                                FileBean b = iterator.next();
                                if (b.getFilePath() == null){
                                    if (b.getFileId().equals(fileBean.getFileId())){
                                        iterator.remove();
                                        break;
                                    }
                                }else {
                                    if (b.getFilePath().equals(fileBean.getFilePath())){
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            questionImageView.setImages(images);
                        }
                    }
                });
                // Adding images is hidden while read-only; clickAvaliable switches it on in edit
                // mode.
                imageView.setShowAdd(false,false);
                // The stored answer is a JSON list of file id strings, which getAnswerImages turns
                // into FileBean entries.
                imageView.setImages(getAnswerImages(GsonUtil.getInstance().toListObject(qa.getAnswerValue(),String.class),
                        qa.getId()));
                mBinding.formInfoLy.addView(imageView);
            }else if (qa.getType() == 6){
                // The location control stays hidden until updateModifyView enters edit mode.
                FormQuestionPositionView positionView = new FormQuestionPositionView(this,false);
                positionView.setSurveyQA(qa);
                positionView.setLocationVisible(false);
                mBinding.formInfoLy.addView(positionView);
            }else if (qa.getType() == 2){
                FormQuestionSingleView singleView = new FormQuestionSingleView(this);
                singleView.setSurveyQA(qa,this);
                singleView.setNoClick(true);
                mBinding.formInfoLy.addView(singleView);
            }else if (qa.getType() == 3){
                FormQuestionMultipleView multipleView = new FormQuestionMultipleView(this);
                multipleView.setSurveyQA(qa,this);
                multipleView.setNoClick(true);
                mBinding.formInfoLy.addView(multipleView);
            }else if (qa.getType() == 5){
                FormQuestionScoreView scoreView = new FormQuestionScoreView(this);
                scoreView.setSurveyQA(qa);
                scoreView.setNoClick(true);
                mBinding.formInfoLy.addView(scoreView);
            }
        }
        // Shows the original submit time with a suffix; resultFormCommitted later replaces this
        // text.
        mBinding.submitTimeTv.setText(String.format("%s提交",
                TimeUtil.getTimeFormt(surveyFilledAnswerInfo.getSubmitTime(),
                        TimeUtil.YYYYMMDDHHMM_FORMAT1)));
    }

    // Builds one FileBean per stored file id, all stamped with the question id. A null or empty
    // list yields an empty list, so the view shows no images.
    private List<FileBean> getAnswerImages(List<String> answerValue,int id) {
        List<FileBean> images = new ArrayList<>();
        if (answerValue != null && answerValue.size() > 0){
            for (String answerId : answerValue){
                FileBean imageInfo = new FileBean();
                imageInfo.setFileId(answerId);
                imageInfo.setFileType(1);
                imageInfo.setMsgType(11);
                imageInfo.setId(id);
                images.add(imageInfo);
            }
        }
        return images;
    }

    private void commit() {
        // Images are gathered first so the required-image check can use them. Image answers are
        // never added to answerList; they travel only as files on the FormCommitTask.
        List<FileBean> commitImages = getCommitImages();
        List<SurveyAnswer> answerList = new ArrayList<>();
        // Starts at child 2, so the first two children of formInfoLy are never read as questions.
        for (int i = 2; i < mBinding.formInfoLy.getChildCount(); i++){
            if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionQAView){
                FormQuestionQAView qaView = (FormQuestionQAView) mBinding.formInfoLy.getChildAt(i);
                // A required question left empty shows a toast and returns before anything is
                // sent.
                if (qaView.getIsRequired() == 1 && TextUtils.isEmpty(qaView.getEditTextStr())){
                   isCanCommit = false;
                   ToastUtils.show("必选题不能为空");
                   return;
                }else {
                    isCanCommit = true;
                    if (!TextUtils.isEmpty(qaView.getEditTextStr())){
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.setQuestionId(qaView.getQuestionId());
                        answer.setQuestionType(1);
                        List<String> answerValue = new ArrayList<>();
                        answerValue.add(qaView.getEditTextStr());
                        // The text is wrapped as a one-element JSON array, so "abc" is sent as
                        // ["abc"].
                        answer.setAnswerValue(GsonUtil.getInstance().toJson(answerValue));
                        answerList.add(answer);
                    }
                }
            }else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionSingleView){
                FormQuestionSingleView singleView = (FormQuestionSingleView) mBinding.formInfoLy.getChildAt(i);
                if (singleView.getIsRequired() == 1 && singleView.getAnswerValue().size() == 0){
                    isCanCommit = false;
                    ToastUtils.show("必选题不能为空");
                    return;
                }else {
                    isCanCommit = true;
                    if (singleView.getAnswerValue() != null && singleView.getAnswerValue().size() > 0){
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.setQuestionId(singleView.getQuestionId());
                        answer.setQuestionType(2);
                        // The view's selected values are serialized as a JSON array.
                        answer.setAnswerValue(GsonUtil.getInstance().toJson(singleView.getAnswerValue()));
                        answerList.add(answer);
                    }
                }
            }else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionMultipleView){
                FormQuestionMultipleView multipleView = (FormQuestionMultipleView) mBinding.formInfoLy.getChildAt(i);
                if (multipleView.getIsRequired() == 1 && multipleView.getAnswerValue().size() == 0){
                    isCanCommit = false;
                    ToastUtils.show("必选题不能为空");
                    return;
                }else {
                    isCanCommit = true;
                    if (multipleView.getAnswerValue() != null && multipleView.getAnswerValue().size() > 0){
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.setQuestionId(multipleView.getQuestionId());
                        answer.setQuestionType(3);
                        answer.setAnswerValue(GsonUtil.getInstance().toJson(multipleView.getAnswerValue()));
                        answerList.add(answer);
                    }
                }
            }else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionImageView){
                FormQuestionImageView imageView = (FormQuestionImageView) mBinding.formInfoLy.getChildAt(i);
                // Counts the images of every image question combined, not only this one.
                if (imageView.getIsRequired() == 1 && commitImages.size() == 0){
                    isCanCommit = false;
                    ToastUtils.show("必选题不能为空");
                    return;
                }else {
                    isCanCommit = true;
                }
            }else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionScoreView){
                FormQuestionScoreView scoreView = (FormQuestionScoreView) mBinding.formInfoLy.getChildAt(i);
                // A rating of 0 counts as unanswered. A rating of 3.5 is sent as ["3.5"].
                if (scoreView.getIsRequired() == 1 && scoreView.getRatingBar().getRating() == 0){
                    isCanCommit = false;
                    ToastUtils.show("必选题不能为空");
                    return;
                }else {
                    isCanCommit = true;
                    if (scoreView.getRatingBar().getRating() > 0){
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.setQuestionId(scoreView.getQuestionId());
                        answer.setQuestionType(5);
                        List<String> answerValue = new ArrayList<>();
                        answerValue.add(String.valueOf(scoreView.getRatingBar().getRating()));
                        answer.setAnswerValue(GsonUtil.getInstance().toJson(answerValue));
                        answerList.add(answer);
                    }
                }
            }else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionPositionView){
                FormQuestionPositionView positionView = (FormQuestionPositionView) mBinding.formInfoLy.getChildAt(i);
                // isPosition reports whether a location was chosen; its address text is sent as a
                // one-element JSON array.
                if (positionView.getIsRequired() == 1 && !positionView.isPosition()){
                    isCanCommit = false;
                    ToastUtils.show("必选题不能为空");
                    return;
                }else {
                    isCanCommit = true;
                    if (positionView.isPosition()){
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.setQuestionId(positionView.getQuestionId());
                        answer.setQuestionType(6);
                        List<String> answerValue = new ArrayList<>();
                        answerValue.add(positionView.getAddrStr());
                        answer.setAnswerValue(GsonUtil.getInstance().toJson(answerValue));
                        answerList.add(answer);
                    }
                }
            }
        }
        // Sends the answers together with the collected images, then, for type 1 only, caches the
        // answers.
        if (isCanCommit){
            FormCommitTask commitTask = FormCommitTask.getInstance(activity).setFiles(commitImages);
            commitPresenter.formCommit(commitTask,surveyId,stuId,answerList);
            if (type == 1){
                saveSurveyFilledCache(answerList);
            }
        }
    }

    // Builds one cache entry per question in the server's order, so list positions line up with
    // questions. An entry gets the first answer with a matching question id unless its type is 4
    // or 6; unmatched questions keep an empty entry. For example, questions text 7 and position 9,
    // both answered, give a filled entry followed by an empty one. The list is stored as JSON
    // under surveyGroupId.
    private void saveSurveyFilledCache(List<SurveyAnswer> answerList) {
        List<SurveyFilledCache> caches = new ArrayList<>();
        for (int i = 0; i < surveyFilledAnswerInfo.getQuestions().size(); i++){
            SurveyQA qa = surveyFilledAnswerInfo.getQuestions().get(i);
            SurveyFilledCache cache = new SurveyFilledCache();
            for (int j = 0;j < answerList.size(); j++){
                SurveyAnswer a = answerList.get(j);
                if (a.getQuestionId() == qa.getId()){
                    if (a.getQuestionType() != 6 && a.getQuestionType() != 4){
                        cache.setAnswerValue(a.getAnswerValue());
                    }
                    break;
                }
            }
            caches.add(cache);
        }
        SharePrefUtil.getInstance().saveSurveyFilled(GsonUtil.getInstance().toJson(caches),surveyGroupId);

    }

    // Returns to read-only after a successful submit and shows the current time as the new submit
    // time.
    @Override
    public void resultFormCommitted() {
        isModify = false;
        updateModifyView();
        mBinding.submitTimeTv.setText(dateToString(new Date()));
        showToastMsg("已完成填表");
    }

    /**
     * 将日期格式化为 yyyy-MM-dd HH:mm
     */
    public static String dateToString(Date data) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe to
        // share.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(data);
    }


    // Edit mode unlocks the inputs, swaps the modify bar for the resubmit bar and shows location
    // controls. Read-only mode reverses all three.
    private void updateModifyView() {
        if (isModify){
            clickAvaliable();
            mBinding.toModifyRl.setVisibility(View.GONE);
            mBinding.reCommitLl.setVisibility(View.VISIBLE);
            // Walks every child from index 0, so location controls are toggled wherever they sit.
            for (int i = 0; i < mBinding.formInfoLy.getChildCount(); i++){
                if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionPositionView){
                    FormQuestionPositionView positionView = (FormQuestionPositionView) mBinding.formInfoLy.getChildAt(i);
                    positionView.setLocationVisible(true);
                }
            }
        }else {
            clickNotAvaliable();
            mBinding.toModifyRl.setVisibility(View.VISIBLE);
            mBinding.reCommitLl.setVisibility(View.GONE);
            for (int i = 0; i < mBinding.formInfoLy.getChildCount(); i++){
                if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionPositionView){
                    FormQuestionPositionView positionView = (FormQuestionPositionView) mBinding.formInfoLy.getChildAt(i);
                    positionView.setLocationVisible(false);
                }
            }
        }
    }

    private void clickNotAvaliable() {
        // Starts at child 3 and locks each question type. Image views lose their add button rather
        // than getting setNoClick.
        for (int i = 3; i < mBinding.formInfoLy.getChildCount(); i++) {
            if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionQAView) {
                ((FormQuestionQAView) mBinding.formInfoLy.getChildAt(i)).setNoClick(true);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionSingleView) {
                ((FormQuestionSingleView) mBinding.formInfoLy.getChildAt(i)).setNoClick(true);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionMultipleView) {
                ((FormQuestionMultipleView) mBinding.formInfoLy.getChildAt(i)).setNoClick(true);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionScoreView) {
                ((FormQuestionScoreView) mBinding.formInfoLy.getChildAt(i)).setNoClick(true);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionImageView) {
                ((FormQuestionImageView) mBinding.formInfoLy.getChildAt(i)).setShowAdd(false,false);
            }
        }
    }

    private void clickAvaliable() {
        // Mirror of clickNotAvaliable: starts at child 3, unlocks inputs and turns on adding for
        // image views.
        for (int i = 3; i < mBinding.formInfoLy.getChildCount(); i++) {
            if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionQAView) {
                ((FormQuestionQAView) mBinding.formInfoLy.getChildAt(i)).setNoClick(false);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionSingleView) {
                ((FormQuestionSingleView) mBinding.formInfoLy.getChildAt(i)).setNoClick(false);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionMultipleView) {
                ((FormQuestionMultipleView) mBinding.formInfoLy.getChildAt(i)).setNoClick(false);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionScoreView) {
                ((FormQuestionScoreView) mBinding.formInfoLy.getChildAt(i)).setNoClick(false);
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionImageView) {
                ((FormQuestionImageView) mBinding.formInfoLy.getChildAt(i)).setShowAdd(true,true);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the keyboard is also closed when leaving.
        KeyboardUtils.closeKeybord(this);
    }

    // Concatenates the current image lists of all image views, mixing loaded entries (fileId) and
    // newly picked ones (filePath).
    private List<FileBean> getCommitImages() {
        List<FileBean> list = new ArrayList<>();
        for (int i = 2; i < mBinding.formInfoLy.getChildCount(); i++) {
            if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionImageView) {
               list.addAll(((FormQuestionImageView)mBinding.formInfoLy.getChildAt(i)).getImages());
            }
        }
        return list;
    }

    // Maps 1 to Monday through 7 to Sunday as Chinese weekday names, for example 3 gives 星期三. Any
    // other value gives an empty string.
    private String getWeekStr(int week) {
        if (week == 1) {
            return "星期一";
        } else if (week == 2) {
            return "星期二";
        } else if (week == 3) {
            return "星期三";
        } else if (week == 4) {
            return "星期四";
        } else if (week == 5) {
            return "星期五";
        } else if (week == 6) {
            return "星期六";
        } else if (week == 7) {
            return "星期日";
        } else {
            return "";
        }
    }
}
