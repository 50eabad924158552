/*
 * Gives fragments shared helpers for network calls, loading dialogs, toasts and analytics.
 * SendRequets wraps a project HttpRequest so that its four result callbacks become messages for
 * HttpHandle, which then calls this fragment's own ResultInterface methods on the handler's
 * thread. The get and post methods use the okhttp wrapper instead and pass its callbacks to the
 * overridable onStart, onFinish, onSuccess and onFailure hooks, tagged with a call id. Both
 * handlers hold the fragment weakly, so they drop messages that arrive after it is collected. One
 * dialog field is shared by showLoadDialog, DismissLoadDialog and the safe variants that post
 * through baseHandler.
 */
package cn.dortanor.ybt.base;

import cn.dortanor.ybt.YBTAppliction;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.net.okHttp.BaseHttpRequestCallback;
import cn.evrovik.framework.net.okHttp.HttpCycleContext;
import cn.evrovik.framework.net.okHttp.HttpTaskHandler;
import cn.evrovik.framework.net.okHttp.RequestParams;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.NetworkProber;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;

/**
 * Fragment基类
 */
@SuppressLint("HandlerLeak")
public abstract class BaseFragment extends Fragment implements ResultInterface,
		HttpCycleContext {

	/**
	 * Evaluated on the runtime instance, so a subclass gets its own fully qualified class name,
	 * not this base class's name.
	 */
	public final String TAG = getClass().getName();

	/** 请求成功 */
	public static final int What_SuccessResult = 0;
	/** 结束请求 */
	public static final int What_StopResult = 1;
	/** 开始查询 */
	public static final int What_StartResult = 2;
	/** 请求失败 */
	public static final int What_FailResult = 3;
	
	/** Http任务 key */
	protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

	/**
	 * Holds only the most recently built loading dialog. showLoadDialog replaces it, and
	 * DismissLoadDialog leaves the reference in place after dismissing.
	 */
	private Dialog LoadDialog;
	
	//-----------------------------新的网络请求类 start-----------------------------
	
	public HttpHandle hHandler = null;
	
	/**
	 * Built during field initialisation with the no-argument Handler constructor, so it binds to
	 * the Looper of the thread that constructs the fragment; construction throws if that thread
	 * has no Looper.
	 */
	public BaseHandle baseHandler = new BaseHandle(BaseFragment.this);
	/**
	 * 
	 * @param hr   ------HttpRequest  网络请求封装类
	 * @param url  ------link 请求地址
	 * @param generateToken ---是否生成新的token
	 */
	public void SendRequets(HttpRequest hr, String url, boolean generateToken) {
		// Created lazily on the first call and then reused, so callbacks for every later request
		// go to the Looper of the thread that made that first call.
		if (hHandler == null) {
			hHandler = new HttpHandle(this);
		}
		// Each callback only packs its arguments into a Message, so the fragment's ResultInterface
		// methods run on hHandler's thread in send order, whatever thread the request reports on.
		hr.setIcallback(new ResultInterface() {

			@Override
			public void onSuccessResult(HttpResultBase hrb) {
					Message msg = hHandler.obtainMessage();
					// The what codes 0 to 3 form the contract with HttpHandle.handleMessage;
					// changing one side without the other sends results to the wrong method.
					msg.what = What_SuccessResult;
					msg.obj = hrb;
					hHandler.sendMessage(msg);
			}

			@Override
			public void onStopResult(int flag, Object obj) {
					Message msg = hHandler.obtainMessage();
					msg.what = What_StopResult;
					// The flag travels in arg1 and the payload in obj, which is where HttpHandle
					// reads them back for onStopResult.
					msg.arg1 = flag;
					msg.obj = obj;
					hHandler.sendMessage(msg);
			}

			@Override
			public void onStartResult(int flag, Object obj) {
					Message msg = hHandler.obtainMessage();
					msg.what = What_StartResult;
					msg.arg1 = flag;
					msg.obj = obj;
					hHandler.sendMessage(msg);
			}

			@Override
			public void onFailResult(HttpResultBase hrb) {
					Message msg = hHandler.obtainMessage();
					msg.what = What_FailResult;
					msg.obj = hrb;
					hHandler.sendMessage(msg);
			}
		});
		// The callback is registered before sending, so even an immediate result has somewhere to
		// go.
		hr.sendRequest(url, generateToken);
	}
	
	/**
	 * A static nested class with a weak reference, so queued messages do not keep a destroyed
	 * fragment reachable.
	 */
	static class HttpHandle extends Handler {

		WeakReference<BaseFragment> mfragment;

		public HttpHandle(BaseFragment fragment) {
			mfragment = new WeakReference<BaseFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragment bf = mfragment.get();
			// If the fragment has been garbage collected, the message is dropped and no callback
			// runs.
			if (bf == null) {
				return;
			}
			switch (msg.what) {
				case What_SuccessResult:
					// The cast expects the HttpResultBase that SendRequets put in obj for this
					// code; any other object sent with this code throws ClassCastException.
					bf.onSuccessResult((HttpResultBase)msg.obj);
					break;
				case What_StopResult:
					bf.onStopResult(msg.arg1, msg.obj);
					break;
				case What_StartResult:
					bf.onStartResult(msg.arg1,msg.obj);
					break;
				case What_FailResult:
					bf.onFailResult((HttpResultBase)msg.obj);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}
	
	//-----------------------------新的网络请求类 END------------------------------
	
	//--------------------------新的okhttp网络请求 start----------------------------
	
    public void onStart(int callId) {
    }
    
    /**
     * get and post call these hooks before their super calls. They are empty here, so subclasses
     * override only the ones they need.
     */
    public void onFinish(int callId) {
    }
    
    /**
     * From get and post, headers always arrives as null, because both pass null instead of the
     * response headers.
     */
    public void onSuccess(int callId,int statusCode, Headers headers, String payload) {

    }
    
    /**
     * From get and post, headers and throwable are both null, so only statusCode and errorInfo
     * carry information.
     */
    public void onFailure(int callId,int statusCode, Headers headers, Throwable throwable, String errorInfo) {
       
    }
    
   /**
    * 
    * @param callId 请求ID
    * @param url    请求地址
    * @param requestParamap 请求参数
    * @param mLaunched  预留未使用
    */
	public void get(final int callId, String url, HashMap<String, String> requestParamap,
			boolean mLaunched) {
		// Copies every map entry into the wrapper's params; a null map sends the request with no
		// parameters. mLaunched is never read.
		RequestParams requestParas = new RequestParams();
		if (requestParamap != null) {
			Set<String> keys = requestParamap.keySet();
			for (String key : keys) {
				requestParas.put(key, requestParamap.get(key));
			}
		}
		// Fully qualified because the project's own HttpRequest is imported under the same simple
		// name.
		cn.evrovik.framework.net.okHttp.HttpRequest.get(url, requestParas,
				new BaseHttpRequestCallback<String>(callId) {

					@Override
					public void onStart() {
						// The subclass hook runs before the wrapper's own handling and uses the id
						// given to the callback's constructor.
						BaseFragment.this.onStart(getCallid());
						super.onStart();
					}

					@Override
					public void onFinish() {
						BaseFragment.this.onFinish(getCallid());
						super.onFinish();
					}

					@Override
					protected void onSuccess(int statusCode, Headers headers,
							String payload) {
						BaseFragment.this.onSuccess(getCallid(), statusCode,
								null,payload);
						super.onSuccess(statusCode, headers, payload);
					}

					@Override
					public void onProgress(int callId, long currentBytes, boolean done) {
						// Progress goes only to the wrapper; no fragment hook sees it.
						super.onProgress(callId, currentBytes, done);
					}

					@Override
					public void onFailure(int statusCode, Headers headers,
							String error) {
						// The error string becomes errorInfo.
						BaseFragment.this.onFailure(getCallid(), statusCode,
								null, null, error);
						super.onFailure(statusCode, headers, error);
					}

				});
	}

	/****
	 * 
	 * @param callId  请求ID
	 * @param url     请求地址
	 * @param requestParamap  请求参数
	 * @param mLaunched  预留未使用
	 */
	public void post(final int callId, String url, HashMap<String, String> requestParamap,
			boolean mLaunched) {
		// Same map copying as get; only the HTTP method differs.
		RequestParams requestParas = new RequestParams();
		if (requestParamap != null) {
			Set<String> keys = requestParamap.keySet();
			for (String key : keys) {
				requestParas.put(key, requestParamap.get(key));
			}
		}
		cn.evrovik.framework.net.okHttp.HttpRequest.post(url, requestParas,
				new BaseHttpRequestCallback<String>(callId) {

					@Override
					public void onStart() {
						// Same order as in get: the fragment hook first, then the base callback.
						BaseFragment.this.onStart(getCallid());
						super.onStart();
					}

					@Override
					public void onFinish() {
						BaseFragment.this.onFinish(getCallid());
						super.onFinish();
					}

					@Override
					protected void onSuccess(int statusCode, Headers headers,
							String payload) {
						BaseFragment.this.onSuccess(getCallid(), statusCode,
								null,payload);
						super.onSuccess(statusCode, headers, payload);
					}

					@Override
					public void onProgress(int callId, long currentBytes, boolean done) {
						super.onProgress(callId, currentBytes, done);
					}

					@Override
					public void onFailure(int statusCode, Headers headers,
							String error) {
						// Mirrors the failure path of get and forwards only the status code and
						// error text.
						BaseFragment.this.onFailure(getCallid(), statusCode,
								null, null, error);	
						super.onFailure(statusCode, headers, error);
					}

				});
	}
	
	//--------------------------新的okhttp网络请求 END------------------------------
	
	/**
	 * 加载框
	 * 
	 * @return Dialog 
	 */
	private Dialog getRequestDg(Context context,String str){
		// Returns null when the fragment has no activity, so callers must check the result.
		if (context == null) {
			return null;
		}
		Dialog dialog = new Dialog(context, R.style.loadingDialog);
		LinearLayout linearLayout = new LinearLayout(context);
		int color = context.getResources().getColor(R.color.transparent);
		linearLayout.setBackgroundColor(color);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated with a null root, so the bar's root layout parameters are not resolved against
		// a parent.
		View barView = layoutInflater.inflate(R.layout.bar, null);
		// A null str keeps whatever text the bar layout defines.
		if(str != null){
			TextView tipTextView = (TextView) barView.findViewById(R.id.load_info_text);
			tipTextView.setText(str);
		}
		linearLayout.addView(barView);
		dialog.setContentView(linearLayout);
		// Touches outside the dialog do not close it; code closes it through DismissLoadDialog.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;		
	}
	/**
	 * 显示加载
	 */
	public void showLoadDialog(String str){
		// Each call builds a new dialog and overwrites the field, so the one already shown is
		// dismissed first.
		DismissLoadDialog();
		// If getActivity() is null, getRequestDg returns null and the field becomes null.
		LoadDialog = getRequestDg(getActivity(), str);
		if(LoadDialog == null) {			
			return;
		}
			LoadDialog.show();
	}
	
	/**
	 * 消除加载
	 */
	public void DismissLoadDialog(){
		// Skips the dismiss while the host activity is missing or finishing.
		if(LoadDialog != null && getActivity() != null && !getActivity().isFinishing()){
			LoadDialog.dismiss();
		}
		
	}
	
	/** 成功提示 **/
	public void alertSucccessText(String text) {
		// A null text shows nothing; alertCommonText has no such check.
		if(text == null) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		// Inflates with the application's inflater rather than the activity's.
		LayoutInflater inflater = (LayoutInflater) YBTAppliction
				.getInstance().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_success,
				null);
		ImageView image = (ImageView) layout
				.findViewById(R.id.tvImageToast);
		image.setImageResource(R.drawable.toastsuccessicon);
		TextView title = (TextView) layout
				.findViewById(R.id.tvTextToast);
		title.setText(text);
		// The long duration and the success icon set this apart from alertCommonText.
		Toast toast = new Toast(getActivity().getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	
	/** 错误提示 **/
	public void alertFailText(String text) {
		// Failure messages use the same layout and network check as alertCommonText.
		alertCommonText(text);
	}
	
	/** 普通提示 **/
	public void alertCommonText(String text) {
		if (getActivity() == null) {
			return;
		}
		// With no network, the caller's text is replaced by a fixed no-network message; for
		// example, a server error string passed while offline is never shown.
		if(!NetworkProber.isNetworkAvailable(getActivity())) {
			text = "无法连接到网络，请检查网络连接后重试";
		}
		LayoutInflater inflater = (LayoutInflater) YBTAppliction
				.getInstance()
				.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_success, null);
		ImageView image = (ImageView) layout
				.findViewById(R.id.tvImageToast);
		// Same layout as alertSucccessText, but with the icon hidden.
		image.setVisibility(View.GONE);
		TextView title = (TextView) layout
				.findViewById(R.id.tvTextToast);
		title.setText(text);
		Toast toast = new Toast(YBTAppliction.getInstance()
				.getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);// 提示信息在中间显示；
		toast.setDuration(Toast.LENGTH_SHORT);// 显示2秒
		toast.setView(layout);
		toast.show();
	}
	
     /**
	 * 跳转到指定的Activity
	 */
	public void Jump(Class<?> c){
		// Requires an attached fragment; on a detached fragment, startActivity throws
		// IllegalStateException.
		Intent it = new Intent(getActivity(), c);
		startActivity(it);
	}

	/**
	 * Returns whatever view the base Fragment provides, so a subclass that needs its own layout
	 * must override this method.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public String getHttpTaskKey() {
		// Exposes the per-instance key that onDestroy later passes to removeTask.
		return HTTP_TASK_KEY;
	}
	
	@Override
	public void onDestroy() {
		// Removes the tasks registered under this fragment's key before the base teardown runs.
		HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Every subclass reports the same fixed page name, so these events do not tell fragments
		// apart.
		MobclickAgent.onPageEnd("SplashScreen");//统计页面
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the onPageEnd call in onPause.
		MobclickAgent.onPageStart("SplashScreen");//统计页面
	}
	
	/**
	 * 测试当前的activity是否在栈顶
	 * @return boolean    
	 */
	public static boolean isTopActivity(String cmdName, Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent.
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
		if (runningTasks.size() > 0) {
			// Example: for cmdName "a.b.MainActivity", this returns true only when the first
			// task's top activity has exactly that class name.
			return cmdName.equals(runningTasks.get(0).topActivity.getClassName());
		}
		// An empty task list counts as not on top.
		return false;
	}
	
	public void safeShowLoadDialog(String tips) {
		// In BaseHandle the success code means show dialog, so the two handlers read the same
		// numbers differently.
		Message msg = baseHandler.obtainMessage(BaseFragment.What_SuccessResult);
		msg.obj = tips;
		baseHandler.sendMessage(msg);
	}
	
	public void safeCloseLoadDialog() {
		// Callable from any thread, because the dismiss runs on baseHandler's Looper.
		Message msg = baseHandler.obtainMessage(BaseFragment.What_StopResult);
		baseHandler.sendMessage(msg);
	}
	
	/**
	 * Acts only on the show and dismiss codes; the start and fail codes reach default and do
	 * nothing.
	 */
	static class BaseHandle extends Handler {
		WeakReference<BaseFragment> mFragment;
		
		public BaseHandle(BaseFragment fragment) {
			mFragment = new WeakReference<BaseFragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			BaseFragment fragment = mFragment.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {
			case What_SuccessResult:
				// obj carries the tips string from safeShowLoadDialog.
				fragment.showLoadDialog(msg.obj.toString());
				break;
			case What_StopResult:
				fragment.DismissLoadDialog();
				break;
		
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
}
