/*
 * Collects a child's name, sex, grade, relationship and optional avatar, then submits them in one
 * add-child request. Grade and relationship come back from picker screens through onActivityResult
 * as beans. The avatar comes from the camera or the album, is turned upright if needed, and is
 * uploaded first; the returned file id is kept for the later submit. Server replies are routed in
 * onSuccessResult by call id. When type is 0 a successful submit moves on to joining a class;
 * otherwise it clears the needSupplyInfo preference and opens MainActivity.
 */
package cn.dortanor.ybt.login.register;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.login.network.YBT_AddChildInfoRequest;
import cn.dortanor.ybt.login.network.YBT_AddChildInfoResponse;
import cn.dortanor.ybt.login.network.YBT_GetGradeInfoResponse;
import cn.dortanor.ybt.login.network.YBT_GetRelationshipInfoResponse;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册时完善信息界面
 */

public class RegisterSupplyInfoActivity extends BaseActivity {

    private TextView tv_title;
    private RelativeLayout back_area;
    private EditText et_childname_value;
    private TextView tv_grade_value;
    private TextView tv_relation_value;
    private ImageView child_sex_boy;
    private ImageView child_sex_girl;
    private Button btn_commit;
    private RelativeLayout rl_grade;
    private RelativeLayout rl_relation;
    CircleImageView upload_head_logo;
    /**
     * Call ids tag each request so onSuccessResult can tell the add-child reply (3) from the
     * image-upload reply (4).
     */
    private static int callid_addchild = 3;
    private static int callid_imgupload = 4;
    List<YBT_GetRelationshipInfoResponse.RelationshipBean> relationlist = new ArrayList<YBT_GetRelationshipInfoResponse.RelationshipBean>();

