/*
 * Gives typed access to three required child views of the item_weke_order_special layout: two
 * TextViews and a RoundImageView from the shared framework view package. The root is a
 * LinearLayout. Either inflate overload builds the tree and delegates to bind, which resolves all
 * three children or throws naming the first one missing.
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

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

/**
 * A view binding for the item_weke_order_special.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class ItemWekeOrderSpecialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView wekeDigest;

    @NonNull
    public final RoundImageView wekeLogo;

    @NonNull
    public final TextView wekeName;

    private ItemWekeOrderSpecialBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wekeDigest, @NonNull RoundImageView wekeLogo,
            @NonNull TextView wekeName) {
        this.rootView = rootView;
        this.wekeDigest = wekeDigest;
        this.wekeLogo = wekeLogo;
        this.wekeName = wekeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWekeOrderSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWekeOrderSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses false so that attaching is controlled only by the attachToParent check
        // below. The parent is still passed so the root's layout params match that container.
        View root = inflater.inflate(R.layout.item_weke_order_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWekeOrderSpecialBinding bind(@NonNull View rootView) {
        int id;
        // If weke_logo is absent, the loop never reaches weke_name. id then holds R.id.weke_logo
        // at the break, and that is the name reported.
        missingId: {
            id = R.id.weke_digest;
            TextView wekeDigest = ViewBindings.findChildViewById(rootView, id);
            if (wekeDigest == null) {
                break missingId;
            }

            id = R.id.weke_logo;
            // The lookup result is assigned straight to a RoundImageView. A view with this id of
            // an incompatible type fails with a ClassCastException rather than the missing-view
            // error.
            RoundImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
            if (wekeLogo == null) {
                break missingId;
            }

            id = R.id.weke_name;
            TextView wekeName = ViewBindings.findChildViewById(rootView, id);
            if (wekeName == null) {
                break missingId;
            }

            // This point is reached only when all three lookups returned non-null views. The
            // constructor's @NonNull parameters therefore hold.
            return new ItemWekeOrderSpecialBinding((LinearLayout) rootView, wekeDigest, wekeLogo,
                    wekeName);
        }
        // getResourceName maps the numeric id back to its resource name so the
        // NullPointerException names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
