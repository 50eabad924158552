/*
 * Sends an uploaded image's file id to the head-portrait update endpoint. addParams supplies the
 * body, and geturlByMethod sets the same endpoint constant as the URL.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UploadHeagLogoFileidRequest extends HttpRequest {

	private String imageFileId;

	public YBT_UploadHeagLogoFileidRequest(int callid,String imageFileId) {
		super(callid, Constansss.API_UPDATEUSERHEADPORTRAIT, "utf-8");
		this.imageFileId = imageFileId;
		// Responses for this request are built by the matching factory, so success callbacks get a
		// YBT_UploadHeagLogoFileidResult.
		resultMacker = new YBT_UploadHeagLogoFileidResultFactory();
	}

	@Override
	public void addParams() {
		params.add("imageFileId",imageFileId);
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_UPDATEUSERHEADPORTRAIT);
	}
}
