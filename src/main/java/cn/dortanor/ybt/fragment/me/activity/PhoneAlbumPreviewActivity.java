/*
 * Full-screen pager that previews the AlbumPicture list passed in the intent under IMAGE_LIST,
 * starting at the index given under POSITION. The position field tracks the current page.
 * setPictureChoose updates the page counter and bottom buttons from it, and the download, "not
 * interested" submission and removal steps all act on list.get(position). Three handlers share the
 * screen state: mHandler is given to the pager adapter to toggle the bars, uiHandler is given to
 * SaveImageThread for its dialog and messages, and handler is given to the reason dialog to
 * collect the selected reasons. After a successful submission the picture is removed and the pager
 * rebuilt, and isRefresh makes onBackPressed return RESULT_OK to the caller.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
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

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.commonlib.view.viewpager.ViewPagerFixed;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.AlbumPicture;
import cn.dortanor.ybt.activity.me.network.YBT_GetErrorPhoneResult;
import cn.dortanor.ybt.activity.me.network.YBT_GetPhoneErrorRequest;
import cn.dortanor.ybt.adapter.AlbumImagePreviewAdapter;
import cn.dortanor.ybt.dialog.VideoInterstDialog;
import cn.dortanor.ybt.loadimage.SaveImageThread;
import cn.dortanor.ybt.showmsg.ShowMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PhoneAlbumPreviewActivity extends BaseActivity implements View.OnClickListener, ResultInterface {

    /**
     * Intent extra keys read in initDatas.
     */
    public static String POSITION = "position";
    public static String IMAGE_LIST = "imageList";

    Button backBtn;
    ViewPagerFixed mViewPager;
    AlbumImagePreviewAdapter adapter;
    ArrayList<AlbumPicture> list;
    /**
     * Index into list of the page shown now. It changes on page selection and is clamped after a
     * removal.
     */
    int position = 0;
    /**
     * Set to true once a picture has been removed. It makes onBackPressed report a result to the
     * caller.
     */
    private boolean isRefresh = false;
    TextView priviewNumber;
    ImageButton image_preview_more_btn;
    private RelativeLayout topbar, choosePicture;
    private LinearLayout downloadPicture, downloadPicture1;

    /**
     * Callid of the not-interested submission, compared in onSuccessResult.
     */
    public static int callid_error_phone = 1;
    private LinearLayout uninterest;

    @Override
    public void setContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_album_image_preview);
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
        downloadPicture1.setOnClickListener(this);
        uninterest.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // Reason texts shown in the dialog. The same texts are the keys of the map the dialog
        // sends back, and the selected ones are joined into uninterestReason.
        arrayData = new String[]{"推荐错误", "图片/视频模糊"};
        Intent intent = getIntent();
        // list and position must be set before setPictureChoose, which indexes list with position.
        // The adapter shares this same list.
        list = (ArrayList<AlbumPicture>) intent.getSerializableExtra(IMAGE_LIST);
        position = intent.getIntExtra(POSITION, 0);
        adapter = new AlbumImagePreviewAdapter(PhoneAlbumPreviewActivity.this, list, mHandler);
        mViewPager.setAdapter(adapter);
        // false jumps without a scroll animation. setPictureChoose is then called directly so the
        // counter and buttons match the start page.
        mViewPager.setCurrentItem(position, false);
        setPictureChoose();

    }

    @Override
    public void setDatas() {

    }

    // 更新页码，并按图片来源切换底部按钮
    private void setPictureChoose() {
        // The int additions run first, so the counter is 1-based. For example, position 0 of 5
        // shows "1/5".
        backBtn.setText(position + 1 + "/" + list.size());
        // Pictures with source type 3 show the not-interested button and the first download
        // button. All others show only the second download button, and both download buttons call
        // save2Local.
        if (list.get(position).getSourceType() == 3) {
            uninterest.setVisibility(View.VISIBLE);
            downloadPicture.setVisibility(View.VISIBLE);
            downloadPicture1.setVisibility(View.GONE);
        } else {
            uninterest.setVisibility(View.GONE);
            downloadPicture.setVisibility(View.GONE);
            downloadPicture1.setVisibility(View.VISIBLE);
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
        downloadPicture1 = (LinearLayout) findViewById(R.id.picture_download_1);
        uninterest = (LinearLayout) findViewById(R.id.picture_uninterest);
    }


    private class ImagePagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Qualified because the parameter shadows the field of the same name.
            PhoneAlbumPreviewActivity.this.position = position;
            setPictureChoose();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_download_1:
            case R.id.picture_download:
                save2Local();
                break;
            case R.id.picture_uninterest:
                initImage();
                break;

            case R.id.image_preview_back_btn:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only after a removal does the caller get RESULT_OK, with a "resultMsg" extra added to
        // the launching intent. Otherwise the activity finishes without setting a result.
        if (isRefresh) {
            Intent intent = getIntent();
            intent.putExtra("resultMsg", "isRefresh");
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    private void save2Local() {
        AlbumPicture album = list.get(position);
        String id = album.getFileId();
        String path = album.getFileUrl();
        // uiHandler is passed in. Its what codes 0, 1 and 2 show a loading dialog, hide it, or
        // show msg.obj as a text message.
        SaveImageThread thread = new SaveImageThread(this, path, uiHandler);
        thread.start();
    }

    /**
     * Given to the adapter. Message 0 hides the top bar and the bottom chooser together on a black
     * background when both are visible, and otherwise shows both on white.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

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

    VideoInterstDialog dialog;
    String[] arrayData;
    String uninterestReason;

    public Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 弹出提示框
                    showLoadDialog(msg.obj.toString());
                    break;
                case 1:
                    // 隐藏提示框
                    DismissLoadDialog();
                    break;

                case 2:
                    // 抛出消息
                    ShowMsg.alertCommonText(PhoneAlbumPreviewActivity.this, msg.obj.toString());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initImage() {
        // A new dialog is built on each tap. It gets arrayData to display and handler to receive
        // the selected reasons.
        dialog = new VideoInterstDialog(PhoneAlbumPreviewActivity.this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setData(arrayData, "不感兴趣", handler);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancle:
                        dialog.dismiss();
                        break;

                    case R.id.submit:
                        //提交不感兴趣的原因
                        YBT_GetPhoneErrorRequest request = new YBT_GetPhoneErrorRequest(callid_error_phone, list.get(position).getFileId(), uninterestReason);
                        SendRequets(request, "post", false);

                        dialog.dismiss();
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 不感兴趣 submit回掉
                    @SuppressWarnings("unchecked") final Map<String, Boolean> map = ((Map<String, Boolean>) msg.obj);
                    // Reset on each message so the text reflects only the latest selection. With
                    // both reasons selected it becomes the two texts joined by a comma in array
                    // order, and with only the second selected it is just that text.
                    uninterestReason = "";
                    for (int i = 0; i < arrayData.length; i++) {
                        if (map.get(arrayData[i])) {
                            if(uninterestReason != null && !uninterestReason.equals("")){
                                uninterestReason = uninterestReason + "," + arrayData[i];
                            }else{
                                uninterestReason = arrayData[i];
                            }
                        }
                    }
                    break;

                case 1:
                    // Same toggle as mHandler's, but with a dark background when the bars are
                    // hidden.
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
            }

        }
    };

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);

        if (result.getCallid() == callid_error_phone) {
            YBT_GetErrorPhoneResult response = (YBT_GetErrorPhoneResult) result;
            if (response.datas.getResultCode() == 1) {
                isRefresh = true;
                alertCommonText("取消成功");
                // Every entry with the current picture's file id is removed, so duplicates of it
                // go too.
                String fileId = list.get(position).getFileId();
                for (Iterator<AlbumPicture> iter = list.iterator(); iter.hasNext();) {
                    AlbumPicture str = iter.next();
                    if (str.getFileId().equals(fileId)) {
                        iter.remove();
                    }
                }
                // With nothing left, the screen closes through onBackPressed. isRefresh is already
                // true there, so the caller still gets the refresh result.
                if (list.isEmpty()) {
                    onBackPressed();
                    return;
                }
                // Clamps position when the last page was removed. For example, with 3 items and
                // position 2 removed, size becomes 2 and position becomes 1.
                if (position >= list.size()) {
                    position = list.size() - 1;
                }
                // The pager is rebuilt with a new adapter so removed pages disappear. position is
                // kept, so the next item takes the same index, or the last item when the end was removed.
                mViewPager.removeAllViews();
                adapter = new AlbumImagePreviewAdapter(PhoneAlbumPreviewActivity.this, list, mHandler);
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(position, false);
                setPictureChoose();
            } else {
                alertCommonText(response.datas.resultMsg);
            }
        }
    }
}
