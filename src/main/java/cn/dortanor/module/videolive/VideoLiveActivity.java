/*
 * Shows a pull-to-refresh list of live video devices and starts playback for devices that can
 * play. A refresh calls the presenter; resultGetLiveDevices saves any access token and refills the
 * list in place. A play tap on a device with status 1 asks for video permissions, initialises
 * EZOpenSDK, then asks the presenter for the remaining time. resultGetLastTime opens the play
 * route only when that time is at least 20.
 */
package cn.dortanor.module.videolive;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.constans.HttpCommon;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.videolive.adapter.LiveDeviceAdapter;
import cn.dortanor.module.videolive.bean.LiveDevice;
import cn.dortanor.module.videolive.mvp.IVideoLiveView;
import cn.dortanor.module.videolive.mvp.VideoLivePresenter;

import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播
 */
@CreatePresenter(presenter = VideoLivePresenter.class)
public class VideoLiveActivity extends BaseBindingActivity<RecyclerViewActivityNormalBinding> implements IVideoLiveView,
        SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    private VideoLivePresenter mPresenter;

    LiveDeviceAdapter adapter;

    /**
     * This list object is handed to the adapter. Refreshes fill it in place rather than replacing
     * it, so the adapter keeps seeing the current data.
     */
    List<LiveDevice> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Views and the adapter must exist before initEvent attaches listeners to the adapter, and
        // onRefresh starts the first load without waiting for a swipe.
        initView();
        initEvent();
        onRefresh();
    }

    private void initView() {
        mBinding.titleView.setTitleText("视频直播");
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveDeviceAdapter(list);
        // The empty view also works as a retry, because tapping it runs onRefresh again.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.empty_normal_null_data, this::onRefresh));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The position indexes list directly because the adapter was built on this same list
            // object.
            LiveDevice liveDevice = list.get(position);
            if (view.getId() == R.id.play_btn) {
                // Status 1 matches the adapter's rule for showing the play button; any other
                // status only shows the device's own message.
                if (liveDevice.getStatus() == 1) {
                    initEzOpenSDKPermission(liveDevice);
                } else {
                    showToastMsg(liveDevice.getMsg());
                }
            } else if (view.getId() == R.id.help_btn) {
                // The help page gets app_type=2 plus the current user id and token as query
                // parameters, read when the button is tapped.
                gotoRouterWeb("查看帮助", HttpCommon.VideoLive.VIDEO_LIVE_SHOW_HELP + "?app_type=2&uid="
                        + UserMethod.getInstance().getUserId() + "&token=" + UserMethod.getInstance().getToken());
            }
        });
    }

    /**
     * 刷新设备列表
     */
    @Override
    public void onRefresh() {
        mPresenter.getLiveDevices();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultGetLiveDevices(String accessToken, List<LiveDevice> liveDevices) {
        // A null token leaves the previously saved token in place.
        if (accessToken != null) {
            SharePrefUtil.getInstance().saveVideoLiveToken(accessToken);
        }
        // The list is cleared even when liveDevices is null, so a null result leaves the list
        // empty and the adapter shows its empty view.
        list.clear();
        if (liveDevices != null) {
            list.addAll(liveDevices);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultGetLastTime(Integer lastTime, LiveDevice liveDevice) {
        // A null time or anything below 20 stops here, so 19 shows the toast. A time of 20 passes
        // the device and the time to the play screen under the keys deviceBean and lastTime.
        if (lastTime == null || lastTime < 20) {
            showToastMsg("播放时间段已结束!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceBean", liveDevice);
        bundle.putInt("lastTime", lastTime);
        gotoRouter("/videoLive/videoLivePlay", bundle);
    }

    @Override
    public void resultPlayLog(long time) {

    }

    private void initEzOpenSDKPermission(LiveDevice liveDevice) {
        // The SDK is initialised inside the permission callback before the remaining time is
        // requested, so any play screen opened from resultGetLastTime comes after initLib.
        PermissionsUtil.openVideoPermissions(activity, granted -> {
            initEZSDK();
            mPresenter.getLastTime(liveDevice);
        });
    }

    private void initEZSDK() {
        EZOpenSDK.showSDKLog(true);
        /** 设置是否支持P2P取流 */
        EZOpenSDK.enableP2P(true);

        EZOpenSDK.initLib(getApplication(), "YOUR_EZ_APP_KEY");
    }
}
