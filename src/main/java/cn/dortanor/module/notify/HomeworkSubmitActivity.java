/*
 * Lets a student write a homework submission as text plus attachments, or edit one already sent,
 * and submit it through the presenter. Attachments live in two source lists, images and everything
 * else. showFilesUpdate merges them into `files`, the list the grid adapter shows and the submit
 * task sends. New attachments arrive either through picker results in onActivityResult or through
 * the recording dialog's listener, and each path ends in showFilesUpdate. After a submission
 * succeeds, the screen returns RESULT_OK with a refresh flag and closes. A screen wake lock is
 * held between onResume and onPause.
 */
package cn.dortanor.module.notify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.filepicker.FileHomeActivity;
import cn.priraren.filepicker.bean.FileInfo;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.constans.ConfigCommon;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.MediaPlayerUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.VideoRecorderUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.module.notify.adapter.FileAllEditAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.StuHomeworkContent;
import cn.dortanor.module.notify.databinding.HomeworkSubmitActivityBinding;
import cn.dortanor.module.notify.http.HomeworkSubmitTask;
import cn.dortanor.module.notify.mvp.HomeworkPresenter;
import cn.dortanor.module.notify.view.RecordAudioDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 提交作业
 */
@CreatePresenter(presenter = {HomeworkPresenter.class})
public class HomeworkSubmitActivity extends NotifyBaseActivity<HomeworkSubmitActivityBinding> {

    // Request codes handed to the pickers and matched again in onActivityResult to route each
    // result.
    private final int RESULT_SELECT_AUDIO = 101;    //录音
    private final int RESULT_SELECT_IMAGE = 102;    //照片
    private final int RESULT_SELECT_VIDEO = 103;    //摄像
    private final int RESULT_SELECT_FILE = 104;     //文件
    @PresenterVariable
    private HomeworkPresenter mPresenter;
    // Built in initView over the same `files` instance, so that list must be refilled in place and
    // never reassigned.
    private FileAllEditAdapter fileAdapter;
    // Attachment limit behind getCount. For example, 9 minus 3 attachments already added leaves 6
    // free slots.
    private int MAX_COUNT = 9;
    // Used both by the length filter on the input box and by the "n/400" counter text.
    public int CONTENT_MAX_LENGTH = 400;
    // Holds image entries (type 1) only, and they always come first in the merged list.
    private List<FileBean> imageList = new ArrayList<>();
    // Holds every non-image entry: audio (type 2), office documents (type 3) and video (type 4).
    private List<FileBean> fileList = new ArrayList<>();
    // Derived list of imageList followed by fileList, rebuilt by showFilesUpdate. It is read for
    // the attachment count and sent on submit.
    protected List<FileBean> files = new ArrayList<>();
    // Set when a submission starts and cleared when the presenter reports back.
    private boolean isSending = false;
    InputMethodManager inputMethodManager;
    // Created in initEvent and stays null if no PowerManager is returned, which is why onResume
    // and onPause check for null.
    PowerManager.WakeLock mWakeLock;

