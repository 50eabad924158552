/*
 * Runs a four-step photo capture screen. Each shot arrives as image bytes from
 * RecordPictureControl, is rotated, saved as a JPEG under external storage and opened in
 * PicturePlayActivity for preview. When the preview returns RESULT_OK, the saved path goes into
 * the slot for the current step and step advances, which updates the prompt and step icons through
 * initByStep. After the fourth confirmed photo step becomes 5, which enables commit and stops
 * capture. doSave then records each stored path through BasePictureDBUtils, starts
 * BasePictureOfficeService and closes the activity.
 */
package cn.dortanor.ybt.ui.attendance.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.service.BasePictureOfficeService;
import cn.dortanor.ybt.ui.attendance.activity.PicturePlayActivity;
import cn.dortanor.ybt.ui.attendance.bean.BasePictureEntity;
import cn.dortanor.ybt.ui.attendance.db.BasePictureDBUtils;
import cn.dortanor.ybt.view.VerticalSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordPictureFragment extends BaseFragment implements RecordPictureInterface, View.OnClickListener{
    private final String TAG = "RecordVideoFragment";
    ImageView img_record_front;
    ImageView img_record_left;
    ImageView img_record_right;
    ImageView img_record_down;
    ImageView baserecord_top_left;
    ImageView baserecord_top_right;
    ImageView baserecord_down_left;
    ImageView baserecord_down_right;
    TextView tv_frame;
    TextView tv_rotate_desc;
    private TextView tv_commit;

    /**
     * Values 1 to 4 pick which of the four photos is next. Any value above 4 means all four are
     * taken; it reaches 5 after the fourth confirmed photo, and doSave accepts only that state.
     */
    private int step = 1;

    private SizeSurfaceView mRecordView;
    private RelativeLayout mBaseLayout;

    private ImageButton mFacing;
    private ImageButton mFlash;
    private ImageButton mCancel;
    private ImageView btn_record;
    private RecordPictureControl mRecordControl;

    /**
     * Request code for the preview screen; onActivityResult acts only on results carrying it.
     */
    private final int requestCode_preview = 2;

    VerticalSeekBar vertical_Seekbar;

    /**
     * videoPath is passed to RecordPictureControl as its output path, and maxSize and maxTime are
     * forwarded to it in initDatas. userId is written into every row doSave inserts.
     */
    private String videoPath;
    private long maxSize;
    private int maxTime;
    private String userId;
    public RecordPictureFragment()
    {

    }

    /**
     * Fills the fields that initDatas and doSave read later; the empty constructor leaves them
     * null or zero.
     */
    @SuppressLint("ValidFragment")
    public RecordPictureFragment(String filePath, long maxSize, int maxTime, String userId)
    {
        this.videoPath = filePath;
        this.maxSize = maxSize;
        this.maxTime = maxTime;
        this.userId = userId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_picture, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the views must be looked up before initDatas uses them, and
        // mRecordControl must exist before setListener wires the seek bar that drives it.
        super.onActivityCreated(savedInstanceState);
        bindController();
        initDatas();
        setListener();
    }

    public void bindController()
    {
        // getView is non-null here because onCreateView has already returned the inflated layout.
        View v = getView();
        img_record_front = v.findViewById(R.id.img_record_front);
        img_record_left = v.findViewById(R.id.img_record_left);
        img_record_right = v.findViewById(R.id.img_record_right);
        img_record_down = v.findViewById(R.id.img_record_down);
        baserecord_top_left = v.findViewById(R.id.baserecord_top_left);
        baserecord_top_right = v.findViewById(R.id.baserecord_top_right);
        baserecord_down_left = v.findViewById(R.id.baserecord_down_left);
        baserecord_down_right = v.findViewById(R.id.baserecord_down_right);
        tv_frame = v.findViewById(R.id.tv_frame);
        tv_rotate_desc = v.findViewById(R.id.tv_rotate_desc);

        tv_commit = v.findViewById(R.id.tv_commit);

        mRecordView = v.findViewById(R.id.recorder_view);
        mBaseLayout = v.findViewById(R.id.activity_recorder_video);

        mFacing = v.findViewById(R.id.recorder_facing);
        mFlash = v.findViewById(R.id.recorder_flash);
        mCancel = v.findViewById(R.id.recorder_cancel);
        btn_record = v.findViewById(R.id.btn_record);
        vertical_Seekbar = v.findViewById(R.id.vertical_Seekbar);
    }

    public void initDatas()
    {
        // The seek bar starts at the zoom field's initial value of 1; the camera is zoomed only
        // when the bar later changes.
        vertical_Seekbar.setProgress(zoom);
        // The fragment registers itself as the callback target, so the control's zoom limit and
        // captured photo data come back through onMaxZoom and onTakePhoto(byte[]).
        mRecordControl = new RecordPictureControl(getActivity(), videoPath, mRecordView, this);
        mRecordControl.setMaxSize(maxSize);
        mRecordControl.setMaxTime(maxTime);
        // setupFlashMode queries the camera facing from mRecordControl, so it has to run after the
        // control is constructed.
        setupFlashMode();
        initByStep();
        initTakeFrame();
    }

    public void setListener()
    {
        tv_commit.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mFlash.setOnClickListener(this);
        mFacing.setOnClickListener(this);
        btn_record.setOnClickListener(this);
        vertical_Seekbar.setOnSeekBarChangeListener(obcl);
    }

    private void initTakeFrame()
    {
        // The stored id defaults to 1 here, while onTakePhoto reads the same key with default 0. A
        // value of 1, which equals Camera.CameraInfo.CAMERA_FACING_FRONT, hides the four corner
        // guides and the frame label; any other value shows them.
        int id = SharePrefUtil.getInt(getActivity(), "mCameraId", 1);
        if (id == 1)
        {
            baserecord_top_left.setVisibility(View.GONE);
            baserecord_top_right.setVisibility(View.GONE);
            baserecord_down_left.setVisibility(View.GONE);
            baserecord_down_right.setVisibility(View.GONE);
            tv_frame.setVisibility(View.GONE);
        }
        else
        {
            baserecord_top_left.setVisibility(View.VISIBLE);
            baserecord_top_right.setVisibility(View.VISIBLE);
            baserecord_down_left.setVisibility(View.VISIBLE);
            baserecord_down_right.setVisibility(View.VISIBLE);
            tv_frame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartResult(int resultCode, Object resultData) {

    }

    @Override
    public void onStopResult(int resultCode, Object resultData) {

    }

    @Override
    public void onFailResult(HttpResultBase resultData) {

    }

    @Override
    public void onSuccessResult(HttpResultBase resultData) {

    }

    /**
     * startRecord, onRecording, onRecordError and onRecordFinish are left empty; of this screen's
     * capture callbacks only onMaxZoom and onTakePhoto do anything.
     */
    @Override
    public void startRecord() {

    }

    /**
     * zoom holds the last accepted seek bar value. maxZoom is the upper bound obcl enforces, 100
     * until onMaxZoom reports the camera's limit.
     */
    public int zoom = 1;
    public int maxZoom = 100;
    @Override
    public void onMaxZoom(int maxZoom) {
        // Only the bound used by obcl changes; the seek bar's own maximum is left as it is.
        this.maxZoom = maxZoom;
    }

    @Override
    public void onRecording(long sec) {

    }

    @Override
    public void onRecordError() {

    }

    @Override
    public void onRecordFinish(String backMassage) {
    }

    /**
     * filePath holds the most recently saved JPEG while its preview is open. filePath1 to
     * filePath4 hold the confirmed photo for each step and stay null until that step is confirmed.
     */
    private String filePath;
    private String filePath1;
    private String filePath2;
    private String filePath3;
    private String filePath4;
    @Override
    public void onTakePhoto(byte[] data) {
        Log.v(TAG, "onTakePhoto");
        try {
            Log.v(TAG, "onTakePhoto"+System.currentTimeMillis());
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length); //data是字节数据，将其解析成位图
            Log.v(TAG, "onTakePhoto"+System.currentTimeMillis());
            // Both preference values are read again on every shot, so a camera switch or
            // orientation change made since the last shot is reflected here.
            int mCameraId = SharePrefUtil.getInt(getActivity(), "mCameraId", 0);
            int displayOrientation = SharePrefUtil.getInt(getActivity(), "displayOrientation", 90);
            // The back camera and unknown ids rotate by 90 degrees and the front camera by 270.
            // For the front camera with displayOrientation 270: 270 + 180 = 450, and 450 % 360 =
            // 90.
            int rotate = mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            if(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT && displayOrientation == 270) {
                rotate += 180;
                rotate %= 360;
            }
            Matrix m = new Matrix();
            m.setRotate(rotate, bm.getWidth(), bm.getHeight());
            // Passing true filters the rotated pixels; the output width and height swap for these
            // quarter turns.
            Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            Log.v(TAG, "onTakePhoto"+System.currentTimeMillis());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The JPEG is re-encoded at quality 80 into memory before any file is opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

            // The folder name comes from a string resource under the external storage root and is
            // created with its parents if missing.
            File fileFolder = new File(Environment.getExternalStorageDirectory(), getActivity().getString(R.string.camera_photo_path));
            if (!fileFolder.exists()) { // 如果目标目录不存在，则创建
                fileFolder.mkdirs();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String filename = dateFormat.format(new Date());
            // File names carry the capture time to the second, as IMG_yyyyMMdd_HHmmss.jpg.
            File jpgFile = new File(fileFolder.getPath() + File.separator + "IMG_" + filename + ".jpg");
            FileOutputStream outputStream = new FileOutputStream(jpgFile); // 文件输出流
            outputStream.write(stream.toByteArray()); // 写入sd卡中
            outputStream.close(); // 关闭输出流
            // The path is kept in filePath so onActivityResult can assign it to the current step's
            // slot once the preview is accepted.
            filePath = jpgFile.getAbsolutePath();
            Log.v(TAG, "onTakePhoto"+System.currentTimeMillis());
            Intent intent = new Intent(getActivity(), PicturePlayActivity.class);
            intent.putExtra("filePath", jpgFile.getAbsolutePath());
            startActivityForResult(intent, requestCode_preview);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a capture on the control; the resulting bytes come back through the
     * onTakePhoto(byte[]) callback.
     */
    public void onTakePhoto()
    {
        mRecordControl.takePhoto();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_record:
                onTakePhoto();
                break;
            case R.id.tv_commit:
                doSave();
                break;
            case R.id.recorder_cancel:{
                getActivity().finish();
            }
            break;
            case R.id.recorder_facing:{
                mRecordControl.changeCamera(mFacing);
                // The flash button and frame guides both depend on which camera is active, so both
                // are refreshed after a switch.
                setupFlashMode();
                initTakeFrame();
            }
            break;
            case R.id.recorder_flash:{
                // Flash toggles only on the back camera: a flashType of 1 becomes 0 and any other
                // value becomes 1. The button is redrawn either way.
                if(mRecordControl.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    mRecordControl.setFlashMode(RecordPictureControl.flashType == 1 ? 0 : 1);
                }
                setupFlashMode();
            }
            break;
            case R.id.img_record_front:
            {
                // Choosing a step rewinds capture to it: the next confirmed photo replaces that
                // step's path, and capture then continues from the following step.
                step = 1;
                initByStep();
            }
            break;
            case R.id.img_record_left:
            {
                step = 2;
                initByStep();
            }
            break;
            case R.id.img_record_right:
            {
                step = 3;
                initByStep();
            }
            break;
            case R.id.img_record_down:
            {
                step = 4;
                initByStep();
            }
            break;
        }

    }

    private void doSave() {
        // Any step up to 4 means not all four photos are confirmed, so a toast is shown and
        // nothing is stored.
        if (step <= 4) {
            Toast.makeText(getContext(), "请继续添加照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // A single entity is reused for every insert: userId and state stay fixed while timeStamp
        // and filePath are overwritten before each insertOffVideo call.
        BasePictureEntity oive = new BasePictureEntity();
        // When a network is available the DB helper is called with 2 and the new rows get state 2;
        // offline rows get state -1.
        if (NetworkProber.isNetworkAvailable(getActivity())){
            BasePictureDBUtils.updateOffVideoStareFailToSending(2);
            oive.state = 2;
        }else{
            oive.state = -1;
        }
        oive.userId = userId;
        // Slots that are still null are skipped, so at most four rows are inserted.
        if (filePath1 != null) {
            oive.timeStamp = String.valueOf(System.currentTimeMillis());
            oive.filePath = filePath1;
            BasePictureDBUtils.insertOffVideo(oive);
        }
        if (filePath2 != null) {
            oive.timeStamp = String.valueOf(System.currentTimeMillis());
            oive.filePath = filePath2;
            BasePictureDBUtils.insertOffVideo(oive);
        }
        if (filePath3 != null) {
            oive.timeStamp = String.valueOf(System.currentTimeMillis());
            oive.filePath = filePath3;
            BasePictureDBUtils.insertOffVideo(oive);
        }
        if (filePath4 != null) {
            oive.timeStamp = String.valueOf(System.currentTimeMillis());
            oive.filePath = filePath4;
            BasePictureDBUtils.insertOffVideo(oive);
        }
        // The service is started after all inserts, so it runs once the rows are written.
        Intent intent = new Intent(getActivity(), BasePictureOfficeService.class);
        getContext().startService(intent);
        getActivity().finish();
    }

    /**
     * Each step from 1 to 4 shows its own prompt and marks the icons up to the current step as
     * normal and the later ones as pressed; at step 3, for example, icons 1 to 3 are normal and
     * icon 4 is pressed. Any other step leaves the text and icons as they are, enables commit and
     * makes the capture button unclickable.
     */
    private void initByStep()
    {
        switch (step)
        {
            case 1:
                tv_rotate_desc.setText("正面拍摄");
                img_record_front.setImageResource(R.drawable.record_pic_1_normal);
                img_record_left.setImageResource(R.drawable.record_pic_2_pressed);
                img_record_right.setImageResource(R.drawable.record_pic_3_pressed);
                img_record_down.setImageResource(R.drawable.record_pic_4_pressed);
                break;
            case 2:
                tv_rotate_desc.setText("正面偏左");
                img_record_front.setImageResource(R.drawable.record_pic_1_normal);
                img_record_left.setImageResource(R.drawable.record_pic_2_normal);
                img_record_right.setImageResource(R.drawable.record_pic_3_pressed);
                img_record_down.setImageResource(R.drawable.record_pic_4_pressed);
                break;
            case 3:
                tv_rotate_desc.setText("正面偏右");
                img_record_front.setImageResource(R.drawable.record_pic_1_normal);
                img_record_left.setImageResource(R.drawable.record_pic_2_normal);
                img_record_right.setImageResource(R.drawable.record_pic_3_normal);
                img_record_down.setImageResource(R.drawable.record_pic_4_pressed);
                break;
            case 4:
                tv_rotate_desc.setText("俯视角度");
                img_record_front.setImageResource(R.drawable.record_pic_1_normal);
                img_record_left.setImageResource(R.drawable.record_pic_2_normal);
                img_record_right.setImageResource(R.drawable.record_pic_3_normal);
                img_record_down.setImageResource(R.drawable.record_pic_4_normal);
                break;
            default:
                tv_commit.setEnabled(true);
                btn_record.setClickable(false);
                break;
        }
    }

    /**
     * The flash button is hidden for the front camera. For the back camera its background shows
     * pdh when flashType is 1 and pdg otherwise.
     */
    private void setupFlashMode() {
        if(mRecordControl.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            mFlash.setVisibility(View.GONE);
        }
        else
        {
            mFlash.setVisibility(View.VISIBLE);
            mFlash.setBackgroundResource(RecordPictureControl.flashType == 1 ? R.drawable.pdh : R.drawable.pdg);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode_preview) {
            // A cancelled preview leaves step unchanged, so the same angle is shot again. Steps
            // above 4 fall to default and are ignored.
            if (resultCode == Activity.RESULT_OK) {
                switch (step) {
                    case 1:
                        filePath1 = filePath;
                        step ++;
                        initByStep();
                        break;
                    case 2:
                        filePath2 = filePath;
                        step ++;
                        initByStep();
                        break;
                    case 3:
                        filePath3 = filePath;
                        step ++;
                        initByStep();
                        break;
                    case 4:
                        filePath4 = filePath;
                        // Moving from 4 to 5 sends initByStep to its default branch, which enables
                        // the commit button.
                        step ++;
                        initByStep();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Progress below 0 or above maxZoom is ignored and leaves zoom unchanged. With maxZoom 30, for
     * example, a value of 45 is dropped and 20 zooms the camera to 20.
     */
    private SeekBar.OnSeekBarChangeListener obcl = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(progress > maxZoom || progress < 0)
                return ;
            zoom = progress;
            mRecordControl.zoomCamera(zoom);
        }
    };
}
