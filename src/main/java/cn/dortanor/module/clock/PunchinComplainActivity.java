/*
 * Complaint form for one message. The user picks a reason from a three-column grid of radio
 * buttons and writes a description, and submit sends the msgId, the reason type and the text
 * through the presenter. The adapter gets rtList and reports button clicks back through rtClick,
 * which checks the clicked button and unchecks the others. On success a toast appears and the
 * screen closes.
 */
package cn.dortanor.module.clock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.module.clock.adapter.PunchinComplainAdapter;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.databinding.PunchinActivityComplainBinding;
import cn.dortanor.module.clock.mvp.PunchinPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 打卡投诉
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinComplainActivity extends PunchinBaseActivity<PunchinActivityComplainBinding> implements PunchinComplainAdapter.IComplainCallback {

    @PresenterVariable
    private PunchinPresenter mPresenter;
    private PunchinComplainAdapter adapter;
    /**
     * Reason labels in display order; the adapter receives the list as built in initData.
     */
    private List<String> complains = new ArrayList<>();
    /**
     * Passed empty to the adapter; rtClick and submit work on whatever buttons it holds.
     */
    private List<RadioButton> rtList = new ArrayList<>();
    private String msgId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");

        initData();

        initEvent();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.submitBtn.setOnClickListener(view -> {
            submit();
        });
    }

    private void initData() {
        complains.add("欺诈信息");
        complains.add("淫秽信息");
        complains.add("政治谣言");
        complains.add("营销广告");
        complains.add("常识性谣言");
        complains.add("其他");
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        adapter = new PunchinComplainAdapter(this, complains, rtList);
        mBinding.gridView.setLayoutManager(manager);
        mBinding.gridView.setAdapter(adapter);
    }

    @Override
    public void rtClick(View view) {
        if (rtList != null && rtList.size() > 0) {
            for (int i = 0; i < rtList.size(); i++) {
                RadioButton rtComplain = rtList.get(i);
                if (view == rtComplain) {
                    rtComplain.setChecked(true);
                } else {
                    rtComplain.setChecked(false);
                }
            }
        }
    }

    private void submit() {

        String contentText;
        int complainType = 0;
        // The reason type comes from the checked button's tag, which must hold an Integer. If
        // several buttons are checked, the last one in the list wins. A type of 0 or less,
        // including when nothing is checked, stops submit with a prompt.
        for (RadioButton rt : rtList) {
            if (rt.isChecked()) {
                complainType = (Integer) rt.getTag();
            }
        }
        if (complainType <= 0) {
            showToastMsg("请选择投诉原因");
            return;
        }
        // The description is trimmed, so text made only of whitespace counts as empty.
        contentText = mBinding.contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(contentText)) {
            showToastMsg("请填写投诉描述");
            return;
        }
        mPresenter.punchinComplain(msgId, String.valueOf(complainType), contentText);
    }

    @Override
    public void resultPunchinSubmitComplan() {
        showToastMsg("提交成功!");
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before leaving, whether the exit comes from system back, the
        // title back button or a successful submit.
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        super.onBackPressed();
    }
}
