/*
 * Base for list adapters over Entity lists. It holds the application, context and an inflater, and
 * answers count, item and id from mDatas, leaving getView to subclasses. A null list is replaced
 * by an empty one, so getCount never sees null. A given list is kept by reference, so changes to
 * it show after notifyDataSetChanged.
 */
package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.bean.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 Entity 列表为数据的适配器基类, 子类只写 getView
 */
public abstract class BaseObjectListAdapter extends BaseAdapter {

    protected BaseApplication mApplication;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts empty so a null constructor argument still leaves a usable list.
     */
    protected List<? extends Entity> mDatas = new ArrayList<Entity>();

    public BaseObjectListAdapter(BaseApplication application, Context context, List<? extends Entity> datas) {
        mApplication = application;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (datas != null) {
            mDatas = datas;
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }
}
