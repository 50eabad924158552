/*
 * Groups, their members and the section header rows are shown as a two-level, checkable list, and
 * this code keeps the selection flags of all three layers in step. The constructor counts the
 * members that are already selected, and initData folds the ordered g_group list into level-one
 * rows. getView draws each row either as a section header or as a nested expandable list backed by
 * PhoneBookSubAdapter2. Section check-all clicks go through setSectionSelectChange. The handler
 * recomputes the sections' tri-state flags on itemSelectChange messages, and notifyItemCount
 * applies count deltas and may run filterGroup. All of these change the shared g_group beans and
 * the running selectItemCount in place, then call notifyDataSetChanged.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.view.listViews.ExpendListViewPlus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发送通知适配器
 *
 */
public class SendNoticeAdp2Search extends BaseAdapter implements ISelectItem
{
    private static final String TAG = "SendNoticeAdp2Search";
    /**
     * Compared with a SECTION row's section_name; that row's check-all covers the GROUP_CLASS
     * groups and its tri-state flag is derived from them.
     */
    private static final String CLASSSECTIONNAME_STRING = "班级通讯录";
    /**
     * Same as above for the section covering GROUP_UNIT groups.
     */
    private static final String UNITSECTIONNAME_STRING = "同事";
    private LayoutInflater inflater;
    private Context ctx;
    /**
     * Ordered list of section markers and groups; initData depends on this order, and every
     * selection method changes these beans in place rather than working on copies.
     */
    public List<PhoneBookGroupBean> g_group;

    /**
     * Handed unchanged to each PhoneBookSubAdapter2; nothing in this class reads it.
     */
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;
    /**
     * Level-one rows built by initData, one per run of consecutive beans with the same itemType.
     */
    public ArrayList<PhoneBookLevelOne> datas;

    /**
     * 已选择的条目
     */
    public int selectItemCount = 0;
    
    /**
     * The Message.what value the handler acts on; any other value only reaches
     * super.dispatchMessage.
     */
    public static final int itemSelectChange = 99;
    /**
     * Outer listener that is given the running selected-member total after a change, not a delta.
     */
    public ISelectItem selectListener;
    /**
     * Compared with group and row orgIds to decide what may be selected; it must be non-null
     * because the code calls orgId.equals on it.
     */
    private String orgId;

    /**
     * Counts members already at flag 1 across all groups so selectItemCount starts from the
     * existing selection; for example, groups with 2 and 3 selected members start it at 5. It then
     * builds the rows and reports that total once. A null g_group is replaced by the list from
     * UserMethod.getPhoneBookClone().
     */
    public SendNoticeAdp2Search(Context context, YBT_GetQunMemberResult.QunMemberResultStruct contentdatas, List<PhoneBookGroupBean> g_group, ISelectItem selectListener,
            String orgId)
    {
        this.selectListener = selectListener;
        this.contentdatas = contentdatas;
        if (g_group == null)
        {
            this.g_group = UserMethod.getPhoneBookClone();
        }
        else
        {
            this.g_group = g_group;
        }
        ctx = context;
        inflater = LayoutInflater.from(context);
        this.orgId = orgId;
        for (Iterator iterator = this.g_group.iterator(); iterator.hasNext();)
        {
            PhoneBookGroupBean phoneBookGroupBean = (PhoneBookGroupBean) iterator.next();
            for (Iterator iterator2 = phoneBookGroupBean.getMember_list().iterator(); iterator2.hasNext();)
            {
            	PhoneBookItemBean phoneBookItemBean = (PhoneBookItemBean) iterator2.next();
                // Only flag 1 counts as selected; the member-level code in this class only ever
                // sets flags to 0 or 1.
                if (phoneBookItemBean.selectFlag == 1)
                {
                    selectItemCount++;
                }
            }
        }
        initData();
        if (selectListener != null)
        {
            selectListener.notifyItemCount(selectItemCount);
        }
    }

