/*
 * Builds the weke home list from mixed entities, choosing a layout per item type: 1 section title,
 * 44 free-course block, 45 special course card, 46 coupon strip, 100 gray divider. convert
 * dispatches on getItemType and casts the entity to the class for that type, so an entity must
 * report the type that fits its class or the cast throws ClassCastException. Type 100 has no
 * branch in convert, so its layout appears exactly as inflated. The free block nests its own
 * RecyclerView, whose item clicks open WekePlayActivity with ids from that block's list.
 */
package cn.dortanor.module.weke.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.bean.AdapterTitle;
import cn.dortanor.commonlib.util.TextViewUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WekeCouponEntity;
import cn.dortanor.module.weke.bean.WekeFreeEntity;
import cn.dortanor.module.weke.bean.WekeSpecialEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class WekeMainAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{
    public WekeMainAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers are the same ones convert switches on, so the two must change
        // together.
        addItemType(1, R.layout.item_adapter_title);
        addItemType(44, R.layout.item_weke_free);
        addItemType(45, R.layout.item_weke_special);
        addItemType(100,R.layout.item_adapter_gray_div);
        addItemType(46,R.layout.item_weke_coupon_entity);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity entity) {
        // Holders are recycled between rows of the same type, so each branch sets every view it
        // shows instead of relying on earlier state.
        switch (entity.getItemType()){
            case 1:
                qinziTitle(holder,(AdapterTitle)entity);
                break;
            case 46:
                wekeCouponLayout(holder,(WekeCouponEntity)entity);
                break;
            case 44:
                wekeFree(holder,(WekeFreeEntity) entity);
                break;
            case 45:
                wekeSpecialLayout(holder,(WekeSpecialEntity) entity);
                break;
        }
    }

    /**
     * Title type 2 drops the background, hides the divider line and shows the right button with
     * its arrow; type 3 shows the line, hides the button and arrow and paints the background
     * white; any other type changes only new_mark.
     */
    private void qinziTitle(BaseViewHolder holder, AdapterTitle entity) {
        int type = entity.getType();
        if(type == 2){
            holder.getView(R.id.title_layout).setBackground(null);
            holder.setText(R.id.name,"限免专区");
            holder.setText(R.id.right_btn,"更多内容");
            holder.setGone(R.id.title_line,false);
            holder.setGone(R.id.right_btn,true);
            holder.setGone(R.id.jiantou,true);
        }else if(type == 3){
            holder.setGone(R.id.title_line,true);
            holder.setBackgroundColor(R.id.title_layout,UiUtils.getColor(R.color.white));
            holder.setText(R.id.name,"精品课程");
            holder.setGone(R.id.right_btn,false);
            holder.setGone(R.id.jiantou,false);
        }
        // new_mark is hidden whatever the title type, so a title row never shows it.
        holder.setGone(R.id.new_mark,false);
    }

    //限免专题
    private void wekeFree(BaseViewHolder holder,final WekeFreeEntity entity){
        // A fresh LinearLayoutManager and WekeFreeAdapter are attached on every bind, so a
        // recycled holder never keeps the previous row's free list.
        RecyclerView recyclerView = holder.getView(R.id.recycler_free);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        WekeFreeAdapter wekeFreeAdapter = new WekeFreeAdapter(mContext,entity.getFrees());
        recyclerView.setAdapter(wekeFreeAdapter);
        wekeFreeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WekePlayActivity.class);
                // position indexes entity.getFrees(), the same list given to WekeFreeAdapter, so
                // the two must stay one list.
                intent.putExtra("specialId",entity.getFrees().get(position).getSpecialId());
                intent.putExtra("courseId",entity.getFrees().get(position).getCourseId());
                mContext.startActivity(intent);
            }
        });
    }

    //优惠券
    private void wekeCouponLayout(BaseViewHolder holder,WekeCouponEntity entity) {
        List<Coupon> coupons = entity.getCoupons();
        LinearLayout titleLayout = (LinearLayout) holder.getView(R.id.coupon_title_rootview);
        // The title row is made visible on every bind, even when the coupon list is empty and no
        // coupon rows follow.
        titleLayout.setVisibility(View.VISIBLE);
        LinearLayout couponLayout = holder.getView(R.id.coupon_layout);
        // The holder may be recycled, so without this clear the previous bind's coupon views would
        // stay in front of the new ones.
        couponLayout.removeAllViews();
        for(int i = 0; i < coupons.size(); i++){
            Coupon coupon = coupons.get(i);
            // With a null parent the root's layout_ attributes from the item XML are ignored, and
            // addView gives it the LinearLayout's default params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_weke_coupin_layout,null);
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText(coupon.getName());
            couponLayout.addView(view);
        }
    }

    private void wekeSpecialLayout(BaseViewHolder holder, WekeSpecialEntity entity){
        Special special = entity.getSpecial();
        RoundImageView logoImage = holder.getView(R.id.logo);
        logoImage.setImageUrl(special.getImgurl(),16,ScalingUtils.ScaleType.CENTER_CROP);
        TextView oldPriceTv = holder.getView(R.id.old_price_tv);
        TextView priceTv = holder.getView(R.id.price_tv);
        holder.setText(R.id.num_tv,special.getTotalNum());
        holder.setText(R.id.name,special.getName());
        // parseDouble throws NumberFormatException for a non-numeric viewNum. Below 10000 the raw
        // string is shown; otherwise the count is given in units of ten thousand with one decimal
        // in the default locale, e.g. "12345" gives 1.2345, shown as "1.2".
        double showView = Double.parseDouble(special.getViewNum());
        if(showView < 10000){
            holder.setText(R.id.show_study_tv,special.getViewNum()+"人在学");
        }else{
            holder.setText(R.id.show_study_tv,String.format("%.1f", showView / 10000.0)+"万人在学");
        }

        holder.setText(R.id.num_tv,special.getTotalNum());
        if(special.getIsNew() == 1){
            holder.setGone(R.id.new_mark,true);
        }else{
            holder.setGone(R.id.new_mark,false);
        }

        Special.Sale saleInfo = special.getDiscountInfo();
        // The sale branch needs both the flag and a non-null sale object; with the flag set but no
        // sale info the card shows the regular price.
        if (special.getIsDiscount() == 1 && saleInfo != null) { //促销
            holder.setGone(R.id.sale_tv,true);
            if(saleInfo.getType() == 1){
                holder.setText(R.id.sale_tv,"特价");
            }else if(saleInfo.getType() == 2){
                holder.setText(R.id.sale_tv,"秒杀");
            }else{
                holder.setGone(R.id.sale_tv,false);
            }
            holder.setGone(R.id.old_price_tv,true);
            // The old price is the regular price without the currency sign, while price_tv gets
            // the sale price with ¥ in front.
            holder.setText(R.id.old_price_tv,String.valueOf(special.getPrice()));
            holder.setText(R.id.price_tv,String.valueOf("¥"+saleInfo.getPrice()));
        }else{
            holder.setGone(R.id.sale_tv,false);
            holder.setGone(R.id.old_price_tv,false);
            holder.setText(R.id.price_tv,String.valueOf("¥"+special.getPrice()));
        }

        // The old price is always struck through; the current price is struck through only when
        // the getIsOpenBisWeke flag read from SharePrefUtil on this bind is true.
        TextViewUtils.textViewCenterLine(oldPriceTv, true);
        TextViewUtils.textViewCenterLine(priceTv, SharePrefUtil.getInstance().getIsOpenBisWeke(mContext));
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int
     * cast, so positive values round to nearest, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
