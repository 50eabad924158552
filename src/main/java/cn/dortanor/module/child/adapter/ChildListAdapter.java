/*
 * Binds a list of STU records to child_item rows, showing avatar, name, organisation and an
 * opened-state mark, and forwards taps on the QR icon as item-child clicks.
 */
package cn.dortanor.module.child.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.child.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChildListAdapter extends BaseQuickAdapter<STU, BaseViewHolder> {

    public ChildListAdapter(List<STU> data) {
        super(R.layout.child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, STU item) {

        CircleImageView imgHead = helper.getView(R.id.img_head);
        TextView tvName = helper.getView(R.id.name);
        TextView tvOrgan = helper.getView(R.id.organ);

        // A null or empty avatar id falls back to the default face resource instead of a network
        // load.
        if(!TextUtils.isEmpty(item.getAvatar())){
            imgHead.setImageUrl("https://files.example/ajax/file.do?fileId="+item.getAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        } else {
            imgHead.setActualImageResource(R.mipmap.default_face);
        }

        // Only an xxtFlag equal to 1 shows the yes icon; 0 or any other value shows the no icon.
        helper.setImageResource(R.id.open_state_mark,item.getXxtFlag()==1?R.mipmap.bis_open_state_yes_icon:R.mipmap.bis_open_state_no_icon);

        tvName.setText(item.getStuname());
        tvOrgan.setText(item.getOrgname());

        // Registering this child view makes the adapter's item-child click listener fire when the
        // icon is tapped.
        helper.addOnClickListener(R.id.me_chlid_qcode_icon);
    }
}
