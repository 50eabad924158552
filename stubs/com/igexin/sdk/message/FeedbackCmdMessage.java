// Stand-in for the Getui push SDK (com.igexin.sdk.message): the result of a message receipt.
package com.igexin.sdk.message;

/**
 * Holds the fields of a receipt's result, fixed by the constructor; GTCmdMessage keeps the action
 * code.
 */
public class FeedbackCmdMessage extends GTCmdMessage {
    private String appid;
    private String taskId;
    private String actionId;
    private String result;
    private long timeStamp;
    private String clientId;

    public FeedbackCmdMessage(int action, String appid, String taskId, String actionId, String result,
                              long timeStamp, String clientId) {
        super(action);
        this.appid = appid;
        this.taskId = taskId;
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
        this.clientId = clientId;
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getClientId() {
        return clientId;
    }
}
