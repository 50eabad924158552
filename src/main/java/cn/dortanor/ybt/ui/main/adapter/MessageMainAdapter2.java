package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.push.igetui.AloneReminderUtil;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天列表页
 */

public class MessageMainAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private List<MessageMainBean> list;
	private Context context;
	/**
	 * Ids of group chats that have do-not-disturb set. This is a copy taken when the adapter is
	 * built. Call updateReminderList and then notify the adapter for a changed setting to show.
	 */
	private List<String> reminderList=new ArrayList<String>();
	public MessageMainAdapter2(Context context, List<MessageMainBean> list) {
		super();
		this.list = list;
		this.context = context;
		// 免打扰设置
		reminderList.clear();//先清空
		reminderList.addAll(AloneReminderUtil.getReminderAloneSetList(context));
	}

	public void updateReminderList(){
		reminderList.clear();//先清空
		reminderList.addAll(AloneReminderUtil.getReminderAloneSetList(context));
	}
	MessageAdapterListener listener;
	public void setListener(MessageAdapterListener listener){
		this.listener = listener;
	}
	public interface MessageAdapterListener{
		void onItemClick(MessageMainBean messageMainBean);
		void onItemLongClick(MessageMainBean messageMainBean);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating without a parent ignores the layout_ attributes on the row's root view.
		RecyclerView.ViewHolder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item,null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		if(vh instanceof Holder){
			final MessageMainBean item = list.get(position);
			Holder holder=(Holder) vh;
			// Only "0" and "1" set a background. Any other value keeps whatever background the
			// recycled row had. A null value throws here.
			if(item.getMessage_top().equals("0")){
				holder.rootView.setBackgroundResource(R.drawable.item_write_gray_select);
			}else if(item.getMessage_top().equals("1")){
				holder.rootView.setBackgroundResource(R.drawable.item_gray_too_select);
			}
			holder.item_name.setText(item.getMessage_name());
			// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
			// set to its minimum size.
			Drawable nav_up = context.getResources().getDrawable(R.drawable.ic_message_class_group_mark);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

			if(item.getMessage_type().equals("2")){
				holder.item_name.setCompoundDrawables(null, null, nav_up, null);
				holder.item_name.setTextColor(context.getResources().getColor(R.color.green_287665));

			}else{
				holder.item_name.setCompoundDrawables(null, null, null, null);
				holder.item_name.setTextColor(context.getResources().getColor(R.color.black_333333));
			}
			int unreadCount = item.getMessage_unread_count();
			// Reset first, because holders are reused and a previous row may have shown the icon.
			holder.miandarao_laba_icon.setVisibility(View.GONE);
			// For muted groups (type "2" or "3"), a positive unread count is cleared, so no number
			// badge appears.
			if(("2".equals(item.getMessage_type())||"3".equals(item.getMessage_type()))&&reminderList.contains(item.getMessage_id())){//班级群或自建群，且在免打扰列表里时显示免打扰图标
				if(unreadCount>0){
					unreadCount=0;
				}
				holder.miandarao_laba_icon.setVisibility(View.VISIBLE);
			}
			// A negative count becomes 1. The mute step only clears positive counts, so a muted
			// group with -1 still shows "1".
			if (unreadCount < 0) {
				unreadCount = 1;
			}
			String countText = String.valueOf(unreadCount);
			// Counts of 100 or more show "...", 1 to 99 show the number, and 0 shows an empty
			// badge.
			if (unreadCount >= 100) {
				holder.red_img.setText("...");
			} else if (unreadCount >= 1 && unreadCount < 100) {
				holder.red_img.setText(countText);
			} else {
				holder.red_img.setText("");
			}
			// Only readable "0" shows anything. A zero count shows the new_reminder mark, and any
			// other count shows the number badge. Any other readable value hides both.
			if (item.getMeassge_readable().equals("0")) {
				if (unreadCount == 0) {
					holder.new_reminder.setVisibility(View.VISIBLE);
					holder.red_img.setVisibility(View.GONE);
				} else {
					holder.new_reminder.setVisibility(View.GONE);
					holder.red_img.setVisibility(View.VISIBLE);
				}

			} else {
				holder.new_reminder.setVisibility(View.GONE);
				holder.red_img.setVisibility(View.GONE);
			}		
			// The tag is reset on every bind. It becomes "face" only when the default face
			// drawable is used.
			holder.head_img.setTag("0");
			if (item.getMessage_type().equals("10")) {//收件箱
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice));
				holder.item_name.setText("收件箱");
			} else if (item.getMessage_type().equals("9")) {//发件箱
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice_send_message));
				holder.item_name.setText("发件箱");
			} else if (item.getMessage_type().equals("2")) {//班级群
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qunchat_class));
			} else if (item.getMessage_type().equals("3")) {// 自建群
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qunchat_zijian));
			} else if (item.getMessage_type().equals("7")) {// 公众号
				// The first character of message_id is dropped before the avatar lookup, so the id
				// must be non-empty. For example, "x123" looks up "123".
				holder.head_img.setImageUrl(ChatUtil.getMpImagempId(item.message_id.substring(1)));
			} else if (item.getMessage_type().equals("12")) {
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_jzh));
			} else if (item.getMessage_type().equals("14")) {
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.firstparent_chat_logo));
			} else if (item.getMessage_type().equals("13")) {// 教联助手
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.teachhelp));
			} else if (item.getMessage_type().equals("11")) {// 定时公告
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait_notice_iocn));
				holder.item_name.setText("定时公告");
			} else if (item.getMessage_image() == null || item.getMessage_image().equals("")) {
				holder.head_img.setTag("face");
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_face));
			} else {
				if(TextUtils.isEmpty(item.getMessage_image())){
					item.setMessage_image(ChatUtil.getChatAvatarById(item.getMessage_id()));
				}
				holder.head_img.setImageUrl(item.getMessage_image(), R.drawable.icon_face,R.drawable.icon_face);
			}	
			// message_time is parsed as epoch milliseconds. A non-numeric value throws
			// NumberFormatException.
			if (item.getMessage_time() == null || (item.getMessage_time() != null && item.getMessage_time().length() < 1)) {
				holder.item_time.setText("");
			} else {
				Date tempDate = new Date(Long.parseLong(item.getMessage_time()));
				holder.item_time.setText(TimeUtil.messageMainShowDate(TimeUtil.dateToString(tempDate), Long.parseLong(item.getMessage_time())));
			}
			// The draft is passed through Html.fromHtml together with the red prefix, so any
			// markup inside the draft text is interpreted too.
			if(item.draft!=null&&!TextUtils.isEmpty(item.draft)){
				String temp = "<font color='red'>[草稿]</font>" +item.getDraft();
				holder.item_content.setText(Html.fromHtml(temp), TextView.BufferType.SPANNABLE);
			}else{
				holder.item_content.setTextColor(context.getResources().getColor(R.color.txt_body));
				holder.item_content.setText(item.getMessage_content());
			}

			// Click handlers are attached only if a listener is already set when the row is bound.
			// Set the listener before the list is shown.
			if (listener != null) {
				holder.rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onItemClick(item);
					}
				});
				holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						listener.onItemLongClick(item);
						// Returning false leaves the long press unconsumed, so the row's other
						// long-click handling still runs.
						return false;
					}
				});
			}
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	private final class Holder extends RecyclerView.ViewHolder {
		View rootView;
		TextView item_name, red_img, item_time;
		EmoticonsTextView item_content;
		CircleImageView head_img;
		ImageView new_reminder,miandarao_laba_icon;

		public Holder(View itemView) {
			super(itemView);
			rootView = itemView;
			item_name = (TextView) itemView.findViewById(R.id.item_name);
			head_img = (CircleImageView) itemView.findViewById(R.id.head_img);
			red_img = (TextView) itemView.findViewById(R.id.red_img);
			item_time = (TextView) itemView.findViewById(R.id.item_time);
			item_content = (EmoticonsTextView) itemView.findViewById(R.id.item_content);
			miandarao_laba_icon=(ImageView) itemView.findViewById(R.id.miandarao_laba_icon);
			new_reminder = (ImageView) itemView.findViewById(R.id.new_reminder);
		}
	}
}
