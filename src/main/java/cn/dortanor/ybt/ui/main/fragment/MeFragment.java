/*
 * Shows the "Me" tab with the user's avatar, nickname and entry rows. A shared click listener
 * opens the matching screen for each row. The avatar URL and nickname are read from SharePrefUtil
 * through the static ctx. When no nickname is stored, a profile request is sent; its success
 * callback stores the result and posts a Handler message, and deal_imagename then saves and shows
 * the avatar and name. onResume reloads the cached values once the views are bound, and sets a
 * settings badge by comparing the stored "version" with the installed app version.
 */
package cn.dortanor.ybt.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.ybt.ui.attendance.activity.MyChildrenActivity;
import cn.dortanor.ybt.ui.attendance.activity.MyTimeCardActivity;
import cn.dortanor.ybt.ui.chat.activity.MpHomeActivity;
import cn.dortanor.ybt.ui.classzone.activity.MyAlbumPictureActivity2;
import cn.dortanor.ybt.ui.live.VideoLiveActivity;
import cn.dortanor.ybt.ui.live.network.LiveUserTokenRequest;
import cn.dortanor.ybt.ui.live.network.LiveUserTokenResult;
import cn.dortanor.module.order.MyOrderActivity;
import cn.dortanor.ybt.ui.setting.activity.SettingsActivity;
import cn.dortanor.module.square.MySquareActivity;
import cn.dortanor.ybt.ui.user.activity.FavorMainActivity;
import cn.dortanor.ybt.ui.user.activity.MyWeKeCourseActivity;
import cn.dortanor.ybt.ui.user.activity.PersonalInfoActivity;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.ui.user.network.YBT_GetMyInfoRequest;
import cn.dortanor.ybt.ui.user.network.YBT_GetMyInfoResult;
import cn.dortanor.ybt.ui.weke.activity.MyWeKeCouponActivity;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.view.TitleBarView;

public class MeFragment extends BaseFragment {

    RelativeLayout rl_myinfo, shoucang, shezhi, rl_fwh, rl_phone_album, rl_myorder, mySquare;
    /**
     * Call id for the live token request; onSuccessResult and onStartResult switch on it to tell
     * this response apart from GETMYINFO (1).
     */
    private final int REQUEST_LIVE_DEVICE_TOKEN = 8;
    /**
     * 获取图片的url ，名字，
     */
    private static final int GETMYINFO = 1;//获取用户信息
    private String name;
    /**
     * Holds the last profile payload with result code "1"; deal_imagename reads it, so it must be
     * set before a GETMYINFO message is handled.
     */
    YBT_GetMyInfoResult.MessageResultClass item = null;
    private String url;
    private TextView username;
    /**
     * Static, so it is shared by every MeFragment instance and outlives any single one.
     */
    private static Context ctx;
    TitleBarView titleBar;
    CircleImageView headerIv;
    /**
     * Set at the end of onActivityCreated, so onResume only touches the view fields after they are
     * bound.
     */
    private boolean initFlag = false;
    LinearLayout rl_mychild, rl_timecard;
    LinearLayout courseLayout;
    LinearLayout couponLayout;
    /**
     * The instance most recently built by newInstance; each call replaces it.
     */
    public static MeFragment meFragment;
    private CircleImageView image_url;
    ImageView settingMark;

    /**
     * Stores the new fragment in the static meFragment and the context in ctx. Every SharePrefUtil
     * read in this class uses ctx, which onActivityCreated fills from the activity when it is
     * still null.
     */
    public static MeFragment newInstance(Context context) {
        meFragment = new MeFragment();
        temp(context);
        return meFragment;
    }

