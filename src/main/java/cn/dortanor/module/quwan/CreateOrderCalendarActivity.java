/*
 * Shows the order form for one SKU of an activity and submits the order through the presenter. The
 * launching Intent supplies the SKU, the chosen day, the activity detail and the SKU calendar.
 * `initVaule` fills the form from these. The date row reopens `CalendarSelectorActivity`, and its
 * result replaces the day and refills the form. The plus and minus buttons change the quantity,
 * and `sumPrice` re-clamps it and recomputes the total. `submitOrder` checks the quantity, the
 * contact fields and every special-info row before calling `createOrder`, and `resultCreateOrder`
 * passes the created order on to `initOrder`.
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
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.quwan.adapter.QuOrderSpecialInfoAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.CreateOrderData;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.databinding.QuwanActivitySubmitOrderBinding;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = QuwanPresenter.class)
public class CreateOrderCalendarActivity extends QuwanBaseActivity<QuwanActivitySubmitOrderBinding>{
    /**
     * Request code sent with `startActivityForResult` for the date picker; `onActivityResult`
     * handles only results that carry this code.
     */
    public static final int INTENT_RESULT_SELECT_DATE = 0x01;
    @PresenterVariable
    private QuwanPresenter mPresenter;
    private QxActivityDetailData datas;
    private QxSkus skus;
    private Calendar calendar;
    private QzSkuCalendar skuCalendar;
    private QuOrderSpecialInfoAdapter adapter;
    /**
     * This is the adapter's own backing list. `initVaule` refills it in place so the adapter sees
     * the new rows, and `submitOrder` reads each row's key from it by position.
     */
    private ArrayList<QxActivityDetail.SpecialItem> specialInfoList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // `initView` must run first: it creates the adapter, and `initData` reaches `initVaule`,
        // which calls `notifyDataSetChanged` on it.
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

    public void initData() {
        Intent intent = getIntent();
        // `initVaule` dereferences `skus` and `datas`, so both extras must be present. `day` may
        // be missing; a null calendar hides the date row.
        skus = (QxSkus) intent.getSerializableExtra("sku");
        calendar = (Calendar)intent.getSerializableExtra("day");
        datas = (QxActivityDetailData)intent.getSerializableExtra("bean");
        skuCalendar = (QzSkuCalendar) intent.getSerializableExtra("skusCalendar");
        initVaule();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.nameEd.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                // Each time the field gains focus, the cursor moves to the end of its text.
                mBinding.nameEd.setSelection(mBinding.nameEd.getText().toString().length());
            }
        });

        mBinding.telEd.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mBinding.telEd.setSelection(mBinding.telEd.getText().toString().length());
            }
        });

        mBinding.dateLayout.setOnClickListener(v ->{
            // Only the current SKU and the activity detail go to the picker; the chosen day comes
            // back through `onActivityResult`.
            Intent intent = new Intent(activity, CalendarSelectorActivity.class);
            intent.putExtra("sku", skus);
            intent.putExtra("bean", datas);
            startActivityForResult(intent, INTENT_RESULT_SELECT_DATE);
        });

        mBinding.numJiaBtn.setOnClickListener(view ->{
            int oldNum = 0;
            String strNum = mBinding.orderNumEd.getText().toString().trim();
            // An empty field counts as 0, so the first press yields 1. Text that is not an integer
            // makes `parseInt` throw.
            oldNum = Integer.parseInt(TextUtils.isEmpty(strNum) ? "0" : strNum) + 1;
            // Stock is the upper bound. For example, with stock 5 and a field showing 5, the press
            // computes 6 > 5, shows the toast and leaves the field unchanged.
            if (oldNum > skus.getCurrentAmount()) {
                showToastMsg("输入数量不能大于当前库存数量");
                return;
            }
            mBinding.orderNumEd.setText(oldNum + "");
            sumPrice(skus);
        });

        mBinding.numJianBtn.setOnClickListener(view ->{
            int oldNum = 0;
            String strNum = mBinding.orderNumEd.getText().toString().trim();
            oldNum = Integer.parseInt(TextUtils.isEmpty(strNum) ? "0" : strNum);
            // The quantity never drops below 1 this way; at 1 the press does nothing.
            if (oldNum > 1) {
                oldNum--;
                mBinding.orderNumEd.setText(oldNum + "");
                sumPrice(skus);
            }
        });

        mBinding.submitBtn.setOnClickListener(view -> {
            submitOrder();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `skuCalendar` is replaced whenever an OK date result arrives, even if it carries no day.
        if(resultCode == RESULT_OK && requestCode == INTENT_RESULT_SELECT_DATE){
            Calendar selectDay = (Calendar)data.getSerializableExtra("order_day");
            QxSkus selectSkus = (QxSkus)data.getSerializableExtra("skus");
            skuCalendar = (QzSkuCalendar) data.getSerializableExtra("skusCalendar");
            if(selectDay != null){
                // `initVaule` also resets the name and phone fields to the logged-in user's
                // values, so edits made to them before picking a date are overwritten.
                this.calendar = selectDay;
                mBinding.dateTv.setText(TimeUtil.getTimeFormt(calendar,TimeUtil.YYYYMMDD_FORMAT1)+"    "+getWeekOfDate(calendar));
                initVaule();
            }

        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops. The order is: quantity
     * at least 1, a non-empty name that passes `checkChineseChar`, and a non-empty phone that
     * passes `checkMobileNO`.
     */
    private void submitOrder(){
        String strNum = mBinding.orderNumEd.getText().toString().trim();
        int orderNum = Integer.parseInt(TextUtils.isEmpty(strNum) ? "0" : strNum);
        if (orderNum <= 0) {
            showToastMsg("数量不能为空或者小于1");
            return;
        }
        String name = mBinding.nameEd.getText().toString();
        String tel = mBinding.telEd.getText().toString();

        if(TextUtils.isEmpty(name)){
            showToastMsg("请填写联系人");
            return;
        }

        if(!Utils.checkChineseChar(name)){
            showToastMsg("姓名必须为中文汉字");
            return;
        }

        if(TextUtils.isEmpty(tel)){
            showToastMsg("请输入联系人电话");
            return;
        }

        if (!Utils.checkMobileNO(tel)) {
            showToastMsg("请输入11位手机号");
            return;
        }

        boolean isSubmit = true;
        EditText editText;
        List<QxActivityDetail.SpecialItem> valueList = new ArrayList<>();
        // Every special-info row must be filled. Each row's `EditText` is fetched by position, and
        // the first empty one shows its own hint as the toast. Filled rows pair the key at the
        // same position in `specialInfoList` with the typed text.
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            editText = (EditText)adapter.getViewByPosition(pos, R.id.et_value);
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showToastMsg(editText.getHint().toString());
                isSubmit = false;
                break;
            } else {
                QxActivityDetail.SpecialItem specialItem = new QxActivityDetail().new SpecialItem();
                specialItem.key = specialInfoList.get(pos).key;
                specialItem.value = editText.getText().toString();
                valueList.add(specialItem);
            }
        }

        if (!isSubmit) {
            return;
        }

        String value = null;
        // The special answers are sent as a JSON array of `SpecialItem`, or as null when the
        // activity has no rows.
        if (valueList.size() > 0) {
            Gson gson = new Gson();
            value = gson.toJson(valueList);
        }

        QxActivityDetail info = datas.getActivityInfo();
        // The chosen day goes as the join date (empty when none was chosen).
        doCreateSubmitOrder(info.getAgencyId(), info.getActivityId(), skus.getSkuId(),
                orderNum, name, tel, value, calendar == null ? "" : TimeUtil.getTimeFormt(calendar, TimeUtil.YYYYMMDD_FORMAT1));
    }

    @Override
    public void resultCreateOrder(CreateOrderData orderData) {
        // `initOrder` receives both the activity detail and the order the presenter created.
        initOrder(datas, orderData);
    }

    private void initVaule() {
        // Rebuilds the whole form from `datas` and `skus`. It runs once at start and again after
        // each date pick.
        QxActivityDetail info = datas.getActivityInfo();

        if(!TextUtils.isEmpty(info.getCoverImgUrl())){
            mBinding.actIv.setImageUrl(info.getCoverImgUrl());
        }

        mBinding.actName.setText(skus.getSkuName());
        mBinding.descriptTv.setText(skus.getDescript());
        // The value set here is provisional; `sumPrice` at the end overwrites `orderSumTv` with
        // price times quantity.
        mBinding.orderSumTv.setText(String.format("%s¥",Utils.formateMoney(skus.getPrice())));

        if(calendar == null){
            mBinding.dateTv.setText("");
            mBinding.dateLayout.setVisibility(View.GONE);
        }else {
            mBinding.dateTv.setText(TimeUtil.getTimeFormt(calendar,TimeUtil.YYYYMMDD_FORMAT1)+"    "+getWeekOfDate(calendar));
            mBinding.dateLayout.setVisibility(View.VISIBLE);
        }

        mBinding.priceTv.setText("¥"+Utils.formateMoney(skus.getPrice()));
        UserMethod m = UserMethod.getInstance();
        User user = m.getUser();
        // The contact fields start from the logged-in user's nickname and from `getUserId()`.
        mBinding.nameEd.setText(user.getNickName());
        mBinding.telEd.setText(m.getUserId());


        // 0为不可退款
        if(info.getAllowRefund() == 0){
            mBinding.statusTv.setText("该活动不可退款");
            mBinding.statusTv.setVisibility(View.VISIBLE);
        }else {
            mBinding.statusTv.setVisibility(View.GONE);
        }
        sumPrice(skus);

        // `clear` then `addAll` keeps the same list instance the adapter was built with.
        specialInfoList.clear();
        specialInfoList.addAll(info.getSpecialInfo());
        adapter.notifyDataSetChanged();
    }

    private void doCreateSubmitOrder(String agencyId, String activityId, String skuId,
                                     int num, String realName, String phone, String specialInfo, String remark){
        // The fifth argument is always the literal "1", and the formatted join date is passed in
        // the `remark` position.
        mPresenter.createOrder(agencyId, activityId, skuId, num, "1", realName, phone, specialInfo, remark);
    }

    /**
     * Sets `priceTv` to the unit price and `orderSumTv` to price × quantity. For example, a price
     * of 12.5 and a field showing 3 give `formateMoney(37.5)`.
     */
    private void sumPrice(QxSkus skus) {
        String strNum = mBinding.orderNumEd.getText().toString().trim();
        double selectNum = Double.parseDouble(TextUtils.isEmpty(strNum) ? "0" : strNum);
        if(skus == null){
            mBinding.orderSumTv.setText("￥0");
            return;
        }

        if(skus.getPrice() <= 0){
            // A price of zero or less locks the quantity: both buttons are disabled and the field
            // is forced to 1.
            mBinding.numJiaBtn.setEnabled(false);
            mBinding.numJianBtn.setEnabled(false);
            mBinding.orderNumEd.setText("1");
        }else {
            // A quantity above stock is clamped to the stock and read back. For example, with
            // stock 4 and a field showing 7, the field becomes 4 and the total uses 4.
            if(selectNum > skus.getCurrentAmount()){ // 当前库存不足
                mBinding.orderNumEd.setText(skus.getCurrentAmount()+"");
                selectNum = Double.parseDouble(TextUtils.isEmpty(strNum) ? "0" : mBinding.orderNumEd.getText().toString());
            }

            // Minus is enabled only when the quantity is above 1; plus stays enabled, since its
            // own click handler checks stock.
            if(selectNum <= 1){
                mBinding.numJiaBtn.setEnabled(true);
                mBinding.numJianBtn.setEnabled(false);
            }else {
                //减号可点击
                mBinding.numJianBtn.setEnabled(true);
                //加号也可以点击
                mBinding.numJiaBtn.setEnabled(true);
            }
        }
        mBinding.priceTv.setText("¥"+Utils.formateMoney(skus.getPrice()));
        mBinding.orderSumTv.setText("¥"+Utils.formateMoney((skus.getPrice())* selectNum));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down outside the focused `EditText`, the soft keyboard is hidden. The
        // event is still passed to the normal dispatch either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                IBinder token = v.getWindowToken();
                hideSoftInput(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compares the event's x and y with the view's bounds from `getLocationInWindow`, using strict
     * inequalities. A touch exactly on the edge counts as outside. A null or non-`EditText` focus
     * never hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static String getWeekOfDate(Calendar calendar) {
        String[] weekDays = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        // `DAY_OF_WEEK` runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array.
        // For example, Wednesday = 4 gives index 3.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }
        return weekDays[w];
    }
}
