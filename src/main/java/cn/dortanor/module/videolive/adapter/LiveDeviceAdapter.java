/*
 * Binds each LiveDevice to an item_live_device_list row with its channel name, serial and
 * organisation. It switches by status between an online look, with the picture URL and the play
 * button, and an offline look. It registers the play and help buttons as child clicks, so the
 * activity's item-child listener receives their taps.
 */
package cn.dortanor.module.videolive.adapter;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.videolive.R;
import cn.dortanor.module.videolive.bean.LiveDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveDeviceAdapter extends BaseQuickAdapter<LiveDevice, BaseViewHolder> {


    public LiveDeviceAdapter(@Nullable List<LiveDevice> data) {
        super(R.layout.item_live_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDevice item) {

        helper.setText(R.id.name,item.getChannelName());
        helper.setText(R.id.device_no1,"序列号" +item.getIpcSerial());
        helper.setText(R.id.school_name,item.getOrgName());

        LoadImageView head_iv = helper.getView(R.id.head_iv);

        // Both branches set both visibilities because rows are recycled, so a row bound offline
        // and then online would otherwise keep the offline layout.
        if (1 == item.getStatus()){

            head_iv.setImageUrl(item.getPicUrl());
            helper.setVisible(R.id.play_btn,true);
            helper.setVisible(R.id.offline_layout,false);

        }else{

            head_iv.setActualImageResource(R.drawable.ic_live_video_offline_image1);
            helper.setVisible(R.id.play_btn,false);
            helper.setVisible(R.id.offline_layout,true);
        }

        helper.addOnClickListener(R.id.play_btn);
        helper.addOnClickListener(R.id.help_btn);

    }
}
