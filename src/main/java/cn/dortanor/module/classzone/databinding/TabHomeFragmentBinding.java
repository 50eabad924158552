/*
 * Gives typed access to the views of the tab_home_fragment layout, whose root is a RelativeLayout
 * with app-bar, list, refresh and input views below it. Bindings come from inflate, which inflates
 * the layout and passes its root to bind, or from bind called directly on an inflated tree. bind
 * resolves each child id in turn and takes mainView from the root itself by cast. It throws a
 * NullPointerException naming the first id it cannot find. Only when every lookup succeeds does
 * the private constructor store the views in final fields.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.emote.EmoteEditText;
import cn.dortanor.commonlib.view.emote.EmoteView;
import cn.dortanor.module.classzone.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Mixes platform widgets with library and module view types such as EmoteEditText, EmoteView and
 * CircleImageView. Each field's declared type must match the class used in the layout, or bind
 * fails with ClassCastException.
 */
public final class TabHomeFragmentBinding implements ViewBinding {
    /**
     * Holds the same object as mainView; both are taken from the view passed to bind.
     */
    private final RelativeLayout rootView;

    public final LinearLayout bottomLayout;

    public final RelativeLayout classzoneChildInfoRl;

    public final EmoteEditText contentEd;

    public final Button emoteBtn;

    public final EmoteView emoteView;

    public final TextView headName;

    public final CircleImageView headerIv;

    public final AppBarLayout homeAppBarLayout;

    public final CollapsingToolbarLayout homeCollapsingLayout;

    public final CoordinatorLayout homeMainLayout;

    public final TextView homeTitleTv;

    public final Toolbar homeToolbar;

    public final RelativeLayout imageLayout;

    public final LinearLayout inputMenuLayout;

    public final Button keyboardBtn;

    /**
     * Not looked up as a child. bind sets it from the root by cast, so getRoot() and mainView
     * always return the same view.
     */
    public final RelativeLayout mainView;

    public final ImageView openStateMark;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final Button sendBtn;

    public final ImageView titleIconMark2;

    public final ImageButton titleRightBtn2;

    public final ImageButton titleRightIcon;

    public final RelativeLayout titleRightIcon2;

    public final LinearLayout unitChange;

    /**
     * Private. bind is its only caller and passes views it has already checked, so no field ends
     * up null.
     */
    private TabHomeFragmentBinding(RelativeLayout rootView, LinearLayout bottomLayout,
            RelativeLayout classzoneChildInfoRl, EmoteEditText contentEd, Button emoteBtn, EmoteView emoteView,
            TextView headName, CircleImageView headerIv, AppBarLayout homeAppBarLayout,
            CollapsingToolbarLayout homeCollapsingLayout, CoordinatorLayout homeMainLayout, TextView homeTitleTv,
            Toolbar homeToolbar, RelativeLayout imageLayout, LinearLayout inputMenuLayout, Button keyboardBtn,
            RelativeLayout mainView, ImageView openStateMark, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, Button sendBtn, ImageView titleIconMark2, ImageButton titleRightBtn2,
            ImageButton titleRightIcon, RelativeLayout titleRightIcon2, LinearLayout unitChange) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.classzoneChildInfoRl = classzoneChildInfoRl;
        this.contentEd = contentEd;
        this.emoteBtn = emoteBtn;
        this.emoteView = emoteView;
        this.headName = headName;
        this.headerIv = headerIv;
        this.homeAppBarLayout = homeAppBarLayout;
        this.homeCollapsingLayout = homeCollapsingLayout;
        this.homeMainLayout = homeMainLayout;
        this.homeTitleTv = homeTitleTv;
        this.homeToolbar = homeToolbar;
        this.imageLayout = imageLayout;
        this.inputMenuLayout = inputMenuLayout;
        this.keyboardBtn = keyboardBtn;
        this.mainView = mainView;
        this.openStateMark = openStateMark;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sendBtn = sendBtn;
        this.titleIconMark2 = titleIconMark2;
        this.titleRightBtn2 = titleRightBtn2;
        this.titleRightIcon = titleRightIcon;
        this.titleRightIcon2 = titleRightIcon2;
        this.unitChange = unitChange;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes produce no LayoutParams. The caller adds the
     * returned root to a container itself.
     */
    public static TabHomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it. With
     * false, parent only supplies the root's LayoutParams.
     */
    public static TabHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's root rather than
        // parent, since the root is what bind needs.
        View root = inflater.inflate(R.layout.tab_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only the descendants of rootView, so an id on the root itself would not be found by
     * these lookups. That is why mainView is taken by cast below.
     */
    public static TabHomeFragmentBinding bind(View rootView) {
        // A missing view breaks out with its id still set, so the error can name it.
        int id;
        missingId: {
            // The first missing id ends the search. For example, with refresh_layout and send_btn
            // both absent, id holds refresh_layout at the break, and only refresh_layout appears
            // in the message.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.classzone_child_info_rl;
            RelativeLayout classzoneChildInfoRl = ViewBindings.findChildViewById(rootView, id);
            if (classzoneChildInfoRl == null) {
                break missingId;
            }

            id = R.id.content_ed;
            EmoteEditText contentEd = ViewBindings.findChildViewById(rootView, id);
            if (contentEd == null) {
                break missingId;
            }

            id = R.id.emote_btn;
            Button emoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (emoteBtn == null) {
                break missingId;
            }

            id = R.id.emote_view;
            EmoteView emoteView = ViewBindings.findChildViewById(rootView, id);
            if (emoteView == null) {
                break missingId;
            }

            id = R.id.head_name;
            TextView headName = ViewBindings.findChildViewById(rootView, id);
            if (headName == null) {
                break missingId;
            }

            id = R.id.header_iv;
            CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
            if (headerIv == null) {
                break missingId;
            }

            id = R.id.home_app_bar_layout;
            AppBarLayout homeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeAppBarLayout == null) {
                break missingId;
            }

            id = R.id.home_collapsing_layout;
            CollapsingToolbarLayout homeCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeCollapsingLayout == null) {
                break missingId;
            }

            id = R.id.home_main_layout;
            CoordinatorLayout homeMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeMainLayout == null) {
                break missingId;
            }

