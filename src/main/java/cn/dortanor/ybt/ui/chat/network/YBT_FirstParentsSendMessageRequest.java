/*
 * Builds the HTTP call that sends a first message to a parent. It sends recipient, content, type
 * and file id to the API_SENDFIRSTPARENTS address. Its factory also reads cookies from the
 * response headers.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_FirstParentsSendMessageRequest extends HttpRequest {
	  private String msgContent;
	  private String msgType;
	  private String toUserId;
	  private String fileId;

	  public YBT_FirstParentsSendMessageRequest(int requestId, String toUid, String msgContent, String msgType, String fileId) {
	    super(requestId, Constansss.API_SENDFIRSTPARENTS, "utf-8");
	    this.msgContent = msgContent;
	    this.msgType = msgType;
	    this.toUserId = toUid;
	    this.fileId = fileId;
	    
	    this.resultMacker = new YBT_FirstParentsSendMessageResultFactory();
	  }

	  @Override
	  public void addParams() {
	 // The field toUserId is sent under the key toUid.
	 params.add("toUid",toUserId);
	    params.add("msgContent", msgContent);
	    params.add("msgType", msgType);
	    params.add("fileId", fileId);

	  }

	  @Override
	  public void geturlByMethod() {
	    setUrl(Constansss.API_SENDFIRSTPARENTS);
	  }
	/**
	 * This override only calls the superclass, so the request adds no headers of its own.
	 */
	@Override
	public void addHeaders() {
		super.addHeaders();
	}
}
