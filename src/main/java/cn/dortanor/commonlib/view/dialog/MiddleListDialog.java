/*
 * Dialog that lists strings in a vertical RecyclerView and reports the tapped row. setItemData
 * fills an internal list before the dialog shows. initView then builds the adapter on that same
 * list and forwards taps to the optional listener.
 */
package cn.dortanor.commonlib.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.databinding.DialogMiddleListBinding;
import cn.dortanor.commonlib.view.dialog.adapter.NormalListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiddleListDialog extends BaseDialogFragment {
    DialogMiddleListBinding mBinding;
    /**
     * Owned by the dialog. The adapter is built on this instance, so it is filled in place rather
     * than replaced.
     */
    private List<String> list = new ArrayList<>();
    public  interface  IDialogItemClickListener{
        void dialogItemClick(int position,String item);
    }
    private  IDialogItemClickListener itemClickListener;
    NormalListAdapter adapter;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogMiddleListBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new NormalListAdapter(list);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
        // Taps do not dismiss the dialog. The listener receives the row position and its string,
        // and taps are ignored while no listener is set.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            if(itemClickListener!=null){
                String item = (String) baseQuickAdapter.getItem(i);
                itemClickListener.dialogItemClick(i,item);
            }
        });
    }
    /**
     * Copies the caller's items, so later changes to the caller's own list do not reach the
     * dialog.
     */
    public void setItemData(List<String> list){
        this.list.clear();
        this.list.addAll(list);
    }
    public void setItemClickListener(IDialogItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
