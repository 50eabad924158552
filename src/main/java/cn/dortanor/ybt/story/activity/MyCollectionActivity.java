/*
 * Shows one of two story lists chosen by the "request_id" extra: value 1 gives the user's
 * favourites with an edit mode for removing them, and any other value gives hot stories. In
 * initDatas the list first comes from a SharedPreferences cache and then from a page-1 request of
 * 10 items, and later pages come from the adapter's load-more callback. All adapters share the one
 * collecteStorytList, and onSuccessResult dispatches on the call id to either replace that list,
 * append to it, or refetch after a delete. Edit actions run through the handler, which rebuilds
 * the adapter or sends the cancel request. setListener and initDatas use views found in
 * bindController, so bindController must run before them.
 */
package cn.dortanor.ybt.story.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.story.adapter.StoryRecycleViewAdapter;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.entity.StoryLoadMoreListener;
import cn.dortanor.ybt.ui.story.network.YBT_GetCancleCollectRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetCollectStoryListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetCollectStoryResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetHotStoryListRequest;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener,StoryLoadMoreListener {

    /**
     * Mode handed to the edit adapter: set to 2 when edit mode opens and 3 when it closes, and
     * also checked by initEditAdapter for load-more. Being static, the last value carries over to
     * later instances of this screen.
     */
    private static int EDIT_ID = 2;
    /**
     * Call ids tag each request so onSuccessResult and onStartResult can tell responses apart. The
     * REFRESH ids mark load-more pages that are appended, while the others replace the list.
     */
    private static int COLLECTE_ID =1;
    private static int HOT_STORY_ID = 2;
    private static int CANCLE_ID = 3;
    private static int REFRESH_COLLECTE_ID =4;
    private static int REFRESH_HOT_STORY_ID =5;
    private TextView btn_right;
    private ImageButton btn_back;
    private TextView tv_title;
    private ProgressBar progressbar;
    private ImageView imgNull;
    private RecyclerView rv;
    private RelativeLayout edit;
    public int pageCurrent;
    public int totalPage;
    /**
     * Next page number for load-more. It is bumped after each full page of 10, so after one full
     * first page it is 2, and it is reset to 1 before the refetch that follows a delete.
     */
    private int page = 1;
    /**
     * 1 selects favourites mode and is also the default when the extra is absent; any other value
     * selects hot stories.
     */
    private int request_id;
    StoryRecycleViewAdapter rv_adapter;
    private TextView allSelect;
    private TextView delete;
    /**
     * Separate cache keys keep the favourites and hot lists apart; each holds the most recent
     * first-page response for its mode.
     */
    private final String collectCache="collectStory";
    private final String hotStoryCache="hotStoryCache";
    private String title;
    /**
     * Comma-joined ids of the checked stories, built on each delete tap; it stays null when
     * nothing is checked.
     */
    private String storyIds=null;
    /**
     * The single list behind every adapter instance; responses clear or append in place, so
     * adapters rebuilt later still show the same data.
     */
    private List<Story> collecteStorytList = new ArrayList<Story>();
    /**
     * Filled only from handler message 0; the delete tap reads the check flags from this copy, not
     * from the displayed list.
     */
    private List<Story> cancleStorytList = new ArrayList<Story>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_my_collection);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReciver();
        // Only warns; the requests in initDatas are still sent without a connection.
        if(!NetworkProber.isNetworkAvailable(activity)) {
            alertCommonText(getResources().getString(R.string.network_text));
        }
    }

    @Override
    public void bindController() {
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);
        imgNull=(ImageView)findViewById(R.id.img_content_null);
        rv = (RecyclerView) findViewById(R.id.story_collection_list);
        edit=(RelativeLayout)findViewById(R.id.edit_list);
        allSelect =(TextView)findViewById(R.id.tv_all_select);
        delete =(TextView)findViewById(R.id.tv_delete);

    }


    @Override
    public void setListener() {
        btn_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        allSelect.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    public void initDatas() {
        Intent intent=getIntent();
        request_id=intent.getIntExtra("request_id",1);
        title =intent.getStringExtra("title");
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY,
                request_id ==1 ? XlogUtils.STORY_PAGE_COLLECTION:XlogUtils.STORY_PAGE_HOT);

        List<Story> storyList;
        if(request_id == 1){
            // The cast is unchecked, so the cache must hold a List of Story saved under this key
            // by onSuccessResult.
            storyList = (List<Story>)SharePrefUtil.getObj(getApplicationContext(),collectCache);
        }else{
            storyList =(List<Story>)SharePrefUtil.getObj(getApplicationContext(),hotStoryCache);
        }

        // A missing or empty cache leaves the list empty until the network response arrives.
        if (storyList !=null && storyList.size()>0){
            collecteStorytList.clear();
            collecteStorytList.addAll(storyList);
        }
        isNoContent();
        rv_adapter = new StoryRecycleViewAdapter(this,collecteStorytList,this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Fewer than 10 cached items is less than one full page, so the adapter is told there is
        // nothing more to load.
        if(collecteStorytList.size()<10){
            rv_adapter.setIsLoadMore(false);
        }else{
            rv_adapter.setIsLoadMore(true);
        }
        rv.setAdapter(rv_adapter);

        if (request_id == 1){
            btn_right.setVisibility(View.VISIBLE);
            // The first fetch always asks for page 1 with size 10, whatever the page field holds.
            YBT_GetCollectStoryListRequest request = new YBT_GetCollectStoryListRequest(COLLECTE_ID, 1, 10);
            SendRequets(request,"post",false);
        }else {
            btn_right.setVisibility(View.GONE);
            YBT_GetHotStoryListRequest request = new YBT_GetHotStoryListRequest(HOT_STORY_ID, 1, 10);
            SendRequets(request,"post",false);
        }

    }

    @Override
    public void setDatas() {
        btn_right.setText("编辑");
        tv_title.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.btn_right:
                // With an empty list the button does nothing, which keeps edit mode from opening
                // over no rows.
                if (collecteStorytList.size() > 0) {
                    // The button's own label holds the edit state. Both branches set EDIT_ID
                    // before posting message 3, so the adapter rebuilt in the handler sees the new
                    // mode.
                    if(btn_right.getText().toString().trim().equals("编辑")){
                        edit.setVisibility(View.VISIBLE);
                        isEditState();
                        EDIT_ID=2;
                        btn_right.setText("取消");
                        handler.obtainMessage(3).sendToTarget();
                    }else{
                        edit.setVisibility(View.GONE);
                        EDIT_ID=3;
                        btn_right.setText("编辑");
                        handler.obtainMessage(3).sendToTarget();
                    }
                }
                break;
            case R.id.tv_all_select:
                // The label doubles as state: when it reads select-all, every row is checked;
                // otherwise every row is unchecked.
                String text = allSelect.getText().toString().trim();
                if(collecteStorytList.size() > 0) {
                    if (text.equals("全选")) {
                        for (int i = 0; i < collecteStorytList.size(); i++) {
                            collecteStorytList.get(i).setCheck(true);
                        }
                        rv_adapter.notifyDataSetChanged();
                        allSelect.setText("取消全选");
                    } else {
                        for (Story story : collecteStorytList) {
                            story.setCheck(false);
                        }
                        rv_adapter.notifyDataSetChanged();
                        allSelect.setText("全选");
                    }
                }
                break;
            case R.id.tv_delete:
                // Example: if checked stories have ids 7 and 9, the loop yields "7,9". The first
                // id has no leading comma because storyIds is null or empty at that point.
                if(cancleStorytList.size() > 0) {
                    storyIds = null;
                    for (int i = 0; i < cancleStorytList.size(); i++) {
                        if (cancleStorytList.get(i).isCheck) {
                            if (storyIds != null && storyIds.length() > 0) {
                                storyIds = storyIds + "," + cancleStorytList.get(i).getId();
                            } else {
                                storyIds = cancleStorytList.get(i).getId();
                            }

                        }
                    }
                    // Stays null when no row is checked, so no cancel request is queued.
                    if (storyIds != null) {
                        handler.obtainMessage(2).sendToTarget();//删除
                    }
                }
                break;
        }
    }

    /**
     * Sets the select-all label to "cancel all" only if every row is checked, and shows the delete
     * button in full colour only if at least one row is checked.
     */
    private void isEditState(){
        if(collecteStorytList.size() > 0){
            allSelect.setText("取消全选");
            for(int i = 0;i < collecteStorytList.size();i++){
                if(collecteStorytList.get(i).isCheck == false){
                    allSelect.setText("全选");
                    break;
                }
            }
            // Starts with the dimmed delete style and switches to the solid one on the first
            // checked row found.
            delete.setTextColor(Color.parseColor("#80ee1414"));
            delete.setBackgroundResource(R.drawable.story_delete_gray_bg);
            for(int i = 0;i < collecteStorytList.size();i++){
                if(collecteStorytList.get(i).isCheck){
                    delete.setTextColor(Color.parseColor("#ee1414"));
                    delete.setBackgroundResource(R.drawable.story_delete_bg);
                    break;
                }
            }
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // Page-1 favourites response: cache it, replace the list, then refresh the empty-state
        // views.
        if (result.getCallid() == COLLECTE_ID) {
            YBT_GetCollectStoryResult response=(YBT_GetCollectStoryResult)result;
            if(response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    rv_adapter.setIsLoadMore(false);
                }else {
                    SharePrefUtil.saveObj(getApplicationContext(),collectCache, response.datas.getData());//缓存数据
                    collecteStorytList.clear();//先clear
                    collecteStorytList.addAll(response.datas.getData());//在setData
                    isNoContent();
                    // An empty page skips the notify and the load-more update; isNoContent has
                    // already hidden the list and shown the empty image.
                    if (response.datas.getData().size() > 0) {
                        rv_adapter.notifyDataSetChanged();
                        // A full page of exactly 10 means more may exist. For example, page goes
                        // from 1 to 2, and the next load-more asks for page 2.
                        if (response.datas.getData().size() < 10){
                            rv_adapter.setIsLoadMore(false);
                        }else{
                            rv_adapter.setIsLoadMore(true);
                            page = page + 1;
                        }
                    }
                }
            }else{
                // Any resultCode other than 1 only shows the server message; the list is left as
                // it was.
                alertFailText(response.datas.resultMsg);
            }

        }else if (result.getCallid() == CANCLE_ID){
            YBT_GetCollectStoryResult response=(YBT_GetCollectStoryResult)result;
            if(response.datas.resultCode == 1) {
                alertSucccessText(response.datas.resultMsg);
                // Resets paging and refetches page 1 through COLLECTE_ID, whose handler clears the
                // list and bumps page again on a full page.
                page = 1;
                YBT_GetCollectStoryListRequest request = new YBT_GetCollectStoryListRequest(COLLECTE_ID, 1, 10);
                SendRequets(request, "post", false);
                // Writes cancleStorytList under the favourites key; a successful refetch then
                // overwrites it with the fresh page.
                SharePrefUtil.saveObj(getApplicationContext(),collectCache, cancleStorytList);//缓存数据
                //通知更新正在播放状态
                Intent sendIntent = new Intent("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");
                sendBroadcast(sendIntent);
                storyIds=null;
                isNoContent();
            }else{
                alertFailText(response.datas.resultMsg);
            }
        }else if(result.getCallid() == HOT_STORY_ID){
            YBT_GetCollectStoryResult response=(YBT_GetCollectStoryResult)result;
            if(response.datas.resultCode == 1) {
                // A null payload returns early and keeps the current list and cache.
                if (response.datas.getData() == null) {
                    rv_adapter.setIsLoadMore(false);
                    return;
                }
                // Unlike the favourites branch, there is no isNoContent call, since that method
                // acts only in favourites mode.
                SharePrefUtil.saveObj(getApplicationContext(),hotStoryCache, response.datas.getData());//缓存数据
                collecteStorytList.clear();//先clear
                collecteStorytList.addAll(response.datas.getData());//在setData
                rv_adapter.notifyDataSetChanged();
                if (response.datas.getData().size() < 10){
                    rv_adapter.setIsLoadMore(false);
                }else{
                    rv_adapter.setIsLoadMore(true);
                    page = page + 1;
                }
            }else{
                alertFailText(response.datas.resultMsg);
            }

        }else if(result.getCallid() == REFRESH_COLLECTE_ID){
            YBT_GetCollectStoryResult response=(YBT_GetCollectStoryResult)result;
            if(response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    rv_adapter.setIsLoadMore(false);
                    return;
                }
                // Load-more pages are appended and not cached, so the cache only ever holds the
                // first page.
                collecteStorytList.addAll(response.datas.getData());
                rv_adapter.notifyDataSetChanged();

                if (response.datas.getData().size() < 10) {
                    rv_adapter.setIsLoadMore(false);
                } else {
                    rv_adapter.setIsLoadMore(true);
                    page = page + 1;
                }
            }else{
                alertFailText(response.datas.resultMsg);
            }
        }else if (result.getCallid() == REFRESH_HOT_STORY_ID){
            YBT_GetCollectStoryResult response=(YBT_GetCollectStoryResult)result;
            if(response.datas.resultCode == 1) {
                if (response.datas.getData() == null) {
                    rv_adapter.setIsLoadMore(false);
                    return;
                }
                collecteStorytList.addAll(response.datas.getData());
                rv_adapter.notifyDataSetChanged();

                if (response.datas.getData().size() < 10) {
                    rv_adapter.setIsLoadMore(false);
                } else {
                    rv_adapter.setIsLoadMore(true);
                    page = page + 1;
                }
            }else{
                alertFailText(response.datas.resultMsg);
            }
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid,tag);
        if(request_id == 1){
            // The spinner shows only for list fetches that belong to the current mode; any other
            // call, such as a cancel, hides it.
            if (callid == COLLECTE_ID|| callid == REFRESH_COLLECTE_ID) {
                progressbar.setVisibility(View.VISIBLE);
            } else {
                progressbar.setVisibility(View.GONE);
            }
        }else {
            if (callid == HOT_STORY_ID|| callid == REFRESH_HOT_STORY_ID) {
                progressbar.setVisibility(View.VISIBLE);
            } else {
                progressbar.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid,tag);
        // Both stop and fail hide the spinner, so it does not stay up after a request ends either
        // way.
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        progressbar.setVisibility(View.GONE);
    }


    /**
     * Acts only in favourites mode. With an empty list it greys the edit button, resets its label,
     * hides the edit bar and shows the empty image.
     */
    private void isNoContent(){
        if(request_id == 1){
            if(collecteStorytList.size() > 0){
                btn_right.setTextColor(Color.parseColor("#333333"));
                rv.setVisibility(View.VISIBLE);
                imgNull.setVisibility(View.GONE);
            }else{
                btn_right.setTextColor(Color.parseColor("#88585858"));
                btn_right.setText("编辑");
                edit.setVisibility(View.GONE);
                imgNull.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                imgNull.setImageResource(R.drawable.story_no_collecte);
            }
        }
    }

    /**
     * Message codes: 0 takes a story list from obj, 1 rebuilds the plain adapter, 2 sends the
     * cancel request for storyIds, and 3 rebuilds the adapter for the current EDIT_ID.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Builds the adapter without an edit mode or handler, as initDatas does.
                    initListAdapter();
                    break;
                case 2://删除
                    // storyIds is rebuilt on each delete tap and reset to null after a successful
                    // cancel response.
                    if(storyIds.length() >0) {
                        // The server receives all checked ids in one comma-joined request; the
                        // result comes back under CANCLE_ID.
                        YBT_GetCancleCollectRequest request = new YBT_GetCancleCollectRequest(CANCLE_ID, storyIds);
                        SendRequets(request, "post", false);
                    }
                    break;
                case 3:
                    initEditAdapter();
                    break;
                case 0:
                    // The cast is unchecked; the sender must put a List of Story in obj.
                    List<Story> datas = (List<Story>) msg.obj;
                    cancleStorytList.clear();
                    cancleStorytList.addAll(datas);
                    // Refreshes the select-all label and delete button style against the new check
                    // flags.
                    isEditState();
                    break;
            }
        }
    };

    private void initEditAdapter(){
        // The edit adapter also gets the handler, so it can post messages back to this activity.
        rv_adapter=new StoryRecycleViewAdapter(EDIT_ID,handler,this,collecteStorytList,this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));//这里用线性显示 类似于listview
        // Load-more stays off while editing. After edit mode closes, it is on only if the list
        // fills every page fetched so far: with page 3 and 20 items it is on, but with page 2 and
        // 15 items (15 is not 10) it is off.
        rv_adapter.setIsLoadMore(EDIT_ID != 2 && collecteStorytList.size() > 0
                && collecteStorytList.size() == (page - 1) * 10);
        rv.setAdapter(rv_adapter);
    }

    private void initListAdapter(){
        // The load-more flag is not set here, so the adapter's own default applies.
        rv_adapter=new StoryRecycleViewAdapter(this,collecteStorytList,this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));//这里用线性显示 类似于listview
        rv.setAdapter(rv_adapter);
    }

    @Override
    public void onStoryLoadMore() {
        if(request_id == 1){
            // Uses the page counter and a REFRESH id, so the response is appended to the list
            // instead of replacing it.
            YBT_GetCollectStoryListRequest request = new YBT_GetCollectStoryListRequest(REFRESH_COLLECTE_ID, page, 10);
            SendRequets(request,"post",false);
        }else{
            YBT_GetHotStoryListRequest request = new YBT_GetHotStoryListRequest(REFRESH_HOT_STORY_ID, page, 10);
            SendRequets(request,"post",false);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These two actions are registered but nothing is done for them.
            if(action.equals("com.app.gululu.app.MUSIC_CURRENT")){
            }else if(action.equals("com.app.gululu.app.MUSIC_DURATION")){
            }else if(action.equals("com.app.gululu.app.UPDATE_ACTION")){
                if(rv_adapter!=null){
                    // Only the UPDATE action redraws the rows; the notify is queued on the handler
                    // instead of being run inline.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            rv_adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

    private void registerReciver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");//更新正在播放状态
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Closes the same page constant that initDatas opened, using the same request_id test.
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY,
                request_id ==1 ? XlogUtils.STORY_PAGE_COLLECTION:XlogUtils.STORY_PAGE_HOT);
    }


}
