package cn.dortanor.module.score.bean;

import java.io.Serializable;

/**
 * One row of a score: the column head (subject or item name) and its content. It travels inside
 * the Serializable Score.
 */
public class ScoreSubject implements Serializable {
    private String headName;
    private String content;

    public String getHeadName() {
        return headName;
    }

    public String getContent() {
        return content;
    }
}
