/*
 * Binds one downloaded column per row with its cover, item count, name and a digest line. The
 * delete button's clicks go to the adapter's child-click listener.
 */
package cn.dortanor.module.weke.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeDownLoadHomeAdapter extends BaseQuickAdapter<Special,BaseViewHolder> {

    /**
     * When true, the digest line repeats the name instead of showing the cached-count text.
     * setHistory only affects rows bound after it is called.
     */
    private boolean isHistory=false;

    public WekeDownLoadHomeAdapter(List<Special> data) {
        super(R.layout.item_weke_download_homel, data);
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    @Override
    protected void convert(BaseViewHolder helper, Special item) {

        RoundImageView logo_iv = (RoundImageView) (helper.getView(R.id.weke_logo));

        logo_iv.setImageUrl(item.getImgurl(),16f);
        helper.setText(R.id.num_tv,item.getTotalNum());
        helper.setText(R.id.weke_name,item.getName());
        if(isHistory){
            helper.setText(R.id.weke_digest,item.getName());
        }else {
            helper.setText(R.id.weke_digest,"已缓存"+item.getDownNum()+"期");
        }

        helper.addOnClickListener(R.id.del_btn);
    }
}
