/*
 * Shows a paged list of good homework for the work id passed in the intent, and handles the
 * attachments inside each item. Pull-to-refresh and load-more both call the presenter's
 * homeworkGoodList, and resultHomeworkGoodList then replaces or extends the shared list.
 * Attachment taps come back from the adapter through initAudioFile and initFileMore. If a local
 * copy passes the MD5 check it is opened or played; otherwise a download is queued under the file
 * id. The download callbacks then match that id against the last tapped file list to update
 * progress. Closing the hint bar is remembered in shared preferences.
 */
package cn.dortanor.module.notify;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.notify.adapter.HomeworkGoodAdapter;
import cn.dortanor.module.notify.adapter.NotifyFileAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.databinding.HomeworkGoodActivityBinding;
import cn.dortanor.module.notify.http.interfaces.IHomeworkApi;
import cn.dortanor.module.notify.mvp.HomeworkPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des: 优质作业
 * class: HomeworkGoodActivity
 */
@CreatePresenter(presenter = HomeworkPresenter.class)
public class HomeworkGoodActivity extends NotifyBaseActivity<HomeworkGoodActivityBinding>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IHomeworkApi, IDownloadListener {

    /**
     * Presenter behind every list request; this class never assigns it and only reads it through
     * the PresenterVariable annotation.
     */
    @PresenterVariable
    HomeworkPresenter mPresenter;

    /**
     * Read from the "workId" intent extra in initData and sent unchanged with every page request.
     */
    String workId;

