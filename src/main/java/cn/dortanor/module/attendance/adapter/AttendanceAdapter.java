/*
 * Binds one attendance record per list row and picks one of two layouts by the record's flag:
 * flags "1", "2" and "3" show the card-swipe layout filled by attendance, and any other flag shows
 * the leave layout filled by leave. Both layouts live in the same row view, so each bind shows one
 * and removes the other with setGone, where true means visible and false means gone. The photo and
 * the error-correction button are child click targets, so taps on them go to the host's item child
 * click listener.
 */
package cn.dortanor.module.attendance.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.attendance.AttendanceInfo;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.attendance.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceAdapter extends BaseQuickAdapter<AttendanceInfo, BaseViewHolder> {

    public AttendanceAdapter(List<AttendanceInfo> data) {
        super(R.layout.attendance_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceInfo item) {
        if ("1".equals(item.getFlag()) || "2".equals(item.getFlag()) || "3".equals(item.getFlag())){
            helper.setGone(R.id.attendance_layout,true);
            helper.setGone(R.id.leave_layout,false);
            attendance(helper,item);
        }else {
            helper.setGone(R.id.attendance_layout,false);
            helper.setGone(R.id.leave_layout,true);
            leave(helper,item);
        }
        helper.addOnClickListener(R.id.attend_image);
        helper.addOnClickListener(R.id.tv_error_correct);
    }

    private void attendance(BaseViewHolder helper, AttendanceInfo item){
        helper.setText(R.id.name,item.getStuname()+item.getRelation_name());
        ImageView state_image = helper.getView(R.id.state_image);
        // Flag "1" labels the creation time (hours and minutes) as entering school and flag "2" as
        // leaving, each with its own state icon; flag "3" gets plain swipe text and does not set
        // state_image.
        if ("1".equals(item.getFlag()) ){
            helper.setText(R.id.info,String.format("%s入校刷卡",TimeUtil.getHH_mm(item.getCreatedate())));
            state_image.setImageResource(R.mipmap.attendance_in_icon);
        }else if("2".equals(item.getFlag()) ){
            helper.setText(R.id.info,String.format("%s离校刷卡",TimeUtil.getHH_mm(item.getCreatedate())));
            state_image.setImageResource(R.mipmap.attendance_out_icon);
        }else {
            helper.setText(R.id.info,String.format("%s刷卡",TimeUtil.getHH_mm(item.getCreatedate())));
        }
        RoundImageView attend_image=helper.getView(R.id.attend_image);

        // Type 3 loads its photo straight from card_picture as a URL, and other types turn file_id
        // into a path through ImageUtil. An empty source hides image_layout instead of loading.
        if (item.getAttend_type()==3){
            if (TextUtils.isEmpty(item.getCard_picture())){
                helper.setGone(R.id.image_layout,false);
            }else {
                helper.setGone(R.id.image_layout,true);
                attend_image.setImageUrl(item.getCard_picture(), 16.0F);
            }
        }else {
            if (TextUtils.isEmpty(item.getFile_id())){
                helper.setGone(R.id.image_layout,false);
            }else {
                helper.setGone(R.id.image_layout,true);
                attend_image.setImageUrl(ImageUtil.fileIdImageToPath(item.getFile_id()), 16.0F);
            }
        }
        // Shown only for type 3 records, whether or not a photo exists.
        helper.setGone(R.id.tv_error_correct,item.getAttend_type()==3);
    }

    private void leave(BaseViewHolder helper, AttendanceInfo item){
        // Leave time, reason and reply below are written when non-empty and cleared otherwise.
        helper.setText(R.id.leave_name,String.format("发起人：%s%s",item.getStuname(),item.getRelation_name()));
        if (!TextUtils.isEmpty(item.getLeave_time())){
            helper.setText(R.id.leave_time,String.format("请假时间：%s",item.getLeave_time()));
        }else {
            helper.setText(R.id.leave_time,"");
        }
        if (!TextUtils.isEmpty(item.getLeave_whys())){
            helper.setText(R.id.leave_reason,String.format("请假原因：%s",item.getLeave_whys()));
        }else {
            helper.setText(R.id.leave_reason,"");
        }
        // The reply block depends only on the teacher name. The reply text below is written or
        // cleared separately, so it can be set inside a hidden block.
        if (!TextUtils.isEmpty(item.getTea_name())){
            helper.setGone(R.id.reply_layout,true);
            helper.setText(R.id.reply_teacher_name,String.format("%s老师回复：",item.getTea_name()));
        }else {
            helper.setGone(R.id.reply_layout,false);
        }

        if (!TextUtils.isEmpty(item.getReply())){
            helper.setText(R.id.reply_content,item.getReply());
        }else {
            helper.setText(R.id.reply_content,"");
        }
    }
}
