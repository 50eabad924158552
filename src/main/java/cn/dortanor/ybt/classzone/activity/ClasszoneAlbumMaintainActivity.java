/*
 * Creates a new class-zone album or edits an existing one. If the intent carries an "album" extra,
 * initDatas fills the form and stores the album id, and albumSave then sends a modify request
 * instead of an add request. onSuccessResult uses the call id to route each reply to handleAddOk
 * or handleModiOk. On success, handleEditOk either returns the album id to the caller, when it was
 * opened with ACTION_FROM_ID_ALBUM_SELECT, or broadcasts the change to ClasszoneAlbumsFragment's
 * action and finishes.
 */
package cn.dortanor.ybt.classzone.activity;

import android.app.Service;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.classzone.ClasszoneConstans;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumAddRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumAddResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumModiRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumModiResponse;
import cn.dortanor.ybt.showmsg.ShowMsg;

public class ClasszoneAlbumMaintainActivity extends BaseActivity {

	RelativeLayout back_area;
	TextView btn_album_save;
	EditText et_album_name;
	EditText et_album_introduce;
	LinearLayout ll_album_tag_op;
	TextView tv_album_maintain_label;

	/**
	 * 0 means a new album. Any other value comes from the "album" extra and selects the modify
	 * request, so an album whose id parses to 0 is also sent as an add.
	 */
	private int album_id = 0;

