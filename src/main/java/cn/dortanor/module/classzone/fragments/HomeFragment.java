/*
 * Drives the class-circle home screen. It loads the user's class units and picks the one whose qid
 * is saved in preferences, then fetches a paged message feed for that unit into one list that
 * backs the adapter, with locally stored unsent posts first and an optional ad near the top.
 * Presenter callbacks, adapter callbacks and local broadcasts all edit that list in place and then
 * notify the adapter, so any single-item notification has to allow for the header view at adapter
 * position 0. Likes and comments are sent through presenters and copied into the in-memory items
 * on success, with a full refresh when an item's sub-list is missing. A bottom comment bar
 * measures the soft keyboard once and scrolls the target item above it, and header badge counts
 * are re-read from local stores on resume and on a push broadcast.
 */
package cn.dortanor.module.classzone.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.dortanor.common.service.classzone.ClasszonePushType;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgListGetResponse;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.bean.Recommend;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.common.service.classzone.db.ClasszoneNewMsgUtil;
import cn.dortanor.common.service.main.bean.NewMsgMark;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.ImmersionBindingFragment;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.push.bean.PushClasszone;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.MatisseUtil;
import cn.dortanor.commonlib.util.VideoRecorderUtil;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.commonlib.view.ClasszoneMorePopupwindow;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.dialog.MediaSelectDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.classzone.R;
import cn.dortanor.module.classzone.adapter.ClasszoneMsgAdapter;
import cn.dortanor.module.classzone.databinding.LayoutHomeMenuBinding;
import cn.dortanor.module.classzone.databinding.TabHomeFragmentBinding;
import cn.dortanor.module.classzone.mvp.ClasszonePresenter;
import cn.dortanor.module.classzone.mvp.ClasszoneReplyPresenter;
import cn.dortanor.module.classzone.mvp.ClasszoneZanPresenter;
import cn.dortanor.module.classzone.mvp.IClasszoneReplyView;
import cn.dortanor.module.classzone.mvp.IClasszoneView;
import cn.dortanor.module.classzone.mvp.IClasszoneZanView;
import cn.dortanor.module.classzone.mvp.IMainView;
import cn.dortanor.module.classzone.mvp.IUnitView;
import cn.dortanor.module.classzone.mvp.MainPresenter;
import cn.dortanor.module.classzone.mvp.UnitPresenter;
import cn.dortanor.module.classzone.services.ClasszoneMsgService;
import cn.dortanor.module.classzone.util.XMLUtils;
import cn.dortanor.module.classzone.view.ChildChooseDialog;
import cn.dortanor.module.classzone.view.ClasszoneForwardDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = {UnitPresenter.class, ClasszonePresenter.class,
        ClasszoneZanPresenter.class, ClasszoneReplyPresenter.class,MainPresenter.class})
