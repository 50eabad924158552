/*
 * Shows the user's received notices in a pull-to-refresh list. On view creation it marks the inbox
 * entry on the main page as read, shows notices cached in the local database, then fetches the
 * first page from the network; pulling up requests the page after the last shown notice. Each
 * fetch is sent with a call id, and onSuccessResult uses that id to either replace the list and
 * the cache or append to the list. Tapping a voice notice plays a cached .amr file named after the
 * MD5 of its voice URL, with an animated icon driven by handler messages; if no file is cached,
 * the host activity handles the click. Other adapter callbacks go to the host activity, which
 * onAttach requires to implement INoticeClick, and the broadcasts NOTICE_PLAY_VOICE and
 * NOTICE_REFRESH start playback or a refresh.
 */
package cn.dortanor.ybt.ui.notice.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.module.notify.NoticeActivity;
import cn.dortanor.ybt.ui.notice.adapter.INoticeClick;
import cn.dortanor.ybt.ui.notice.adapter.ShowReceiveNoticeListAdp2;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.notice.db.ReceiverNoticeDbUtil;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.module.notify.util.XMLUtils;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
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

/**
 * Serves as the pull-to-refresh listener and as the adapter's INoticeClick. Many of the adapter
 * callbacks are passed on to the host activity through listener.
 */
