/*
 * Binds phone-book groups and their members to an expandable list with a checkbox on each row, and
 * keeps member and group selection flags in step. A member tap flips that member's selectFlag
 * through setItemSelectChange, which then recomputes the group flag as 0, 1 or 2 (partial). A
 * group checkbox tap sets the group flag and pushes it down to the members through
 * setGroupSelectChange. After each change, the optional ISelectItem listener gets the signed
 * change in selected members and the optional Handler gets message 99. The group list is a public
 * field that callers assign before the list is shown, and rows are recycled through holder objects
 * kept in view tags.
 */
package cn.dortanor.ybt.activity.notice;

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
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookStuBean;
import cn.dortanor.ybt.log.YBTLog;

import java.util.List;

public class PhoneBookSubAdapter2 extends BaseExpandableListAdapter {
    
    private static final String TAG = "PhoneBookSubAdapter2";

    private Context ctx;
    /**
     * Must be assigned before any method except getGroupCount is called, since the others index
     * into it without a null check.
     */
    public List<PhoneBookGroupBean> group;
    /**
     * Drawable resource shown as the logo of every group row; it stays 0 unless a caller sets it.
     */
    public int logo_res_id;
    /**
     * Read only by isContentThis; may be null, which makes that lookup return false.
     */
    public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas;
    private LayoutInflater inflater;
    /**
     * May be null; when set, it receives the signed number of members whose selection changed
     * after each member or group toggle.
     */
    public ISelectItem listener;
    
    public int selectItemCount = 0;

    /**
     * Optional; when non-null it is sent message 99 after selection flags change, so the owner can
     * refresh.
     */
    public Handler handler = null;
    
    /**
     * Leaves handler null, so selection changes reach only the listener.
     */
    public PhoneBookSubAdapter2(Context context, ISelectItem listener,  YBT_GetQunMemberResult.QunMemberResultStruct contentdatas) {
        this.inflater = LayoutInflater.from(context);
        this.ctx = context;
        this.contentdatas = contentdatas;
        this.listener = listener;
        
    }
    
