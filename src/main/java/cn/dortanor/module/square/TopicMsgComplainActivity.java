/*
 * Lets the user report a topic message by choosing one of six fixed complaint reasons, shown as
 * radio buttons in a three-column grid, and writing a required description. ComplainTextAdapter
 * adds each button it binds to the shared rtList and sends taps back through rtClick. rtClick
 * checks only the tapped button, so the grid acts as a single radio group. submit reads the
 * checked button's tag as the reason type, checks both inputs, and passes the message id, type,
 * text and reply id from the launching intent to the presenter.
 */
package cn.dortanor.module.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.square.adapter.ComplainTextAdapter;
import cn.dortanor.module.square.databinding.TopicMsgComplainActivityBinding;
import cn.dortanor.module.square.mvp.ISquareComplainView;
import cn.dortanor.module.square.mvp.SquareComplainPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = SquareComplainPresenter.class)
public class TopicMsgComplainActivity extends BaseBindingActivity<TopicMsgComplainActivityBinding>
        implements ComplainTextAdapter.IComplainCallback, ISquareComplainView {

    @PresenterVariable
    private SquareComplainPresenter presenter;
    private ComplainTextAdapter adapter;

    private String msgId;
    /**
     * Order matters here: the adapter tags each button with its position plus one, so "欺诈信息"
     * becomes type 1 and "其他" becomes type 6.
     */
    private List<String> complains = new ArrayList<>();
    /**
     * The adapter fills this list as rows are bound; this activity only reads it to find or set
     * the checked button.
     */
    private List<RadioButton> rtList = new ArrayList<>();
    private String replyId = "";

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.submitBtn.setOnClickListener(view -> submit());
    }

    private void initData() {
        msgId = this.getIntent().getStringExtra("msgId");
        // Overwrites the empty-string default with whatever the intent carries, which is null when
        // no "replyId" extra was passed.
        replyId = this.getIntent().getStringExtra("replyId");

        complains.add("欺诈信息");
        complains.add("淫秽信息");
        complains.add("政治谣言");
        complains.add("营销广告");
        complains.add("常识性谣言");
        complains.add("其他");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adapter = new ComplainTextAdapter(this, complains, rtList);
        mBinding.gridView.setLayoutManager(gridLayoutManager);
        mBinding.gridView.setAdapter(adapter);
    }

    private void submit() {
        // Zero means no reason was picked; tags start at 1, so any checked button yields a
        // positive type, and the loop keeps the last checked one it finds.
        int type = 0;
        for (RadioButton rt: rtList) {
            if (rt.isChecked()) {
                type = (Integer) rt.getTag();
            }
        }

        if (type <= 0) {
            showToastMsg("请选择投诉原因");
            return;
        }

        String contentStr = mBinding.contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            showToastMsg("请填写投诉描述");
            return;
        }

        // The reason type is sent as a decimal string, e.g. choosing "政治谣言" sends "3".
        presenter.squareTopicComplain(msgId, String.valueOf(type), contentStr, replyId);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard opened for the description field before the screen closes.
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        super.onBackPressed();
    }

    @Override
    public void rtClick(View rt) {
        // With no bound buttons there is nothing to toggle.
        if (rtList == null || rtList.size() <= 0) return;

        for (int i = 0; i < rtList.size(); i++) {
            RadioButton radioButton = rtList.get(i);
            if (rt == radioButton) {
                radioButton.setChecked(true);
            }else {
                radioButton.setChecked(false);
            }
        }
    }
}
