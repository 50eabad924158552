/*
 * Screen that lists punch-in messages for a task and a student. It pages by the id of the last
 * loaded message and supports pull-to-refresh, likes, delete and complaint actions. Intent extras
 * supply clockId, stuId and the data type. Refresh and load-more both go through doPunchinMsgList
 * to the presenter, which answers through the resultPunchin callbacks; these edit the shared list
 * and then notify the adapter. Tapping a message opens its detail screen for a result, so edits or
 * deletion made there update the list in place.
 */
package cn.dortanor.module.clock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.clock.adapter.PunchinAdapter;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.databinding.PunchinActivityAllMsgBinding;
import cn.dortanor.module.clock.interfaces.IPunchinMsgListener;
import cn.dortanor.module.clock.mvp.PunchinPresenter;
import cn.dortanor.module.clock.view.MsgMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 打卡消息页(全部)
 */
@CreatePresenter(presenter = {PunchinPresenter.class})
public class PunchinAllActivity extends PunchinBaseActivity<PunchinActivityAllMsgBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IPunchinMsgListener {

    @PresenterVariable
    private PunchinPresenter presenter;
    private PunchinAdapter adapter;
    private String clockId, stuId;
    // Sent with each list request. It is read from the extra key "dateType" and defaults to 1.
    private int dataType = 1;
    // Request code for the detail screen; onActivityResult handles only results with this code.
    private final int RESULT_DETAIL = 10;

