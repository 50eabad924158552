/*
 * Shows a pager of images from the launching Intent, starting at a given index, with a 1-based
 * "current/total" caption on the back button that follows the pager. The action labels in
 * shareNames are shown in a menu from the more button, or in a dialog opened by message 2 on
 * mHandler. mHandler's message 1 runs an action by matching the chosen label's text. Each action
 * acts on the FileBean at the shared position field. Favouriting sends a network request with this
 * activity as the callback, and feedback from favouriting and saving goes through uiHandler.
 */
package cn.dortanor.ybt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.commonlib.view.viewpager.ViewPagerFixed;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.adapter.ImagePreviewAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.view.dialog.ClasszoneImageClickDialog;
import cn.dortanor.ybt.favor.YBT_SendFavorRequest;
import cn.dortanor.ybt.loadimage.SaveImageThread;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.transmit.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.Right_Menu;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener, ResultInterface {

    ViewPagerFixed mViewPager;
    ImagePreviewAdapter adapter;
    Button backBtn;
    ImageButton moreBtn;
    public static String RIGHT_MUNE = "right_menu";
    /**
     * Keys for the Intent extras read in initDatas; IMAGE_LIST must hold an ArrayList of FileBean,
     * because setDatas calls list.size() without a null check.
     */
    public static String POSITION = "position";
    public static String IMAGE_LIST = "imageList";
    public static String CREATE_ID = "createId";
    public static String IS_HIDE_FAV = "isHideFav";

    /**
     * 收藏图片请求
     */
    public static final int CALLID_CLASSZONE_ALBUM_PIC_FAVOUR = 24;

    /**
     * Index of the image in view: it starts from the POSITION extra, ImagePagerChangeListener
     * updates it, and every menu action uses it to pick the FileBean from list.
     */
    int position = 0;
    List<String> shareNames;
    ArrayList<FileBean> list;

    /**
     * Optional creator id from the CREATE_ID extra; when it is non-empty, doFavour uses it instead
     * of the FileBean's own createId.
     */
    String creatorId;

    /**
     * When true, initMenu leaves the favourite label out, so that action cannot be chosen.
     */
    boolean isHideFav = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_image_preview);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(
                new ImagePagerChangeListener());
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        list = (ArrayList<FileBean>) intent.getSerializableExtra(IMAGE_LIST);
        creatorId = (String) intent.getSerializableExtra(CREATE_ID);
        position = intent.getIntExtra(POSITION, 0);
        isHideFav = intent.getBooleanExtra(IS_HIDE_FAV, false);
    }

    @Override
    public void setDatas() {
        // Must run before any menu or dialog can appear, because onClick and onLongImageListener
        // both pass shareNames along.
        initMenu();
        // The caption counts from 1: position 2 in a list of 5 reads "图片浏览3/5".
        backBtn.setText("图片浏览" + (position + 1) + "/" + list.size());
        adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, list);
        // The pages get mHandler, whose codes 0, 1 and 2 close the screen, run a labelled action
        // and open the action dialog.
        adapter.setmHandler(mHandler);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the starting page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    private void initView() {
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
                // mHandler's message 1 branch reads the chosen label from the "data" entry of the
                // message bundle.
                Right_Menu menu = new Right_Menu(activity, mHandler);
                menu.showMenu(moreBtn, shareNames, null);
                break;
        }
    }

    private void initMenu() {
        // Labels appear in the order they are added; "查看原图" is handled in mHandler but is never
        // added to this list.
        shareNames = new ArrayList<String>();
        shareNames.add("转发到聊天");
        if (!isHideFav)
            shareNames.add("收藏");
        shareNames.add("保存到手机");
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Code 0 closes the screen, code 1 runs the action whose label is in the bundle, and
            // code 2 opens the action dialog.
            if (msg.what == 0) {
                finish();
            } else if (msg.what == 1) {
                String name = msg.getData().getString("data");
                // Matching uses the exact label text, so these strings must stay identical to the
                // ones added in initMenu.
                if ("转发到聊天".equals(name)) {
                    forward2Chat();
                } else if ("保存到手机".equals(name)) {
                    save2Local();
                } else if ("收藏".equals(name)) {
                    doFavour();
                } else if ("查看原图".equals(name)) {
                    doBigImage();
                }
            } else if (msg.what == 2) {
                onLongImageListener();
            }
        }

        ;
    };

    /**
     * 转发到聊天
     */
    private void forward2Chat() {
        final FileBean fileBean = list.get(position);
        ChatMessageBean data = new ChatMessageBean();
        // Both ids are cleared and the message is marked as a sent image, so the forward list gets
        // a new outgoing message whose content is a file-download path built from fileId.
        data.messageId = null;
        data.setSERVER_ID(null);
        data.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
        data.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
        data.setContent("/ajax/getFile.do?fileId=" + fileBean.fileId);
        Intent intent = new Intent();
        intent.setClass(this, TransmitOrginalChatListActivity.class);
        intent.putExtra("dataj", data);
        startActivity(intent);
    }

    /**
     * 保存到手机
     */
    private void save2Local() {
        FileBean fileBean = list.get(position);
        String fileid = fileBean.getFileId();
        String localPath = fileBean.getPath();
        // If the file has a server id, the image is fetched from the server path plus that id;
        // otherwise the local path is used, and progress and results come back through uiHandler.
        SaveImageThread thread = new SaveImageThread(this, !TextUtils.isEmpty(fileid) ? Constansss.METHOD_CLASSZONE_FILE_GET + fileid : localPath, uiHandler);
        thread.start();
    }

    /**
     * 收藏图片
     */
    private void doFavour() {
        FileBean fileBean = list.get(position);
        String fileid = fileBean.getFileId();
        // A request goes out only when fileId is set and either creatorId or the bean's createId
        // is non-empty; otherwise the tap does nothing and shows no message.
        if (!TextUtils.isEmpty(fileid) && (!TextUtils.isEmpty(creatorId) || !TextUtils.isEmpty(fileBean.createId))) {
            // The loading dialog shown here is dismissed in onSuccessResult, onFailResult or
            // onStopResult.
            showLoadDialog("请稍候");
            doFavour(fileid, TextUtils.isEmpty(creatorId) ? fileBean.createId : creatorId);
        }
    }

    /**
     * 查看原图
     */
    private void doBigImage() {
        FileBean fileBean = list.get(position);
        String localPath = fileBean.getPath();
        String fileid = fileBean.getFileId();
        // An image with no server id and a native local path is already full size, so nothing is
        // loaded.
        if (TextUtils.isEmpty(fileid) && ImageUtil.isNativeImagePath(localPath)) {
            alertToastText("已经是原图");
            return;
        }
        String orginalUrl = ImageUtil.fileIdImageToPath(fileid);
        String orig_imageM_UrlString = orginalUrl + "&imgsize=m";
        String orig_imageL_UrlString = orginalUrl + "&imgsize=l";
        // A non-empty cache path for the large-size URL means the original is already on disk; the
        // medium-size lookup on the next line is not used.
        String orig_disk_image_path = ImageUtil.frescoImageCachePath(orig_imageL_UrlString);
        ImageUtil.frescoImageCachePath(orig_imageM_UrlString);
        if (!TextUtils.isEmpty(orig_disk_image_path)) {
            alertToastText("已经是原图");
        } else {
            // On Wi-Fi the original loads at once; on other networks a dialog first warns about
            // data use.
            if (NetworkProber.isWifi(activity)) {
                // The adapter is rebuilt with setPosition and attached again, and setCurrentItem
                // then brings the same image back into view after the adapter swap.
                adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, list);
                adapter.setPosition(position);
                adapter.setmHandler(mHandler);
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(position, false);
            } else {
                showPreviewBigImageDialog();
            }
        }
    }

    private void doFavour(String fileId, String createId) {
        YBT_SendFavorRequest requset = new YBT_SendFavorRequest(CALLID_CLASSZONE_ALBUM_PIC_FAVOUR, "3", fileId + "", "", createId, null, "1", null, "0");
        // Results come back to this activity, and callid 24 tells them apart in onSuccessResult.
        requset.setIcallback(this);
        requset.sendRequest("post", false);
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        DismissLoadDialog();
        switch (result.getCallid()) {
            case CALLID_CLASSZONE_ALBUM_PIC_FAVOUR:
                // Message 2 on uiHandler shows the text as a common message.
                uiHandler.obtainMessage(2, "收藏成功").sendToTarget();
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // A failed request only closes the loading dialog and shows no error text.
        DismissLoadDialog();
    }

    @Override
    public void onStartResult(int callid, Object tag) {
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
    }

    /**
     * @Description 加载原图之前,判断是否有wifi
     */
    private void showPreviewBigImageDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(ImagePreviewActivity.this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("加载原图会耗费较大流量!");
        dialog.setCancelButtonText("去连WIFI");
        dialog.setConfirmButtonText("有钱!无视");
        // Cancel opens the system Wi-Fi settings, while confirm reloads the original the same way
        // as the Wi-Fi branch of doBigImage.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        NetworkProber.goToWifiSetting(ImagePreviewActivity.this);
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        adapter = new ImagePreviewAdapter(ImagePreviewActivity.this, list);
                        adapter.setPosition(position);
                        adapter.setmHandler(mHandler);
                        mViewPager.setAdapter(adapter);
                        mViewPager.setCurrentItem(position, false);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private class ImagePagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int page) {
            // Copies the page into the outer position field so later menu actions act on the image
            // now in view.
            position = page;
            backBtn.setText("图片浏览" + (position + 1) + "/" + list.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void onLongImageListener() {
        ClasszoneImageClickDialog dialog = new ClasszoneImageClickDialog(activity,
                R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Gets the same labels and handler as the more-button menu, so both lead to the same
        // dispatch in mHandler.
        dialog.setData(shareNames, mHandler);
    }

    /**
     * Public so that SaveImageThread and the network callbacks can post to it: 0 shows the loading
     * dialog with msg.obj as text, 1 hides it, and 2 shows msg.obj as a message, so msg.obj must
     * not be null for 0 and 2.
     */
    public Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://显示菊花dialog
                    showLoadDialog(msg.obj.toString());
                    break;
                case 1://隐藏菊花dialog

                    DismissLoadDialog();
                    break;
                case 2:
                    ShowMsg.alertCommonText(ImagePreviewActivity.this, msg.obj.toString());
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
