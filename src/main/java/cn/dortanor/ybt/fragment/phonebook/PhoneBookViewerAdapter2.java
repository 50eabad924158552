/*
 * Turns a list of PhoneBookGroupBean into an expandable list: each group is a header row with its
 * unit name and an open or closed arrow, and each entry of its member_list_js is a child row with
 * a contact name and face picture. Both kinds of row are inflated once and given a holder stored
 * in the view tag. Every call to getGroupView or getChildView sets each visible field again, so a
 * recycled row never keeps data from an earlier position. The list is read on every call, so a
 * caller that changes it must call notifyDataSetChanged itself.
 */
package cn.dortanor.ybt.fragment.phonebook;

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
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;

import java.util.List;

public class PhoneBookViewerAdapter2 extends BaseExpandableListAdapter {

    /**
     * Read directly by every count and lookup method; each group's member_list_js must be
     * non-null.
     */
    List<PhoneBookGroupBean> list;
    Context context;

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
        // A group with an empty member_list_js shows as a header with no children.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group, so group 0 and group 1 both have a child with
        // id 0; hasStableIds returning false keeps the list view from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the layout params on the XML root are not applied. The holder
            // goes into the tag so that later binds can skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phonebook_viewer_group, null);
            GroupViewHolder holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        PhoneBookGroupBean item = (PhoneBookGroupBean) getGroup(groupPosition);
        // Every group gets the class logo, whatever kind of group it is.
        holder.itemLogo.setImageResource(R.drawable.pb_class);
        holder.itemName.setText(item.getunitName());
        // isExpanded comes from the list view's own expansion state, so the arrow follows user
        // taps and this adapter keeps no state for it.
        if (isExpanded) {
            holder.itemArrow.setImageResource(R.drawable.arrow_open);
        } else {
            holder.itemArrow.setImageResource(R.drawable.arrow_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phonebook_viewer2, null);
            ChildViewHolder holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        PhoneBookItemBean item = (PhoneBookItemBean) getChild(groupPosition, childPosition);
        // getTeacheFlag is unboxed here, so it must not be null. Teachers are labelled with their
        // own name plus "老师", and all other contacts with the student's name plus "家长".
        if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
            holder.name.setText(item.getName() + "老师");
        } else {
            if (item.getLxrOrder() == 1) {
                holder.name.setText(item.getStudentName() + "家长");
            } else {
                holder.name.setText(item.getStudentName() + "家长");
            }
        }
        holder.face.setTag("face");
        // An account id that is null, empty or "0" counts as no account. For example, a teacher
        // with accountId "0" gets pb_teacher_nouse, and any other contact gets icon_face_nouse.
        if (item.getAccountId() != null && !item.getAccountId().equals("0") && item.getAccountId().length() > 0) {
            // A face URL is loaded only if it has at least five characters. A null or shorter
            // value falls back to the teacher or generic face chosen by the teacher flag.
            if (item.getFace_url() != null && item.getFace_url().length() >= 5) {
                holder.face.setImageUrl(item.getFace_url(), R.drawable.face, R.drawable.face);
            } else {
                if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
                    holder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.pb_teacher));
                } else {
                    holder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_face));
                }
            }
        } else {
            if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
                holder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.pb_teacher_nouse));
            } else {
                holder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_face_nouse));
            }
        }
        return convertView;
    }

    /**
     * Every child can be selected, so the list view delivers child click events for all rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the views of item_phonebook_viewer_group, looked up once for each inflated row.
     */
    public static class GroupViewHolder {
        public View rootView;
        public LinearLayout item;
        public ImageView itemLogo;
        public TextView itemName;
        public ImageView itemArrow;

        public GroupViewHolder(View rootView) {
            this.rootView = rootView;
            this.itemLogo = (ImageView) rootView.findViewById(R.id.item_logo);
            this.itemName = (TextView) rootView.findViewById(R.id.item_name);
            this.itemArrow = (ImageView) rootView.findViewById(R.id.item_arrow);
            this.item = (LinearLayout) rootView.findViewById(R.id.item);
        }
    }

    /**
     * Holds the views of item_phonebook_viewer2, looked up once for each inflated row.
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
