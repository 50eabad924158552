/*
 * Reduces AppBarLayout offset updates to three states and calls onStateChanged only when the state
 * changes. The offset is 0 when fully expanded, and its absolute value reaches the total scroll
 * range when collapsed. Any value in between counts as IDLE.
 */
package cn.dortanor.commonlib.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 折叠状态监听: 展开, 折叠, 中间状态; 状态改变时回调一次
 */
public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting as IDLE means a first offset in the middle range produces no callback.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Repeated offsets in the same state are ignored.
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
