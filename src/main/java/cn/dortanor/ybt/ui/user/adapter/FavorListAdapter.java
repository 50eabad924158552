/*
 * List adapter for favorites that expects every entry to be a FavorItemBean and turns each into
 * its row view through FavorListItem.getInstance.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.bean.Entity;
import cn.dortanor.ybt.ui.main.adapter.BaseObjectListAdapter;

import java.util.List;

public class FavorListAdapter extends BaseObjectListAdapter {

	public FavorListAdapter(BaseApplication ac, Context mContext,
							List<? extends Entity> members) {
		super(ac, mContext, members);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any entry that is not a FavorItemBean throws ClassCastException here; convertView is not
		// reused, so every call builds a new item and view.
		FavorItemBean itembean = (FavorItemBean) getItem(position);
		return FavorListItem.getInstance(itembean, mContext).getRootView();
	}

}
