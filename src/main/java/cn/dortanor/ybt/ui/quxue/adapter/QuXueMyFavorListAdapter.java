/*
 * Binds each favorited item to a row of the shared program-list layout through BaseQuickAdapter,
 * which calls convert once for each row it shows and reuses rows. convert fills the cover image,
 * title, styled price, sign-up count, age range, status badge and area from the item, and uses
 * dip2px to turn the price font sizes into pixels.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListResult.QuXueMyCare;
import cn.dortanor.commonlib.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuXueMyFavorListAdapter extends BaseQuickAdapter<QuXueMyCare, BaseViewHolder> {
    /**
     * Used only to read the display density for dip2px when styling the price.
     */
    private Context context;

    public QuXueMyFavorListAdapter(List<QuXueMyCare> items, Context context) {
        super(R.layout.quxue_program_list_item, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuXueMyCare item) {

        LoadImageView imguse = (LoadImageView) holder.getView(R.id.img_bg);
        // A URL of five characters or fewer counts as no image, and the image view is cleared in
        // that case.
        if (item.coverImgUrl != null && item.coverImgUrl.length() > 5) {
            imguse.setImageUrl(item.coverImgUrl);
        } else {
            imguse.setImageURI((String) null);
        }

        // The layout is shared with the program list, which has a corner badge; favorites never
        // show it, so it is hidden on every bind.
        holder.setVisible(R.id.img_right_top, false);
        holder.setText(R.id.tv_title, item.name);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // The text is always yuan sign, price, then exactly one trailing character (a suffix or a
        // space), so the last-character span below never falls on a price digit.
        if ("1".equals(item.isLowPrice)) {
            tv_price.setText("\u00A5" + item.price + "起");
        } else {
            tv_price.setText("\u00A5" + item.price + " ");
        }
        // Each call passes a pixel size from dip2px, a character range and a color. For "¥99 "
        // (length 4), [0,1) is the sign at 12dp, [1,3) the price at 17dp and [3,4) the trailing
        // character at 12dp in grey.
        StringUtils.setTextViewSpan(tv_price, dip2px(context, 12), 0, 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tv_price, dip2px(context, 17), 1, tv_price.getText().length() - 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tv_price, dip2px(context, 12), tv_price.getText().length() - 1, tv_price.getText().length(), Color.parseColor("#aaaaaa"));

        holder.setText(R.id.tv_sold, "累计报名：" + item.soldCount);
        TextView tv_fromage = (TextView) holder.getView(R.id.tv_fromage);
        // With no start age the tag is hidden and its text cleared; otherwise endAge picks between
        // an open-ended and a closed age range.
        if (StringUtils.isBlank(item.fromAge)) {
            tv_fromage.setVisibility(View.GONE);
            tv_fromage.setText("");
        } else {
            tv_fromage.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(item.endAge)) {
                tv_fromage.setText("适合" + item.fromAge + "岁以上");
            } else {
                tv_fromage.setText("适合" + item.fromAge + "-" + item.endAge + "岁");
            }
        }
        // Checked in order, so sold out wins over applyStatus. Every branch sets text, background
        // and visibility because a reused row may still carry the previous item's badge; the empty
        // BitmapDrawable replaces an earlier background image.
        TextView tv_applyStatus = (TextView) holder.getView(R.id.tv_applyStatus);
        if("1".equals(item.isSoldOut)){
            tv_applyStatus.setText("");
            tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
            tv_applyStatus.setVisibility(View.VISIBLE);
        }else if ("1".equals(item.applyStatus)) {
            tv_applyStatus.setText("报名中");
            tv_applyStatus.setBackgroundDrawable(new BitmapDrawable());
            tv_applyStatus.setVisibility(View.VISIBLE);
        } else {
            tv_applyStatus.setText("");
            tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
            tv_applyStatus.setVisibility(View.VISIBLE);
        }
        TextView tv_location = (TextView) holder.getView(R.id.tv_location);
        if (TextUtils.isEmpty(item.area)) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(item.area);
        }
    }

    /**
     * Rounds dp to the nearest pixel: at density 1.5, 17dp gives 25.5 + 0.5 = 26.0, cast to 26; at
     * density 2, 12dp gives 24.5, cast to 24.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
