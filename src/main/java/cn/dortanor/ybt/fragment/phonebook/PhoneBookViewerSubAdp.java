/*
 * Expandable-list adapter for one run of phone-book groups: group rows show a logo and name, and
 * child rows show a member with avatar and checkbox. Selection lives on the beans. Clicks flip
 * selectFlag on members and groups, and each change is reported to the listener as a signed count
 * delta. Members whose accountId appears in contentdatas are drawn checked and locked. The owner
 * assigns group and logo_res_id before setting this adapter on a list, because getGroupCount and
 * getGroupView read them.
 */
package cn.dortanor.ybt.fragment.phonebook;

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
import cn.dortanor.ybt.activity.notice.ISelectItem;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;

public class PhoneBookViewerSubAdp extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    public List<PhoneBookGroupBean> group;
    public int selectItemCount = 0;
    private Context ctx;
    public int logo_res_id;
    public ISelectItem listener;
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;

    /**
     * listener receives every count delta; if it is null, clicks only update the beans.
     */
    public PhoneBookViewerSubAdp(Context ctx, ISelectItem listener,YBT_GetQunMemberResult.QunMemberResultStruct contentdatas) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.contentdatas = contentdatas;
        this.listener = listener;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Members come from the group bean's getMemberItem, so childPosition must be below that
        // group's member count.
        return group.get(groupPosition).getMemberItem(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are always 0 and hasStableIds is false, so the list does not rely on them.
        return 0;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        PhoneBookItemBean item = (PhoneBookItemBean) getChild(groupPosition, childPosition);
        PhoneBookGroupBean onegroup = (PhoneBookGroupBean) getGroup(groupPosition);
        ChildViewHolder holder;
            // Views are recycled; each state below is set again on every bind so a reused row does
            // not keep a previous member's look.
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

            // Teachers show their own name with a teacher suffix; other members show the student's
            // name with a parent suffix.
            if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
                holder.tv_ChildName.setText(item.getName() + "老师");
            } else {
                if (item.getLxrOrder() == 1) {
                    holder.tv_ChildName.setText(item.getStudentName() + "家长");
                } else {
                    holder.tv_ChildName.setText(item.getStudentName() + "家长");
                }
            }

            holder.iv_face.setTag("face");

            // A null, "0" or empty accountId uses the "nouse" icons. Otherwise, a face URL shorter
            // than five characters uses the default icons, and a longer one is loaded with the
            // face placeholder.
            if (item.getAccountId() == null || item.getAccountId().equals("0") || item.getAccountId().length() <= 0) {
                if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
                    holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher_nouse));
                } else {
                    holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face_nouse));
                }
            } else {
                if (item.getFace_url() == null || item.getFace_url().length() < 5) {
                    if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
                        holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pb_teacher));
                    } else {
                        holder.iv_face.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_face));
                    }
                } else {
                    holder.iv_face.setImageUrl(item.getFace_url(), R.drawable.face, R.drawable.face);
                }
            }

            // Groups with canSelect false hide the checkbox and disable row clicks.
            if (!onegroup.canSelect) {
                holder.check.setVisibility(View.GONE);
                holder.rootview.setEnabled(false);
            } else {
                holder.check.setVisibility(View.VISIBLE);
                holder.rootview.setEnabled(true);
            }

            // Already-present members are forced checked; instead of new listeners, the checkbox
            // is made unclickable and the row disabled.
            if (isContentThis(group.get(groupPosition).getMember_list().get(childPosition).getAccountId())) {
                holder.check.setChecked(true);
                holder.check.setClickable(false);
                holder.check.setFocusable(false);
                holder.rootview.setEnabled(false);
            } else {
                holder.check.setClickable(true);
                holder.check.setFocusable(true);
                // Re-enables the row only if the group allows selection, undoing a lock left by a
                // recycled row.
                holder.rootview.setEnabled(onegroup.canSelect);
                if (group.get(groupPosition).getMember_list().get(childPosition).selectFlag == 0) {
                    holder.check.setChecked(false);
                } else {
                    holder.check.setChecked(true);
                }
                    // Positions are stored as tags and read at click time, so the listeners act on
                    // whichever child the recycled view currently shows.
                    holder.check.setTag(R.string.tag1, groupPosition);
                    holder.check.setTag(R.string.tag2, childPosition);
                    // The row's tag is the checkbox, so a row click can flip it and take the same
                    // path as a direct checkbox click.
                    holder.rootview.setTag(holder.check);
                    holder.check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int groupid = (Integer) view.getTag(R.string.tag1);
                            int childid = (Integer) view.getTag(R.string.tag2);
                            setItemSelectChange(groupid, childid);
                        }
                    });

                    holder.rootview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles the checkbox by hand, because a row click does not reach it,
                            // then updates the bean.
                            CheckBox ch = (CheckBox) view.getTag();
                            if (ch.isChecked()) {
                                ch.setChecked(false);
                            } else {
                                ch.setChecked(true);
                            }
                            int groupid = (Integer) ch.getTag(R.string.tag1);
                            int childid = (Integer) ch.getTag(R.string.tag2);
                            setItemSelectChange(groupid, childid);
                        }
                    });
            }
        return convertView;
    }

    /**
     * Flips one member's selectFlag: 0 becomes 1, and any other value becomes 0. Reports +1 or -1.
     * Example: a member at 0 becomes 1 and the listener gets 1.
     */
    public void setItemSelectChange(int GroupId, int childitem) {
        YBTLog.d("ybt", String.format("group=%d child=%d", GroupId,childitem));
        PhoneBookItemBean item = group.get(GroupId).getMemberItem(childitem);
        int flag = item.selectFlag == 0 ? 1 : 0;
        item.selectFlag = flag;
        int count = 0;
        if (flag == 1) {
            count++;
        } else {
            count--;
        }

        if (listener != null) {
            listener.notifyItemCount(count);
        }
    }

    /**
     * Linear scan of contentdatas.data for accountId, logging each comparison; false when
     * contentdatas or its list is null.
     */
    public boolean isContentThis(String accountId){
        if(contentdatas==null)
            return false;
        if(contentdatas.data != null){
            for(int i=0;i<contentdatas.data.size();i++){
            	YBTLog.d("ybt","accountid="+accountId+" list="+contentdatas.data.get(i).accountId);
                if(contentdatas.data.get(i).accountId.equals(accountId)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int getChildrenCount(int groupPosition) {
        return group.get(groupPosition).getMember_count();
    }

    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    public int getGroupCount() {
    	// group stays null until the owner assigns it, and until then the list shows nothing.
    	return group==null?0:group.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PhoneBookGroupBean onegroup = (PhoneBookGroupBean) getGroup(groupPosition);
        GroupHolder groupholder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pb_item_withcheckbox, null);
            groupholder = new GroupHolder();
            groupholder.logo = (ImageView) convertView.findViewById(R.id.item_logo);
            groupholder.name = (TextView) convertView.findViewById(R.id.item_name);
            groupholder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
            groupholder.arrow = (ImageView) convertView.findViewById(R.id.item_arrow);
            convertView.setTag(groupholder);
        } else {
            groupholder = (GroupHolder) convertView.getTag();
        }

        // logo_res_id must be set before the first bind, because every group row shows it.
        groupholder.logo.setImageResource(logo_res_id);
        groupholder.name.setText(onegroup.getunitName());

        if (isExpanded) {
            groupholder.arrow.setImageResource(R.drawable.arrow_open);
        } else {
            groupholder.arrow.setImageResource(R.drawable.arrow_close);
        }

        // selectFlag 1 shows checked and 0 unchecked; any other value shows unchecked on a dark
        // background as a partial mark.
        if (onegroup.selectFlag == 1) {
            groupholder.check.setChecked(true);
            groupholder.check.setBackgroundColor(0xffffffff);
        } else if (onegroup.selectFlag == 0) {
            groupholder.check.setBackgroundColor(0xffffffff);
            groupholder.check.setChecked(false);
        } else {
            groupholder.check.setChecked(false);
            groupholder.check.setBackgroundColor(0xff444444);
        }

        // The checkbox is hidden after its state is set, so the listener below fires only if the
        // box is made visible.
        groupholder.check.setVisibility(View.GONE);

        // Cycles the group flag: 0 to 1, 1 to 0, and partial 2 to 1. Then applies the new flag to
        // all members.
        groupholder.check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                PhoneBookGroupBean group = (PhoneBookGroupBean) v.getTag();
                YBTLog.d("ybt",group.getunitName());
                if (group.selectFlag == 0) {
                    group.selectFlag = 1;
                    cb.setChecked(true);
                } else if (group.selectFlag == 1) {
                    group.selectFlag = 0;
                    cb.setChecked(false);
                } else if(group.selectFlag == 2){
                    group.selectFlag = 1;
                    cb.setChecked(true);
                    cb.setBackgroundColor(0xffffffff);
                }
                setGroupSelectChange(group);
            }
        });
        return convertView;
    }


	 /**
	  * Sets every member's selectFlag to the group's flag (1 all, 0 none); any other group flag
	  * returns without change. Only members whose flag differs are counted. Example: 5 members
	  * with 2 selected and flag 1 change 3 and report +3; flag 0 on the same group reports -2.
	  */
	 public void setGroupSelectChange(PhoneBookGroupBean group){
	        int flag = 0;
	        if(group.selectFlag == 1){
	            flag = 1;
	        }else if(group.selectFlag == 0){
	            flag = 0;
	        }else{
	            return;
	        }
	        int count = 0;
	        //点击全选或者都不选
	        for(PhoneBookItemBean item : group.getMember_list()){
	            if(item.selectFlag != flag){
	                item.selectFlag = flag;
	                if(flag == 1){
	                    count++;
	                }else{
	                    count--;
	                }
	            }
	        }
	        if(listener != null){
	            listener.notifyItemCount(count);
	        }
    }

    /**
     * Mirrors the collapsed state into the bean's Expand field before the base class runs.
     */
    public void onGroupCollapsed(int groupPosition) {
        group.get(groupPosition).Expand = false;
        super.onGroupCollapsed(groupPosition);
    }

    public void onGroupExpanded(int groupPosition) {
        group.get(groupPosition).Expand = true;
        super.onGroupExpanded(groupPosition);
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached views of one group row, stored as the row's tag.
     */
    public class GroupHolder {
        public CheckBox check;
        public TextView name;
        public ImageView logo;
        public ImageView arrow;
    }

    /**
     * Cached views of one member row, stored as the row's tag.
     */
    private class ChildViewHolder {
        CheckBox check;
        TextView tv_ChildName;
        CircleImageView iv_face;
        LinearLayout rootview;
    }
}
