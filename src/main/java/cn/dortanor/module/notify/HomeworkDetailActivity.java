/*
 * Shows one homework item: the assignment, the student's submission and the teacher's correction.
 * The presenter loads it by msgId and stuId, and resultHomeworkDetail fills every section from the
 * returned Homework. A load runs on create, on pull-to-refresh, when the error image is tapped,
 * and when the submit screen returns RESULT_OK. Tapping an attachment goes by its adapter view
 * type: 1 image, 2 audio, 3 document, 4 video. Audio and documents are played or opened from local
 * storage, or else downloaded through DownloadManager. The download callbacks update beans in the
 * shared files list and redraw whichever adapter enclosureAdapter last pointed to.
 */
package cn.dortanor.module.notify;

import android.app.Activity;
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
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.MiddleListDialog;
import cn.dortanor.module.notify.adapter.NotifyFileAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.StuHomeworkContent;
import cn.dortanor.module.notify.bean.TchHomeworkContent;
import cn.dortanor.module.notify.databinding.HomeworkDetailActivityBinding;
import cn.dortanor.module.notify.mvp.HomeworkPresenter;
import cn.dortanor.module.notify.mvp.IHomeworkView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(presenter = HomeworkPresenter.class)
public class HomeworkDetailActivity extends NotifyBaseActivity<HomeworkDetailActivityBinding>
        implements SwipeRefreshLayout.OnRefreshListener, IHomeworkView, IDownloadListener {

    @PresenterVariable
    HomeworkPresenter mPresenter;

    /**
     * Download manager created in initData with this activity as its listener, so every task it
     * starts reports to onStartTask, onProgress, onSuccess and onError here.
     */
    private DownloadManager manager;
    /**
     * Starts as the adapter for the assignment files, but gotoDocPreview and initAudioFile
     * reassign it to the adapter that was tapped. The download callbacks therefore redraw the list
     * where the last audio or document tap happened.
     */
    private NotifyFileAdapter enclosureAdapter;

    /**
     * Request code for the submit screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private final int RESULT_HOMEWORK_DETAIL_REFRESH = 0;

    /**
     * Stays null until the first successful result, which is how showLoading tells the first load
     * from later refreshes; the submit and praise handlers read workId from it.
     */
    Homework homework;

    private String msgId = null;
    private String stuId = null;
    private boolean isloading = false;
    /**
     * Set once a submission returns successfully, and reported to the caller as "isRefresh" in
     * onBackPressed.
     */
    private boolean refreshFlag = false;

    private boolean isHomework = false;
    /**
     * Image beans of the assignment files, in the same order as the start of files, refilled in
     * place by initHomeworkFile.
     */
    private ArrayList<FileBean> images = new ArrayList<>();
    /**
     * Assignment files with all images first, shared by the adapter and the download callbacks,
     * which look up progress by fileId only in this list.
     */
    private List<FileBean> files = new ArrayList<>();
    /**
     * Maps a download task id (the fileId) to its bean, so onSuccess can rebuild the local path
     * from the file name.
     */
    private HashMap<String,FileBean> taskIdMap = new HashMap<>();
    /**
     * setHomework must run before initView, which copies isHomework into the first adapter;
     * initEvent must follow initView because it registers on enclosureAdapter.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setHomework(true);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        enclosureAdapter = new NotifyFileAdapter(files);
        enclosureAdapter.setHomework(isHomework);
        // Four-column grid where images take one column and every other type fills a whole row. So
        // images line up four per row and each audio, video or document gets its own line.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int position) {
                return 1 == enclosureAdapter.getItemViewType(position) ? 1 : 4;
            }
        });
        mBinding.fileRv.setAdapter(enclosureAdapter);
        mBinding.fileRv.setLayoutManager(manager);
    }

    private void initData() {
        //下载文件
        manager = DownloadManager.getInstnce(activity, this, null);
        // msgId and stuId must be read here, before the onRefresh call below sends them to the
        // presenter.
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        stuId = intent.getStringExtra("stuId");
        onRefresh();
    }

    private void initEvent() {
        // Only used while enclosureAdapter is still on fileRv; once data arrives, initHomeworkFile
        // puts a new adapter with its own listener there.
        enclosureAdapter.setOnItemClickListener(onItemClickListener);
        mBinding.refreshLayout.setFocusable(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.titleView.setLeftClick(view -> onBackPressed());

        // Returning true consumes the long press only when there is text to copy; with empty text,
        // false passes the event on.
        mBinding.contentTv.setOnLongClickListener(view -> {
            String selectTxt = mBinding.contentTv.getText().toString();
            if (!TextUtils.isEmpty(selectTxt)) {
                copyTextDialog(activity, selectTxt);
                return true;
            }
            return false;
        });

        mBinding.titleTv.setOnLongClickListener(view -> {
            String selectTxt = mBinding.titleTv.getText().toString();
            if (!TextUtils.isEmpty(selectTxt)) {
                copyTextDialog(activity, selectTxt);
                return true;
            }
            return false;
        });

        // Passes the existing submission so the submit screen opens in edit mode; the null check
        // guards taps before any detail has loaded.
        mBinding.homeworkItemStuSubmitContent.stuEditBtn.setOnClickListener(view -> {
            //编辑
            if (homework!=null && homework.getStudentContent()!=null) {
                gotoSubmitHomework(homework.getStudentContent());
            }
        });

        // A null argument opens the submit screen with no "stuContent" extra, which is the path
        // for a first submission.
        mBinding.submitBtn.setOnClickListener(view -> {
            gotoSubmitHomework(null);
        });

        // The error image fills the screen after a failed load, so tapping it is the retry path.
        mBinding.emptyIv.setOnClickListener(view -> {
            onRefresh();
        });

        mBinding.homeworkItemGoodLayout.goodHkLayout.setOnClickListener(view -> {
            gotoHomeworkGood();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The submit screen is started with RESULT_HOMEWORK_DETAIL_REFRESH, so both checks must
        // pass before the detail reloads and refreshFlag records the change.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_HOMEWORK_DETAIL_REFRESH) {
                //刷新
                refreshFlag = true;
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.homeworkDetail(msgId, stuId);
    }

    /**
     * Click handler for the first assignment adapter. It picks the action from the item's view
     * type, and it ignores a position whose item is null.
     */
    public BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        FileBean item = (FileBean)adapter.getItem(position);
        if (item == null) {
            return;
        }
        int itemViewType = adapter.getItemViewType(position);

        switch (itemViewType) {
            case 1:
                // Passes the adapter position unchanged, which matches the image index only
                // because files lists images first.
                gotoImagePreview(position, images);
                break;
            case 2:
                gotoAudioPlay(position, item, enclosureAdapter);
                break;
            case 4:
                gotoVideoPlay(position, item);
                break;
            case 3:
                gotoDocPreview(position, item, enclosureAdapter);
                break;
        }
    };

    @Override
    public void resultHomeworkDetail(boolean result, Homework homework) {
        // Hides the error image and shows the content again, undoing what onErrorView did after an
        // earlier failure.
        mBinding.emptyIv.setVisibility(View.GONE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        initHomeworkContent(homework);
    }

    private void initHomeworkContent(Homework homework) {
        this.homework = homework;
        // The title text is built from the student's name; the other header fields come straight
        // from the Homework bean.
        mBinding.titleView.setTitleText(String.format("%s的作业", homework.getStuName()));
        mBinding.titleTv.setText(homework.getName());
        mBinding.nameTv.setText(homework.getSignature());
        mBinding.timeTv.setText(TimeUtil.messageMainShowDate(homework.getSenddate()));
        if (!TextUtils.isEmpty(homework.getContent())) {
            mBinding.contentTv.setText(homework.getContent());
            mBinding.contentTv.setVisibility(View.VISIBLE);
        }

        // For example, 3 shows "3个"; zero or less leaves the count empty.
        mBinding.homeworkItemGoodLayout.goodHkNum.setText(homework.getExcellenceNum() > 0 ?
                String.format("%s个", homework.getExcellenceNum()) : "");
        // Set from the class-wide count first; when there is a submission, initStuSubmit runs
        // later and overwrites this with that student's own excellence flag.
        mBinding.homeworkItemStuSubmitContent.stuGoodMark.setVisibility(homework.getExcellenceNum()>0 ?View.VISIBLE:View.GONE);
        // The praise entry and the submit button both depend on confirmFlag being 1. The button
        // also needs no submission yet, so it disappears once the student has submitted.
        mBinding.homeworkItemGoodLayout.goodHkLayout.setVisibility((homework.getConfirmFlag() == 1) ? View.VISIBLE : View.GONE);

        //提交作业
        boolean isShowSubMit = (homework.getConfirmFlag() == 1) && (homework.getStudentContent() == null);
        mBinding.submitBtn.setVisibility(isShowSubMit ? View.VISIBLE : View.GONE);

        // Attachfile 1 marks an assignment with files; any other value hides the whole file
        // section without touching the lists.
        if (homework.getAttachfile() == 1) {
            //老师作业文件
            initHomeworkFile(homework.getFiles());
            mBinding.fileLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.fileLayout.setVisibility(View.GONE);
        }

        // The edit button shows only while confirmState is below 3 and the logged-in user is the
        // one who submitted. For example, state 2 with matching ids shows it, while state 3 hides
        // it.
        if (homework.getStudentContent() != null) {
            //学生作业内容
            initStuSubmit(homework.getStudentContent());

            //编辑
            mBinding.homeworkItemStuSubmitContent.stuEditBtn.setVisibility(
                    ((homework.getConfirmState().intValue() < 3) &&
                            (UserMethod.getInstance().getUserId().equals(homework.getStudentContent().getUserId())))
                            ? View.VISIBLE:View.GONE);
        }

        if (homework.getTeacherContent() != null) {
            //老师批改内容
            initTchSubmit(homework.getTeacherContent());
        }

        // Hidden only when there is no submission and confirmFlag is not 0. For example, no
        // submission with flag 1 hides it, while flag 0 or any submission shows it.
        mBinding.bottomMark.setVisibility((homework.getStudentContent() == null &&
                homework.getConfirmFlag() != 0) ? View.GONE : View.VISIBLE);
    }

    private void initHomeworkFile(List<FileBean> fileData) {
        // Splits by fileType 1 into images and the rest, keeping the server order within each
        // group. For example, [doc, img1, audio, img2] becomes [img1, img2, doc, audio].
        List<FileBean> imageLists = new ArrayList<>(), documentLists = new ArrayList<>();
        for (FileBean fileBean : fileData) {
            if (fileBean.getFileType() == 1) {
                imageLists.add(fileBean);
            } else {
                documentLists.add(fileBean);
            }
        }

        // Cleared and refilled in place rather than replaced, so the same list objects stay shared
        // with the download callbacks on every refresh.
        files.clear();
        images.clear();
        files.addAll(imageLists);
        files.addAll(documentLists);
        images.addAll(imageLists);
        // Each load builds a fresh adapter for fileRv. This adapter is not stored in
        // enclosureAdapter until a tap goes through gotoDocPreview or initAudioFile.
        if (files.size() > 0) {
            NotifyFileAdapter homeworkAdapter = new NotifyFileAdapter(files);
            homeworkAdapter.setHomework(true);
            GridLayoutManager manager = new GridLayoutManager(activity, 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    return 1 == homeworkAdapter.getItemViewType(position) ? 1 : 4;
                }
            });
            mBinding.fileRv.setAdapter(homeworkAdapter);
            mBinding.fileRv.setLayoutManager(manager);
            homeworkAdapter.setOnItemClickListener((adapter, view, position) -> {
                FileBean item = (FileBean)adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int itemViewType = adapter.getItemViewType(position);

                switch (itemViewType) {
                    case 1:
                        // Passing files works because gotoImagePreview filters out the non-images
                        // and images come first. For example, tapping position 1 in [img1, img2,
                        // doc] opens img2.
                        gotoImagePreview(position, files);
                        break;
                    case 2:
                        gotoAudioPlay(position, item, homeworkAdapter);
                        break;
                    case 4:
                        gotoVideoPlay(position, item);
                        break;
                    case 3:
                        gotoDocPreview(position, item, homeworkAdapter);
                        break;
                }
            });
            mBinding.fileRv.setVisibility(View.VISIBLE);
        } else {
            mBinding.fileRv.setVisibility(View.GONE);
        }
    }

    private void initStuSubmit(StuHomeworkContent stuHomeworkContent) {
        mBinding.homeworkItemStuSubmitContent.stuNameTv.setText(stuHomeworkContent.getUserName());
        mBinding.homeworkItemStuSubmitContent.stuTimeTv.setText(String.format("提交于 %s",
                TimeUtil.getTimeFormt(stuHomeworkContent.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        if (!TextUtils.isEmpty(stuHomeworkContent.getContent())) {
            mBinding.homeworkItemStuSubmitContent.stuContentTv.setText(stuHomeworkContent.getContent());
            mBinding.homeworkItemStuSubmitContent.stuContentTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.homeworkItemStuSubmitContent.stuContentTv.setVisibility(View.GONE);
        }
        // This student's own flag decides the badge, replacing the value initHomeworkContent set
        // from excellenceNum.
        mBinding.homeworkItemStuSubmitContent.stuGoodMark.setVisibility(
                (stuHomeworkContent.getExcellence() == 1)?View.VISIBLE:View.GONE
        );
        // The student's files keep their server order. The image-preview position is the count of
        // images before the tapped item in this list.
        if (stuHomeworkContent.getFiles().size() > 0) {
            NotifyFileAdapter studapter = new NotifyFileAdapter(stuHomeworkContent.getFiles());
            studapter.setHomework(true);
            GridLayoutManager manager = new GridLayoutManager(activity, 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    return 1 == studapter.getItemViewType(position) ? 1 : 4;
                }
            });
            mBinding.homeworkItemStuSubmitContent.stuRecyclerView.setAdapter(studapter);
            mBinding.homeworkItemStuSubmitContent.stuRecyclerView.setLayoutManager(manager);
            mBinding.homeworkItemStuSubmitContent.stuRecyclerView.setVisibility(View.VISIBLE);
            studapter.setOnItemClickListener((adapter, view, position) -> {
                FileBean item = (FileBean)adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int itemViewType = adapter.getItemViewType(position);

                switch (itemViewType) {
                    case 1:
                        // Adapter positions here count non-image rows too, so they are turned into
                        // an index within the image subset before the preview opens.
                        gotoImagePreview(imageIndexOf(position, stuHomeworkContent.getFiles()), stuHomeworkContent.getFiles());
                        break;
                    case 2:
                        gotoAudioPlay(position, item, studapter);
                        break;
                    case 4:
                        gotoVideoPlay(position, item);
                        break;
                    case 3:
                        gotoDocPreview(position, item, studapter);
                        break;
                }
            });
        } else {
            mBinding.homeworkItemStuSubmitContent.stuRecyclerView.setVisibility(View.GONE);
        }
        // The submission block is made visible even when it has no text and no files, since a
        // submission exists whenever this method runs.
        mBinding.homeworkItemStuSubmitContent.stuLayout.setVisibility(View.VISIBLE);

    }

    private void initTchSubmit(TchHomeworkContent tchHomeworkContent) {
        mBinding.homeworkItemStuSubmitContent.tchNameTv.setText(tchHomeworkContent.getUserName());
        mBinding.homeworkItemStuSubmitContent.tchTimeTv.setText(String.format("批改于 %s",
                TimeUtil.getTimeFormt(tchHomeworkContent.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        if (!TextUtils.isEmpty(tchHomeworkContent.getContent())) {
            mBinding.homeworkItemStuSubmitContent.tchContentTv.setText(tchHomeworkContent.getContent());
            mBinding.homeworkItemStuSubmitContent.tchContentTv.setVisibility(View.VISIBLE);
        }
        // Same layout and tap routing as the student list, but bound to the teacher's correction
        // files.
        if (tchHomeworkContent.getFiles().size() > 0) {
            NotifyFileAdapter tchdapter = new NotifyFileAdapter(tchHomeworkContent.getFiles());
            tchdapter.setHomework(true);
            GridLayoutManager manager = new GridLayoutManager(activity, 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    return 1 == tchdapter.getItemViewType(position) ? 1 : 4;
                }
            });
            mBinding.homeworkItemStuSubmitContent.tchRecyclerView.setAdapter(tchdapter);
            mBinding.homeworkItemStuSubmitContent.tchRecyclerView.setLayoutManager(manager);
            mBinding.homeworkItemStuSubmitContent.tchRecyclerView.setVisibility(View.VISIBLE);
            tchdapter.setOnItemClickListener((adapter, view, position) -> {
                FileBean item = (FileBean)adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int itemViewType = adapter.getItemViewType(position);

                switch (itemViewType) {
                    case 1:
                        // For example, tapping position 3 in [doc, img, audio, img] gives index 1,
                        // the second image.
                        gotoImagePreview(imageIndexOf(position, tchHomeworkContent.getFiles()), tchHomeworkContent.getFiles());
                        break;
                    case 2:
                        gotoAudioPlay(position, item, tchdapter);
                        break;
                    case 4:
                        gotoVideoPlay(position, item);
                        break;
                    case 3:
                        gotoDocPreview(position, item, tchdapter);
                        break;
                }
            });
        } else {
            mBinding.homeworkItemStuSubmitContent.tchRecyclerView.setVisibility(View.GONE);
        }
        mBinding.homeworkItemStuSubmitContent.tchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The full loading indicator appears only before the first result; later reloads rely on
        // the swipe indicator, which onLoadState turns off.
        if (homework == null) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        // Runs when a load ends, successful or not, so the swipe spinner always stops.
        isloading = false;
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorView(int resultCode, String msg) {
        // Codes above 100 replace the content with the error image, which can be tapped to retry;
        // smaller codes keep the current content, and every error shows the message as a toast.
        if (resultCode > 100) {
            //加载错误
            mBinding.emptyIv.setImageResource(R.mipmap.network_error_image);
            mBinding.emptyIv.setVisibility(View.VISIBLE);
            mBinding.refreshLayout.setVisibility(View.GONE);
        }
        showToastMsg(msg);
    }

    private void gotoSubmitHomework(StuHomeworkContent stuHomeworkContent) {
        Intent intent = new Intent(activity, HomeworkSubmitActivity.class);
        // Requires homework to be loaded, since workId comes from it; stuId is passed along as it
        // arrived in the launching intent.
        intent.putExtra("workId", homework.getWorkId());
        intent.putExtra("stuId", stuId);
        // The argument only decides whether an edit extra is added; the value sent is always the
        // student content held by homework.
        if (stuHomeworkContent != null) {
            intent.putExtra("stuContent", homework.getStudentContent());
        }
        startActivityForResult(intent, RESULT_HOMEWORK_DETAIL_REFRESH);
    }

    private void gotoHomeworkGood() {
        Intent intent = new Intent(activity, HomeworkGoodActivity.class);
        intent.putExtra("workId", homework.getWorkId());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Audio goes through a shared AudioPlayUtil instance, so it is stopped before leaving.
        stopAudioPlay();
        Intent intent = new Intent();
        // Always RESULT_OK; the caller learns from "isRefresh" whether a submission changed the
        // data.
        intent.putExtra("isRefresh", refreshFlag);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    public void copyTextDialog(Context context, final String text){
        // A one-item menu; item 0 copies the text given at the long press, and any item tap closes
        // the dialog.
        MiddleListDialog dialog = new MiddleListDialog();
        List<String> listData = new ArrayList<>();
        listData.add("复制");
        dialog.setItemData(listData);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "long_click_copy");
        dialog.setItemClickListener((pos, item) -> {
            if (pos == 0) {
                SysUtils.copyText(context, text);
            }
            dialog.dismiss();
        });
    }

    public void setHomework(boolean isHomework) {
        this.isHomework = isHomework;
    }

    /**
     * The position must already be an index within the image subset built here, not an adapter
     * position. With no images at all, nothing opens.
     */
    public void gotoImagePreview(int position, List<FileBean> files) {
        //查看图片
        ArrayList<FileBean> images = new ArrayList<>();
        for (FileBean fileBean : files) {
            if (fileBean.getFileType() == 1) {
                images.add(fileBean);
            }
        }

        if (images.size() == 0) {
            return;
        }
        ARouter.getInstance().build("/main/mediaBrowse")
                .withSerializable("files", images)
                .withInt("position", position)
                .navigation();
    }

    private int imageIndexOf(int position, List<FileBean> files) {
        int index = 0;
        // Counts images strictly before position and stops at the list end, so a position past the
        // end gives the total image count.
        for (int i = 0; i < position && i < files.size(); i++) {
            if (files.get(i).getFileType() == 1) {
                index++;
            }
        }
        return index;
    }

    /**
     * Passes the adapter on so initAudioFile can make it the download target and audioPlay can
     * redraw the tapped row.
     */
    public void gotoAudioPlay(int position, FileBean fileBean, NotifyFileAdapter adapter) {
        //播放音频
        initAudioFile(position, fileBean, adapter);
    }

    /**
     * Points enclosureAdapter at the tapped list first, so progress updates from a download
     * started here redraw that list.
     */
    public void gotoDocPreview(int position, FileBean fileBean, NotifyFileAdapter adapter) {
        //预览文档
        this.enclosureAdapter = adapter;
        initFileMore(position, fileBean);
    }

    /**
     * Video is never downloaded here; the bean is handed to the video route as it is.
     */
    public void gotoVideoPlay(int position, FileBean fileBean) {
        //播放视频
        ARouter.getInstance().build("/main/videoPlay")
                .withSerializable("fileBean", fileBean)
                .navigation();
    }

    /**
     * When FileUtil.nativeFileCheckMD5AndDel returns true, the file at the download path is
     * opened; otherwise a download starts and the user must tap again to open it.
     */
    public void initFileMore(int position, FileBean fileBean) {
        if (FileUtil.nativeFileCheckMD5AndDel(fileBean)) {
            FileUtil.openFile(activity, FileUtil.fileDownloadPath(fileBean.getFileName()));
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }

    /**
     * Works as a play and stop toggle for a local file. Tapping a playing item stops it, and
     * tapping another one stops the current track first.
     */
    public void initAudioFile(int position, FileBean fileBean, NotifyFileAdapter adapter) {
        this.enclosureAdapter = adapter;
        // If the file is not available locally, it is downloaded, and onSuccess does not start
        // playback.
        if (FileUtil.nativeFileCheckMD5AndDel(fileBean)) {
            //本地
            if (fileBean.isPlay()) {
                stopAudioPlay();
            } else {
                stopAudioPlay();
                audioPlay(position, fileBean, adapter);
            }
        } else {
            //下载
            downloadEnclosureFile(position, fileBean);
        }
    }

    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    /**
     * The fileId serves as the task id, the map key and the source of the URL. The target path is
     * built from the file name alone, so files with the same name share one local path.
     */
    private void downloadEnclosureFile(int position, FileBean fileBean) {
        taskIdMap.put(fileBean.getFileId(), fileBean);
        String url = ImageUtil.fileIdToPath(fileBean.getFileId());
        String path = FileUtil.fileDownloadPath(fileBean.getFileName());
        manager.addTask(fileBean.getFileId(), url, path, fileBean.getFileSize());
    }

    /**
     * The listener writes play state and progress into the bean and redraws just that row. The row
     * follows playback until another track replaces the listener or playback stops.
     */
    public void audioPlay(int position, FileBean fileBean, NotifyFileAdapter adapter) {
        String path = FileUtil.fileDownloadPath(fileBean.getFileName());
        AudioPlayUtil.getInstance()
                .setDataSource(path)
                .setPlayListener((isPlay, progress) -> {
                    fileBean.setIsPlay(isPlay);
                    fileBean.setProgress(progress);
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }).onStartPlay();
    }

    /**
     * Only shows a toast; the progress display starts with the first onProgress call.
     */
    @Override
    public void onStartTask(String s) {
        showToastMsg("开始下载");
    }

    /**
     * Only the first bean in files whose id matches is updated. The long progress is cast to int,
     * and the whole current enclosureAdapter is redrawn.
     */
    @Override
    public void onProgress(String mapId, long progress) {
        for (FileBean file : files) {
            if (file.getFileId().equals(mapId)) {
                file.setProgress((int)progress);
                enclosureAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Progress goes back to 0 so the row stops showing a download in progress.
     */
    @Override
    public void onSuccess(String id) {
        for (FileBean file : files) {
            if (file.getFileId().equals(id)) {
                file.setProgress(0);
                enclosureAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Success is judged by whether a file now exists at the path rebuilt from the stored
        // bean's name, not by the callback alone.
        FileBean fileBean = taskIdMap.get(id);
        String path = FileUtil.fileDownloadPath(fileBean.getFileName());
        File file = new File(path);
        if (file.exists()) {
            showToastMsg("下载完成!");
        } else {
            showToastMsg("下载失败!");
        }
        enclosureAdapter.notifyDataSetChanged();
    }

    /**
     * Only a toast is shown; taskIdMap and the bean's progress are left as they were.
     */
    @Override
    public void onError(String id) {
        showToastMsg("下载失败!");
    }

    /**
     * Stopping a task needs no action here; the handler is empty.
     */
    @Override
    public void onStopTask(String s) {

    }
}
