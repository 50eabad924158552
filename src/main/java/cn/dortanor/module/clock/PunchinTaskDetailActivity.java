/*
 * Shows one check-in task: a header with its title, creator, content, media, period, frequency,
 * state and top-three ranking, then a paged list of check-in messages with like, delete, complain
 * and preview actions. Loading runs in two steps: onRefresh asks the presenter for the task
 * detail, and resultPunchinTaskDetail fills the header, stores punchinTask and only then requests
 * the first message page, since doPunchinMsgList reads the clock id from punchinTask. Presenter
 * callbacks edit the shared list in place and redraw the adapter, which was built on that same
 * list. A new like is shown at once as a local placeholder with zan id "0", and the server's
 * record replaces it when resultPunchinMsgZanAdd arrives.
 */
package cn.dortanor.module.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyViewTop;
import cn.dortanor.commonlib.view.layoutmanager.FocusNoLayoutManager;
import cn.dortanor.module.clock.adapter.PunchinAdapter;
import cn.dortanor.module.clock.adapter.PunchinImageAdapter;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.databinding.PunchinActivityTaskDetailBinding;
import cn.dortanor.module.clock.databinding.PunchinItemDetailHeaderBinding;
import cn.dortanor.module.clock.interfaces.IPunchinMsgListener;
import cn.dortanor.module.clock.mvp.PunchinPresenter;
import cn.dortanor.module.clock.util.PunchinMode;
import cn.dortanor.module.clock.view.MsgMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能描述: 打卡任务详情
 */
@CreatePresenter(presenter = { PunchinPresenter.class })
public class PunchinTaskDetailActivity extends PunchinBaseActivity<PunchinActivityTaskDetailBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IPunchinMsgListener {

    @PresenterVariable
    private PunchinPresenter presenter;
    // Built in initView on the same list object, so every change to list must be followed by a
    // notify call to reach the screen.
    private PunchinAdapter adapter;
    // Header inflated with no parent and attached to the adapter; it holds the task summary, media
    // and ranking avatars.
    private PunchinItemDetailHeaderBinding headBinding;
    // Request code for opening a message's detail screen; onActivityResult reacts only to this
    // code.
    private final int RESULT_DETAIL = 10;
    // Null until the task detail arrives; click handlers return early while it is null, and
    // doPunchinMsgList needs it set.
    private PunchinTask punchinTask;
    private FocusNoLayoutManager llm;

    /**
     * 打卡id(必传)
     */
    private String punchinId;

    /**
     * 打卡标题
     */
    private String punchinName;

    // Backing list shared with the adapter; refreshes clear it, later pages are appended, and
    // results from the detail screen replace or remove entries by position.
    private List<Punchin> list = new ArrayList<>();

    private final int dataType = 1;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent registers listeners on the adapter
        // that initView creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        // The header binding has to exist before it is handed to the adapter at the end of this
        // method.
        initHeaderView();

        mBinding.recyclerView.setFocusable(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        adapter = new PunchinAdapter(list);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        adapter.setFunctionListener(this);
        llm = new FocusNoLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(llm);

        // Lets the header stay visible while the empty view is shown, so the task summary still
        // appears when there are no messages.
        adapter.setHeaderAndEmpty(true);
        mBinding.recyclerView.setAdapter(adapter);

        initEmptyView();
        adapter.setHeaderView(headBinding.getRoot());
    }

