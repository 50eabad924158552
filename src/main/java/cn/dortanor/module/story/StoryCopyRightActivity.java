/*
 * Collects an infringement claim against a story. It shows the story's logo, name and
 * single/series label from the intent, takes a work name and an author name, and keeps up to three
 * proof images in a grid. Images arrive from the gallery picker after permission dialogs, or come
 * back edited from an image browse screen; both paths rewrite the shared images list and push it
 * to the adapter. On submit the form is validated, a StoryCopyRightTask is built and handed to the
 * presenter, and resultStoryCopyRight either closes the screen or toasts the returned message.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.adapter.FileGridRvAdapter;
import cn.dortanor.commonlib.view.decoration.GridDividerItemDecoration;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.databinding.StoryActivityCopyrightBinding;
import cn.dortanor.module.story.http.StoryCopyRightTask;
import cn.dortanor.module.story.mvp.StoryInfoPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 侵权 -- 故事
 *
 */
@CreatePresenter(presenter = StoryInfoPresenter.class)
public class StoryCopyRightActivity extends StoryBaseActivity<StoryActivityCopyrightBinding> implements FileGridRvAdapter.IFileHandlerListener {


    @PresenterVariable
    private StoryInfoPresenter mPresenter;

    //单个故事 1 系列故事2
    private String dataId; //侵权故事的id
    private String logo;//目前故事的图标
    private String name;//目前故事的名字
    private int type;//设置故事的类型
    /**
     * It is set only in initData from the intent type and stays 0 when that type is neither 6 nor
     * 7.
     */
    private int submitType;//提交故事类型

    //布局管理器
    private GridLayoutManager imageLM;
    private FileGridRvAdapter adapter;


    /**
     * These request codes route results in onActivityResult: the gallery picker uses 0 and the
     * image browse screen uses 1.
     */
    private final int RESULT_SELECT_IMAGE = 0;//相册
    private final int RESULT_IMAGE_EDIT = 1;//图片编辑浏览

    /**
     * This list holds the chosen proof images. Every change to it is followed by adapter.setData,
     * and its size sets how many more images may be picked.
     */
    private List<FileBean> images = new ArrayList<>();


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    //初始化view
    private void initView() {
        // Each field gets its own filter array, and both cap input with getInputFilterCount(20)
        // and block emoji.
        InputFilter[] filters1 = {InputFilterUtil.getInputFilterCount(20), InputFilterUtil.getEmojiInputFilter()};
        InputFilter[] filters2 = {InputFilterUtil.getInputFilterCount(20), InputFilterUtil.getEmojiInputFilter()};
        mBinding.worksNameEd.setFilters(filters1);
        mBinding.bookNameEd.setFilters(filters2);

        //图片
        imageLM = new GridLayoutManager(activity,4);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(activity, 32, true);
        adapter = new FileGridRvAdapter(activity, this, 3);
        mBinding.imageRv.setAdapter(adapter);
        mBinding.imageRv.addItemDecoration(decoration);
        mBinding.imageRv.setLayoutManager(imageLM);
        adapter.setData(images, true);
    }