public class HomeFragment extends ImmersionBindingFragment<TabHomeFragmentBinding> implements
        IUnitView, IClasszoneView, SwipeRefreshLayout.OnRefreshListener, IClasszoneZanView,
        ClasszoneMsgAdapter.IClasszoneFunctionListener, IClasszoneReplyView, BaseQuickAdapter.RequestLoadMoreListener ,IMainView{

    // Request codes for screens opened for a result; onActivityResult switches on 101, 103 and
    // 104, and 102 is handed to the video recorder.
    private final int RESULT_SELECT_IMAGE = 101;
    private final int RESULT_SELECT_VIDEO = 102;
    private final int RESULT_TASK_DETAIL = 103;
    private final int RESULT_PUNCHIN_DETAIL = 104;
    // Sent with every route to the message detail screen, from an item tap and from the overflow
    // picture of a long gallery.
    public final int RESULT_DETAIL = 21;

    @PresenterVariable
    private UnitPresenter unitListPresenter;
    @PresenterVariable
    private ClasszonePresenter classzonePresenter;
    @PresenterVariable
    private ClasszoneZanPresenter zanPresenter;
    @PresenterVariable
    private ClasszoneReplyPresenter replyPresenter;
    @PresenterVariable
    private MainPresenter mainPresenter;

    // Items shown in the feed, in order: offline messages from the local database, then network
    // messages, with an ad possibly inserted at index 1; every change here is followed by an
    // adapter notify call.
    private List<MultiItemEntity> list = new ArrayList<>();
    // Network messages only, gathered across the first page and load-more pages, so
    // refreshOfflineMsg can rebuild list after an offline change without another request; the ad
    // item is not kept here, so such a rebuild leaves it out.
    private List<MultiItemEntity> netList = new ArrayList<>();
    // Unsent local messages for the current qid; because they lead list, index i here is adapter
    // position i + 1 after the header, which the upload broadcast handlers rely on.
    private List<ClasszoneMessage> offlineList = new ArrayList<>();
    // Child info taken from each feed response; null until the first response arrives, and several
    // click handlers return early while it is null.
    private STU stu;
    private LinearLayoutManager llm;
    private ClasszoneMsgAdapter adapter;
    private LayoutHomeMenuBinding headerBinding;
    // Currently selected class unit, set through initUnit or resultUnitList; its qid is also saved
    // in preferences, which is where feed requests read it from.
    private ClasszoneUnit unit;
    // Reply whose context menu was opened last; onContextItemSelected copies or deletes this one.
    private ClasszoneMsgCommentary reply;

    // All units from the last unit-list response; the chooser dialog and the title tap do nothing
    // while it is empty.
    private List<ClasszoneUnit> unitInfoList = new ArrayList<>();

    private long interval = 360000000L;

    // Views and the header are built before listeners are attached, because initListener sets
    // listeners on the adapter and the header binding; the unit-list request in initData then
    // drives everything else, and the receiver registered here is removed in onDestroy.
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initListener();
        initData();

        regReceiver();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Keyboard adjustment in ImmersionBar is switched off; the comment bar measures the
        // keyboard itself in keyborad.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.theme_color)
                .keyboardEnable(false)
                .init();
    }

    private void initView() {
        // The header binding has to exist before setHeaderView uses its root below.
        initHeadView();

        // The emoji panel inserts its picks into the comment field.
        mBinding.emoteView.setEditText(mBinding.contentEd);

        adapter = new ClasszoneMsgAdapter(mActivity, list);
        // With a header set, the item at list index n sits at adapter position n + 1; that offset
        // appears wherever this class notifies a single item.
        adapter.setHeaderView(headerBinding.getRoot());
        llm = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setLayoutManager(llm);
        // Keeps the header menu visible together with whichever empty view is installed.
        adapter.setHeaderAndEmpty(true);

        mBinding.recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }


    private void initListener() {
        initHeadViewListener();

        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);

        // Scrolling near the end of the recycler calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        adapter.setFunctionListener(this);

        mBinding.titleRightIcon.setOnClickListener(view -> onRightBtn());
        // Child-view clicks on a feed row; the item is cast to ClasszoneMessage, so these buttons
        // are expected only on message rows.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClasszoneMessage classzoneMsg = (ClasszoneMessage) adapter.getItem(position);

            if (view.getId() == R.id.item_error_del) {//删除
                offlineMsgDelete(classzoneMsg);
            } else if (view.getId() == R.id.item_error_send) {//重发
                offlineMsgResend(classzoneMsg);
            } else if (view.getId() == R.id.zan_btn) {//点赞，取消赞
                //点赞
                if (this.adapter.isApproved(classzoneMsg)) {
                    // Removing a like needs the like id, which getZanId finds by matching the
                    // current user among the message's approvals.
                    zanPresenter.classzoneMsgZanDel(classzoneMsg.getMsgId(), getZanId(classzoneMsg.getZans()));
                } else {
                    zanPresenter.classzoneMsgZanAdd(classzoneMsg.getMsgId());
                }

            } else if (view.getId() == R.id.more_btn) {//更多
                int type = 1;//不可删除
                // Type becomes 2, which lets the popup offer delete, when the unit's msgPower is 2
                // or 3 or the current user created the message; for example msgPower 1 on another
                // parent's post keeps type 1, and with no unit loaded it also stays 1.
                if (unit != null) {
                    if (unit.getMsgPower() == 2 || unit.getMsgPower() == 3 ||
                            String.valueOf(classzoneMsg.getMsg().getCreatorId()).equals(UserMethod.getInstance().getUserId())) {//可删除
                        type = 2;
                    }
                }

                ClasszoneMorePopupwindow popWindow = new ClasszoneMorePopupwindow();
                // Complaint opens the complaint screen with the message id; delete asks for
                // confirmation before any request is sent.
                popWindow.show(mActivity, view, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                    @Override
                    public void onComplain() {
                        ARouter.getInstance()
                                .build("/classzone/msgComplain")
                                .withString("msgId", String.valueOf(classzoneMsg.getMsgId()))
                                .navigation();
                    }

                    @Override
                    public void onDelete() {//删除
                        msgDeleteDialog(classzoneMsg.getMsgId());
                    }
                });
            } else if (view.getId() == R.id.punchin_btn) {//打卡任务
                // Opened for a result so the task screen can send back a refresh flag to
                // onActivityResult.
                ARouter.getInstance().build("/clock/PunchinTaskDetailActivity")
                        .withString("clockId", classzoneMsg.getDataId())
                        .withString("clockName", classzoneMsg.getTitle())
                        .navigation(mActivity, RESULT_TASK_DETAIL);

            }
        });

        // Item taps route by item class: message rows by type or msgType, ad rows of class
        // Recommend through goToRecommend after an analytics event.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof ClasszoneMessage) {
                ClasszoneMessage message = (ClasszoneMessage) adapter.getItem(position);
                // Items without a message id open nothing.
                if (message == null || TextUtils.isEmpty(message.getMsgId())) {
                    return;
                }
                // Type 1 opens the punch-in task, type 2 the punch-in detail, msgType "recipe" the
                // recipe screen for the message's org, and every other message the detail screen.
                if (message.getType() == 1) {
                    ARouter.getInstance()
                            .build("/clock/PunchinTaskDetailActivity")
                            .withString("clockId", message.getDataId())
                            .withString("clockName", message.getTitle())
                            .navigation(mActivity, RESULT_TASK_DETAIL);
                } else if (message.getType() == 2) {
                    // Passes the list index the adapter used for getItem; on return
                    // RESULT_PUNCHIN_DETAIL removes that same index from list when isDelete is
                    // set.
                    ARouter.getInstance()
                            .build("/clock/PunchinDetailActivity")
                            .withString("msgId", String.valueOf(message.getMsgId()))
                            .withInt("position", position)
                            .navigation(mActivity, RESULT_PUNCHIN_DETAIL);
                } else if ("recipe".equals(message.getMsg().getMsgType())) {
                    ARouter.getInstance()
                            .build("/recipe/main")
                            .withString("orgId", message.getMsg().getRank().getOrgId())
                            .navigation();
                } else {
                    // The detail screen needs the child's name, so nothing opens before the first
                    // feed response.
                    if (stu == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The position travels as a string; the CLASSZONE_DETAIL_MSG_CHANGE branch of
                    // the receiver in this class reads a position string extra and updates or
                    // drops that row of list.
                    bundle.putString("position", String.valueOf(position));
                    bundle.putSerializable("classzoneBean", message);
                    bundle.putSerializable("unitBean", unit);
                    bundle.putString("stuName", stu.getStuname());
                    gotoRouter("/classzone/msgDetail", bundle, RESULT_DETAIL);
                }
            }else if(object instanceof Recommend){
                Recommend recommend =(Recommend) object;
                MobclickAgent.onEvent(getActivity(), "classzoneAds");
                goToRecommend(recommend);
            }


        });
        // Opens the child's detail page; ignored until stu is known.
        mBinding.imageLayout.setOnClickListener(v -> {
            if (stu == null) return;
            ARouter.getInstance().build("/child/childDetail")
                    .withString("stuId", stu.getStuid())
                    .navigation();
        });
        //学生选择
        mBinding.unitChange.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "classzoneChange");

            if (unitInfoList.size() > 0) {
                showChooseUnitDialog();
            }
        });

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle scroll state, dragging (1) or settling (2), closes the comment bar
                // and the keyboard.
                if (newState > 0) {
                    hideCommentInput();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        //输入键盘 显示与隐藏
        mBinding.keyboardBtn.setOnClickListener(view -> onKeyboard());
        mBinding.emoteBtn.setOnClickListener(view -> onEmote());

        //发送回复
        mBinding.sendBtn.setOnClickListener(view -> sendComment());
        // Touching the field while the emoji panel is open swaps back to text input; the listener
        // returns false so the field still handles the touch.
        mBinding.contentEd.setOnTouchListener(editTextTouchListener);

        // The child name appears as the title only when the app bar is fully collapsed; expanded
        // and in-between states both hide it.
        mBinding.homeAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                if (state == State.EXPANDED) { //展开状态
                    mBinding.homeTitleTv.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) { //折叠状态
                    mBinding.homeTitleTv.setVisibility(View.VISIBLE);
                } else { //中间状态
                    mBinding.homeTitleTv.setVisibility(View.GONE);
                }
            }
        });

        // The collapsed title also opens the unit chooser.
        mBinding.homeTitleTv.setOnClickListener(v -> {
            if (unitInfoList.size() > 0) {
                showChooseUnitDialog();
            }
        });

        // The related-to-me screen gets the child name, so the button waits for stu.
        mBinding.titleRightBtn2.setOnClickListener(v -> {
            if(stu==null){
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString("stuName",stu.getStuname());
            gotoRouter("/classzone/meRelated",bundle);
        });

    }

    private void initData() {
        // Asks for the unit list with false, while refreshes and retries pass true; resultUnitList
        // only selects and loads a unit when its isData argument is true.
        unitListPresenter.unitList(false);

        // Restarts pending offline uploads at startup so their state and progress broadcasts reach
        // the receiver.
        restOfflineUpload();
    }

    // Alternates two kinds of refresh with unitFlagTimes, which counts every call, including the
    // fallbacks from like and reply handlers, pushes and empty-view retries. When the count is odd
    // and a unit is loaded only the feed reloads; otherwise the unit list is requested again.
    // Example: the first pull reads 0 and reloads units, the second reads 1 and reloads the feed,
    // the third reads 2 and reloads units; the counter is read before this call's increment.
    @Override
    public void onRefresh() {
        //找到单位了
        if (unitInfoList.size() != 0 && unit != null && unitFlagTimes % 2 != 0){
            reInitClasszone();
        }else{
            unitListPresenter.unitList(true);
        }

        unitFlagTimes++;
    }

    private void initHeadView() {
        headerBinding = LayoutHomeMenuBinding.inflate(getLayoutInflater());
        // Stays hidden until initUnit shows it; initTopData and initErrorData hide it again.
        headerBinding.getRoot().setVisibility(View.GONE);//默认隐藏
    }

    private void initHeadViewListener() {
        //通知
        headerBinding.noticeBtn.setOnClickListener(v -> {
            gotoRouter("/notify/NoticeActivity");
        });
        //成绩
        headerBinding.scmBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "classzoneResult");

            gotoRouter("/score/ScoreActivity");
        });
        //今日菜谱
        headerBinding.recipeBtn.setOnClickListener(v -> gotoRecipe());
        //请假
        headerBinding.leaveBtn.setOnClickListener(v -> gotoRouter("/attendance/main"));
        //打卡
        headerBinding.punchinBtn.setOnClickListener(v -> gotoRouter("/clock/PunchinTaskActivity"));
        //班级相册
        headerBinding.albumBtn.setOnClickListener(v -> gotoRouter("/classAlbum/main"));
        //作业
        headerBinding.workBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "classzoneHomework");

            gotoRouter("/notify/HomeworkActivity");
        });
        //口算训练
        headerBinding.babyVideoBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "classzoneArith");
            rapidCal();
        });
        //朗读训练
        headerBinding.contactTchBtn.setOnClickListener(v -> {
            // The child id comes from the preference written by initHeaderInfo, so it is the last
            // child shown, or an empty string if none has been shown yet.
            String stuId = SharePrefUtil.getInstance().get("stu_id_", "");
            Bundle bundle = new Bundle();
            bundle.putString("url", String.format("%s?stuId=%s", "https://app.school.example/vue/recitation/reading-list", stuId));
            gotoRouter("/reviews/ReviewsWebActivity", bundle);
        });
        //表单
        headerBinding.formBtn.setOnClickListener(v -> {
            // The form menu needs the child id, so it waits for stu.
            if (stu == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("stuId", stu.getStuid());
            gotoRouter("/main/HomeMenuActivity", bundle);
        });
        //校务公开
        headerBinding.msgBtn.setOnClickListener(v -> {
            gotoRouter("/notify/NoticeActivity");
        });
    }


    private void onRightBtn() {
        showMediaDialog();
    }

    private void showMediaDialog() {
        //选择媒体文件
        MediaSelectDialog mediaSelectDialog = new MediaSelectDialog();
        mediaSelectDialog.show(getChildFragmentManager(), "classzone");
        mediaSelectDialog.setOnItemClickListener(v -> {
            int id = v.getId();
            if (id == R.id.photo_btn) {//照片
                //定义权限
                PermissionsUtilNew.openSDPermissionsDialog(getFragmentManager(), mActivity, new PermissionsUtilNew.IPermissions() {
                    @Override
                    public void permissionsCallback(boolean isOpen) {
                        // Once the permission dialog calls back, the picker opens for up to 9
                        // images with RESULT_SELECT_IMAGE; the media dialog closes only inside
                        // this callback.
                        MatisseUtil.multipleImage(HomeFragment.this, 9, RESULT_SELECT_IMAGE);
                        mediaSelectDialog.dismiss();
                    }
                });
            } else if (id == R.id.video_btn) {//视频
                // Background playback is stopped before recording starts.
                stopMediaPlay();

                // Camera permission is requested first, then audio inside its callback, and only
                // then does the recorder start with RESULT_SELECT_VIDEO.
                PermissionsUtilNew.openCameraPermissionsDialog(getFragmentManager(), mActivity, new PermissionsUtilNew.IPermissions() {
                    @Override
                    public void permissionsCallback(boolean isOpen) {
                        PermissionsUtilNew.openAudioPermissionsDialog2(getFragmentManager(), mActivity, b -> {
                            VideoRecorderUtil.videoRecorer(mActivity, RESULT_SELECT_VIDEO, 30);
                        });
                    }
                });
                // In this branch the media dialog closes right after the permission flow starts,
                // not inside its callback.
                mediaSelectDialog.dismiss();
            }

        });
    }

    private void stopMediaPlay() {
        //关闭后台播放
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_DESTROY, null);
    }

    //----------------------------------班级信息处理-------------------------------------
    private int unitFlagTimes = 0;
    // Stores the units, then picks the one whose qid equals the saved qid, falling back to index 0
    // when nothing is saved or nothing matches. Example: with three units and a saved qid equal to
    // the third unit's, position becomes 2. An empty result resets the screen through initTopData
    // instead.
    @Override
    public void resultUnitList(boolean isData, List<ClasszoneUnit> result) {
        this.unitInfoList.clear();
        this.unitInfoList.addAll(result);

        if (!(unitInfoList != null && unitInfoList.size() > 0)) {
            initTopData();
            return;
        }
        int position = 0;
        String qid = SharePrefUtil.getInstance().getClaszoneQid();
        if (!TextUtils.isEmpty(qid)) {
            for (int i = 0; i < unitInfoList.size(); i++) {
                if (unitInfoList.get(i).getQid().equals(qid)) {
                    position = i;
                    break;
                }
            }
        }
        // With isData false the units are kept for the chooser, but the current unit and the feed
        // stay as they are.
        if (!isData) {
            return;
        }
        unit = result.get(position);
        initUnit(unit);
    }

    // Makes the unit current and saves its ids before reloading the feed; reInitClasszone reads
    // the qid back from preferences, so saveClasszoneQid has to run before it.
    private void initUnit(ClasszoneUnit unitBean) {
        this.unit = unitBean;

        //存储当前班级id
        String unitId = SharePrefUtil.getInstance().getUnitId();
        // The unit id is saved, and STORY_MAIN_REFRESH broadcast, only when the id is non-empty
        // and differs from the stored one, so picking the same unit again sends no broadcast.
        if (!TextUtils.isEmpty(unit.getUnit_id()) && !unit.getUnit_id().equals(unitId)) {
            SharePrefUtil.getInstance().saveUnitId(unit.getUnit_id());
            BroadcastUtils.sendBroadcast(mActivity, ReceiverCommon.STORY_MAIN_REFRESH, null);
        }
        SharePrefUtil.getInstance().saveClasszoneQid(unit.getQid());
        SharePrefUtil.getInstance().put("org_id_", unit.getOrg_id());

        mBinding.classzoneChildInfoRl.setVisibility(View.VISIBLE);
        headerBinding.getRoot().setVisibility(View.VISIBLE);


        // The post button shows for msgPower 1 or 3 and hides for other values.
        if ((unit != null && unit.getMsgPower() == 1) || unit.getMsgPower() == 3) {
            mBinding.titleRightIcon.setVisibility(View.VISIBLE);
        } else {
            mBinding.titleRightIcon.setVisibility(View.GONE);
        }
        mBinding.titleRightIcon2.setVisibility(View.VISIBLE);

        // Opening a unit clears its new-message marks, then counts its new-notice marks to decide
        // whether the second title icon shows a badge.
        ClasszoneNewMsgUtil.getInstance().deleteMarkByIdOrType(unit.getQid(), ClasszonePushType.DB_TYPE_NEW_MSG);
        int num = ClasszoneNewMsgUtil.getInstance().queryCountByIdOrType(unit.getQid(), ClasszonePushType.DB_TYPE_NEW_NOTICE);
        mBinding.titleIconMark2.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        adapter.setUnit(unit);

        reInitClasszone();
    }

    // Resets to the no-class state: clears any items, hides the child row, both title icons and
    // the header, then installs the no-student empty view.
    private void initTopData() {
        if (list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        mBinding.classzoneChildInfoRl.setVisibility(View.GONE);
        mBinding.titleRightIcon.setVisibility(View.GONE);
        mBinding.titleRightIcon2.setVisibility(View.GONE);
        headerBinding.getRoot().setVisibility(View.GONE);
        //显示空数据
        nullStudentEmptyView();
    }


    // Same hiding as initTopData but leaves list alone, since its caller clears it first, and
    // shows the network-error empty view whose retry calls onRefresh.
    private void initErrorData() {
        mBinding.classzoneChildInfoRl.setVisibility(View.GONE);
        mBinding.titleRightIcon.setVisibility(View.GONE);
        mBinding.titleRightIcon2.setVisibility(View.GONE);
        headerBinding.getRoot().setVisibility(View.GONE);
        //显示数据错误
        nullNetworkEmptyView();
    }

    // Having no permission for any class is shown like having no class at all.
    @Override
    public void noUnitPower() {//无班级权限
        initTopData();
    }

    //重新初始化 家长圈列表
    private void reInitClasszone() {
        // Without a unit there is no qid to load.
        if (unit == null) {
            return;
        }

        // First page: anchor "0", then 1, 1 and a page size of 10; onLoadMoreRequested repeats the
        // call with the last item's id and -1, and resultMsgListData treats fewer than 10 results
        // as the last page.
        classzonePresenter.classzoneMsgList("0", String.valueOf(SharePrefUtil.getInstance().getClaszoneQid()), 1, 1, 10);
    }


    // Stops the pull-to-refresh spinner whenever the base class reports a load state.
    @Override
    public void onLoadState() {
        super.onLoadState();
        mBinding.refreshLayout.setRefreshing(false);
    }

    //初始化默认当前孩子信息
    private void initHeaderInfo(STU stuBean) {
        // Takes the child from each feed response, saves its id for the reading-training button,
        // and fills the avatar, the "name(unit name)" label, the collapsed title and the
        // open-state icon, where xxtFlag 1 picks the "yes" icon. It reads unit, which initUnit set
        // before the feed was requested.
        this.stu =stuBean;

        SharePrefUtil.getInstance().put("stu_id_", this.stu.getStuid());
        mBinding.headerIv.setImageUrl("https://app.school.example/ajax/file.do?fileId=" + this.stu.getAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        mBinding.headName.setText(String.format("%s(%s)", this.stu.getStuname(), unit.getUnit_name()));
        mBinding.homeTitleTv.setText(this.stu.getStuname());
        mBinding.openStateMark.setImageResource(this.stu.getXxtFlag() == 1 ? R.mipmap.bis_open_state_yes_icon : R.mipmap.bis_open_state_no_icon);
    }

    // Clears the feed before showing the error state, because initErrorData itself does not touch
    // list.
    @Override
    public void resultRefreshDataError() {
        list.clear();
        adapter.notifyDataSetChanged();
        //显示数据错误
        initErrorData();
    }

    // Handles first pages and load-more pages alike: on refresh the three lists are rebuilt with
    // offline messages first, then each page's messages are parsed and appended to both netList
    // and list.
    @Override
    public void resultMsgListData(boolean isRefresh, ClasszoneMsgListGetResponse result) {
        //初始化孩子信息
        initHeaderInfo(result.getStuInfo());

        List<MultiItemEntity> pageList = new ArrayList<>();
        if (isRefresh) {
            list.clear();

            netList.clear();

            offlineList.clear();
            // Offline messages are re-read from the database for the saved qid on each refresh, so
            // changes made to them since the last load show up.
            offlineList.addAll(ClasszoneDbUtil.getOfflineClasszoneMessages(String.valueOf(SharePrefUtil.getInstance().getClaszoneQid())));
            list.addAll(offlineList);
        }
        List<ClasszoneMessage> msgList = result.getResultList();
        for (ClasszoneMessage classzoneMsg : msgList) {
            // Each message is parsed in place before it is shown.
            XMLUtils.classzoneMsgXmlParse(classzoneMsg);
            pageList.add(classzoneMsg);
        }

        netList.addAll(pageList);
        list.addAll(pageList);

        // The ad goes at index 1 when list holds two or more items, otherwise at the end. Example:
        // 2 offline plus 10 network messages make 12 items and the ad becomes the second row; with
        // no messages the ad is the only item.
        if (result.getAd() != null) {
            if (list.size() > 1) {
                list.add(1, result.getAd());
            } else {
                list.add(result.getAd());
            }
        }

        // The empty-data view is installed only when nothing at all is in list, ad included.
        if (list.size() == 0) {
            nullDataEmptyView();
        }
        adapter.notifyDataSetChanged();
        // A full page of 10 keeps load-more on and 9 or fewer marks the end, so a response of
        // exactly 10 leads to one more request, which may come back empty.
        if (msgList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    // Confirmation comes first; the row is removed later in resultMsgDelete, once the presenter
    // reports success.
    private void msgDeleteDialog(String msgId) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(v -> {
            //删除
            classzonePresenter.classzoneMsgDelete(msgId);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "classzone_msg_delete");
    }

    // Deletes the offline message from the local database by tempId, then rebuilds list from the
    // database plus netList, with no network request.
    private void offlineMsgDeleteDialog(String tempId) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(v -> {
            //删除
            ClasszoneDbUtil.delOfflineClasszoneMessage(tempId);
            refreshOfflineMsg();
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "classzone_msg_delete");
    }

    // Removes only the first message row with that id and notifies; nothing changes when no row
    // matches.
    @Override
    public void resultMsgDelete(String msgId) {
        Iterator<MultiItemEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            MultiItemEntity bean = iterator.next();
            if (bean instanceof ClasszoneMessage && msgId.equals(((ClasszoneMessage) bean).getMsgId())) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    // Rebuilds list as the offline messages re-read for the saved qid followed by netList; an ad
    // inserted earlier is not part of the rebuild.
    private void refreshOfflineMsg() {
        offlineList.clear();
        offlineList.addAll(ClasszoneDbUtil.getOfflineClasszoneMessages(String.valueOf(SharePrefUtil.getInstance().getClaszoneQid())));
        list.clear();
        if (offlineList.size() > 0) {
            list.addAll(offlineList);
        }
        list.addAll(netList);
        adapter.notifyDataSetChanged();
    }

    //学生信息选择
    private void showChooseUnitDialog() {
        // The dialog marks the current qid, or "0" with no unit. itemTag is an index into
        // unitInfoList: an out-of-range index, or a unit with the current qid, only closes the
        // dialog, and any other pick switches units through initUnit.
        if (unitInfoList.size() == 0) {
            return;
        }
        ChildChooseDialog dialog = new ChildChooseDialog();
        dialog.setItemData(unitInfoList);
        dialog.setQid(unit == null ? "0" : unit.getQid());

        dialog.setItemClickListener((itemTag, bean) -> {
            if (unitInfoList.size() > itemTag) {
                ClasszoneUnit classzoneChild = unitInfoList.get(itemTag);
                if (classzoneChild != null && (unit == null || !TextUtils.equals(unit.getQid(), classzoneChild.getQid()))) {
                    initUnit(classzoneChild);
                }
            }
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "home_choose_unit");
    }


    //-------------------------点赞回调-------------------------
    @Override
    public void onClickImage(int type, int position, ClasszoneMessage message) {
        // A message with more than nine files, tapped on its ninth (overflow) picture, opens the
        // detail screen instead of the media browser.
        if (message.getMsg().getFiles().size() > 9 && position == 8) {
            Bundle bundle = new Bundle();
            // The detail screen gets the row's list index found with indexOf, matching the
            // position string that item taps send.
            bundle.putString("position", String.valueOf(list.indexOf(message)));
            bundle.putSerializable("classzoneBean", message);
            bundle.putSerializable("unitBean", unit);
            // Calls stu.getStuname() directly, so this branch needs a feed response to have
            // arrived.
            bundle.putString("stuName", stu.getStuname());
            gotoRouter("/classzone/msgDetail", bundle, RESULT_DETAIL);
        } else {
            // Otherwise the media browser gets each file's id and MD5 in order and starts at the
            // tapped index, so a tap on index 3 opens the fourth file.
            ArrayList<FileBean> files = new ArrayList<>();
            for (int i = 0; i < message.getMsg().getFiles().size(); i++) {
                FileBean fileBean = new FileBean();
                fileBean.setFileMd5(message.getMsg().getFiles().get(i).getFileMd5());
                fileBean.setFileId(message.getMsg().getFiles().get(i).getFileId());
                files.add(fileBean);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("files", files);
            bundle.putInt("position", position);
            gotoRouter("/main/mediaBrowse", bundle);
        }

    }

    // Appends a locally built approval to the first message with that id, so the like shows
    // without reloading; when that message has no approvals list the screen refreshes through
    // onRefresh instead.
    @Override
    public void resultMsgZanAdd(String msgId, String zanId) {
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof ClasszoneMessage)) {
                continue;
            }
            ClasszoneMessage classzoneMessage = (ClasszoneMessage) list.get(i);
            if (msgId.equals(classzoneMessage.getMsgId())) {
                List<ClasszoneMsgApproval> zanList = classzoneMessage.getZans();
                ClasszoneMsgApproval zan = buildZan(zanId, classzoneMessage);
                if(zanList!=null){
                    zanList.add(zan);
                    adapter.notifyDataSetChanged();
                }else{
                    onRefresh();
                }
                return;
            }
        }
    }

    // Removes the first approval created by the current user from the matching message; the
    // adapter is notified only when one was removed, and a missing list or no match leaves
    // everything as it was.
    @Override
    public void resultMsgZanDel(String msgId, String zanId) {
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof ClasszoneMessage)) {
                continue;
            }
            ClasszoneMessage classzoneMessage = (ClasszoneMessage) list.get(i);
            if (msgId.equals(classzoneMessage.getMsgId())) {
                List<ClasszoneMsgApproval> appList = classzoneMessage.getZans();
                if(appList!=null){
                    Iterator<ClasszoneMsgApproval> iterator = appList.iterator();
                    while (iterator.hasNext()) {
                        ClasszoneMsgApproval bean = iterator.next();
                        if (String.valueOf(bean.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                            iterator.remove();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    // Returns the like id the current user holds on a message, comparing creator ids as strings,
    // or null when the user has not liked it; the list passed in must be non-null.
    private String getZanId(List<ClasszoneMsgApproval> zans) {
        for (ClasszoneMsgApproval appr : zans) {
            if (String.valueOf(appr.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                return appr.getZanId();
            }
        }
        return null;
    }


    // Builds the current user's approval for local display, labelled "<child name>家长", with ids
    // from the message's inner msg object and the like id returned by the server; it reads stu, so
    // a feed response must have arrived.
    private ClasszoneMsgApproval buildZan(String newZanId, ClasszoneMessage message) {
        ClasszoneMsgApproval zan = new ClasszoneMsgApproval();
        zan.setZanId(newZanId);
        zan.setMsgId(message.getMsg().getMsgId());
        zan.setqId(message.getMsg().getqId());
        zan.setCreatorId(UserMethod.getInstance().getUserId());
        zan.setPersonName(String.format("%s家长", stu.getStuname()));
        return zan;
    }

    //----------------------------------评论相关--------------------------------------
    @Override
    public void onItemComment(int position, String msgId, ClasszoneMsgCommentary replyItem, View anchorView) {
        // No replyItem means a new top-level comment; a reply written by the current user opens
        // the copy and delete menu on the anchor view; a reply by anyone else starts an answer to
        // it.
        if (replyItem == null) {
            showBottomCommentView(position, msgId, null);
        } else {
            if (UserMethod.getInstance().getUserId().equals(String.valueOf(replyItem.getCreatorId()))) {//自己评论
                //弹出dialog
                showCommentItemDialog(replyItem, anchorView);
            } else {
                showBottomCommentView(position, msgId, replyItem);//回复
            }
        }
    }

    // Maps string story types to screens: "7" a series, "8" a topic, "6" a single story and "12" a
    // survey, whose id is converted with Integer.parseInt and so must be numeric; other types do
    // nothing.
    @Override
    public void onGotoStory(String storyId, String coverUrl, String storyType) {
        if ("7".equals(storyType)) {//故事系列
            Bundle b = new Bundle();
            b.putString("id", storyId);
            gotoRouter("/story/StorySeriesInfoActivity", b);
        } else if ("8".equals(storyType)) {//故事专题
            Bundle b = new Bundle();
            b.putString("topicId", storyId);
            gotoRouter("/story/StoryTopicDetailActivity", b);
        } else if ("6".equals(storyType)) {//故事
            Bundle b = new Bundle();
            b.putString("stroyId", storyId);
            gotoRouter("/story/StoryInfoSkipActivity", b);
        } else if ("12".equals(storyType)) {//调查问卷
            ARouter.getInstance().build("/form/FormSkipActivity")
                    .withInt("surveyId", Integer.parseInt(storyId))
                    .navigation();
        }
    }

    @Override
    public void onGotoMpWeb(int position, MpInfo mpInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mpInfo", mpInfo);
        gotoRouter("/main/mpWeb", bundle);
    }

    // Opens the task screen through gotoRouter with the clock id and name, the same extras the
    // punch-in button passes to ARouter directly.
    @Override
    public void onGotoPunchinTask(int position, ClasszoneMessage msg) {
        Bundle bundle = new Bundle();
        bundle.putString("clockId", msg.getDataId());
        bundle.putString("clockName", msg.getTitle());
        gotoRouter("/clock/PunchinTaskDetailActivity", bundle);
    }

    @Override
    public void onGotoSquareTopicDetail(int position, ClasszoneMessage msg) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", msg.getTopicId());
        gotoRouter("/square/topicDetail", bundle);
    }

    // The forward dialog's action only shows a toast and closes the dialog.
    @Override
    public void onItemLongClick(int position, int pid, ClasszoneMessage msg) {

        ClasszoneForwardDialog dialog = new ClasszoneForwardDialog();
        dialog.setClickListener(() ->{
            ToastUtils.show("转发到消息");
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "home_forward");
    }

    // Plays the message's video by file id and MD5; the message's inner msg must carry a video.
    @Override
    public void onClickVideo(int position, ClasszoneMessage message) {
        ClasszoneMsgVideo video = message.getMsg().getMsgVideo();

        FileBean fileBean = new FileBean();
        fileBean.setFileId(video.getFileId());
        fileBean.setFileMd5(video.getVideoMD5());

        Bundle bundle = new Bundle();
        bundle.putSerializable("fileBean", fileBean);
        gotoRouter("/main/videoPlay", bundle);
    }

    //离线上传
    private void offlineMsgDelete(ClasszoneMessage message) {
        //弹出dialog，删除
        offlineMsgDeleteDialog(message.getTempid());
    }

    //重发
    private void offlineMsgResend(ClasszoneMessage message) {
        // Resending needs a network; without one only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            showToastMsg(UiUtils.getString(R.string.network_text));
            return;
        }
        // Only states above 2 are reset: state goes to 0 in memory and in the database, then the
        // upload service restarts all pending uploads. A message at state 2, which the progress
        // handler sets while an upload runs, is left alone.
        if (message.getState() > 2) {
            message.setState(0);
            ClasszoneDbUtil.updateClasszoneOfflineMessageState("0", message.getTempid());

            //重新开启离线上传
            ClasszoneMsgService.getInstance(mActivity).restartAllOfflineUpload();
        }
    }

    // Reads the target message id from the bottom layout's tag and the answered reply id from the
    // send button's tag, 0 for a top-level comment, before initBottomInput resets both tags to 0,
    // so this order must stay. Blank or whitespace-only text only shows a toast.
    private void sendComment() {
        String replyTag = String.valueOf(mBinding.bottomLayout.getTag());
        String replyId = String.valueOf(mBinding.sendBtn.getTag());
        String content = mBinding.contentEd.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            showToastMsg("请输入评论内容!");
            return;
        }

        //清除bottom
        initBottomInput();

        replyPresenter.classzoneReplyAdd(replyTag, replyId, content);
    }

    // The add response only carries the new reply's id; the full reply is fetched next and
    // appended in classzoneGetReplyById.
    @Override
    public void resultMsgReplyAdd(String messageId, ClasszoneMsgCommentary replyItem) {
        replyPresenter.classzoneGetReplyById(messageId, replyItem.getReplyId());
    }

    // Appends the fetched reply to the first message with that id; a null replies list falls back
    // to onRefresh.
    @Override
    public void classzoneGetReplyById(String messageId, ClasszoneMsgCommentary replyItem) {
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof ClasszoneMessage)) {
                continue;
            }

            ClasszoneMessage classzoneMessage = (ClasszoneMessage) list.get(i);
            if (messageId.equals(classzoneMessage.getMsgId())) {
                List<ClasszoneMsgCommentary> replyList = classzoneMessage.getReplies();
                if(replyList!=null){
                    replyList.add(replyItem);
                    adapter.notifyDataSetChanged();
                }else{
                    onRefresh();
                }

                return;
            }
        }
    }

    // Removes the reply with the matching int id from the first message with that msgId and
    // notifies even when no reply matched; a null list refreshes instead.
    @Override
    public void resultMsgReplyDel(String msgId, int replyId) {
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof ClasszoneMessage)) {
                continue;
            }
            ClasszoneMessage classzoneMessage = (ClasszoneMessage) list.get(i);
            if (msgId.equals(classzoneMessage.getMsgId())) {
                List<ClasszoneMsgCommentary> replyList = classzoneMessage.getReplies();
                if(replyList!=null){
                    Iterator<ClasszoneMsgCommentary> iterator = replyList.iterator();
                    while (iterator.hasNext()) {
                        ClasszoneMsgCommentary bean = iterator.next();
                        if (bean.getReplyId() == replyId) {
                            iterator.remove();
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    onRefresh();
                }

                return;
            }
        }
    }

    // Uses the last list item's message id as the anchor for the next page, so that item has to be
    // a ClasszoneMessage.
    @Override
    public void onLoadMoreRequested() {
        ClasszoneMessage message = (ClasszoneMessage) list.get(list.size() - 1);
        classzonePresenter.classzoneMsgListLoadmore(String.valueOf(message.getMsgId()), String.valueOf(SharePrefUtil.getInstance().getClaszoneQid()), -1, 1, 10);
    }


    //----------------------------------键盘事件-------------------------------------
    int keyH = 0;

    // Resets the bar to a blank top-level comment: both tags 0, empty text and the default hint,
    // then hides the bar.
    private void initBottomInput() {
        mBinding.bottomLayout.setTag(0);
        mBinding.sendBtn.setTag(0);
        mBinding.contentEd.setText("");
        mBinding.contentEd.setHint("评论");

        hideCommentInput();
    }

    // Stores the target in view tags for sendComment: the send button gets the answered reply's id
    // or 0 and the bottom layout gets the message id, while the hint names the person being
    // answered.
    private void showBottomCommentView(int postion, String replyTag, ClasszoneMsgCommentary replyItem) {
        //键盘滚动到指定位置

        if (replyItem != null) {
            mBinding.contentEd.setHint("回复" + replyItem.getPersonName());
            mBinding.sendBtn.setTag(replyItem.getReplyId());
        } else {
            mBinding.contentEd.setHint("评论");
            mBinding.sendBtn.setTag(0);
        }
        mBinding.bottomLayout.setTag(replyTag);
        showCommentInput(postion);
    }

    // Switching from the emoji panel back to text when the field is touched keeps only one of the
    // two toggle buttons visible.
    private View.OnTouchListener editTextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mBinding.emoteView.isShown()) { //如果是显示状态，则隐藏
                mBinding.emoteView.setVisibility(View.GONE);
                mBinding.emoteBtn.setVisibility(View.VISIBLE);
                mBinding.keyboardBtn.setVisibility(View.GONE);
            }
            return false;
        }
    };

    // Switches from the emoji panel to the keyboard, showing the emote toggle in place of the
    // keyboard toggle.
    private void onKeyboard() {
        mBinding.keyboardBtn.setVisibility(View.GONE);
        mBinding.emoteView.setVisibility(View.GONE);
        mBinding.emoteBtn.setVisibility(View.VISIBLE);
        mBinding.contentEd.setFocusable(true);
        KeyboardUtils.showKeyboard(mBinding.contentEd);
    }

    // The reverse of onKeyboard: shows the emoji panel and the keyboard toggle and hides the soft
    // keyboard.
    private void onEmote() {
        mBinding.emoteBtn.setVisibility(View.GONE);
        mBinding.keyboardBtn.setVisibility(View.VISIBLE);
        mBinding.emoteView.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
    }


    // Shows the bar in text mode with the keyboard; once keyH holds a measured height above 200 px
    // the scroll is computed at once, otherwise keyborad waits for the layout change that reveals
    // the keyboard height.
    private void showCommentInput(int position) {
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        mBinding.keyboardBtn.setVisibility(View.GONE);
        mBinding.emoteBtn.setVisibility(View.VISIBLE);
        mBinding.emoteView.setVisibility(View.GONE);
        KeyboardUtils.showKeyboard(mBinding.contentEd);
        if (keyH > 200) {
            listViewScollToBottom(position);
        } else {
            //计算键盘高度,并滚动
            keyborad(position);
        }
    }

    // Hides the bar, both toggles, the emoji panel and the soft keyboard together.
    private void hideCommentInput() {
        mBinding.bottomLayout.setVisibility(View.GONE);
        mBinding.keyboardBtn.setVisibility(View.GONE);
        mBinding.emoteBtn.setVisibility(View.GONE);
        mBinding.emoteView.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(mBinding.contentEd);
    }

    //-----------------------复制消息--------------------
    private void showCommentItemDialog(ClasszoneMsgCommentary reply, View anchorView) {
        // Remembers the reply for onContextItemSelected; menu ids 1 (copy) and 2 (delete) added
        // here are the ones that method switches on. With a null anchor the reply is stored but no
        // menu appears.
        this.reply = reply;
        if (anchorView != null) {
            anchorView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
                menu.add(1, 1, 1, "复制");
                menu.add(2, 2, 2, "删除");
            });

            anchorView.showContextMenu();
        }
    }

    // Above HONEYCOMB the content ClipboardManager is used, otherwise the older text one; both
    // receive plain text, then a toast confirms.
    private void copyText(String content) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);// 复制
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        }
        showToastMsg("已复制到黏贴板");

    }

    // Acts on ids 1 and 2 from the reply menu, using the reply stored by showCommentItemDialog; a
    // delete's result arrives in resultMsgReplyDel, and every id is also passed to the superclass.
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                copyText(reply.getContent());
                break;
            case 2:
                replyPresenter.classzoneReplyDel(reply.getMsgId(), reply.getReplyId());
                break;
        }

        return super.onContextItemSelected(item);
    }

    //----------------------------------页面返回结果-------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //选择图片结果
            case RESULT_SELECT_IMAGE:
                ArrayList<String> mSelectPath = (ArrayList<String>) MatisseUtil.getImageResultPath(data);
                if (mSelectPath != null) {
                    // When more than 9 paths come back, the element at index 9 is dropped before
                    // the release screen opens.
                    if (mSelectPath.size() > 9) {
                        mSelectPath.remove(9);
                    }
                    gotoSendClasszoneImage(mSelectPath);
                }
                break;
            case RESULT_TASK_DETAIL://任务详情回调
                // The task screen returns isRefresh; true reloads the feed, or the unit list when
                // no unit is loaded yet.
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (isRefresh) {
                    if (unit != null) {
                        reInitClasszone();
                    } else {
                        unitListPresenter.unitList(true);
                    }
                }
                break;

            case RESULT_PUNCHIN_DETAIL://打卡详情回调
                // The punch-in detail returns the list index sent from the item tap; an in-range
                // index is removed when isDelete is true, and the adapter is notified either way.
                int position = data.getIntExtra("position", -1);
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                if (position > -1 && list.size() > position) {
                    if (isDelete)
                        list.remove(position);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    // Passes the picked image paths to the release screen.
    private void gotoSendClasszoneImage(ArrayList<String> mSelectPath) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", mSelectPath);
        gotoRouter("/classzone/msgRelease", bundle);
    }

    @Override
    public void onDestroy() {
        // Pairs with regReceiver in init so the receiver does not outlive the fragment.
        super.onDestroy();
        unRegReceiver();
    }

    // Listens for list refresh, detail changes, offline upload state and progress, new pushes and
    // home refresh; the detail-change action is a literal string, matched the same way in
    // onReceive.
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.CLASSZONE_REFRESH_LIST);
        filter.addAction("CLASSZONE_DETAIL_MSG_CHANGE");
        filter.addAction(ReceiverCommon.CLASSZONE_UPLOAD_PROGRESS_UPDATE);
        filter.addAction(ReceiverCommon.CLASSZONE_UPLOAD_STATE);

        filter.addAction(ReceiverCommon.CLASSZONE_PUSH_NEW_MSG);
        filter.addAction(ReceiverCommon.PUSH_REFRESH_HOME);

        BroadcastUtils.registerReceiver(mActivity, receiver, filter);
    }

    private void unRegReceiver() {
        if (receiver != null)
            BroadcastUtils.unregisterReceiver(mActivity, receiver);
    }

    // Dispatches local broadcasts by action; each branch either edits list in place and notifies
    // the adapter or starts a reload.
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.CLASSZONE_REFRESH_LIST)) {
                //重新请求数据
                if (unit != null) {
                    reInitClasszone();
                } else {
                    unitListPresenter.unitList(true);
                }
            } else if (action.equals("CLASSZONE_DETAIL_MSG_CHANGE")) {
                // The position arrives as a string; empty becomes -1, and anything outside 0 to
                // size - 1 is ignored. Example: with 12 items, "12" is dropped and "3" updates the
                // fourth item.
                String position = intent.getStringExtra("position");
                int pos;
                if (TextUtils.isEmpty(position)) {
                    pos = -1;
                } else {
                    pos = Integer.parseInt(position);
                }

                if (pos < 0 || pos >= list.size()) {
                    return;
                }

                boolean isDeleteItem = intent.getBooleanExtra("isDelete", false);
                if (isDeleteItem) {
                    // Removal shifts later rows, so the whole adapter is notified.
                    list.remove(pos);
                    adapter.notifyDataSetChanged();
                } else {
                    ClasszoneMessage classzoneMessage = (ClasszoneMessage) intent.getSerializableExtra("classzoneBean");
                    if (classzoneMessage != null) {
                        list.set(pos, classzoneMessage);
                        // Adds 1 for the header: list index 3 is adapter position 4.
                        adapter.notifyItemChanged(pos + 1);
                    }
                }
            } else if (action.equals(ReceiverCommon.CLASSZONE_UPLOAD_STATE)) {
                String tempId = intent.getStringExtra("tempId");
                // A missing state extra counts as 3, which offlineMsgResend treats as resendable.
                int state = intent.getIntExtra("state", 3);

                if (TextUtils.isEmpty(tempId) || offlineList == null) {
                    return;
                }
                // Every offline item with that tempId gets the state; index i maps to adapter
                // position i + 1 because offline items lead list right after the header.
                for (int i = 0; i < offlineList.size(); i++) {
                    ClasszoneMessage msg = offlineList.get(i);
                    if (msg.getTempid().equals(tempId)) {
                        msg.setState(state);
                        adapter.notifyItemChanged(i + 1);
                    }
                }
            } else if (action.equals(ReceiverCommon.CLASSZONE_UPLOAD_PROGRESS_UPDATE)) {//更新进度
                String tempId = intent.getStringExtra("tempId");
                // Progress also forces state 2; only the first matching item is updated.
                int progress = intent.getIntExtra("cz_progress", 0);

                if (offlineList == null) {
                    return;
                }

                for (int i = 0; i < offlineList.size(); i++) {
                    ClasszoneMessage msg = offlineList.get(i);
                    if (msg.getTempid().equals(tempId)) {
                        msg.setProgress(progress);
                        msg.setState(2);
                        adapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            } else if (action.equals(ReceiverCommon.CLASSZONE_PUSH_NEW_MSG)) {//初始化通知，
                PushClasszone pushBean = (PushClasszone) intent.getSerializableExtra("pushBean");
                int type = intent.getIntExtra("type", 0);

                // Pushes with no pushBean, a type of 0 or less, or a qid other than the saved one
                // are dropped.
                if (pushBean == null || type <= 0 || !pushBean.getqId().equals(SharePrefUtil.getInstance().getClaszoneQid())) {
                    return;
                }
                switch (type) {
                    case 1://新消息
                        // A new message reloads through onRefresh, which also advances its refresh
                        // counter.
                        onRefresh();
                        break;
                    case 2://新点赞
                        //增加数据到当前view
                        ClasszoneMsgApproval zan = new ClasszoneMsgApproval();

                        // The push's like is rebuilt from its fields and added to matching
                        // messages without a request.
                        zan.setqId(pushBean.getqId());
                        zan.setZanId(pushBean.getZanId());
                        zan.setPersonName(pushBean.getPersonName());
                        zan.setCreatorId(pushBean.getAccountId());
                        zan.setCreatedate(String.valueOf(pushBean.getCreatedate()));

                        filterZan(pushBean.getMsgId(), zan);
                        break;
                    case 3://新评论
                        //增加数据到当前view
                        ClasszoneMsgCommentary reply = new ClasszoneMsgCommentary();
                        // Ids and qId are converted with Integer.parseInt, so these push fields
                        // must be numeric strings.
                        reply.setqId(Integer.parseInt(pushBean.getqId()));
                        reply.setReplyId(Integer.parseInt(pushBean.getReplyId()));
                        reply.setPersonName(pushBean.getReplyName());
                        reply.setCreatorId(Integer.parseInt(pushBean.getReplyId()));
                        reply.setContent(pushBean.getReplyContent());
                        reply.setCreatedate(String.valueOf(pushBean.getCreatedate()));

                        filterReplie(pushBean.getMsgId(), reply);
                        break;
                }
            } else if (action.equals(ReceiverCommon.PUSH_REFRESH_HOME)) {
               // Header badges are re-read from local stores.
               menuMarkRefresh();
            }
        }
    };
    // Set once the keyboard height has been measured; the layout listener in keyborad ignores
    // every later layout pass after that.
    boolean isKey = false;


    /**
     * 滚动到底部
     */
    private void listViewScollToBottom(int position) {
        // Finds the tapped item's child view: the adapter position is position + 1 because of the
        // header, and getChildAt counts from the first visible child. Example: position 5 with
        // first visible 3 gives child 3; an item off screen yields a height of 0.
        int pos = llm.findFirstVisibleItemPosition();
        llm.findLastVisibleItemPosition();
        int itemNum = position + 1 - pos;

        View vv = llm.getChildAt(itemNum);
        int top = vv == null ? 0 : vv.getTop();
        int bottom = vv == null ? 0 : vv.getBottom();

        Log.e("1111===", "top = " + top + " : bottom=" + bottom);

        // The item's height is passed on so offsetPX can place the item above the keyboard.
        offsetPX(position, bottom - top);
    }

    // The offset used is screen height minus the 48 dp toolbar, the item height and the bar's
    // measured height, less the keyboard height, or 800 px while no keyboard above 200 px has been
    // measured. Example: a 2000 px screen, 144 px toolbar, 300 px item, 150 px bar and keyH 800
    // give 1406 - 800 = 606.
    private void offsetPX(int position, int offPx) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        //高度
        int height = wm.getDefaultDisplay().getHeight();

        int toolbarHei = DimenUtils.dp2px(48);
        int statusHei = WindowUtils.getStatusBarHeight(getContext());
        int bottomHei = DimenUtils.dp2px(70);

        // UNSPECIFIED specs measure the bar at its natural height even before it has been laid
        // out.
        int wr = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hr = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mBinding.bottomLayout.measure(wr, hr);
        int layoutHei = mBinding.bottomLayout.getMeasuredHeight();
        mBinding.bottomLayout.getMeasuredWidth();

        int off = height - toolbarHei - statusHei - layoutHei - offPx - bottomHei;

        Log.e("---", "屏幕高:" + height + ": title高= " + toolbarHei + " : 状态栏: " + statusHei + " : layout = " + layoutHei + " : offset = " + off);

        // When the item was found on screen, the target index moves back by one before scrolling.
        if (offPx > 0) {
            position--;
        }

        //滚动偏移不计状态栏和底部高度
        int scrollOff = height - toolbarHei - offPx - layoutHei;
        linearManagerScrollToPosition(position, scrollOff - (keyH < 200 ? 800 : keyH));
    }


    //监听界面高度改变
    private void keyborad(final int position) {
        // Measures the keyboard from layout changes. The root height minus the visible frame
        // height is the covered height, and anything above 200 px is taken as the keyboard. The
        // first such value goes into keyH, isKey stops further handling, and the scroll is posted
        // so it runs after this layout pass.
        mBinding.mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKey) {
                    return;
                }
                Rect r = new Rect();
                mBinding.mainView.getWindowVisibleDisplayFrame(r);
                // Example: a 2200 px root with a visible frame from 0 to 1400 gives 800, which
                // counts as an open keyboard.
                int sh = mBinding.mainView.getRootView().getHeight() - (r.bottom - r.top);
                Log.e("Keyboard Size", "" + sh);

                if (sh > 200) {
                    isKey = true;
                    keyH = sh;

                    mHandler.post(() -> {
                        listViewScollToBottom(position);
                    });
                }
            }
        });
    }

    // Posts the scroll to mHandler and then onto the UI thread, so it runs after pending layout
    // work.
    private void linearManagerScrollToPosition(int position, int off) {
        Log.e("off", "" + off);
        mHandler.post(() -> {
            mActivity.runOnUiThread(() -> {
                llm.scrollToPositionWithOffset(position, off);
            });
        });
    }

    // Bound to the looper of the thread that creates the fragment; used only to defer scrolls.
    Handler mHandler = new Handler();

    //----------------------------------菜谱-------------------------------------

    private void gotoRecipe() {
        // The recipe screen needs the unit's org id.
        if (unit == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orgId", unit.getOrg_id());
        gotoRouter("/recipe/main", bundle);
    }

    //----------------------------------视频监控-------------------------------------
    private void initEzOpenSDKPermission() {
        // Requests a live-video token; resultGetVideoAccessToken saves it and then opens the live
        // screen.
        mainPresenter.getVideoLiveAccessToken();
    }

    //----------------------------------空数据-------------------------------------
    private void nullStudentEmptyView() {
        // Retry requests the unit list again with true; the help button opens a page explaining
        // how to join a class.
        ItemEmptyView emptyView = new ItemEmptyView(mActivity);
        emptyView.initData(R.mipmap.empty_home_child2_icon);
        emptyView.setOnEmptyClickListener(() -> unitListPresenter.unitList(true));
        emptyView.setHelpButton("如何加入班级", v -> {
            gotoRouterWeb("如何加入班级", "http://m.school.example/help/detail.do?helpId=4");
        });
        emptyView.setRefreshView();
        adapter.setEmptyView(emptyView);
    }

    // Retry here goes through onRefresh, so it follows the same feed-or-units alternation.
    private void nullDataEmptyView() {
        ItemEmptyView emptyView = new ItemEmptyView(mActivity);
        emptyView.initData(R.mipmap.empty_normal_null_data);
        emptyView.setOnEmptyClickListener(() -> {
            HomeFragment.this.onRefresh();
        });
        emptyView.setRefreshView();
        adapter.setEmptyView(emptyView);
    }

    private void nullNetworkEmptyView() {
        ItemEmptyView emptyView = new ItemEmptyView(mActivity);
        emptyView.initData(R.mipmap.error_network_icon);
        emptyView.setOnEmptyClickListener(() -> {
            HomeFragment.this.onRefresh();
        });
        emptyView.setRefreshView();
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void resultGetVideoAccessToken(String accessToken) {
        SharePrefUtil.getInstance().saveVideoLiveToken(accessToken);
        gotoRouter("/videoLive/main");
    }

    // Adds the like to every message with that id, creating the list when missing and notifying
    // once per match; unlike resultMsgZanAdd it never falls back to a refresh.
    private void filterZan(String messageId, ClasszoneMsgApproval zan) {
        for (MultiItemEntity bean : list) {
            if (bean instanceof ClasszoneMessage && ((ClasszoneMessage) bean).getMsgId().equals(messageId)) {
                ClasszoneMessage cm = (ClasszoneMessage) bean;
                List<ClasszoneMsgApproval> zans = cm.getZans();
                if (zans == null) {
                    zans = new ArrayList<>();
                    cm.setZans(zans);
                }
                zans.add(zan);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Adds the reply to every message with that id in the same way, creating the list when it is
    // missing.
    private void filterReplie(String messageId, ClasszoneMsgCommentary replie) {
        for (MultiItemEntity bean : list) {
            if (bean instanceof ClasszoneMessage && ((ClasszoneMessage) bean).getMsgId().equals(messageId)) {
                ClasszoneMessage cm = (ClasszoneMessage) bean;
                List<ClasszoneMsgCommentary> replies = cm.getReplies();
                if (replies == null) {
                    replies = new ArrayList<>();
                    cm.setReplies(replies);
                }
                replies.add(replie);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Maps the ad type: 1 builds an article MpInfo titled "<user>分享" for the web screen, 2
    // activity detail, 3 topic detail, 5 broadcasts HOME_TAB_STORY, 6, 7 and 8 the story screens
    // as in onGotoStory, and 10 course detail; any other type does nothing.
    private void goToRecommend(Recommend recommend){
        switch(recommend.getType()){
            case 1:
                MpInfo mpInfo = new MpInfo();
                mpInfo.setArticleId(recommend.getId());
                mpInfo.setTitle(String.format("%s分享", recommend.getUser()));
                mpInfo.setUrl(recommend.getUrl());
                mpInfo.setPicUrl(recommend.getImg());
                mpInfo.setFromUserName("");
                mpInfo.setDescription(recommend.getContent());

                Bundle b = new Bundle();
                b.putSerializable("mpInfo", mpInfo);
                gotoRouter("/main/mpWeb", b);
                break;
            case 2:
                Bundle b1=new Bundle();
                b1.putString("activityId",recommend.getId());
                gotoRouter("/quwan/QuwanActDetailActivity",b1);
                break;
            case 3:
                Bundle b2=new Bundle();
                b2.putString("topicId",recommend.getId());
                gotoRouter("/square/topicDetail",b2);
                break;
            case 5:
                BroadcastUtils.sendBroadcastIntent(mActivity, ReceiverCommon.HOME_TAB_STORY, null);
                break;
            case 6:
                Bundle b3 = new Bundle();
                b3.putString("stroyId", recommend.getId());
                gotoRouter("/story/StoryInfoSkipActivity", b3);
                break;
            case 7:
                Bundle b4 = new Bundle();
                b4.putString("id", recommend.getId());
                gotoRouter("/story/StorySeriesInfoActivity", b4);
                break;
            case 8:
                Bundle b5 = new Bundle();
                b5.putString("topicId", recommend.getId());
                gotoRouter("/story/StoryTopicDetailActivity", b5);
                break;
            case 10:
                Bundle b7 = new Bundle();
                b7.putString("specialId", recommend.getId());
                gotoRouter("/weke/WekeCourseDetailActivity", b7);
                break;
        }
    }


    //--------------------------------------通知红点消重大处理---------------------------------------
    private void menuMarkRefresh(){
        // Re-reads each header badge from local stores; onResume and the push broadcast both call
        // it, so it checks for the header binding first.
        if(headerBinding!=null){
            if (unit != null) {
                // The title-icon badge counts the current unit's new-notice marks and is hidden
                // while no unit is loaded.
                int homeNum = ClasszoneNewMsgUtil.getInstance().queryCountByIdOrType(unit.getQid(), ClasszonePushType.DB_TYPE_NEW_NOTICE);
                mBinding.titleIconMark2.setVisibility(homeNum > 0 ? View.VISIBLE : View.GONE);
            } else {
                mBinding.titleIconMark2.setVisibility(View.GONE);
            }

            //消息
            int notifyNum = NewMsgMarkUtil.selectMsgSumByMsgType(1);
            // Notice and homework counts come from NewMsgMarkUtil by types 1 and 2; leave,
            // punch-in, survey and score counts come from preferences.
            headerBinding.notifyMark.setText(String.valueOf(notifyNum));
            headerBinding.notifyMark.setVisibility(notifyNum > 0 ? View.VISIBLE : View.GONE);

            //作业
            int workNum = NewMsgMarkUtil.selectMsgSumByMsgType(2);
            headerBinding.workMark.setText(String.valueOf(workNum));
            headerBinding.workMark.setVisibility(workNum > 0 ? View.VISIBLE : View.GONE);

            //请假
            int attendNum = SharePrefUtil.getInstance().getAttendNewMsgNum();
            headerBinding.leaveMark.setText(String.valueOf(attendNum));
            headerBinding.leaveMark.setVisibility(attendNum > 0 ? View.VISIBLE : View.GONE);

            //打卡
            int clockNum = SharePrefUtil.getInstance().getPunchinNewMsgNum();
            headerBinding.punchinMark.setText(String.valueOf(clockNum));
            headerBinding.punchinMark.setVisibility(clockNum > 0 ? View.VISIBLE : View.GONE);

            //相册//表单
            int surveyNum = SharePrefUtil.getInstance().getSurveyNewMsgNum();
            int videoNum = SharePrefUtil.getInstance().getAlbumWonderfulVideo(UserMethod.getInstance().getMobile());
            // The form badge carries no number and shows when the survey and album-video counts
            // add up to more than zero.
            headerBinding.formMark.setVisibility(surveyNum + videoNum > 0 ? View.VISIBLE : View.GONE);

            //成绩
            int scoreNum = SharePrefUtil.getInstance().getScoreNewMsgNum();
            headerBinding.scmMark.setText(String.valueOf(scoreNum));
            headerBinding.scmMark.setVisibility(scoreNum > 0 ? View.VISIBLE : View.GONE);

            // With unread notices, the preview row shows the title and content of the record
            // selectSingleMsg returns.
            if (notifyNum > 0) {
                NewMsgMark msg = NewMsgMarkUtil.selectSingleMsg();

                headerBinding.msgTitle.setText(msg.getMsgTitle());
                headerBinding.msgText.setText(msg.getMsgContent());
                headerBinding.msgLayout.setVisibility(View.VISIBLE);
            } else {
                headerBinding.msgLayout.setVisibility(View.GONE);
            }
        }
    }

    //离线上传处理
    private void restOfflineUpload() {
        // Same restart offlineMsgResend triggers, here for all pending uploads at startup.
        ClasszoneMsgService.getInstance(mActivity).restartAllOfflineUpload();
    }

    @Override
    public void onResume() {
        // Badges are refreshed on every resume, so counts changed on other screens show up on
        // return.
        super.onResume();
        menuMarkRefresh();
    }

    //----------------------------------口算训练-------------------------------------

    private void rapidCal() {
        Log.d("rapid", "点击口算冲关");
        if (stu == null) {
            return;
        }
        // Builds a query string with the token, user id, device type "1", app version code and
        // child id, and passes it to the rapid-calculation screen as the route extra with the RUN
        // action; nothing opens before stu is known.
        String url = "route?token=" + "%s&uId=%s&deviceType=%s&versionCode=%s&stuId=%s";
        url = String.format(url, UserMethod.getInstance().getToken(), UserMethod.getInstance().getUserId(), String.valueOf("1"), AppUtils.getAppVersioCode(), stu.getStuid());
        ARouter.getInstance().build("/main/rapidCal")
                .withString("route", url)
                .withAction("android.intent.action.RUN")
                .navigation();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void resultMsgDetail(ClasszoneMessage result) {

    }
}
