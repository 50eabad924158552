/*
 * Binds each Teacher to a person_item_teacher row that shows the unit name, the managing teacher's
 * name and a round avatar.
 */
package cn.dortanor.module.contacts.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.contacts.R;
import cn.dortanor.module.contacts.bean.Teacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<Teacher, BaseViewHolder> {

    public TeacherAdapter(List<Teacher> data) {
        super(R.layout.person_item_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teacher item) {
        helper.setText(R.id.unit_name, item.getUnitName());
        helper.setText(R.id.tea_name, item.getManagerTeacherName());
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.avatar);
        if (!TextUtils.isEmpty(item.getManagerImageUrl())) {
            avatar.setImageUrl(item.getManagerImageUrl(), R.mipmap.default_face, R.mipmap.default_face);
        } else {
            // Clears the image first so a reused row does not keep the last teacher's picture,
            // then shows the default face for an empty or null URL.
            avatar.setImageDrawable(null);
            avatar.setBackgroundResource(R.mipmap.default_face);
        }
    }
}
