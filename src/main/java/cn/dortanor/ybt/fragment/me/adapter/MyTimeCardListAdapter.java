/*
 * Lists time cards: each row shows card number, school and bound student, and turns grey with a
 * bind prompt when no student is linked. Tapping a row opens TimeCardEditActivity with card_no,
 * org_id, org_name and stu_name as extras.
 */
package cn.dortanor.ybt.fragment.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.fragment.me.TimeCard;
import cn.dortanor.ybt.fragment.me.activity.TimeCardEditActivity;

import java.util.List;

public class MyTimeCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TimeCard> list;

    public MyTimeCardListAdapter(Context context, List<TimeCard> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTimeCardListAdapter.ItemHolder(LayoutInflater.from(context).inflate(R.layout.time_card_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final TimeCard timeCard = list.get(position);


        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TimeCardEditActivity.class);
                intent.putExtra("card_no", timeCard.getCard_no());
                intent.putExtra("org_id", timeCard.getOrg_id());
                intent.putExtra("org_name", timeCard.getOrg_name());

                // A null student name is sent as "", so the editor always receives a non-null
                // stu_name extra.
                if (timeCard.getStu_name() == null) {
                    intent.putExtra("stu_name", "");
                } else {
                    intent.putExtra("stu_name", timeCard.getStu_name());
                }

                context.startActivity(intent);
            }
        });

        //字体颜色

        String isChild = "#333333";
        String noChild = "#B1B1B1";
        // A stu_id of 0 means no student is bound to the card.
        if (timeCard.getStu_id() == 0) {

            itemHolder.cardSchool.setTextColor(Color.parseColor(noChild));
            itemHolder.cardNumber.setTextColor(Color.parseColor(noChild));
            itemHolder.cardChilder.setTextColor(Color.parseColor(noChild));
            itemHolder.cardChilder.setText("未绑定孩子");
            itemHolder.bindState.setText("去绑定");
        } else {

            // Colours and both texts are reset in this branch too because holders are recycled;
            // without it, a bound card could keep the grey style and prompt from an unbound one.
            itemHolder.cardSchool.setTextColor(Color.parseColor(isChild));
            itemHolder.cardNumber.setTextColor(Color.parseColor(isChild));
            itemHolder.cardChilder.setTextColor(Color.parseColor(isChild));
            // If stu_id is non-zero but the name is null, string concatenation shows 学生：null.
            itemHolder.cardChilder.setText("学生：" + timeCard.getStu_name());
            itemHolder.bindState.setText("");
        }

        itemHolder.cardNumber.setText(timeCard.getCard_no());
        itemHolder.cardSchool.setText("学校：" + timeCard.getOrg_name());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    private class ItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootView;
        private TextView cardNumber;
        private TextView cardSchool;
        private TextView cardChilder;
        private TextView bindState;

        public ItemHolder(View itemView) {
            super(itemView);

            // Clicks are set on the ll_time_card layout rather than on itemView, so only taps
            // inside that layout open the editor.
            rootView = (LinearLayout) itemView.findViewById(R.id.ll_time_card);
            cardNumber = (TextView) itemView.findViewById(R.id.my_time_card_number);
            cardSchool = (TextView) itemView.findViewById(R.id.my_time_card_school);
            cardChilder = (TextView) itemView.findViewById(R.id.my_time_card_childer);
            bindState = (TextView) itemView.findViewById(R.id.tv_bind_card_state);

        }
    }

}
