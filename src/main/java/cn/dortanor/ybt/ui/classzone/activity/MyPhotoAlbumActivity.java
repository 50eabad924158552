/*
 * Shows the user's albums in a two-column grid inside a pull-to-refresh layout, starting with four
 * built-in entries and replacing them with the server's list when it returns a non-empty one.
 * Tapping an album opens MyAlbumPictureActivity2 with that album's type. A RESULT_OK return, the
 * swipe gesture and a tap on the empty layout all rerun initDatas. initDatas resizes the grid
 * container, writes a preference flag and sends the album request.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.classzone.adapter.MyAlbumAdapter;
import cn.dortanor.ybt.ui.classzone.entity.PhoneAlbum;
import cn.dortanor.ybt.ui.classzone.network.YBT_GeyMyAlbumLisResult;
import cn.dortanor.ybt.ui.classzone.network.YBT_GeyMyAlbumListRequest;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册Activity
 */
@Deprecated
public class MyPhotoAlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyAlbumAdapter.MyAlbumClickItemListener {

    private static final int CALLID = 1;
    /**
     * Request code for MyAlbumPictureActivity2; a RESULT_OK return under it triggers a reload.
     */
    private static final int request_code_refresh = 2;

    private TitleBarView titleView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView album_rv;
    private EmptyLayout emptyLayout;
    private MyAlbumAdapter adapter;
    private List<PhoneAlbum> list = new ArrayList<>();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_phone_album);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_album);
        album_rv = (RecyclerView) findViewById(R.id.recycle_view_album);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout_album);


    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);

        emptyLayout.setNoDataIv(R.drawable.my_time_card_no);
        // The empty layout is tied to the grid, and tapping it retries the request through
        // initDatas.
        emptyLayout.bindView(album_rv);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                initDatas();
            }
        });

        //默认相册列表
        list.add(new PhoneAlbum(0, 0, "", "全部",""));
        // Their names match the titles MyAlbumPictureActivity2.setDatas shows for types 0 (its
        // fallback), 1, 2 and 3; they stay visible if the server fails or returns nothing.
        list.add(new PhoneAlbum(0, 1, "", "我的照片",""));
        list.add(new PhoneAlbum(0, 2, "", "我的视频",""));
        list.add(new PhoneAlbum(0, 3, "", "推荐",""));

        adapter = new MyAlbumAdapter(activity, list, this);
        GridLayoutManager gridManager = new GridLayoutManager(activity, 2);
        gridManager.setAutoMeasureEnabled(false);
        album_rv.setLayoutManager(gridManager);
        album_rv.setAdapter(adapter);

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        ScreenTools screenTools = ScreenTools.instance(activity);
        int padding = screenTools.dip2px(6);
        int memberWith = screenTools.dip2px(165);
        // Width fits two 165dp cells plus two 6dp paddings, each converted separately, 342dp in
        // all, and the container is centered horizontally.
        int widtn = memberWith * 2 + padding * 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widtn, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        swipeRefreshLayout.setLayoutParams(params);
        // Stores "1" under bbqRecognizeResult on every load, refreshes included.
        SharePreTableUtil.insertSharePre(activity, "bbqRecognizeResult", "1");
        YBT_GeyMyAlbumListRequest request = new YBT_GeyMyAlbumListRequest(CALLID);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onRefresh() {
        initDatas();
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        super.onSuccessResult(base);
        if (base.getCallid() == CALLID) {
            YBT_GeyMyAlbumLisResult result = (YBT_GeyMyAlbumLisResult) base;
            // A failure or an empty list leaves the current entries untouched, so the defaults or
            // the last server list remain.
            if (result.datas.getResultCode() == 1 && result.datas.data != null && result.datas.data.size() > 0) {
                list.clear();
                list.addAll(result.datas.data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        super.onFailResult(base);
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        super.onStopResult(callid, obj);
        titleView.setProgressBarVisiaility(View.GONE);
        // Runs for every finished request and ends the swipe animation started by the gesture.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClickItemListener(PhoneAlbum album) {
        Intent aIntent = new Intent(activity, MyAlbumPictureActivity2.class);
        // The album's type becomes the "type" extra that MyAlbumPictureActivity2 reads, with 0 as
        // its default.
        aIntent.putExtra("type", album.getType());
        startActivityForResult(aIntent, request_code_refresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == request_code_refresh && resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
