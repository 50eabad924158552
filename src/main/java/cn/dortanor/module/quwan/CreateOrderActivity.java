/*
 * Confirms and submits an order for one SKU of an activity. initData reads the SKU and activity
 * detail from the Intent, and initVaule fills in the price, the user's saved name and phone, a
 * refund notice and one input row per special-info item. The plus and minus buttons change the
 * quantity and call sumPrice to redraw the total. submitOrder checks the quantity, contact fields
 * and every special-info row, then sends them through the presenter. The reply arrives in
 * resultCreateOrder.
 */
package cn.dortanor.module.quwan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.dortanor.commonlib.bean.User;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.quwan.adapter.QuOrderSpecialInfoAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.CreateOrderData;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.module.quwan.databinding.QuwanActivitySubmitOrderBinding;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Description : 提交订单确认
 */
@CreatePresenter(presenter = QuwanPresenter.class)
public class CreateOrderActivity extends QuwanBaseActivity<QuwanActivitySubmitOrderBinding> {
    @PresenterVariable
    private QuwanPresenter mPresenter;
    /**
     * Activity detail from the "bean" extra; it supplies the cover image, refund flag,
     * special-info list, and the agency and activity ids used at submit.
     */
    private QxActivityDetailData datas;
    /**
     * SKU from the "sku" extra; its price sets the total and its current amount caps the quantity.
     */
    private QxSkus skus;
    /**
     * Shared with the adapter, so adapter row i matches specialInfoList.get(i); submitOrder relies
     * on this to pair each key with its typed value.
     */
    private final ArrayList<QxActivityDetail.SpecialItem> specialInfoList = new ArrayList<>();
    private QuOrderSpecialInfoAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must create the adapter before initData, because initVaule calls
        // notifyDataSetChanged on it.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.nameEd.setFilters(new InputFilter[]{InputFilterUtil.getEmojiInputFilter()});
        mBinding.telEd.setFilters(new InputFilter[]{InputFilterUtil.getEmojiInputFilter()});
        mBinding.specialRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuOrderSpecialInfoAdapter(specialInfoList);
        mBinding.specialRv.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.nameEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Puts the cursor after any prefilled text when the field gains focus.
                    mBinding.nameEd.setSelection(mBinding.nameEd.getText().toString().length());
                }
            }
        });
        mBinding.telEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.telEd.setSelection(mBinding.telEd.getText().toString().length());
                }
            }
        });
        mBinding.numJiaBtn.setOnClickListener(view -> {
            //数量加1
            String numStr = mBinding.orderNumEd.getText().toString().trim();
            // An empty field counts as 0, so the first press gives 1; "3" becomes 4.
            int count = Integer.parseInt(TextUtils.isEmpty(numStr) ? "0" : numStr) + 1;
            // With stock 4 and the field at "4", count is 5, so a toast shows and the field stays
            // at 4.
            if (count > skus.getCurrentAmount()) {
                showToastMsg("输入数量不能大于当前库存数量");
                return;
            }
            mBinding.orderNumEd.setText(String.valueOf(count));
            sumPrice(skus);
        });

        mBinding.numJianBtn.setOnClickListener(view -> {
            //数量减1
            String numStr = mBinding.orderNumEd.getText().toString().trim();
            int mount = Integer.parseInt(TextUtils.isEmpty(numStr) ? "0" : numStr);
            // The quantity never drops below 1 this way; at "1" or empty, nothing changes.
            if (mount > 1) {
                int count = mount - 1;
                mBinding.orderNumEd.setText(String.valueOf(count));
                sumPrice(skus);
            }
        });

        mBinding.submitBtn.setOnClickListener(view -> {
            submitOrder();
        });
    }

    public void initData() {
        Intent intent = getIntent();
        // Both extras are used later without null checks, so the caller must supply both.
        skus = (QxSkus) intent.getSerializableExtra("sku");
        datas = (QxActivityDetailData) intent.getSerializableExtra("bean");
        //初始化界面
        initVaule(datas);
    }

    private void submitOrder() {
        String numStr = mBinding.orderNumEd.getText().toString().trim();
        // An empty field parses as 0 and is rejected by the check below.
        int mount = Integer.parseInt(TextUtils.isEmpty(numStr) ? "0" : numStr);
        if (mount <= 0) {
            showToastMsg("数量不能为空或者小于1");
            return;
        }
        String realName = mBinding.nameEd.getText().toString();
        String phone = mBinding.telEd.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            showToastMsg("请填写联系人");
            return;
        }

        if (!Utils.checkChineseChar(realName)) {
            showToastMsg("姓名必须为中文汉字");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToastMsg("请输入联系人电话");
            return;
        }

        if (!Utils.checkMobileNO(phone)) {
            showToastMsg("请输入11位手机号");
            return;
        }
        boolean isRight = true;
        ArrayList<QxActivityDetail.SpecialItem> param = new ArrayList<>();
        // Reads the et_value EditText of each adapter row. The first empty row shows its hint as a
        // toast and stops the submit.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            EditText view = (EditText) adapter.getViewByPosition(i, R.id.et_value);
            String text = view.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showToastMsg(view.getHint().toString());
                isRight = false;
                break;
            } else {
                QxActivityDetail activityDetail = new QxActivityDetail();
                // SpecialItem is an inner class, so it needs an enclosing QxActivityDetail
                // instance.
                QxActivityDetail.SpecialItem item = activityDetail.new SpecialItem();
                item.key = specialInfoList.get(i).key;
                item.value = view.getText().toString();
                param.add(item);
            }
        }
        if (!isRight){
            return;
        }
        // Stays null when there are no special-info rows, so null is passed as specialKey.
        String jsonstr = null;
        if (param.size() > 0) {
            Gson gson = new Gson();
            jsonstr = gson.toJson(param);
        }
        //创建订单
        QxActivityDetail activityInfo = datas.getActivityInfo();
        // The agency id goes into the uid parameter, and isTop is always an empty string.
        doCreateSubmitOrder(activityInfo.getAgencyId(), activityInfo.getActivityId(), skus.getSkuId(), mount, realName, phone, jsonstr, "");
    }

    @Override
    public void resultCreateOrder(CreateOrderData orderData) {
        initOrder(datas, orderData);
    }

    private void doCreateSubmitOrder(String uid, String actId, String skuId, int num, String realName, String phone, String specialKey, String isTop) {
        // A fixed "1" is passed in the fifth argument position for every order.
        mPresenter.createOrder(uid, actId, skuId, num, "1", realName, phone, specialKey, isTop);
    }

    private void initVaule(QxActivityDetailData datas) {
        QxActivityDetail detail = datas.getActivityInfo();
        if (!TextUtils.isEmpty(detail.getCoverImgUrl())) {
            mBinding.actIv.setImageUrl(detail.getCoverImgUrl());
        }
        mBinding.actName.setText(skus.getSkuName());
        mBinding.descriptTv.setText(skus.getDescript());
        // The initial total shows one unit's price, before any quantity change.
        mBinding.orderSumTv.setText(String.format("%s¥", Utils.formateMoney(skus.getPrice())));
        mBinding.dateTv.setText("");
        // The date row is cleared and hidden on every load.
        mBinding.dateLayout.setVisibility(View.GONE);
        mBinding.priceTv.setText("¥" + Utils.formateMoney(skus.getPrice()));
        UserMethod userMethod = UserMethod.getInstance();
        User user = userMethod.getUser();
        String name = user.getNickName();
        mBinding.nameEd.setText(name);
        mBinding.telEd.setText(userMethod.getMobile());
        //设置退款标识
        if (detail.getAllowRefund() == 0) {
            mBinding.statusTv.setText("该活动不可退款");
            mBinding.statusTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.statusTv.setVisibility(View.GONE);
        }
        //创建额外信息的输入
        specialInfoList.clear();
        specialInfoList.addAll(detail.getSpecialInfo());
        adapter.notifyDataSetChanged();

    }

    private void sumPrice(QxSkus skus) {
        String numStr = mBinding.orderNumEd.getText().toString().trim();
        // Parsed as a double so the total below is a floating-point product.
        double mount = Double.parseDouble(TextUtils.isEmpty(numStr) ? "0" : numStr);
        // Without a SKU, the total shows zero and the button states are left as they are.
        if (skus == null) {
            mBinding.orderSumTv.setText("￥0");
            return;
        }

        // For a price of 0 or less, both buttons are disabled and the quantity is forced to 1.
        // mount keeps its parsed value, so the total stays price times that value.
        if (skus.getPrice() <= 0) {
            mBinding.numJiaBtn.setEnabled(false);
            mBinding.numJianBtn.setEnabled(false);
            mBinding.orderNumEd.setText("1");
        } else {
            // Clamps to stock: with stock 3 and "5" typed, the field becomes "3" and mount is
            // reread as 3.
            if (mount > skus.getCurrentAmount()) {
                mBinding.orderNumEd.setText(String.valueOf(skus.getCurrentAmount()));
                mount = Double.parseDouble(TextUtils.isEmpty(numStr) ? "0" : mBinding.orderNumEd.getText().toString());
            }

            double numVal = mount;
            // At a quantity of 1 or less, only the plus button is enabled.
            if (numVal <= 1) {
                mBinding.numJiaBtn.setEnabled(true);
                mBinding.numJianBtn.setEnabled(false);
            } else {
                mBinding.numJianBtn.setEnabled(true);
                mBinding.numJiaBtn.setEnabled(true);
            }
        }
        mBinding.priceTv.setText("¥" + Utils.formateMoney(skus.getPrice()));
        // For example, a price of 25.5 and a mount of 3 give 76.5, formatted by
        // Utils.formateMoney.
        mBinding.orderSumTv.setText("¥" + Utils.formateMoney(skus.getPrice() * mount));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so views still
        // receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                IBinder token = v.getWindowToken();
                hideSoftInput(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 强制隐藏
     */
    private void hideSoftInput(IBinder token) {

        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts. Its window bounds are compared with the touch point, and
        // a touch outside them returns true. The comparisons are strict, so a touch exactly on an
        // edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    public static String getWeekOfDate(Calendar cal) {

        // Index 0 is Sunday, matching Calendar.SUNDAY minus one.
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7, giving indexes 0 to 6; MONDAY is 2, so w is 1 and
        // the result is "星期一". Negative values are clamped to 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (w < 0)
            w = 0;

        return weekDays[w];
    }


}
