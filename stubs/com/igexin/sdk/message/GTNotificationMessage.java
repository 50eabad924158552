// Stand-in for the Getui push SDK (com.igexin.sdk.message): a notification message and its text.
package com.igexin.sdk.message;

/**
 * Holds a notification message's ids, text and package name, all fixed by the constructor and read
 * back by getters.
 */
public class GTNotificationMessage {
    private String appid;
    private String taskId;
    private String messageId;
    private String content;
    private String pkgName;
    private String clientId;

    public GTNotificationMessage(String appid, String taskId, String messageId, String content,
                                 String pkgName, String clientId) {
        this.appid = appid;
        this.taskId = taskId;
        this.messageId = messageId;
        this.content = content;
        this.pkgName = pkgName;
        this.clientId = clientId;
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
