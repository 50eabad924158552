/*
 * Shows a voice message's length and plays it on tap. One static MediaPlayer is shared by every
 * voice row, so a tap anywhere first stops whatever is playing. The long-press menu depends on the
 * send state.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.util.CommonUtil;

/**
 * 语音消息: 显示时长, 点击播放(再点停止). 内容是网络地址或本地发送目录里的文件名
 */
public class VoiceMessageItem extends MessageItem implements View.OnClickListener, View.OnLongClickListener {

	private ImageView mIvVoice;
	private TextView mTvVoiceTime;
	/**
	 * 同一时间只播一条语音
	 */
	private static MediaPlayer mPlayer;

	public VoiceMessageItem(ChatMessageBean message, Context context) {
		super(message, context);
	}

	@Override
	protected void onInitViews() {
		View root = mInflater.inflate(R.layout.message_voice, null);
		mLayoutMessageContainer.addView(root);
		mIvVoice = (ImageView) root.findViewById(R.id.message_iv_voice);
		mTvVoiceTime = (TextView) root.findViewById(R.id.message_tv_voicetime);
		mLayoutMessageContainer.setOnClickListener(this);
		mLayoutMessageContainer.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		String time = mMsg.getVoicetime();
		// Appends two apostrophes as a seconds mark: "5" shows as 5''. A null time shows nothing.
		mTvVoiceTime.setText(time == null ? "" : time + "''");
	}

	private String getVoicePath() {
		String content = mMsg.getContent();
		// Content starting with http is played from the network. Any other content is a file name
		// appended to the send-voice directory, so "a.amr" becomes that path plus "a.amr".
		if (content == null || content.startsWith("http")) {
			return content;
		}
		return CommonUtil.getSendVoicePath() + content;
	}

	@Override
	public void onClick(View v) {
		// An existing player is released whatever its state. If it was playing, the tap only stops
		// it, even when the sound belongs to another row, and a second tap is needed to start this
		// one.
		if (mPlayer != null) {
			boolean playing = mPlayer.isPlaying();
			mPlayer.release();
			mPlayer = null;
			if (playing) {
				return;
			}
		}
		String path = getVoicePath();
		if (path == null) {
			return;
		}
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(path);
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					// The shared field is cleared only if it still points at this player, so a
					// newer player isn't dropped.
					if (mPlayer == mp) {
						mPlayer = null;
					}
				}
			});
			// prepare is synchronous, so for an http path it blocks the calling thread until the
			// stream is ready.
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			// If setDataSource or prepare throws, the partly built player is released so the next
			// tap starts clean.
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// State "0" offers resend and "1" offers forward and favourite; any other state shows no
		// menu but still consumes the press.
		if ("0".equals(mMsg.getSendState())) {
			String[] menu = {"重发"};
			alertDialogForLongClick(menu);
		} else if ("1".equals(mMsg.getSendState())) {
			String[] menu = {"转发到聊天", "收藏"};
			alertDialogForLongClick(menu);
		}
		return true;
	}
}
