/*
 * Shows a free-text question with an answer box limited to 200 characters and a live count such as
 * 57/200. FormTextWatcher enforces the limit on each change: it cuts the text back, returns the
 * cursor to a valid place and keeps countTv in step. setSurveyQuestion or setSurveyQA fills the
 * title, required marker and ids and restores the first saved answer. getEditTextStr returns the
 * current text for submission.
 */
package cn.dortanor.module.form.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.form.R;

import java.util.List;

public class FormQuestionQAView extends EnableLinearLayout {
    private TextView questionTv;
    private EditText answerEdt;
    private TextView countTv;
    private LinearLayout requiredLy;

    private int isRequired;
    private int questionId;
    private String question;

    public FormQuestionQAView(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.form_question_qa, this, true);
        questionTv = view.findViewById(R.id.question_tv);
        answerEdt = view.findViewById(R.id.answer_edt);
        countTv = view.findViewById(R.id.count_tv);
        requiredLy = view.findViewById(R.id.required_ly);
        answerEdt.addTextChangedListener(new FormTextWatcher());
    }

    /**
     * Reads answerEdt's own text rather than the CharSequence argument because it may replace the
     * whole text.
     */
    private class FormTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable etable = answerEdt.getText();
            int len = etable.length();
            // Typing or pasting past 200 triggers truncation; e.g. reaching 205 characters with
            // the cursor at 205 keeps the first 200 characters and moves the cursor to 200.
            if (len > 200) {
                int selEndIndex = Selection.getSelectionEnd(etable);
                String str = etable.toString();
                // 截取新字符串
                String newStr = str.substring(0, 200);
                // setText fires this watcher again with 200 characters, which only refreshes the
                // counter; the outer call then carries on with the new text.
                answerEdt.setText(newStr);
                etable = answerEdt.getText();

                // 新字符串的长度
                int newLen = etable.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    // Clamping keeps setSelection inside the shortened text, since an index past
                    // its end would throw.
                    selEndIndex = etable.length();
                }
                // 设置新光标所在的位置
                Selection.setSelection(etable, selEndIndex);

            }
            if (countTv != null) {
                // len still holds the length before truncation, so it is capped for display and
                // the counter never reads above 200/200.
                countTv.setText(String.format("%d/%d", len >= 200 ? 200 : len, 200));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Setting the restored answer runs the watcher too, so the counter and the 200-character limit
     * apply to saved text as well. Only the first saved string is used.
     */
    public void setSurveyQuestion(SurveyQuestion surveyQA) {
        question = surveyQA.getQuestion();
        questionTv.setText(String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()));
        requiredLy.setVisibility(surveyQA.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());

        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQA.getAnswerValue(), String.class);
        if (stringList != null && stringList.size() > 0) {
            answerEdt.setText(stringList.get(0));
        }
    }

    /**
     * Unlike setSurveyQuestion, this does not set the question field, so getQuestion keeps its
     * earlier value.
     */
    public void setSurveyQA(SurveyQA surveyQA) {
        questionTv.setText(String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()));
        requiredLy.setVisibility(surveyQA.getIsRequired() == 1 ? VISIBLE : GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());

        List<String> stringList = GsonUtil.getInstance().toListObject(surveyQA.getAnswerValue(), String.class);
        if (stringList != null && stringList.size() > 0) {
            answerEdt.setText(stringList.get(0));
        }
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getEditTextStr() {
        return answerEdt.getText().toString();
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
