/*
 * Shares one photo taken with the camera. The photo path arrives in the launching Intent and is
 * shown in a pager. The 使用 button opens a dialog of destinations: chat for every user, plus notice
 * and class circle when the login user type is 0 or 9. Picking one uploads either the original or
 * a compressed copy, depending on the checkbox. A successful upload is routed by toRole to the
 * chat screen, the notice screen, or a class-list request that leads to the class-circle screen.
 * Results from those screens return through onActivityResult, which finishes, asks whether to
 * abandon, or reopens the destination dialog.
 */
package cn.dortanor.ybt.ui.phonebook.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.dortanor.ybt.ui.main.adapter.ImageBrowserAdapter;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.view.textView.PhotoTextView;
import cn.dortanor.ybt.view.veiwPager.ScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 照片分享处理入口
 */
public class PicShareDealActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private ScrollViewPager mSvpPager; // 图片滚动ViewPager
    private PhotoTextView mPtvPage; // 提示图片所在页数TextView
    /**
     * Intent extra key for the preview mode; init builds the pager only when its value equals
     * TYPE_PHOTO.
     */
    public static final String IMAGE_TYPE = "image_type";
    /**
     * Message codes handled by UIHandle: show a bitmap, show the loading dialog with msg.obj as
     * its text, or dismiss that dialog.
     */
    public static final int uiId_ShowPic = 0;
    public static final int uiId_ShowLoading = 1;
    public static final int uiId_DismissLoading = 2;

    public static final String TYPE_PHOTOS = "image_phontos";
    public static final String TYPE_PHOTO = "image_photo";
    public static final String TYPE_ALBUM = "image_album";


    /**
     * Read only by the thread started in onRight, which returns at once when this is null.
     */
    public String selectPicReturn = null;
    private ImageButton btn_logo;
    private ImageButton btn_back;
    private RelativeLayout ly_back;
    private TextView btn_right;
    private TextView tv_title;
    private CheckBox checkbox_orginalimage;
    private ProgressBar sendingstatus;
    private ImageView pic_iv;
    /**
     * Path actually uploaded, set by sendMessage to either path or a compressed copy; it is also
     * the picture handed to the chat and class-circle screens.
     */
    private String uploadPath = null;
    private int mPosition; // 当前页数
    private int mTotal; // 图片总数
    private String mType;
    private BaseApplication mApplication;
    private ImageBrowserAdapter mAdapter;

    private String MSG_TYPE;
    private int imagesourceId;

    /**
     * Call ids tag each request so onSuccessResult can route the response: 111 for the upload, 101
     * (CallId_ClassUnitList) for the class list.
     */
    protected final int CallId_UpLoadPic = 111;
    protected final int REQUEST_SEND_PIC_MESSAGE = 222;
    /**
     * Request codes for startActivityForResult: 333 is shared by the chat and notice screens, 334
     * is for the class-circle screen; onActivityResult branches on them.
     */
    protected static final int REQUEST_CODE_PICSHARE_MESSAGE = 333;
    public static final int REQUEST_CODE_PICSHARE_CLASSZONE = 334;

    /**
     * Result code the class-circle screen may return together with an errMsg extra, which is then
     * shown as failure text.
     */
    public static final int RESULT_CODE_PICSHARE_CLASSZONE_ERROR = 2;


    private String myName = null;
    /**
     * Destination picked in the dialog: 1 chat, 2 notice, 3 class circle. While it stays 0,
     * onUpLoadPicResult calls none of the three.
     */
    private int toRole = 0;
    /**
     * Set from the path extra in photo mode; it is the source for both the original and the
     * compressed upload.
     */
    private String path = null;  // 拍照全路径

    /**
     * Server id from the last successful upload; passed to the chat screen and built into the
     * notice image URL.
     */
    private String fileId;
    /**
     * Labels shown by showChoose. The click listener matches on the label text, not the index, so
     * the strings here and in the comparisons must stay identical.
     */
    private String[] array; // 弹层数据数组
    /**
     * Stays -1 until handleChooseUnit parses the chosen class's ids.
     */
    private int classzone_unitId = -1;
    private int classzone_id = -1;
    protected final int CallId_ClassUnitList = 101;
    /**
     * Classes from the last successful list response. handleChooseUnit and showChooseUnitDlg index
     * into it, so they can only run after handleUnitListGetOk stores it.
     */
    List<YBT_ClasszoneGetShareUnitListResponse.UnitList> unitList;
    List<String> photos = new ArrayList<>();//照片地址列表
    ChatMessageBean mMsg;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_imagebrowser_send);
        mApplication = (BaseApplication) getApplication();
        mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager); // 使用自定义的ViewPager
        mPtvPage = (PhotoTextView) findViewById(R.id.imagebrowser_ptv_page);
        // Page changes update the page indicator through onPageSelected.
        mSvpPager.setOnPageChangeListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("预览");

        sendingstatus = (ProgressBar) findViewById(R.id.sendingstatus);

        btn_logo = (ImageButton) findViewById(R.id.btn_logo);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        ly_back = (RelativeLayout) findViewById(R.id.back_area);
        btn_right = (TextView) findViewById(R.id.btn_right);

        btn_right.setText("使用");
        btn_right.setVisibility(View.VISIBLE);

        // Only the back area and the 使用 button get click listeners here.
        ly_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        checkbox_orginalimage = (CheckBox) findViewById(R.id.checkbox_orginalimage);


        // init writes to mPtvPage and mSvpPager, so it must run after those views are looked up.
        init();

    }

    private void init() {


        // Clears the global share flag when this screen starts.
        YBTAppliction.picShareFlag = false;
        // The login user's mobile becomes the sender name in the messages built by sendToChat and
        // sendToNotice.
        myName = UserMethod.getLoginUser().mobile;

        mType = getIntent().getStringExtra(IMAGE_TYPE);
        MSG_TYPE = getIntent().getStringExtra("MESSAGE_TYPE");

        // Defaults to 0 when the extra is absent.
        imagesourceId = getIntent().getIntExtra("imagesourceId", 0);

        // With any other type the pager gets no adapter.
        if (TYPE_PHOTO.equals(mType)) {//拍照选取
            path = getIntent().getStringExtra("path");
            List<String> list = new ArrayList<String>();
            list.add(path);
            mPtvPage.setText("1/1");
            // backHnadler lets the adapter close this screen by sending what 0.
            mAdapter = new ImageBrowserAdapter(mApplication, list, mType, MSG_TYPE, imagesourceId, backHnadler);
            mSvpPager.setAdapter(mAdapter);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // The modulo keeps the page number within the total, e.g. position 4 with total 3 gives 4
        // % 3 + 1 = 2, shown as "2/3".
        mPtvPage.setText((mPosition % mTotal + 1) + "/" + mTotal);
    }

    @Override
    public void bindController() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void setContentView() {
    }

    @Override
    public void onClick(View v) {
        Log.i("picshareDealAc", v + "");
        Log.i("picshareDealAc", v.toString());
        // The back controls close the screen; the 使用 button starts the share flow.
        if (v.equals(btn_logo) || v.equals(btn_back) || v.equals(ly_back)) {
            finish();
        } else if (v.equals(btn_right)) {
            onRight();
        }
    }

    /**
     * 处理图片
     */
    public void onRight() {
        // what 0 hides the 使用 button and the progress bar before the destination dialog opens.
        dealPicHandler.sendEmptyMessage(0);
        showChoose();

        new Thread() {
            public void run() {
                if (selectPicReturn == null)
                    return;
                super.run();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Sets the exit animation right after finish so the zoom_exit transition applies to this
        // closing screen.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    /**
     * Main-thread handler; only what 0 is acted on, every other code is passed to the default
     * handling.
     */
    public Handler dealPicHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                btn_right.setVisibility(View.GONE);
                sendingstatus.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 防止内存泄漏
     */
    static final class UIHandle extends Handler {
        WeakReference<PicShareDealActivity> mActivity;

        public UIHandle(PicShareDealActivity activity) {
            mActivity = new WeakReference<PicShareDealActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            PicShareDealActivity activity = mActivity.get(); // 获取Activity

            switch (msg.what) {
                case uiId_ShowPic:
                    // uiId_ShowPic expects a Bitmap in obj; a null bitmap is ignored.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        activity.pic_iv.setImageBitmap(bitmap);
                        activity.showChoose();
                    }

                    break;
                case uiId_ShowLoading:
                    // obj carries the loading text, e.g. 处理中 from sendMessage.
                    activity.showLoadDialog(msg.obj.toString());
                    break;
                case uiId_DismissLoading:
                    activity.DismissLoadDialog();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public UIHandle uihandler = new UIHandle(this);

    /**
     * Passed to AlertDialogForItems in showChooseUnitDlg. what 1 is read as a class pick whose
     * index sits under pos in the message bundle; 1010 reopens the destination dialog.
     */
    Handler chooseHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case 1:
                    int pos = msg.getData().getInt("pos");
                    handleChooseUnit(pos);
                    break;

                case 1010:
                    showChoose();
                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Given to ImageBrowserAdapter in init; what 0 closes the screen.
     */
    private Handler backHnadler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                    break;
            }
        }
    };

    private void showChoose() { //选择弹层
        // Defaults to 2 when no user is logged in, so the menu then offers chat only.
        int userType = 2;
        UserBean user = UserMethod.getLoginUser();
        if (null != user) {
            userType = user.UserType;
        }
        // User types 0 and 9 get all three destinations; every other type gets chat only.
        boolean isAdmin = (userType == 0 || userType == 9) ? true : false;
        if (isAdmin) {
            array = new String[]{"发送到聊天", "发送到公告", "发送到班级圈"};
        } else {
            array = new String[]{"发送到聊天"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示");
        builder.setItems(array, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Each label starts the upload and then records its destination in toRole;
                // onUpLoadPicResult reads toRole to choose the next screen.
                if (array[which].equals("发送到聊天")) {
                    sendMessage();
                    toRole = 1;
                } else if (array[which].equals("发送到公告")) {
                    sendMessage();
                    toRole = 2;
                } else if (array[which].equals("发送到班级圈")) {
                    sendMessage();
                    toRole = 3;
                } else {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Leaving the dialog by back or an outside touch counts as a cancel and asks whether to
        // abandon. Picking an item dismisses the dialog without calling this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                isCanle();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 放弃时的确认对话框
     */
    public void isCanle() {
        AlertDialog dialog;
        // Confirm finishes. The negative button and cancelling both reopen the destination dialog,
        // so this pair of dialogs only ends by confirming or by a sending path.
        dialog = new AlertDialog.Builder(this)
                .setTitle("拍照分享")
                .setMessage("放弃此次分享？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showChoose();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        showChoose();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 发送到班级圈：获取可分享的班级列表
     */
    private void send2Classzone() {
        Log.i(getClass().toString(), "send2Classzone start ");
        // The response arrives in onSuccessResult under CallId_ClassUnitList.
        YBT_ClasszoneGetShareUnitListRequest shareUnitListReq = new YBT_ClasszoneGetShareUnitListRequest(CallId_ClassUnitList);
        SendRequets(shareUnitListReq, "post", false);
    }

    /**
     * @param base
     * @description：发送到班级圈：班级选择后的跳转
     */
    private void handleUnitListGetOk(HttpResultBase base) {
        Log.i(getClass().toString(), "handleUnitListGetOk start ");
        YBT_ClasszoneGetShareUnitListResponse response = (YBT_ClasszoneGetShareUnitListResponse) base;
        // resultCode 1 means success and data holds the classes; any other code shows resultMsg
        // instead.
        if (response.datas.resultCode == 1) {
            unitList = response.datas.data;
            // Assumes data is non-null whenever resultCode is 1.
            int count = unitList.size();
            if (count == 0) {
                //未加入班级
                alertFailText("班级信息不存在 ");
            } else if (count == 1) {
                //只有一个班级时，跳转第二步
                handleChooseUnit(0);
            } else if (count > 1) {
                //若有两个及以上班级，则需先选择班级
                showChooseUnitDlg();
            }
        } else {
            alertFailText(response.datas.resultMsg);
        }
        Log.i(getClass().toString(), "handleUnitListGetOk end ");
    }

    /**
     * @description：请求返回成功
     * @param base
     */
    @Override
    public void onSuccessResult(HttpResultBase base) {
        // Routes by the call id given when the request was built; any other id is ignored.
        int callid = base.getCallid();
        switch (callid) {
            case CallId_UpLoadPic:
                onUpLoadPicResult((YBT_UpLoadFileResult) base);//照片上传成功的回调
                break;
            case CallId_ClassUnitList:
                handleUnitListGetOk(base);//班级列表响应成功后的处理
                break;
        }
    }

    /**
     * @description：关闭当前Activity
     */
    private void doFinish() {
        // Stores the chosen class id under classzoneId, starts the Intent built below, then
        // finishes.
        SharePrefUtil.setShareIntData("classzoneId", classzone_id);
        Intent intent = new Intent();
        startActivity(intent);
        finish();
    }

    private void handleShare2ClasszoneResponse(int requestCode, int resultCode,
                                               Intent data) {
        Log.i(getClass().toString(), "handleShare2ClasszoneResponse start with "
                + " requestCode = " + requestCode
                + " and resultCode = " + resultCode);
        // RESULT_OK shows success and schedules doFinish 6000 ms later through closeHandler.
        // RESULT_CANCELED asks whether to abandon. The error code shows the screen's errMsg. Any
        // other code shows a retry message and reopens the destination dialog.
        switch (resultCode) {
            case RESULT_OK:
                alertSucccessText("分享成功！");
                closeHandler.sendEmptyMessage(0);
                break;
            case RESULT_CANCELED:
                alertSucccessText("取消了！");
                isCanle();
                break;
            case RESULT_CODE_PICSHARE_CLASSZONE_ERROR:
                // data must be non-null here, since errMsg is read from it.
                alertFailText(data.getStringExtra("errMsg"));
                break;
            default:
                alertFailText("操作失败，请重试！");
                showChoose();
                break;
        }
    }

    /**
     * 延时执行关闭
     */
    private Handler closeHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The message only starts the timer; doFinish runs later on the same handler,
                // after 6000 ms.
                closeHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doFinish();
                    }
                }, 6000);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(getClass().toString(), "onActivityResult start with "
                + " requestCode = " + requestCode
                + " and resultCode = " + resultCode);
        Log.i("onActivityResult", " request=" + requestCode);
        Log.i(" sdf", " resultCode=" + resultCode);
        // The two request codes differ, so at most one of these branches runs for a given result.
        if (requestCode == REQUEST_CODE_PICSHARE_CLASSZONE) {
            handleShare2ClasszoneResponse(requestCode, resultCode, data);//班级分享后的回调处理
        }
        if (requestCode == REQUEST_CODE_PICSHARE_MESSAGE) {//分享到聊天或公告
            // RESULT_FIRST_USER from the chat or notice screen also counts as success and closes
            // this screen.
            if (RESULT_OK == resultCode
                    || RESULT_FIRST_USER == resultCode) {//发送成功
                finish();
            } else if (RESULT_CANCELED == resultCode) {
                isCanle();
            } else {//发送失败
                alertFailText("操作失败，请重试！");
                showChoose();
            }
        }
        // The parent handler runs after the branches here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleChooseUnit(int itemIndex) {
        Log.i(getClass().toString(), "handleChooseUnit start ");
        // unit_id and qid arrive as strings and are parsed; a non-numeric value throws
        // NumberFormatException.
        classzone_unitId = Integer.parseInt(unitList.get(itemIndex).unit_id);
        classzone_id = Integer.parseInt(unitList.get(itemIndex).qid);
        ArrayList<String> pics = new ArrayList<String>();
        // The class-circle screen gets the local uploaded path (original or compressed), not the
        // server fileId.
        pics.add(uploadPath);
        Intent intent = new Intent();
        intent.setClass(PicShareDealActivity.this, ClasszoneMsgNewActivity.class);
        intent.putExtra("from", 11005);
        intent.putExtra("pics", pics);
        intent.putExtra("classzoneId", classzone_id);
        // The class id goes both into the extra and into shared preferences under the same key.
        SharePrefUtil.setShareIntData("classzoneId", classzone_id);//设置当前班级id
        startActivityForResult(intent, REQUEST_CODE_PICSHARE_CLASSZONE);//分享到班级圈界面
    }

    private void showChooseUnitDlg() {
        Log.i("chopin", "unitList.size()=" + unitList.size());
        // Labels follow unitList order, so an index reported back through chooseHandler maps to
        // the same entry in handleChooseUnit.
        String[] items = new String[unitList.size()];
        for (int i = 0; i < unitList.size(); i++) {
            YBT_ClasszoneGetShareUnitListResponse.UnitList item = unitList.get(i);
            items[i] = item.unit_name;
        }
        AlertDialogForItems alert = new AlertDialogForItems(chooseHandler,
                items, "班级选择");
        alert.showDialog(PicShareDealActivity.this);

        Log.i(getClass().toString(), "showChooseUnitDlg end ");
    }

    /**
     * 返回键弹出放弃分享确认
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key release. Back is consumed here and opens the abandon confirmation;
        // every other key and action goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:
                    isCanle();
                    return true;

            }
        }
        return super.dispatchKeyEvent(event);

    }

    public void sendToChat() {
        // The current millis serves as both the message id and its timestamp.
        long time = System.currentTimeMillis();
        String date = String.valueOf(time);
        mMsg = new ChatMessageBean(date, // id
                "pic_share_notice", // 内容id
                time, // 时间
                "", // 发送内容
                "0", // 成功与否状态
                uploadPath, // 图片地址
                ChatMessageBean.CONTENT_TYPE.IMAGE, // 内容类型
                ChatMessageBean.MESSAGE_TYPE.SEND, // 发送或接收
                "2",
                myName,
                UserMethod.getLoginUser().account_id, "");

        Intent intent = new Intent();
        intent.setClass(PicShareDealActivity.this, ShareOrginalChatListActivity.class);
        // The message carries the local uploadPath as its image, and fileId is passed as a
        // separate extra.
        intent.putExtra("dataj", mMsg);
        intent.putExtra("fileId", fileId);
        // The chat screen's result is handled by the REQUEST_CODE_PICSHARE_MESSAGE branch of
        // onActivityResult, the same as the notice result.
        startActivityForResult(intent, REQUEST_CODE_PICSHARE_MESSAGE);
    }

    /**
     * 分享到公告
     */
    public void sendToNotice() {
        long time = System.currentTimeMillis();
        String date = String.valueOf(time);
        // Unlike sendToChat, the image field is a server-relative getFile URL built from fileId,
        // so this depends on a successful upload having set fileId.
        mMsg = new ChatMessageBean(date, // id
                "nearby_people_other", // 内容id
                time, // 时间
                "", // 发送内容
                "0", // 成功与否状态
                "/ajax/getFile.do?fileId=" + fileId, // 图片网络地址
                ChatMessageBean.CONTENT_TYPE.IMAGE, // 内容类型
                ChatMessageBean.MESSAGE_TYPE.SEND, // 发送或接收
                "2",
                myName,
                UserMethod.getLoginUser().account_id, "");
        Intent intent = new Intent();
        intent.setClass(PicShareDealActivity.this, SendNoticeActivity.class);
        intent.putExtra("dataj", mMsg);
        startActivityForResult(intent, REQUEST_CODE_PICSHARE_MESSAGE);
    }

    /**
     * 发送
     */
    public void sendMessage() {
        // Shows the 处理中 loading dialog through uihandler; onUpLoadPicResult dismisses it.
        Message message = uihandler.obtainMessage(uiId_ShowLoading);
        message.obj = "处理中";
        uihandler.sendMessage(message);

        // When checked, path is uploaded as is; when unchecked, the path returned by
        // ImageUtil.getimage is uploaded instead.
        boolean checked = checkbox_orginalimage.isChecked();//选取原图
        if (checked) {
            uploadPath = path;//原图
        } else {
            uploadPath = ImageUtil.getimage(path);//压缩后的图片路径
        }
        // The millis string becomes the request's tag.
        String uuid = String.valueOf(System.currentTimeMillis());
        upLoadPic(uploadPath, uuid);
    }

    /**
     * @describe：上传图片
     * @param uploadPath 图片地址
     */
    public void upLoadPic(String uploadPath, String uuid) {
        // The response comes back to onSuccessResult under CallId_UpLoadPic.
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                CallId_UpLoadPic, uploadPath, "1",  //1图片
                FileUtils.getFileName(uploadPath),// 文件名称
                "2",
                ""
        );
        request.setTag(uuid);
        SendRequets(request, "post", false);
    }

    /**
     * 照片上传结果的回调
     * @param result
     */
    public void onUpLoadPicResult(YBT_UpLoadFileResult result) {
        // The loading dialog is dismissed first, whether or not the upload succeeded.
        uihandler.sendEmptyMessage(uiId_DismissLoading);
        System.out.println("result=" + result);
        System.out.println("result.datas.resultCode="
                + result.datas.resultCode);
        // On resultCode 1 the returned fileId is kept and toRole picks the next step, and a toRole
        // outside 1 to 3 does nothing. Any other code offers a retry.
        if (1 == result.datas.resultCode) {
            System.out.println(result);
            fileId = result.datas.data.fileId;
            // 判断发送类型
            switch (toRole) {
                case 1:
                    sendToChat();
                    break;
                case 2:
                    sendToNotice();
                    break;
                case 3:
                    send2Classzone();
                    break;

            }

        } else {
            redo();
        }

    }

    /**
     * 重做
     */
    public void redo() {
        // Confirm repeats the whole sendMessage path, which recomputes uploadPath from the current
        // checkbox state; cancel finishes the screen.
        Dialog alert = new AlertDialog.Builder(PicShareDealActivity.this)
                .setTitle("拍照分享")
                .setMessage("发送失败，是否重试？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                sendMessage();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        }).create();
        // Outside touches do not close this dialog, so the user must pick retry or cancel.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
}
