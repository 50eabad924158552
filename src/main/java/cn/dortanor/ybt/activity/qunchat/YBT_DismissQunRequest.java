/*
 * Builds the request that dismisses a whole group, sending only qunId to one fixed endpoint.
 * Result creation is handed to a YBT_DismissQunResultFactory made in the constructor.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DismissQunRequest extends HttpRequest {

    public  String qunId;
	public YBT_DismissQunRequest(Context ctx, int callid, String qunid) {
		super(ctx, callid, "dismissQun","utf-8");
		resultMacker = new YBT_DismissQunResultFactory();
        this.qunId = qunid;
	}

	@Override
	public void geturlByMethod() {
             setUrl(Constansss.API_DISMISSQUN);
	}

	@Override
	public void addParams()
	{
              params.add("qunId", qunId);
	}
	

	
}
