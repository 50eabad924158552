/*
 * Lists STU children in a RecyclerView, one row each with the child's name and school. A row can
 * be clicked only when the child's org_id equals the org_id given to the constructor; the other
 * rows are greyed and show the noBind label. A click toggles the child's flag, which decides
 * whether the choose image shows, and sends a message with what 1 to the constructor's handler,
 * carrying stuId, stuName and stuSchool.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.attendance.bean.STU;

import java.util.List;

public class TCChooseChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<STU> list;
    private Handler mHandler;
    private String org_id;

    public TCChooseChildListAdapter(Context context, List<STU> list, Handler handler, String org_id) {
        this.context = context;
        this.list = list;
        mHandler = handler;
        this.org_id = org_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bind_child_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final STU stu = list.get(position);
        // A new listener is set on every bind and captures the STU for this position, so a
        // recycled row always acts on the child it shows now.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the STU's flag changes here. The choose image changes the next time this
                // row is bound.
                if (stu.isFlage()) {
                    stu.setFlage(false);
                } else {
                    stu.setFlage(true);
                }
                // The bundle holds the same keys whether the click selected or cleared the child,
                // so the flag's new value is not in the message.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("stuId", stu.stuid);
                bundle.putString("stuName", stu.stuname);
                bundle.putString("stuSchool", stu.orgname);
                message.setData(bundle);
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        // setOnClickListener above makes the row clickable again, so setClickable must come after
        // it for rows of another org to stay unclickable. Both branches set colours, label
        // visibility and clickability, so a recycled row keeps nothing from the child it showed
        // before. stu.org_id must not be null.
        if (stu.org_id.equals(org_id)) {
            itemHolder.cardSchool.setTextColor(Color.parseColor("#333333"));
            itemHolder.cardName.setTextColor(Color.parseColor("#333333"));
            itemHolder.noBind.setVisibility(View.GONE);
            itemHolder.rootView.setClickable(true);
        } else {
            itemHolder.cardSchool.setTextColor(Color.parseColor("#B1B1B1"));
            itemHolder.cardName.setTextColor(Color.parseColor("#B1B1B1"));
            itemHolder.noBind.setVisibility(View.VISIBLE);
            itemHolder.rootView.setClickable(false);
        }
        itemHolder.cardName.setText(stu.stuname);
        itemHolder.cardSchool.setText(stu.orgname);
        // Set in both branches on every bind for the same recycling reason.
        if (stu.isFlage()) {
            itemHolder.choose.setVisibility(View.VISIBLE);
        } else {
            itemHolder.choose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once for each holder, so binding does not search the layout again.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootView;
        private TextView noBind;
        private TextView cardSchool;
        private TextView cardName;
        private ImageView choose;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.time_card_child_info);
            noBind = (TextView) itemView.findViewById(R.id.time_card_no_bind);
            cardSchool = (TextView) itemView.findViewById(R.id.time_card_child_school);
            cardName = (TextView) itemView.findViewById(R.id.time_card_child_name);
            choose = (ImageView) itemView.findViewById(R.id.time_card_choose_child);
        }
    }
}
