/*
 * Complaint form for one chat message: the message id and source type come from the launch Intent,
 * a three-column grid lists six fixed reasons, and submit forwards the chosen reason and
 * description to the presenter. rtList is handed to ComplainTextAdapter empty and is later read by
 * submit and rtClick as the set of reason buttons. On success the presenter calls
 * resultSubmitComplain, which shows a toast and closes the screen.
 */
package cn.dortanor.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.chat.adapter.ComplainTextAdapter;
import cn.dortanor.module.chat.databinding.ChatActivityComplainBinding;
import cn.dortanor.module.chat.mvp.ChatComplainPresenter;
import cn.dortanor.module.chat.mvp.IChatComplainView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ChatComplainPresenter.class})
public class ChatComplainActivity extends BaseBindingActivity<ChatActivityComplainBinding> implements IChatComplainView, ComplainTextAdapter.IComplainCallback {

    @PresenterVariable
    private ChatComplainPresenter complainPresenter;
    private String msgId;
    private int fromtype;
    private ComplainTextAdapter adapter;
    private String complainedUid;
    private List<String> complains = new ArrayList<>();
    private List<RadioButton> rtList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    @Override
    public void resultSubmitComplain() {
        showToastMsg("提交成功!");
        onBackPressed();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.submitBtn.setOnClickListener(v -> {
            submit();
        });
    }

    private void initData() {
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        // fromtype defaults to 0 when the extra is absent and is passed to the presenter
        // unchanged.
        fromtype = intent.getIntExtra("fromtype",0);

        complains.add("欺诈信息");
        complains.add("淫秽信息");
        complains.add("政治谣言");
        complains.add("营销广告");
        complains.add("常识性谣言");
        complains.add("其他");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adapter = new ComplainTextAdapter(ChatComplainActivity.this, complains,rtList);
        mBinding.gridView.setLayoutManager(gridLayoutManager);
        mBinding.gridView.setAdapter(adapter);
    }

    private void submit() {
        int type = 0;
        //判断类型
        for (RadioButton rt : rtList) {
            if (rt.isChecked()) {
                type = (int) rt.getTag();
            }
        }
        // Validation stops at the first failure: a reason must be picked before the description is
        // checked, and a whitespace-only description is rejected.
        if (type <= 0) {
            showToastMsg("请选择投诉原因");
            return;
        }

        String describe = mBinding.contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            showToastMsg("请填写投诉描述");
            return;

        }

        // The reason code is sent as a string, so tag 2 becomes "2".
        complainPresenter.chatMsgComplain(msgId,fromtype, String.valueOf(type), describe);
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        super.onBackPressed();
    }

    @Override
    public void rtClick(View view) {
        if (rtList != null && rtList.size() > 0) {
            // Checks the tapped button and unchecks all others, which gives radio-group behaviour
            // across separate grid cells.
            for (int i = 0; i < rtList.size(); i++) {
                RadioButton rt = rtList.get(i);
                if (view == rt) {
                    rt.setChecked(true);
                } else {
                    rt.setChecked(false);
                }
            }

        }
    }
}
