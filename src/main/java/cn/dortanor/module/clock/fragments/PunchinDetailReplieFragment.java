/*
 * Shows the replies of one Punchin in a vertical list and lets the user copy a reply's text.
 * newInstance stores the Punchin in the arguments, and init reads it back, builds the RecyclerView
 * and fills the list the adapter shares. refreshReplie later reloads that list from the same
 * Punchin object. Tapping a reply opens a one-option dialog whose choice puts the reply's content
 * on the clipboard.
 */
package cn.dortanor.module.clock.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.clock.adapter.PunchinDetailReplieAdapter;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinReplie;
import cn.dortanor.module.clock.databinding.PunchinFragmentDetailZanBinding;

import java.util.ArrayList;
import java.util.List;

public class PunchinDetailReplieFragment extends BaseBingingFragment<PunchinFragmentDetailZanBinding> {

    /**
     * The adapter is given this list by reference, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<PunchinReplie> list = new ArrayList<>();
    private PunchinDetailReplieAdapter adapter;
    private Punchin punchin;

    public static PunchinDetailReplieFragment newInstance(Punchin punchin){
        PunchinDetailReplieFragment fragment = new PunchinDetailReplieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", punchin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires arguments set through newInstance; the Punchin comes back under the same
        // "message" key.
        punchin = (Punchin) getArguments().getSerializable("message");

        // Must run before the list is filled, because it creates the adapter that
        // notifyDataSetChanged is called on below.
        initRecyclerView();

        list.clear();
        // A Punchin with no replies may return null here, which leaves the list empty.
        if(punchin.getReplies() != null){
            list.addAll(punchin.getReplies());
        }
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener((a, view, i) -> {
            PunchinReplie punchinReplie = (PunchinReplie) a.getItem(i);
            if(punchinReplie != null){
                showItemDialog(punchinReplie);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        adapter = new PunchinDetailReplieAdapter(list);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * Re-reads the replies of the Punchin kept since init, so changes made to that object
     * elsewhere show up here.
     */
    public void refreshReplie(){
        list.clear();
        list.addAll(punchin.getReplies());
        adapter.notifyDataSetChanged();
    }

    private void showItemDialog(PunchinReplie replie) {
        // Shadows the field list and holds only the dialog's option labels.
        final List<String> list = new ArrayList<>();
        list.add("复制");

        final NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(list);
        dialog.setItemClickListener((position, s) -> {
            if("复制".equals(s)){
                copyText(replie.getContent());
            }
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "punchin_item");
    }

    private void copyText(String str){
        // Devices newer than Honeycomb use the android.content clipboard class; older ones fall
        // back to the android.text one, both through the same system service name.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(str);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(str);
        }
        showToastMsg("已复制到黏贴板");
    }
}
