/*
 * Builds the "me" tab: it binds the profile area and menu rows and fills the avatar and name from
 * shared preferences. It asks the server for the user's info only when no name is stored. Replies
 * arrive in onSuccessResult and are passed to dialoghandler, which writes the new avatar URL and
 * name back to preferences and the views. Menu rows open activities through one click listener,
 * and a separate path launches another installed app with a token, falling back to an introduction
 * web page. State is shared through the static ctx and meFragment, and initFlag lets onResume
 * refresh the views only after they are bound.
 */
package cn.dortanor.ybt.fragment.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.AttendanceActivity;
import cn.dortanor.ybt.activity.me.MyChildrenActivity;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.ybt.activity.me.SettingsActivity;
import cn.dortanor.ybt.bean.AppInfoBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.favor.FavorMainActivity;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenRequest;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenResult;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.fragment.me.activity.ContactTeacherActivity;
import cn.dortanor.ybt.fragment.me.activity.MyPhotoAlbumActivity;
import cn.dortanor.ybt.fragment.me.activity.MyTimeCardActivity;
import cn.dortanor.ybt.fragment.message.YBT_GetMyInfoRequest;
import cn.dortanor.ybt.fragment.message.YBT_GetMyInfoResult;
import cn.dortanor.ybt.fragment.parentschild.AppIntroduceWebView;
import cn.dortanor.ybt.ui.chat.activity.MpHomeActivity;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

public class MeFragment extends BaseFragment {

	private TextView btn_right;
	RelativeLayout shoucang;
	RelativeLayout shezhi;
	/**
	 * Call id of the info request, matched in onSuccessResult.
	 */
	private static final int GETMYINFO = 1;
	RelativeLayout rl_myinfo;
	LinearLayout rl_mychild;
	LinearLayout rl_timecard;
	private static int GETCHILDRENINFO = 6;
	private TextView username;
	private CircleImageView image_url;
	private String url;
	/**
	 * Assigned in newInstance, or from the activity in onActivityCreated when still null. Each
	 * newInstance call replaces both ctx and meFragment for all instances.
	 */
	private static Context ctx;
	ImageView settingMark;
	LinearLayout rl_llls; // 老师通讯录
	LinearLayout rl_kaoqin; // 考勤

	RelativeLayout rl_fwh;
	RelativeLayout rl_phone_album; // 手机相册

	private ImageButton btn_back;

	private TextView tv_title;

	public static MeFragment meFragment;

	/**
	 * 取得本类的实例对象
	 */
	public static MeFragment newInstance(Context ctx) {
		meFragment = new MeFragment();
		temp(ctx);

		return meFragment;
	}

