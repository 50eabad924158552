/*
 * Holds one mutable answer string through a getter and setter; it starts null.
 */
package cn.dortanor.common.service.form;

public class SurveyFilledCache {

    private String answerValue;

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }
}
