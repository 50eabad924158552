/*
 * Flattens a phone-book group list into top-level rows: a section-title row, or a row holding a
 * nested expandable list of groups and their members. initData walks g_group once and cuts it into
 * runs of the same itemType, and each run becomes one PhoneBookLevelOne. getView picks the row
 * layout from the entry's type. For group runs it hands the run to a PhoneBookViewerSubAdp kept in
 * the row holder. Sub-adapters report selection changes back here through ISelectItem, and this
 * adapter forwards them to the listener set with setSelectListener. contentdatas is shared with
 * the sub-adapters to mark members already in the chat group.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.notice.ISelectItem;
import cn.dortanor.ybt.activity.notice.SendNoticeAdp2Search;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.view.listViews.ExpendListViewPlus;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookViewerSearchAdp extends BaseAdapter implements ISelectItem{

	public ArrayList<SendNoticeAdp2Search.PhoneBookLevelOne> datas;
	private LayoutInflater inflater;
	private Context ctx;
	public int Status = 0;
    public List<PhoneBookGroupBean> g_group;
    private ISelectItem selectListener = null;
    public List<PhoneBookItemBean> selectedItems;
    public List<String> contentItemListIds;
    /**
     * Members already in the chat group; each sub-adapter gets the same object, and null means no
     * member counts as present.
     */
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;

	public PhoneBookViewerSearchAdp(Context context,int screenWidth, YBT_GetQunMemberResult.QunMemberResultStruct contentdatas, List<PhoneBookGroupBean> group) {
		this.inflater = LayoutInflater.from(context);
		this.ctx = context;
        this.contentdatas = contentdatas;
        // A null group list falls back to UserMethod.getPhoneBookClone(), so g_group is set before
        // initData reads it.
        if(group==null){
            g_group = UserMethod.getPhoneBookClone();
        }else{
            g_group = group;
        }
		initData();
	}


	/**
	 * Rebuilds datas from g_group. Example: SECTION "A", GROUP g1, GROUP g2, MATE m1 yields a
	 * type-1 entry named "A" holding [A], then a type-0 GROUP_CLASS entry holding [g1, g2], then a
	 * type-0 GROUP_UNIT entry holding [m1] from the final flush.
	 */
	public void initData(){
		if(datas != null){
			datas.clear();
			datas = null;
		}
		datas = new ArrayList<SendNoticeAdp2Search.PhoneBookLevelOne>();
        // The first run is assumed to be SECTION, so if the first group has another type, the
        // first pass emits an entry with no items and a null section name before starting the new
        // run.
        PhoneBookGroupBean.GroupItemType lastType = PhoneBookGroupBean.GroupItemType.SECTION;
        List<PhoneBookGroupBean> groupList = new ArrayList<PhoneBookGroupBean>();
        // Holds the latest SECTION name; consecutive SECTION groups share one run, and that entry
        // takes only the last one's name.
        String lastname = null;
        for(PhoneBookGroupBean group : g_group){
        	if(group.itemType == PhoneBookGroupBean.GroupItemType.SECTION){
                lastname = group.getunitName();
        	}
            // A group of the current run's type extends the run; any other type closes the run
            // into an entry and starts a new run with this group.
            if(group.itemType == lastType){
                //同一个类型
                groupList.add(group);
            }else{
                SendNoticeAdp2Search.PhoneBookLevelOne levelOne = new SendNoticeAdp2Search.PhoneBookLevelOne();
                if(lastType == PhoneBookGroupBean.GroupItemType.SECTION){
                    levelOne.type = 1;
                    levelOne.section_name = lastname;
                }else if(lastType == PhoneBookGroupBean.GroupItemType.GROUP){
                    levelOne.type = 0;
                    levelOne.data_type = PhoneBookGroup_table.GROUP_CLASS;
                }else if(lastType == PhoneBookGroupBean.GroupItemType.MATE){
                    levelOne.type = 0;
                    levelOne.data_type = PhoneBookGroup_table.GROUP_UNIT;
                }
                levelOne.item_data.clear();
                levelOne.item_data.addAll(groupList);
                datas.add(levelOne);
                // groupList is reused, so its items are copied into item_data with addAll before
                // it is cleared.
                groupList.clear();
                groupList.add(group);
                lastType = group.itemType;
            }
        }
        // Flushes the last run, which the loop never closes because no later group changes the
        // type.
        if(groupList.size()>0){
            SendNoticeAdp2Search.PhoneBookLevelOne levelOne = new SendNoticeAdp2Search.PhoneBookLevelOne();
            if(lastType == PhoneBookGroupBean.GroupItemType.SECTION){
                levelOne.type = 1;
                levelOne.section_name = lastname;
            }else if(lastType == PhoneBookGroupBean.GroupItemType.GROUP){
                levelOne.type = 0;
                levelOne.data_type = PhoneBookGroup_table.GROUP_CLASS;
            }else if(lastType == PhoneBookGroupBean.GroupItemType.MATE){
                levelOne.type = 0;
                levelOne.data_type = PhoneBookGroup_table.GROUP_UNIT;
            }
            levelOne.item_data.clear();
            levelOne.item_data.addAll(groupList);
            datas.add(levelOne);
            groupList.clear();
        }
	}

	/**
	 * Per-row view cache; list_adp travels with the recycled row, so its sub-adapter is reused
	 * instead of recreated on each bind.
	 */
	public class PhoneBookTreeHolder {
		public LinearLayout section_layout;
		public ExpendListViewPlus item_list;
		public TextView section_name;
		
		public PhoneBookViewerSubAdp list_adp;
		
		public LinearLayout qun_layout;
		public TextView item_name;
	}

	public boolean hasStableIds() {
		return false;
	}

	public int getCount() {
		return datas==null?0:datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}


	/**
	 * Rows are recycled, so every branch sets the visibility of all three parts; otherwise a
	 * reused row could still show part of a previous entry.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneBookTreeHolder holder;
		if(convertView == null){
			holder = new PhoneBookTreeHolder();
			convertView = inflater.inflate(R.layout.pb_item_tree, null);
			holder.section_layout = (LinearLayout) convertView.findViewById(R.id.section);
			holder.item_list = (ExpendListViewPlus) convertView.findViewById(R.id.itemList);
			holder.section_name = (TextView) convertView.findViewById(R.id.section_name);
			
			holder.qun_layout = (LinearLayout) convertView.findViewById(R.id.item);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		}else{
			holder = (PhoneBookTreeHolder) convertView.getTag();
		}
		
		SendNoticeAdp2Search.PhoneBookLevelOne item = (SendNoticeAdp2Search.PhoneBookLevelOne) getItem(position);
		if(item.type == 1){
			holder.section_layout.setVisibility(View.VISIBLE);
			holder.item_list.setVisibility(View.GONE);
			holder.qun_layout.setVisibility(View.GONE);
			holder.section_name.setText(item.section_name);
		}else if(item.type == 2){
			holder.qun_layout.setVisibility(View.VISIBLE);
			holder.item_list.setVisibility(View.GONE);
			holder.section_layout.setVisibility(View.GONE);
			holder.item_name.setText("群聊");
		}else if(item.type == 3){
			holder.qun_layout.setVisibility(View.VISIBLE);
			holder.item_list.setVisibility(View.GONE);
			holder.section_layout.setVisibility(View.GONE);
			holder.item_name.setText("我的好友");
		}else{
			holder.item_list.setVisibility(View.VISIBLE);
			holder.section_layout.setVisibility(View.GONE);
			holder.qun_layout.setVisibility(View.GONE);
			setSubLevel(holder,item);
			
			// Expands every group of the nested list so members show without a tap; item_data's
			// size equals the sub-adapter's group count because setSubLevel just assigned it.
			for(int i=0;i<item.item_data.size();i++){
				holder.item_list.expandGroup(i);
			}
		}
		
		return convertView;
	}
	/**
	 * Points the holder's sub-adapter at this entry's groups and picks the class or unit logo from
	 * data_type. setAdapter runs on each bind so the nested list redraws with the new data.
	 * Passing this as the ISelectItem routes the sub-adapter's counts into notifyItemCount.
	 */
	public void setSubLevel(PhoneBookTreeHolder holder,SendNoticeAdp2Search.PhoneBookLevelOne item){
		if(holder.list_adp == null){
			holder.list_adp = new PhoneBookViewerSubAdp(ctx,this,contentdatas);
		}
		holder.list_adp.group = item.item_data;
		if(item.data_type == PhoneBookGroup_table.GROUP_CLASS){
			holder.list_adp.logo_res_id = (R.drawable.pb_class);
		}else{
			holder.list_adp.logo_res_id = (R.drawable.pb_unit);
		}
		holder.item_list.setAdapter(holder.list_adp);
	}

    /**
     * Linear scan of contentdatas.data for a matching accountId; false when contentdatas or its
     * list is null.
     */
    public boolean isContentThis(String accountId){
        if(contentdatas==null)
            return false;
        if(contentdatas.data != null){
            for(int i=0;i<contentdatas.data.size();i++){
                if(contentdatas.data.get(i).accountId.equals(accountId)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Receives a signed change in the selected count from a sub-adapter, such as +3 after a whole
     * group of three unselected members is picked, and forwards it; with no listener set the
     * change is dropped.
     */
    @Override
    public void notifyItemCount(int count) {
        if(selectListener != null){
            selectListener.notifyItemCount(count);
        }
    }

    public ISelectItem getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(ISelectItem selectListener) {
        this.selectListener = selectListener;
    }
}
