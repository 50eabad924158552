/*
 * Gives typed access to four required child views of the item_weke_play_list layout: a
 * RelativeLayout and three TextViews under a LinearLayout root. The inflate overloads create the
 * tree and pass its root to bind. bind checks each id in turn and returns a fully populated
 * binding or throws for the first absent view.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

/**
 * A view binding for the item_weke_play_list.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class ItemWekePlayListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view whose id is R.id.layout. The field name is layout_2, while the constructor
     * parameter is layout2.
     */
    @NonNull
    public final RelativeLayout layout_2;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView timeTv;

    private ItemWekePlayListBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layout2, @NonNull TextView nameTv, @NonNull TextView priceTv,
            @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.layout_2 = layout2;
        this.nameTv = nameTv;
        this.priceTv = priceTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWekePlayListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root keeps no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWekePlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag leaves attaching to the explicit addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_weke_play_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWekePlayListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is written to id before its lookup, so a break leaves the failing id there.
            // For example, if the R.id.layout view exists but name_tv does not, id is R.id.name_tv
            // at the break.
            id = R.id.layout;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw a ClassCastException.
            return new ItemWekePlayListBinding((LinearLayout) rootView, layout2, nameTv, priceTv,
                    timeTv);
        }
        // Reached only by a break out of missingId. The resolved resource name becomes part of the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
