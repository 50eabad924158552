/*
 * Shows the paged message history of one account, passed as a PhoneBookItemBean in the "dataj"
 * extra, in a list that pulls to load more, and lets single messages be favorited or forwarded to
 * a class zone. initDatas asks for the first page. onSuccessResult sorts responses by call id and
 * parses each history item's xmlcontent with a SAX PushXmlHandler. It adds items of msg_type 0, 1
 * or 2 as notice ChatMessageBeans to mMessages and moves nextpage forward, then posts to mHandler.
 * mHandler turns load-more on or off by comparing pageCurrent with totalPage and creates or
 * refreshes the ChatAdapter. isLoadMore keeps load-more requests from overlapping and is cleared
 * when a history request stops or fails. favor and transmitToClasszone send their own requests,
 * and the same callbacks handle those replies by call id.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.network.YBT_QinziHistoryInfoRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_QinziHistoryInfoResult;
import cn.evrovik.relogin.network.YBT_QinziTokenResult;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClassZoneTransmitUtil;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorResult;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FirstHisMsgActivity extends BaseActivity implements XListView.IXListViewListener {
	
	private XListView myList;
	/**
	 * Call ids that tell apart the replies arriving in onSuccessResult, onFailResult and
	 * onStopResult.
	 */
	private static final int requestGetToken = 1;
	private static final int requestGetFirstHis = 2;
	YBT_QinziHistoryInfoResult info;
	protected List<ChatMessageBean> mMessages = new ArrayList<>();
	/**
	 * Page number as a string; after each successful page it becomes pageCurrent + 1.
	 */
	private String nextpage = "1";
	private String mp_id;
	private String mp_name;
	protected PhoneBookItemBean phoneBookItemBean;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.firstparent_list_view);
	}
	private RelativeLayout back_area;
    private ImageButton btn_logo,btn_back;
    private TitleBarView titleView;
	protected ChatAdapter mAdapter;
	protected BaseApplication mApplication;
    /**
     * Call ids for the favor request and the class-zone unit list request.
     */
    protected final int CallId_Favor = 100;
    protected final int CallId_ClassUnitList = 101;
	@Override
	public void bindController() {
        titleView = (TitleBarView)findViewById(R.id.title_view);
		myList =(XListView) findViewById(R.id.firstchat_clv_list);
		myList.setPullRefreshEnable(false);// 不开启刷新模式
		myList.setPullLoadEnable(true);// 开启加载更多模式
		myList.setXListViewListener(this);// 添加回调监听器
	}

    @Override
	public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FirstHisMsgActivity.this.finish();
            }
        });
	}

	@Override
	public void initDatas() {
		phoneBookItemBean = (PhoneBookItemBean) getIntent()
				.getSerializableExtra("dataj");
		mp_name = phoneBookItemBean.getName();
		// Drops any sign from the account id, so "-57" becomes "57". A non-numeric id throws
		// NumberFormatException.
		mp_id = String.valueOf(Math.abs(Integer.parseInt(phoneBookItemBean.getAccountId())));
		// The first page is asked for with a null token and with re-login turned off.
		YBT_QinziHistoryInfoRequest request = new YBT_QinziHistoryInfoRequest(requestGetFirstHis, nextpage,mp_id,null);
		request.setReLogin(false);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void setDatas() {
		
	}
	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);
	}
	@Override
	public void onStopResult(int callId, Object obj) {
		super.onStopResult(callId, obj);
		DismissLoadDialog();
		// Whether the history request succeeded or failed, the load-more guard is released and the
		// list's footer stops loading.
		if(callId == requestGetFirstHis){
			isLoadMore = false;
			myList.stopLoadMore();
		}
	}
	
	/**
	 * Holds the message to forward until the unit list reply arrives; a second call before that
	 * reply replaces it.
	 */
	private ChatMessageBean transmitClassZoneBean = null;
	public void transmitToClasszone(ChatMessageBean bean) {
		transmitClassZoneBean = bean;
		SendRequets(new YBT_ClasszoneGetShareUnitListRequest(CallId_ClassUnitList), "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		DismissLoadDialog();
		if(result.getCallid() == requestGetToken){
			YBT_QinziTokenResult r1 = (YBT_QinziTokenResult)result;
			// After a token reply, the history request is sent again with the user token.
			YBT_QinziHistoryInfoRequest request = new YBT_QinziHistoryInfoRequest(requestGetFirstHis, nextpage,mp_id,r1.datas.userToken);
			request.setReLogin(false);
			SendRequets(request, "post", false);
		} else if (result.getCallid() == requestGetFirstHis) {
			YBT_QinziHistoryInfoResult r1 = (YBT_QinziHistoryInfoResult)result;
			// Only resultCode "1" is processed; any other code leaves the list unchanged.
			if(r1.datas.resultCode.equals("1")){
				info = r1;
				for (int i = 0; i < info.datas.container.resultList.size(); i++) {
					YBT_QinziHistoryInfoResult.NewsInfo b = info.datas.container.resultList.get(i);
					 // A new SAX parser is built for each item. External entity resolution is
					 // turned off where the parser supports it, and PushXmlHandler then exposes
					 // CreateTime and Content.
					 SAXParserFactory factory = SAXParserFactory.newInstance();
					 PushXmlHandler xmlHandler = null;;
					    try {
					        SAXParser parser = factory.newSAXParser();
					        StringReader sr = new StringReader(b.xmlcontent);
					        XMLReader xmlReader = parser.getXMLReader();
					        try {
					            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					        } catch (SAXException ignored) {
					            // parser does not support these features
					        }
					        xmlHandler = new PushXmlHandler();
					        xmlReader.setContentHandler(xmlHandler);
					        xmlReader.parse(new InputSource(sr));
					    } catch (ParserConfigurationException e) {
					        e.printStackTrace();
					    } catch (SAXException e) {
					        e.printStackTrace();
					    } catch (IOException e) {
					        e.printStackTrace();
					    }	
					// Works out the same value for every item; for example, pageCurrent "3" gives
					// nextpage "4".
					nextpage = String.valueOf(Integer.parseInt(info.datas.container.pageCurrent)+1);
					// The next page request uses the mp_id of the last item read.
					mp_id = b.mp_id;
					ChatMessageBean message = null;
					
					// Local ids come from the clock, so items built within the same millisecond
					// share an id.
					String localid=String.valueOf(System.currentTimeMillis());
					// Type 0 becomes a text notice holding the parsed Content. Types 1 and 2 keep
					// the raw XML as list notices, and any other type is skipped before it is
					// added.
					if(b.msg_type.equals("0")){
						message = new ChatMessageBean(localid, "",
								TimeUtil.stringToDate(xmlHandler.CreateTime).getTime(), String.valueOf(""),
								String.valueOf(1),
								xmlHandler.Content,
								ChatMessageBean.CONTENT_TYPE.QINZITEXT,
								ChatMessageBean.MESSAGE_TYPE.NOTICE,
								"1",
								mp_name,
								null, "",
								"-" + mp_id);
						
					} else if(b.msg_type.equals("1") || b.msg_type.equals("2")){
						message = new ChatMessageBean(localid, "",
								TimeUtil.stringToDate(xmlHandler.CreateTime).getTime(), String.valueOf(""),
								String.valueOf(1),
								b.xmlcontent,
								ChatMessageBean.CONTENT_TYPE.QINZILIST,
								ChatMessageBean.MESSAGE_TYPE.NOTICE,
								"1",
								mp_name,
								null, "",
								"-" + mp_id);
					} else {
						continue;
					}

					mMessages.add(message);
				}
				// Posted even when no item was added, so the load-more state still follows the
				// page counts.
				mHandler.sendEmptyMessage(1);
			}
		} else if (result.getCallid() == CallId_Favor) {
			YBT_SendFavorResult res =( YBT_SendFavorResult) result;
			alertCommonText(res.messageresult.resultMsg);
		} else if (result.getCallid() == CallId_ClassUnitList) {
			YBT_ClasszoneGetShareUnitListResponse response = (YBT_ClasszoneGetShareUnitListResponse)result;
			// A resultCode of 1 means the request succeeded; any other code shows the server's
			// resultMsg.
			if(response.datas.resultCode == 1){
				if(response.datas.data == null || response.datas.data.size() < 1){
					alertFailText("没有可转发的班级圈");
				}
				new ClassZoneTransmitUtil(this,transmitClassZoneBean).dealTransToClassZone(response.datas);;
			} else {
				alertSucccessText(response.datas.resultMsg);
			}
		}
	}
	
	public void favor(ChatMessageBean message){
		message.getMessageId();
		 // A negative message id becomes the source id without its sign, so "-57" gives "57"; any
		 // other id gives source id "2". A non-numeric id throws NumberFormatException.
		 Integer id=Integer.valueOf(message.getMessageId());
	    	String sourceid=null;
	    	if(id<0){
	    		sourceid=String.valueOf(Math.abs(id));
	    	}else{
	    		sourceid=String.valueOf(2);
	    	}
		String contenttype=null;
		String source_link=null;
		String content=null;
		String voiceSeconds="0";
		// Content type codes are 1 for text, 2 for voice, 3 for image and 6 for forwarded
		// articles. Types not listed here leave contenttype null.
		switch (message.getContentType()) {
		case TEXT:
			contenttype="1";
			content = message.getContent();
			break;
		case IMAGE:
			contenttype="3";
			if (message.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
				source_link=message.getFILEID();
			} else if (message.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
				// A received image or voice uses the part after the first '=' in its content, so
				// "x=abc" gives "abc".
				source_link=message.getContent().split("=")[1];
			}
			break;
		case VOICE:
			contenttype="2";
			voiceSeconds = String.valueOf(message.getVoicetime());
			if (message.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
				source_link=message.getFILEID();
			} else if (message.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
				source_link=message.getContent().split("=")[1];
			}
			break;

		case TRANSMITFIRSTPARENTS:
			contenttype="6";
			Gson gson = new Gson();
			// The content is parsed as a JSON ItemStruct, and its ArticleId becomes the link.
			source_link= gson.fromJson(message.getContent(), PushXmlHandler.ItemStruct.class).ArticleId;
			break;
		case QINZILIST:
			contenttype="6";
			Gson gson1 = new Gson();
			// List notices keep their article JSON in the transmit content, not in the content.
			source_link= gson1.fromJson(message.getTransmitContent(), PushXmlHandler.ItemStruct.class).ArticleId;
			break;
		case QINZITEXT:
			contenttype="1";
			content = message.getContent();
			break;
		}
		Log.i("idid","==="+sourceid);
		YBT_SendFavorRequest request=new YBT_SendFavorRequest(CallId_Favor, contenttype, 
				source_link, content, "0",
			   	sourceid, "3",null,voiceSeconds);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
		if(result.getCallid() == requestGetToken){
			// Each failure shows its own message; a class-zone list failure gets no message of its
			// own here.
			alertFailText("获取token失败");
		} else if(result.getCallid() == requestGetFirstHis){
			isLoadMore = false;
			alertFailText("获取历史记录失败");
		}else if (result.getCallid() == CallId_Favor) {
			alertFailText("收藏失败");
		} 
	}
	
	/**
	 * True while a page request sent from onLoadMore has not yet stopped or failed.
	 */
	private boolean isLoadMore = false;
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		if(isLoadMore){
			return;
		}
		isLoadMore = true;
		YBT_QinziHistoryInfoRequest request = new YBT_QinziHistoryInfoRequest(requestGetFirstHis, nextpage,mp_id,null);
		request.setReLogin(false);
		SendRequets(request, "post", false);
	}
	
	/**
	 * Created on the main thread, so list and adapter changes run on the UI thread. For example,
	 * page 2 of 5 keeps load-more on and page 5 of 5 turns it off.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if(Integer.parseInt(info.datas.container.pageCurrent) 
						< Integer.parseInt(info.datas.container.totalPage)){
					myList.setPullLoadEnable(true);
				}else{
					myList.setPullLoadEnable(false);
				}
				if (mAdapter == null) {

					// The adapter shares the mMessages list, so later pages only need
					// notifyDataSetChanged.
					mAdapter = new ChatAdapter(mApplication, FirstHisMsgActivity.this, mMessages);
					myList.setAdapter(mAdapter);
				}else {
					mAdapter.notifyDataSetChanged();
				}
			}
		};
	};
}
