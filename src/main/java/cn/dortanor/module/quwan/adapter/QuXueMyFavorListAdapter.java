/*
 * Binds QuXueMyCare items into the shared program-list row layout, filling the cover image, title,
 * styled price, enrolment count, age range, area and an apply-status badge. Each view that convert
 * touches is set on every path, either filled or hidden, so a recycled row keeps nothing from the
 * item it showed before.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QuXueMyCare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuXueMyFavorListAdapter extends BaseQuickAdapter<QuXueMyCare, BaseViewHolder> {
    private Context context;

    public QuXueMyFavorListAdapter(Context context, List<QuXueMyCare> data) {
        super(R.layout.quxue_program_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuXueMyCare item) {
        RoundImageView img_bg = helper.getView(R.id.img_bg);
        // The cover is loaded only when the URL is non-null and longer than five characters.
        // Otherwise the image view is cleared.
        if (item.getCoverImgUrl() != null && item.getCoverImgUrl().length() > 5) {
            img_bg.setImageUrl(item.getCoverImgUrl());
        } else {
            img_bg.setImageURI((String) null);
        }

        // The layout's corner badge is shown by the other adapters that use this row, so it is
        // hidden here on every bind.
        helper.setGone(R.id.img_right_top,false);

        helper.setText(R.id.tv_title, item.getName());

        TextView tvPrice = helper.getView(R.id.tv_price);
        // isLowPrice "1" appends 起 and any other value appends a space, so the text always ends in
        // exactly one filler character that the third span below styles.
        if ("1".equals(item.getIsLowPrice()))
            tvPrice.setText("¥" + item.getPrice() + "起");
        else
            tvPrice.setText("¥" + item.getPrice() + " ");
        // Three spans split the price, with lengths read after setText so they follow the digit
        // count: for "¥99起" (length 4), the ¥ in [0,1) gets 12dp pink, "99" in [1,3) gets 17dp
        // pink, and 起 in [3,4) gets 12dp grey. The trailing space takes the grey span when there
        // is no 起.
        StringUtils.setTextViewSpan(tvPrice, DimenUtils.dp2px(12), 0, 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tvPrice, DimenUtils.dp2px(17), 1, tvPrice.getText().length() - 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tvPrice, DimenUtils.dp2px(12), tvPrice.getText().length() - 1, tvPrice.getText().length(), Color.parseColor("#aaaaaa"));

        helper.setText(R.id.tv_sold, "累计报名：" + item.getSoldCount());
        TextView fromAge = helper.getView(R.id.tv_fromage);
        // A blank fromAge hides and clears the label. Otherwise endAge chooses between an open
        // range ("适合3岁以上") and a closed one ("适合3-6岁" for 3 and 6).
        if (StringUtils.isBlank(item.getFromAge())) {
            fromAge.setVisibility(View.GONE);
            fromAge.setText("");
        } else {
            fromAge.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(item.getEndAge())) {
                fromAge.setText("适合" + item.getFromAge() + "岁以上");
            } else {
                fromAge.setText("适合" + item.getFromAge() + "-" + item.getEndAge() + "岁");
            }
        }

        TextView status = helper.getView(R.id.tv_applyStatus);
        // Sold-out takes precedence over applyStatus, and any item that is neither gets the closed
        // badge. Every branch sets both text and background, so no badge from a previous item
        // survives recycling.
        if ("1".equals(item.getIsSoldOut())) {
            status.setText("");
            status.setBackgroundResource(R.mipmap.quwan_item_baoman_bg);
            status.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getApplyStatus())) {
            status.setText("报名中");
            // An empty BitmapDrawable replaces any badge image left from an earlier bind, so only
            // the "报名中" text shows.
            status.setBackgroundDrawable(new BitmapDrawable());
            status.setVisibility(View.VISIBLE);
        } else{
            status.setText("");
            status.setBackgroundResource(R.mipmap.quwan_detail_status_jiezhi);
            status.setVisibility(View.VISIBLE);
        }
        TextView address = helper.getView(R.id.tv_location);
        // TextUtils.isEmpty treats both null and "" as no area.
        if (TextUtils.isEmpty(item.getArea())) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            address.setText(item.getArea());
        }
    }
}
