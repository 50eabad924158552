package cn.dortanor.ybt.fragment.parentschild;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.adapter.FindAdapter;
import cn.dortanor.ybt.bean.AppInfoBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.classzone.activity.ClasszoneActivity;
import cn.dortanor.ybt.classzone.activity.ClasszonePhotoAlbumsActivity;
import cn.dortanor.ybt.classzone.db.Classzone_Unit_Table;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.MpMainpageTable;
import cn.dortanor.ybt.ui.chat.network.YBT_QinziTokenRequest;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenResult;
import cn.dortanor.ybt.firstparent.netrequest.YBT_GetAppListRequest;
import cn.dortanor.ybt.firstparent.netrequest.YBT_GetAppListResult;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.mp.network.YBT_GetMpListRequest;
import cn.dortanor.ybt.mp.network.YBT_GetMpListResult;
import cn.dortanor.ybt.quxue.QuXueMainActivity;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.module.square.MySquareActivity;
import cn.dortanor.ybt.ui.NoSocreListView;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ParentschildFragment extends BaseFragment {

	 static final String tag = "parentschindFragment";//日志标记
	 
	 private final int GETMPLIST = 11;
	 private final int CALLID_GETTOKEN = 12;
	 private final int CALLID_SUBMIT_QUXUE_TOKEN = 14;
	 private GridView appgridview;
	 private NoSocreListView appListView;
	 private FindAdapter adapter;
	 public List<AppInfoBean> appList = new ArrayList<AppInfoBean>();
	 public static List<AppInfoBean> applist;	 
	 private final int CALLID_APPLIST_GET = 3; 
	 public final int ID_GetToken = 1;
	 public static ParentschildFragment parentschildFragment;
	 private static Context ctx;
	 private String resultMsg;//返回消息
	 private AppInfoBean item;//选中玩图项
	 private boolean initFlag=false;
	 private YBT_GetMpListResult.MpResultClass mp;
	
	YBT_GetMpListResult.MpResultClass serviceinfo = null;
	
	/**
	 * The instance and the context are kept in static fields; the context is used later to build
	 * the open-app dialog.
	 */
	public static ParentschildFragment newInstance(Context ctx){
		parentschildFragment = new ParentschildFragment();
		temp(ctx);
		return parentschildFragment;
	}
	
	static void temp(Context ctx1){ctx = ctx1;}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
			return inflater.inflate(R.layout.parentschild_fragment, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The app list is fetched only once per process; a later instance reuses the static cache
		// and posts message 1 to render the grid without a network call.
		if(applist==null)
		{
			initData();
		}else
		{
			List<AppInfoBean> cached = new ArrayList<AppInfoBean>(applist);
			appList.clear();
			appList.addAll(cached);
			appListHandler.sendEmptyMessage(1);
		}
		initClasszoneViews();
		intiQuWanViews();
		// Most views are looked up in the activity, not the fragment view, so their ids must be
		// unique in the activity's layout.
		this.appgridview = (GridView)getActivity().findViewById(R.id.appgridview);
		appgridview.setOnItemClickListener(oicl);
		initFlag=true;
		
		rl_square = (RelativeLayout) getActivity().findViewById(R.id.rl_square);
		rl_classAlbums = (RelativeLayout) getActivity().findViewById(R.id.rl_class_albums);
		rl_quwan =  (RelativeLayout) getActivity().findViewById(R.id.rl_quwan);
		ll_app = (LinearLayout) getView().findViewById(R.id.ll_app);
		squareMark = (RelativeLayout) getView().findViewById(R.id.square_new_mark_layout);
		 
		rl_square.setOnClickListener(oncl);
		rl_classAlbums.setOnClickListener(oncl);
		rl_quwan.setOnClickListener(oncl);
		ll_app.setOnClickListener(oncl);
		
		// UserType 0 hides the rl_quwan entry.
		if(UserMethod.getLoginUser().UserType==0){
			rl_quwan.setVisibility(View.GONE);
		}else{
			rl_quwan.setVisibility(View.VISIBLE);
		}
		
		// && binds tighter than ||, so each null check guards only its own contains(); a model or
		// board containing "vivo" hides the app entry.
		if(Build.MODEL!=null && Build.MODEL.contains("vivo") || Build.BOARD!=null &&  Build.BOARD.contains("vivo")){
			ll_app.setVisibility(View.GONE);
		}
	}
	
	private void initData()
	{
		YBT_GetAppListRequest request = new YBT_GetAppListRequest(CALLID_APPLIST_GET);
		SendRequets(request, "post",false);
		//请求全部班级响应         
		YBT_UnitListRequest request1 = new YBT_UnitListRequest(11001);
		SendRequets(request1, "post",false);
	}
	
	/**
	 * 我们圈
	 */
	private RelativeLayout rl_classzone;
	
	private RelativeLayout rl_square;
	
	private LinearLayout ll_app;
	/**
	 * 班级空间小红点
	 */
	private ImageView iv_classzone_newthings;

	private CircleImageView iv_classzone_newthings_logo;
	/**
	 * 趣学
	 */
	private RelativeLayout rl_quwan;
	/**
	 * 趣学小红点
	 */
	private CircleImageView quwan_newthings_icon;
	private ImageView quwan_newthings_red;
	private RelativeLayout rl_classAlbums,squareMark;
	private void refreshClasszoneRemind() {
		int cnt = ClasszoneDbUtil.getPushRemindCnt();
		if (cnt > 0) {

			// "0" is the default when no account id is stored, and then the default face is shown.
			String ClasszonePushAccountId = SharePrefUtil.getString(this.getActivity(), "ClasszonePushAccountId", "0");
			if (!ClasszonePushAccountId.equals("0")) {
				PhoneBookItemBean phoneBookItemBean = UserMethod.getUserItemBean(null,ClasszonePushAccountId);

				iv_classzone_newthings_logo.setVisibility(View.VISIBLE);
				iv_classzone_newthings.setVisibility(View.VISIBLE);
				
				if (phoneBookItemBean != null) {

					if (phoneBookItemBean.getFace_url() != null
							&& !"".equals(phoneBookItemBean.getFace_url())) {
						iv_classzone_newthings_logo.setImageUrl(phoneBookItemBean.getFace_url(),
								R.drawable.face, R.drawable.face);
					} else {
						iv_classzone_newthings_logo.setBackgroundResource(R.drawable.face);
					}

				} else {

					iv_classzone_newthings_logo.setBackgroundResource(R.drawable.face);

				}

			} else {
				iv_classzone_newthings_logo.setBackgroundResource(R.drawable.face);
			}

		} else {

			iv_classzone_newthings.setVisibility(View.GONE);
			iv_classzone_newthings_logo.setVisibility(View.GONE);

		}
	}
	
	private void refreshQuWanRemind(){
		//刷新趣玩小红点
		int unCount = QuDBUtil.isExitInQuMainMessageTableAndRetrunUnreadCount(this.getActivity(), "1", "2");
		// The red dot shows when there are unread messages or when the new-activity flag is set.
		if(unCount>0||SharePrefUtil.getQunwanNewActMark(this.getActivity())){
			quwan_newthings_icon.setVisibility(View.VISIBLE);
			quwan_newthings_red.setVisibility(View.VISIBLE);
		}else{
			quwan_newthings_icon.setVisibility(View.GONE);
			quwan_newthings_red.setVisibility(View.GONE);
		}
	}
	
	private void refreshSquareRemind() {
		int mark = SharePrefUtil.getMyTopicMsgNewMark(getActivity());
		if (mark > 0) {
			squareMark.setVisibility(View.VISIBLE);
		}else{
			squareMark.setVisibility(View.GONE);
		}
	}

	private void initClasszoneViews() {
		rl_classzone = (RelativeLayout) getActivity().findViewById(R.id.rl_classzone);
		iv_classzone_newthings_logo = (CircleImageView) getActivity().findViewById(R.id.iv_classzone_newthings_logo);
		iv_classzone_newthings = (ImageView) getActivity().findViewById(R.id.iv_classzone_newthings);
		rl_classzone.setOnClickListener(oncl);
	}
	
	private void intiQuWanViews() {
		quwan_newthings_icon = (CircleImageView) getActivity().findViewById(R.id.quwan_newthings_icon);
		quwan_newthings_red = (ImageView) getActivity().findViewById(R.id.quwan_newthings_red);
	}
	 
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshClasszoneRemind();//刷新班级小红点
		refreshQuWanRemind();

		refreshSquareRemind();
	}

	private void getMpListWithToken(String userToken){
		YBT_GetMpListRequest request = new YBT_GetMpListRequest(GETMPLIST,userToken);
		SendRequets(request,"post",false);
	}
    /**
     * 初始化关注列表
     * @param result
     */
 	private void init(YBT_GetMpListResult.MpResultClass result)
 	{
 		serviceinfo = result;
 		if(serviceinfo!=null){
 			// A null result skips the inserts but still closes the loading dialog.
 			for (int i = 0; i < serviceinfo.mpList.size(); i++) {
 				YBT_GetMpListResult.MpInfo info = serviceinfo.mpList.get(i);
 				InsertMpData(this.getActivity(),
 						info.mpId, info.mpName, info.logo);
 			}
 		}
 		DismissLoadDialog();
 	}
 	/**
 	 * 插入关注的信息
 	 * @param ctx
 	 * @param message_id
 	 * @param mp_name
 	 * @param mp_logo
 	 */
 	public void InsertMpData(Context ctx, String message_id,
 			String mp_name, String mp_logo) {
 		if (message_id != null) {

 			// The top time is four times the current millis, e.g. 1,000 ms gives 4,000, stored as
 			// a string.
 			long date = 4 * System.currentTimeMillis();// 置顶时间
 			MpMainpageTable messageTable = new MpMainpageTable(ctx);
 			Cursor c = messageTable.QueryBy(MpMainpageTable.MESSAGE_ID,
 					message_id);// 查询该数据是否存在

 			// A row is inserted only when none exists for this MESSAGE_ID, so repeated results add
 			// no duplicates and existing rows are not updated.
 			if (c == null || c.getCount() <= 0) {
 				ContentValues goods_values = new ContentValues();
 				goods_values.put("MESSAGE_TYPE", "7");
 				goods_values.put("MESSAGE_ID", message_id);
 				goods_values.put("MESSAGE_NAME", mp_name);
 				goods_values.put("MESSAGE_CONTENT", "欢迎您关注"
 						+ mp_name);
 				goods_values.put("MESSAGE_READABLE", "1");
 				goods_values.put("MESSAGE_TIME", "");
 				goods_values.put("MESSAGE_TOP", "1");
 				goods_values.put("MESSAGE_TOP_TIME",
 						String.valueOf(date));
 				goods_values.put("MESSAGE_IMAGE", mp_logo);
 				goods_values.put(MpMainpageTable.MESSAGE_SHOW, "1");
 				messageTable.insert(goods_values);
 			}

 			// The cursor and the table are closed whether or not a row was inserted.
 			if (c != null) {
 				c.close();
 			}
 			messageTable.closeDb();

 		}

 	}
    
    private void goWebView()
    {
   	    Intent intent = new Intent();
		intent.setClass(getActivity(), AppIntroduceWebView.class);
		intent.putExtra("dataj", item);
		startActivity(intent);
    }
    private void gotoClasszone(){
    	Intent intento = new Intent();
    	intento.setClass(getActivity(), ClasszoneActivity.class);
		startActivity(intento);
    }
    public void openAppWithToken()
    {

        YBT_QinziTokenRequest request = new YBT_QinziTokenRequest(ID_GetToken);
        this.SendRequets(request, "post",false);
    }
    private void handleGetToken(HttpResultBase result)
    {
   	      YBT_QinziTokenResult re=(YBT_QinziTokenResult)result;
          if("1".equals(re.datas.resultCode))
          {
        	startApp(item.getPathAndroid(),re.datas.userToken);
          }
    }
    
    private void handleUnitListGetResponse(HttpResultBase result){
    	YBT_UnitListResponse response = (YBT_UnitListResponse)result;
        // Stored classes are replaced only on success; a failed result leaves the old rows.
        if (response.datas.resultCode == 1) {//请求获取班级列表成功
			//清空所有班级数据
			Classzone_Unit_Table tb = new Classzone_Unit_Table(getActivity());
			tb.removeAll();
			tb.closeDb();
			//写入新的班级列表及最新班级数据
			ClasszoneDbUtil.writeUnitList2Db(response.datas.data);
		}
    }
    @Override
	public void onSuccessResult(HttpResultBase result) {
		
		// Call ids: 1 opens an app with a token, 3 is the app list, 11 the followed list, 12 a
		// token for the followed list, and 11001 the class list.
		switch(result.getCallid())
		{
		case ID_GetToken:
        	 handleGetToken(result);
              break;
        case GETMPLIST:
        	Gson gson = new Gson();
        	mp= gson.fromJson(result.content, YBT_GetMpListResult.MpResultClass.class);
    		// The global refresh flag is set only on success, before the rows are written.
    		if ("1".equals(mp.resultCode)) {// 如果成功做
    			YBTAppliction.mpRefreFlag = true;	
    			init(mp);
    		}
        	break;
		case CALLID_APPLIST_GET:
			YBT_GetAppListResult re=(YBT_GetAppListResult)result;
			if(re.messageresult.resultCode.equals("1"))
			{
				appList.clear();
				appList.addAll(re.messageresult.appList);
				// The static cache is set to this instance's list object, not a copy, so it stays
				// non-null for later instances and any later clear or addAll on this list also
				// changes it.
				applist = appList;
				if(appList==null)
				{
					appListHandler.sendEmptyMessage(0);
					break;
				}
				appListHandler.sendEmptyMessage(1);
				Log.i(tag,"list.size="+appList.size());
			}else
			{
				//解析失败
				resultMsg = re.messageresult.resultMsg;
				appListHandler.sendEmptyMessage(2);
			}
			
			break;
		case CALLID_GETTOKEN:
			YBT_QinziTokenResult re1=(YBT_QinziTokenResult)result;
            if("1".equals(re1.datas.resultCode)){
      	        getMpListWithToken(re1.datas.userToken);
            }
            break;
		// 11001 is used as a literal here and in initData, onStartResult and onStopResult, so all
		// four must change together.
		case 11001:
			handleUnitListGetResponse(result);
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Every failure posts 0, which the handler ignores; loading dialogs are closed in
		// onStopResult, not here.
		appListHandler.sendEmptyMessage(0);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		// Only these two calls show a loading dialog; 11001 shows none, although onStopResult
		// still dismisses one for it.
		if(callid==ID_GetToken)
		{
			showLoadDialog("Token获取中");
		}
		else if(callid==11001){
		}
		else if(callid==CALLID_SUBMIT_QUXUE_TOKEN){
			showLoadDialog("加载中...");
		}
	}
	
	@Override
	public void onStopResult(int callid, Object tag) {
		if(callid==ID_GetToken)
		{
			DismissLoadDialog();
		}
		else if(callid==11001){
			DismissLoadDialog();
		}
		else if(callid==CALLID_SUBMIT_QUXUE_TOKEN){
                DismissLoadDialog();
		}
	}
	
	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The selection is kept in a field because the dialog, goWebView and handleGetToken
			// read it later; the token path reads it only when the response arrives.
			item = appList.get(position);
			if(SysUtils.isAppInstall(getActivity(), item.getPathAndroid()))
			{
				new AlertDialog.Builder(ctx)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)  
				.setMessage("是否打开"+item.getName()+"?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Apps with auth 1 need a token first, and handleGetToken launches
								// the selected package once a result with code "1" arrives; other
								// apps start at once.
								if(item.getAuth()==1)
		        	        	   openAppWithToken();
		        	           else
		        	             startApp(item.getPathAndroid());

							}
						})
				.setNegativeButton("取消",  new DialogInterface.OnClickListener() 
				{  
			
					@Override  
					public void onClick(DialogInterface dialog, int which) 
					{  
		                //点击“取消”后不做任何操作  
					} 
				}).show();
			}else
			{
				goWebView();
			}
		}
		
	};
	
	 private Handler openAppHandler = new Handler() {
	        public void handleMessage(Message msg) {                          
	            switch (msg.what) {
	            case 0:
	            	Intent intent = (Intent) msg.obj;
	            	String packageName = intent.getStringExtra("packageName");
	            	// If SysUtils.startApp returns false, the app's introduction page is shown
	            	// instead.
	            	if(!SysUtils.startApp(getActivity(), packageName, intent))
	            	{
	            		goWebView();
	            	}
	            	break;
	            }
	            super.handleMessage(msg);
	        }
	    };

	 
	
	private RelativeLayout.OnClickListener oncl = new RelativeLayout.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			// Every click marks the row with MESSAGE_ID "-1" and type "7" as read before
			// navigating.
			ContentValues values = new ContentValues();
			values.put(MessageMainpageTable.MESSAGE_READABLE, "1");
			MessageMainpageTable messageTable = new MessageMainpageTable(getActivity());
     		messageTable.updateBy(values, MessageMainpageTable.MESSAGE_ID, "-1", "MESSAGE_TYPE", "7");
			// These are two separate if-chains; each view matches at most one branch.
			if(v.equals(rl_classzone)){
				gotoClasszone();
			}else if (v.equals(rl_square)){
				Intent intento = new Intent();
				intento.setClass(getContext(), MySquareActivity.class);
				startActivity(intento);
			}
			if(v.equals(rl_quwan)){
				Jump(QuXueMainActivity.class);
			
			}
			else if(v.equals(rl_classAlbums)){
				Intent intent = new Intent(getActivity(), ClasszonePhotoAlbumsActivity.class);
				startActivity(intent);
			}
		}
		
	};
	
	public void startApp(String packagename,String token){
		   // Launching goes through openAppHandler; if the package has no launch intent, the
		   // message is never sent and nothing happens.
		   Message msg = openAppHandler.obtainMessage(0);
		   PackageManager pm = getActivity().getPackageManager();
		   Intent intent = pm.getLaunchIntentForPackage(packagename);
		       if (intent != null) {
		           intent.putExtra("packageName", packagename);
                   intent.putExtra("ybt_token", token);
                   // The target app starts in its own task.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		           msg.obj = intent;
		           openAppHandler.sendMessage(msg);
		       }
    }
	public void startApp(String packagename){
		   Message msg = openAppHandler.obtainMessage(0);
		   PackageManager pm = getActivity().getPackageManager();
		   Intent intent = pm.getLaunchIntentForPackage(packagename);
		       if (intent != null) {
		           intent.putExtra("packageName", packagename);
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		           msg.obj = intent;
		           openAppHandler.sendMessage(msg);
		       }
    }
	
	Handler appListHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {

			switch(msg.what)
			{
			case 1:
				if(appList!=null && !appList.isEmpty())
				{
					  // The response can arrive after the fragment has left its activity, so the
					  // grid is built only while the activity is attached and not finishing.
					  if(getActivity() != null && getActivity().isFinishing()!= true){
						adapter = new FindAdapter(appList,getActivity());
						appgridview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					  }
				}
				break;
			case 2:
				//解析数据失败
				break;
			case 0:
				//数据获取失败
				break;
			}
		}
		
	};
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
        	// initFlag stays false until onActivityCreated has bound the views, so visibility
        	// changes that come earlier refresh nothing.
        	if(initFlag){
        		refreshClasszoneRemind();
        		refreshQuWanRemind();
        		refreshSquareRemind();
        		// If the cache is still null, the app list and class list are requested again.
        		if(applist==null)
        		{
        			initData();
        		}
        	}
        }
    }
}
