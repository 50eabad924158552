/*
 * Lists the user's weke coupons and lets them claim new ones. One list request returns both
 * claimable coupons and the user's own coupons. The claimable ones appear as a name strip and in a
 * bottom dialog through couponAdapter. The user's own coupons are paged into the RecyclerView
 * through userAdapter. A claim, made by tapping a dialog coupon or by entering a code, sends a
 * save request and reloads from page one on success. onSuccessResult tells the responses apart by
 * call id, and onStopResult ends the spinners.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.main.activity.NormalWebActivity;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.weke.adapter.WekeCouponAdapter;
import cn.dortanor.ybt.ui.weke.adapter.WekeCouponUseAdapter;
import cn.dortanor.ybt.ui.weke.bean.Coupon;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCouponListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCouponListResult;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCouponSaveRequest;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @类描述：我的优惠券
 */
public class MyWeKeCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private TitleBarView titleView;

    private EditText codeCoupon;
    private TextView changeCoupon;
    private LinearLayout couponRootLayout;
    private LinearLayout couponLayout;
    /**
     * Index in coupons of the coupon last tapped in the claim dialog. It is read when the save
     * response arrives, to mark that entry as held.
     */
    private int couponPosition = 0;

    WekeCouponAdapter couponAdapter;
    /**
     * Claimable coupons from the latest page-one response. This list backs couponAdapter and the
     * name strip built by wekeCouponLayout.
     */
    List<Coupon> coupons = new ArrayList<>();

    private SwipeRefreshLayout srl;
    private RecyclerView rv;

    /**
     * The user's own coupons across all loaded pages. userAdapter shows them, and its click
     * handlers index into this list by position.
     */
    private List<Coupon> data = new ArrayList<>();
    private WekeCouponUseAdapter userAdapter = null;

    /**
     * Call ids used to route responses in onSuccessResult, so all four values must stay distinct.
     */
    private static int REQUEST_WEIKE_COUPON_LIST = 1;
    private static int REQUEST_WEIKE_COUPON_LIST_MORE = 2;
    /**
     * Next page to request. onRefresh resets it to 1, and it moves forward only after a full page
     * of 10 arrives.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    /**
     * SAVE claims a coupon by id and CODE claims one by typed code. Both use the same request
     * class but get different success handling.
     */
    private final int REQUEST_WEIKE_COUPON_SAVE = 3;// 领取
    private final int REQUEST_WEIKE_COUPON_CODE = 4;// 领取

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_weike_coupon_layout);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        codeCoupon = (EditText) findViewById(R.id.weike_coupon_code);
        changeCoupon =  (TextView) findViewById(R.id.weike_coupon_change);
        couponRootLayout =  (LinearLayout) findViewById(R.id.weike_coupon_title_rootview);
        srl =  (SwipeRefreshLayout) findViewById(R.id.weike_coupon_refresh);
        rv =  (RecyclerView) findViewById(R.id.weike_coupon_recycle);
        couponLayout =  (LinearLayout) findViewById(R.id.coupon_layout);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the usage-rules page in NormalWebActivity, passing its URL and title as
                // extras.
                Intent i = new Intent(activity, NormalWebActivity.class);
                i.putExtra("url", "https://coupons.example/share/order/rule.do");
                i.putExtra("title", "使用规则");
                startActivity(i);
            }
        });

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530, R.color.rl_30d5b0,
                R.color.rl_5babe7);
        userAdapter.setOnLoadMoreListener(this);

        changeCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the empty check, so a blank or whitespace-only code
                // sends nothing.
                String code = codeCoupon.getText().toString().trim();
                if(!TextUtils.isEmpty(code)) {
                    YBT_GetWeikeCouponSaveRequest request = new YBT_GetWeikeCouponSaveRequest(REQUEST_WEIKE_COUPON_CODE);
                    request.setCode(code);
                    SendRequets(request, "post", false);
                }
            }
        });
        couponRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出窗
                getWekeCouponDialog();
            }
        });
        // Only the state button in a dialog row sends a claim. Its position indexes coupons and is
        // saved in couponPosition for the response handler.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.weike_coupon_discount_state:
                        couponPosition = position;
                        YBT_GetWeikeCouponSaveRequest request = new YBT_GetWeikeCouponSaveRequest(REQUEST_WEIKE_COUPON_SAVE);
                        request.setCouponId(coupons.get(position).getCouponId());
                        SendRequets(request, "post", false);
                        break;
                }
            }
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.weike_coupon_discount_state:
                        Coupon coupon = data.get(position);
                        // Only coupons with status 1 navigate. Type 2 with a specialId opens that
                        // course's detail, type 2 without one does nothing, and any other type
                        // opens the weke main screen.
                        if (coupon.getStatus() == 1) {
                            if (coupon.getType() == 2) {
                                if (!TextUtils.isEmpty(coupon.getSpecialId())) {
                                    Intent intent = new Intent(activity, WeikeCourseDetailActivity.class);
                                    intent.putExtra("specialId", coupon.getSpecialId());
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(activity, WekeMainActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
        // A tap on the whole row follows the same rules as a tap on its state button.
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Coupon coupon = data.get(position);
                if (coupon.getStatus() == 1) {
                    if (coupon.getType() == 2) {
                        if (!TextUtils.isEmpty(coupon.getSpecialId())) {
                            Intent intent = new Intent(activity, WeikeCourseDetailActivity.class);
                            intent.putExtra("specialId", coupon.getSpecialId());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, WekeMainActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("我的优惠券");
        titleView.setRightText("使用规则");
        // Load-more starts off; a list response turns it on only when a full page arrives.
        userAdapter = new WekeCouponUseAdapter(data);
        rv.addItemDecoration(new DividerItemDecoration(activity, 1));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(userAdapter);
        userAdapter.setEnableLoadMore(false);

        // couponAdapter gets attached to a RecyclerView only when the claim dialog opens.
        couponAdapter = new WekeCouponAdapter(coupons);
    }

    @Override
    public void setDatas() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging. The response to this call id replaces both lists instead of appending to
        // them.
        pageNum = 1;
        YBT_GetWeikeCouponListRequest request = new YBT_GetWeikeCouponListRequest(REQUEST_WEIKE_COUPON_LIST, pageNum, 10);
        SendRequets(request, "post", false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for pageNum as is, because the previous response already advanced it.
        YBT_GetWeikeCouponListRequest request = new YBT_GetWeikeCouponListRequest(REQUEST_WEIKE_COUPON_LIST_MORE, pageNum, 10);
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callid, Object m_object) {
        super.onStartResult(callid, m_object);
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);
        if (resultBase.getCallid() == REQUEST_WEIKE_COUPON_LIST) {
            YBT_GetWeikeCouponListResult result = (YBT_GetWeikeCouponListResult) resultBase;
            // When resultCode is not 1, the lists and the load-more state are left unchanged.
            if (result.datas.getResultCode() == 1) {
                if (result.datas.getData() != null) {
                    // The claimable list is replaced. When it comes back empty, the name strip is
                    // hidden rather than rebuilt.
                    coupons.clear();
                    if(result.datas.getData().getCoupons() != null && result.datas.getData().getCoupons().size() > 0) {
                        couponRootLayout.setVisibility(View.VISIBLE);
                        coupons.addAll(result.datas.getData().getCoupons());
                        wekeCouponLayout();
                    } else {
                        couponRootLayout.setVisibility(View.GONE);
                    }

                    data.clear();
                    if (result.datas.getData().getUserCoupons() != null && result.datas.getData().getUserCoupons().size() > 0) {
                        data.addAll(result.datas.getData().getUserCoupons());
                        // A page shorter than 10 marks the end. For example, 7 items turn
                        // load-more off and leave pageNum at 1, while exactly 10 turn it on and
                        // move pageNum to 2.
                        if (result.datas.getData().getUserCoupons().size() < 10) {
                            userAdapter.setEnableLoadMore(false);
                        } else {
                            userAdapter.setEnableLoadMore(true);
                            pageNum += 1;
                        }
                    } else {
                        userAdapter.setEnableLoadMore(false);
                    }
                } else {
                    userAdapter.setEnableLoadMore(false);
                }
                userAdapter.notifyDataSetChanged();
            }
        } else if (resultBase.getCallid() == REQUEST_WEIKE_COUPON_LIST_MORE) {
            YBT_GetWeikeCouponListResult result = (YBT_GetWeikeCouponListResult) resultBase;
            if (result.datas.getResultCode() == 1) {
                if (result.datas.getData() != null) {
                    if (result.datas.getData().getUserCoupons() != null && result.datas.getData().getUserCoupons().size() > 0) {
                        // Appends, so earlier pages stay in data, and uses the same 10-item rule
                        // to decide whether to offer another page.
                        data.addAll(result.datas.getData().getUserCoupons());
                        if (result.datas.getData().getUserCoupons().size() < 10) {
                            userAdapter.setEnableLoadMore(false);
                        } else {
                            userAdapter.setEnableLoadMore(true);
                            pageNum += 1;
                        }
                    } else {
                        userAdapter.setEnableLoadMore(false);
                    }
                } else {
                    userAdapter.setEnableLoadMore(false);
                }
                userAdapter.notifyDataSetChanged();
            }
        } else if (resultBase.getCallid() == REQUEST_WEIKE_COUPON_SAVE) {
            YBT_NetBaseEntityResult result = (YBT_NetBaseEntityResult) resultBase;
            if (result.datas.getResultCode() == 1) {
                // Marks the tapped dialog entry as held at once, then reloads page one so both
                // lists reflect the claim.
                coupons.get(couponPosition).setIsHaving(1);
                couponAdapter.notifyDataSetChanged();
                onRefresh();
                alertCommonText("领取成功!");
            } else {
                alertCommonText(result.datas.getResultMsg());
            }
        } else if (resultBase.getCallid() == REQUEST_WEIKE_COUPON_CODE) {
            YBT_NetBaseEntityResult result = (YBT_NetBaseEntityResult) resultBase;
            if (result.datas.getResultCode() == 1) {
                // The code field is cleared only on success, so a rejected code stays in the field
                // for editing.
                codeCoupon.setText("");
                onRefresh();
                alertCommonText("领取成功!");
            } else {
                alertCommonText(result.datas.getResultMsg());
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultErrorBase) {
        super.onFailResult(resultErrorBase);
    }

    @Override
    public void onStopResult(int callid, Object m_object) {
        super.onStopResult(callid, m_object);
        // Stops both the pull-to-refresh spinner and the load-more footer whatever the call id, so
        // neither stays visible after a list or claim request ends.
        srl.setRefreshing(false);
        userAdapter.loadMoreComplete();
    }

    private void wekeCouponLayout() {
        // Old rows are removed first, so repeated refreshes rebuild the strip instead of stacking
        // names.
        couponLayout.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            Coupon coupon = coupons.get(i);
            // Inflated with a null parent, so the item layout's root layout attributes are ignored
            // and addView gives it LinearLayout defaults.
            View typeView = LayoutInflater.from(activity).inflate(R.layout.item_weke_coupin_layout, null);
            TextView titleTv = (TextView) typeView.findViewById(R.id.name);
            titleTv.setText(coupon.getName());
            couponLayout.addView(typeView);
        }
    }

    /**
     * Shows the claimable coupons in a bottom dialog that reuses couponAdapter, so a claim made
     * there goes through the item-child listener set in setListener.
     */
    private void getWekeCouponDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = LayoutInflater.from(this).inflate(R.layout.weike_main_coupon_dialog, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.weike_main_coupon_recycle);
        TextView mTvCancel = (TextView) view.findViewById(R.id.weike_main_coupon_finish);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        TextView nameDistTv = (TextView) view.findViewById(R.id.name_dist_tv);
        nameTv.setText("领取优惠券");
        nameDistTv.setVisibility(View.GONE);
        mTvCancel.setText("取消");

        rv.addItemDecoration(new DividerItemDecoration(activity, 1));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Each call creates a new dialog and RecyclerView but shares the one couponAdapter, which
        // is backed by coupons.
        rv.setAdapter(couponAdapter);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // After show(), the dialog width is set to the display width so the bottom dialog spans
        // the screen.
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }
}
