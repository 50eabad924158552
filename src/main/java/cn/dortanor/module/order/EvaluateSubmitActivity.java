/*
 * Form for rating and reviewing an ordered item, in either new mode (type 0) or edit mode (type
 * 1). initData reads the OrderDetail and the mode from the intent and asks the presenter for the
 * existing evaluation. The answer arrives in resultEvaluateInfo, which fills the header, rating,
 * anonymity box and text, plus the saved images in edit mode. Gallery picks, made after a storage
 * permission check, are appended to imgFileList, the list the grid adapter shows, and the picker
 * is limited to the slots left out of nine. Submitting validates the text, builds an
 * EvaluateSubmitTask and sends it through the presenter.
 */
package cn.dortanor.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.adapter.FileGridRvAdapter;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.EvaluateInfo;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.databinding.OrderActivitySendEvaluateBinding;
import cn.dortanor.module.order.http.EvaluateSubmitTask;
import cn.dortanor.module.order.mvp.OrderEvalutePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 课程评价
 */
@CreatePresenter(presenter = OrderEvalutePresenter.class)
public class EvaluateSubmitActivity extends OrderBaseActivity<OrderActivitySendEvaluateBinding> implements FileGridRvAdapter.IFileHandlerListener {

    // 图片选择数量
    private static final int IMAGE_COUNT = 9;
    // 相册
    private final int RESULT_SELECT_IMAGE= 0;

    @PresenterVariable
    private OrderEvalutePresenter evalutePresenter;

    private OrderDetail datas;

