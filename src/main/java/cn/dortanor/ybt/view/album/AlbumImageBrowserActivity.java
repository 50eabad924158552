/*
 * Full-screen pager for browsing album images and ticking them, started with the image list,
 * current selection, limit and start position as intent extras. The base activity's hooks read
 * those extras and bind views, attach listeners, build the pager and label the finish button. The
 * choose checkbox edits the selection list in place. Each page change goes through backHandler,
 * which updates the title and both checkboxes for the image now shown. Leaving returns the
 * selection as a result: sendFlag is false from the back area and true from the finish button,
 * which needs at least one image.
 */
package cn.dortanor.ybt.view.album;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.veiwPager.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageBrowserActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public static final String IMAGE_TYPE = "image_type";
	public static final String TYPE_ALBUM = "image_album";
	public static final String TYPE_PHOTO = "image_photo";
	public static final String TYPE_PHOTOS = "image_phontos";
	public static final String TYPE_PHOTOS_CHAT = "image_phontos_chat";

	private String mType;
	protected int mPosition;
	private int mTotal;

	private AlbumImageBrowserAdapter mAdapter;
	private BaseApplication mApplication;

	private ScrollViewPager mSvpPager;
	private TextView tv_title;
	private Button btn_right;

	protected TextView tv_take;

	public boolean bInitMenu = true;
	protected List<String> photos = null;
	private String MESSAGE_TYPE;

	private String from = null;

	private Dialog LoadDialog;
	private int imagesourceId = 0;

	private ArrayList<ImageBean> imagelist = null;

	private ArrayList<ImageBean> mSelectedImage = null;
	private RelativeLayout rl_backarea;
	private int canChooseNum;

	private CheckBox orginalCB;
	private CheckBox chooseCB;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_imagebrowser_album);
		mApplication = (BaseApplication) getApplication();
	}

	@Override
	public void bindController() {
		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		rl_backarea = (RelativeLayout) findViewById(R.id.back_area);
		btn_right = (Button) findViewById(R.id.btn_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		orginalCB = (CheckBox) findViewById(R.id.orginalCB);
		chooseCB = (CheckBox) findViewById(R.id.chooseCB);
		// The original-image choice is kept in shared preferences under "isOrginalImage", so it
		// carries over to later screens.
		if (SharePrefUtil.getBoolean(this, "isOrginalImage", false)) {
			orginalCB.setChecked(true);
		} else {
			orginalCB.setChecked(false);
		}

		mType = getIntent().getStringExtra(IMAGE_TYPE);
		MESSAGE_TYPE = getIntent().getStringExtra("MESSAGE_TYPE");
		imagesourceId = getIntent().getIntExtra("imagesourceId", 0);
		imagelist = (ArrayList<ImageBean>) getIntent().getSerializableExtra(
				"imageList");
		mSelectedImage = (ArrayList<ImageBean>) getIntent()
				.getSerializableExtra("mSelectedImage");
		// With no "canChooseNum" extra the limit defaults to 9, and "position" defaults to 0.
		canChooseNum = getIntent().getIntExtra("canChooseNum", 9);

		mPosition = getIntent().getIntExtra("position", 0);

		// If the starting image is not chosen and the selection is already full, the checkbox is
		// made unclickable, so nothing can be added past the limit.
		if (mSelectedImage.contains(imagelist.get(mPosition))) {
			chooseCB.setChecked(true);
		} else {
			chooseCB.setChecked(false);
			if (mSelectedImage.size() >= canChooseNum) {
				chooseCB.setClickable(false);
			} else {
				chooseCB.setClickable(true);
			}
		}
	}

	@Override
	public void setListener() {
		mSvpPager.setOnPageChangeListener(this);
		rl_backarea.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		orginalCB.setOnCheckedChangeListener(occl);
		chooseCB.setOnCheckedChangeListener(occl);
	}

	/**
	 * Both checkboxes share this listener and are told apart by identity. The choose box adds the
	 * image at mPosition only if it is absent and removes it only if present, then updates the
	 * counter; with the default limit, a third pick reads "完成(3/9)".
	 */
	private CompoundButton.OnCheckedChangeListener occl = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (buttonView.equals(orginalCB)) {
				if (isChecked) {
					SharePrefUtil.saveBoolean(AlbumImageBrowserActivity.this,
							"isOrginalImage", true);
				} else {
					SharePrefUtil.saveBoolean(AlbumImageBrowserActivity.this,
							"isOrginalImage", false);
				}
			} else if (buttonView.equals(chooseCB)) {
				if (isChecked) {
					if (mSelectedImage.contains(imagelist.get(mPosition))) {
					} else {
						mSelectedImage.add(imagelist.get(mPosition));
					}
				} else {
					if (mSelectedImage.contains(imagelist.get(mPosition))) {
						mSelectedImage.remove(imagelist.get(mPosition));
					}
				}
				btn_right.setText("完成(" + mSelectedImage.size() + "/"
						+ canChooseNum + ")");
			}

		}
	};

	@Override
	public void initDatas() {
		init();
	}

	@Override
	public void setDatas() {
		btn_right.setText("完成(" + mSelectedImage.size() + "/" + canChooseNum
				+ ")");
	}

	private void init() {
		// Album mode builds pages only when there is more than one image, and shifts the start by
		// mTotal * 1000. With 5 images and start 2, mPosition becomes 5002, the title shows 5002 %
		// 5 + 1 = 3, and the adapter takes the same modulo to find the image.
		if (TYPE_ALBUM.equals(mType)) {
			mPosition = getIntent().getIntExtra("position", 0);
			if (mPosition > mTotal) {
				mPosition = (mTotal - 1);
			}
			if (mTotal > 1) {
				mPosition += mTotal * 1000;
				tv_title.setText(mPosition % mTotal + 1 + "/" + mTotal);
				mAdapter = new AlbumImageBrowserAdapter(mApplication, photos,
						mType, MESSAGE_TYPE, imagesourceId);
				mSvpPager.setAdapter(mAdapter);
				mSvpPager.setCurrentItem(mPosition, false);
			}
		} else if (TYPE_PHOTO.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			photos = new ArrayList<String>();
			photos.add(path);
			tv_title.setText("1" + "/" + 1);
			mAdapter = new AlbumImageBrowserAdapter(mApplication, photos,
					mType, MESSAGE_TYPE, imagesourceId);
			mSvpPager.setAdapter(mAdapter);
		} else if (TYPE_PHOTOS.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			photos = new ArrayList<String>();
			for (int i = 0; i < imagelist.size(); i++) {
				photos.add(imagelist.get(i).getImagePath());
			}
			mTotal = photos.size();
			tv_title.setText(mPosition + 1 + "/" + mTotal);

			int position = getIntent().getIntExtra("position", 0);
			mAdapter = new AlbumImageBrowserAdapter(mApplication, photos,
					mType, MESSAGE_TYPE, imagesourceId);
			mSvpPager.setAdapter(mAdapter);
			mSvpPager.setCurrentItem(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * what 0 shows the loading dialog with msg.obj as its text, 1 dismisses it, and 2 shows an
	 * alert; for 0 and 2, msg.obj must be non-null.
	 */
	public Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showLoadDialog(msg.obj.toString());
				break;
			case 1:
				DismissLoadDialog();
				break;
			case 2:
				ShowMsg.alertCommonText(AlbumImageBrowserActivity.this, msg.obj
						.toString());
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onPageSelected(int position) {
			// mPosition is set here at once, so the choose checkbox acts on the new page even
			// before backHandler refreshes the views.
			mPosition = position;
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			Message message = new Message();
			message.setData(bundle);
			message.what = 1;
			backHandler.sendMessage(message);
			
	}

	/**
	 * The setChecked calls below also fire the checkbox listener. That listener adds only when the
	 * image is absent and removes only when present, so syncing the box to the selection leaves
	 * the list unchanged.
	 */
	private Handler backHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				int position = msg.getData().getInt("position");
				tv_title.setText(position % mTotal + 1 + "/" + mTotal);
				if (mSelectedImage.contains(imagelist.get(position))) {
					chooseCB.setChecked(true);
				} else {
					chooseCB.setChecked(false);
				}

				// At the limit only a ticked box stays clickable, so the user can untick this
				// image but cannot add another; below the limit it is always clickable.
				if (mSelectedImage.size() >= canChooseNum) {
					if(chooseCB.isChecked()){
						chooseCB.setClickable(true);
					}else{
						chooseCB.setClickable(false);
					}
				} else {
					chooseCB.setClickable(true);
				}

				// orginalCB
				if (SharePrefUtil.getBoolean(AlbumImageBrowserActivity.this,
						"isOrginalImage", false)) {
					orginalCB.setChecked(true);
				} else {
					orginalCB.setChecked(false);
				}

				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v.equals(rl_backarea)) {
			Intent intent = new Intent(AlbumImageBrowserActivity.this,
					AlbumMainActivity.class);
			intent.putExtra("mSelectedImage", mSelectedImage);
			intent.putExtra("sendFlag", false);
			setResult(RESULT_OK, intent);
			this.finish();
		} else if (v.equals(btn_right)) {
			// With nothing chosen, an alert appears and the screen stays open.
			if (mSelectedImage.size() < 1) {
				alertFailText("没有选择图片");
				return;
			}

			Intent intent = new Intent(AlbumImageBrowserActivity.this,
					AlbumMainActivity.class);
			intent.putExtra("mSelectedImage", mSelectedImage);
			intent.putExtra("sendFlag", true);
			setResult(RESULT_OK, intent);
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.zoom_exit);
	}
}
