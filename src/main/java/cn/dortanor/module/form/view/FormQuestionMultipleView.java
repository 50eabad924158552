/*
 * Renders a multiple-choice survey question as a numbered title with a trailing type icon, a
 * required marker and one FormCheckBox per option, and reads the user's choices back. Either
 * setSurveyQuestion or setSurveyQA fills the view from its model. The setter parses the saved
 * answer JSON into a list of strings and checks each option whose text matches one of them.
 * getAnswerValue and getOptions later walk the same optionLy children, so option text is also the
 * answer value and child position gives the option order. isRequired and questionId are copied
 * from the model so callers can validate and submit without keeping it.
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
import android.widget.TextView;

import cn.dortanor.common.service.form.SurveyAnswerOption;
import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.common.service.form.SurveyQuestionOption;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.form.R;

import java.util.ArrayList;
import java.util.List;

public class FormQuestionMultipleView extends EnableLinearLayout {
    private TextView questionTv;
    private LinearLayout optionLy;
    private LinearLayout requiredLy;

    /**
     * Copied from the model's required flag; the code treats 1 as required and shows requiredLy,
     * and hides it for any other value.
     */
    private int isRequired;
    private int questionId;
    /**
     * Set only by setSurveyQuestion, so it stays null when the view is filled through setSurveyQA.
     */
    private String question;

    public FormQuestionMultipleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.form_question_multiple, this, true);
        questionTv = view.findViewById(R.id.question_tv);
        optionLy = view.findViewById(R.id.form_option_ly);
        requiredLy = view.findViewById(R.id.required_ly);
    }

    /**
     * Fills the title, required marker and options from an editable question. Boxes are appended
     * to optionLy and never removed, so it expects one call per view. For order 3 and question
     * "Age?" the title text is "3、Age? ", and its last character carries the icon.
     */
    public void setSurveyQuestion(SurveyQuestion surveyQuestion, Context context) {
        question = surveyQuestion.getQuestion();
        String textStr = String.format("%s、%s", surveyQuestion.getOrder(), question == null ? "" : question) + " ";
        SpannableString spannableString = new SpannableString(textStr);
        Drawable drawable = getResources().getDrawable(R.mipmap.form_multiple_icon);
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

        // The parsed list may be null, which the check inside the loop treats like an empty list,
        // leaving every box unchecked.
        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQuestion.getAnswerValue(), String.class);
        for (int i = 0; i < surveyQuestion.getSurveyQuestionOption().size(); i++) {
            SurveyQuestionOption surveyQuestionOption = surveyQuestion.getSurveyQuestionOption().get(i);
            FormCheckBox formCheckBox = new FormCheckBox(context);
            formCheckBox.setText(surveyQuestionOption.getOption());

            if (stringList != null && stringList.size() > 0) {
                // Each saved value is compared with this option's text, so an option is checked if
                // any saved value equals it; e.g. answers ["A","C"] check boxes A and C and leave
                // B clear.
                for (int j = 0; j < stringList.size(); j++) {
                    String value = stringList.get(j);
                    if (surveyQuestionOption.getOption().equals(value)) {
                        formCheckBox.setChecked(true);
                    }
                }
            }
            optionLy.addView(formCheckBox);
        }
    }

    /**
     * Same flow as setSurveyQuestion, but it reads SurveyAnswerOption items from getOptions and
     * leaves the question field untouched.
     */
    public void setSurveyQA(SurveyQA surveyQA, Context context) {
        String textStr = String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()) + " ";
        SpannableString spannableString = new SpannableString(textStr);
        Drawable drawable = getResources().getDrawable(R.mipmap.form_multiple_icon);
        drawable.setBounds(20, 0, 143, 66);
        ImageSpan imageSpan = new ImageSpan(drawable);
        // The trailing space is replaced by the question type icon
        spannableString.setSpan(imageSpan, textStr.length() - 1, textStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        questionTv.setText(spannableString);
        requiredLy.setVisibility(surveyQA.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());

        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQA.getAnswerValue(), String.class);
        for (int i = 0; i < surveyQA.getOptions().size(); i++) {
            SurveyAnswerOption surveyQuestionOption = surveyQA.getOptions().get(i);
            FormCheckBox formCheckBox = new FormCheckBox(context);
            formCheckBox.setText(surveyQuestionOption.getOption());

            if (stringList != null && stringList.size() > 0) {
                for (int j = 0; j < stringList.size(); j++) {
                    String value = stringList.get(j);
                    if (surveyQuestionOption.getOption().equals(value)) {
                        formCheckBox.setChecked(true);
                    }
                }
            }
            optionLy.addView(formCheckBox);
        }
    }

    /**
     * Collects the text of each checked box in display order and returns an empty list when none
     * is checked. The cast relies on every child of optionLy being a FormCheckBox.
     */
    public List<String> getAnswerValue() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < optionLy.getChildCount(); i++) {
            FormCheckBox formCheckBox = (FormCheckBox) optionLy.getChildAt(i);
            if (formCheckBox.isChecked()) {
                stringList.add(formCheckBox.getText().toString());
            }
        }

        return stringList;
    }

    /**
     * Rebuilds option models from the displayed boxes and numbers their order from 1 by position;
     * e.g. three boxes give orders 1, 2, 3, whatever order values the original model held.
     */
    public List<SurveyQuestionOption> getOptions() {
        List<SurveyQuestionOption> options = new ArrayList<>();
        for (int i = 0; i < optionLy.getChildCount(); i++) {
            FormCheckBox formCheckBox = (FormCheckBox) optionLy.getChildAt(i);
            SurveyQuestionOption option = new SurveyQuestionOption();
            option.setOption(formCheckBox.getText().toString());
            option.setOrder(i + 1);
            options.add(option);
        }

        return options;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
