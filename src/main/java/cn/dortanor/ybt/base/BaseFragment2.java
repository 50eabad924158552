/*
 * Provides the same base services as BaseFragment under a separate class. Requests sent through
 * SendRequets report back through HttpHandle messages, which call the ResultInterface methods on
 * the handler's thread. The get and post methods pass okhttp wrapper callbacks on to overridable
 * hooks that carry a call id. The loading-dialog field is shared by the direct methods and by the
 * safe variants routed through baseHandler. Both handlers hold only weak references to the
 * fragment.
 */
package cn.dortanor.ybt.base;

import cn.dortanor.ybt.YBTAppliction;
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

public abstract class BaseFragment2  extends Fragment implements ResultInterface,
		HttpCycleContext {

	/**
	 * Resolved from the runtime subclass, so every subclass gets its own tag.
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
	
	/**
	 * Unique per instance only as far as hashCode differs; an instance whose hashCode is 42 gets
	 * "HttpTaskKey_42".
	 */
	protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

	/**
	 * Only the newest dialog is kept; an older one that was not dismissed is no longer reachable
	 * here.
	 */
	private Dialog LoadDialog;
	
	//-----------------------------新的网络请求类 start-----------------------------
	
	public HttpHandle hHandler = null;
	
	/**
	 * The no-argument Handler constructor ties this handler to the constructing thread's Looper,
	 * normally the main thread.
	 */
	public BaseHandle baseHandler = new BaseHandle(BaseFragment2.this);
	/**
	 * 
	 * @param hr   ------HttpRequest  网络请求封装类
	 * @param url  ------link 请求地址
	 * @param generateToken ---是否生成新的token
	 */
	public void SendRequets(HttpRequest hr, String url, boolean generateToken) {
		// Built on first use only, so the thread that first sends a request decides where all
		// later results are delivered.
		if (hHandler == null) {
			hHandler = new HttpHandle(this);
		}
		// Results are turned into messages rather than handled inline, which moves them onto
		// hHandler's thread before the fragment sees them.
		hr.setIcallback(new ResultInterface() {

			@Override
			public void onSuccessResult(HttpResultBase hrb) {
					Message msg = hHandler.obtainMessage();
					// HttpHandle.handleMessage switches on these same constants, so the two must
					// stay in step.
					msg.what = What_SuccessResult;
					msg.obj = hrb;
					hHandler.sendMessage(msg);
			}

			@Override
			public void onStopResult(int flag, Object obj) {
					Message msg = hHandler.obtainMessage();
					msg.what = What_StopResult;
					// Read back as arg1 and obj by HttpHandle when it calls onStopResult.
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
		// The callback must already be set here, because results may arrive as soon as the request
		// starts.
		hr.sendRequest(url, generateToken);
	}
	
	/**
	 * Static and weakly referenced, so pending messages cannot pin a finished fragment in memory.
	 */
	static class HttpHandle extends Handler {

		WeakReference<BaseFragment2> mfragment;

		public HttpHandle(BaseFragment2 fragment) {
			mfragment = new WeakReference<BaseFragment2>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragment2 bf = mfragment.get();
			// A collected fragment means the message is ignored.
			if (bf == null) {
				return;
			}
			switch (msg.what) {
				case What_SuccessResult:
					// The cast expects the HttpResultBase put there by SendRequets for this code;
					// any other object sent with this code throws ClassCastException.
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
     * Empty by default; get and post call it with the request's call id when the request finishes.
     */
    public void onFinish(int callId) {
    }
    
    /**
     * headers is always null when called from get or post.
     */
    public void onSuccess(int callId,int statusCode, Headers headers, String payload) {

    }
    
    /**
     * get and post fill only callId, statusCode and errorInfo; headers and throwable are null.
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
		// A null map simply sends no parameters; mLaunched has no effect.
		RequestParams requestParas = new RequestParams();
		if (requestParamap != null) {
			Set<String> keys = requestParamap.keySet();
			for (String key : keys) {
				requestParas.put(key, requestParamap.get(key));
			}
		}
		// The wrapper's HttpRequest is named in full to avoid clashing with the imported project
		// HttpRequest.
		cn.evrovik.framework.net.okHttp.HttpRequest.get(url, requestParas,
				new BaseHttpRequestCallback<String>(callId) {

					@Override
					public void onStart() {
						// getCallid returns the id passed to the callback's constructor, which
						// lets subclasses match the callback to its request.
						BaseFragment2.this.onStart(getCallid());
						super.onStart();
					}

					@Override
					public void onFinish() {
						BaseFragment2.this.onFinish(getCallid());
						super.onFinish();
					}

					@Override
					protected void onSuccess(int statusCode, Headers headers,
							String payload) {
						BaseFragment2.this.onSuccess(getCallid(), statusCode,
								null, payload);
						super.onSuccess(statusCode, headers, payload);
					}

					@Override
					public void onProgress(int callId, long currentBytes, boolean done) {
						// No fragment hook receives progress updates.
						super.onProgress(callId, currentBytes, done);
					}

					@Override
					public void onFailure(int statusCode, Headers headers,
							String error) {
						// Only the status code and the error text reach the subclass.
						BaseFragment2.this.onFailure(getCallid(), statusCode,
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
		// Parameter copying is identical to get.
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
						// As in get, the subclass hook runs before the wrapper's callback.
						BaseFragment2.this.onStart(getCallid());
						super.onStart();
					}

					@Override
					public void onFinish() {
						BaseFragment2.this.onFinish(getCallid());
						super.onFinish();
					}

					@Override
					protected void onSuccess(int statusCode, Headers headers,
							String payload) {
						BaseFragment2.this.onSuccess(getCallid(), statusCode,
								null, payload);
						super.onSuccess(statusCode, headers, payload);
					}

					@Override
					public void onProgress(int callId, long currentBytes, boolean done) {
						super.onProgress(callId, currentBytes, done);
					}

					@Override
					public void onFailure(int statusCode, Headers headers,
							String error) {
						// Same forwarding as the failure path of get.
						BaseFragment2.this.onFailure(getCallid(), statusCode,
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
		// No activity means no dialog; showLoadDialog relies on this null.
		if (context == null) {
			return null;
		}
		Dialog dialog = new Dialog(context, R.style.loadingDialog);
		LinearLayout linearLayout = new LinearLayout(context);
		int color = context.getResources().getColor(R.color.transparent);
		linearLayout.setBackgroundColor(color);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// A null root means the bar's own layout parameters are not applied against a parent.
		View barView = layoutInflater.inflate(R.layout.bar, null);
		// Without str, the bar layout's default text stays.
		if(str != null){
			TextView tipTextView = (TextView) barView.findViewById(R.id.load_info_text);
			tipTextView.setText(str);
		}
		linearLayout.addView(barView);
		dialog.setContentView(linearLayout);
		// The dialog stays open on outside touches until code dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;		
	}
	/**
	 * 显示加载
	 */
	public void showLoadDialog(String str){
		// The field keeps only the latest dialog, so the one already shown is dismissed first.
		DismissLoadDialog();
		// A detached fragment yields null here, and nothing is shown.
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
		// Dismissing is skipped when there is no activity or it is finishing.
		if(LoadDialog != null && getActivity() != null && !getActivity().isFinishing()){
			LoadDialog.dismiss();
		}

	}
	/** 成功提示 **/
	public void alertSucccessText(String text) {
		// Null text is ignored here, unlike in alertCommonText.
		if(text == null) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		// Uses the inflater from the application instance, not from the activity.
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
		// A long toast with the success icon.
		Toast toast = new Toast(getActivity().getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	/** 错误提示 **/
	public void alertFailText(String text) {
		// Delegates, so error messages also get the offline replacement.
		alertCommonText(text);
	}
	
	/** 普通提示 **/
	public void alertCommonText(String text) {
		if (getActivity() == null) {
			return;
		}
		// Offline, the passed text is discarded in favour of a fixed no-network message.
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
		// The icon is hidden, so the same layout shows text only.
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
		// startActivity throws IllegalStateException if the fragment is not attached.
		Intent it = new Intent(getActivity(), c);
		startActivity(it);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Adds nothing to the base Fragment's view creation.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public String getHttpTaskKey() {
		// Same key that onDestroy uses to clear this fragment's tasks.
		return HTTP_TASK_KEY;
	}
	
	@Override
	public void onDestroy() {
		// Clears the tasks registered under this key before the base teardown.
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
		// The page name is fixed, so every subclass reports as the same page.
		MobclickAgent.onPageEnd("SplashScreen");//统计页面
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts the page event that onPause ends.
		MobclickAgent.onPageStart("SplashScreen");//统计页面
	}
	
	/**
	 * 测试当前的activity是否在栈顶
	 * @return boolean    
	 */
	public static boolean isTopActivity(String cmdName, Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is requested.
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
		if (runningTasks.size() > 0) {
			// Compares fully qualified names; a simple class name such as "MainActivity" never
			// matches.
			return cmdName.equals(runningTasks.get(0).topActivity.getClassName());
		}
		// No running task reads as false.
		return false;
	}
	
	public void safeShowLoadDialog(String tips) {
		// Here the success code tells BaseHandle to show the dialog, not to deliver a result.
		Message msg = baseHandler.obtainMessage(BaseFragment2.What_SuccessResult);
		msg.obj = tips;
		baseHandler.sendMessage(msg);
	}
	
	public void safeCloseLoadDialog() {
		// Posting lets background threads request the dismiss, which then runs on baseHandler's
		// thread.
		Message msg = baseHandler.obtainMessage(BaseFragment2.What_StopResult);
		baseHandler.sendMessage(msg);
	}
	
	/**
	 * Handles only the show and dismiss codes; any other code is ignored.
	 */
	static class BaseHandle extends Handler {
		WeakReference<BaseFragment2> mFragment;
		
		public BaseHandle(BaseFragment2 fragment) {
			mFragment = new WeakReference<BaseFragment2>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			BaseFragment2 fragment = mFragment.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {
			case What_SuccessResult:
				// obj holds the tips passed to safeShowLoadDialog.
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
