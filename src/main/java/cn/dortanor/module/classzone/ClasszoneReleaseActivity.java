/*
 * Builds and submits a class-zone post made of text, an optional topic tag, up to nine images or a
 * single video, and an optional album. Images, the video, the topic and the album come back from
 * other screens through onActivityResult, which fills the images or videos list and the shared
 * grid adapter. The topic is shown as a colored "#name# " prefix in the input box, and the text
 * watcher copies the box into contentAfter after every edit. Submitting strips the prefix, builds
 * the message, stores it offline, hands it to the upload service, broadcasts a list refresh and
 * closes the screen. Pressing back with anything entered asks for confirmation first.
 */
package cn.dortanor.module.classzone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.constans.ConfigCommon;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.VideoRecorderUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.adapter.FileGridRvAdapter;
import cn.dortanor.commonlib.view.decoration.GridDividerItemDecoration;
import cn.dortanor.commonlib.view.dialog.MediaSelectDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.classzone.databinding.ClasszoneReleaseActivityBinding;
import cn.dortanor.module.classzone.services.ClasszoneMsgService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Describe:发布班级空间
 */

public class ClasszoneReleaseActivity extends BaseBindingActivity<ClasszoneReleaseActivityBinding> implements FileGridRvAdapter.IFileHandlerListener {


    /**
     * 选择图片Request code
     */
    private final int RESULT_SELECT_IMAGE = 0;
    /**
     * 选择话题Request code
     */
    public final static int RESULT_SELECT_TOPIC = 1;
    /**
     * 选择视频Request code
     */
    private final int RESULT_SELECT_VIDEO = 2;
    /**
     * 选择相册Request code
     */
    public final static int RESULT_SELECT_ALBUM = 3;
    /**
     * 编辑和浏览图片
     */
    private final int RESULT_IMAGE_EDIT = 10;

    /**
     * 最大图片数
     */
    private final int MAX_IMAGE_COUNT = 9;
    /**
     * 选择的图片
     */
    private List<FileBean> images = new ArrayList<>();

    /**
     * Holds at most one entry, because showVideo clears it before adding. When this list has an
     * entry, the grid adapter shows it in place of the images.
     */
    private List<FileBean> videos=new ArrayList<>();

