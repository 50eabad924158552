/*
 * Chat screen base class that owns the input bar and turns user actions into send calls. viewEvent
 * wires every control once. After that, the bar moves between text, voice, emoji and menu states
 * by toggling paired widgets, and dragging the message list collapses any open panel. Voice,
 * image, video and location each pass a permission dialog first; picked images and recorded or
 * previewed video come back through onActivityResult. The send methods, preview helpers and
 * rvScoolBottom are public hooks for subclasses; sendImage, sendVideo, sendVoice, sendLocation and
 * rvScoolBottom have empty bodies here.
 */
package cn.dortanor.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseActivity;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.commonlib.constans.ConfigCommon;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.VideoRecorderUtil;
import cn.dortanor.commonlib.util.location.Location;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.module.chat.databinding.ChatActivityBinding;
import cn.dortanor.module.chat.util.ChatAudioPlay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatBaseActivity extends BaseActivity {

    /**
     * Assigned in getLayoutView; every handler below reads it, so getLayoutView must run before
     * viewEvent.
     */
    ChatActivityBinding mBinding;

    @Override
    public View getLayoutView() {
        // Inflates chat_activity through initContentView and keeps the binding for all later view
        // access.
        mBinding = ChatActivityBinding.bind(initContentView(R.layout.chat_activity));
        return mBinding.getRoot();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        viewEvent();
    }

    /**
     * These three request codes must stay distinct, because onActivityResult tells results apart
     * only by these values.
     */
    private final int RESULT_SELECT_IMAGE = 0;
    private final int RESULT_SELECT_VIDEO = 1;
    private final int INTENT_PREVIEW_VIDEO = 2;//视频预览标识
    /**
     * Created on the thread that constructs the activity, so runnables posted here run on the UI
     * thread and may touch views.
     */
    Handler mHandler = new Handler();

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(cn.dortanor.commonlib.R.color.colorPrimaryDark)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Called once from onCreateActivity; registering these listeners again would add a second text
     * watcher and scroll listener.
     */
    private void viewEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.emoteView.setEditText(mBinding.bEdit);
        mBinding.bEdit.addTextChangedListener(textWatcher);
        mBinding.bEdit.setOnTouchListener(editTextTouchListener);
        mBinding.bVoiceBtn.setOnClickListener(view -> onVoice());
        mBinding.bKeyboardBtn.setOnClickListener(view -> keyboradBtn());
        mBinding.bKeyboardBtn2.setOnClickListener(view -> keyboradBtn2());
        mBinding.bEmoteBtn.setOnClickListener(view -> emoteBtn());
        mBinding.bMenuBtn.setOnClickListener(view -> menuBtn());
        mBinding.bSendBtn.setOnClickListener(view -> sendBtn());
        mBinding.mImageBtn.setOnClickListener(view -> onSelectImage());
        mBinding.mCameraBtn.setOnClickListener(view -> onSelectImage());
        mBinding.mVideoBtn.setOnClickListener(view -> onSelectVideo());
        mBinding.mLocationBtn.setOnClickListener(view -> onLocation());
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a finger drag collapses panels; settling and idle states leave
                // them as they are.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    rvScrollHide();
                }
            }
        });

        mBinding.bVoiceLayout.setAudioFinishRecorderListener((seconds, filePath) -> {
            // A recording is sent only when it lasted more than zero seconds, has a non-empty path
            // and its file exists; every other outcome shows the failure toast and sends nothing.
            if (seconds > 0 && !TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    // The send is deferred by one second on mHandler instead of running inside the
                    // recorder callback.
                    mHandler.postDelayed(() -> sendVoice(seconds, filePath), 1000);
                } else {
                    showToastMsg("录音失败!");
                }
            } else {
                showToastMsg("录音失败!");
            }
        });
    }

    private void sendBtn() {
        String content = mBinding.bEdit.getText().toString();
        // The trimmed copy is used only for the emptiness check, so whitespace-only input is
        // ignored while real input keeps its surrounding spaces.
        if (!TextUtils.isEmpty(content.trim())) {
            sendText(content);
        }
    }


    private void onVoice() {
        // Voice mode is entered from the permission callback; the flag it receives is not checked.
        PermissionsUtilNew.openAudioPermissionsDialog(getSupportFragmentManager(), activity, is -> voiceBtn());

    }

    private void onSelectImage() {
        PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, is -> {
            // Opens a multi-picker limited to 5 images; the selection returns under
            // RESULT_SELECT_IMAGE.
            MatisseUtil.multipleImage(ChatBaseActivity.this, 5, RESULT_SELECT_IMAGE);
        });
    }

    private void onSelectVideo() {
        PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(),activity, is -> {
            // Recording needs camera permission and then audio permission; the second dialog opens
            // only from the first one's callback.
            PermissionsUtilNew.openAudioPermissionsDialog2(getSupportFragmentManager(), activity, is2 -> {
                //短视频录制
                VideoRecorderUtil.videoRecorer(activity, 1, 30);
            });
        });
    }

    /**
     * 定位
     */
    private boolean isLocaiton = true;

    /**
     * isLocaiton is reset on each tap and cleared after the first non-null fix, so one tap sends
     * at most one location even if the callback fires more than once; the loading dialog is hidden
     * on every callback, including a null result.
     */
    private void onLocation() {
        isLocaiton = true;
        PermissionsUtilNew.openLocationPermissionsDialog(getSupportFragmentManager(), activity, b -> {
            // When permission is denied nothing happens, so no loading dialog is opened.
            if (b) {
                showLoading("获取定位...");
                Location.getLocation(activity, (bdLocation, locationClient) -> {
                    hideLoading();
                    if (bdLocation != null && isLocaiton) {
                        MyLocationBean myLocationBean = new MyLocationBean();
                        myLocationBean.setAddress(bdLocation.getAddrStr());
                        myLocationBean.setLatitude(bdLocation.getLatitude());
                        myLocationBean.setLongitude(bdLocation.getLongitude());
                        sendLocation(myLocationBean);
                        isLocaiton = false;
                    }
                });
            }
        });

    }

    /**
     * Launching with INTENT_PREVIEW_VIDEO as the request code routes the preview's reply to that
     * case in onActivityResult.
     */
    private void videoPreview(String videoPath) {
        ARouter.getInstance()
                .build("/chat/chatPreviewVideo").withString("videoPath", videoPath)
                .navigation(activity, INTENT_PREVIEW_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch is gated on RESULT_OK, so a cancelled picker, recorder or preview produces
        // no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_IMAGE:
                    List<String> imagePath = MatisseUtil.getImageResultPath(data);
                    // A null or empty selection sends nothing; otherwise each path gets its own
                    // sendImage call, in the returned order.
                    if (imagePath != null && imagePath.size() > 0) {
                        for (String path : imagePath) {
                            sendImage(path);
                        }
                    }
                    break;
                case RESULT_SELECT_VIDEO:
                    //**********视频录制返回**********
                    if (data != null) {
                        // result_type decides which extra holds the path: 4001 reads crop_path,
                        // 4002 reads output_path, and any other value is ignored; both branches
                        // then apply the same size limit.
                        int tag = data.getIntExtra("result_type", 0);
                        if (tag == 4001) {
                            String path = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(path)) {
                                long videoSize = NativeFileUtil.getNativeFileSize(path);
                                float sizeMB = NativeFileUtil.FormatFileSize(videoSize, NativeFileUtil.SIZETYPE_MB);
                                // The limit is inclusive: with a limit of 10, a clip of exactly
                                // 10.0 MB shows the toast and the method returns without opening
                                // the preview.
                                if (sizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                videoPreview(path);
                            }
                        } else if (tag == 4002) {
                            String path = data.getStringExtra("output_path");
                            if (!TextUtils.isEmpty(path)) {
                                long videoSize = NativeFileUtil.getNativeFileSize(path);
                                float sizeMB = NativeFileUtil.FormatFileSize(videoSize, NativeFileUtil.SIZETYPE_MB);
                                if (sizeMB >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                videoPreview(path);
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        //取消录制
                        showToastMsg("取消录制");
                    }
                    break;
                case INTENT_PREVIEW_VIDEO:
                    if (data != null) {
                        String filePath = data.getStringExtra("videoPath");
                        int state = data.getIntExtra("state", 0);
                        // A state of 0, which is also the value when the extra is missing, reopens
                        // the recorder; any other state sends the returned path.
                        if (state == 0) {
                            onSelectVideo();
                        } else {
                            sendVideo(filePath);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Base behaviour only empties the input; an override should call super or clear the field
     * itself.
     */
    public void sendText(String data) {
        clearEdittext();
    }

    /**
     * Empty hook, called once per picked image.
     */
    public void sendImage(String path) {

    }

    /**
     * Empty hook that receives the path returned by the video preview.
     */
    public void sendVideo(String path) {

    }

    /**
     * Empty hook; from the recorder listener, seconds is always greater than zero.
     */
    public void sendVoice(float seconds, String filePath) {

    }

    /**
     * Empty hook, called at most once per location tap.
     */
    public void sendLocation(MyLocationBean data) {

    }

    public void clearEdittext() {
        mBinding.bEdit.setText("");
    }

    /**
     * Decodes only the image header, so no pixel memory is allocated; a 1080 by 1920 photo gives
     * "1080,1920", and a file that cannot be decoded gives "-1,-1".
     */
    public String localImageWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 在不加载图片的情况下,可以获取宽和高
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return String.format("%s,%s", options.outWidth, options.outHeight);
    }

    /**
     * The same reset as tapping into the field: emoji panel and menu hidden, emoji button
     * restored, keyboard closed; voice mode is left as it is.
     */
    private void rvScrollHide() {
        mBinding.emoteView.setVisibility(View.GONE);
        mBinding.bEmoteBtn.setVisibility(View.VISIBLE);
        mBinding.bKeyboardBtn2.setVisibility(View.GONE);
        mBinding.menuLayout.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(mBinding.bEdit);
    }


    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Whitespace-only text counts as empty and keeps the menu button, so the send button
            // never appears for text that sendBtn would ignore.
            if (TextUtils.isEmpty(charSequence.toString().trim())) {
                mBinding.bMenuBtn.setVisibility(View.VISIBLE);
                mBinding.bSendBtn.setVisibility(View.GONE);
            } else {
                mBinding.bMenuBtn.setVisibility(View.GONE);
                mBinding.bSendBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private final View.OnTouchListener editTextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Closes the emoji panel and the menu before the keyboard opens, so only one input
            // surface shows at a time.
            if (mBinding.emoteView.isShown()) {
                mBinding.emoteView.setVisibility(View.GONE);
                mBinding.bEmoteBtn.setVisibility(View.VISIBLE);
                mBinding.bKeyboardBtn2.setVisibility(View.GONE);
            }
            if (mBinding.menuLayout.isShown()) {
                mBinding.menuLayout.setVisibility(View.GONE);
            }
            // The scroll to the bottom is deferred 300 ms through mHandler instead of running at
            // once.
            mHandler.postDelayed(() -> rvScoolBottom(), 300);
            // Returning false lets the EditText still handle the touch, so it gains focus and
            // places the cursor.
            return false;
        }
    };

    public void rvScoolBottom() {
    }

    /**
     * Enters voice mode: the voice button swaps with the keyboard button, the record layout
     * replaces the text field, and the emoji panel, menu and keyboard are all closed.
     */
    private void voiceBtn() {
        mBinding.bVoiceBtn.setVisibility(View.GONE);
        mBinding.bKeyboardBtn.setVisibility(View.VISIBLE);
        mBinding.bVoiceLayout.setVisibility(View.VISIBLE);
        mBinding.bEdit.setVisibility(View.GONE);
        mBinding.emoteView.setVisibility(View.GONE);
        mBinding.bEmoteBtn.setVisibility(View.VISIBLE);
        mBinding.bKeyboardBtn2.setVisibility(View.GONE);
        mBinding.menuLayout.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(mBinding.bEdit);
    }

    /**
     * Leaves voice mode by restoring the text field and voice button and opening the keyboard; the
     * emoji panel and menu are not touched.
     */
    private void keyboradBtn() {
        mBinding.bVoiceLayout.setVisibility(View.GONE);
        mBinding.bEdit.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(mBinding.bEdit);
        mBinding.bVoiceBtn.setVisibility(View.VISIBLE);
        mBinding.bKeyboardBtn.setVisibility(View.GONE);
    }

    /**
     * Shows the emoji panel and swaps the emoji button for its keyboard button; it also forces
     * text mode, so opening emoji from voice mode brings the text field back.
     */
    private void emoteBtn() {
        KeyboardUtils.hideKeyboard(mBinding.bEdit);
        mBinding.emoteView.setVisibility(View.VISIBLE);
        mBinding.bVoiceLayout.setVisibility(View.GONE);
        mBinding.bKeyboardBtn2.setVisibility(View.VISIBLE);
        mBinding.bEmoteBtn.setVisibility(View.GONE);
        mBinding.menuLayout.setVisibility(View.GONE);
        mBinding.bEdit.setVisibility(View.VISIBLE);
        mBinding.bVoiceBtn.setVisibility(View.VISIBLE);
        mBinding.bKeyboardBtn.setVisibility(View.GONE);
    }

    /**
     * Closes only the emoji panel and reopens the keyboard; voice-mode widgets stay as they are.
     */
    private void keyboradBtn2() {
        mBinding.emoteView.setVisibility(View.GONE);
        mBinding.bKeyboardBtn2.setVisibility(View.GONE);
        mBinding.bEmoteBtn.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(mBinding.bEdit);
    }

    private void menuBtn() {
        initBottomLayout();
        // initBottomLayout has already closed the keyboard and emoji panel; the menu then toggles
        // on its current state, and isShown also reports false when an ancestor is hidden.
        mBinding.menuLayout.setVisibility(mBinding.menuLayout.isShown() ? View.GONE : View.VISIBLE);
        rvScoolBottom();
    }

    /**
     * Resets the bar to plain text mode with the keyboard closed; the caller decides the menu's
     * visibility.
     */
    private void initBottomLayout() {
        mBinding.bVoiceLayout.setVisibility(View.GONE);
        mBinding.bEdit.setVisibility(View.VISIBLE);
        mBinding.bVoiceBtn.setVisibility(View.VISIBLE);
        mBinding.bKeyboardBtn.setVisibility(View.GONE);
        mBinding.bKeyboardBtn2.setVisibility(View.GONE);
        mBinding.bEmoteBtn.setVisibility(View.VISIBLE);
        mBinding.emoteView.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(mBinding.bEdit);
    }

    public void previewVoice(List<FileBean> fileBeans, ImageView imageView) {
        // Only the first file is played; a null or empty list does nothing.
        if (fileBeans != null && fileBeans.size() > 0) {
            FileBean fileBean = fileBeans.get(0);
            ChatAudioPlay.getInstance(activity).audioPlay(fileBean, imageView);
        }
    }

    /**
     * Behaves like previewImage with position 0.
     */
    public void previewImage(List<FileBean> fileBeans) {
        if (fileBeans != null && fileBeans.size() > 0) {
            ARouter.getInstance()
                    .build("/main/mediaBrowse")
                    .withSerializable("files", (ArrayList) fileBeans)
                    .withInt("position", 0)
                    .navigation();
        }
    }

    public void previewImage(int position, List<FileBean> fileBeans) {
        // fileBeans goes through a raw cast to ArrayList, so callers must pass an ArrayList or the
        // cast throws ClassCastException; position picks the starting item.
        if (fileBeans != null && fileBeans.size() > 0) {
            ARouter.getInstance()
                    .build("/main/mediaBrowse")
                    .withSerializable("files", (ArrayList) fileBeans)
                    .withInt("position", position)
                    .navigation();
        }
    }

    public void previewVideo(List<FileBean> files) {
        // Only the first file is opened; a null or empty list is ignored.
        if (files != null && files.size() > 0) {
            FileBean fileBean = files.get(0);
            ARouter.getInstance()
                    .build("/main/videoPlay")
                    .withSerializable("fileBean", fileBean)
                    .navigation();
        }
    }

    /**
     * myLocationBean must be non-null, since its address is read for the title.
     */
    public void previewLocation(MyLocationBean myLocationBean) {
        ARouter.getInstance()
                .build("/bdLBS/main")
                .withSerializable("dataj", myLocationBean)
                .withString("title", myLocationBean.getAddress())
                .navigation();
    }

    public void previewMp(MpInfo mpInfo) {
        ARouter.getInstance()
                .build("/main/mpWeb")
                .withSerializable("mpInfo", mpInfo)
                .navigation();
    }

    /**
     * 结束逻辑
     */
    @Override
    public void onBackPressed() {
        // Closes the keyboard and stops any audio still playing before gotoRouterMain and the
        // normal back handling.
        KeyboardUtils.hideKeyboard(mBinding.bEdit);
        if (AudioPlayUtil.getInstance().isPlay()) {
            AudioPlayUtil.getInstance().onStopPlay();
        }
        gotoRouterMain();
        super.onBackPressed();
    }


}
