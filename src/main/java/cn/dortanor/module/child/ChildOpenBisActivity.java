/*
 * Shows whether one child's business is open and lets the parent request it. The STU comes from
 * the "stu" extra or is loaded by the "stuId" extra through the presenter, and handleGetOpenState
 * then sets the title, button text and enabled state, and hints from the child's province, two
 * login preferences and xxtFlag. The open button's action is chosen by its current text. A
 * successful request sets isRefresh, which onBackPressed returns with RESULT_OK so the caller can
 * reload.
 */
package cn.dortanor.module.child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildActivityOpenBisBinding;
import cn.dortanor.module.child.mvp.ChildPresenter;

/**
 * 孩子开通业务界面
 */
@CreatePresenter(presenter = ChildPresenter.class)
public class ChildOpenBisActivity extends ChildBaseActivity<ChildActivityOpenBisBinding> {

    /**
     * Presenter results arrive in resultStuDetail and resultchildBisOpen.
     */
    @PresenterVariable
    private ChildPresenter mPresenter;
    /**
     * Taken from the intent or from the presenter's result; handleGetOpenState and the open button
     * read it.
     */
    STU stu;
    /**
     * Becomes true only in resultchildBisOpen on success.
     */
    boolean isRefresh = false;//返回时是否需要刷新

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        stu = (STU) intent.getSerializableExtra("stu");
        String stuId = intent.getStringExtra("stuId");
        // With neither a stu nor a stuId extra, the screen shows an error toast and finishes.
        if (stu == null && TextUtils.isEmpty(stuId)) {
            showToastMsg("信息错误, 请返回重试");
            finish();
        }
        // Without a stu extra, the state is drawn later, when resultStuDetail calls
        // handleGetOpenState.
        if (stu == null) {
            mPresenter.getStuDetail(stuId);

        } else {
            handleGetOpenState();
        }
    }

    private void initEvent() {
        // Uses onBackPressed rather than finish, so the isRefresh result is set for the caller.
        mBinding.titleView.setLeftClick(view -> onBackPressed());

        mBinding.faqBtn.setOnClickListener(v -> {

        });

        mBinding.openBtn.setOnClickListener(v -> {
            // The text set by handleGetOpenState or resultchildBisOpen decides the action; 开通中
            // matches neither branch, so a tap does nothing.
            String btnText = mBinding.openBtn.getText().toString();
            if ("返回即可查看".equals(btnText)) {
                finish();
            } else if ("立刻开通".equals(btnText)) {
                doOpenXxt(String.valueOf(stu.getStuid()));
            }
        });

        mBinding.xieyiTv.setOnClickListener(v -> {
            String url = "https://m.example/help/detail.do?appType=2&helpId=52";
            gotoRouterWeb("用户使用及购买协议", url);
        });
    }


    private void doOpenXxt(String stuid) {

        mPresenter.childOpenBis(stuid);
    }


    //获取开通状态
    private void handleGetOpenState() {

        String isCmcc = SharePrefUtil.getInstance().get("appLoginIsCmcc_", "");
        String province = SharePrefUtil.getInstance().get("appLoginProvince_", "");

        mBinding.titleTv.setText(String.format("%s未开通业务", stu.getStuname()));
        // Province is checked first, so a mismatched province disables opening even when
        // appLoginIsCmcc_ is "1".
        if (!stu.getProvince().equals(province)) {//省份不一致
            mBinding.openBtn.setEnabled(false);
            mBinding.openBtn.setText("立刻开通");

            mBinding.openHintTv.setVisibility(View.VISIBLE);
            mBinding.openHintTv.setText("注册联系人不能开通业务, 请联系第一联系人");

            mBinding.infoLayout2.setVisibility(View.GONE);
        } else if (!"1".equals(isCmcc)) {//非移动号码
            mBinding.openBtn.setEnabled(false);
            mBinding.openBtn.setText("立刻开通");

            mBinding.openHintTv.setText("请用移动号码开通查看/开通");
            mBinding.openHintTv.setVisibility(View.VISIBLE);

            mBinding.infoLayout2.setVisibility(View.GONE);
        } else {
            // Reached only when the province matches and appLoginIsCmcc_ is "1".
            int xxtFlag = stu.getXxtFlag();

            mBinding.content2Layout.setVisibility(View.VISIBLE);
            // Flag 0 enables opening and shows the info layout; flag 1 turns the button into a way
            // back.
            if (STU.XXT_FLAG_0 == xxtFlag) {//未开通
                mBinding.openBtn.setEnabled(true);
                mBinding.openBtn.setText("立刻开通");

                mBinding.openHintTv.setVisibility(View.GONE);
                mBinding.infoLayout2.setVisibility(View.VISIBLE);
            } else if (STU.XXT_FLAG_1 == xxtFlag) {//开通
                mBinding.openBtn.setEnabled(true);
                mBinding.openBtn.setText("返回即可查看");

                mBinding.titleIcon.setImageResource(R.mipmap.ic_receiver_state_title_yes_icon);
                mBinding.content2Layout.setVisibility(View.GONE);
            } else {//开通中
                mBinding.openBtn.setEnabled(false);
                mBinding.openBtn.setText("开通中");

                mBinding.openHintTv.setVisibility(View.VISIBLE);

                mBinding.infoLayout2.setVisibility(View.GONE);
            }
        }

    }

    private void showResultInfoDialog(String msg) {
        NormalDialog dialog = new NormalDialog();
        dialog.setTitleVisible(true);
        dialog.setContentText(msg);

        dialog.setLeftVisible(false);

        dialog.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show(getSupportFragmentManager(), "show_dialog");
    }


    @Override
    public void resultStuDetail(STU info) {
        this.stu = info;
        handleGetOpenState();

    }

    @Override
    public void resultchildBisOpen(boolean isSuccess, String msg) {
        if (isSuccess) {
            // After success, the screen shows the same in-progress state as handleGetOpenState,
            // with the returned message as the hint and in a dialog.
            isRefresh = true;

            mBinding.openHintTv.setVisibility(View.VISIBLE);
            mBinding.openHintTv.setText(msg);
            mBinding.infoLayout2.setVisibility(View.GONE);
            mBinding.openBtn.setEnabled(false);
            mBinding.openBtn.setText("开通中");


            showResultInfoDialog(msg);
        } else {
            // On failure nothing on screen changes except the toast, and the caller will not
            // reload.
            isRefresh = false;

            showToastMsg(msg);
        }

    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, so the caller decides whether to reload by reading
        // isRefresh alone.
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
