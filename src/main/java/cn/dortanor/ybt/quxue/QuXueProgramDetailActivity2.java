package cn.dortanor.ybt.quxue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.NormalWebActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.ybt.map.QuWanMapActivity;
import cn.dortanor.ybt.quxue.adapter.QuEvaluateListAdapter;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.ybt.quxue.network.YBT_QuGetOrganEvaluateRequest;
import cn.dortanor.ybt.quxue.network.YBT_QuGetOrganEvaluatelResponse;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityFavouriteRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityFavouriteResult;
import cn.dortanor.ybt.share.QuXueShare;
import cn.dortanor.ybt.util.NotificactionUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one activity, selected by the "activityId" extra. It shows the activity, a
 * favourite toggle, contact, map and buy actions, and a paged list of evaluations.
 */
public class QuXueProgramDetailActivity2 extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener{
	QuXueProgramDetailActivity2 activity = this;
	TextView backbtn, addresstv, pricetv, FAQNumTv, timetv, xuzhitv, titletv,
			bottomTv1, bottomTv2;
	private TextView quxue_detail_age_tv;
	ImageButton favbtn, sharebtn, mapbtn;
	private ImageButton quxue_detail_call_btn;
	LinearLayout FAQbtn, mapLayout;
	private LinearLayout ll_organ;
	Button onlinebtn, buybtn;
	LoadImageView headiv;
	ProgressBar mProgressBar;
	String activityId, agencyId, activityMark;
	private static final int QUXUE_DETAIL = 0x00;
	private static final int FAVOURITE = 0x01;
	/**
	 * Call ids 0, 1 and 2 must stay distinct, because every network callback is routed by them.
	 */
	private static int OrganGetEvaluate = 0x02;
	private RelativeLayout quxue_detail_image_rl_btn;
	private TextView quxue_detail_organname_tv,quxue_detail_notice_tv;
	private LinearLayout ll_special_info;
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;
	String isHistory;
	
