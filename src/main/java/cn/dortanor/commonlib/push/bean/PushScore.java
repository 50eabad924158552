/*
 * Read-only score push with a title and content text. It is Serializable and has getters only.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 成绩推送
 */
public class PushScore implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
