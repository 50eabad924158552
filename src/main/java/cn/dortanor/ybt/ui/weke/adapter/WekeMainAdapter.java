/*
 * Builds the course home screen as a multi-type list. The constructor maps item types to layouts,
 * and convert dispatches on the type to a binder that casts the item to its matching entity class:
 * a section title, a nested free-course list, a column card, or a coupon strip. Rows in the free
 * list log an analytics event and open WekePlayActivity with that course's special and course ids.
 * Type 100 has a layout but no binder, so it appears exactly as inflated. Each entity's
 * getItemType must match its class, or the cast in convert fails.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.main.bean.QinziTitleEntity;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.ui.weke.bean.Coupon;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.bean.WekeCouponEntity;
import cn.dortanor.ybt.ui.weke.bean.WekeFreeEntity;
import cn.dortanor.ybt.ui.weke.bean.WekeSpecialEntity;
import cn.priraren.framework.util.UiUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WekeMainAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Registers the layouts: 0 title, 4 free zone, 5 column card, 100 divider, 6 coupons.
     */
    public WekeMainAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_qinzi_title);//标题
        addItemType(4, R.layout.item_weke_free);
        addItemType(5, R.layout.item_weke_special);
        addItemType(100, R.layout.item_nornal_div_list);
        addItemType(6, R.layout.item_weke_coupon_entity);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The casts rely on the type-to-class pairing. For example, a type 4 item that is not a
        // WekeFreeEntity throws ClassCastException here.
        switch (item.getItemType()) {
            case 4:
                wekeFree(holder, (WekeFreeEntity) item);
                break;
            case 5:
                wekeSpecialLayout(holder, (WekeSpecialEntity) item);
                break;
            case 0:
                qinziTitle(holder, (QinziTitleEntity) item);
                break;
            case 6:
                wekeCouponLayout(holder, (WekeCouponEntity) item);
                break;
        }
    }

    /***********
     * 首页标题设置
     ****************/
    private void qinziTitle(BaseViewHolder holder, QinziTitleEntity item) {
        // Only title types 2 and 3 are customized. Type 2 is the free-zone header with a "more"
        // button and no title line, and type 3 is the parents-academy header on a white background
        // with the button and arrow hidden. Any other type keeps the layout's defaults.
        switch (item.getType()) {
            case 2:
                holder.setText(R.id.name, "限免专区");
                holder.setText(R.id.right_btn, "更多内容");
                holder.setVisible(R.id.title_line, false);
                break;
            case 3:
                holder.setBackgroundColor(R.id.title_layout, UiUtils.getColor(R.color.white));
                holder.setText(R.id.name, "家长学院");
                holder.setVisible(R.id.right_btn, false);
                holder.setVisible(R.id.jiantou, false);
                break;
        }
        // The new mark is hidden on every title, whatever its type.
        holder.setVisible(R.id.new_mark, false);
    }

    /******
     * 免费专区
     *****************/
    private void wekeFree(BaseViewHolder holder, WekeFreeEntity item) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_free);
        // A fresh layout manager and nested adapter are created on every bind, so the inner list
        // always reflects the current entity's getFrees list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        WekeFreeAdapter adapter = new WekeFreeAdapter(mContext, item.getFrees());
        recyclerView.setAdapter(adapter);
        // The click handler reads getFrees() from the entity captured at bind time and indexes it
        // with the nested adapter's position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The analytics event is reported before the play screen starts.
                MobclickAgent.onEvent(mContext, "lessonFreeShow");
                Intent intent = new Intent(mContext, WekePlayActivity.class);
                // Each list element is cast to Course. The ids are passed under the extra keys
                // "specialId" and "courseId".
                intent.putExtra("specialId", ((Course) item.getFrees().get(position)).getSpecialId());
                intent.putExtra("courseId", ((Course) item.getFrees().get(position)).getCourseId());

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 微课优惠券
     *
     * @param holder
     * @param entity
     */
    private void wekeCouponLayout(BaseViewHolder holder, WekeCouponEntity entity) {
        List<Coupon> coupons = entity.getCoupons();
        LinearLayout rootView = holder.getView(R.id.weike_coupon_title_rootview);
        rootView.setVisibility(View.VISIBLE);
        LinearLayout couponLayout = holder.getView(R.id.coupon_layout);
        // The container is cleared first, so a recycled row does not pile up coupon views from
        // earlier binds. Each coupon then adds one inflated view showing its name. An empty list
        // leaves the container empty, but the root view is still made visible.
        couponLayout.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            Coupon coupon = coupons.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_weke_coupin_layout, null);
            ((TextView) itemView.findViewById(R.id.name)).setText(coupon.getName());
            couponLayout.addView(itemView);
        }
    }

    /**
     * 课程设置
     *
     * @param holder
     * @param item
     */
    private void wekeSpecialLayout(BaseViewHolder holder, WekeSpecialEntity item) {
        Special special = item.getSpecial();
        RoundImageView logo = holder.getView(R.id.logo);
        logo.setImageUrl(special.getImgurl(), 16.0F, ScalingUtils.ScaleType.CENTER_CROP);

        TextView stockTxt = holder.getView(R.id.old_price_tv);


        holder.setText(R.id.num_tv, special.getTotalNum());
        holder.setText(R.id.name, special.getName());
        // The view count arrives as a string and is parsed, so non-numeric text throws
        // NumberFormatException. For example, "8500" shows as "8500人在学", while "123456" gives
        // 12.3456 and shows as "12.3万人在学". The decimal is formatted with the default locale.
        double viewNum = Double.parseDouble(special.getViewNum());
        if (viewNum < 10000) {
            holder.setText(R.id.show_study_tv, special.getViewNum() + "人在学");
        } else {
            holder.setText(R.id.show_study_tv, String.format("%.1f", viewNum / 10000) + "万人在学");
        }
        holder.setText(R.id.num_tv, special.getTotalNum());
        if (special.getIsNew() == 1) {
            holder.setVisible(R.id.new_mark, true);
        } else {
            holder.setVisible(R.id.new_mark, false);
        }
        Special.Sale sale = special.getDiscountInfo();
        // Discount pricing needs both isDiscount == 1 and non-null discount info. Sale type 1 or 2
        // picks the tag text, and any other type hides the tag but still shows the original price
        // and the discounted price.
        if (special.getIsDiscount() == 1 && sale != null) {
            holder.setVisible(R.id.sale_tv, true);
            if (sale.getType() == 1) {
                holder.setText(R.id.sale_tv, "特价");
            } else if (sale.getType() == 2) {
                holder.setText(R.id.sale_tv, "秒杀");
            } else {
                holder.setVisible(R.id.sale_tv, false);
            }
            holder.setVisible(R.id.old_price_tv, true);
            // The original price is shown as a plain number, and the discounted price is prefixed
            // with "¥".
            holder.setText(R.id.old_price_tv, String.valueOf(special.getPrice()));
            holder.setText(R.id.price_tv, String.valueOf( "¥" + sale.getPrice()));

        } else {
            holder.setVisible(R.id.sale_tv, false);
            holder.setVisible(R.id.old_price_tv, false);
            holder.setText(R.id.price_tv, String.valueOf( "¥" + special.getPrice()));
        }
        // The strike-through paint flag is set on the original-price view on every bind, whichever
        // branch ran.
        stockTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, so the result is 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
