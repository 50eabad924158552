/*
 * Shows one topic's detail page: it reads the topic id, name and ad flag from the launching
 * intent, then sets up the toolbar and a two-page tab pager of list fragments. It then asks the
 * presenter for the topic, and the presenter answers through resultTopicDetail. That callback
 * stores the result in topicDetail and fills the header: cover image, intro, name, view count, up
 * to four activity thumbnails, the activity date range and an optional custom link. The stored
 * topicDetail is shared state: share, the new-post button, headTopicDate and showLoading all read
 * it, and each of them except headTopicDate does nothing extra while it is still null.
 * Pull-to-refresh is only possible while the app bar is fully expanded. It sends a broadcast for
 * the lists and asks for the detail again.
 */
package cn.dortanor.module.square;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.squre.bean.TopicDetail;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.module.square.adapter.TopicDetailPagerAdapter;
import cn.dortanor.module.square.databinding.TopicDetailActivityBinding;
import cn.dortanor.module.square.fragment.TopicDetailHotFragment;
import cn.dortanor.module.square.fragment.TopicDetailNewFragment;
import cn.dortanor.module.square.mvp.ITopicDetailView;
import cn.dortanor.module.square.mvp.TopicDetailPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 话题详情
 */
@CreatePresenter(presenter = TopicDetailPresenter.class)
public class TopicDetailActivity extends BaseBindingActivity<TopicDetailActivityBinding> implements
        SwipeRefreshLayout.OnRefreshListener, ITopicDetailView {

    @PresenterVariable
    private TopicDetailPresenter presenter;

    /**
     * Sent only with the first detail request; onRefresh passes null in its place.
     */
    private String adFlag;  //广告标识

    /**
     * Index 0 holds the hot fragment and index 1 the new fragment, and the pager adapter shows
     * them in that order.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Starts as the intent extra and is replaced by the loaded topic's name, which the new-post
     * screen then receives.
     */
    private String topicName = null;  //话题名称

    private String topicId;   //话题id
    /**
     * Stays null until the first resultTopicDetail; share, the new-post click and showLoading
     * check it for that reason.
     */
    private TopicDetail topicDetail;

    /**
     * Set only in onCreateOptionsMenu, which can run after the app bar listener first fires, so
     * every use checks for null.
     */
    MenuItem shareItem;

    /**
     * Listeners are attached before initData sends the first request, so the refresh layout and
     * buttons are already wired when the result arrives.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.toppicDetailRefreshLayout.setOnRefreshListener(this);

        //页头展开/折叠状态切换
        mBinding.toppicDetailAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                // The branches differ only in the title text view: it shows when the bar is fully
                // collapsed and hides when expanded or part-way.
                if (state == State.EXPANDED) {
                    //展开状态
                    mBinding.topicDetailTitleTv.setVisibility(View.GONE);
                    mBinding.toppicDetailToolbar.setNavigationIcon(R.mipmap.title_back_icon);
                    if (shareItem != null) {
                        shareItem.setIcon(R.mipmap.title_share_white_icon);
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mBinding.topicDetailTitleTv.setVisibility(View.VISIBLE);
                    mBinding.toppicDetailToolbar.setNavigationIcon(R.mipmap.title_back_icon);
                    if (shareItem != null) {
                        shareItem.setIcon(R.mipmap.title_share_white_icon);
                    }
                } else {
                    mBinding.topicDetailTitleTv.setVisibility(View.GONE);
                    mBinding.toppicDetailToolbar.setNavigationIcon(R.mipmap.title_back_icon);
                    if (shareItem != null) {
                        shareItem.setIcon(R.mipmap.title_share_white_icon);
                    }
                }
            }
        });

        // A verticalOffset of 0 means the app bar is fully expanded; at any negative value, such
        // as -120 while scrolled up, the swipe gesture must expand the bar instead of starting a
        // refresh.
        mBinding.toppicDetailAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //解决刷新冲突
            if (verticalOffset >= 0) {
                mBinding.toppicDetailRefreshLayout.setEnabled(true);
            } else {
                mBinding.toppicDetailRefreshLayout.setEnabled(false);
            }
        });

        // This view is made visible in initValue only when the loaded topic has an external URL,
        // so topicDetail is already set when it can be tapped.
        mBinding.toppicDetailHeadTheCustom.setOnClickListener(v -> ARouter.getInstance()
                .build("/square/topicWeb")
                .withSerializable("topicDetail", topicDetail)
                .navigation());

        mBinding.topicDetailEditLayout.setOnClickListener(v -> {
            // Taps before the detail has loaded, or with no topic id in the intent, are ignored.
            if (!TextUtils.isEmpty(topicId) && topicDetail != null) {
                ARouter.getInstance().build("/square/squareMsgNew")
                        .withString("topicName", topicName)
                        .withString("topicId", topicId)
                        .navigation();
            }
        });
    }


    private void initData() {
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        // Any of these extras may be absent, in which case the field is null.
        adFlag = getIntent().getStringExtra("ad_flag");
        initToolBar();
        initTabLayout();
        // The answer comes back asynchronously through resultTopicDetail.
        presenter.topicDetailGet(topicId, adFlag);
    }

    private void initToolBar() {
        mBinding.toppicDetailToolbar.setTitle("");
        setSupportActionBar(mBinding.toppicDetailToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Shows the up arrow, whose click arrives in onOptionsItemSelected as
            // android.R.id.home.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initTabLayout() {
        mBinding.toppicDetailTabLayout.addTab(mBinding.toppicDetailTabLayout.newTab().setText("最热"));
        mBinding.toppicDetailTabLayout.addTab(mBinding.toppicDetailTabLayout.newTab().setText("最新"));
        initFeagments();
    }

    /**
     * Clearing first keeps a repeated call from adding a second pair of fragments. Both fragments
     * get the topic id before the adapter is built.
     */
    private void initFeagments() {
        fragments.clear();

        TopicDetailNewFragment topicDetailNewFragment = new TopicDetailNewFragment();
        topicDetailNewFragment.setTopicId(topicId);

        TopicDetailHotFragment topicDetailHotFragment = new TopicDetailHotFragment();
        topicDetailHotFragment.setTopicId(topicId);

        fragments.add(topicDetailHotFragment);
        fragments.add(topicDetailNewFragment);

        TopicDetailPagerAdapter adapter = new TopicDetailPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.toppicDetailViewpager.setAdapter(adapter);
        mBinding.toppicDetailTabLayout.setupWithViewPager(mBinding.toppicDetailViewpager);
        // Binds the tab strip to the pager so that a tab click and a page swipe select the same
        // page.
        mBinding.toppicDetailTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public void initImmersionBar() {
        // Lets ImmersionBar fit the toolbar below the status bar.
        ImmersionBar.with(this)
                .titleBar(mBinding.toppicDetailToolbar)
                .init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_detail_toolbar, menu);
        // Cached so the app bar listener can change the share icon later.
        shareItem = menu.findItem(R.id.toolbar_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in initToolBar behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.toolbar_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        //详情未加载时无内容可分享
        if (topicDetail == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(topicDetail.getTopicName());
        // Both links use the topic's own fields. The page link also carries the current user id in
        // the srcybtId parameter.
        shareBean.setImgUrl("http://app.example/ajax/getFile.do?fileId=" + topicDetail.getTopicImg());
        shareBean.setUrl("http://app.example/m/topicpage.do?topicId=" + topicDetail.getTopicId() + "&srcybtId=" + UserMethod.getInstance().getUserId());
        shareBean.setDescription(topicDetail.getTopicIntro());
        ARouter.getInstance().build("/share/main").withSerializable("shareBean", shareBean)
                .navigation();
    }

    @Override
    public void onRefresh() {
        // Any receiver registered for this action string can reload its list, while the header
        // reloads separately through the presenter below.
        Intent intent = new Intent();
        intent.setAction("topic_detail_list_refresh");
        sendBroadcast(intent);
        // Passes null rather than adFlag, so refreshes go out without the ad flag.
        presenter.topicDetailGet(topicId, null);
    }

    //结果：topicDetail
    @Override
    public void resultTopicDetail(TopicDetail topicDetail) {
        // Stops the swipe spinner, shows the content and hides the empty layout before the header
        // is filled.
        mBinding.toppicDetailRefreshLayout.setRefreshing(false);
        this.topicDetail = topicDetail;
        mBinding.toppicDetailRefreshLayout.setVisibility(View.VISIBLE);
        mBinding.toppicDetailNullLayout.setVisibility(View.GONE);
        // Keeps the server's name for the new-post screen in place of the intent's value.
        topicName = topicDetail.getTopicName();
        initValue(topicDetail);
    }

    private void initValue(TopicDetail topicDetail) {
        // Requests the large size of the topic image by its file id.
        mBinding.toppicDetailHeadIv.setImageUrl("https://files.example/ajax/file.do?imgsize=L&fileId="+ topicDetail.getTopicImg());
        mBinding.toppicDetailHeadTv.setText(topicDetail.getTopicIntro());
        mBinding.toppicDetailHeadName.setText("#" + topicDetail.getTopicName() + "#");
        // The concatenation turns the count into text, so setText receives a String.
        mBinding.toppicDetailHeadPreviewNum.setText("" + topicDetail.getViewnum());
        mBinding.toppicDetailActLayout.setVisibility(View.VISIBLE);
        mBinding.toppicDetailActOtherLayout.setVisibility(View.VISIBLE);
        String fileIds = topicDetail.getFileIds();
        // fileIds is a comma-separated list of file ids; for example "a,b,c" gives three
        // thumbnails.
        if (!TextUtils.isEmpty(fileIds) && fileIds.length() > 0) {
            mBinding.toppicDetailActLayout.setVisibility(View.VISIBLE);
            headImage(fileIds.split(","));
        } else {
            mBinding.toppicDetailActLayout.setVisibility(View.GONE);
        }

        // An end date of 0 means the topic has no activity period, so both date lines are hidden.
        if (topicDetail.getEnddate() == 0) {
            mBinding.toppicDetailHeadDateS.setVisibility(View.GONE);
            mBinding.toppicDetailHeadDateE.setVisibility(View.GONE);
        } else {
            headTopicDate();
        }

        // With no external URL the custom link is hidden; otherwise it shows the ext name followed
        // by ">".
        if (TextUtils.isEmpty(topicDetail.getExtUrl())) {
            mBinding.toppicDetailHeadTheCustom.setVisibility(View.GONE);
        } else {
            mBinding.toppicDetailHeadTheCustom.setText(topicDetail.getExtName() + ">");
            mBinding.toppicDetailHeadTheCustom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills up to four thumbnail slots from the id array, and each index hides the slots after it.
     * For example, two ids show slots 1 and 2 and hide 3 and 4. Ids past the fourth get no
     * thumbnail but stay in fileList, so the media browser can still page to them.
     */
    private void headImage(String[] imgs) {

        // Holds every id from the array and is captured by all four click listeners below.
        final ArrayList<cn.dortanor.common.service.classzone.bean.FileBean> fileList = arrayToFileList(imgs);

        for (int i = 0; i < imgs.length; i++) {
            if (i == 0) {
                String path = imgs[i];
                mBinding.toppicDetailActIv1.setImageUrl(pathToUrl(path));
                mBinding.toppicDetailActIv1.setVisibility(View.VISIBLE);
                mBinding.toppicDetailActIv2.setVisibility(View.GONE);
                mBinding.toppicDetailActIv3.setVisibility(View.GONE);
                mBinding.toppicDetailActIv4.setVisibility(View.GONE);
            } else if (i == 1) {
                String path = imgs[i];
                mBinding.toppicDetailActIv2.setImageUrl(pathToUrl(path));
                mBinding.toppicDetailActIv2.setVisibility(View.VISIBLE);
                mBinding.toppicDetailActIv3.setVisibility(View.GONE);
                mBinding.toppicDetailActIv4.setVisibility(View.GONE);
            } else if (i == 2) {
                String path = imgs[i];
                mBinding.toppicDetailActIv3.setImageUrl(pathToUrl(path));
                mBinding.toppicDetailActIv3.setVisibility(View.VISIBLE);
                mBinding.toppicDetailActIv4.setVisibility(View.GONE);
            } else if (i == 3) {
                String path = imgs[i];
                mBinding.toppicDetailActIv4.setImageUrl(pathToUrl(path));
                mBinding.toppicDetailActIv4.setVisibility(View.VISIBLE);
            }
        }

        // Each slot's click copies every entry into the commonlib FileBean type and opens the
        // media browser at the slot's own index. Only fileId is filled by arrayToFileList.
        mBinding.toppicDetailActIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileList.size() <= 0) {
                    return;
                }
                ArrayList<FileBean> fileBeans = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileMd5(fileList.get(i).getFileMd5());
                    fileBean.setFileId(fileList.get(i).getFileId());
                    fileBeans.add(fileBean);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("files", fileBeans);
                // Sets the page the browser opens on, matching this thumbnail's slot.
                bundle.putInt("position", 0);
                gotoRouter("/main/mediaBrowse", bundle);
            }
        });

        // Same as the first slot, but the browser opens at index 1.
        mBinding.toppicDetailActIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileList.size() <= 0) {
                    return;
                }
                ArrayList<FileBean> fileBeans = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileMd5(fileList.get(i).getFileMd5());
                    fileBean.setFileId(fileList.get(i).getFileId());
                    fileBeans.add(fileBean);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("files", fileBeans);
                bundle.putInt("position", 1);
                gotoRouter("/main/mediaBrowse", bundle);
            }
        });

        // Same as the first slot, but the browser opens at index 2.
        mBinding.toppicDetailActIv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileList.size() <= 0) {
                    return;
                }
                ArrayList<FileBean> fileBeans = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileMd5(fileList.get(i).getFileMd5());
                    fileBean.setFileId(fileList.get(i).getFileId());
                    fileBeans.add(fileBean);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("files", fileBeans);
                bundle.putInt("position", 2);
                gotoRouter("/main/mediaBrowse", bundle);
            }
        });

        // Same as the first slot, but the browser opens at index 3.
        mBinding.toppicDetailActIv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileList.size() <= 0) {
                    return;
                }
                ArrayList<FileBean> fileBeans = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileMd5(fileList.get(i).getFileMd5());
                    fileBean.setFileId(fileList.get(i).getFileId());
                    fileBeans.add(fileBean);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("files", fileBeans);
                bundle.putInt("position", 3);
                gotoRouter("/main/mediaBrowse", bundle);
            }
        });
    }

    /**
     * Chooses the date format by how far apart start and end are. If both fall on the same day,
     * month, day, hour and minute are shown so the times differ. If they are in the same year on
     * different days, month and day are shown. If the years differ, the year is shown as well.
     */
    private void headTopicDate() {
        int topicSY;
        int topicSM;
        int topicSD;
        int topicEY;
        int topicEM;
        int topicED;
        Calendar startCalendar = Calendar.getInstance();
        // Reads the topicDetail field, so this must run after resultTopicDetail has stored the
        // result, which initValue's call order ensures.
        startCalendar.setTimeInMillis(topicDetail.getPubdate());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(topicDetail.getEnddate());

        topicSY = startCalendar.get(Calendar.YEAR);
        topicSM = startCalendar.get(Calendar.MONTH);
        topicSD = startCalendar.get(Calendar.DAY_OF_MONTH);
        topicEY = endCalendar.get(Calendar.YEAR);
        topicEM = endCalendar.get(Calendar.MONTH);
        topicED = endCalendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, but here it is only compared between the two dates, so the
        // offset does not matter.
        if (topicSY == topicEY) {
            if (topicSM == topicEM && topicSD == topicED) {
                //在同一天
                mBinding.toppicDetailHeadDateS.setText("活动开始时间: " + TimeUtil.getTimeFormt(startCalendar, TimeUtil.MMDDHHMM_FORMAT2));
                mBinding.toppicDetailHeadDateE.setText("活动结束时间: " + TimeUtil.getTimeFormt(endCalendar, TimeUtil.MMDDHHMM_FORMAT2));
            } else {
                mBinding.toppicDetailHeadDateS.setText("活动开始时间: " + TimeUtil.getTimeFormt(startCalendar, TimeUtil.MMDD_FORMAT2));
                mBinding.toppicDetailHeadDateE.setText("活动结束时间: " + TimeUtil.getTimeFormt(endCalendar, TimeUtil.MMDD_FORMAT2));
            }
        } else {
            mBinding.toppicDetailHeadDateS.setText("活动开始时间: " + TimeUtil.getTimeFormt(startCalendar, TimeUtil.YYYYMMDD_FORMAT2));
            mBinding.toppicDetailHeadDateE.setText("活动结束时间: " + TimeUtil.getTimeFormt(endCalendar, TimeUtil.YYYYMMDD_FORMAT2));
        }

        // Both lines become visible only when this method runs, that is, when the end date is
        // non-zero.
        mBinding.toppicDetailHeadDateS.setVisibility(View.VISIBLE);
        mBinding.toppicDetailHeadDateE.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps each id in a bean with only fileId set. An empty array gives an empty list, and the
     * click listeners then return early.
     */
    private ArrayList<cn.dortanor.common.service.classzone.bean.FileBean> arrayToFileList(String[] strs) {
        ArrayList<cn.dortanor.common.service.classzone.bean.FileBean> arrayList = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            cn.dortanor.common.service.classzone.bean.FileBean fileBean = new cn.dortanor.common.service.classzone.bean.FileBean();
            fileBean.setFileId(strs[i]);
            arrayList.add(fileBean);
        }
        return arrayList;
    }

    /**
     * Builds the full-size file URL for a thumbnail id.
     */
    private String pathToUrl(String path) {
        return "https://files.example/ajax/file.do?fileId=" + path;
    }

    @Override
    public void showLoading() {
        // Once a topic has been shown, later requests such as a pull-to-refresh skip the full
        // loading indicator and rely on the swipe spinner.
        if (topicDetail != null) {
            return;
        }
        super.showLoading();
    }
}