	/**
	 * Local call ids that onSuccessResult matches against result.getCallid() to tell an add reply
	 * from a modify reply.
	 */
	private final int CALLID_CLASSZONE_ALBUM_ADD = 1;
	private final int CALLID_CLASSZONE_ALBUM_MODI = 2;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_classzone_album_maintain);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		btn_album_save = (TextView) findViewById(R.id.btn_album_save);
		et_album_name = (EditText) findViewById(R.id.et_album_name);
		et_album_introduce = (EditText) findViewById(R.id.et_album_introduce);
		ll_album_tag_op = (LinearLayout) findViewById(R.id.ll_album_tag_op);
		tv_album_maintain_label = (TextView) findViewById(R.id.tv_album_maintain_label);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		btn_album_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				albumSave();
			}
		});
		// Save starts gray. The watcher below makes it green and clickable while the name has at
		// least one character, and gray and unclickable when the name is empty.
		btn_album_save.setTextColor(getResources().getColor(R.color.btn_dark_gray));
		et_album_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Counts untrimmed characters, so a name made only of spaces enables the button;
				// albumSave trims the name and rejects it.
				if (editable.toString().length() > 0){
					btn_album_save.setTextColor(getResources().getColor(R.color.btn_light_green));
					btn_album_save.setClickable(true);
				}else {
					btn_album_save.setTextColor(getResources().getColor(R.color.btn_dark_gray));
					btn_album_save.setClickable(false);
				}
			}
		});
	}

	private void albumSave() {
		// Rejects a blank name before any request is built, so no request is sent without a name.
		if (et_album_name.getText().toString().trim().length() == 0) {
			hideKeyBoard();
			ShowMsg.alertFailText(ClasszoneAlbumMaintainActivity.this, "请填写相册名称");
			return;
		}
		if (album_id == 0){
			YBT_ClasszoneAlbumAddRequest request = new YBT_ClasszoneAlbumAddRequest(CALLID_CLASSZONE_ALBUM_ADD);
			request.setName(et_album_name.getText().toString().trim());
			request.setDescription(et_album_introduce.getText().toString()
					.trim());
			// The reply to either request arrives in onSuccessResult or onFailResult, keyed by the
			// call id given to the request.
			SendRequets(request, "post", false);
		}else{
			YBT_ClasszoneAlbumModiRequest request = new YBT_ClasszoneAlbumModiRequest(CALLID_CLASSZONE_ALBUM_MODI);
			request.setAlbumId(album_id);
			request.setName(et_album_name.getText().toString().trim());
			request.setDescription(et_album_introduce.getText().toString()
					.trim());
			SendRequets(request, "post", false);
		}

	}


	/**
	 * handleEditOk also calls this directly with code 11. The data, which holds "albumId", becomes
	 * this activity's RESULT_OK result and the screen closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case 11:
				this.setResult(RESULT_OK, data);
				this.finish();
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initDatas() {
		if(getIntent().getSerializableExtra("album") != null){
			ClassAlbum currentAlbum = (ClassAlbum)getIntent().getSerializableExtra("album");
			// Integer.parseInt throws NumberFormatException if the album's id string is not a
			// plain integer, for example if it is empty.
			album_id = Integer.parseInt(currentAlbum.album_id);
			tv_album_maintain_label.setText("编辑相册");
			et_album_name.setText(currentAlbum.name);
			et_album_introduce.setText(currentAlbum.description);
		}
	}

	@Override
	public void setDatas() {

	}

	private void handleEditOk(int albumId, int what) {
		// With no "from" extra the value is -1, so the broadcast branch is taken.
		int from = getIntent().getIntExtra(ClasszoneConstans.ACTION_FROM, -1);
		if (from == ClasszoneConstans.ACTION_FROM_ID_ALBUM_SELECT) {
			Intent intent = new Intent();
			intent.putExtra("albumId", albumId);
			onActivityResult(11, RESULT_OK, intent);
		} else {
			Intent intent = new Intent();
			// The broadcast carries what 2 after an add and 3 after a modify, plus the album id.
			// It is delivered only to receivers filtering on ClasszoneAlbumsFragment's class name.
			intent.setAction(ClasszoneAlbumsFragment.class.getName());
			intent.putExtra("what", what);
			intent.putExtra("albumId", albumId);
			sendBroadcast(intent);
			finish();
		}
	}

	private void handleAddOk(HttpResultBase result) {
		YBT_ClasszoneAlbumAddResponse classzoneAlbumAddResponse = (YBT_ClasszoneAlbumAddResponse) result;

		Log.i(getClass().toString(), "handleAddOk start with album_id = " + classzoneAlbumAddResponse.datas.data);

		// resultCode 1 is success, and datas.data holds the new album's id. Any other code shows
		// the server's resultMsg after hiding the keyboard.
		if (classzoneAlbumAddResponse.datas.resultCode == 1) {
			handleEditOk(classzoneAlbumAddResponse.datas.data, 2);
		} else {
			hideKeyBoard();
			ShowMsg.alertFailText(ClasszoneAlbumMaintainActivity.this, classzoneAlbumAddResponse.datas.resultMsg);
		}
	}

	private void handleModiOk(HttpResultBase result) {
		YBT_ClasszoneAlbumModiResponse classzoneAlbumModiResponse = (YBT_ClasszoneAlbumModiResponse) result;

		if (classzoneAlbumModiResponse.datas.resultCode == 1) {
			handleEditOk(album_id, 3);
		} else {
			hideKeyBoard();
			ShowMsg.alertFailText(ClasszoneAlbumMaintainActivity.this, classzoneAlbumModiResponse.datas.resultMsg);
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
			case CALLID_CLASSZONE_ALBUM_ADD:
				handleAddOk(result);
				break;
			case CALLID_CLASSZONE_ALBUM_MODI:
				handleModiOk(result);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// The alert shows the fixed text "onFailResult" rather than anything read from the result.
		ShowMsg.alertFailText(ClasszoneAlbumMaintainActivity.this,"onFailResult");
	}

	private boolean hideKeyBoard() {
		boolean isKeyBoardHidden = false;

		// getCurrentFocus() returns null when no view has focus, and the dereference throws; the
		// catch turns that case into a false return.
		try {
			((InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			isKeyBoardHidden = true;
		} catch (NullPointerException e) {
			// no view has focus
		}

		return isKeyBoardHidden;
	}
}
