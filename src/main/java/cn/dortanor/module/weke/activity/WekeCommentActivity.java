/*
 * Lists a course's comments in pages and lets the user post, reply, copy, delete or complain. The
 * intent supplies specialId, which loads the list, and courseId, which is used when posting and
 * complaining. The reply target is held in parentId and toPersonName from tapping a comment until
 * sending. Posting or deleting reloads page 1 through the presenter, whose results arrive in the
 * result methods. The input bar switches between the soft keyboard and an emote panel.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.SysUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.weke.adapter.WekeCommentAdapter;
import cn.dortanor.module.weke.bean.WekeComment;
import cn.dortanor.module.weke.databinding.WekeActivityCommentBinding;
import cn.dortanor.module.weke.mvp.IWekeCommentView;
import cn.dortanor.module.weke.mvp.WekeCommentPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = WekeCommentPresenter.class)
public class WekeCommentActivity extends BaseBindingActivity<WekeActivityCommentBinding> implements IWekeCommentView, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private WekeCommentPresenter commentPresenter;


    private String specialId;
    private String courseId;
    /**
     * Page size the list expects; a result shorter than this ends paging.
     */
    private int pageSize = 20;
    /**
     * "0" means a top-level comment; choosing reply sets it to the target comment's id until
     * initBottomInput resets it.
     */
    private String parentId = "0";
    private String toPersonName = "";

    List<WekeComment> commentList = new ArrayList<>();
    WekeCommentAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Lets the emote panel insert into the comment field.
        mBinding.emoteView.setEditText(mBinding.contentEd);
        adapter = new WekeCommentAdapter(commentList);
        adapter.setOnLoadMoreListener(this);
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleView.addItemDecoration(new RecyclerviewItemDivider(getApplicationContext(), 1));
        mBinding.recycleView.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        adapter.setOnLoadMoreListener(this);
        mBinding.sendBtn.setOnClickListener(view -> onSendReply());
        // Emote mode swaps the toggle to the keyboard button, shows the panel and hides the soft
        // keyboard; the keyboard button below reverses all three.
        mBinding.emoteBtn.setOnClickListener(view -> {
            mBinding.emoteBtn.setVisibility(View.GONE);
            mBinding.keyboardBtn.setVisibility(View.VISIBLE);
            mBinding.emoteView.setVisibility(View.VISIBLE);
            hideKeyBoard();
        });
        mBinding.keyboardBtn.setOnClickListener(view -> {
            mBinding.emoteBtn.setVisibility(View.VISIBLE);
            mBinding.keyboardBtn.setVisibility(View.GONE);
            mBinding.emoteView.setVisibility(View.GONE);
            showKeyBoard();
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            WekeComment comment = (WekeComment) baseQuickAdapter.getItem(position);
            if (comment != null) {
                onClickItem(comment);
            }
        });

        mBinding.contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String word = charSequence.toString();
                // Send stays disabled while the text is empty or only whitespace.
                mBinding.sendBtn.setEnabled(!TextUtils.isEmpty(word.trim()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public void initData() {
        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        // Without a specialId no list is requested and the screen stays empty.
        if (TextUtils.isEmpty(specialId)) {
            return;
        }
        onRefreshList();
    }

    private void onSendReply() {
        String content = mBinding.contentEd.getText().toString();
        // The blank check mirrors the disabled send button. The 140 limit counts the untrimmed
        // text, so 141 characters including leading spaces are refused.
        if (TextUtils.isEmpty(content.trim())) {
            showToastMsg("评论内容不能为空");
            return;
        }
        if (content.length() > 140) {
            showToastMsg("评论字数应在140字以内");
            return;
        }
        // Sends the current parentId, which is "0" unless a reply target was picked.
        commentPresenter.wekeCommentAdd(courseId, parentId, content);
    }

    private void onRefreshList() {
        commentPresenter.wekeCommentList(specialId, 1);
    }

    private void getCommentList() {
        // Next page comes from the loaded rows: 20 rows gives 20/20 + 1 = 2.
        commentPresenter.wekeCommentList(specialId, commentList.size() / pageSize + 1);
    }

    private void showKeyBoard() {
        KeyboardUtils.showKeyboard(mBinding.contentEd);
    }

    private void hideKeyBoard() {
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
    }

    private void initBottomInput() {
        // Restores the input bar's defaults: empty text, the default hint, no reply target, the
        // emote panel hidden and the keyboard closed.
        mBinding.contentEd.setText("");
        mBinding.contentEd.setHint("评论");
        parentId = "0";
        toPersonName = "";
        mBinding.emoteBtn.setVisibility(View.VISIBLE);
        mBinding.keyboardBtn.setVisibility(View.GONE);
        mBinding.emoteView.setVisibility(View.GONE);
        hideKeyBoard();
    }

    private void doMyReplyChick(WekeComment comment) {
        NormalListDialog dialog = new NormalListDialog();
        List<String> items = new ArrayList<>();
        items.add("复制");
        items.add("删除");
        dialog.setItemData(items);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "story_comment_user_menu");
        dialog.setItemClickListener((position, value) -> {
            // Position 0 copies the comment text and 1 deletes it by id; any choice closes the
            // dialog.
            switch (position) {
                case 0:
                    SysUtils.copyText(activity, comment.getContent());
                    break;
                case 1:
                    commentPresenter.wekeCommentDel(comment.getCommentId());
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
    }

    private void doOthersReplyChick(WekeComment comment) {
        NormalListDialog dialog = new NormalListDialog();
        List<String> items = new ArrayList<>();
        items.add("回复");
        items.add("投诉");
        dialog.setItemData(items);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "weke_comment_dialog");
        dialog.setItemClickListener((position, value) -> {
            switch (position) {
                case 0:
                    // Reply only sets the target and hint; the text is sent later by onSendReply.
                    // Complain passes courseId as msgId and the comment id as replyId.
                    parentId = comment.getCommentId();
                    toPersonName = comment.getNickname();
                    mBinding.contentEd.setHint("回复" + toPersonName);
                    break;
                case 1:
                    Intent intent = new Intent(this, WekeCommentComplainActivity.class);
                    intent.putExtra("msgId", courseId);
                    intent.putExtra("replyId", comment.getCommentId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
    }

    public void onClickItem(WekeComment comment) {
        // 1 表示自己的评论，可删除
        if (1 == comment.getCanDel()) {
            doMyReplyChick(comment);
        } else {
            // Any value other than 1 gets the reply and complain menu instead.
            doOthersReplyChick(comment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        getCommentList();

    }

    @Override
    public void resultWekeCommentList(boolean isRefresh, List<WekeComment> result) {
        if (isRefresh) {
            commentList.clear();
        }
        commentList.addAll(result);
        adapter.notifyDataSetChanged();
        // A full page keeps load-more going; a shorter one marks the end, so no further pages are
        // requested.
        if (result.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultWekeCommentAdd(Data data) {
        // After posting, closes the keyboard, clears the input and reply target, then reloads page
        // 1 so the new comment shows.
        hideKeyBoard();
        initBottomInput();
        onRefreshList();
    }

    @Override
    public void resultWekeCommentComplain(Data data) {

    }


    @Override
    public void resultWekeCommentDel(Data data) {
        // Reloads page 1 so the removed comment disappears.
        onRefreshList();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving the screen.
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
        super.onBackPressed();
    }
}
