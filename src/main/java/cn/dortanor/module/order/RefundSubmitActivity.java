/*
 * Lets the user pick which codes of an order to refund and a refund reason, then submits the
 * refund through the presenter. The code list, order id and order serial come from the launching
 * intent. Each code becomes a checkbox whose tag holds its item, and ticking one refreshes the
 * refund total. Reasons arrive later through a presenter callback and become radio buttons. The
 * presenter's outcome opens a success or error screen, and when that screen returns RESULT_OK this
 * activity hands a status back to its caller and finishes.
 */
package cn.dortanor.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.Utils;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.OrderRefundFrom;
import cn.dortanor.module.order.bean.QzEcodeInfo;
import cn.dortanor.module.order.bean.RefundReason;
import cn.dortanor.module.order.databinding.OrderActivityRefundSubmitBinding;
import cn.dortanor.module.order.databinding.OrderItemRefundCodeLayoutBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = OrderPresenter.class)
public class RefundSubmitActivity extends OrderBaseActivity<OrderActivityRefundSubmitBinding> {
    public static final int REFUND_REASON_LIST = 1;
    /**
     * Used as request codes for the result screens so that onActivityResult can tell success (0)
     * from error (1).
     */
    public static final int RESULT_CANCEL_ORDER_SUCCESS = 0x00;// 退款申请提交成功
    public static final int RESULT_CANCEL_ORDER_ERROR = 0x01;// 退款申请提交失败

    @PresenterVariable
    private OrderPresenter mPresenter;
    /**
     * Replaced by the intent extra in initData; initVaule iterates it, so the extra must be
     * present.
     */
    ArrayList<QzEcodeInfo> list = new ArrayList<>();

