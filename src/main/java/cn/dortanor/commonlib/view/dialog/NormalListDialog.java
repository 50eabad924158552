/*
 * Shows a dialog anchored at the bottom that lists strings in a vertical RecyclerView with
 * dividers, and reports a tapped row's position and text to a registered listener. Callers fill
 * the data, can hide the cancel button and set the listener. initView reads the hide flag only
 * once, when it builds the view. The cancel button always dismisses the dialog; tapping the root
 * view dismisses it only when the base class's outside-cancel check returns true.
 */
package cn.dortanor.commonlib.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogNormalListBinding;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.adapter.NormalListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表对话框类
 */
public class NormalListDialog extends BaseDialogFragment {

    /**
     * Handed to the adapter as is and kept for the dialog's whole life; setItemData refills this
     * same instance rather than replacing it.
     */
    private List<String> list = new ArrayList<>();
    //视图绑定类
    DialogNormalListBinding mBinding;
    //列表适配器
    NormalListAdapter adapter;
    //列表点击接口
    private IDialogItemClickListener itemClickListener;
    //是否隐藏取消按钮
    private boolean isHideCancel = false;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogNormalListBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View rootView) {
        // 设置到底部
        setShowBottomEnable(true);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //创建“通用列表适配器”对象
        adapter = new NormalListAdapter(list);
        //设置布局管理器
        mBinding.recyclerView.setLayoutManager(manager);
        //设置分隔线
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), LinearLayoutManager.VERTICAL));
        //设置适配器
        mBinding.recyclerView.setAdapter(adapter);
        // The tapped row's text is read back from the adapter and passed along with its position;
        // with no listener set, taps do nothing and the dialog stays open.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                String name = (String) adapter.getItem(position);
                itemClickListener.dialogItemClick(position, name);
            }
        });

        // Read only during setup, so setGoneCancel has an effect only if it is called before
        // initView; the divider above the button is hidden along with it.
        if (isHideCancel) {
            mBinding.divider.setVisibility(View.GONE);
            mBinding.cancelBtn.setVisibility(View.GONE);
        }
        mBinding.cancelBtn.setOnClickListener(v -> dismiss());

        mBinding.rootView.setOnClickListener(v -> {
            if (isOutCancel())
                dismiss();
        });
    }

    /**
     * 设置对话框的数据
     *
     * @param list 对话框数据集
     */
    public void setItemData(List<String> list){
        // Copies the caller's items into the existing list, so later changes to the caller's own
        // list do not reach the dialog.
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * 隐藏取消按钮
     */
    public void setGoneCancel(){
        isHideCancel = true;
    }

    /**
     * 设置事件监听
     *
     * @param listener 列表点击事件监听
     */
    public void setItemClickListener(IDialogItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 列表项目点击接口
     */
    public interface IDialogItemClickListener {
        void dialogItemClick(int position, String name);
    }

}
