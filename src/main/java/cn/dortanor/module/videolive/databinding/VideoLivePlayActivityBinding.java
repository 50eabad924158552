/*
 * Gives typed access to the views of the video_live_play_activity layout. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up thirty-one child views by ID in a
 * fixed order and hands them, with the root, to a private constructor that stores each in a final
 * field. An ID that is not found stops the lookup and raises a NullPointerException naming that
 * ID, so an instance exists only when every view was found. Many views come in pairs, a plain one
 * and one whose name ends in Full, and both members of a pair are looked up and exposed the same
 * way.
 */
package cn.dortanor.module.videolive.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.videolive.R;

/**
 * Holds one reference per bound view plus the layout root. It has no mutable state, so a caller
 * keeps the instance for as long as it needs the views.
 */
public final class VideoLivePlayActivityBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot. It is a different view from the public
     * rootView field, which is a LinearLayout found under this root by the root_view ID.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout bottomLayoutFull;

    @NonNull
    public final LinearLayout bottomMenuLayout;

    @NonNull
    public final ImageButton cancelFullImg;

    @NonNull
    public final ImageButton fullImg;

    @NonNull
    public final LinearLayout menuRight;

    @NonNull
    public final TextView netRateTv;

    @NonNull
    public final TextView netRateTvFull;

    @NonNull
    public final ImageButton playBtn;

    @NonNull
    public final ImageButton playBtnFull;

    @NonNull
    public final Button playUpBtn;

    /**
     * The SurfaceView inside the layout. Only a reference is held here; surface callbacks and
     * rendering are set up by whoever uses the binding.
     */
    @NonNull
    public final SurfaceView realPlaySv;

    @NonNull
    public final ImageView recordIv;

    @NonNull
    public final ImageView recordIv2;

    /**
     * The pair is not of one type: recordLayout is a RelativeLayout while recordLayoutFull is a
     * LinearLayout. Code that changes layout parameters on either one must use the matching
     * LayoutParams class.
     */
    @NonNull
    public final RelativeLayout recordLayout;

    @NonNull
    public final LinearLayout recordLayoutFull;

    @NonNull
    public final TextView recordTv;

    @NonNull
    public final TextView recordTv2;

    /**
     * Bound from the root_view ID and typed LinearLayout, while getRoot returns the RelativeLayout
     * root. Code that wants the whole screen should call getRoot, not read this field.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Unlike rootView, this view is a RelativeLayout, so its LayoutParams differ from those of its
     * plain counterpart.
     */
    @NonNull
    public final RelativeLayout rootViewFull;

    /**
     * Declared as a TextView, not a Button, so only TextView members are available without a cast.
     * The same holds for screenCaptureFull, videoBtn and videoBtnFull.
     */
    @NonNull
    public final TextView screenCaptureBtn;

    @NonNull
    public final TextView screenCaptureFull;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TitleView titleViewFull;

    @NonNull
    public final TextView videoBtn;

    @NonNull
    public final TextView videoBtnFull;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final TextView videoQualityTv;

    @NonNull
    public final TextView videoQualityTvFull;

    @NonNull
    public final ImageButton voiceImg;

    @NonNull
    public final ImageButton voiceImgFull;

    /**
     * Private, so bind is the only place that builds an instance. Because bind checks every lookup
     * for null first, each field receives a non-null view.
     */
    private VideoLivePlayActivityBinding(@NonNull RelativeLayout rootView_,
                                         @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout bottomLayoutFull,
                                         @NonNull LinearLayout bottomMenuLayout, @NonNull ImageButton cancelFullImg,
                                         @NonNull ImageButton fullImg, @NonNull LinearLayout menuRight, @NonNull TextView netRateTv,
                                         @NonNull TextView netRateTvFull, @NonNull ImageButton playBtn, @NonNull ImageButton playBtnFull,
                                         @NonNull Button playUpBtn, @NonNull SurfaceView realPlaySv, @NonNull ImageView recordIv,
                                         @NonNull ImageView recordIv2, @NonNull RelativeLayout recordLayout,
                                         @NonNull LinearLayout recordLayoutFull, @NonNull TextView recordTv,
                                         @NonNull TextView recordTv2, @NonNull LinearLayout rootView,
                                         @NonNull RelativeLayout rootViewFull, @NonNull TextView screenCaptureBtn,
                                         @NonNull TextView screenCaptureFull, @NonNull TitleView titleView,
                                         @NonNull TitleView titleViewFull, @NonNull TextView videoBtn, @NonNull TextView videoBtnFull,
                                         @NonNull RelativeLayout videoLayout, @NonNull TextView videoQualityTv,
                                         @NonNull TextView videoQualityTvFull, @NonNull ImageButton voiceImg,
                                         @NonNull ImageButton voiceImgFull) {
        this.rootView_ = rootView_;
        this.bottomLayout = bottomLayout;
        this.bottomLayoutFull = bottomLayoutFull;
        this.bottomMenuLayout = bottomMenuLayout;
        this.cancelFullImg = cancelFullImg;
        this.fullImg = fullImg;
        this.menuRight = menuRight;
        this.netRateTv = netRateTv;
        this.netRateTvFull = netRateTvFull;
        this.playBtn = playBtn;
        this.playBtnFull = playBtnFull;
        this.playUpBtn = playUpBtn;
        this.realPlaySv = realPlaySv;
        this.recordIv = recordIv;
        this.recordIv2 = recordIv2;
        this.recordLayout = recordLayout;
        this.recordLayoutFull = recordLayoutFull;
        this.recordTv = recordTv;
        this.recordTv2 = recordTv2;
        this.rootView = rootView;
        this.rootViewFull = rootViewFull;
        this.screenCaptureBtn = screenCaptureBtn;
        this.screenCaptureFull = screenCaptureFull;
        this.titleView = titleView;
        this.titleViewFull = titleViewFull;
        this.videoBtn = videoBtn;
        this.videoBtnFull = videoBtnFull;
        this.videoLayout = videoLayout;
        this.videoQualityTv = videoQualityTv;
        this.videoQualityTvFull = videoQualityTvFull;
        this.voiceImg = voiceImg;
        this.voiceImgFull = voiceImgFull;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object passed to bind, already cast to RelativeLayout there.
        return rootView_;
    }

    @NonNull
    public static VideoLivePlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the layout is inflated without a parent.
        // LayoutInflater then ignores the layout_ attributes on the XML root, and the caller must
        // add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLivePlayActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and attaches by hand afterwards. If
        // attachToParent is true, parent must be non-null, or addView below throws.
        View root = inflater.inflate(R.layout.video_live_play_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root goes through the same lookup as a root inflated elsewhere, so a missing ID
        // fails here too.
        return bind(root);
    }

    @NonNull
    public static VideoLivePlayActivityBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. When a lookup fails and the block is left, this
        // is the ID used in the error message.
        int id;
        // Labelled block: each failed lookup breaks out to the throw at the end, and only a run
        // where every lookup succeeds reaches the return inside the block.
        missingId: {
            id = R.id.bottom_layout;
            // The generic result is assigned to the declared local type. If the layout gives this
            // ID a view of another class, a ClassCastException is thrown here instead of the
            // NullPointerException below.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout_full;
            RelativeLayout bottomLayoutFull = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayoutFull == null) {
                break missingId;
            }

            id = R.id.bottom_menu_layout;
            LinearLayout bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenuLayout == null) {
                break missingId;
            }

            id = R.id.cancel_full_img;
            ImageButton cancelFullImg = ViewBindings.findChildViewById(rootView, id);
            if (cancelFullImg == null) {
                break missingId;
            }

            id = R.id.full_img;
            ImageButton fullImg = ViewBindings.findChildViewById(rootView, id);
            if (fullImg == null) {
                break missingId;
            }

            id = R.id.menu_right;
            LinearLayout menuRight = ViewBindings.findChildViewById(rootView, id);
            if (menuRight == null) {
                break missingId;
            }

            id = R.id.net_rate_tv;
            TextView netRateTv = ViewBindings.findChildViewById(rootView, id);
            if (netRateTv == null) {
                break missingId;
            }

            id = R.id.net_rate_tv_full;
            TextView netRateTvFull = ViewBindings.findChildViewById(rootView, id);
            if (netRateTvFull == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.play_btn_full;
            ImageButton playBtnFull = ViewBindings.findChildViewById(rootView, id);
            if (playBtnFull == null) {
                break missingId;
            }

            id = R.id.play_up_btn;
            // Typed Button, while playBtn and playBtnFull are ImageButtons, so the three need
            // different handling even though their names are alike.
            Button playUpBtn = ViewBindings.findChildViewById(rootView, id);
            if (playUpBtn == null) {
                break missingId;
            }

            id = R.id.real_play_sv;
            SurfaceView realPlaySv = ViewBindings.findChildViewById(rootView, id);
            if (realPlaySv == null) {
                break missingId;
            }

            id = R.id.record_iv;
            ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
            if (recordIv == null) {
                break missingId;
            }

            id = R.id.record_iv2;
            ImageView recordIv2 = ViewBindings.findChildViewById(rootView, id);
            if (recordIv2 == null) {
                break missingId;
            }

            id = R.id.record_layout;
            RelativeLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.record_layout_full;
            LinearLayout recordLayoutFull = ViewBindings.findChildViewById(rootView, id);
            if (recordLayoutFull == null) {
                break missingId;
            }

            id = R.id.record_tv;
            TextView recordTv = ViewBindings.findChildViewById(rootView, id);
            if (recordTv == null) {
                break missingId;
            }

            id = R.id.record_tv2;
            TextView recordTv2 = ViewBindings.findChildViewById(rootView, id);
            if (recordTv2 == null) {
                break missingId;
            }

            id = R.id.root_view;
            // Here the names swap roles: the parameter rootView is the layout root, while this
            // local rootView_ is the root_view child. It is passed to the constructor's rootView
            // slot, not to the private rootView_ field.
            LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.root_view_full;
            RelativeLayout rootViewFull = ViewBindings.findChildViewById(rootView, id);
            if (rootViewFull == null) {
                break missingId;
            }

            id = R.id.screen_capture_btn;
            TextView screenCaptureBtn = ViewBindings.findChildViewById(rootView, id);
            if (screenCaptureBtn == null) {
                break missingId;
            }

            id = R.id.screen_capture_full;
            TextView screenCaptureFull = ViewBindings.findChildViewById(rootView, id);
            if (screenCaptureFull == null) {
                break missingId;
            }

            id = R.id.title_view;
            // TitleView comes from the common library, so its API is defined there rather than in
            // this module.
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_view_full;
            TitleView titleViewFull = ViewBindings.findChildViewById(rootView, id);
            if (titleViewFull == null) {
                break missingId;
            }

            id = R.id.video_btn;
            TextView videoBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoBtn == null) {
                break missingId;
            }

            id = R.id.video_btn_full;
            TextView videoBtnFull = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnFull == null) {
                break missingId;
            }

            id = R.id.video_layout;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.video_quality_tv;
            TextView videoQualityTv = ViewBindings.findChildViewById(rootView, id);
            if (videoQualityTv == null) {
                break missingId;
            }

            id = R.id.video_quality_tv_full;
            TextView videoQualityTvFull = ViewBindings.findChildViewById(rootView, id);
            if (videoQualityTvFull == null) {
                break missingId;
            }

            id = R.id.voice_img;
            ImageButton voiceImg = ViewBindings.findChildViewById(rootView, id);
            if (voiceImg == null) {
                break missingId;
            }

            id = R.id.voice_img_full;
            ImageButton voiceImgFull = ViewBindings.findChildViewById(rootView, id);
            if (voiceImgFull == null) {
                break missingId;
            }

            // The casted root must be a RelativeLayout, or this throws ClassCastException.
            // Arguments are positional and must stay in the constructor's parameter order; many
            // neighbours share a type, so a swap would still compile but bind the wrong views.
            return new VideoLivePlayActivityBinding((RelativeLayout) rootView, bottomLayout,
                    bottomLayoutFull, bottomMenuLayout, cancelFullImg, fullImg, menuRight, netRateTv,
                    netRateTvFull, playBtn, playBtnFull, playUpBtn, realPlaySv, recordIv, recordIv2,
                    recordLayout, recordLayoutFull, recordTv, recordTv2, rootView_, rootViewFull,
                    screenCaptureBtn, screenCaptureFull, titleView, titleViewFull, videoBtn,
                    videoBtnFull, videoLayout, videoQualityTv, videoQualityTvFull, voiceImg,
                    voiceImgFull);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, which makes the message readable. For example, a failure at the
        // third lookup reports the bottom_menu_layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with the view's resource name, so a layout that lacks a required
        // view fails when bind is called rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