    String orderId;
    String orderSN;
    /**
     * Holds one checkbox per code, in list order; each tag is the matching QzEcodeInfo, which
     * setPrice, checkCode, refundInfo and getPrice read back.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Listeners are attached before the data loads, and the code rows are built synchronously
        // in initData.
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.doneBtn.setOnClickListener(v -> {
            // Codes are checked before the reason, so if both are missing only the code message is
            // shown.
            if (checkCode()) {
                RefundReason reason = checkReason();
                if (reason != null) {
                    doSubmitRefund(reason.getId());
                } else {
                    showToastMsg("请选择退款原因");
                }
            } else {
                showToastMsg("请选择需要退款的验证码!");
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        list = (ArrayList<QzEcodeInfo>) intent.getSerializableExtra("listBean");
        orderId = intent.getStringExtra("orderId");
        orderSN = intent.getStringExtra("ordersn");
        // The reason request is asynchronous; its radio buttons appear later via
        // resultRefundReasonInfo.
        doRefundReasonInfo();
        initVaule();
    }

    private void initVaule() {
        for (int i = 0; i < list.size(); i++) {
            QzEcodeInfo item = list.get(i);
            OrderItemRefundCodeLayoutBinding itemBinding=OrderItemRefundCodeLayoutBinding.inflate(getLayoutInflater());
            CheckBox button=itemBinding.checkBox;
            button.setTag(item);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Labels are 1-based: the second item reads "验证码2:" followed by its code in the
            // content style.
            builder.append("验证码" + (i + 1) + ":  ");
            SpannableString textStr = new SpannableString(list.get(i).code);
            textStr.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_content), 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(textStr);
            button.setText(builder);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The total is recomputed from every checkbox's current state, not from this
                    // click alone.
                    setPrice();
                }
            });
            checkBoxList.add(button);
            mBinding.codeLayout.addView(itemBinding.getRoot());
        }
    }

    private void doSubmitRefund(String reasonId) {
        // The selected code ids (comma-joined) and the reason id are sent, with an empty string as
        // the last argument.
        mPresenter.orderSubmitRefund(orderSN, orderId, refundInfo(), reasonId,"");
    }

    private void doRefundReasonInfo() {
        mPresenter.getRefundReasonInfo();
    }

    @Override
    public void resultRefundReasonInfo(List<RefundReason> reasonList) {
        initReasonList(reasonList);
    }

    @Override
    public void resultRefundFrom(boolean resGo, OrderRefundFrom info) {
        if (resGo) {
            Intent intent = new Intent(activity, RefundResultActivity.class);
            intent.putExtra("date", info.getCreateDate());
            // The request code lets onActivityResult report "ok" to the caller.
            startActivityForResult(intent, RESULT_CANCEL_ORDER_SUCCESS);
        } else {
            Intent intent = new Intent(activity, RefundResultErrorActivity.class);
            startActivityForResult(intent, RESULT_CANCEL_ORDER_ERROR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is passed on, with the same result code and an "ok" or "error" status.
        // Any other result leaves this screen open.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            if (requestCode == RESULT_CANCEL_ORDER_SUCCESS) {
                intent.putExtra("status", "ok");
            } else {
                intent.putExtra("status", "error");
            }
            setResult(resultCode, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initReasonList(List<RefundReason> list) {
        // On a null or empty list no radio buttons exist, so checkReason returns null and submit
        // shows the reason toast.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RefundReason item = list.get(i);
                // Inflated without a parent, so the layout's root must be a RadioButton for this
                // cast to work.
                RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.order_item_refund_reason_layout, null);
                button.setText(item.getContent());
                button.setTag(item);
                mBinding.refundItemRg.addView(button);
            }
        } else {
            showToastMsg("退款原因列表加载异常");
        }
    }

    /**
     * Sums the price of each checked code. For example, 10.5 and 20 give 30.5, which is formatted
     * by Utils.formateMoney into both the price label and the refund sentence.
     */
    private void setPrice() {
        double price = 0;
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBox button = checkBoxList.get(i);
            if (button.isChecked()) {
                QzEcodeInfo item = (QzEcodeInfo) button.getTag();
                price += item.price;
            }
        }
        mBinding.priceTv.setText("¥" + Utils.formateMoney(price) + "");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("现金 ");
        SpannableString textStr = new SpannableString("¥" + Utils.formateMoney(price) + "  将退至您的支付账户");
        textStr.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_content), 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(textStr);
        mBinding.priceDirectionTv.setText(builder);
    }

    /**
     * Returns true at the first checked box and false when none is checked or the list is empty.
     */
    private boolean checkCode() {
        boolean check = false;
        for (int i = 0; i < checkBoxList.size(); i++) {
            if (checkBoxList.get(i).isChecked()) {
                check = true;
                break;
            }
        }
        return check;
    }

    // 返回当前选中的退款理由
    private RefundReason checkReason() {
        RefundReason refundReason = null;
        // Scans the radio group's children and returns the tag of the first checked one, or null.
        for (int i = 0; i < mBinding.refundItemRg.getChildCount(); i++) {
            RadioButton button = (RadioButton) mBinding.refundItemRg.getChildAt(i);
            if (button.isChecked()) {
                refundReason = (RefundReason) button.getTag();
                break;
            }
        }
        return refundReason;
    }

    // 选中验证码的 codeId, 以逗号分隔
    private String refundInfo() {
        // For example, ticking ids 11 and 13 builds "11,13,", and the trim below makes it "11,13".
        // It stays empty when nothing is ticked.
        String codeIds = "";
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBox button = checkBoxList.get(i);
            QzEcodeInfo info = (QzEcodeInfo) button.getTag();
            if (button.isChecked()) {
                codeIds += info.codeId + ",";
            }
        }
        if (!TextUtils.isEmpty(codeIds)){
            codeIds=codeIds.substring(0,codeIds.length()-1);
        }
        return codeIds;
    }

    /**
     * Computes the same sum as setPrice but returns the raw double as text, e.g. "30.5", without
     * money formatting.
     */
    private String getPrice() {
        double price = 0;
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBox button = checkBoxList.get(i);
            if (button.isChecked()) {
                QzEcodeInfo item = (QzEcodeInfo) button.getTag();
                price += item.price;
            }
        }
        return String.valueOf(price);
    }

}
