/*
 * Builds one row of the favourites list, choosing a subclass from the item's message type in
 * getInstance and then running initView and fillContent in that order. initView inflates the
 * shared frame and calls the subclass's onInitViews to add type-specific content into the message
 * container. fillContent fills in the sender name, avatar and time. A long click shows a list
 * dialog; the choice goes through dialoghandler, which forwards the item to chat or a notice, or
 * deletes it through the hosting FavorMainActivity.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.widget.dialog.NewListDialog;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.ui.user.activity.FavorMainActivity;
import cn.dortanor.ybt.ui.user.bean.FavorArticle;
import cn.dortanor.ybt.showmsg.ShowMsg;

import com.google.gson.Gson;

import java.util.regex.Pattern;

public abstract class FavorListItem {

	protected LayoutInflater mInflater;
	protected Context mContext;
	/**
	 * The bean behind this row; the listeners read it when the user acts, not only when the row is
	 * built.
	 */
	protected FavorItemBean favorItemBean;
    protected View mRootView;  // 子项对应的View
    protected CircleImageView user_logo;
	protected TextView favorname;
	protected TextView favortime;
	protected LinearLayout favor_layout_messagecontainer;
	
	/**
	 * 长按监听
	 */
	protected View.OnLongClickListener olcl = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			UserBean userBean = UserMethod.getLoginUser();
			// With no logged-in user the type defaults to 2, which takes the items2 branch.
			int usertype = 2;
			if(userBean != null) {
				usertype = userBean.UserType;
			}
			
			String[] items = new String[]{"转发到聊天", "删除"};
			String[] items2 = new String[]{"转发到聊天", "删除"};
			String[] items3 = new String[]{"删除"};
			
			// Message type "4" builds a VideoFavorItem and offers only delete; every other type
			// offers forward to chat and delete, whatever the user type.
			if("4".equals(favorItemBean.getMsgType())) {
				alertDialogForLongClick(items3);
			} else {
				if(usertype == 0 || usertype == 9) {
					alertDialogForLongClick(items);
				} else {
					alertDialogForLongClick(items2);
				}
			}
			// Returning true consumes the long click so no ordinary click fires after it.
			return true;
		}
	};
	
	public FavorListItem(FavorItemBean favorItemBean, Context context) {
		super();
		this.favorItemBean = favorItemBean;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
    public abstract void onInitViews();

	/**
	 * Any msgType outside 1, 2, 3, 4 and 6, including null, falls through to DefaultFavorItem. For
	 * example, msgType "3" gives an ImageFavorItem.
	 */
	public static FavorListItem getInstance(FavorItemBean favorItemBean, Context context){
		FavorListItem mListItem = null;
		
		if("1".equals(favorItemBean.getMsgType())){
			mListItem = new TextFavorItem(favorItemBean, context);
		}else if("2".equals(favorItemBean.getMsgType())){
			mListItem = new VoiceFavorItem(favorItemBean, context);
		}else if("3".equals(favorItemBean.getMsgType())){
			mListItem = new ImageFavorItem(favorItemBean, context);
		} else if("6".equals(favorItemBean.getMsgType())){
			mListItem = new FirstParentsFavorItem(favorItemBean, context);
		} else if("4".equals(favorItemBean.getMsgType())){
			mListItem = new VideoFavorItem(favorItemBean, context);
		} else{
			mListItem = new DefaultFavorItem (favorItemBean, context);
		}
		
		// initView must run first because fillContent writes into the views that initView looks
		// up.
		mListItem.initView();
		mListItem.fillContent();
		
		return mListItem;
	}

	/**
	 * Looks up the frame views before onInitViews, so a subclass can add its content to
	 * favor_layout_messagecontainer inside that call.
	 */
	protected void initView(){
		//加载布局
		mRootView = mInflater.inflate(R.layout.favor_list_item, null);
		user_logo = (CircleImageView) mRootView.findViewById(R.id.user_logo);
		favorname = (TextView)mRootView.findViewById(R.id.favorname);
		favortime = (TextView)mRootView.findViewById(R.id.favortime);
		favor_layout_messagecontainer = (LinearLayout) mRootView.findViewById(R.id.favor_layout_messagecontainer);
		
		onInitViews();
		
		favor_layout_messagecontainer.setOnLongClickListener(olcl);
		mRootView.setOnLongClickListener(olcl);
	}
	
    /**
     * Chooses avatar and name from msgSrcAccountType. Types 1 and 3 load the avatar URL only when
     * it has more than one character. Type 2 uses a fixed drawable and the msgSrcXxtName field.
     * Types 4 and 5 set only a fixed label. Any other type sets the name only when it is non-null.
     */
    public void fillContent()
    {
    	favortime.setText(favorItemBean.doneTime);
    	if("1".equals(favorItemBean.msgSrcAccountType)) {
    		if(favorItemBean.msgSrcAccountImgUrl != null && favorItemBean.msgSrcAccountImgUrl.length() > 1)
               user_logo.setImageUrl(favorItemBean.msgSrcAccountImgUrl);
            favorname.setText(favorItemBean.msgSrcAccountName);
        } else if ("2".equals(favorItemBean.msgSrcAccountType)) {
            user_logo.setBackgroundResource(R.drawable.test_head_logo);
            favorname.setText(favorItemBean.msgSrcXxtName);
        }  else if ("3".equals(favorItemBean.msgSrcAccountType)) {
    		if(favorItemBean.msgSrcAccountImgUrl != null && favorItemBean.msgSrcAccountImgUrl.length() > 1)
               user_logo.setImageUrl(favorItemBean.msgSrcAccountImgUrl);
            favorname.setText(favorItemBean.msgSrcAccountName);
        } else if ("4".equals(favorItemBean.msgSrcAccountType)) {
    		favorname.setText("家教资源库");
        } else if ("5".equals(favorItemBean.msgSrcAccountType)) {
    		favorname.setText("短信模板");
        } else {
    		if(favorItemBean.msgSrcAccountName != null)
               favorname.setText(favorItemBean.msgSrcAccountName);
        }
    }
    
    /**
     * Each tap posts a what=1 message carrying the chosen label and position, then closes the
     * dialog; the action runs later, when dialoghandler processes the message.
     */
    protected void alertDialogForLongClick(final String[] array) {
		final NewListDialog dialog = new NewListDialog(mContext, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowManager((WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE), null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(array);
		dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("dataj", array[position]);
				bundle.putInt("pos", position);
				message.setData(bundle);
				message.what = 1;
				dialoghandler.sendMessage(message);
				dialog.dismiss();
			}
		});
	}
    
    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * built this item.
     */
    private Handler dialoghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle b = msg.getData();
				dealDialogResult(b.getString("dataj"));
				break;
			}
		}

		// Dispatches on the label text, not the position, so the labels here must match the arrays
		// built in the long-click listener exactly. Deleting casts mContext to FavorMainActivity
		// and throws ClassCastException under any other context.
		private void dealDialogResult(String item) {
			if(item.equals("转发到聊天")) {
				snedToFriend();
			} else if(item.equals("转发到公告")) {
				sendToNotice();
			} else if(item.equals("删除")) {
				((FavorMainActivity)mContext).delFavor(favorItemBean.getId());
			}
		}
	};
	
	/**
	 * 发送到公告
	 */
	private void sendToNotice() {
		ChatMessageBean chatMessageBean = new ChatMessageBean();
		String tempContent = null;
        String voicetime = "0";
        ChatMessageBean.CONTENT_TYPE tempType = ChatMessageBean.CONTENT_TYPE.TEXT;
        
        if("1".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.TEXT;
        	tempContent = new String(favorItemBean.msgContent);
        	tempContent = filterFace(tempContent);
        	if(tempContent.length() <= 0) {
        		ShowMsg.alertFailText((Activity)mContext, "不能转发纯表情");
        		return;
        	} else {
        		chatMessageBean.setContent(tempContent);
        	}
        	
        } else if("2".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.VOICE;
        	voicetime = favorItemBean.getMsgParam();
        	// Voice and image are sent as a server file path built from the resource id, not as
        	// file data.
        	tempContent = "/ajax/getFile.do?fileId=" + favorItemBean.getMsgResourceId();
        } else if("3".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.IMAGE;
        	tempContent = "/ajax/getFile.do?fileId=" + favorItemBean.getMsgResourceId();
        } else if("6".equals(favorItemBean.msgType)) {
        	// For type 6 the article travels as JSON in the transmit content, and the content
        	// stays null; with no article only the type is set.
        	tempType = ChatMessageBean.CONTENT_TYPE.QINZILIST;
        	FavorArticle article = favorItemBean.getArticle();
			if (article != null) {
				PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
				itemStruct.ArticleId = article.articleId;
				itemStruct.Description = article.description;
				itemStruct.PicUrl = article.picUrl;
				itemStruct.Title = article.title;
				itemStruct.Url = article.url;
				itemStruct.sourceType = "1";
				chatMessageBean.setTransmitContent((new Gson()).toJson(itemStruct));
			}
        } else {
        	return;
        }
        
        // Sender id, name and avatar are copied into the message here; snedToFriend does not copy
        // them.
        chatMessageBean.setMessageId(favorItemBean.accountId);
        chatMessageBean.setName(favorItemBean.msgSrcAccountName);
        chatMessageBean.setAvatar(favorItemBean.msgSrcAccountImgUrl);
        chatMessageBean.setContentType(tempType);
        chatMessageBean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
        chatMessageBean.setContent(tempContent);
        chatMessageBean.setVoicetime(voicetime);
        
        Intent intent = new Intent();
		intent.setClass(mContext, SendNoticeActivity.class);
		intent.putExtra("dataj", chatMessageBean);
		mContext.startActivity(intent);
		// Compares exact class names, so a subclass of FavorMainActivity is not finished.
		if (mContext.getClass().getName().equals(FavorMainActivity.class.getName())) {
			((FavorMainActivity)mContext).finish();
		}
	}
	
	/**
	 * 转发到聊天
	 */
	private void snedToFriend() {
		ChatMessageBean chatMessageBean = new ChatMessageBean();
		String tempContent = null;
        String voicetime = "0";
        ChatMessageBean.CONTENT_TYPE tempType = ChatMessageBean.CONTENT_TYPE.TEXT;
        
        if("1".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.TEXT;
        	tempContent = favorItemBean.msgContent;
        } else if("2".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.VOICE;
        	voicetime = favorItemBean.getMsgParam();
        	tempContent = "/ajax/getFile.do?fileId=" + favorItemBean.getMsgResourceId();
        } else if("3".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.IMAGE;
        	tempContent = "/ajax/getFile.do?fileId=" + favorItemBean.getMsgResourceId();
        } else if("6".equals(favorItemBean.msgType)) {
        	tempType = ChatMessageBean.CONTENT_TYPE.QINZILIST;
        	FavorArticle article = favorItemBean.getArticle();
			if (article != null) {
				PushXmlHandler.ItemStruct itemStruct = new PushXmlHandler.ItemStruct();
				itemStruct.ArticleId = article.articleId;
				itemStruct.Description = article.description;
				itemStruct.PicUrl = article.picUrl;
				itemStruct.Title = article.title;
				itemStruct.Url = article.url;
				itemStruct.sourceType = "1";
				chatMessageBean.setTransmitContent((new Gson()).toJson(itemStruct));
			}
        } else {
        	return;
        }
        
        chatMessageBean.setContentType(tempType);
        chatMessageBean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
        chatMessageBean.setContent(tempContent);
        chatMessageBean.setVoicetime(voicetime);
        
        Intent intent = new Intent();
		intent.setClass(mContext, TransmitOrginalChatListActivity.class);
		intent.putExtra("dataj", chatMessageBean);
		mContext.startActivity(intent);
	}
	
	/**
	 * Removes the listed emoji and symbol code ranges, then inline face tokens such as "[zem12]",
	 * trimming after each step. For example, "[zem3] hi " becomes "hi", and a string holding only
	 * faces becomes "", which sendToNotice rejects.
	 */
	public String filterFace(String string) {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        string = emoji.matcher(string).replaceAll("").trim();
        
        
        String regex = "\\[zem\\d+\\]";  
        Pattern p = Pattern.compile(regex);
        string = p.matcher(string).replaceAll("").trim();  
        return string;
	}
	
	/**
	 * Returns null until initView has run; rows built through getInstance always have it set.
	 */
	public View getRootView() {
		return mRootView;
	}
}
