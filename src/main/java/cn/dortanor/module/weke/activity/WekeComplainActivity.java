/*
 * Builds the same kind of complaint form as the comment complaint screen, but for a weke message
 * or reply. The user picks a reason from radio buttons in a three-column grid and must enter a
 * description, and the request goes through the info presenter. Both ids are read from the
 * launching intent before the grid is built. The reply-complain result shows a toast and goes
 * back, and every back path hides the keyboard first.
 */
package cn.dortanor.module.weke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.adapter.WekeComplainAdapter;
import cn.dortanor.module.weke.databinding.WekeActivityComplainBinding;
import cn.dortanor.module.weke.mvp.IWekeInfoView;
import cn.dortanor.module.weke.mvp.WekeInfoPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = WekeInfoPresenter.class)
public class WekeComplainActivity extends BaseBindingActivity<WekeActivityComplainBinding> implements IWekeInfoView, WekeComplainAdapter.IComplainCallback {

	private String msgId;

	private String replyId;

	private WekeComplainAdapter adapter;
	private List<String> complains = new ArrayList<>();
	/**
	 * Shared with the adapter created in initData; rtClick and submit only toggle and read its
	 * buttons.
	 */
	private List<RadioButton> rtList = new ArrayList<>();

	@PresenterVariable
	private WekeInfoPresenter mPresenter;

	@Override
	public void onCreateActivity(Bundle bundle) {
		msgId = getIntent().getStringExtra("msgId");
		replyId = getIntent().getStringExtra("replyId");
		initData();
		initEvent();
	}

	@Override
	public void resultWekeCopyRight(boolean success, String msg) {

	}

	@Override
	public void resultWekeReplyComplain(Data data) {
		showToastMsg("提交成功!");
		onBackPressed();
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
		adapter = new WekeComplainAdapter(this,complains,rtList);
		mBinding.recyclerView.setLayoutManager(manager);
		mBinding.recyclerView.setAdapter(adapter);
	}

	private void submit() {
		int title = 0;
		for(RadioButton rb : rtList){
			if(rb.isChecked()){
				title = (int)rb.getTag();
			}
		}
		// A title of 0 means no button was checked; the checked button's tag is used as the reason
		// code, so tags are expected to be above 0.
		if(title <= 0){
			showToastMsg("请选择投诉原因");
			return;
		}
		String content = mBinding.contentEd.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			showToastMsg("请填写投诉描述");
			return;
		}
		mPresenter.wekeReplyComplainRequest(title,msgId,content,replyId);
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard before leaving, which also covers the title back click and the close
		// after a submit result, since both call onBackPressed.
		KeyboardUtils.hideKeyboard(mBinding.contentEd);
		super.onBackPressed();
	}

	@Override
	public void rtClick(View view) {
		// Checks the clicked button and unchecks all others, so at most one reason stays selected.
		if(rtList != null && rtList.size() > 0){
			for(int i = 0;i < rtList.size();i++) {
				RadioButton rb = rtList.get(i);
				if(view == rb){
					rb.setChecked(true);
				}else{
					rb.setChecked(false);
				}
			}
		}
	}
}
