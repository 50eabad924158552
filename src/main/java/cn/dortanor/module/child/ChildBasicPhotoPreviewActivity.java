/*
 * Previews a captured photo from a local path and lets the user either retake it or upload it for
 * a student. Send checks the network, shows a loading state and starts a FileUploadTask tagged
 * with tempId; this activity is the upload listener. On success the returned URL is sent to the
 * presenter: seq 0 as a basic photo, any other seq as an extra photo. The presenter's answer
 * arrives in resultBasicPhotoUpload, which either closes the page or shows the server message.
 */
package cn.dortanor.module.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivonix.camera2.CameraActivity2;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IFileUploadListener;
import cn.dortanor.commonlib.file.upload.FileUploadTask;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildBasicPhotoPreviewActivityBinding;
import cn.dortanor.module.child.mvp.ChildPresenter;

/**
 * 基本照片预览页面
 */
@CreatePresenter(presenter = ChildPresenter.class)
public class ChildBasicPhotoPreviewActivity extends ChildBaseActivity<ChildBasicPhotoPreviewActivityBinding>
        implements IFileUploadListener {

    @PresenterVariable
    private ChildPresenter presenter;

    private String stuId;//孩子学籍id
    private String stuName;//孩子名字
    /**
     * This ID is created once, when the activity is built, and tags its uploads; upload callbacks
     * carrying any other tempId are ignored.
     */
    private String tempId = String.valueOf(System.currentTimeMillis());
    private String imagePath;//图片地址
    private int seq;// 照片序号 0基本照 1家长上传 2其它

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v ->onBackPressed());
        mBinding.cancelBtn.setOnClickListener(v -> gotoCamera());
        mBinding.sendBtn.setOnClickListener(v -> send());
    }

    private void initData() {
        Intent intent = getIntent();
        stuId = intent.getStringExtra("stuId");
        stuName = intent.getStringExtra("stuName");
        imagePath = intent.getStringExtra("image");
        // If the extra is missing, seq defaults to 0, so the image is treated as the basic photo.
        seq = intent.getIntExtra("seq", 0);
        // A missing student ID or image path shows a toast and triggers a back press.
        if (TextUtils.isEmpty(stuId) || TextUtils.isEmpty(imagePath)) {
            showToastMsg("缺少参数!");
            onBackPressed();
        }
        mBinding.titleView.setTitleText(stuName);
        mBinding.imageIv.setImageUrl(ImageUtil.nativeImageToPath(imagePath));
    }

    /**
     * 重新进入拍照页面
     */
    private void gotoCamera() {
        Intent intent = new Intent(this, CameraActivity2.class);
        intent.putExtra("stuId", stuId);
        intent.putExtra("stuName", stuName);
        // The current seq is passed along so a retake replaces the same slot.
        intent.putExtra("seq", this.seq);
        startActivity(intent);
        onBackPressed();
    }

    /**
     * 发送图片
     */
    private void send() {
        // With no network, a toast is shown and no upload task is created, so the loading state is
        // never entered.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToastMsg(UiUtils.getString(R.string.network_text));
            return;
        }
        FileBean fileBean = new FileBean();
        fileBean.setFilePath(imagePath);
        fileBean.setFileType(1);
        fileBean.setMsgType(22);
        // The loading state is cleared only by fileUploadError with a matching tempId or by
        // resultBasicPhotoUpload.
        showLoading("上传中...");
        FileUploadTask uploadTask = new FileUploadTask(tempId, fileBean, this);
        uploadTask.start();
    }

    @Override
    public void fileUploadDone(String tempId, String uploadUrl, String fileId) {
        // The presenter is called on the main thread, whatever thread delivers the upload
        // callback.
        runOnUiThread(() -> {
            if (this.tempId.equals(tempId)) {
                // seq 0 goes to basicPhotoUpload; 1 and 2 go to conPicUpload along with their seq.
                if (seq == 0) {
                    presenter.basicPhotoUpload(stuId, uploadUrl);
                } else {
                    presenter.conPicUpload(stuId, uploadUrl, this.seq);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The loading state is shown with empty text.
        showLoading("");
    }

    /**
     * Progress is not displayed.
     */
    @Override
    public void fileUploadProgress(String tempId, int progress) {

    }

    @Override
    public void fileUploadError(String tempId, String errorMsg) {
        if (this.tempId.equals(tempId)) {
            hideLoading();
            showToastMsg("图片上传失败, 请重试");
        }
    }

    @Override
    public void resultBasicPhotoUpload(int code, String result) {
        hideLoading();
        // Only code 1 counts as success and closes the page; any other code keeps it open and
        // shows result in descTv, or hides descTv when result is empty.
        if (code == 1) {
            showToastMsg(result);
            onBackPressed();
        } else {
            if (TextUtils.isEmpty(result)) {
                mBinding.descTv.setText("");
                mBinding.descTv.setVisibility(View.GONE);
            } else {
                mBinding.descTv.setText(result);
                mBinding.descTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
