/*
 * Binds each STU to a row of the mystu_list_item layout, showing avatar, name, class name and a QR
 * code entry. Clicks on the QR icon and its fallback text are registered as child clicks, so
 * BaseQuickAdapter delivers them through its item child click listener instead of handling them
 * here. The row shows the QR icon when the student has a key and the alternative text otherwise.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.attendance.bean.STU;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyStuListAdapter extends BaseQuickAdapter<STU, BaseViewHolder> {

    public MyStuListAdapter( @Nullable List<STU> data) {
        super(R.layout.mystu_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, STU item) {
        CircleImageView img_head =helper.getView(R.id.img_head);
        TextView name =helper.getView(R.id.name);
        TextView organ =helper.getView(R.id.organ);

        ImageView me_chlid_qcode_icon =helper.getView(R.id.me_chlid_qcode_icon);
        TextView tv_chlid_qcode_no =helper.getView(R.id.tv_chlid_qcode_no);
        if(!TextUtils.isEmpty(item.avatar)){
            // The avatar value is appended to Constansss.METHOD_CLASSZONE_FILE_GET to form the
            // image address. With no avatar, the default face is shown.
            img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+item.avatar, R.drawable.face,R.drawable.face);
        }else{
            img_head.setActualImageResource(R.drawable.face);
        }
        name.setText(item.stuname);
        // A null or empty orgname shows a notice that the student has not joined a class, in
        // orange instead of grey.
        if(item.orgname!=null && !item.orgname.equals("")){
            organ.setText(item.orgname);
            organ.setTextColor(Color.parseColor("#898989"));
        }else{
            organ.setText("没有加入班级");
            organ.setTextColor(Color.parseColor("#ff6633"));
        }
        // Both views are registered on every bind, but only one of them is visible at a time, as
        // chosen below.
        helper.addOnClickListener(R.id.me_chlid_qcode_icon);
        helper.addOnClickListener(R.id.tv_chlid_qcode_no);
        // An empty or null key hides the QR icon and shows the text view instead.
        if(TextUtils.isEmpty(item.key)){
            me_chlid_qcode_icon.setVisibility(View.GONE);
            tv_chlid_qcode_no.setVisibility(View.VISIBLE);
        }else{
            me_chlid_qcode_icon.setVisibility(View.VISIBLE);
            tv_chlid_qcode_no.setVisibility(View.GONE);
        }
    }
}
