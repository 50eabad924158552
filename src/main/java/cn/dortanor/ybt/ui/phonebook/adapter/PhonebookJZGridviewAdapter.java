/*
 * Shows a student's connectors as cells, each with a relation name and an avatar, inside a
 * parent's phonebook row. A single click handler, the adapter itself, finds the tapped item from
 * the position stored in the cell's tag at bind time. When the account id matches the logged-in
 * user it opens the user's own profile screen; otherwise it opens the member screen with the bean
 * attached.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.chat.activity.MemberInfoActivityVersion2;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.user.activity.PersonalInfoActivity;

import java.util.List;

public class PhonebookJZGridviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
	List<PhoneBookItemBean> list;
	Context context;
	private LayoutInflater mInflater;

	public PhonebookJZGridviewAdapter(Context context, List<PhoneBookItemBean> list) {
		this.list = list;
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.phonebook_jz_gridview_listitem, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.image_url = (CircleImageView) view.findViewById(R.id.image_url);
		viewHolder.name = (TextView) view.findViewById(R.id.name);
		// One listener serves every cell. It can only tell them apart because onBindViewHolder
		// stores each position in the view's tag.
		view.setOnClickListener(this);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final PhoneBookItemBean item = list.get(position);
		if (holder instanceof ViewHolder) {
			ViewHolder itemHolder = (ViewHolder) holder;
			// A null or empty relation name falls back to the generic parent label.
			if(TextUtils.isEmpty(item.getRelationname())){
				itemHolder.name.setText("家长");
			}else{
				itemHolder.name.setText(item.getRelationname());
			}
			itemHolder.image_url.setImageUrl(item.getFace_url(),R.drawable.face,R.drawable.face);
			// The tag is rewritten on every bind, so a recycled cell reports its current position
			// rather than the position it was first bound to.
			itemHolder.itemView.setTag(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onClick(View view) {
		int position = (int) view.getTag();
		PhoneBookItemBean item = list.get(position);
		memberOnClick(item);
	}

	private void memberOnClick(PhoneBookItemBean item) {
		// equals is called on the logged-in user's account_id, so a null item id simply counts as
		// a different member.
		if (UserMethod.getLoginUser().account_id.equals(item.getAccountId())) {
			Intent intent = new Intent(context, PersonalInfoActivity.class);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, MemberInfoActivityVersion2.class);
			// The bean travels under the key "dataj"; putExtra only accepts it as a Serializable
			// or Parcelable value.
			intent.putExtra("dataj",item);
			context.startActivity(intent);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView image_url;
		TextView name;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