    /**
     * Turns each run of consecutive beans that share an itemType into one row, so the order of
     * g_group decides the rows. For example, [SECTION a, GROUP, GROUP, SECTION b, MATE] gives
     * SECTION(a), a class ITEM row with two groups, SECTION(b), and a unit ITEM row with one
     * group.
     */
    public void initData()
    {
        // Clears the previous rows so that a repeated call rebuilds them from the current g_group.
        if (datas != null)
        {
            datas.clear();
            datas = null;
        }
        datas = new ArrayList<PhoneBookLevelOne>();
        PhoneBookGroupBean.GroupItemType tmpType;
        // Because the first run is assumed to be a SECTION run, a list that opens with a
        // non-SECTION bean first emits a SECTION row with no beans and a null name.
        tmpType = PhoneBookGroupBean.GroupItemType.SECTION;
        List<PhoneBookGroupBean> tmpItemGroup = new ArrayList<PhoneBookGroupBean>();
        String sectionName = null;
        for (Iterator<PhoneBookGroupBean> iterator = (g_group).iterator(); iterator.hasNext();)
        {
        	PhoneBookGroupBean phoneBookGroupBean = iterator.next();
            if (phoneBookGroupBean.itemType == PhoneBookGroupBean.GroupItemType.SECTION)
            {
                // Updated before the run check, so when a SECTION run closes, sectionName holds
                // the name of the last SECTION bean in that run.
                sectionName = phoneBookGroupBean.getunitName();
            }

            // A bean of the same type extends the open run; a different type closes the run as a
            // row and starts a new run with this bean.
            if (phoneBookGroupBean.itemType == tmpType)
            {
                tmpItemGroup.add(phoneBookGroupBean);
            }
            else
            {
                PhoneBookLevelOne one = new PhoneBookLevelOne();
                one.orgId = phoneBookGroupBean.getOrgId();
                if (tmpType == PhoneBookGroupBean.GroupItemType.SECTION)
                {
                    one.type = PhoneBookLevelOne.SECTION;
                    one.section_name = sectionName;
                }
                else if (tmpType == PhoneBookGroupBean.GroupItemType.GROUP)
                {
                    // GROUP runs become class ITEM rows and MATE runs become unit ITEM rows;
                    // setSubLevel later uses data_type to pick the logo. Any other type leaves
                    // type at 0, which equals ITEM.
                    one.type = PhoneBookLevelOne.ITEM;
                    one.data_type = PhoneBookGroup_table.GROUP_CLASS;
                }
                else if (tmpType == PhoneBookGroupBean.GroupItemType.MATE)
                {
                    one.type = PhoneBookLevelOne.ITEM;
                    one.data_type = PhoneBookGroup_table.GROUP_UNIT;
                }
                // item_data gets the same bean objects, copied out before tmpItemGroup is cleared
                // and reused.
                one.item_data.clear();
                one.item_data.addAll(tmpItemGroup);
                datas.add(one);
                tmpItemGroup.clear();
                tmpItemGroup.add(phoneBookGroupBean);
                tmpType = phoneBookGroupBean.itemType;
            }
        }

        // Emits the last open run, which the loop never closes because no later bean differs from
        // it.
        if (tmpItemGroup.size() > 0)
        {
            PhoneBookLevelOne one = new PhoneBookLevelOne();
            one.orgId = tmpItemGroup.get(0).getOrgId();
            if (tmpType == PhoneBookGroupBean.GroupItemType.SECTION)
            {
                one.type = PhoneBookLevelOne.SECTION;
                one.section_name = sectionName;
            }
            else if (tmpType == PhoneBookGroupBean.GroupItemType.GROUP)
            {
                one.type = PhoneBookLevelOne.ITEM;
                one.data_type = PhoneBookGroup_table.GROUP_CLASS;
            }
            else if (tmpType == PhoneBookGroupBean.GroupItemType.MATE)
            {
                one.type = PhoneBookLevelOne.ITEM;
                one.data_type = PhoneBookGroup_table.GROUP_UNIT;
            }
            one.item_data.clear();
            one.item_data.addAll(tmpItemGroup);
            datas.add(one);
            tmpItemGroup.clear();
        }
    }