    private EvaluateInfo info;
    // 图片列表
    private FileGridRvAdapter adapter;
    // 图片上传
    private ArrayList<FileBean> imgFileList = new ArrayList<>();
    /**
     * Keys and values are both the ids of images already saved with the evaluation; it is filled
     * only in edit mode.
     */
    private HashMap<String , String> fileIdMap = new HashMap<>();
    // 0 提交评价 1 修改评价
    private int type = 0;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();

    }


    private void initView(){
        // IMAGE_COUNT caps the grid, and this activity receives its add and delete taps; the grid
        // is shown in four columns.
        adapter = new FileGridRvAdapter(activity, this, IMAGE_COUNT);
        adapter.setData(imgFileList, false);
        mBinding.imageRv.setAdapter(adapter);
        mBinding.imageRv.setLayoutManager(new GridLayoutManager(activity, 4));
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        mBinding.commitBtn.setOnClickListener(v -> {
            doEvaluate();
        });

        mBinding.detailLayout.setOnClickListener(v -> {

            // dataType 3 opens the activity detail page using the order alone. Other types need
            // the evaluation info, which stays null until resultEvaluateInfo arrives, so earlier
            // taps are ignored. Info type "1" opens course detail; any other type opens the play
            // page with the order's course id.
            if (datas.dataType == 3) {

                Bundle bundle = new Bundle();
                bundle.putString("activityId", datas.activityId);
                gotoRouter("/quwan/QuwanActDetailActivity", bundle);

            } else {

                if (info == null)
                    return;

                if ("1".equals(info.getDataType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("specialId", info.getDataId());
                    gotoRouter("/weke/WekeCourseDetailActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("specialId", info.getDataId());
                    bundle.putString("courseId", datas.courseId);
                    gotoRouter("/weke/WekePlayActivity", bundle);
                }
            }
        });

    }


    private void initData() {

        Intent intent = getIntent();
        datas = (OrderDetail) intent.getSerializableExtra("datas");
        // A missing extra defaults to 0, the new-evaluation mode.
        type = intent.getIntExtra("type", 0);

        if (type == 1) {
            // 修改评价
            mBinding.commitBtn.setText("修改评价");
        }



        // The request reads datas, so it must come after the intent is read.
        getEvaluateInfoRequest();
    }

    
    private void initEvaluateDatas(EvaluateInfo evaluateInfo) {
        this.info = evaluateInfo;
        mBinding.headIv.setImageUrl(evaluateInfo.getImgurl());
        mBinding.titleTv.setText(evaluateInfo.getName());
        
        // A missing or non-positive score leaves the bar editable; a positive one such as "4"
        // locks the bar at 4.
        if (TextUtils.isEmpty(evaluateInfo.getScore()) || !(Float.parseFloat(evaluateInfo.getScore()) > 0)) {
            mBinding.ratingBar.setIsIndicator(false);
        } else {
            mBinding.ratingBar.setIsIndicator(true);
            mBinding.ratingBar.setRating(Float.parseFloat(evaluateInfo.getScore()));
        }


        // 1 means anonymous, matching the "1"/"0" value sent on submit.
        if (evaluateInfo.getIsAnonymity() == 1){
            mBinding.checkboxNiming.setChecked(true);
        }else {
            mBinding.checkboxNiming.setChecked(false);
        }

        mBinding.contentEd.setText(evaluateInfo.getContent());

        // Builds "数量：" followed by the order's buyAmount, styled with its own text appearance.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String start = "数量：";
        builder.append(start);

        SpannableString spanValue0 = new SpannableString(datas.buyAmount);
        spanValue0.setSpan(new TextAppearanceSpan(this, R.style.qx_order_detil_num), 0, spanValue0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanValue0);
        mBinding.numTv.setText(builder);
        
        
        // 修改评价时显示图片
        if (type == 1) {
            if (!TextUtils.isEmpty(evaluateInfo.getFileIds())){
                // Saved images arrive as comma-separated ids: "a,b" adds two FileBeans that hold
                // only a file id, and each id is also put into fileIdMap.
                String[] strings = evaluateInfo.getFileIds().split(",");

                for (int i = 0; i < strings.length; i++) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileId(strings[i]);
                    imgFileList.add(fileBean);

                    fileIdMap.put(strings[i], strings[i]);
                }

                adapter.setData(imgFileList, true);
            }
        }

    }




    private void getEvaluateInfoRequest() {
        evalutePresenter.orderEvluateInfo(datas.getOrdersn());

    }

    public void onAdd() {
        // Counts every entry, saved or newly picked, so with nine already present the picker is
        // not opened.
        if (getFileCount() >= IMAGE_COUNT) {
            showToastMsg("最多添加" + IMAGE_COUNT + "个附件");
            return;
        }
        // 相册选择
        onSelectPic();
    }

    private void doEvaluate() {
        String evaluateStr = mBinding.contentEd.getText().toString();

        if (TextUtils.isEmpty(evaluateStr)){
            showToastMsg("请输入评价内容");
            return;
        }

        // Length counts UTF-16 units, so four characters are rejected and five pass.
        if (evaluateStr.length() < 5){
            showToastMsg("评价内容小于五个字");
            return;
        }

        EvaluateSubmitTask task = EvaluateSubmitTask.getInstance(activity)
                .setOrdersn(datas.getOrdersn())
                .setContent(evaluateStr)
                .setScore(String.valueOf((int)mBinding.ratingBar.getRating()))// 评论等级
                .setIsAnonymity(mBinding.checkboxNiming.isChecked() ? "1":"0")// 0,非匿名1,匿名
                .setFiles(imgFileList);

        evalutePresenter.submitEvaluate(task);


    }



    /**
     * 相册图片选择
     */
    public void onSelectPic(){

        // Remaining slots; for example, 2 images already present allow 7 more to be picked.
        int selectNum = IMAGE_COUNT - getFileCount();
        PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isSuccess -> {
            if(isSuccess){
                MatisseUtil.multipleImage(activity, selectNum, RESULT_SELECT_IMAGE);
            }
        });
    }

    /**
     * 获取文件个数
     */
    public int getFileCount() {
        return imgFileList.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for the gallery request code is handled, and a null or empty
        // path list changes nothing.
        if (resultCode == RESULT_OK) {
            // 相册
            if(requestCode == RESULT_SELECT_IMAGE){
                List<String> imgList = MatisseUtil.getImageResultPath(data);
                if(imgList != null && imgList.size() > 0){
                    showImages(imgList);
                }
            }

        }
    }

    /**
     * 显示选中图片
     */
    private void showImages(List<String> imgList) {

        for (String img : imgList){
            FileBean fileBean = new FileBean();
            // New picks carry a local path with file type 1, while restored entries carry only an
            // id.
            fileBean.setFilePath(img);
            fileBean.setFileType(1);
            fileBean.setMsgType(1);
            imgFileList.add(fileBean);
        }

        adapter.setData(imgFileList, true);
    }


    @Override
    public void resultEvaluateCreate(boolean isSuccess, String msg) {
        // The presenter's message is shown either way; the screen closes only on success.
        showToastMsg(msg);

        if (isSuccess) {
            // 关闭页面
            onBackPressed();
        }


    }

    @Override
    public void resultEvaluateInfo(EvaluateInfo evaluateInfo) {

        initEvaluateDatas(evaluateInfo);

    }

    @Override
    public void deleteFile(int position, FileBean bean) {

        // Finds the entry to drop by scanning the list rather than by index.
        Iterator<FileBean> iterator = imgFileList.iterator();

        while (iterator.hasNext()) {
            FileBean temp = iterator.next();
            // Entries are matched by identity or by file path, and only the first match is removed.
            if (temp == bean || (temp.getFilePath() != null && temp.getFilePath().equals(bean.getFilePath()))) {
                iterator.remove();
                break;
            }
        }

        // Setting the list again makes the grid and getFileCount reflect the removal.
        adapter.setData(imgFileList, true);
    }

    @Override
    public void addFile() {
        // The grid's add tap goes through the same nine-file limit check as onAdd.
        onAdd();
    }
}
