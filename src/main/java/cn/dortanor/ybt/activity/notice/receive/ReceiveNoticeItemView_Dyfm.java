/*
 * Shows a received ZF_DYFM notice as a sender row with a single article preview. initView picks
 * the layout and looks up the child views. setData then fills them from the item's handler, and
 * bindListener forwards taps to clickListener. The sender's PhoneBookItemBean found in setData is
 * kept in pb and handed to the face callbacks, so setData runs before any listener is bound.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.notice.NoticeHandler;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

public class ReceiveNoticeItemView_Dyfm extends ReceiveNoticeItemView {
	private CircleImageView cv_face;
	private TextView tv_time;
	private TextView tv_from;
	private TextView tv_to;
	private TextView tv_articalTitle;
	private TextView tv_articalDescription;
	private LoadImageView iv_aritclePic;
	private LinearLayout ly_article_body;
	private PhoneBookItemBean pb=null;
	NoticeItemBean item = null;
	public ReceiveNoticeItemView_Dyfm(Context ctx, NoticeItemBean item) {
		super(ctx, item);
		this.item=item;
	}

	/**
	 * These are evaluated per instance, after the base constructor returns, from the currently
	 * logged-in user.
	 */
	int userType = UserMethod.getLoginUser().UserType;
	String userId = UserMethod.getLoginUser().account_id;
	@Override
	public void initView() {
		// For example, a login user with UserType 2 and account_id "1001" viewing a notice whose
		// sendAccountId is 1001 gets the send layout. Any other user type or sender gets the
		// receive layout.
		if(userType == 2 && String.valueOf(item.sendAccountId).equals(userId)){
			rootView = mInflater.inflate(R.layout.send_item_list_receivenotice_dyfm, null);
		}else{
			rootView = mInflater.inflate(R.layout.item_list_receivenotice_dyfm, null);
		}
		tv_time=(TextView) rootView.findViewById(R.id.time);
		cv_face=(CircleImageView) rootView.findViewById(R.id.face);
		tv_from=(TextView) rootView.findViewById(R.id.from);
		tv_to=(TextView) rootView.findViewById(R.id.to);
		tv_articalTitle = (TextView) rootView.findViewById(R.id.articleTitle);
		tv_articalDescription = (TextView) rootView.findViewById(R.id.articalDescription);
		iv_aritclePic = (LoadImageView) rootView.findViewById(R.id.aritclePic);
		ly_article_body = (LinearLayout) rootView.findViewById(R.id.article_body);
		setData();
		bindListener();
	}
	public void setData(){
		// pb is null when no contact matches the sender id, which selects the default face below.
		pb=UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		cv_face.setTag("");
		if(pb==null){
			cv_face.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.pb_teacher));
		}
		else{
			// A face URL of two characters or fewer, such as "ab", counts as absent and shows the
			// pb_teacher drawable. A longer URL is loaded with pb_teacher passed for both extra
			// image arguments.
			if(pb.getFace_url()!=null && pb.getFace_url().length()>2){
				cv_face.setImageUrl(pb.getFace_url(), R.drawable.pb_teacher, R.drawable.pb_teacher);
			}
			else{
				cv_face.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.pb_teacher));
			}
		}

		tv_from.setText(noticeItem.handler.FromUserName);
		tv_to.setText(noticeItem.handler.ToUserName);
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		
		// Only the first article is shown. With no articles, the title, description and picture
		// keep whatever the layout defines.
		if(noticeItem.handler!=null && noticeItem.handler.articals != null &&noticeItem.handler.articals.size()>0){
			NoticeHandler.Artical ar =noticeItem.handler.articals.get(0);
			tv_articalTitle.setText(ar.Title);
			tv_articalDescription.setText(ar.Description);
			iv_aritclePic.setImageUrl(ar.PicUrl);
		}
	}
	/**
	 * The sender name and the face share the same callbacks, and both pass cv_face as the view.
	 */
	public void bindListener(){
		tv_from.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(clickListener!=null){
					clickListener.onClickUserFace(noticeItem, cv_face, pb);
				}
			}
		});
		tv_from.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickUserFace(noticeItem, cv_face, pb);
					// True consumes the long press only when a listener handled it. With no
					// listener set, false leaves the event to default handling.
					return true;
				}
				return false;
			}
		});
		
		cv_face.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(clickListener!=null){
					clickListener.onClickUserFace(noticeItem, cv_face, pb);
				}
			}
		});
		cv_face.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickUserFace(noticeItem, cv_face, pb);
					return true;
				}
				return false;
			}
		});
		
		// Taps anywhere in the article block go to the body callbacks, not to the title or picture
		// separately.
		ly_article_body.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(clickListener!=null){
					clickListener.onClickBody(noticeItem, ly_article_body);
				}
			}
		});
		ly_article_body.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickBody(noticeItem, ly_article_body);
					return true;
				}
				return false;
			}
		});
	}
	@Override
	public void destroyView() {
	}
}
