/*
 * Shows the class-space menu. Each entry has an unread badge and a click that usually records an
 * analytics event and then opens a screen by route path. Badge counts are read once, when the
 * activity is created: the first two come from NewMsgMarkUtil by message type and the rest from
 * SharePrefUtil. Two entries go through HomeMenuPresenter first, and the answer comes back through
 * the IHomeMenuView callbacks. The live-video entry fetches an access token before routing, and
 * the online-course entry fetches a URL to open in the web screen. showBuyBisDialog offers the
 * open-service screen for a given student.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.main.databinding.HomeActivityMenuAllBinding;
import cn.dortanor.module.main.mvp.HomeMenuPresenter;
import cn.dortanor.module.main.mvp.IHomeMenuView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

@CreatePresenter(presenter = HomeMenuPresenter.class)
public class HomeMenuActivity extends BaseBindingActivity<HomeActivityMenuAllBinding> implements IHomeMenuView {
    @PresenterVariable
    private HomeMenuPresenter homeMenuPresenter;
    /**
     * Student id from the launching intent's "stuId" extra. Only rapidCal reads it; the reading
     * and online-course clicks read the id saved under "stu_id_" in shared preferences instead.
     */
    private String stuId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Message type 1 feeds the notice badge and type 2 the homework badge. Every badge is
        // hidden when its count is zero or below, so a count of 0 shows nothing rather than "0".
        int notifyMark = NewMsgMarkUtil.selectMsgSumByMsgType(1);
        mBinding.notifyMark.setText(String.valueOf(notifyMark));
        mBinding.notifyMark.setVisibility(notifyMark > 0 ? View.VISIBLE : View.GONE);

        int homeWorkMark = NewMsgMarkUtil.selectMsgSumByMsgType(2);
        mBinding.workMark.setText(String.valueOf(homeWorkMark));
        mBinding.workMark.setVisibility(homeWorkMark > 0 ? View.VISIBLE : View.GONE);

        int leaveMark = SharePrefUtil.getInstance().getAttendNewMsgNum();
        mBinding.leaveMark.setText(String.valueOf(leaveMark));
        mBinding.leaveMark.setVisibility(leaveMark > 0 ? View.VISIBLE : View.GONE);

        int punchinMark = SharePrefUtil.getInstance().getPunchinNewMsgNum();
        mBinding.punchinMark.setText(String.valueOf(punchinMark));
        mBinding.punchinMark.setVisibility(punchinMark > 0 ? View.VISIBLE : View.GONE);

        int scoreMark = SharePrefUtil.getInstance().getScoreNewMsgNum();
        mBinding.scmMark.setText(String.valueOf(scoreMark));
        mBinding.scmMark.setVisibility(scoreMark > 0 ? View.VISIBLE : View.GONE);

        int surveyMark = SharePrefUtil.getInstance().getSurveyNewMsgNum();
        mBinding.formMark.setText(String.valueOf(surveyMark));
        mBinding.formMark.setVisibility(surveyMark > 0 ? View.VISIBLE : View.GONE);

        // This badge only has its visibility set, from a count stored per mobile number; the
        // wonderful-video click resets that count to 0.
        int wonderfulVideoMark = SharePrefUtil.getInstance().getAlbumWonderfulVideo(UserMethod.getInstance().getMobile());
        mBinding.wonderfulVideoMark.setVisibility(wonderfulVideoMark > 0 ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        // Null when the intent has no "stuId" extra, and String.format then writes it as the text
        // null in the rapid-calculation query.
        stuId = getIntent().getStringExtra("stuId");
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.noticeBtn.setOnClickListener(v -> gotoRouter("/notify/NoticeActivity"));
        mBinding.contactTchBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneContact");
            gotoRouter("/contacts/lxTea");
        });
        mBinding.scmBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneResult");
            gotoRouter("/score/ScoreActivity");
        });
        mBinding.recipeBtn.setOnClickListener(v ->  gotoRecipe());

        mBinding.leaveBtn.setOnClickListener(v -> gotoRouter("/attendance/main"));
        mBinding.punchinBtn.setOnClickListener(v -> gotoRouter("/clock/PunchinTaskActivity"));
        mBinding.albumBtn.setOnClickListener(v -> gotoRouter("/classAlbum/main"));
        mBinding.babyVideoBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneLive");
            initEzOpenSDKPermission();
        });
        mBinding.formBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneSendForm");
            gotoRouter("/form/FormActivity");
        });
        mBinding.workBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneHomework");
            gotoRouter("/notify/HomeworkActivity");
        });
        mBinding.oralBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneArith");
            rapidCal();
        });
        mBinding.readingBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(activity, "classzoneRead");
            // This local shadows the field: the stored id, defaulting to an empty string, is
            // appended as the stuId query parameter of the reading-list page.
            String stuId = SharePrefUtil.getInstance().get("stu_id_", "");
            Bundle bundle = new Bundle();
            bundle.putString("url", String.format("%s?stuId=%s", "https://app.example/vue/recitation/reading-list", stuId));
            gotoRouter("/reviews/ReviewsWebActivity", bundle);
        });
        mBinding.onlineCourseBtn.setOnClickListener(v -> {
            String stuId = SharePrefUtil.getInstance().get("stu_id_", "");
            // The result arrives later in resultMainAutnEOC, which opens the returned URL in the
            // web screen.
            homeMenuPresenter.mainAuthEoc(stuId);
        });
        mBinding.wonderfulVideoBtn.setOnClickListener(v -> {
            // The stored count is cleared before navigating, so the next time this activity is
            // created initView reads 0 and keeps the badge hidden.
            SharePrefUtil.getInstance().saveAlbumWonderfulVideo(UserMethod.getInstance().getMobile(), 0);
            mBinding.wonderfulVideoMark.setVisibility(View.GONE);
            gotoRouter("/classAlbum/studentWonderfulVideo");
        });
    }

    private void gotoRecipe() {
        String orgId = SharePrefUtil.getInstance().get("org_id_","");
        // With no organisation id stored, the click does nothing and shows no message.
        if (TextUtils.isEmpty(orgId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orgId",orgId);
        gotoRouter("/recipe/main", bundle);
    }

    private void initEzOpenSDKPermission() {
        // Only asks the presenter for a token; navigation happens when resultGetVideoAccessToken
        // is called back.
        homeMenuPresenter.getVideoLiveAccessToken();
    }

    @Override
    public void resultGetVideoAccessToken(String accessToken) {
        // Saved before navigation, so the token is already in shared preferences when the
        // live-video route starts.
        SharePrefUtil.getInstance().saveVideoLiveToken(accessToken);

        gotoRouter("/videoLive/main");
    }

    @Override
    public void resultMainAutnEOC(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        gotoRouter("/reviews/ReviewsWebActivity", bundle);
    }

    @Override
    public void showBuyBisDialog(String message, String stuId) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(message);
        dialog.setRightText("开通业务");
        // The button passes the stuId given to this callback, not the field, to the open-service
        // screen, then closes the dialog.
        dialog.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("stuId", stuId);
            gotoRouter("/child/ChildOpenBisActivity", bundle);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_bug_bis_dialog");
    }

    private void rapidCal() {
        Log.d("rapid", "点击口算冲关");
        // Builds a query from the login token, user id, a device type fixed at "1", the app
        // version code and the intent student id; for example, token t and user 7 give
        // route?token=t&uId=7&deviceType=1&versionCode=… and so on.
        String publicParam = String.format("route?token=%s&uId=%s&deviceType=%s&versionCode=%s&stuId=%s",
                UserMethod.getInstance().getToken(),
                UserMethod.getInstance().getUserId(),
                "1", AppUtils.getAppVersioCode(), stuId);

        // The query is sent as the "route" extra, with ACTION_RUN set on the navigation.
        ARouter.getInstance()
                .build("/main/rapidCal")
                .withString("route", publicParam)
                .withAction(Intent.ACTION_RUN)
                .navigation();
    }

}
