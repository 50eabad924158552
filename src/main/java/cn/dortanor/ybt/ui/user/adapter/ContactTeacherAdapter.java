/*
 * Feeds an expandable list of phone-book groups: each group header shows the unit name, and each
 * child row shows a member's avatar and name with the suffix "老师". getChildView stores the member
 * bean as the row's tag and attaches the shared click listener, which reads that tag back and
 * opens the member info screen. Every getGroupView and getChildView call inflates a new row;
 * convertView is ignored and the holder objects are not stored on the row.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.activity.MemberInfoActivityVersion2;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;

import java.util.ArrayList;

public class ContactTeacherAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * One listener serves all child rows; it relies on getChildView having set the row's tag to a
     * PhoneBookItemBean.
     */
    private View.OnClickListener oncl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PhoneBookItemBean bean=(PhoneBookItemBean)v.getTag();
            memberOnClick(bean);
        }
    };

    private ArrayList<PhoneBookGroupBean> datas;
    private LayoutInflater inflater;

    public ContactTeacherAdapter(Context context, ArrayList<PhoneBookGroupBean> datas) {
        this.datas = datas;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getMember_list().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from getMember_count, not the list's size, while getChild indexes
        // getMember_list; the two must agree, or an index past the list's end throws
        // IndexOutOfBoundsException.
        return datas.get(groupPosition).getMember_count();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View ret = null;
        // Inflated with no parent, so the item layout's root layout parameters are not applied
        // from the list.
        ret = inflater.inflate(R.layout.contact_teacher_list_section_item, null);
        GroupViewHolder vh = new GroupViewHolder();
        vh.tv_groupname = (TextView) ret.findViewById(R.id.tv_groupname);
        PhoneBookGroupBean bean = datas.get(groupPosition);
        vh.tv_groupname.setText(bean.getunitName());
        return ret;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child clicks are not delivered through the list's own child-click callback; they reach
        // oncl, set directly on each row view.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View ret = null;
        ret = inflater.inflate(R.layout.contact_teacher_list_child_item, null);
        ChildViewHolder vh = new ChildViewHolder();
        vh.iv_face = (CircleImageView) ret.findViewById(R.id.iv_face);
        vh.tv_childname = (TextView) ret.findViewById(R.id.tv_childname);
        PhoneBookItemBean bean = (PhoneBookItemBean) getChild(groupPosition, childPosition);
        // The default face drawable is passed for both extra image arguments.
        vh.iv_face.setImageUrl(bean.getFace_url(), R.drawable.face, R.drawable.face);
        vh.tv_childname.setText(bean.getName()+"老师");

        // Tag and listener are set together so oncl can recover the clicked member without knowing
        // its position.
        ret.setTag(bean);
        ret.setOnClickListener(oncl);
        return ret;
    }

    private class GroupViewHolder {
        TextView tv_groupname;
    }

    private class ChildViewHolder {
        CircleImageView iv_face;
        TextView tv_childname;
    }

    private void memberOnClick(PhoneBookItemBean item)
    {
        // Members that are null or have an empty account id produce no navigation, so such rows do
        // nothing when tapped.
        if (item==null||TextUtils.isEmpty(item.getAccountId()))
        {
            return;
        }

        Intent intent=new Intent(mContext, MemberInfoActivityVersion2.class);
        // The whole bean goes to the member info screen under the extra key "dataj".
        intent.putExtra("dataj", item);
        mContext.startActivity(intent);
    }

}
