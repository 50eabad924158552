/*
 * Lists either the user's downloaded stories (request_id 2) or recently listened stories
 * (request_id 3), loaded from GllStoryDbUtil into downList and shown through
 * StoryRecycleViewAdapter. The right header button toggles edit mode by switching EDIT_ID and
 * rebuilding the adapter. Selections reach the activity as handler message 0 from the adapter or
 * through the select-all button, and isEditState then restyles the select-all and delete controls.
 * Delete removes each checked story's database row and its cached audio file, then reloads the
 * list. A broadcast receiver registered in setContentView and unregistered in onDestroy refreshes
 * the rows on update broadcasts.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.util.FileUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.story.adapter.StoryRecycleViewAdapter;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选故事 - 我喜欢 -我的下载 / 最近听过
 */
public class MyDownLoadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to the adapter constructor: 3 outside edit mode and 2 inside it. The adapter only
     * reads it when initListAdapter builds a new adapter, so changing it has no effect until that
     * rebuild.
     */
    private int EDIT_ID = 3;

    private ImageButton btn_back;
    private TextView btn_right;
    private TextView tv_title;
    private TextView allSelect;
    private TextView delete;
    private ImageView imgNull;
    private RecyclerView rv;
    private RelativeLayout edit;
    StoryRecycleViewAdapter adapter;
    private String title;

    //为2时是我的下载的，为3时是最近听过的
    private int request_id;

    /**
     * The rows being displayed; the adapter gets this same list object, so setCheck calls made
     * here are what the adapter renders after notifyDataSetChanged.
     */
    private List<Story> downList = new ArrayList<>();
    /**
     * Deletion candidates, replaced wholesale by handler message 0 or by select-all; the delete
     * button still skips any entry whose isCheck is false.
     */
    private List<Story> deleteList = new ArrayList<>();

    GllStoryDbUtil dbStory = GllStoryDbUtil.getInstance();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_my_collection);
        // The receiver field is already set by its initializer when this runs; the matching
        // unregisterReceiver is in onDestroy.
        registerReciver();
    }

    @Override
    public void bindController() {
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        imgNull = (ImageView) findViewById(R.id.img_content_null);
        rv = (RecyclerView) findViewById(R.id.story_collection_list);
        edit = (RelativeLayout) findViewById(R.id.edit_list);
        allSelect = (TextView) findViewById(R.id.tv_all_select);
        delete = (TextView) findViewById(R.id.tv_delete);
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
        Intent i = getIntent();
        // Defaults to 2 when the extra is missing. The page log treats every value other than 2 as
        // the listened page, while initDbDatas loads nothing for values other than 2 or 3.
        request_id = i.getIntExtra("request_id", 2);
        title = i.getStringExtra("title");
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, request_id == 2 ? XlogUtils.STORY_PAGE_DOWNLOAD : XlogUtils.STORY_PAGE_LISTENED);
        initDbDatas();
    }

    /**
     * Reloads downList from the database and switches between the list and the empty image; called
     * at start and again after every delete, so deleting the last row falls into the empty branch,
     * which resets the header to "编辑" and hides the edit bar.
     */
    private void initDbDatas() {
        downList.clear();
        if (request_id == 2) {
            downList.addAll(dbStory.queryDownloadList(getApplicationContext()));
        } else if (request_id == 3) {
            downList.addAll(dbStory.queryTiningList(getApplicationContext()));
        } else {
            // Leaves the views untouched, so they keep their layout defaults.
            return;
        }

        if (isContent()) {
            rv.setVisibility(View.VISIBLE);
            imgNull.setVisibility(View.GONE);
            btn_right.setTextColor(Color.parseColor("#333333"));
            // A fresh adapter is built with the current EDIT_ID, so edit mode survives a reload
            // after deleting.
            initListAdapter();

        } else {
            rv.setVisibility(View.GONE);
            imgNull.setVisibility(View.VISIBLE);
            // The dimmed color matches onClick, which ignores the edit button while downList is
            // empty.
            btn_right.setTextColor(Color.parseColor("#88585858"));
            btn_right.setText("编辑");
            edit.setVisibility(View.GONE);
            if (request_id == 2) {
                imgNull.setImageResource(R.drawable.story_no_download);
            } else {
                imgNull.setImageResource(R.drawable.story_no_listen);
            }
        }
    }

    private boolean isContent() {
        if (downList.size() > 0) {
            return true;
        }
        return false;
    }

    private void initListAdapter() {
        adapter = new StoryRecycleViewAdapter(EDIT_ID, handler, this, downList);
        adapter.setIsLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        tv_title.setText(title);
        btn_right.setText("编辑");
    }

    /**
     * Created during construction, so it uses the looper of the thread that built the activity.
     * Only what == 0 is handled: it carries the adapter's current selection as a List<Story>, and
     * any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<Story> datas = (List<Story>) msg.obj;
                    deleteList.clear();
                    deleteList.addAll(datas);
                    isEditState();
                    return;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_title:
                finish();
                break;
            // Edit state is read from the button text, not from a flag: "编辑" means edit mode is
            // off.
            case R.id.btn_right:
                if (downList.size() > 0) {
                    if (btn_right.getText().toString().trim().equals("编辑")) {
                        edit.setVisibility(View.VISIBLE);
                        isEditState();
                        // Because the adapter reads EDIT_ID only in its constructor,
                        // initListAdapter below is required for the mode change to show.
                        EDIT_ID = 2;
                        btn_right.setText("取消");

                    } else {
                        edit.setVisibility(View.GONE);
                        EDIT_ID = 3;
                        btn_right.setText("编辑");

                    }
                    initListAdapter();
                }
                break;
            case R.id.tv_all_select://全选，取消全选

                // Select-all and deselect-all also mirror the selection into deleteList. For
                // example, with 4 stories, select-all checks all 4 and copies them, and
                // deselect-all unchecks all 4 and empties deleteList.
                if (downList.size() > 0) {
                    if (allSelect.getText().toString().trim().equals("全选")) {
                        for (int i = 0; i < downList.size(); i++) {
                            downList.get(i).setCheck(true);
                        }
                        adapter.notifyDataSetChanged();
                        allSelect.setText("取消全选");
                        deleteList.clear();
                        deleteList.addAll(downList);
                        isEditState();
                    } else {
                        for (int i = 0; i < downList.size(); i++) {
                            downList.get(i).setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                        allSelect.setText("全选");
                        deleteList.clear();
                        isEditState();
                    }
                }
                break;
            case R.id.tv_delete:
                // Only entries still checked are removed. For downloads, the database row goes
                // first and then the file under the audio path; for listened stories, the temp
                // file goes first and then the row. The file name is derived from the audio URL by
                // getCacheFileName.
                if (deleteList.size() > 0) {
                    for (int i = 0; i < deleteList.size(); i++) {
                        if (deleteList.get(i).isCheck) {
                            String audio_url = deleteList.get(i).getAudiourl();
                            String newFile = ToolUtils.getCacheFileName(audio_url);
                            if (request_id == 2) {//我的下载
                                dbStory.deleteDownloadStory(getApplicationContext(), deleteList.get(i).getId());
                                File file = new File(ToolUtils.getAudioPath(), newFile);
                                FileUtils.deleteFile(file.getAbsolutePath());
                            } else if (request_id == 3) {
                                File tempFile = new File(ToolUtils.getTempPath(), newFile);
                                FileUtils.deleteFile(tempFile.getAbsolutePath());
                                dbStory.deleteTiningStory(getApplicationContext(), deleteList.get(i).getId());
                            }

                        }
                    }
                    // isEditState runs against the old list; initDbDatas then replaces downList
                    // and rebuilds the adapter.
                    isEditState();
                    initDbDatas();
                }
                break;
        }
    }

    //判断当前列表是否有已经选择的，并修改全选和删除按钮的状态
    private void isEditState() {
        // Recomputes the controls from the check flags. With 3 stories and one unchecked, the
        // label becomes "全选" and delete turns red; with none checked, delete stays gray. An empty
        // list leaves both controls as they were.
        if (downList.size() > 0) {
            allSelect.setText("取消全选");
            for (int i = 0; i < downList.size(); i++) {
                if (!downList.get(i).isCheck) {
                    allSelect.setText("全选");
                    break;
                }
            }
            // Starts from the disabled gray style and switches to the red style only if at least
            // one story is checked.
            delete.setTextColor(Color.parseColor("#80ee1414"));
            delete.setBackgroundResource(R.drawable.story_delete_gray_bg);
            for (int i = 0; i < downList.size(); i++) {
                if (downList.get(i).isCheck) {
                    delete.setTextColor(Color.parseColor("#ee1414"));
                    delete.setBackgroundResource(R.drawable.story_delete_bg);
                    break;
                }
            }

        }
    }

    private void registerReciver() {
        //注册和接收器
        IntentFilter filter = new IntentFilter();
        // Three actions are registered, but onReceive acts only on the update action.
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        registerReceiver(receiver, filter);

    }

    /**
     * The adapter is null when the list was empty at load, so the refresh is skipped then; when it
     * exists, the refresh is posted through handler.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
                if (adapter != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }

                    });
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page-close log uses the same request_id mapping as the openPage call in initDatas.
        unregisterReceiver(receiver);
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, request_id == 2 ? XlogUtils.STORY_PAGE_DOWNLOAD : XlogUtils.STORY_PAGE_LISTENED);
    }
}
