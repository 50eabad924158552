/*
 * Shows the STU items in a vertical list with dividers, lets the adapter know which id is
 * preselected, and passes each tapped item and its position to a registered listener, while Cancel
 * dismisses the dialog. Data, id and listener are set through setters, and the id must be set
 * before the view is built.
 */
package cn.dortanor.module.attendance.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.attendance.adapter.ChildChooseAdapter;
import cn.dortanor.module.attendance.databinding.AttendanceChildChooseBinding;

import java.util.ArrayList;
import java.util.List;

public class ChildChooseDialog extends BaseDialogFragment {
    AttendanceChildChooseBinding mBinding;
    ChildChooseAdapter adapter;
    /**
     * This one list object is handed to the adapter, and setItemData refills it in place rather
     * than replacing it.
     */
    private List<STU> list = new ArrayList<>();
    private IDialogItemClickListener itemClickListener;
    private String stuId;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = AttendanceChildChooseBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new ChildChooseAdapter(list);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), 1));
        // stuId is read only here, so a later setStuId call never reaches the adapter.
        adapter.setStuId(stuId);
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Taps are ignored when no listener is registered.
            if (itemClickListener != null) {
                STU group = (STU) adapter.getItem(position);
                itemClickListener.dialogItemClick(position, group);
            }

        });
        mBinding.tvCancle.setOnClickListener(v -> dismiss());

    }

    /**
     * Clearing first makes a repeated call replace the items instead of appending; a null argument
     * throws at addAll.
     */
    public void setItemData(List<STU> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position, STU reaCode);
    }

}
