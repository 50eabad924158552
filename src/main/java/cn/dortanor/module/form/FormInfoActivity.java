/*
 * Fill-in screen for one received survey. It reads the survey header from the intent and asks
 * FormInfoPresenter for the question list. In resultFormInfoGet it adds one question view per
 * question to formInfoLy, after restoring any locally cached answers. On submit, commit walks
 * those child views, checks required questions and turns each answered one into a SurveyAnswer
 * whose value is a JSON string list, then passes the answers and all picked images to
 * FormCommitPresenter. Picking images goes through the activity: an image view's add callback
 * records which view and question asked, and the picker result is appended to that view.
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
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.common.service.form.SurveyAnswer;
import cn.dortanor.common.service.form.SurveyFilledCache;
import cn.dortanor.common.service.form.SurveyInfo;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.form.databinding.FormInfoActivityBinding;
import cn.dortanor.module.form.http.FormCommitTask;
import cn.dortanor.module.form.http.interfaces.IFormImageListener;
import cn.dortanor.module.form.mvp.FormCommitPresenter;
import cn.dortanor.module.form.mvp.FormInfoPresenter;
import cn.dortanor.module.form.mvp.IFormCommitView;
import cn.dortanor.module.form.mvp.IFormInfoView;
import cn.dortanor.module.form.view.FormQuestionImageView;
import cn.dortanor.module.form.view.FormQuestionMultipleView;
import cn.dortanor.module.form.view.FormQuestionPositionView;
import cn.dortanor.module.form.view.FormQuestionQAView;
import cn.dortanor.module.form.view.FormQuestionScoreView;
import cn.dortanor.module.form.view.FormQuestionSingleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 表单填写
 */
@CreatePresenter(presenter = {FormInfoPresenter.class, FormCommitPresenter.class})
public class FormInfoActivity extends BaseBindingActivity<FormInfoActivityBinding> implements IFormInfoView, IFormCommitView {

    @PresenterVariable
    private FormInfoPresenter presenter;

    @PresenterVariable
    private FormCommitPresenter commitPresenter;

    // Set once the question list arrives. commit reads its type to decide whether to cache
    // answers, and saveSurveyFilledCache reads its question order.
    private SurveyInfo surveyInfo;

    // Image question view that last opened the picker. It is set in onImageAdd and filled in
    // showImages when the picker result returns.
    private FormQuestionImageView questionImageView;
    // Question id of that view, stamped as the id of every FileBean added from the picker.
    private int questionId;

    // Cap per image question. The picker is allowed MAX_IMAGE_COUNT minus the images already
    // present, e.g. 30 - 12 = 18 more.
    private final int MAX_IMAGE_COUNT = 30;//最大图片数量
    // Request code for the picker; onActivityResult handles only results carrying this code.
    private final int RESULT_SELECT_IMAGE = 0;   //选择图片

