/*
 * Bottom dialog that lists strings in a divided vertical list and reports a tapped entry's
 * position and text to a listener; the cancel view dismisses it. Callers fill the items with
 * setItemData and set the org name before the view is built, because initView passes the list and
 * orgName to the adapter when it creates it. The listener is read at tap time, so it can be set at
 * any point before a tap.
 */
package cn.dortanor.module.recipe.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.recipe.adapter.RecipeSchoolChooseAdapter;
import cn.dortanor.module.recipe.databinding.RecipeSchoolDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class RecipeSchoolChooseDialog extends BaseDialogFragment {

    RecipeSchoolDialogBinding mBinding;
    RecipeSchoolChooseAdapter adapter;
    private IDialogItemClickListener itemClickListener;
    private String orgName;

    /**
     * Filled by setItemData and handed to the adapter in initView.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = RecipeSchoolDialogBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        // Shows the dialog anchored at the bottom of the screen.
        setShowBottomEnable(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        adapter = new RecipeSchoolChooseAdapter(list);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), 1));
        // orgName reaches the adapter only here, so a setOrgName call after initView does not
        // change what the adapter shows.
        adapter.setOrgName(orgName);
        // Reads the tapped item back from the adapter by position; without a listener the tap is
        // ignored.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (itemClickListener != null) {
                String d = (String) adapter.getItem(position);
                itemClickListener.dialogItemClick(position, d);
            }
        });
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.tvCancle.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Clears before copying, so repeated calls replace the entries instead of appending to them.
     */
    public void setItemData(List<String> _list) {
        list.clear();
        list.addAll(_list);
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position, String name);
    }
}
