/*
 * Builds the top level of a phone-book screen as a flat sequence of rows, each either a section
 * title or a nested expandable list holding groups of one type. initData turns g_group into these
 * rows, and getView binds each row. Group rows are handed to a PhoneBookViewerSubAdp shown inside
 * an ExpendListViewPlus. The adapter passes itself and the member data in contentdatas to each sub
 * adapter, and it forwards notifyItemCount calls to an optional listener. isContentThis reports
 * whether an account id appears in that member data.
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
import cn.dortanor.ybt.ui.notice.adapter.SendNoticeAdp2Search.PhoneBookLevelOne;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.view.listViews.ExpendListViewPlus;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookViewerAdp extends BaseAdapter implements ISelectItem {
    public class PhoneBookTreeHolder {
        public LinearLayout section_layout;// 标题栏
        public ExpendListViewPlus item_list;// 列表
        public TextView section_name;        //标题

        public LinearLayout qun_layout;
        public TextView item_name;        //名称
        public PhoneBookViewerSubAdp list_adp;
    }

    private LayoutInflater inflater;
    private Context ctx;

    /**
     * Rows in display order. Type 1 is a section title, type 0 a nested group list, and types 2
     * and 3 are fixed label rows.
     */
    public ArrayList<PhoneBookLevelOne> datas;//数据源

    private ISelectItem selectListener = null;

    public List<PhoneBookItemBean> selectedItems;
    public List<String> contentItemListIds;
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;
    public List<PhoneBookGroupBean> g_group;//当前通讯录列表
    public int Status = 0;



    /**
     * A null g loads the phone book through UserMethod.getPhoneBookClone(); otherwise the given
     * list is used as it is.
     */
    public PhoneBookViewerAdp(Context context, int _status, YBT_GetQunMemberResult.QunMemberResultStruct contentdatas, List<PhoneBookGroupBean> g) {
        this.inflater = LayoutInflater.from(context);
        this.ctx = context;
        this.contentdatas = contentdatas;
        if (g == null) {
            g_group = UserMethod.getPhoneBookClone();    //通讯录一级列表
        } else {
            g_group = g;
        }

        // The rows are built here, so getCount is valid as soon as construction finishes.
        initData();

    }

    //初始化数据源
    public void initData() {
        // Each call rebuilds the rows from scratch, so it can be rerun after g_group changes,
        // followed by notifyDataSetChanged.
        if (datas != null) {
            datas.clear();
            datas = null;
        }
        datas = new ArrayList<PhoneBookLevelOne>();

        // Class groups come first as a title row followed by one row holding all of them, then
        // unit groups the same way. Example: two class groups and one unit group give four rows:
        // class title, class list with two groups, colleague title, unit list with one group.
        // Groups of any other type get no row, and with no class or unit groups datas stays empty.
        List<PhoneBookGroupBean> classes = new ArrayList<PhoneBookGroupBean>();
        for (PhoneBookGroupBean b : g_group) {
            if (b.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
                classes.add(b);
            }
        }
        if (classes.size() > 0) {
            PhoneBookLevelOne bean = new PhoneBookLevelOne();
            bean.type = 1;
            bean.section_name = "班级通讯录";
            datas.add(bean);

            PhoneBookLevelOne bean2 = new PhoneBookLevelOne();
            bean2.type = 0;
            bean2.data_type = PhoneBookGroup_table.GROUP_CLASS;
            bean2.item_data = classes;
            datas.add(bean2);
        }

        List<PhoneBookGroupBean> unitUsers = new ArrayList<PhoneBookGroupBean>();
        for (PhoneBookGroupBean b : g_group) {
            if (b.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
                unitUsers.add(b);
            }
        }
        if (unitUsers.size() > 0) {
            PhoneBookLevelOne bean = new PhoneBookLevelOne();
            bean.type = 1;
            bean.section_name = "同事";
            datas.add(bean);

            PhoneBookLevelOne bean2 = new PhoneBookLevelOne();
            bean2.type = 0;
            bean2.data_type = PhoneBookGroup_table.GROUP_UNIT;
            bean2.item_data = unitUsers;
            datas.add(bean2);
        }

    }

    @Override
    public int getCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneBookTreeHolder holder;
        // One inflated layout carries all three row forms. getView shows one and hides the other
        // two, so a recycled view of another type is corrected on every bind.
        if (convertView == null) {
            holder = new PhoneBookTreeHolder();
            convertView = inflater.inflate(R.layout.pb_item_tree, null);

            holder.section_layout = (LinearLayout) convertView.findViewById(R.id.section);
            holder.item_list = (ExpendListViewPlus) convertView.findViewById(R.id.itemList);
            holder.section_name = (TextView) convertView.findViewById(R.id.section_name);

            holder.qun_layout = (LinearLayout) convertView.findViewById(R.id.item);
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);

            convertView.setTag(holder);

        } else {
            holder = (PhoneBookTreeHolder) convertView.getTag();
        }

        PhoneBookLevelOne item = (PhoneBookLevelOne) getItem(position);
        if (item.type == 1) {
            holder.section_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.qun_layout.setVisibility(View.GONE);

            holder.section_name.setText(item.section_name);
        } else if (item.type == 2) {
            holder.qun_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.GONE);

            holder.item_name.setText("群聊");
        } else if (item.type == 3) {
            holder.qun_layout.setVisibility(View.VISIBLE);
            holder.item_list.setVisibility(View.GONE);
            holder.section_layout.setVisibility(View.GONE);
            holder.item_name.setText("我的好友");
        } else {
            holder.item_list.setVisibility(View.VISIBLE);
            holder.section_layout.setVisibility(View.GONE);
            holder.qun_layout.setVisibility(View.GONE);

            setSubLevel(holder, item);

            // Runs after setSubLevel has set the adapter. Each group whose Expand flag is true is
            // expanded by its index; groups whose flag is false are not collapsed here.
            for (int i = 0; i < item.item_data.size(); i++) {
                if (item.item_data.get(i).Expand) {
                    holder.item_list.expandGroup(i);
                }
            }
        }

        return convertView;
    }

    public void setSubLevel(PhoneBookTreeHolder holder, PhoneBookLevelOne item) {

        // The sub adapter is created once per holder and reused when the row is recycled; only its
        // group data and logo are replaced.
        if (holder.list_adp == null) {
            holder.list_adp = new PhoneBookViewerSubAdp(ctx, this, contentdatas);
        }

        holder.list_adp.group = item.item_data;

        // Class lists draw the class logo. The only other data type initData produces is
        // GROUP_UNIT, which draws the unit logo.
        if (item.data_type == PhoneBookGroup_table.GROUP_CLASS) {
            holder.list_adp.logo_res_id = R.drawable.pb_class;
        } else {
            holder.list_adp.logo_res_id = R.drawable.pb_unit;

        }


        // setAdapter is called on every bind so the nested list picks up the replaced group data.
        holder.item_list.setAdapter(holder.list_adp);
    }

    /**
     * Linear scan of the loaded member list; null member data or a null list returns false.
     * Example: with members whose accountIds are "a" and "b", isContentThis("b") matches on the
     * second pass and returns true.
     */
    public boolean isContentThis(String targetAccountId) {
        if (contentdatas == null) return false;
        if (contentdatas.data == null) return false;
        for (int i = 0; i < contentdatas.data.size(); i++) {
            if (contentdatas.data.get(i).accountId.equals(targetAccountId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyItemCount(int count) {
        // Forwards the count to the listener set through setSelectListener; with no listener set,
        // the count is dropped.
        if (selectListener != null)
            selectListener.notifyItemCount(count);
    }

    public ISelectItem getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(ISelectItem selectListener) {
        this.selectListener = selectListener;
    }

}
