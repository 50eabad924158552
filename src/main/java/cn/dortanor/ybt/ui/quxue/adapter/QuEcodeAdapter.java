package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.bean.QzEcode;
import cn.dortanor.ybt.ui.quxue.bean.QzEcodeInfo;
import cn.dortanor.commonlib.util.QRCodeUtil;

import java.util.List;

/**
 * Lists the verification codes of one QzEcode. Each row shows its code and a QR image for that
 * code.
 */
public class QuEcodeAdapter extends BaseAdapter {

    private List<QzEcodeInfo> list;
    private Context context;
    private LayoutInflater inflater;
    private Holder holder;
    private QzEcode ecode;

    public QuEcodeAdapter(QzEcode ecode, Context context) {
        // Holds the ecode's own codeList reference, so getCount() follows that list's size.
        this.list = ecode.codeList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ecode = ecode;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qu_ecode_item, null);
            holder = new Holder();
            holder.codeimg = (ImageView) convertView.findViewById(R.id.codeimg);
            holder.codename = (TextView) convertView.findViewById(R.id.codename);
            holder.codenum = (TextView) convertView.findViewById(R.id.codenum);
            holder.activityname = (TextView) convertView.findViewById(R.id.activityname);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.rel_top = (RelativeLayout) convertView.findViewById(R.id.rel_top);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final QzEcodeInfo ecodeInfo = list.get(position);

        holder.activityname.setText(ecode.activityName);
        holder.time.setText("有效期至："+ecode.expireTime);

        // The header block appears only on the first row. It is set both ways because rows are
        // recycled.
        if (position != 0) {
            holder.rel_top.setVisibility(View.GONE);
        } else {
            holder.rel_top.setVisibility(View.VISIBLE);
        }
        // Numbering is 1-based: position 0 shows "验证码1:".
        holder.codename.setText("验证码"+(position+1)+":");
        holder.codenum.setText(ecodeInfo.code);

        // The logo is decoded and the QR image built on every bind, at 150dp square.
        Bitmap logoBm = BitmapFactory.decodeResource(context.getResources(), R.drawable.qw_logo);
        QRCodeUtil.createQRImage(ecodeInfo.code, dip2px(context, 150), dip2px(context, 150),logoBm, null,holder.codeimg);

        return convertView;
    }
    /**
     * Rounds to the nearest pixel. For example, 150dp at density 2.625 gives 393.75 + 0.5, which
     * becomes 394.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private final class Holder {
        ImageView codeimg;
        TextView codename, codenum, activityname, time;
        RelativeLayout rel_top;
    }

}
