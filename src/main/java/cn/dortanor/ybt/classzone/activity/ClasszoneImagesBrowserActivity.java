/*
 * Extends the image browser with class-zone actions on the picture at mPosition: favouriting it,
 * deleting it after a confirmation dialog, and, when opened with request code 8, choosing it as a
 * cover. Each action takes the text after the last '=' in the photo path as a file id, and the
 * delete and favourite actions look up the matching ClasszonePic in the serialized intent extras.
 * Requests report back through the ResultInterface callbacks, which close the loading dialog and
 * show a message. The cover and delete success paths go into onActivityResult, which sets the
 * activity result and finishes. Menu choices arrive through mHandler, delete confirmation through
 * delHandler, and failure text through aHandler.
 */
package cn.dortanor.ybt.classzone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.main.activity.ImageBrowserActivity;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePicGroup;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumPicDelRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumPicDelResponse;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.showmsg.ShowMsg;

public class ClasszoneImagesBrowserActivity extends ImageBrowserActivity implements ResultInterface {

	/**
	 * Call ids given to the requests; onSuccessResult matches them to tell delete replies from
	 * favourite replies.
	 */
	public static final int CALLID_CLASSZONE_ALBUM_PIC_DEL_ONE = 23;
	public static final int CALLID_CLASSZONE_ALBUM_PIC_FAVOUR = 24;

	/**
	 * Overrides dispatchMessage rather than handleMessage, so every message is handled here
	 * directly. what 0, sent by the cancel button, only closes the loading dialog; any other value
	 * starts the delete request.
	 */
	private Handler delHandler = new Handler() {

		public void dispatchMessage(android.os.Message msg) {
			if (msg.what == 0) {
				doDelCancel();
			} else {
				doDel();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to -1 when the extra is absent, so the cover button stays hidden.
		int requestCode = getIntent().getIntExtra("requestCode", -1);
		// request code 8: opened to pick a cover picture
		if (requestCode == 8) {
			tv_take.setVisibility(View.VISIBLE);
			tv_take.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doChgCover();
				}
			});
		}
		// Replaces the inherited mHandler. Each message carries the chosen menu label in its
		// bundle under "data". A label that matches none of the five branches does nothing here
		// before the superclass handler runs.
		mHandler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				String what = b.getString("data");
				if ("转发到聊天".equals(what)) {
					forward2Chat();

				} else if ("转发到公告".equals(what)) {
					forward2Notice();

				} else if ("保存到手机".equals(what)) {
					save2Local();
				} else if ("收藏".equals(what)) {
					doFavour();
				} else if ("删除".equals(what)) {
					confirmDel();
				}

