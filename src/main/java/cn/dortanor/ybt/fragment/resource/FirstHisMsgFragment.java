package cn.dortanor.ybt.fragment.resource;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneGetShareUnitListRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.dortanor.ybt.classzone.util.ClassZoneTransmitUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.db.CommonCacheDbUtil;
import cn.dortanor.ybt.favor.YBT_SendFavorRequest;
import cn.dortanor.ybt.favor.YBT_SendFavorResult;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziHistoryInfoRequest;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziHistoryInfoResult;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenRequest;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenResult;
import cn.dortanor.ybt.fragment.base.BaseFragment;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.view.listViews.XListView;
import cn.dortanor.commonlib.util.TimeUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Shows one account's history messages, identified by mp_id, as chat bubbles. It loads them page
 * by page and keeps a local copy per mp_id so the list can be filled before the network replies.
 */
public class FirstHisMsgFragment extends BaseFragment implements XListView.IXListViewListener {
    protected ChatAdapter mAdapter;
    protected BaseApplication mApplication;

    protected List<ChatMessageBean> mMessages = new ArrayList<>();
    private String nextpage="1";
    private String mp_id;
    private String mp_name;
    private XListView myList;
    YBT_QinziHistoryInfoResult info;
    private static final int requestGetToken = 1;
    private static final int requestGetFirstHis = 2;
    protected PhoneBookItemBean phoneBookItemBean;
    protected final int CallId_Favor = 100;
    protected final int CallId_ClassUnitList = 101;

    /**
     * The arguments are read back in onCreate. Without them, mp_id and mp_name stay null.
     */
    public static FirstHisMsgFragment newInstance(String mp_id,String mp_name) {
        FirstHisMsgFragment fragment = new FirstHisMsgFragment();
        Bundle args = new Bundle();
        args.putString("mp_id", mp_id);
        args.putString("mp_name", mp_name);
        fragment.setArguments(args);
        return fragment;
    }

    public FirstHisMsgFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mp_id = getArguments().getString("mp_id");
            mp_name= getArguments().getString("mp_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_res_list, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindController();
        setListener();
        initDatas();
    }

    public void bindController(){
        // getView() is non-null here because this runs from onActivityCreated, after onCreateView
        // has inflated the layout.
        myList =(XListView) getView().findViewById(R.id.firstchat_clv_list);
        myList.setPullRefreshEnable(false);
        myList.setPullLoadEnable(true);
        myList.setXListViewListener(this);
    }

    public void setListener(){

    }

    public void initDatas(){

        mAdapter = new ChatAdapter(mApplication, getContext(), mMessages);
        myList.setAdapter(mAdapter);

        // Cached items are shown first. The page-1 request below replaces them once it succeeds.
        List<YBT_QinziHistoryInfoResult.NewsInfo> loaclList = getFromCache();
        dealList(loaclList);
        mAdapter.notifyDataSetChanged();

        YBT_QinziHistoryInfoRequest request = new YBT_QinziHistoryInfoRequest(requestGetFirstHis,nextpage,mp_id,null);
        request.setFrom("zy");
        SendRequets(request,"post",false);
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
        if(callid == requestGetFirstHis){
            // Clearing isLoadMore here, as well as in onFailResult, lets the next pull request
            // another page.
            isLoadMore = false;
            myList.stopLoadMore();
        }
    }