    static void temp(Context context) {
        MeFragment.ctx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_me, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // newInstance may not have run, for example when the system recreates the fragment, so the
        // application context is used as a fallback for the preference reads below.
        if (ctx == null) {
            temp(getActivity().getApplicationContext());
        }
        // Lookups through getActivity() search the whole activity hierarchy, while getView()
        // lookups search only this fragment's inflated layout. headerIv and image_url use the same
        // id, so both resolve to the same view.
        titleBar = (TitleBarView) getActivity().findViewById(R.id.title_view);

        rl_myinfo = (RelativeLayout) getActivity().findViewById(R.id.rl_myinfo);
        headerIv = (CircleImageView) getActivity().findViewById(R.id.image_url);
        rl_mychild = (LinearLayout) getActivity().findViewById(R.id.rl_mychild);
        rl_timecard = (LinearLayout) getActivity().findViewById(R.id.rl_time_card);
        shoucang = (RelativeLayout) getActivity().findViewById(R.id.shoucang);
        shezhi = (RelativeLayout) getActivity().findViewById(R.id.shezhi);

        username = (TextView) getActivity().findViewById(R.id.user_name);
        image_url = (CircleImageView) getActivity().findViewById(R.id.image_url);
        // 服务号
        rl_fwh = (RelativeLayout) getView().findViewById(R.id.rl_fwh);
        //相册
        rl_phone_album = (RelativeLayout) getView().findViewById(R.id.rl_phone_album);

        settingMark = (ImageView) getActivity().findViewById(R.id.tab_me_setting_mark);

        //我的订单
        rl_myorder = (RelativeLayout) getActivity().findViewById(R.id.rl_myorder);
        mySquare = (RelativeLayout) getView().findViewById(R.id.rl_my_square);
        courseLayout = (LinearLayout) getView().findViewById(R.id.my_course_layout);
        couponLayout = (LinearLayout) getView().findViewById(R.id.my_coupon_layout);

        rl_myinfo.setOnClickListener(oncl);
        headerIv.setOnClickListener(oncl);
        rl_mychild.setOnClickListener(oncl);
        rl_timecard.setOnClickListener(oncl);
        shoucang.setOnClickListener(oncl);
        shezhi.setOnClickListener(oncl);
        rl_fwh.setOnClickListener(oncl);
        rl_phone_album.setOnClickListener(oncl);
        rl_myorder.setOnClickListener(oncl);
        mySquare.setOnClickListener(oncl);
        courseLayout.setOnClickListener(oncl);
        couponLayout.setOnClickListener(oncl);
        // A cached avatar is applied right away, with R.drawable.face as the placeholder and error
        // image. An empty stored string leaves the layout's own image in place.
        if (!SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), "").equals("")) {
            image_url.setImageUrl(SharePrefUtil.getString(ctx, SetConst.USER_LOGO(ctx), ""), R.drawable.face, R.drawable.face);
        }

        // A cached nickname avoids the network. Only when no name is stored is the profile
        // fetched, and its reply reaches onSuccessResult with call id GETMYINFO.
        if (!SharePrefUtil.getString(ctx, SetConst.USER_NAME(ctx), "").equals("")) {

            username.setText(SharePrefUtil.getString(ctx, SetConst.USER_NAME(ctx), ""));

        } else {

            SendRequets(new YBT_GetMyInfoRequest(GETMYINFO), "post", false);
        }
        initFlag = true;

    }

    /**
     * Routes taps by comparing the clicked view with the bound fields, so the info row and the
     * avatar both open PersonalInfoActivity. A view not listed here does nothing.
     */
    private View.OnClickListener oncl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(rl_myinfo) || v.equals(headerIv)) {
                Jump(PersonalInfoActivity.class);
            } else if (v.equals(shoucang)) {
                Jump(FavorMainActivity.class);
            } else if (v.equals(shezhi)) {
                Jump(SettingsActivity.class);
            } else if (v.equals(rl_mychild)) {
                Jump(MyChildrenActivity.class);
            } else if (v.equals(rl_timecard)) {
                Jump(MyTimeCardActivity.class);
            } else if (v.equals(rl_fwh)) {// 调起服务号
                Intent intent = new Intent();
                intent.setClass(getContext(), MpHomeActivity.class);
                startActivity(intent);
            } else if (v.equals(rl_phone_album)) {
                Intent intent = new Intent(getContext(), MyAlbumPictureActivity2.class);
                // The album screen receives extra "type" = 0.
                intent.putExtra("type", 0);
                startActivity(intent);

            } else if (v.equals(rl_myorder)) {
                Jump(MyOrderActivity.class);

            } else if (v.equals(mySquare)) {
                Jump(MySquareActivity.class);
            } else if (v.equals(courseLayout)) { // 我的课程
                Jump(MyWeKeCourseActivity.class);
            } else if (v.equals(couponLayout)) { // 我的优惠券
                Jump(MyWeKeCouponActivity.class);
            }

        }
    };

    /**
     * Only what == GETMYINFO updates the UI. Other codes, such as the 2 sent for result code "0",
     * fall into default.
     */
    private Handler dialoghandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETMYINFO://获取用户信息
                    deal_imagename();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When imageUrl is non-empty and not the same String reference held in url, it is cached in
     * url and preferences and loaded into the avatar. Otherwise the face drawable is set as the
     * background. The nickname taken in onSuccessResult is then saved and shown in both cases, so
     * onResume can later show it from the cache.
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
     * The reply arrives in onSuccessResult under REQUEST_LIVE_DEVICE_TOKEN, and onStartResult
     * shows a loading dialog while the request runs.
     */
    private void getLiveVideoToken() {
        SendRequets(new LiveUserTokenRequest(REQUEST_LIVE_DEVICE_TOKEN), "post", false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart(int requestid) {
        super.onStart(requestid);
    }

    /**
     * Dispatches on the call id given when the request was sent. For the profile, result code "1"
     * stores item and name before posting GETMYINFO, so deal_imagename reads fresh data.
     */
    @Override
    public void onSuccessResult(HttpResultBase base) {
        switch (base.getCallid()) {
            case GETMYINFO:
                YBT_GetMyInfoResult result = (YBT_GetMyInfoResult) base;
                if ("0".equals(result.messageresult.resultCode)) {
                    dialoghandler.sendEmptyMessage(2);
                } else if ("1".equals(result.messageresult.resultCode)) {
                    item = result.messageresult;
                    name = item.data.nickName;
                    dialoghandler.sendEmptyMessage(GETMYINFO);
                }

                break;
            case REQUEST_LIVE_DEVICE_TOKEN:
                Data<String> datas = ((LiveUserTokenResult) base).datas;
                // VideoLiveActivity opens only after a result code of 1, and after the token has
                // been saved. Any other code leaves the user on this tab.
                if (datas.getResultCode() == 1) {
                    SharePrefUtil.saveLiveVideoAccessToken(datas.getData());
                    Jump(VideoLiveActivity.class);
                }
                break;
        }
    }

    /**
     * Dismisses the loading dialog whatever request failed; failures are otherwise not reported
     * here.
     */
    @Override
    public void onFailResult(HttpResultBase base) {
        DismissLoadDialog();
    }

    @Override
    public void onStartResult(int requestid, Object what) {
        // Only the live token request shows a dialog; the profile request starts silently.
        switch (requestid) {
            case REQUEST_LIVE_DEVICE_TOKEN:
                showLoadDialog("加载中...");
                break;
        }

    }

    @Override
    public void onStopResult(int requestid, Object result) {
        DismissLoadDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cached avatar and name on every resume, so values saved while the fragment
        // was paused appear. Empty values keep what is already shown.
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
     * The stored "version" defaults to 0, so with nothing saved the badge stays hidden. For
     * example, stored 12 with installed 11 shows the badge; 12 with 12 hides it.
     */
    private void updateMark() {
        int serviceVersion = SharePrefUtil.getInt(getActivity(), "version", 0);
        int currentVersion = SystemUtils.getVersion(getActivity());
        if (currentVersion < serviceVersion) {
            settingMark.setVisibility(View.VISIBLE);
        } else {
            settingMark.setVisibility(View.GONE);
        }
    }
}
