/*
 * Backs an expandable phone-book list in which each group is a unit and each child is a member row
 * with a checkbox, and keeps member and group selection flags in step. Row and checkbox clicks go
 * to setItemSelectChange, and header checkbox clicks go to setGroupSelectChange. Both change
 * selectFlag fields on the shared PhoneBookGroupBean list, report the change in selected count to
 * listener.notifyItemCount, and send message 99 to handler when one is set. Flags use 0 for none
 * and 1 for selected, and groups also use 2 for partly selected. Only getGroupCount tolerates a
 * null group list.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookStuBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;

public class PhoneBookSubAdapter2 extends BaseExpandableListAdapter	{
    static private final String TAG = "PhoneBookSubAdapter2";
    /**
     * Groups shown by the adapter. They are assigned from outside after construction and read
     * directly by every position-based method.
     */
    public	List<PhoneBookGroupBean> group;
    /**
     * Drawable resource used as the logo of every group header.
     */
    public int logo_res_id;
    public int selectItemCount = 0;
    private LayoutInflater inflater;
    private Context ctx;
    /** 选择变化监听器
    */
    public ISelectItem listener;

    /** 返回点击事件的handler
     * */
    public Handler handler = null;

    /**
     * Member list used only by isContentThis. It may be null, in which case that lookup answers
     * false.
     */
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;

    /**
     * Builds the adapter without a handler, so selection changes reach only listener.
     */
    public PhoneBookSubAdapter2(Context ctx, ISelectItem listener,
                                YBT_GetQunMemberResult.QunMemberResultStruct contentdatas) {
        this.inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.contentdatas = contentdatas;
        this.listener = listener;
    }

    /**
     * Same as the other constructor, plus a handler that receives message 99 after each reported
     * selection change.
     */
    public PhoneBookSubAdapter2(Context ctx, ISelectItem listener,
                                YBT_GetQunMemberResult.QunMemberResultStruct contentdatas, Handler handler) {
        this.inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.contentdatas = contentdatas;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Delegates to the group bean, so getMemberItem decides which member list backs a child
        // index.
        return group.get(groupPosition).getMemberItem(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids carry no meaning, and hasStableIds returns false to match.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        PhoneBookItemBean child = (PhoneBookItemBean) getChild(groupPosition, childPosition);
        PhoneBookGroupBean group = (PhoneBookGroupBean) getGroup(groupPosition);
        ChildViewHolder holder = null;
        // Inflates a new row only when the list supplies no recycled view; otherwise it reuses the
        // holder stored in the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pb_item_person_withcheckbox, null);
            holder = new ChildViewHolder();
            holder.iv_face = (CircleImageView) convertView.findViewById(R.id.face);
            holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.rootview = (LinearLayout) convertView.findViewById(R.id.root_view_layout);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.iv_face.setTag("face");

        // A member counts as opened when its account id is non-null, non-empty and not "0". Opened
        // members get a photo from face_url when that URL has at least five characters; otherwise
        // they get a teacher icon or a generic icon.
        if(child!= null && child.getAccountId() != null
                && "0".equals(child.getAccountId()) == false
                && child.getAccountId().length() >0){
            if(child.getFace_url() != null
                &&child.getFace_url().length()>=5){
                // Passes R.drawable.face for both drawable arguments of the remote image load.
                holder.iv_face.setImageUrl(child.getFace_url(), R.drawable.face, R.drawable.face);
            }else{
                //已经开通
                if(child.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
                    holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher));
                }else{
                    holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face));
                }
            }
        }else{
            //未开通
            holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face_nouse));
        }

        //显示学生姓名或者老师姓名
        if(child.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
            // Teachers show their name with the 老师 suffix and keep the face visible. Student rows
            // show the student name and hide the face, so the image chosen above is seen only for
            // teachers.
            holder.tv_ChildName.setText(child.getName()+"老师");
            holder.iv_face.setVisibility(View.VISIBLE);
        }else{
            holder.tv_ChildName.setText(child.getStudentName());
            holder.iv_face.setVisibility(View.GONE);
        }

        //判断分组是否可选
        if(group.canSelect == false){
            // Groups that cannot be selected hide the checkbox and disable the row, so the row
            // click listener does not fire.
            holder.check.setVisibility(View.GONE);
            holder.rootview.setEnabled(false);
        }else{
            holder.check.setVisibility(View.VISIBLE);
            holder.rootview.setEnabled(true);
        }
        /*判断checkbox的选择状态
        */
        if(child.selectFlag == 1){
            // The checked state is written on every bind, because a recycled row would otherwise
            // keep the previous member's state.
            holder.check.setChecked(true);
        }
        else{
            holder.check.setChecked(false);
        }
        //设置checkbox的监听器
        holder.check.setTag(R.string.tag1,Integer.valueOf(groupPosition));
        // Group and child positions travel as tags keyed by string resource ids. They are
        // rewritten on every bind, so the listeners read the row's current positions rather than
        // the positions it had when first inflated.
        holder.check.setTag(R.string.tag2,Integer.valueOf(childPosition));
        // The row holds its checkbox as its tag, so a click anywhere on the row can flip the box
        // and read the same position tags.
        holder.rootview.setTag(holder.check);
        // A direct tap has already toggled the checkbox, so this listener only updates the data.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gPosition = (Integer) v.getTag(R.string.tag1);
                int cPosition = (Integer) v.getTag(R.string.tag2);
                setItemSelectChange(gPosition, cPosition);
            }
        });
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks do not toggle the checkbox, so the box is flipped by hand before the
                // same data update a direct tap triggers.
                CheckBox check = (CheckBox) v.getTag();
                if(check.isChecked())
                {
                    check.setChecked(false);
                }else
                {
                    check.setChecked(true);
                }
                int gPosition = (Integer) check.getTag(R.string.tag1);
                int cPosition = (Integer) check.getTag(R.string.tag2);
                setItemSelectChange(gPosition, cPosition);
            }
        });
        return convertView;
    }

    /**
     * Flips one member between 0 and 1, then derives the group flag by scanning a sibling list. If
     * any entry differs from the new value, the group becomes 2; otherwise it takes the new value.
     * The count delta is +1 when selecting and -1 when clearing, and it is reported on both paths
     * together with message 99. For example, selecting the one remaining unselected member of a
     * group whose other entries are all 1 finds no mismatch, so the group becomes 1 and listener
     * gets +1.
     */
    public void setItemSelectChange(int groupPosition, int childPosition){
        YBTLog.d("ybt",String.format("group=%d child=%d", groupPosition,childPosition));
        PhoneBookItemBean child = group.get(groupPosition).getMemberItem(childPosition);
        int flag = child.selectFlag == 0 ? 1 : 0;
        child.selectFlag = flag;    //取反
        int step = flag == 1 ? 1 : -1;   //计数器值
        //设置group的全选标志
        if(child.getTeacheFlag() == 0){
            // Members with teacher flag 0 are compared against member_list_js; all other members
            // are compared against member_list_stu.
            for(PhoneBookItemBean js : group.get(groupPosition).member_list_js){
                if(js.selectFlag != flag){
                    group.get(groupPosition).selectFlag = 2;
                    if(listener != null){
                        listener.notifyItemCount(step);
                    }
                    if(handler!=null){
                        Message msg =  handler.obtainMessage(99);
                        handler.sendMessage(msg);
                    }
                    // Returns at the first mismatch, so the remaining entries are not examined.
                    return;
                }
            }

        }else{
            for(PhoneBookStuBean stu : group.get(groupPosition).member_list_stu){
                if(stu.selectFlag != flag){
                    group.get(groupPosition).selectFlag = 2;
                    if(listener != null){
                        listener.notifyItemCount(step);
                    }
                    if(handler!=null){
                        Message msg =  handler.obtainMessage(99);
                        handler.sendMessage(msg);
                    }
                    return;
                }
            }
        }

        // Reached only when every scanned entry matches, which includes an empty list.
        group.get(groupPosition).selectFlag = flag;
        if(handler!=null){
            Message msg =  handler.obtainMessage(99);
            handler.sendMessage(msg);
        }
        if(listener != null){
            listener.notifyItemCount(step);
        }
    }

    /**
     * 判断账号是否在名单中
     */
    public boolean isContentThis(String accountid){
        // Linear search of contentdatas.data by account id that logs each comparison. It returns
        // false when contentdatas or its data list is null, or when no entry matches.
        if(contentdatas == null){
            return false;
        }
        if(contentdatas.data == null){
            return false;
        }
        for(int i=0;i<contentdatas.data.size();i++){
            YBTLog.d("ybt", "accountid="+accountid+" list="+contentdatas.data.get(i).accountId);
            if(contentdatas.data.get(i).accountId.equals(accountid)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from member_list_js alone.
        return group.get(groupPosition).member_list_js.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty, so the list shows nothing until group is set.
        if(group == null){
            return 0;
        }
        return group.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        PhoneBookGroupBean group = (PhoneBookGroupBean) getGroup(groupPosition);
        GroupHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.pb_item_withcheckbox, null);
            holder = new GroupHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.item_logo);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.arrow = (ImageView) convertView.findViewById(R.id.item_arrow);
            convertView.setTag(holder);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }

        // Every header uses the same logo, labelled with the group's unit name.
        holder.logo.setImageResource(logo_res_id);
        holder.name.setText(group.getunitName());

        if(isExpanded){
            holder.arrow.setImageResource(R.drawable.arrow_open);
        }else{
            holder.arrow.setImageResource(R.drawable.arrow_close);
        }
        //判断group是否选中或部分选中
        if(group.selectFlag == 1){
            // The header checkbox mirrors the group flag: 1 is checked, 0 is unchecked, and any
            // other value (2) is unchecked with the partial-selection drawable. The button
            // drawable is reset on every bind because a recycled header may still carry the
            // partial one.
            holder.check.setChecked(true);
            //设置为全选图片
            holder.check.setButtonDrawable(R.drawable.checkbox_selector);
        }else if(group.selectFlag == 0){
            holder.check.setChecked(false);
            //设置为未选图片
            holder.check.setButtonDrawable(R.drawable.checkbox_selector);
        }else{
            holder.check.setChecked(false);
            holder.check.setButtonDrawable(R.drawable.not_all_select);
        }

        if(group.canSelect){
            holder.check.setVisibility(View.VISIBLE);
        }else{
            holder.check.setVisibility(View.GONE);
        }

        holder.check.setClickable(false);

        // The group bean itself is the tag, so the click handler acts on the group of the latest
        // bind.
        holder.check.setTag(group);
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox check = (CheckBox) v;
                PhoneBookGroupBean group = (PhoneBookGroupBean) v.getTag();
                YBTLog.d("ybt", group.getunitName());
                // Cycles the flag from 0 to 1, from 1 to 0, and from partial 2 to 1, so tapping a
                // partly selected group selects all of it.
                if(group.selectFlag == 0){
                    group.selectFlag = 1;
                    check.setChecked(true);
                }
                else if(group.selectFlag == 1){
                    group.selectFlag = 0;
                    check.setChecked(false);
                }
                //部分选择时
                else if(group.selectFlag == 2){
                    group.selectFlag = 1;
                    check.setChecked(true);
                    check.setBackgroundColor(Color.WHITE);
                }
                //同步组所有内容
                setGroupSelectChange(group);
            }
        });
        return convertView;
    }

    /**
     * 点击选择框 选择组下所有内容
     * @param group
     */
    public void setGroupSelectChange(PhoneBookGroupBean group){
        // Pushes the group flag down to every entry of member_list_stu and reports how many
        // entries changed. A flag other than 0 or 1 returns early and reports nothing. Each
        // differing entry is overwritten and counted +1 when selecting or -1 when clearing. For
        // example, selecting a group of 5 with 2 already selected changes 3 entries and sends +3.
        // The delta and message 99 are sent even when the delta is 0.
        int flag = -1;
        if(group.selectFlag == 1){
            flag = 1;
        }else if(group.selectFlag == 0){
            flag = 0;
        }else{
            return;
        }
        int step = 0; //计数
        //更新不同时的判断
        for (int i = 0; i < group.member_list_stu.size(); i++) {
            if(group.member_list_stu.get(i).selectFlag == flag){
                continue;
            }else{
                group.member_list_stu.get(i).selectFlag = flag;
            }
            if(flag == 1){
                step++;
            }else{
                step--;
            }
        }
        if(listener != null){
            listener.notifyItemCount(step);
        }
        if(handler!=null){
            Message msg =  handler.obtainMessage(99);
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition){
        // Records the expansion state on the bean before calling the framework.
        group.get(groupPosition).Expand = false;
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        group.get(groupPosition).Expand = true;
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself as selectable.
        return true;
    }

    /**
     * Caches header subviews in the header view's tag.
     */
    public class GroupHolder{
        public ImageView logo;
        public TextView name;
        public CheckBox check;
        public ImageView arrow;
    }

    /**
     * Caches member-row subviews so findViewById runs once per inflated row.
     */
    private class ChildViewHolder {
        CircleImageView iv_face;
        TextView tv_ChildName;
        CheckBox check;
        LinearLayout rootview;
    }
}
