/*
 * Builds the HTTP call that sends a one-to-one chat message. The constructor stores the recipient,
 * content, type and file/parent/source ids, addParams copies them into the request parameters
 * under fixed keys, and geturlByMethod points the call at the test send-message address. Responses
 * go through a YBT_SendMessageResultFactory assigned at construction.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class TestYBT_SendMessageRequest extends HttpRequest {
    private String msgContent;
    private String msgType;
    private String toUid;
    private String fileId;
    private String parentId ;
    private String sourceId ;
    private String sourceType ;

    /**
     * Arguments run recipient first, then content and type, which is not the field order, so
     * positional callers must follow this signature exactly.
     */
    public TestYBT_SendMessageRequest(int requestId, String toUid, String msgContent, String msgType,
                                      String fileId, String parentId, String sourceId, String sourceType) {
        super(requestId, Constansss.API_TEST_SENDCHATMESSAGE, "utf-8");
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.toUid = toUid;
        this.fileId = fileId;
        this.parentId = parentId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;

        this.resultMacker = new YBT_SendMessageResultFactory();
    }

    @Override
    public void addParams() {
        // Each field is sent under its own key, and the recipient goes out as toUid; these keys
        // must match what the server reads.
        params.add("toUid", toUid);
        params.add("msgContent", msgContent);
        params.add("msgType", msgType);
        params.add("fileId", fileId);
        params.add("parentId", parentId);
        params.add("sourceId", sourceId);
        params.add("sourceType", sourceType);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_TEST_SENDCHATMESSAGE);
    }
}
