/*
 * Builds the request that sets the user's head image from a file id, which it sends as
 * imageFileId. Replies go through YBT_UploadHeagLogoFileidResultFactory.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UploadHeagLogoFileidRequest extends HttpRequest {
	private String imageFileId;

	public YBT_UploadHeagLogoFileidRequest(Context ctx, int callid,
			String imageFileId) {
		super(ctx, callid, Constansss.API_UPDATEUSERHEADPORTRAIT, "utf-8");
		this.imageFileId = imageFileId;
		this.resultMacker = new YBT_UploadHeagLogoFileidResultFactory();
	}

	@Override
	public void addParams() {
		params.add("imageFileId", imageFileId);

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_UPDATEUSERHEADPORTRAIT);

	}
}
