/*
 * Builds a request that sends an uploaded image's file id to the head-portrait update endpoint,
 * with YBT_UploadHeagLogoFileidResultFactory building its result.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UploadHeagLogoFileidRequest extends HttpRequest{

    private String imageFileId;

    public YBT_UploadHeagLogoFileidRequest(int callid, String imageFileId) {
    	// The same constant serves as the method name here and as the URL set in geturlByMethod.
    	super(callid, Constansss.API_UPDATEUSERHEADPORTRAIT,"utf-8");    	
        this.imageFileId = imageFileId;
        this.resultMacker = new YBT_UploadHeagLogoFileidResultFactory();
    }
    
	@Override
	public void addParams() {
		// The id is sent unchanged under the imageFileId key.
		params.add("imageFileId", imageFileId);
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_UPDATEUSERHEADPORTRAIT);
	}
	
}
