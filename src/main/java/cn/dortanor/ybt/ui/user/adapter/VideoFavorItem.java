/*
 * Shows a saved video as a rounded thumbnail with a play button; a tap on either opens the player
 * with the file's server path.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Button;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;

import java.util.concurrent.TimeUnit;

public class VideoFavorItem extends FavorListItem {
	private String videoHTTP = "http://files.example";
	private RoundImageView videoIv;
	private Button playBtn;
	FavorItemBean favorItemBean;
	public VideoFavorItem(FavorItemBean favorItemBean, Context context) {
		super(favorItemBean, context);
		// This class's own favorItemBean field is set once super returns; getInstance calls
		// initView only after construction, so onInitViews sees it set.
		this.favorItemBean = favorItemBean;
	}

	@Override
	public void onInitViews() {
		View mContentView = mInflater.inflate(R.layout.favor_video, null);
		favor_layout_messagecontainer.addView(mContentView);
		videoIv = (RoundImageView) mContentView.findViewById(R.id.message_video_iv);
		playBtn = (Button) mContentView.findViewById(R.id.message_video_btn);
		
		videoIv.setOnClickListener(oncl);
		playBtn.setOnClickListener(oncl);
		
		videoIv.setOnLongClickListener(olcl);
		playBtn.setOnLongClickListener(olcl);
		
		// videoPath is stored in a field because the click listener reads it later.
		videoPath = videoHTTP + "/ajax/getFile.do?fileId=" + favorItemBean.getMsgResourceId();
		// Paths containing a local-storage folder get a thumbnail taken from a frame of the file;
		// all other paths load a JPEG preview by appending "&imgsize=jpg" to the file URL.
		if(videoPath.contains("storage/") || videoPath.contains("sdcard/") || videoPath.contains("mnt/")) {//本地视频
			videoIv.setImageBitmap(getVideoThumbnail(videoPath));
		} else {
			String imgurl = videoPath + "&imgsize=jpg";
			videoIv.setImageUrl(imgurl, 12.0F);
		}
	}

	String videoPath;
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, YbtVideoPlayActivity.class);
			FileBean bean = new FileBean();
			bean.setFileUrl(videoPath);
			intent.putExtra("filebean", bean);
			mContext.startActivity(intent);
		}
	};
	
	/**
	 * Takes the frame closest to 1 ms (1000 µs) into the video. It returns null when the path
	 * cannot be opened, and the retriever is released in every case.
	 */
	public Bitmap getVideoThumbnail(String filePath) {
	    Bitmap b = null;
	    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	    try {
	        retriever.setDataSource(filePath);
	        b = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            retriever.release();
	        } catch (RuntimeException | java.io.IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return b;
	}

}
