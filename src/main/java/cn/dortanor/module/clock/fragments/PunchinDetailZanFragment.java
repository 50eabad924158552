/*
 * Shows the likes of one Punchin in a vertical list, in the same way as the reply fragment. The
 * Punchin travels through the arguments, init builds the RecyclerView and fills the list the
 * adapter shares, and refreshZan reloads that list from the same Punchin.
 */
package cn.dortanor.module.clock.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.clock.adapter.PunchinDetailZanAdapter;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.databinding.PunchinFragmentDetailZanBinding;

import java.util.ArrayList;
import java.util.List;

public class PunchinDetailZanFragment extends BaseBingingFragment<PunchinFragmentDetailZanBinding> {

    Punchin punchin;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<PunchinZan> list = new ArrayList<>();
    PunchinDetailZanAdapter adapter;

    public static PunchinDetailZanFragment newInstance(Punchin punchin){
        PunchinDetailZanFragment fragment = new PunchinDetailZanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", punchin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        punchin = (Punchin) getArguments().getSerializable("message");

        // Creates the adapter, so it has to run before notifyDataSetChanged below.
        initRecyclerView();

        list.clear();
        if(punchin.getZans() != null){
            list.addAll(punchin.getZans());
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        adapter = new PunchinDetailZanAdapter(list);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * Re-reads the likes from the Punchin kept since init, picking up changes other code made to
     * that object.
     */
    public void refreshZan(){
        list.clear();
        list.addAll(punchin.getZans());
        adapter.notifyDataSetChanged();
    }
}
