/*
 * Shows a full-screen pager over a list of album pictures passed in the launching Intent, starting
 * at a given index, and lets the user save, delete or report the picture on screen. initDatas
 * needs the views that initView looks up, so bindController must run first. The shared field
 * `position` is the current index; page swipes and deletions change it, and setPictureChoose keeps
 * the counter and action buttons in step with it. Server replies come back through
 * onSuccessResult, which removes the matching picture, rebuilds the adapter and sets isRefresh, so
 * leaving the screen returns RESULT_OK to the caller.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.commonlib.view.viewpager.ViewPagerFixed;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.AlbumImagePreviewAdapter;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;
import cn.dortanor.ybt.ui.classzone.network.YBT_GetPhoneErrorRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_PhotoAlbumDeletRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.loadimage.SaveImageThread;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.dialog.VideoInterstDialog;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PhoneAlbumPreviewActivity extends BaseActivity implements View.OnClickListener, ResultInterface {
    /**
     * Intent extra keys: IMAGE_LIST must hold a serializable ArrayList of AlbumPicture, and
     * POSITION holds the start index.
     */
    public static String IMAGE_LIST = "imageList";
    public static String POSITION = "position";
    ImageButton image_preview_more_btn;
    Button backBtn;

    TextView priviewNumber;
    ViewPagerFixed mViewPager;
    ArrayList<AlbumPicture> list;
    AlbumImagePreviewAdapter adapter;
    /**
     * Index into list of the picture on screen; set from the Intent, from page swipes and, after a
     * deletion, from onSuccessResult.
     */
    int position = 0;
    private RelativeLayout choosePicture, topbar;
    private LinearLayout downloadPicture, deletePicture, uninterest;
    /**
     * Set once a delete or report call returns result code 1; onBackPressed then hands the
     * original Intent back with RESULT_OK.
     */
    private boolean isRefresh = false;
    VideoInterstDialog dialog;
    /**
     * Reason labels shown in the not-interested dialog; they also serve as the keys that handler
     * case 0 reads from the dialog's selection map.
     */
    String[] arrayData;
    /**
     * Passed to the adapter; message 0 toggles the top bar and action bar together, using a black
     * pager background while they are hidden and a white one while they are shown.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                if (topbar.getVisibility() == View.VISIBLE && choosePicture.getVisibility() == View.VISIBLE) {
                    topbar.setVisibility(View.GONE);
                    choosePicture.setVisibility(View.GONE);
                    mViewPager.setBackgroundColor(Color.parseColor("#000000"));

                } else {
                    topbar.setVisibility(View.VISIBLE);
                    choosePicture.setVisibility(View.VISIBLE);
                    mViewPager.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        }
    };
    /**
     * Request ids that tag each call so onSuccessResult can tell which responses belong to this
     * screen.
     */
    public static int callid_error_phone = 101;
    public static int callid_delete_phone = 102;


    /**
     * Given to SaveImageThread so it can report progress on the UI thread; cases 0 and 2 call
     * toString on msg.obj, so those messages must carry an object.
     */
    public Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 0: 显示加载框, 1: 关闭加载框, 2: 提示信息
            switch (msg.what) {
                case 0:
                    showLoadDialog(msg.obj.toString());
                    break;
                case 1:
                    DismissLoadDialog();
                    break;
                case 2:
                    ShowMsg.alertCommonText(PhoneAlbumPreviewActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Comma-joined labels checked in the dialog, rebuilt from scratch on every handler message 0
     * and sent with the report request.
     */
    String uninterestReason;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Labels are joined in arrayData order, not click order: if both are checked
                    // the result is the first label, a comma, then the second.
                    Map<String, Boolean> map = (Map<String, Boolean>) msg.obj;
                    uninterestReason = "";
                    for (int i = 0; i < arrayData.length; i++) {
                        boolean interest = map.get(arrayData[i]);
                        if (interest) {
                            if (uninterestReason == null || uninterestReason.equals("")) {
                                uninterestReason = arrayData[i];
                            } else {
                                uninterestReason = uninterestReason + "," + arrayData[i];
                            }

                        }
                    }
                    break;
                // Same toggle as mHandler, but the hidden state uses a dark grey background
                // instead of pure black.
                case 1:
                    if (topbar.getVisibility() == View.VISIBLE && choosePicture.getVisibility() == View.VISIBLE) {
                        mViewPager.setBackgroundColor(Color.parseColor("#ff171b19"));
                        topbar.setVisibility(View.GONE);
                        choosePicture.setVisibility(View.GONE);
                    } else {
                        mViewPager.setBackgroundColor(Color.parseColor("#ffffff"));
                        topbar.setVisibility(View.VISIBLE);
                        choosePicture.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_album_image_preview);
    }

    @Override
    protected void initImmersionBar() {
        // titleBar(topbar) pads the top bar below the status bar, so topbar must already be looked
        // up when this runs.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(topbar).init();
    }

    @Override
    public void bindController() {

        initView();
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(this);
        image_preview_more_btn.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ImagePagerChangeListener());
        downloadPicture.setOnClickListener(this);
        deletePicture.setOnClickListener(this);
        uninterest.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        arrayData = new String[]{"推荐错误", "图片/视频模糊"};
        Intent intent = getIntent();
        // A missing POSITION extra falls back to 0, the first picture.
        list = (ArrayList<AlbumPicture>) intent.getSerializableExtra(IMAGE_LIST);
        position = intent.getIntExtra(POSITION, 0);
        adapter = new AlbumImagePreviewAdapter(this, list, mHandler);
        mViewPager.setAdapter(adapter);
        // false jumps straight to the page with no scroll animation; setPictureChoose is then
        // called directly so the counter and buttons match the start page.
        mViewPager.setCurrentItem(position, false);
        setPictureChoose();
    }

    /**
     * The counter is 1-based: position 2 in a list of 5 shows "3/5". Pictures whose source type is
     * 3 offer the not-interested action in place of delete.
     */
    private void setPictureChoose() {
        backBtn.setText(position + 1 + "/" + list.size());
        if(list.get(position).getSourceType()==3){
            uninterest.setVisibility(View.VISIBLE);
            deletePicture.setVisibility(View.GONE);

        }else{
            uninterest.setVisibility(View.GONE);
            deletePicture.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        topbar = (RelativeLayout) findViewById(R.id.image_preview_topbar_rl);
        backBtn = (Button) findViewById(R.id.image_preview_back_btn);
        priviewNumber = (TextView) findViewById(R.id.image_preview_number);
        mViewPager = (ViewPagerFixed) findViewById(R.id.image_preview_viewpager);
        image_preview_more_btn = (ImageButton) findViewById(R.id.image_preview_more_btn);
        choosePicture = (RelativeLayout) findViewById(R.id.image_preview_choose_ll);
        downloadPicture = (LinearLayout) findViewById(R.id.picture_download);
        deletePicture = (LinearLayout) findViewById(R.id.picture_delete);
        uninterest = (LinearLayout) findViewById(R.id.picture_uninterest);
    }


    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_preview_back_btn:
                onBackPressed();
                break;
            case R.id.picture_uninterest:
                initImage();

                break;
            case R.id.picture_delete:
                showDeletePicDialog();
                break;
            case R.id.picture_download:
                save2Local();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // A result is set only when something changed, so the caller reloads only after a
        // successful server call.
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    private void save2Local() {
        AlbumPicture cloudfile = list.get(position);
        cloudfile.getFileId();
        String fileurl = cloudfile.getFileUrl();
        // The thread reports back through uiHandler, which shows or dismisses the loading dialog
        // and shows the message text.
        new SaveImageThread(this, fileurl, uiHandler).start();
    }

    public void initImage() {
        // A new dialog is built on each tap and kept in the field so the click listener below can
        // dismiss it.
        dialog = new VideoInterstDialog(this, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The handler receives the checked reasons as message 0, which fills uninterestReason
        // before submit is pressed.
        dialog.setData(arrayData, "不感兴趣",  handler);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.submit:
                        // Reads position and uninterestReason when submit is pressed, so the
                        // report goes to the picture on screen at that moment with the reasons
                        // checked last.
                        YBT_GetPhoneErrorRequest request = new YBT_GetPhoneErrorRequest(callid_error_phone, list.get(position).getFileId(), uninterestReason);
                        SendRequets(request, "post", false);
                        dialog.dismiss();
                        break;
                    case R.id.cancle:
                        dialog.dismiss();
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * 删除照片确认对话框
     */
    private void showDeletePicDialog() {
        // Kept local; the anonymous listener captures it to dismiss it after either button.
        NewNormalDialog calendarSelectorDialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = calendarSelectorDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(WINDOW_SERVICE), null, null);
        // Touching outside does not close it, so the user has to confirm or cancel.
        calendarSelectorDialog.setCanceledOnTouchOutside(false);
        calendarSelectorDialog.show();
        calendarSelectorDialog.setTitleText("提示");
        calendarSelectorDialog.setTitleLayoutGoneOrText();
        calendarSelectorDialog.setContentText("确定删除这张照片吗？");
        calendarSelectorDialog.setConfirmButtonText("确定");
        calendarSelectorDialog.setCancelButtonText("取消");
        calendarSelectorDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // The file id is read when confirm is pressed, so it targets the page on
                        // screen at that moment.
                        String fileId = list.get(position).getFileId();
                        YBT_PhotoAlbumDeletRequest request = new YBT_PhotoAlbumDeletRequest(callid_delete_phone,fileId);
                        SendRequets(request, "post", false);
                        calendarSelectorDialog.dismiss();
                        break;

                    case R.id.widget_normal_dialog_new_cancel_layout:
                        calendarSelectorDialog.dismiss();
                        break;
                }

            }
        });
    }

    @Override
    public void onStartResult(int callid, Object object) {
        super.onStartResult(callid, object);
        // Shows a warning when no network is available at the moment a request starts.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("无法连接到网络，请检查网络连接后重试");
        }
    }

    @Override
    public void onStopResult(int callid, Object object) {
        super.onStopResult(callid, object);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // Responses to both the report and the delete call take this branch and remove the current
        // picture from the preview.
        if (result.getCallid() == callid_error_phone || result.getCallid() == callid_delete_phone) {
            YBT_NetBaseEntityResult baseResult = (YBT_NetBaseEntityResult) result;
            if (baseResult.datas.getResultCode() == 1) {
                isRefresh = true;
                alertCommonText("删除成功");
                // Every entry with the current file id is removed through the iterator, which
                // allows removal while looping.
                String fileId = list.get(position).getFileId();
                Iterator<AlbumPicture> iterator = list.iterator();
                while(iterator.hasNext()){
                    AlbumPicture picture = iterator.next();
                    String fileid = picture.getFileId();
                    if(fileid.equals(fileId)){
                        // Checked against the size before removal: if the last of 5 items
                        // (position 4) is removed, position becomes 3 and stays valid for the 4
                        // left; a lone item at position 0 stays at 0 and the list becomes empty.
                        if(position >0 && position == list.size() - 1){
                            position --;
                        }
                        iterator.remove();

                    }
                }
                if(list!=null&&list.size()>0){
                    // Old page views are cleared and a new adapter is built so the pager shows
                    // only the shortened list.
                    mViewPager.removeAllViews();
                    adapter = new AlbumImagePreviewAdapter(this, list, mHandler);
                    mViewPager.setAdapter(adapter);
                    mViewPager.setCurrentItem(position, false);
                    setPictureChoose();
                }else{
                    // When the last picture is gone the screen closes; isRefresh is already true,
                    // so the caller still gets RESULT_OK.
                    onBackPressed();
                }

            } else {
                // Any other result code shows the server's message and leaves the list and
                // position as they were.
                alertCommonText(baseResult.datas.resultMsg);
            }

        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    /**
     * Only onPageSelected does work; it keeps the shared index and the buttons in step with
     * swipes.
     */
    private class ImagePagerChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            // Qualified with the outer class because the parameter hides the activity's position
            // field.
            PhoneAlbumPreviewActivity.this.position = position;
            setPictureChoose();
        }

        public void onPageScrollStateChanged(int state) {

        }
    }
}
