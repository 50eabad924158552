/*
 * Renders a single-choice survey question as a numbered title ending in a type icon, a required
 * marker and a RadioGroup of FormRadioButton options, and reads the choice back. setSurveyQuestion
 * or setSurveyQA parses the saved answer JSON and checks the button whose text equals its first
 * entry. The setter then gives the buttons ids from 1 up and adds them to the group.
 * getAnswerValue and getOptions walk the group's children afterwards. Button text is therefore
 * both the answer value and the option label, and child position gives the option order.
 */
package cn.dortanor.module.form.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dortanor.common.service.form.SurveyAnswerOption;
import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.common.service.form.SurveyQuestionOption;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.form.R;

import java.util.ArrayList;
import java.util.List;

public class FormQuestionSingleView extends EnableLinearLayout {
    private TextView questionTv;
    /**
     * Holds the FormRadioButton children added by the setters; both getters cast every child to
     * that type.
     */
    private RadioGroup radioGroup;
    private LinearLayout requiredLy;

    /**
     * Copied from the model; 1 marks the question required and shows requiredLy.
     */
    private int isRequired;
    private int questionId;
    private String question;

    public FormQuestionSingleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.form_question_single, this, true);
        radioGroup = view.findViewById(R.id.radioGroup);
        requiredLy = view.findViewById(R.id.required_ly);
        questionTv = view.findViewById(R.id.question_tv);
    }

    /**
     * Fills the view from an editable question. Buttons are appended to radioGroup and never
     * removed, so it expects one call per view. For order 2 and question "Color?" the title text
     * is "2、Color? ", and its trailing space becomes the icon.
     */
    public void setSurveyQuestion(SurveyQuestion surveyQuestion, Context context) {
        question = surveyQuestion.getQuestion();
        String textStr = String.format("%s、%s", surveyQuestion.getOrder(), question == null ? "" : question) + " ";
        SpannableString spannableString = new SpannableString(textStr);
        Drawable drawable = getResources().getDrawable(R.mipmap.form_single_icon);
        // The icon spans x 20 to 143 and y 0 to 66, so it draws 123 by 66 pixels after a 20-pixel
        // gap.
        drawable.setBounds(20, 0, 143, 66);
        ImageSpan imageSpan = new ImageSpan(drawable);
        // The trailing space is replaced by the question type icon
        spannableString.setSpan(imageSpan, textStr.length() - 1, textStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        questionTv.setText(spannableString);
        requiredLy.setVisibility(surveyQuestion.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQuestion.getIsRequired());
        setQuestionId(surveyQuestion.getId());

        int index = 0;
        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQuestion.getAnswerValue(), String.class);
        for (int i = 0; i < surveyQuestion.getSurveyQuestionOption().size(); i++) {
            SurveyQuestionOption surveyQuestionOption = surveyQuestion.getSurveyQuestionOption().get(i);
            FormRadioButton formRadioButton = new FormRadioButton(context);
            formRadioButton.setText(surveyQuestionOption.getOption());

            // Only the first saved value matters, and a null or empty list leaves every button in
            // its default state. E.g. answer ["B"] with options A, B, C checks B and explicitly
            // unchecks A and C.
            if (stringList != null && stringList.size() > 0) {
                if (surveyQuestionOption.getOption().equals(stringList.get(0))) {
                    formRadioButton.setChecked(true);
                } else {
                    formRadioButton.setChecked(false);
                }
            }

            // ids run 1, 2, 3 in option order and restart at 1 on each call, giving the RadioGroup
            // distinct ids to track which button is checked.
            index++;
            formRadioButton.setId(index);
            radioGroup.addView(formRadioButton);
        }
    }

    /**
     * Same flow as setSurveyQuestion with SurveyAnswerOption items, but it does not set the
     * question field or fall back for a null title, so a null question appears as the text null.
     */
    public void setSurveyQA(SurveyQA surveyQA, Context context) {
        String textStr = String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()) + " ";
        SpannableString spannableString = new SpannableString(textStr);
        Drawable drawable = getResources().getDrawable(R.mipmap.form_single_icon);
        drawable.setBounds(20, 0, 143, 66);
        ImageSpan imageSpan = new ImageSpan(drawable);
        // The trailing space is replaced by the question type icon
        spannableString.setSpan(imageSpan, textStr.length() - 1, textStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        questionTv.setText(spannableString);
        requiredLy.setVisibility(surveyQA.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());

        int index = 0;
        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQA.getAnswerValue(), String.class);
        for (int i = 0; i < surveyQA.getOptions().size(); i++) {
            SurveyAnswerOption surveyQuestionOption = surveyQA.getOptions().get(i);
            FormRadioButton formRadioButton = new FormRadioButton(context);
            formRadioButton.setText(surveyQuestionOption.getOption());

            if (stringList != null && stringList.size() > 0) {
                if (surveyQuestionOption.getOption().equals(stringList.get(0))) {
                    formRadioButton.setChecked(true);
                } else {
                    formRadioButton.setChecked(false);
                }
            }

            index++;
            formRadioButton.setId(index);
            radioGroup.addView(formRadioButton);
        }
    }

    /**
     * Collects the text of each checked button in display order, giving an empty list when nothing
     * is checked.
     */
    public List<String> getAnswerValue() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            FormRadioButton formRadioButton = (FormRadioButton) radioGroup.getChildAt(i);
            if (formRadioButton.isChecked()) {
                stringList.add(formRadioButton.getText().toString());
            }
        }

        return stringList;
    }

    /**
     * Rebuilds option models from the buttons and numbers their order from 1 by position; e.g.
     * buttons A, B, C give orders 1, 2, 3.
     */
    public List<SurveyQuestionOption> getOptions() {
        List<SurveyQuestionOption> options = new ArrayList<>();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            FormRadioButton formRadioButton = (FormRadioButton) radioGroup.getChildAt(i);
            SurveyQuestionOption option = new SurveyQuestionOption();
            option.setOption(formRadioButton.getText().toString());
            option.setOrder(i + 1);
            options.add(option);
        }

        return options;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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
}
