/*
 * Binds the punchin_item_task layout, a LinearLayout-rooted row with text fields, a divider view
 * and a task button, to typed fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up six IDs in order and either returns a fully filled binding or throws,
 * naming the first ID it could not find.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.clock.R;

public final class PunchinItemTaskBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, this root is a LinearLayout, which getRoot returns without a
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView classTv;

    @NonNull
    public final TextView dateTv;

    /**
     * Plain View type, so any element with this ID satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView punchinName;

    @NonNull
    public final TextView taskBtn;

    @NonNull
    public final TextView taskStateTv;

    private PunchinItemTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView classTv,
            @NonNull TextView dateTv, @NonNull View line, @NonNull TextView punchinName,
            @NonNull TextView taskBtn, @NonNull TextView taskStateTv) {
        this.rootView = rootView;
        this.classTv = classTv;
        this.dateTv = dateTv;
        this.line = line;
        this.punchinName = punchinName;
        this.taskBtn = taskBtn;
        this.taskStateTv = taskStateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchinItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchinItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens separately below, so root is
        // always the inflated layout's own root.
        View root = inflater.inflate(R.layout.punchin_item_task, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchinItemTaskBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the current lookup's ID, so a break leaves it naming the missing view. If
        // class_tv and date_tv are found but line is not, the message names line.
        missingId: {
            id = R.id.class_tv;
            TextView classTv = ViewBindings.findChildViewById(rootView, id);
            if (classTv == null) {
                break missingId;
            }

            id = R.id.date_tv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.punchin_name;
            TextView punchinName = ViewBindings.findChildViewById(rootView, id);
            if (punchinName == null) {
                break missingId;
            }

            id = R.id.task_btn;
            TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
            if (taskBtn == null) {
                break missingId;
            }

            id = R.id.task_state_tv;
            TextView taskStateTv = ViewBindings.findChildViewById(rootView, id);
            if (taskStateTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six lookups succeed; any other root
            // type throws a ClassCastException here.
            return new PunchinItemTaskBinding((LinearLayout) rootView, classTv, dateTv, line,
                    punchinName, taskBtn, taskStateTv);
        }
        // Turns the numeric id of the failed lookup into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