				super.handleMessage(msg);
			};
		};
	}

	/**
	 * Returns the chosen picture without a network call by feeding request code 8 straight into
	 * onActivityResult. A path ending "fileId=123" gives "123"; a path with no '=' gives
	 * lastIndexOf -1, so substring(0) returns the whole path.
	 */
	private void doChgCover() {
		Log.i(this.getClass().toString(), "doChgCover start ");
		String fullPath = photos.get(mPosition);
		String fileId = fullPath.substring(fullPath.lastIndexOf("=") + 1);
		Intent intent = new Intent();
		intent.putExtra("fileId", fileId);
		onActivityResult(8, Activity.RESULT_OK, intent);
	}

	/**
	 * The message extra wins when both extras are present, and its creatorId is used for every
	 * picture. With only the picture group, the creator comes from the first pic whose fileId
	 * matches, or is 0 if none matches.
	 */
	private void doFavour() {
		String fullPath;
		String fileId;
		showLoadDialog("请稍候");
		ClasszoneMsgMessage message = (ClasszoneMsgMessage) getIntent().getSerializableExtra("ClasszoneMsgMessage");
		ClasszonePicGroup classzonePicGroup = (ClasszonePicGroup) getIntent().getSerializableExtra("ClasszonePicGroup");
		if (message != null) {
			fullPath = photos.get(mPosition);
			fileId = fullPath.substring(fullPath.lastIndexOf("=") + 1);
			// Integer.parseInt throws NumberFormatException if creatorId is not a decimal integer.
			doFavour(fileId, Integer.parseInt(message.creatorId));
		} else if (classzonePicGroup != null) {
			fullPath = photos.get(mPosition);
			fileId = fullPath.substring(fullPath.lastIndexOf("=") + 1);
			int currentPoId = 0;
			for (ClasszonePic p : classzonePicGroup.getPics()) {
				if (fileId.equals(p.fileId)) {
					currentPoId = p.creatorId;
					break;
				}
			}
			doFavour(fileId, currentPoId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Also called directly by doChgCover (code 8) and handlePicDelOk (code 100). Case 8
		// returns only when the result is OK and data is non-null; case 100 always finishes and
		// passes data on unchanged.
		switch (requestCode) {
		case 8:
			if (resultCode == Activity.RESULT_OK && data != null) {
				setResult(resultCode, data);
				finish();
			}
			break;
		case 100:
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The reply arrives in onSuccessResult under CALLID_CLASSZONE_ALBUM_PIC_FAVOUR, or in
	 * onFailResult.
	 */
	private void doFavour(String currentPoIds, int currentPoId) {
		YBT_SendFavorRequest netRequest = new YBT_SendFavorRequest(CALLID_CLASSZONE_ALBUM_PIC_FAVOUR, "3", "" + currentPoIds, "", "" + currentPoId, null, "1",
				null, "0");
		netRequest.setIcallback(this);
		netRequest.sendRequest("post", false);
	}

	/**
	 * Single-source forms of doFavour(): this one reads only the message extra, and
	 * doFavour4PicList reads only the picture group.
	 */
	@Deprecated
	protected void doFavour4Classzone() {
		String fullPath;
		String fileId;
		showLoadDialog("请稍候");
		ClasszoneMsgMessage message = (ClasszoneMsgMessage) getIntent().getSerializableExtra("ClasszoneMsgMessage");
		fullPath = photos.get(mPosition);
		fileId = fullPath.substring(fullPath.lastIndexOf("=") + 1);
		doFavour(fileId, Integer.parseInt(message.creatorId));
	}

	@Deprecated
	private void doFavour4PicList() {
		showLoadDialog("请稍候");
		ClasszonePicGroup classzoneMsgMessage = (ClasszonePicGroup) getIntent().getSerializableExtra("ClasszonePicGroup");
		String fullPath = photos.get(mPosition);
		String fileId = fullPath.substring(fullPath.lastIndexOf("=") + 1);
		int currentPoId = 0;
		for (ClasszonePic p : classzoneMsgMessage.getPics()) {
			if (p.fileId.equals(fileId)) {
				currentPoId = p.creatorId;
				break;
			}
		}
		doFavour(fileId, currentPoId);
	}

	private void confirmDel() {
		showDelClasszoneMsgDialog();
	}

	/**
	 * Reached only through delHandler after the confirm button. Stores the matched pic's id in the
	 * picId field, which handlePicDelOk later reads to report which picture was removed. If no pic
	 * matches, picId keeps its previous value, which is -1 before any match.
	 */
	private void doDel() {
		String fullPath;
		String fileId;
		showLoadDialog("请稍候");
		ClasszonePicGroup classzonePicGroup = (ClasszonePicGroup) getIntent().getSerializableExtra("ClasszonePicGroup");
		fullPath = photos.get(mPosition);
		fileId = fullPath.substring(fullPath.lastIndexOf("=") + 1);

		for (ClasszonePic p : classzonePicGroup.getPics()) {
			if (fileId.equals(p.fileId)) {
				picId = Integer.parseInt(p.id);
				break;
			}
		}
		YBT_ClasszoneAlbumPicDelRequest request = new YBT_ClasszoneAlbumPicDelRequest(CALLID_CLASSZONE_ALBUM_PIC_DEL_ONE);
		request.setIds("" + picId);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	int picId = -1;

	private void doDelCancel() {
		DismissLoadDialog();
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		DismissLoadDialog();
		switch (result.getCallid()) {
		// Results arrive on the main thread (the request posts them to the main looper), so the
		// text is shown directly.
		case CALLID_CLASSZONE_ALBUM_PIC_DEL_ONE:
			handlePicDelOk(result);
			break;
		case CALLID_CLASSZONE_ALBUM_PIC_FAVOUR:
			ShowMsg.alertSucccessText(ClasszoneImagesBrowserActivity.this, "收藏成功");
			break;
		}
	}

	/**
	 * resultCode 1 counts as success. The result intent carries picId and op 32 and goes through
	 * case 100 of onActivityResult, which finishes the activity. Any other code shows the server's
	 * resultMsg and leaves the browser open.
	 */
	private void handlePicDelOk(HttpResultBase result) {
		YBT_ClasszoneAlbumPicDelResponse response = (YBT_ClasszoneAlbumPicDelResponse) result;
		if (response.datas.resultCode == 1) {
			ShowMsg.alertSucccessText(ClasszoneImagesBrowserActivity.this, "删除成功");
			Intent intent = new Intent();
			intent.putExtra("picId", picId);
			intent.putExtra("op", 32);
			onActivityResult(100, Activity.RESULT_OK, intent);
		} else {
			ShowMsg.alertFailText(ClasszoneImagesBrowserActivity.this, response.datas.resultMsg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// The failure text is posted to aHandler as what 1, which shows it as a failure alert.
		DismissLoadDialog();
		aHandler.obtainMessage(1, result.content).sendToTarget();
	}

	@Override
	public void onStartResult(int callid, Object tag) {
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
	}

	private Handler aHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				ShowMsg.alertFailText(ClasszoneImagesBrowserActivity.this, (String) msg.obj);
				break;

			default:
				break;
			}
		};

	};

	/**
	 * Cancel and confirm are forwarded to delHandler as what 0 and 1. Touching outside dismisses
	 * the dialog without messaging delHandler; no loading dialog is open at that point, because
	 * doDel has not yet run.
	 */
	private void showDelClasszoneMsgDialog() {
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定删除?");
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:
					delHandler.sendEmptyMessage(0);
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:
					delHandler.sendEmptyMessage(1);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}
}
