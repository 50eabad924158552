/*
 * Binds the punchin_item_user_home_day layout's date text, mark image and a third text view to
 * typed fields. The inflate overloads inflate the layout and pass the root to bind, which finds
 * all three children by ID or throws an exception naming the first one missing.
 */
package cn.dortanor.module.clock.databinding;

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

import cn.dortanor.module.clock.R;

public final class PunchinItemUserHomeDayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dateTv;

    /**
     * Typed as ImageView, so the element with this ID must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView markIv;

    @NonNull
    public final TextView notTv;

    private PunchinItemUserHomeDayBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dateTv, @NonNull ImageView markIv, @NonNull TextView notTv) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.markIv = markIv;
        this.notTv = notTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchinItemUserHomeDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchinItemUserHomeDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and attaching is done
        // by addView below when requested.
        View root = inflater.inflate(R.layout.punchin_item_user_home_day, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchinItemUserHomeDayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so a break leaves it naming the missing view. If date_tv
        // exists but mark_iv does not, the message names mark_iv and not_tv is never checked.
        missingId: {
            id = R.id.date_tv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.mark_iv;
            ImageView markIv = ViewBindings.findChildViewById(rootView, id);
            if (markIv == null) {
                break missingId;
            }

            id = R.id.not_tv;
            TextView notTv = ViewBindings.findChildViewById(rootView, id);
            if (notTv == null) {
                break missingId;
            }

            // All three lookups have succeeded; the root is cast to RelativeLayout only now, so a
            // different root type fails here.
            return new PunchinItemUserHomeDayBinding((RelativeLayout) rootView, dateTv, markIv,
                    notTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