    public void transmitToClasszone(ChatMessageBean mMsg) {
        transmitClassZoneBean = mMsg;
        YBT_ClasszoneGetShareUnitListRequest request = new YBT_ClasszoneGetShareUnitListRequest(CallId_ClassUnitList);
        SendRequets(request,"post",false);
    }
    @Override
    public void onSuccessResult(HttpResultBase result) {
        DismissLoadDialog();
        if (result.getCallid() == requestGetToken) {
            YBT_QinziTokenResult info = (YBT_QinziTokenResult) result;

            YBT_QinziHistoryInfoRequest request = new YBT_QinziHistoryInfoRequest(requestGetFirstHis,nextpage,mp_id,info.datas.userToken);
            // setReLogin(false) is set on the resend that carries the token.
            request.setReLogin(false);
            SendRequets(request,"post",false);

        }else if(result.getCallid() == requestGetFirstHis){
            YBT_QinziHistoryInfoResult item = (YBT_QinziHistoryInfoResult) result;
            if (item.datas != null) {
                // A "0" result code with _rc "login" means a token is needed. The token reply then
                // resends the same page with that token.
                if ("0".equals(item.datas.resultCode) && "login".equals(item.datas._rc)) {
                    YBT_QinziTokenRequest request = new YBT_QinziTokenRequest(requestGetToken);
                    SendRequets(request,"post",false);
                } else if ("1".equals(item.datas.resultCode)) {
                    info = (YBT_QinziHistoryInfoResult)result;
                    // The next page is the current page plus one, so a reply for page 1 sets
                    // nextpage to "2".
                    nextpage=String.valueOf(Integer.parseInt(info.datas.container.pageCurrent)+1);
                    // A nextpage of "2" means page 1 just arrived. The old cache and the cached
                    // rows already on screen are dropped, so they are not shown twice.
                    if("2".equals(nextpage)){
                        clearCache();
                        mMessages.clear();
                    }
                    // The cache is written before dealList runs, so it is keyed by the mp_id held
                    // before this page's items overwrite it.
                    insertToCache(info.datas.container.resultList);
                    dealList(info.datas.container.resultList);
                    // The list is refreshed through mHandler message 1, which reads the page
                    // counters from info.
                    mHandler.sendEmptyMessage(1);
                }
            }
        }else if(result.getCallid() == CallId_Favor){
            YBT_SendFavorResult item = (YBT_SendFavorResult) result;
            alertCommonText(item.messageresult.resultMsg);
        }else if(result.getCallid() == CallId_ClassUnitList){
            YBT_ClasszoneGetShareUnitListResponse reponse = (YBT_ClasszoneGetShareUnitListResponse) result;
            if(reponse.datas.resultCode == 1){
                if(reponse.datas.data==null||reponse.datas.data.size()<1){
                    alertFailText("没有可转发的班级圈");
                }
                new ClassZoneTransmitUtil(getActivity(),transmitClassZoneBean)
                        .dealTransToClassZone(reponse.datas);

            }else{
                alertSucccessText(reponse.datas.resultMsg);
            }
        }
    }

