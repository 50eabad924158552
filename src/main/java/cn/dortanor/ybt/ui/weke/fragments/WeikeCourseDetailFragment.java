/*
 * Lists the courses of one special, passed in through the arguments, and sends a tap either to
 * playback or to a pay dialog that leads to the order screen. onViewCreated runs three steps in a
 * fixed order. bindController looks up the views; initDatas needs those views to build the adapter
 * and the last-studied banner; setListener needs that adapter to attach the item click handler. A
 * sort toggle reverses the course list in place. The network callbacks only drive the refresh
 * spinner, the error view and the isRefresh flag.
 */
package cn.dortanor.ybt.ui.weke.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.weke.activity.WeikeSubmitOrderActivity;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.ui.weke.adapter.WeikeCourseAdapter;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.db.WekeDbUtil;
import cn.dortanor.ybt.ui.weke.dialog.CoursePayDialog;
import cn.dortanor.ybt.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class WeikeCourseDetailFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ascLayout;
    private TextView stauteTv;
    private RelativeLayout latestLayout;
    private TextView latestName;
    private ImageView ascImage;
    private TextView ascTv;
    private WeikeCourseAdapter adapter;
    private String specialId = null;

    public static WeikeCourseDetailFragment newInstance(ArrayList<Course> courses,String specialId) {
        WeikeCourseDetailFragment babyTopicDetailNewFragment = new WeikeCourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courses", courses);
        bundle.putString("specialId",specialId);
        babyTopicDetailNewFragment.setArguments(bundle);
        return babyTopicDetailNewFragment;
    }

    private SwipeRefreshLayout srl;
    EmptyLayout emptyLayout;
    private RecyclerView rv;

    /**
     * Course list taken from the arguments. The adapter is built from it, and the sort toggle
     * reverses it in place.
     */
    public ArrayList<Course> courses = new ArrayList<>();

    @Override
    public void onSuccessResult(HttpResultBase base) {

    }

    /**
     * Arguments must come from newInstance: a missing bundle throws here, and courses is null when
     * the "courses" key is absent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        courses = (ArrayList<Course>) bundle.getSerializable("courses");
        specialId = bundle.getString("specialId");
        return inflater.inflate(R.layout.fragment_weike_course_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindController();
        initDatas();
        setListener();
    }

    /**
     * Builds the adapter, then asks WekeDbUtil for the most recently studied course of this
     * special. When one with a non-empty course id exists, the banner shows its name, and a tap
     * reopens it in WekePlayActivity with its special and course ids. Otherwise the banner is
     * hidden.
     */
    private void initDatas() {
        adapter = new WeikeCourseAdapter(courses);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1));// 设置分隔线
        rv.setAdapter(adapter);
        Course course = WekeDbUtil.getInstance().queryLatelyTiningCourseBySpecialId(specialId);
        if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
            latestLayout.setVisibility(View.VISIBLE);
            latestName.setText("已学习到: "+course.getName());
            latestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),WekePlayActivity.class);
                    intent.putExtra("specialId",course.getSpecialId());
                    intent.putExtra("courseId",course.getCourseId());
                    startActivity(intent);
                }
            });
        } else {
            latestLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Swipe refresh is switched off. Tapping the empty layout runs initDatas again, which builds a
     * new adapter and repeats the banner lookup.
     */
    private void setListener() {
        stauteTv.setOnClickListener(this);
        ascLayout.setOnClickListener(this);
        srl.setEnabled(false);

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course item = (Course) adapter.getItem(position);
                // A course plays when its price parses to zero or it is bought (isBuy 1). For
                // example, price "0.00" plays, while "9.9" with isBuy 0 opens the pay dialog. The
                // price must be a numeric string, since parseDouble throws on anything else, null
                // included.
                if (0d  == Double.parseDouble(item.getPrice()) || item.getIsBuy() == 1) {
                    // 课程播放
                    Intent intent = new Intent(getActivity(),WekePlayActivity.class);
                    intent.putExtra("specialId",item.getSpecialId());
                    intent.putExtra("courseId",item.getCourseId());
                    startActivity(intent);
                } else {
                    createPayDialog(item);
                }
            }
        });
    }

    /**
     * Uses getView, so this must run after onCreateView has returned its view, as it does when
     * called from onViewCreated.
     */
    private void bindController() {
        latestLayout = getView().findViewById(R.id.latest_layout);
        latestName = getView().findViewById(R.id.latest_name);

        stauteTv = getView().findViewById(R.id.weike_course_detail_staute);

        ascLayout = (LinearLayout) getView().findViewById(R.id.story_list_asc_layout);
        ascImage = (ImageView) getView().findViewById(R.id.story_list_asc_image);
        ascTv = (TextView) getView().findViewById(R.id.story_list_asc_tv);

        srl = (SwipeRefreshLayout) getView().findViewById(R.id.story_topic_refresh);
        rv = (RecyclerView) getView().findViewById(R.id.story_topic_rv);
        emptyLayout = (EmptyLayout) getView().findViewById(R.id.topic_detail_new_emptylayout);

        emptyLayout.bindView(srl);
        emptyLayout.setNoDataIv(R.drawable.ic_topic_msg_new_null);

    }

    /**
     * Only the sort row is acted on. The label decides the new state: "正序" switches to "倒序" with
     * the descending icon, and anything else switches back. Either way the courses are reversed in
     * place and redrawn, so the order flips on every tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.story_list_asc_layout:
                if (ascTv.getText().toString().trim().equals("正序")) {
                    ascTv.setText("倒序");
                    ascImage.setImageResource(R.drawable.icon_story_list_desc);
                } else {
                    ascTv.setText("正序");
                    ascImage.setImageResource(R.drawable.icon_story_list_asc);
                }
                Collections.reverse(courses);
                adapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Cleared by onStartResult and set again by onStopResult, so it is false only while a call is
     * running.
     */
    Boolean isRefresh = true;

    @Override
    public void onStartResult(int callId, Object object) {
        if (!isRefresh) {
            return;
        }
        isRefresh = false;
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        // NETWORK_ERROR is shown on the empty layout when a call fails.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Runs after every call: ends the refresh spinner and sets isRefresh again for the next start.
     */
    @Override
    public void onStopResult(int callId, Object object) {
        srl.setRefreshing(false);
        isRefresh = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the dialog before setData fills it with the course, and a touch outside closes it.
     * Only the pay button is acted on. It opens WeikeSubmitOrderActivity with the course's image,
     * name, price, skuItemId, special id and course id, then dismisses the dialog.
     */
    private void createPayDialog(Course course) {

        CoursePayDialog dialog = new CoursePayDialog(getActivity(), R.style.popup_dialog_style);
        Window window = dialog.getWindow();//对话框窗口
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(manager, null, null);
        dialog.setCanceledOnTouchOutside(true);//点击对话框外部可取消对话框
        dialog.show();

        dialog.setData(course);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.pay_btn) {
                    Intent intent = new Intent(getActivity(),WeikeSubmitOrderActivity.class);
                    intent.putExtra("imageUrl",course.getImgurl());
                    intent.putExtra("name",course.getName());
                    intent.putExtra("price",course.getPrice());
                    intent.putExtra("skuItemId",course.getSkuItemId());
                    intent.putExtra("specialId",course.getSpecialId());
                    intent.putExtra("courseId",course.getCourseId());
                    startActivity(intent);
                    dialog.dismiss();
                    // 付款
                }
            }
        });
    }
}
