/*
 * Renders each voucher code as a row with a one-based label, the code text, and a QR image built
 * from the code with a logo bitmap. The activity name and expiry text are shared by all rows and
 * come from the two setters. Those setters should run before binding, because an empty value
 * leaves the header views unset. Only the row at adapter position 0 shows the top layout.
 */
package cn.dortanor.module.order.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.util.QRCodeUtil;
import cn.dortanor.module.order.R;
import cn.dortanor.module.order.bean.QzEcodeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 券列表
 */

public class QuEcodeAdapter extends BaseQuickAdapter<QzEcodeInfo, BaseViewHolder> {
    /**
     * Shared header values applied to every row. Null or empty leaves the matching view untouched.
     */
    private String activityName;
    private String expireTime;

    public QuEcodeAdapter(List<QzEcodeInfo> data) {
        super(R.layout.qw_item_detail_ecode, data);
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, QzEcodeInfo item) {
        if (!TextUtils.isEmpty(activityName)) {
            helper.setText(R.id.activity_name, activityName);
        }
        if (!TextUtils.isEmpty(expireTime)) {
            helper.setText(R.id.time_tv, "有效期至：" + expireTime);
        }

        //只有第一项显示顶部布局
        int position = helper.getAdapterPosition();
        // Rows at any other position hide the top layout, so the header appears once.
        if (0 == position) {
            helper.setGone(R.id.top_layout, true);
        } else {
            helper.setGone(R.id.top_layout, false);
        }
        // Labels are one-based, so position 0 shows "验证码1:" and position 2 shows "验证码3:".
        helper.setText(R.id.code_name, "验证码" + (position + 1) + ":");
        helper.setText(R.id.code_num, item.code);
        //设置自己想要的Logo
        Bitmap logo = BitmapFactory.decodeResource(UiUtils.getResources(), R.mipmap.qw_logo);
        ImageView imageView = helper.getView(R.id.code_img);
        //根据内容生成二维码
        QRCodeUtil.createQRImage(item.code, DimenUtils.dp2px(150), DimenUtils.dp2px(150), logo, null, imageView);

    }
}
