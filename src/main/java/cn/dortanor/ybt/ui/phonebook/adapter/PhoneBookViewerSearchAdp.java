/*
 * Turns a flat phone book list of PhoneBookGroupBean entries into top-level rows, one row per run
 * of entries with the same type, and shows them in a plain list. The constructor stores the
 * current member result and the phone book, falling back to UserMethod.getPhoneBookClone when none
 * is passed, then initData builds datas. getView renders each row as a section header, a fixed
 * label row, or a nested ExpendListViewPlus driven by a PhoneBookViewerSubAdp. Each nested adapter
 * gets this object as its ISelectItem, so selection counts from every sub-list pass through
 * notifyItemCount to the listener set by setSelectListener.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.notice.adapter.ISelectItem;
import cn.dortanor.ybt.ui.notice.adapter.SendNoticeAdp2Search;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean.GroupItemType;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.view.listViews.ExpendListViewPlus;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookViewerSearchAdp extends BaseAdapter implements ISelectItem {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Top-level rows built by initData. getCount treats null as empty, but getItem and getView
     * index it directly, so they must only be called for positions below getCount.
     */
    public ArrayList<SendNoticeAdp2Search.PhoneBookLevelOne> datas;
    public List<PhoneBookGroupBean> g_group;
    /**
     * Current members of the group. It is handed to every sub-adapter so people already in it show
     * checked and locked, and isContentThis searches it.
     */
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;
    public int Status = 0;
    public List<String> contentItemListIds;
    public List<PhoneBookItemBean> selectedItems;
    /**
     * Receives signed deltas from the sub-adapters: +1 or -1 for one person, or a summed value for
     * a whole group. They are forwarded unchanged, and are dropped when no listener is set.
     */
    @Override
    public void notifyItemCount(int count){
        if(selectListener != null){
            selectListener.notifyItemCount(count);
        }
    }
    private ISelectItem selectListener=null;

    public ISelectItem getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(ISelectItem selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Cached child views of one pb_item_tree row. list_adp stays with the row, so a recycled row
     * reuses its sub-adapter instead of creating a new one.
     */
    public class PhoneBookTreeHolder {
        public LinearLayout section_layout,  qun_layout;
        public ExpendListViewPlus item_list;
        public TextView section_name, item_name;
        public PhoneBookViewerSubAdp list_adp;
    }

    public PhoneBookViewerSearchAdp(Context ctx,  int mode, YBT_GetQunMemberResult.QunMemberResultStruct contentdatas, List<PhoneBookGroupBean> phone_book) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;

        this.contentdatas = contentdatas;
        if(phone_book == null){
            g_group =  UserMethod.getPhoneBookClone();
        }else{
            this.g_group = phone_book;
        }
        initData();
    }

    /**
     * Groups consecutive entries of the same itemType into one PhoneBookLevelOne. A SECTION run
     * becomes type 1 with the latest section name, a GROUP run becomes type 0 with GROUP_CLASS,
     * and a MATE run becomes type 0 with GROUP_UNIT. For example [SECTION A, GROUP g1, GROUP g2,
     * MATE m1] gives three rows: section A, classes {g1, g2} and units {m1}. Calling it again
     * discards the old rows and rebuilds them from g_group.
     */
    public void initData(){
        if( datas != null) {
            datas.clear();
            datas = null;
        }
        datas = new ArrayList<SendNoticeAdp2Search.PhoneBookLevelOne>();
        // Type of the run currently collected in temp. A run is flushed only when an entry of a
        // different type arrives.
        GroupItemType last_type = GroupItemType.SECTION;
        String section_name = null;
        List<PhoneBookGroupBean> temp = new ArrayList<>();
        SendNoticeAdp2Search.PhoneBookLevelOne level_one;
        for(PhoneBookGroupBean each_group: g_group){
            if(each_group.itemType == GroupItemType.SECTION){
                // Recorded before the flush below. Only SECTION runs use the name, and they are
                // flushed by a non-SECTION entry, so the name used is the last section of the run
                // being closed.
                section_name =each_group.getunitName();
            }
            if( each_group.itemType == last_type){
                temp.add(each_group);
            }else{
                level_one = new SendNoticeAdp2Search.PhoneBookLevelOne();
                if(last_type == GroupItemType.SECTION){
                    level_one.type = 1;
                    level_one.section_name = section_name;
                }else if(last_type == GroupItemType.GROUP){
                    level_one.type = 0;
                    level_one.data_type = PhoneBookGroup_table.GROUP_CLASS;
                }else if(last_type == GroupItemType.MATE){
                    level_one.type = 0;
                    level_one.data_type = PhoneBookGroup_table.GROUP_UNIT;
                }

                level_one.item_data.clear();
                level_one.item_data.addAll(temp);
                datas.add(level_one);
                // temp is reused for the next run; its entries were already added to item_data by
                // addAll above.
                temp.clear();
                temp.add(each_group);
                last_type = each_group.itemType;
            }
        }
        // The loop flushes only on a type change, so the final run is emitted here. An empty
        // g_group yields no rows.
        if( temp.size() > 0){
            level_one = new SendNoticeAdp2Search.PhoneBookLevelOne();
            if(last_type == GroupItemType.SECTION){
                level_one.type = 1;
                level_one.section_name = section_name;
            }else if(last_type == GroupItemType.GROUP){
                level_one.type = 0;
                level_one.data_type = PhoneBookGroup_table.GROUP_CLASS;
            }else if(last_type == GroupItemType.MATE){
                level_one.type = 0;
                level_one.data_type = PhoneBookGroup_table.GROUP_UNIT;
            }

            level_one.item_data.clear();
            level_one.item_data.addAll(temp);
            datas.add(level_one);
            temp.clear();
        }
    }

    @Override
    public int getCount() {
        if(this.datas == null){
            return 0;
        }else{
            return this.datas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.datas.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The row kind comes from item.type: 1 is a section header, 2 and 3 are fixed label rows, and
     * any other value (initData writes 0) is the nested group list. Each branch sets the
     * visibility of all three parts because a recycled row may still show the layout of another
     * type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneBookTreeHolder holder = null;
        SendNoticeAdp2Search.PhoneBookLevelOne item = (SendNoticeAdp2Search.PhoneBookLevelOne)getItem(position);
        View view = null;
        if(convertView == null){
            holder = new PhoneBookTreeHolder();
            view = inflater.inflate(R.layout.pb_item_tree, null);
            holder.section_layout = (LinearLayout)view.findViewById(R.id.section);
            holder.item_list = (ExpendListViewPlus) view.findViewById(R.id.itemList);
            holder.section_name = (TextView)view.findViewById(R.id.section_name);
            holder.qun_layout= (LinearLayout)view.findViewById(R.id.item);
            holder.item_name = (TextView)view.findViewById(R.id.item_name);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (PhoneBookTreeHolder)view.getTag();
        }

        if(item.type == 1){
            //显示SECTION
            holder.section_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.qun_layout.setVisibility(View.GONE);
            holder.section_name.setText(item.section_name);
        }else if (item.type == 2){
            //显示群聊
            holder.qun_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.GONE);
            holder.item_name.setText("群聊");
        }else if (item.type == 3){
            //显示好友
            holder.qun_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.GONE);
            holder.item_name.setText("我的好友");
        }else{
            //显示其他类
            holder.item_list.setVisibility(View.VISIBLE);
            holder.section_layout.setVisibility(View.GONE);
            holder.qun_layout.setVisibility(View.GONE);
            setSubLevel(holder, item);
            //设置展开
            for(int i = 0; i < item.item_data.size(); ++i){
                holder.item_list.expandGroup(i);
            }
        }

        return view;
    }
    //------------------------------------------------------------
    //  为分组中的item加载数据
    //------------------------------------------------------------
    public void setSubLevel(PhoneBookTreeHolder holder,  SendNoticeAdp2Search.PhoneBookLevelOne item){
        if(holder.list_adp == null){
            holder.list_adp = new PhoneBookViewerSubAdp(ctx,this,this.contentdatas);
        }
        holder.list_adp.group = item.item_data;
        if(item.data_type == PhoneBookGroup_table.GROUP_CLASS){
            holder.list_adp.logo_res_id = R.drawable.pb_class;
        }else{
            holder.list_adp.logo_res_id = R.drawable.pb_unit;
        }
        holder.item_list.setAdapter(holder.list_adp);
    }
    /**
     * Linear scan of the member list by accountId. It returns false when there is no member result
     * or no member list. Each member's accountId must be non-null, since equals is called on it.
     */
    public boolean isContentThis(String accountId){
        if(this.contentdatas == null)
            return false;
        if(this.contentdatas.data == null){
            return false;
        }
        for(int i =0; i<this.contentdatas.data.size(); i++){
            if(this.contentdatas.data.get(i).accountId.equals(accountId)){
                return true;
            }
        }
        return false;
    }
}
