/*
 * Lets the user choose a class unit for a square post, or no class at all. The screen lists every
 * unit from the local database and marks the one matching the selectedQid extra. It returns
 * selectedQid and classname with RESULT_OK, then closes. A qid of "0" stands for publishing only
 * to the square.
 */
package cn.dortanor.module.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.square.adapter.SquareClassChoosAdapter;
import cn.dortanor.module.square.databinding.SquareChooseClassActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class SquareChooseClassActivity extends BaseBindingActivity<SquareChooseClassActivityBinding> {

    /**
     * "0" means no class. It is overwritten by the intent extra, which may be null.
     */
    private String selectedQid = "0";
    private String classname = null;
    private SquareClassChoosAdapter adapter;
    private List<ClasszoneUnit> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SquareClassChoosAdapter(list);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.allLayout.setOnClickListener(v -> onResultAll());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ClasszoneUnit unit = (ClasszoneUnit) adapter.getItem(position);
            if (unit != null) {
                onResult(unit.getQid(), unit.getUnit_name());
            }
        });
    }

    private void initData() {
        selectedQid = getIntent().getStringExtra("selectedQid");
        queryAllUnit();
    }

    private void queryAllUnit() {
        List<ClasszoneUnit> unitList = ClasszoneUnitDbUtil.getInstance().queryAllUnit();
        list.clear();
        list.addAll(unitList);

        // A real qid hides the no-class mark, sets the matching unit's flag to 1 and every other
        // unit's to 0. A null, empty or "0" qid shows the mark and leaves the loaded flags
        // unchanged.
        if (!TextUtils.isEmpty(selectedQid) && !"0".equals(selectedQid)) {
            mBinding.selectMark.setVisibility(View.GONE);
            for (ClasszoneUnit bean : list) {
                if (bean.getQid().equals(selectedQid)) {
                    bean.setSelected(1);
                } else {
                    bean.setSelected(0);
                }
            }
        } else {
            mBinding.selectMark.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    private void onResult(String selectedQid, String classname) {
        Intent intent = new Intent();
        intent.putExtra("selectedQid", selectedQid);
        intent.putExtra("classname", classname);
        // The result is set before onBackPressed so that the calling screen receives it when this
        // activity finishes.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    private void onResultAll() {
        Intent intent = new Intent();
        intent.putExtra("selectedQid", "0");
        // "0" together with this label is the no-class choice that initData recognises on the next
        // visit.
        intent.putExtra("classname", "只在广场发布");
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
