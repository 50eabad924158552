/*
 * Fills the topic banner strip on the square main screen. A banner named "全部话题" acts as an entry
 * tile: it uses a bundled icon and opens the topic list route. Any other banner shows its name
 * wrapped in '#', loads its image progressively from the file service, and opens the topic detail
 * route with its id.
 */
package cn.dortanor.module.square.adapter;

import android.widget.RelativeLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.module.square.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SquareMainBannerListAdapter extends BaseQuickAdapter<Banner, BaseViewHolder> {

    public SquareMainBannerListAdapter(List<Banner> list) {
        super(R.layout.square_main_banner_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Banner banner) {

        RelativeLayout rl_layout = holder.getView(R.id.view);
        RoundImageView img_bg = holder.getView(R.id.img_bg);

        // Matching is by exact topic name, so only the banner named "全部话题" gets the entry-tile
        // behaviour.
        if (banner.getTopicName().equals("全部话题")) {
            holder.setText(R.id.tv_topic, "全部话题");
            // Builds a resource URI from the app package and the icon's resource id, so the image
            // loads from the app rather than the network.
            img_bg.setImageUrl("res://cn.dortanor.ybt/" + R.mipmap.squra_topic_all_icon);
            rl_layout.setOnClickListener(v -> ARouter.getInstance().build("/square/topicList").navigation());
        }else {
            // E.g. a topic named "Exam" is shown as "#Exam#".
            holder.setText(R.id.tv_topic, String.format("#%s#", banner.getTopicName()));
            img_bg.setProgressiveImageUrl(pathToUrl(banner.getTopicImg()), 16, R.drawable.xml_placeholder_image);
            rl_layout.setOnClickListener(v -> ARouter.getInstance()
                                                      .build("/square/topicDetail")
                                                      .withString("topicId", banner.getTopicId())
                                                      .navigation());
        }
    }

    private String pathToUrl(String path) {
        // Builds the file-service image URL from the file id; the query sets imgsize twice, "L"
        // before the id and "m" after it.
        return "https://files.campus.example/ajax/file.do?imgsize=L&fileId=" + path + "&imgsize=m";
    }
}
