/*
 * Feeds an ExpandableListView with phone-book groups as headers and their members as children. All
 * data comes from the public group list, and the header logo comes from logo_res_id; the owner
 * must assign both before the list asks for rows. Header rows show the group name, the member
 * count and an open or closed arrow. Child rows pick a display label from the group's type and an
 * avatar from whether the member has an account and a face URL. Both row kinds reuse recycled
 * views through holders kept as view tags, and all ids are a constant 0 declared unstable.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;

import java.util.List;

public class PhoneBookSubAdapter extends BaseExpandableListAdapter {
    /**
     * Backing data. It may be null, in which case getGroupCount reports 0 and the list makes no
     * other lookup. After replacing it, call notifyDataSetChanged so the list redraws.
     */
    public List<PhoneBookGroupBean> group;
    /**
     * Drawable resource drawn as every header's logo. Until it is assigned it is 0, which names no
     * drawable.
     */
    public int logo_res_id;

    private Context ctx;
    private LayoutInflater inflater;

    /**
     * Holds the header row's subviews so a recycled row skips the findViewById lookups.
     */
    public class GroupHolder {
        public ImageView logo;
        public TextView name;
        public TextView count;
        public ImageView arrow;
    }

    private class ChildViewHolder {
        CircleImageView iv_face;
        TextView tv_ChildName;
    }

    public PhoneBookSubAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads from the group's own member storage. The list asks for every childPosition below
        // getMember_count(), so getMemberItem must serve that whole range.
        return group.get(groupPosition).getMemberItem(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the group's stored member count, not the size of a list held here.
        return group.get(groupPosition).getMember_count();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // This null guard lets the adapter be attached before group is assigned; the list then
        // shows nothing.
        if(group==null)return 0;
        return group.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        PhoneBookItemBean b = (PhoneBookItemBean) getChild(groupPosition,
                childPosition);

        ChildViewHolder holder;

        // A null convertView means no recycled row is available. In that case the layout is
        // inflated with a null parent and a new holder is attached as its tag; otherwise the
        // holder stored at the earlier inflation is reused.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.pb_item_person, null);
            holder = new ChildViewHolder();
            holder.iv_face = (CircleImageView) convertView.findViewById(R.id.face);
            holder.tv_ChildName = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Groups of type GROUP_OTHER show the member's own name unchanged. Every other group type
        // labels teachers with a teacher suffix and labels parents by their student's name plus
        // which contact they are.
        if (group.get(groupPosition).getGroup_type() == PhoneBookGroup_table.GROUP_OTHER) {
            holder.iv_face.setTag("face");
            holder.tv_ChildName.setText(b.getName());
            // A member counts as having an account only when the id is non-null, non-empty and not
            // the string "0". With an account, a face URL of at least five characters is loaded,
            // with R.drawable.face passed for both fallback arguments; a null or shorter URL falls
            // back to the teacher or generic face. Without an account, the "nouse" variants are
            // shown instead.
            if (b.getAccountId() != null && !b.getAccountId().equals("0")
                    && b.getAccountId().length() > 0) {

                if (b.getFace_url() != null && b.getFace_url().length() >= 5) {
                    holder.iv_face.setImageUrl(b.getFace_url(), R.drawable.face,
                            R.drawable.face);
                } else {
                    if (b.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                        holder.iv_face.setImageDrawable(ctx.getResources()
                                .getDrawable(R.drawable.pb_teacher));
                    } else {
                        holder.iv_face.setImageDrawable(ctx.getResources()
                                .getDrawable(R.drawable.icon_face));
                    }
                }
            } else {
                if (b.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                    holder.iv_face.setImageDrawable(ctx.getResources()
                            .getDrawable(R.drawable.pb_teacher_nouse));
                } else {
                    holder.iv_face.setImageDrawable(ctx.getResources()
                            .getDrawable(R.drawable.icon_face_nouse));
                }
            }

        } else {
            if (b.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                holder.tv_ChildName.setText(b.getName() + "老师");
            } else {
                // An order of exactly 1 gives the first-contact label. Any other value, 0 or 2 for
                // example, gives the second-contact label.
                if (b.getLxrOrder() == 1) {
                    holder.tv_ChildName.setText(b.getStudentName() + "家长 第一联系人");
                } else {
                    holder.tv_ChildName.setText(b.getStudentName()
                            + "家长 第二联系人");
                }
            }

            holder.iv_face.setTag("face");

            // Same avatar rules as in the GROUP_OTHER branch, applied after the label has been
            // set.
            if (b.getAccountId() != null && !b.getAccountId().equals("0")
                    && b.getAccountId().length() > 0) {

                if (b.getFace_url() != null && b.getFace_url().length() >= 5) {
                    holder.iv_face.setImageUrl(b.getFace_url(), R.drawable.face,
                            R.drawable.face);
                } else {
                    if (b.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                        holder.iv_face.setImageDrawable(ctx.getResources()
                                .getDrawable(R.drawable.pb_teacher));
                    } else {
                        holder.iv_face.setImageDrawable(ctx.getResources()
                                .getDrawable(R.drawable.icon_face));
                    }
                }
            } else {
                if (b.getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER) {
                    holder.iv_face.setImageDrawable(ctx.getResources()
                            .getDrawable(R.drawable.pb_teacher_nouse));
                } else {
                    holder.iv_face.setImageDrawable(ctx.getResources()
                            .getDrawable(R.drawable.icon_face_nouse));
                }
            }

        }

        return convertView;

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        PhoneBookGroupBean b = (PhoneBookGroupBean) getGroup(groupPosition);
        GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pb_item, null);
            holder = new GroupHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.item_logo);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.count = (TextView) convertView.findViewById(R.id.item_count);
            holder.arrow = (ImageView) convertView.findViewById(R.id.item_arrow);

            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Every header drawn by this adapter uses the same logo, whatever type its group has.
        holder.logo.setImageResource(logo_res_id);

        holder.name.setText(b.getunitName());
        // This is the same stored member count that getChildrenCount returns for this header.
        holder.count.setText(String.valueOf(b.getMember_count()));

        // The arrow is reset on every bind because a recycled header may carry the other state.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.arrow_open);
        } else {
            holder.arrow.setImageResource(R.drawable.arrow_close);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
