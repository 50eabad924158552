/*
 * Gives typed access to eight required child views of the item_weke_type_layout layout. Unlike a
 * LinearLayout-rooted item, its root is a RelativeLayout, and getRoot returns that type. The
 * inflate overloads build the tree and pass its root to bind. bind resolves each child once in a
 * fixed order, then returns a holder with every field set or throws naming the first missing id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

/**
 * A view binding for the item_weke_type_layout.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class ItemWekeTypeLayoutBinding implements ViewBinding {
    /**
     * The root of the layout, typed as RelativeLayout to match the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout logoLayout;

    @NonNull
    public final ImageView newMark;

    @NonNull
    public final TextView numTv;

    @NonNull
    public final TextView saleTv;

    @NonNull
    public final TextView wekeLearnNumber;

    @NonNull
    public final RoundImageView wekeLogo;

    @NonNull
    public final TextView wekeName;

    @NonNull
    public final TextView wekePrice;

    private ItemWekeTypeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout logoLayout, @NonNull ImageView newMark, @NonNull TextView numTv,
            @NonNull TextView saleTv, @NonNull TextView wekeLearnNumber,
            @NonNull RoundImageView wekeLogo, @NonNull TextView wekeName,
            @NonNull TextView wekePrice) {
        this.rootView = rootView;
        this.logoLayout = logoLayout;
        this.newMark = newMark;
        this.numTv = numTv;
        this.saleTv = saleTv;
        this.wekeLearnNumber = wekeLearnNumber;
        this.wekeLogo = wekeLogo;
        this.wekeName = wekeName;
        this.wekePrice = wekePrice;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWekeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWekeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the addView call below. That call runs only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_weke_type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWekeTypeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so the break carries out the id that failed. For
        // example, if logo_layout, new_mark and num_tv are found but sale_tv is not, id equals
        // R.id.sale_tv. The remaining four views are never looked up.
        missingId: {
            id = R.id.logo_layout;
            RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoLayout == null) {
                break missingId;
            }

            id = R.id.new_mark;
            ImageView newMark = ViewBindings.findChildViewById(rootView, id);
            if (newMark == null) {
                break missingId;
            }

            id = R.id.num_tv;
            TextView numTv = ViewBindings.findChildViewById(rootView, id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.sale_tv;
            TextView saleTv = ViewBindings.findChildViewById(rootView, id);
            if (saleTv == null) {
                break missingId;
            }

            id = R.id.weke_learn_number;
            TextView wekeLearnNumber = ViewBindings.findChildViewById(rootView, id);
            if (wekeLearnNumber == null) {
                break missingId;
            }

            id = R.id.weke_logo;
            // The found view is assigned directly to RoundImageView. A view with this id of an
            // unrelated type would fail with a cast error, not the missing-view exception.
            RoundImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
            if (wekeLogo == null) {
                break missingId;
            }

            id = R.id.weke_name;
            TextView wekeName = ViewBindings.findChildViewById(rootView, id);
            if (wekeName == null) {
                break missingId;
            }

            id = R.id.weke_price;
            TextView wekePrice = ViewBindings.findChildViewById(rootView, id);
            if (wekePrice == null) {
                break missingId;
            }

            // The root must really be a RelativeLayout. A LinearLayout root here would throw a
            // ClassCastException even if every child was found.
            return new ItemWekeTypeLayoutBinding((RelativeLayout) rootView, logoLayout, newMark,
                    numTv, saleTv, wekeLearnNumber, wekeLogo, wekeName, wekePrice);
        }
        // Reached only after a break. The failing id is resolved to its resource name and placed
        // in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
