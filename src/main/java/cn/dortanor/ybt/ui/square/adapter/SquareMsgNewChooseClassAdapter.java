/*
 * Shows schools as the groups of an ExpandableListView, with each school's unitList entries as its
 * children. A child row shows the unit name and a mark that is visible only when the unit's
 * selected field is 1. Tapping a child does not change any state here. It sends a message to the
 * Handler from the constructor, carrying the unit's qid. The code that owns the handler is
 * expected to update selected and refresh the adapter.
 */
package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.ui.square.entity.SquareMsgNewChooseAdapterBean;

import java.util.List;

public class SquareMsgNewChooseClassAdapter extends BaseExpandableListAdapter {
    private List<SquareMsgNewChooseAdapterBean> list;
    private Context context;
    private Handler mHandler;
    private LayoutInflater inflater;
    private int flag;

    public SquareMsgNewChooseClassAdapter(List<SquareMsgNewChooseAdapterBean> list, Context context, Handler handler) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mHandler = handler;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must carry a non-null unitList, or counting its children throws.
        return list.get(groupPosition).unitList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group and child positions are returned as Integers, not as the data beans, so
        // anything calling getGroup or getChild gets back only an index.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. This matches hasStableIds returning false, so the
        // list view cannot use ids to keep expansion or selection across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Rows are recycled through the tag, so every field of a reused row has to be written
        // again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.square_msgnew_chooseclass_list_group_item, null);
            groupViewHolder = new GroupViewHolder();

            groupViewHolder.organ_name = (TextView) convertView.findViewById(R.id.organ_name);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.organ_name.setText(list.get(groupPosition).schoolName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.square_msgnew_chooseclass_list_child_item, null);
            childViewHolder = new ChildViewHolder();

            childViewHolder.tv_unitname = (TextView) convertView.findViewById(R.id.tv_unitname);
            childViewHolder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final YBT_UnitListResponse.UnitList_Unit unit = list.get(groupPosition).unitList.get(childPosition);
        childViewHolder.tv_unitname.setText(unit.unit_name);
        // Both visibility states are set explicitly, so a recycled row cannot keep the mark from
        // the unit it showed before.
        if (unit.selected == 1) {
            childViewHolder.img_select.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.img_select.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so it captures the unit now shown in the row and
        // not the one from an earlier use of that view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message uses what 1 with the unit's qid as obj, and it is delivered on the
                // handler's thread.
                mHandler.obtainMessage(1, unit.qid)
                        .sendToTarget();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps reach only the row's own click listener above
        // and not the list's child-click callback.
        return false;
    }

    private class GroupViewHolder {
        TextView organ_name;

    }

    private class ChildViewHolder {
        TextView tv_unitname;
        ImageView img_select;
    }
}
