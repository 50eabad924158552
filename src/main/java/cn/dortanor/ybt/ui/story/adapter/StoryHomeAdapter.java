/*
 * Binds a mixed list of story home entries to views, choosing a layout and a binder from each
 * row's integer view type. The constructor maps each view type to a layout, and convert dispatches
 * on the holder's type to a binder that casts the item to its entity class. The header binder
 * fills AdBeanList and adList from the banner data, and the banner click listener looks stories up
 * in AdBeanList by position, so the two lists must stay index-aligned. Clicks either open a list
 * activity and record an analytics event, or go to the IStoryJump listener. Some child views are
 * only registered with addOnClickListener, and the host's child-click handler deals with them.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.entity.CZNotDataEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZNotNetworkEntity;
import cn.dortanor.module.story.LatestStoryActivity;
import cn.dortanor.module.story.StoryCallSleepActivity;
import cn.dortanor.module.story.StoryClassifyActivity;
import cn.dortanor.module.story.StoryHomeTopicActivity;
import cn.dortanor.module.story.StorySeriesActivity;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.ItemTitleEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHome;
import cn.dortanor.ybt.ui.story.entity.StoryHomeAdvertEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeCourseEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeData;
import cn.dortanor.ybt.ui.story.entity.StoryHomeEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeHeadEntity;
import cn.dortanor.ybt.ui.story.entity.StoryHomeTopicEntity;
import cn.dortanor.ybt.ui.story.interfaces.IStoryJump;
import cn.dortanor.module.story.util.StoryUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.ui.BannerItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Source stories for the header banner, in the same order as adList. It is refilled only when
     * a header bind brings non-empty banner data, and onBannerItemClickListener reads it by the
     * clicked position.
     */
    List<StoryHome> AdBeanList = new ArrayList<>();
    /**
     * Display models built one-to-one from AdBeanList; the banner's loadBanner callback reads the
     * image URL from here by position.
     */
    List<BannerItem> adList = new ArrayList<>();
    private Context context;
    /**
     * May be null; every use below checks it before calling.
     */
    IStoryJump jumpListener;


    /**
     * Each addItemType pairs a view-type int with its layout. These ints must match what the
     * entities return as their item type and the cases handled in convert.
     */
    public StoryHomeAdapter(Context context, IStoryJump listener, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        this.jumpListener = listener;
        addItemType(21, R.layout.story_main_home_header);
        addItemType(10, R.layout.item_gll_story_title);
        addItemType(26, R.layout.item_story_home_layout);
        addItemType(22, R.layout.item_story_home_gride);
        addItemType(23, R.layout.item_story_home_topic_list);
        addItemType(24, R.layout.item_story_home_advert);
        addItemType(25, R.layout.item_story_home_course);
        addItemType(4, R.layout.item_classzone_not_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each binder casts the item to the entity class expected for that type, so an entity
        // reporting the wrong type throws ClassCastException here. Type 26 needs no cast, and a
        // type not listed binds nothing.
        switch (helper.getItemViewType()) {
            case 10://标题
                initStoryTitleHolder(helper, item);
                break;
            case 26:
                initStoryLikeHolder(helper, item);
                break;
            case 22://最新故事 gridView
                initStoryHolder(helper, item, helper.getAdapterPosition());
                break;
            case 23://热门专题
                initStoryTopicHolder(helper, item, helper.getAdapterPosition());
                break;
            case 24://广告栏目
                initFreeAdvertHolder(helper, item, helper.getAdapterPosition());
                break;
            case 25://分类栏目(免费听)
                initFreeCourseHolder(helper, item, helper.getAdapterPosition());
                break;
            case 4://没有数据
                initNotDataHolder(helper, item);
                break;
            case 21://听故事头部
                initStoryHeadrHolder(helper,item);
                break;
        }
    }

    /**
     * Title types 3, 4 and 5 show the "more" text and make the whole row open a list activity; any
     * other type hides the text.
     */
    private void initStoryTitleHolder(BaseViewHolder helper, MultiItemEntity item) {
        final ItemTitleEntity entity = (ItemTitleEntity) item;
        RelativeLayout titleLayout = helper.getView(R.id.title_layout);
        TextView title = helper.getView(R.id.title);
        TextView moreText = helper.getView(R.id.title_right_more);
        title.setText(entity.getTitle());

            if (entity.getType() == 3
                    || entity.getType() == 4
                    || entity.getType() == 5) {
                moreText.setVisibility(View.VISIBLE);
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener tests the entity captured at bind time, so a rebind with a
                        // new title replaces both the entity and the listener.
                        if (entity.getType() == 3) {
                            MobclickAgent.onEvent(context, "storyNewMore");
                            Intent newsIntent = new Intent(context, LatestStoryActivity.class);
                            context.startActivity(newsIntent);
                        } else if (entity.getType() == 4) {
                            MobclickAgent.onEvent(context, "storySerialMore");
                            Intent intent = new Intent(context, StorySeriesActivity.class);
                            context.startActivity(intent);
                        } else if (entity.getType() == 5) {//热门专题标题
                            MobclickAgent.onEvent(context, "storyTopicMore");
                            Intent intent = new Intent(context, StoryHomeTopicActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // The listener is cleared here because holders are recycled: a row reused from a
                // type-3 title would otherwise keep opening that title's activity.
                moreText.setVisibility(View.GONE);
                titleLayout.setOnClickListener(null);
            }

    }

    /**
     * 初始化故事听空监听
     * @param helper
     * @param item
     */
    private void initStoryLikeHolder(BaseViewHolder helper, MultiItemEntity item) {
        // Only the click ids are registered; the clicks reach the host through the adapter's
        // child-click listener and are not handled in this class.
        helper.addOnClickListener(R.id.story_home_like_setting);
        helper.addOnClickListener(R.id.story_home_like_more);
    }

    /**
     * Story rows have two layouts, chosen by the story's own type. Type 2 shows the story count,
     * the logo and the introduction; any other type shows the cover image, play count and
     * duration, with the introduction hidden.
     */
    private void initStoryHolder(BaseViewHolder helper, final MultiItemEntity item, final int position) {
        final StoryHome storyHome = ((StoryHomeEntity) item).getMessage();
        RoundImageView image = helper.getView(R.id.story_icon);
        TextView storyNum = helper.getView(R.id.story_num);
        TextView title = helper.getView(R.id.story_title);
        TextView content = helper.getView(R.id.story_introduce);
        LinearLayout signLayout = helper.getView(R.id.story_sign_layout);
        TextView playRecord = helper.getView(R.id.play_record);
        TextView playTime = helper.getView(R.id.play_time);
        if (storyHome.type == 2) {
            storyNum.setVisibility(View.VISIBLE);
            storyNum.setText(storyHome.storynum);
            image.setImageUrl(storyHome.logo, 16);
            signLayout.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else {
            storyNum.setVisibility(View.GONE);
            image.setImageUrl(storyHome.imgurl, 16);
            signLayout.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            // Counts below 10000 are shown as they are. Larger counts are divided by 10000 and
            // formatted to one decimal in the default locale, so 25000 gives 2.5 and shows "2.5万".
            if (storyHome.hits < 10000) {
                playRecord.setText(String.valueOf(storyHome.hits));
            } else {
                double hits = storyHome.hits / 10000.00;
                playRecord.setText(String.format("%.1f", hits) + "万");//四舍五入
            }
            playTime.setText(storyHome.timelen);
        }
        // Name and sentence are set in both branches, even when the introduction view is hidden,
        // so a recycled row never shows stale text.
        title.setText(storyHome.name);
        content.setText(storyHome.sentence);
    }

    /**
     * 渲染热门专题
     *
     * @param helper
     * @param item
     * @param position
     */
    private void initStoryTopicHolder(BaseViewHolder helper, final MultiItemEntity item, final int position) {
        // Topic rows show the logo stretched to the view bounds (FIT_XY), plus the name and
        // sentence.
        final StoryHome storyHome = ((StoryHomeTopicEntity) item).getMessage();

        RoundImageView image = helper.getView(R.id.story_icon);
        TextView title = helper.getView(R.id.story_title);

        TextView content = helper.getView(R.id.story_introduce);
        image.setImageUrl(storyHome.logo, 16, ScalingUtils.ScaleType.FIT_XY);
        title.setText(storyHome.name);
        content.setText(storyHome.sentence);
    }


    /**
     * 免费听广告
     *
     * @param helper
     * @param item
     */
    private void initFreeAdvertHolder(BaseViewHolder helper, final MultiItemEntity item, final int position) {
        // Advert rows show only the story's imgurl, stretched to fill the rounded image view.
        final StoryHome stroy = ((StoryHomeAdvertEntity) item).getMessage();

        RoundImageView view = helper.getView(R.id.item_story_home_advert);
        view.setImageUrl(stroy.imgurl, 16, ScalingUtils.ScaleType.FIT_XY);
    }

    /**
     * 免费听分类栏目
     *
     * @param helper
     * @param item
     */
    private void initFreeCourseHolder(BaseViewHolder helper, final MultiItemEntity item, final int position) {
        // Category rows show the category name and a grid of its stories.
        TextView title = helper.getView(R.id.item_story_home_title);
        final GridViewPlus course = helper.getView(R.id.item_story_home_course);

        final StoryHomeCourseEntity homeEntity = (StoryHomeCourseEntity) item;

        final StoryHomeData message = homeEntity.getMessage();
        //分类栏目名称（免费听，精品听）
        title.setVisibility(View.VISIBLE);
        title.setText(message.getName());

        // A new child adapter is built on every bind, so the grid always shows this item's current
        // data list.
        final StoryHomeCourseAdapter adapter = new StoryHomeCourseAdapter(context, message.getData());
        course.setAdapter(adapter);
        // The listener closes over the adapter and entity from this bind, so a grid position maps
        // into this item's own list. A rebind replaces both.
        course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridViewPlus gridViewPlus = (GridViewPlus) parent;
                StoryHome story = (StoryHome) adapter.getItem(position);
                // The story's type, id, name, link and image are handed to the jump listener,
                // which chooses where to go.
                if (story != null && jumpListener != null) {
                    jumpListener.storyJumpByType(story.type, story.id, story.name, story.linkurl, story.imgurl);
                }
                //友盟数据统计
                if (!TextUtils.isEmpty(homeEntity.getKeyCode())) {
                    MobclickAgent.onEvent(mContext, homeEntity.getKeyCode());
                }
            }
        });
    }


    /**
     * 渲染没有数据
     *
     * @param helper
     * @param item
     */
    private void initNotDataHolder(BaseViewHolder helper, MultiItemEntity item) {
        // Entities for the empty state come in two classes. With no data, the button is shown and
        // clickable and the image is tagged "0". With no network, the button is hidden, the image
        // itself is clickable and is tagged "1". The host's child-click handler can read the tag
        // to tell which case was clicked. Any other class leaves the views as they were last
        // bound.
        if (item instanceof CZNotDataEntity) {
            helper.setImageResource(R.id.main_classzone_null_data_iv, ((CZNotDataEntity) item).getResId());
            helper.setVisible(R.id.main_classzone_null_data_btn, true);
            helper.addOnClickListener(R.id.main_classzone_null_data_btn);
            helper.setTag(R.id.main_classzone_null_data_iv, "0");
        } else if (item instanceof CZNotNetworkEntity) {
            helper.setImageResource(R.id.main_classzone_null_data_iv, ((CZNotNetworkEntity) item).getResId());
            helper.setVisible(R.id.main_classzone_null_data_btn, false);
            helper.addOnClickListener(R.id.main_classzone_null_data_iv);
            helper.setTag(R.id.main_classzone_null_data_iv, "1");
        }
    }

    /**
     * 渲染故事听首页头部数据
     *
     * @param helper
     * @param item
     */
    private void initStoryHeadrHolder(BaseViewHolder helper, MultiItemEntity item) {
        // The header holds the banner, the logo grid and the now-playing bar.
        StoryHomeHeadEntity homeEntity = (StoryHomeHeadEntity) item;

        // Banner and logo are used without null checks, so the head entity must supply both.
        final StoryHomeData banner = homeEntity.getBannner();
        final StoryHomeData logo = homeEntity.getLogo();

        //广告栏目
        XBanner xBanner = helper.getView(R.id.xbanner_story_play_advert);
        // If the banner list is null or empty, the banner, AdBeanList and adList all keep whatever
        // the previous header bind gave them.
        if (banner.getData() != null && banner.getData().size() > 0) {
            // Both lists are cleared and rebuilt in one pass, so index i in adList always
            // describes AdBeanList.get(i).
            AdBeanList.clear();
            AdBeanList.addAll(banner.getData());
            adList.clear();
            for (int i = 0; i < AdBeanList.size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.imgUrl = AdBeanList.get(i).imgurl;
                bannerItem.title = AdBeanList.get(i).name;
                adList.add(bannerItem);
            }
            if (adList.size() > 0) {
                // The data passed is adList, and the loadImage callback fills each page from
                // adList at the same position.
                xBanner.setData(R.layout.story_home_head_advert_item, adList, null);
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        RoundImageView img = (RoundImageView) view.findViewById(R.id.story_home_xbanner_image);
                        img.setImageUrl(adList.get(position).imgUrl, 16, ScalingUtils.ScaleType.FIT_XY);
                    }
                });
            }
        }
        // The click listener is attached on every header bind, whether or not the banner data was
        // refreshed above.
        xBanner.setOnItemClickListener(onBannerItemClickListener);

        //logo栏目
        final GridViewPlus course = helper.getView(R.id.item_story_home_course);

        // The grid shows the logo data, but clicks ignore it and map fixed positions to
        // activities: 0 opens the morning/sleep calls, 1 the series list, 2 the topic list, 3 the
        // classification. Positions beyond 3 do nothing, so the logo data must come in this order.
        StoryHomeLogoAdapter adapter = new StoryHomeLogoAdapter(context, logo.getData());
        course.setAdapter(adapter);
        course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(context, "storyMorning");
                        Intent intent = new Intent(context, StoryCallSleepActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        MobclickAgent.onEvent(context, "storySerialShow");
                        Intent intentSeries = new Intent(context, StorySeriesActivity.class);
                        context.startActivity(intentSeries);
                        break;
                    case 2:
                        MobclickAgent.onEvent(context, "storySuperbTopic");
                        Intent intentTopic = new Intent(context, StoryHomeTopicActivity.class);
                        context.startActivity(intentTopic);
                        break;
                    case 3:
                        MobclickAgent.onEvent(context, "storyClassify");
                        Intent intentClassify = new Intent(context, StoryClassifyActivity.class);
                        context.startActivity(intentClassify);
                        break;
                }
            }
        });


        //正在播放条
        LinearLayout playLayout = helper.getView(R.id.item_story_home_play_layout);
        TextView playTitle = helper.getView(R.id.story_home_play_title);
        ImageView ivDelete = helper.getView(R.id.story_home_play_delete);
        // The now-playing bar shows only when the database has a latest story and the preference
        // flag says it was stored. Only in that case is the play list loaded, so otherwise the
        // list stays empty.
        final StoryData playStory = StoryDbUtil.getInstance().queryLatelyTiningStory();
        boolean isStoreLatelyTinging = SharePrefUtil.getStoreLatelyTiningMark();//上次正在听的是否进入后台存储
        final List<StoryData> list = new ArrayList<>();
        if (playStory != null && isStoreLatelyTinging) {
            list.addAll(StoryDbUtil.getInstance().queryTiningStoryList());
            playLayout.setVisibility(View.VISIBLE);
            playTitle.setText(playStory.getName());
        } else {
            playLayout.setVisibility(View.GONE);
        }
        //播放最近在听的故事
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is never null; it is empty when the bar was hidden at bind time, and
                // the click then does nothing.
                if (list != null && list.size() > 0) {
                    StoryUtil.playStroy(context, list, playStory);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag keeps the bar hidden on later binds; hiding the view makes the
                // change show at once.
                SharePrefUtil.saveStoreLatelyTiningMark(false);
                playLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 广告栏目点击
     */
    XBanner.OnItemClickListener onBannerItemClickListener = new XBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XBanner banner, Object item, View view, int position) {
            // The position indexes AdBeanList, which holds the stories behind the banner pages in
            // the order adList gave them.
            StoryHome story = AdBeanList.get(position);
            if (jumpListener != null) {
                jumpListener.storyJumpByType(story.type, story.id, story.name, story.linkurl, story.imgurl);
            }
        }
    };
}
