/*
 * Lets the user file a complaint against the message whose id comes in the "msgId" extra. A
 * three-column grid shows six fixed reasons as radio buttons held in rtList, which is shared with
 * the adapter. The adapter reports taps through rtClick, which leaves only the tapped button
 * checked. Submit reads the checked button's tag as the reason type, requires a non-empty
 * description and passes both to the presenter. On success resultSubmitComplain shows a toast and
 * leaves through onBackPressed.
 */
package cn.dortanor.module.classzone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.classzone.adapter.ComplainTextAdapter;
import cn.dortanor.module.classzone.databinding.ClasszoneComplainActivityBinding;
import cn.dortanor.module.classzone.mvp.ClasszoneComplainPresenter;
import cn.dortanor.module.classzone.mvp.IClasszoneComplainView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ClasszoneComplainPresenter.class)
public class ClasszoneComplainActivity extends BaseBindingActivity<ClasszoneComplainActivityBinding>
        implements IClasszoneComplainView, ComplainTextAdapter.IComplainCallback {
    @PresenterVariable
    private ClasszoneComplainPresenter complainPresenter;

    private List<String> complains = new ArrayList<>();

    private ComplainTextAdapter adapter;

    private String msgId;

    /**
     * This class never adds to the list. It is handed to the adapter, and submit and rtClick only
     * read it.
     */
    private List<RadioButton> rtList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle bundle) {
        msgId = getIntent().getStringExtra("msgId");
        initData();
        initEvent();
    }

    @Override
    public void resultSubmitComplain() {
        this.showToastMsg("提交成功!");
        onBackPressed();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBinding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData() {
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
        int complainType = 0;
        for (RadioButton rb : rtList) {
            // If more than one button were checked, the last one in list order would win. A tag of
            // 0 or less, or no checked button at all, counts as no reason chosen.
            if (rb.isChecked()) complainType = (int) rb.getTag();
        }
        if (complainType <= 0) {
            this.showToastMsg("请选择投诉原因");
            return;
        }
        // The text is trimmed, so a description made only of spaces is rejected.
        String content = mBinding.contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            this.showToastMsg("请填写投诉描述");
            return;
        }
        complainPresenter.classzoneComplain(msgId, String.valueOf(complainType), content);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, which also covers the back arrow and the exit after a
        // successful submit.
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        super.onBackPressed();
    }

    @Override
    public void rtClick(View v) {
        if (rtList != null && rtList.size() > 0) {
            for (int i = 0; i < rtList.size(); i++) {
                RadioButton rt = rtList.get(i);
                // Buttons are compared by identity, so only the tapped view is checked and every
                // other button is cleared, which gives a single choice across grid cells.
                if (v == rt) {
                    rt.setChecked(true);
                } else {
                    rt.setChecked(false);
                }
            }
        }
    }
}
