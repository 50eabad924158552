/*
 * Shows either a paged list of stories or a paged list of comment replies for one library category
 * or topic, choosing the content from the name and accountId arguments. initDatas sends the
 * first-page request. Every network callback arrives in onSuccessResult, onFailResult,
 * onStartResult or onStopResult and is routed by the call id given to the request. A full page of
 * ten advances storyPage or replyPage, so the load-more callbacks ask for the next page. A
 * broadcast receiver, registered when the view is created, redraws the list on update broadcasts
 * and reloads from page one on the refresh broadcast, which also makes the next callback notify
 * the host activity through BannerDatasListener.
 */
package cn.dortanor.ybt.story.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.story.adapter.StoryRecycleViewAdapter;
import cn.dortanor.ybt.story.adapter.StoryReplyAdapter;
import cn.dortanor.ybt.story.entity.Comment;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.entity.StoryLoadMoreListener;
import cn.dortanor.ybt.story.network.YBT_GetCollectStoryResult;
import cn.dortanor.ybt.story.network.YBT_GetLibraryClassifyCommentRequest;
import cn.dortanor.ybt.story.network.YBT_GetLibraryClassifyStoryRequest;
import cn.dortanor.ybt.story.network.YBT_GetStoryTopicCommentResult;
import cn.dortanor.ybt.story.network.YBT_GetTopicReplyRequest;
import cn.dortanor.ybt.story.network.YBT_GetTopicStoryRequest;
import cn.dortanor.ybt.story.network.YBT_GetTopicStoryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事专题
 */
public class StoryTopicFragment extends BaseFragment implements StoryLoadMoreListener, StoryReplyAdapter.StoryListReplyListener{


    /**
     * accountId acts as a mode switch: "1" loads stories and any other value loads comment
     * replies. classifyId identifies the category or topic and is sent with every request.
     */
    private String accountId,classifyId, adFlag;

    /**
     * Call ids are passed to each request and compared with result.getCallid() in onSuccessResult,
     * so each id must stay distinct for the right branch to cast and parse the result.
     */
    private static int LIBRARY_STORY_ID=1;
    private static int LIBRARY_COMMENT_ID=2;

    private static int TOPIC_STORY_ID = 11;

    /**
     * Load-more ids are kept apart from the first-page ids because first-page results replace the
     * list while these append to it. MORE_LIBRARY_COMMENT_ID serves both library and topic reply
     * paging.
     */
    private static int MORE_LIBRARY_STORY_ID=3;
    private static int MORE_TOPIC_STORY_ID=31;
    private static int MORE_LIBRARY_COMMENT_ID=4;

    /**
     * downing is looked up in the activity's layout rather than the fragment's own view, and is
     * shown while a first-page request runs.
     */
    private TextView downing;
    private RecyclerView rv;

    /**
     * The same list object is given to every StoryRecycleViewAdapter built here. It is cleared and
     * refilled in place, never replaced, so notifyDataSetChanged after addAll acts on the list the
     * adapter holds.
     */
    public List<Story> datas = new ArrayList<>();

    private String name;
    private StoryRecycleViewAdapter adapter;

    private List<Comment> replyList = new ArrayList<>();
    private StoryReplyAdapter replyAdapter;

    /**
     * Next page to request. Both counters start at 1, advance only after a full page of ten
     * arrives, and are reset to 1 only by the refresh broadcast. Example: a first load returning
     * 10 stories makes storyPage 2, and a load-more returning 10 makes it 3. A following reply of
     * 4 switches load-more off and leaves storyPage at 3.
     */
    private int storyPage = 1;
    private int replyPage = 1;

    /**
     * The host activity callback is set in onAttach and cleared in onDetach, and every use checks
     * it for null.
     */
    private BannerDatasListener listener;
    private RelativeLayout rl_null_bg;

    /**
     * 作用在于 如果是第一次进入的话不会发送通知 ，因为进来本身就是最上层
     * 如果断网刷新返回的，不管是否是最上层，都需要发送通知
     */
    Boolean isRefresh = false;

