/*
 * Shows one activity order fetched from the server and lets the user act on it according to the
 * order's state. The order id comes in through the launching intent, and every onResume posts a
 * detail request. onSuccessResult stores the returned OrderDetail in bean, and initValue renders
 * it, rebuilding the code rows, the bottom buttons and the evaluation row. The cancel, pay and
 * refund handlers read bean, so they depend on a load having finished. Cancel goes through a
 * confirm dialog and a second request whose success closes the screen, and a refund screen that
 * returns status "ok" triggers a fresh load.
 */
package cn.dortanor.ybt.quxue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.bean.OrderDetail;
import cn.dortanor.ybt.quxue.bean.QzEcodeInfo;
import cn.dortanor.ybt.quxue.network.YBT_QxCancelOrderRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxCancelOrderResult;
import cn.dortanor.ybt.quxue.network.YBT_QxOrderDetailRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxOrderDetailResult;
import cn.dortanor.commonlib.util.QRCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动订单详情
 */
public class QxOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous listeners in initValue can pass this screen as the Context for their
     * intents.
     */
    QxOrderDetailActivity activity = this;

    TextView backbtn;

    LoadImageView headiv;

    TextView titletv, numtv, paystatuetv, ordernotv, ordertimetv, ordercontacttv, orderphonetv, orderpricetv, orderJoinDatatv;

    ImageButton cancelbtn, paybtn, refundBtn;

    LinearLayout orderJoinDatall, detailLayout, ecodeLayout, bottomLayout;

    /**
     * Read from the launch intent in initDatas and reused for every detail reload.
     */
    private String orderId;

    private String orderSN;

    /**
     * Last order detail returned by the server. It is null until the first detail request succeeds
     * and is replaced on every reload.
     */
    OrderDetail bean;

    /**
     * Call id of the detail request; onStartResult and onSuccessResult branch on it.
     */
    public static final int ORDER_DETAIL_REQUEST = 0;

    /**
     * Call id of the cancel request, matched the same way.
     */
    public static final int ORDER_CANCEL_REQUEST = 2;

    /**
     * Request code for the refund screen, checked in onActivityResult. It shares the value 0 with
     * ORDER_DETAIL_REQUEST without clashing, because one is an activity request code and the other
     * a network call id.
     */
    public static final int RESULT_CANCEL_ORDER = 0;
    RatingBar ratingbar;
    private TextView comment_state;
    private RelativeLayout rl_comment_item;
    private TextView qx_order_detail_order_name;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_order_detail);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        backbtn.setOnClickListener(this);
        // detailLayout gets this listener, but onClick has no case for its id, so taps do nothing
        // until initValue replaces it with a listener that opens the program detail.
        detailLayout.setOnClickListener(this);
        cancelbtn.setOnClickListener(this);
        paybtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // If the extra is absent, orderId stays null and is passed straight to the detail request
        // in onResume.
        orderId = intent.getStringExtra("orderId");
        orderSN = intent.getStringExtra("orderSN");
    }

    @Override
    public void setDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from the pay screen or
        // the refund progress screen, both of which are started without a result. It relies on
        // initDatas having set orderId first.
        doOrderDetailRequest(orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.qx_order_detail_backbtn:
                finish();
                break;


            case R.id.qx_order_detail_refund_btn:
                // Only codes with status "1" are eligible; an empty list shows a notice instead of
                // opening the refund screen.
                ArrayList<QzEcodeInfo> list = canRefundEcodeList();
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(activity, QxSubmitRefundActivity.class);
                    intent.putExtra("listBean", list);
                    intent.putExtra("orderId", bean.orderId);
                    intent.putExtra("orderSN", bean.orderSN);
                    // Started for a result so onActivityResult can reload the order once a refund
                    // is submitted.
                    startActivityForResult(intent, RESULT_CANCEL_ORDER);
                } else {
                    alertCommonText("没有可以退款项");
                }
                break;
            case R.id.qx_order_detail_cancel_btn:
                // Uses the order number from the loaded detail, not the orderSN extra.
                showCancelOrderDialog(bean.orderSN);
                break;

            case R.id.qx_order_detail_pay_btn:
                Intent intent = new Intent(activity, QxOrderPayActivity.class);
                // activityId is appended to an empty string so the extra is stored as a String.
                intent.putExtra("activityId", "" + bean.activityId);
                intent.putExtra("resultFlag", true);
                intent.putExtra("orderId", bean.orderId);
                intent.putExtra("orderSN", bean.orderSN);
                intent.putExtra("sumPrice", bean.sumPrice);
                intent.putExtra("paySubject", bean.activityName);
                intent.putExtra("payBody", bean.skuName);
                intent.putExtra("isTop", bean.isTop);
                intent.putExtra("orderDate", bean.orderDate);
                // Started without a result; the reload in onResume refreshes the payment status on
                // return.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_CANCEL_ORDER is the request code used when the refund screen is started. The
            // list is reloaded only when that screen returns status "ok".
            if (requestCode == RESULT_CANCEL_ORDER) {
                String status = data.getStringExtra("status");
                if ("ok".equals(status)) {
                    doOrderDetailRequest(orderId);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doOrderDetailRequest(String orderId) {
        YBT_QxOrderDetailRequest request = new YBT_QxOrderDetailRequest(ORDER_DETAIL_REQUEST, orderId);
        // The reply arrives in onSuccessResult under ORDER_DETAIL_REQUEST.
        SendRequets(request, "post", false);
    }

    private void doOrderCancelRequest(String orderSN) {
        YBT_QxCancelOrderRequest request = new YBT_QxCancelOrderRequest(ORDER_CANCEL_REQUEST, orderSN);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == ORDER_DETAIL_REQUEST) {
            YBT_QxOrderDetailResult re = (YBT_QxOrderDetailResult) result;
            // bean must be assigned before initValue runs, because isCanRefund and the code-row
            // tap handlers read the field rather than the parameter.
            bean = re.datas;
            initValue(bean);
        } else if (result.getCallid() == ORDER_CANCEL_REQUEST) {
            YBT_QxCancelOrderResult re = (YBT_QxCancelOrderResult) result;
            // The _rc text "success" and resultCode 1 are both required. Anything else shows the
            // server's resultMsg and keeps the screen open.
            if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode) {
                alertCommonText("取消成功");
                // Once the order is cancelled, the screen closes instead of reloading.
                finish();
            } else {
                alertCommonText(re.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        if (callid == ORDER_DETAIL_REQUEST) {
            // Each request type shows its own loading text, and onStopResult dismisses the dialog
            // for any call id.
            showLoadDialog("订单详情加载中...");
        } else if (callid == ORDER_CANCEL_REQUEST) {
            showLoadDialog("订单取消中...");
        }
        super.onStartResult(callid, tag);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
    }

    /**
     * Called again on every reload, so sections such as the join date, the code list and the
     * bottom bar set both their shown and hidden states rather than assuming a fresh layout.
     */
    private void initValue(final OrderDetail datas) {
        headiv.setImageUrl(datas.coverImgUrl);
        titletv.setText(datas.activityName);
        numtv.setText("X" + datas.buyAmount);
        paystatuetv.setText(datas.orderStatusName);
        ordernotv.setText(datas.orderSN);
        ordertimetv.setText(datas.orderDate);
        ordercontacttv.setText(datas.personName);
        orderphonetv.setText(datas.personTel);
        // The price gets the 元 suffix, so a sumPrice of 128 reads "128元".
        orderpricetv.setText(datas.sumPrice + "元");
        // The join date row appears only when joinDate is non-null and not empty.
        if (datas.joinDate != null && !datas.joinDate.equals("")) {
            orderJoinDatall.setVisibility(View.VISIBLE);
            orderJoinDatatv.setText(datas.joinDate);
        } else {
            orderJoinDatall.setVisibility(View.GONE);
        }

        // Clearing first keeps repeated loads from stacking duplicate code rows.
        ecodeLayout.removeAllViews();
        if (datas.codeList != null && datas.codeList.size() > 0) {
            for (int i = 0; i < datas.codeList.size(); i++) {
                final QzEcodeInfo code = datas.codeList.get(i);
                View view = getLayoutInflater().inflate(R.layout.layout_order_detail_ecode_list, null);
                TextView titleTv = (TextView) view.findViewById(R.id.layout_qx_order_detail_title_tv);
                TextView contentTv = (TextView) view.findViewById(R.id.layout_qx_order_detail_ecode_tv);
                TextView statusTv = (TextView) view.findViewById(R.id.layout_qx_order_detail_status_tv);
                ImageView statusIv = (ImageView) view.findViewById(R.id.layout_qx_order_detail_status_icon);
                ImageView codeIv = (ImageView) view.findViewById(R.id.layout_qx_order_detail_ecode_iv);
                // Each row starts with its QR image hidden; only an unused code (status "1") turns
                // it back on below.
                codeIv.setVisibility(View.GONE);
                //生成二维码时有效，显示验证码

                titleTv.setText("验证码" + (i + 1) + "：");
                // Titles are numbered from 1, so the third code reads "验证码3：".
                contentTv.setText(code.code);
                statusTv.setText(code.codeStatusName);
                if ("1".equals(code.codeStatus)) {
                    //未使用
                    statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
                    statusIv.setVisibility(View.INVISIBLE);

                    //生成二维码
                    Bitmap logoImg = BitmapFactory.decodeResource(getResources(), R.drawable.qw_logo);
                    // The QR image encodes the code text at 150 dp square, converted by dip2px,
                    // with the app logo drawn in. On a density-2.0 screen that is 300 by 300
                    // pixels.
                    QRCodeUtil.createQRImage(code.code, dip2px(this, 150), dip2px(this, 150), logoImg, null, codeIv);
                    codeIv.setVisibility(View.VISIBLE);
                } else if ("2".equals(code.codeStatus)) {
                    //过期
                    statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
                    statusIv.setVisibility(View.INVISIBLE);
                    codeIv.setVisibility(View.GONE);
                } else if ("3".equals(code.codeStatus)) {
                    //已使用
                    statusTv.setTextAppearance(activity, R.style.qx_act_title);
                    statusIv.setVisibility(View.INVISIBLE);
                    codeIv.setVisibility(View.GONE);
                } else if ("4".equals(code.codeStatus)) {
                    //退款中
                    statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status_4);
                    statusIv.setVisibility(View.VISIBLE);
                    codeIv.setVisibility(View.GONE);
                    // Refund-in-progress rows open the refund progress screen with this code's id.
                    // The handler reads the bean field at tap time, so it passes the most recently
                    // loaded detail.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, QxRefundProgressActivity.class);
                            intent.putExtra("codeId", code.codeId);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                } else if ("5".equals(code.codeStatus)) {
                    //退款成功
                    statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
                    statusIv.setVisibility(View.VISIBLE);
                    // Refunded rows get the same tap target as refunding ones. Codes with any
                    // other status get only the title, code and status text.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, QxRefundProgressActivity.class);
                            intent.putExtra("codeId", code.codeId);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    });
                }

                ecodeLayout.addView(view);
            }
        }

        // Order status "1" shows cancel and pay. Status "3" shows only the refund button, and only
        // when some code is unused and allowRefund is 1. Any other status hides the whole bottom
        // bar.
        if ("1".equals(datas.orderStatus)) {
            bottomLayout.setVisibility(View.VISIBLE);
            cancelbtn.setVisibility(View.VISIBLE);
            paybtn.setVisibility(View.VISIBLE);
            refundBtn.setVisibility(View.GONE);
        } else if ("3".equals(datas.orderStatus)) {
            bottomLayout.setVisibility(View.VISIBLE);
            cancelbtn.setVisibility(View.GONE);
            paybtn.setVisibility(View.GONE);
            // isCanRefund reads bean, which onSuccessResult set to this same object just before
            // calling here.
            if (isCanRefund() && datas.allowRefund == 1) {
                refundBtn.setVisibility(View.VISIBLE);
            } else {
                refundBtn.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Replaces the activity-level listener set in setListener, so the summary opens the
        // program detail only after data has loaded.
        detailLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", datas.activityId);
                startActivity(intent);
            }
        });
        // An empty skuName leaves whatever text the name view already shows.
        if (!TextUtils.isEmpty(datas.skuName)) {
            qx_order_detail_order_name.setText(datas.skuName);
        }

        // isEvaluate values other than "1", "2" and "3" leave the evaluation row untouched.
        if ("1".equals(datas.isEvaluate)) {//不可评价
            rl_comment_item.setVisibility(View.GONE);
        } else if ("2".equals(datas.isEvaluate)) {//可评价
            // A fresh evaluation starts from zero stars and opens the evaluation screen with type
            // 0; the already-evaluated branch below uses type 1.
            ratingbar.setRating(0);
            rl_comment_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intento = new Intent(QxOrderDetailActivity.this, SendEvaluateActivity.class);
                    intento.putExtra("datas", datas);
                    intento.putExtra("type", 0);
                    QxOrderDetailActivity.this.startActivity(intento);
                    // Finishing here means this order is not reloaded after evaluating; the user
                    // does not come back to this screen.
                    QxOrderDetailActivity.this.finish();
                }
            });
        } else if ("3".equals(datas.isEvaluate)) {//已评价
            comment_state.setText("已评价");
            // The stored score text is parsed as a float, so "4" sets the rating to 4.0.
            float score = Float.parseFloat(datas.score);
            ratingbar.setRating(score);
            rl_comment_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intento = new Intent(QxOrderDetailActivity.this, SendEvaluateActivity.class);
                    intento.putExtra("datas", datas);
                    intento.putExtra("type", 1);
                    QxOrderDetailActivity.this.startActivity(intento);
                    QxOrderDetailActivity.this.finish();
                }
            });
        }
    }

    private void initView() {
        // setListener dereferences several of these fields, so it would fail if called before this
        // lookup.
        backbtn = (TextView) findViewById(R.id.qx_order_detail_backbtn);
        headiv = (LoadImageView) findViewById(R.id.qx_order_detail_head_iv);
        titletv = (TextView) findViewById(R.id.qx_order_detail_title_tv);
        numtv = (TextView) findViewById(R.id.qx_order_detail_order_num);
        paystatuetv = (TextView) findViewById(R.id.qx_order_detail_pay_statue_tv);
        ordernotv = (TextView) findViewById(R.id.qx_order_detail_order_no_tv);
        ordertimetv = (TextView) findViewById(R.id.qx_order_detail_order_time_tv);
        ordercontacttv = (TextView) findViewById(R.id.qx_order_detail_order_contact_tv);
        orderphonetv = (TextView) findViewById(R.id.qx_order_detail_order_phone_tv);
        orderpricetv = (TextView) findViewById(R.id.qx_order_detail_order_price_tv);
        orderJoinDatall = (LinearLayout) findViewById(R.id.qx_order_detail_join_data_ll);
        orderJoinDatatv = (TextView) findViewById(R.id.qx_order_detail_order_join_data);
        cancelbtn = (ImageButton) findViewById(R.id.qx_order_detail_cancel_btn);
        paybtn = (ImageButton) findViewById(R.id.qx_order_detail_pay_btn);
        detailLayout = (LinearLayout) findViewById(R.id.qx_order_detail_layout);
        refundBtn = (ImageButton) findViewById(R.id.qx_order_detail_refund_btn);
        ecodeLayout = (LinearLayout) findViewById(R.id.qx_order_detail_order_ecode_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.qx_order_detail_bottom_layout);
        ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);
        comment_state = (TextView) findViewById(R.id.comment_state);
        rl_comment_item = (RelativeLayout) findViewById(R.id.rl_comment_item);
        qx_order_detail_order_name = (TextView) findViewById(R.id.qx_order_detail_order_name);

    }

    /**
     * 获取可以申请退款的项
     *
     * @return
     */
    private ArrayList<QzEcodeInfo> canRefundEcodeList() {
        // Collects the codes whose status is "1" (unused) into a new list for the refund screen;
        // for example, statuses 1, 3, 1 give two entries. It expects a loaded bean with a non-null
        // codeList.
        List<QzEcodeInfo> list = bean.codeList;
        ArrayList<QzEcodeInfo> canList = new ArrayList<QzEcodeInfo>();
        for (int i = 0; i < list.size(); i++) {
            QzEcodeInfo code = list.get(i);
            if ("1".equals(code.codeStatus)) {
                canList.add(code);
            }
        }
        return canList;
    }

    /**
     * 判断订单是否可退款
     *
     * @return
     */
    private boolean isCanRefund() {
        // Returns true as soon as one code has status "1"; a null or empty codeList yields false.
        boolean isRefund = false;
        List<QzEcodeInfo> list = bean.codeList;
        ArrayList<QzEcodeInfo> canList = new ArrayList<QzEcodeInfo>();
        for (int i = 0; list != null && i < list.size(); i++) {
            QzEcodeInfo code = list.get(i);
            if ("1".equals(code.codeStatus)) {
                isRefund = true;
                break;
            }
        }
        return isRefund;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)-高清屏分辨率
     */
    public static int dip2px(Context context, float dipValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds positive
        // values to the nearest pixel; 150 dp at density 1.5 gives 225.5, truncated to 225.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 取消订单
     *
     * @param orderSN
     */
    private void showCancelOrderDialog(final String orderSN) {

        // The dialog is shown before its texts and listener are set. It also closes on a tap
        // outside without sending anything.
        final NewNormalDialog dialog = new NewNormalDialog(this,R.style.popup_dialog_style);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);

        WindowManager mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定取消订单?");
        dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // Confirm sends the cancel request for the captured order number, and its
                        // result is handled in onSuccessResult under ORDER_CANCEL_REQUEST.
                        doOrderCancelRequest(orderSN);
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });
    }
}