    /**
     * Backing list given to the adapter and changed in place, so the adapter needs
     * notifyDataSetChanged after each result.
     */
    private List<Homework> list = new ArrayList<>();
    private HomeworkGoodAdapter adapter;
    /**
     * Set, along with files, by the most recent attachment tap; the download callbacks update
     * whichever list was tapped last.
     */
    private NotifyFileAdapter enclosureAdapter;
    private List<FileBean> files;
    protected DownloadManager manager;                  //下载
    /**
     * Maps file id, which is also the download task id, to its bean so onSuccess can recover the
     * file name.
     */
    protected HashMap<String, FileBean> taskIdMap = new HashMap<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The view step must run first, because initData calls onRefresh, which needs the adapter
        // and presenter ready.
        initView();
        initEvent();
        initData();
    }

    /**
     * init views
     */
    private void initView() {
        // The stored value becomes 1 once the user closes the hint, and the default 0 keeps the
        // bar visible.
        int hint = (int) SharePrefUtil.getInstance().get("goodHomework", 0);
        if (hint == 1) {
            mBinding.hintLy.setVisibility(View.GONE);
        }
        initRecyclerView();                         //初始化 recyclerview 及其 adapter

        // The activity is passed as the download listener, so the onStartTask through onStopTask
        // callbacks below receive the progress.
        manager = DownloadManager.getInstnce(this, this, null);
    }

    /**
     * set listeners
     */
    private void initEvent() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.closeImageBtn.setOnClickListener(v -> closeHintLy());              //关闭提示
        mBinding.selectGoodText.setOnClickListener(v -> gotoWebActivity());
    }

    /**
     * get data
     */
    private void initData() {
        workId = getIntent().getStringExtra("workId");
        onRefresh();
    }

    /**
     * 初始化 recylerview
     */
    private void initRecyclerView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeworkGoodAdapter(list, this);
        // Paging is then driven by loadMoreEnd or loadMoreComplete in resultHomeworkGoodList.
        adapter.setEnableLoadMore(false);
        adapter.setHomeworkApi(this);
        mBinding.recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_null_good_homework);                            //初始化无数据布局
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    }


    /**
     * 初始化 empty view
     */
    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        // Tapping the empty view retries the first page.
        emptyView.setOnEmptyClickListener(this::onRefresh);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onErrorView(int state, String msg) {
        // Only states above 100 switch the empty image to the network error picture.
        // resultHomeworkGoodList restores the normal image on the next successful load.
        if (state > 100) {
            initEmptyView(R.mipmap.network_error_image);                            //初始化无数据布局
        }
    }


    @Override
    public void onRefresh() {
        // The true flag marks a first-page request, and its result clears the list before adding.
        mPresenter.homeworkGoodList(workId, true);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.homeworkGoodList(workId, false);
    }

    @Override
    public void showLoading() {
        // The full loading screen appears only while nothing is shown, so refresh and load-more
        // keep the current items visible.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner whatever the load ended with.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultHomeworkGoodList(boolean isRefresh, List<Homework> list) {
        // Resets the empty image in case an earlier error replaced it.
        initEmptyView(R.mipmap.icon_null_good_homework);
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        // Treats 20 as the page size. A page of 20 leaves load-more open, while a page of 7 ends
        // it, so no further request is made.
        if (list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String taskId, long progress) {
        // Task ids equal file ids, because downloadEnclosureFile queues each task under getFileId.
        for (FileBean bean : files) {
            if (bean.getFileId().equals(taskId)) {
                bean.setProgress((int) progress);
                enclosureAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(String taskId) {
        for (FileBean bean : files) {
            if (bean.getFileId().equals(taskId)) {
                // A progress of 0 clears the download bar on that attachment.
                bean.setProgress(0);
                enclosureAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Completion is confirmed by checking that the file exists at the path the task was given.
        String fileDownloadPath = FileUtil.fileDownloadPath(taskIdMap.get(taskId).getFileName());
        File mFile = new File(fileDownloadPath);
        if (mFile.exists()) showToastMsg("下载完成!");
        else showToastMsg("下载失败!");
        enclosureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String taskId) {
        showToastMsg("下载失败!");
    }

    @Override
    public void onStopTask(String taskId) {

    }

    @Override
    public void initAudioFile(List<FileBean> files, int position, FileBean bean, NotifyFileAdapter enclosureAdapter) {
        this.files = files;
        this.enclosureAdapter = enclosureAdapter;
        initAudio(position, bean, enclosureAdapter);
    }

    @Override
    public void initFileMore(List<FileBean> files, int position, FileBean bean, NotifyFileAdapter enclosureAdapter) {
        this.files = files;
        this.enclosureAdapter = enclosureAdapter;
        initFile(position, bean);
    }

    /**
     * 初始化音频类型
     */
    private void initAudio(int position, FileBean bean, NotifyFileAdapter adapter) {
        // When the check passes, the local copy is played. Otherwise a download is queued and
        // nothing plays until the user taps again.
        if (FileUtil.nativeFileCheckMD5AndDel(bean)) {
            if (bean.isPlay()) {            //停止播放
                stopAudioPlay();

            } else {                        //开始播放
                // Stops any current clip first, so only one attachment plays at a time.
                stopAudioPlay();                                                //停止所有音频播放
                audioPlay(position, bean, adapter);                            //音频播放
            }
        } else {
            downloadEnclosureFile(position, bean);                                      //下载文件
        }
    }

    /**
     * 初始化文件类型
     */
    private void initFile(int position, FileBean bean) {
        if (FileUtil.nativeFileCheckMD5AndDel(bean)) {
            // The path is built from the file name the same way as in downloadEnclosureFile, so
            // this opens the downloaded copy.
            FileUtil.openFile(this, FileUtil.fileDownloadPath(bean.getFileName()));
        } else {
            downloadEnclosureFile(position, bean);                                      //下载文件
        }
    }

    /**
     * 停止播放
     */
    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }


    public void audioPlay(int position, FileBean bean, NotifyFileAdapter adapter) {
        String fileDownloadPath = FileUtil.fileDownloadPath(bean.getFileName());
        AudioPlayUtil.getInstance()
                .setDataSource(fileDownloadPath)
                .setPlayListener((isPlay, progress) -> {
                    bean.setIsPlay(isPlay);
                    bean.setProgress(progress);
                    adapter.notifyItemChanged(position);
                })
                .onStartPlay();
    }

    /**
     * 下载附件文件
     */
    private void downloadEnclosureFile(int position, FileBean bean) {
        // Recorded before the task is added, so onSuccess can always resolve this id.
        taskIdMap.put(bean.getFileId(), bean);
        // The remote URL comes from the file id and the local path from the file name, so files
        // with the same name share a local path.
        String fileUrl = ImageUtil.fileIdToPath(bean.getFileId());
        String localPath = FileUtil.fileDownloadPath(bean.getFileName());
        manager.addTask(bean.getFileId(), fileUrl, localPath, bean.getFileSize());
    }

    /**
     * 关闭提示工具条
     */
    private void closeHintLy() {
        // Persisted so initView hides the bar on later visits.
        SharePrefUtil.getInstance().put("goodHomework", 1);
        mBinding.hintLy.setVisibility(View.GONE);
    }

    private void gotoWebActivity() {
        Bundle bundle = new Bundle();
        // Opens the help page through the router with a url and title bundle.
        bundle.putString("url", "https://help.example/m/helpdetail.do?helpId=49");
        bundle.putString("title", "如何被选为优秀作业");
        gotoRouter("/main/normalWeb", bundle);
    }
}
