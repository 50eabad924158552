package cn.dortanor.ybt.activity.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.adapter.BasePhotoListAdapter;
import cn.dortanor.ybt.activity.me.bean.AlbumPicture;
import cn.dortanor.ybt.activity.me.bean.BasePicNetEntity;
import cn.dortanor.ybt.activity.me.camera.photo.RecordPictureActivity;
import cn.dortanor.ybt.activity.me.network.YBT_BasePhotoDelRequest;
import cn.dortanor.ybt.activity.me.network.YBT_BasePhotoDelResult;
import cn.dortanor.ybt.activity.me.network.YBT_BasePhotoLisRequest;
import cn.dortanor.ybt.activity.me.network.YBT_BasePhotoLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyChildInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyChildInfoResponse;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.fragment.me.activity.PhoneAlbumPreviewActivity;
import cn.dortanor.ybt.view.gridView.FullyGridLayoutManager;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传标准照片及头像
 */
public class UploadPhotoGuideActivity extends BaseActivity  implements View.OnClickListener, BasePhotoListAdapter.BasePhotoListener {

    /**
     * Each request carries one of these call ids, and onSuccessResult uses it to pick the result
     * type to cast to. The ids must stay distinct.
     */
    private static final int REQUEST_CALLID = 11;
    private static final int REQUEST_DEL_CALLID = 12;
    private static final int callid_imgupload = 13;
    private static final int callid_avatare = 14;
    TextView tv_title;
    Button btn_upload;
    RelativeLayout back_area;
    RecyclerView gv_video_list;
    BasePhotoListAdapter adapter;
    CircleImageView img_head;
    ImageView img_add;
    TextView tv_upload_head;
    public String stuId;
    public String currentFile;

    private String avatar;
    private int screenWidth;

    /**
     * 获取全部数据
     */
    List<BasePicNetEntity> list = new ArrayList<BasePicNetEntity>();

    /**
     * 从相册中选择图片
     */
    public static final int REQUEST_SELECT_LOCAL_PIC = 8;
    /**
     * 从相册中选择图片返回
     */
    private static final int RESULT_SELECT_LOCAL_PIC = 10;