	private XListView lv_evaluate;
	private ImageView qu_evaluate_nothing;
	List<Evaluates> list = new ArrayList<Evaluates>();
	private QuEvaluateListAdapter adapter;
	private boolean isLoadMore = false;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_quxue_program_detail2);
		// Opening the screen removes notification 1 and clears the new-activity mark.
		NotificactionUtils.getInstance().removeNotificaction(this, 1);
		SharePrefUtil.saveQunwanNewActMark(this, false);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		FAQbtn.setOnClickListener(this);
		onlinebtn.setOnClickListener(this);
		buybtn.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		sharebtn.setOnClickListener(this);
		favbtn.setOnClickListener(this);
		mapbtn.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		quxue_detail_call_btn.setOnClickListener(this);
		ll_organ.setOnClickListener(this);
		quxue_detail_image_rl_btn.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		activityId = intent.getStringExtra("activityId");
		isHistory = intent.getStringExtra("isHistory");
		activityMark = intent.getStringExtra("activityMark");
		adapter = new QuEvaluateListAdapter(list,this,false);
		lv_evaluate.setAdapter(adapter);
		lv_evaluate.setPullRefreshEnable(false);
		// Paging starts enabled, and initDetail then turns it off when the detail carries no
		// evaluations.
		lv_evaluate.setPullLoadEnable(true);  //开启加载更多
		lv_evaluate.setXListViewListener(this);
	}

	@Override
	public void setDatas() {
		doLoadActivityDetail();
	}
	
	@Override
	public void onClick(View v) {
		Intent intento;
		switch (v.getId()) {
		case R.id.quxue_detail_backbtn:// 返回
			onBackPressed();
			break;
		case R.id.quxue_detail_share_btn:// 分享
			if (null != datas && null != datas.activityInfo) {
				QuXueShare share = new QuXueShare();
				share.share(this, datas.activityInfo);
			}
			break;
		case R.id.quxue_detail_call_btn:
			// The call dialog opens when either number is present. It hides the button for
			// whichever number is empty.
			if (null != datas && null != datas.activityInfo && (!TextUtils.isEmpty(datas.activityInfo.getMobile()) || !TextUtils.isEmpty(datas.activityInfo.getYbphone()))) {
				makePhoneDialog(datas.activityInfo.getYbphone(),datas.activityInfo.getMobile());
			}else{
				alertCommonText("没有电话可以拨打");
			}
			break;
		case R.id.quxue_detail_fav_btn:// 关注
			if (null != datas) {
				// Sends the opposite of the current flag. The local flag and icon change only
				// after a successful response in initFavourite, and any value other than 0 or 1
				// sends nothing.
				if (datas.activityInfo.getFavourite() == 0) {
					doActivityFavourite(1);
				} else if (1 == datas.activityInfo.getFavourite()) {
					doActivityFavourite(0);
				}
			}

			break;
		case R.id.quxue_detail_map_layout:
		case R.id.quxue_detail_map_btn:// 地图
			if (null != datas) {
				MyLocationBean location = new MyLocationBean();
				// The map screen takes latitude and longitude as strings.
				location.setLatitude(String.valueOf(datas.activityInfo.getLatitude()));
				location.setLongitude(String.valueOf(datas.activityInfo.getLongitude()));
				location.setAddress(datas.activityInfo.getAddress());
				intento = new Intent(activity, QuWanMapActivity.class);
				intento.putExtra("dataj", location);
				intento.putExtra("title", datas.activityInfo.getActivityName());
			    startActivity(intento);
			}
			break;
		case R.id.ll_organ:
			if (null != datas && null != datas.activityInfo) {
				Intent intent = new Intent();
				intent.putExtra("agencyId", String.valueOf(datas.activityInfo.getAgencyId()));
				intent.setClass(this, QuOrganDetailActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.quxue_detail_image_rl_btn:
			if(null!=datas){
				Intent intent = new Intent(activity,NormalWebActivity.class);
				intent.putExtra("url", datas.activityInfo.getContenturl());
				intent.putExtra("title", "图文详情");
				startActivity(intent);
			}
			break;
		case R.id.quxue_detail_FAQ_btn:// 咨询
			Intent intent = new Intent(activity, QuConsultActivity.class);
			intent.putExtra("activityId", activityId);
			startActivity(intent);
			break;
		// The service button opens the same consult screen as the FAQ button, keyed by activityId.
		case R.id.quxue_detail_online_btn:// 客服
			intent = new Intent(activity, QuConsultActivity.class);
			intent.putExtra("activityId", activityId);
			startActivity(intent);
			break;
		case R.id.quxue_detail_buy_btn:// 报名
			if (null != datas) {
				Intent intent1 = new Intent(activity, QxSubmitOrderActivity.class);
				intent1.putExtra("bean",datas);
				startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		 // With activityMark "1", back first starts QuXueMainActivity in a new task, so leaving
		 // this screen lands on the main list.
		 if ("1".equals(activityMark)) {
		 Intent intent = new Intent(this,QuXueMainActivity.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 startActivity(intent);
		 }
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed, so the key and the title back button behave the
		// same.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 活动详情加载
	private void doLoadActivityDetail() {
		YBT_QxActivityDetailRequest request = new YBT_QxActivityDetailRequest(
				QUXUE_DETAIL, activityId);
		SendRequets(request, "post", false);
	}

	// 活动关注点击
	private void doActivityFavourite(int favourite) {
		YBT_QxActivityFavouriteRequest request = new YBT_QxActivityFavouriteRequest(
				FAVOURITE, activityId, favourite);
		SendRequets(request, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == QUXUE_DETAIL) {// 活动详情
			YBT_QxActivityDetailResult re = (YBT_QxActivityDetailResult) result;
			// Only a "success" _rc with resultCode 1 fills datas. Otherwise datas stays null, and
			// the share, map, organ, image, call, favourite and buy buttons do nothing or report
			// that there is no number.
			if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode) {
				initDetail(re.datas);
			}
		} else if (result.getCallid() == FAVOURITE) {
			YBT_QxActivityFavouriteResult re = (YBT_QxActivityFavouriteResult) result;
			initFavourite(re.datas);
		}else if(result.getCallid() == OrganGetEvaluate){
			YBT_QuGetOrganEvaluatelResponse response = (YBT_QuGetOrganEvaluatelResponse)result;
			// The evaluation page is handed to mHandler with what = 2, not applied here. Case 1
			// and case 2 in the handler share the same handling.
			if(response.datas.resultCode == 1){
				Bundle mBundlle = new Bundle();
				mBundlle.putSerializable("datas", response.datas);
				Message msg = new Message();
				msg.what = 2;
				msg.setData(mBundlle);
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == FAVOURITE) {
			alertCommonText("活动关注失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == QUXUE_DETAIL) {
			showLoadDialog("活动详情加载中");
		} else if (callid == FAVOURITE) {
			showLoadDialog("加载中");
		}
		// The progress bar shows for every call id, including evaluation paging. The load dialog
		// is only shown for the detail and favourite calls.
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Runs for every call id, so the dialog and progress bar are hidden even when no dialog
		// was shown.
		DismissLoadDialog();
		mProgressBar.setVisibility(View.GONE);
		if (callid == OrganGetEvaluate) {
			isLoadMore = false;
			lv_evaluate.stopLoadMore();
		}
	}

	// 关注
	private void initFavourite(
			YBT_QxActivityFavouriteResult.YBT_QxActivityFavouriteDatas datas) {
		if ("success".equals(datas._rc) && 1 == datas.resultCode) {
			// The flip follows the state held now, not the value that was sent. It assumes nothing
			// changed the flag between the request and this response.
			if (this.datas.activityInfo.getFavourite() == 0) {
				this.datas.activityInfo.setFavourite(1);
				favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn_press);
				alertCommonText("关注成功");
			} else if (1 == this.datas.activityInfo.getFavourite()) {
				this.datas.activityInfo.setFavourite(0);
				favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn);
				alertCommonText("取消关注");
			}
		}
	}

	// 活动详情
	private void initDetail(YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas) {
		this.datas = datas;
		QxActivityDetail detail = datas.activityInfo;
		// 图片
		if (!TextUtils.isEmpty(detail.getCoverImgUrl())) {
			headiv.setImageUrl(detail.getCoverImgUrl());
		}
		// 活动名称
		titletv.setText(detail.getActivityName());
		// 活动价格
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// Only the price part is styled. For a price of 50 with isLowPrice 1 the text reads "￥50
		// 起", and the span covers just "￥50".
		SpannableString ss1 = new SpannableString("￥" + detail.getPrice());
		ss1.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_price), 0,
				ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(ss1);
		if (1 == detail.getIsLowPrice()) {
			ssb.append(" 起");
		} else {
			ssb.append("");
		}
		// 活动现有多少人报名
		bottomTv1.setText("累计报名: " + detail.getSoldCount());
		// 是否报满
		if(!TextUtils.isEmpty(isHistory) && "1".equals(isHistory)){
			bottomTv2.setText("");
			bottomTv2.setBackgroundDrawable(new BitmapDrawable());
			buybtn.setEnabled(false);
			buybtn.setText("活动结束");
		}else{
			if (1 == detail.getBuyStatus()) {
				bottomTv2.setText("报名中");
				bottomTv2.setBackgroundDrawable(new BitmapDrawable());
				buybtn.setEnabled(true);
				if (1 == detail.getIsFree()) {
					buybtn.setText("我要报名");
				} else {
					buybtn.setText("立即抢购");
				}
			} else if (2 == detail.getBuyStatus()) {
				bottomTv2.setText("");
				bottomTv2.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
				buybtn.setEnabled(false);
				buybtn.setText("报名已满");
			} else if (3 == detail.getBuyStatus()) {
				bottomTv2.setText("");
				bottomTv2.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
				buybtn.setEnabled(false);
				buybtn.setText("报名截止");
			}
		}
		pricetv.setText(ssb);
		// 活动地址
		addresstv.setText(detail.getAddress());
		// 活动时间
		timetv.setText(detail.getTime());
		// 其他注意事项
		xuzhitv.setText(detail.getNotice());
		// The age range is set only when fromAge is present, and endAge is used as is. For 3 and 6
		// this gives "3-6岁".
		if (null != detail.getFromAge()) {
			quxue_detail_age_tv.setText(detail.getFromAge() + "-"
					+ detail.getEndAge() + "岁");
		}
		quxue_detail_organname_tv.setText(detail.getAgencyName());
		
		if (TextUtils.isEmpty(detail.getSpecialRemind())) {
			ll_special_info.setVisibility(View.GONE);
		}else{
			ll_special_info.setVisibility(View.VISIBLE);
			quxue_detail_notice_tv.setText(detail.getSpecialRemind());
		}
		// 关注
		if (detail.getFavourite() == 0) {
			favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn);
		} else if (1 == detail.getFavourite()) {
			favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn_press);
		}
		// 问问数量
		FAQNumTv.setText(String.valueOf(detail.getConsultCount()));
		//评论列表基本数据
		if(null != datas.evaluates && datas.evaluates.size() > 0){
			// Clearing before adding means a repeated detail response replaces the first page
			// instead of duplicating it. Later pages are appended in dealEvaluateList.
			list.clear();
			list.addAll(datas.evaluates);
			adapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(lv_evaluate);
			lv_evaluate.setPullLoadEnable(true);
			lv_evaluate.getFootView().setHintView("点击查看更多...");
			qu_evaluate_nothing.setVisibility(View.GONE);
		}else{
			lv_evaluate.setPullLoadEnable(false);
			qu_evaluate_nothing.setVisibility(View.VISIBLE);
		}
		// agencyId is filled only once the detail has arrived. onLoadMore needs it, but before
		// then the list is empty, so no page request can go out with it unset.
		agencyId = String.valueOf(datas.activityInfo.getAgencyId());
	}

	private void initView() {
		backbtn = (TextView) findViewById(R.id.quxue_detail_backbtn);
		sharebtn = (ImageButton) findViewById(R.id.quxue_detail_share_btn);
		favbtn = (ImageButton) findViewById(R.id.quxue_detail_fav_btn);
		headiv = (LoadImageView) findViewById(R.id.quxue_detail_head_iv);
		titletv = (TextView) findViewById(R.id.quxue_detail_title_tv);
		pricetv = (TextView) findViewById(R.id.quxue_detail_price_tv);
		addresstv = (TextView) findViewById(R.id.quxue_detail_address_tv);
		mapbtn = (ImageButton) findViewById(R.id.quxue_detail_map_btn);
		timetv = (TextView) findViewById(R.id.quxue_detail_time_tv);
		xuzhitv = (TextView) findViewById(R.id.quxue_detail_xuzhi_tv);
		FAQbtn = (LinearLayout) findViewById(R.id.quxue_detail_FAQ_btn);
		onlinebtn = (Button) findViewById(R.id.quxue_detail_online_btn);
		buybtn = (Button) findViewById(R.id.quxue_detail_buy_btn);
		FAQNumTv = (TextView) findViewById(R.id.quxue_detail_FAQ_num_tv);
		bottomTv1 = (TextView) findViewById(R.id.quxue_detail_head_bottom_tv1);
		bottomTv2 = (TextView) findViewById(R.id.quxue_detail_head_bottom_tv2);
		mapLayout = (LinearLayout) findViewById(R.id.quxue_detail_map_layout);
		quxue_detail_call_btn = (ImageButton) findViewById(R.id.quxue_detail_call_btn);
		quxue_detail_age_tv = (TextView) findViewById(R.id.quxue_detail_age_tv);
		quxue_detail_organname_tv = (TextView)findViewById(R.id.quxue_detail_organname_tv);
		quxue_detail_notice_tv = (TextView)findViewById(R.id.quxue_detail_notice_tv);
		ll_organ = (LinearLayout)findViewById(R.id.ll_organ);
		quxue_detail_notice_tv = (TextView)findViewById(R.id.quxue_detail_notice_tv);
		ll_special_info = (LinearLayout)findViewById(R.id.ll_special_info);
		mProgressBar = (ProgressBar) findViewById(R.id.quxue_detail_progressbar);
		quxue_detail_image_rl_btn = (RelativeLayout)findViewById(R.id.quxue_detail_image_rl_btn);
		lv_evaluate = (XListView)findViewById(R.id.lv_evaluate);
		qu_evaluate_nothing = (ImageView)findViewById(R.id.qu_evaluate_nothing);
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 正常成功刷新
			case 1:
				// 加载更多成功刷新
			case 2:
				YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct datas = (YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct) msg
						.getData().getSerializable("datas");
				dealEvaluateList(datas);
				break;
			}
		}

	};
	
	private void makePhoneDialog(final String YBTPhone,final String organPhone){
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle3);
		View view = getLayoutInflater().inflate(R.layout.qu_phone_select_dialog,
				null);
		Button btn_select_organ = (Button) view
				.findViewById(R.id.btn_select_organ);
		Button btn_select_YBT = (Button) view.findViewById(R.id.btn_select_YBT);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		if (TextUtils.isEmpty(YBTPhone)) {
			btn_select_YBT.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(organPhone)) {
			btn_select_organ.setVisibility(View.GONE);
		}
		btn_select_organ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed only while the activity is not finishing. The dial
				// intent is started either way.
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				Intent intent4 = new Intent();
				intent4.setAction(Intent.ACTION_DIAL);
				intent4.setData(Uri.parse("tel:"+organPhone));
				startActivity(intent4);
			}
		});
		btn_select_YBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				Intent intent4 = new Intent();
				intent4.setAction(Intent.ACTION_DIAL);
				intent4.setData(Uri.parse("tel:"+YBTPhone));
				startActivity(intent4);
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}

			}
		});
		// 将布局设置给Dialog
		photoDialog.setContentView(view);
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
		// Stretches the bottom-anchored dialog to the full display width. The width is applied
		// after show().
		lp.width = (int) display.getWidth(); // 设置宽度
		photoDialog.getWindow().setAttributes(lp);
	}
	
	private void dealEvaluateList(YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct datas){
		// A totalPage of 0 or 1 turns paging off. With 2 or more it stays on, even on the last
		// page already fetched.
		if(datas.totalPage <= 1){
			lv_evaluate.setPullLoadEnable(false);
		}else{
			lv_evaluate.setPullLoadEnable(true);
			lv_evaluate.getFootView().setHintView("点击查看更多...");
		}
		if(datas.resultList.size() > 0){
			list.addAll(datas.resultList);
			adapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(lv_evaluate);
		}
	}

	@Override
	public void onRefresh() {
		Log.i("chopin", "onRefresh()");
	}

	@Override
	public void onLoadMore() {
		// isLoadMore keeps one evaluation page request in flight at a time. It is cleared only in
		// onStopResult for OrganGetEvaluate, so a pull during an outstanding request is ignored.
		if(list.size() > 0 && !isLoadMore){
			isLoadMore = true;
			// Paging key: the next page is requested after the evaluateId of the last row held, so
			// list must stay in server order with only appended rows. An empty list never sends a
			// request.
			String refEnvaluateId = list.get(list.size() - 1).evaluateId;
			YBT_QuGetOrganEvaluateRequest request = new YBT_QuGetOrganEvaluateRequest(OrganGetEvaluate,agencyId,refEnvaluateId,activityId);
			SendRequets(request, "post", false);
		}
	}

	public static void setListViewHeightBasedOnChildren(
			ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// A null convertView makes the adapter build a fresh row for each item. measure(0, 0)
			// measures it with UNSPECIFIED specs, so its natural height is used.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The list is sized to show every row at once. For example, 3 rows of 100 px with a 2 px
		// divider give 300 + 2 * 2 = 304 px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
}
