/*
 * Feeds a grid of group member avatars on a settings screen, with extra tiles in the same list for
 * adding members, removing members and padding the last row. Placeholder tiles are ordinary
 * memberstruct entries whose accountId holds one of the sentinel strings, and getView picks how to
 * draw each tile by comparing against them. setDatas copies a capped number of real members in.
 * setShowDelFlag switches between normal mode, which appends add and delete tiles, and edit mode,
 * which removes them, adds blank padding and shows a delete badge on each non-blank tile.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult.QunMemberResultStruct;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult.memberstruct;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.Iterator;

public class SettingGridViewAdp extends BaseAdapter {
	/**
	 * Sentinel account ids marking blank padding, add and delete tiles. A real member with one of
	 * these ids would be drawn as that tile.
	 */
	public static String blankFlag = "||||";
	public static String addFlag = "####";
	public static String deleFlag = "----";
	/**
	 * Values for flag: flag_all appends both add and delete tiles, flag_add only the add tile,
	 * flag_del only the delete tile, and flag_normal neither.
	 */
	public static int flag_all = 3;
	public static int flag_add = 1;
	public static int flag_del = 2;
	public static int flag_normal = 0;

	/**
	 * Never reassigned. setDatas replaces the contents of its data list in place, so getDatas
	 * hands out the live list, including any placeholder tiles.
	 */
	private QunMemberResultStruct datas = new QunMemberResultStruct();

	private LayoutInflater inflater;
	public int flag = 0;
	public Context ctx;

	private boolean showDelFlag = false;

	public String managerId;

	private int allItemCount;

	private int headInOneRow;

	private String qunType;

	/**
	 * qunType is stored before setDatas runs because setDatas uses it to pick the member cap. The
	 * constructor adds no add, delete or blank tiles; those appear only after setShowDelFlag is
	 * called.
	 */
	public SettingGridViewAdp(Context context,
			QunMemberResultStruct newData, String mempk, int flag, boolean onlyshow,int headInOneRow, String qunType) {
		this.headInOneRow = headInOneRow;
		this.flag = flag;
		this.showDelFlag = onlyshow;
		this.qunType=qunType;
		setDatas(newData);
		this.ctx = context;
		this.inflater = LayoutInflater.from(context);
		this.managerId = mempk;
	}

	/**
	 * 是否进入编辑状态
	 */
	public boolean isShowDelFlag() {
		return showDelFlag;
	}

	/**
	 * Leaving edit mode appends the add tile and then the delete tile, so add comes first at the
	 * end, and strips the padding. Entering edit mode strips those tiles and adds padding. Both
	 * paths end with notifyDataSetChanged so the grid redraws.
	 */
	public void setShowDelFlag(boolean showDelFlag) {
		this.showDelFlag = showDelFlag;
		//计算显示所有成员还是要有增加删除按钮时
		if(!this.showDelFlag)
		{
			addAddItem();
			addDelItem();
			this.delBlankItem();
		}else{
			delAddItem();
			delDelItem();
			addBlankItem();
		}
		notifyDataSetChanged();
	}

	public  QunMemberResultStruct getDatas() {
		return datas;
	}
    
	public void delBlankItem()
	{
		// Iterator.remove lets entries be dropped during the walk without a
		// ConcurrentModificationException. Every entry's accountId must be non-null here.
		Iterator<memberstruct> iter = this.datas.data.iterator();
		while (iter.hasNext()) { 
			memberstruct item = iter.next();
			if(item.accountId.equals(blankFlag))
			{
				iter.remove();
			}
		} 
	}
	/**
	 * Pads the list to fill the last row. With headInOneRow 5 and 12 entries, 12 % 5 = 2, so 3
	 * blanks bring it to 15. When the count is already a multiple, including zero, a whole row of
	 * headInOneRow blanks is added. headInOneRow must be nonzero for the modulo.
	 */
	public void addBlankItem()
	{
		int sytleFlag = 0;
		allItemCount = datas.data.size();
		sytleFlag = headInOneRow;
		if(allItemCount % headInOneRow!=0)
		{
			sytleFlag = headInOneRow - allItemCount % headInOneRow;
		}
		for (int i=0;i<sytleFlag;i++) {
			YBTLog.d("ybt", "add blank");
			memberstruct item = new memberstruct();
			item.accountId=blankFlag;
			item.imageUrl="blank";
			item.nickName="";
			datas.data.add(item);
		}
	}
	public void delAddItem()
	{
		Iterator<memberstruct> iter = this.datas.data.iterator();
		while (iter.hasNext()) { 
			memberstruct item = iter.next();
			if(item.accountId.equals(addFlag))
			{
				iter.remove();
			}
		} 
	}
	public void delDelItem()
	{
		Iterator<memberstruct> iter = this.datas.data.iterator();
		while (iter.hasNext()) { 
			memberstruct item = iter.next();
			if(item.accountId.equals(deleFlag))
			{
				iter.remove();
			}
		} 
		
	}
	public void addAddItem()
	{
		if (flag == flag_all || flag == flag_add) {
			memberstruct item_add = new memberstruct();
			item_add.accountId = addFlag;
			item_add.imageUrl = "add";
			item_add.nickName = "";
			datas.data.add(item_add);
		}
	}
	public void addDelItem()
	{
		if (flag == flag_all || flag == flag_del) {
			memberstruct item_del = new memberstruct();
			item_del.accountId = deleFlag;
			item_del.imageUrl = "del";
			item_del.nickName = "";
			datas.data.add(item_del);
		}
	}

	/**
	 * The cap is 20 members when qunType is "2" and 18 otherwise, and only the first members are
	 * kept, so 25 members with qunType "2" keep positions 0 to 19. The list is cleared first,
	 * which also drops any placeholder tiles, and a null member list leaves it empty.
	 */
	public void setDatas(QunMemberResultStruct newData) {
		int max=0 ;
		
		if("2".equals(qunType))
		{
		max = 20;
		}else
		{
			max = 18;
		}
		if (newData.data != null && newData.data.size() > max) {
			datas.data.clear();
			for (int i =0;i<=max-1;i++) {
				datas.data.add(newData.data.get(i));
			}
		} else {
			datas.data.clear();
			if (newData.data != null) {
				datas.data.addAll(newData.data);
			}
		}
		if(qunType.equals("2"))
		{
		}
	}

	@Override
	public int getCount() {
		if (datas == null) {
			return 0;
		}
		if (datas.data == null) {
			return 0;
		}
		return datas.data.size();

	}

	@Override
	public Object getItem(int position) {
		if (datas != null) {
			return datas.data.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ChildViewHolder {
		TextView tv_Name;
		CircleImageView iv_face;
		ImageView iv_del;
		ImageView masterIcon;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.qunchat_setting_member_item,
					null);
			holder.tv_Name = (TextView) convertView.findViewById(R.id.memberName);
			holder.iv_face = (CircleImageView) convertView.findViewById(R.id.memberFace);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_delflag);
			holder.masterIcon = (ImageView) convertView.findViewById(R.id.class_chat_master_icon);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		if(datas.data.get(position).accountId.equals(addFlag))
		{
			holder.iv_face.setVisibility(View.VISIBLE);
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_face.setImageResource(R.drawable.add);
			holder.iv_face.setBackgroundResource(0);
			holder.tv_Name.setText("");

		}else if(datas.data.get(position).accountId.equals(blankFlag))
		{
			// INVISIBLE rather than GONE keeps the blank tile the same size as the others, so the
			// row stays aligned.
			holder.iv_face.setVisibility(View.INVISIBLE);
			holder.iv_del.setVisibility(ImageView.GONE);
			holder.iv_face.setBackgroundResource(0);
			holder.tv_Name.setText("");
		}else if(datas.data.get(position).accountId.equals(deleFlag))
		{
			holder.iv_face.setVisibility(View.VISIBLE);
			holder.iv_face.setImageResource(R.drawable.del);
			holder.iv_del.setVisibility(ImageView.GONE);
			holder.iv_face.setBackgroundResource(0);
			holder.tv_Name.setText("");
		}else{
			holder.iv_face.setVisibility(View.VISIBLE);
			holder.iv_del.setVisibility(ImageView.VISIBLE);
			PhoneBookItemBean itemBean = null;
			String accountId = datas.data.get(position).getAccountId();
			if(accountId!=null)
			{
				itemBean=UserMethod.getUserItemBean(null, accountId);
			}
			int face = R.drawable.face;
			if(itemBean!=null&&itemBean.getTeacheFlag().intValue()==PhoneBookItemBean.FLAG_TEACHER)
			{
				face = R.drawable.pb_teacher ;
			}
			if(datas.data.get(position).imageUrl!=null)
			{
				holder.iv_face.setImageUrl(datas.data.get(position).imageUrl,face,face);
			}else{
				holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(face));
			}
			
			
			holder.tv_Name.setText(datas.data.get(position).nickName);

		}
        // This overrides the badge visibility set in the branches above. In edit mode every tile
        // except blank padding shows the badge; otherwise the badge is invisible but still takes
        // up space.
        if(showDelFlag&&!datas.data.get(position).accountId.equals(blankFlag))
        {
        	holder.iv_del.setVisibility(View.VISIBLE);
        }else
        {
        	holder.iv_del.setVisibility(View.INVISIBLE);
        }
        // Entries whose isManager is "1" get the masterIcon; any other value hides it.
        if(datas.data.get(position).isManager.equals("1")) {
			holder.masterIcon.setVisibility(View.VISIBLE);
		} else {
			holder.masterIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