public class ShowReceiveNoticeFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, INoticeClick
{
    PullToRefreshListView mRefreshListView;
    EmptyLayout emptyLayout;
    String topicId;
    /**
     * The adapter shares this list, so each change is followed by notifyDataSetChanged. It is null
     * until onViewCreated runs.
     */
    List<NoticeItemBean> list;
    private ShowReceiveNoticeListAdp2 lv_adp;
    public ListView lv_notice;
    /**
     * The request call ids, 0 and 1, come back through getCallid so the result callbacks can tell
     * a refresh from a load-more.
     */
    public final int GET_NOTICE_LIST_REFRESH = 0;
    public final int GET_NOTICE_LIST_LOADMORE = 1;
    /**
     * Set in onStartResult and cleared in onStopResult. It only decides whether the load dialog
     * may be shown; it never blocks a request from being sent.
     */
    private boolean loading = false;
    /**
     * Sent as the page size with each request. A page shorter than this turns off pull-up loading.
     */
    public int pageSize = 10;
    /**
     * One player is reused for every playback and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();;
    public ImageView currentVoiceView = null;
    public AnimationDrawable ad = null;
    /**
     * Id of the notice whose voice was last started, or 0 for none. onItemClick uses it so a
     * second tap on a playing notice stops it.
     */
    int playNoifyMsgId = 0;
    public final int ShowAnim = 0x01;
    public final int StopAnim = 0x02;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. playVoice sends ShowAnim before it starts and StopAnim when playback
     * completes.
     */
    public Handler showanimHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case StopAnim:
                    // Returns early when nothing has been animated yet. In that case the icon is
                    // left unchanged.
                    if (ad == null)
                    {
                        return;
                    }
                    ad.stop();
                    if (currentVoiceView == null)
                    {
                        return;
                    }
                    currentVoiceView.setImageResource(R.drawable.icon_notice_voice);
                    break;
                case ShowAnim:
                    if (currentVoiceView == null)
                    {
                        return;
                    }
                    // The voice_open drawable must be an animation list, or the cast on the next
                    // line throws.
                    currentVoiceView.setImageResource(R.drawable.voice_open);
                    ad = (AnimationDrawable) currentVoiceView.getDrawable();
                    ad.start();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_show_notice, null);
    }

    public  void setTopicId(String topicId){
        this.topicId = topicId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // Order matters here. list must exist before initDatas hands it to the adapter, and
        // bindController must set lv_notice first. setDatas comes last because it fills the list
        // and starts a request.
        super.onViewCreated(view, savedInstanceState);
        regReceiver();
        list = new ArrayList<>();
        bindController(view);
        initDatas();
        setDatas();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        getNewListFromNet();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        // An empty list falls back to a full refresh, because getNextListFromNet reads the last
        // item and would fail on an empty list.
        if (list != null && list.size() > 0)
        {
            getNextListFromNet();
        }
        else
        {
            getNewListFromNet();
        }
    }

    public void bindController(View view)
    {
        mRefreshListView = (PullToRefreshListView)view.findViewById(R.id.notice_list);
        lv_notice = mRefreshListView.getRefreshableView();
        mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(getActivity()));
        // Both directions are enabled at first. The result handlers narrow this once a short page
        // shows there is nothing more.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshListView.setOnRefreshListener(this);
        emptyLayout = (EmptyLayout)view.findViewById(R.id.notice_emptylayout);
        // The empty layout hides or shows the list depending on its state. A tap on it retries the
        // first page.
        emptyLayout.bindView(mRefreshListView);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {// 刷新数据
                getNewListFromNet();
            }
        });

    }

    public void initDatas()
    {
        lv_adp = new ShowReceiveNoticeListAdp2(getActivity(), list);
        lv_adp.setClickListner(this);
        // Type 1 matches the value passed to installAllNotice and checked in handleAddNewNotice.
        lv_adp.setNoticeType(1);
        lv_notice.setAdapter(lv_adp);
    }

    public void setDatas()
    {
        // The inbox row is updated before the cached notices are read and the network request is
        // sent.
        updateDB();
        getListFromDb();
    }

    public void getListFromDb()
    {
        // Cached rows are shown right away. The network refresh that follows replaces them when it
        // succeeds.
        List<NoticeItemBean> dbData = ReceiverNoticeDbUtil.getInstance().queryReceiverNoticeListFormDb(getActivity());
        list.clear();
        list.addAll(dbData);
        lv_adp.notifyDataSetChanged();
        getNewListFromNet();
    }

    public void getNewListFromNet()
    {
        // A refresh always asks from start id "0" with last argument 1. Load-more uses the last
        // shown id and 2.
        YBT_GetReceiveNoticeRequest request = new YBT_GetReceiveNoticeRequest(GET_NOTICE_LIST_REFRESH, "0", pageSize, 1);
        SendRequets(request, "post", false);
    }

    public void getNextListFromNet()
    {
        // The next page starts after the last shown notice. For example, if the list ends with
        // NoticeMsgId 345, the request starts from "345". The list must not be empty.
        int startId = list.get(list.size() - 1).NoticeMsgId;
        YBT_GetReceiveNoticeRequest request = new YBT_GetReceiveNoticeRequest(GET_NOTICE_LIST_LOADMORE, String.valueOf(startId), pageSize, 2);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase)
    {
        // The result is cast to YBT_GetReceiveNoticeResult only for these two call ids. Other ids
        // are ignored.
        if (httpResultBase.getCallid() == GET_NOTICE_LIST_REFRESH)
        {
            handlerNoticeRefresh((YBT_GetReceiveNoticeResult) httpResultBase);
        }
        else if (httpResultBase.getCallid() == GET_NOTICE_LIST_LOADMORE)
        {
            handlerNoticeLoadmore((YBT_GetReceiveNoticeResult) httpResultBase);
        }
    }

    @Override
    public void onFailResult(HttpResultBase httpResultBase)
    {
        if (httpResultBase.getCallid() == GET_NOTICE_LIST_REFRESH || httpResultBase.getCallid() == GET_NOTICE_LIST_LOADMORE)
        {
            // The network error view appears only when there is nothing to show. Notices already
            // listed, whether cached or loaded, stay visible after a failed request.
            if (list.size() == 0)
            {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onStartResult(int callbackId, Object tag)
    {
        // A second start while a request is active is ignored. The dialog appears only for a
        // visible refresh that starts with an empty list, such as a first launch with an empty
        // cache.
        if (loading)
        {
            return;
        }
        loading = true;
        if (getUserVisibleHint())
        {
            if (callbackId == GET_NOTICE_LIST_REFRESH && list.size() <= 0)
            {
                showLoadDialog("加载公告...");
            }
        }
    }

    @Override
    public void onStopResult(int callbackId, Object tag)
    {
        loading = false;
        if (getUserVisibleHint())
        {
            DismissLoadDialog();
        }
        // The pull indicator is stopped in every case, even when the fragment is not visible.
        mRefreshListView.onRefreshComplete();
    }

    public void handlerNoticeRefresh(YBT_GetReceiveNoticeResult result)
    {
        // A resultCode of 1 counts as success. For any other code the list stays as it is, but
        // nodataView still updates the empty state.
        if (result.datas.resultCode == 1)
        {
            List<NoticeItemBean> newData = beanMapping(result.datas.data);
            list.clear();
            list.addAll(newData);
            lv_adp.notifyDataSetChanged();

            // Only refresh results are passed to installAllNotice. Pages appended by load-more are
            // never written to the database.
            ReceiverNoticeDbUtil.getInstance().installAllNotice(getActivity(),newData,1);

            // A full page may mean more notices exist. With pageSize 10, ten rows keep both
            // directions on, while seven rows leave only pull-down.
            if (newData.size() >= pageSize)
            {
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            else
            {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        nodataView();
    }

    public void handlerNoticeLoadmore(YBT_GetReceiveNoticeResult result)
    {
        if (result.datas.resultCode == 1)
        {
            List<NoticeItemBean> newData = beanMapping(result.datas.data);
            list.addAll(newData);
            lv_adp.notifyDataSetChanged();
            if (newData.size() >= pageSize)
            {
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            else
            {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        nodataView();
    }

    private void handleAddNewNotice(NoticeItemBean noticeBean)
    {
        if(1 == noticeBean.getNoticeType())//收到公告
        {
            list.add(0, noticeBean);
            lv_adp.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list when it has rows. Otherwise it hides the list and shows the no-data layout.
     */
    private void nodataView(){
        if(list.size()>0){
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            mRefreshListView.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            mRefreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // ListView positions count the refresh header row, so adapter index 0 is at position 1.
        NoticeItemBean bean = lv_adp.getItemData(position - 1);
        String _xmlString = XMLUtils.checkXmlChar(bean.content);
        SAXParserFactory saxFactory = SAXParserFactory.newInstance();
        SAXParser parse;
        try
        {
            // If the parser or reader cannot be created, the error is logged and the tap is
            // ignored.
            parse = saxFactory.newSAXParser();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
            return;
        }
        catch (SAXException e)
        {
            e.printStackTrace();
            return;
        }
        StringReader sr = new StringReader(_xmlString);
        XMLReader reader;
        try
        {
            reader = parse.getXMLReader();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
            return;
        }
        // 不解析外部实体
        try
        {
            // This keeps the reader from loading external entities named in the notice content. If
            // the feature cannot be set, the error is logged and parsing goes on.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        NoticeHandler Handler = new NoticeHandler();
        reader.setContentHandler(Handler);
        // 解析公告内容
        try
        {
            // Parse errors are logged, not rethrown, so NoticeHandler keeps whatever fields it had
            // filled before the error.
            try
            {
                reader.parse(new InputSource(sr));
            }
            catch (SAXException e)
            {
                e.printStackTrace();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        if (Handler.MsgType.equals("text"))
        {

        }
        else if (Handler.MsgType.equals("voice"))
        {
            boolean isSa = Environment.getExternalStorageDirectory().exists();
            // ---没有安装sdcard
            if (!isSa)
            {
                alertFailText("没有安装SD卡，不能播放声音文件");
                return;
            }

            // The file name is the MD5 of the voice URL plus ".amr". onClickVoice builds the same
            // name, so both find the same cached file.
            String fileNameShort = StringUtils.md5(Handler.VoiceUrl) + ".amr";
            File voiceFile = new File(CommonUtil.getReceiveNoticeVoicePath() + fileNameShort);
            // A second tap on the notice that is playing stops it and clears the id, so a third
            // tap plays it again. If it has already finished, the tap falls through and plays it
            // again.
            if (playNoifyMsgId == bean.NoticeMsgId)
            {
                playNoifyMsgId = 0;
                if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                {
                    mMediaPlayer.stop();
                    return;
                }
            }
            // The id is recorded even when the file is missing and the host activity takes over. A
            // later tap can then still be matched.
            playNoifyMsgId = bean.NoticeMsgId;
            if (voiceFile.exists())
            {
                playNoifyMsgId = bean.NoticeMsgId;
                String path = CommonUtil.getReceiveNoticeVoicePath() + fileNameShort;
                playVoice(path);
                return;
            }
            else
            {
                listener.onClickVoice(bean, view);
                return;
            }
        }

    }

    /**
     * Shows the animation first, stops any current sound, resets the player, prepares the file
     * synchronously on the calling thread, then starts it. The completion listener sends StopAnim
     * to restore the icon. Any exception is only logged.
     */
    public void playVoice(String url)
    {
        try
        {
            showanimHandler.sendEmptyMessage(ShowAnim);
            if (mMediaPlayer.isPlaying())
            {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer arg0)
                {
                    showanimHandler.sendEmptyMessage(StopAnim);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickVoice(NoticeItemBean bean, View view)
    {
        boolean isSa = Environment.getExternalStorageDirectory().exists();
        if (!isSa)
        {
            alertFailText("没有安装SD卡，不能播放声音文件");
            return;
        }

        // The queued StopAnim stops the running animation. Messages are handled in order, so it
        // runs before the ShowAnim that playVoice sends.
        if (currentVoiceView != null)
        {
            showanimHandler.sendEmptyMessage(StopAnim);
        }
        // The adapter must pass the voice icon as an ImageView, because the cast requires it.
        currentVoiceView = (ImageView) view;
        // Unlike onItemClick, this reads the voice URL from the parsed handler already stored on
        // the bean.
        String fileNameShort = StringUtils.md5(bean.handler.VoiceUrl) + ".amr";
        File voiceFile = new File(CommonUtil.getReceiveNoticeVoicePath() + fileNameShort);
        if (voiceFile.exists())
        {
            playNoifyMsgId = bean.NoticeMsgId;
            String path = CommonUtil.getReceiveNoticeVoicePath() + fileNameShort;
            playVoice(path);
        }
        else
        {
            listener.onClickVoice(bean, view);
        }
    }
    /**
     * These callbacks are passed to the host activity set in onAttach. The empty ones ignore that
     * interaction.
     */
    @Override
    public void onLongClickVoice(NoticeItemBean bean, View view)
    {
        listener.onLongClickVoice(bean, view);
    }
    @Override
    public void onClickText(NoticeItemBean bean, View view)
    {

    }
    @Override
    public void onLongClickText(NoticeItemBean bean, View view)
    {
        listener.onLongClickText(bean, view);
    }
    @Override
    public void onClickPic(NoticeItemBean bean, GridViewPlus pic, int arg2)
    {
        listener.onClickPic(bean, pic, arg2);
    }
    @Override
    public void onLongClickPic(NoticeItemBean bean, GridViewPlus pic, int arg2)
    {
        listener.onLongClickPic(bean, pic, arg2);
    }
    @Override
    public void onClickFile(NoticeItemBean bean, ListViewPlus pic, int arg2)
    {
        listener.onClickFile(bean, pic, arg2);
    }
    @Override
    public void onLongClickFile(NoticeItemBean bean, ListViewPlus lv_file, int position)
    {

    }
    @Override
    public void onClickUserFace(NoticeItemBean bean, View v, PhoneBookItemBean phoneBookBean)
    {
        listener.onClickUserFace(bean, v, phoneBookBean);
    }

    @Override
    public void onLongClickUserFace(NoticeItemBean bean, View v, PhoneBookItemBean phoneBookBean)
    {
    }

    @Override
    public void onClickBody(NoticeItemBean bean, View v)
    {
        listener.onClickBody(bean, v);
    }
    @Override
    public void onLongClickBody(NoticeItemBean bean, View v)
    {
        listener.onLongClickBody(bean, v);
    }


    /**
     * Updates only an existing main-page row of type "10". It clears its unread count, marks it
     * readable and pinned, and stores the top time as a string. For example, 1000 ms gives "4000".
     * No row is inserted when none exists.
     */
    private void updateDB()
    {
        long currentTopTime = System.currentTimeMillis() * 4;
        MessageMainpageTable messagetable = new MessageMainpageTable(getActivity());
        // The cursor is used only to test whether the row exists. It is closed when it is not
        // null.
        Cursor _cur = messagetable.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "10");
        if (null != _cur)
        {
            if (_cur.getCount() > 0)//修改更新时间
            {
                ContentValues mCV = new ContentValues();
                mCV.put("MESSAGE_TYPE", "10");
                mCV.put("MESSAGE_NAME", "收件箱");
                mCV.put("MESSAGE_READABLE", "1");
                mCV.put("MESSAGE_TIME", System.currentTimeMillis());
                mCV.put("MESSAGE_TOP", "1");
                mCV.put("MESSAGE_TOP_TIME", String.valueOf(currentTopTime));
                mCV.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
                messagetable.updateBy(mCV, MessageMainpageTable.MESSAGE_TYPE, "10");
            }
            _cur.close();
        }
    }

    /**
     * Copies five fields from each response row into a new NoticeItemBean. All other bean fields
     * keep their defaults, and the result keeps the server's order.
     */
    private List<NoticeItemBean> beanMapping(List<YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct> data)
    {
        List<NoticeItemBean> mappingResult = new ArrayList<>();
        for (YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct getReceiveNoticeBody : data)
        {
            NoticeItemBean bean = new NoticeItemBean();
            bean.orgId = getReceiveNoticeBody.orgId;
            bean.NoticeMsgId = getReceiveNoticeBody.notifyMsgId;
            bean.sendAccountId = getReceiveNoticeBody.sendAccountId;
            bean.content = getReceiveNoticeBody.msgContent;
            bean.showKaiTong = getReceiveNoticeBody.showKaiTong;
            mappingResult.add(bean);
        }
        return mappingResult;
    }

    private INoticeClick listener;
    private NoticeActivity activity;

    /**
     * The host activity must implement INoticeClick. If it does not, a ClassCastException is
     * thrown with a descriptive message.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            this.listener = (INoticeClick) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The receiver is unregistered before the player is released, so a late NOTICE_PLAY_VOICE
        // broadcast cannot reach the released player.
        unRegRecviver();
        if (mMediaPlayer != null)
        {
            mMediaPlayer.release();
        }
    }


    //--------------------------------广播监听----------------------------------------------------
    private void regReceiver()
    {
        // Registered in onViewCreated and removed in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTICE_PLAY_VOICE");
        intentFilter.addAction("NOTICE_REFRESH");
        getContext().registerReceiver(receiver, intentFilter);
    }

    private void unRegRecviver()
    {
        if (receiver != null)
        {
            getContext().unregisterReceiver(receiver);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("NOTICE_PLAY_VOICE"))
            {
                // The broadcast carries the absolute file path in the "AbsolutePath" extra, which
                // is played directly.
                String path = intent.getStringExtra("AbsolutePath");
                playVoice(path);
            }
            else if (action.equals("NOTICE_REFRESH"))
            {
                // Fetches the first page again, which replaces the list and the cache on success.
                getNewListFromNet();
            }
        }
    };


}