    public PhoneBookSubAdapter2(Context context, ISelectItem listener,  YBT_GetQunMemberResult.QunMemberResultStruct contentdatas,Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.ctx = context;
        this.contentdatas = contentdatas;
        this.listener = listener;
        this.handler = handler;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Rows are counted from member_list_js in getChildrenCount, while this lookup goes through
        // the bean's getMemberItem.
        return group.get(groupPosition).getMemberItem(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0, and hasStableIds returns false to match.
        return 0;
    }
    
    /**
     * Caches a child row's views in the convertView tag, so recycled rows skip findViewById.
     */
    private class ChildViewHolder
    {
    	CircleImageView iv_face;//头像
        TextView tv_ChildName;//孩子的名字
        LinearLayout rootview;
        CheckBox check;
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	
        final PhoneBookItemBean item = (PhoneBookItemBean) getChild(groupPosition, childPosition);

        final PhoneBookGroupBean onegroup =  (PhoneBookGroupBean) getGroup(groupPosition);
        ChildViewHolder holder;
        if (convertView == null) {
        	convertView = this.inflater.inflate(R.layout.pb_item_person_withcheckbox, null);
        	holder = new ChildViewHolder();
        	holder.iv_face = (CircleImageView) convertView.findViewById(R.id.face);
            holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.rootview = (LinearLayout) convertView.findViewById(R.id.root_view_layout);
            convertView.setTag(holder);//绑定ViewHolder对象
        }
        else{
        	holder = (ChildViewHolder) convertView.getTag();//取出ViewHolder对象
        }
        holder.iv_face.setTag("face");
   	
        // A member counts as having an account only when the id is non-null, non-empty and not
        // "0"; anything else gets the unused-account icon.
        if(item!=null && item.getAccountId()!=null && !"0".equals(item.getAccountId()) && item.getAccountId().length()>0)
        {
        	// A URL shorter than 5 characters is treated as absent and falls back to the teacher
        	// or default icon; R.drawable.face is passed for both image arguments of the URL load.
        	if(item.getFace_url() != null && item.getFace_url().length() >= 5)
            	holder.iv_face.setImageUrl(item.getFace_url(),R.drawable.face,R.drawable.face);
            else if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER)
            	holder.iv_face.setImageDrawable(this.ctx.getResources().getDrawable(R.drawable.pb_teacher));
            else
            	holder.iv_face.setImageDrawable(this.ctx.getResources().getDrawable(R.drawable.icon_face));
        }
        else
        {
        	holder.iv_face.setImageDrawable(this.ctx.getResources().getDrawable(R.drawable.icon_face_nouse));
        }
        
        // Teachers show their name with the teacher suffix and keep the face visible; students
        // show the student name with the face hidden, so the image chosen above is seen only on
        // teacher rows.
        if(item.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER)
    	{
    		holder.tv_ChildName.setText(item.getName() + "老师");
    		holder.iv_face.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		holder.tv_ChildName.setText(item.getStudentName());//学生
    		holder.iv_face.setVisibility(View.GONE);
    	}
        
        // Groups that forbid selection hide the checkbox and disable the row, so a row tap does
        // not run its click listener.
        if(onegroup.canSelect == false)
        {
        	holder.check.setVisibility(View.GONE) ;
        	
        	holder.rootview.setEnabled(false);
        	
        }
        else
        {
        	holder.check.setVisibility(View.VISIBLE) ;
        	
        	holder.rootview.setEnabled(true);
        }
        
        // The checked state is set on both branches because the holder may come from a recycled
        // row that showed another member.
        if(item.selectFlag == 1){
        	holder.check.setChecked(true);
        }else{
        	holder.check.setChecked(false);
        }
        
        // Positions are stored on the checkbox itself, so both listeners below read the row this
        // view is bound to now.
        holder.check.setTag(R.string.tag1, groupPosition);
        holder.check.setTag(R.string.tag2, childPosition);
        
        // The row carries its checkbox as its tag, so a tap anywhere on the row can flip the same
        // box.
        holder.rootview.setTag(holder.check);
        
        // By the time onClick runs, the CheckBox has already toggled its own checked state, so
        // only the data flag needs flipping here.
        holder.check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int groupid=(Integer) v.getTag(R.string.tag1);
				int childid=(Integer) v.getTag(R.string.tag2);
				
				setItemSelectChange(groupid, childid);
				
			}
		});
        
        holder.rootview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CheckBox ch=(CheckBox) v.getTag();
				
				// A tap on the row body does not reach the CheckBox, so the box is flipped by hand
				// before the data flag.
				if(ch.isChecked()){
					ch.setChecked(false);
				}else{
					ch.setChecked(true);
				}
				
				int groupid=(Integer) ch.getTag(R.string.tag1);
				int childid=(Integer) ch.getTag(R.string.tag2);
				
				setItemSelectChange(groupid, childid);
				
			}
		});
        
        
        return convertView;
    }
    
    
    /**
     * Flips one member between 0 and 1 and derives the group flag. For example, with three members
     * all at 1, unchecking one sets it to 0; the next member still at 1 differs, so the group
     * becomes 2 and the listener gets -1. The scan returns at the first mismatch, so the group
     * takes the new flag only when every member matches it.
     */
    public void setItemSelectChange(int GroupId,int  childitem)
    {
    	String msg = String.format("group=%d child=%d", GroupId, childitem);
    	YBTLog.d("ybt",msg);
    	
    	int flag=0;
    	// Ends as +1 or -1, since exactly one member changes.
    	int count=0;//0->1 count++; 1->0 count--;
    	PhoneBookItemBean item = group.get(GroupId).getMemberItem(childitem);
    	flag = (item.selectFlag == 0 ? 1:0);
    	item.selectFlag = flag;
    	if(flag==1){
    		count++;
    	}else{
    		count--;
    	}
    	
    	// the group is partially selected (2) as soon as one member differs from the new flag
    	boolean  groupSelect = true;
    	// Members with teacher flag 0 are compared against member_list_js, others against
    	// member_list_stu. Both the early return and the fall-through path notify the listener and
    	// send message 99 when those are set.
    	if(item.getTeacheFlag() == 0)
    	{
    		
    	        for(PhoneBookItemBean itemb : group.get(GroupId).member_list_js)
    			{
    				if(itemb.selectFlag != flag)
    				{
    					groupSelect = false;
    					group.get(GroupId).selectFlag = 2;
    					
    					if(listener != null)
    			    		listener.notifyItemCount(count);    		
    					
    					if(handler != null)
    					{
	    					Message msga=handler.obtainMessage(99);
	    					handler.sendMessage(msga);
    					}
    					return;
    				}
    			}
    	}
    	else
    	{
    			for(PhoneBookStuBean itemb : group.get(GroupId).member_list_stu)
    			{
    				if(itemb.selectFlag != flag)
    				{
    					groupSelect = false;
    					group.get(GroupId).selectFlag = 2;
    					
    					if(listener != null)
    			    		listener.notifyItemCount(count);    		
    					if(handler != null)
    					{
    					Message msga=handler.obtainMessage(99);
    					handler.sendMessage(msga);
    					}
    					return;
    				}
    			}
    	}
    	
    	// Reached only when no member differed, so the group takes the member's new flag.
    	if(groupSelect)
    	{
    		group.get(GroupId).selectFlag=flag;
    		
    		if(handler != null)
    		{
	    		Message msga=handler.obtainMessage(99);
				handler.sendMessage(msga);
    		}
    	}
    	
    	
	    	if(listener != null)
	    		listener.notifyItemCount(count);   	
    	
    	
    }

    /**
     * Scans the member result for an exact accountId match, logging each comparison. Returns false
     * when contentdatas or its data list is null, or when no entry matches.
     */
    public boolean isContentThis(String  chooseAccount)
    {
    	boolean isyes_no = false;
    	if(contentdatas == null)
    		return isyes_no;
    	else
    	{
    		if(contentdatas.data != null)
    		{
    			for(int j=0;j<contentdatas.data.size();j++)
    			{
    				YBTLog.d("ybt",String.format("accountid=%s list=%s", chooseAccount,contentdatas.data.get(j).accountId));
    				if(contentdatas.data.get(j).accountId.equals(chooseAccount))
    				{
    					isyes_no = true;
    					break;
    				}
    			
    			}
    		}
    	}
    	
    	return isyes_no;

    }
    
    
    
    /**
     * Counts member_list_js whatever the group's teacher flag.
     */
    public int getChildrenCount(int groupPosition) {

        return group.get(groupPosition).member_list_js.size();
    }

    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    public int getGroupCount() {
        // An unset group list shows as an empty list here.
        return (group == null) ? 0 : group.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }
    
    public class GroupHolder
    {
    	 public ImageView logo;
		 public TextView name;
		 public CheckBox check;
		 public ImageView arrow;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	
        PhoneBookGroupBean onegroup =  (PhoneBookGroupBean) getGroup(groupPosition);
        GroupHolder groupholder;
        if (convertView == null) {
        	convertView = this.inflater.inflate(R.layout.pb_item_withcheckbox, null);
            groupholder = new GroupHolder();

            groupholder.logo = (ImageView) convertView.findViewById(R.id.item_logo);
            groupholder.name = (TextView) convertView.findViewById(R.id.item_name);
            groupholder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
            groupholder.arrow=(ImageView) convertView.findViewById(R.id.item_arrow);
            convertView.setTag(groupholder);//绑定ViewHolder对象
        }
        else{
            groupholder = (GroupHolder) convertView.getTag();//取出ViewHolder对象
        }
        
        // Every group shows the same logo_res_id.
        groupholder.logo.setImageResource(logo_res_id);
        groupholder.name.setText(onegroup.getunitName());
        
        if(isExpanded == true)
        {
        	groupholder.arrow.setImageResource(R.drawable.arrow_open);
        }
        else
        {
        	groupholder.arrow.setImageResource(R.drawable.arrow_close);
        }
        
        // Flags 0 and 1 use the normal checkbox drawable; any other value, such as 2 from
        // setItemSelectChange, shows the partial-selection drawable with the box unchecked.
        if(onegroup.selectFlag == 1){
        	groupholder.check.setChecked(true);
        	groupholder.check.setButtonDrawable(R.drawable.checkbox_selector);
        }else if(onegroup.selectFlag==0){
        	groupholder.check.setChecked(false);
        	groupholder.check.setButtonDrawable(R.drawable.checkbox_selector);
        }else{//部分选中
        	groupholder.check.setChecked(false);
        	groupholder.check.setButtonDrawable(R.drawable.not_all_select);
        }
        
        if(onegroup.canSelect == false)
        {
        	groupholder.check.setVisibility(View.GONE) ;
        }
        else
        	groupholder.check.setVisibility(View.VISIBLE) ;
        
        groupholder.check.setClickable(false);
        groupholder.check.setTag(onegroup);
        
        // Cycles the group flag 0→1, 1→0 and 2→1 and mirrors it on the box. The group is read from
        // the tag, so a recycled view acts on the group it currently shows.
        groupholder.check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CheckBox cb = (CheckBox) v;
				PhoneBookGroupBean group = (PhoneBookGroupBean) v.getTag();
				YBTLog.d("ybt",group.getunitName());
				if(group.selectFlag==0){
					group.selectFlag=1;
					cb.setChecked(true);
				}else if(group.selectFlag==1){
					group.selectFlag=0;
					cb.setChecked(false);
				}else if(group.selectFlag==2){
					group.selectFlag=1;
					cb.setChecked(true);
					cb.setBackgroundColor(Color.WHITE);
				}
				
				setGroupSelectChange(group);
				
			}
		});
        

        return convertView;
    }
    
    /**
     * Pushes a group flag of 0 or 1 down to each entry of member_list_stu, counting only members
     * that actually change. With five members of whom two are selected, selecting the group
     * changes three and reports +3. A flag of 2 returns at once without notifying anyone.
     */
    public void setGroupSelectChange(PhoneBookGroupBean group)
    {
    	int flag=-1;
    	int count=0;//0->1 count++; 1->0 count--;
    	
    	if(group.selectFlag==1){
    		flag=1;
    	}else if(group.selectFlag==0){
    		flag=0;
    	}else{
    		return;
    	}
    	
    	for(PhoneBookStuBean item : group.member_list_stu)
    	{
    		if(item.selectFlag != flag)
    		{
    			item.selectFlag = flag;
    			if(flag==1){
		    		count++;
		    	}else{
		    		count--;
		    	}
    		}
    	}
    	
    	if(this.listener != null)
    		this.listener.notifyItemCount(count);  

		if(handler != null)
		{
			Message msg=handler.obtainMessage(99);
			handler.sendMessage(msg);
			
		}
    	
    	
    	
    }

    /**
     * Records the collapse on the bean before passing the event to the base adapter.
     */
    public void onGroupCollapsed(int groupPosition) {
    	
    	group.get(groupPosition).Expand= false;
    	
        super.onGroupCollapsed(groupPosition);
    }

    /**
     * Records the expansion on the bean before passing the event to the base adapter.
     */
    public void onGroupExpanded(int groupPosition) {
    	
    	group.get(groupPosition).Expand= true;
        super.onGroupExpanded(groupPosition);
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