    private SurveyReceived surveyReceived;
    // Read from the "position" extra, default 0, and returned unchanged in resultFormCommitted.
    private int position;//提交后回传的位置
    private boolean isCanCommit = true;//判断是否可提交
    // Survey to load and submit, taken from the "surveyId" extra with default 0.
    private int surveyId;
    // Optional preformatted date label from the intent. When it is empty, initCommitView builds
    // one from the current time.
    private String date;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());//返回
        mBinding.commitTv.setOnClickListener(view -> commit());//提交
        // Returning false lets the scroll view still handle the touch; only the keyboard is hidden
        // on ACTION_MOVE.
        mBinding.scrollView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                //滑动关闭键盘
                KeyboardUtils.hideKeyboard(view);
            }
            return false;
        });
    }

    private void initData() {
        surveyReceived = (SurveyReceived) getIntent().getSerializableExtra("surveyReceived");
        position = getIntent().getIntExtra("position", 0);
        date = getIntent().getStringExtra("date");
        surveyId = getIntent().getIntExtra("surveyId",0);
        // Without the received-survey extra nothing is shown and no request is made. The header
        // methods read surveyReceived, so it must be non-null before they run.
        if(surveyReceived!=null){
            initCommitView();
            initFormInfo();
            // Question views are added later, in resultFormInfoGet, once the presenter responds.
            presenter.formInfo(surveyId);
        }


    }

    private void initCommitView(){
        mBinding.stuNameTv.setText(String.format("提交学生：%s", surveyReceived.getStuName()));
        // Type 0 hides the date row and type 1 shows it; any other type leaves the row's
        // visibility as laid out.
        if (surveyReceived.getType() == 0) {
            mBinding.timeTv.setVisibility(View.GONE);
        }else if (surveyReceived.getType() == 1) {//显示日期
            mBinding.timeTv.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(date)){
                // Builds 日期：<month>月<day>日 <weekday> from the current time, with the weekday label
                // coming from getWeekStr.
                mBinding.timeTv.setText(String.format("日期：%s月%s日 %s",
                        TimeUtil.getMonth(new Date()),
                        TimeUtil.getDay(new Date()),
                        getWeekStr(TimeUtil.getWeekFromDate(new Date()))));
            }else {
                mBinding.timeTv.setText(date);
            }

        }
    }
    private void initFormInfo(){
        mBinding.titleTv.setText(surveyReceived.getTitle());
        if (TextUtils.isEmpty(surveyReceived.getSubTitle())) {
            mBinding.subTitleTv.setVisibility(View.GONE);
        } else {
            mBinding.subTitleTv.setVisibility(View.VISIBLE);
            mBinding.subTitleTv.setText(surveyReceived.getSubTitle());
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // Images are gathered before validation so a required image question can be checked
        // against them.
        List<FileBean> images = getCommitImages();
        List<SurveyAnswer> list = new ArrayList<>();


        // Children before index 3 are skipped, and child i is reported as question i - 2, so index
        // 3 shows as 第1题. The first required question left empty shows a toast and returns, so
        // nothing is sent.
        for (int i = 3; i < mBinding.formInfoLy.getChildCount(); i++) {//遍历所有问题
            if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionQAView) {//问答题
                FormQuestionQAView view = (FormQuestionQAView) mBinding.formInfoLy.getChildAt(i);
                if (view.getIsRequired() == 1 && TextUtils.isEmpty(view.getEditTextStr())) {
                    isCanCommit = false;
                    ToastUtils.show(String.format("请进行第%s题填写,此题为必填项", (i - 2)));
                    return;
                } else {
                    isCanCommit = true;
                }
                if (!TextUtils.isEmpty(view.getEditTextStr())) {
                    SurveyAnswer answer = new SurveyAnswer();
                    answer.setQuestionId(view.getQuestionId());
                    // Type codes match resultFormInfoGet: 1 text, 2 single, 3 multiple, 5 score, 6
                    // position. Image questions (4) add no SurveyAnswer; their files travel in the
                    // commit task.
                    answer.setQuestionType(1);

                    List<String> answerValue = new ArrayList<>();
                    answerValue.add(view.getEditTextStr());
                    // Answer values are a JSON array of strings, e.g. the text hello becomes
                    // ["hello"].
                    answer.setAnswerValue(GsonUtil.getInstance().toJson(answerValue));
                    list.add(answer);
                }
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionSingleView) {//单选
                FormQuestionSingleView view = (FormQuestionSingleView) mBinding.formInfoLy.getChildAt(i);
                if (view.getIsRequired() == 1 && view.getAnswerValue().size() == 0) {
                    isCanCommit = false;
                    ToastUtils.show(String.format("请进行第%s题填写,此题为必填项", (i - 2)));
                    return;
                } else {
                    isCanCommit = true;
                }
                if (view.getAnswerValue() != null && view.getAnswerValue().size() > 0) {
                    SurveyAnswer answer = new SurveyAnswer();
                    answer.setQuestionId(view.getQuestionId());
                    answer.setQuestionType(2);
                    answer.setAnswerValue(GsonUtil.getInstance().toJson(view.getAnswerValue()));
                    list.add(answer);
                }
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionMultipleView) {//多选
                FormQuestionMultipleView view = (FormQuestionMultipleView) mBinding.formInfoLy.getChildAt(i);
                if (view.getIsRequired() == 1 && view.getAnswerValue().size() == 0) {
                    isCanCommit = false;
                    ToastUtils.show(String.format("请进行第%s题填写,此题为必填项", (i - 2)));
                    return;
                } else {
                    isCanCommit = true;
                }
                if (view.getAnswerValue() != null && view.getAnswerValue().size() > 0) {
                    SurveyAnswer answer = new SurveyAnswer();
                    answer.setQuestionId(view.getQuestionId());
                    answer.setQuestionType(3);
                    answer.setAnswerValue(GsonUtil.getInstance().toJson(view.getAnswerValue()));
                    list.add(answer);
                }

            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionImageView) {//图例题
                FormQuestionImageView view = (FormQuestionImageView) mBinding.formInfoLy.getChildAt(i);
                // Checks the combined list from every image view, not this view's own images, so a
                // picked image on any image question satisfies each required one.
                if (view.getIsRequired() == 1 && images.size() == 0) {
                    isCanCommit = false;
                    ToastUtils.show(String.format("请进行第%s题填写,此题为必填项", (i - 2)));
                    return;
                } else {
                    isCanCommit = true;
                }
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionScoreView) {//评分
                FormQuestionScoreView view = (FormQuestionScoreView) mBinding.formInfoLy.getChildAt(i);
                if (view.getIsRequired() == 1 && view.getRatingBar().getRating() == 0) {
                    isCanCommit = false;
                    ToastUtils.show(String.format("请进行第%s题填写,此题为必填项", (i - 2)));
                    return;
                } else {
                    isCanCommit = true;
                }
                if (view.getRatingBar().getRating() > 0) {
                    SurveyAnswer answer = new SurveyAnswer();
                    answer.setQuestionId(view.getQuestionId());
                    answer.setQuestionType(5);

                    List<String> answerValue = new ArrayList<>();
                    // The float rating is sent as its string form, e.g. 4.0f becomes ["4.0"]. A
                    // rating of 0 counts as unanswered.
                    answerValue.add(view.getRatingBar().getRating() + "");
                    answer.setAnswerValue(GsonUtil.getInstance().toJson(answerValue));
                    list.add(answer);

                }
            } else if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionPositionView) {//定位
                FormQuestionPositionView view = (FormQuestionPositionView) mBinding.formInfoLy.getChildAt(i);
                if (view.getIsRequired() == 1 && !view.isPosition()) {
                    isCanCommit = false;
                    ToastUtils.show(String.format("请进行第%s题填写,此题为必填项", (i - 2)));
                    return;
                } else {
                    isCanCommit = true;
                }
                if (view.isPosition()) {
                    SurveyAnswer answer = new SurveyAnswer();
                    answer.setQuestionId(view.getQuestionId());
                    answer.setQuestionType(6);

                    List<String> answerValue = new ArrayList<>();
                    answerValue.add(view.getAddrStr());
                    answer.setAnswerValue(GsonUtil.getInstance().toJson(answerValue));
                    list.add(answer);

                }
            }

        }
        // Network is checked only after every required question passes, so validation toasts come
        // first.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastMsg("网络不可用");
            return;
        }

        if (isCanCommit) {
            // The images ride in the FormCommitTask, while the answers go as a separate list to
            // the presenter.
            FormCommitTask task = FormCommitTask.getInstance(activity).setFiles(images);
            commitPresenter.formCommit(task, surveyId, surveyReceived.getStuId(), list);

            // The cache is written right after the request is handed to the presenter, not in
            // resultFormCommitted, and only for surveys whose type is 1.
            if(surveyInfo!=null&&surveyInfo.getType()==1){//本地保存填写内容
               saveSurveyFilledCache(list);
            }
        }
    }

    // Builds one SurveyFilledCache per survey question in survey order, copying the answer value
    // of the answer with the same questionId. Unanswered questions, and position (6) and image (4)
    // answers, keep an empty entry. One entry per question lets resultFormInfoGet match entries to
    // questions by index. The list is stored as JSON under the survey group id.
    private void saveSurveyFilledCache(List<SurveyAnswer> list){
        List<SurveyFilledCache> surveyFilledCaches = new ArrayList<>();
        for (int i = 0; i < surveyInfo.getSurveyQuestion().size(); i++) {
            SurveyQuestion surveyQuestion = surveyInfo.getSurveyQuestion().get(i);
            SurveyFilledCache filledCache = new SurveyFilledCache();
            for (int j = 0; j < list.size(); j++) {
                if(list.get(j).getQuestionId()==surveyQuestion.getId()){
                    if(list.get(j).getQuestionType()!=6&&list.get(j).getQuestionType()!=4){
                        filledCache.setAnswerValue(list.get(j).getAnswerValue());
                    }
                    // The first answer with a matching questionId ends the search for this
                    // question.
                    break;
                }
            }
            surveyFilledCaches.add(filledCache);
        }
        SharePrefUtil.getInstance().saveSurveyFilled(GsonUtil.getInstance().toJson(surveyFilledCaches),surveyReceived.getSurveyGroupId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the picker request code must match, so a cancelled pick is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == RESULT_SELECT_IMAGE) {//选择图片
            List<String> selectPaths = MatisseUtil.getImageResultPath(data);
            if (selectPaths != null && selectPaths.size() > 0) {
                showImages(selectPaths);
            }
        }
    }

    // Appends each picked path to the image list of the view recorded in onImageAdd, so onImageAdd
    // must have run first. Each FileBean gets file type 1, message type 11 and the recorded
    // question id.
    private void showImages(List<String> list) {
        List<FileBean> files = questionImageView.getImages();

        if (list != null && list.size() > 0) {
            for (String path : list) {
                FileBean fileBean = new FileBean();
                fileBean.setFilePath(path);
                fileBean.setFileType(1);
                fileBean.setMsgType(11);
                fileBean.setId(questionId);
                files.add(fileBean);
            }
        }
        // The view's existing list is extended and set back, so earlier picks stay.
        questionImageView.setImages(files);


    }


    @Override
    public void resultFormInfoGet(SurveyInfo info) {
        // Cached answers for this survey group are copied onto the questions by index before views
        // are built, so each view can start from the saved value. Entry i must belong to question
        // i.
        if(!TextUtils.isEmpty(SharePrefUtil.getInstance().getSurveyFilled(surveyReceived.getSurveyGroupId()))){
            List<SurveyFilledCache> list = GsonUtil.getInstance().toListObject(SharePrefUtil.getInstance().getSurveyFilled(surveyReceived.getSurveyGroupId()), SurveyFilledCache.class);
            for (int i = 0; i < info.getSurveyQuestion().size(); i++) {
                info.getSurveyQuestion().get(i).setAnswerValue(list.get(i).getAnswerValue());
            }
        }

        // Stored after the restore, so a later cache write reads the same question list.
        surveyInfo = info;
        // Views are appended in question order. A question whose type is not 1 to 6 gets no view
        // and is neither validated nor submitted.
        for (int i = 0; i < info.getSurveyQuestion().size(); i++) {
            SurveyQuestion question = info.getSurveyQuestion().get(i);
            if (question.getType() == 1) {//问答题
                FormQuestionQAView view = new FormQuestionQAView(this);
                view.setSurveyQuestion(question);
                mBinding.formInfoLy.addView(view);
            } else if (question.getType() == 4) {//图例题
                FormQuestionImageView view = new FormQuestionImageView(this);
                view.setSurveyQuestion(question);
                view.setFormImageListener(new IFormImageListener() {
                    @Override
                    public void onImageAdd(FormQuestionImageView view, List<FileBean> images, int questionId) {
                        // Records the requesting view and question so showImages knows where the
                        // picked files belong.
                        questionImageView = view;
                        FormInfoActivity.this.questionId = questionId;
                        // The picker is launched from the permission dialog's callback, asking for
                        // at most MAX_IMAGE_COUNT minus the current count.
                        PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isAllow -> {
                            MatisseUtil.multipleImage(activity, MAX_IMAGE_COUNT - images.size(), RESULT_SELECT_IMAGE);
                        });
                    }

                    @Override
                    public void onImageDel(FormQuestionImageView view, FileBean image, List<FileBean> images) {
                        // Removes only the first image whose file path equals the deleted one,
                        // then refreshes the view with the shortened list.
                        if (images != null && images.size() > 0) {
                            Iterator<FileBean> iterator = images.iterator();
                            while (iterator.hasNext()) {
                                FileBean fileBean = iterator.next();
                                if (fileBean.getFilePath().equals(image.getFilePath())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            view.setImages(images);
                        }
                    }
                });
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

    @Override
    public void resultFormInfoError(String msg) {
        showToastMsg(msg);
    }

    @Override
    public void resultFormCommitted() {
        // The caller receives the original list position with RESULT_OK. The screen then closes
        // through onBackPressed, which also hides the keyboard.
        showToastMsg("已完成填表");
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    // Collects the images of every image question view, from child index 2 onward, into one list
    // so commit can send them in one task.
    private List<FileBean> getCommitImages() {
        List<FileBean> list = new ArrayList<>();
        for (int i = 2; i < mBinding.formInfoLy.getChildCount(); i++) {//遍历所有问题
            if (mBinding.formInfoLy.getChildAt(i) instanceof FormQuestionImageView) {//图例题
                FormQuestionImageView view = (FormQuestionImageView) mBinding.formInfoLy.getChildAt(i);
                list.addAll(view.getImages());
            }
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.closeKeybord(this);
    }

    // Maps 1 to 7 to labels Monday through Sunday; any other value gives an empty string, which
    // leaves the weekday blank.
    private String getWeekStr(int week){
        if(week==1){
            return "周一";
        }else if(week==2){
            return "周二";
        }else if(week==3){
            return "周三";
        }else if(week==4){
            return "周四";
        }else if(week==5){
            return "周五";
        }else if(week==6){
            return "周六";
        }else if(week==7){
            return "周日";
        }
        return "";
    }
}
