/*
 * Gives typed access to the views of the classzone_punchin_item_msg_news layout, so callers need
 * no findViewById of their own. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up each of 21 required child ids under the root and passes
 * them, with the root cast to LinearLayout, to the private constructor. The resulting object only
 * holds final references, keeps no other state and does not change the views. If any required id
 * is absent, bind stops at the first one in its lookup order and throws a NullPointerException
 * naming that resource.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classzone.R;

public final class ClasszonePunchinItemMsgNewsBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot so the ViewBinding contract
     * returns the exact view that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView commentBtn;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView contentFull;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CircleImageView headerIv;

    /**
     * Bound from R.id.images; this GridViewPlus is the one view this binding requires that
     * ClasszonePunchinItemMsgTextBinding does not.
     */
    @NonNull
    public final GridViewPlus images;

    @NonNull
    public final ImageView moreBtn;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView punchinBtn;

    @NonNull
    public final TextView punchinName;

    @NonNull
    public final RelativeLayout punchinTaskLayout;

    @NonNull
    public final ImageView tchMarkIv;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView topMarkIv;

    @NonNull
    public final TextView unitName;

    @NonNull
    public final TextView zanBtn;

    @NonNull
    public final LinearLayout zanCommentLayout;

    @NonNull
    public final LinearLayout zanLayout;

    @NonNull
    public final TextView zanTv;

    /**
     * Private so that instances come only from bind, which has checked every argument for null
     * before calling; the constructor just stores each reference and does no lookups of its own.
     */
    private ClasszonePunchinItemMsgNewsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
            @NonNull LinearLayout commentLayout, @NonNull TextView content,
            @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
            @NonNull CircleImageView headerIv, @NonNull GridViewPlus images,
            @NonNull ImageView moreBtn, @NonNull TextView name, @NonNull TextView punchinBtn,
            @NonNull TextView punchinName, @NonNull RelativeLayout punchinTaskLayout,
            @NonNull ImageView tchMarkIv, @NonNull TextView time, @NonNull ImageView topMarkIv,
            @NonNull TextView unitName, @NonNull TextView zanBtn,
            @NonNull LinearLayout zanCommentLayout, @NonNull LinearLayout zanLayout,
            @NonNull TextView zanTv) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.commentBtn = commentBtn;
        this.commentLayout = commentLayout;
        this.content = content;
        this.contentFull = contentFull;
        this.contentLayout = contentLayout;
        this.headerIv = headerIv;
        this.images = images;
        this.moreBtn = moreBtn;
        this.name = name;
        this.punchinBtn = punchinBtn;
        this.punchinName = punchinName;
        this.punchinTaskLayout = punchinTaskLayout;
        this.tchMarkIv = tchMarkIv;
        this.time = time;
        this.topMarkIv = topMarkIv;
        this.unitName = unitName;
        this.zanBtn = zanBtn;
        this.zanCommentLayout = zanCommentLayout;
        this.zanLayout = zanLayout;
        this.zanTv = zanTv;
    }

    /**
     * Returns the LinearLayout that bind cast and stored, so repeated calls yield the same
     * instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied against any
     * container and the root is left detached; the caller must add it somewhere itself.
     */
    @NonNull
    public static ClasszonePunchinItemMsgNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but always with attach false, then adds the root by hand when
     * attachToParent is true. This way parent still supplies layout params, and the value handed
     * to bind is the inflated root rather than the parent, which LayoutInflater returns when it
     * attaches. A null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static ClasszonePunchinItemMsgNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.classzone_punchin_item_msg_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout; each id is searched for beneath
     * rootView, and rootView itself must be a LinearLayout or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static ClasszonePunchinItemMsgNewsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found; it is declared outside the labeled block so the code after the block can still
        // read it.
        int id;
        // Breaking out of this block skips the return and falls through to the error path. The
        // checks run in field order, so the reported id is the first absent one. Example: if
        // comment_btn and zan_tv are both gone, bottom_layout passes, comment_btn fails, and the
        // message names comment_btn while zan_tv is never looked up.
        missingId:
        {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.comment_btn;
            TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentBtn == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_full;
            TextView contentFull = ViewBindings.findChildViewById(rootView, id);
            if (contentFull == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header_iv;
            CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
            if (headerIv == null) {
                break missingId;
            }

            id = R.id.images;
            GridViewPlus images = ViewBindings.findChildViewById(rootView, id);
            if (images == null) {
                break missingId;
            }

            id = R.id.more_btn;
            ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.punchin_btn;
            TextView punchinBtn = ViewBindings.findChildViewById(rootView, id);
            if (punchinBtn == null) {
                break missingId;
            }

            id = R.id.punchin_name;
            TextView punchinName = ViewBindings.findChildViewById(rootView, id);
            if (punchinName == null) {
                break missingId;
            }

            id = R.id.punchin_task_layout;
            RelativeLayout punchinTaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (punchinTaskLayout == null) {
                break missingId;
            }

            id = R.id.tch_mark_iv;
            ImageView tchMarkIv = ViewBindings.findChildViewById(rootView, id);
            if (tchMarkIv == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.top_mark_iv;
            ImageView topMarkIv = ViewBindings.findChildViewById(rootView, id);
            if (topMarkIv == null) {
                break missingId;
            }

            id = R.id.unit_name;
            TextView unitName = ViewBindings.findChildViewById(rootView, id);
            if (unitName == null) {
                break missingId;
            }

            id = R.id.zan_btn;
            TextView zanBtn = ViewBindings.findChildViewById(rootView, id);
            if (zanBtn == null) {
                break missingId;
            }

            id = R.id.zan_comment_layout;
            LinearLayout zanCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (zanCommentLayout == null) {
                break missingId;
            }

            id = R.id.zan_layout;
            LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
            if (zanLayout == null) {
                break missingId;
            }

            id = R.id.zan_tv;
            TextView zanTv = ViewBindings.findChildViewById(rootView, id);
            if (zanTv == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeeded, so every constructor argument is
            // non-null.
            return new ClasszonePunchinItemMsgNewsBinding((LinearLayout) rootView, bottomLayout,
                    commentBtn, commentLayout, content, contentFull, contentLayout, headerIv, images,
                    moreBtn, name, punchinBtn, punchinName, punchinTaskLayout, tchMarkIv, time,
                    topMarkIv, unitName, zanBtn, zanCommentLayout, zanLayout, zanTv);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // exception text points at the layout entry rather than a bare int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
