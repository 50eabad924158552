/*
 * Binds Special entries to download home rows with rounded image, count, name and a delete button
 * passed to the child click listener. The isHistory flag, set through setHistory and false by
 * default, controls the digest line. When it is true the line repeats the name; otherwise it shows
 * the downloaded count, so a downNum of 3 gives 已缓存3期.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeDownLoadHomeAdapter extends BaseQuickAdapter<Special, BaseViewHolder> {


    private boolean isHistory = false;

    public WekeDownLoadHomeAdapter(List<Special> data) {
        super(R.layout.item_weke_download_homel, data);

    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    @Override
    protected void convert(BaseViewHolder helper, Special item) {
        RoundImageView logo = helper.getView(R.id.weke_logo);
        logo.setImageUrl(item.getImgurl(), 16);
        helper.setText(R.id.num_tv, item.getTotalNum());
        helper.setText(R.id.weke_name, item.getName());

        if (isHistory) {
            helper.setText(R.id.weke_digest, item.getName());
        } else {
            helper.setText(R.id.weke_digest, "已缓存" + item.getDownNum() + "期");
        }

        helper.addOnClickListener(R.id.del_btn);
    }

}
