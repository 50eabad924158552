/*
 * Builds and fills one row of a meeting chat list. getInstance picks a subclass from the message's
 * content type and copies in the meeting status, type and host account. It then inflates a
 * receive, send or centre template by message direction, binds the shared views, and lets the
 * subclass add its body in onInitViews. The caller then runs fillContent to set the timestamp,
 * send state, body and avatar. Long-press menus from subclasses go through AlertDialogForItems to
 * a Handler that acts on the chosen label, and several actions cast the Context to a host
 * activity.
 */
package cn.dortanor.ybt.activity.jzh.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.jzh.JzhChatBaseActivity;
import cn.dortanor.ybt.activity.jzh.JzhDetailFinishedActivity;
import cn.dortanor.ybt.activity.jzh.JzhDetailInProgressingActivity;
import cn.dortanor.ybt.activity.jzh.bean.JzhChatMessageBean;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.ui.chat.activity.FirstHisMsgActivity;
import cn.dortanor.ybt.fragment.phonebook.MemberInfoActivity;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.textView.HandyTextView;
import cn.dortanor.commonlib.util.TimeUtil;

import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.regex.Pattern;

public  abstract  class  JzhMessageItem
{
    /**
     * chatname is bound for every template; transmitfrom is looked up only for receive and send
     * templates and stays null on notice rows.
     */
    protected TextView chatname,transmitfrom;
    
    protected LayoutInflater        mInflater;                // Inflater
    protected JzhChatMessageBean                 mMsg;                              // Model Data
    
    protected Context               mContext;                     // Context
    
    // 时间戳
    private RelativeLayout          mLayoutTimeStampContainer;            // 时间戳的容器
    private HandyTextView           mHtvTimeStampTime;                    // "早上 9:36"
    private HandyTextView           mHtvTimeStampDistance;
    /**
     * Account id of the meeting host; init calls equals on it for received messages, so it must be
     * non-null before init runs.
     */
    protected String meetingManagerAccountId;//会议主持人

    // 用户头像
    private LinearLayout            mLayoutRightContainer;            // 头像的外部的容器
    protected ImageView             mIvPhotoView;                                // 用户头像
    
    // 发送状态
    private LinearLayout            mLayoutStatus;                // 发送状态的外部的容器
    protected ImageView                mHtvStatus;                             // 发送失败的状态图标
    protected ProgressBar           sendingstatus;
    
    // Message
    private RelativeLayout          mLayoutLeftContainer;            // 消息的左侧
    protected LinearLayout             mLayoutMessageContainer;   // 消息的容器
    
    // 实际显示内容View
    protected View                  mRootView;                    // 转换之后的View
    
    /**
     * Background drawable id chosen in init before initViews applies it; notice rows leave it 0,
     * which clears the container background.
     */
    protected int                   mBackground;
    
    /**
     * meetingStatus and meetingType are set by getInstance before init, so subclasses can read
     * them from onInitViews onward; JzhTextMessageItem compares meetingStatus with "2" to drop the
     * resend option.
     */
    protected String meetingStatus;//会议状态
    protected String meetingType;//会议类型

    private long timeSize=5*60*1000;
    
    public static JzhMessageItem getInstance(Context context, JzhChatMessageBean msg,String meetingStatus,String meetingType,String meetingManagerAccountId)
    {
        JzhMessageItem messageItem = null;
     
        // Any content type not listed falls back to the text row.
        switch (msg.getContentType())
        {
           
            case ALLNOTICE:
                messageItem = new JzhNoticeTextMessageItem(context, msg);
                break;
             
            case JZHTEXT:
                messageItem = new JzhTextMessageItem(context, msg);
                break;
            case JZHIMAGE:
                messageItem = new JzhImageMessageItem(context, msg);
                break;

            case JZHMAP:
                messageItem = new JzhMapMessageItem(context, msg);
                break;
            case JZHVOICE:
                messageItem = new JzhVoiceMessageItem(context, msg);
                break;
            default:
                messageItem = new JzhTextMessageItem(context, msg);
                break;
        }
        // These fields are assigned after the subclass constructor but before init, because init
        // reads meetingManagerAccountId and the subclass onInitViews, called from init, may read
        // meetingStatus.
        messageItem.meetingStatus=meetingStatus;
        messageItem.meetingType=meetingType;
        messageItem.meetingManagerAccountId=meetingManagerAccountId;
        // init runs here rather than in the constructor, so subclass constructors have finished
        // and their own fields, such as the Context kept by JzhTextMessageItem, are set when
        // onInitViews runs.
        messageItem.init(msg.getMessageType());
        
        return messageItem;
    }
    
