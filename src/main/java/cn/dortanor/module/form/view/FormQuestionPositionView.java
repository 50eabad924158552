/*
 * Shows a location question whose answer is an address obtained from the device's location
 * service. The constructor's flag picks between two modes. In prompt mode, tapping the blue prompt
 * text starts locating. In the other mode the prompt text is disabled and a separate locate button
 * is shown. Both taps show a progress dialog and go through initData, which asks for location
 * permission, requests a location, writes the address into positionTv and addrStr, sets isPosition
 * and notifies the listener. setSurveyQA restores a saved address for display only.
 */
package cn.dortanor.module.form.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.location.Location;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.module.form.R;

import java.util.List;

public class FormQuestionPositionView extends LinearLayout {
    /**
     * Kept as AppCompatActivity because initData needs its support fragment manager for the
     * permission dialog.
     */
    private AppCompatActivity activity;

    private TextView questionTv;
    private TextView positionTv;
    private TextView locationTv;
    private TextView requiredTv;

    private int isRequired;
    private int questionId;

    /**
     * Becomes true after any finished location request, even one that returned no location, and
     * when setSurveyQA restores an answer; nothing shown here sets it back to false.
     */
    private boolean isPosition;
    /**
     * Filled only by the location callback, so an address restored by setSurveyQA is shown but not
     * stored here; null when the request returned no location.
     */
    private String addrStr;

    private ILocationListener listener;
    private boolean isPreview;

    public FormQuestionPositionView(AppCompatActivity context, boolean flag) {
        super(context);
        this.activity = context;
        initView(context);

        // true gives prompt mode, where positionTv itself is the trigger; false disables
        // positionTv so only locationTv can start a request.
        if (flag) {
            positionTv.setTextColor(context.getResources().getColor(R.color.blue_2e95ff));
            positionTv.setText("点击获取当前位置 (省-市-区-详细地址)");
            locationTv.setVisibility(GONE);
        } else {
            positionTv.setTextColor(context.getResources().getColor(R.color.black_333333));
            locationTv.setVisibility(VISIBLE);
            positionTv.setEnabled(false);
        }
    }

    private void initView(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.form_question_position, this, true);
        questionTv = view.findViewById(R.id.question_tv);
        positionTv = view.findViewById(R.id.position_tv);
        locationTv = view.findViewById(R.id.location_tv);
        requiredTv = view.findViewById(R.id.required_tv);

        // locationTv passes false so a refresh leaves the layout as it is, while positionTv passes
        // true so its result switches the view to button mode.
        locationTv.setOnClickListener(v -> {
            ProgressUtils.show(context, "获取定位...");
            initData(context, false);
        });

        positionTv.setOnClickListener(v -> {
            ProgressUtils.show(context, "获取定位...");
            initData(context, true);
        });
    }

    /**
     * Leaves positionTv and isPosition as the constructor set them.
     */
    public void setSurveyQuestion(SurveyQuestion surveyQuestion) {
        questionTv.setText(String.format("%s、%s", surveyQuestion.getOrder(), surveyQuestion.getQuestion()));
        requiredTv.setVisibility(surveyQuestion.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQuestion.getIsRequired());
        setQuestionId(surveyQuestion.getId());
    }

    public void setSurveyQA(SurveyQA surveyQA) {
        questionTv.setText(String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()));
        requiredTv.setVisibility(surveyQA.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());

        // Only the first saved string is shown; isPosition is set even when the list is null or
        // empty.
        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQA.getAnswerValue(), String.class);
        if (stringList != null && stringList.size() > 0) {
            positionTv.setText(stringList.get(0));
        }
        setPosition(true);
    }

    public void setLocationVisible(boolean isVisible) {
        locationTv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setListener(ILocationListener listener) {
        this.listener = listener;
    }

    /**
     * The progress dialog opened by the click is dismissed only inside the location callback.
     */
    private void initData(Activity context, boolean flag) {
        PermissionsUtilNew.openLocationPermissionsDialog(activity.getSupportFragmentManager(), activity, result -> {
            Location.getLocation(context, (location, locationClient) -> {
                ProgressUtils.dismiss();
                positionTv.setTextColor(context.getResources().getColor(R.color.black_333333));
                if (location != null) {
                    positionTv.setText(location.getAddrStr());
                }
                setPosition(true);
                setAddrStr(location != null ? location.getAddrStr() : null);
                // After a request started from the prompt, positionTv is disabled and locationTv
                // shown, so later requests come from locationTv.
                if (flag) {
                    positionTv.setEnabled(false);
                    locationTv.setVisibility(VISIBLE);
                }
                // The listener, if set, hears about every finished request, including one with no
                // location, so getAddrStr may then be null.
                if (listener != null) {
                    listener.onLocationFinished();
                }
            });
        });
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }


    public boolean isPosition() {
        return isPosition;
    }

    public void setPosition(boolean position) {
        isPosition = position;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public interface ILocationListener {
        void onLocationFinished();
    }
}
