/*
 * Shows one student's check-in circle for a single check-in task: a header with the student's
 * profile and day-by-day progress, and a paged list of the student's check-in messages. onCreate
 * builds the views, then asks the presenter for the home data. resultPunchinUserHome fills the
 * header and requests the first message page. Later pages, likes, deletions and edits on the
 * detail screen all change the one `list` the adapter was built on, then call
 * notifyDataSetChanged. Likes are shown at once with a placeholder that the server result later
 * replaces.
 */
package cn.dortanor.module.clock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyViewTop;
import cn.dortanor.module.clock.adapter.PunchinAdapter;
import cn.dortanor.module.clock.adapter.PunchinDayAdapter;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinHome;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.databinding.PunchinActivityRecordBinding;
import cn.dortanor.module.clock.databinding.PunchinItemRecordHeaderBinding;
import cn.dortanor.module.clock.interfaces.IPunchinMsgListener;
import cn.dortanor.module.clock.mvp.PunchinPresenter;
import cn.dortanor.module.clock.view.MsgMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 学生打卡圈
 *
 */
@CreatePresenter(presenter = {PunchinPresenter.class})
public class PunchinUserHomeActivity extends PunchinBaseActivity<PunchinActivityRecordBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IPunchinMsgListener {

    @PresenterVariable
    private PunchinPresenter mPresenter;

    // Request code for the detail screen. onActivityResult acts only on results that come back
    // with this code.
    private final int RESULT_DETAIL = 10;
    // Passed unchanged as the type argument of every punchinMsgList request.
    private final int dataType = 3;

    private LinearLayoutManager llm;
    private PunchinAdapter adapter;

    // Created in the constructor and never reassigned, because the adapter keeps this same
    // instance. Every change is made in place and then followed by notifyDataSetChanged.
    private List<Punchin> list;
    private PunchinHome punchinHome;
    private String clockId;
    private String stuId;
    private PunchinItemRecordHeaderBinding headerBinding;

    public PunchinUserHomeActivity() {
        list = new ArrayList<>();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The order matters: initEvent attaches listeners to the adapter made here. The request in
        // intiData must come last so its callbacks find the adapter and header ready.
        intiView();
        initEvent();
        intiData();
    }

