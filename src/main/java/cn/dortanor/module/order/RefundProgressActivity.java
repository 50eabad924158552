/*
 * Shows the refund progress of one order item. The header comes straight from the OrderDetail
 * passed as the bean extra, while the refund code, amount and a three-step timeline are filled
 * once the presenter returns a RefundProgress for the codeId extra. The timeline colors the
 * current step green and earlier steps gray, picking the step from refundStatus and whether an
 * operate date exists. Both extras must be present, since the fetch uses codeId as given and the
 * header reads bean's fields directly.
 */
package cn.dortanor.module.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.RefundProgress;
import cn.dortanor.module.order.databinding.OrderActivityRefundProgressBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;

/**
 * @description: 退款进度
 */
@CreatePresenter(presenter = OrderPresenter.class)
public class RefundProgressActivity extends OrderBaseActivity<OrderActivityRefundProgressBinding> {

    @PresenterVariable
    private OrderPresenter mPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        mBinding.titleView.setLeftClick((v) -> {
            onBackPressed();
        });
        initData();
    }

    public void initData() {
        Intent intent = getIntent();
        String redundId = intent.getStringExtra("codeId");
        OrderDetail bean = (OrderDetail) intent.getSerializableExtra("bean");
        // The fetch only starts here; code, price and timeline stay unset until
        // resultRefundProgress runs, while the header is drawn right away.
        doRefundProgressDetail(redundId);
        initHeanInfo(bean);
    }

    /*** 获取退款进度 */
    private void doRefundProgressDetail(String redundId) {
        mPresenter.orderRedundProgress(redundId);
    }

    @Override
    public void resultRefundProgress(RefundProgress bean) {
        initValue(bean);
    }

    @SuppressLint("SetTextI18n")
    private void initValue(RefundProgress bean) {
        mBinding.codeTv.setText(bean.getCode());
        // The amount is shown with a ¥ prefix exactly as getRefundPrice returns it, with no
        // formatting.
        mBinding.priceTv.setText("¥" + bean.getRefundPrice());
        createTimeLayoutView(bean);
    }

    private void initHeanInfo(OrderDetail dataBean) {
        mBinding.headIv.setImageUrl(dataBean.imgurl);
        mBinding.titleTv.setText(dataBean.name);
        // Builds 数量： followed by a styled 1; the quantity is always the literal 1, not a value
        // from dataBean.
        String s = "数量：";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(s);
        SpannableString ssbNum = new SpannableString("1");
        // The span covers the whole one-character string, so only the number takes the
        // qx_order_detil_num style.
        ssbNum.setSpan(
                new TextAppearanceSpan(activity, R.style.qx_order_detil_num), 0,
                ssbNum.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ssbNum);
        mBinding.numTv.setText(ssb);
    }

    private void createTimeLayoutView(RefundProgress refundProgress) {
        // Status 0 and 1 share one branch and differ only by whether getOperateDate is empty;
        // status 2 shows all three steps; any other status leaves the timeline as laid out.
        if (refundProgress.getRefundStatus() == 0 || (1 == refundProgress.getRefundStatus())) {
            // No operate date yet: only step one, with the creation date, is shown in green, and
            // timeXian1 and layouts two and three are hidden.
            if (TextUtils.isEmpty(refundProgress.getOperateDate())) {   //还未审核
                mBinding.timeDian1.setImageResource(R.mipmap.ic_qx_refund_time_dian_green);
                mBinding.timeTv11.setTextAppearance(activity, R.style.qx_refund_progress_green);
                mBinding.timeTv12.setTextAppearance(activity, R.style.qx_refund_progress_green);
                mBinding.timeTv13.setTextAppearance(activity, R.style.qx_refund_progress_green);
                mBinding.timeTv12.setText(refundProgress.getCreateDate());
                mBinding.timeDian1.setVisibility(View.VISIBLE);
                mBinding.timeXian1.setVisibility(View.GONE);
                mBinding.timeLayout1.setVisibility(View.VISIBLE);
                mBinding.timeLayout2.setVisibility(View.GONE);
                mBinding.timeLayout3.setVisibility(View.GONE);
            } else {    //审核完毕
                // Operate date present: step one turns gray and step two turns green with the
                // operate date and a text quoting the refund amount, while layout three stays
                // hidden.
                mBinding.timeDian1.setImageResource(R.mipmap.ic_qx_refund_time_dian_gray);
                mBinding.timeTv11.setTextAppearance(activity, R.style.qx_refund_progress_gray);
                mBinding.timeTv12.setTextAppearance(activity, R.style.qx_refund_progress_gray);
                mBinding.timeTv13.setTextAppearance(activity, R.style.qx_refund_progress_gray);
                mBinding.timeTv12.setText(refundProgress.getCreateDate());
                mBinding.timeDian2.setImageResource(R.mipmap.ic_qx_refund_time_dian_green);
                mBinding.timeTv2Title.setTextAppearance(activity, R.style.qx_refund_progress_green);
                mBinding.timeTv2Time.setTextAppearance(activity, R.style.qx_refund_progress_green);
                mBinding.timeTv2Content.setTextAppearance(activity, R.style.qx_refund_progress_green);
                mBinding.timeTv2Time.setText(refundProgress.getOperateDate());
                mBinding.timeTv2Content.setText("星禾已经同意了您的退款申请, 交易款项" + refundProgress.getRefundPrice() + "元将原路返回到您的支付账户.");
                mBinding.timeXian2.setVisibility(View.VISIBLE);
                mBinding.timeXian21.setVisibility(View.GONE);
                mBinding.timeDian1.setVisibility(View.VISIBLE);
                mBinding.timeDian2.setVisibility(View.VISIBLE);
                mBinding.timeLayout1.setVisibility(View.VISIBLE);
                mBinding.timeLayout2.setVisibility(View.VISIBLE);
                mBinding.timeLayout3.setVisibility(View.GONE);
            }

        } else if (2 == refundProgress.getRefundStatus()) {

            // Status 2: steps one and two are gray, step three is green with getFinishDate, and
            // all three layouts plus timeXian1, timeXian2 and timeXian21 are shown.
            mBinding.timeDian1.setImageResource(R.mipmap.ic_qx_refund_time_dian_gray);
            mBinding.timeTv11.setTextAppearance(activity, R.style.qx_refund_progress_gray);
            mBinding.timeTv12.setTextAppearance(activity, R.style.qx_refund_progress_gray);
            mBinding.timeTv13.setTextAppearance(activity, R.style.qx_refund_progress_gray);
            mBinding.timeTv12.setText(refundProgress.getCreateDate());

            mBinding.timeDian2.setImageResource(R.mipmap.ic_qx_refund_time_dian_gray);
            mBinding.timeTv2Title.setTextAppearance(activity, R.style.qx_refund_progress_gray);
            mBinding.timeTv2Time.setTextAppearance(activity, R.style.qx_refund_progress_gray);
            mBinding.timeTv2Content.setTextAppearance(activity, R.style.qx_refund_progress_gray);
            mBinding.timeTv2Time.setText(refundProgress.getOperateDate());
            mBinding.timeTv2Content.setText("星禾已经同意了您的退款申请, 交易款项" + refundProgress.getRefundPrice() + "元将原路返回到您的支付账户.");
            mBinding.timeXian2.setVisibility(View.VISIBLE);
            mBinding.timeXian21.setVisibility(View.VISIBLE);
            mBinding.timeDian1.setVisibility(View.VISIBLE);
            mBinding.timeDian2.setVisibility(View.VISIBLE);

            mBinding.timeXian1.setVisibility(View.VISIBLE);
            mBinding.timeDian3.setImageResource(R.mipmap.ic_qx_refund_time_dian_green);
            mBinding.timeTv3Title.setTextAppearance(activity, R.style.qx_refund_progress_green);
            mBinding.timeTv3Time.setTextAppearance(activity, R.style.qx_refund_progress_green);
            mBinding.timeTv3Content.setTextAppearance(activity, R.style.qx_refund_progress_green);
            mBinding.timeTv3Time.setText(refundProgress.getFinishDate());
            mBinding.timeTv3Content.setText("交易款项" + refundProgress.getRefundPrice() + "元已归还到您的支付账户上, 请注意查收. 如有疑问, 请联系星禾客服400-000-0000.");
            mBinding.timeLayout1.setVisibility(View.VISIBLE);
            mBinding.timeLayout2.setVisibility(View.VISIBLE);
            mBinding.timeLayout3.setVisibility(View.VISIBLE);

        }
    }
}