    /**
     * Packs the four values into the fragment arguments, where onCreateView reads them back under
     * the same keys; id is stored under "classifyId".
     */
    public static StoryTopicFragment newInstance(String accountId,String name,String id,String adFlag){
        StoryTopicFragment instance = new StoryTopicFragment();

        Bundle data = new Bundle();

        data.putString("accountId", accountId);
        data.putString("classifyId", id);
        data.putString("name", name);
        data.putString("adFlag", adFlag);

        instance.setArguments(data);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The receiver is registered on every view creation and unregistered in onDestroyView, so
        // the two calls stay paired when the view is recreated.
        registerReciver();

        Bundle datas = getArguments();
        accountId = datas.getString("accountId");
        classifyId = datas.getString("classifyId");
        name = datas.getString("name");
        adFlag = datas.getString("adFlag");
        return inflater.inflate(R.layout.fragment_story_topic_main,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindController must run first, because setListener, initDatas and the callbacks they
        // trigger all use rv, emptyLayout and downing.
        bindController();
        setListener();
        initDatas();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the activity does not implement the interface, listener stays null and banner URLs
        // and refresh notices are dropped.
        if ( activity instanceof BannerDatasListener ){
            listener = (BannerDatasListener)activity;
        }
    }

    /**
     * Sends the first-page request, page 1 with size 10, choosing among four requests. name
     * "library" picks the category requests and any other name picks the topic requests; accountId
     * "1" picks stories over replies. Topic replies use LIBRARY_COMMENT_ID, so the same branch
     * parses them as library comments. The page counters are not reset here.
     */
    private void initDatas(){
        if ( name.equals("library") ){
            if ( accountId.equals("1") ) {
                YBT_GetLibraryClassifyStoryRequest request = new YBT_GetLibraryClassifyStoryRequest(LIBRARY_STORY_ID, classifyId, 1, 10);
                SendRequets(request, "post",false);
            }else{
                YBT_GetLibraryClassifyCommentRequest libraryCommentRequest = new YBT_GetLibraryClassifyCommentRequest(LIBRARY_COMMENT_ID,classifyId,1,10);
                SendRequets(libraryCommentRequest, "post",false);
            }
        }else{
            if ( accountId.equals("1") ) {
                YBT_GetTopicStoryRequest request = new YBT_GetTopicStoryRequest(TOPIC_STORY_ID, classifyId, 1, 10);
                // Only the first-page topic-story request carries adFlag.
                request.setAdFlag(adFlag);
                SendRequets(request, "post",false);
            }else{
                YBT_GetTopicReplyRequest topicReplyRequest = new YBT_GetTopicReplyRequest(LIBRARY_COMMENT_ID,classifyId,1,10);
                SendRequets(topicReplyRequest, "post",false);
            }
        }
    }

    private void setListener(){
        // Tapping the empty or error layout retries the first-page load.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
    }

    private void bindController(){
        rl_null_bg = (RelativeLayout) getView().findViewById(R.id.rl_null_bg);

        downing = (TextView) getActivity().findViewById(R.id.story_topic_downing);

        rv = (RecyclerView) getView().findViewById(R.id.story_topic_rv);

        emptyLayout = (EmptyLayout) getView().findViewById(R.id.topic_detail_new_emptylayout);

        emptyLayout.bindView(rv);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);
    }

