/*
 * LinearLayoutManager that keeps the list still when a child takes focus.
 */
package cn.dortanor.commonlib.view.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 子控件获得焦点时列表不自动滚动到该控件
 */
public class FocusNoLayoutManager extends LinearLayoutManager {

    public FocusNoLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean onRequestChildFocus(@NonNull RecyclerView parent, @NonNull RecyclerView.State state,
                                       @NonNull View child, View focused) {
        // Returning true tells RecyclerView that the focus request is handled, so it skips
        // scrolling the focused child into view.
        return true;
    }
}