    @Override
    public int getCount()
    {
        if (datas == null)
            return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Reuses the holder stored on convertView when there is one. On every call the check-all box
     * is re-tagged with the current position and its click listener is rebound, so a recycled view
     * acts on the row it now shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        PhoneBookTreeHolder holder;
        View v = convertView;
        if (convertView == null)
        {
            holder = new PhoneBookTreeHolder();
            v = inflater.inflate(R.layout.pb_item_tree, null);
            holder.section_layout = (LinearLayout) v.findViewById(R.id.section);
            holder.item_list = (ExpendListViewPlus) v.findViewById(R.id.itemList);

            holder.section_name = (TextView) v.findViewById(R.id.section_name);
            holder.qun_layout = (LinearLayout) v.findViewById(R.id.item);
            holder.item_name = (TextView) v.findViewById(R.id.item_name);
            holder.checkall = (CheckBox) v.findViewById(R.id.section_select);
            v.setTag(holder);
        }
        else
        {
            holder = (PhoneBookTreeHolder) convertView.getTag();
        }
        final PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(position);
        holder.checkall.setTag(R.string.tag1, position);
        holder.checkall.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                CheckBox checkBox = (CheckBox) v;
                int tag = (Integer) v.getTag(R.string.tag1);
                PhoneBookLevelOne item1 = (PhoneBookLevelOne) getItem(tag);
                boolean changeFlag = false;
                // Cycles the row's tri-state flag: none (0) goes to all (1), all goes to none, and
                // partial (2) goes to all. changeFlag is true only when the result is all, and
                // setSectionSelectChange uses it to decide between checking and clearing.
                if (item1.selectFlag == 0)
                {
                    item1.selectFlag = 1;
                    checkBox.setChecked(true);
                    changeFlag = true;
                }
                else if (item1.selectFlag == 1)
                {
                    item1.selectFlag = 0;
                    checkBox.setChecked(false);
                }
                else if (item1.selectFlag == 2)
                {
                    item1.selectFlag = 1;
                    checkBox.setChecked(true);
                    changeFlag = true;
                }
                setSectionSelectChange(tag, changeFlag);
            }
        });
        // Only the part for this row's type stays visible; the other parts are set to GONE because
        // the view may have been recycled from a row of another type.
        if (item.type == PhoneBookLevelOne.SECTION)
        {
            holder.section_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.qun_layout.setVisibility(View.GONE);

            holder.section_name.setText(item.section_name);
            holder.checkall.setClickable(true);

            item.canSelected = false;
            if (item.canSelected)
            {
                holder.checkall.setVisibility(View.VISIBLE);
                // Flag 2 shows an unchecked box with the not_all_select drawable to mark a partial
                // selection; flags 0 and 1 use checkbox_selector.
                if (item.selectFlag == 1)
                {
                    holder.checkall.setChecked(true);
                    holder.checkall.setButtonDrawable(R.drawable.checkbox_selector);
                }
                else if (item.selectFlag == 0)
                {
                    holder.checkall.setChecked(false);
                    holder.checkall.setButtonDrawable(R.drawable.checkbox_selector);

                }
                else if (item.selectFlag == 2)
                {
                    holder.checkall.setChecked(false);
                    holder.checkall.setButtonDrawable(R.drawable.not_all_select);
                }
            }
            else
            {
                // The hidden box is also unchecked so that a recycled view keeps no stale check.
                holder.checkall.setVisibility(View.GONE);
                holder.checkall.setChecked(false);
            }
        }
        else if (item.type == PhoneBookLevelOne.QUN)
        {
            holder.qun_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.GONE);

            holder.item_name.setText("群聊");
        }
        else if (item.type == PhoneBookLevelOne.FRIEND)
        {
            holder.qun_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.GONE);

            holder.item_name.setText("我的好友");
        }
        else
        {
            // ITEM rows, and any type not matched above, show the nested group list.
            holder.item_list.setVisibility(View.VISIBLE);
            holder.section_layout.setVisibility(View.GONE);
            holder.qun_layout.setVisibility(View.GONE);
            setSubLevel(holder, item);
            // Expands every group so that all members are visible without a tap; this must run
            // after setSubLevel so that the groups of the newly set adapter exist.
            for (int i = 0; i < item.item_data.size(); i++)
            {
                holder.item_list.expandGroup(i);
            }
        }
        return v;
    }

    /**
     * Keeps one PhoneBookSubAdapter2 per holder and only swaps its group list, passing it this
     * adapter and the handler. Class rows get the pb_class logo and every other data_type gets
     * pb_unit.
     */
    public void setSubLevel(PhoneBookTreeHolder holder, PhoneBookLevelOne data)
    {
        if (holder.list_adp == null)
        {
            holder.list_adp = new PhoneBookSubAdapter2(ctx, this, contentdatas, handler);
        }
        holder.list_adp.group = data.item_data;
        if (data.data_type == PhoneBookGroup_table.GROUP_CLASS)
        {
            holder.list_adp.logo_res_id = R.drawable.pb_class;
        }
        else
        {
            holder.list_adp.logo_res_id = R.drawable.pb_unit;
        }
        // setAdapter is called on every bind, even with the same adapter, so the list reloads with
        // the swapped groups.
        holder.item_list.setAdapter(holder.list_adp);
    }

    /**
     * Caches one row view's widgets and its sub adapter; it is stored as that view's tag.
     */
    public class PhoneBookTreeHolder
    {
        public LinearLayout section_layout;
        public LinearLayout qun_layout;
        public ExpendListViewPlus item_list;
        public PhoneBookSubAdapter2 list_adp;

        public TextView section_name;
        public TextView item_name;
        public CheckBox checkall;
    }

    /**
     * One top-level row, either a section header (SECTION) or a run of groups shown as a nested
     * list (ITEM). selectFlag is 0 for none, 1 for all and 2 for partial, matching what the
     * handler sets. canSelected decides whether a section's check-all box is shown.
     */
    public static class PhoneBookLevelOne
    {
        public static final int ITEM = 0;
        public static final int SECTION = 1;
        public static final int QUN = 2;
        public static final int FRIEND = 3;
        public int type;
        /**
         * GROUP_CLASS or GROUP_UNIT on ITEM rows; it is left at its default on sections.
         */
        public int data_type;
        public String orgId;
        public String section_name;
        public List<PhoneBookGroupBean> item_data = new ArrayList<PhoneBookGroupBean>();
        boolean canSelected = true;
        /**
         * 勾选状态
         */
        public int selectFlag = 0;
    }

    /**
     * Takes a delta, not a total: with selectItemCount at 5, a count of -2 leaves 3, and 3 is
     * passed to selectListener. A zero delta skips filterGroup, so selectability is recomputed
     * only when the selection actually changed.
     */
    @Override
    public void notifyItemCount(int count)
    {
        selectItemCount += count;
        if (selectListener != null)
        {
            selectListener.notifyItemCount(selectItemCount);
        }
        if (count != 0)
        {
            filterGroup();
        }
    }

    /**
     * 选择班级群后，不可以选择其他的班级群
     */
    public void filterGroup()
    {
        // 获取已选择的分组
        int selectType = -1;
        // Takes the group type of the first group whose flag is nonzero, partial included; that
        // single group decides the type for all the rest.
        for (Iterator iterator = g_group.iterator(); iterator.hasNext();)
        {
            PhoneBookGroupBean g = (PhoneBookGroupBean) iterator.next();
            if (g.selectFlag != 0)
            {
                // 已被选中
                selectType = g.getGroup_type();
                break;
            }
        }

        // With nothing selected, only groups of this adapter's orgId can be selected. Otherwise a
        // group must match both the chosen type and the orgId, so after a class group is selected,
        // unit groups and class groups of other orgs can no longer be selected.
        if (selectType == -1)
        {
            for (Iterator iterator = g_group.iterator(); iterator.hasNext();)
            {
                PhoneBookGroupBean g = (PhoneBookGroupBean) iterator.next();
                if (orgId.equals(g.getOrgId()))
                {
                    g.canSelect = true;
                }
                else
                {
                    g.canSelect = false;
                }
            }
        }
        else
        {
            for (Iterator iterator = g_group.iterator(); iterator.hasNext();)
            {
                PhoneBookGroupBean g = (PhoneBookGroupBean) iterator.next();
                if (selectType != g.getGroup_type())
                {
                    g.canSelect = false;
                }
                else
                {
                    // 过滤班级间的单位
                    if (orgId.equals(g.getOrgId()))
                    {
                        g.canSelect = true;
                    }
                    else
                    {
                        g.canSelect = false;
                    }
                }
            }
        }

        // Redraws the rows after the canSelect values have changed.
        notifyDataSetChanged();
    }

    /**
     * 全选或反选
     */
    public void setSectionSelectChange(int position, boolean flag)
    {
        // A true flag means the section was just checked. While checking, every other row loses
        // canSelected; while clearing, rows with this orgId regain it and the rest stay off.
        PhoneBookLevelOne item1 = (PhoneBookLevelOne) getItem(position);
        for (int i = 0; i < datas.size(); i++)
        {
            if (i == position)
            {
                continue;
            }
            PhoneBookLevelOne item2 = (PhoneBookLevelOne) getItem(i);
            if (flag)
            {
                
                item2.canSelected = false;
            }
            else
            {
                if (orgId.equals(item2.orgId))
                {
                    item2.canSelected = true;
                }
                else
                {
                    item2.canSelected = false;
                }
            }
        }
        // 勾选 分组
        if (CLASSSECTIONNAME_STRING.equals(item1.section_name))
        {
            // Class section: groups of any other type are cleared when checking, and their
            // selected members are set to 0 and subtracted from selectItemCount. When clearing,
            // those groups only regain canSelect by orgId. Class groups whose canSelect is false
            // are skipped.
            for (Iterator iterator = g_group.iterator(); iterator.hasNext();)
            {
                PhoneBookGroupBean g = (PhoneBookGroupBean) iterator.next();
                if (g.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS)
                {
                    if (!g.canSelect)
                    {
                        continue;
                    }
                }
                else
                {
                    if (flag)
                    {
                        g.selectFlag = 0;
                        g.canSelect = false;
                    }
                    else
                    {
                        if (orgId.equals(g.getOrgId()))
                        {
                            g.canSelect = true;
                        }
                        else
                        {
                            g.canSelect = false;
                        }
                    }
                    for (Iterator iterator2 = g.getMember_list().iterator(); iterator2.hasNext();)
                    {
                    	PhoneBookItemBean phoneBookItemBean = (PhoneBookItemBean) iterator2.next();
                        if (flag && phoneBookItemBean.selectFlag == 1)
                        {
                            phoneBookItemBean.selectFlag = 0;
                            selectItemCount--;
                        }
                    }
                    continue;
                }
                // 判断班级群是否选择
                if (flag)
                {
                    // Selectable class groups follow the box: checking sets the group and each
                    // member to 1, and clearing sets them to 0. selectItemCount moves by one for
                    // each member that actually changed; checking two groups of 3 and 2 members,
                    // with 1 already selected, adds 4.
                    g.selectFlag = 1;
                }
                else
                {
                    g.selectFlag = 0;
                }

                // 判断班级群下面的每个成员是否选择
                for (Iterator iterator2 = g.getMember_list().iterator(); iterator2.hasNext();)
                {
                	PhoneBookItemBean phoneBookItemBean = (PhoneBookItemBean) iterator2.next();
                    if (flag && phoneBookItemBean.selectFlag == 0)
                    {
                        phoneBookItemBean.selectFlag = 1;
                        selectItemCount++;
                    }
                    if (!flag && phoneBookItemBean.selectFlag == 1)
                    {
                        phoneBookItemBean.selectFlag = 0;
                        selectItemCount--;
                    }
                }

            }
            // Passes the new absolute total, not a delta.
            if (selectListener != null)
            {
                selectListener.notifyItemCount(selectItemCount);
            }
        }
        else if (UNITSECTIONNAME_STRING.equals(item1.section_name))
        {
            // 判断同事分组是否选择

            for (Iterator iterator = g_group.iterator(); iterator.hasNext();)
            {
                // Mirror of the class branch, with GROUP_UNIT groups following the box and every
                // other type cleared when checking.
                PhoneBookGroupBean g = (PhoneBookGroupBean) iterator.next();
                if (g.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT)
                {
                    if (!g.canSelect)
                    {
                        continue;
                    }
                }
                else
                {
                    if (flag)
                    {
                        g.selectFlag = 0;
                        g.canSelect = false;
                    }
                    else
                    {
                        if (orgId.equals(g.getOrgId()))
                        {
                            g.canSelect = true;
                        }
                        else
                        {
                            g.canSelect = false;
                        }
                    }
                    for (Iterator iterator2 = g.getMember_list().iterator(); iterator2.hasNext();)
                    {
                    	PhoneBookItemBean phoneBookItemBean = (PhoneBookItemBean) iterator2.next();
                        if (flag && phoneBookItemBean.selectFlag == 1)
                        {
                            phoneBookItemBean.selectFlag = 0;
                            selectItemCount--;
                        }
                    }
                    continue;
                }
                // 判断单位是否选择
                if (flag)
                {
                    g.selectFlag = 1;
                }
                else
                {
                    g.selectFlag = 0;
                }

                // 判断单位下面的每个同事是否选择
                for (Iterator iterator2 = g.getMember_list().iterator(); iterator2.hasNext();)
                {
                	PhoneBookItemBean phoneBookItemBean = (PhoneBookItemBean) iterator2.next();
                    if (flag && phoneBookItemBean.selectFlag == 0)
                    {
                        phoneBookItemBean.selectFlag = 1;
                        selectItemCount++;
                    }
                    if (!flag && phoneBookItemBean.selectFlag == 1)
                    {
                        phoneBookItemBean.selectFlag = 0;
                        selectItemCount--;
                    }
                }

            }
            if (selectListener != null)
            {
                selectListener.notifyItemCount(selectItemCount);
            }

        }
        // Runs for any section name; a name that matches neither constant only changes canSelected
        // on the rows.
        notifyDataSetChanged();

    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the adapter. On itemSelectChange it recomputes both sections' tri-state flags
     * from the group flags.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void dispatchMessage(Message msg)
        {
            switch (msg.what)
            {
            case itemSelectChange:

                // 更新分组条目的勾选状态
                // 班级群 一个不选或都选
                int classNum = 0; // 班级群
                int classSelectNum = 0; // 班级群已勾选数量
                int classUnSelect = 0; // 班级群部分勾选数量
                int unitNum = 0; // 同事
                int unitSelectNum = 0; // 同事已勾选数量
                int unitUnSelect = 0; // 同事部分勾选数量
                // Counts class and unit groups separately: how many there are, how many are fully
                // selected (1) and how many are partial (2). Groups of other types are not
                // counted.
                for (Iterator iterator = g_group.iterator(); iterator.hasNext();)
                {
                    PhoneBookGroupBean phoneBookGroupBean = (PhoneBookGroupBean) iterator.next();
                    if (phoneBookGroupBean.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS)
                    {
                        classNum++;
                        if (phoneBookGroupBean.selectFlag == 1)
                        {
                            classSelectNum++;
                        }
                        if (phoneBookGroupBean.selectFlag == 2)
                        {
                            classUnSelect++;
                        }
                        continue;
                    }
                    if (phoneBookGroupBean.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT)
                    {
                        unitNum++;
                        if (phoneBookGroupBean.selectFlag == 1)
                        {
                            unitSelectNum++;
                        }
                        if (phoneBookGroupBean.selectFlag == 2)
                        {
                            unitUnSelect++;
                        }

                    }
                }

                // If every class group is at 1, the class section gets 1; any partial group, or
                // some but not all groups at 1, gives 2; otherwise it gets 0. For example, flags
                // 1, 1, 0 give 2, and with no class groups at all the section gets 0.
                if (classSelectNum > 0 && classSelectNum == classNum)
                {
                    // 全选
                    for (int i = 0; i < datas.size(); i++)
                    {
                        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(i);
                        if (item.type == PhoneBookLevelOne.SECTION && CLASSSECTIONNAME_STRING.equals(item.section_name))
                        {
                            // 班级群
                            item.selectFlag = 1;

                        }
                    }

                }
                else if (classUnSelect > 0 || (classSelectNum > 0 && classSelectNum < classNum))
                {
                    // 部分选择
                    for (int i = 0; i < datas.size(); i++)
                    {
                        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(i);
                        if (item.type == PhoneBookLevelOne.SECTION && CLASSSECTIONNAME_STRING.equals(item.section_name))
                        {
                            // 班级群
                            item.selectFlag = 2;

                        }
                    }

                }
                else
                {
                    // 一个不选
                    for (int i = 0; i < datas.size(); i++)
                    {
                        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(i);
                        if (item.type == PhoneBookLevelOne.SECTION && CLASSSECTIONNAME_STRING.equals(item.section_name))
                        {
                            // 班级群
                            item.selectFlag = 0;

                        }
                    }
                }

                // The same rule applied to the unit section using the unit tallies.
                if (unitSelectNum > 0 && unitSelectNum == unitNum)
                {
                    // 全选
                    for (int i = 0; i < datas.size(); i++)
                    {
                        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(i);
                        if (item.type == PhoneBookLevelOne.SECTION && UNITSECTIONNAME_STRING.equals(item.section_name))
                        {
                            // 同事
                            item.selectFlag = 1;

                        }
                    }

                }
                else if (unitUnSelect > 0 || (unitSelectNum > 0 && unitSelectNum < unitNum))
                {
                    // 部分选择
                    for (int i = 0; i < datas.size(); i++)
                    {
                        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(i);
                        if (item.type == PhoneBookLevelOne.SECTION && UNITSECTIONNAME_STRING.equals(item.section_name))
                        {
                            // 同事
                            item.selectFlag = 2;

                        }
                    }

                }
                else
                {
                    // 一个不选
                    for (int i = 0; i < datas.size(); i++)
                    {
                        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(i);
                        if (item.type == PhoneBookLevelOne.SECTION && UNITSECTIONNAME_STRING.equals(item.section_name))
                        {
                            // 同事
                            item.selectFlag = 0;

                        }
                    }
                }

                notifyDataSetChanged();

                break;
            default:
                break;
            }

            // Called after the switch so that a message callback or handleMessage still runs for
            // every message, including itemSelectChange.
            super.dispatchMessage(msg);
        }
    };

}
