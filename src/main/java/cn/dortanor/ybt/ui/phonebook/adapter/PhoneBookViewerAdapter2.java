/*
 * Expandable list adapter for a read-only view of phone-book groups. Each header shows a fixed
 * class logo, the group name and an expansion arrow, and each child row shows one member's label
 * and avatar. The list is given at construction and held by reference, so later changes to it
 * appear once the adapter is notified. Rows are recycled through static holder classes that look
 * up their subviews once, in their constructors, and travel on the view's tag.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;

import java.util.List;

/**
 * 通讯录管理
 */
public class PhoneBookViewerAdapter2 extends BaseExpandableListAdapter {

    Context context;
    /**
     * Must be non-null: getGroupCount calls size() on it without a check.
     */
    List<PhoneBookGroupBean> list;

    public PhoneBookViewerAdapter2(Context context, List<PhoneBookGroupBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children come from each group's member_list_js list, so that list's size and order
        // define the child rows.
        return list.get(groupPosition).member_list_js.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).member_list_js.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. With hasStableIds returning false, they identify rows only
        // within the current data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A holder is built once per inflated view and read back from the tag on every call. New
        // and recycled rows therefore go through the same binding code below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phonebook_viewer_group, null);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        holder = (GroupViewHolder) convertView.getTag();
        PhoneBookGroupBean data = (PhoneBookGroupBean) getGroup(groupPosition);
        // Every header uses the class logo regardless of group type.
        holder.itemLogo.setImageResource(R.drawable.pb_class);
        holder.itemName.setText(data.getunitName());
        if (isExpanded) {
            holder.itemArrow.setImageResource(R.drawable.arrow_open);
        } else {
            holder.itemArrow.setImageResource(R.drawable.arrow_close);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phonebook_viewer2, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        holder = (ChildViewHolder) convertView.getTag();
        PhoneBookItemBean data = (PhoneBookItemBean) getChild(groupPosition, childPosition);
        // Teachers get their own name with a teacher suffix. Everyone else gets the student's name
        // with a parent suffix, and both contact orders receive the same text.
        if (data.getTeacheFlag().equals(PhoneBookItemBean.FLAG_TEACHER)) {
            holder.name.setText(data.getName() + "老师");
        } else if (data.getLxrOrder() == 1) {
            holder.name.setText(data.getStudentName() + "家长");
        } else {
            holder.name.setText(data.getStudentName() + "家长");
        }

        holder.face.setTag("face");

        // An account id that is non-null, non-empty and not "0" marks a member with an account.
        // For such a member, a face URL of at least five characters is loaded, with
        // R.drawable.face for both fallback arguments; otherwise a teacher or generic face is
        // shown. Members without an account get the "nouse" variants.
        if (data.getAccountId() != null && !data.getAccountId().equals("0")
                && data.getAccountId().length() > 0) {

            if (data.getFace_url() != null && data.getFace_url().length() >= 5) {
                holder.face.setImageUrl(data.getFace_url(), R.drawable.face,
                        R.drawable.face);
            } else {
                if (data.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                    holder.face.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.pb_teacher));
                } else {
                    holder.face.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.icon_face));
                }
            }
        } else {
            if (data.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                holder.face.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.pb_teacher_nouse));
            } else {
                holder.face.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.icon_face_nouse));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Looks up the header layout's views once; getGroupView then reads them back from the view
     * tag.
     */
    public static class GroupViewHolder {

        public View rootView;
        public ImageView itemLogo;
        public TextView itemName;
        public ImageView itemArrow;
        public LinearLayout item;

        public GroupViewHolder(View rootView) {
            this.rootView = rootView;
            this.itemLogo = (ImageView) rootView.findViewById(R.id.item_logo);
            this.itemName = (TextView) rootView.findViewById(R.id.item_name);
            this.itemArrow = (ImageView) rootView.findViewById(R.id.item_arrow);
            this.item = (LinearLayout) rootView.findViewById(R.id.item);
        }

    }

    /**
     * Looks up the child layout's views once; getChildView reads them back from the view tag.
     */
    public static class ChildViewHolder {

        public View rootView;

        public LinearLayout rootViewLayout;
        public CircleImageView face;
        public TextView name;

        public ChildViewHolder(View rootView) {
            this.rootView = rootView;
            this.face = (CircleImageView) rootView.findViewById(R.id.face);
            this.name = (TextView) rootView.findViewById(R.id.name);
            this.rootViewLayout = (LinearLayout) rootView.findViewById(R.id.root_view_layout);
        }

    }

}
