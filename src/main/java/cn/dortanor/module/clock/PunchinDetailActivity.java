/*
 * Shows one check-in message in detail: author, text, an image carousel or video thumbnail, the
 * task it belongs to, and tabs listing its replies and likes. The message comes either as a
 * serialized "msg" extra or, when that is absent, from a detail request by id, and both paths fill
 * the views through initValue. Likes and deletion go through the presenter, and its result
 * callbacks change the message's zan list, the like icon and the likes tab text in place. Going
 * back returns the message, its id, its list position and a deletion flag as the activity result.
 */
package cn.dortanor.module.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.SysUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.dialog.MiddleListDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.viewpager.AutoHeightViewPager;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinReplie;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.databinding.PunchinActivityMsgDetailBinding;
import cn.dortanor.module.clock.fragments.PunchinDetailReplieFragment;
import cn.dortanor.module.clock.fragments.PunchinDetailZanFragment;
import cn.dortanor.module.clock.mvp.PunchinPresenter;
import cn.dortanor.module.clock.view.MsgMorePopupwindow;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打卡消息详情
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinDetailActivity extends PunchinBaseActivity<PunchinActivityMsgDetailBinding> implements View.OnClickListener {

    /**
     * Sends the detail, like, unlike and delete requests; each answer arrives in the matching
     * result override further down.
     */
    @PresenterVariable
    private PunchinPresenter mPresenter;

    TitleView titleView;
    CircleImageView headerIv;
    ImageView moreBtn;
    TextView name;
    TextView time;
    TextView content;
    XBanner images;
    RelativeLayout imageLayout;
    RoundImageView videoThumbIv;
    ImageButton playBtn;
    RelativeLayout videoLayout;
    TabLayout tabLayout;
    TabLayout tabLayoutt;
    AutoHeightViewPager viewPager;
    ImageButton zanBtn;
    RelativeLayout punchinTaskLayout;
    TextView punchinBtn;
    TextView punchinName;
    TextView personeHome;

    /**
     * Holds the two tab titles, replies first and likes second; initTabLayout clears and refills
     * this same list object and hands it to the pager adapter.
     */
    List<String> numbers = new ArrayList<>();
    /**
     * Index 0 is the replies fragment and index 1 the likes fragment; the like callbacks cast
     * index 1 to the likes fragment type.
     */
    ArrayList<Fragment> fragmentsList = new ArrayList<>();
    FragmentTablayoutAdapter pagerAdapter;

    private String msgId;
    private Punchin punchin;
    /**
     * Stays -1 when the caller passed no "position" extra, and is sent back unchanged in the
     * result.
     */
    private int position = -1;
    /**
     * Set only after a delete succeeds, so the caller's result carries true only in that case.
     */
    private boolean isDelete = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Views must be bound first, because initEvent registers listeners on them and initData
        // may fill them straight away.
        initBindView();
        initEvent();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more_btn) {
            moreBtn(v);
        } else if (id == R.id.play_btn) {
            // Until the detail request answers, punchin is still null, so taps on these controls
            // do nothing.
            if (punchin == null) return;
            // 预览视频
            previewVideo(punchin.getFileList().get(0));
        } else if (id == R.id.zan_btn) {
            if (punchin == null) return;
            // A non-empty zanId means the current user's like is recorded (set by approvedBtn or
            // the like callback), so a tap removes that like; otherwise it adds one.
            String zanId = punchin.getZanId();
            if (TextUtils.isEmpty(zanId)) {
                msgZanAdd(punchin.getMsgId());
            } else {
                msgZanDel(punchin.getMsgId(), zanId);
            }
        } else if (id == R.id.punchin_task_layout || id == R.id.punchin_btn) {
            if (punchin == null) return;
            // The task row and the check-in button open the same task screen with the clock id and
            // title.
            Intent intent = new Intent(activity, PunchinTaskDetailActivity.class);
            intent.putExtra("clockId", punchin.getClockId());
            intent.putExtra("clockName", punchin.getTitle());
            startActivity(intent);
        } else if (id == R.id.persone_home) {
            if (punchin == null) return;
            Intent intent = new Intent(activity, PunchinUserHomeActivity.class);
            intent.putExtra("clockId", punchin.getClockId());
            intent.putExtra("stuId", punchin.getStuId());
            startActivity(intent);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        punchin = (Punchin) intent.getSerializableExtra("msg");
        msgId = intent.getStringExtra("msgId");
        position = intent.getIntExtra("position", -1);

        // Without a serialized message the screen stays empty until resultPunchinMsgDetail
        // receives the fetched one.
        if (punchin == null) {
            mPresenter.punchinMsgDetail(msgId);
        } else {
            initValue();
        }
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        moreBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        zanBtn.setOnClickListener(this);
        punchinBtn.setOnClickListener(this);
        punchinTaskLayout.setOnClickListener(this);
        personeHome.setOnClickListener(this);
        // The banner reports the clicked index, which is passed with the message's file list to
        // the image preview.
        images.setOnItemClickListener((banner, model, view, i) -> {
            previewImage(i, (ArrayList<FileBean>) punchin.getFileList());
        });
    }

    private void initValue() {
        msgUserInfo(punchin);
        msgText(punchin.getContent());
        // Plain "text" messages show only their content; of the other types, only "news" (images)
        // and "video" get media.
        if (!"text".equals(punchin.getMsgType())) {
            if ("news".equals(punchin.getMsgType())) {
                msgNews(punchin.getFileList());
            } else if ("video".equals(punchin.getMsgType())) {
                msgVideo(punchin.getFileList());
            }
        }
        // approvedBtn also sets or clears the message's zanId as a side effect, which the like
        // button later reads to choose add or remove.
        zanBtn.setImageResource(approvedBtn(punchin) ? R.mipmap.classzone_approvals_icon : R.mipmap.classzone_approve_no_icon);
        punchinName.setText(punchin.getTitle());
        punchinTaskLayout.setVisibility(View.VISIBLE);
        initTabLayout();
    }

    private void msgUserInfo(Punchin punchin) {
        name.setText(punchin.getStuName());
        headerIv.setImageUrl(ImageUtil.headerPicByUserId(punchin.getCreatorId()), R.mipmap.normal_face_icon);
        // Joins the formatted creation date and the note with spaces; the note is read from the
        // field, which is the same object initValue passes in.
        time.setText(String.format("%s      %s", TimeUtil.messageMainShowDate(punchin.getCreatedate()), this.punchin.getNote()));
    }

    private void msgText(String text) {
        if (TextUtils.isEmpty(text)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(text);
            content.setVisibility(View.VISIBLE);
        }
        // Copies whatever text is shown; returning false for empty text leaves the long press
        // unconsumed.
        content.setOnLongClickListener(v -> {
            String text_content = content.getText().toString();
            if (!TextUtils.isEmpty(text_content)) {
                copyTextDialog(activity, text_content);
                return true;
            }
            return false;
        });
    }

    private void msgNews(List<FileBean> list) {
        if (list != null && list.size() > 0) {
            images.setData(R.layout.punchin_item_image_layout, list, null);
            images.loadImage((banner, model, view, position) -> {
                RoundImageView imageView = view.findViewById(R.id.home_xbanner_image);
                // Each banner page loads the medium-size image for its file id, with a corner
                // value of 16 and center-crop scaling.
                imageView.setImageUrl(ImageUtil.fileIdImageToPath(list.get(position).getFileId()) + "&imgsize=m", 16, ScalingUtils.ScaleType.CENTER_CROP);
            });
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
    }

    private void msgVideo(List<FileBean> list) {
        if (list != null && list.size() > 0) {
            FileBean fileBean = list.get(0);
            videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId()));
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks for a like whose creator is the current user and whose user type is 2; on a match it
     * stores that like's id and returns true, otherwise zanId ends null. Example: zans [other
     * user, current user with type 2] clears zanId on the first entry, then sets it on the second
     * and stops. A null or empty list gives null and false.
     */
    private boolean approvedBtn(Punchin comment) {
        boolean approved = false;
        List<PunchinZan> appreoveds = comment.getZans();
        if (appreoveds != null && appreoveds.size() > 0) {
            for (PunchinZan approve : appreoveds) {
                if (approve.getCreatorId().equals(UserMethod.getInstance().getUserId())
                        && (2 == approve.getJxlxUserType())) {
                    approved = true;
                    comment.setZanId(approve.getZanId());
                    break;
                } else {
                    comment.setZanId(null);
                }
            }
        } else {
            comment.setZanId(null);
        }
        return approved;
    }

    private void initTabLayout() {
        List<PunchinZan> zans = punchin.getZans();
        List<PunchinReplie> replies = punchin.getReplies();

        // Null reply or like lists count as zero, so the tabs read "评论(0)" and "点赞(0)".
        int zan_count = zans != null ? zans.size() : 0;
        int replie_count = replies != null ? replies.size() : 0;

        numbers.clear();
        numbers.add("评论(" + replie_count + ")");
        numbers.add("点赞(" + zan_count + ")");

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(numbers.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(numbers.get(1)));

        // Clears the pager's child views before the fragment list is rebuilt.
        viewPager.removeAllViewsInLayout();

        fragmentsList.clear();
        fragmentsList.add(PunchinDetailReplieFragment.newInstance(punchin));
        fragmentsList.add(PunchinDetailZanFragment.newInstance(punchin));

        // Posted to run after layout, so the tab views exist when their widths are adjusted.
        tablayoutWidth();

        // The adapter and the tab-pager link are created once; later calls reuse them and only
        // notify the adapter, because the fragment and title lists were refilled in place.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragmentsList, numbers);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reaches TabLayout's private "mTabStrip" and each tab's "mTextView" by reflection, zeroes the
     * tab padding, sets each tab's width to its text width and gives 10dp margins on both sides.
     * If either field is missing, the exception is printed and the tabs keep their default layout.
     */
    private void tablayoutWidth() {
        tabLayout.post(() -> {
            try {
                Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStrip.setAccessible(true);
                LinearLayout mTabs = (LinearLayout) mTabStrip.get(tabLayout);

                final int padding = DimenUtils.dp2px(10);
                for (int i = 0; i < mTabs.getChildCount(); i++) {
                    View tab = mTabs.getChildAt(i);
                    Field mView = tab.getClass().getDeclaredField("mTextView");
                    mView.setAccessible(true);
                    TextView view = (TextView) mView.get(tab);
                    tab.setPadding(0, 0, 0, 0);
                    int width = view.getWidth();
                    // A zero width means the text view has not been laid out yet; measure(0, 0) is
                    // unspecified on both axes, so it yields the text's natural size.
                    if (width == 0) {
                        view.measure(0, 0);
                        width = view.getMeasuredWidth();
                    }
                    // 设置tab左右间距为10dp
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.width = width;
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    tab.setLayoutParams(params);
                    tab.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    private void moreBtn(View v) {
        if (punchin == null) return;
        // The popup gets type 2 when the current user created the message and 1 otherwise; its
        // callbacks lead to the complaint screen or the delete confirmation.
        int type = punchin.getCreatorId().equals(UserMethod.getInstance().getUserId()) ? 2 : 1;
        new MsgMorePopupwindow().show(activity, v, type, new MsgMorePopupwindow.IMsgMoreCallBack() {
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
    }

    private void msgZanAdd(String msgId) {
        mPresenter.punchinMsgZan(msgId);
    }

    private void msgZanDel(String msgId, String commentId) {
        mPresenter.punchinMsgZanDel(msgId, commentId);
    }

    /**
     * The delete request goes out only after the user confirms, and the dialog closes right after
     * sending it.
     */
    private void msgDeleteDialog(String msgId) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(v -> {
            mPresenter.punchinMsgDel(msgId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    // 长按复制文本
    public void copyTextDialog(Context context, String text) {
        // 复制dialog
        MiddleListDialog copyDialog = new MiddleListDialog();
        // The list has one entry, so index 0 is the only choice that copies; any click closes the
        // dialog.
        List<String> coreDialogData = new ArrayList<>();
        coreDialogData.add("复制");
        copyDialog.setItemData(coreDialogData);
        copyDialog.setOutCancel(true);
        copyDialog.show(getSupportFragmentManager(), "long_click_copy");
        copyDialog.setItemClickListener((position1, dialogItem) -> {
            if (position1 == 0) {
                SysUtils.copyText(context, text);
            }
            copyDialog.dismiss();
        });
    }

    @Override
    public void resultPunchinMsgDetail(Punchin punchin) {
        // A null result leaves the screen unfilled, while later taps are still guarded by the null
        // checks in onClick.
        this.punchin = punchin;
        if (this.punchin != null) {
            initValue();
        }
    }

    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan zan) {
        // Creates and attaches a zan list when the message had none, so the new like and the tab
        // count stay in the message object that is sent back.
        List<PunchinZan> zans = punchin.getZans();
        if (zans == null) {
            zans = new ArrayList<>();
            punchin.setZans(zans);
        }
        zans.add(zan);
        punchin.setZanId(zan.getZanId());
        zanBtn.setImageResource(R.mipmap.classzone_approvals_icon);
        // Tab 1 is the likes tab, as set up in initTabLayout; its text is rebuilt from the list
        // size, and the likes fragment is asked to refresh.
        tabLayout.getTabAt(1).setText("点赞(" + zans.size() + ")");
        PunchinDetailZanFragment fragment = (PunchinDetailZanFragment) fragmentsList.get(1);
        fragment.refreshZan();
    }

    @Override
    public void resultPunchinMsgZanDel(String msgId, String commentId) {
        // Removes the first like by the current user with type 2, the same test approvedBtn uses,
        // then clears zanId so the next tap adds a like again.
        List<PunchinZan> zans = punchin.getZans();
        Iterator<PunchinZan> iterator = zans.iterator();
        while (iterator.hasNext()) {
            PunchinZan zan = iterator.next();
            if (zan.getCreatorId().equals(UserMethod.getInstance().getUserId())
                    && (2 == zan.getJxlxUserType())) {
                iterator.remove();
                break;
            }
        }
        punchin.setZanId(null);
        zanBtn.setImageResource(R.mipmap.classzone_approve_no_icon);
        tabLayout.getTabAt(1).setText("点赞(" + zans.size() + ")");
        PunchinDetailZanFragment fragment = (PunchinDetailZanFragment) fragmentsList.get(1);
        fragment.refreshZan();
    }

    @Override
    public void resultPunchinMsgDel(String msgId) {
        // isDelete is set before onBackPressed, because onResult reads it when it builds the
        // result intent.
        super.resultPunchinMsgDel(msgId);
        showToastMsg("删除成功!");
        isDelete = true;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the superclass call finishes the activity, or the caller
        // would not receive it.
        onResult();
        super.onBackPressed();
    }

    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("msgId", msgId);
        // The message is null here when the detail request never returned a value.
        intent.putExtra("msg", punchin);
        intent.putExtra("position", position);
        intent.putExtra("isDelete", isDelete);
        setResult(RESULT_OK, intent);
    }

    private void initBindView() {
        // Copies each binding view into a field; tabLayoutt gets no value here.
        titleView = mBinding.titleView;
        headerIv = mBinding.headerIv;
        moreBtn = mBinding.moreBtn;
        name = mBinding.name;
        time = mBinding.time;
        content = mBinding.content;
        images = mBinding.images;
        imageLayout = mBinding.imageLayout;
        videoThumbIv = mBinding.videoThumbIv;
        playBtn = mBinding.playBtn;
        videoLayout = mBinding.videoLayout;
        tabLayout = mBinding.tabLayout;
        viewPager = mBinding.viewPager;
        zanBtn = mBinding.zanBtn;
        punchinTaskLayout = mBinding.punchinTaskLayout;
        punchinBtn = mBinding.punchinBtn;
        punchinName = mBinding.punchinName;
        personeHome = mBinding.personeHome;
    }

}
