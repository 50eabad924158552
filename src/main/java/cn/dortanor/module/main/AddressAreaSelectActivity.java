/*
 * Lets the user drill down through region levels stored in a local table, one list at a time, and
 * returns the chosen areas keyed by level. Level 1 is read from the local table. When that is
 * empty, the presenter fetches the full list, which is written to the table before level 1 is read
 * again. Each tap either loads the children of the tapped area or, at a leaf, ends the screen with
 * the collected map.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.me.Area;
import cn.dortanor.common.service.me.MeDbUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.main.adapter.AreaAdapter;
import cn.dortanor.module.main.databinding.AddressAreaSelectActivityBinding;
import cn.dortanor.module.main.mvp.AreaPresenter;
import cn.dortanor.module.main.mvp.IAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @discription 地址选择
 */
@CreatePresenter(presenter = AreaPresenter.class)
public class AddressAreaSelectActivity extends BaseBindingActivity<AddressAreaSelectActivityBinding> implements IAreaView {
    private List<Area> areaList = new ArrayList<Area>();
    /**
     * Maps a level number to the area picked at that level; a later pick at the same level
     * replaces the earlier one.
     */
    private HashMap<Integer, Area> areaMap = new HashMap<>();
    private AreaAdapter adapter;

    @PresenterVariable
    private AreaPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new AreaAdapter(areaList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> finish());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Area area = areaList.get(position);
            // arealevel must be a numeric string, or parseInt throws here.
            areaMap.put(Integer.parseInt(area.getArealevel()), area);
            //如果勾选是最后一级则返回，否则查询下一级数据
            if ("1".equals(area.getIsleaf())) {
                Intent intent = new Intent();
                intent.putExtra("datas", areaMap);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Children are looked up by the tapped area's id at the next level, so a tapped
                // level-1 area lists its level-2 areas.
                int areaIdlevel = Integer.parseInt(area.getArealevel()) + 1;
                String superId = area.getId();
                List<Area> datas = MeDbUtil.selectAreaByarealevel(superId, String.valueOf(areaIdlevel));
                areaList.clear();
                areaList.addAll(datas);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        //先查询第一级是否有数据
        List<Area> data = MeDbUtil.selectAreaByarealevel("1");
        if (data.size() > 0) {
            // This runs from onCreate, before the list is first laid out, so no notify call is
            // made here.
            areaList.addAll(data);
        } else {
            getAreaList();
        }
    }

    private void getAreaList() {
        presenter.getMyAreaList();
    }

    /**
     * 获取地区列表
     */
    @Override
    public void resultMyAreaList(List<Area> list) {
        if (list.size() > 0) {
            //请求到数据后直接写入数据库
            MeDbUtil.insertToArea(list);
            areaList.addAll(MeDbUtil.selectAreaByarealevel("1"));
            adapter.notifyDataSetChanged();
        }
    }
}
