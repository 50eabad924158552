/*
 * Gives typed, direct access to the views of the punchin_item_record_header layout, including a
 * RecyclerView, a SeekBar and a circular head image. The inflate overloads inflate that layout and
 * pass its root to bind. bind looks up the twelve required children by ID and builds the binding
 * only when every one is found. A missing view stops binding with an exception naming that view,
 * so a returned instance never holds a null field. The root must be a RelativeLayout.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.clock.R;

public final class PunchinItemRecordHeaderBinding implements ViewBinding {
    /**
     * The root has no public field of its own, unlike in the ranking header binding; callers reach
     * it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView headIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final RecyclerView progressRv;

    @NonNull
    public final TextView progressText1;

    @NonNull
    public final TextView progressText2;

    @NonNull
    public final TextView progressTv;

    /**
     * Typed as TextView, so the element with this ID may be a TextView or any subclass of it. Any
     * other type makes bind fail with a ClassCastException.
     */
    @NonNull
    public final TextView punchinBtn;

    @NonNull
    public final TextView punchinNumTv;

    @NonNull
    public final SeekBar punchinSeekBar;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView zanNumTv;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor only stores references.
     */
    private PunchinItemRecordHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView headIv, @NonNull TextView nameTv,
            @NonNull LinearLayout progressLayout, @NonNull RecyclerView progressRv,
            @NonNull TextView progressText1, @NonNull TextView progressText2,
            @NonNull TextView progressTv, @NonNull TextView punchinBtn,
            @NonNull TextView punchinNumTv, @NonNull SeekBar punchinSeekBar,
            @NonNull RelativeLayout topLayout, @NonNull TextView zanNumTv) {
        this.rootView = rootView;
        this.headIv = headIv;
        this.nameTv = nameTv;
        this.progressLayout = progressLayout;
        this.progressRv = progressRv;
        this.progressText1 = progressText1;
        this.progressText2 = progressText2;
        this.progressTv = progressTv;
        this.punchinBtn = punchinBtn;
        this.punchinNumTv = punchinNumTv;
        this.punchinSeekBar = punchinSeekBar;
        this.topLayout = topLayout;
        this.zanNumTv = zanNumTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and attaches nothing; the caller must place getRoot into a
     * hierarchy.
     */
    @NonNull
    public static PunchinItemRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchinItemRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. Attaching is
        // always done separately below, so root is the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.punchin_item_record_header, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a view inflated elsewhere, as long as its hierarchy carries all twelve IDs.
     */
    @NonNull
    public static PunchinItemRecordHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the lookup in progress, so a break from this labeled block leaves it naming
        // the first missing view. For example, if head_iv and name_tv are found but
        // progress_layout is not, the message names progress_layout.
        missingId: {
            id = R.id.head_iv;
            CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress_rv;
            RecyclerView progressRv = ViewBindings.findChildViewById(rootView, id);
            if (progressRv == null) {
                break missingId;
            }

            id = R.id.progress_text1;
            TextView progressText1 = ViewBindings.findChildViewById(rootView, id);
            if (progressText1 == null) {
                break missingId;
            }

            id = R.id.progress_text2;
            TextView progressText2 = ViewBindings.findChildViewById(rootView, id);
            if (progressText2 == null) {
                break missingId;
            }

            id = R.id.progress_tv;
            TextView progressTv = ViewBindings.findChildViewById(rootView, id);
            if (progressTv == null) {
                break missingId;
            }

            id = R.id.punchin_btn;
            TextView punchinBtn = ViewBindings.findChildViewById(rootView, id);
            if (punchinBtn == null) {
                break missingId;
            }

            id = R.id.punchin_num_tv;
            TextView punchinNumTv = ViewBindings.findChildViewById(rootView, id);
            if (punchinNumTv == null) {
                break missingId;
            }

            // The lookup uses the exact resource name, so the layout must declare punchin_seekBar
            // with this mixed-case spelling.
            id = R.id.punchin_seekBar;
            SeekBar punchinSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (punchinSeekBar == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.zan_num_tv;
            TextView zanNumTv = ViewBindings.findChildViewById(rootView, id);
            if (zanNumTv == null) {
                break missingId;
            }

            // The root is cast only here, after all twelve lookups. A root that is not a
            // RelativeLayout passes every lookup and then fails with a ClassCastException.
            return new PunchinItemRecordHeaderBinding((RelativeLayout) rootView, headIv, nameTv,
                    progressLayout, progressRv, progressText1, progressText2, progressTv,
                    punchinBtn, punchinNumTv, punchinSeekBar, topLayout, zanNumTv);
        }
        // Reached only through a break; the numeric id is turned into its full resource name so
        // the exception identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