	static void temp(Context context) {
		ctx = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with a null parent, so the layout params of the root view in the XML are not
		// resolved against container.
		return inflater.inflate(R.layout.activity_me, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When the fragment was not created through newInstance, ctx can still be null, and the
		// hosting activity is used in its place.
		if (ctx == null) {
			temp(getActivity());
		}

		// Most views are looked up in the whole activity hierarchy rather than in this fragment's
		// view, so they resolve only once the layout is attached, which holds by
		// onActivityCreated.
		rl_myinfo = (RelativeLayout) getActivity().findViewById(R.id.rl_myinfo);
		rl_mychild = (LinearLayout) getActivity().findViewById(R.id.rl_mychild);
		rl_timecard = (LinearLayout) getActivity().findViewById(R.id.rl_time_card);
		rl_llls = (LinearLayout) getView().findViewById(R.id.rl_llls);

		shoucang = (RelativeLayout) getActivity().findViewById(R.id.shoucang);
		shezhi = (RelativeLayout) getActivity().findViewById(R.id.shezhi);
		username = (TextView) getActivity().findViewById(R.id.user_name);
		image_url = (CircleImageView) getActivity().findViewById(R.id.image_url);
		rl_fwh = (RelativeLayout) getView().findViewById(R.id.rl_fwh);
		rl_phone_album = (RelativeLayout) getView().findViewById(R.id.rl_phone_album);
		settingMark = (ImageView) getActivity().findViewById(R.id.tab_me_setting_mark);
		rl_kaoqin = (LinearLayout) getActivity().findViewById(R.id.rl_kaoqin);
		rl_myinfo.setOnClickListener(oncl);
		rl_mychild.setOnClickListener(oncl);
		rl_timecard.setOnClickListener(oncl);
		rl_llls.setOnClickListener(oncl);
		shoucang.setOnClickListener(oncl);
		shezhi.setOnClickListener(oncl);
		rl_kaoqin.setOnClickListener(oncl);
		rl_fwh.setOnClickListener(oncl);
		rl_phone_album.setOnClickListener(oncl);
		// The avatar is loaded only when a logo URL is stored; otherwise the image from the layout
		// stays.
		if (!SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), "").equals("")) {
			image_url.setImageUrl(SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), ""), R.drawable.face, R.drawable.face);
		}
		// A stored name is shown directly. Only an empty one triggers the info request, whose
		// reply is handled in onSuccessResult.
		if (!SharePrefUtil.getString(ctx, SetConst.USER_NAME(ctx), "").equals("")) {
			username.setText(SharePrefUtil.getString(ctx, SetConst.USER_NAME(ctx), ""));
		} else {
			YBT_GetMyInfoRequest request = new YBT_GetMyInfoRequest(GETMYINFO);
			SendRequets(request, "post", false);
		}
		// Marks the views as bound, so onResume may touch them.
		initFlag = true;
		
		btn_right = (TextView) getView().findViewById(R.id.btn_right);
		btn_back = (ImageButton) getView().findViewById(R.id.btn_back);
		tv_title = (TextView) getView().findViewById(R.id.tv_title);

		btn_right.setVisibility(View.GONE);
		btn_back.setVisibility(View.GONE);
		tv_title.setText("我的");
	}

	/**
	 * One listener serves all menu rows by matching the clicked view against the bound fields.
	 * Most rows pass the target activity class to Jump, while the service and album rows build
	 * their intents here.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.equals(rl_myinfo)) {
				Jump(PersonalInfoActivity.class);
			} else if (v.equals(shoucang)) {
				Jump(FavorMainActivity.class);
			} else if (v.equals(shezhi)) {
				Jump(SettingsActivity.class);
			} else if (v.equals(rl_mychild)) {
				Jump(MyChildrenActivity.class);
			} else if (v.equals(rl_timecard)) {
				Jump(MyTimeCardActivity.class);
			} else if (v.equals(rl_kaoqin)) {// 考勤
				Jump(AttendanceActivity.class);
			} else if (v.equals(rl_llls)) {// 老师通讯录
				Jump(ContactTeacherActivity.class);
			} else if (v.equals(rl_fwh)) {
				Intent intento = new Intent();
				intento.setClass(getContext(), MpHomeActivity.class);
				startActivity(intento);
			} else if (v.equals(rl_phone_album)) {
				Intent intento = new Intent();
				intento.setClass(getContext(), MyPhotoAlbumActivity.class);
				startActivity(intento);
			}
		}

	};

	/**
	 * Last successful info reply, set in onSuccessResult before message 1 is sent. deal_imagename
	 * reads it, so it must not run before then.
	 */
	YBT_GetMyInfoResult.MessageResultClass item = null;
	private String name;

	private final int ID_GetToken = 7;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so view updates for network
	 * replies happen there. Only what 1 is handled; any other code, such as the 2 sent for
	 * resultCode "0", falls into default and does nothing.
	 */
	private Handler dialoghandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				deal_imagename();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Stores and shows the returned avatar when its URL is non-empty and is not the same String
	 * reference as url; otherwise sets the default face as background. In either branch the
	 * nickname copied into name is saved and shown.
	 */
	void deal_imagename() {

		if (!"".equals(item.data.imageUrl) && url != item.data.imageUrl) {
			url = item.data.imageUrl;
			SharePrefUtil.saveString(ctx, SetConst.USER_LOGO(ctx), url);
			image_url.setImageUrl(url, R.drawable.face, R.drawable.face);
		} else {
			image_url.setBackgroundResource(R.drawable.face);
		}
		SharePrefUtil.saveString(ctx, SetConst.USER_NAME(ctx), name);
		username.setText(name);
	}

	/**
	 * If the app named by gllPackageName is installed, this asks for confirmation and on OK posts
	 * its launch intent to openAppHandler, carrying the package name and the TOKEN value read from
	 * SharePreTableUtil. If it is not installed, it opens the introduction web page instead.
	 */
	private void dealGllGSW() {
		String gllPackageName = "cn.xxt.gll";
		if (SysUtils.isAppInstall(getActivity(), gllPackageName)) {
			new AlertDialog.Builder(ctx).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).setMessage("是否打开骨碌碌故事屋?").setPositiveButton(
					"确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							String gllPackageName = "cn.xxt.gll";
							Message msg = openAppHandler.obtainMessage(0);
							PackageManager pm = getActivity().getPackageManager();
							Intent intent = pm.getLaunchIntentForPackage(gllPackageName);
							// getLaunchIntentForPackage returns null when the package has no
							// launch activity, and then nothing is posted.
							if (intent != null) {
								intent.putExtra("packageName", gllPackageName);
								intent.putExtra("ybt_token", SharePreTableUtil.selectSharePr(getActivity(), "TOKEN"));
								// NEW_TASK lets the other app start in its own task.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								msg.obj = intent;
								openAppHandler.sendMessage(msg);
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					DismissLoadDialog();
				}
			}).show();
		} else {
			goWebView();
		}

	}

	/**
	 * Starts the token request. onStart shows a wait dialog for this call id, and onSuccessResult
	 * or onFailResult dismisses it.
	 */
	public void openAppWithToken() {
		YBT_QinziTokenRequest request = new YBT_QinziTokenRequest(ID_GetToken);
		SendRequets(request, "post", false);
	}

	/**
	 * Message what 0 carries a launch intent in obj. When SysUtils.startApp returns false, the web
	 * page is opened instead.
	 */
	private Handler openAppHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Intent intent = (Intent) msg.obj;
				String packageName = intent.getStringExtra("packageName");
				if (!SysUtils.startApp(getActivity(), packageName, intent)) {
					goWebView();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Opens AppIntroduceWebView with an AppInfoBean under the extra key "dataj" that holds a fixed
	 * page URL and display name.
	 */
	private void goWebView() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), AppIntroduceWebView.class);
		AppInfoBean bean = new AppInfoBean();
		bean.setAppPageUrl("http://m.appsite.example/ajax/apppage.do?appId=2");
		bean.setName("骨碌碌故事屋");
		intent.putExtra("dataj", bean);
		startActivity(intent);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Marks guide 10 as shown before starting it, so the guide opens only the first time this
		// tab becomes visible.
		if (isVisibleToUser) { // 可见时执行加载数据或者其他操作
			if (!SharePrefUtil.isNewGuideShowed(getActivity(), 10)) {
				SharePrefUtil.setNewGuideShowed(getActivity(), 10);
				Intent intento = new Intent(getActivity(), NewGuideHelpActiviry.class);
				intento.putExtra("guideType", 10);
				startActivity(intento);
			}
		}
	}

	@Override
	public void onStart(int callid) {
		super.onStart(callid);
		switch (callid) {
		case ID_GetToken:
			showLoadDialog("请稍等");
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// For GETMYINFO, resultCode "1" keeps the reply and its nickname and sends message 1, "0"
		// sends message 2, and any other code does nothing. For ID_GetToken the wait dialog is
		// dismissed first, and on resultCode "1" the app is launched with the returned userToken
		// rather than the stored token.
		switch (result.getCallid()) {
		case GETMYINFO:
			YBT_GetMyInfoResult re = (YBT_GetMyInfoResult) result;

			if ("0".equals(re.messageresult.resultCode)) {

				dialoghandler.sendEmptyMessage(2);
			} else if ("1".equals(re.messageresult.resultCode)) {
				item = re.messageresult;
				name = item.data.nickName;
				dialoghandler.sendEmptyMessage(1);
			}
			break;
		case ID_GetToken:
			DismissLoadDialog();
			YBT_QinziTokenResult re2 = (YBT_QinziTokenResult) result;
			if ("1".equals(re2.datas.resultCode)) {
				String gllPackageName = "cn.xxt.gll";
				Message msg = openAppHandler.obtainMessage(0);
				PackageManager pm = getActivity().getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage(gllPackageName);
				if (intent != null) {
					intent.putExtra("packageName", gllPackageName);
					intent.putExtra("ybt_token", re2.datas.userToken);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					msg.obj = intent;
					openAppHandler.sendMessage(msg);
				}
			}
			break;

		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Dismisses the wait dialog whichever call failed.
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {

	}

	/**
	 * Stays false until onActivityCreated has bound the views.
	 */
	private boolean initFlag = false;

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the stored logo and name on each resume, so values saved while another screen
		// was on top appear here.
		if (initFlag) {
			if (!SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), "").equals("")) {
				image_url.setImageUrl(SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), ""), R.drawable.face, R.drawable.face);
			}
			if (!SharePrefUtil.getString(ctx, SetConst.USER_NAME(ctx), "").equals("")) {
				username.setText(SharePrefUtil.getString(ctx, SetConst.USER_NAME(ctx), ""));
			}
		}

		updateMark();
	}

	/**
	 * Shows the settings mark when the version stored under "version" is greater than the
	 * installed one. With 12 stored and 10 installed the mark shows; with both at 10, or with
	 * nothing stored (0), it is hidden.
	 */
	private void updateMark() {
		int version = SharePrefUtil.getInt(getActivity(), "version", 0);
		int nowVersion = SysUtils.getVersion(getActivity());
		if (nowVersion < version) {
			settingMark.setVisibility(View.VISIBLE);
		} else {
			settingMark.setVisibility(View.GONE);
		}
	}
}
