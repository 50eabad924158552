/*
 * Shows the replies for one story, passed in as the "storyId" extra, and lets the user post, reply
 * to, copy, delete or complain about them. Replies load in pages through StoryInfoPresenter. A
 * refresh asks with an empty cursor and a load-more asks with the last reply's id; both are
 * answered in resultStorySignComment. parentId and toPersonName carry the reply target from the
 * item menu to onSendReply. initBottomInput resets them after each refresh or send. The emote
 * panel and the soft keyboard are toggled so only one is open at a time.
 */
package cn.dortanor.module.story;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.story.adapter.StoryReplyAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityCommentBinding;
import cn.dortanor.module.story.mvp.IStoryInfoView;
import cn.dortanor.module.story.mvp.StoryInfoPresenter;
import cn.dortanor.module.story.util.XlogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复列表
 */
@CreatePresenter(presenter = StoryInfoPresenter.class)
public class StoryCommentActivity extends StoryBaseActivity<StoryActivityCommentBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IStoryInfoView {
    @PresenterVariable
    StoryInfoPresenter presenter;
    StoryReplyAdapter adapter;
    /**
     * Null until initData reads the extra; with no id, no list request is made.
     */
    private String storyId = null;
    /**
     * Reply target sent with every post. "0" is restored after each refresh or send; choosing 回复
     * on another user's comment sets it to that comment's reply id.
     */
    private String parentId = "0";
    private String toPersonName = "";
    /**
     * The adapter is built on this same list, so changes to it must be followed by
     * notifyDataSetChanged.
     */
    List<StoryComment> commentList=new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run before setListener, because setListener registers the item click on
        // the adapter created in initView.
        initView();
        bindController();
        initData();
        setListener();

    }

    private void initView() {
        // Opens the page log; onDestroy closes it with the same tag and page.
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_COMMENT);
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleView.addItemDecoration(new RecyclerviewItemDivider(activity, DividerItemDecoration.VERTICAL));
        adapter = new StoryReplyAdapter(commentList);
        adapter.setOnLoadMoreListener(this);
        mBinding.recycleView.setAdapter(adapter);
    }

    public void bindController() {
        mBinding.emoteView.setEditText(mBinding.contentEd);
    }

    public void setListener() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.sendBtn.setOnClickListener(v -> onSendReply());
        // The two buttons swap: the keyboard button hides the emote panel and shows the soft
        // keyboard, and the emote button does the reverse. Only one of the two buttons is visible
        // at a time.
        mBinding.keyboardBtn.setOnClickListener(v -> {
            mBinding.emoteBtn.setVisibility(View.VISIBLE);
            mBinding.keyboardBtn.setVisibility(View.GONE);
            mBinding.emoteView.setVisibility(View.GONE);
            showKeyBoard();
        });
        mBinding.emoteBtn.setOnClickListener(v -> {
            mBinding.emoteBtn.setVisibility(View.GONE);
            mBinding.keyboardBtn.setVisibility(View.VISIBLE);
            mBinding.emoteView.setVisibility(View.VISIBLE);
            hideKeyBoard(mBinding.emoteView);
        });
        adapter.setOnItemClickListener((adapterView, view, i) -> {
            // Rows with no item behind them are ignored.
            StoryComment comment=adapter.getItem(i);
            if (comment!=null)
                onClickItem(comment);
        });
        mBinding.contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String reasonInfo = editable.toString();
                // 内容为空时禁用发送按钮
                if (TextUtils.isEmpty(reasonInfo.trim()))
                    mBinding.sendBtn.setEnabled(false);
                else
                    mBinding.sendBtn.setEnabled(true);
            }
        });
    }

    public void initData() {
        storyId = getIntent().getStringExtra("storyId");
        // Without a story id the page stays empty and no request is sent.
        if (TextUtils.isEmpty(storyId))
            return;
        onRefreshList();
    }

    /**
     * 发送回复
     */
    private void onSendReply() {
        // A message of only spaces is rejected by the first check. The length limit counts the
        // untrimmed String length, so 141 characters, spaces included, are rejected.
        String content = mBinding.contentEd.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            showToastMsg("评论内容不能为空");
            return;
        }
        if (content.length() > 140) {
            showToastMsg("评论字数应在140字以内");
            return;
        }
        // The text goes out untrimmed with the current parentId, and the result arrives in
        // resultSignReplyStory.
        presenter.storyReplySendRequest(storyId, parentId, content);

    }

    private void onRefreshList() {
        // An empty cursor together with refresh=true asks for the first page.
        presenter.storyReplyListRequest(storyId, "", true);
    }


    /**
     * Installed only when a refresh comes back empty; tapping it reloads the first page.
     */
    private void initEmptyView(int emptyImgRes) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(emptyImgRes);
        emptyView.setOnEmptyClickListener(() -> {
            onRefreshList();
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        // The loading indicator appears only when no replies are on screen, so load-more and later
        // refreshes don't cover the list.
        if (commentList.size()==0)
            super.showLoading();
    }

    @Override
    public void resultStorySignComment(List<StoryComment> list, boolean refresh) {
        if (refresh)
            commentList.clear();
        // A page with fewer than 20 items is taken as the last one: 20 items keep load-more on,
        // while 7 turn it off. An empty page also turns it off, and on a refresh it shows the
        // empty view as well.
        if (list==null||list.size()==0){
            if (refresh)
                initEmptyView(R.mipmap.empty_normal_null_data);
            adapter.setEnableLoadMore(false);
        }else {
            commentList.addAll(list);
            if (list.size()<20)
                adapter.setEnableLoadMore(false);
            else
                adapter.setEnableLoadMore(true);
        }
        // Ends the footer's loading state whether or not more pages remain.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        // A first-page result clears the input, the hint and the reply target. Load-more pages
        // leave them as they are.
        if (refresh)
            initBottomInput();

    }

    @Override
    public void resultStorySignInfo(StoryData storyData) {

    }

    @Override
    public void resultSignReplyStory(String msg) {
        // After a successful post the input and reply target are reset. The list then reloads from
        // the first page so the new reply appears.
        hideKeyBoard(mBinding.contentEd);
        initBottomInput();
        onRefreshList();
    }

    @Override
    public void resultStoryReplyComplain(Data data) {

    }

    @Override
    public void resultSignStoryReplyDelete(Data data) {
        // A result code of 1 reloads from the first page; any other code shows the server's
        // message.
        if (1 == data.getResultCode())
            onRefreshList();
        else
            showToastMsg(data.getResultMsg());
    }

    private void showKeyBoard() {
        mBinding.contentEd.requestFocus();
        KeyboardUtils.showKeyboard(mBinding.contentEd);
    }

    /**
     * Always returns true; callers here ignore the value.
     */
    private boolean hideKeyBoard(View view) {
        KeyboardUtils.hideKeyboard(view);
        return true;
    }

    /**
     * Returns the input bar to its default state: empty text, the 评论 hint and no reply target,
     * with the emote button shown and both the panel and the keyboard closed.
     */
    private void initBottomInput() {
        mBinding.contentEd.setText("");
        mBinding.contentEd.setHint("评论");
        parentId = "0";
        toPersonName = "";
        mBinding.emoteBtn.setVisibility(View.VISIBLE);
        mBinding.keyboardBtn.setVisibility(View.GONE);
        mBinding.emoteView.setVisibility(View.GONE);
        hideKeyBoard(mBinding.contentEd);
    }

    /**
     * 删除相关
     */
    private void doMyReplyChick(StoryComment reply) {
        // Menu for the user's own reply. Index 0 copies its text to the clipboard and index 1 asks
        // the presenter to delete it; the dialog closes after any choice.
        NormalListDialog dialog = new NormalListDialog();
        List<String> list = new ArrayList<>();
        list.add("复制");
        list.add("删除");
        dialog.setItemData(list);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "story_comment_user_menu");
        dialog.setItemClickListener(new NormalListDialog.IDialogItemClickListener() {
            @Override
            public void dialogItemClick(int index, String itemText) {
                switch (index) {
                    case 0:
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(reply.getContent());
                        showToastMsg("已复制到黏贴板");
                        break;
                    case 1:
                        presenter.storyReplyDeleteRequest(reply.getStoryId(), reply.getReplyId());
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 回复相关
     */
    private void doOthersReplyChick(StoryComment reply) {
        // Menu for someone else's reply. 回复 only stores the target and sets the hint, and the text
        // is sent later by onSendReply. 投诉 opens StoryComplainActivity with the story id as
        // "msgId" plus the reply id.
        NormalListDialog dialog = new NormalListDialog();
        List<String> list = new ArrayList<>();
        list.add("回复");
        list.add("投诉");
        dialog.setItemData(list);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "story_comment_other_menu");
        dialog.setItemClickListener(new NormalListDialog.IDialogItemClickListener() {
            @Override
            public void dialogItemClick(int index, String itemText) {
                switch (index) {
                    case 0:
                        parentId = reply.getReplyId();
                        toPersonName = reply.getNickname();
                        mBinding.contentEd.setHint("回复" + toPersonName);
                        break;
                    case 1:
                        //跳转到投诉页面
                        Intent intent = new Intent(activity, StoryComplainActivity.class);
                        intent.putExtra("msgId", storyId);
                        intent.putExtra("replyId", reply.getReplyId());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    public void onClickItem(StoryComment comment) {
        // Replies whose creatorId equals the signed-in user's id get the copy/delete menu; every
        // other reply gets the reply/complain menu.
        if (comment.getCreatorId().equals(UserMethod.getInstance().getUserId()))
            doMyReplyChick(comment);
        else
            doOthersReplyChick(comment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_COMMENT);
    }

    @Override
    public void onLoadMoreRequested() {
        // The id of the last loaded reply is the cursor for the next page, and refresh=false makes
        // the result append instead of replacing the list.
        String replyId=commentList.get(commentList.size()-1).getReplyId();
        presenter.storyReplyListRequest(storyId,replyId,false);

    }
}
