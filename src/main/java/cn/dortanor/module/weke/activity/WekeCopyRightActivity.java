package cn.dortanor.module.weke.activity;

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
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.adapter.FileGridRvAdapter;
import cn.dortanor.commonlib.view.decoration.GridDividerItemDecoration;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.databinding.WekeActivityCopyrightBinding;
import cn.dortanor.module.weke.http.WekeCopyRightTask;
import cn.dortanor.module.weke.mvp.IWekeInfoView;
import cn.dortanor.module.weke.mvp.WekeInfoPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = WekeInfoPresenter.class)
public class WekeCopyRightActivity extends BaseBindingActivity<WekeActivityCopyrightBinding> implements IWekeInfoView, FileGridRvAdapter.IFileHandlerListener {

	private FileGridRvAdapter adapter;

	private String dataId;
	private String logo;
	private String name;

	/**
	 * Request codes that onActivityResult uses to tell a picker result from an edit-browser
	 * result.
	 */
	private final int RESULT_SELECT_IMAGE = 0;
	private final int RESULT_IMAGE_EDIT = 1;

	private GridLayoutManager imageLM;
	//图片列表数据
	private List<FileBean> images = new ArrayList<>();

	@PresenterVariable
	private WekeInfoPresenter mPresenter;

	@Override
	public void onCreateActivity(Bundle bundle) {
		// initView must run before initEvent, which registers a click listener on the adapter
		// created there.
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		mBinding.worksNameEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(20),
			InputFilterUtil.getEmojiInputFilter()});
		mBinding.bookNameEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(20),
			InputFilterUtil.getEmojiInputFilter()});

		// Four columns of image cells spaced by the decoration; the adapter gets the list through
		// setData and is refreshed the same way after each change.
		GridLayoutManager glm = new GridLayoutManager(activity, 4);
		GridDividerItemDecoration decoration = new GridDividerItemDecoration(activity,32,true);
		adapter = new FileGridRvAdapter(activity,this,3);
		mBinding.imageRv.setAdapter(adapter);
		mBinding.imageRv.addItemDecoration(decoration);
		mBinding.imageRv.setLayoutManager(glm);
		adapter.setData(images,true);

	}

	private void initEvent() {
		mBinding.titleView.setLeftClick(view -> {
			finish();
		});
		mBinding.submitBtn.setOnClickListener(view -> {
			// The network check runs before field validation, so an offline tap only shows the
			// network message.
			if(NetworkUtils.isNetworkAvailable(activity)){
				onSubmit();
			}else {
				ToastUtils.show(UiUtils.getString(R.string.network_text));
			}
		});
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			if(images != null && images.size() > 0){
				Bundle bundle = new Bundle();
				// Sends the whole list and the tapped position; the browser's returned list
				// replaces images under RESULT_IMAGE_EDIT.
				bundle.putSerializable("files", (ArrayList<FileBean>) images);
				bundle.putInt("position", position);
				gotoRouter("/main/imageEditBrowse", bundle, RESULT_IMAGE_EDIT);
			}

		});
	}

	private void initData() {
		Intent intent = getIntent();
		dataId = intent.getStringExtra("dataId");
		logo = intent.getStringExtra("logo");
		name = intent.getStringExtra("name");
		mBinding.wekeLogo.setImageUrl(logo,16f);
		mBinding.wekeName.setText(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or edit leaves the images unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case RESULT_IMAGE_EDIT:
					//获取编辑后的图片数据
					ArrayList<FileBean> files = (ArrayList<FileBean>) data.getSerializableExtra("files");
					// A result without a files extra keeps the current images.
					if(files != null){
						images.clear();
						images.addAll(files);
						adapter.setData(images,true);
					}
					break;
				case RESULT_SELECT_IMAGE:
					List<String> mSelectPath = MatisseUtil.getImageResultPath(data);
					if (mSelectPath != null && mSelectPath.size() > 0) {
						showImages(mSelectPath);
					}
					break;
			}
		}
	}

	protected void onSelectPic() {
		// The picker limit is what is left of three slots; one image already added allows two
		// more.
		int canSelect = 3 - images.size();
		if(canSelect <= 0){
			showToastMsg("最多选择3张图片");
		}
		// The picker opens only after the storage permission dialog reports a pass, using request
		// code RESULT_SELECT_IMAGE.
		PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isPass -> {
			if (isPass) {
				MatisseUtil.multipleImage(this, canSelect, RESULT_SELECT_IMAGE);
			}
		});
	}
	private boolean submitCheck(){
		return true;
	}
	private void onSubmit() {
		String worksName = mBinding.worksNameEd.getText().toString().trim();
		String bookName = mBinding.bookNameEd.getText().toString().trim();

		// Checks run in the order works name, author name, images, and the first failure shows its
		// toast and stops.
		if(TextUtils.isEmpty(worksName)){
			ToastUtils.show("请输入作品名称");
			return;
		}
		if(TextUtils.isEmpty(bookName)){
			ToastUtils.show("请输入著作人名称");
			return;
		}
		if(images.size() == 0){
			ToastUtils.show("请上传证明材料");
			return;
		}
		WekeCopyRightTask task = WekeCopyRightTask.getInstance(activity)
			.setDataId(dataId)
			.setWorkName(worksName)
			.setBookName(bookName)
			.setFiles(images);
		mPresenter.submitCopyRight(task);
	}
	private void showImages(List<String> imageResultPath) {
		// Each picked path becomes a new FileBean appended after the existing ones, then the
		// adapter gets the whole list again.
		for (String mSelectPathEvet : imageResultPath) {
			FileBean fileBean = new FileBean();
			fileBean.setFilePath(mSelectPathEvet);
			fileBean.setFileType(1);
			fileBean.setMsgType(11);
			images.add(fileBean);
		}
		adapter.setData(images, true);
	}

	//删除
	@Override
	public void deleteFile(int type, FileBean fileBean) {
		if(images != null && images.size() > 0){
			for(Iterator<FileBean> iterator = images.iterator();iterator.hasNext();){
				FileBean temp = iterator.next();
				// Matches by file path and removes only the first match; the adapter is refreshed
				// even when nothing matched.
				if(temp.getFilePath().equals(fileBean.getFilePath())){
					iterator.remove();
					break;
				}
			}
			adapter.setData(images,true);
		}
	}

	//添加
	@Override
	public void addFile() {
		KeyboardUtils.hideKeyboard(mBinding.bookNameEd);
		// Does nothing once three images are held; otherwise the camera permission dialog must
		// pass before onSelectPic asks for storage permission.
		if(images.size() < 3){
			PermissionsUtilNew.openCameraPermissionsDialog(getSupportFragmentManager(), activity, isPass -> {
				if (isPass) {
					onSelectPic();
				}
			});

		}
	}

	@Override
	public void onBackPressed() {
		KeyboardUtils.hideKeyboard(mBinding.bookNameEd);
		super.onBackPressed();
	}

	@Override
	public void resultWekeCopyRight(boolean success,String msg) {
		// The presenter's message is shown on both outcomes; only success closes the screen.
		showToastMsg(msg);
		if(success){
			onBackPressed();
		}
	}

	@Override
	public void resultWekeReplyComplain(Data data) {

	}
}
