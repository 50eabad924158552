/*
 * Binds the punchin_item_task2 layout to typed fields, so code filling a task row can reach its
 * text, image grid, video thumbnail and buttons directly. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up fourteen child IDs in order and returns a binding only
 * when every one is found. Otherwise it throws an exception naming the first missing ID, so no
 * field of a returned instance is null.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.clock.R;

public final class PunchinItemTask2Binding implements ViewBinding {
    /**
     * Root of the hierarchy, returned by getRoot and required to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView classTv;

    @NonNull
    public final TextView contentTv;

    /**
     * Typed as GridViewPlus from the common library, so the element with this ID must be that
     * class or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final GridViewPlus images;

    /**
     * Typed as plain View, so any view type in the layout satisfies it. The resource IDs are
     * line_1 and line_2, with underscores, while the fields drop them.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final RelativeLayout newsLayout;

    @NonNull
    public final ImageButton playBtn;

    @NonNull
    public final TextView punchinName;

    /**
     * Field and ID use the spelling pundhin, unlike punchinName. Lookups match resource names
     * exactly, so the layout must keep each spelling as written here.
     */
    @NonNull
    public final TextView pundhinDate;

    @NonNull
    public final TextView pundhinNumber;

    @NonNull
    public final TextView taskBtn;

    @NonNull
    public final TextView taskStateTv;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final RoundImageView videoThumbIv;

    /**
     * Private, so only bind creates instances, and only after all fourteen lookups have succeeded;
     * nothing is checked here.
     */
    private PunchinItemTask2Binding(@NonNull RelativeLayout rootView, @NonNull TextView classTv,
            @NonNull TextView contentTv, @NonNull GridViewPlus images, @NonNull View line1,
            @NonNull View line2, @NonNull RelativeLayout newsLayout, @NonNull ImageButton playBtn,
            @NonNull TextView punchinName, @NonNull TextView pundhinDate,
            @NonNull TextView pundhinNumber, @NonNull TextView taskBtn,
            @NonNull TextView taskStateTv, @NonNull RelativeLayout videoLayout,
            @NonNull RoundImageView videoThumbIv) {
        this.rootView = rootView;
        this.classTv = classTv;
        this.contentTv = contentTv;
        this.images = images;
        this.line1 = line1;
        this.line2 = line2;
        this.newsLayout = newsLayout;
        this.playBtn = playBtn;
        this.punchinName = punchinName;
        this.pundhinDate = pundhinDate;
        this.pundhinNumber = pundhinNumber;
        this.taskBtn = taskBtn;
        this.taskStateTv = taskStateTv;
        this.videoLayout = videoLayout;
        this.videoThumbIv = videoThumbIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach; the caller adds getRoot to a hierarchy itself.
     */
    @NonNull
    public static PunchinItemTask2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchinItemTask2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater. parent only supplies layout params, and the
        // explicit addView below attaches when asked, so root is always the layout's own root.
        View root = inflater.inflate(R.layout.punchin_item_task2, parent, false);
        // attachToParent true with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout, whether it came through inflate or from
     * elsewhere.
     */
    @NonNull
    public static PunchinItemTask2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so when a lookup returns null and control breaks
        // out, id still names that view. For example, if line_1 is found but line_2 is not, the
        // error names line_2 and the remaining eight IDs are never checked.
        missingId: {
            id = R.id.class_tv;
            TextView classTv = ViewBindings.findChildViewById(rootView, id);
            if (classTv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.images;
            GridViewPlus images = ViewBindings.findChildViewById(rootView, id);
            if (images == null) {
                break missingId;
            }

            id = R.id.line_1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line_2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.news_layout;
            RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
            if (newsLayout == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.punchin_name;
            TextView punchinName = ViewBindings.findChildViewById(rootView, id);
            if (punchinName == null) {
                break missingId;
            }

            id = R.id.pundhin_date;
            TextView pundhinDate = ViewBindings.findChildViewById(rootView, id);
            if (pundhinDate == null) {
                break missingId;
            }

            id = R.id.pundhin_number;
            TextView pundhinNumber = ViewBindings.findChildViewById(rootView, id);
            if (pundhinNumber == null) {
                break missingId;
            }

            id = R.id.task_btn;
            TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
            if (taskBtn == null) {
                break missingId;
            }

            id = R.id.task_state_tv;
            TextView taskStateTv = ViewBindings.findChildViewById(rootView, id);
            if (taskStateTv == null) {
                break missingId;
            }

            id = R.id.video_layout;
            RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.video_thumb_iv;
            RoundImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbIv == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all fourteen lookups. A root of
            // another type with all children present fails with a ClassCastException rather than
            // the missing-view error.
            return new PunchinItemTask2Binding((RelativeLayout) rootView, classTv, contentTv,
                    images, line1, line2, newsLayout, playBtn, punchinName, pundhinDate,
                    pundhinNumber, taskBtn, taskStateTv, videoLayout, videoThumbIv);
        }
        // Reached only through a break; getResourceName gives the full resource name of the failed
        // id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