    private String workId;
    private String stuId;
    // Non-null only when the caller passed existing content, which switches the screen into edit
    // mode.
    private StuHomeworkContent homeworkContent;
    /*
     * EditText输入过滤emoji表情
     */
    public InputFilter emojiFilter = InputFilterUtil.getEmojiInputFilter();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Order matters here. initEvent registers a click listener on the adapter that initView
        // creates, and initData may call showFilesUpdate, which needs both the adapter and the
        // views.
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        workId = intent.getStringExtra("workId");
        stuId = intent.getStringExtra("stuId");
        // If the "stuContent" extra is absent this stays null, and the screen acts as a fresh
        // submission.
        homeworkContent = (StuHomeworkContent) intent.getSerializableExtra("stuContent");
        if (homeworkContent != null) {
            mBinding.titleView.setTitleText("修改作业");
            mBinding.submitBtn.setText("修改作业");
            initHomework(homeworkContent);
        }
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        // The lock is only created when the service is available, and it is acquired and released
        // in the lifecycle callbacks below.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            //初始化重要变量，onresume（）WakeLock.acquare()取Lock,在其中锁定，onpause()中WakeLock.release()释放Lock
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        //录音
        mBinding.homeworkSendContent.recordAudioBtn.setOnClickListener(view -> onRecordAudio());
        //图片
        mBinding.homeworkSendContent.selectImageBtn.setOnClickListener(view -> onSelectImage());
        //摄像
        mBinding.homeworkSendContent.recordVideoBtn.setOnClickListener(view -> onSelectVideo());
        //文件
        mBinding.homeworkSendContent.selectFileBtn.setOnClickListener(view -> onSelectFile());
        // On every edit, the counter shows the current length against the maximum, and textChange
        // updates the title's right button.
        mBinding.homeworkSendContent.contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                mBinding.homeworkSendContent.contentNumTv.setText(content.length() + "/" + CONTENT_MAX_LENGTH);
                textChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //适配器点击事件
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item that was tapped. The child view id decides whether it is deleted from the
            // image list, deleted from the other list, or played.
            FileBean bean1 = (FileBean) adapter.getItem(position);
            // del_btn belongs to image cells, so only imageList is searched. The position check
            // skips taps on positions past the merged list.
            if (view.getId() == R.id.del_btn) {
                //图片删除
                if (files.size() > position) {
                    for (Iterator<FileBean> iterator = imageList.iterator(); iterator.hasNext(); ) {
                        FileBean bean = iterator.next();
                        // Entries loaded for editing carry a fileId, while freshly picked ones may
                        // only have a local path, so both keys are tried. The break removes only
                        // the first match.
                        if (!TextUtils.isEmpty(bean.getFileId()) && bean.getFileId().equals(bean1.getFileId())) {
                            iterator.remove();
                            break;
                        } else if (!TextUtils.isEmpty(bean.getFilePath()) && bean.getFilePath().equals(bean1.getFilePath())) {
                            iterator.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (view.getId() == R.id.del) {
                if (files.size() > position) {
                    for (Iterator<FileBean> iterator = fileList.iterator(); iterator.hasNext(); ) {
                        FileBean bean = iterator.next();
                        if (!TextUtils.isEmpty(bean.getFileId()) && bean.getFileId().equals(bean1.getFileId())) {
                            // Type 2 is audio, so playback is stopped before the entry goes. Note
                            // that stopAudioPlay stops the shared player, whatever it is playing.
                            if (bean.getFileType() == 2) {
                                stopAudioPlay();
                            }
                            iterator.remove();
                            break;
                        } else if (!TextUtils.isEmpty(bean.getFilePath()) && bean.getFilePath().equals(bean1.getFilePath())) {
                            if (bean.getFileType() == 2) {
                                stopAudioPlay();
                            }
                            iterator.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (view.getId() == R.id.icon) {
                if (files.size() > position) {
                    if (bean1.isPlay()) {
                        stopAudioPlay();
                    } else {
                        stopAudioPlay();
                        audioPlay(bean1);
                    }
                }
            }
        });
        mBinding.submitBtn.setOnClickListener(view -> submitHomework());
    }

    /**
     * 初始化控件及附件列表
     */
    private void initView() {
        //隐藏摄像按钮
        mBinding.homeworkSendContent.recordVideoBtn.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mBinding.titleView.setRightEnabled(false);
        //对EditText设置过滤器。设置过滤字符长度,以及过滤表情字符
        mBinding.homeworkSendContent.contentEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(CONTENT_MAX_LENGTH), emojiFilter});
        mBinding.homeworkSendContent.contentEd.setHint("记录孩子完成作业的表现或过程");
        mBinding.homeworkSendContent.contentNumTv.setText("0" + "/" + CONTENT_MAX_LENGTH);

        fileAdapter = new FileAllEditAdapter(files);
        // A four-column grid. The span lookup below decides how many of the columns each item
        // takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        //图片占一格，其他附件占一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes one cell and every other type spans all 4. For example, three
                // images followed by an audio file put the images on one row and the audio on its
                // own row.
                return 1 != fileAdapter.getItemViewType(position) ? 4 : 1;
            }
        });
        mBinding.homeworkSendContent.fileRv.setAdapter(fileAdapter);
        mBinding.homeworkSendContent.fileRv.setLayoutManager(gridLayoutManager);
    }

