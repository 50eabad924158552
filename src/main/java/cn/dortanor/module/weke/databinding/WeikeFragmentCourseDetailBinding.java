/*
 * Gives typed access to nine required views of the weike_fragment_course_detail layout under a
 * LinearLayout root. These include a RecyclerView, a SwipeRefreshLayout and several LinearLayout
 * and RelativeLayout containers with their text and image children. Either inflate overload
 * creates the tree and calls bind. bind resolves every view once, in the written order, and only
 * then builds the holder. Callers keep the returned binding and reach views through its final
 * fields, using getRoot for the whole layout.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

/**
 * A view binding for the weike_fragment_course_detail.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class WeikeFragmentCourseDetailBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView courseDetailStaute;

    @NonNull
    public final RelativeLayout latestLayout;

    @NonNull
    public final TextView latestName;

    @NonNull
    public final ImageView listAscImage;

    @NonNull
    public final LinearLayout listAscLayout;

    @NonNull
    public final TextView listAscTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout storyListLayout;

    /**
     * Private constructor. Instances come only from bind, which passes a non-null view for each of
     * the nine fields.
     */
    private WeikeFragmentCourseDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView courseDetailStaute, @NonNull RelativeLayout latestLayout,
            @NonNull TextView latestName, @NonNull ImageView listAscImage,
            @NonNull LinearLayout listAscLayout, @NonNull TextView listAscTv,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LinearLayout storyListLayout) {
        this.rootView = rootView;
        this.courseDetailStaute = courseDetailStaute;
        this.latestLayout = latestLayout;
        this.latestName = latestName;
        this.listAscImage = listAscImage;
        this.listAscLayout = listAscLayout;
        this.listAscTv = listAscTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.storyListLayout = storyListLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeikeFragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeikeFragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. When attachToParent is true, the root is added
        // explicitly through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.weike_fragment_course_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeikeFragmentCourseDetailBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup leaves the block with id still holding that view's id, so later
        // views are never checked. For example, if latest_layout is missing and recycler_view is
        // missing too, the exception names only R.id.latest_layout, the second lookup.
        missingId: {
            id = R.id.course_detail_staute;
            TextView courseDetailStaute = ViewBindings.findChildViewById(rootView, id);
            if (courseDetailStaute == null) {
                break missingId;
            }

            id = R.id.latest_layout;
            RelativeLayout latestLayout = ViewBindings.findChildViewById(rootView, id);
            if (latestLayout == null) {
                break missingId;
            }

            id = R.id.latest_name;
            TextView latestName = ViewBindings.findChildViewById(rootView, id);
            if (latestName == null) {
                break missingId;
            }

            id = R.id.list_asc_image;
            ImageView listAscImage = ViewBindings.findChildViewById(rootView, id);
            if (listAscImage == null) {
                break missingId;
            }

            id = R.id.list_asc_layout;
            LinearLayout listAscLayout = ViewBindings.findChildViewById(rootView, id);
            if (listAscLayout == null) {
                break missingId;
            }

            id = R.id.list_asc_tv;
            TextView listAscTv = ViewBindings.findChildViewById(rootView, id);
            if (listAscTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // recycler_view and refresh_layout are looked up separately. Each is searched for
            // under rootView, not under one another.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.story_list_layout;
            LinearLayout storyListLayout = ViewBindings.findChildViewById(rootView, id);
            if (storyListLayout == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views. The cast requires the root to be
            // a LinearLayout and throws a ClassCastException otherwise.
            return new WeikeFragmentCourseDetailBinding((LinearLayout) rootView, courseDetailStaute,
                    latestLayout, latestName, listAscImage, listAscLayout, listAscTv, recyclerView,
                    refreshLayout, storyListLayout);
        }
        // Runs only after a break. getResourceName converts the numeric id into its resource name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
