/*
 * Supplies the top bar of the pickerview time picker, built from the view_time_picker_title
 * binding. The picker gets the root view, the cancel and confirm buttons, and the title TextView
 * through the ITopBar getters.
 */
package cn.dortanor.commonlib.util.timepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dortanor.commonlib.databinding.ViewTimePickerTitleBinding;

import org.jaaksi.pickerview.topbar.ITopBar;

/**
 * 时间选择器顶部栏: 取消, 标题, 确定
 */
public class TimeTitleBar implements ITopBar {

    private final ViewTimePickerTitleBinding binding;

    public TimeTitleBar(ViewGroup parent) {
        // attachToRoot is false, so the picker adds the view itself, while the parent still
        // supplies the layout params.
        binding = ViewTimePickerTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public View getTopBarView() {
        // Each getter returns a view from the same binding, so the buttons and the title are
        // children of this root.
        return binding.getRoot();
    }

    @Override
    public View getBtnCancel() {
        return binding.btnCancel;
    }

    @Override
    public View getBtnConfirm() {
        return binding.btnConfirm;
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }
}
