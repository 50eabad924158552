/*
 * Shows and edits the logged-in user's profile: nickname, sex, phone and a round avatar. initDatas
 * asks for the profile, and onSuccessResult stores the reply in item and in shared preferences. It
 * then posts to updateLogoHandler, which does the view updates on the main thread. An avatar
 * change runs from camera or gallery through rotaingPic on a worker thread, then baseHandler
 * starts the system crop, onActivityResult picks up the cropped file, and sendImage uploads it as
 * base64; a successful upload triggers a second request that records the returned file id. Request
 * call ids and handler message codes are small integers that overlap in value, so each must stay
 * unique within its own channel.
 */
package cn.dortanor.ybt.activity.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_GetChildrenInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GetChildrenInfoResult;
import cn.dortanor.ybt.activity.me.network.YBT_PersonHeadUploadRequest;
import cn.dortanor.ybt.activity.me.network.YBT_PersonHeadUploadResult;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_UploadHeagLogoFileidRequest;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.fragment.message.YBT_GetMyInfoRequest;
import cn.dortanor.ybt.fragment.message.YBT_GetMyInfoResult;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 类描述：个人信息（修改用户名、头像、性别）
 */
public class PersonalInfoActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView tv_title;
    private RelativeLayout ly_back;

    private ImageButton btn_back;// 返回按钮
    private ImageButton btn_logo;// 用户头像

    private RelativeLayout changeimg;
    private RelativeLayout changenicename;
    private RelativeLayout sextb;

    private CircleImageView user_logo_img;// logo图片
    private TextView name;
    private TextView sex;
    private TextView phone;
    private RelativeLayout rl_address;

    /**
     * Set only from the upload reply's fileUrl; read when the avatar view is refreshed and when
     * the file-id request succeeds and saves it again.
     */
    private String headLogoUrl = null;
    /**
     * Crop output width and height in pixels; with the 1:1 aspect ratio the crop result is 96 by
     * 96.
     */
    private static final int AVATAR_SIZE = 96;
    /**
     * Request codes for the nickname and sex editor activities, told apart in onActivityResult.
     */
    private static final int REQUESTCEODE = 11;
    private static final int REQUESTCEODEUPDATESEX = 12;
    /**
     * Activity request codes: crop is chained after camera or gallery, while the two NOEDIT codes
     * send the returned image straight to onCropSucceed without cropping.
     */
    private final static int REQUEST_CAMERA = 9000;
    private final static int REQUEST_GALLERY = 9001;
    private final static int REQUEST_CROP = 9002;
    private final static int REQUEST_CAMERA_NOEDIT = 9003;
    private final static int REQUEST_GALLERY_NOEDIT = 9004;
    /**
     * Each name starts with a separator so it can be appended directly to a directory path, e.g.
     * the external storage root plus "/ybt_corp_cache".
     */
    private final static String AVATAR_CORP_CACHE_NAME = File.separator
            + "ybt_corp_cache";
    private final static String AVATAR_CAMARA_CACHE_NAME = File.separator
            + "ybt_camara_cache";
    /**
     * Call ids given to requests and read back through getCallid; 1 and 2 are also
     * updateLogoHandler message codes, and that handler's codes 3 and 4 mean nickname and sex
     * labels, not these call ids.
     */
    private static final int UPLOADUSERHEAGLOGOFILEID = 1;
    private static final int GETMYINFO = 2;
    private static final int UPDATEMYINFO = 3;
    private static final int UPLOAD_HEAD_FILE = 4;
    private String mCameraImagePath;
    private String mSelectImagePath;
    ProgressBar mProgressBar;


    /**
     * Latest profile from the get-info reply; null until it arrives, so the nickname and sex rows
     * do nothing before then, and onActivityResult edits it in place after each editor returns.
     */
    YBT_GetMyInfoResult.MessageResultClass item = null;

    ///----------get my children------
    private static int XXTUSERINFO = 5;
    private static int GETCHILDRENINFO = 6;
    private static int UPDATACHILDRENINFO = 7;
    private YBT_GetChildrenInfoResult.MessageResultClass info;
    private int childIndex = 0;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set_personinfo);

    }

    @Override
    public void bindController() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ly_back = (RelativeLayout) findViewById(R.id.back_area);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_logo = (ImageButton) findViewById(R.id.btn_logo);
        changeimg = (RelativeLayout) findViewById(R.id.changeimg);
        changenicename = (RelativeLayout) findViewById(R.id.changenicename);
        sextb = (RelativeLayout) findViewById(R.id.sextb);
        user_logo_img = (CircleImageView) findViewById(R.id.user_logo_img);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        phone = (TextView) findViewById(R.id.phone);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        mProgressBar = (ProgressBar) findViewById(R.id.title_progressbar);


    }

    @Override
    public void setListener() {
        ly_back.setOnClickListener(this);
        changeimg.setOnClickListener(this);
        changenicename.setOnClickListener(this);
        sextb.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rl_address.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        tv_title.setText("个人信息");
        // The reply comes back through onSuccessResult with call id GETMYINFO; the phone number is
        // taken from the locally stored login user, not from that reply.
        YBT_GetMyInfoRequest request = new YBT_GetMyInfoRequest(GETMYINFO);
        SendRequets(request, "post", false);

        phone.setText(UserMethod.getLoginUser().mobile);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {// 设置头像点击事件
        // Compares views by identity; each editor opens only once the profile has loaded, and
        // receives the current nickname and sex so it can prefill them.
        if (v.equals(changeimg)) {
            takephotoDialog();

        }
        //选择昵称
        else if (v.equals(changenicename)) {
            if (item != null && item.data != null) {
                Intent intento = new Intent();
                intento.putExtra("nickName", item.data.nickName);
                intento.putExtra("sex", item.data.sex);
                intento.setClass(PersonalInfoActivity.this, UpdateNameActivity.class);
                startActivityForResult(intento, REQUESTCEODE);
            }
        }
        //选择性别
        else if (v.equals(sextb)) {
            if (item != null && item.data != null) {
                Intent intento = new Intent(PersonalInfoActivity.this, UpdateSexActivity.class);
                intento.putExtra("nickName", item.data.nickName);
                intento.putExtra("sex", item.data.sex);
                startActivityForResult(intento, REQUESTCEODEUPDATESEX);


            }
        } else if (v.equals(ly_back)) {
            finish();

        } else if (v.equals(rl_address)) {
            // Opened without a request code, so nothing comes back to onActivityResult from the
            // address screen.
            Intent intento = new Intent(PersonalInfoActivity.this, AddressActivity.class);
            startActivity(intento);
        }
    }

    /**
     * Builds a bottom-anchored sheet with take, pick and cancel buttons; each button dismisses the
     * sheet unless the activity is finishing, and the first two check storage before launching
     * camera or gallery.
     */
    private void takephotoDialog() {
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.mystyle3); // 添加动画
        View view = getLayoutInflater().inflate(R.layout.photoselect, null);
        Button btn_takePicture = (Button) view
                .findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) view
                .findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PersonalInfoActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }

                if (FileUtils.isSdcardExist()) {
                    TackPicture();
                } else {
                    alertFailText("SD卡不可用,请检查");
                }
            }
        });
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PersonalInfoActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }

                if (FileUtils.isSdcardExist()) {
                    PickPicture();
                } else {
                    alertFailText("SD卡不可用,请检查");
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PersonalInfoActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }

            }
        });
        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        //	在dialog.show()后设置布局参数
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        // Uses the display width so the sheet spans the full screen.
        lp.width = (int) (display.getWidth()); // 设置宽度
        photoDialog.getWindow().setAttributes(lp);

    }

    /**
     * True only when external storage reports mounted; this decides whether the cache files live
     * at the external root or in the app's private cache directory.
     */
    private boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * Resolves to the same path as getCamaraCacheFileUrl; the location is recomputed from the
     * current storage state on every call.
     */
    protected File getCamaraCacheFile() {
        String camara_temp_path;
        if (isSDCardAvailable()) {
            camara_temp_path = Environment.getExternalStorageDirectory()
                    + AVATAR_CAMARA_CACHE_NAME;
        } else {
            camara_temp_path = getCacheDir().getAbsolutePath()
                    + AVATAR_CAMARA_CACHE_NAME;
        }

        return new File(camara_temp_path);
    }

    protected String getCamaraCacheFileUrl() {
        String camara_temp_path;
        if (isSDCardAvailable()) {
            camara_temp_path = Environment.getExternalStorageDirectory()
                    + AVATAR_CAMARA_CACHE_NAME;
        } else {
            camara_temp_path = getCacheDir().getAbsolutePath()
                    + AVATAR_CAMARA_CACHE_NAME;
        }

        return camara_temp_path;
    }

    /**
     * 是否有程序可以处理这个Intent
     */
    protected boolean isIntentAvailable(Intent intent) {
        // Resolves activities with MATCH_DEFAULT_ONLY and returns true when at least one matches;
        // callers silently launch nothing when it returns false.
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public void TackPicture() {

        // From Android M on, a missing camera permission opens the permission screen with code
        // 20011 and returns; onActivityResult has no branch for 20011, so the user taps again
        // after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Deletes the camera and crop cache files and the variants whose names
        // ImageUtil.getFileName derives from them, so leftovers from an earlier attempt cannot be
        // uploaded.
        File camaraCacheFile = getCamaraCacheFile();
        if (camaraCacheFile.exists()) {
            camaraCacheFile.delete();
        }

        String compressImgUrl = ImageUtil.getFileName(getCamaraCacheFileUrl());
        File camaraCacheCompressFile = new File(compressImgUrl);
        if (camaraCacheCompressFile.exists()) {
            camaraCacheCompressFile.delete();
        }

        File corpCacheFile = getCorpCacheFile();
        if (corpCacheFile.exists()) {
            corpCacheFile.delete();
        }
        String corpCacheFileUrl = ImageUtil.getFileName(getCorpCacheFileUrl());
        File corpCacheFileUrlFile = new File(corpCacheFileUrl);
        if (corpCacheFileUrlFile.exists()) {
            corpCacheFileUrlFile.delete();
        }

        // With EXTRA_OUTPUT the camera writes the full image to the cache file and may return no
        // data intent, which is why the camera branch checks resultCode rather than data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(camaraCacheFile));
        intent.putExtra("return-data", false);
        if (isIntentAvailable(intent)) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public void PickPicture() {
        // Gallery picking needs read and write storage permission; only the crop files are cleared
        // because the picked image itself is not copied into the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }

        File corpCacheFile = getCorpCacheFile();
        if (corpCacheFile.exists()) {
            corpCacheFile.delete();
        }
        String corpCacheFileUrl = ImageUtil.getFileName(getCorpCacheFileUrl());
        File corpCacheFileUrlFile = new File(corpCacheFileUrl);
        if (corpCacheFileUrlFile.exists()) {
            corpCacheFileUrlFile.delete();

        }
        // ACTION_PICK on the external images collection; the chosen image's Uri comes back as
        // data.getData().
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        if (isIntentAvailable(intent)) {
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * Shown when the crop activity cannot be resolved or fails to start.
     */
    protected void onCropFailed() {
        alertFailText("操作失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch checks for returned data instead of resultCode; a cancelled pick
        // yields no data and nothing happens.
        if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    rotaingPic(imageUri);
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                File camaraCacheFile = getCamaraCacheFile();
                if (camaraCacheFile != null) {
                    Uri uri = Uri.parse("file://"
                            + camaraCacheFile.getAbsolutePath());
                    rotaingPic(uri);
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            // The crop wrote its output to the crop cache file through EXTRA_OUTPUT, so that file
            // is uploaded rather than anything in the data intent.
            if (data != null) {
                onCropSucceed(getCorpCacheFile());
            }
        } else if (requestCode == REQUEST_CAMERA_NOEDIT) {

            if (Activity.RESULT_OK == resultCode) {
                onCropSucceed(getCamaraCacheFile());
            }
        } else if (requestCode == REQUEST_GALLERY_NOEDIT) {
            if (data != null && data.getData() != null) {
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                } else {
                    // 获取图片的绝对路径
                    Uri uri = data.getData();
                    // Resolves the content Uri to a file path through the DATA column; the cursor
                    // is closed whether or not a row was found, and a null path is ignored without
                    // a message.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj,
                            null, null, null);
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String path = cursor.getString(column_index);
                            if (path != null) {
                                File file = new File(path);
                                // 直接上传图片
                                onCropSucceed(file);
                            }
                        }
                        cursor.close();
                    }

                }

            }
        }

        // 修改昵称的返回
        else if (requestCode == REQUESTCEODE) {
            // Only updates item and the label through message 3 on the handler; no server request
            // is sent from here.
            if (resultCode == RESULT_OK) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("nickName", data.getStringExtra("nickName"));
                item.data.setNickName(data.getStringExtra("nickName"));
                msg.what = UPDATEMYINFO;
                msg.setData(bundle);
                updateLogoHandler.sendMessage(msg);
            }
        }


        // 修改性别的返回
        else if (requestCode == REQUESTCEODEUPDATESEX) {
            if (resultCode == RESULT_OK) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                // Sex code "1" gives the male label and any other value the female label; the raw
                // code is stored in item and message 4 updates the label.
                if ("1".equals(data.getStringExtra("sex"))) {
                    bundle.putString("sex", "男");

                } else {
                    bundle.putString("sex", "女");

                }
                item.data.setSex(data.getStringExtra("sex"));

                msg.what = 4;
                msg.setData(bundle);
                updateLogoHandler.sendMessage(msg);
            }
        }


    }

    /**
     * Starts the system crop action at a 1:1 aspect, 96-pixel PNG output written to the crop cache
     * file; returns true only when an activity resolved and starting it did not throw, otherwise
     * the caller shows onCropFailed.
     */
    private boolean corp(Uri uri) {

        boolean result = false;

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        // 宽高的比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // 输出图片的大小
        cropIntent.putExtra("outputX", AVATAR_SIZE);
        cropIntent.putExtra("outputY", AVATAR_SIZE);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());

        Uri cropUri = Uri.fromFile(getCorpCacheFile());
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        if (isIntentAvailable(cropIntent)) {

            try {
                startActivityForResult(cropIntent, REQUEST_CROP);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    protected File getCorpCacheFile() {
        String corp_cache_path;
        if (isSDCardAvailable()) {
            corp_cache_path = Environment.getExternalStorageDirectory()
                    + AVATAR_CORP_CACHE_NAME;
        } else {
            corp_cache_path = getCacheDir().getAbsolutePath()
                    + AVATAR_CORP_CACHE_NAME;
        }

        return new File(corp_cache_path);
    }

    protected String getCorpCacheFileUrl() {
        String corp_cache_path;
        if (isSDCardAvailable()) {
            corp_cache_path = Environment.getExternalStorageDirectory()
                    + AVATAR_CORP_CACHE_NAME;
        } else {
            corp_cache_path = getCacheDir().getAbsolutePath()
                    + AVATAR_CORP_CACHE_NAME;
        }

        return corp_cache_path;
    }

    /**
     * Runs off the main thread and reaches the UI only through baseHandler: 0 shows the progress
     * dialog, 1 dismisses it, 9 carries the Uri to start cropping. If the EXIF degree is non-zero,
     * the image is decoded, rotated and written back over the same path as JPEG at quality 90. For
     * example, a reading of 90 rewrites the file upright, while 0 leaves it untouched.
     */
    private void rotaingPic(final Uri uri) {
        // 分线程
        new Thread() {
            @Override
            public void run() {
                // 通知Handler   指定下handler标签
                Message msg = baseHandler.obtainMessage(0);
                msg.obj = "图片处理中";
                baseHandler.sendMessage(msg);

                String path = uri.getPath();
                int degree = ImageUtil.readPictureDegree(path);
                if (degree != 0) {
                    Options newOpts = new Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
                    if (bitmap != null) {
                        bitmap = ImageUtil.rotaingImageView(degree, bitmap);
                        if (bitmap != null) {
                            try {
                                FileOutputStream out = new FileOutputStream(
                                        (new File(path)));
                                // 旋转后覆盖原图片文件
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                //移除标签为1的  提示
                baseHandler.sendEmptyMessage(1);
                // 通知handler裁剪图片
                Message msg2 = baseHandler.obtainMessage(9);

                msg2.obj = uri;
                baseHandler.sendMessage(msg2);
                super.run();
            }
        }.start();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there; codes 0, 1 and 9 are sent only by rotaingPic.
     */
    public Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 显示dialog
                    showLoadDialog(msg.obj.toString());
                    break;
                case 1:
                    // 去除mLoadDialog
                    DismissLoadDialog();
                    break;
                case 9:
                    if (!corp((Uri) msg.obj)) {
                        onCropFailed();
                    }
                    break;
            }
        }

    };

    /**
     * Every image route, cropped or not, ends here and is uploaded by absolute path.
     */
    protected void onCropSucceed(File file) {
        String imagePath = file.getAbsolutePath();
        sendImage(imagePath);
    }

    private void sendImage(String path) {
        // ImageUtil.getimage turns the file into a base64 string; a null or empty result stops the
        // upload with no message to the user.
        String base64 = ImageUtil.getimage(path);
        if (base64 == null || TextUtils.isEmpty(base64)) {
            return;
        }
        YBT_PersonHeadUploadRequest request = new YBT_PersonHeadUploadRequest(
                UPLOAD_HEAD_FILE, base64, Constansss.API_FILEUPLOAD, "1", "0", "0");
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);

        if (callid == GETMYINFO || callid == GETCHILDRENINFO) {
            showLoadDialog("网络获取中");
        }
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // Success of the file-id request: confirms with a toast, caches headLogoUrl as the logo
        // and refreshes the avatar view.
        if (result.getCallid() == UPLOADUSERHEAGLOGOFILEID) {
            alertSucccessText("上传头像成功");
            SharePrefUtil.saveString(this,
                    SetConst.USER_LOGO(this), headLogoUrl);
            updateLogoHandler.sendEmptyMessage(UPLOADUSERHEAGLOGOFILEID);
        } else if (result.getCallid() == GETMYINFO) {
            YBT_GetMyInfoResult response = (YBT_GetMyInfoResult) result;
            // The profile reply's result code is a string and only "1" is accepted; any other code
            // leaves item unchanged, while the dialog is still dismissed below.
            if ("1".equals(response.messageresult.resultCode)) {
                item = response.messageresult;
                // The image URL is cached only when present, but the nickname is cached on every
                // accepted reply.
                if (item != null && item.data != null && item.data.imageUrl != null) {
                    SharePrefUtil.saveString(PersonalInfoActivity.this,
                            SetConst.USER_LOGO(PersonalInfoActivity.this), item.data.imageUrl);
                }
                SharePrefUtil.saveString(PersonalInfoActivity.this,
                        SetConst.USER_NAME(PersonalInfoActivity.this),
                        item.data.getNickName());


                Message msg = new Message();
                msg.what = GETMYINFO;
                updateLogoHandler.sendMessage(msg);
            }
            DismissLoadDialog();
        } else if (result.getCallid() == UPDATACHILDRENINFO) {

            // A successful children update is followed by a fresh children-info request.
            YBT_GetChildrenInfoRequest request = new YBT_GetChildrenInfoRequest(GETCHILDRENINFO);
            SendRequets(request, "post", false);
        } else if (result.getCallid() == UPLOAD_HEAD_FILE) {
            YBT_PersonHeadUploadResult re = (YBT_PersonHeadUploadResult) result;
            // Upload succeeds only with bean resultCode 1 and data; the new URL is shown at once,
            // then the file id is sent under call id UPLOADUSERHEAGLOGOFILEID, whose success is
            // handled in the first branch.
            if (re.bean != null && re.bean.resultCode == 1 && re.bean.data != null) {
                headLogoUrl = re.bean.data.fileUrl;
                SharePrefUtil.saveString(this, SetConst.USER_LOGO(this), headLogoUrl);
                updateLogoHandler.sendEmptyMessage(UPLOADUSERHEAGLOGOFILEID);

                //保存图片ID
                YBT_UploadHeagLogoFileidRequest request = new YBT_UploadHeagLogoFileidRequest(UPLOADUSERHEAGLOGOFILEID, re.bean.data.fileId);
                SendRequets(request, "post", false);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Dismisses the loading dialog only for the two calls that showed it; only the file-id
        // save and the profile fetch show failure text, so a failed upload request shows none
        // here.
        super.onFailResult(result);

        if (result.getCallid() == GETMYINFO || result.getCallid() == GETCHILDRENINFO) {
            DismissLoadDialog();
        }

        if (result.getCallid() == UPLOADUSERHEAGLOGOFILEID) {
            alertFailText("上传头像失败");
        }
        else if (result.getCallid() == GETMYINFO) {
            alertFailText("获取个人资料失败");
        }
    }

    /**
     * Maps a picker position to a sex code and label: 0 becomes code 1 with the male label, 1
     * becomes code 0 with the female label. Any other position is sent unchanged with an empty
     * bundle. The code is sent to the server together with the nickname currently shown in the
     * name label.
     */
    private Handler updateSex = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int curPositon = msg.getData().getInt("pos");
                    int getUserType = curPositon;
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    message.what = 4;
                    if (curPositon == 0) {
                        getUserType = 1;
                        bundle.putString("sex", "男");
                    } else if (curPositon == 1) {
                        getUserType = 0;
                        bundle.putString("sex", "女");
                    }

                    message.setData(bundle);
                    updateLogoHandler.sendMessage(message);


                    // 保存修改信息的更新到服务器的
                    YBT_UpdateMyInfoRequest request = new YBT_UpdateMyInfoRequest(UPDATEMYINFO, String.valueOf(getUserType), name.getText().toString());
                    SendRequets(request, "post", false);

                    break;
            }

        }

    };

    /**
     * All profile view updates run here on the main thread. The message codes are GETMYINFO for
     * the full profile, UPLOADUSERHEAGLOGOFILEID for the avatar, 3 for the nickname label and 4
     * for the sex label.
     */
    private Handler updateLogoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOADUSERHEAGLOGOFILEID:
                    user_logo_img.setImageUrl(headLogoUrl, R.drawable.face, R.drawable.face);
                    break;
                case GETMYINFO:
                    if (item != null && item.data != null) {
                        // An image URL shorter than two characters is skipped, so the view keeps
                        // its current picture.
                        if (item.data.imageUrl != null && item.data.imageUrl.length() > 1) {
                            user_logo_img.setImageUrl(item.data.imageUrl, R.drawable.face, R.drawable.face);
                        }

                        name.setText(item.data.nickName);
                        if (item.data.sex != null) {
                            // Only the codes "1" and "0" set the label; any other value leaves the
                            // previous text.
                            if (item.data.sex.equals("1"))
                                sex.setText("男");
                            else if (item.data.sex.equals("0"))
                                sex.setText("女");
                        }

                    }
                    break;
                case 3:
                    name.setText(msg.getData().getString("nickName"));
                    break;
                case 4:
                    sex.setText(msg.getData().getString("sex"));
                    break;
            }

        }
    };

}