    //初始化事件
    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.submitBtn.setOnClickListener(v -> {
            // When offline, a tap only shows the network toast and never reaches validation or the
            // presenter.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.show(UiUtils.getString(R.string.network_text));
                return;
            }
            onSubmit();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (images != null && images.size() > 0) {
                Bundle bundle = new Bundle();
                // The cast holds because images is never reassigned from the ArrayList created at
                // the field, and ArrayList is Serializable.
                bundle.putSerializable("files", (java.io.Serializable) images);
                bundle.putInt("position", position);
                // The edited list comes back through onActivityResult under RESULT_IMAGE_EDIT.
                gotoRouter("/main/imageEditBrowse", bundle, RESULT_IMAGE_EDIT);
            }
        });
    }
    //初始化数据
    private void initData(){
        Intent intent = getIntent();
        dataId = intent.getStringExtra("dataId");
        logo = intent.getStringExtra("logo");
        name = intent.getStringExtra("name");
        // A missing extra defaults to 0, which falls into the else branch of the type mapping
        // below.
        type = intent.getIntExtra("type",0);

        mBinding.storyLogo.setImageUrl(logo,16.0F);
        mBinding.storyName.setText(name);

        // The intent type maps to the submit type, so 6 gives "single" with submitType 1 and 7
        // gives "series" with submitType 2.
        if (6 == type){
            mBinding.storyType.setText("单个");
            submitType = 1;
        }else if (7 == type){
            mBinding.storyType.setText("系列");
            submitType = 2;
        }else{
            ToastUtils.show("参数类型异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the images stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_IMAGE: //选择图片
                    List<String> paths = MatisseUtil.getImageResultPath(data);
                    if (paths != null && paths.size() > 0) {
                        showImages(paths);
                    }
                    break;
                case RESULT_IMAGE_EDIT: //图片浏览
                    // The browse screen returns the whole list after edits, so the local list is
                    // replaced instead of merged. A null extra leaves images unchanged.
                    ArrayList<FileBean> files = (ArrayList<FileBean>) data.getSerializableExtra("files");
                    if (files != null) {
                        images.clear();
                        images.addAll(files);
                        adapter.setData(images, true);
                    }
                    break;
            }
        }
    }

    /**
     * 选则图片事件
     * 一次最多3张
     */
    protected void onSelectPic() {
        // This is the number of slots left; with one image already held, 3 - 1 = 2 may be picked
        // in this pass.
        final int SELECT_SIZE = 3 - images.size();
        int maxNum = SELECT_SIZE;
        if (maxNum <= 0) {
            showToastMsg("最多选择" + 3 + "张图片");
        }

        // After storage permission is granted, the picker opens, and its result returns under
        // RESULT_SELECT_IMAGE to showImages.
        PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity,
                aBoolean -> {
                    if (aBoolean) { //有权限
                        MatisseUtil.multipleImage(StoryCopyRightActivity.this, SELECT_SIZE, RESULT_SELECT_IMAGE);
                    }
                });
    }
    /**
     * 显示图片
     *
     * @param paths
     */
    private void showImages(List<String> paths) {
        // Picked paths are appended, so new picks add to the images already held instead of
        // replacing them.
        for (String uri : paths) {
            FileBean fileBean = new FileBean();
            fileBean.setFilePath(uri);
            fileBean.setFileType(1); //文件类型
            fileBean.setMsgType(11); //消息类型
            images.add(fileBean);
        }
        adapter.setData(images, true);
    }

    //提交
    private void onSubmit() {
        // This local name shadows the name field, so the task gets the typed work name and not the
        // story's name from the intent.
        String name = mBinding.worksNameEd.getText().toString().trim();
        String bookName = mBinding.bookNameEd.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入作品名称");
            return;
        }
        if (TextUtils.isEmpty(bookName)) {
            ToastUtils.show("请输入著作人名称");
            return;
        }
        // The checks run in order (work name, author name, then images), and the first one that
        // fails toasts and stops the submit.
        if (images.size() == 0) {
            ToastUtils.show("请上传证明材料");
            return;
        }

        if (submitCheck()){
            // The task carries submitType and dataId from the intent along with the typed names
            // and the current images.
            StoryCopyRightTask storyCopyRightTask = StoryCopyRightTask.getInstance(activity)
                    .setDataType(submitType)
                    .setDataId(dataId)
                    .setWorkName(name)
                    .setBookName(bookName)
                    .setFiles(images);

            mPresenter.submitCopyRight(storyCopyRightTask);
        }


    }
    private boolean submitCheck(){
        return true;
    }

    @Override
    public void deleteFile(int position, FileBean fileBean) {
        if (images != null && images.size() > 0) {
            // A match is made by file path rather than by index, and only the first matching entry
            // is removed.
            for (Iterator iterator = images.iterator(); iterator.hasNext(); ) {
                FileBean bean = (FileBean) iterator.next();
                if (bean.getFilePath().equals(fileBean.getFilePath())) {
                    iterator.remove();
                    break;
                }
            }
            adapter.setData(images, true);
        }
    }

    @Override
    public void addFile() {
        KeyboardUtils.hideKeyboard(mBinding.bookNameEd);
        // The add request is ignored once three images are held. Camera permission is asked first,
        // then onSelectPic asks for storage permission before opening the picker.
        if (images.size() < 3) {
            PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity,
                    aBoolean -> {
                        if (aBoolean) {
                            onSelectPic();
                        }
                    });
        }
    }

    @Override
    public void resultStoryCopyRight(boolean success, String message) {
        // On success the screen closes through onBackPressed, which also hides the keyboard.
        if (success){
            showToastMsg("提交成功!");
            onBackPressed();
        } else {
            showToastMsg(message);
        }

    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(mBinding.bookNameEd);
        super.onBackPressed();
    }
}