    /**
     * 回显已提交的作业内容及附件
     */
    private void initHomework(StuHomeworkContent homeworkContent) {
        // setText fires the TextWatcher, so the counter and the title button update without an
        // extra call.
        mBinding.homeworkSendContent.contentEd.setText(homeworkContent.getContent());
        if (homeworkContent.getFiles() != null && homeworkContent.getFiles().size() > 0) {
            for (FileBean bean : homeworkContent.getFiles()) {
                // Entries are split by type, so images are shown first whatever their order in the
                // stored content.
                if (bean.getFileType() == 1) {
                    imageList.add(bean);
                } else {
                    fileList.add(bean);
                }
            }
            showFilesUpdate();
        }
    }

    /**
     * 发布作业.
     */
    private void submitHomework() {
        String content = mBinding.homeworkSendContent.contentEd.getText().toString();
        // Rejects only when the trimmed text is empty and there are no attachments. "  " with one
        // file passes, and the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim()) && files.size() == 0) {
            showToastMsg("请输入文本或者选择附件!");
            return;
        }
        // The task is filled with the ids from the intent, the raw text and the merged `files`
        // list as it stands at this moment.
        HomeworkSubmitTask submitTask = HomeworkSubmitTask.getInstance(activity)
                .setWorkId(workId)
                .setStuId(stuId)
                .setContent(content)
                .setFiles(files);
        isSending = true;
        mPresenter.submitHomework(submitTask);
    }

    //编辑框内容改变监听
    private void textChange() {
        String content = mBinding.homeworkSendContent.contentEd.getText().toString();
        // Enabled when there is text or at least one attachment, since getCount() < MAX_COUNT
        // means files is non-empty. With empty text and no files, 9 < 9 is false and the button
        // stays disabled.
        mBinding.titleView.setRightEnabled(!TextUtils.isEmpty(content) || getCount() < MAX_COUNT);
    }

    /**
     * 可上传附件数.
     *
     */
    public int getCount() {
        // Counts the merged list, so it is only current once showFilesUpdate has run after each
        // change to the source lists.
        int imageSize = files.size();
        return MAX_COUNT - imageSize;
    }

    /**
     * 可否添加附件.
     *
     */
    public boolean isSelectAttachment() {
        // Shows a toast when no slots are left, so callers only need the boolean.
        boolean isCanSend = getCount() > 0;
        if (!isCanSend)
            showToastMsg("最多上传" + MAX_COUNT + "个附件");
        return isCanSend;
    }

    /**
     * 录音.
     */
    public void onRecordAudio() {
        if (isSelectAttachment()) {
            //暂停播放后台音频
            stopMediaPlay();
            PermissionsUtilNew.openAudioPermissionsDialog(getSupportFragmentManager(), activity, isGranted -> {
                if (isGranted) {
                    // The dialog itself adds the finished recording through its done listener.
                    showRecordAudioDialog();
                }
            });
        }
    }

    /**
     * 选照片.
     */
    public void onSelectImage() {
        if (isSelectAttachment()) {
            PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isGranted -> {
                if (isGranted) {
                    // The remaining slot count limits the picker. For example, with 2 attachments
                    // up to 7 images can be chosen.
                    MatisseUtil.multipleImage(activity, getCount(), RESULT_SELECT_IMAGE);
                }
            });
        }
    }

    /**
     * 附件.
     */
    public void onSelectFile() {
        if (isSelectAttachment()) {
            PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isGranted -> {
                // If no activity can handle the launch, the user gets a toast instead of a crash.
                try {
                    Intent intent = new Intent(this, FileHomeActivity.class);
                    startActivityForResult(intent, RESULT_SELECT_FILE);
                } catch (ActivityNotFoundException ex) {
                    showToastMsg("请先安装文件管理器");
                }
            });
        }
    }


    /**
     * 摄像.
     */
    public void onSelectVideo() {
        //暂停播放后台音频
        stopMediaPlay();
        // Background audio is stopped even when no slot is free, since the stop comes before the
        // limit check.
        if (isSelectAttachment()) {
            PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity, isGranted -> {
                PermissionsUtilNew.openAudioPermissionsDialog2(getSupportFragmentManager(), activity, isGranted1 -> {
                    VideoRecorderUtil.videoRecorer(activity, RESULT_SELECT_VIDEO, 30);
                });
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_IMAGE:
                    //选照片
                    showLoading();
                    List<String> path1 = MatisseUtil.getImageResultPath(data);
                    if (path1 != null && path1.size() > 0) {
                        int count = getCount();
                        // The loop bound is min(picked, remaining). For example, 5 picked with 3
                        // slots free adds only the first 3 paths.
                        for (int i = 0; i < (path1.size() > count ? count : path1.size()); i++) {
                            String tempPath1 = path1.get(i);
                            FileBean bean = new FileBean();
                            bean.setFilePath(tempPath1);
                            bean.setFileType(1);
                            bean.setMsgType(1);
                            imageList.add(bean);
                        }
                        showFilesUpdate();
                    }
                    // Loading is hidden on every path through this branch, including when no paths
                    // come back.
                    hideLoading();
                    break;
                case RESULT_SELECT_VIDEO:
                    //摄像

                    if (data != null) {
                        int resultType = data.getIntExtra("result_type", 0);

                        // 4001 means a cropped video with its path in "crop_path", while 4002
                        // delivers the uncropped path in "output_path". Both then go through the
                        // same size check.
                        if (resultType == 4001) { // 裁减视频的回调。
                            String cropPath = data.getStringExtra("crop_path");

                            if (!TextUtils.isEmpty(cropPath)) {
                                long size = NativeFileUtil.getNativeFileSize(cropPath);
                                double fileSizeMB = NativeFileUtil.FormatFileSize(size, NativeFileUtil.SIZETYPE_MB);
                                // A size at or above the configured limit is rejected. The return
                                // skips showFilesUpdate, so nothing is added.
                                if (fileSizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                FileBean bean = new FileBean();
                                bean.setFilePath(cropPath);
                                bean.setFileType(4);
                                bean.setMsgType(1);
                                fileList.add(bean);
                                showFilesUpdate();
                            }
                        } else if (resultType == 4002) {
                            // 未经裁剪的结果回调。
                            String outputPath = data.getStringExtra("output_path");
                            if (!TextUtils.isEmpty(outputPath)) {
                                long size = NativeFileUtil.getNativeFileSize(outputPath);
                                double fileSizeMB = NativeFileUtil.FormatFileSize(size, NativeFileUtil.SIZETYPE_MB);
                                if (fileSizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                FileBean bean = new FileBean();
                                bean.setFilePath(outputPath);
                                bean.setFileType(4);
                                bean.setMsgType(1);
                                fileList.add(bean);
                                showFilesUpdate();
                            }
                        }
                    } else {
                        if (resultCode == RESULT_CANCELED) {
                            showToastMsg("取消录制");
                        }
                    }

                    break;
                case RESULT_SELECT_FILE:
                    //选文件
                    try {
                        // Only the first chosen file is used. Any exception, such as missing data,
                        // falls through to the generic "cannot select" toast.
                        ArrayList<FileInfo> files1 = (ArrayList<FileInfo>) data.getSerializableExtra("files");
                        if (files1.size() == 0) {
                            showToastMsg("未选择文件");
                            return;
                        }
                        FileInfo fileInfo = files1.get(0);
                        String file = fileInfo.getFileLocalPath();
                        long fileSize = fileInfo.getFileSize();
                        // Files that report a size of zero or less are refused before any type
                        // check.
                        if (fileSize <= 0) {
                            showToastMsg("该文件无法被选择");
                            return;
                        }
                        double fileSizeMB = NativeFileUtil.FormatFileSize(fileSize, NativeFileUtil.SIZETYPE_MB);
                        // The test is strictly greater than 10, so a file of exactly 10.0 MB is
                        // accepted.
                        if (fileSizeMB > 10) {
                            showToastMsg("单个文件大小不能超过10M");
                            return;
                        }
                        // The file is classified by its path. Images go to imageList, while audio
                        // and office files go to fileList with types 2 and 3, and any other type
                        // is refused.
                        if (NativeFileUtil.isImageByFilePath(file)) {
                            FileBean bean = new FileBean();
                            bean.setFilePath(file);
                            bean.setFileType(1);
                            bean.setMsgType(1);
                            imageList.add(bean);
                            showFilesUpdate();
                        } else if (NativeFileUtil.isVoiceByFilePath(file)) {
                            //添加音频
                            FileBean bean = new FileBean();
                            bean.setFilePath(file);
                            // The duration is stored as a string in fileParam, in the same form
                            // the recording dialog uses.
                            bean.setFileParam(String.valueOf(MediaPlayerUtil.getInstance().getMediaDuration(file)));
                            bean.setFileType(2);
                            bean.setMsgType(1);
                            fileList.add(bean);
                            showFilesUpdate();

                        } else if (NativeFileUtil.isOfficeByFilePath(file)) {
                            FileBean temp = new FileBean();
                            temp.setFilePath(file);
                            temp.setFileType(3);
                            temp.setMsgType(1);
                            fileList.add(temp);
                            showFilesUpdate();

                        } else {
                            showToastMsg("无法选择该文件类型");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastMsg("该文件无法被选择");
                    }
                    break;
                default:
                    // An OK result with a request code not listed above throws.
                    throw new IllegalStateException("Unexpected value: " + requestCode);
            }
        }
    }

    @Override
    public void resultHomeworkSubmit(boolean viewResult, String resultMsg) {
        super.resultHomeworkSubmit(viewResult, resultMsg);
        // Clears the sending flag whatever the outcome, and the server message is shown as a
        // toast.
        isSending = false;
        showToastMsg(resultMsg);
        // Only a successful submission closes the screen. On failure the user stays and can retry.
        if (viewResult) {
            //更改列表数据
            onResult();
        }
    }

    /**
     * 播放音频
     */
    private void audioPlay(final FileBean bean) {
        // Each callback writes the play state and progress into the bean and redraws the whole
        // list, which is how the icon and progress stay in sync.
        AudioPlayUtil.getInstance().setDataSource(bean.getFilePath()).setPlayListener((isPlay, progress) -> {
            bean.setIsPlay(isPlay);
            bean.setProgress(progress);
            fileAdapter.notifyDataSetChanged();
        }).onStartPlay();
    }

    private void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    /**
     * 附件刷新.
     */
    private void showFilesUpdate() {
        // Clear, then images, then other files. This keeps the images-first order that the span
        // lookup and the delete handlers rely on.
        files.clear();
        files.addAll(imageList);
        files.addAll(fileList);
        fileAdapter.notifyDataSetChanged();
        // The grid and its divider are hidden when there are no attachments.
        if (files.size() > 0) {
            mBinding.homeworkSendContent.fileRv.setVisibility(View.VISIBLE);
            mBinding.homeworkSendContent.lineView.setVisibility(View.VISIBLE);
        } else {
            mBinding.homeworkSendContent.fileRv.setVisibility(View.GONE);
            mBinding.homeworkSendContent.lineView.setVisibility(View.GONE);
        }
        // The attachment count just changed, so the title button state is recomputed.
        textChange();
    }

    /**
     * 语音.
     */
    private void showRecordAudioDialog() {
        RecordAudioDialog dialog = new RecordAudioDialog();
        // The dialog reports the recorded file path and duration. The entry becomes a type 2 audio
        // attachment, and the dialog closes after it is added.
        dialog.setDoneListener((path, duration) -> {
            FileBean bean = new FileBean();
            bean.setFilePath(path);
            bean.setFileType(2);
            bean.setMsgType(1);
            bean.setFileParam(String.valueOf(duration));
            fileList.add(bean);
            showFilesUpdate();
            AppLogger.e("录音文件路径=" + path);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "notify");
    }

    private void onResult() {
        Intent intent = new Intent();
        // The "isRefresh" extra tells the caller to reload. The result is set before onBackPressed
        // so it is delivered when the activity finishes.
        intent.putExtra("isRefresh", true);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard tied to the content box after the back handling has run.
        KeyboardUtils.hideKeyboard(mBinding.homeworkSendContent.contentEd);
    }

    /**
     * 录音,摄像时暂停播放后台音频
     */
    private void stopMediaPlay() {
        // Sends the app-wide broadcast used to stop background audio playback before recording.
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.WEKE_DOWN_SERVICE_STOP, null);
    }


    //onResume时注册，也就是获取wake lock
    @Override
    public void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            // Acquired on every resume and paired with the release in onPause.
            mWakeLock.acquire();
        }
    }

    //onPause时去掉
    @Override
    public void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            // Released on every pause, balancing the acquire in onResume.
            mWakeLock.release();
        }
    }
}