    /**
     * Sent to the server as the string "1" or "2" through String.valueOf; the default 1 matches
     * the boy icon being the starting choice.
     */
    private int sex = 1; //1男孩 2 女孩
    /**
     * The initial value 1 is overwritten in initDatas, where a missing "type" extra yields 0, so
     * launching without the extra counts as first registration.
     */
    private int type = 1; //0 首次注册
    private String stuname = null;
    private String relationshipId = null;
    private String gradeid = null;
    /**
     * Stays null until an upload succeeds and is passed as is to the add-child request, so a child
     * can be submitted without a photo.
     */
    private String avatarid = null;
    /**
     * Set only by onActivityResult from the picker screens; while null, btnCommit refuses to
     * submit.
     */
    YBT_GetRelationshipInfoResponse.RelationshipBean relationshipBean = null;
    YBT_GetGradeInfoResponse.GradeBean gradeBean = null;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register_supply_info);
    }

    @Override
    public void bindController() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        et_childname_value = (EditText) findViewById(R.id.et_childname_value);
        tv_grade_value = (TextView) findViewById(R.id.tv_grade_value);
        tv_relation_value = (TextView) findViewById(R.id.tv_relation_value);
        child_sex_boy = (ImageView) findViewById(R.id.child_sex_boy);
        child_sex_girl = (ImageView) findViewById(R.id.child_sex_girl);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        upload_head_logo = (CircleImageView) findViewById(R.id.upload_head_logo);
        rl_grade = (RelativeLayout) findViewById(R.id.rl_grade);
        rl_relation = (RelativeLayout) findViewById(R.id.rl_relation);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(oncl);
        rl_grade.setOnClickListener(oncl);
        rl_relation.setOnClickListener(oncl);
        child_sex_boy.setOnClickListener(oncl);
        child_sex_girl.setOnClickListener(oncl);
        btn_commit.setOnClickListener(oncl);
        upload_head_logo.setOnClickListener(oncl);
    }
    /**
     * One listener serves every clickable view and branches on view identity.
     */
    private View.OnClickListener oncl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(back_area)) {
                finish();
            }else if (v.equals(upload_head_logo)) {
                takephotoDialog();
            }else if(v.equals(rl_grade)){
                Intent intento = new Intent(RegisterSupplyInfoActivity.this,
                        ChooseGradeInfoActivity.class);
                // The chosen grade returns in onActivityResult under requestCode_grade.
                startActivityForResult(intento, requestCode_grade);
            }else if(v.equals(rl_relation)){
                Intent intento = new Intent(RegisterSupplyInfoActivity.this,
                        ChooseRelationShipInfoActivity.class);
                startActivityForResult(intento, requestCode_relationship);
            }else if(v.equals(child_sex_boy)){
                // Both icons are reset on each tap so only the chosen sex shows as selected.
                sex = 1;
                child_sex_boy.setBackgroundResource(R.drawable.boy_icon_selected);
                child_sex_girl.setBackgroundResource(R.drawable.girl_icon_unselected);
            }else if(v.equals(child_sex_girl)){
                sex = 2;
                child_sex_boy.setBackgroundResource(R.drawable.boy_icon_unselected);
                child_sex_girl.setBackgroundResource(R.drawable.girl_icon_selected);
            }else if(v.equals(btn_commit)){
                btnCommit();
            }
        }
    };
    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the activity;
     * only what == 1, carrying the avatar URL string, is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String url = (String) msg.obj;
                    upload_head_logo.setImageUrl(url, R.drawable.face, R.drawable.face);
                    break;
            }
        }
    };
    @Override
    public void initDatas() {
        tv_title.setText("完善信息");
        // Must run after bindController, since it changes btn_commit's label when type is 0.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0){//首次注册
            btn_commit.setText("下一步");
        }
    }

    @Override
    public void setDatas() {

   }

    /**
     * Checks run in the order name, relationship, grade; the first failure shows an alert and
     * sends nothing. An empty name fails, but a name of only spaces passes TextUtils.isEmpty.
     */
    private void btnCommit(){
        stuname = et_childname_value.getText().toString();
        if(TextUtils.isEmpty(stuname)){
            alertCommonText("请输入孩子姓名");
        }else if(relationshipBean == null){
            alertCommonText("请选择孩子关系");
        }else if(gradeBean == null){
            alertCommonText("请选择孩子年级");
        }else{
            YBT_AddChildInfoRequest request = new YBT_AddChildInfoRequest(callid_addchild,
                    stuname,gradeBean.id,relationshipBean.id,String.valueOf(sex),avatarid);
            SendRequets(request,"post",false);

        }

    }
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // The loading dialog is dismissed on both success and failure, whichever request replied.
        DismissLoadDialog();
        if(result.getCallid() == callid_addchild){
            YBT_AddChildInfoResponse response = (YBT_AddChildInfoResponse)result;
            // A resultCode of 1 is success; any other value shows the server's resultMsg and
            // leaves the form as it is.
            if (response.datas.resultCode == 1){
                if (type == 0){//首次注册，完善信息之后，跳转到班级
                    Intent intento = new Intent(RegisterSupplyInfoActivity.this, JoinClassEnterTeacherPhoneActivity.class);
                    intento.putExtra("stuname",et_childname_value.getText().toString());
                    // The server-assigned stuid from the reply is handed on with the child's name
                    // so the next screen can act on this child.
                    intento.putExtra("stuid",response.datas.data.stuid);
                    intento.putExtra("type",0);
                    startActivity(intento);
                    finish();
                }else{
                    // Only this path clears needSupplyInfo; the first-registration path leaves the
                    // preference untouched and does not call finish here either.
                    SharePrefUtil.saveBoolean(this,"needSupplyInfo",false);
                    Intent intento = new Intent();
                    intento.setClass(this, MainActivity.class);
                    // With CLEAR_TOP, if MainActivity already sits in the task, the activities
                    // above it are removed instead of stacking a new copy.
                    intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intento);
                }

            }else{
                alertCommonText(response.datas.resultMsg);
            }
        }else if(result.getCallid() == callid_imgupload){
            YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) result;
            if (1 == upLoadFileResult.datas.resultCode) {
                // The file id is kept for btnCommit; an upload whose resultCode is not 1 is
                // ignored silently, keeping any earlier avatarid and image.
                avatarid = upLoadFileResult.datas.data.fileId;
                // The URL is posted to mHandler with what = 1, the only value its switch handles.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = upLoadFileResult.datas.data.fileUrl;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        DismissLoadDialog();
    }


    //相册选择图片，请求返回码
    public static final int REQUEST_SELECT_LOCAL_PIC = 8;
    //选择年级，请求返回码
    public static final int requestCode_grade = 10001;
    //选择关系，请求返回码
    public static final int requestCode_relationship = 10002;

    /*
        重写Activity的onActivityResult方法;
       */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://拍照
                // Any result other than 0 (RESULT_CANCELED) counts as taken, and currentFile must
                // have been set by onCamera; the path is replaced by the one ImageUtil.getimage
                // returns before upload.
                if (resultCode != 0 && currentFile != null) {
                    currentFile = ImageUtil.getimage(currentFile);
                    upLoadPic(currentFile);
                }
                break;
            case REQUEST_SELECT_LOCAL_PIC://从图库选择
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<String> pics = data
                                .getStringArrayListExtra("pics");
                        // Only the first path is used, matching the one-picture limit asked for in
                        // onSelectPic.
                        if (pics != null && pics.size() > 0) {
                            upLoadPic(pics.get(0));
                        }
                    }
                }
                break;
            case requestCode_grade://学生年级
                if (resultCode == RESULT_OK) {
                    // The picker returns its choice as a serializable bean under the "datas" key;
                    // two spaces are appended to the shown name.
                    gradeBean = (YBT_GetGradeInfoResponse.GradeBean) data.getSerializableExtra("datas");
                    tv_grade_value.setText(gradeBean.name+"  ");
                }
                break;
            case requestCode_relationship://选择孩子关系
                if (resultCode == RESULT_OK) {
                    relationshipBean = (YBT_GetRelationshipInfoResponse.RelationshipBean) data.getSerializableExtra("datas");
                    tv_relation_value.setText(relationshipBean.name+"  ");
                }
                break;
        }

    }

    /**
     * 拍照选择
     */
    private void takephotoDialog() {
        // Builds a bottom-anchored sheet offering camera, album or cancel.
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = getLayoutInflater().inflate(R.layout.photoselect, null);
        Button btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) view.findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is skipped when the activity is finishing, so the dialog is not
                // dismissed on a closing window.
                if (!isFinishing()){
                    photoDialog.dismiss();
                }
                // Without external storage neither the camera nor the album is opened; only an
                // alert is shown.
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                } else {
                    onCamera();
                }
            }
        });
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing())
                    photoDialog.dismiss();
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                } else {
                    onSelectPic();
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing())
                    photoDialog.dismiss();


            }
        });
        photoDialog.setContentView(view);
        // Outside touches do not close the sheet; only its three buttons do.
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The sheet is stretched to the full screen width after it is shown.
        p.width = d.getWidth(); // 宽度设置为屏幕
        photoDialog.getWindow().setAttributes(p); // 设置生效
    }

    //临时拍摄的图片
    public String currentFile;

    /**
     * 打开摄像头
     */
    protected void onCamera() {
        // From API 23 the camera permission is checked at runtime; if it is missing,
        // PermissionsActivity is started with code 20011 and the method returns without opening
        // the camera. onActivityResult has no case for 20011, so the user must tap again after
        // granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] PERMISSIONS = new String[]{
                    Manifest.permission.CAMERA,
            };
            PermissionsChecker permissionsChecker = new PermissionsChecker(this);
            if (permissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }

        }
        // The returned path is kept so case 1 of onActivityResult can find the photo when the
        // camera returns.
        currentFile = PhotoUtils.takePicture(this);
    }

    /**
     * 从相册选取图片
     */
    private ArrayList<String> imgSrcFileList = new ArrayList<String>();

    /**
     * Asks the album for at most one picture ("num" = 1); the picked paths come back under "pics"
     * with REQUEST_SELECT_LOCAL_PIC.
     */
    protected void onSelectPic() {
        Intent intent = new Intent(this, AlbumMainActivity.class);
        intent.putExtra("num", 1);
        intent.putStringArrayListExtra("currentpic", imgSrcFileList);
        startActivityForResult(intent, REQUEST_SELECT_LOCAL_PIC);
    }

    /**
     * 上传图片接口
     */
    private void upLoadPic(String path) {

        //读取图片时候, 要判断照片是否被旋转，读取旋转角度,
        if (path != null) {
            // The photo's stored rotation is read so a sideways picture is uploaded upright.
            int digree = ImageUtil.readPictureDegree(path);
            //判断照片旋转角度，如果不为0，则重新保存一张已经旋转过的照片
            if (digree != 0) {
                // For a degree of 90, the bitmap is rotated 90 degrees and saved over the same
                // path; both bitmaps are recycled only after the save, since destmap is still
                // needed until then.
                Bitmap bitmap = ImageUtil.getLoacalBitmap(path);
                Bitmap destmap = ImageUtil.rotaingImageView(digree, bitmap);
                ImageUtil.saveImage(destmap, path);
                bitmap.recycle();
                destmap.recycle();
            }
        }
        // The file name is taken from the path; the reply comes back to onSuccessResult under
        // callid_imgupload.
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(callid_imgupload,
                path, "1", FileUtils.getFileName(path), "12", "");
        SendRequets(request, "post", false);

    }
}
