/*
 * Shows the open-service screen for a received notice. It asks the presenter for the service's
 * open state and reflects that state in the open button and the info layouts. The notice ID and
 * the sender name come from the launching intent, and the ID is reused for the open request. The
 * presenter answers through resultNoticeBisState and resultNoticeBisOpen, and the second of these
 * puts the screen into the in-progress state and shows the returned message in a dialog.
 */
package cn.dortanor.module.notify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.NoticeBisState;
import cn.dortanor.module.notify.databinding.NotifyActivityNoticeOpenBisBinding;
import cn.dortanor.module.notify.mvp.INoticeBisView;
import cn.dortanor.module.notify.mvp.NoticeBisPresenter;

@CreatePresenter(presenter = {NoticeBisPresenter.class})
public class NoticeOpenBisActivity extends NotifyBaseActivity<NotifyActivityNoticeOpenBisBinding> implements INoticeBisView {
    @PresenterVariable
    private NoticeBisPresenter mPresenter;

    // Read from the intent in initData and reused by the open button. It is null when the extra is
    // missing.
    String noticeId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("noticeId");
        String fromName = intent.getStringExtra("fromName");

        // A missing "fromName" extra makes string concatenation insert "null" into the title.
        mBinding.titleTv.setText("您收到1条" + fromName + "的公告信息");
        // The button keeps its layout text until resultNoticeBisState replaces it.
        doGetXxtOpenState(noticeId);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.faqBtn.setOnClickListener(v -> {
        });
        mBinding.openBtn.setOnClickListener(v -> {
            // The action depends on the button's current text, so these literals must stay
            // identical to the ones set in resultNoticeBisState. Any other text, such as "开通中",
            // does nothing on a tap.
            String btnText = mBinding.openBtn.getText().toString();
            if ("返回即可查看".equals(btnText)) {
                //返回
                finish();
            } else if ("立刻开通查看".equals(btnText)) {
                doOpenXxt(String.valueOf(noticeId));
            }


        });

        //《用户使用及购买协议》
        mBinding.xieyiTv.setOnClickListener(v -> {
            gotoRouterWeb("用户使用及购买协议", "https://m.example/help/detail.do?appType=2&helpId=52");
        });
    }


    /**
     * 获取信息通开通信息
     *
     * @param noticeId 公告ID
     */
    private void doGetXxtOpenState(String noticeId) {
        mPresenter.getNoticeOpenBisState(noticeId);
    }

    /**
     * 开通信息通
     *
     * @param noticeId 公告ID
     */
    private void doOpenXxt(String noticeId) {
        mPresenter.noticeOpenBis(noticeId);
    }

    @Override
    public void resultNoticeBisState(NoticeBisState stateInfo) {
        String cityCode = SharePrefUtil.getInstance().get("appLoginProvince_", "");
        // The open flow is offered only when the flag equals IS_HA_CMCC. XXT_FLAG_0 enables
        // opening, XXT_FLAG_1 turns the button into a back action and swaps the title icon, and
        // any other flag is treated as in progress with the button disabled.
        if (NoticeBisState.IS_HA_CMCC == stateInfo.getIshacmcc()) {
            mBinding.content2Layout.setVisibility(View.VISIBLE);
            if (NoticeBisState.XXT_FLAG_0 == stateInfo.getXxtFlag()) {
                //未开通
                mBinding.openBtn.setEnabled(true);
                mBinding.openBtn.setText("立刻开通查看");
                mBinding.openHintTv.setVisibility(View.GONE);
                mBinding.infoLayout2.setVisibility(View.VISIBLE);
            } else if (NoticeBisState.XXT_FLAG_1 == stateInfo.getXxtFlag()) {
                //已开通
                mBinding.openBtn.setEnabled(true);
                mBinding.openBtn.setText("返回即可查看");
                mBinding.titleIcon.setImageResource(R.mipmap.ic_receiver_state_title_yes_icon);
                mBinding.content2Layout.setVisibility(View.GONE);
            } else {
                //开通中
                mBinding.openBtn.setEnabled(false);
                mBinding.openBtn.setText("开通中");
                mBinding.openHintTv.setVisibility(View.VISIBLE);
                mBinding.infoLayout2.setVisibility(View.GONE);
            }
        } else {
            // Users who fail the IS_HA_CMCC check get a disabled button asking them to open the
            // service with a mobile number.
            mBinding.openBtn.setEnabled(false);
            mBinding.openBtn.setText("请用移动号码开通查看");
            mBinding.openHintTv.setVisibility(View.GONE);
            mBinding.infoLayout2.setVisibility(View.GONE);
        }
    }


    @Override
    public void resultNoticeBisOpen(boolean isOpen, String msg) {
        //开通中
        mBinding.openHintTv.setVisibility(View.VISIBLE);
        // isOpen is not read, so every response leaves the button disabled as "开通中" and shows msg
        // both in the hint and in the dialog.
        mBinding.openHintTv.setText(msg);
        mBinding.infoLayout2.setVisibility(View.GONE);
        //开通中
        mBinding.openBtn.setEnabled(false);
        mBinding.openBtn.setText("开通中");

        showResultInfoDialog(msg);
    }

    /**
     * 开通结果提示弹窗
     */
    private void showResultInfoDialog(String msg) {
        // A single-button dialog: the left button is hidden, and a click only dismisses it.
        NormalDialog infoDialog = new NormalDialog();
        infoDialog.setTitleVisible(true);
        infoDialog.setContentText(msg);
        infoDialog.setLeftVisible(false);
        infoDialog.setOnClickListener(v -> infoDialog.dismiss());
        infoDialog.show(getSupportFragmentManager(), "show_dialog");
    }

}
