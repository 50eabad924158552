/*
 * List adapter that shows school names for a chooser list. The row whose orgId equals
 * selectedOrgId is drawn in an accent color and all others in gray. getView passes position - 1 to
 * getItem, which adds 1 back, so row n shows listdata element n.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookSchoolBean;

import java.util.List;

public class PBShowSchoolChooseAdapter extends BaseAdapter {

    List<PhoneBookSchoolBean> listdata;
    private Context ctx;
    private LayoutInflater inflater;
    private String selectedOrgId;

    public PBShowSchoolChooseAdapter(Context ctx, List<PhoneBookSchoolBean> listdata, String selectedOrgId) {
        this.listdata = listdata;
        this.ctx = ctx;
        this.selectedOrgId = selectedOrgId;
        this.inflater = LayoutInflater.from(ctx);

    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than failing.
        if (listdata == null) {
            return 0;
        }
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position + 1);
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the list
     * view to redraw.
     */
    public void setData(List<PhoneBookSchoolBean> news) {
        this.listdata = news;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows reuse the holder stored in the view tag instead of looking up the TextView
        // again.
        ItemHolder holder = null;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.pb_item_school, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        PhoneBookSchoolBean item = (PhoneBookSchoolBean) getItem(position - 1);
        holder.name.setText(item.orgName);
        // Both branches set a color, so a recycled row never keeps the highlight from the item it
        // showed before.
        if (item.orgId.equals(selectedOrgId)) {
            holder.name.setTextColor(Color.parseColor("#20d0a9"));
        } else {
            holder.name.setTextColor(Color.parseColor("#585858"));
        }
        return convertView;
    }

    private class ItemHolder {
        TextView name;
    }
}
