/*
 * Bottom dialog that shows ClasszoneUnit entries in a vertical list with dividers and passes the
 * tapped entry and its position to a registered listener; cancel dismisses it. Callers set the
 * data, the qId and the listener on the dialog. initView reads qId once and gives the adapter the
 * dialog's own list object, so setQid has to come before the view is built.
 */
package cn.dortanor.module.classzone.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.classzone.adapter.ClassChooseAdapter;
import cn.dortanor.module.classzone.databinding.DialogListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildChooseDialog extends BaseDialogFragment {

    DialogListBinding mBinding;
    ClassChooseAdapter adapter;
    /**
     * Created once and never replaced, because the adapter is built over this same object;
     * setItemData refills it in place rather than assigning a new list.
     */
    private List<ClasszoneUnit> list = new ArrayList<>();
    private String qId;
    private IDialogItemClickListener itemClickListener;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = DialogListBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        adapter = new ClassChooseAdapter(list);
        mBinding.recyclerView.setLayoutManager(llm);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),1));
        // qId is read only here, so a setQid call made after the view is built does not reach the
        // adapter.
        adapter.setQid(qId);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when no listener is set; the item is cast from the adapter's
                // data at the tapped position.
                if(itemClickListener != null){
                    ClasszoneUnit unit = (ClasszoneUnit) adapter.getItem(position);
                    itemClickListener.dialogItemClick(position, unit);
                }
            }
        });

        mBinding.tvCancle.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Clears and then copies, so the caller's list is not kept and later changes to it are not
     * seen here.
     */
    public void setItemData(List<ClasszoneUnit> list){
        this.list.clear();
        this.list.addAll(list);
    }

    public void setQid(String qId){
        this.qId = qId;
    }


    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position, ClasszoneUnit unit);
    }
}