    /**
     * Assigned in bindController and shared by the retry click listener and all the result
     * callbacks.
     */
    EmptyLayout emptyLayout;
    @Override
    public void onSuccessResult(HttpResultBase result) {

        // Results arriving while the fragment is not visible are ignored without touching views. A
        // pending refresh notice is then left for onFailResult or onStopResult to send.
        if ( !isVisible() ) return;

        // Whichever of the success, failure or stop callbacks runs first consumes the refresh
        // flag, so the host gets at most one notice per refresh broadcast.
        if ( isRefresh && listener!=null  ){
            listener.onRefreshNotice();
            isRefresh=false;
        }

        // First-page results replace the list: old items are cleared, and a new adapter is built
        // over them.
        if ( result.getCallid() == LIBRARY_STORY_ID ){  //  分类下的故事

            YBT_GetCollectStoryResult response = (YBT_GetCollectStoryResult)result;
            if (response.datas.resultCode == 1) {
                if ( response.datas.getData() == null ) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    rv.setVisibility(View.GONE);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rv.setVisibility(View.VISIBLE);
                    datas.clear();
                    datas.addAll(response.datas.getData());
                    adapter = new StoryRecycleViewAdapter(getActivity(), datas, this);
                    adapter.setTopicList(true);
                    // Fewer than ten items marks the last page. Ten or more keeps load-more on and
                    // moves storyPage forward, for example from 1 to 2.
                    if ( response.datas.getData().size() < 10){
                        adapter.setIsLoadMore(false);
                    }else{
                        adapter.setIsLoadMore(true);
                        storyPage++;
                    }
                    rv.setAdapter(adapter);
                }
            } else {
                rv.setVisibility(View.GONE);
                alertFailText(response.datas.resultMsg);
            }

        }else if ( result.getCallid() == TOPIC_STORY_ID) {  //  专题下的故事
            YBT_GetTopicStoryResult response = (YBT_GetTopicStoryResult)result;
            if (response.datas.resultCode == 1) {
                // The banner URL goes to the host only when the topic info exists and its
                // baner_pic is non-empty, and this happens before the list is filled.
                if ( response.datas.getData() != null
                        && response.datas.getData().getTopicInfo()!=null
                        && response.datas.getData().getTopicInfo().baner_pic.length() > 0
                        && listener!=null){
                    listener.setBannerUrl(response.datas.getData().getTopicInfo().baner_pic);
                }

                if ( response.datas.getData() == null ) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    rv.setVisibility(View.GONE);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rv.setVisibility(View.VISIBLE);
                    datas.clear();
                    datas.addAll(response.datas.getData().getResultList());
                    adapter = new StoryRecycleViewAdapter(getActivity(), datas, this);
                    adapter.setTopicList(true);
                    if ( response.datas.getData().getResultList().size() < 10){
                        adapter.setIsLoadMore(false);
                    }else{
                        adapter.setIsLoadMore(true);
                        storyPage++;
                    }
                    rv.setAdapter(adapter);
                }
            } else {
                rv.setVisibility(View.GONE);
                alertFailText(response.datas.resultMsg);
            }
        }else if ( result.getCallid() == LIBRARY_COMMENT_ID ){   // 专题下的评论

            // This branch handles first-page results for both library comments and topic replies.
            YBT_GetStoryTopicCommentResult response = (YBT_GetStoryTopicCommentResult)result;
            if (response.datas.resultCode == 1) {
                if ( response.datas.getData() == null ) {
                    // With no replies, the list is hidden and rl_null_bg is shown instead of the
                    // empty layout's no-data state. An adapter left from an earlier load has its
                    // load-more switched off.
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rv.setVisibility(View.GONE);
                    rl_null_bg.setVisibility(View.VISIBLE);
                    if ( replyAdapter != null ){
                        replyAdapter.setLoadMore(false);
                    }
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rv.setVisibility(View.VISIBLE);
                    rl_null_bg.setVisibility(View.GONE);
                    replyList.clear();
                    replyList.addAll(response.datas.getData());
                    replyAdapter = new StoryReplyAdapter(replyList, getActivity(), this);
                    rv.setAdapter(replyAdapter);

                    // replyPage advances only on a full page of ten, in the same way as storyPage.
                    if ( response.datas.getData().size() < 10){
                        replyAdapter.setLoadMore( false);
                    }else{
                        replyAdapter.setLoadMore(true);
                        replyPage++;
                    }
                }
            } else {
                rv.setVisibility(View.GONE);
                alertFailText(response.datas.resultMsg);
            }

        }else if ( result.getCallid() == MORE_LIBRARY_COMMENT_ID) {  // 专题下的评论 加载更多接口
            // Load-more replies are appended to replyList. A new adapter is created only if no
            // first page built one; otherwise the existing adapter is notified.
            YBT_GetStoryTopicCommentResult response = (YBT_GetStoryTopicCommentResult)result;

            if (response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    replyAdapter.setLoadMore(false);
                } else {
                    replyList.addAll(response.datas.getData());

                    if ( replyAdapter == null ){
                        replyAdapter = new StoryReplyAdapter(replyList,getActivity(),this);
                        rv.setAdapter(replyAdapter);
                    }else{
                        replyAdapter.notifyDataSetChanged();
                    }
                    if ( response.datas.getData().size() < 10){
                        replyAdapter.setLoadMore( false);
                    }else{
                        replyAdapter.setLoadMore(true);
                        replyPage++;
                    }
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        }else if ( result.getCallid() == MORE_LIBRARY_STORY_ID ){  // 分类 上拉加载

            // Story load-more appends to datas, and a result with null data only switches
            // load-more off.
            YBT_GetCollectStoryResult response = (YBT_GetCollectStoryResult)result;
            if (response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    if ( adapter != null ) adapter.setIsLoadMore(false);
                } else {
                    datas.addAll(response.datas.getData());

                    if ( adapter == null ){
                        adapter = new StoryRecycleViewAdapter(getActivity(),datas,this);
                        adapter.setTopicList(true);
                        rv.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    if ( response.datas.getData().size() < 10){
                        adapter.setIsLoadMore(false);
                    }else{
                        adapter.setIsLoadMore(true);
                        storyPage++;
                    }
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        }else if ( result.getCallid() == MORE_TOPIC_STORY_ID ){ // 专题 上拉加载

            YBT_GetTopicStoryResult response = (YBT_GetTopicStoryResult)result;
            if (response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    if ( adapter != null ) adapter.setIsLoadMore(false);
                } else {
                datas.addAll(response.datas.getData().getResultList());

                if ( adapter == null ){
                    adapter = new StoryRecycleViewAdapter(getActivity(),datas,this);
                    adapter.setTopicList(true);
                    rv.setAdapter(adapter);
                }else{
                    adapter.notifyDataSetChanged();
                }
               // As with the first page, a short page ends paging and a full page advances
               // storyPage.
               if ( response.datas.getData().getResultList().size() < 10){
                    adapter.setIsLoadMore(false);
                }else{
                    adapter.setIsLoadMore(true);
                    storyPage++;
                }
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {

        // A failure also consumes a pending refresh flag, so the refresh notice is sent whether
        // the reload succeeds or fails.
        if ( isRefresh && listener!=null  ){
            listener.onRefreshNotice();
            isRefresh=false;
        }

        downing.setVisibility(View.GONE);

        // The network error state is shown only when the list for the current mode is empty:
        // stories when accountId is "1" and replies otherwise. A failed load-more over existing
        // items therefore leaves those items visible.
        if ( accountId.equals("1") ? datas.size()<=0 : replyList.size()<=0 ){
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper. The receiver
     * uses it to run adapter redraws there.
     */
    Handler handler = new Handler();

    @Override
    public void onStartResult(int callid, Object tag) {

        if (datas.size()<=0 || datas == null || replyList.size()<=0 || replyList == null ){
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }

        // For first-page requests the list is hidden and downing is shown until onStopResult or
        // onFailResult hides it. Load-more requests keep the list and hide downing. Only accountId
        // values "1" and "2" are handled here, and any other value leaves downing unchanged.
        if ( accountId.equals("1") ) {
            if ( callid==LIBRARY_STORY_ID || callid == TOPIC_STORY_ID){
                rv.setVisibility(View.GONE);
                downing.setVisibility(View.VISIBLE);
            }else{
                downing.setVisibility(View.GONE);
            }
         }else if ( accountId.equals("2") ){
             if ( callid==LIBRARY_COMMENT_ID){
                 rv.setVisibility(View.GONE);
                 downing.setVisibility(View.VISIBLE);
             }else{
                 downing.setVisibility(View.GONE);
             }
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {

        // Hides downing once any request ends, and sends a pending refresh notice if no earlier
        // callback did.
        if ( isRefresh && listener!=null  ){
            listener.onRefreshNotice();
            isRefresh=false;
        }

        downing.setVisibility(View.GONE);
    }

    /**
     * Requests story page storyPage with a load-more id, so the result is appended rather than
     * replacing the list. The choice of request follows name only.
     */
    @Override
    public void onStoryLoadMore() {
        if ( name.equals("library") ){
            YBT_GetLibraryClassifyStoryRequest request = new YBT_GetLibraryClassifyStoryRequest(MORE_LIBRARY_STORY_ID, classifyId, storyPage, 10);
            SendRequets(request, "post",false);
        }else{
            YBT_GetTopicStoryRequest request = new YBT_GetTopicStoryRequest(MORE_TOPIC_STORY_ID, classifyId, storyPage, 10);
            SendRequets(request, "post",false);
        }
    }

    /**
     * Requests reply page replyPage. Library and topic reply requests share
     * MORE_LIBRARY_COMMENT_ID, so one branch appends both kinds of result.
     */
    @Override
    public void onLoadMore() {
        if ( name.equals("library") ){
            YBT_GetLibraryClassifyCommentRequest libraryCommentRequest = new YBT_GetLibraryClassifyCommentRequest(MORE_LIBRARY_COMMENT_ID,classifyId,replyPage,10);
            SendRequets(libraryCommentRequest, "post",false);
        }else{
            YBT_GetTopicReplyRequest topicReplyRequest = new YBT_GetTopicReplyRequest(MORE_LIBRARY_COMMENT_ID,classifyId,replyPage,10);
            SendRequets(topicReplyRequest, "post",false);
        }
    }

    @Override
    public void onClickItem(Comment c) {

    }

    /**
     * Reacts to the broadcasts registered in registerReciver while the view exists.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.app.gululu.app.MUSIC_CURRENT")|| action.equals("com.app.gululu.app.MUSIC_DURATION")) {
                // 播放进度与时长不需要处理
            }
            else if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {

                // Redraws the story list through handler, and only if a story adapter exists; the
                // reply adapter is not refreshed here.
                if ( adapter!=null ){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            else if ( action.equals("com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH") ){
                // Both page counters are reset before reloading, so a full first page sets them to
                // 2 again.
                isRefresh = true;
                storyPage=1;
                replyPage=1;
                initDatas();
            }

        }
    };

    /**
     * 注冊廣播
     */
    private void registerReciver() {
        // Must list every action onReceive compares against, because unlisted actions never reach
        // the receiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.app.gululu.app.UPDATE_ACTION");
        myIntentFilter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        myIntentFilter.addAction("com.app.gululu.app.MUSIC_DURATION");
        myIntentFilter.addAction("com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH");
        getActivity().registerReceiver(receiver, myIntentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing listener keeps callbacks that arrive after detach from reaching the old
        // activity.
        listener =null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onCreateView, using the same activity and receiver.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Implemented by the host activity to receive the topic banner URL and refresh notices.
     */
    public interface BannerDatasListener{
        void setBannerUrl(String url);

        /**
         * 是否发送通知刷新数据
         */
        void onRefreshNotice();
    }
}
