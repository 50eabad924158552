/*
 * Lets a view report whether it sits at its top or bottom edge.
 */
package cn.dortanor.commonlib.view.scrollview;

public interface ObservableView {
    boolean isTop();

    boolean isBottom();
}