    private ArrayList<String> imgSrcFileList = new ArrayList<String>(); // 存放当前图片列表信息

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_upload_photo_guide);
    }

    @Override
    public void bindController() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        gv_video_list = (RecyclerView) findViewById(R.id.gv_video_list);

        img_head = (CircleImageView) findViewById(R.id.img_head);
        img_add = (ImageView) findViewById(R.id.img_add);
        tv_upload_head = (TextView) findViewById(R.id.tv_upload_head);

        // Photos are laid out three per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        gv_video_list.setLayoutManager(manager);
    }

    @Override
    public void setListener() {
        btn_upload.setOnClickListener(this);
        back_area.setOnClickListener(this);
        img_head.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The adapter receives the screen width in pixels, which it can use to size the items.
        screenWidth = metric.widthPixels;
        // The student id is sent with the list request, with RecordPictureActivity and with the
        // avatar update.
        stuId = getIntent().getStringExtra("stuId");

        avatar =  getIntent().getStringExtra("avatar");
        // If an avatar already exists, it is shown and the add icon and upload hint are hidden.
        // Otherwise the hint stays visible.
        if(!TextUtils.isEmpty(avatar)) {
            img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET + avatar,R.drawable.face_img,R.drawable.face_img);
            img_add.setVisibility(View.GONE);
            tv_upload_head.setVisibility(View.GONE);
        } else {
            tv_upload_head.setVisibility(View.VISIBLE);
        }

        tv_title.setText("标准照片");
        adapter = new BasePhotoListAdapter(list, this, screenWidth,this);
        gv_video_list.setAdapter(adapter);
        // The list is loaded once here. After that, an ME_BASE_PHOTO broadcast to the receiver
        // registered next reloads it.
        onRefreshBasePhoto();
        regReceiver();
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View view) {
        // The upload button opens the standard-photo recorder. The head image opens the avatar
        // source picker.
        if(view.equals(btn_upload)) {
            onTakeBasePhoto();
        } else if(view.equals(back_area)) {
            finish();
        } else if(view.equals(img_head)) {
            takephotoDialog();
        }
    }

    /**
     * 获取当前图片列表
     */
    private void onRefreshBasePhoto() {
        // The response comes back through onSuccessResult under REQUEST_CALLID.
        YBT_BasePhotoLisRequest request = new YBT_BasePhotoLisRequest(REQUEST_CALLID,stuId);
        SendRequets(request, "post", false);
    }

    /**
     * 上传图片
     */
    private void onTakeBasePhoto() {
        // From API 23 on, missing permissions send the user to the permission screen and stop
        // here. onActivityResult has no case for that request, so the user must tap again after
        // granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            // 缺少权限时, 进入权限配置页面
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(activity,20011,PERMISSIONS);
                return;
            }
        }
        // Checked only after the permission step, so a missing SD card is reported only when
        // permissions are already held.
        if (!FileUtils.isSdcardExist()) {
            alertFailText("SD卡不可用,请检查");
            return;
        }
        Intent intent = new Intent(this, RecordPictureActivity.class);
        intent.putExtra("stuId",stuId);
        startActivity(intent);
    }

    private void takephotoDialog() {
        // This is a bottom sheet with camera, album and cancel buttons for choosing the avatar
        // source.
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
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
                // The dialog is dismissed only while the activity is alive, so a closing activity
                // is not asked to dismiss a dialog whose window is going away.
                if (!UploadPhotoGuideActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onCamera();
            }
        });
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UploadPhotoGuideActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onSelectPic();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UploadPhotoGuideActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
            }
        });
        photoDialog.setContentView(view);
        // Touching outside does not close the sheet. Only its buttons do.
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        // The width is set after show() and stretches the sheet to the full display width.
        lp.width = (int) (display.getWidth()); // 设置宽度
        photoDialog.getWindow().setAttributes(lp);

    }

    /**
     * 功能描述: 打开相机拍照
     */
    protected void onCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            // 缺少权限时, 进入权限配置页面
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this,20011,PERMISSIONS);
                return;
            }
        }

        // The path the camera writes to is kept here. The requestCode 1 branch of onActivityResult
        // reads it back.
        currentFile = PhotoUtils.takePicture(this);
    }

    protected void onSelectPic() {
        Intent intent = new Intent(this, AlbumMainActivity.class);
        // The album picker is limited to one picture, and only the first entry of "pics" is used.
        intent.putExtra("num", 1);
        intent.putStringArrayListExtra("currentpic", imgSrcFileList);
        startActivityForResult(intent, REQUEST_SELECT_LOCAL_PIC);
    }

    /**
     * 图像上传
     *
     * @param img_path 图像本地路径
     */
    private void upLoadPic(String img_path) {
        // 按拍摄角度将图片旋转为正确的方向
        if(img_path!=null ){
            // A photo with a non-zero orientation tag is rotated and written back over the file at
            // img_path before uploading. This includes files picked from the album. Both bitmaps
            // are recycled only after the save.
            int degree = ImageUtil.readPictureDegree(img_path);
            if (degree != 0) {
                Bitmap bitmap = ImageUtil.getLoacalBitmap(img_path);
                Bitmap destmap = ImageUtil.rotaingImageView(degree, bitmap);
                ImageUtil.saveImage(destmap, img_path);
                bitmap.recycle();
                destmap.recycle();
            }
        }
        // The upload result arrives under callid_imgupload. Its fileId then becomes the child's
        // avatar.
        YBT_UpLoadFileRequest uploadrequest = new YBT_UpLoadFileRequest(
                callid_imgupload, img_path, "1",
                FileUtils.getFileName(img_path), "12","");
        SendRequets(uploadrequest, "post", false);
    }

    /*
     * 接收来自于子界面的消息处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result other than RESULT_CANCELED (0) counts as a taken photo. getimage replaces
            // currentFile with the path of the compressed image, and that path is what gets
            // uploaded.
            case 1:// 拍照返回
                if (resultCode != 0) {

                    if (currentFile != null) {
                        // 将大图压缩
                        currentFile = ImageUtil.getimage(currentFile);

                        upLoadPic(currentFile);
                    }
                }
                break;
            case REQUEST_SELECT_LOCAL_PIC:// 相册选择照片返回
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        List<String> pics = data.getStringArrayListExtra("pics");
                        // A null or empty selection uploads nothing.
                        if (pics != null && pics.size() > 0) {
                            upLoadPic(pics.get(0));
                        }
                    }
                }
                break;
        }
    }


    /**
     * 长按支持
     */
    @Override
    public void onItemLongClick(BasePicNetEntity item) {
        onLongClick(item);
    }

    /**
     * The preview list is built from list in the same order, so position points at the tapped
     * photo.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getApplicationContext(), PhoneAlbumPreviewActivity.class);
        intent.putExtra(PhoneAlbumPreviewActivity.POSITION, position);
        ArrayList<AlbumPicture> albumPictures = new ArrayList<>();
        for (BasePicNetEntity entity: list) {
            AlbumPicture pic = new AlbumPicture();
            pic.fileUrl = entity.filePath;
            pic.fileId = entity.fileId;
            albumPictures.add(pic);
        }
        intent.putExtra(PhoneAlbumPreviewActivity.IMAGE_LIST, albumPictures);
        startActivity(intent);
    }

    /*
     * 公用处理成功操作
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == REQUEST_CALLID) {
            YBT_BasePhotoLisResult response = (YBT_BasePhotoLisResult) result;
            // Only resultCode 1 updates the list. Other codes leave the grid unchanged without a
            // message.
            if (response.datas.resultCode == 1) {
                mHandler.obtainMessage(1, response.datas).sendToTarget();
            }
        }
        else if (result.getCallid() == REQUEST_DEL_CALLID) {
            YBT_BasePhotoDelResult response = (YBT_BasePhotoDelResult) result;
            if (response.datas.resultCode == 1) {
                // After a successful delete, the list is reloaded from the server rather than the
                // item being removed locally.
                onRefreshBasePhoto(); // 删除成功后刷新列表
            } else {
                alertCommonText(response.datas.resultMsg);
            }
        }
        else if (result.getCallid() == callid_imgupload) {
            YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) result;

            // Setting the avatar takes two steps. First the file is uploaded, then the returned
            // fileId is bound to the student through callid_avatare.
            if (1 == upLoadFileResult.datas.resultCode) {
                YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(callid_avatare,stuId);
                request.setAvatarid(upLoadFileResult.datas.data.fileId);
                SendRequets(request, "post", false);

                // The new id is stored now so the callid_avatare branch can display it and
                // broadcast it.
                avatar = upLoadFileResult.datas.data.fileId;
            }
        }
        else if (result.getCallid() == callid_avatare) {
            YBT_UpdateMyChildInfoResponse response = (YBT_UpdateMyChildInfoResponse) result;
            if (response.datas.resultCode == 1) {
                img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET + avatar,R.drawable.face_img,R.drawable.face_img);
                img_add.setVisibility(View.GONE);
                tv_upload_head.setVisibility(View.GONE);

                Intent intent = new Intent();
                // Other screens listening for ME_CHILD_PHOTO receive the new avatar file id.
                intent.setAction("ME_CHILD_PHOTO");
                intent.putExtra("avatar",avatar);
                sendBroadcast(intent);
            }
        }
    }

    /*
     * 公用处理失败操作
     */
    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    @Override
    protected void onDestroy() {
        // This pairs with regReceiver in initDatas and runs before super.onDestroy.
        unRegRecviver();
        super.onDestroy();
    }

    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ME_BASE_PHOTO");
        registerReceiver(receiver, filter);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onRefreshBasePhoto();
        }
    };

    /**
     * The handler is created when the activity is constructed, so it runs on the main thread. That
     * is where list and the adapter are changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    YBT_BasePhotoLisResult.YBT_BasePhotoListDatas datas = (YBT_BasePhotoLisResult.YBT_BasePhotoListDatas) msg.obj;
                    // A null data field keeps the current photos. An empty list clears the grid.
                    if (datas.data != null) {
                        list.clear();
                        list.addAll(datas.data);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * 长按删除
     *
     * @param item
     */
    public void onLongClick(final BasePicNetEntity item) {
        // This reuses the event photo dialog and hides every button except the one relabelled "删除"
        // and cancel.
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);

        View view = LayoutInflater.from(this).inflate(R.layout.classzone_event_photo_select_dialog, null);
        Button btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
        btn_takePicture.setVisibility(View.GONE);
        Button btn_selectPicture = (Button) view.findViewById(R.id.btn_selectPicture);
        btn_selectPicture.setText("删除");
        Button btn_voicePicture = (Button) view.findViewById(R.id.btn_videoPicture);
        btn_voicePicture.setVisibility(View.GONE);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_voicePicture.setEnabled(false);
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                // Deletion is by fileId, and the result arrives under REQUEST_DEL_CALLID.
                YBT_BasePhotoDelRequest request = new YBT_BasePhotoDelRequest(REQUEST_DEL_CALLID, item.fileId);
                SendRequets(request, "post", false);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth()); // 设置宽度
        photoDialog.getWindow().setAttributes(lp);
    }
}
