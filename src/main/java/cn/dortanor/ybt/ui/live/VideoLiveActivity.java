package cn.dortanor.ybt.ui.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.base.Data;
import cn.dortanor.ybt.base.YBTApplication;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.live.adapter.LiveDeviceAdapter;
import cn.dortanor.ybt.ui.live.bean.LiveDevice;
import cn.dortanor.ybt.ui.live.network.LivePlayEndTiemRequest;
import cn.dortanor.ybt.ui.live.network.LivePlayEndTimeResult;
import cn.dortanor.ybt.ui.live.network.LiveVideoListRequest;
import cn.dortanor.ybt.ui.live.network.LiveVideoListResult;
import cn.dortanor.ybt.ui.main.activity.NormalWebActivity;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播
 */
public class VideoLiveActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Each request is built with one of these call ids, and onSuccessResult dispatches on it, so
     * the two values must stay distinct.
     */
    private final int REQUEST_LIVE_DEVICE_LIST = 0;
    private final int REQUEST_LIVE_LAST_TIME = 1;

    private TitleBarView titleView;
    private RecyclerView recyclerView;

    LiveDeviceAdapter adapter;

    List<LiveDevice> list;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_video_live);
        initView();
        // This list object is handed to the adapter in setDatas. Refreshes fill it in place rather
        // than replacing it, so the adapter keeps seeing the current data.
        list = new ArrayList<>();

    }

    @Override
    public void initDatas() {

        RefreshLiveDeviceList();

    }

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setDatas() {

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveDeviceAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes this activity's list, which is the same object the adapter
                // holds, so both refer to the same device.
                LiveDevice liveDevice = list.get(position);
                if (view.getId() == R.id.play_btn){
                    // Only status 1 goes on to the permission request. Any other status just shows
                    // the message carried by the device.
                    if (liveDevice.getStatus() == 1){
                        initEzOpenSDKPermission(liveDevice);

                    }else{
                        alertCommonText(liveDevice.getMsg());
                    }
                }else if(view.getId() == R.id.help_btn){
                    Intent intent = new Intent(activity, NormalWebActivity.class);
                    // The help page gets app_type=2 and the logged-in user's account id and token
                    // as query parameters.
                    intent.putExtra("url", Constansss.LIVE_VIDEO_SHOW_HELP + "?app_type=2&uid=" + UserMethod.getLoginUser().account_id + "&token=" + UserMethod.getLoginUser().token);
                    intent.putExtra("title","查看帮助");
                    startActivity(intent);
                }

            }
        });
    }

    private void initView() {
        titleView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.recyclerView);

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }



    /**
     * 刷新设备列表
     */
    private void RefreshLiveDeviceList(){
        LiveVideoListRequest liveVideoListRequest = new LiveVideoListRequest(REQUEST_LIVE_DEVICE_LIST);
        SendRequets(liveVideoListRequest,"post",false);
    }

    /**
     * The device travels with the request so its result can return it as the tag, which the
     * success handler needs to open the player.
     */
    private void livePlayEndTime(LiveDevice liveDevice){
        LivePlayEndTiemRequest livePlayEndTiemRequest = new LivePlayEndTiemRequest(REQUEST_LIVE_LAST_TIME,liveDevice);
        SendRequets(livePlayEndTiemRequest,"post",false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        switch (result.getCallid()){
            case REQUEST_LIVE_DEVICE_LIST:{
                LiveVideoListResult liveVideoListResult = (LiveVideoListResult)result;
                Data < List<LiveDevice> > datas = liveVideoListResult.datas;
                // Only result code 1 replaces the list. Any other code, including the -1 from a
                // parse failure, leaves the previous list shown.
                if (datas.getResultCode() == 1){

                    // Clear then addAll keeps the same list instance the adapter was built with,
                    // so notifyDataSetChanged reflects the new data.
                    list.clear();
                    list.addAll(datas.getData());
                    adapter.notifyDataSetChanged();

                }

            }break;
            case REQUEST_LIVE_LAST_TIME:{
                LivePlayEndTimeResult livePlayEndTimeResult = (LivePlayEndTimeResult) result;
                Data<Integer> datas = livePlayEndTimeResult.datas;
                if (datas.getResultCode() == 1){
                    // A value below 20 counts as the play slot having ended. For example, 19 shows
                    // the alert, while 20 opens the player with lastTime 20.
                    if(datas.getData() < 20){
                        alertCommonText("播放时间段已结束!");
                    }else {
                        Object tag = livePlayEndTimeResult.getTag();
                        // The result sets the tag only after a successful parse; without it
                        // nothing is opened.
                        if (tag != null){
                            LiveDevice liveDevice = (LiveDevice) tag;
                            Intent intent = new Intent(activity, LiveVideoPlayActivity.class);
                            intent.putExtra("deviceBean",liveDevice);
                            intent.putExtra("lastTime",datas.getData().intValue());
                            startActivity(intent);
                        }

                    }
                }
            }break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }


    @Override
    public void onStartResult(int callid, Object requestTime_start) {
        super.onStartResult(callid, requestTime_start);
        showLoadDialog("加载中...");
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    @Override
    public void onStopResult(int callid, Object requestTime_stop) {
        super.onStopResult(callid, requestTime_stop);
        DismissLoadDialog();
        titleView.setProgressBarVisiaility(View.GONE);
        // This runs on every request stop, success or failure, so the empty view appears whenever
        // the list is still empty.
        showNullData();
    }


    public void showNullData(){
        if (list.size() == 0){
            adapter.setEmptyView(R.layout.layout_null_view_live_video, (ViewGroup) recyclerView.getParent());
        }
    }



    private void initEzOpenSDKPermission(LiveDevice liveDevice){
        // SDK setup and the time query run only when permission is granted. A denial does nothing.
        PermissionsUtil.openVideoPermissions(activity, granted -> {
            if (granted){
                // The SDK is set up on every granted play tap, before the play-time request is
                // sent.
                initEZSDK();
                livePlayEndTime(liveDevice);
            }
        });
    }

    private void initEZSDK() {
        EZOpenSDK.showSDKLog(true);
        /** 设置是否支持P2P取流 */
        EZOpenSDK.enableP2P(true);

        EZOpenSDK.initLib(YBTApplication.getInstance(), "YOUR_EZ_APP_KEY");

    }
}