    private void initEvent(){

        // Back from the title bar reports isRefresh=false to the caller, unlike the error path,
        // which reports true.
        mBinding.titleView.setLeftClick(v -> onResult(false));

        // Ignored until the task detail has loaded, since the unit id, clock id and title come
        // from punchinTask.
        mBinding.punchinBtn.setOnClickListener(v -> {
            if (punchinTask == null) {
                return;
            }
            Intent intent = new Intent(activity, PunchinReleaseActivity.class);
            intent.putExtra("unitId", punchinTask.getUnitId());
            intent.putExtra("clockId", punchinTask.getClockId());
            intent.putExtra("clockName", punchinTask.getTitle());
            startActivity(intent);
        });

        // Opens the message detail for a result; the position travels there and back so
        // onActivityResult can find the same entry in list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Punchin punchin = (Punchin) adapter.getItem(position);
            Intent intent = new Intent(activity, PunchinDetailActivity.class);
            intent.putExtra("msgId", punchin.getMsgId());
            intent.putExtra("position", position);
            startActivityForResult(intent, RESULT_DETAIL);
        });

        adapter.setOnItemChildClickListener((adapter1, view1, position1) -> {
            Punchin punchin = (Punchin) adapter1.getItem(position1);
            int viewId = view1.getId();
            // The zan id gives three cases: empty means not yet liked, so a like is added; "0"
            // means the like is still a local placeholder, so it is removed locally with no server
            // call; any other id is a stored like and is deleted through the presenter.
            if (viewId == R.id.zan_btn) {
                String zanId = punchin.getZanId();
                if (TextUtils.isEmpty(zanId)) {
                    msgZanAdd("家长", punchin.getMsgId());
                } else if ("0".equals(zanId)) {
                    resultPunchinMsgZanDel(punchin.getMsgId(), zanId);
                } else {
                    msgZanDel(punchin.getMsgId(), zanId);
                }
            } else if (viewId == R.id.more_btn) {
                // The popup gets type 2 when the current user created the message and 1 otherwise;
                // the popup decides from this which actions to offer.
                int msgType = punchin.getCreatorId().equals(UserMethod.getInstance().getUserId()) ? 2 : 1;
                new MsgMorePopupwindow().show(activity, view1, msgType, new MsgMorePopupwindow.IMsgMoreCallBack() {
                    @Override
                    public void onComplain() {
                        Intent intent = new Intent(activity, PunchinComplainActivity.class);
                        intent.putExtra("msgId", punchin.getMsgId());
                        startActivity(intent);
                    }

                    @Override
                    public void onDelete() {
                        msgDeleteDialog(punchin.getMsgId());
                    }
                });
            } else if (viewId == R.id.punchin_btn) {
                // Opens another instance of this screen for the clock this message belongs to,
                // with its clockId and title.
                Intent intent = new Intent(activity, PunchinTaskDetailActivity.class);
                intent.putExtra("clockId", punchin.getClockId());
                intent.putExtra("clockName", punchin.getTitle());
                startActivity(intent);
            }
        });
    }


    private void initData(){
        Intent intent = getIntent();
        punchinId = intent.getStringExtra("clockId");
        punchinName = intent.getStringExtra("clockName");
        // The clock id is required; without it the screen shows a toast and closes before any
        // request is made.
        if (TextUtils.isEmpty(punchinId)){
            showToastMsg("打卡任务参数异常!");
            finish();
            return;
        }
        mBinding.titleView.setTitleText("打卡任务详情");
        // Opening the task resets the saved count of new check-in messages to zero.
        SharePrefUtil.getInstance().savePunchinNewMsgNum(0);
        // Starts the load chain: the task detail first, then the first page of messages from its
        // result.
        onRefresh();
    }

    private void initHeaderView() {
        // Inflated without a parent, so layout params come from the adapter once it is set as the
        // header view.
        headBinding = PunchinItemDetailHeaderBinding.bind(View.inflate(activity, R.layout.punchin_item_detail_header, null));
        headBinding.rankLayout.setOnClickListener(v -> {
            if(punchinTask == null){
                return ;
            }
            Bundle bundle = new Bundle();
            bundle.putString("clockId", punchinTask.getClockId());
            bundle.putString("clockName", punchinTask.getTitle());
            gotoRouter("/clock/PunchinRankingActiviy", bundle);
        });
        headBinding.punchinAllLayout.setOnClickListener(v -> {
            if(punchinTask == null){
                return ;
            }
            Bundle bundle = new Bundle();
            bundle.putString("clockId", punchinTask.getClockId());
            bundle.putString("clockName", punchinTask.getTitle());
            // The list screen receives the same clock id and title, plus dateType 2.
            bundle.putInt("dateType", 2);
            gotoRouter("/clock/PunchinAllActivity", bundle);
        });
    }

    @Override
    public void onLoadState() {
        // Stops the swipe spinner; onRefresh starts it, and the spinner stays until this runs.
        mBinding.refreshLayout.setRefreshing(false);
    }

    private void doPunchinMsgList(String maxId){
        // Reads the clock id from punchinTask, so it may only run after initHeaderData has stored
        // the task. The maxId "0" starts from the first page, while a message id continues after
        // that message.
        presenter.punchinMsgList("", punchinTask.getClockId(), 1, maxId);
    }

    private void initHeaderData(PunchinTask punchinTask1){
        // Stored first, because the click handlers and every later page request read this field.
        punchinTask = punchinTask1;

        headBinding.nameTv.setText(punchinTask.getTitle());
        // Shows the creator's name, three spaces, then the creation time formatted by TimeUtil.
        headBinding.dateTv.setText(punchinTask.getUserName() + "   " + TimeUtil.getTimeFormt(punchinTask.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1));

        taskProgress(punchinTask1.getStatus());

        String content = punchinTask.getContent();

        if(TextUtils.isEmpty(content)){
            headBinding.contentTv.setVisibility(View.GONE);
        } else {
            headBinding.contentTv.setText(content);
            headBinding.contentTv.setVisibility(View.VISIBLE);
        }

        // "news" shows a grid of all files and "video" a thumbnail of the first file. If either
        // type comes with a null or empty file list, no visibility is changed here. Any other type
        // hides the media block.
        String msgType = punchinTask.getMsgType();
        if ("news".equals(msgType)) {
            if (punchinTask.getFileList() != null && punchinTask.getFileList().size() > 0) {
                headBinding.newsLayout.setVisibility(View.VISIBLE);
                headBinding.images.setVisibility(View.VISIBLE);
                msgNews(punchinTask.getFileList());
            }
        } else if ("video".equals(msgType)) {
            if (punchinTask.getFileList() != null && punchinTask.getFileList().size() > 0) {
                headBinding.newsLayout.setVisibility(View.VISIBLE);
                headBinding.videoLayout.setVisibility(View.VISIBLE);
                msgVideo(punchinTask.getFileList().get(0));
            }
        } else {
            headBinding.newsLayout.setVisibility(View.GONE);
        }

        // Start and end dates both use the month-day format, joined by " -- ", and are shown as
        // the check-in period.
        String startdate = TimeUtil.getTimeFormt(punchinTask.getStartdate(), TimeUtil.MMDD_FORMAT1) + " -- " + TimeUtil.getTimeFormt(punchinTask.getEnddate(), TimeUtil.MMDD_FORMAT1);
        headBinding.pundhinDate.setText(String.format("打卡周期: %s", startdate));
        headBinding.pundhinNumber.setText(String.format("打卡频次: %s", PunchinMode.punchinMode(punchinTask.getFrequency())));

        punchinRank(punchinTask.getRank());

        // The first message page is requested only now, after punchinTask is set, so the list
        // follows the header on every refresh.
        doPunchinMsgList("0");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK, such as backing out of the detail screen, leaves the list
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RESULT_DETAIL) {
            // Position -1 is the default when the extra is absent. Example: with 5 messages,
            // position 3 and isDelete=false replace list[3] with the returned message,
            // isDelete=true removes it, and position 7 is ignored by the range check.
            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            Punchin punchin = (Punchin) data.getSerializableExtra("msg");
            if(position > -1  && list.size() > position){
                if(isDelete){
                    list.remove(position);
                } else {
                    list.set(position, punchin);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Only the first three rankings set an avatar, with normal_face_icon as the fallback image;
    // any further entries are skipped. With fewer than three, the remaining avatar views keep
    // their current visibility. A null list changes nothing.
    private void punchinRank(List<PunchinRanking> ranks){
        if(ranks == null){
            return;
        }
        for (int i = 0; i < ranks.size(); i++){
            PunchinRanking ranking = ranks.get(i);
            if (i == 0){
                headBinding.rankIv1.setImageUrl(ImageUtil.fileIdImageToPath(ranking.getAvatar()), R.mipmap.normal_face_icon);
                headBinding.rankIv1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                headBinding.rankIv2.setImageUrl(ImageUtil.fileIdImageToPath(ranking.getAvatar()), R.mipmap.normal_face_icon);
                headBinding.rankIv2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                headBinding.rankIv3.setImageUrl(ImageUtil.fileIdImageToPath(ranking.getAvatar()), R.mipmap.normal_face_icon);
                headBinding.rankIv3.setVisibility(View.VISIBLE);
            }

        }

    }

    // The bottom button is always made visible but is enabled only for statuses 2 (shows "立即打卡")
    // and 3 (shows "已打卡"). Statuses 1 and 4 and any other value leave it disabled. Statuses 1 to 3
    // share the in-progress label, 4 shows a gray ended label, and every other value counts as not
    // started.
    private void taskProgress(int status){
        mBinding.punchinBtn.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                punchinTaskStste("打卡进行中", UiUtils.getColor(R.color.orange_ff952e));
                punchinBtnState("无需打卡", false);
                break;
            case 2:
                punchinTaskStste("打卡进行中", UiUtils.getColor(R.color.orange_ff952e));
                punchinBtnState("立即打卡", true);
                break;
            case 3:
                punchinTaskStste("打卡进行中", UiUtils.getColor(R.color.orange_ff952e));
                punchinBtnState("已打卡", true);
                break;
            case 4:
                punchinTaskStste("已结束", UiUtils.getColor(R.color.gray_999999));
                punchinBtnState("已结束", false);
                break;
            default:
                punchinTaskStste("未开始打卡", UiUtils.getColor(R.color.orange_ff952e));
                punchinBtnState("未开始", false);
                break;
        }
    }

    private void punchinBtnState(String txt, boolean status){
        mBinding.punchinBtn.setText(txt);
        mBinding.punchinBtn.setEnabled(status);
    }

    private void punchinTaskStste(String txt, int color){
        headBinding.progressTv.setText(txt);
        headBinding.progressTv.setTextColor(color);
    }

    /**
     * 动态消息图片展示
     * @param fileList
     */
    private void msgNews(List<FileBean> fileList) {
        GridViewPlus gridView = headBinding.images;
        // Usable width is the screen width less 15dp on each side, split into thirds. Example: a
        // 1080px screen at density 3 gives 1080 - 45*2 = 990, so each image is 330px.
        int width = WindowUtils.getScreenWidth(activity) - DimenUtils.dp2px(15) * 2;
        int imageWidth = width / 3;

        RelativeLayout.LayoutParams layoutParams;
        // One image uses one column, and two or four images use two columns. Both are sized two
        // images wide plus 6dp (660 + 18 = 678px in the example). Any other count uses three
        // columns across the full 990px.
        if (fileList.size() == 1) {
            gridView.setNumColumns(1);
            layoutParams = new RelativeLayout.LayoutParams(imageWidth * 2 + DimenUtils.dp2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else if (fileList.size() == 2 || fileList.size() == 4) {
            gridView.setNumColumns(2);
            layoutParams = new RelativeLayout.LayoutParams(imageWidth * 2 + DimenUtils.dp2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            gridView.setNumColumns(3);
            layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        gridView.setLayoutParams(layoutParams);

        gridView.setAdapter(new PunchinImageAdapter(activity, fileList, 9));

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // A click past the last file falls back to the first image instead of indexing out of
            // range.
            if (fileList.size() - 1 < position) {
                position = 0;
            }
            previewImage(position , (ArrayList<FileBean>) fileList);
        });
    }

    /**
     * 动态消息视频展示
     * @param fileBean
     */
    private void msgVideo(FileBean fileBean) {
        RoundImageView videoThumbIv = headBinding.videoThumbIv;
        ImageButton playBtn = headBinding.playBtn;
        // Only the video thumbnail is loaded here; playback starts through previewVideo when the
        // play button is tapped.
        videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId()));
        playBtn.setOnClickListener(v -> previewVideo(fileBean));
    }

    private void initEmptyView(){
        ItemEmptyViewTop emptyViewTop = new ItemEmptyViewTop(activity);
        // Shown when the list has no messages; because of setHeaderAndEmpty(true) it appears below
        // the header.
        emptyViewTop.setText("今日没有打卡~");
        adapter.setEmptyView(emptyViewTop);
    }

    /**
     * 消息点赞
     */
    private void msgZanAdd(String personNmae, String msgId){
        // The placeholder uses zan id "0" with the current user as creator and user type 2. These
        // are the exact fields resultPunchinMsgZanAdd and the zan button's "0" branch look for.
        PunchinZan punchinZan = new PunchinZan();
        punchinZan.setZanId("0");
        punchinZan.setCreatorId(UserMethod.getInstance().getUserId());
        punchinZan.setPersonName(TextUtils.isEmpty(personNmae) ? "家长" : personNmae);
        punchinZan.setMsgId(msgId);
        punchinZan.setJxlxUserType(2);
        punchinZan.setqId(String.valueOf(SharePrefUtil.getInstance().getClaszoneQid()));
        punchinZan.setCreatedate(System.currentTimeMillis());

        // Adds the placeholder to the first message whose id matches, redraws at once, and only
        // then sends the like request. The screen shows the like before the server answers.
        for (int j = 0; j < list.size(); j++){
            Punchin punchin = list.get(j);
            if(!TextUtils.isEmpty(punchin.getMsgId()) && punchin.getMsgId().equals(msgId)){
                List<PunchinZan> punchinZans = punchin.getZans();
                punchinZans = punchinZans == null ? new ArrayList<>() : punchinZans;
                punchinZans.add(punchinZan);
                adapter.notifyDataSetChanged();
                break;
            }
        }

        presenter.punchinMsgZan(msgId);
    }

    private void msgZanDel(String msgId, String zanId){
        presenter.punchinMsgZanDel(msgId, zanId);
    }

    @Override
    public void resultPunchinTaskDetail(PunchinTask task){
        initHeaderData(task);
    }

    @Override
    public void resultPunchinMsgList(boolean isRefresh, List<Punchin> punchins){
        // The presenter decides whether this page is a refresh. On a refresh the old rows are
        // dropped; otherwise the page is appended after them.
        if(isRefresh){
            list.clear();
        }
        list.addAll(punchins);

        //满20条说明还有更多
        if (punchins.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        /** 通知刷新 *******/
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinMsgDel(String msgId){
        // The iterator allows removing during the loop; only the first message with this id is
        // removed. msgId must not be null, since equals is called on it.
        for (Iterator<Punchin> it = list.iterator(); it.hasNext(); ) {
            Punchin next = it.next();
            if(msgId.equals(next.getMsgId())) {
                it.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan punchinZan){
        for (int j = 0; j < list.size(); j++){
            Punchin punchin = list.get(j);
            // Finds the liked message by id and then stops. The loop ends after the first match
            // whether or not a like list was found.
            if(!msgId.equals( punchin.getMsgId())){
                continue;
            }
            List<PunchinZan> punchinZans = punchin.getZans();
            if(punchinZans != null){
                /**清除本人点赞*/
                for (Iterator<PunchinZan> it = punchinZans.iterator(); it.hasNext(); ) {
                    PunchinZan punchinZan1 = it.next();
                    // Removes only the current user's placeholder (user type 2, zan id "0") before
                    // appending the server's record, so a like is not counted twice.
                    if(punchinZan1.getCreatorId().equals(UserMethod.getInstance().getUserId())
                            && 2 == punchinZan1.getJxlxUserType()
                            && "0".equals(punchinZan1.getZanId())){
                        it.remove();
                        break;
                    }
                }
                punchinZans.add(punchinZan);
                adapter.notifyDataSetChanged();
            } else {
                // When the message has no like list, the page is reloaded from the start instead
                // of being patched.
                doPunchinMsgList("0");
            }
            break;
        }
    }

    @Override
    public void resultPunchinMsgZanDel(String msgId, String zanId){
        for (int j = 0; j < list.size(); j++){
            Punchin punchin = list.get(j);
            if(msgId.equals( punchin.getMsgId())){
                List<PunchinZan> punchinZans = punchin.getZans();
                if(punchinZans != null){
                    for (Iterator<PunchinZan> it = punchinZans.iterator(); it.hasNext(); ) {
                        PunchinZan punchinZan1 = it.next();
                        // Removes the first like by the current user with user type 2, whatever
                        // its zan id. The same code clears both a local placeholder and a like
                        // confirmed by the server.
                        if(punchinZan1.getCreatorId().equals(UserMethod.getInstance().getUserId())
                                && 2 == punchinZan1.getJxlxUserType()){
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

    @Override
    public void onRefresh() {
        // Refresh always reloads the task detail first, and the message page follows from its
        // result. The list is not requested directly here.
        presenter.punchinTaskDetail(punchinId);
    }

    @Override
    public void onLoadMoreRequested() {
        String maxId;
        // Paging continues from the id of the last loaded message. Example: if the last row has
        // msgId "812", the next request passes "812". An empty list restarts from "0".
        if(list.size() == 0){
            maxId = "0";
        } else {
            maxId = list.get(list.size() - 1).getMsgId();
        }
        doPunchinMsgList(maxId);
    }

    @Override
    public void onErrorView(int eventTag, String erroMsg){
        super.onErrorView(eventTag, erroMsg);
        // An error reported with event tag 2 closes the screen and reports isRefresh=true to the
        // caller. Other tags only get the base handling.
        if (2 == eventTag) {
            onResult(true);
        }
    }

    /**
     * 删除消息
     */
    private void msgDeleteDialog(String msgId){
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        // The delete request is sent only on confirmation. The row is removed later, in
        // resultPunchinMsgDel, once the presenter reports success.
        dialog.setOnClickListener(v -> {
            presenter.punchinMsgDel(msgId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    @Override
    public void onClickImage(int position, int index, Punchin msg) {
        // The index picks the image within the message's file list. That list is cast to ArrayList
        // for previewImage.
        previewImage(index, (ArrayList<FileBean>) msg.getFileList());
    }

    @Override
    public void onClickVideo(int position, Punchin msg) {
        // Video messages preview only their first file.
        previewVideo(msg.getFileList().get(0));
    }

    private void onResult(boolean success){
        // Always returns RESULT_OK; the caller tells the cases apart by the isRefresh flag, not by
        // the result code.
        Intent intent = new Intent();
        intent.putExtra("isRefresh", success);
        setResult(Activity.RESULT_OK, intent);

        onBackPressed();
    }
}
