/*
 * Backs a grid of group member heads with its own copy of the member list, capped at 18 entries,
 * or 20 when the group type is "2". Extra tiles are ordinary member entries marked by a sentinel
 * accountId: an add tile, a delete tile and blank padding. setShowDelFlag switches layouts. Normal
 * mode appends the add and delete tiles that flag allows and removes padding. Delete mode removes
 * those tiles and pads the last row with blanks. getView picks a rendering per sentinel and shows
 * the delete badge only in delete mode on non-blank tiles.
 */
package cn.dortanor.ybt.activity.qunchat;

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
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.Iterator;

public class SettingGridViewAdp extends BaseAdapter
{
	/**
	 * Sentinel accountIds for the add, delete and blank tiles. getView and the del methods
	 * recognise tiles only by comparing against these strings.
	 */
	public static String addFlag = "####";
	public static String deleFlag = "----";
	public static String blankFlag = "||||";
	/**
	 * Values for flag: flag_add or flag_del allows only that tile, flag_all allows both, and
	 * flag_normal allows neither.
	 */
	public static int flag_normal = 0;
	public static int flag_add = 1;
	public static int flag_del = 2;
	public static int flag_all = 3;
	public int flag;
	public Context ctx;

	/**
	 * True in delete mode, where add and delete tiles are removed and badges show.
	 */
	private boolean showDelFlag = false;
	/**
	 * Columns per grid row. addBlankItem divides by it, so it must be positive.
	 */
	private int headInOneRow;
	private int allItemCount;
	private String qunType;
	private YBT_GetQunMemberResult.QunMemberResultStruct datas = new YBT_GetQunMemberResult.QunMemberResultStruct();
	public String managerId;

