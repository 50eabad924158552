/*
 * Shows and edits the signed-in user's profile: avatar, nickname and sex, with the phone number
 * taken from the login user and the address row opening a separate screen. initDatas requests the
 * profile, and onSuccessResult stores it in item, caches the avatar URL and nickname in shared
 * preferences, and posts to updateLogoHandler so the views are filled on the main thread. A new
 * avatar goes through a chain of steps: the photo dialog, the camera or gallery, onActivityResult,
 * rotaingPic on a worker thread, baseHandler, sendImage, an UPLOAD_HEAD_FILE request, and finally
 * a second UPLOADUSERHEAGLOGOFILEID request that passes the returned file id. Nickname and sex are
 * edited in child activities, whose RESULT_OK extras update item and the labels.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.main.AddressActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.attendance.network.YBT_GetChildrenInfoRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_GetChildrenInfoResult;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.ui.user.network.YBT_GetMyInfoRequest;
import cn.dortanor.ybt.ui.user.network.YBT_GetMyInfoResult;
import cn.dortanor.ybt.ui.user.network.YBT_PersonHeadUploadRequest;
import cn.dortanor.ybt.ui.user.network.YBT_PersonHeadUploadResult;
import cn.dortanor.ybt.ui.user.network.YBT_UpdateMyInfoRequest;
import cn.dortanor.ybt.ui.user.network.YBT_UploadHeagLogoFileidRequest;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.io.FileOutputStream;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    private CircleImageView user_logo_img;
    private TextView name,sex,phone;
    private TitleBarView titleView;
    private RelativeLayout changeimg,changenicename,sextb,rl_address;
    //打开摄像头拍照
    public static String currentFile;
    private String mCameraImagePath;
    private String mSelectImagePath;
    private final static int REQUESTCEODE = 11;
    private final static int REQUESTCEODEUPDATESEX = 12;

    /**
     * Holds the URL from the last successful head-file upload; updateLogoHandler message 1 loads
     * it into the avatar view.
     */
    private String headLogoUrl = null;
    private static final int UPLOADUSERHEAGLOGOFILEID = 1;
    private static final int GETMYINFO = 2;
    private static final int UPDATEMYINFO = 3;
    private static final int UPLOAD_HEAD_FILE = 4;
    private static final int REQUEST_CAMERA = 9000;
    private static final int REQUEST_GALLERY = 9001;
    private static final int REQUEST_CROP = 9002;
    private static final int REQUEST_CAMERA_NOEDIT = 9003;
    private static final int REQUEST_GALLERY_NOEDIT = 9004;
    private static int GETCHILDRENINFO = 6;
    private static int UPDATACHILDRENINFO = 7;
    private static int XXTUSERINFO = 5;
    private static final int AVATAR_SIZE = 96;
    /**
     * Holds the profile from the last GETMYINFO reply whose resultCode was "1". It stays null
     * until then, and the nickname and sex rows do nothing while it or its data is null.
     */
    YBT_GetMyInfoResult.MessageResultClass item = null;
    private int childIndex = 0;
    private YBT_GetChildrenInfoResult.MessageResultClass info;
    private Handler updateSex = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    int updatecursex = msg.getData().getInt("pos");
                    Message updatemsg = new Message();
                    Bundle updatedata = new Bundle();
                    updatemsg.what = 4;
                    int sexnumber = updatecursex;
                    if(updatecursex==0){
                        updatedata.putString("sex", "男");
                        sexnumber = 1;
                    }else if(updatecursex==1){
                        updatedata.putString("sex", "女");
                        sexnumber = 0;
                    }
                    updatemsg.setData(updatedata);
                    updateLogoHandler.sendMessage(updatemsg);
                    YBT_UpdateMyInfoRequest request = new YBT_UpdateMyInfoRequest(UPDATEMYINFO, String.valueOf(sexnumber), name.getText().toString());
                    SendRequets(request, "post", false);
                    break;

                default:
                    break;
            }


            super.handleMessage(msg);
        }

    };


    /**
     * Receives messages from the rotaingPic worker thread. Message 0 shows a loading dialog with
     * msg.obj as its text, 1 dismisses it, and 9 hands a non-empty image path to onCropSucceed.
     */
    public Handler baseHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 启动进度对话框
                    showLoadDialog(msg.obj.toString());
                    break;
                case 1:
                    DismissLoadDialog();
                    break;
                case 9:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        //裁剪完毕执行的方法
                        onCropSucceed((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Applies network results to the views on the thread that created the activity. Message 1
     * reloads the avatar from headLogoUrl, GETMYINFO fills all fields from item, UPDATEMYINFO sets
     * the nickname from the bundle, and 4 sets the sex label from the bundle.
     */
    private Handler updateLogoHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    user_logo_img.setImageUrl(headLogoUrl, R.drawable.face, R.drawable.face);
                    break;
                case GETMYINFO:
                    // The avatar is loaded only when imageUrl is longer than one character, so an
                    // empty or one-character URL leaves the current image in place.
                    if (item != null && item.data != null) {
                        if (item.data.imageUrl != null && item.data.imageUrl.length() > 1) {
                            user_logo_img.setImageUrl(item.data.imageUrl, R.drawable.face, R.drawable.face);
                        }
                        name.setText(item.data.nickName);
                        // Sex "1" is shown as 男 and "0" as 女; any other value, or null, leaves the
                        // label as it was.
                        if (item.data.sex != null) {
                            if (item.data.sex.equals("1")) {
                                sex.setText("男");
                            } else if (item.data.sex.equals("0")) {
                                sex.setText("女");
                            }
                        }
                    }
                    break;
                case UPDATEMYINFO:
                    name.setText(msg.getData().getString("nickName"));
                    break;
                // Literal 4 is the sex-label message posted by onActivityResult; it is matched on
                // this handler and is separate from the UPLOAD_HEAD_FILE request id.
                case 4:
                    sex.setText(msg.getData().getString("sex"));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set_personinfo);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView)findViewById(R.id.title_view);
        changeimg  = (RelativeLayout)findViewById(R.id.changeimg);
        changenicename = (RelativeLayout)findViewById(R.id.changenicename);
        sextb = (RelativeLayout)findViewById(R.id.sextb);
        user_logo_img = (CircleImageView)findViewById(R.id.user_logo_img);
        name = (TextView)findViewById(R.id.name);
        sex = (TextView)findViewById(R.id.sex);
        phone = (TextView)findViewById(R.id.phone);
        rl_address=findViewById(R.id.rl_address);
    }

    @Override
    public void setListener() {
        changeimg.setOnClickListener(this);
        changenicename.setOnClickListener(this);
        sextb.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        // The reply arrives in onSuccessResult under callid GETMYINFO. The phone label is set at
        // once from the locally stored login user, so it does not wait for that reply.
        YBT_GetMyInfoRequest request = new YBT_GetMyInfoRequest(GETMYINFO);
        SendRequets(request, "post", false);
        phone.setText(UserMethod.getLoginUser().mobile);
    }

    @Override
    public void setDatas() {

    }


    @Override
    public void onClick(View v) {
        // The nickname and sex editors both get the current nickName and sex, because the update
        // request sends both fields together. For example, renaming a user whose sex is "1" posts
        // "1" along with the new name.
        if(v.equals(changeimg)){
            takephotoDialog();
        }else if(v.equals(changenicename)){
            // Returns early until a GETMYINFO reply has filled item, so onActivityResult can later
            // write into item.data without a null check.
            if(item==null||item.data==null)
                return ;
            Intent i = new Intent();
            i.putExtra("nickName",item.data.nickName);
            i.putExtra("sex",item.data.sex);
            i.setClass(PersonalInfoActivity.this, UpdateNameActivity.class);
            startActivityForResult(i, REQUESTCEODE);
        }else if(v.equals(sextb)){
            if(item==null||item.data==null)
                return ;
            Intent intent = new Intent(PersonalInfoActivity.this,
                    UpdateSexActivity.class);
            intent.putExtra("nickName", item.data.nickName);
            intent.putExtra("sex", item.data.sex);
            startActivityForResult(intent, REQUESTCEODEUPDATESEX);
        }else if(v.equals(rl_address)){
            startActivity(new Intent(this, AddressActivity.class));
        }
    }

    /**
     * Builds a bottom-anchored, full-width dialog with take-photo, choose-photo and cancel
     * buttons. Each button dismisses the dialog only if the activity is not finishing.
     */
    private void takephotoDialog() {

        final Dialog photoDialog = new Dialog(PersonalInfoActivity.this,
                R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        //设置dialog的显示位置
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = getLayoutInflater().inflate(R.layout.photoselect, null);
        Button btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) view
                .findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFinishing()){
                    photoDialog.dismiss();
                }
                // The camera starts only when the permission callback reports true. A denial
                // leaves the screen unchanged.
                PermissionsUtil.openCameraPermissions(activity, aBoolean -> {
                    if(aBoolean){
                        TackPicture();
                    }
                });
            }
        });
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {
                if(!isFinishing()){
                    photoDialog.dismiss();
                }
                // The gallery path asks through PermissionsUtil.openVideoPermissions, and only a
                // true result continues to PickPicture.
                PermissionsUtil.openVideoPermissions(activity, aBoolean -> {
                    if(aBoolean){
                        PickPicture();
                    }
                });

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {
                if(!isFinishing()){
                    photoDialog.dismiss();
                }
            }
        });
        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        // The width is read from the default display and written into the dialog window's
        // attributes after show(), making the sheet span the screen.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        photoDialog.getWindow().setAttributes(p); // 设置生效
    }


    /**
     * 拍摄照片
     */
    public void TackPicture(){
        // The path returned by PhotoUtils.takePicture is kept in currentFile, because the camera
        // result in onActivityResult does not carry it.
        currentFile = PhotoUtils.takePicture(this);
    }
    /**
     * 选择照片
     */
    public void PickPicture() {
        onSelectPic();
    }

    /**
     * The blocking load dialog is shown only for the profile and children-info requests. The
     * title-bar spinner is shown for every request.
     */
    @Override
    public void onStartResult(int callid, Object view) {
        super.onStartResult(callid, view);
        if (callid == GETMYINFO || callid == GETCHILDRENINFO) {
            showLoadDialog("网络获取中");
        }
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    /**
     * Every request end hides the spinner and dismisses the load dialog, whichever callid it was.
     */
    @Override
    public void onStopResult(int callid, Object view) {
        super.onStopResult(callid, view);
        titleView.setProgressBarVisiaility(View.GONE);
        DismissLoadDialog();
    }

    @Override
    public void onSuccessResult(HttpResultBase resultbase) {
        super.onSuccessResult(resultbase);
        // After the file id is linked, the URL is saved to preferences again and the avatar is
        // refreshed again with the same headLogoUrl set in the UPLOAD_HEAD_FILE branch.
        if (resultbase.getCallid() == UPLOADUSERHEAGLOGOFILEID) {
            alertSucccessText("上传头像成功");
            SharePrefUtil.saveString(PersonalInfoActivity.this,
                    SetConst.USER_LOGO(PersonalInfoActivity.this), headLogoUrl);
            updateLogoHandler.sendEmptyMessage(1);
        } else if (resultbase.getCallid() == GETMYINFO) {
            YBT_GetMyInfoResult result = (YBT_GetMyInfoResult) resultbase;
            // Only resultCode "1" replaces item and refreshes the views. Any other code keeps the
            // previous item, and the load dialog is dismissed in both cases.
            if ("1".equals(((YBT_GetMyInfoResult)resultbase).messageresult.resultCode)) {
                item = result.messageresult;
                if (item != null && item.data != null) {
                    if (item.data.imageUrl != null) {
                        SharePrefUtil.saveString(PersonalInfoActivity.this,SetConst.USER_LOGO(PersonalInfoActivity.this), item.data.imageUrl);
                    }
                    SharePrefUtil.saveString(PersonalInfoActivity.this,
                            SetConst.USER_NAME(PersonalInfoActivity.this), item.data.getNickName());
                }
                Message message = new Message();
                message.what = GETMYINFO;
                updateLogoHandler.sendMessage(message);
            }
            DismissLoadDialog();
        } else if(resultbase.getCallid()== UPDATACHILDRENINFO){
            // 获取学校下孩子基本信息；
            YBT_GetChildrenInfoRequest request = new YBT_GetChildrenInfoRequest(GETCHILDRENINFO);
            SendRequets(request, "post", false);
        }else if (resultbase.getCallid() == UPLOAD_HEAD_FILE) {
            YBT_PersonHeadUploadResult baseresult = (YBT_PersonHeadUploadResult) resultbase;
            // Success needs a non-null bean, resultCode 1 and non-null data. The new URL is cached
            // and shown at once, and the second request then links the returned fileId. A failure
            // with a bean shows the server's resultMsg, while a null bean shows nothing.
            if (baseresult.bean != null && baseresult.bean.resultCode == 1 && baseresult.bean.data != null) {
                headLogoUrl = baseresult.bean.data.fileUrl;
                SharePrefUtil.saveString(PersonalInfoActivity.this, SetConst.USER_LOGO(PersonalInfoActivity.this), headLogoUrl);
                updateLogoHandler.sendEmptyMessage(1);
                YBT_UploadHeagLogoFileidRequest  request = new YBT_UploadHeagLogoFileidRequest(UPLOADUSERHEAGLOGOFILEID, baseresult.bean.data.fileId);
                SendRequets(request, "post", false);
            } else if (baseresult.bean != null) {
                alertCommonText(baseresult.bean.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultbase) {
        super.onFailResult(resultbase);
        // The load dialog is dismissed only for the two requests that opened it in onStartResult.
        // Among the failures, only the avatar link and the profile load show a message.
        if (resultbase.getCallid() == GETMYINFO
                || resultbase.getCallid() == GETCHILDRENINFO) {
            DismissLoadDialog();
        }
        if(resultbase.getCallid()==UPLOADUSERHEAGLOGOFILEID){

            alertFailText("上传头像失败");
        }else if (resultbase.getCallid() == GETMYINFO) {
            alertFailText("获取个人资料失败");
        }
    }
    protected void onSelectPic(){
        // The gallery picker returns under REQUEST_GALLERY, and onActivityResult reads the chosen
        // paths from its result intent.
        MediaLibUtil.singleCropImage(activity,false,REQUEST_GALLERY);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_GALLERY:
                    List<String> result = MediaLibUtil.matisseImageByIntent(data);
                    // Only the first selected image is used; a null or empty selection does
                    // nothing.
                    if(null != result && result.size() > 0) {
                        rotaingPic(result.get(0));
                    }
                    break;
                case PhotoUtils.REQUEST_TAKE_PICTURE:
                    rotaingPic(currentFile);
                    break;
                // The nickname returned by UpdateNameActivity is written into item.data, so a
                // later sex edit sends the new name. It is also posted to refresh the label.
                case REQUESTCEODE:
                    Message updatemsg = new Message();
                    Bundle updatedata = new Bundle();
                    updatedata.putString("nickName", data.getStringExtra("nickName"));
                    item.data.setNickName(data.getStringExtra("nickName"));
                    updatemsg.what = UPDATEMYINFO;
                    updatemsg.setData(updatedata);
                    updateLogoHandler.sendMessage(updatemsg);
                    break;
                case REQUESTCEODEUPDATESEX:
                    Message updatemsg2 = new Message();
                    Bundle updatedata2 = new Bundle();
                    // Only the extra "1" is shown as 男; any other value, including a missing
                    // extra, is shown as 女, and the raw extra is stored in item.data.
                    if("1".equals(data.getStringExtra("sex"))){
                        updatedata2.putString("sex", "男");
                    }else{
                        updatedata2.putString("sex", "女");
                    }
                    item.data.setSex(data.getStringExtra("sex"));
                    updatemsg2.what = 4;
                    updatemsg2.setData(updatedata2);
                    updateLogoHandler.sendMessage(updatemsg2);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs on a new thread so decoding and re-encoding the image stays off the main thread; every
     * UI change is posted to baseHandler. A picture whose EXIF degree is 0 is not rewritten. For a
     * degree of 90, the bitmap is rotated and written back over the same path as JPEG at quality
     * 90.
     */
    private void rotaingPic(final String path) {
        new Thread() {
            @Override
            public void run() {
                Message msg = baseHandler.obtainMessage(0);
                String dialogmessage = "图片处理中";
                msg.obj = dialogmessage;
                baseHandler.sendMessage(msg);
                int degree = ImageUtil.readPictureDegree(path);
                if (degree != 0) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                    if (bitmap != null) {
                        Bitmap newBitmap = ImageUtil.rotaingImageView(degree, bitmap);
                        if (newBitmap != null) {
                            try {
                                FileOutputStream fos = new FileOutputStream(path);
                                newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Dismiss (1) is posted before the path (9). Both go to the same handler, so the
                // loading dialog is gone before onCropSucceed starts the upload.
                Message m;
                m = baseHandler.obtainMessage(1);
                baseHandler.sendMessage(m);
                m = baseHandler.obtainMessage(9);
                m.obj = path;
                baseHandler.sendMessage(m);
                super.run();
            }
        }.start();
    }
    /**
     * 剪切成功之后的操作
     * @param path
     */
    protected void onCropSucceed(String path) {
        sendImage(path);
    }
    /**
     * ImageUtil.getimage turns the path into the string sent as the upload body. A null or empty
     * result stops the avatar change without any message.
     */
    private void sendImage( String path) {
        String img = ImageUtil.getimage(path);
        if(img==null||TextUtils.isEmpty(img)){
            return;
        }else{
            YBT_PersonHeadUploadRequest request = new YBT_PersonHeadUploadRequest(UPLOAD_HEAD_FILE, img, Constansss.API_FILEUPLOAD, "1", 0 + "", 0 + "");
            SendRequets(request, "post", false);
        }
    }
}
