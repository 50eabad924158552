/*
 * Screen for composing a square post made of text, up to nine images or one recorded video, a
 * topic and a class scope (selectedQid). initView binds the shared images list to a four-column
 * grid adapter, which calls back into deleteFile and addFile. onActivityResult folds the picker,
 * recorder, image editor, topic and class results back into images, videos, selectedTopicId,
 * topicName and selectedQid. releaseNewSquare checks these fields, builds a SquareOfflineMsgBean,
 * stores it in the offline database, hands it to SquareMsgUpload, sends a broadcast and returns to
 * the home screen. The back key always asks for confirmation, and the dialog's handler message is
 * what finally calls onBackPressed.
 */
package cn.dortanor.module.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.constans.ConfigCommon;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.VideoRecorderUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.adapter.FileGridRvAdapter;
import cn.dortanor.commonlib.view.decoration.GridDividerItemDecoration;
import cn.dortanor.commonlib.view.dialog.MediaSelectDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.square.databinding.SquareMsgNewActivityBinding;
import cn.dortanor.module.square.service.SquareMsgUpload;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives the grid adapter's add and delete callbacks through IFileHandlerListener, so the
 * adapter never changes the lists itself.
 */
public class SquareMsgNewActivity extends BaseBindingActivity<SquareMsgNewActivityBinding> implements FileGridRvAdapter.IFileHandlerListener {

