/*
 * Shows one child's details and lets the parent edit them. The child is loaded by the "stuId"
 * extra through ChildPresenter, and resultStuDetail caches the STU in stuDetail and fills the
 * views. Sex and relationship edits change stuDetail and the labels, then send the change to the
 * presenter. An avatar is picked with MatisseUtil, arrives in onActivityResult, is uploaded by
 * HeaderUploadTask, and its callback passes the file id to the presenter. The face-photo flow sets
 * isResultPhoto so onResume reloads details on return. Likewise, ChildOpenBisActivity is started
 * for a result and details reload when it returns isRefresh true.
 */
package cn.dortanor.module.child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.brivonix.camera2.CameraActivity2;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.ChildBasicPhoto;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.upload.HeaderUploadTask;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.MediaSelectDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildDetailActivityBinding;
import cn.dortanor.module.child.mvp.ChildPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿童详情界面
 */
@CreatePresenter(presenter = ChildPresenter.class)
public class ChildDetailActivity extends ChildBaseActivity<ChildDetailActivityBinding> implements HeaderUploadTask.IHeaderUploadListener {
    /**
     * Requests made through this presenter complete in the overridden result methods below, such
     * as resultStuDetail and resultDeleteChild.
     */
    @PresenterVariable //注入presenter
    private ChildPresenter presenter;
    /**
     * Set from System.currentTimeMillis() each time a picked avatar image starts uploading.
     */
    private String taskId;
    /**
     * Null until resultStuDetail receives a non-null STU; most click handlers return or toast
     * while it is null, and the sex and relationship edits change it in place.
     */
    private STU stuDetail;
    /**
     * Read from the "stuId" extra; the load, delete, sex and relationship requests all use it,
     * while the avatar update prefers stuDetail's own id.
     */
    private String stuId;
    /**
     * Request codes that onActivityResult switches on; any other code is ignored there.
     */
    private final int RESULT_SELECT_IMAGE = 101;
    private final int INTENT_OPEN_BIS = 10001;
    /**
     * Set when the face-photo flow leaves this screen, so onResume reloads details on return;
     * resultStuDetail clears it once fresh details arrive.
     */
    private boolean isResultPhoto = false;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Listeners are attached before the load starts, which is why the handlers guard against
        // stuDetail still being null.
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> finish());
        mBinding.rlJizhun.setOnClickListener(view -> showMediaDialog());  //点击修改头像
        mBinding.rlQcode.setOnClickListener(view -> gotoQcode());  //查看二维码
        mBinding.rlSex.setOnClickListener(view -> showSexDialog());  //性别
        mBinding.rlRelationship.setOnClickListener(view -> showRelationshipDialog());  //关系
        // The attendance card row only shows a toast naming itself.
        mBinding.rlTimeCard.setOnClickListener(view -> showToastMsg("孩子考勤卡"));  //考勤卡

        mBinding.openBisBtn.setOnClickListener(view -> gotoBisOpen());

        mBinding.btnExitclass.setOnClickListener(view -> showDeleteChildDialog());

        mBinding.rlBasicPhoto.setOnClickListener(view -> {
            if (stuDetail != null) {  //人脸
                // The consent dialog opens only when basic picture info exists and its picFlag is
                // not 1; picFlag 1, missing info or unloaded details all give the same not-synced
                // toast.
                if (stuDetail.getBasicPicInfo() != null && stuDetail.getBasicPicInfo().getPicFlag() != 1) {
                    showBasicPhotoDialog();
                } else {
                    showToastMsg("学生未同步");
                }
            } else {
                showToastMsg("学生未同步");
            }

        });
    }

    private void initData() {
        if (getIntent() != null) {
            // If the extra is absent, stuId stays null and is still passed to the load request.
            stuId = getIntent().getStringExtra("stuId");
        }
        getChildDetail();
    }

    private void gotoBisOpen() {
        if (stuDetail == null) {
            return;
        }
        // Started for a result so onActivityResult can reload details when that screen reports a
        // change.
        Intent intent = new Intent(activity, ChildOpenBisActivity.class);
        intent.putExtra("stu", stuDetail);
        startActivityForResult(intent, INTENT_OPEN_BIS);

    }

    /**
     * 查看二维码
     */
    private void gotoQcode() {
        if (stuDetail == null) {
            return;
        }
        // The loaded STU is passed as a Serializable to the QR code route; nothing happens before
        // details load.
        ARouter.getInstance()
                .build("/child/childQcode")
                .withSerializable("stu", stuDetail)
                .navigation();
    }

    @Override
    public void resultStuDetail(STU stu) {
        if (stu != null) {
            // Fresh details end the face-photo reload cycle started in gotoBasicPhoto.
            this.isResultPhoto = false;
            stuDetail = stu;
            initStu(stu);
        }
    }

    private void initStu(STU stu) {
        // The avatar holds a file id appended to the download address; the default face is used as
        // both placeholder and error image.
        if (!TextUtils.isEmpty(stu.getAvatar())) {
            mBinding.imgHead.setImageUrl("https://files.example/ajax/file.do?fileId=" + stu.getAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        } else {
            mBinding.imgHead.setBackgroundResource(R.mipmap.default_face);
        }
        mBinding.tvName.setText(stu.getStuname());
        // "1" shows 男 and "2" shows 女; any other value leaves tvSex as it was.
        if ("1".equals(stu.getGender())) {
            mBinding.tvSex.setText("男");
        } else if ("2".equals(stu.getGender())) {
            mBinding.tvSex.setText("女");
        }

        mBinding.tvRelationship.setText(stu.getRelationname());

        mBinding.tvXxtinfoSchool.setText(stu.getOrgname());//学校
        mBinding.tvXxtinfoClass.setText(stu.getUnitname());//班级

        // Both login preferences default to empty strings when unset.
        String isCmcc = SharePrefUtil.getInstance().get("appLoginIsCmcc_", "");
        String province = SharePrefUtil.getInstance().get("appLoginProvince_", "");
        // 同省份、移动号码且有班级时显示业务状态
        boolean isBasicSchool = false;
        // The state row shows only when all hold, e.g. the child's province equals the stored one,
        // appLoginIsCmcc_ is "1", and unitname is non-empty; an empty child province always hides
        // it.
        if (!TextUtils.isEmpty(stu.getProvince()) && stu.getProvince().equals(province)) {
            if ("1".equals(isCmcc)) {
                if (!TextUtils.isEmpty(stu.getUnitname())) {
                    isBasicSchool = true;
                }
            }
        }
        mBinding.rlBisState.setVisibility(isBasicSchool ? View.VISIBLE : View.GONE);
        // xxtFlag 0 shows the open button and the exit button and hides the state text. Any other
        // flag does the reverse, and the text reads 已开通 for 1 and 未开通 otherwise, e.g. for 2.
        mBinding.openBisBtn.setVisibility(stu.getXxtFlag() == 0 ? View.VISIBLE : View.GONE);
        mBinding.bisStateTv.setVisibility(stu.getXxtFlag() == 0 ? View.GONE : View.VISIBLE);
        mBinding.bisStateTv.setText(stu.getXxtFlag() == 1 ? "已开通" : "未开通");
        mBinding.btnExitclass.setVisibility(stu.getXxtFlag() == 0 ? View.VISIBLE : View.GONE);

        // The face row is hidden when there is no info or faceFlag is 2, and is shown for any
        // other value, including picFlag 1, where tapping it only toasts.
        mBinding.rlBasicPhoto.setVisibility(stu.getBasicPicInfo() == null || stu.getBasicPicInfo().getFaceFlag() == 2 ? View.GONE : View.VISIBLE);
        mBinding.tvBasicPhoto.setText(basicPhoto(stu.getBasicPicInfo()));
    }


    /**
     * Maps picFlag 1 to 学生未同步 and 3 to 已上传; any other flag, or null info, gives 未上传. These are the
     * same flags gotoBasicPhoto branches on.
     */
    private String basicPhoto(ChildBasicPhoto info) {
        String text = "";
        if (info != null) {
            if (info.getPicFlag() == 1) {
                text = "学生未同步";
            } else if (info.getPicFlag() == 3) {
                text = "已上传";
            } else {
                text = "未上传";
            }
        } else {
            text = "未上传";
        }
        return text;
    }

    private void showDeleteChildDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setTitleVisible(false);
        dialog.setContentText("删除后，该孩子将不在您的列表中，也收不到和他相关的信息");
        dialog.setRightText("删除");
        dialog.setOnClickListener(dialogView -> {
            // Only the request is sent here; leaving the screen happens in resultDeleteChild after
            // the presenter reports success.
            presenter.deleteChild(stuId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "time_card_delete");
    }


    @Override
    public void resultDeleteChild() {
        showToastMsg("删除成功");
        // With CLEAR_TOP, if the main screen is already in the task, the activities above it, this
        // one included, are closed.
        ARouter.getInstance()
                .build("/child/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 相机 图片
     */
    private void showMediaDialog() {
        MediaSelectDialog dialog = new MediaSelectDialog();
        dialog.show(getSupportFragmentManager(), "user_info");
        // With the video item hidden, only the photo button leads anywhere; any other item just
        // closes the dialog.
        dialog.setItemVideoGone();
        dialog.setOnItemClickListener(v -> {
            if (v.getId() == R.id.photo_btn) {
                //选择图片
                PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, new PermissionsUtilNew.IPermissions() {
                    @Override
                    public void permissionsCallback(boolean isAllPassed) {
                        // Asks for at most one image, which is why onActivityResult reads only the
                        // first path.
                        MatisseUtil.multipleImage(ChildDetailActivity.this, 1, RESULT_SELECT_IMAGE);
                    }
                });
            }
            dialog.dismiss();
        });
    }

    /**
     * 选择性别
     */
    private void showSexDialog() {
        if (stuDetail == null) {
            return;
        }
        List<String> itemData = new ArrayList<>();
        itemData.add("男");
        itemData.add("女");
        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(itemData);
        dialog.setItemClickListener((position1, item) -> {
            // Any item other than 男 maps to "2".
            String gender = item.equals("男") ? "1" : "2";
            // Reselecting the current gender sends nothing; otherwise the local copy and the label
            // change before the request completes.
            if (!gender.equals(stuDetail.getGender())) {
                stuDetail.setGender(gender);  //更新
                presenter.updateChildSex(stuId, gender);
                mBinding.tvSex.setText(item);
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_sex");
    }

    /**
     * 选择关系
     */
    private void showRelationshipDialog() {
        if (stuDetail == null) {
            return;
        }
        // List order matters, because the clicked position is sent as the relationship value.
        List<String> itemData = new ArrayList<>();
        itemData.add("家长");
        itemData.add("爸爸");
        itemData.add("妈妈");
        itemData.add("姥姥");
        itemData.add("姥爷");
        itemData.add("奶奶");
        itemData.add("爷爷");
        itemData.add("阿姨");
        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(itemData);
        dialog.setItemClickListener((position1, item) -> {
            if (!item.equals(stuDetail.getRelationname())) {
                stuDetail.setRelationname(item);
                mBinding.tvRelationship.setText(item);
                // The position is sent as text, e.g. 姥姥 at index 3 is sent as "3", while the name
                // itself is kept locally.
                presenter.updateChildRelationship(stuId, String.valueOf(position1));
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_relation");
    }


    /**
     * Left empty, because the edit methods already update stuDetail and the labels before calling
     * the presenter.
     */
    @Override
    public void resultUpdateChildInfo(Data info) {

    }

    private void gotoBasicPhoto() {
        if (stuDetail == null) {
            return;
        }
        ChildBasicPhoto basicPhoto = stuDetail.getBasicPicInfo();
        // Repeats the click-handler check, because this runs from the dialog's listener after the
        // user agrees.
        if (basicPhoto != null && basicPhoto.getPicFlag() != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("stuId", stuDetail.getStuid());
            bundle.putString("stuName", stuDetail.getStuname());
            // Set before leaving, so the next onResume reloads the face-photo state.
            this.isResultPhoto = true;
            // picFlag 3 (uploaded) opens the photo screen with the stored photo and conPicList;
            // any other flag except 1 opens the camera with the child's id and name.
            if (basicPhoto.getPicFlag() == 3) {
                bundle.putSerializable("basicPhoto", basicPhoto);
                // Cast to ArrayList so the list can be stored as a Serializable in the bundle.
                bundle.putSerializable("conPicList", (ArrayList) stuDetail.conPicList);
                gotoRouter("/child/childBasicPhoto", bundle);
            } else {
                PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity, new PermissionsUtilNew.IPermissions() {
                    @Override
                    public void permissionsCallback(boolean isAllPassed) {
                        Intent intent = new Intent(ChildDetailActivity.this, CameraActivity2.class);
                        intent.putExtra("stuId", stuDetail.getStuid());
                        intent.putExtra("stuName", stuDetail.getStuname());
                        startActivity(intent);
                    }
                });
            }
        }
    }


    private void showBasicPhotoDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setTitleText("人脸信息收集提示");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("您将进行人脸信息上传，人脸仅限用于海康人脸面板的门禁、考勤功能。人脸收集后，将发给对应学校的海康云眸人脸面板，用于离线人脸识别及回传考勤记录。请您仔细阅读");
        /**
         * 《人脸识别服务协议》
         */
        SpannableString span1 = new SpannableString("《人脸识别服务协议》");
        // The span covers the whole agreement title, drawing it blue without underline; tapping it
        // opens the agreement page through gotoWeb.
        span1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                gotoWeb();
            }
        }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span1);
        builder.append("，当您点击同意即表示您完全接受本协议并同意承担由此产生的一切责任。");

        dialog.setContentText(builder);
        dialog.setLeftText("不同意");
        dialog.setRightText("同意");
        // The listener continues to gotoBasicPhoto before dismissing, so the face-photo flow
        // starts only from this dialog.
        dialog.setOnClickListener(view -> {
            gotoBasicPhoto();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_basic_photo_dialog");
    }

    //人脸服务协议
    private void gotoWeb() {
        String title = "人脸识别服务协议";
        String url = "https://m.example/help/detail.do?appType=2&helpId=51";
        // Opens the agreement page through the base class's web route with this title.
        gotoRouterWeb(title, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_IMAGE:
                    List<String> list = MatisseUtil.getImageResultPath(data);
                    // A null result skips the upload; only the first path is used, matching the
                    // one-image limit set in showMediaDialog.
                    if (list != null) {
                        taskId = String.valueOf(System.currentTimeMillis());
                        FileBean fileBean = new FileBean();
                        fileBean.setFilePath(list.get(0));
                        fileBean.setFileType(1);
                        fileBean.setMsgType(0);
                        uploadHeaderPic(fileBean);
                    }
                    break;
                case INTENT_OPEN_BIS:
                    // ChildOpenBisActivity always returns RESULT_OK from back navigation, and
                    // isRefresh is true only after a successful open request there.
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    if (isRefresh) {
                        getChildDetail();
                    }
                    break;
            }
        }
    }

    private void uploadHeaderPic(FileBean fileBean) {
        // The task reports back through headerUploadCallback, since this activity is passed as the
        // listener.
        new HeaderUploadTask(activity, fileBean, this).start();
    }

    @Override
    public void headerUploadCallback(boolean isSendSuccess, String fileId, String errorStr) {
        // The view and presenter work is posted to the main thread, because the callback comes
        // from the upload task.
        runOnUiThread(() -> {
            if (isSendSuccess) {
                // The new avatar is shown from the returned file id at once, before the presenter
                // stores it.
                mBinding.imgHead.setImageUrl(ImageUtil.fileIdImageToPath(fileId), R.mipmap.default_face);
                // The avatar is saved under stuDetail's id, or under the intent's stuId while
                // details are not loaded.
                presenter.updateChildInfoAvatar(stuDetail != null ? stuDetail.getStuid() : stuId, fileId);
            } else {
                // On failure the old avatar stays and the error text is toasted.
                showToastMsg(errorStr);
            }
        });
    }

    private void getChildDetail() {
        // The single load path, used at start, on return from the face-photo flow, and after a
        // business change.
        presenter.getStuDetail(stuId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while the flag is set, until resultStuDetail clears it.
        if (isResultPhoto) {
            getChildDetail();
        }
    }
}
