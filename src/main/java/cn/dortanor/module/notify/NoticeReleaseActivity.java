/*
 * Composes and sends a notice to one recipient whose ids and name arrive as routed Intent extras.
 * The user types text and attaches up to five items: gallery images, which the image browser can
 * edit, a recorded or picked audio clip, or documents from a file picker. Images are kept in
 * tempImages and everything else in tempFiels, and showFilesUpdate merges both into files, which
 * backs the grid adapter. Each attachment change and each text edit runs textChange, which enables
 * or disables the send button. Sending builds a CreateNoticeTask from these fields and hands it to
 * the presenter, and a successful create result broadcasts success and closes the screen.
 */
package cn.dortanor.module.notify;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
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
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.adapter.NoticeFileEditAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.Notice;
import cn.dortanor.module.notify.databinding.NotifyActivitySendNotcieBinding;
import cn.dortanor.module.notify.databinding.NotifyLayoutSendContentBinding;
import cn.dortanor.module.notify.http.CreateNoticeTask;
import cn.dortanor.module.notify.mvp.INoticeView;
import cn.dortanor.module.notify.mvp.NoticePresenter;
import cn.dortanor.module.notify.view.RecordAudioDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发布消息
 */
@CreatePresenter(presenter = {NoticePresenter.class})
public class NoticeReleaseActivity extends NotifyBaseActivity<NotifyActivitySendNotcieBinding> implements INoticeView {
    // Bound to the same root view as mBinding, giving access to the content-area widgets: text
    // box, counter, attachment grid and buttons.
    private NotifyLayoutSendContentBinding contentBinding;

    private NoticeFileEditAdapter fileAdapter;
    @PresenterVariable
    private NoticePresenter mPresenter;
    // Filled from Intent extras by the generated ARouter injector; initData requires all five to
    // be non-empty.
    String orgId;
    String unitId;
    String accountId;
    String personId;
    String personName;

    // Request codes for started activities and routed screens; onActivityResult switches on them,
    // so each must stay distinct.
    private final int RESULT_SELECT_AUDIO = 101;
    private final int RESULT_SELECT_IMAGE = 102;
    private final int RESULT_SELECT_VIDEO = 103;
    private final int RESULT_SELECT_FILE = 104;

    private final int RESULT_IMAGE_EDIT = 10;

    // Total attachment cap across images and other files; getCount reports the slots left against
    // it.
    private int MAX_COUNT = 5;
    public int CONTENT_MAX_LENGTH = 1000;

    protected List<FileBean> tempImages = new ArrayList<>();//图片的临时文件
    protected List<FileBean> tempFiels = new ArrayList<>();//录音,视频等文件

    // Merged list of tempImages followed by tempFiels, handed to the adapter; only showFilesUpdate
    // refills it, so add or remove entries in the two temp lists instead.
    protected List<FileBean> files = new ArrayList<>();