    /**
     * Request codes for the image picker, video recorder and image editor; onActivityResult
     * dispatches on them together with the two public request codes.
     */
    private final int RESULT_SELECT_IMAGE = 0;
    private final int RESULT_SELECT_VIDEO = 2;
    private final int RESULT_IMAGE_EDIT = 10;
    /**
     * Caps the picker: it is asked for MAX_IMAGE_COUNT minus images.size(), so with 4 images
     * already chosen at most 5 more can be picked.
     */
    private final int MAX_IMAGE_COUNT = 9;
    public static final int REQUEST_SELECT_TOPIC = 11;
    public static final int REQUEST_SELECT_CLASS = 9;
    FileGridRvAdapter adapter;
    /**
     * Handed to the adapter through setData and changed in place by showImages, deleteFile and the
     * editor result, so each change must be followed by setData to refresh the grid.
     */
    List<FileBean> images = new ArrayList<>();
    /**
     * Publishing is refused while this is null; it is set from the launching intent, the first
     * banner, a banner tap or the topic list result.
     */
    private String selectedTopicId;
    ArrayList<Banner> bannerList = new ArrayList<>();
    /**
     * Upper bound on the trimmed text length, enforced in releaseNewSquare.
     */
    public static final int classzone_send_text_length = 2000;
    /**
     * Default "0" goes with the "只在广场发布" label set in initData; the class picker result replaces
     * both the id and the label.
     */
    private String selectedQid = "0";
    private String topicName;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent registers an item listener on the
        // adapter that initView creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(activity,
                32,
                true);

        // The 9 given to the adapter matches MAX_IMAGE_COUNT; images are shown with the true flag,
        // while showVideo passes false for the video list.
        adapter = new FileGridRvAdapter(activity, this, 9);
        mBinding.recyclerView.addItemDecoration(decoration);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter.setData(images, true);
    }

    private void initEvent() {
        // Asks for confirmation only when images exist or the trimmed text is non-empty; otherwise
        // it leaves at once.
        mBinding.titleView.setLeftClick(v -> {
            // 输入文字 或 图片 不为空提示
            String content = mBinding.etMsgContent.getText().toString().trim();
            if (images == null || images.size() == 0) {
                if (!"".equals(content) && content != null) {
                    showBackDialog(backHandler);
                    return;
                }
            } else {
                showBackDialog(backHandler);
                return;
            }
            onBackPressed();
        });

        mBinding.titleView.setRightClick(v -> releaseNewSquare());

        mBinding.llAlbumLayout.setOnClickListener(v -> {
            // Sends the current selectedQid to the class picker; its answer arrives under
            // REQUEST_SELECT_CLASS with selectedQid and classname extras.
            ARouter.getInstance().build("/square/squareChooseClass")
                    .withString("selectedQid", selectedQid)
                    .navigation(this, REQUEST_SELECT_CLASS);
        });

        mBinding.llGlobal.setOnClickListener(v -> {
            KeyboardUtils.closeKeybord(this);
        });

        mBinding.tvMoreTopics.setOnClickListener(v -> {
            // The literal 11 equals REQUEST_SELECT_TOPIC, so the chosen topic is read back in that
            // branch of onActivityResult.
            ARouter.getInstance().build("/square/topicList")
                    .withInt("actionType", 2)
                    .navigation(this, 11);
        });

        // A video opens the player on the first video; images open the editor browser at the
        // tapped position, whose result returns under RESULT_IMAGE_EDIT and replaces images.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (videos != null && videos.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("fileBean", videos.get(0));
                gotoRouter("/main/videoPlay", bundle);
            }
            if (images != null && images.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("files", (ArrayList<FileBean>) images);
                bundle.putInt("position", position);
                gotoRouter("/main/imageEditBrowse", bundle, RESULT_IMAGE_EDIT);
            }
        });
    }

    private void initData() {
        // 第三来源进入
        topicName = getIntent().getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            mBinding.tvTopic.setText(topicName);
        }
        selectedTopicId = getIntent().getStringExtra("topicId");

        // 读取全局变量
        String bannerStr = SharePrefUtil.getInstance().getSquareBannerList();
        if (!TextUtils.isEmpty(bannerStr)) {
            bannerList.addAll(GsonUtil.getInstance().toListObject(bannerStr, Banner.class));
        }

        // Example: no topicId extra and banners [A, B] give topic A preselected; tapping the chip
        // for B then switches both the id and the name to B.
        if (bannerList.size() > 0) {
            if (topicName == null) {
                topicName = bannerList.get(0).getTopicName();
                mBinding.tvTopic.setText(bannerList.get(0).getTopicName());
            }

            if (selectedTopicId == null) {
                selectedTopicId = bannerList.get(0).getTopicId();
            }

            mBinding.rlTopic.setVerticalGravity(0);
            for (Banner banner : bannerList) {
                // Each banner becomes a chip in the flow layout, and its listener captures that
                // banner's id and name.
                View view = getLayoutInflater().inflate(R.layout.square_msg_new_topic_flowlayout_item, null);
                TextView textView = view.findViewById(R.id.tv_topic_item);
                textView.setText(banner.getTopicName());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTopicId = banner.getTopicId();
                        topicName = banner.getTopicName();
                        mBinding.tvTopic.setText(banner.getTopicName());
                    }
                });

                mBinding.flowlayoutTopiclist.addView(view);
            }
        } else {
            // Without banners the topic row is hidden, so a topic can come only from the intent or
            // the topic list.
            mBinding.rlTopic.setVisibility(View.GONE);
        }

        // 默认只在广场发布
        mBinding.tvClassName.setText("只在广场发布");
    }

    /**
     * 新广场发布
     */
    private void releaseNewSquare() {
        if (selectedTopicId == null) {
            showToastMsg("请添加话题后发送");
            return;
        }

        // 输入文字 和 图片 至少要输入一个
        if (images == null || images.size() == 0) {
            if (TextUtils.isEmpty(mBinding.etMsgContent.getText().toString().trim())) {
                // 小视频
                if (videos.size() == 0) {
                    showToastMsg("请输入动态内容、图片或者小视频");
                    return;
                }
            }
        }

        // Checks the trimmed length, so 2001 characters are rejected while surrounding spaces do
        // not count.
        if (mBinding.etMsgContent.getText().toString().trim().length() > classzone_send_text_length) {
            showToastMsg(String.format("最多只能输入%s字符", classzone_send_text_length));
            return;
        }

        // 动态按钮按下禁用
        mBinding.titleView.setRightText("处理中");
        mBinding.titleView.setRightEnabled(false);
        showLoading("请稍候");

        // 消息
        SquareOfflineMsgBean bean = new SquareOfflineMsgBean();
        // Content is stored untrimmed; the millisecond timestamp id is also written into every
        // file so the files are linked to this message.
        bean.setContent(mBinding.etMsgContent.getText().toString());
        bean.setMsgId(String.valueOf(System.currentTimeMillis()));
        bean.setMsgType("text");
        bean.setQid(String.valueOf(selectedQid));
        bean.setTopicId(selectedTopicId);
        bean.setTopicName(topicName);
        // Initial state 2 is always replaced by the network check below before the bean is stored.
        bean.setState(2);

        // 图片
        List<cn.dortanor.common.service.classzone.bean.FileBean> fileBeas = new ArrayList<>();
        if (images != null && images.size() > 0) {

            for (FileBean fb : images) {
                // Entries whose path is one of the two marker strings are skipped; the type
                // changes from "text" to "news" only if at least one real image remains.
                if ("####".equals(fb.getFilePath()) || "----".equals(fb.getFilePath())) {
                    continue;
                }

                cn.dortanor.common.service.classzone.bean.FileBean file = new cn.dortanor.common.service.classzone.bean.FileBean();
                file.setFileType(1);
                file.setPath(fb.getFilePath());
                file.setFileUrl(fb.getFilePath());
                file.setMsgId(bean.getMsgId());
                fileBeas.add(file);
            }

            if (fileBeas.size() > 0) {
                bean.setMsgType("news");
            }
        }

        // 小视频
        if (videos != null && videos.size() > 0 &&
                !TextUtils.isEmpty(videos.get(0).getFilePath())) {
            // A video replaces the whole file list, so if both images and a video exist only the
            // video is sent, with type "video".
            fileBeas = new ArrayList<>();
            cn.dortanor.common.service.classzone.bean.FileBean file = new cn.dortanor.common.service.classzone.bean.FileBean();
            file.setFileType(4);
            file.setFileUrl(videos.get(0).getFilePath());
            file.setPath(videos.get(0).getFilePath());
            file.setMsgId(bean.getMsgId());

            fileBeas.add(file);
            bean.setMsgType("video");
        }

        bean.setFiles(fileBeas);
        // 网络判断
        if (!NetworkUtils.isNetworkAvailable(this)) {
            bean.setState(5);
        } else {
            bean.setState(0);
            SquareDbUtil.updateSquareOfflineMessageStateResend("2");
        }

        // 添加到数据库
        SquareDbUtil.insertOfflineSquareMsg(this, bean);
        // 发送消息任务服务
        SquareMsgUpload.getInstance(activity).singleOfflineUpload(bean);

        // Broadcasts the topic id under a fixed action string so receivers can react to the newly
        // queued message.
        Intent intent = new Intent();
        intent.putExtra("topicId", bean.getTopicId());
        intent.setAction("square_offline_send_recviver");
        activity.sendBroadcast(intent);

        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        bundle.putInt("childPosition", 2);
        // Opens the home screen at position 1 and child position 2, clearing activities above it;
        // onBackPressed then closes this screen.
        ARouter.getInstance().build("/main/home").with(bundle).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        onBackPressed();
    }

    @Override
    public void deleteFile(int position, FileBean fileBean) {
        if (images != null && images.size() > 0) {
            Iterator<FileBean> iterator = images.iterator();
            while (iterator.hasNext()) {
                FileBean bean = iterator.next();
                if (bean.getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();
                    break;
                }
            }
            adapter.setData(images, true);
        }

        if (videos != null && videos.size() > 0) {
            Iterator<FileBean> iterator = videos.iterator();
            while (iterator.hasNext()) {
                FileBean bean = iterator.next();

                if (bean.getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();
                    break;
                }
            }
            adapter.setData(videos, true);
        }
    }

    @Override
    public void addFile() {
        showMediaDialog();
    }

    private void showMediaDialog() {
        // The video option is hidden once any image is chosen, so this dialog cannot add a video
        // beside images.
        MediaSelectDialog mediaSelectDialog = new MediaSelectDialog();
        mediaSelectDialog.show(getSupportFragmentManager(), "classzone");

        if (images.size() > 0) {
            mediaSelectDialog.setItemVideoGone();
        }

        mediaSelectDialog.setOnItemClickListener(v -> {
            int id = v.getId();
            if (id == R.id.photo_btn) {
                PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isGranted -> {
                    // Asks the picker only for the slots that are still free, as worked out at
                    // MAX_IMAGE_COUNT.
                    MatisseUtil.multipleImage(this, MAX_IMAGE_COUNT - images.size(), RESULT_SELECT_IMAGE);
                    mediaSelectDialog.dismiss();
                });
            } else if (id == R.id.video_btn) {
                // Sends GLL_SERVICE_DESTROY through the application context before the camera and
                // audio permission steps and the recorder start.
                stopMediaPlay();
                PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity
                        , aBoolean -> {
                            PermissionsUtilNew.openAudioPermissionsDialog2(getSupportFragmentManager(), activity, aBoolean1 -> {
                                VideoRecorderUtil.videoRecorer(activity, RESULT_SELECT_VIDEO, 30);
                                mediaSelectDialog.dismiss();
                            });
                        });
            }
        });
    }

    private void stopMediaPlay() {
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_DESTROY, null);
    }

    /**
     * Only message 1 triggers leaving; showBackDialog sends exactly that value when the user
     * confirms.
     */
    private Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onBackPressed();
            }
        }
    };

    /**
     * Confirming posts message 1 to the handler and dismisses the dialog; the exit happens when
     * the handler processes that message.
     */
    private void showBackDialog(Handler handler) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("内容未发布, 确定退出此次编辑?");
        normalDialog.setOnClickListener(view -> {
            handler.sendEmptyMessage(1);
            normalDialog.dismiss();
        });

        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results with a non-null intent are handled; all other results are
        // ignored.
        if (Activity.RESULT_OK == resultCode && null != intent) {
            if (requestCode == REQUEST_SELECT_TOPIC) {
                selectedTopicId = intent.getStringExtra("topicId");
                topicName = intent.getStringExtra("topicName");
                mBinding.tvTopic.setText(intent.getStringExtra("topicName"));
            } else if (requestCode == REQUEST_SELECT_CLASS) {
                selectedQid = intent.getStringExtra("selectedQid");
                mBinding.tvClassName.setText(intent.getStringExtra("classname"));
            } else if (requestCode == RESULT_SELECT_IMAGE) {
                // Picked paths are appended to images through showImages.
                List<String> resultPath = MatisseUtil.getImageResultPath(intent);
                if (resultPath != null && resultPath.size() > 0) {
                    showImages(resultPath);
                }
            } else if (requestCode == RESULT_SELECT_VIDEO) {
                if (intent != null) {
                    // The result_type extra selects which extra holds the path: 4001 reads
                    // crop_path and 4002 reads output_path.
                    int resultType = intent.getIntExtra("result_type", 0);
                    if (resultType == 4001) {
                        String cropPath = intent.getStringExtra("crop_path");
                        if (!TextUtils.isEmpty(cropPath)) {
                            // The file size in MB is compared with VIDEO_CROP_MAX_SIZE_MB; at or
                            // above that limit a toast is shown and videos keeps its old content.
                            if (NativeFileUtil.FormatFileSize(NativeFileUtil.getNativeFileSize(cropPath), NativeFileUtil.SIZETYPE_MB)
                                    >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                return;
                            }
                            showVideo(cropPath);
                        }
                    } else if (resultType == 4002) {
                        String outputPath = intent.getStringExtra("output_path");
                        if (!TextUtils.isEmpty(outputPath)) {
                            if (NativeFileUtil.FormatFileSize(NativeFileUtil.getNativeFileSize(outputPath), NativeFileUtil.SIZETYPE_MB)
                                    >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                return;
                            }
                            showVideo(outputPath);
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showToastMsg("取消录制");
                }
            } else if (requestCode == RESULT_IMAGE_EDIT) {
                // The editor returns the whole list, which replaces images; a null list leaves
                // images unchanged.
                ArrayList<FileBean> files = (ArrayList<FileBean>) intent.getSerializableExtra("files");
                if (files != null) {
                    images.clear();
                    images.addAll(files);

                    adapter.setData(images, true);
                }
            }
        }

    }

    /**
     * Appends each path as type 1 with msgType 11, then refreshes the grid in image mode.
     */
    private void showImages(List<String> resultPath) {
        for (String s : resultPath) {
            FileBean bean = new FileBean();
            bean.setFilePath(s);
            bean.setFileType(1);
            bean.setMsgType(11);
            images.add(bean);
        }
        adapter.setData(images, true);
    }

    /**
     * Holds at most one entry, because showVideo clears it before adding.
     */
    private List<FileBean> videos = new ArrayList<>();

    private void showVideo(String resultPath) {
        videos.clear();

        FileBean bean = new FileBean();
        bean.setFilePath(resultPath);
        bean.setFileType(4);
        bean.setMsgType(11);
        videos.add(bean);
        // Switches the grid to the video list, using the false flag.
        adapter.setData(videos, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //据返回键提示是否退出编辑
        int keyCodeValues = event.getKeyCode();
        if (keyCodeValues == KeyEvent.KEYCODE_BACK) {
            showBackDialog(backHandler);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.closeKeybord(this);

        super.onBackPressed();
    }


}
