/*
 * Displays a student's basic photo and up to two extra photos, all passed in through the intent,
 * and lets the user recapture any slot or revoke photo authorization. Slot numbers 0, 1 and 2 go
 * to the camera page as "seq" and match the seq values read from conPicList. Revoking goes through
 * the presenter, and its outcome arrives in resultBasicPhotoRemove, which closes the page on
 * success. Every exit goes through onBackPressed, which sets RESULT_OK so the page that opened
 * this one can reload.
 */
package cn.dortanor.module.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivonix.camera2.CameraActivity2;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.ChildBasicPhoto;
import cn.dortanor.common.service.classzone.bean.ConPic;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildBasicPhotoActivityBinding;
import cn.dortanor.module.child.mvp.ChildPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本照信息
 */
@CreatePresenter(presenter = ChildPresenter.class)
public class ChildBasicPhotoActivity extends ChildBaseActivity<ChildBasicPhotoActivityBinding> {

    @PresenterVariable
    private ChildPresenter mPresenter;

    private String stuId;//孩子学籍id
    private String stuName;//孩子名字
    /**
     * This initial list is replaced by the intent extra in initData.
     */
    private List<ConPic> conPicList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // The argument is the photo slot: 0 is the basic photo, while 1 and 2 are the extra slots
        // filled from conPicList.
        mBinding.cameraBtn.setOnClickListener(v -> reCamera(0));
        mBinding.cameraParentBtn.setOnClickListener(v -> reCamera(1));
        mBinding.cameraParentOtherBtn.setOnClickListener(v -> reCamera(2));
        mBinding.titleView.setRightClick(v -> showRemovePrivacyDialog());
    }

    private void initData() {
        stuId = getIntent().getStringExtra("stuId");
        stuName = getIntent().getStringExtra("stuName");
        // The basic photo is required, but conPicList is read before that check.
        ChildBasicPhoto basicPhoto = (ChildBasicPhoto) getIntent().getSerializableExtra("basicPhoto");
        conPicList = (ArrayList<ConPic>) getIntent().getSerializableExtra("conPicList");
        // Without a basic photo the page shows a toast, closes, and returns at once so nothing
        // below touches the null object.
        if (basicPhoto == null) {
            showToastMsg("缺少参数");
            finish();
            return;
        }
        mBinding.titleView.setTitleText(stuName);
        mBinding.imageIv.setImageUrl(basicPhoto.getPicUrl());
        String createTime = TimeUtil.getTimeFormt(basicPhoto.getCreatetime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
        mBinding.descTv.setText(createTime);
        // The revoke action is hidden only when the basic photo URL is empty and there are no
        // extra photos; with an empty URL but one extra photo, it stays visible.
        mBinding.titleView.setRightTextVisiaility(TextUtils.isEmpty(basicPhoto.getPicUrl()) && conPicList.size() <= 0 ? View.GONE : View.VISIBLE);
        // Entries with seq 1 or 2 fill their slot and any other seq is skipped; if two entries
        // share a seq, the later one overwrites the earlier.
        for(int i=0; i<conPicList.size(); i++) {
            ConPic conPic = conPicList.get(i);
            if (conPic.getSeq() == 1) {
                // 查看头像
                mBinding.imageParentIv.setImageUrl(ImageUtil.fileIdImageToPath(conPic.getPicFileId()));
                mBinding.descParentTv.setText(TimeUtil.getTimeFormt(conPic.getCreatetime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
                // The button is relabelled to 重新采集 only for slots that already hold a photo.
                mBinding.cameraParentBtn.setText("重新采集");
            } else if (conPic.getSeq() == 2) {
                // 查看头像
                mBinding.imageParentOtherIv.setImageUrl(ImageUtil.fileIdImageToPath(conPic.getPicFileId()));
                mBinding.descParentOtherTv.setText(TimeUtil.getTimeFormt(conPic.getCreatetime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
                mBinding.cameraParentOtherBtn.setText("重新采集");
            }
        }
    }

    /**
     * 进入拍照页面,重新采集
     */
    private void reCamera(int seq) {
        // 进入拍照页面
        PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity, md -> {
            // This runs inside the callback given to the camera permission dialog helper, not
            // directly from the click.
            Intent intent = new Intent(this, CameraActivity2.class);
            intent.putExtra("stuId", stuId);
            intent.putExtra("stuName", stuName);
            intent.putExtra("seq", seq);
            startActivity(intent);
            // Closing this page here also sets RESULT_OK, so the opener reloads once the new
            // capture is done.
            onBackPressed();
        });
    }

    /**
     * 撤销隐私提示框
     */
    private void showRemovePrivacyDialog() {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("撤销标准照授权后，系统将删除该学生下所有标准照，您或孩子将无法使用学校的人脸门禁考勤功能。确定撤销授权吗？");
        normalDialog.setOnClickListener(view -> {
            // The presenter result comes back through resultBasicPhotoRemove, and the dialog is
            // dismissed right after the request is sent.
            mPresenter.conPicRemove(stuId);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "privacy_remove_dialog");
    }

    /**
     * 拍照页面重新拍照后 回显页面数据, 所以需要重新加载数据
     */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the opener always
        // receives RESULT_OK whichever way the page is closed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 撤销数据
     */
    @Override
    public void resultBasicPhotoRemove(boolean isRemove, String result) {
        showToastMsg(result);
        // A failed removal only shows the message and keeps the page open.
        if (isRemove) {
            onBackPressed();
        }
    }
}