    public JzhMessageItem(Context context, JzhChatMessageBean msg)
    {
        this.mMsg = msg;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);        // 填充器
    }
    
    protected long lasetime;
    
    /**
     * 初始化 提前做声明
     * @param messageType
     */
    private void init(ChatMessageBean.MESSAGE_TYPE messageType)
    {
        // 判断条件
        switch (messageType)
        {
            case RECEIVER: // 接收者
                mRootView = mInflater.inflate(R.layout.message_group_receive_template, null); // 自身的模板
                // Received messages from the meeting host get a distinct bubble; equals is called
                // on the host id, so a null sender id just selects the normal background.
                if(meetingManagerAccountId.equals(mMsg.getSenderAccountId()))
                {
                    mBackground = R.drawable.bg_message_box_jzh_manager_receive;        // 主持人消息的背景
                }
                else
                {
                    mBackground = R.drawable.bg_message_box_receive;        // 接收方的背景
                }
                transmitfrom=(TextView) mRootView.findViewById(R.id.transmitfrom);
                break;
            case SEND: // 自己发送的、
                mRootView = mInflater.inflate(R.layout.message_group_send_template, null);
                mBackground = R.drawable.bg_message_box_send;        // 自己发送的背景
                transmitfrom=(TextView) mRootView.findViewById(R.id.transmitfrom);
                break;
            case NOTICE:
                mRootView = mInflater.inflate(R.layout.message_group_center_template, null);
                break;
            // For any other direction mRootView stays null, initViews is skipped and getRootView
            // returns null; the fill methods need the bound views, so fillContent must not be
            // called for such an item.
            default:
                break;
        }
        if(mRootView != null)
            // 初始化ViewHolder
            initViews(mRootView);
    }
    
    /**
     * 初始化Views
     * 此处view为父类view
     * @param view
     */
    protected void initViews(View view)
    {
        // Time Stamp Container
        mLayoutTimeStampContainer = (RelativeLayout)view.findViewById(R.id.message_layout_timecontainer);
        mHtvTimeStampTime = (HandyTextView)view.findViewById(R.id.message_timestamp_htv_time);
        mHtvTimeStampDistance = (HandyTextView)view.findViewById(R.id.message_timestamp_htv_distance);
      
        // Left Container
        mLayoutLeftContainer = (RelativeLayout)view.findViewById(R.id.message_layout_leftcontainer);
        mLayoutStatus = (LinearLayout)view.findViewById(R.id.message_layout_status);
        mHtvStatus = (ImageView)view.findViewById(R.id.message_htv_status);
        sendingstatus=(ProgressBar)view.findViewById(R.id.sendingstatus);
        mLayoutMessageContainer = (LinearLayout)view.findViewById(R.id.message_layout_messagecontainer);
        // Applied here, after init chose mBackground; every template must contain this container,
        // since it is used without a null check.
        mLayoutMessageContainer.setBackgroundResource(mBackground);
        
        // Right Container
        mLayoutRightContainer = (LinearLayout)view.findViewById(R.id.message_layout_rightcontainer);
        mIvPhotoView = (ImageView)view.findViewById(R.id.message_iv_userphoto);
        chatname=(TextView)view.findViewById(R.id.chatname);
            
        // 初始化View
        onInitViews();
    }
    
    /**
     * 填充
     */
    public void fillContent()
    { 
        // The steps run in this order: timestamp, send state, the subclass body through
        // onFillMessage, then avatar; each reads mMsg and the views bound in initViews.
        fillTimeStamp();
        fillStatus();
        fillMessage();
        fillPhotoView();
    }
    
    /**
     * 填充消息
     */
    protected void fillMessage()
    {
        onFillMessage();
    }
    
    /**
     * 填充时间戳
     */
    protected void fillTimeStamp()
    {
        // 处理Timestamp的隐藏
        if(mMsg.getTime() == 0)
            mLayoutTimeStampContainer.setVisibility(View.GONE);
        
        // 处理显示内容
        if(mMsg.getTime() != 0)
        {
            // 时间对象
            Date histryDate = new Date(mMsg.getTime());
            // Both the formatted date string and the raw milliseconds are passed to
            // TimeUtil.messageMainShowDate, whose result becomes the label text.
            mHtvTimeStampTime.setText(TimeUtil.messageMainShowDate(TimeUtil.dateToString(histryDate), mMsg.getTime()));
        }
        
        // 处理distance
        if(!mMsg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.NOTICE))
            mHtvTimeStampDistance.setText("");
        else 
            mHtvTimeStampDistance.setText("");
        
    }
    
    /**
     * 填充发送状态
     */
    protected void fillStatus()
    {
        // 根据不同的情况显示不同的状态
        switch (mMsg.getMessageType())
        {
            // Only sent messages change status views; received and notice rows leave them as
            // inflated.
            case RECEIVER:
            	break;
            case SEND:
                mLayoutLeftContainer.setVisibility(View.VISIBLE);
                // "2" shows the progress bar, "0" shows the failure icon, and "1" and "-3" hide
                // both; any other value leaves both as inflated. getSendState must be non-null,
                // since equals is called on it.
                if (mMsg.getSendState().equals("2"))
                {
                    mHtvStatus.setVisibility(View.GONE);
                    sendingstatus.setVisibility(View.VISIBLE);
                }
                else if (mMsg.getSendState().equals("1"))
                {
                    mHtvStatus.setVisibility(View.GONE);
                    sendingstatus.setVisibility(View.GONE);
                }
                else if (mMsg.getSendState().equals("0"))
                {
                    mHtvStatus.setVisibility(View.VISIBLE);
                    sendingstatus.setVisibility(View.GONE);
                }
                else if (mMsg.getSendState().equals("-3"))
                {
                    mHtvStatus.setVisibility(View.GONE);
                    sendingstatus.setVisibility(View.GONE);
                }
                break;
            case NOTICE: // 公告不显示
             break;
            default:
                break;
        }
    }
    
    /**
     * 填充照片
     */
    public void fillPhotoView()
    {
        mLayoutRightContainer.setVisibility(View.VISIBLE);
        switch (mMsg.getMessageType())
        {
            case RECEIVER:
                chatname.setText(mMsg.getName());
                // The lookup runs when the avatar is null or at most one character and the phone
                // book is loaded. It keys on GROUPMEMBER_ID when present, else on the message id,
                // and writes the found face URL back into mMsg, so later fills of the same bean
                // use it.
                if((mMsg.getAvatar()==null || mMsg.getAvatar().length()<=1) && UserMethod.getPhoneBookPtr()!=null)
                {
                	PhoneBookItemBean phoneBookItemBean;
                	if(mMsg.getGROUPMEMBER_ID()==null)
                	{
                		phoneBookItemBean=UserMethod.getUserItemBean(null,mMsg.getMessageId());//得到某人的信息   
                	}
                	else
                	{
                		phoneBookItemBean=UserMethod.getUserItemBean(null,mMsg.getGROUPMEMBER_ID());//得到某人的信息   
                    	
                	}
                	if(phoneBookItemBean!=null){mMsg.setAvatar(phoneBookItemBean.getFace_url());}
                }
                // A sender whose name equals this fixed string gets a built-in logo and no click
                // listener; getName must be non-null here.
                if(mMsg.getName().equals("第一父母")){
                    mIvPhotoView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.firstparent_chat_logo));
                }else{
                    // Example: a one-character avatar that the lookup did not replace still has
                    // length 1 > 0, so Picasso loads it and shows the face drawable on error; only
                    // null or empty falls to the default background.
                    if (mMsg.getAvatar() != null && mMsg.getAvatar().length() > 0)
                    {
                        Picasso.with(mContext).load(mMsg.getAvatar()).placeholder(R.drawable.face).error(R.drawable.face).into(mIvPhotoView);
                    }
                    else
                    {
                        mIvPhotoView.setBackgroundResource(R.drawable.test_head_logo);
                    }
                    mIvPhotoView.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            // The member screen gets a bean built from the message alone, with
                            // group id "0" and the same id choice as the lookup above:
                            // GROUPMEMBER_ID if present, else the message id.
                            PhoneBookItemBean item=new PhoneBookItemBean();

                            if(mMsg.getGROUPMEMBER_ID()!=null)
                            {
                                item.setAccountId(mMsg.getGROUPMEMBER_ID());
                            }
                            else
                            {
                                item.setAccountId(mMsg.getMessageId());
                            }
                            item.setFace_url(mMsg.getAvatar());
                            item.setName(mMsg.getName());
                            item.setGroupId("0");

                            if(item!=null)
                            {
                                Intent intento=new Intent();
                                intento.putExtra("dataj", item);
                                intento.setClass(mContext,MemberInfoActivity.class);//个人详细信息
                                mContext.startActivity(intento);
                            }
                        }
                    });

                }
                break;
            case SEND:
                // The current user's logo URL is read from shared preferences under the key from
                // SetConst.USER_LOGO; it is loaded only when longer than one character, otherwise
                // the template image stays.
                String userlogo=SharePrefUtil.getString(mContext,SetConst.USER_LOGO(mContext),"");
                if(userlogo.length()>1){

                Picasso.with(mContext).load(userlogo).placeholder(R.drawable.face).error(R.drawable.face).into(mIvPhotoView);
                }

                mIvPhotoView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intento=new Intent();
                        intento.setClass(mContext,PersonalInfoActivity.class);
                        mContext.startActivity(intento);
                    }
                });

                break;
            case NOTICE:
                // Notice rows hide the avatar column, then fall through to the default break.
                mLayoutRightContainer.setVisibility(View.GONE);
            default:
                break;
        }
    }
    
    /**
     * 初始化View的方法
     */
    protected abstract void onInitViews();
    
    /**
     * 根据每一个不同类型的消息，重载不同的方法
     * 进行元素的实例化
     */
    protected abstract void onFillMessage();
    
    /**
     * 刷新adapter
     */
    protected void refreshAdapter()
    {
        ((JzhChatBaseActivity)mContext).refreshAdapter();
    }
    
    /**
     * 重新发送该消息
     */
    protected void reSend()
    {
        ((JzhChatBaseActivity)mContext).reSendMessage(mMsg);
    }
    
    public View getRootView()
    {
        return this.mRootView;
    }

    /**
     * Receives the dialog choice as a message with what 1 and the label under "dataj"; other what
     * values are ignored. With no Looper argument it binds to the Looper of the thread that
     * constructs the item, so items must be built on a thread with a Looper, and handleMessage
     * runs there.
     */
    private Handler dialoghandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String content = null;
            switch (msg.what)
            {
                case 1:
                    content = msg.getData().getString("dataj");
                    dealDialogResult(content);
                    break;
            }
        }

        @SuppressLint("NewApi")
        private void dealDialogResult(String content)
        {
            // Labels are matched as exact strings, so they must equal the ones in the items arrays
            // subclasses pass to alertDialogForLongClick; an unmatched label does nothing.
            if (content.equals("复制"))
            {
                // Above API 11 the android.content clipboard is used, on API 11 and below the
                // older android.text one; both copy the unfiltered content.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
                {
                    ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mMsg.getContent());
                }
                else
                {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mMsg.getContent());
                }
            }
            else if (content.equals("转发"))
            {
                Intent intento = new Intent();
                intento.setClass(mContext, TransmitOrginalChatListActivity.class);
                intento.putExtra("dataj", mMsg);
                mContext.startActivity(intento);
            }
            else if (content.equals("重发"))
            {
                reSend();
            }

            else if (content.equals("收藏"))
            {
                favor();
            }
            else if (content.equals("转发到公告"))
            {
                // For text messages, emoji and [zemN] codes are stripped first. If nothing is
                // left, the forward is refused. Otherwise the stripped text goes into a copy of
                // mMsg, so this row keeps its content.
                ChatMessageBean forwardMsg = mMsg;
                if (mMsg.getContentType() == ChatMessageBean.CONTENT_TYPE.TEXT)
                {
                    String msg = new String(mMsg.getContent());
                    msg = filterFace(msg);
                    if (msg.length() <= 0)
                    {
                        // ShowMsg takes an Activity, so this branch also needs mContext to be one.
                        ShowMsg.alertFailText((Activity)mContext, "不能转发纯表情");
                        return;
                    }
                    forwardMsg = mMsg.copy();
                    forwardMsg.setContent(msg);
                }

                Intent intento = new Intent();
                intento.setClass(mContext, SendNoticeActivity.class);
                intento.putExtra("dataj", forwardMsg);
                mContext.startActivity(intento);
            }
            //回复
            else if (content.equals("回复"))
            {
                ((JzhChatBaseActivity)mContext).replyToAccount(mMsg.getSenderAccountId(), mMsg.getName());
            }
        }
    };

    /**
     * The dialog host is chosen by exact runtime class name: FirstHisMsgActivity, then
     * JzhDetailInProgressingActivity, else a cast to JzhChatBaseActivity. A subclass of the first
     * two does not match by name and reaches the last cast. The chosen label comes back through
     * dialoghandler.
     */
    protected void alertDialogForLongClick(final String items[])
    {
        if(mContext.getClass().getName().equals(FirstHisMsgActivity.class.getName())){
            new AlertDialogForItems(dialoghandler, items, "提示").showDialog(((FirstHisMsgActivity)mContext));
        }
        else if(mContext.getClass().getName().equals(JzhDetailInProgressingActivity.class.getName()))
        {
            new AlertDialogForItems(dialoghandler, items, "提示").showDialog(((JzhDetailInProgressingActivity)mContext));
        }
        else
        {
        	new AlertDialogForItems(dialoghandler, items, "提示").showDialog(((JzhChatBaseActivity)mContext));
        }
    }
    
    /**
     * Like alertDialogForLongClick, this matches exact class names; for any other Context class,
     * favor does nothing.
     */
    public void favor()
    {
        if(mContext.getClass().getName().equals(FirstHisMsgActivity.class.getName()))
        {
            ((FirstHisMsgActivity)mContext).favor(mMsg);
        }
        else if(mContext.getClass().getName().equals(JzhDetailInProgressingActivity.class.getName())
            ||mContext.getClass().getName().equals(JzhDetailFinishedActivity.class.getName()))
        {
            ((JzhChatBaseActivity)mContext).favor(mMsg);
        }
    }

    
    public void transVoiceMsg(JzhChatMessageBean msg)
    {

    }

    /**
     * Strips emoji and built-in face codes and trims, so the forward-to-notice branch can tell
     * whether a text message has words left. The first pattern drops code points U+1F000 to
     * U+1F7FF, written as surrogate pairs, and U+2600 to U+27FF. Both patterns are compiled on
     * each call.
     */
    public String filterFace(String msg)
    {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        msg = emoji.matcher(msg).replaceAll("");

        msg = msg.trim();

        Pattern sysEmo = Pattern.compile("\\[zem\\d+\\]");

        // Example: " hi [zem12] " is trimmed to "hi [zem12]", loses the code to become "hi ", then
        // trims to "hi"; "[zem3]" alone ends empty.
        msg = sysEmo.matcher(msg).replaceAll("");

        msg = msg.trim();

        return msg;
    }

}
