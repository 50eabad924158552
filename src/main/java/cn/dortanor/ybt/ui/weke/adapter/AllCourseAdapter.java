/*
 * Binds each Course to a row showing its name and a price or purchase label. The caller sets
 * courseId through setCourseId, and the row whose course id matches gets a green name. The field
 * is read on every bind, so a change shows only once the rows are bound again.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    /**
     * Id of the highlighted course. It is compared with item.getCourseId() via equals, so while it
     * is null no row matches and every name stays black.
     */
    String courseId;

    public AllCourseAdapter(@Nullable List<Course> data) {
        super(R.layout.item_weke_course_all, data);
    }

    public void setCourseId(String courseId){
        this.courseId = courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        helper.setText(R.id.weke_name,item.getName());

        if(item.getCourseId().equals(courseId)){
            helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.green_30D5B0)) ;
        }else{
            helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.black_333333)) ;
        }

        // The price string is parsed as a number, so "0", "0.0" and "0.00" all count as free and
        // show 试听 in yellow, and a free course wins over the isBuy flag. Otherwise isBuy 1 gives
        // 已购 in gray, and any other value shows the raw price text in red.
        if(0.0 == Double.parseDouble(item.getPrice())){
            helper.setText(R.id.buy_statu,"试听");
            helper.setTextColor(R.id.buy_statu,mContext.getResources().getColor(R.color.yellow_ff952e)) ;
        }else if(item.getIsBuy() ==1){
            helper.setText(R.id.buy_statu,"已购");
            helper.setTextColor(R.id.buy_statu,mContext.getResources().getColor(R.color.gray_999999)) ;
        }else{
            helper.setText(R.id.buy_statu,item.getPrice());
            helper.setTextColor(R.id.buy_statu,mContext.getResources().getColor(R.color.red_ff0d72)) ;
        }

    }
}