    private void dealList(List<YBT_QinziHistoryInfoResult.NewsInfo> resultList) {
        for(int i = 0;i<resultList.size();i++){
            YBT_QinziHistoryInfoResult.NewsInfo newsInfo = resultList.get(i);

            SAXParserFactory factory = SAXParserFactory.newInstance();
            PushXmlHandler handler = null;
            try {
                SAXParser parser = factory.newSAXParser();
                StringReader reader = new StringReader(newsInfo.xmlcontent);
                XMLReader xmlreader = parser.getXMLReader();
                handler = new PushXmlHandler();

                // external entities are never fetched
                xmlreader.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                xmlreader.setContentHandler(handler);
                xmlreader.parse(new InputSource(reader));
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChatMessageBean bean = null;
            // mp_id takes each item's own value. Later cache writes, cache reads and page requests
            // use whatever the last item set.
            mp_id = newsInfo.mp_id;
            String idTag = String.valueOf(System.currentTimeMillis());
            // Type "0" shows the parsed text. Types "1" and "2" keep the raw XML as list content.
            // Any other type leaves bean null and the item is skipped.
            if ("0".equals(newsInfo.msg_type)) {
                bean = new ChatMessageBean(idTag, "",
                        TimeUtil.stringToDate(handler.CreateTime).getTime(), "", "1",
                        handler.Content,
                        ChatMessageBean.CONTENT_TYPE.QINZITEXT, ChatMessageBean.MESSAGE_TYPE.NOTICE,
                        "1",mp_name, null,"", "-"+mp_id);

            } else if ("1".equals(newsInfo.msg_type)||"2".equals(newsInfo.msg_type)) {
                bean = new ChatMessageBean(idTag, "",
                        TimeUtil.stringToDate(handler.CreateTime).getTime(), "", "1",
                        newsInfo.xmlcontent,
                        ChatMessageBean.CONTENT_TYPE.QINZILIST, ChatMessageBean.MESSAGE_TYPE.NOTICE,
                        "1",mp_name, null,"", "-"+mp_id);
            }
            if (bean != null){
                mMessages.add(bean);
            }


        }
    }
    private void insertToCache(List<YBT_QinziHistoryInfoResult.NewsInfo> templist){
        for(YBT_QinziHistoryInfoResult.NewsInfo item:templist){
            // Each item becomes one cache row, serialised with Gson under the history API key and
            // mp_id. getFromCache parses the rows back into the same class.
            new CommonCacheDbUtil().insertCommonCacheWithNoCheck(getContext(), mp_id, new CommonCacheDbUtil().getStringFromUrl(Constansss.API_GETFIRSTPARENTSHISTORYINFO), new Gson().toJson(item));
        }
    }
    private List<YBT_QinziHistoryInfoResult.NewsInfo> getFromCache(){
        List<YBT_QinziHistoryInfoResult.NewsInfo> templist = new ArrayList<YBT_QinziHistoryInfoResult.NewsInfo>();
        List<CommonCacheDbUtil.CommonCacheBean> cacheBeanList = new CommonCacheDbUtil().selectCodeList(getActivity(),new CommonCacheDbUtil().getStringFromUrl(Constansss.API_GETFIRSTPARENTSHISTORYINFO), mp_id);
        Gson gson =new Gson();
        for(CommonCacheDbUtil.CommonCacheBean item:cacheBeanList){
            templist.add(gson.fromJson(item.CONTENT,YBT_QinziHistoryInfoResult.NewsInfo.class));
        }
        return templist;
    }
    private void clearCache(){
        // Clearing is skipped when the fragment is detached or mp_id is empty.
        if(getActivity()!=null&&!TextUtils.isEmpty(mp_id)){
            new CommonCacheDbUtil().clearCodeList(getActivity(),new CommonCacheDbUtil().getStringFromUrl(Constansss.API_GETFIRSTPARENTSHISTORYINFO), mp_id);
        }
    }

    public void favor(ChatMessageBean mMsg) {
        String msgType  = null;
        String msgResourceId  = null;
        String msgContent  = null;
        String msgParam = "0";
        String msgSrcAccountId = "0";
        String msgSrcAccountType = "3";
        mMsg.getMessageId();
        // The message id must be numeric, or valueOf throws. A negative id is turned positive and
        // sent as the account id, so -15 becomes 15. A zero or positive id sends 2.
        Integer b = Integer.valueOf(mMsg.getMessageId());
        if(b<0){
            b = Math.abs(b);
        }else {
            b = 2;
        }
        String mpid = String.valueOf(b);
        switch (mMsg.getContentType()){
            case QINZILIST:
                msgType = "6";
                Gson gson = new Gson();
                // List messages hold an item struct as JSON. Only its ArticleId is sent.
                PushXmlHandler.ItemStruct item = gson.fromJson(mMsg.getTransmitContent(),PushXmlHandler.ItemStruct.class);
                msgResourceId = item.ArticleId;
                break;
            case QINZITEXT:
                msgType = "1";
                msgContent = mMsg.getContent();
                break;
            case TEXT:
                msgType = "1";
                msgContent = mMsg.getContent();
                break;
            case VOICE:
                msgType = "2";
                if(mMsg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)){
                    msgResourceId = mMsg.getFILEID();
                }else if(mMsg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)){
                    // Received content must contain "=". The part after the first "=" is the
                    // resource id, and content without one throws ArrayIndexOutOfBoundsException.
                    msgResourceId = mMsg.getContent().split("=")[1];
                }
                // For voice messages, the length is sent as the parameter. Every other type keeps
                // "0".
                msgParam = String.valueOf(mMsg.getVoicetime());
                break;
            case IMAGE:
                msgType = "3";
                if(mMsg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)){
                    msgResourceId = mMsg.getFILEID();
                }else if(mMsg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)){
                    msgResourceId = mMsg.getContent().split("=")[1];
                }
                break;
            case TRANSMITFIRSTPARENTS:
                Gson gson1 = new Gson();
                PushXmlHandler.ItemStruct item1 = gson1.fromJson(mMsg.getContent(),PushXmlHandler.ItemStruct.class);
                msgResourceId = item1.ArticleId;
                msgType = "6";
                break;
        }
        // The source account id "0" and type "3" are fixed for every favour request.
        YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor,msgType,msgResourceId,msgContent,msgSrcAccountId,mpid,msgSrcAccountType,null,msgParam);
        SendRequets(request,"post",false);
    }
    private ChatMessageBean transmitClassZoneBean = null;
    private boolean isLoadMore = false;
    @Override
    public void onFailResult(HttpResultBase result) {
        DismissLoadDialog();
        if(result.getCallid() == requestGetToken){

        }else if(result.getCallid() == requestGetFirstHis){
            isLoadMore = false;
        }else if(result.getCallid() == CallId_Favor){
            alertFailText("收藏失败");
        }else if(result.getCallid() == CallId_ClassUnitList){

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The flag stops a second page request from being sent while one is still pending.
        if(!isLoadMore) {
            isLoadMore = true;
            YBT_QinziHistoryInfoRequest request = new YBT_QinziHistoryInfoRequest(requestGetFirstHis, nextpage, mp_id, null);
            request.setReLogin(false);
            SendRequets(request, "post", false);
        }
    }

    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 1:
                    // Loading more stays enabled only while the current page is below the total.
                    // Page 3 of 3 turns it off. Both values must be numeric strings, or parseInt
                    // throws.
                    if(Integer.parseInt(info.datas.container.pageCurrent)<Integer.parseInt(info.datas.container.totalPage)){
                        myList.setPullLoadEnable(true);
                    }else{
                        myList.setPullLoadEnable(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };
}
