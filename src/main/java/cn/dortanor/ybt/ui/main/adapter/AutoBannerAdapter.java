package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.square.activity.SquareMsgInfoActivity;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.util.ImageUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.umeng.analytics.MobclickAgent;
import com.xyzlf.autoplay.viewpager.AutoPagerAdapter;

import java.util.List;

/**
 * Each banner page shows two consecutive messages from msgList, one in the left slot and one in
 * the right.
 */
public class AutoBannerAdapter extends AutoPagerAdapter {
	private List<TopicMessage> msgList;
	private Context mContext;

	public AutoBannerAdapter(Context context, List<TopicMessage> list) {
		this.mContext = context;
		this.msgList = list;
	}

	@Override
	public View getView(LayoutInflater inflater, int position) {
		View view = inflater.inflate(R.layout.item_qinzi_hot_msg_child,null);
		ViewHolder holder = new ViewHolder(view);

		// Page n shows msgList entries 2n and 2n+1. For example, page 2 shows index 4 and index 5.
		int vpPos = getPositionForIndicator(position);
		initView(holder,vpPos*2);

		return view;
	}

	@Override
	public int getDataCount() {
		// Integer division drops an odd last entry. Five messages give 2 pages and the fifth is
		// never shown. Fewer than two messages give 0 pages.
		return msgList.size()/2;
	}

	private void initView(ViewHolder holder,final int position) {
		final TopicMessage item = msgList.get(position);
		// This index always exists, because getDataCount only counts complete pairs.
		final TopicMessage item1 = msgList.get(position+1);

		holder.zanNumTv.setText(item.zannum);
		holder.headIv.setImageUrl(item.creatorAvatar,R.drawable.face,R.drawable.face);
		if(item.files!=null&&item.files.size()>0){
			FileBean fb = item.files.get(0);
			if(fb.FileType==4){//视频
				holder.imageIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fb.fileId)+"&imgsize=l",16, ScalingUtils.ScaleType.CENTER_CROP);
			}else{//图片
				holder.imageIv.setImageUrl(ImageUtil.fileIdImageToPath(fb.fileId)+"&imgsize=l",16,ScalingUtils.ScaleType.CENTER_CROP);
			}
			holder.imageIv.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the image's space, so both slots keep the same
			// height.
			holder.imageIv.setVisibility(View.INVISIBLE);
		}
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the left slot logs the "parentPre" analytics event. The right slot opens
				// the same screen without logging.
				MobclickAgent.onEvent(mContext, "parentPre");
				Intent intent = new Intent(mContext, SquareMsgInfoActivity.class);
				intent.putExtra(TopicMessage.class.getSimpleName(), item);
				intent.putExtra("isHome", "1");
				mContext.startActivity(intent);
			}
		});

		initView2(holder,item1);
	}
	/**
	 * This fills the right slot the same way initView fills the left slot.
	 */
	private void initView2(ViewHolder holder,final TopicMessage item){
		holder.zanNumTv1.setText(item.zannum);
		holder.headIv1.setImageUrl(item.creatorAvatar,R.drawable.face,R.drawable.face);
		if(item.files!=null&&item.files.size()>0){
			FileBean fb = item.files.get(0);
			if(fb.FileType==4){//视频
				holder.imageIv1.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fb.fileId)+"&imgsize=l",16,ScalingUtils.ScaleType.CENTER_CROP);
			}else{//图片
				holder.imageIv1.setImageUrl(ImageUtil.fileIdImageToPath(fb.fileId)+"&imgsize=l",16,ScalingUtils.ScaleType.CENTER_CROP);
			}
			holder.imageIv1.setVisibility(View.VISIBLE);
		}else{
			holder.imageIv1.setVisibility(View.INVISIBLE);
		}
		holder.layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SquareMsgInfoActivity.class);
				intent.putExtra(TopicMessage.class.getSimpleName(), item);
				intent.putExtra("isHome", "1");
				mContext.startActivity(intent);
			}
		});
	}

	public static class ViewHolder {
		public CircleImageView headIv;
		public RoundImageView imageIv;
		public TextView zanNumTv;
		public RelativeLayout layout;
		public CircleImageView headIv1;
		public RoundImageView imageIv1;
		public TextView zanNumTv1;
		public RelativeLayout layout1;
		public ViewHolder(View v) {
			headIv= (CircleImageView) v.findViewById(R.id.head_iv);
			imageIv = (RoundImageView) v.findViewById(R.id.image_iv);
			zanNumTv = (TextView) v.findViewById(R.id.zan_num);
			layout = (RelativeLayout) v.findViewById(R.id.layout1);
			headIv1= (CircleImageView) v.findViewById(R.id.head_iv2);
			imageIv1 = (RoundImageView) v.findViewById(R.id.image_iv2);
			zanNumTv1 = (TextView) v.findViewById(R.id.zan_num2);
			layout1 = (RelativeLayout) v.findViewById(R.id.layout2);
		}

	}
}
