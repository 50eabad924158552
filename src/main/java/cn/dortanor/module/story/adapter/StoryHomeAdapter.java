/*
 * Builds the story home feed from StoryHomeData sections; each section's item type picks its
 * layout and one of five bind helpers. The banner, classify, two-column story, topic and custom
 * helpers each fill a nested XBanner or RecyclerView from the section's StoryData list. Item taps
 * go to the IStoryHomeListener given at construction, while title, setting and like buttons go to
 * the host's child-click listener. The banner section also shows a "last played" strip, driven by
 * StoryDbUtil and a SharePrefUtil flag.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryHomeData;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.interfaces.IStoryHomeListener;
import cn.dortanor.module.story.util.StoryUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeAdapter extends BaseMultiItemQuickAdapter<StoryHomeData, BaseViewHolder> {

    private Context mContext;
    private IStoryHomeListener homeListener;

    /**
     * Three item types share story_item_home_custom but are bound differently in convert. Type 0
     * maps to item_adapter_null and has no case in the switch, so such rows render as the empty
     * layout.
     */
    public StoryHomeAdapter(Context context, List<StoryHomeData> typeStores, IStoryHomeListener listener) {
        super(typeStores);
        this.mContext = context;
        this.homeListener = listener;
        //广告
        addItemType(StoryCommon.STORY_HOME_BANNER, R.layout.story_item_home_banner);
        //分类
        addItemType(StoryCommon.STORY_HOME_CLASSIFY, R.layout.story_item_home_classify);
        //故事类2列(猜你喜欢，精品故事)
        addItemType(StoryCommon.STORY_HOME_STORY_TWO, R.layout.story_item_home_custom);
        //专辑
        addItemType(StoryCommon.STORY_HOME_TOPIC, R.layout.story_item_home_custom);
        //自定义其他
        addItemType(StoryCommon.STORY_HOME_CUSTOM, R.layout.story_item_home_custom);
        //批量清空展示的内容
        addItemType(0, R.layout.item_adapter_null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryHomeData item) {
        int itemType = item.getItemType();
        // Any type without a case here, including 0, keeps its inflated layout with no data bound.
        switch (itemType) {
            case StoryCommon.STORY_HOME_BANNER:
                //广告
                banner(helper, item);
                break;
            case StoryCommon.STORY_HOME_CLASSIFY:
                //分类
                classify(helper, item);
                break;
            case StoryCommon.STORY_HOME_STORY_TWO:
                //最新碎片，猜你喜欢
                storyTwo(helper, item);
                break;
            case StoryCommon.STORY_HOME_TOPIC:
                //专辑
                topic(helper, item);
                break;
            case StoryCommon.STORY_HOME_CUSTOM:
                //自定义
                custom(helper, item);
                break;
        }

    }

    /**
     * One listener is shared by every banner bind. Only StoryData models are forwarded, and
     * nothing happens when no listener was given. It passes type, id, name, link url and image url
     * so the listener can choose the target screen.
     */
    XBanner.OnItemClickListener onBannerItemClickListener = new XBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XBanner banner, Object model, View view, int position) {
            if (model instanceof StoryData) {
                StoryData storyFee = (StoryData) model;
                if (null != storyFee && null != homeListener) {
                    homeListener.itemStoryJumpByType(storyFee.getType(), storyFee.getId(), storyFee.getName(), storyFee.getLinkurl(), storyFee.getImgurl());
                }
            }
        }
    };

    private void banner(BaseViewHolder helper, StoryHomeData item) {
        List<StoryData> storyFeeList = item.getData();
        XBanner banner = helper.getView(R.id.xbanner_story_play_advert);
        // With a null or empty list, setData and loadImage are skipped and only the click listener
        // is set.
        if (storyFeeList != null && storyFeeList.size() > 0) {
            banner.setData(R.layout.story_item_home_banner_image, storyFeeList, null);
            banner.loadImage((banner1, model, view, position) -> {
                RoundImageView image = view.findViewById(R.id.xbanner_image);
                // The image is taken from the captured list by position, so it matches the list
                // passed to setData on this bind.
                image.setImageUrl(storyFeeList.get(position).getImgurl(), 16f, ScalingUtils.ScaleType.FIT_XY);
            });
        }
        banner.setOnItemClickListener(onBannerItemClickListener);


        //播放入口
        LinearLayout playLayout = helper.getView(R.id.item_story_home_play_layout);
        TextView titleTv = helper.getView(R.id.story_home_play_title);
        ImageView deleteImg = helper.getView(R.id.story_home_play_delete);

        // The strip appears only when a latest record exists and the stored mark is true. Both are
        // read again on every bind.
        StoryData recordData = StoryDbUtil.getInstance().queryLatelyTiningStory();
        //播放器是否存活
        boolean tiningMark = SharePrefUtil.getInstance().getStoreLatelyTiningMark();
        //正在播放的数据
        List<StoryData> last10TimingSounds = new ArrayList<>();
        if (recordData != null && tiningMark) {
            //存在播放器标识和播放记录才展示上次播放
            last10TimingSounds.addAll(StoryDbUtil.getInstance().queryTiningStoryList());
            playLayout.setVisibility(View.VISIBLE);
            titleTv.setText(recordData.getName());
        } else {
            playLayout.setVisibility(View.GONE);
        }

        playLayout.setOnClickListener(v -> {
            // When the strip is hidden, the queue is empty, so a click starts nothing.
            if (last10TimingSounds != null && last10TimingSounds.size() > 0) {
                StoryUtil.playStroy(mContext, last10TimingSounds, recordData);
            }
        });

        deleteImg.setOnClickListener(v -> {
            //清除上次播放标识并隐藏入口
            SharePrefUtil.getInstance().saveStoreLatelyTiningMark(false);
            playLayout.setVisibility(View.GONE);
        });

    }


    private void classify(BaseViewHolder helper, StoryHomeData item) {
        RecyclerView recyclerView = helper.getView(R.id.classify_rv);
        // Always four columns, whatever the number of classify items.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        StoryHomeClassifyAdapter classifyAdapter = new StoryHomeClassifyAdapter(item.getData());
        recyclerView.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData data = (StoryData) adapter.getItem(position);
            if (data != null) {
                // The listener gets the tapped item's name and its position within this section.
                homeListener.itemClassifyCallback(data.getName(), position);
            }
        });
    }


    private void storyTwo(BaseViewHolder helper, StoryHomeData item) {//隐藏显示标题
        // BaseViewHolder.setGone shows the view when passed true and sets it GONE otherwise. So
        // the title bar shows only when showtitle is 1.
        helper.setGone(R.id.title_layout, item.getShowtitle() == 1);
        //点击更多到列表
        helper.setGone(R.id.title_right_more, item.getType() == 3 || item.getType() == 4);
        helper.setText(R.id.title, item.getName());
        // With no data, no inner adapter or layout manager is set on this bind.
        if (item.getData() != null && item.getData().size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            //最新碎片，猜你喜欢
            StoryHomeTwoAdapter twoAdapter = new StoryHomeTwoAdapter(item.getData());
            recyclerView.setAdapter(twoAdapter);
            twoAdapter.setOnItemClickListener((adapter1, view, position1) -> {
                StoryData data = (StoryData) adapter1.getItem(position1);
                if (data != null) {
                    // The listener gets the tapped story together with the section's full list.
                    homeListener.itemStoryCallback(data, item.getData());
                }
            });
        }
        // The like bar shows only for type 6. Its setting and more buttons and the title bar go to
        // the host's child-click listener, not to homeListener.
        helper.setGone(R.id.like_layout, item.getType() == 6);
        helper.addOnClickListener(R.id.like_setting);
        helper.addOnClickListener(R.id.like_more);
        helper.addOnClickListener(R.id.title_layout);
    }

    private void topic(BaseViewHolder helper, StoryHomeData item) {
        //隐藏显示标题
        helper.setGone(R.id.title_layout, item.getShowtitle() == 1);
        //点击更多到列表
        helper.setGone(R.id.title_right_more, true);
        helper.setText(R.id.title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A vertical list with one album per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //专辑
        StoryHomeTopicAdapter topicAdapter = new StoryHomeTopicAdapter(item.getData());
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter1, view, position1) -> {
            StoryData data = (StoryData) adapter1.getItem(position1);
            if (data != null) {
                homeListener.itemTopicCallback(data);
            }
        });
        // Title taps go to the host's child-click listener, which opens the full list.
        helper.addOnClickListener(R.id.title_layout);
    }


    private void custom(BaseViewHolder helper, StoryHomeData item) {
        //隐藏显示标题
        helper.setGone(R.id.title_layout, item.getShowtitle() == 1);
        //点击更多到列表
        helper.setGone(R.id.title_right_more, false);
        helper.setText(R.id.title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The column count comes straight from the data and is also the grid's span count. 1 uses
        // the one-column layout, 3 the three-column layout, and any other value above 1 (2, 4, 5)
        // the four-column layout. It must be at least 1, because GridLayoutManager rejects smaller
        // span counts.
        int columns = item.getColumns();
        //一列使用默认布局
        int resource = R.layout.story_item_home_custom_one;
        if (columns > 1) {
            if (columns == 3) {//三列换布局
                resource = R.layout.story_item_home_custom_three;
            } else { // 其他多列使用四列布局
                resource = R.layout.story_item_home_custom_four;
            }

        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, columns));
        StoryHomeCustomAdapter topicAdapter = new StoryHomeCustomAdapter(resource, item.getData());
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter1, view, position1) -> {
            StoryData data = (StoryData) adapter1.getItem(position1);
            if (data != null) {
                homeListener.itemCostomCallback(data);
            }
            // The analytics event fires on every tap, even when no item is found, and uses the
            // section's keycode as the event id. Sections without a keycode send nothing.
            if (!TextUtils.isEmpty(item.getKeycode())) {
                MobclickAgent.onEvent(mContext, item.getKeycode());
            }
        });
    }


}
