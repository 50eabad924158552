/*
 * Builds the HTTP call that sends a message to a group. It uses the same parameter set as the
 * one-to-one sender, but the target is a groupId and the address is API_SENDGROPMESSAGE. Responses
 * are parsed by the same YBT_SendMessageResultFactory used for one-to-one messages.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class TestYBT_SendQunMessageRequest extends HttpRequest {
    private String msgContent;
    private String msgType;
    private String groupId;
    private String fileId;
    private String parentId ;
    private String sourceId ;
    private String sourceType ;

    /**
     * The group id comes first, followed by content and type. This differs from the field order,
     * so positional callers must follow the signature.
     */
    public TestYBT_SendQunMessageRequest(int requestId, String groupId, String msgContent, String msgType,
                                         String fileId, String parentId, String sourceId, String sourceType) {
        super(requestId, Constansss.API_SENDGROPMESSAGE, "utf-8");
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.groupId = groupId;
        this.fileId = fileId;
        this.parentId = parentId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.resultMacker = new YBT_SendMessageResultFactory();
    }

    @Override
    public void addParams() {
        // The only key that differs from the one-to-one request is groupId, which takes the place
        // of toUid.
        params.add("groupId", groupId);
        params.add("msgContent", msgContent);
        params.add("msgType", msgType);
        params.add("fileId", fileId);
        params.add("parentId", parentId);
        params.add("sourceId", sourceId);
        params.add("sourceType", sourceType);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_SENDGROPMESSAGE);
    }
}
