/*
 * Shows phone book groups (classes or units) as an expandable list whose children are the people
 * in each group, with checkboxes for choosing people. The owning adapter sets group and
 * logo_res_id before attaching it, and contentdatas marks people who are already members, whose
 * rows show checked and locked. Tapping a person's checkbox or row flips that person's selectFlag
 * through setItemSelectChange, while setGroupSelectChange pushes a group's flag to all its
 * members; both report the signed change in selected people to listener. Expand and collapse
 * events are copied into each group bean's Expand field.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.notice.adapter.ISelectItem;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;

//------------------------------------------------------------
//  Section中的item
//------------------------------------------------------------
public class PhoneBookViewerSubAdp extends BaseExpandableListAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Set from outside before binding. getGroupCount reports 0 while it is null, so the list does
     * not ask for groups or children of a missing list.
     */
    public List<PhoneBookGroupBean> group;
    /**
     * Drawable shown on every group header, chosen per class or unit list by the owning adapter.
     */
    public int logo_res_id;
    public int selectItemCount = 0;
    /**
     * Receives +1 or -1 for each person toggle and the summed delta of a group toggle; it may be
     * null.
     */
    public ISelectItem listener;
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;
    //--------------------------------------------------------
    //  Group 的 viewholder
    //--------------------------------------------------------
    public class GroupHolder{
        public ImageView logo;
        public TextView name;
        public CheckBox check;
        public ImageView arrow;
    }
    //--------------------------------------------------------
    //  child 的 viewholder
    //--------------------------------------------------------
    private class ChildViewHolder
    {
        CircleImageView iv_face;//头像
        TextView tv_ChildName;
        CheckBox check;
        LinearLayout rootview;
    }

    //--------------------------------------------------------
    //  通讯录分组item内部使用
    //--------------------------------------------------------
    public PhoneBookViewerSubAdp(Context ctx,ISelectItem listener, YBT_GetQunMemberResult.QunMemberResultStruct contentdatas){
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.contentdatas = contentdatas;
        this.listener = listener;
    }
    //------------------------------------------------------------
    //  当前分组的人员数据
    //------------------------------------------------------------
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child positions index the group's members through getMemberItem and are bounded by
        // getMember_count in getChildrenCount.
        return group.get(groupPosition).getMemberItem(childPosition);
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    //------------------------------------------------------------
    //  获取person的数量
    //------------------------------------------------------------
    @Override
    public int getChildrenCount(int groupPosition) {
        return group.get(groupPosition).getMember_count();
    }
    //------------------------------------------------------------
    //  显示人员信息
    //------------------------------------------------------------
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Builds a person row in three steps: the name label by teacher flag, the avatar by
        // account state, then checkbox and click state. The checkbox steps run in order because a
        // later step overrides an earlier one.
        ChildViewHolder holder = null;
        PhoneBookItemBean data = (PhoneBookItemBean) getChild(groupPosition, childPosition);
        PhoneBookGroupBean _group = (PhoneBookGroupBean)getGroup(groupPosition);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.pb_item_person_withcheckbox, null);

            holder = new ChildViewHolder();
            holder.iv_face = (CircleImageView) convertView.findViewById(R.id.face);
            holder.tv_ChildName = (TextView)convertView.findViewById(R.id.name);
            holder.check = (CheckBox)convertView.findViewById(R.id.cb_select);
            holder.rootview = (LinearLayout)convertView.findViewById(R.id.root_view_layout);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder)convertView.getTag();
        }
        // Teachers get the teacher suffix on their own name. Everyone else is labelled as a parent
        // of the student name, whatever getLxrOrder returns.
        if(data.getTeacheFlag()== PhoneBookItemBean.FLAG_TEACHER){
            holder.tv_ChildName.setText(data.getName()+"老师");
        }else{
            if(data.getLxrOrder()==1){
                holder.tv_ChildName.setText(data.getStudentName()+"家长");
            }else{
                holder.tv_ChildName.setText(data.getStudentName()+"家长");
            }
        }
        holder.iv_face.setTag("face");
        // An account id that is null, empty or "0" counts as unused and gets the nouse drawables.
        // A used account shows the remote face when face_url has at least 5 characters, otherwise
        // a local default picked by teacher flag.
        if (data.getAccountId() != null && !data.getAccountId().equals("0") && data.getAccountId().length() > 0) {
            if(data.getFace_url()!=null && data.getFace_url().length()>=5){
                holder.iv_face.setImageUrl(data.getFace_url(), R.drawable.face, R.drawable.face);
            }else{
                if(data.getTeacheFlag()== PhoneBookItemBean.FLAG_TEACHER){
                    holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher));
                }else{
                    holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face));
                }

            }
        }else{
            if(data.getTeacheFlag()== PhoneBookItemBean.FLAG_TEACHER){
                holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher_nouse));
            }else{
                holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face_nouse));
            }
        }

        // Groups marked not selectable hide the checkbox and disable the row. This runs first, so
        // the member check below can still disable a row in a selectable group.
        if(_group.canSelect==false){
            holder.check.setVisibility(View.GONE);
            holder.rootview.setEnabled(false);
        }else{
            holder.check.setVisibility(View.VISIBLE);
            holder.rootview.setEnabled(true);
        }

        // People already in contentdatas show checked and cannot be toggled, whatever their
        // selectFlag is.
        if(isContentThis(_group.getMember_list().get(childPosition).getAccountId())){
            holder.check.setChecked(true);
            holder.check.setClickable(false);
            holder.check.setFocusable(false);
            holder.rootview.setEnabled(false);
        }else {
            holder.check.setClickable(true);
            holder.check.setFocusable(true);

            if(_group.getMember_list().get(childPosition).selectFlag == 0){
                holder.check.setChecked(false);
            }else{
                holder.check.setChecked(true);
            }

            // The click handlers read the group and child positions from these tags at click time.
            // The row keeps a reference to its own checkbox in its tag.
            holder.check.setTag(R.string.tag1, groupPosition);
            holder.check.setTag(R.string.tag2, childPosition);
            holder.rootview.setTag(holder.check);
            // The CheckBox has already toggled itself before onClick runs, so only the data flag
            // is flipped here.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupPosition = (Integer) v.getTag(R.string.tag1);
                    int childPosition = (Integer) v.getTag(R.string.tag2);
                    setItemSelectChange(groupPosition, childPosition);
                }
            });

            // A row tap flips the checkbox by hand, then updates the data the same way a direct
            // checkbox click does. Both stay in step as long as the checkbox showed selectFlag
            // when it was bound.
            holder.rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox check = (CheckBox)v.getTag();
                    if(check.isChecked()){
                        check.setChecked(false);
                    }else{
                        check.setChecked(true);
                    }
                    int groupPosition = (Integer)check.getTag(R.string.tag1);
                    int childPosition = (Integer)check.getTag(R.string.tag2);
                    setItemSelectChange(groupPosition, childPosition);
                }
            });
        }

        return convertView;
    }
    //------------------------------------------------------------
    //  单个group的item选择状态改变
    //------------------------------------------------------------
    public void setItemSelectChange(int groupPosition, int childPosition){
        YBTLog.d("ybt", String.format("group=%d child=%d", groupPosition, childPosition));
        PhoneBookItemBean item = group.get(groupPosition).getMemberItem(childPosition);

        if(item.selectFlag == 0){
            item.selectFlag = 1;
        }else{
            item.selectFlag =0;
        }
        int isAdd = 0;
        isAdd = (item.selectFlag == 1) ? 1 : -1;
        if( listener != null){
            listener.notifyItemCount(isAdd);
        }
    }
    //------------------------------------------------------------
    //  判断联系人是否已在群成员中
    //------------------------------------------------------------
    public boolean isContentThis(String accountId){
        if(this.contentdatas == null)
            return false;
        if(this.contentdatas.data == null){
            return false;
        }
        for(int i =0; i<this.contentdatas.data.size(); i++){
            YBTLog.d("ybt", "accountid="+accountId+" list="+this.contentdatas.data.get(i).accountId);
            if(this.contentdatas.data.get(i).accountId.equals(accountId)){
                return true;
            }
        }
        return false;
    }
    //------------------------------------------------------------
    //  子分组数量
    //------------------------------------------------------------
    @Override
    public int getGroupCount() {
        if(this.group == null){
            return  0;
        }else{
            return this.group.size();
        }
    }
    //------------------------------------------------------------
    //  当前分组
    //------------------------------------------------------------
    @Override
    public Object getGroup(int groupPosition) {
        return this.group.get(groupPosition);
    }
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }
    //------------------------------------------------------------
    //  分组的显示
    //------------------------------------------------------------
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Group header: logo, unit name, an open or closed arrow from isExpanded, and a checkbox
        // styled by selectFlag. Flag 1 is checked on white, 0 is unchecked on white, and any other
        // value is unchecked on dark grey.
        GroupHolder holder = null;
        PhoneBookGroupBean info = (PhoneBookGroupBean) getGroup(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pb_item_withcheckbox, null);
            holder = new GroupHolder();

            holder.logo = (ImageView) convertView.findViewById(R.id.item_logo);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.check = (CheckBox)convertView.findViewById(R.id.cb_select);
            holder.arrow = (ImageView)convertView.findViewById(R.id.item_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.logo.setImageResource(this.logo_res_id);
        holder.name.setText(info.getunitName());
        if(isExpanded){
            holder.arrow.setImageResource(R.drawable.arrow_open);
        }else{
            holder.arrow.setImageResource(R.drawable.arrow_close);
        }
        if(info.selectFlag == 1){
            holder.check.setChecked(true);
            holder.check.setBackgroundColor(0xFFFFFFFF);
        }else if(info.selectFlag == 0){
            holder.check.setBackgroundColor(0xFFFFFFFF);
            holder.check.setChecked(false);
        }else{
            holder.check.setChecked(false);
            holder.check.setBackgroundColor(0xFF444444);
        }
        // The checkbox is hidden right after being styled, so this header does not offer group
        // selection.
        holder.check.setVisibility(View.GONE);
        // Cycles the group flag 0 to 1, 1 to 0, and 2 to 1 (restoring the white background), then
        // applies the new flag to every member through setGroupSelectChange.
        holder.check.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                CheckBox check = (CheckBox)v;
                PhoneBookGroupBean groupData = (PhoneBookGroupBean)v.getTag();
                YBTLog.d("ybt", groupData.getunitName()) ;
                if(groupData.selectFlag == 0){
                    groupData.selectFlag = 1;
                    check.setChecked(true);
                }else if(groupData.selectFlag == 1){
                    groupData.selectFlag = 0;
                    check.setChecked(false);
                }else if(groupData.selectFlag == 2){
                    groupData.selectFlag = 1;
                    check.setChecked(true);
                    check.setBackgroundColor(0xFFFFFFFF);
                }
                setGroupSelectChange(groupData);
            }
        });
        return convertView;
    }

    /**
     * Copies a group flag of 0 or 1 onto every member, and returns early without notifying for any
     * other flag. Only members whose flag differs are changed and counted. With group flag 1 and
     * members [0,1,0], two change and the listener gets +2; with flag 0 and the same members, one
     * changes and it gets -1.
     */
    public void setGroupSelectChange(PhoneBookGroupBean group_data){
        int last_flag = 0;
        if(group_data.selectFlag == 1){
            last_flag = 1;
        }else if(group_data.selectFlag == 0){
            last_flag = 0;
        }else{
            return;
        }
        int count = 0;
        for (PhoneBookItemBean itm : group_data.getMember_list()){
            if(itm.selectFlag != last_flag){
                itm.selectFlag = last_flag;
                count += (last_flag == 1) ? 1 : -1;
            }
        }
        if( listener != null){
            listener.notifyItemCount(count);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Records the collapsed state on the group bean before the base handling.
        group.get(groupPosition).Expand=false;
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Records the expanded state on the group bean; the owning adapter expands every group on
        // each bind, so this fires on bind too.
        group.get(groupPosition).Expand=true;
        super.onGroupExpanded(groupPosition);
    }
}
