package cn.dortanor.ybt.square.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.square.adapter.SquareOfflineMsgAdapter;
import cn.dortanor.ybt.square.db.SquareDbUtil;
import cn.dortanor.ybt.square.entity.SquareOfflineMsgBean;
import cn.dortanor.ybt.square.service.SquareOfflineService;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.listViews.XListView;
import cn.dortanor.commonlib.receiver.BroadcastUtils;

import java.util.List;

/**
 * 离线消息界面
 */
public class SquareOfflineMsgActivity extends BaseActivity{
	private XListView offlinemessageList;
	private SquareOfflineMsgAdapter adapter;
	private List<SquareOfflineMsgBean> list;
	private RelativeLayout back_area;
	private TextView tv_title;
	private TextView btn_right;
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(back_area)) {
				finish();
			} else if (v.equals(btn_right)) {
				if(!NetworkProber.isNetworkAvailable(SquareOfflineMsgActivity.this)){
		        	ShowMsg.alertCommonText(SquareOfflineMsgActivity.this, "无法连接到网络，请检查网络连接后重试");
		        }else{
		        	// 全部重试
					SquareDbUtil.updateOfflineSquareMsgState(YBTAppliction.getInstance(), "2",null);
		        	Intent intent_service = new Intent(SquareOfflineMsgActivity.this, SquareOfflineService.class);
					startService(intent_service);
		        	handler.sendEmptyMessage(2);
		        }
			}
		}
	};
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_square_offline_msg);
	}
	@Override
	public void bindController() {
		offlinemessageList = (XListView) findViewById(R.id.offlinemessageList);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_right.setText("全部开始");
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_right.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("上传队列");
		list = SquareDbUtil.selectOfflineSquareMsg(this, null);
		adapter=new SquareOfflineMsgAdapter(list,this,handler);
		offlinemessageList.setAdapter(adapter);
		offlinemessageList.removeFootView();
		offlinemessageList.removeHeaderView();
		offlinemessageList.setPullRefreshEnable(false);
		offlinemessageList.setRefreshAble(false);
	}

	@Override
	public void setDatas() {
		initReceiver();
	}
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1://移除上传格在上传队列中 多种情况调用
				// The row is deleted by tempid before the reload, so it is already gone from the
				// list this case reads back.
				SquareDbUtil.delOfflineSquareMsg(SquareOfflineMsgActivity.this, msg.getData().getString("tempid"));
				doBroadcstMessage(msg.getData().getString("topicId"));
				List<SquareOfflineMsgBean> lists = SquareDbUtil.selectOfflineSquareMsg(getApplicationContext(), null);
				// The adapter holds this same list, so it is cleared and refilled in place;
				// assigning a new list would leave the adapter showing the old rows.
				list.clear();
				list.addAll(lists);
				adapter.notifyDataSetChanged();
				break;
			case 2://点击重新上传
				List<SquareOfflineMsgBean> lists2 = SquareDbUtil.selectOfflineSquareMsg(getApplicationContext(), null);
				list.clear();
				list.addAll(lists2);
				adapter.notifyDataSetChanged();
				break;
			case 9010://刷新上传队列
				List<SquareOfflineMsgBean> lists3 = SquareDbUtil.selectOfflineSquareMsg(getApplicationContext(), null);
				list.clear();
				list.addAll(lists3);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	private void doBroadcstMessage(String topicId){
		Bundle bundle = new Bundle();
		bundle.putString("topicId", topicId);
		BroadcastUtils.sendBroadcastBundle(this, "square_offline_send_recviver", bundle);
	}
	private ClasszoneOfflineReceiver receiver;
	/**
	 * 初始化广播
	 */
	private void initReceiver(){
		this.receiver = new ClasszoneOfflineReceiver();
		IntentFilter filter = new IntentFilter();
		// Senders must use this activity's class name as the broadcast action, or the receiver
		// never gets their intents.
		filter.addAction(SquareOfflineMsgActivity.class.getName());
		this.registerReceiver(this.receiver, filter);
	}
	@Override
	protected void onDestroy() {
		// The receiver is null if the activity ends before setDatas ran; unregistering one that
		// was never registered would throw.
		if(this.receiver != null)
			this.unregisterReceiver(this.receiver);
		super.onDestroy();
	}
	/**
	 * 广播接收器，将收到的消息转交给handler
	 */
	public class ClasszoneOfflineReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				// The "what" extra selects the handler case. A missing extra gives -1, which
				// matches no case, so that broadcast is ignored.
				Message msg = handler.obtainMessage(intent.getIntExtra("what", -1));
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", intent.getSerializableExtra("bean"));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}
	}
}
