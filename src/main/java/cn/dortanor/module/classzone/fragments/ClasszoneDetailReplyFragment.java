/*
 * Shows the replies to one class-zone message in a list and lets the user act on them. newInstance
 * packs the message and its unit into the arguments. init then builds the adapter, attaches the
 * click handler and fills the list from those arguments, in that order. Clicking your own reply
 * offers copy or delete, and clicking someone else's opens a reply dialog. The presenter sends
 * each request, and its callbacks pass the results to the host activity through the listener taken
 * in onAttach, without changing the list shown here.
 */
package cn.dortanor.module.classzone.fragments;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.classzone.adapter.ClasszoneDetailReplyAdapter;
import cn.dortanor.module.classzone.databinding.ClasszoneDetailReplyFragmentBinding;
import cn.dortanor.module.classzone.mvp.ClasszoneReplyPresenter;
import cn.dortanor.module.classzone.mvp.IClasszoneReplyView;
import cn.dortanor.module.classzone.view.ClasszoneCommentDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ClasszoneReplyPresenter.class)
public class ClasszoneDetailReplyFragment extends BaseBingingFragment<ClasszoneDetailReplyFragmentBinding> implements IClasszoneReplyView {

    @PresenterVariable
    ClasszoneReplyPresenter mPresenter;
    private ClasszoneDetailReplyAdapter adapter;
    /**
     * Backing list handed to the adapter. It is filled once in initData with the message's
     * replies, so its positions match message.getReplies().
     */
    private List<ClasszoneMsgCommentary> list = new ArrayList<>();

    private ClasszoneMessage message;
    private ClasszoneUnit unit;

    /**
     * The keys "message" and "unit" must match the ones read back in initData.
     */
    public static ClasszoneDetailReplyFragment newInstance(ClasszoneMessage message, ClasszoneUnit unit) {
        ClasszoneDetailReplyFragment fragment = new ClasszoneDetailReplyFragment();
        Bundle argsund = new Bundle();
        argsund.putSerializable("message", message);
        argsund.putSerializable("unit", unit);
        fragment.setArguments(argsund);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must come first because initEvent sets a listener on the adapter it creates.
        // initData runs last, after the adapter exists, so notifyDataSetChanged reaches it.
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        // Looks the reply up in message.getReplies() rather than in the adapter list; after
        // initData both hold the same items in the same order.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ClasszoneMsgCommentary commentary = message.getReplies().get(position);
            // The creator id is turned into a String before the comparison, so a reply counts as
            // your own only when it equals the logged-in user's id string exactly.
            if (String.valueOf(commentary.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                showCommentItemDialog(commentary, view);
            } else {
                showCommentDialog(commentary);
            }
        });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        adapter = new ClasszoneDetailReplyAdapter(list);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        message = (ClasszoneMessage) bundle.getSerializable("message");
        unit = (ClasszoneUnit) bundle.getSerializable("unit");
        list.addAll(message.getReplies());
        adapter.notifyDataSetChanged();
    }


    private void showCommentDialog(ClasszoneMsgCommentary commentary) {
        // Replying is allowed only when the unit is known and its reply power is above zero;
        // otherwise only a toast is shown.
        if (unit != null && unit.getReplyPower() > 0) {
            final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog();
            if (commentary != null) {
                // Sets the target reply so the new comment is addressed to that reply's author.
                dialog.setReply(commentary.getReplyId(), commentary.getPersonName());
            }
            dialog.setCommentListener((type, string) -> {
                // On empty text the toast shows and the dialog stays open, so the user can keep
                // typing.
                if (TextUtils.isEmpty(string)) {
                    showToastMsg("评论内容不能为空!");
                } else {
                    // The clicked reply's id is sent as the commentId, which makes the new comment
                    // a reply to that person.
                    mPresenter.classzoneReplyAdd(commentary.getMsgId(), String.valueOf(commentary.getReplyId()), string);
                    dialog.dismiss();
                }
            });
            dialog.show(getFragmentManager(), "classzone_detail_comment");
        } else {
            showToastMsg("因权限限制，无法发表评论");
        }

    }

    //点击评论时出现复制、删除选项
    private void showCommentItemDialog(ClasszoneMsgCommentary commentary, View view) {
        List<String> titles = new ArrayList<>();
        titles.add("复制");
        titles.add("删除");
        final NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(titles);
        dialog.setItemClickListener((itemPos, itemTitle) -> {
            // The choice is matched by its title text, so these strings must stay identical to the
            // ones added above.
            if ("复制".equals(itemTitle)) {
                copyText(commentary.getContent());
            } else if ("删除".equals(itemTitle)) {
                mPresenter.classzoneReplyDel(commentary.getMsgId(), commentary.getReplyId());
            }
            // The dialog closes after either choice.
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "classzone_item");
    }

    //复制text
    private void copyText(String text) {
        // Above HONEYCOMB the content ClipboardManager is used, otherwise the older android.text
        // one. Both receive the same plain text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
        showToastMsg("已复制到黏贴板");
    }


    @Override
    public void resultMsgReplyAdd(String msgId, ClasszoneMsgCommentary commentary) {
        // After a reply is added, it is fetched again by its id. Only that second answer reaches
        // the host, through classzoneGetReplyById below.
        mPresenter.classzoneGetReplyById(msgId, commentary.getReplyId());
    }

    @Override
    public void classzoneGetReplyById(String msgId, ClasszoneMsgCommentary commentary) {
        listener.onReplyAddListener(msgId, commentary);
    }

    @Override
    public void resultMsgReplyDel(String msgId, int replyId) {
        // Passes the deleted reply's id to the host; the list in this fragment is left as it is.
        listener.deleteCommentListener(replyId);
    }

    // 评论操作回调，由宿主Activity实现
    public interface setOnItemClickCommentListener {
        void onReplyAddListener(String msgId, ClasszoneMsgCommentary commentary);  // 添加回复
        void deleteCommentListener(int position); // 删除评论
    }

    /**
     * Host activity set in onAttach; the presenter callbacks above call it directly, so it must be
     * attached before any result arrives.
     */
    private setOnItemClickCommentListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the interface, attaching fails with a
            // ClassCastException that carries a readable message.
            listener = (setOnItemClickCommentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }
}
