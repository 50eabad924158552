/*
 * Renders the course list on the play screen, one row per Course, and highlights the row whose
 * course id equals the id last given to setNowCourseId. The price label is chosen per row as
 * trial, bought or paid price, and the highlighted row shows a now-playing label in place of the
 * duration.
 */
package cn.dortanor.module.weke.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.util.TextViewUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekePlayItemAdapter extends BaseQuickAdapter<Course,BaseViewHolder> {

    private String nowCourseId;
    private Context context;

    public WekePlayItemAdapter(Context context, List<Course> data) {
        super(R.layout.item_weke_play_list, data);
        this.context = context;
    }

    /**
     * Only stores the id; rows change their highlight when they are next bound, for example after
     * the adapter is notified of a change.
     */
    public void setNowCourseId(String courseId){
        this.nowCourseId = courseId;
    }
    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        TextView priceTv = helper.getView(R.id.price_tv);
        helper.setText(R.id.name_tv,item.getName());
        // Strike-through is cleared first because a recycled holder may carry it from a paid row;
        // only the paid branch can turn it back on.
        TextViewUtils.textViewCenterLine(priceTv, false);

        // A price that parses to zero is checked before the bought flag, so a free course shows
        // the trial label even when bought; a non-numeric price throws NumberFormatException.
        if (0.0 == Double.parseDouble(item.getPrice())) {
            helper.setText(R.id.price_tv,"试听");
            helper.setTextColor(R.id.price_tv, UiUtils.getColor(R.color.yellow_ff952e));
        } else if (item.getIsBuy() == 1) {
            helper.setText(R.id.price_tv,"已购");
            helper.setTextColor(R.id.price_tv, UiUtils.getColor(R.color.gray_999999));
        } else {
            helper.setText(R.id.price_tv,String.valueOf("¥"+item.getPrice()));
            helper.setTextColor(R.id.price_tv, UiUtils.getColor(R.color.pink_ff0063));
            TextViewUtils.textViewCenterLine(priceTv,SharePrefUtil.getInstance().getIsOpenBisWeke(mContext));
        }

        // Calling equals on the item's id means a null nowCourseId matches no row, while a null
        // course id throws NullPointerException.
        if(item.getCourseId().equals(nowCourseId)){
            helper.setBackgroundRes(R.id.layout,R.drawable.xml_weke_play_item_press_bg);
            helper.setTextColor(R.id.name_tv, UiUtils.getColor(R.color.green_30d5b0));
            helper.setText(R.id.time_tv,"正在播放");
        }else{
            helper.setBackgroundRes(R.id.layout,R.drawable.xml_weke_play_item_normal_bg);
            helper.setTextColor(R.id.name_tv, UiUtils.getColor(R.color.black_333333));
            helper.setText(R.id.time_tv, TimeUtil.formatTime(item.getLength()));
        }

    }
}
