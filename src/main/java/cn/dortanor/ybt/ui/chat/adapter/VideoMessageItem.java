/*
 * Shows a video message as a thumbnail with a play or error overlay, and a progress bar while
 * sending. onFillMessage picks the overlay from the send state. It then builds the thumbnail
 * either from a frame of the local file or from a server URL, rewriting the videoPath field into
 * the full URL that onClick later passes to the player screen. A long press offers collect or
 * resend depending on send state.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;

import java.util.concurrent.TimeUnit;

public class VideoMessageItem extends MessageItem implements
		View.OnClickListener, View.OnLongClickListener {

	private RoundImageView videoIv;
	private ImageView playBtn;
	private ProgressBar mProgressBar;
	private String videoHTTP = "http://media.example";
	/**
	 * Field initializers run after the superclass constructor, so this reads mMsg's content as it
	 * stands then: a device file path or a server-relative path.
	 */
	String videoPath = mMsg.getContent();

	public VideoMessageItem(ChatMessageBean message, Context context) {
		super(message, context);
	}

	@Override
	protected void onInitViews() {
		View root = mInflater.inflate(R.layout.message_video, null);
		mLayoutMessageContainer.addView(root);
		videoIv = (RoundImageView) root
				.findViewById(R.id.message_video_iv);
		playBtn = (ImageView) root.findViewById(R.id.message_video_btn);

		mProgressBar = (ProgressBar) root
				.findViewById(R.id.message_video_progress_bar);
		videoIv.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		videoIv.setOnLongClickListener(this);
		playBtn.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		// State "2" shows the spinner and hides the play button; for "-3" only the sending
		// indicator is hidden, and the overlay keeps its previous state.
		if (mMsg.getSendState().equals("2")) {
			mProgressBar.setVisibility(View.VISIBLE);
			playBtn.setVisibility(View.GONE);
		} else {
			if (mMsg.getSendState().equals("1")) {
				mProgressBar.setVisibility(View.GONE);
				playBtn.setImageResource(R.drawable.ic_classzone_item_video_play_btn);
				playBtn.setVisibility(View.VISIBLE);
			} else if (mMsg.getSendState().equals("0")) {
				mProgressBar.setVisibility(View.GONE);
				playBtn.setImageResource(R.drawable.ic_classzone_item_video_error_btn);
				playBtn.setVisibility(View.VISIBLE);
			} else if (mMsg.getSendState().equals("-3")) {
				sendingstatus.setVisibility(View.GONE);
			}
		}

		// A path containing storage/, sdcard/ or mnt/ is treated as a file on the device, and its
		// thumbnail is decoded here on the calling thread.
		if (videoPath.contains("storage/") || videoPath.contains("sdcard/")
				|| videoPath.contains("mnt/")) {
			videoIv.setImageBitmap(getVideoThumbnail(videoPath));
		} else {
			// 远程视频：在路径前拼接服务器地址，缩略图加 imgsize 参数
			String picUrl = videoHTTP + videoPath + "&imgsize=jpg";
			// From here on videoPath holds the full URL, which onClick passes to the player.
			videoPath = videoHTTP + videoPath;
			videoIv.setImageUrl(picUrl, 12.0F);
			// The text after the first '=', up to any next '=', becomes the file id; for example,
			// content "get?id=42" yields "42".
			if (mMsg.getContent().contains("=")) {
				String[] filepath = mMsg.getContent().split("=");
				mMsg.setFILEID(filepath[1]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_video_btn:
		case R.id.message_video_iv:
			Intent intent = new Intent(mContext, YbtVideoPlayActivity.class);
			FileBean bean = new FileBean();
			bean.setFileUrl(videoPath);
			intent.putExtra("filebean", bean);
			mContext.startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		UserMethod.getLoginUser();
		
		String a[] = { "重发" };
		String b[] = { "收藏" };
		// Only sent ("1") videos can be collected and only failed ("0") ones resent; other states
		// show no menu.
		if (mMsg.getSendState().equals("1")) {
			alertDialogForLongClick(b);
		} else if (mMsg.getSendState().equals("0")) {
			alertDialogForLongClick(a);
		}
		return true;
	}

	/**
	 * Grabs the frame nearest 1 ms into the video (1000 microseconds). Returns null when the path
	 * is rejected with IllegalArgumentException, and releases the retriever in every case.
	 */
	public Bitmap getVideoThumbnail(String videoPath) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			bitmap = retriever
					.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

}
