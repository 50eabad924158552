/*
 * Shows one student's homework, loaded through HomeworkPresenter with the msgId and stuId intent
 * extras, and lets the user submit a mark on it. onCreateActivity fixes the order: the homework
 * flag is set, then the views are built, then the download manager and extras are read, and then
 * the first load starts. Each detail result fills the text views, the confirmation panel and the
 * attachment grid. Attachments are previewed, played or opened straight away when a local copy
 * passes FileUtil's check; otherwise DownloadManager fetches them, and its callbacks update the
 * shared files list. Pressing back returns an "isRefresh" extra that is true once a mark has
 * succeeded.
 */
package cn.dortanor.module.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.SysUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.dialog.MiddleListDialog;
import cn.dortanor.module.notify.adapter.NotifyFileAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.HomeworkMark;
import cn.dortanor.module.notify.databinding.HomeworkMarkActivityBinding;
import cn.dortanor.module.notify.mvp.HomeworkPresenter;
import cn.dortanor.module.notify.mvp.IHomeworkView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * HomeworkPresenter is injected into mPresenter through the annotations. The activity is the
 * presenter's view callback and the download listener.
 */
@CreatePresenter(presenter = HomeworkPresenter.class)
public class HomeworkMarkActivity extends NotifyBaseActivity<HomeworkMarkActivityBinding> implements SwipeRefreshLayout.OnRefreshListener, IHomeworkView, IDownloadListener {
    @PresenterVariable
    HomeworkPresenter mPresenter;
    /**
     * Intent extras; every detail request sends these two values.
     */
    private String msgId = null;
    private String stuId = null;
    /**
     * Adapter that the download callbacks and the initView click listener work on. gotoAudioPlay
     * and gotoDocPreview reassign it to the adapter that was clicked.
     */
    private NotifyFileAdapter enclosureAdapter;
    private boolean isloading = false;
    /**
     * Set to true only by a successful mark, and returned to the caller in onBackPressed.
     */
    private boolean refreshFlag = false;
    private boolean isHomework = false;
    private DownloadManager manager;
    /**
     * Last loaded detail. It is null until the first result, which showLoading relies on.
     */
    Homework homework;
    /**
     * Image attachments only, in the same order as the start of files.
     */
    private ArrayList<FileBean> images = new ArrayList<>();
    private List<FileBean> files = new ArrayList<>();
    /**
     * Maps a download task id, which is the file id, to its entity so onSuccess can rebuild the
     * saved path.
     */
    private HashMap<String, FileBean> taskIdMap = new HashMap<>();

