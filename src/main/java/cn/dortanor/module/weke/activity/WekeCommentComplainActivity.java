/*
 * Lets the user file a complaint against a comment. It reads the message id and optional reply id
 * from the launching intent and shows six fixed reasons as radio buttons in a three-column grid.
 * The user's choice and typed description go to the comment presenter. The radio buttons sit in a
 * list shared with the adapter: rtClick keeps at most one checked, and submit reads the checked
 * one's tag as the reason code. The screen closes when the presenter reports the complaint result.
 */
package cn.dortanor.module.weke.activity;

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
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.adapter.ComplainTextAdapter;
import cn.dortanor.module.weke.bean.WekeComment;
import cn.dortanor.module.weke.databinding.WekeComplainActivityBinding;
import cn.dortanor.module.weke.mvp.IWekeCommentView;
import cn.dortanor.module.weke.mvp.WekeCommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论投诉
 */
@CreatePresenter(presenter = WekeCommentPresenter.class)
public class WekeCommentComplainActivity extends BaseBindingActivity<WekeComplainActivityBinding> implements IWekeCommentView, ComplainTextAdapter.IComplainCallback {

	String msgId;

	/**
	 * Stays null when the intent carries no replyId extra, and is handed to the presenter
	 * unchanged.
	 */
	String replyId = null;

	// adapter
	ComplainTextAdapter adapter;

	private List<String> complains = new ArrayList<>();
	/**
	 * Passed to the adapter in initData; nothing in this class adds to it, so its buttons come
	 * from the adapter.
	 */
	private List<RadioButton> rtList = new ArrayList<>();

	@PresenterVariable
	private WekeCommentPresenter commentPresenter;

	@Override
	public void onCreateActivity(Bundle bundle) {
		initEvent();
		initData();
	}

	private void initEvent() {
		mBinding.titleView.setLeftClick(view -> onBackPressed());
		mBinding.submitBtn.setOnClickListener(view -> {
			submit();
		});
	}

	private void initData() {
		Intent intent = getIntent();
		msgId = intent.getStringExtra("msgId");
		replyId = intent.getStringExtra("replyId");
		complains.add("欺诈信息");
		complains.add("淫秽信息");
		complains.add("政治谣言");
		complains.add("营销广告");
		complains.add("常识性谣言");
		complains.add("其他");
		GridLayoutManager manager = new GridLayoutManager(activity, 3);
		adapter = new ComplainTextAdapter(this,complains,rtList);
		mBinding.gridView.setLayoutManager(manager);
		mBinding.gridView.setAdapter(adapter);
	}

	@Override
	public void rtClick(View view) {
		// Checks only the clicked button and clears all others, so the grid acts as one
		// single-choice group: with six buttons, clicking the third leaves only the third checked.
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

	private void submit() {
		// Stays 0 unless a checked button is found; the loop keeps the tag of the last checked
		// one, so a checked button tagged 3 sends reason 3.
		int title = 0;
		for(RadioButton rb : rtList){
			if(rb.isChecked()){
				title = (int)rb.getTag();
			}
		}
		if(title <= 0){
			showToastMsg("请选择投诉原因");
			return;
		}
		String content = mBinding.contentEd.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			showToastMsg("请填写投诉描述");
			return;
		}
		doClaszoneMsgComplain(title,content);
	}

	private void doClaszoneMsgComplain(int reason, String content) {
		commentPresenter.wekeCommentComplain(String.valueOf(msgId), reason, content,replyId);
	}

	@Override
	public void resultWekeCommentAdd(Data data) {

	}

	@Override
	public void resultWekeCommentDel(Data data) {

	}

	@Override
	public void resultWekeCommentComplain(Data data) {
		// Leaves the screen once the presenter reports the complaint result.
		onBackPressed();
	}

	@Override
	public void resultWekeCommentList(boolean mRefresh, List<WekeComment> list) {

	}

	@Override
	public void loadMoreFail() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KeyboardUtils.hideKeyboard(mBinding.contentEd);
	}
}
