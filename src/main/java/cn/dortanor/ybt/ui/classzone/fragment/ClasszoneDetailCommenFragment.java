/*
 * Shows the replies of one class-zone message in a list. newInstance puts the message into the
 * arguments bundle, onCreateView reads it back, and onViewCreated binds the list and attaches an
 * adapter over message.replies. Tapping your own reply opens a copy/delete dialog, while tapping
 * anyone else's hands the reply to the host activity, which onAttach requires to implement the
 * callback interface. Deletes are posted to the server and reported to the host when a success
 * code comes back.
 */
package cn.dortanor.ybt.ui.classzone.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.classzone.adapter.ClasszoneDetailCommenAdapter;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryDelNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryDelNewResponse;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.dialog.ClasszoneCommentDialog;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

public class ClasszoneDetailCommenFragment extends BaseFragment {

    private View view;
    private ListViewPlus lvp;

    private ClasszoneDetailCommenAdapter adapter;
    private ClasszoneMessage message;
    /**
     * Set from the host activity in onAttach, which runs before the view exists, so item taps and
     * delete results can call it directly.
     */
    private setOnItemClickCommentListener listener;
    private static final int REQUEST_MSG_DELETE_COMMENT = 1;

    public ClasszoneDetailCommenFragment() {
    }

    /**
     * The "message" key must match the one onCreateView reads; fragment arguments survive the
     * fragment being re-created by the system.
     */
    public static ClasszoneDetailCommenFragment newInstance(ClasszoneMessage msg) {
        ClasszoneDetailCommenFragment fragment = new ClasszoneDetailCommenFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", msg);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classzone_datail, null);
        // Read before onViewCreated runs, because setDatas and the tap handler both dereference
        // message; a fragment built without newInstance has no such argument.
        message = (ClasszoneMessage) getArguments().getSerializable("message");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindControl();
        setLinister();
        setDatas();
        initDatas();
    }

    private void bindControl() {
        lvp = (ListViewPlus) view.findViewById(R.id.classzone_detail_pager_list);
    }

    private void setLinister() {
        lvp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list position as an index into message.replies, the same list the
                // adapter was given, so rows and replies stay aligned.
                final ClasszoneMsgCommentary commentary = message.replies.get(position);
                // Compares the reply's creator with the account id kept in shared preferences
                // under "classzone_ybtAccountId". Your own replies get the copy/delete dialog; for
                // anyone else's, replyId and personName go to the host.
                if (commentary.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
                    // The 0 here is the position value that a delete started from this dialog
                    // sends with its request.
                    showDelClasszoneCommentDialog(commentary, 0);
                } else {
                    listener.onItemClickCommentListener(commentary.replyId, commentary.personName);
                }
            }
        });
    }

    private void setDatas() {
        adapter = new ClasszoneDetailCommenAdapter(getActivity(), message.replies);
        lvp.setAdapter(adapter);
    }

    private void initDatas() {
    }

    @Override
    public void onSuccessResult(HttpResultBase r) {
        DismissLoadDialog();
        YBT_ClasszoneMsgCommentaryDelNewResponse result = (YBT_ClasszoneMsgCommentaryDelNewResponse) r;
        // Only resultCode 1 together with a position above -1 notifies the host, and it passes the
        // deleted replyId. For example, resultCode 1 with position 0 triggers
        // deleteCommentListener, while any other code changes nothing.
        if (result.datas.resultCode == 1) {
            if (result.datas.position > -1)
                listener.deleteCommentListener(result.datas.replyId);
        }


    }

    @Override
    public void onStartResult(int whichRequest, Object object) {
        // Every request this fragment starts shows the wait dialog; onStopResult and
        // onSuccessResult close it.
        showLoadDialog("请稍等...");
    }

    @Override
    public void onStopResult(int whichRequest, Object object) {
        DismissLoadDialog();
    }

    @Override
    public void onFailResult(HttpResultBase r) {

    }


    /**
     * deleteCommentListener receives the deleted reply's id; onItemClickCommentListener receives
     * the id and author name of a reply the user did not write.
     */
    public interface setOnItemClickCommentListener {
        void deleteCommentListener(int position);

        void onItemClickCommentListener(int replyId, String personName);
    }


    /*
    * 操作评语
    * */
    private void showDelClasszoneCommentDialog(final ClasszoneMsgCommentary commentary, final int position) {
        final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog(getActivity(), R.style.popup_dialog_style);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowManager((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_classzone_comment_copy:
                        // Above HONEYCOMB the android.content clipboard is used, otherwise the
                        // older android.text one. Both put commentary.content on the clipboard as
                        // plain text before the confirmation message.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                            ClipboardManager clipboardManager = (ClipboardManager)
                                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(commentary.content);
                        } else {
                            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)
                                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(commentary.content);
                        }
                        ShowMsg.alertCommonText(getActivity(), "已复制到黏贴板");
                        dialog.dismiss();
                        break;
                    case R.id.widget_classzone_comment_delete:
                        // The dialog closes right away; the outcome arrives later through
                        // onSuccessResult.
                        doClasszoneMsgDeleteComment(commentary.replyId, position);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void doClasszoneMsgDeleteComment(int replyId, int position) {
        YBT_ClasszoneMsgCommentaryDelNewRequest request = new YBT_ClasszoneMsgCommentaryDelNewRequest(REQUEST_MSG_DELETE_COMMENT, replyId, position);
        SendRequets(request, "post", false);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes a host that lacks the interface fail at attach time with
            // ClassCastException, instead of on the first tap.
            listener = (setOnItemClickCommentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }

    }
}
