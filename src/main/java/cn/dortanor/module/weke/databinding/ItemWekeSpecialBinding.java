/*
 * Gives typed access to eight required child views of the item_weke_special layout under a
 * LinearLayout root. The children are a RoundImageView, an ImageView and six TextViews. Inflation
 * and binding are separate steps: both inflate overloads build the tree, then bind resolves every
 * child in a fixed order. The result is an immutable holder whose fields are all non-null, or a
 * NullPointerException that names the first absent id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

/**
 * A view binding for the item_weke_special.xml file.
 * <p>
 * Replaces findViewById calls with properties for each view with a valid
 * and unique identifier in this layout resource.
 */
public final class ItemWekeSpecialBinding implements ViewBinding {
    /**
     * The top-level view of the layout. getRoot hands it out so callers can attach or show the
     * item.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView newMark;

    @NonNull
    public final TextView numTv;

    @NonNull
    public final TextView oldPriceTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView saleTv;

    @NonNull
    public final TextView showStudyTv;

    private ItemWekeSpecialBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView logo,
            @NonNull TextView name, @NonNull ImageView newMark, @NonNull TextView numTv,
            @NonNull TextView oldPriceTv, @NonNull TextView priceTv, @NonNull TextView saleTv,
            @NonNull TextView showStudyTv) {
        this.rootView = rootView;
        this.logo = logo;
        this.name = name;
        this.newMark = newMark;
        this.numTv = numTv;
        this.oldPriceTv = oldPriceTv;
        this.priceTv = priceTv;
        this.saleTv = saleTv;
        this.showStudyTv = showStudyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWekeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // A convenience form that inflates detached and with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWekeSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent does not reach the inflater, which always gets false. Attaching happens
        // only through addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_weke_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWekeSpecialBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in the written order, and the block is left at the first null. For
        // example, if new_mark and sale_tv are both missing, the break happens at new_mark and
        // only R.id.new_mark is reported. logo and name must be found first to get that far.
        missingId: {
            id = R.id.logo;
            RoundImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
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

            id = R.id.old_price_tv;
            TextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.sale_tv;
            TextView saleTv = ViewBindings.findChildViewById(rootView, id);
            if (saleTv == null) {
                break missingId;
            }

            id = R.id.show_study_tv;
            TextView showStudyTv = ViewBindings.findChildViewById(rootView, id);
            if (showStudyTv == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast requires the root to be a
            // LinearLayout, and any other type throws a ClassCastException.
            return new ItemWekeSpecialBinding((LinearLayout) rootView, logo, name, newMark, numTv,
                    oldPriceTv, priceTv, saleTv, showStudyTv);
        }
        // Runs only after a break. getResourceName turns the failing int id into a readable name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