    InputMethodManager inputMethodManager;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        contentBinding = NotifyLayoutSendContentBinding.bind(mBinding.getRoot());
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Send starts disabled and stays so until textChange sees text or an attachment.
        mBinding.titleView.setRightEnabled(false);
        //防止输入表情符号
        contentBinding.contentEd.setFilters(new InputFilter[]{InputFilterUtil.getEmojiInputFilter(), InputFilterUtil.getInputFilterCount(CONTENT_MAX_LENGTH)});
        contentBinding.contentNumTv.setText("0/" + CONTENT_MAX_LENGTH);//最大限制字符
        contentBinding.signatureLayout.setVisibility(View.GONE);
        //图片等 文件列表
        fileAdapter = new NoticeFileEditAdapter(files);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        //有一张音频或者视频 一行只有一条
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int noticeType = fileAdapter.getItemViewType(position);
                // View type 1 takes one of the four columns, so four thumbnails share a row; any
                // other type spans the whole row.
                return 1 == noticeType ? 1 : 4;
            }
        });

        contentBinding.fileRv.setAdapter(fileAdapter);
        contentBinding.fileRv.setLayoutManager(layoutManager);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        mBinding.titleView.setRightClick(v -> {

            String content = contentBinding.contentEd.getText().toString();

            // The recipient values come from the routed extras, and msgSrcType reads the temp
            // lists at click time, so the type matches the attachments being sent.
            CreateNoticeTask task = CreateNoticeTask.getInstance(activity)
                    .setOrgId(orgId)
                    .setUnitId(unitId)
                    .setPersonId(personId)
                    .setAccountId(accountId)
                    .setDestUserInfo(personName)
                    .setMsgContent(content)
                    .setFiles(files)
                    .setMsgSrcType(msgSrcType(content));


            mPresenter.createNoticeMsg(task);
        });

        contentBinding.recordAudioBtn.setOnClickListener(v -> {
            onRecordAudio();
        });

        contentBinding.selectImageBtn.setOnClickListener(v -> {
            onSelectImage();
        });

        contentBinding.selectFileBtn.setOnClickListener(v -> {
            onSelectFile();
        });

        //内容的输入监听
        contentBinding.contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contentNum = s.toString();
                // The counter shows the current raw length against the limit; textChange then
                // re-checks the send button on every edit.
                contentBinding.contentNumTv.setText(contentNum.length() + "/" + CONTENT_MAX_LENGTH);
                textChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //文件item点击
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position indexes files; the tapped item is matched back to its source list by file
            // path.
            FileBean bean = (FileBean) adapter.getItem(position);
            if (view.getId() == R.id.del_btn) {
                //删除图片和视频
                if (files.size() > position) {
                    // Removes only the first tempImages entry with the same non-empty path, then
                    // showFilesUpdate rebuilds files from the temp lists.
                    for (Iterator<FileBean> it = tempImages.iterator(); it.hasNext(); ) {
                        FileBean b = it.next();
                        if (!TextUtils.isEmpty(b.getFilePath()) && b.getFilePath().equals(bean.getFilePath())) {
                            it.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (view.getId() == R.id.del) {
                //删除音频和文档
                if (files.size() > position) {
                    for (Iterator<FileBean> it = tempFiels.iterator(); it.hasNext(); ) {
                        FileBean b = it.next();
                        if (!TextUtils.isEmpty(b.getFilePath()) && b.getFilePath().equals(bean.getFilePath())) {
                            // Playback is stopped before an audio entry (type 2) is dropped.
                            if (b.getFileType() == 2) {
                                stopAudioPlay();
                            }
                            it.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (view.getId() == R.id.icon) {
                //播放音频
                if (files.size() > position) {
                    // Tapping the icon toggles playback: a playing item is stopped; otherwise any
                    // current playback is stopped first so only one clip plays at a time.
                    if (bean.isPlay()) {
                        stopAudioPlay();
                    } else {
                        stopAudioPlay();
                        audioPlay(bean);
                    }
                }
            }
        });
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean bean = (FileBean) adapter.getItem(position);
            // Position also indexes tempImages because showFilesUpdate puts all images first in
            // files; e.g. with 2 images and 1 document, taps at 0 and 1 map to the same two
            // images. The browser's result comes back under RESULT_IMAGE_EDIT.
            if (bean != null && bean.getFileType() == 1) {//预览
                if (tempImages != null && tempImages.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("files", (ArrayList<? extends Serializable>) tempImages);
                    bundle.putInt("position", position);
                    gotoRouter("/main/imageEditBrowse", bundle, RESULT_IMAGE_EDIT);
                }
            }
        });
    }

    private void initData() {
        // All five routed values are required; if any is empty the screen shows a toast and backs
        // out, and the recipient label is still set afterwards.
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(unitId) || TextUtils.isEmpty(accountId) || TextUtils.isEmpty(personId) || TextUtils.isEmpty(personName)) {
            showToastMsg("参数错误!");
            onBackPressed();
        }

        mBinding.sendUserText.setText(personName);

    }

    // Maps the attachments to a source type: 0 for text only, 1 for images without text, 2 for
    // images with text, and 4 whenever tempFiels is non-empty, which overrides the image value;
    // e.g. 2 images, text "hi" and 1 document give 4.
    private int msgSrcType(String content) {
        int contentType = 0;
        //图片分为 纯图片和图文
        if (tempImages.size() > 0) {
            if (TextUtils.isEmpty(content)) {
                contentType = 1;//图片
            } else {
                contentType = 2;//图文
            }
        }
        if (tempFiels.size() > 0) {
            contentType = 4;//文档
        }
        return contentType;
    }

    /**
     * @describe 输入内容监听
     */
    private void textChange() {
        String content = contentBinding.contentEd.getText().toString();
        // Send is enabled when there is text or at least one attachment (fewer than MAX_COUNT
        // slots left); e.g. empty text with 1 file gives getCount 4 < 5, so it is enabled.
        if (!TextUtils.isEmpty(content) || getCount() < MAX_COUNT) {
            mBinding.titleView.setRightEnabled(true);
        } else {
            mBinding.titleView.setRightEnabled(false);
        }
    }

    // Slots left are MAX_COUNT minus the size of files, e.g. 5 - 3 = 2. The result is only current
    // after showFilesUpdate has rebuilt files.
    public int getCount() {
        int size = files.size();
        return MAX_COUNT - size;
    }

    // Returns true when files holds no audio entry (type 2), and false as soon as one exists.
    public boolean isAudioFile() {
        boolean re = true;
        for (FileBean b : files) {
            if (b.getFileType() == 2) {
                re = false;
            }
        }
        return re;
    }

    // Gate for image and file picking: it shows a toast and returns false when an audio entry
    // exists or no slots remain.
    public boolean isSelectAttachment() {
        boolean isHasOther = true;
        if (!isAudioFile()) {
            showToastMsg("已有音频文件存在, 无法添加其他附件");
            isHasOther = false;
        } else if (getCount() <= 0) {
            showToastMsg("最多上传" + MAX_COUNT + "个附件");
            isHasOther = false;
        }
        return isHasOther;
    }

    /*
    录音
     */
    public void onRecordAudio() {
        // Recording is allowed only with an empty list: an existing audio entry, or any other
        // attachment (getCount below MAX_COUNT), is rejected with a toast.
        if (!isAudioFile()) {
            showToastMsg("音频文件已存在");
            return;
        } else if (getCount() < MAX_COUNT) {
            showToastMsg("已有附件存在, 无法添加音频文件");
            return;
        }
        // Other media is stopped by broadcast before the microphone permission dialog; the record
        // dialog opens only if permission is granted.
        stopMediaPlay();
        PermissionsUtilNew.openAudioPermissionsDialog(getSupportFragmentManager(), activity, granted -> {
            if (granted) {
                //显示录音窗口
                showRecordAudioDialog();
            }
        });
    }

    /*
        图片
         */
    public void onSelectImage() {
        if (isSelectAttachment()) {
            PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, granted -> {
                if (granted) {
                    // The picker limit is the number of slots left, e.g. 2 when three attachments
                    // exist; the result arrives under RESULT_SELECT_IMAGE.
                    MatisseUtil.multipleImage(activity, getCount(), RESULT_SELECT_IMAGE);
                }
            });
        }
    }

    /*
    文件
     */
    public void onSelectFile() {
        if (isSelectAttachment()) {
            PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, granted -> {
                if (!granted) {
                    return;
                }
                try {
                    // If no activity can handle the Intent, the ActivityNotFoundException is
                    // turned into a toast instead of a crash.
                    Intent intent = new Intent(NoticeReleaseActivity.this, FileHomeActivity.class);
                    startActivityForResult(intent, RESULT_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    showToastMsg("请先安装文件管理器");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_SELECT_IMAGE: {
                showLoading();
                List<String> result = MatisseUtil.getImageResultPath(data);
                if (result != null && result.size() > 0) {
                    // Keeps at most getCount paths even if the picker returned more; e.g. 2 free
                    // slots and 4 paths add only the first 2.
                    int count = getCount();
                    int temp = result.size() > count ? count : result.size();
                    for (int i = 0; i < temp; i++) {
                        String path = result.get(i);
                        FileBean bean = new FileBean();
                        bean.setFilePath(path);
                        bean.setFileType(1);
                        bean.setMsgType(1);
                        tempImages.add(bean);
                    }
                }
                // This runs even when nothing was picked, so files and the send button are
                // re-synced before loading is hidden.
                showFilesUpdate();
                hideLoading();
            }
            break;
            case RESULT_SELECT_FILE: {
                try {
                    // Only the first chosen file is used; any exception in this block, such as a
                    // missing extra, is caught below and ends in the generic cannot-select toast.
                    List<FileInfo> fileInfoList = (ArrayList<FileInfo>) data.getSerializableExtra("files");
                    if (fileInfoList.size() == 0) {
                        showToastMsg("未选择文件");
                        return;
                    }

                    FileInfo fileInfo = fileInfoList.get(0);
                    String path = fileInfo.getFileLocalPath();
                    long fileSize = fileInfo.getFileSize();
                    // Files of zero size, or above 10 as returned by FormatFileSize in MB units,
                    // are rejected before any entry is created.
                    if (fileSize <= 0) {
                        showToastMsg("该文件无法被选择");
                        return;
                    }
                    if (NativeFileUtil.FormatFileSize(fileSize, NativeFileUtil.SIZETYPE_MB) > 10.0) {
                        showToastMsg("单个文件大小不能超过10M");
                        return;
                    }

                    // The path's file type decides the list: images go to tempImages as type 1,
                    // audio goes to tempFiels as type 2 with its media duration stored in
                    // fileParam, and office documents go to tempFiels as type 3. Any other type is
                    // refused.
                    if (NativeFileUtil.isImageByFilePath(path)) {
                        FileBean bean = new FileBean();
                        bean.setFilePath(path);
                        bean.setFileType(1);
                        bean.setMsgType(1);
                        tempImages.add(bean);
                        showFilesUpdate();
                    } else if (NativeFileUtil.isVoiceByFilePath(path)) {
                        FileBean bean = new FileBean();
                        bean.setFilePath(path);
                        bean.setFileParam(String.valueOf(MediaPlayerUtil.getInstance().getMediaDuration(path)));
                        bean.setFileType(2);
                        bean.setMsgType(1);
                        tempFiels.add(bean);
                        showFilesUpdate();
                    } else if (NativeFileUtil.isOfficeByFilePath(path)) {
                        FileBean bean = new FileBean();
                        bean.setFilePath(path);
                        bean.setFileType(3);
                        bean.setMsgType(1);
                        tempFiels.add(bean);
                        showFilesUpdate();
                    } else {
                        showToastMsg("无法选择该文件类型");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastMsg("该文件无法被选择");
                }
            }
            break;
            case RESULT_SELECT_VIDEO:
                if (data != null) {
                    // result_type picks the extra that holds the path: 4001 reads crop_path and
                    // 4002 reads output_path. Either becomes a type 4 entry only if its size is
                    // below ConfigCommon.VIDEO_CROP_MAX_SIZE_MB; a size exactly at the limit is
                    // rejected by the >= test.
                    int resultType = data.getIntExtra("result_type", 0);
                    if (resultType == 4001) {//GIF
                        String gifFile = data.getStringExtra("crop_path");
                        if (!TextUtils.isEmpty(gifFile)) {
                            long fileSize = NativeFileUtil.getNativeFileSize(gifFile);
                            final double currentGIFFileSizeMB = NativeFileUtil.FormatFileSize(fileSize, NativeFileUtil.SIZETYPE_MB);
                            if (currentGIFFileSizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                            } else {
                                FileBean bean = new FileBean();
                                bean.setFilePath(gifFile);
                                bean.setFileType(4);
                                bean.setMsgType(1);
                                tempFiels.add(bean);
                                showFilesUpdate();
                            }
                        }
                    } else if (resultType == 4002) {//视频
                        String videoFile = data.getStringExtra("output_path");
                        if (!TextUtils.isEmpty(videoFile)) {
                            long fileSize = NativeFileUtil.getNativeFileSize(videoFile);
                            final double currentMp4FileSizeMB = NativeFileUtil.FormatFileSize(fileSize, NativeFileUtil.SIZETYPE_MB);
                            if (currentMp4FileSizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                            } else {
                                FileBean bean = new FileBean();
                                bean.setFilePath(videoFile);
                                bean.setFileType(4);
                                bean.setMsgType(1);
                                tempFiels.add(bean);
                                showFilesUpdate();
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {//取消录制
                    showToastMsg("取消录制");
                }
                break;
            case RESULT_IMAGE_EDIT://编辑图片后的裁剪
                // The browser's returned list replaces the whole image set; a null list leaves
                // tempImages unchanged.
                List<FileBean> listBean = (ArrayList<FileBean>) data.getSerializableExtra("files");
                if (listBean != null) {
                    tempImages.clear();
                    tempImages.addAll(listBean);
                    showFilesUpdate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 试听
     */
    private void audioPlay(FileBean bean) {
        // Other media is stopped by broadcast first; whenever the player listener fires, it copies
        // play state and progress onto the bean and redraws the grid.
        stopMediaPlay();
        AudioPlayUtil.getInstance().setDataSource(bean.getFilePath()).setPlayListener((isPlay, progress) -> {
            bean.setIsPlay(isPlay);
            bean.setProgress(progress);
            fileAdapter.notifyDataSetChanged();
        }).onStartPlay();

    }

    /**
     * 音频播放 暂停
     */
    private void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    /**
     * 刷新文件列表
     */
    private void showFilesUpdate() {
        // Images first, then other files: this order keeps adapter positions aligned with
        // tempImages for the preview tap.
        files.clear();
        files.addAll(tempImages);
        files.addAll(tempFiels);
        fileAdapter.notifyDataSetChanged();
        // The grid is hidden when nothing is attached.
        if (files.size() > 0) {
            contentBinding.fileRv.setVisibility(View.VISIBLE);
        } else {
            contentBinding.fileRv.setVisibility(View.GONE);
        }
        // The attachment count has changed, so the send button state is re-evaluated.
        textChange();
    }

    /**
     * 录音
     */
    private void showRecordAudioDialog() {
        RecordAudioDialog recordAudioDialog = new RecordAudioDialog();
        // When recording finishes, the clip becomes a type 2 entry with its duration in fileParam;
        // the list is refreshed and the dialog dismissed.
        recordAudioDialog.setDoneListener((filePath, duration) -> {

            FileBean bean = new FileBean();
            bean.setFilePath(filePath);
            bean.setFileType(2);
            bean.setMsgType(1);
            bean.setFileParam(String.valueOf(duration));
            tempFiels.add(bean);
            showFilesUpdate();
            AppLogger.e("录音文件路径=" + filePath);
            recordAudioDialog.dismiss();
        });
        FragmentManager fm = getSupportFragmentManager();
        recordAudioDialog.show(fm, "notify");
    }


    @Override
    public void loadMoreFail() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the superclass back handling has run.
        KeyboardUtils.hideKeyboard(contentBinding.contentEd);
    }

    /**
     * 停止服务 停止视频播放
     */
    private void stopMediaPlay() {
        // Uses the application instance as the context, so the broadcast does not depend on this
        // activity's lifecycle.
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_DESTROY, null);
    }

    @Override
    public void resultNoticeList(boolean result, List<Notice> list) {

    }

    @Override
    public void resultNoticeCreate(boolean result, String errorMsg) {
        // The message is shown for success and failure alike; only success broadcasts
        // NOTIFY_SEND_SUCCESS and leaves the screen.
        showToastMsg(errorMsg);
        if (result) {
            BroadcastUtils.sendBroadcast(activity, ReceiverCommon.NOTIFY_SEND_SUCCESS, null);
            onBackPressed();
        }
    }
}