	public SettingGridViewAdp(Context ctx, YBT_GetQunMemberResult.QunMemberResultStruct list, String OwnerManagerId,
			int flag, boolean bShowDelflag, int headInOneRow, String qun_type)
	{
		this.headInOneRow = headInOneRow;
		this.flag = flag;
		showDelFlag = bShowDelflag;
		qunType = qun_type;
		setDatas(list);

		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx);
		managerId = OwnerManagerId;
	}

	public boolean isShowDelFlag()
	{
		return showDelFlag;
	}

	public void setShowDelFlag(boolean showDelFlag)
	{
		// Removing the add and delete tiles before padding makes the blank count depend on member
		// entries alone.
		this.showDelFlag = showDelFlag;
		if (!this.showDelFlag)
		{
			addAddItem();
			addDelItem();
			delBlankItem();
		} else
		{
			delAddItem();
			delDelItem();
			addBlankItem();
		}
		notifyDataSetChanged();

	}

	public YBT_GetQunMemberResult.QunMemberResultStruct getDatas()
	{
		return datas;
	}

	public void delBlankItem()
	{

		// Iterator.remove drops entries during the walk without a ConcurrentModificationException.
		for (Iterator<YBT_GetQunMemberResult.memberstruct> iter = datas.data.iterator(); iter.hasNext();)
		{
			YBT_GetQunMemberResult.memberstruct item = iter.next();
			if (item.accountId.equals(blankFlag))
			{
				iter.remove();
			}
		}
	}

	public void addBlankItem()
	{
		// With 5 per row and 12 entries, 12 % 5 = 2, so 3 blanks are added for 15 cells. With 10
		// entries the remainder is 0, and a whole row of 5 blanks is added.
		allItemCount = datas.data.size();
		int needCount = 0;
		// 补齐最后一行的空白占位
		if (allItemCount % headInOneRow == 0)
		{
			needCount = headInOneRow;
		} else
		{
			needCount = headInOneRow - allItemCount % headInOneRow;

		}

		for (int i = 0; i < needCount; i++)
		{
			YBTLog.d("ybt", "add blank");
			YBT_GetQunMemberResult.memberstruct addMember = new YBT_GetQunMemberResult.memberstruct();
			addMember.accountId = blankFlag;
			addMember.imageUrl = "blank";
			addMember.nickName = "";
			datas.data.add(addMember);
		}

	}

	public void delAddItem()
	{
		for (Iterator<YBT_GetQunMemberResult.memberstruct> iter = datas.data.iterator(); iter.hasNext();)
		{
			YBT_GetQunMemberResult.memberstruct item = iter.next();
			if (item.accountId.equals(addFlag))
			{
				iter.remove();
			}
		}
	}

	public void delDelItem()
	{
		for (Iterator<YBT_GetQunMemberResult.memberstruct> iter = datas.data.iterator(); iter.hasNext();)
		{
			YBT_GetQunMemberResult.memberstruct item = iter.next();
			if (item.accountId.equals(deleFlag))
			{
				iter.remove();
			}
		}
	}

	public void addAddItem()
	{
		// Appends at the end, so the tile follows every member and any tile already present.
		if (flag == flag_all || flag == flag_add)
		{
			YBT_GetQunMemberResult.memberstruct addMember = new YBT_GetQunMemberResult.memberstruct();
			addMember.accountId = addFlag;
			addMember.imageUrl = "add";
			addMember.nickName = "";
			datas.data.add(addMember);
		}
	}

	public void addDelItem()
	{
		if (flag == flag_all || flag == flag_del)
		{
			YBT_GetQunMemberResult.memberstruct addMember = new YBT_GetQunMemberResult.memberstruct();
			addMember.accountId = deleFlag;
			addMember.imageUrl = "del";
			addMember.nickName = "";
			datas.data.add(addMember);
		}
	}

	public void setDatas(YBT_GetQunMemberResult.QunMemberResultStruct list)
	{
		// Cap on shown members: 18 by default, 20 for group type "2".
		int maxMembetSize = 18;

		if("2".equals(qunType)){
			maxMembetSize = 20;
		}

		// For example, 25 members under a cap of 18 copy indices 0 to 17, while 10 members are
		// copied whole. The list is cleared first, so a repeat call replaces rather than appends.
		// A null data list leaves it empty.
		if (list.data != null && list.data.size() > maxMembetSize)
		{
			datas.data.clear();
			for (int i = 0; i <= maxMembetSize - 1; i++)
			{
				datas.data.add(list.data.get(i));
			}
		} else
		{
			datas.data.clear();
			if (list.data != null) {
				datas.data.addAll(list.data);
			}
		}

		if (qunType.equals("2"))
		{
		}
	}

	@Override
	public int getCount()
	{
		// Counts sentinel tiles as well, so each one becomes a grid cell.
		return (datas != null && datas.data != null) ? datas.data.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null only when datas is null. An index past the end throws.
		return (datas != null) ? datas.data.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ChildViewHolder holder = null;

		// The child views are looked up once per inflated cell and reused through the tag.
		if (convertView == null)
		{
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.qunchat_setting_member_item, null);

			holder.tv_Name = (TextView) convertView.findViewById(R.id.memberName);
			holder.iv_face = (CircleImageView) convertView.findViewById(R.id.memberFace);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_delflag);

			convertView.setTag(holder);
		} else
		{
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Tile kind is chosen by accountId. Each branch resets images and visibility that a
		// recycled cell may still carry.
		if (datas.data.get(position).accountId.equals(addFlag))
		{
			holder.iv_face.setVisibility(View.VISIBLE);
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_face.setImageResource(R.drawable.add);
			holder.iv_face.setBackgroundResource(0);
			holder.tv_Name.setText("");

		} else if (datas.data.get(position).accountId.equals(blankFlag))
		{
			holder.iv_face.setVisibility(View.INVISIBLE);
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_face.setBackgroundResource(0);
			holder.tv_Name.setText("");
		} else if (datas.data.get(position).accountId.equals(deleFlag))
		{
			holder.iv_face.setVisibility(View.VISIBLE);
			holder.iv_face.setImageResource(R.drawable.del);
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_face.setBackgroundResource(0);
			holder.tv_Name.setText("");
		} else
		{
			holder.iv_face.setVisibility(View.VISIBLE);
			holder.iv_del.setVisibility(View.VISIBLE);
			String accountId = datas.data.get(position).getAccountId();
			PhoneBookItemBean item = null;
			if (accountId != null)
			{
				item = UserMethod.getUserItemBean(null, accountId);
			}

			// Uses the teacher face when the phone book marks this account as a teacher, otherwise
			// the generic face. It serves as the fallback for the URL load and as the image when
			// there is no URL.
			int faceid = R.drawable.face;
			if (item != null && item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER)
				faceid = R.drawable.pb_teacher;

			if (datas.data.get(position).imageUrl != null)
				holder.iv_face.setImageUrl(datas.data.get(position).imageUrl, faceid, faceid);
			else
			{
				holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(faceid));
			}
			holder.tv_Name.setText(datas.data.get(position).nickName);
		}

		//不是删除状态. 或者默认标志,都不显示
		if (showDelFlag
				&& !datas.data.get(position).accountId.equals(blankFlag))
		{
			// Overrides the badge visibility set above. The badge shows in delete mode on any
			// non-blank tile, and otherwise stays INVISIBLE so the cell keeps its size.
			holder.iv_del.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.iv_del.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ChildViewHolder
	{
		TextView tv_Name;
		CircleImageView iv_face;
		ImageView iv_del;
	}

}
