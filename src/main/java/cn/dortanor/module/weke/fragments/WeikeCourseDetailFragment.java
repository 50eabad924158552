/*
 * Lists the courses of one series, lets the user flip the list order, and sends a tapped course
 * either to playback or to a pay dialog. The course list and series id come in as fragment
 * arguments and are read in init. After that, the view, the click handlers and the latest-progress
 * banner are set up in that order, because the handlers use the adapter that initView creates. The
 * pay dialog's button opens the order-submission screen with the course's details as extras.
 */
package cn.dortanor.module.weke.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.activity.WekeSubmitOrderActivity;
import cn.dortanor.module.weke.adapter.WekeCourseAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.databinding.WeikeFragmentCourseDetailBinding;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.module.weke.dialog.WekePayDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 微课课程列表页面功能介绍界面
 */

public class WeikeCourseDetailFragment extends BaseBingingFragment<WeikeFragmentCourseDetailBinding> {
    private WekeCourseAdapter adapter;
    private String specialId = null;
    /**
     * init replaces this with the list from the arguments, so the empty list here only matters
     * before init runs.
     */
    public ArrayList<Course> courses = new ArrayList<>();

    public static WeikeCourseDetailFragment newInstance(ArrayList<Course> courses, String specialId) {
        WeikeCourseDetailFragment fragment = new WeikeCourseDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("courses", courses);
        args.putString("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires arguments set by newInstance, where courses was stored as a serialized
        // ArrayList.
        courses = (ArrayList<Course>) getArguments().getSerializable("courses");
        specialId = getArguments().getString("specialId");
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new WekeCourseAdapter(courses);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, LinearLayoutManager.VERTICAL));
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(mActivity, R.mipmap.story_comment_null));
        mBinding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off because the whole list comes in through the arguments and
        // nothing here reloads it.
        mBinding.refreshLayout.setEnabled(false);
    }

    private void initEvent() {
        //点击排序
        mBinding.listAscLayout.setOnClickListener(v -> {
            // The label text holds the toggle state: the current label decides which label and
            // icon replace it. Every tap reverses courses in place either way, so two taps restore
            // the original order.
            if (mBinding.listAscTv.getText().toString().trim().equals("正序")) {
                mBinding.listAscTv.setText("倒序");
                mBinding.listAscImage.setImageResource(R.mipmap.story_list_desc_icon);
            } else {
                mBinding.listAscTv.setText("正序");
                mBinding.listAscImage.setImageResource(R.mipmap.story_list_asc_icon);
            }
            Collections.reverse(courses);
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Course course = adapter.getItem(position);
            // The price string must parse as a number, and a price of 0 counts as free.
            double price = Double.parseDouble(course.getPrice());
            // Only a priced course that is not yet bought (isBuy other than 1) takes the pay
            // branch. For example, price "9.9" with isBuy 0 is paid, while price "0", or isBuy 1,
            // plays directly.
            if (0 != price && course.getIsBuy() != 1) {
                //付费
                if (!SharePrefUtil.getInstance().getIsOpenBisWeke(mActivity)) {
                    createPayDialog(course);
                } else {
                    Intent intent = new Intent(getActivity(), WekePlayActivity.class);
                    intent.putExtra("specialId", course.getSpecialId());
                    intent.putExtra("courseId", course.getCourseId());
                    startActivity(intent);
                }
            } else {
                //免费
                Intent intent = new Intent(getActivity(), WekePlayActivity.class);
                intent.putExtra("specialId", course.getSpecialId());
                intent.putExtra("courseId", course.getCourseId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Looks up in the local database the last course studied in this series. The banner shows
        // only when a course with a non-empty course id comes back.
        Course course = WekeDbUtil.getInstance().queryLatelyTiningCourseBySpecialId(specialId);
        if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
            mBinding.latestLayout.setVisibility(View.VISIBLE);
            mBinding.latestName.setText("已学习到: " + course.getName());
            mBinding.latestLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), WekePlayActivity.class);
                intent.putExtra("specialId", course.getSpecialId());
                intent.putExtra("courseId", course.getCourseId());
                startActivity(intent);
            });
        } else {
            mBinding.latestLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示付费弹窗
     *
     * @param course
     */
    private void createPayDialog(Course course) {
        WekePayDialog dialog = new WekePayDialog();
        dialog.setData(course);
        // Tapping pay sends the course's image, name, price, SKU item id, series id and course id
        // to the order screen, then closes the dialog.
        dialog.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WekeSubmitOrderActivity.class);
            intent.putExtra("imageUrl", course.getImgurl());
            intent.putExtra("name", course.getName());
            intent.putExtra("price", course.getPrice());
            intent.putExtra("skuItemId", course.getSkuItemId());
            intent.putExtra("specialId", course.getSpecialId());
            intent.putExtra("courseId", course.getCourseId());
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "show_weke_pay_dialog");
    }
}
