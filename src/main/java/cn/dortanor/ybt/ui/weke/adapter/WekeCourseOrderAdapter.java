/*
 * Lists purchased items in a mixed list, where type 5 uses the special layout and type 30 uses the
 * course layout. Both kinds read a WeKeSpecial from WekeDataEntity.getData(). The special row gets
 * a rounded image and fixed 专栏课程 text. The course row lets fileType pick the video or audio look
 * and the matching purchase text. Any other type falls to the default case and is left unbound.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.bean.WekeDataEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCourseOrderAdapter extends BaseMultiItemQuickAdapter<WekeDataEntity, BaseViewHolder> {

    public WekeCourseOrderAdapter(List<WekeDataEntity> data) {
        super(data);
        addItemType(5, R.layout.item_weke_order_special);
        addItemType(30, R.layout.item_weike_order_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, WekeDataEntity item) {
        switch (item.getItemType()) {
            case 5:
                wekeSpecialLayout(helper, item);
                break;
            case 30:
                wekeVideolLayout(helper, item);
                break;
            default:
                break;
        }

    }

    private void wekeSpecialLayout(BaseViewHolder helper, WekeDataEntity item) {
        WeKeSpecial data = item.getData();
        RoundImageView wekeLogo = helper.getView(R.id.weke_logo);
        TextView wekeName = helper.getView(R.id.weke_name);
        TextView wekeDigest = helper.getView(R.id.weke_digest);
        wekeLogo.setImageUrl(data.getImgurl(), 4);
        wekeName.setText(data.getName());
        wekeDigest.setText("购买类型：专栏课程");
    }

    private void wekeVideolLayout(BaseViewHolder helper, WekeDataEntity item) {
        WeKeSpecial data = item.getData();
        CircleImageView wekeLogo = helper.getView(R.id.weke_logo);
        ImageView newMark = helper.getView(R.id.new_mark);
        TextView wekeName = helper.getView(R.id.weke_name);
        TextView wekeDigest = helper.getView(R.id.weke_digest);
        wekeName.setText(data.getName());
        // fileType 2 shows the image, the video mark and 视频课程; any other value hides the image,
        // clears the mark background and shows 音频课程. Every view is set in both branches, so
        // recycled rows carry nothing over.
        if (data.getFileType() == 2) {
            wekeLogo.setVisibility(View.VISIBLE);
            wekeLogo.setImageUrl(data.getImgurl());
            newMark.setBackgroundResource(R.drawable.weike_course_video_bg);
            newMark.setImageResource(R.drawable.icon_weike_video);
            wekeDigest.setText("购买类型：视频课程");
        } else {
            wekeLogo.setVisibility(View.GONE);
            newMark.setBackgroundResource(0);
            newMark.setImageResource(R.drawable.icon_weike_audio);
            wekeDigest.setText("购买类型：音频课程");
        }
    }


    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
