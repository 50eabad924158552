/*
 * Renders a voice favorite with its length, fetches the audio in the background when the row is
 * built, and on tap plays or stops it through the player from VoiceUtil. Playback state is split
 * between palyFlag and the "voiceFlag" preference, which holds the id of the favorite started
 * last. A tap stops playback only if this favorite is the stored one and is still playing;
 * otherwise it downloads on a worker thread and plays. While playing, playHandlerReceiver cycles
 * three icons every 100 ms and returns to voice3 once the stored id or palyFlag no longer match.
 */
package cn.dortanor.ybt.favor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.chat.VoiceUtil;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.util.NetFileUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import java.io.IOException;

public class VoiceFavorItem extends FavorListItem {
	private TextView voice_length_tag;
	private TextView tv_voice_length;
	private ImageView iv_voice_body;

	public VoiceFavorItem(FavorItemBean favorItem, Context contexts) {
		super(favorItem, contexts);
	}

	@Override
	public void onInitViews() {
		View text = mInflater.inflate(R.layout.favor_voice, null);
		favor_layout_messagecontainer.addView(text);
		voice_length_tag = (TextView) text.findViewById(R.id.voice_length_tag);
		tv_voice_length = (TextView) text.findViewById(R.id.tv_voice_length);
		iv_voice_body = (ImageView) text.findViewById(R.id.iv_voice_body);
		// msgParam is shown with a '' suffix, so 5 becomes "5''".
		tv_voice_length.setText(favorItemBean.getMsgParam() + "''");
		// The file is fetched as soon as the row is built, and the returned path is ignored here.
		downloadVoice();
		text.setOnClickListener(oncl);
		text.setOnLongClickListener(olcl);
	}

	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {

			if (!FileUtils.isSdcardExist()) {
				Toast.makeText(mContext, "No SDCard", Toast.LENGTH_LONG).show();
			} else {
				String flag = SharePrefUtil.getShareStringData("voiceFlag");
				// Stopping needs all three conditions: this row is the favorite stored last, this
				// item started it, and the player is still running.
				if (flag.equals(favorItemBean.id) && palyFlag && VoiceUtil.getMMediaPlayer().isPlaying()) {
					VoiceUtil.getMMediaPlayer().stop();
					palyFlag = false;
				} else {
					// Download and playback run on a new thread so the network call stays off the
					// calling thread.
					downvoice dw = new downvoice();
					new Thread(dw).start();
				}
			}
		}
	};

	/**
	 * Set true by playMusic and cleared by a stop tap or playback completion; the animation reads
	 * it on every frame.
	 */
	private boolean palyFlag = false;
	/**
	 * Messages 1, 2 and 3 form a loop that shows voice1, voice2 and voice3, one every 100 ms, and
	 * each passes the favorite id along in "dataj". Each step checks that the stored voiceFlag
	 * still equals that id and that palyFlag is set. When another favorite starts, the preference
	 * changes and this loop ends through message 4.
	 */
	private Handler playHandlerReceiver = new Handler() {

		public void handleMessage(android.os.Message msg) {
			String flag = SharePrefUtil.getShareStringData("voiceFlag");
			switch (msg.what) {
			case 1://播放变化图片1
				if (flag.equals(msg.getData().getString("dataj")) && palyFlag) {
					iv_voice_body.setImageResource(R.drawable.voice1);

					Bundle bundle = new Bundle();
					bundle.putString("dataj", msg.getData().getString("dataj"));
					Message message = new Message();
					message.setData(bundle);
					message.what = 2;
					playHandlerReceiver.sendMessageDelayed(message, 100);
				} else {
					// A mismatch stops the loop and resets the icon.
					playHandlerReceiver.sendEmptyMessage(4);
				}

				break;

			case 2://播放变化图片2
				if (flag.equals(msg.getData().getString("dataj")) && palyFlag) {
					iv_voice_body.setImageResource(R.drawable.voice2);
					Bundle bundle = new Bundle();
					bundle.putString("dataj", msg.getData().getString("dataj"));

					Message message = new Message();
					message.setData(bundle);
					message.what = 3;
					playHandlerReceiver.sendMessageDelayed(message, 100);
				} else {
					playHandlerReceiver.sendEmptyMessage(4);
				}
				break;

			case 3://播放变化图片3
				if (flag.equals(msg.getData().getString("dataj")) && palyFlag) {
					iv_voice_body.setImageResource(R.drawable.voice3);
					Bundle bundle = new Bundle();
					bundle.putString("dataj", msg.getData().getString("dataj"));
					Message message = new Message();
					message.setData(bundle);
					message.what = 1;
					playHandlerReceiver.sendMessageDelayed(message, 100);
				} else {
					playHandlerReceiver.sendEmptyMessage(4);
				}
				break;
			// voice3 is the resting icon as well as the last frame.
			case 4://播放结束复原小图标
				iv_voice_body.setImageResource(R.drawable.voice3);
				break;
			default:
				break;
			}

		}

	};

	/**
	 * With no SD card it shows a toast and downloads nothing; otherwise the file is fetched on a
	 * new thread and the returned path is discarded.
	 */
	private void downloadVoice() {
		if (!FileUtils.isSdcardExist()) {
			Toast.makeText(mContext, "No SDCard", Toast.LENGTH_LONG)
					.show();
			return;
		}
		new Thread() {
			public void run() {
				NetFileUtil util = new NetFileUtil();
				util.downloadFile(CommonUtil.getSendVoicePath(),
						"/ajax/getFile.do?fileId="
								+ favorItemBean.msgResourceId);
			}
		}.start();
	}

	/**
	 * Runs on the downvoice thread. It stops whatever the shared player is playing, records this
	 * favorite as current, starts the icon loop, and then prepares and starts playback
	 * synchronously. Exceptions from the player are only printed.
	 */
	private void playMusic(String name) {
		if (VoiceUtil.getMMediaPlayer().isPlaying()) {
			VoiceUtil.getMMediaPlayer().stop();
		}
		 palyFlag = true;
			Bundle bundle = new Bundle();
			String voiceFlag = favorItemBean.id;
			// The id is stored before message 1 is sent so that the first animation check matches.
			SharePrefUtil.saveString(mContext, "voiceFlag",
					voiceFlag);
			bundle.putString("dataj",voiceFlag);

			Message msg = new Message();
			msg.setData(bundle);
			msg.what = 1;
			try {
				playHandlerReceiver.sendMessage(msg);
				VoiceUtil.getMMediaPlayer().reset();
				VoiceUtil.getMMediaPlayer().setDataSource(name);
				VoiceUtil.getMMediaPlayer().prepare();
				VoiceUtil.getMMediaPlayer().start();
				VoiceUtil.getMMediaPlayer().setOnCompletionListener(
						new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
									// At completion the flag is cleared and the icon reset through
									// message 4.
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
	 * Downloads the voice file again and plays it only when downloadFile returns a non-null path.
	 */
	public class downvoice implements Runnable {
		 
        @Override  
        public void run() {
			NetFileUtil util = new NetFileUtil();
			String file = util.downloadFile(CommonUtil.getSendVoicePath(),
					"/ajax/getFile.do?fileId="
							+ favorItemBean.msgResourceId);
			if (file != null) {
				playMusic(file);
			} 
        }  
    }

}
