/*
 * Gives typed access to the five required child views of the item_weke_msg_notice_consul layout,
 * whose root is a LinearLayout. Both inflate overloads create the view tree and then call bind.
 * bind checks the children one at a time and builds the holder only when every one is present.
 * Instances cannot be created except through these factories.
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
 * A view binding for the item_weke_msg_notice_consul.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class ItemWekeMsgNoticeConsulBinding implements ViewBinding {
    /**
     * The root of the layout, returned by getRoot. Callers attach or show the whole item through
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btn;

    @NonNull
    public final TextView da;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView wen;

    private ItemWekeMsgNoticeConsulBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btn, @NonNull TextView da, @NonNull TextView name,
            @NonNull TextView time, @NonNull TextView wen) {
        this.rootView = rootView;
        this.btn = btn;
        this.da = da;
        this.name = name;
        this.time = time;
        this.wen = wen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWekeMsgNoticeConsulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWekeMsgNoticeConsulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; attaching happens in the next step, only on
        // request, through addView. A true flag with a null parent therefore fails there.
        View root = inflater.inflate(R.layout.item_weke_msg_notice_consul, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWekeMsgNoticeConsulBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the written order and stop at the first absent view, so only one id is
        // ever reported. For example, if both da and wen are missing, the break happens at da and
        // the message names R.id.da.
        missingId: {
            id = R.id.btn;
            LinearLayout btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.da;
            TextView da = ViewBindings.findChildViewById(rootView, id);
            if (da == null) {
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

            id = R.id.wen;
            TextView wen = ViewBindings.findChildViewById(rootView, id);
            if (wen == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of any other view type fails
            // here with a ClassCastException.
            return new ItemWekeMsgNoticeConsulBinding((LinearLayout) rootView, btn, da, name, time,
                    wen);
        }
        // id still holds the value assigned just before the failed lookup, which is why it is
        // declared outside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
