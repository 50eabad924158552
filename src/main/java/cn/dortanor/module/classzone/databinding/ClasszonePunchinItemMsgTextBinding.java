/*
 * Binds the classzone_punchin_item_msg_text layout to 20 typed, final view references, the same
 * set the news binding holds minus the images grid. Callers either inflate the layout through one
 * of the inflate overloads, which delegate to bind, or call bind directly on a root inflated
 * elsewhere. bind resolves each required id under that root in a fixed order and constructs the
 * object only after all of them resolve. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id it could not find. Nothing here alters the views or keeps any
 * state beyond the stored references.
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
import cn.dortanor.module.classzone.R;

public final class ClasszonePunchinItemMsgTextBinding implements ViewBinding {
    /**
     * Private root reference; getRoot hands back this exact LinearLayout, which is the one passed
     * to bind.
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

    /**
     * Declared as CircleImageView, so the view at header_iv in this layout has to be that class or
     * a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final CircleImageView headerIv;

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
     * All 21 parameters arrive already null-checked by bind; being private, this constructor
     * cannot be reached with unchecked views from outside the class.
     */
    private ClasszonePunchinItemMsgTextBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
            @NonNull LinearLayout commentLayout, @NonNull TextView content,
            @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
            @NonNull CircleImageView headerIv, @NonNull ImageView moreBtn, @NonNull TextView name,
            @NonNull TextView punchinBtn, @NonNull TextView punchinName,
            @NonNull RelativeLayout punchinTaskLayout, @NonNull ImageView tchMarkIv,
            @NonNull TextView time, @NonNull ImageView topMarkIv, @NonNull TextView unitName,
            @NonNull TextView zanBtn, @NonNull LinearLayout zanCommentLayout,
            @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.commentBtn = commentBtn;
        this.commentLayout = commentLayout;
        this.content = content;
        this.contentFull = contentFull;
        this.contentLayout = contentLayout;
        this.headerIv = headerIv;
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

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with a null parent: layout_ attributes on the root are not applied against any
     * container, and the root stays unattached.
     */
    @NonNull
    public static ClasszonePunchinItemMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate while keeping attach false lets the container generate layout
     * params yet keeps the returned view as the inflated root for bind; the manual addView then
     * does the attaching. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ClasszonePunchinItemMsgTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.classzone_punchin_item_msg_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a root whose children carry all 20 ids; lookups search below rootView, and the cast of
     * rootView to LinearLayout in the return throws ClassCastException for any other root type.
     */
    @NonNull
    public static ClasszonePunchinItemMsgTextBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, once control leaves the block early, it still holds
        // the id that came back null for the error message.
        int id;
        // Each failed lookup breaks here and skips the remaining ones; e.g. a root lacking only
        // top_mark_iv passes the first 14 checks, fails the 15th, and the thrown message reports
        // top_mark_iv.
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

            // Only reachable after every lookup returned a view; no images id is resolved here, so
            // a layout without it still binds.
            return new ClasszonePunchinItemMsgTextBinding((LinearLayout) rootView, bottomLayout,
                    commentBtn, commentLayout, content, contentFull, contentLayout, headerIv, moreBtn,
                    name, punchinBtn, punchinName, punchinTaskLayout, tchMarkIv, time, topMarkIv,
                    unitName, zanBtn, zanCommentLayout, zanLayout, zanTv);
        }
        // getResourceName yields the full package:type/entry name, which makes the failing view
        // identifiable from the log without mapping the int back by hand.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
