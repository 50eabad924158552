/*
 * Shows one order's details. Each time the screen resumes it asks the presenter for the order
 * number taken from the launching intent. The presenter calls back resultOrderDetail, which stores
 * the bean and rebuilds every view through initValue. The pay, cancel and refund buttons all act
 * on that stored bean. Refund opens a screen for a result, and a confirmed "ok" result triggers a
 * fresh detail request. A successful cancel closes the screen.
 */
package cn.dortanor.module.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.dortanor.commonlib.util.QRCodeUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.QzEcodeInfo;
import cn.dortanor.module.order.databinding.OrderActivityDetailBinding;
import cn.dortanor.module.order.databinding.OrderItemDetailEcodeListBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = OrderPresenter.class)
public class OrderDetailActivity extends OrderBaseActivity<OrderActivityDetailBinding> {

    @PresenterVariable
    private OrderPresenter mPresenter;

    /**
     * Request code for the refund screen; onActivityResult matches it before deciding to reload.
     */
    public static final int RESULT_CANCEL_ORDER = 0;
    /**
     * Read from the "ordersn" intent extra in initData; every detail request sends this value.
     */
    private String ordersn;
    /**
     * The latest detail from the presenter. It stays null until the first response arrives, so
     * every click handler checks it first.
     */
    private OrderDetail bean;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Handlers are attached before any data exists. They read the bean field at click time, so
        // they always act on the most recent detail.
        initView();
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        // Orders of dataType 3 go through the router to the Quwan payment page, with the order
        // date formatted by TimeUtil. Every other type opens WekeOrderPayActivity with intent
        // extras instead.
        mBinding.orderPayBtn.setOnClickListener(v -> {
            if (bean != null) {
                if (bean.dataType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", bean.activityId);
                    bundle.putBoolean("resultFlag", true);
                    bundle.putString("ordersn", bean.ordersn);
                    bundle.putString("sumPrice", bean.sumPrice);
                    bundle.putString("paySubject", bean.name);
                    bundle.putString("payBody", bean.skuName);
                    bundle.putString("orderDate", TimeUtil.getTimeFormt(bean.orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
                    bundle.putString("isTop", bean.isTop);
                    gotoRouter("/order/QuwanOrderPayActivity", bundle);
                } else {
                    Intent intent = new Intent(activity, WekeOrderPayActivity.class);
                    intent.putExtra("imageUrl", bean.imgurl);
                    intent.putExtra("name", bean.name);
                    intent.putExtra("price", bean.sumPrice);
                    intent.putExtra("Ordersn", bean.ordersn);
                    intent.putExtra("specialId", bean.dataId);
                    intent.putExtra("courseId", bean.courseId);
                    startActivity(intent);
                }
            }
        });
        mBinding.orderCancelBtn.setOnClickListener(v -> {
            if (bean != null)
                showCancelOrderDialog(bean.ordersn);
        });
        // Only codes with status "1" are offered for refund. If there are none, a toast is shown
        // and nothing is launched. The refund screen reports back through onActivityResult under
        // RESULT_CANCEL_ORDER.
        mBinding.orderRefundBtn.setOnClickListener(v -> {
            if (bean != null) {
                ArrayList<QzEcodeInfo> list = canRefundEcodeList();
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(activity, RefundSubmitActivity.class);
                    intent.putExtra("listBean", list);
                    intent.putExtra("ordersn", bean.ordersn);
                    intent.putExtra("orderId", bean.orderId);
                    startActivityForResult(intent, RESULT_CANCEL_ORDER);
                } else {
                    showToastMsg("没有可以退款项");
                }
            }
        });
    }

    private void initView() {

    }

    public void initData() {
        ordersn = getIntent().getStringExtra("ordersn");
    }

    /**
     * Details are requested again on every resume, so coming back from payment, evaluation or
     * refund-progress screens shows the server's current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        doOrderDetailRequest(ordersn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the request code matches and the returned "status" extra equals "ok".
        // Every result is still passed to super afterwards.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CANCEL_ORDER) {
            if ("ok".equals(data.getStringExtra("status")))
                doOrderDetailRequest(ordersn);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doOrderDetailRequest(String ordersn) {
        mPresenter.orderDetail(ordersn);
    }

    private void doOrderCancelRequest(String orderNo) {
        mPresenter.orderCancel(ordersn);
    }

    /**
     * The field must be set before initValue runs, because isCanRefund and the click handlers read
     * this.bean rather than the argument.
     */
    @Override
    public void resultOrderDetail(OrderDetail bean) {
        this.bean = bean;
        initValue(bean);
    }

    @Override
    public void resultOrderCancel(boolean success) {
        if (success) {
            onBackPressed();
        }
    }

