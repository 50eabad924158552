/*
 * Shows the user's coupons in a paged, pull-to-refresh list, with a header that lists claimable
 * coupons and opens a claim dialog. Refresh asks the presenter for page 1 and load-more asks for
 * the next page, and resultWekeCouponList fills both lists. Claiming from the dialog and redeeming
 * a typed code both call weikeCouponSave, and its result triggers a full refresh. Tapping a usable
 * coupon opens the matching course screen and closes this one.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.adapter.WekeCouponAdapter;
import cn.dortanor.module.weke.adapter.WekeCouponUseAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.WekeCouponData;
import cn.dortanor.module.weke.databinding.ActivityWeikeCouponLayoutBinding;
import cn.dortanor.module.weke.databinding.ItemWekeCouponEntityBinding;
import cn.dortanor.module.weke.mvp.IWekeCouponView;
import cn.dortanor.module.weke.mvp.WekeCouponPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = WekeCouponPresenter.class)
public class MyWeKeCouponActivity extends BaseBindingActivity<ActivityWeikeCouponLayoutBinding> implements IWekeCouponView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @PresenterVariable
    private WekeCouponPresenter mPresenter;

    /**
     * Claimable coupons shown in the header and in the claim dialog; rebuilt only on refresh.
     */
    List<Coupon> coupons = new ArrayList<>();
    /**
     * User coupons backing the list adapter; pages are appended here, so its size decides the next
     * page number.
     */
    private List<Coupon> data = new ArrayList<>();
    private WekeCouponUseAdapter userAdapter = null;
    /**
     * Header view placed above the list; it holds the claimable coupon names and opens the claim
     * dialog.
     */
    private ItemWekeCouponEntityBinding itemBinding;
    public int pageSize = 20;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run before initEvent, which attaches listeners to the adapter and header
        // it creates; initData then starts the first load.
        initView();
        initEvent();
        initData();
    }

    public void initView() {
        itemBinding = ItemWekeCouponEntityBinding.inflate(getLayoutInflater());
        mBinding.titleView.setTitleText("我的优惠券");
        mBinding.titleView.setRightText("使用规则");
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        userAdapter = new WekeCouponUseAdapter(data);
        userAdapter.setHeaderView(itemBinding.getRoot());
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.recyclerView.setAdapter(userAdapter);
        userAdapter.setOnLoadMoreListener(this);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.titleView.setRightClick(view -> gotoRouterWeb("使用规则", "https://app.example/share/order/rule.do"));
        // Redeems a typed code by passing position -1 and an empty coupon id along with the code;
        // blank input is ignored and the field is cleared after sending.
        mBinding.couponChange.setOnClickListener(view -> {
            String code = mBinding.couponCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                mPresenter.weikeCouponSave(-1, "", code);
                mBinding.couponCode.setText("");
            }
        });
        itemBinding.couponTitleRootview.setOnClickListener(view -> getWekeCouponDialog());
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the state view reacts, using the same routing as a row tap below.
                if (view.getId() == R.id.weike_coupon_discount_state) {
                    Coupon coupon = data.get(position);
                    if (coupon.getStatus() == 1) {
                        if (coupon.getType() == 2) {
                            if (!TextUtils.isEmpty(coupon.getSpecialId())) {
                                Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
                                intent.putExtra("specialId", coupon.getSpecialId());
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, WekeCourseListAvtivity.class);
                            startActivity(intent);
                        }
                        onBackPressed();
                    }
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only status 1 coupons navigate: type 2 with a specialId opens that course's
                // detail and any other type opens the course list; a type 2 coupon with an empty
                // specialId opens nothing but still closes this screen.
                Coupon coupon = data.get(position);
                if (coupon.getStatus() == 1) {
                    if (coupon.getType() == 2) {
                        if (!TextUtils.isEmpty(coupon.getSpecialId())) {
                            Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
                            intent.putExtra("specialId", coupon.getSpecialId());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, WekeCourseListAvtivity.class);
                        startActivity(intent);
                    }
                    onBackPressed();
                }
            }
        });
    }

    public void initData() {
        onRefresh();
    }

    @Override
    public void showLoading() {
        // The full loading state appears only while the list is empty, so refresh and load-more
        // keep existing rows visible.
        if (data.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner once a request finishes.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.wekeCouponList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Next page comes from the number of loaded rows: 40 rows with pageSize 20 gives 40/20 + 1
        // = 3.
        mPresenter.wekeCouponList(data.size() / pageSize + 1);
    }

    @Override
    public void loadMoreFail() {
        userAdapter.loadMoreFail();
    }

    @Override
    public void resultWekeCouponList(boolean isRefresh, WekeCouponData couponData) {
        // Refresh resets both lists; the header is shown and rebuilt only when claimable coupons
        // came back, otherwise it is hidden.
        if (isRefresh) {
            coupons.clear();
            if (couponData.getCoupons() != null && couponData.getCoupons().size() > 0) {
                itemBinding.couponTitleRootview.setVisibility(View.VISIBLE);
                coupons.addAll(couponData.getCoupons());
                wekeCouponLayout();
            } else {
                itemBinding.couponTitleRootview.setVisibility(View.GONE);
            }
            data.clear();
        }
        data.addAll(couponData.getUserCoupons());
        userAdapter.notifyDataSetChanged();
        // A full page of 20 or more rows keeps load-more enabled; a shorter page means the end was
        // reached, so load-more is switched off.
        if (couponData.getUserCoupons().size() >= pageSize) {
            userAdapter.loadMoreComplete();
            userAdapter.setEnableLoadMore(true);
        } else {
            userAdapter.setEnableLoadMore(false);
        }
    }


    @Override
    public void resultWekeCouponSave(int position) {
        // Any successful save, whether from the dialog or a typed code, reloads page 1 so both
        // lists reflect it.
        onRefresh();
    }

    @Override
    public void resultWekeCouponUseList(List<Coupon> data) {

    }


    private void wekeCouponLayout() {
        // Clears old rows first so repeated refreshes don't stack duplicate names in the header.
        itemBinding.couponLayout.removeAllViews();
        for (int index = 0; index < coupons.size(); index++) {
            Coupon coupon = coupons.get(index);
            View v = LayoutInflater.from(activity).inflate(R.layout.item_weke_coupin_layout, null);
            TextView name = v.findViewById(R.id.name);
            name.setText(coupon.getName());
            itemBinding.couponLayout.addView(v);
        }
    }

    private void getWekeCouponDialog() {
        // The dialog adapter shares the coupons list, so it shows what the last refresh loaded.
        WekeCouponAdapter adapter = new WekeCouponAdapter(coupons);
        NormalDataDialog dialog = new NormalDataDialog();
        dialog.setAdapterData(adapter);
        dialog.setTitleText("领取优惠券");
        dialog.show(getSupportFragmentManager(), "coupon_dialog");
        // Claims only when the state view of a non-null item was tapped, but any child click
        // dismisses the dialog.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Coupon coupon = (Coupon) baseQuickAdapter.getItem(position);
            if (coupon != null) {
                if (view.getId() == R.id.weike_coupon_discount_state) {
                    mPresenter.weikeCouponSave(position, coupon.getCouponId(), "");
                }
            }
            dialog.dismiss();
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard the code field may have opened; the item handlers also pass through
        // here when they leave for a course screen.
        KeyboardUtils.hideKeyboard(mBinding.couponCode);
    }
}
