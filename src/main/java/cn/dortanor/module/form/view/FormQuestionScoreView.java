/*
 * Shows a rating question as a RatingBar with whole-star steps and takes the number of stars from
 * the question's options. setSurveyQuestion or setSurveyQA copies the title, required flag and id.
 * When options exist, the setter then sets 5 or 10 stars from the first option's text and restores
 * a saved rating from the answer JSON. getRatingBar exposes the bar itself, whose rating holds the
 * current score.
 */
package cn.dortanor.module.form.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dortanor.common.service.form.SurveyAnswerOption;
import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.common.service.form.SurveyQuestionOption;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.form.R;

import java.util.List;

public class FormQuestionScoreView extends EnableLinearLayout {
    /**
     * Compared as text with the first option, so an option of "5" or "10" selects these star
     * counts.
     */
    public static final int FIVE_SCORE = 5;
    public static final int TEN_SCORE = 10;

    private TextView questionTv;
    private RatingBar ratingBar;
    private LinearLayout requiredLy;

    private int isRequired;
    private int questionId;
    private String question;

    public FormQuestionScoreView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.form_question_score, this, true);
        questionTv = view.findViewById(R.id.question_tv);
        ratingBar = view.findViewById(R.id.rating_bar);
        requiredLy = view.findViewById(R.id.required_ly);

        // Whole-star steps from the start, so a rating can be picked even before a model is set.
        ratingBar.setStepSize(1);
    }

    public void setSurveyQuestion(SurveyQuestion surveyQuestion) {
        question = surveyQuestion.getQuestion();
        questionTv.setText(String.format("%s、%s", surveyQuestion.getOrder(), surveyQuestion.getQuestion()));
        requiredLy.setVisibility(surveyQuestion.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQuestion.getIsRequired());
        setQuestionId(surveyQuestion.getId());

        // With no options the method returns early, so the layout's star count stays and no saved
        // rating is restored.
        if (surveyQuestion.getSurveyQuestionOption() == null || surveyQuestion.getSurveyQuestionOption().size() == 0) {
            return;
        }

        // Any first option other than "5" or "10" leaves the star count unchanged.
        if (surveyQuestion.getSurveyQuestionOption().get(0).getOption().equals(String.valueOf(FIVE_SCORE))) {
            ratingBar.setNumStars(FIVE_SCORE);
        } else if (surveyQuestion.getSurveyQuestionOption().get(0).getOption().equals(String.valueOf(TEN_SCORE))) {
            ratingBar.setNumStars(TEN_SCORE);
        }

        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQuestion.getAnswerValue(), String.class);
        if (stringList != null && stringList.size() > 0) {
            // The first saved string must parse as a number; e.g. "4" gives 4 stars, while
            // non-numeric text makes Float.parseFloat throw NumberFormatException.
            ratingBar.setRating(Float.parseFloat(stringList.get(0)));
        }
        // The step size is set again after the stars and rating change, so input stays in
        // whole-star steps.
        ratingBar.setStepSize(1);
    }

    public void setSurveyQA(SurveyQA surveyQA) {
        questionTv.setText(String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()));
        requiredLy.setVisibility(surveyQA.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());

        // Same early return as setSurveyQuestion, here on the SurveyAnswerOption list; the
        // question field is not set in this path.
        if (surveyQA.getOptions() == null || surveyQA.getOptions().size() == 0) {
            return;
        }

        if (surveyQA.getOptions().get(0).getOption().equals(String.valueOf(FIVE_SCORE))) {
            ratingBar.setNumStars(FIVE_SCORE);
        } else if (surveyQA.getOptions().get(0).getOption().equals(String.valueOf(TEN_SCORE))) {
            ratingBar.setNumStars(TEN_SCORE);
        }

        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQA.getAnswerValue(), String.class);
        if (stringList != null && stringList.size() > 0) {
            ratingBar.setRating(Float.parseFloat(stringList.get(0)));
        }
        ratingBar.setStepSize(1);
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

    /**
     * Returns the live bar, so its getRating gives the score currently chosen.
     */
    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public void setRatingBar(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
