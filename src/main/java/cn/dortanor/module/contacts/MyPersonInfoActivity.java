/*
 * Shows the signed-in user's profile (avatar, nickname, sex and phone) and lets the user change
 * the avatar, nickname and sex, or open the address list. On create it wires the row clicks, asks
 * the presenter for the profile and shows an avatar URL built from the user id. resultMyPersonInfo
 * then stores basicData and fills the views; the nickname and sex dialogs do nothing until
 * basicData is set. Name and sex edits are kept in the nickName and sex fields, sent with
 * presenter.updateChildInfo, and copied into the labels by resultUpdateChildInfo. An avatar change
 * runs from the image picker through HeaderUploadTask and presenter.updateChildAvatar to
 * resultUpdateChildAvatar.
 */
package cn.dortanor.module.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.upload.HeaderUploadTask;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.MediaSelectDialog;
import cn.dortanor.commonlib.view.dialog.NormalEditDialog;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.Teacher;
import cn.dortanor.module.contacts.databinding.MyPersonInfoActivityBinding;
import cn.dortanor.module.contacts.mvp.ContactsPresenter;
import cn.dortanor.module.contacts.mvp.IContactView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ContactsPresenter.class})
public class MyPersonInfoActivity extends BaseBindingActivity<MyPersonInfoActivityBinding> implements IContactView,
        HeaderUploadTask.IHeaderUploadListener {

    private @PresenterVariable
    ContactsPresenter presenter;
    // Profile from the last resultMyPersonInfo call; it stays null until then, so both edit
    // dialogs return early.
    private BasicData basicData;
    // Pending values chosen in the dialogs and shown only once resultUpdateChildInfo runs. Both
    // keep their last value after later edits, so each update callback writes both again.
    private String nickName;
    // Holds the label text ("男" or "女"), not the "1"/"0" code that is sent to the presenter.
    private String sex;
    // Request code passed to the picker and checked in onActivityResult to pick out its result.
    private final int RESULT_SELECT_IMAGE = 0x0065;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.rlHeader.setOnClickListener(v -> showMediaDialog());
        mBinding.rlNickName.setOnClickListener(v -> showNicknameDialog());
        mBinding.rlSex.setOnClickListener(v -> showSexDialog());
        mBinding.rlAddress.setOnClickListener(v -> gotoRouter("/main/myAddressList"));
    }

    private void initData() {
        presenter.getMyPersonInfo();
        // Shows an avatar URL built from the user id right away, before the profile arrives;
        // resultMyPersonInfo may replace it.
        mBinding.imgUserLogo.setImageUrl(ImageUtil.headerPicByUserIdRefresh(UserMethod.getInstance().getUserId()),
                R.mipmap.default_face, R.mipmap.default_face);
        // The phone number comes from the stored user, not from the profile response, and is never
        // edited on this screen.
        mBinding.phone.setText(Utils.fillteMobileNum(UserMethod.getInstance().getMobile()));
    }

    /*头像*/
    private void showMediaDialog() {
        MediaSelectDialog mediaSelectDialog = new MediaSelectDialog();
        mediaSelectDialog.show(getSupportFragmentManager(), "user_info");
        // Hides the video option, so only the photo button is handled below.
        mediaSelectDialog.setItemVideoGone();
        mediaSelectDialog.setOnItemClickListener(v -> {
            if (v.getId() == R.id.photo_btn) {
                PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, (allPermissionOpen) -> {
                    // Opens the picker only from the permission dialog callback, with a limit of
                    // one image; the result comes back to onActivityResult.
                    MatisseUtil.multipleImage(this, 1, RESULT_SELECT_IMAGE);
                    mediaSelectDialog.dismiss();
                });
            }
        });

    }

    /*修改名字*/
    private void showNicknameDialog() {
        if (basicData == null) return;
        NormalEditDialog editNameDialog = new NormalEditDialog();
        editNameDialog.setContentText(basicData.getNickName());
        // The dialog is filled with the loaded nickname and given a content length of 10.
        editNameDialog.setContentLength(10);
        editNameDialog.show(getSupportFragmentManager(), "edit_name");
        editNameDialog.setOnClickListener(v -> {
            String nickName = editNameDialog.getContentText();
            if (!TextUtils.isEmpty(nickName)) {
                // Checks against the label, not basicData, so after a rename the new name counts
                // as current and saving it again sends nothing. An unchanged name only closes the
                // dialog.
                if (!nickName.equals(mBinding.name.getText().toString())) {
                    this.nickName = nickName;
                    // Passes null as the first (sex) argument, so this call carries only the
                    // nickname.
                    presenter.updateChildInfo(null, nickName);
                }
                KeyboardUtils.hideKeyboard(mBinding.name);
                editNameDialog.dismiss();
            } else {
                // An empty name shows a toast and leaves the dialog open.
                showToastMsg("昵称不能为空");
            }
        });
    }

    @Override
    public void resultPersonInfo(PersonData personData) {

    }

    /*修改性别*/
    private void showSexDialog() {
        if (basicData == null) return;
        List<String> data = new ArrayList<>();
        data.add("男");
        data.add("女");
        NormalListDialog sexDialog = new NormalListDialog();
        sexDialog.setItemData(data);
        sexDialog.setItemClickListener((position, item) -> {
            // Encodes the choice as "1" for 男 and "0" otherwise, which matches the decoding in
            // resultMyPersonInfo. For example, picking 女 sets this.sex to "女" and sends "0".
            String sex = "0";
            if (item.equals("男")) {
                this.sex = "男";
                sex = "1";
            } else {
                this.sex = "女";
            }
            // Compares with the confirmed label so that picking the current sex sends nothing.
            if (!this.sex.equals(mBinding.sex.getText().toString())) {
                presenter.updateChildInfo(sex, null);
            }
            sexDialog.dismiss();
        });
        // Shown after the listener is set, so the first tap is handled.
        sexDialog.show(getSupportFragmentManager(), "show_sex");
    }

    /*基本信息*/
    @Override
    public void resultMyPersonInfo(BasicData basicData) {
        this.basicData = basicData;
        // The content stays hidden until the first profile arrives.
        mBinding.rootView.setVisibility(View.VISIBLE);
        // An empty image URL sets the default face as the background instead of loading an image.
        if (TextUtils.isEmpty(basicData.getImageUrl())) {
            mBinding.imgUserLogo.setBackgroundResource(R.mipmap.default_face);
        } else {
            mBinding.imgUserLogo.setImageUrl(basicData.getImageUrl(),
                    R.mipmap.default_face, R.mipmap.default_face);
        }
        mBinding.name.setText(basicData.getNickName());
        // Code "1" shows 男 and "0" shows 女. An empty sex or any other code leaves the label as it
        // was, and the sex dialog compares against that label.
        if (!TextUtils.isEmpty(basicData.getSex())) {
            if (basicData.getSex().equals("1")) {
                mBinding.sex.setText("男");
            } else if (basicData.getSex().equals("0")) {
                mBinding.sex.setText("女");
            }
        }
    }

    @Override
    public void resultUpdateChildInfo() {
        // basicData is not updated here; later dialogs compare against the labels set below.
        if (!TextUtils.isEmpty(sex)) {
            mBinding.sex.setText(sex);
        }
        if (!TextUtils.isEmpty(nickName)) {
            mBinding.name.setText(nickName);
        }
    }

    @Override
    public void resultUpdateChildAvatar() {
        // Passes both URL forms built from the user id to frescoImageCachePath before the view
        // loads the plain URL.
        ImageUtil.frescoImageCachePath(ImageUtil.headerPicByUserId(UserMethod.getInstance().getUserId()));
        ImageUtil.frescoImageCachePath(ImageUtil.headerPicByUserIdRefresh(UserMethod.getInstance().getUserId()));
        mBinding.imgUserLogo.setImageUrl(ImageUtil.headerPicByUserId(UserMethod.getInstance().getUserId()),
                R.mipmap.default_face);
    }

    @Override
    public void resultTeacherList(List<Teacher> list) {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful picker result with this request code; a cancelled pick does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == RESULT_SELECT_IMAGE) {
            List<String> path = MatisseUtil.getImageResultPath(data);
            if (path != null) {
                FileBean fileBean = new FileBean();
                // Uses only the first path, which matches the one-image limit in showMediaDialog.
                fileBean.setFilePath(path.get(0));
                fileBean.setFileType(1);
                fileBean.setMsgType(0);
                uploadHeaderPic(fileBean);
            }
        }
    }

    private void uploadHeaderPic(FileBean fileBean) {
        new HeaderUploadTask(activity, fileBean, this).start();
    }

    @Override
    public void headerUploadCallback(boolean isSuccess, String path, String msg) {
        // Runs on the UI thread, because the callback's thread is not set here and the presenter
        // call and toast touch the UI.
        runOnUiThread(() -> {
            if (isSuccess) {
                // Sends the uploaded path to the presenter; resultUpdateChildAvatar then reloads
                // the avatar view.
                presenter.updateChildAvatar(path);
            } else {
                showToastMsg(msg);
            }

        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