    public HomeworkMarkActivity() {
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Must run before initView, because initView passes isHomework to the adapter.
        setHomework(true);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        enclosureAdapter = new NotifyFileAdapter(files);
        enclosureAdapter.setHomework(isHomework);
        // This local GridLayoutManager hides the DownloadManager field of the same name only
        // inside this method.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = enclosureAdapter.getItemViewType(position);
                // View type 1 takes one of the four columns and every other type fills a whole
                // row. For example, three images followed by a document give one row of three
                // images and then a row for the document.
                if (1 != type) {
                    return 4;
                }
                return 1;
            }
        });
        mBinding.fileRv.setAdapter(enclosureAdapter);
        mBinding.fileRv.setLayoutManager(manager);
    }

    private void initData() {
        // The download manager must exist before any attachment can be tapped, and this activity
        // receives its task callbacks.
        manager = DownloadManager.getInstnce(activity, this, null);
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        stuId = intent.getStringExtra("stuId");
        // First load. The swipe gesture and a tap on the error image call onRefresh as well.
        onRefresh();
    }

    private void initEvent() {
        enclosureAdapter.setOnItemClickListener(onItemClickListener);
        mBinding.refreshLayout.setFocusable(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // A long press offers a copy dialog only when there is text, and it consumes the event
        // only in that case.
        mBinding.contentTv.setOnLongClickListener(v -> {
            String copy = mBinding.contentTv.getText().toString();
            if (!TextUtils.isEmpty(copy)) {
                copyTextDialog(activity, copy);
                return true;
            }
            return false;
        });
        mBinding.titleTv.setOnLongClickListener(v -> {
            String copy = mBinding.titleTv.getText().toString();
            if (!TextUtils.isEmpty(copy)) {
                copyTextDialog(activity, copy);
                return true;
            }
            return false;
        });
        mBinding.submitBtn.setOnClickListener(v -> markHomework());
        mBinding.emptyIv.setOnClickListener(v -> onRefresh());
    }

    @Override
    public void onRefresh() {
        mPresenter.homeworkDetail(msgId, stuId);
    }

    @Override
    public void resultHomeworkDetail(boolean moreflag, Homework homework) {
        mBinding.emptyIv.setVisibility(View.GONE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        initHomeworkContent(homework);
    }

    private void initHomeworkContent(Homework homework) {
        this.homework = homework;
        mBinding.titleView.setTitleText(String.format("%s的作业", homework.getStuName()));
        mBinding.titleTv.setText(homework.getName());
        mBinding.nameTv.setText(homework.getSignature());
        mBinding.timeTv.setText(TimeUtil.messageMainShowDate(homework.getSenddate()));
        // The content view is only made visible here and is never hidden again by this method.
        if (!TextUtils.isEmpty(homework.getContent())) {
            mBinding.contentTv.setText(homework.getContent());
            mBinding.contentTv.setVisibility(View.VISIBLE);
        }
        // When confirmFlag is 0 and confirmState is 1, the submit button is hidden and the panel
        // shows the confirming parent's name and the formatted lstupdTime. Any other combination
        // shows the button and hides the panel.
        mBinding.submitBtn.setVisibility(homework.getConfirmFlag() == 0 && homework.getConfirmState() == 1 ? View.GONE : View.VISIBLE);
        if (homework.getConfirmFlag() == 0 && homework.getConfirmState() == 1) {
            mBinding.homeworkMarkedLayout.markNameTv.setText(homework.getConfirmParentName());
            mBinding.homeworkMarkedLayout.markTimeTv.setText(String.format("已于 %s 确认收到",
                    TimeUtil.getTimeFormt(homework.getLstupdTime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
            mBinding.homeworkMarkedLayout.markHkLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.homeworkMarkedLayout.markHkLayout.setVisibility(View.GONE);
        }
        if (homework.getAttachfile() == 1) {
            initHomeworkFile(homework.getFiles());
            mBinding.fileLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.fileLayout.setVisibility(View.GONE);
        }
        // bottomMark is hidden only when there is no student content and confirmFlag is nonzero.
        mBinding.bottomMark.setVisibility((homework.getStudentContent() == null && homework.getConfirmFlag() != 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts images first, so image positions in the adapter match their index in the image list.
     * For example, [doc, img, audio, img] becomes files [img, img, doc, audio] and images [img,
     * img].
     */
    private void initHomeworkFile(List<FileBean> files) {
        List<FileBean> imglist = new ArrayList<>();
        List<FileBean> otherlist = new ArrayList<>();
        for (FileBean file : files) {
            if (file.getFileType() == 1) {
                imglist.add(file);
            } else {
                otherlist.add(file);
            }
        }
        // Both lists are cleared before they are filled, so a refresh replaces the attachments
        // instead of adding to them.
        this.files.clear();
        this.images.clear();
        this.files.addAll(imglist);
        this.files.addAll(otherlist);
        this.images.addAll(imglist);
        if (this.files.size() > 0) {
            // A new adapter on the same files list replaces the initView adapter on fileRv; the
            // enclosureAdapter field keeps the old one until audio or a document is tapped.
            NotifyFileAdapter adapter = new NotifyFileAdapter(this.files);
            adapter.setHomework(true);
            GridLayoutManager manager = new GridLayoutManager(activity, 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    if (1 != type) {
                        return 4;
                    }
                    return 1;
                }
            });
            mBinding.fileRv.setAdapter(adapter);
            mBinding.fileRv.setLayoutManager(manager);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                FileBean entity = (FileBean) adapter1.getItem(position);
                if (entity == null) {
                    return;
                }
                int viewType = adapter1.getItemViewType(position);
                switch (viewType) {
                    case 1:
                        // The whole files list is passed here; gotoImagePreview filters it down to
                        // the images.
                        gotoImagePreview(position, this.files);
                        break;
                    case 2:
                        gotoAudioPlay(position, entity, adapter);
                        break;
                    case 3:
                        gotoDocPreview(position, entity, adapter);
                        break;
                    case 4:
                        gotoVideoPlay(position, entity);
                        break;
                }
            });
            mBinding.fileRv.setVisibility(View.VISIBLE);
        } else {
            mBinding.fileRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The blocking loader appears only for the first load; later refreshes rely on the swipe
        // indicator.
        if (homework == null) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        // Called when a request ends, and stops the swipe indicator.
        isloading = false;
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorView(int code, String error) {
        // Codes above 100 swap the content for a tappable error image; every error also shows a
        // toast.
        if (code > 100) {
            mBinding.emptyIv.setImageResource(R.mipmap.network_error_image);
            mBinding.emptyIv.setVisibility(View.VISIBLE);
            mBinding.refreshLayout.setVisibility(View.GONE);
        }
        showToastMsg(error);
    }

    private void markHomework() {
        // Uses the loaded detail, so it needs a detail result first.
        mPresenter.markHomework(homework.getStuId(), homework.getWorkId());
    }

    @Override
    public void resultHomeworkMark(HomeworkMark homeworkMark) {
        // Updates the screen in place without reloading, and sets refreshFlag so the caller
        // reloads its list.
        mBinding.submitBtn.setVisibility(View.GONE);
        refreshFlag = true;
        mBinding.homeworkMarkedLayout.markNameTv.setText(homeworkMark.getConfirmParentName());
        mBinding.homeworkMarkedLayout.markTimeTv.setText(String.format("已于 %s 确认收到",
                TimeUtil.getTimeFormt(homeworkMark.getLstupdTime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        mBinding.homeworkMarkedLayout.markHkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Stops audio before leaving so playback does not outlive the screen.
        stopAudioPlay();
        Intent intent = new Intent();
        intent.putExtra("isRefresh", refreshFlag);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Handles clicks on the initView adapter. It uses the images field for previews and
     * enclosureAdapter for redraws.
     */
    public BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        FileBean entity = (FileBean) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            case 1:
                gotoImagePreview(position, images);
                break;
            case 2:
                gotoAudioPlay(position, entity, enclosureAdapter);
                break;
            case 3:
                gotoDocPreview(position, entity, enclosureAdapter);
                break;
            case 4:
                gotoVideoPlay(position, entity);
                break;
        }
    };

    public void copyTextDialog(Context context, String message) {
        MiddleListDialog dialog = new MiddleListDialog();
        List<String> data = new ArrayList<>();
        data.add("复制");
        dialog.setItemData(data);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "long_click_copy");
        // The single "copy" entry is position 0; any pick dismisses the dialog.
        dialog.setItemClickListener((position, bean) -> {
            switch (position) {
                case 0:
                    SysUtils.copyText(context, message);
                    break;
            }
            dialog.dismiss();
        });
    }

    public void setHomework(boolean homework) {
        isHomework = homework;
    }

    /**
     * position is the adapter index. Images come first in files, so it also indexes the filtered
     * list built here.
     */
    public void gotoImagePreview(int position, List<FileBean> files) {
        ArrayList<FileBean> fileBeans = new ArrayList<>();
        for (FileBean fileBean : files) {
            if (fileBean.getFileType() != 1) {
                continue;
            }
            fileBeans.add(fileBean);
        }
        // Does not navigate when there are no images.
        if (fileBeans.size() == 0) {
            return;
        }
        ARouter.getInstance().build("/main/mediaBrowse").withSerializable("files", fileBeans).withInt("position", position).navigation();
    }

    public void gotoAudioPlay(int position, FileBean entity, NotifyFileAdapter adapter) {
        initAudioFile(position, entity, adapter);
    }

    public void gotoDocPreview(int position, FileBean entity, NotifyFileAdapter adapter) {
        enclosureAdapter = adapter;
        initFileMore(position, entity);
    }

    public void gotoVideoPlay(int position, FileBean fileBean) {
        ARouter.getInstance()
                .build("/main/videoPlay")
                .withSerializable("fileBean", fileBean)
                .navigation();
    }

    /**
     * Opens the local copy if FileUtil.nativeFileCheckMD5AndDel accepts it; otherwise it queues a
     * download.
     */
    public void initFileMore(int position, FileBean fileEntity) {
        if (FileUtil.nativeFileCheckMD5AndDel(fileEntity)) {
            FileUtil.openFile(activity, FileUtil.fileDownloadPath(fileEntity.getFileName()));
        } else {
            downloadEnclosureFile(position, fileEntity);
        }
    }

    public void initAudioFile(int position, FileBean fileEntity, NotifyFileAdapter adapter) {
        enclosureAdapter = adapter;
        if (FileUtil.nativeFileCheckMD5AndDel(fileEntity)) {
            // Tapping an item that is playing stops it. Tapping any other item stops the current
            // playback and then starts this one.
            if (fileEntity.isPlay()) {
                stopAudioPlay();
            } else {
                stopAudioPlay();
                audioPlay(position, fileEntity, adapter);
            }
        } else {
            downloadEnclosureFile(position, fileEntity);
        }
    }

    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    private void downloadEnclosureFile(int position, FileBean fileEntity) {
        // Registers the entity before adding the task so onSuccess can look it up by the same id.
        taskIdMap.put(fileEntity.getFileId(), fileEntity);
        String url = ImageUtil.fileIdToPath(fileEntity.getFileId());
        String savePath = FileUtil.fileDownloadPath(fileEntity.getFileName());
        manager.addTask(fileEntity.getFileId(), url, savePath, fileEntity.getFileSize());
    }

    public void audioPlay(int position, FileBean fileEntity, NotifyFileAdapter adapter) {
        AudioPlayUtil.getInstance()
                .setDataSource(FileUtil.fileDownloadPath(fileEntity.getFileName()))
                .setPlayListener((isPlaying, progress) -> {
                    fileEntity.setIsPlay(isPlaying);
                    fileEntity.setProgress(progress);
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }).onStartPlay();
    }

    @Override
    public void onStartTask(String id) {
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String id, long progress) {
        // Looks up the file by id in the shared files list; the long progress is cast to int.
        for (FileBean file : files) {
            if (file.getFileId().equals(id)) {
                file.setProgress((int) progress);
                enclosureAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(String id) {
        for (FileBean file : files) {
            if (file.getFileId().equals(id)) {
                // Progress is reset to 0 once the download ends.
                file.setProgress(0);
                enclosureAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Needs the taskIdMap entry made in downloadEnclosureFile. Whether the download worked is
        // judged by the file existing at the expected path.
        String path = FileUtil.fileDownloadPath(taskIdMap.get(id).getFileName());
        File file = new File(path);
        if (file.exists()) {
            showToastMsg("下载完成!");
        } else {
            showToastMsg("下载失败!");
        }
        enclosureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStopTask(String id) {

    }

    @Override
    public void onError(String id) {
        // Only a toast is shown; the item's progress is left as it was.
        showToastMsg("下载失败!");
    }
}