            id = R.id.home_title_tv;
            TextView homeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleTv == null) {
                break missingId;
            }

            id = R.id.home_toolbar;
            Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }

            id = R.id.image_layout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.input_menu_layout;
            LinearLayout inputMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputMenuLayout == null) {
                break missingId;
            }

            id = R.id.keyboard_btn;
            Button keyboardBtn = ViewBindings.findChildViewById(rootView, id);
            if (keyboardBtn == null) {
                break missingId;
            }

            // No null check and no change of id here: a cast cannot yield null. If rootView is not
            // a RelativeLayout, this line throws ClassCastException instead of the missing-view
            // error.
            RelativeLayout mainView = (RelativeLayout) rootView;

            id = R.id.open_state_mark;
            ImageView openStateMark = ViewBindings.findChildViewById(rootView, id);
            if (openStateMark == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.send_btn;
            Button sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.title_icon_mark2;
            ImageView titleIconMark2 = ViewBindings.findChildViewById(rootView, id);
            if (titleIconMark2 == null) {
                break missingId;
            }

            id = R.id.title_right_btn2;
            ImageButton titleRightBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (titleRightBtn2 == null) {
                break missingId;
            }

            id = R.id.title_right_icon;
            ImageButton titleRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (titleRightIcon == null) {
                break missingId;
            }

            id = R.id.title_right_icon2;
            RelativeLayout titleRightIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (titleRightIcon2 == null) {
                break missingId;
            }

            id = R.id.unit_change;
            LinearLayout unitChange = ViewBindings.findChildViewById(rootView, id);
            if (unitChange == null) {
                break missingId;
            }

            // This is the same cast as for mainView, so the private rootView field and mainView
            // hold the one root object.
            return new TabHomeFragmentBinding((RelativeLayout) rootView, bottomLayout, classzoneChildInfoRl,
                    contentEd, emoteBtn, emoteView, headName, headerIv, homeAppBarLayout, homeCollapsingLayout,
                    homeMainLayout, homeTitleTv, homeToolbar, imageLayout, inputMenuLayout, keyboardBtn, mainView,
                    openStateMark, recyclerView, refreshLayout, sendBtn, titleIconMark2, titleRightBtn2, titleRightIcon,
                    titleRightIcon2, unitChange);
        }
        // id still holds the last id tried, which is the one whose lookup returned null;
        // getResourceName gives its readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is made; a tree missing any required id cannot be bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
