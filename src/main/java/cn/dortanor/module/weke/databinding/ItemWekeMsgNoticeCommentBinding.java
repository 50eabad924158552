/*
 * Gives typed access to the four required child views of the item_weke_msg_notice_comment layout,
 * whose root is a LinearLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child once and stores them in final fields, so later access needs no
 * lookups. If any child is missing, bind throws rather than returning a partial binding.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

/**
 * A view binding for the item_weke_msg_notice_comment.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class ItemWekeMsgNoticeCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btn;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    private ItemWekeMsgNoticeCommentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btn, @NonNull TextView content, @NonNull TextView name,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.btn = btn;
        this.content = content;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWekeMsgNoticeCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWekeMsgNoticeCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, but the parent still shapes
        // the root's layout params. When attachToParent is true, parent must be non-null because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.item_weke_msg_notice_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWekeMsgNoticeCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break carries the failing id out of the
        // labeled block. For example, if btn and content are found but name is not, id holds
        // R.id.name when the message is built.
        missingId: {
            id = R.id.btn;
            LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            return new ItemWekeMsgNoticeCommentBinding((LinearLayout) rootView, btn, content, name,
                    time);
        }
        // Reached only through a break. getResourceName turns the int id into its qualified
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
