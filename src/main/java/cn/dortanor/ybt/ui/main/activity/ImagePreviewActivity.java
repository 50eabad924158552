package cn.dortanor.ybt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.commonlib.view.viewpager.ViewPagerFixed;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.adapter.ImagePreviewAdapter;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.ybt.util.SaveImageThread;
import cn.dortanor.ybt.util.log.ShowMsg;
import cn.dortanor.ybt.view.dialog.ClasszoneImageClickDialog;
import cn.dortanor.ybt.view.menus.Right_Menu;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener, ResultInterface {
    /**
     * 图片集合
     */
    public static String IMAGE_LIST = "imageList";
    public static String CREATE_ID = "createId";
    public static String POSITION = "position";
    public static String RIGHT_MUNE = "right_menu";
    public static String IS_HIDE_FAV = "isHideFav";
    RelativeLayout titleLayout;
    /**
     * 返回
     */
    Button backBtn;
    /**
     * 菜单
     */
    ImageButton moreBtn;
    /**
     * 图片滚动布局
     */
    ViewPagerFixed mViewPager;
    ImagePreviewAdapter adapter;
    ArrayList<FileBean> list;
    int position = 0;
    String creatorId;
    /**
     * Call id used to recognise the favour response in onSuccessResult.
     */
    public static final int CALLID_CLASSZONE_ALBUM_PIC_FAVOUR = 24;
    List<String> shareNames;
    int isHideFav = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_image_preview);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .init();
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(this);
        // A value of -1 hides the menu button and never attaches its click listener. Any other
        // value, including the default 0, shows the button. Long-press still opens the share
        // dialog through message 2 either way.
        if(isHideFav==-1){
            moreBtn.setVisibility(View.GONE);
        }else{
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(this);
        }

        mViewPager.addOnPageChangeListener(new ImagePagerChangeListener());
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        list = (ArrayList<FileBean>) intent.getSerializableExtra(IMAGE_LIST);
        creatorId = (String) intent.getSerializableExtra(CREATE_ID);
        position = intent.getIntExtra(POSITION, 0);
        isHideFav = intent.getIntExtra(IS_HIDE_FAV, 0);
    }

    @Override
    public void setDatas() {
        initMenu();
        // The counter is 1-based: index 0 of 5 images shows "1/5". This needs list from initDatas
        // to be non-null.
        backBtn.setText((position + 1) + "/" + list.size());
        adapter = new ImagePreviewAdapter(this, list);
        adapter.setmHandler(mHandler);
        mViewPager.setAdapter(adapter);
        // false jumps straight to the starting image without a scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    private void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backBtn = (Button) findViewById(R.id.image_preview_back_btn);
        moreBtn = (ImageButton) findViewById(R.id.image_preview_more_btn);
        mViewPager = (ViewPagerFixed) findViewById(R.id.image_preview_viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_preview_back_btn:
                finish();
                break;
            case R.id.image_preview_more_btn:
                new Right_Menu(activity, mHandler).showMenu(moreBtn, shareNames, null);
                break;
        }
    }

    // 0: 关闭, 1: 菜单选项, 2: 长按图片
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                finish();
            } else if (msg.what == 1) {
                // Menu choices arrive as their display text under the key "data" and are matched
                // by exact string. Renaming a label in initMenu therefore needs the same change
                // here, or the tap silently does nothing.
                String title = msg.getData().getString("data");
                if ("转发到聊天".equals(title)) {
                    forward2Chat();
                } else if ("保存到手机".equals(title)) {
                    save2Local();
                } else if ("收藏".equals(title)) {
                    doFavour();
                } else if ("查看原图".equals(title)) {
                    doBigImage();
                }

            } else if (msg.what == 2) {
                onLongImageListener();
            }
        }
    };

    /**
     * 初始化菜单
     */
    private void initMenu() {
        shareNames = new ArrayList<>();
        shareNames.add("转发到聊天");

        // "收藏" is offered only when the flag is not 3 and the intent carried a creator id. The
        // order of shareNames is the order shown in both the top-right menu and the long-press
        // dialog.
        if (isHideFav!=3 && !TextUtils.isEmpty(creatorId)) {
            shareNames.add("收藏");
        }
        shareNames.add("保存到手机");
    }

    private void forward2Chat() {
        FileBean fileBean = list.get(position);
        ChatMessageBean bean = new ChatMessageBean();
        bean.messageId = null;
        bean.setSERVER_ID(null);
        bean.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
        bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
        bean.setContent("/ajax/getFile.do?fileId=" + fileBean.fileId);
        Intent intent = new Intent();
        intent.setClass(ImagePreviewActivity.this, TransmitOrginalChatListActivity.class);
        intent.putExtra("dataj", bean);
        startActivity(intent);
    }

    private void save2Local() {
        FileBean path = list.get(position);
        String fileId = path.getFileId();
        String nativePath = path.getPath();
        String pathUrl;
        // The server file id is preferred. The bean's local path is used only when the file id is
        // empty.
        if(!TextUtils.isEmpty(fileId)){
            pathUrl = Constansss.METHOD_CLASSZONE_FILE_GET + fileId;
        }else{
            pathUrl = nativePath;
        }
        new SaveImageThread(this,pathUrl, uiHandler).start();
    }

    private void doFavour() {
        FileBean path = list.get(position);
        String fileId = path.getFileId();
        // Favouring needs a file id plus a creator id from either the intent or the bean. The
        // intent's id wins when both are present.
        if (!TextUtils.isEmpty(fileId) && (!TextUtils.isEmpty(creatorId) || !TextUtils.isEmpty(path.createId))) {
            showLoadDialog("请稍候");
            doFavour(fileId, TextUtils.isEmpty(creatorId)?path.createId:creatorId);
        }
    }

    private void doBigImage() {
        FileBean path = list.get(position);
        String nativePath = path.getPath();
        String fileId = path.getFileId();
        // A non-empty cache path for the "&imgsize=l" URL means the large image is already local,
        // so nothing is reloaded. On Wi-Fi the adapter is rebuilt at once. Otherwise the user is
        // asked first.
        if (!TextUtils.isEmpty(fileId) || !ImageUtil.isNativeImagePath(nativePath)) {
            String pathUrl = ImageUtil.fileIdImageToPath(fileId);
            String midImgUrl = pathUrl + "&imgsize=m";
            String bigImgUrl = pathUrl + "&imgsize=l";
            String bigCache = ImageUtil.frescoImageCachePath(bigImgUrl);
            ImageUtil.frescoImageCachePath(midImgUrl);
            if (!TextUtils.isEmpty(bigCache)) {
                alertToastText("已经是原图");
            } else {
                if (NetworkProber.isWifi(activity)) {
                    // A new adapter with setPosition makes the current page load the large image.
                    // Swapping adapters resets the pager, so the current index is restored without
                    // animation.
                    adapter = new ImagePreviewAdapter(this, list);
                    adapter.setPosition(position);
                    adapter.setmHandler(mHandler);
                    mViewPager.setAdapter(adapter);
                    mViewPager.setCurrentItem(position, false);
                } else {
                    showPreviewBigImageDialog();
                }
            }
        } else {
            alertToastText("已经是原图");
        }
    }

    private void doFavour(String picId, String creatorId) {
        YBT_SendFavorRequest request = new YBT_SendFavorRequest(CALLID_CLASSZONE_ALBUM_PIC_FAVOUR, "3", picId + "", "", creatorId,
                 null, "1", null,"0");
        request.setIcallback(this);
        request.sendRequest("post", false);
    }

    @Override
    public void onStartResult(int callID, Object result) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        DismissLoadDialog();
        // The loading dialog is closed for every result, but only the favour call id produces the
        // success toast.
        if (result.getCallid() == CALLID_CLASSZONE_ALBUM_PIC_FAVOUR) {
            uiHandler.obtainMessage(2, "收藏成功").sendToTarget();
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        DismissLoadDialog();
    }

    @Override
    public void onStopResult(int callID, Object result) {
        DismissLoadDialog();
    }

    /**
     * Codes: 0 shows a loading dialog with msg.obj as text, 1 closes it, and 2 shows msg.obj as a
     * toast. For 0 and 2, obj must be non-null. SaveImageThread receives this handler.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoadDialog(msg.obj.toString());
                    break;
                case 1:
                    DismissLoadDialog();
                    break;
                case 2:
                    ShowMsg.alertCommonText(ImagePreviewActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private class ImagePagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the field in step with the visible page. Forward, save, favour and
            // original-image actions all read list.get(position), so they act on the image
            // currently shown.
            ImagePreviewActivity.this.position = position;
            backBtn.setText((ImagePreviewActivity.this.position + 1) + "/" + list.size());
        }
    }

    private void showPreviewBigImageDialog() {
        final NewNormalDialog normalDialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setTitleText("提示");
        normalDialog.setTitleLayoutGoneOrText();
        normalDialog.setContentText("加载原图会耗费较大流量!");
        normalDialog.setCancelButtonText("去连WIFI");
        normalDialog.setConfirmButtonText("有钱!无视");
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        NetworkProber.goToWifiSetting(ImagePreviewActivity.this);
                        normalDialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // This is the same reload as the Wi-Fi branch of doBigImage, run after the
                        // user accepts mobile data use.
                        adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, list);
                        adapter.setPosition(position);
                        adapter.setmHandler(mHandler);
                        mViewPager.setAdapter(adapter);
                        mViewPager.setCurrentItem(position, false);
                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 长按监听
     */
    public void onLongImageListener() {
        // 弹出对话框分享
        final ClasszoneImageClickDialog normalDialog = new ClasszoneImageClickDialog(activity, R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setData(shareNames, mHandler);
    }
}
