/*
 * Shows a favorited voice message as a tappable clip with its length and plays it through the
 * shared MediaPlayer from VoiceUtil. onInitViews builds the row, starts a background prefetch of
 * the audio and wires the click listener. A tap either stops this clip or starts a downvoice
 * thread that downloads the file and calls playMusic. playMusic stores this item's id under the
 * "voiceFlag" preference and sets palyFlag, and playHandlerReceiver animates the icon only while
 * both still point at this item.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.utils.VoiceUtil;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.util.NetFileUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import java.io.IOException;

public class VoiceFavorItem extends FavorListItem {

	private TextView voice_length_tag, tv_voice_length;
	private ImageView iv_voice_body;

	/**
	 * A tap means "stop" only when three things hold: the stored voiceFlag is this item's id, this
	 * item started playback, and the shared player is still playing. In every other case,
	 * including a clip that already finished, the file is downloaded and played again.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!FileUtils.isSdcardExist()) {
				Toast.makeText(mContext, "No SDCard", Toast.LENGTH_LONG).show();
				return;
			}
			if (SharePrefUtil.getShareStringData("voiceFlag").equals(
					favorItemBean.id) && palyFlag&&VoiceUtil.getMMediaPlayer().isPlaying()) {
				VoiceUtil.getMMediaPlayer().stop();
				// Clearing the flag makes the next pending animation message fall through to
				// message 4, which resets the icon.
				palyFlag= false;
			} else {
				downvoice downvoice = new downvoice();
				new Thread(downvoice).start();
			}
		}
	};
	private boolean palyFlag = false;
	/**
	 * Created without a Looper argument, so it binds to the thread that builds the item, and
	 * messages sent from the download thread are handled there. Messages 1, 2 and 3 show frames
	 * voice1, voice2 and voice3, and each queues the next one 100 ms later, with 3 looping back to
	 * 1, so one cycle takes about 300 ms. Once the stored voiceFlag no longer matches "dataj" or
	 * palyFlag is false, message 4 shows the resting frame voice3.
	 */
	private Handler playHandlerReceiver = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String voiceFlag = SharePrefUtil.getShareStringData("voiceFlag");
			switch (msg.what) {
			case 4:
				iv_voice_body.setImageResource(R.drawable.voice3);
				break;
			case 1:
				if (voiceFlag.equals(msg.getData().getString("dataj"))&&palyFlag) {
					iv_voice_body.setImageResource(R.drawable.voice1);
					Bundle mBundle = new Bundle();
					String str = msg.getData().getString("dataj");
					mBundle.putString("dataj", str);
					Message nextMsg = new Message();
					nextMsg.setData(mBundle);
					nextMsg.what = 2;
					playHandlerReceiver.sendMessageDelayed(nextMsg, 100);
				} else {
					playHandlerReceiver.sendEmptyMessage(4);
				}
				break;
			case 2:
				if (voiceFlag.equals(msg.getData().getString("dataj")) && palyFlag) {
					iv_voice_body.setImageResource(R.drawable.voice2);
					Bundle mBundle = new Bundle();
					String str = msg.getData().getString("dataj");
					mBundle.putString("dataj", str);
					Message mMessage = new Message();
					mMessage.setData(mBundle);
					mMessage.what = 3;
					playHandlerReceiver.sendMessageDelayed(mMessage, 100);
				} else {
					playHandlerReceiver.sendEmptyMessage(4);
				}
				break;
			case 3:
				if (voiceFlag.equals(msg.getData().getString("dataj")) && palyFlag) {
					iv_voice_body.setImageResource(R.drawable.voice3);
					Bundle mBundle = new Bundle();
					String str = msg.getData().getString("dataj");
					mBundle.putString("dataj", str);
					Message mMessage = new Message();
					mMessage.setData(mBundle);
					mMessage.what = 1;
					playHandlerReceiver.sendMessageDelayed(mMessage, 100);
				} else {
					playHandlerReceiver.sendEmptyMessage(4);
				}
				break;

			default:
				break;
			}
		}
	};

	public VoiceFavorItem(FavorItemBean bean, Context context) {
		super(bean, context);
	}

	@Override
	public void onInitViews() {
		View content = mInflater.inflate(R.layout.favor_voice, null);
		favor_layout_messagecontainer.addView(content);

		voice_length_tag = (TextView) content
				.findViewById(R.id.voice_length_tag);
		tv_voice_length = (TextView) content.findViewById(R.id.tv_voice_length);
		iv_voice_body = (ImageView) content.findViewById(R.id.iv_voice_body);
		// Shows msgParam followed by two single quotes, so 12 becomes 12''.
		tv_voice_length.setText(favorItemBean.getMsgParam() + "''");
		// Fetches the file as soon as the row is built, but the returned path is ignored here; a
		// tap downloads again in downvoice and plays the path that call returns.
		downloadVoice();
		content.setOnClickListener(oncl);
		content.setOnLongClickListener(olcl);

	}

	/**
	 * 下载当前的语音
	 */
	private void downloadVoice() {
		Thread thread = new Thread() {
			public void run() {
				if (!FileUtils.isSdcardExist()) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "No SDCard", Toast.LENGTH_LONG)
									.show();
						}
					});
					return;
				}
				NetFileUtil mNetFileUtil = new NetFileUtil();
				mNetFileUtil.downloadFile(CommonUtil.getSendVoicePath(),
						"/ajax/getFile.do?fileId="
								+ favorItemBean.msgResourceId);
			}
		};
		thread.start();
	}

	/**
	 * 播放声音
	 * 
	 * @param path
	 *            路径
	 */
	private void playMusic(String path) {
		if (VoiceUtil.getMMediaPlayer().isPlaying()) {
			VoiceUtil.getMMediaPlayer().stop();
		}
		palyFlag = true;
		Bundle mBundle = new Bundle();
		String str = favorItemBean.id;

		// Other items compare their own id against this shared value, so overwriting it ends their
		// animation loops on their next tick.
		SharePrefUtil.saveString(mContext, "voiceFlag", str);
		mBundle.putString("dataj", str);
		Message mMessage = new Message();
		mMessage.setData(mBundle);
		mMessage.what = 1;
		try {
			playHandlerReceiver.sendMessage(mMessage);
			// reset puts the shared player back in its idle state so setDataSource is allowed
			// after an earlier clip. prepare is synchronous and blocks the downvoice thread, not
			// the UI.
			VoiceUtil.getMMediaPlayer().reset();
			VoiceUtil.getMMediaPlayer().setDataSource(path);
			VoiceUtil.getMMediaPlayer().prepare();
			VoiceUtil.getMMediaPlayer().start();

			// Replaces whatever listener an earlier item set on the shared player, so only the
			// item that played last is notified on completion.
			VoiceUtil.getMMediaPlayer().setOnCompletionListener(
					new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer player) {
							palyFlag = false;
							playHandlerReceiver.sendEmptyMessage(4);
						}
					});

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on its own thread because the download blocks. A null path plays nothing and leaves the
	 * icon unchanged.
	 */
	public class downvoice implements Runnable {

		@Override
		public void run() {
			NetFileUtil mNetFileUtil = new NetFileUtil();
			String path = mNetFileUtil.downloadFile(
					CommonUtil.getSendVoicePath(), "/ajax/getFile.do?fileId="
							+ favorItemBean.msgResourceId);
			if (path != null) {
				playMusic(path);
			}

		}

	}

}