    /**
     * 选择图片网格适配器
     */
    FileGridRvAdapter adapter;
    /**
     * 话题样式文本
     */
    SpannableString ss;
    /**
     * 话题名称
     */
    private String topicName;
    /**
     * 选择话题的id
     */
    private String selectedTopicId;
    /**
     * 班级相册
     */
    ClassAlbum classAlbum=null;
    /**
     * 评论内容
     */
    private String content="";
    /**
     * Full text of the input box after the latest edit, set in afterTextChanged. It still contains
     * the "#topic# " prefix until parseTopic removes it.
     */
    private String contentAfter="";

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Order matters: initView creates the adapter that initListener attaches a click listener
        // to, and initData may call showImages, which feeds that adapter.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity,4);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(activity,32, true);
        // The activity itself is passed as the listener, so the grid's add and delete actions call
        // addFile and deleteFile below.
        adapter = new FileGridRvAdapter(activity,this,MAX_IMAGE_COUNT);
        mBinding.recyclerView.addItemDecoration(gridDividerItemDecoration);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        adapter.setData(images,false);
    }

    private void initListener() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.rlTopic.setOnClickListener(v -> addTopic());
        mBinding.llAlbumLayout.setOnClickListener(v -> gotoChooseAlbum());
        // No network shows a toast and stops; a connection that is not Wi-Fi asks for confirmation
        // first; Wi-Fi submits directly.
        mBinding.titleView.setRightClick(v -> {
            if(!NetworkUtils.isNetworkAvailable(activity)){
                showToastMsg("无网络, 请检查网络连接");
                return ;
            } else if(!NetworkUtils.isWifi(activity)){
                showNetworkDialog();
            } else{
                submitClasszone();
            }
        });
        //点击图片视频
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tapped video opens the player with the single video. A tapped image opens the
            // editor with the whole image list and the tapped position, and the edited list comes
            // back under RESULT_IMAGE_EDIT.
            if (videos!=null&&videos.size()>0) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("fileBean",videos.get(0));
                gotoRouter("/main/videoPlay",bundle);
            }

            if (images!=null&&images.size()>0) {
                //编辑或者浏览图片，并返回修改过的图片
                Bundle bundle=new Bundle();
                bundle.putSerializable("files", (ArrayList<FileBean>) images);
                bundle.putInt("position",position);
                gotoRouter("/main/imageEditBrowse",bundle,RESULT_IMAGE_EDIT);

            }

        });

        //评论内容监听器
        mBinding.etMsgContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Log.d("变化前",s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除话题时，清除话题
                String regex="#"+topicName+"# ";

                // Detects a deletion at the closing "#" of the topic prefix. Example: topic "math"
                // gives "#math# " of length 7, so start must be 5, the index of the second '#',
                // and count 0 means nothing was inserted. The remaining text is then restyled gray
                // and the topic is dropped.
                if (!TextUtils.isEmpty(topicName)&&start==regex.length()-2&&count==0){

                    ss = new SpannableString(s);
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //去掉下划线，设置颜色
                            ds.setColor(getResources().getColor(R.color.gray_999999));
                            ds.setUnderlineText(false);          //去掉下划线
                        }

                        @Override
                        public void onClick(View widget) {
                            ToastUtils.show("跳转话题详情页");
                        }
                    }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mBinding.etMsgContent.setText(ss);
                    mBinding.etMsgContent.setSelection(ss.length());
                    // Clearing both fields means parseTopic no longer strips anything and the
                    // submitted message carries no topic.
                    topicName="";
                    selectedTopicId="";
                }
                Log.d("变化中",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs after the programmatic setText in showTopic, so contentAfter
                // includes the topic prefix.
                contentAfter=s.toString();
                Log.d("变化后",s.toString());
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        //选择图片
        ArrayList<String> imageList = (ArrayList<String>) intent.getSerializableExtra("images");
        if (imageList!=null&&imageList.size()>0){
            showImages(imageList);
        }
        //选择视频
        String videoResult = intent.getStringExtra("video");
        if (!TextUtils.isEmpty(videoResult)){
            showVideo(videoResult);
        }
    }
    /**
     * 展示图片
     * @param paths 图片本地路径
     */
    private void showImages(List<String> paths) {
        for (String path:paths) {
            FileBean fileBean=new FileBean();
            fileBean.setFilePath(path);
            // These are the same type codes that submitClasszone uses: 1 for images here, and 4
            // for the video in showVideo.
            fileBean.setFileType(1);
            fileBean.setMsgType(11);
            // Appends to the current selection. The picker is told to allow only the remaining
            // slots up to MAX_IMAGE_COUNT.
            images.add(fileBean);
        }
        adapter.setData(images,true);
    }

    /**
     * 展示视频
     * @param path 视频本地路径
     */
    private void showVideo(String path) {
        // Clearing keeps a single video. The adapter is then switched to the videos list.
        videos.clear();
        FileBean fileBean=new FileBean();
        fileBean.setFilePath(path);
        fileBean.setFileType(4);
        fileBean.setMsgType(11);
        videos.add(fileBean);
        adapter.setData(videos,false);
    }

    /**
     * 去到选择相册页面
     */
    private void gotoChooseAlbum() {
        // The chosen album comes back in onActivityResult under RESULT_SELECT_ALBUM.
        gotoRouter("/classzone/chooseAlbum", RESULT_SELECT_ALBUM);
    }

    /**
     * 添加话题
     */
    private void addTopic() {
        Bundle bundle=new Bundle();
        bundle.putInt("actionType",2);
        gotoRouter("/square/topicList",bundle, RESULT_SELECT_TOPIC);
    }
    /**
     * 显示使用非 wifi网络对话框
     */
    private void showNetworkDialog(){
        NormalDialog networkDialog = new NormalDialog();
        networkDialog.setContentText("非 wifi 网络, 可能会消耗更多的流量, 是否继续发布?");
        // Confirming submits first and then dismisses the dialog.
        networkDialog.setOnClickListener(v -> {
            submitClasszone();
            networkDialog.dismiss();
        });
        networkDialog.show(getSupportFragmentManager(), "submit_classzone");
    }

    /**
     * 提交班级圈
     */
    private void submitClasszone() {
        // Removes the "#topic# " prefix from the body, because the topic is sent separately
        // through setTopicId and setTopicName. The empty check runs after stripping, so a post
        // with only a topic and no text or media is refused.
        parseTopic();
        if (TextUtils.isEmpty(contentAfter.trim()) && images.size() == 0 && videos.size() == 0) {
            showToastMsg("请输入内容或者选择附件");
            return;
        }
        KeyboardUtils.hideKeyboard(mBinding.etMsgContent);
        // Disables the send button while processing so a second tap cannot submit the post twice.
        mBinding.titleView.setRightText("处理中");
        mBinding.titleView.setRightEnabled(false);
        showLoading("请稍后");
        String qid = SharePrefUtil.getInstance().getClaszoneQid();
        ClasszoneMsgMessage msg = new ClasszoneMsgMessage();
        msg.setMsgId("0");
        msg.setPersonName("我");
        msg.setCommentNum(0);
        msg.setZanNum(0);
        // The type starts as "text". It becomes "news" when images are attached and "video" when a
        // video is attached.
        msg.setMsgType("text");
        msg.setCreatedate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Falls back to "0" when no user id is stored.
        msg.setCreatorId(TextUtils.isEmpty(UserMethod.getInstance().getUserId())?"0":UserMethod.getInstance().getUserId());
        // The current time in milliseconds serves as the temporary id. It is copied to the offline
        // wrapper below, so the two objects share one key.
        msg.setTempid(String.valueOf(System.currentTimeMillis()));
        msg.setContent(contentAfter);
        msg.setqId(qid);
        // Stays null when there are no attachments.
        List<cn.dortanor.common.service.classzone.bean.FileBean> msgFiles = null;
        if (images != null && images.size() > 0) {
            msgFiles = new ArrayList<>();
            for (FileBean bean : images) {
                cn.dortanor.common.service.classzone.bean.FileBean fBean = new cn.dortanor.common.service.classzone.bean.FileBean();
                fBean.setFileType(1);
                // Both the URL and the path hold the local file path at this stage.
                fBean.setFileUrl(bean.getFilePath());
                fBean.setPath(bean.getFilePath());
                msgFiles.add(fBean);
            }
            if (msgFiles.size() > 0) {
                msg.setMsgType("news");
            }
        }
        // If both lists had entries, the new list built here replaces the image list, so only the
        // video is sent.
        if (videos!=null&&videos.size()>0){
            msgFiles = new ArrayList<>();
            cn.dortanor.common.service.classzone.bean.FileBean fBean = new cn.dortanor.common.service.classzone.bean.FileBean();
            fBean.setFileType(4);
            fBean.setFileUrl(videos.get(0).getFilePath());
            fBean.setPath(videos.get(0).getFilePath());
            msgFiles.add(fBean);

            msg.setMsgType("video");
        }
        msg.setFiles(msgFiles);
        //离线消息
        ClasszoneMessage classzoneMessage = new ClasszoneMessage();
        classzoneMessage.setMsg(msg);
        classzoneMessage.setU_headportait("0");
        // Uses "0" when no album was chosen.
        classzoneMessage.setSelectedAlbumId(classAlbum!=null?classAlbum.getAlbum_id():"0");
        classzoneMessage.setSmsCheck(false);
        classzoneMessage.setTempid(msg.getTempid());
        // The state starts at 0 and is set to 5 when no network is available at this moment.
        classzoneMessage.setState(0);
        classzoneMessage.setQid(String.valueOf(qid));
        classzoneMessage.setTopicId(selectedTopicId);
        classzoneMessage.setTopicName(topicName);
        hideLoading();
        if(!NetworkUtils.isNetworkAvailable(this)){
            classzoneMessage.setState(5);
        }
        // The message is written to the offline store first and then passed to the upload service.
        ClasszoneDbUtil.writeClasszoneOfflineMessage(classzoneMessage);
        ClasszoneMsgService.getInstance(activity).singleOfflineUpload(classzoneMessage);
        Intent intent = broadcastReceiverIntent();
        // The broadcast carries the current qId so the receiving list screen can refresh.
        BroadcastUtils.sendBroadcastIntent(activity, ReceiverCommon.CLASSZONE_REFRESH_LIST,intent);
        // Calls the superclass method directly, which skips the unsaved-content dialog in this
        // class's onBackPressed.
        super.onBackPressed();
    }

    private Intent broadcastReceiverIntent() {
        Intent intent = new Intent();
        intent.putExtra("qId", SharePrefUtil.getInstance().getClaszoneQid());
        return intent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; any other result code is ignored here.
        if (RESULT_OK == resultCode){
            switch (requestCode){
                //图片选择页面回传过来的图片
                case RESULT_SELECT_IMAGE:
                    List<String> imageList = MatisseUtil.getImageResultPath(data);
                    if (imageList!=null&&imageList.size()>0){
                        showImages(imageList);
                    }
                    break;
                //话题选择回传
                case RESULT_SELECT_TOPIC:
                    // Strips the old tag from contentAfter before the new topic is set, so
                    // showTopic prepends only the new one. Example: "#a# hello" becomes "hello",
                    // then "#b# hello".
                    parseTopic();
                    selectedTopicId = data.getStringExtra("topicId");
                    topicName = data.getStringExtra("topicName");

                    showTopic(topicName);
                    break;
                //选择视频
                case RESULT_SELECT_VIDEO:
                    if (null != data) {
                        final int modeResult = data.getIntExtra("result_type", 0);
                        String resultPath = "";
                        //裁剪返回
                        if (modeResult == 4001) {
                            resultPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(resultPath)) {
                                long size = NativeFileUtil.getNativeFileSize(resultPath);
                                double sizeMB = NativeFileUtil.FormatFileSize(size, NativeFileUtil.SIZETYPE_MB);
                                //超过最大限制
                                if (sizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb",ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                } else {
                                    showVideo(resultPath);
                                }
                            }
                        }
                        //录制回调
                        else if (modeResult == 4002) {
                            resultPath = data.getStringExtra("output_path");
                            if (!TextUtils.isEmpty(resultPath)) {
                                long size = NativeFileUtil.getNativeFileSize(resultPath);
                                double sizeMB = NativeFileUtil.FormatFileSize(size, NativeFileUtil.SIZETYPE_MB);
                                //超过最大限制
                                if (sizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb",ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                } else {
                                    showVideo(resultPath);
                                }
                            }
                        }
                    }else {
                        if (RESULT_CANCELED==resultCode){
                            showToastMsg("取消录制");
                        }
                    }
                    break;
                //选择相册回传
                case RESULT_SELECT_ALBUM:
                    ClassAlbum classAlbum = (ClassAlbum) data.getSerializableExtra("album");
                    if (classAlbum!=null){
                        this.classAlbum = classAlbum;
                        mBinding.tvAlbumName.setText(classAlbum.getName());
                    }
                case RESULT_IMAGE_EDIT:
                    //编辑过
                    ArrayList<FileBean> files = (ArrayList<FileBean>) data.getSerializableExtra("files");
                    if (files!=null){
                        images.clear();
                        images.addAll(files);
                        adapter.setData(images,true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A single builder is reused and cleared at the start of each showTopic call.
     */
    SpannableStringBuilder ssb=new SpannableStringBuilder();

    /**
     * 显示话题
     * @param topicName 话题名称
     */
    private void showTopic(String topicName) {
        ssb.clear();
        // The trailing space is part of the tag. The same "#name# " string is what parseTopic
        // removes and what the watcher measures.
        ss = new SpannableString("#" + topicName + "# ");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线，设置颜色
                ds.setColor(getResources().getColor(R.color.orange_ff9900));
                ds.setUnderlineText(false);          //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                ToastUtils.show("跳转话题详情页");
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString Ss_after = new SpannableString(contentAfter);   //原先输入的文字

        ssb.append(ss);
        ssb.append(Ss_after);

        // Replaces the box with the tag followed by the previous text as plain characters, then
        // moves the cursor to the end.
        mBinding.etMsgContent.setText(ssb);
        mBinding.etMsgContent.setSelection(ssb.length());   //光标定位在末尾
    }

    /**
     * 解析出 话题
     */
    private void parseTopic() {
        String regex = "#" + topicName + "# ";
        // String.replace matches literally, not as a regex, and removes every occurrence. Nothing
        // happens when no topic is set.
        if (!TextUtils.isEmpty(topicName)) {
            contentAfter = contentAfter.replace(regex, "");
        }
    }

    /**
     * 删除图片
     * @param position 位置索引
     * @param fileBean 图片文件对象
     */
    @Override
    public void deleteFile(int position, FileBean fileBean) {
        // A file is matched by its path, and only the first match is removed. The images list is
        // searched before the videos list, and the grid is refreshed after each removal.
        if (images!=null&&images.size()>0){
            Iterator<FileBean> iterator = images.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();
                    break;
                }
            }
            adapter.setData(images,true);
        }
        if (videos!=null&&videos.size()>0){
            Iterator<FileBean> iterator = videos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();
                    break;
                }
            }
            adapter.setData(videos,true);
        }
    }

    /**
     * 添加图片
     */
    @Override
    public void addFile() {
        showMediaDialog();
    }
    /**
     * 展示发送多媒体选择对话框
     */
    private void showMediaDialog(){
        MediaSelectDialog mediaSelectDialog = new MediaSelectDialog();
        mediaSelectDialog.show(getSupportFragmentManager(), "classzone");
        // The video option is hidden once any image is selected, so images and a video are not
        // mixed in one post.
        if (images.size() > 0){
            mediaSelectDialog.setItemVideoGone();
        }
        mediaSelectDialog.setOnItemClickListener(v -> {
            int id = v.getId();
            /**选择图片*/
            if (R.id.photo_btn == id) {
                PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(),
                        activity, (granted) ->{
                            // Requests only the remaining slots. Example: with 3 images already
                            // chosen, at most 6 more can be picked.
                            MatisseUtil.multipleImage(this, MAX_IMAGE_COUNT - images.size(),RESULT_SELECT_IMAGE);
                            mediaSelectDialog.dismiss();
                        });
            }
            /**录制视频*/
            else if (R.id.video_btn == id) {
                // Playback is stopped by broadcast before recording starts. The camera and then
                // the audio permission must be granted before the recorder opens.
                stopMediaPlay();
                PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(),
                        activity, granted -> {
                            PermissionsUtilNew.openAudioPermissionsDialog2(getSupportFragmentManager(),
                                    activity, granted1 -> {
                                        VideoRecorderUtil.videoRecorer(activity, RESULT_SELECT_VIDEO, 30);
                                        mediaSelectDialog.dismiss();
                                    });
                        });
            }

        });
    }

    /**
     * 停止语音播放
     */
    private void stopMediaPlay() {
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(),
                ReceiverCommon.GLL_SERVICE_DESTROY, null);
    }
    /**
     * 返回时,提醒是否退出编辑状态对话框
     */
    private void showRemindDialog(){
        NormalDialog closeChatDialog = new NormalDialog();
        closeChatDialog.setContentText("内容未发布, 确定退出此次编辑?");
        closeChatDialog.show(getSupportFragmentManager(), "show_logout_dialog");
        // Calls super.onBackPressed, not the override, so the reminder is not shown again.
        closeChatDialog.setOnClickListener(view -> {
            closeChatDialog.dismiss();
            super.onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // Trimming means text made only of whitespace counts as empty, so the screen closes
        // without a prompt.
        String content = mBinding.etMsgContent.getText().toString().trim();
        if(images.size() > 0 || videos.size()>0 || !TextUtils.isEmpty(content)){
            showRemindDialog();
        } else {
            super.onBackPressed();
        }
    }
}
