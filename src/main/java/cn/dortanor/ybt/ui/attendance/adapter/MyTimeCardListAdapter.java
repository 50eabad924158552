/*
 * Lists attendance time cards in a RecyclerView and opens TimeCardEditActivity for the tapped
 * card. Each bind sets a click listener that carries the card number, org id, org name and student
 * name as extras. It then styles the row by binding state: a stu_id of 0 marks an unbound card,
 * shown in light grey with a prompt to bind, and any other id shows the student's name in dark
 * grey.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.ybt.R;
import cn.dortanor.module.attendance.TimeCardEditActivity;
import cn.dortanor.common.service.attendance.TimeCard;

import java.util.List;

public class MyTimeCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


	private Context context;
	private List<TimeCard> list;

	public MyTimeCardListAdapter(Context context, List<TimeCard> list) {
		this.context = context;
		this.list = list;
	}


	private class ItemHolder extends RecyclerView.ViewHolder {
		private TextView cardNumber ;
		private TextView cardSchool ;
		private TextView cardChilder ;
		private TextView bindState ;
		private LinearLayout rootView;
		public ItemHolder(View itemView) {
			super(itemView);
			rootView = (LinearLayout) itemView.findViewById(R.id.ll_time_card);
			cardNumber = (TextView) itemView.findViewById(R.id.my_time_card_number);
			cardSchool = (TextView) itemView.findViewById(R.id.my_time_card_school);
			cardChilder = (TextView) itemView.findViewById(R.id.my_time_card_childer);
			bindState = (TextView) itemView.findViewById(R.id.tv_bind_card_state);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent means the item layout's root layout params are not applied.
		return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.time_card_list_item, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
		final ItemHolder holder = (ItemHolder) _holder;
		final TimeCard timeCard = list.get(position);
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TimeCardEditActivity.class);
				intent.putExtra("cardNo", timeCard.getCard_no());
				intent.putExtra("orgId", timeCard.getOrg_id());
				intent.putExtra("orgName", timeCard.getOrg_name());
				// A null student name is sent as an empty string, so the edit screen always gets a
				// non-null stuName extra.
				if(timeCard.getStu_name()==null){
					intent.putExtra("stuName","");
				}else{
					intent.putExtra("stuName", timeCard.getStu_name());
				}

				context.startActivity(intent);
			}
		});
		// The three text colors, the child text and the bind label are set in both branches,
		// because a recycled holder may come from a card in the other state.
		if(timeCard.getStu_id()==0){
			holder.cardSchool.setTextColor(Color.parseColor("#B1B1B1"));
			holder.cardNumber.setTextColor(Color.parseColor("#B1B1B1"));
			holder.cardChilder.setTextColor(Color.parseColor("#B1B1B1"));
			holder.cardChilder.setText("未绑定孩子");
			holder.bindState.setText("去绑定");
		}else{
			holder.cardSchool.setTextColor(Color.parseColor("#333333"));
			holder.cardNumber.setTextColor(Color.parseColor("#333333"));
			holder.cardChilder.setTextColor(Color.parseColor("#333333"));
			// For a bound card whose name is null, string concatenation prints "null" after the
			// label.
			holder.cardChilder.setText("学生："+timeCard.getStu_name());
			holder.bindState.setText("");
		}
		// Card number and school are set the same way for both states, and a null org name appears
		// as "null" after the school label.
		holder.cardNumber.setText(timeCard.getCard_no());
		holder.cardSchool.setText("学校："+timeCard.getOrg_name());
	}

	@Override
	public int getItemCount() {
		return list.size();
	}
}
