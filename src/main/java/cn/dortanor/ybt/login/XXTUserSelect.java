/*
 * A thread subclass that holds a context, a web id and a listener. It does not override run, and
 * every result callback has an empty body, so starting it sends nothing.
 */
package cn.dortanor.ybt.login;

import android.content.Context;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;

public class XXTUserSelect extends Thread implements ResultInterface {
	private Context ctx;
	private int webid;
	private XXTUserSelectListener listener;
	public XXTUserSelect(Context ctx,int webid,XXTUserSelectListener listener){
		this.ctx = ctx;
		this.webid = webid;
		this.listener = listener;
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		
	}

}