    RecyclerView recyclerView;
    TitleView titleView;
    SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager llm;
    // Single list shared by the adapter and all callbacks; it is changed in place and the adapter
    // is notified afterwards.
    private List<Punchin> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleView = mBinding.titleView;
        recyclerView = mBinding.recyclerView;
        refreshLayout = mBinding.refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());
        adapter = new PunchinAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setFunctionListener(this);
        llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        // Keeps the header visible along with the empty view when the list has no items.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.punchin_empty_msg_icon));
    }

    private void initEvent() {
        titleView.setLeftClick(view -> onBackPressed());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Punchin punchin = (Punchin) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("msgId", punchin.getMsgId());
            bundle.putInt("position", position);
            gotoRouter("/clock/PunchinDetailActivity", bundle, RESULT_DETAIL);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Punchin punchin = (Punchin) adapter.getItem(position);
            int id = view.getId();
            // An empty zanId means the user has not liked the message, so a local like is added.
            // "0" means only the local placeholder exists, so it is removed locally with no server
            // call. Any other id is sent to the server for removal.
            if (id == R.id.zan_btn) {
                String zanId = punchin.getZanId();
                if (TextUtils.isEmpty(zanId))
                    msgZanAdd("家长", punchin.getMsgId());
                else if ("0".equals(zanId))
                    resultPunchinMsgZanDel(punchin.getMsgId(), zanId);
                else
                    msgZanDel(punchin.getMsgId(), zanId);
            } else if (id == R.id.more_btn) {
                // 2: own message (delete), 1: others' message (complain)
                int menuType = punchin.getCreatorId().equals(UserMethod.getInstance().getUserId()) ? 2 : 1;
                // Complaint opens the complaint screen for this msgId. Delete asks for
                // confirmation first through msgDeleteDialog.
                new MsgMorePopupwindow().show(activity, view, menuType, new MsgMorePopupwindow.IMsgMoreCallBack() {
                    @Override
                    public void onComplain() {
                        Bundle bundle = new Bundle();
                        bundle.putString("msgId", punchin.getMsgId());
                        gotoRouter("/clock/PunchinComplainActivity", bundle);
                    }

                    @Override
                    public void onDelete() {
                        msgDeleteDialog(punchin.getMsgId());
                    }
                });
            } else if (id == R.id.punchin_btn) {
                Bundle bundle = new Bundle();
                bundle.putString("clockId", punchin.getClockId());
                bundle.putString("clockName", punchin.getTitle());
                gotoRouter("/clock/PunchinTaskDetailActivity", bundle);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        clockId = intent.getStringExtra("clockId");
        stuId = intent.getStringExtra("stuId");
        dataType = intent.getIntExtra("dateType", 1);
        // The first load is the same request as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_DETAIL) {
                // The detail screen returns the position it was opened with, a deletion flag and
                // the updated message. A missing position (-1) or one out of range is ignored; for
                // example, position 3 with 3 items is skipped.
                int position = data.getIntExtra("position", -1);
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                Punchin punchin = (Punchin) data.getSerializableExtra("msg");
                if (position > -1 && list.size() > position) {
                    if (isDelete)
                        list.remove(position);
                    else
                        list.set(position, punchin);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void doPunchinMsgList(String msgId) {
        // A msgId of "0" requests the first page; any other value is the last loaded id to page
        // after.
        presenter.punchinMsgList(stuId, clockId, dataType, msgId);
    }

    private void msgZanAdd(String personName, String msgId) {
        // Builds a like that is shown at once. zanId "0", the current user id and user type 2 mark
        // it as the placeholder that resultPunchinMsgZanAdd later looks for and replaces.
        PunchinZan zan = new PunchinZan();
        zan.setZanId("0");
        zan.setCreatorId(UserMethod.getInstance().getUserId());
        zan.setPersonName(TextUtils.isEmpty(personName) ? "家长" : personName);
        zan.setMsgId(msgId);
        zan.setJxlxUserType(2);
        zan.setqId(String.valueOf(SharePrefUtil.getInstance().getClaszoneQid()));
        zan.setCreatedate(System.currentTimeMillis());
        // Only the first message with a matching msgId is changed. The server request is sent
        // whether or not a match was found.
        for (int i = 0; i < list.size(); i++) {
            Punchin temp = list.get(i);
            if (!TextUtils.isEmpty(temp.getMsgId()) && temp.getMsgId().equals(msgId)) {
                List<PunchinZan> zans = temp.getZans();
                if (zans == null) {
                    zans = new ArrayList<>();
                }
                zans.add(zan);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        presenter.punchinMsgZan(msgId);
    }

    private void msgZanDel(String msgId, String zanId) {
        presenter.punchinMsgZanDel(msgId, zanId);
    }

    @Override
    public void showLoading() {
        // The base loading indicator appears only while the list is empty, so refresh and paging
        // over existing items don't cover them.
        if (list.size() == 0)
            super.showLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages after the last loaded message; an empty list falls back to "0", the first page.
        doPunchinMsgList(list.size() == 0 ? "0" : list.get(list.size() - 1).getMsgId());
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner whenever the presenter reports a load state.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        doPunchinMsgList("0");
    }

    @Override
    public void onClickImage(int position, int imagePosition, Punchin punchin) {
        // The file list is cast to ArrayList, so getFileList must return one.
        previewImage(imagePosition, (ArrayList<FileBean>) punchin.getFileList());
    }

    @Override
    public void onClickVideo(int position, Punchin punchin) {
        // A video preview uses only the first file of the message.
        previewVideo(punchin.getFileList().get(0));
    }

    @Override
    public void resultPunchinMsgList(boolean isRefresh, List<Punchin> data) {
        // A refresh replaces the list and a later page appends to it. A page of 20 or more items
        // keeps load-more active; a shorter page, such as 12 items, ends it.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(data);
        if (data.size() >= 20)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinMsgDel(String msgId) {
        // Removes only the first message with this id, and notifies the adapter only when
        // something was removed.
        Iterator<Punchin> iterator = list.iterator();
        boolean hasDeleted = false;
        while (iterator.hasNext()) {
            Punchin data = iterator.next();
            if (msgId.equals(data.getMsgId())) {
                iterator.remove();
                hasDeleted = true;
                break;
            }
        }
        if (hasDeleted)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan zan) {
        for (int i = 0; i < list.size(); i++) {
            Punchin temp = list.get(i);
            if (msgId.equals(temp.getMsgId())) {
                // If the message has no like list, the whole list is reloaded. Otherwise the
                // current user's placeholder is dropped if present, and the server's like is
                // appended.
                List<PunchinZan> zans = temp.getZans();
                final String userId = UserMethod.getInstance().getUserId();
                if (zans != null) {
                    Iterator<PunchinZan> it = zans.iterator();
                    while (it.hasNext()) {
                        PunchinZan z = it.next();
                        // replace the local placeholder zan with the one from the server
                        if (z.getCreatorId().equals(userId) && 2 == z.getJxlxUserType() && "0".equals(z.getZanId())) {
                            it.remove();
                            break;
                        }
                    }
                    zans.add(zan);
                    adapter.notifyDataSetChanged();
                } else {
                    onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void resultPunchinMsgZanDel(String msgId, String zanId) {
        for (int i = 0; i < list.size(); i++) {
            Punchin temp = list.get(i);
            if (msgId.equals(temp.getMsgId())) {
                List<PunchinZan> zans = temp.getZans();
                final String userId = UserMethod.getInstance().getUserId();
                if (zans != null) {
                    Iterator<PunchinZan> it = zans.iterator();
                    while (it.hasNext()) {
                        PunchinZan z = it.next();
                        // Removes the first like by the current user with user type 2, whether it
                        // is the placeholder or a server record; the zanId argument is not
                        // compared.
                        if (z.getCreatorId().equals(userId) && 2 == z.getJxlxUserType()) {
                            it.remove();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    private void msgDeleteDialog(String msgId) {
        // The delete request is sent only after the user confirms. The list entry is removed
        // later, in resultPunchinMsgDel.
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(view -> {
            presenter.punchinMsgDel(msgId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }
}