    private void intiView() {
        // 设置头view
        initHeaderView();
        adapter = new PunchinAdapter(list);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        llm = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(llm);
        adapter.setHeaderAndEmpty(true);
        adapter.setFunctionListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转详情
            Punchin item = (Punchin) adapter.getItem(position);
            Bundle b = new Bundle();
            b.putString("msgId", item.getMsgId());
            b.putInt("position", position);
            gotoRouter("/clock/PunchinDetailActivity", b, RESULT_DETAIL);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 点赞、更多、打卡
            Punchin punchin = (Punchin) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.zan_btn) {
                // An empty zanId means the current user has not liked the message. "0" marks the
                // local placeholder added by msgZanAdd, which is removed locally with no server
                // call. Any other id is deleted on the server.
                String zanId = punchin.getZanId();
                if (TextUtils.isEmpty(zanId)) {
                    // 执行点赞
                    msgZanAdd("家长", punchin.getMsgId());
                } else {
                    if ("0".equals(zanId)) {
                        // 执行取消点赞id为0时
                        resultPunchinMsgZanDel(punchin.getMsgId(), zanId);
                    } else {
                        // 执行取消点赞
                        msgZanDel(punchin.getMsgId(), zanId);
                    }
                }
            } else if (id == R.id.more_btn) {
                // 执行更多显示，自己的消息可删除
                int msgMoreType = 1;
                // The popup gets type 1 for other users' messages and type 2 when the message's
                // creator is the current user.
                if (punchin.getCreatorId().equals(UserMethod.getInstance().getUserId())) {
                    msgMoreType = 2;
                }
                new MsgMorePopupwindow().show(activity, view, msgMoreType,
                        new MsgMorePopupwindow.IMsgMoreCallBack() {
                            @Override
                            public void onComplain() {
                                Bundle b = new Bundle();
                                b.putString("msgId", punchin.getMsgId());
                                gotoRouter("/clock/PunchinComplainActivity", b);
                            }

                            @Override
                            public void onDelete() {
                                msgDeleteDialog(punchin.getMsgId());
                            }
                        });
            } else if (id == R.id.punchin_btn) {
                Bundle b = new Bundle();
                b.putString("clockId", punchin.getClockId());
                b.putString("clockName", punchin.getTitle());
                gotoRouter("/clock/PunchinTaskDetailActivity", b);
            }
        });

        // 含进度列表的条目自行处理触摸事件
        mBinding.recyclerView.addOnItemTouchListener(itemTouchListener);
    }

    // For any row that contains a progress_rv child, such as the header's 5-column day grid, this
    // asks the row and its parents not to intercept the current gesture, so the inner grid gets
    // the touches. It returns false, so the RecyclerView never takes over the event itself.
    private RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e != null) {
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    // The cast to ViewGroup below assumes each row's root view is a ViewGroup.
                    BaseViewHolder viewHolder = (BaseViewHolder) rv.getChildViewHolder(view);
                    View view1 = viewHolder.getView(R.id.progress_rv);
                    if (view1 != null) {
                        // 执行分发消息
                        ((ViewGroup) view).requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    private void intiData() {
        // 活动数据
        Intent intent = getIntent();
        // Both ids are kept in fields because the retry action in onErrorView requests the same
        // home data again.
        clockId = intent.getStringExtra("clockId");
        stuId = intent.getStringExtra("stuId");
        // 请求学生打卡圈详情
        mPresenter.punchinUserHome(clockId, stuId);
    }

    private void initHeaderView() {
        View headerView = View.inflate(activity, R.layout.punchin_item_record_header, null);
        headerBinding = PunchinItemRecordHeaderBinding.bind(headerView);
        // The seek bar only shows progress, so it is disabled to stop the user dragging it.
        headerBinding.punchinSeekBar.setEnabled(false);

        headerBinding.punchinBtn.setOnClickListener(v -> {
            // 跳转打卡
            if (punchinHome == null) return;
            Intent intent = new Intent(activity, PunchinReleaseActivity.class);
            intent.putExtra("clockId", punchinHome.getClockId());
            intent.putExtra("clockName", punchinHome.getTitle());
            startActivity(intent);
        });
    }

    /**
     * 初始化头部数据
     * @param punchinHome
     */
    private void initHeaderData(PunchinHome punchinHome) {
        mBinding.titleView.setTitleText(punchinHome.getTitle());
        headerBinding.headIv.setImageUrl(ImageUtil.fileIdImageToPath(punchinHome.getStuAvatar()),R.mipmap.normal_face_icon);
        headerBinding.nameTv.setText(punchinHome.getStuName());
        headerBinding.zanNumTv.setText(punchinHome.getZanNum());
        headerBinding.progressTv.setText(String.format("打卡进度: %s", punchinHome.getNote()));
        headerBinding.punchinBtn.setEnabled(true);
        // Status 2 shows the button as "打卡" and status 3 as "已打卡". Any other status hides the
        // button.
        if (punchinHome.getStatus() == 2) {
            headerBinding.punchinBtn.setText("打卡");
        } else if (punchinHome.getStatus() == 3) {
            headerBinding.punchinBtn.setText("已打卡");
        } else {
            headerBinding.punchinBtn.setVisibility(View.GONE);
        }

        //进度条更新
        String[] split = punchinHome.getNote().split("/");
        headerBinding.punchinNumTv.setText(String.format("已累计打卡%s天", split.length > 0 ? split[0] : 0));
        headerBinding.progressText1.setText(String.format("%s天", split.length > 0 ? split[0] : 0));
        headerBinding.progressText2.setText(split.length > 1 ? split[1] + "天" : "");
        headerBinding.punchinSeekBar.setMax(split.length > 1 ? Integer.parseInt(split[1]) : 1);
        headerBinding.punchinSeekBar.setProgress(split.length > 0 ? Integer.parseInt(split[0]) : 0);
        headerBinding.punchinSeekBar.setEnabled(false);

        GridLayoutManager gl = new GridLayoutManager(activity, 5);
        headerBinding.progressRv.setLayoutManager(gl);
        PunchinDayAdapter punchinDayAdapter = new PunchinDayAdapter(punchinHome.getDays());
        headerBinding.progressRv.setAdapter(punchinDayAdapter);

        // The old empty view's contents are cleared before the header is attached. A new "no
        // check-in today" empty view is then set, and setHeaderAndEmpty(true) shows it below the
        // header.
        clearEmptyView();
        adapter.setHeaderView(headerBinding.getRoot());
        adapter.notifyDataSetChanged();
        initEmptyView();
    }

    @Override
    public void onErrorView(int requestType, String message) {
        super.onErrorView(requestType, message);
        // Request type 2 closes the screen. Types above 100 replace the list's empty view with a
        // network-error view whose retry action asks for the home data again. Other types only get
        // the base class handling.
        if (requestType == 2) {
            onBackPressed();
        } else if (requestType > 100) {
            // 请求错误展示
            View emptyView = ItemEmptyUtil.initEmptyView(activity, R.mipmap.network_error_image, () -> {
                // 错误重试
                mPresenter.punchinUserHome(clockId, stuId);
            });
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
    }

    private void clearHeaderView() {
        if (adapter != null) adapter.removeAllHeaderView();
    }

    // Only the empty view's child views are removed; the adapter keeps the FrameLayout container.
    private void clearEmptyView() {
        FrameLayout emptyView = (FrameLayout) adapter.getEmptyView();
        if (emptyView != null && adapter.getEmptyViewCount() > 0) {
            emptyView.removeAllViews();
        }
    }

    private void initEmptyView() {
        ItemEmptyViewTop emptyViewTop = new ItemEmptyViewTop(activity);
        emptyViewTop.setText("今日没有打卡~");
        adapter.setEmptyView(emptyViewTop);
    }

    private void doPunchinMsgList(String msgId) {
        // The student and task ids come from punchinHome, so this is first called only after
        // resultPunchinUserHome has stored it.
        mPresenter.punchinMsgList(punchinHome.getStuId(), punchinHome.getClockId(), dataType, msgId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only if its position falls inside the current list. When isDelete is
        // set the row is removed; otherwise the returned message replaces the row.
        if (resultCode == RESULT_OK && requestCode == RESULT_DETAIL) {
            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            Punchin msg = (Punchin) data.getSerializableExtra("msg");
            if (position > -1 && list.size() > position) {
                if (isDelete) {
                    // 删除当前列表
                    list.remove(position);
                } else {
                    list.set(position, msg);
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    // Paging uses the last loaded message's msgId as the cursor, with "0" for an empty list. For
    // example, if the last loaded row has msgId "88", the next page is requested after "88".
    @Override
    public void onLoadMoreRequested() {
        // 请求更多
        String msgId;
        if (list.size() == 0) {
            msgId = "0";
        } else {
            msgId = list.get(list.size() - 1).getMsgId();
        }
        doPunchinMsgList(msgId);
    }

    @Override
    public void onClickImage(int position, int index, Punchin punchin) {
        // The whole file list is passed, with the tapped index as the starting image.
        previewImage(index, (ArrayList) punchin.getFileList());
    }

    @Override
    public void onClickVideo(int position, Punchin punchin) {
        // 视频预览
        previewVideo(punchin.getFileList().get(0));
    }

    /**
     * 点赞
     *
     * @param name
     * @param msgId
     */
    private void msgZanAdd(String name, String msgId) {
        // 执行前置效果
        // 构建点赞对象id为0
        PunchinZan msgZan = new PunchinZan();
        msgZan.setZanId("0");
        msgZan.setCreatorId(UserMethod.getInstance().getUserId());
        // An empty name falls back to "家长".
        msgZan.setPersonName(TextUtils.isEmpty(name) ? "家长" : name);
        msgZan.setMsgId(msgId);
        msgZan.setJxlxUserType(2);
        msgZan.setqId(String.valueOf(SharePrefUtil.getInstance().getClaszoneQid()));
        msgZan.setCreatedate(System.currentTimeMillis());

        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (!TextUtils.isEmpty(punchin.getMsgId()) && punchin.getMsgId().equals(msgId)) {
                List<PunchinZan> zans = punchin.getZans();
                if (zans == null) zans = new ArrayList<>();
                zans.add(msgZan);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        mPresenter.punchinMsgZan(msgId);
    }

    /**
     * 删除点赞
     *
     * @param msgId
     * @param zanId
     */
    private void msgZanDel(String msgId, String zanId) {
        // The local like is removed only when resultPunchinMsgZanDel is called with the result.
        mPresenter.punchinMsgZanDel(msgId, zanId);
    }

    @Override
    public void resultPunchinUserHome(PunchinHome punchinHome) {
        // The home data is stored before the first page is requested, because doPunchinMsgList
        // reads its ids from this field.
        this.punchinHome = punchinHome;
        // 加载头数据
        initHeaderData(punchinHome);
        // 请求第一页消息数据
        doPunchinMsgList("0");
    }

    @Override
    public void resultPunchinMsgList(boolean isRefresh, List<Punchin> list) {
        // 加载消息列表
        if (isRefresh) this.list.clear();
        this.list.addAll(list);
        // A page of 20 or more rows leaves load-more enabled. A shorter page, including an empty
        // one, marks the end of the list.
        if (list.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinMsgDel(String msgId) {
        // 删除消息
        Iterator<Punchin> iterator = list.iterator();
        // Only the first message with a matching msgId is removed.
        while (iterator.hasNext()) {
            Punchin next = iterator.next();
            if (msgId.equals(next.getMsgId())) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan punchinZan) {
        // 点赞，处理当前列表，转换为点赞样式，改zanId
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (!msgId.equals(punchin.getMsgId())) continue;
            List<PunchinZan> zans = punchin.getZans();
            if (zans != null) {
                Iterator<PunchinZan> iterator = zans.iterator();
                while (iterator.hasNext()) {
                    PunchinZan zan = iterator.next();
                    if (zan.getCreatorId().equals(UserMethod.getInstance().getUserId())
                            && 2 == zan.getJxlxUserType()
                            && "0".equals(zan.getZanId())) {
                        // 移除前置id为0的
                        iterator.remove();
                        break;
                    }
                }
                zans.add(punchinZan);
                adapter.notifyDataSetChanged();
            } else {
                // 为空重新刷新一遍
                doPunchinMsgList("0");
            }
            break;
        }
    }

    @Override
    public void resultPunchinMsgZanDel(String msgId, String zanId) {
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (!msgId.equals(punchin.getMsgId())) continue;
            List<PunchinZan> zans = punchin.getZans();
            if (zans != null) {
                Iterator<PunchinZan> iterator = zans.iterator();
                // 移除
                while (iterator.hasNext()) {
                    PunchinZan zan = iterator.next();
                    if (zan.getCreatorId().equals(UserMethod.getInstance().getUserId())
                            && 2 == zan.getJxlxUserType()) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            break;
        }
    }

    private void msgDeleteDialog(String msgId) {
        // The message is deleted only when the user confirms. The row leaves the list in
        // resultPunchinMsgDel.
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(v -> {
            // 执行删除消息
            mPresenter.punchinMsgDel(msgId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

}