    /**
     * Later blocks overwrite earlier visibility choices. The coupon row is set by dataType, then
     * reset by discountPrice. The refund button is set by dataType, then reset by the status "1"
     * and "3" branches. For example, dataType 3 with status "2" keeps the refund button VISIBLE
     * from the first block while bottomLayout is hidden.
     */
    private void initValue(final OrderDetail datas) {
        if (datas.dataType == 3) {
            mBinding.couponLayout.setVisibility(View.GONE);
            mBinding.orderRefundBtn.setVisibility(View.VISIBLE);
        } else {
            mBinding.couponLayout.setVisibility(View.VISIBLE);
            mBinding.orderRefundBtn.setVisibility(View.GONE);
        }

        mBinding.headIv.setImageUrl(datas.imgurl);
        mBinding.titleTv.setText(datas.name);
        mBinding.payNumTv.setText("X" + datas.buyAmount);
        mBinding.payStatueTv.setText(datas.orderStatusName);
        mBinding.orderNoTv.setText(datas.ordersn);
        // An orderDate of 0 or below leaves whatever text the view already had.
        if (datas.orderDate > 0)
            mBinding.orderTimeTv.setText(TimeUtil.getTimeFormt(datas.orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));

        if (datas.payTime > 0) {
            mBinding.payTimeLayout.setVisibility(View.VISIBLE);
            mBinding.payTimeTv.setText(TimeUtil.getTimeFormt(datas.payTime, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        } else {
            mBinding.payTimeLayout.setVisibility(View.GONE);
        }

        // Only types 1, 2 and 3 get a label; any other value leaves the previous text.
        if (datas.dataType == 1) {
            mBinding.orderStatueTv.setText("专栏课程");
        } else if (datas.dataType == 2) {
            mBinding.orderStatueTv.setText("视频/音频课程");
        } else if (datas.dataType == 3) {
            mBinding.orderStatueTv.setText("亲子趣玩");
        }
        if (TextUtils.isEmpty(datas.discountPrice)) {
            mBinding.couponLayout.setVisibility(View.GONE);
        } else {
            mBinding.couponLayout.setVisibility(View.VISIBLE);
            mBinding.orderCouponTv.setText(datas.discountPrice + "元");
        }

        if (datas.joinDate != null && !datas.joinDate.equals("")) {
            mBinding.joinDataLayout.setVisibility(View.VISIBLE);
            mBinding.joinDataTv.setText(datas.joinDate);
        } else {
            mBinding.joinDataLayout.setVisibility(View.GONE);
        }

        // Clears rows from the previous load so that reloading on resume does not duplicate the
        // code list.
        mBinding.ecodeItemLayout.removeAllViews();
        if (datas.codes != null && datas.codes.size() > 0) {
            for (int i = 0; i < datas.codes.size(); i++) {
                final QzEcodeInfo code = datas.codes.get(i);
                // One inflated row per code. Its QR image starts hidden and is only filled in for
                // status "1".
                final OrderItemDetailEcodeListBinding binding = OrderItemDetailEcodeListBinding.inflate(getLayoutInflater());
                binding.ecodeIv.setVisibility(View.GONE);
                // Labels are numbered from one, so index 0 is shown as code 1.
                binding.titleTv.setText("验证码" + (i + 1) + "：");
                binding.ecodeTv.setText(code.code);
                binding.statusTv.setText(code.codeStatusName);
                // Status "1" draws a 150dp QR image of the code, with the qw_logo bitmap passed
                // in, and hides the status icon. Statuses "2" and "3" hide the code text. Statuses
                // "4" and "5" make the row open the refund progress page. Any other status keeps
                // the inflated defaults.
                if ("1".equals(code.codeStatus)) {
                    binding.statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
                    binding.statusIcon.setVisibility(View.INVISIBLE);
                    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qw_logo);
                    QRCodeUtil.createQRImage(code.code, DimenUtils.dp2px(150), DimenUtils.dp2px(150), mBitmap, null, binding.ecodeIv);
                    binding.ecodeTv.setVisibility(View.VISIBLE);
                } else if ("2".equals(code.codeStatus)) {
                    binding.statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
                    binding.statusTv.setVisibility(View.INVISIBLE);
                    binding.ecodeTv.setVisibility(View.GONE);
                } else if ("3".equals(code.codeStatus)) {
                    binding.statusTv.setTextAppearance(activity, R.style.qx_act_title);
                    binding.statusTv.setVisibility(View.INVISIBLE);
                    binding.ecodeTv.setVisibility(View.GONE);
                } else if ("4".equals(code.codeStatus)) {
                    binding.statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status_4);
                    binding.statusTv.setVisibility(View.VISIBLE);
                    binding.ecodeTv.setVisibility(View.GONE);
                    // The click sends the bean field as it is at click time, together with this
                    // code's id.
                    binding.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, RefundProgressActivity.class);
                            intent.putExtra("codeId", code.codeId);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                } else if ("5".equals(code.codeStatus)) {
                    binding.statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
                    binding.statusTv.setVisibility(View.VISIBLE);
                    binding.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, RefundProgressActivity.class);
                            intent.putExtra("codeId", code.codeId);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                }
                mBinding.ecodeItemLayout.addView(binding.getRoot());
            }
        }
        // Status "1" shows cancel and pay. Status "3" shows only refund, and only when at least
        // one code has status "1" and allowRefund is 1. Any other status hides the whole bottom
        // bar.
        if ("1".equals(datas.orderStatus)) {
            mBinding.bottomLayout.setVisibility(View.VISIBLE);
            mBinding.orderCancelBtn.setVisibility(View.VISIBLE);
            mBinding.orderPayBtn.setVisibility(View.VISIBLE);
            mBinding.orderRefundBtn.setVisibility(View.GONE);
        } else if ("3".equals(datas.orderStatus)) {
            mBinding.bottomLayout.setVisibility(View.VISIBLE);
            mBinding.orderCancelBtn.setVisibility(View.GONE);
            mBinding.orderPayBtn.setVisibility(View.GONE);
            if (isCanRefund()) {
                if (datas.allowRefund ==1){
                    mBinding.orderRefundBtn.setVisibility(View.VISIBLE);
                }else {
                    mBinding.orderRefundBtn.setVisibility(View.GONE);
                }
            } else {
                mBinding.orderRefundBtn.setVisibility(View.GONE);
            }

        } else {

            mBinding.bottomLayout.setVisibility(View.GONE);
        }

        // Type 3 opens the activity page by dataId. Otherwise, an unpaid order (status "1") opens
        // the course detail page, and any other status opens the player with both specialId and
        // courseId.
        mBinding.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.dataType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", datas.dataId);
                    gotoRouter("/quwan/QuwanActDetailActivity", bundle);
                } else {
                    if ("1".equals(datas.orderStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("specialId", datas.dataId);
                        gotoRouter("/weke/WekeCourseDetailActivity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("specialId", datas.dataId);
                        bundle.putString("courseId", datas.courseId);
                        gotoRouter("/weke/WekePlayActivity", bundle);
                    }
                }
            }
        });
        // An empty price leaves the previous text in place.
        if (!TextUtils.isEmpty(datas.sumPrice)) {
            mBinding.payPriceTv.setText(datas.sumPrice);
        }

        // The evaluation row appears for any non-empty status other than "1". For isEvaluate 1 the
        // score string is parsed as the rating, so "4.5" shows four and a half stars. The
        // isEvaluate value is passed on as the "type" extra.
        if (!TextUtils.isEmpty(datas.orderStatus) && !"1".equals(datas.orderStatus)) {
            mBinding.commentItemLayout.setVisibility(View.VISIBLE);
            if (datas.isEvaluate == 0) { //未评价
                mBinding.ratingBar.setRating(0);
            } else if (1 == datas.isEvaluate) { //已评价
                mBinding.commentState.setText("已评价");
                float rating = Float.parseFloat(datas.score);
                mBinding.ratingBar.setRating(rating);
            }
            mBinding.commentItemLayout.setOnClickListener(v -> {
                Intent intent = new Intent(activity, EvaluateSubmitActivity.class);
                intent.putExtra("datas", datas);
                intent.putExtra("type", datas.isEvaluate);
                startActivity(intent);
            });

        } else {
            mBinding.commentItemLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 获取所有可以可退项目
     */
    private ArrayList<QzEcodeInfo> canRefundEcodeList() {
        // Builds a new list of the codes with status "1", keeping their order. If no code
        // qualifies, the list is empty, which the refund click turns into a toast.
        List<QzEcodeInfo> codes = bean.codes;
        ArrayList<QzEcodeInfo> list = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            QzEcodeInfo codeInfo = codes.get(i);
            if ("1".equals(codeInfo.codeStatus)) {
                list.add(codeInfo);
            }
        }
        return list;
    }


    /**
     * Returns true at the first code with status "1". Null or empty code lists give false. It uses
     * the same filter as canRefundEcodeList, so a visible refund button matches a non-empty refund
     * list.
     */
    private boolean isCanRefund() {
        if (bean.codes != null && bean.codes.size() > 0) {
            List<QzEcodeInfo> codes = bean.codes;
            for (int i = 0; i < codes.size(); i++) {
                QzEcodeInfo codeInfo = codes.get(i);
                if ("1".equals(codeInfo.codeStatus)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 取消订单dialog
     */
    private void showCancelOrderDialog(final String ordersn) {
        // A new dialog is created on each call. Confirming sends the cancel request and dismisses
        // the dialog; the outcome arrives later through resultOrderCancel.
        final NormalDialog mNormalDialog = new NormalDialog();
        mNormalDialog.setContentText("确定取消订单?");
        mNormalDialog.show(getSupportFragmentManager(), "show_cancel_order_dialog");
        mNormalDialog.setOnClickListener(v -> {
            doOrderCancelRequest(ordersn);
            mNormalDialog.dismiss();
        });
    }
}
