/*
 * Lets the user report a story message or reply. It shows a fixed set of six complaint reasons in
 * a three-column grid and keeps one radio button checked at a time through the adapter's rtClick
 * callback. On submit it sends the chosen button's tag, the typed description, the message id and
 * the optional reply id to the presenter. resultStoryReplyComplain then shows a success toast and
 * closes the screen.
 */
package cn.dortanor.module.story;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.adapter.StoryComplainAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.databinding.StoryActivityComplainBinding;
import cn.dortanor.module.story.mvp.StoryInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事投诉
 */
@CreatePresenter(presenter = StoryInfoPresenter.class)
public class StoryComplainActivity extends StoryBaseActivity<StoryActivityComplainBinding> implements StoryComplainAdapter.IComplainCallback {
    @PresenterVariable
    private StoryInfoPresenter mPresenter;
    private String msgId;
    private StoryComplainAdapter adapter;
    private List<String> complains = new ArrayList<>();
    /**
     * This list is handed to the adapter at construction and never filled here, so submit and
     * rtClick only see the buttons that end up in it.
     */
    private List<RadioButton> rtList = new ArrayList<>();
    //回复id 可为null
    private String replyId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        msgId = getIntent().getStringExtra("msgId");
        replyId = getIntent().getStringExtra("replyId");
        initData();
        initEvent();
    }

    @Override
    public void resultStoryCopyRight(boolean success, String message) {

    }

    @Override
    public void resultStoryReplyComplain(Data result) {
        showToastMsg("提交成功!");
        onBackPressed();
    }


    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.submitBtn.setOnClickListener(v -> {
            submit();
        });
    }

    //初始化数据
    private void initData() {
        complains.add("欺诈信息");
        complains.add("淫秽信息");
        complains.add("政治谣言");
        complains.add("营销广告");
        complains.add("常识性谣言");
        complains.add("其他");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity,3);
        adapter = new StoryComplainAdapter(this,complains,rtList);
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void submit(){
        // Zero means nothing is chosen. Each checked button's tag must be a boxed Integer or the
        // cast throws, and if several were checked the last one in list order would win.
        int typeId = 0;
        for (RadioButton rt:rtList){
            if (rt.isChecked()){
                typeId = (int) rt.getTag();
            }
        }
        // This check rejects both an empty choice and any tag of zero or less.
        if (typeId <= 0){
            showToastMsg("请选择投诉原因");
            return;
        }
        String msg = mBinding.contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(msg)){
            showToastMsg("请填写投诉描述");
            return;
        }
        // replyId goes through exactly as read from the intent and may be null.
        mPresenter.storyReplyComplainRequest(typeId,msgId,msg,replyId);
    }

    @Override
    public void onBackPressed() {
        // Hiding the keyboard before finishing keeps the soft keyboard from staying up, and this
        // also runs on the success path because resultStoryReplyComplain calls onBackPressed.
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        super.onBackPressed();
    }

    @Override
    public void rtClick(View v) {
        // This keeps the choice single across the grid: clicking the third of six buttons leaves
        // only index 2 checked and unchecks the rest.
        if (rtList !=null && rtList.size()>0){
            for (int i =0;i<rtList.size();i++){
                RadioButton rt = rtList.get(i);
                if (v == rt){
                    rt.setChecked(true);
                }else{
                    rt.setChecked(false);
                }
            }
        }

    }
}
