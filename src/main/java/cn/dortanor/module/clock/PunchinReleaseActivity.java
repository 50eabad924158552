/*
 * Composes and sends a clock-in post made of text plus attachments. The attachments are either
 * images, up to MAX_IMAGE_COUNT, or one recorded video; they are picked through a media dialog and
 * come back through onActivityResult. The images and videos lists hold the attachments, and the
 * grid adapter is pointed at whichever list last changed. Submitting checks the network and asks
 * for confirmation when not on Wi-Fi. It then encrypts the text with AesEncryptUtils and hands a
 * CreatePunchinTask to the presenter; isSending blocks repeat submits until the presenter reports
 * failure. On success, the screen routes to the task detail page with NEW_TASK and CLEAR_TOP flags
 * and closes itself.
 */
package cn.dortanor.module.clock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.sign.AesEncryptUtils;
import cn.dortanor.commonlib.constans.ConfigCommon;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.VideoRecorderUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.adapter.FileGridRvAdapter;
import cn.dortanor.commonlib.view.decoration.GridDividerItemDecoration;
import cn.dortanor.commonlib.view.dialog.MediaSelectDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.databinding.PunchinActivityReleaseBinding;
import cn.dortanor.module.clock.http.CreatePunchinTask;
import cn.dortanor.module.clock.mvp.PunchinPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 发布打卡消息 **/
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinReleaseActivity extends PunchinBaseActivity<PunchinActivityReleaseBinding> implements FileGridRvAdapter.IFileHandlerListener {

    @PresenterVariable private PunchinPresenter presenter;
    private String clockId;
    private String clockName;
    private String unitId;
    private FileGridRvAdapter adapter;

    /** 相册最大容量 **/
    private final int MAX_IMAGE_COUNT = 9;
    /**
     * These request codes go to the image picker, the video recorder and the image browse route.
     * They must stay distinct because onActivityResult chooses its branch by switching on them.
     */
    private final int RESULT_SELECT_IMAGE = 0;
    private final int RESULT_SELECT_VIDEO = 102;  // 录制视频
    private final int RESULT_IMAGE_EDIT = 10;

    private List<FileBean> images = new ArrayList<>();  // 图片
    private List<FileBean> videos = new ArrayList<>();  // 视频
    /**
     * Set to true just before the presenter call and set back to false only in the failure branch
     * of resultCreatePunchin. On success the screen closes, so the flag is never reset.
     */
    private boolean isSending = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Four columns, and the adapter receives MAX_IMAGE_COUNT.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(activity, 32, true);
        adapter = new FileGridRvAdapter(activity, this, MAX_IMAGE_COUNT);
        mBinding.recyclerView.addItemDecoration(decoration);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(manager);
        // The grid starts out bound to the empty images list.
        adapter.setData(images, true);
    }

    private void initData() {
        Intent intent = getIntent();
        clockId = intent.getStringExtra("clockId");
        clockName = intent.getStringExtra("clockName");
        unitId = intent.getStringExtra("unitId");

        // The task name is wrapped in hash signs. For example, clockName "Reading" shows as
        // "#Reading#".
        mBinding.punchinName.setText(String.format("#%s#", clockName));
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> {

            // With no network the tap only shows a toast. On Wi-Fi it submits directly; on any
            // other network it first asks for confirmation.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showToastMsg("无网络, 请检查网络连接");
                return;
            }
            if (NetworkUtils.isWifi(activity)) {
                submitPunchin();
            }else {
                showNetworkDialog();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {

            // The two checks are independent. A present video opens the player with the first (and
            // only) video, and present images open the browser for a result at the tapped
            // position.
            if(videos!=null && videos.size()>0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("fileBean", videos.get(0));
                gotoRouter("/main/videoPlay", bundle);
            }
            if(images!=null && images.size()>0) {

                Bundle bundle = new Bundle();
                // images is always an ArrayList, because it is created as one and the
                // RESULT_IMAGE_EDIT branch only clears and refills it. That keeps this cast valid.
                bundle.putSerializable("files", (ArrayList<? extends Serializable>)images);
                bundle.putInt("position", position);
                gotoRouter("/main/imageEditBrowse", bundle, RESULT_IMAGE_EDIT);
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are acted on. Anything else falls through without changing the
        // attachments.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case RESULT_SELECT_IMAGE:
                    List<String> imagePath = MatisseUtil.getImageResultPath(data);
                    if(imagePath!=null && imagePath.size()>0) {
                        showImages(imagePath);
                    }
                    break;

                case RESULT_SELECT_VIDEO:
                    if (data != null) {
                        // result_type 4001 reads the path from crop_path, and 4002 reads it from
                        // output_path. Both apply the same size check before adding the video.
                        int resultType = data.getIntExtra("result_type", 0);
                        if(resultType == 4001) {
                            String cropVideoPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(cropVideoPath)) {
                                long filesize = NativeFileUtil.getNativeFileSize(cropVideoPath);
                                // The file size is converted to megabytes. Any size at or above
                                // VIDEO_CROP_MAX_SIZE_MB shows a toast and returns, so the video
                                // is not attached.
                                double videoSize = NativeFileUtil.FormatFileSize(filesize, NativeFileUtil.SIZETYPE_MB);
                                if (videoSize >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                showVideo(cropVideoPath);
                            }
                        }else if(resultType == 4002) {
                            String recorderVideoPath = data.getStringExtra("output_path");
                            if (!TextUtils.isEmpty(recorderVideoPath)) {
                                long filesize = NativeFileUtil.getNativeFileSize(recorderVideoPath);
                                double videoSize = NativeFileUtil.FormatFileSize(filesize, NativeFileUtil.SIZETYPE_MB);
                                if (videoSize >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                showVideo(recorderVideoPath);
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        showToastMsg( "取消录制");
                    }
                    break;

                case RESULT_IMAGE_EDIT:
                    // The browse screen returns the edited list, which replaces every current
                    // image. The grid is then rebound to it.
                    List<FileBean> fileBeans = (ArrayList<FileBean>)data.getSerializableExtra("files");
                    if(fileBeans!=null) {
                        images.clear();
                        images.addAll(fileBeans);
                        adapter.setData(images, true);
                    }
                    break;
            }
        }
    }

    private void submitPunchin() {
        if (isSending) {
            return;
        }
        String content = mBinding.contentEd.getText().toString();
        // A post needs non-blank text or at least one attachment. For example, only spaces and no
        // media shows the toast, while spaces plus one image passes. In the passing case the
        // untrimmed text is what gets encrypted.
        if (TextUtils.isEmpty(content.trim()) && images.size() == 0 && videos.size() == 0) {
            showToastMsg("请输入打卡内容或者选择图片");
            return;
        }
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        // Images come first and videos second in the single file list the task sends.
        List<FileBean> files = new ArrayList<>();
        files.addAll(images);
        files.addAll(videos);
        CreatePunchinTask task = CreatePunchinTask.getInstance(activity)
                .setClockId(clockId)
                .setContent(AesEncryptUtils.encryptMsg(content))
                .setFiles(files);

        isSending = true;
        presenter.createPunchinMsg(task);
    }

    @Override
    public void resultCreatePunchin(boolean isSuccess, String msg) {
        if (isSuccess) {
            onResult();
        } else {
            isSending = false;
            showToastMsg(msg);
        }
    }

    @Override
    public void deleteFile(int position, FileBean fileBean) {

        // Attachments are matched by file path, not by the position argument, and the first match
        // is removed from each list. If both lists are non-empty, the videos list is bound last
        // and is what the grid shows.
        if(images!=null && images.size()>0) {
            Iterator<FileBean> iterator = images.iterator();
            while (iterator.hasNext()) {
                if(iterator.next().getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();break;
                }
            }
            adapter.setData(images, true);
        }
        if(videos!=null && videos.size()>0) {
            Iterator<FileBean> iterator = videos.iterator();
            while (iterator.hasNext()) {
                if(iterator.next().getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();break;
                }
            }
            adapter.setData(videos, true);
        }
    }

    @Override
    public void addFile() {
        showMediaDialog();
    }

    /**
     * New picks are appended to the images already attached rather than replacing them. Each pick
     * is tagged with file type 1 and msg type 11.
     */
    private void showImages(List<String> images) {
        for (String path : images) {
            FileBean bean = new FileBean();
            bean.setFilePath(path);
            bean.setFileType(1);
            bean.setMsgType(11);
            this.images.add(bean);
        }
        adapter.setData(this.images, true);
    }

    /**
     * videos is cleared before the add, so at most one video is attached. The grid is switched to
     * the videos list, with false passed to setData.
     */
    private void showVideo(String videoPath) {
        if(!TextUtils.isEmpty(videoPath)) {
            FileBean bean = new FileBean();
            bean.setFilePath(videoPath);
            bean.setFileType(4);
            bean.setMsgType(11);
            videos.clear();
            videos.add(bean);
            adapter.setData(videos, false);
        }
    }

    private void showNetworkDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("非wifi网络, 可能会消耗更多的流量, 是否继续发布?");
        // The confirm button goes back through submitPunchin, so the empty-content check and the
        // isSending guard still apply.
        dialog.setOnClickListener(v -> {
            submitPunchin();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "submit_classzone");
    }

    private void onResult() {
        Bundle bundle = new Bundle();
        bundle.putString("clockId", clockId);
        bundle.putString("clockName", clockName);
        // The task detail route is opened with NEW_TASK and CLEAR_TOP. onBackPressed then closes
        // this screen.
        ARouter.getInstance().build("/clock/PunchinTaskDetailActivity").with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        onBackPressed();
    }

    /**
     * Builds an intent whose only extra is unitId.
     */
    private Intent broadcastReceiverIntent() {
        Intent intent = new Intent();
        intent.putExtra("unitId", unitId);
        return intent;
    }

    /** 显示相机和视频提示 **/
    private void showMediaDialog() {
        MediaSelectDialog dialog = new MediaSelectDialog();
        dialog.show(getSupportFragmentManager(), "media");
        dialog.setOnItemClickListener(view -> {
            int id = view.getId();
            // 选择照片
            if (id == R.id.photo_btn) {
                // The picker limit is the room left. For example, with 3 images attached, up to 6
                // more can be picked.
                PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isGranted -> {
                    MatisseUtil.multipleImage(this, MAX_IMAGE_COUNT - images.size(), RESULT_SELECT_IMAGE);
                    dialog.dismiss();
                });
            } else if (id == R.id.video_btn) {
                // Video is refused while any image is attached.
                if(images.size()>0) {
                    showToastMsg("无法选择小视频");
                    return;
                }
                // 录制视频
                PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity, isGrantted1-> {
                    PermissionsUtilNew.openAudioPermissionsDialog2(getSupportFragmentManager(), activity, isGrantted2-> {
                        VideoRecorderUtil.videoRecorer(activity, RESULT_SELECT_VIDEO, 30);
                        dialog.dismiss();
                    });
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the base back handling. onResult also reaches this path
        // after a successful post.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
    }
}
