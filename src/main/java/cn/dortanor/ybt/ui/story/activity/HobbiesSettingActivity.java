/*
 * Lets the user pick hobby words from a three-column grid and save the choice to the server.
 * setDatas builds the grid on the shared list and sends the list request, and onSuccessResult
 * tells the two replies apart by call id: a list reply refills the list, while a save reply closes
 * the screen with RESULT_OK. The commit button joins the ids of the selected words into one
 * comma-separated string and sends the save request, but only if at least one word is selected.
 * The empty layout shows a network error when a request starts offline or fails, and tapping it
 * asks for the list again.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.module.story.adapter.HobbiesSettingAdapter;
import cn.dortanor.module.story.bean.StoryLikeWord;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHobbiesSaveSetRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeLikeSetListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryHomeLikeSetResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class HobbiesSettingActivity extends BaseActivity {

    /**
     * onSuccessResult compares getCallid against these two ids to pick the result class it casts
     * to, so the two values must stay different.
     */
    private static int REQUEST_STORY_HOME_LIKE = 1;
    private static int REQUEST_STORY_HOBBIES_SAVE = 2;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.story_hobbies_empty)
    EmptyLayout empty;
    HobbiesSettingAdapter adapter;

    /**
     * Given to the adapter in setDatas and later refilled in place rather than replaced, so the
     * grid and initWords both see the same words and selection flags.
     */
    List<StoryLikeWord> list = new ArrayList<>();
    /**
     * Comma-separated ids of the selected words, built by initWords and sent with the save
     * request; it is null when nothing is selected.
     */
    private String wordids = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_hobbies_setting);
    }

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initWords();
            }
        });
        // Retry from the error state re-sends the list request with the same call id as the first
        // load.
        empty.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YBT_GetStoryHomeLikeSetListRequest request = new YBT_GetStoryHomeLikeSetListRequest(REQUEST_STORY_HOME_LIKE);
                SendRequets(request, "post", false);
            }
        });
    }

    /**
     * Collects the ids of the words whose selected flag is 1, in list order, and sends them; for
     * example, if the words with ids 3 and 7 are selected, the request carries "3,7".
     */
    private void initWords() {
        // rebuilt from the current selection on every commit
        wordids = null;
        if (list != null && list.size() > 0) {
            for (StoryLikeWord word:list) {
                if (word.getSelected() == 1) {
                    // The first id is taken as it is, so the string never starts with a comma.
                    if (TextUtils.isEmpty(wordids)) {
                        wordids = word.getId();
                    } else {
                        wordids = wordids + "," + word.getId();
                    }
                }
            }
        }
        // When nothing is selected, the user gets a prompt and no request is sent.
        if (TextUtils.isEmpty(wordids)) {
            alertCommonText("请选择兴趣爱好类型!");
            return;
        }
        YBT_GetStoryHobbiesSaveSetRequest request = new YBT_GetStoryHobbiesSaveSetRequest(REQUEST_STORY_HOBBIES_SAVE, wordids);
        SendRequets(request, "post", false);
    }

    @Override
    public void initDatas() {
        empty.bindView(recyclerView);
        // Starts hidden so the grid shows until a request start or failure switches the layout to
        // an error.
        empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void setDatas() {
        // Three words per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        adapter = new HobbiesSettingAdapter(list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        YBT_GetStoryHomeLikeSetListRequest request = new YBT_GetStoryHomeLikeSetListRequest(REQUEST_STORY_HOME_LIKE);
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int requestCode, Object result) {
        super.onStartResult(requestCode, result);
        // Without a network the loading dialog is not shown; the network error layout appears
        // instead.
        if (NetworkProber.isNetworkAvailable(getApplicationContext())) {
            empty.setErrorType(EmptyLayout.HIDE_LAYOUT);
            showLoadDialog("请稍等...");
        } else {
            empty.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == REQUEST_STORY_HOME_LIKE) {
            YBT_GetStoryHomeLikeSetResult likeSetResult = (YBT_GetStoryHomeLikeSetResult) result;
            // A resultCode of 1 means success; a null or empty data list leaves the current words
            // on screen, and any other code shows the server message.
            if (likeSetResult.datas.resultCode == 1) {
                if (likeSetResult.datas.getData() != null && likeSetResult.datas.getData().size() > 0) {
                    list.clear();
                    list.addAll(likeSetResult.datas.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                alertFailText(likeSetResult.datas.resultMsg);
            }
        } else if (result.getCallid() == REQUEST_STORY_HOBBIES_SAVE) {
            YBT_NetBaseEntityResult baseEntityResult = (YBT_NetBaseEntityResult) result;
            if (baseEntityResult.datas.resultCode == 1) {
                alertCommonText("设置成功!");
                // Hands the launching intent back with RESULT_OK so the caller can tell that the
                // hobbies were saved.
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                alertFailText(baseEntityResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // Every failure shows the network error layout, whichever request failed, including a
        // failed save.
        empty.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onStopResult(int requestCode, Object result) {
        super.onStopResult(requestCode, result);
        // Runs after either request, so it closes the dialog that onStartResult opened.
        DismissLoadDialog();
    }

    @OnClick(R.id.commit_btn)
    public void onViewClicked() {

    }
}
