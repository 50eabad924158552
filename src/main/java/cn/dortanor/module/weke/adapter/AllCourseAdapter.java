/*
 * Binds course rows: the course whose id matches courseId gets its name in green and the others in
 * black. The status label shows a trial tag for a zero price, a gray purchased tag when isBuy is
 * 1, and otherwise the price in red.
 */
package cn.dortanor.module.weke.adapter;

import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    /**
     * Compared with each course id on bind; while it is null, no row is highlighted.
     */
    String courseId;

    public AllCourseAdapter(List<Course> data) {
        super(R.layout.item_weike_course_all,data);
    }

    public void setCourseId(String courseId){
          this.courseId = courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        helper.setText(R.id.weke_name, item.getName());
        if(item.getCourseId().equals(courseId)){
            helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.green_30d5b0));
        }else{
            helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.black_333333));
        }
        // A zero price shows the trial tag whatever isBuy says; the price must be a numeric string
        // or parsing throws.
        double price = Double.parseDouble(item.getPrice());
        if(0d == price){
            helper.setText(R.id.buy_statu, "试听");
            helper.setTextColor(R.id.buy_statu, mContext.getResources().getColor(R.color.yellow_ff952e));
        }else{
            if (item.getIsBuy() == 1) {
                helper.setText(R.id.buy_statu, "已购");
                helper.setTextColor(R.id.buy_statu, mContext.getResources().getColor(R.color.gray_999999));
            }else{
                helper.setText(R.id.buy_statu,  item.getPrice());
                helper.setTextColor(R.id.buy_statu, mContext.getResources().getColor(R.color.red_ff0d72));
            }
        }
    }
}
