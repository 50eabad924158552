/*
 * Lets the user pick several JPEG or PNG images from the device's media store and returns their
 * paths to the caller. getImages scans the store on a worker thread, groups images by parent
 * directory into folders, and posts to mHandler, which fills the grid and builds the folder popup
 * on the main thread. The grid adapter, the image browser, and the folder popup all share
 * mSelectedImage. Selection changes come back through backHandler or onActivityResult. The final
 * paths are returned in the "pics" string list extra.
 */
package cn.dortanor.ybt.view.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AlbumMainActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {
    /**
     * Request code for the image browser; a result with this code replaces the whole selection
     * with the browser's list.
     */
    private static int REQUESTCODE = 101;
    private RelativeLayout back_area;
    private File mImgDir;
    private ArrayList<ImageBean> mImgs;
    private GridView mGirdView;
    private AlbumListAdapter mAdapter;
    private int mPicsSize;
    private TextView mChooseDir, mImageCount;
    private Button btnRight;
    private RelativeLayout mBottomLy;
    private int mScreenHeight;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    /**
     * Selection limit. It defaults to 9, and init raises it by the number of preselected paths.
     */
    private int num = 9;
    public String PicImgTag = "";
    private ArrayList<String> currentList = new ArrayList<String>();

    /**
     * Every scanned image, newest first, each tagged with the id of its folder; selected filters
     * this list by id.
     */
    private ArrayList<ImageBean> allImgs = new ArrayList<ImageBean>();
    /**
     * Maps a directory's absolute path to its folder id while scanning, so only the first image
     * seen in a directory creates an ImageFloder.
     */
    private HashMap<String, Integer> mDirPaths = new HashMap<String, Integer>();
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    int totalCount = 0;

    private ArrayList<ImageBean> mSelectedImage = new ArrayList<ImageBean>();

    /**
     * Next folder id to hand out. Ids start at 0 and follow the order in which directories first
     * appear in the date-sorted query.
     */
    private int imageFloderId = 0;
    /**
     * 最近的图片，最多取 recentSize 张
     */
    private ArrayList<ImageBean> recentImgs = new ArrayList<ImageBean>();
    /**
     * Cap on recentImgs. With 800 matching images, only the 500 newest reach the default grid.
     */
    private int recentSize = 500;

    /**
     * Runs on the main thread once the scan thread finishes; it ignores the message code. The
     * popup is built here because mImageFloders is only complete at this point.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            DismissLoadDialog();
            data2View();
            initListDirPopupWindw();
        }
    };

    /**
     * What 0 means the adapter refused a selection past the limit; what 1 carries the adapter's
     * updated selection list in its data bundle.
     */
    private Handler backHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    alertFailText("最多选择" + num + "张图片");
                    break;
                case 1:
                    // Swaps in a new list object, so later previews and results use the adapter's
                    // list, not the one held before.
                    mSelectedImage = (ArrayList<ImageBean>) msg.getData().getSerializable("mSelectedImage");
                    mImageCount.setText("预览(" + mSelectedImage.size() + ")");
                    onRightButtonStyle();
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main_album);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Stored so initListDirPopupWindw can size the folder popup relative to the screen.
        mScreenHeight = outMetrics.heightPixels;
    }

    @Override
    public void bindController() {
        // init must read the intent extras before the views exist, and setListener needs the views
        // that initView looks up.
        init();
        initView();
    }

    @Override
    public void setListener() {
        initEvent();
    }

    @Override
    public void initDatas() {
        // On Android 6.0 and later, storage permission is checked at runtime. If it is missing,
        // the scan is deferred until the permission screen returns RESULT_OK under code 20011.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // 缺少权限时, 进入权限配置页面
            if (new PermissionsChecker(this).lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }
        getImages();
    }

    @Override
    public void setDatas() {
    }

    /**
     * Reads the caller's extras. Each preselected path becomes an ImageBean, so those images start
     * selected and show in the preview count.
     */
    private void init() {
        PicImgTag = getIntent().getStringExtra("PicImgTag");
        num = getIntent().getIntExtra("num", 9);
        currentList = getIntent().getStringArrayListExtra("currentpic");
        if (currentList != null && currentList.size() > 0) {
            for (String path : currentList) {
                ImageBean bean = new ImageBean();
                bean.setImagePath(path);
                mSelectedImage.add(bean);
            }
            // Raises the limit so the preselected images don't use up the new picks; for example,
            // num 9 with 2 current paths becomes 11.
            num += mSelectedImage.size();
        }
    }

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中完成
     * 完成后告知主线程更新UI
     */
    private void getImages() {
        // Without mounted external storage, no scan runs, so mHandler never fires and the grid and
        // popup stay empty.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query and the directory listings run off the main thread. Results go into shared
        // fields that mHandler reads only after this thread posts its message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;

                ContentResolver mContentResolver = getContentResolver();

                // 只查询jpeg和png的图片
                String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
                // Keeps only JPEG and PNG rows with a positive size; the two placeholders take the
                // values in selectionArgs.
                String selection = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? ) and " + MediaStore.Images.Media.SIZE + ">0";
                String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
                // Newest first. recentImgs therefore holds the most recently added images, and
                // each folder's cover is its newest image.
                String sortOrder = MediaStore.Images.Media.DATE_ADDED + " desc ";
                Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        // 获取图片的路径
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (firstImage == null) {
                            firstImage = path;
                        }
                        // 获取该图片的父路径名
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent can't be grouped into a folder, so it is skipped
                        // entirely.
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();

                        // Known directory: only add the image under its existing folder id.
                        if (mDirPaths.containsKey(dirPath)) {
                            ImageBean bean = new ImageBean();
                            bean.setImagePath(path);
                            bean.setImageFloderId(mDirPaths.get(dirPath));
                            if (recentImgs.size() < recentSize) {
                                recentImgs.add(bean);
                            }
                            allImgs.add(bean);
                            continue;
                        } else {
                            // First image in a new directory: register the folder with this image
                            // as its cover, then add the image the same way as above.
                            mDirPaths.put(dirPath, imageFloderId);
                            ImageFloder imageFloder = new ImageFloder();
                            imageFloder.setDir(dirPath);
                            imageFloder.setFirstImagePath(path);
                            imageFloder.setImageFloderId(imageFloderId);
                            imageFloder.setFolderSelectFlag(false);

                            ImageBean bean = new ImageBean();
                            bean.setImagePath(path);
                            bean.setImageFloderId(imageFloderId);
                            if (recentImgs.size() < recentSize) {
                                recentImgs.add(bean);
                            }

                            allImgs.add(bean);
                            imageFloderId++;
                            //取文件个数
                            String[] imageNames = parentFile.list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    String lowerName = filename.toLowerCase(Locale.US);
                                    if (lowerName.endsWith(".jpg") || lowerName.endsWith(".png") || lowerName.endsWith(".jpeg"))
                                        return true;
                                    return false;
                                }
                            });
                            int picSize = 0;
                            if (imageNames != null) {
                                picSize = imageNames.length;
                            }
                            // Updated only when a new folder appears, so it can lag behind allImgs
                            // during the loop.
                            totalCount = allImgs.size();
                            // 设置图片数量
                            imageFloder.setCount(picSize);
                            mImageFloders.add(imageFloder);

                            // Tracks the directory with the most image files. It becomes mImgDir,
                            // and a non-null mImgDir is what data2View checks to know the scan
                            // found anything.
                            if (picSize > mPicsSize) {
                                mPicsSize = picSize;
                                mImgDir = parentFile;
                            }
                        }
                    }
                    mCursor.close();

                    mDirPaths = null;
                    // Sent only when the cursor was non-null; a null cursor leaves the loading
                    // dialog to mHandler, which then never runs.
                    mHandler.sendEmptyMessage(0x110);
                }
            }
        }).start();
    }

    private void data2View() {
        // mImgDir stays null when no row had a usable parent directory, so a toast replaces the
        // grid.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "一张图片都没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first view mixes recent images from all folders, although the adapter is given
        // mImgDir's path.
        mImgs = recentImgs;

        mAdapter = new AlbumListAdapter(getApplicationContext(), mImgs, R.layout.album_grid_item, mImgDir.getAbsolutePath(), mSelectedImage, backHandler, num);

        mGirdView.setAdapter(mAdapter);
        mImageCount.setText("预览(" + mSelectedImage.size() + ")");
    }

    private void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        btnRight = (Button) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
    }

    private void initEvent() {
        mChooseDir.setOnClickListener(oncl);
        mImageCount.setOnClickListener(oncl);
        btnRight.setOnClickListener(oncl);
        back_area.setOnClickListener(oncl);
        onRightButtonStyle();
        mGirdView.setOnItemClickListener(oicl);
    }

    /**
     * 按钮悬浮底部菜单
     */
    private void initListDirPopupWindw() {
        // Full width and 70% of the screen height; for example, 1920 px tall gives a 1344 px
        // popup.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7), mImageFloders, LayoutInflater.from(getApplicationContext()).inflate(R.layout.album_list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Undoes the 0.3 dimming applied when the popup is opened.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * 设置按钮悬浮底部菜单的图片文件夹获取
     */
    @Override
    public void selected(ImageFloder floder) {
        // Flags only the chosen folder as selected, then rebuilds the grid from allImgs with just
        // that folder's images, keeping the shared selection list.
        mImgDir = new File(floder.getDir());
        int folderId = floder.getImageFloderId();
        for (int i = 0; i < mImageFloders.size(); i++) {
            if (folderId == mImageFloders.get(i).getImageFloderId()) {
                mImageFloders.get(i).setFolderSelectFlag(true);
            } else {
                mImageFloders.get(i).setFolderSelectFlag(false);
            }
        }
        mImgs = new ArrayList<ImageBean>();
        for (int i = 0; i < allImgs.size(); i++) {
            if (allImgs.get(i).getImageFloderId() == folderId) {
                mImgs.add(allImgs.get(i));
            }
        }

        mAdapter = new AlbumListAdapter(getApplicationContext(), mImgs, R.layout.album_grid_item, mImgDir.getAbsolutePath(), mSelectedImage, backHandler, num);

        mGirdView.setAdapter(mAdapter);
        mImageCount.setText("预览(" + mSelectedImage.size() + ")");
        mChooseDir.setText(floder.getName());
        mListImageDirPopupWindow.dismiss();

    }

    /**
     * GridView中点击图片，打开图片浏览
     */
    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //图片浏览器
            ArrayList<ImageBean> imageList = mImgs;
            // The position indexes mImgs, which is the list currently shown: recent images or the
            // chosen folder.
            int position1 = position;
            Intent intent = new Intent(AlbumMainActivity.this,
                    AlbumImageBrowserActivity.class);
            intent.putExtra("image_type", "image_phontos");
            intent.putExtra("imageList", imageList);
            intent.putExtra("MESSAGE_TYPE", "send");
            intent.putExtra("position", position1);
            intent.putExtra("canChooseNum", num);
            intent.putExtra("mSelectedImage", mSelectedImage);
            // The browser gets the current list and the selection. Its result comes back through
            // onActivityResult under REQUESTCODE.
            startActivityForResult(intent, REQUESTCODE);
            overridePendingTransition(R.anim.zoom_enter, 0);
        }
    };

    /**
     * 这里是按钮添加监听
     */
    private View.OnClickListener oncl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /**
             * 选择文件夹
             */
            if (v.equals(mChooseDir)) {
                // The popup is null until the scan has finished, so taps before then do nothing.
                if (mListImageDirPopupWindow != null) {
                    mListImageDirPopupWindow
                            .setAnimationStyle(R.style.anim_popup_dir);
                    mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                    // 设置背景颜色变暗
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the activity behind the popup; the dismiss listener restores it.
                    lp.alpha = .3f;
                    getWindow().setAttributes(lp);
                }
            } else if (v.equals(mImageCount)) {
                // Preview opens the browser on the selected images only, starting at the first.
                if (mSelectedImage.size() == 0) {
                    alertFailText("还没有选择图片");
                } else {
                    ArrayList<ImageBean> imageList = mSelectedImage;
                    int position = 0;
                    Intent intent = new Intent(AlbumMainActivity.this, AlbumImageBrowserActivity.class);
                    intent.putExtra("image_type", "image_phontos");
                    intent.putExtra("imageList", imageList);
                    intent.putExtra("MESSAGE_TYPE", "send");
                    intent.putExtra("position", position);
                    intent.putExtra("canChooseNum", num);
                    intent.putExtra("mSelectedImage", mSelectedImage);
                    startActivityForResult(intent, REQUESTCODE);
                    overridePendingTransition(R.anim.zoom_enter, 0);
                }
            } else if (v.equals(btnRight)) {
                if (mSelectedImage.size() < 1) {
                    alertFailText("还没有选择图片");
                } else {
                    Intent intent = new Intent();
                    // Removing the listener makes later taps do nothing while the result is
                    // returned.
                    btnRight.setText("处理中");
                    btnRight.setOnClickListener(null);
                    ArrayList<String> slist = new ArrayList<String>();
                    for (int i = 0; i < mSelectedImage.size(); i++) {
                        slist.add(mSelectedImage.get(i).getImagePath());
                    }
                    intent.putStringArrayListExtra("pics", slist);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if (v.equals(back_area)) {
                finish();
            }
        }
    };

    /**
     * Shows the count against the limit and enables the button only when something is selected;
     * for example, 3 picks with num 9 gives "完成(3/9)".
     */
    private void onRightButtonStyle() {
        if (mSelectedImage != null && mSelectedImage.size() > 0) {
            btnRight.setText("完成" + "(" + mSelectedImage.size() + "/" + num + ")");
            btnRight.setEnabled(true);
        } else {
            btnRight.setText("完成");
            btnRight.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored, including a refused permission. In that case no scan ever
        // happens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE) {
                mSelectedImage.clear();
                // Replaces the contents in place, so the adapter, which holds the same list
                // object, sees the change after notifyDataSetChanged.
                mSelectedImage.addAll((ArrayList<ImageBean>) data.getSerializableExtra("mSelectedImage"));
                // With sendFlag set, the browser asked to finish straight away; the paths are
                // returned as the done button would. An empty selection just stays on this screen.
                if (data.getBooleanExtra("sendFlag", false)) {
                    if (mSelectedImage.size() < 1) {
                        return;
                    } else {
                        Intent intent = new Intent();
                        ArrayList<String> slist = new ArrayList<String>();
                        for (int i = 0; i < mSelectedImage.size(); i++) {
                            slist.add(mSelectedImage.get(i).getImagePath());
                        }
                        intent.putStringArrayListExtra("pics", slist);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mImageCount.setText("预览(" + mSelectedImage.size() + ")");
                    onRightButtonStyle();
                }
            } else if (requestCode == 20011) {
                // Permission was granted on the permission screen, so the deferred scan runs now.
                getImages();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
