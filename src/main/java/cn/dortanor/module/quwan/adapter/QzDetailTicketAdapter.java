/*
 * Binds ticket SKUs into rows showing name, description, current price and a struck-through second
 * price, plus a buy button whose label and enabled state come from one activity-wide buyStatus
 * fixed in the constructor. isShowAll switches between the full list and a collapsed view of three
 * rows. The setter does not notify the adapter, so a refresh must follow before the change shows.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxSkus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QzDetailTicketAdapter extends BaseQuickAdapter<QxSkus,BaseViewHolder> {
    private boolean isShowAll=true;
    private Context context;
    /**
     * The same value applies to every row; it is not read from each SKU.
     */
    int buyStatus;
    public QzDetailTicketAdapter(Context context, List<QxSkus> qzDetailTiclet,int buyStatus) {
        super(R.layout.qw_item_detail_ticket,qzDetailTiclet);
        this.context=context;
        this.buyStatus=buyStatus;
    }
    public void isShowAll(boolean isShowAll){
        this.isShowAll=isShowAll;
    }

    @Override
    public int getItemCount() {
        // Collapsed mode reports exactly 3, so only the first three SKUs are bound.
        return isShowAll?super.getItemCount():3;
    }

    @Override
    protected void convert(BaseViewHolder helper, QxSkus item) {
        TextView text=helper.getView(R.id.name);
        TextView tvDescript=helper.getView(R.id.descript);
        TextView orice=helper.getView(R.id.orice);
        TextView old_orice=helper.getView(R.id.old_orice);
        TextView buy_btn=helper.getView(R.id.buy_btn);
        text.setText(item.getSkuName());
        tvDescript.setText(item.getDescript());
        orice.setText("¥"+item.getPrice());
        old_orice.setText("¥"+item.getSalePrice());
        old_orice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Statuses 1 and 2 both allow buying, so stock decides: a currentAmount of 0 or below
        // gives a disabled 卖完了, otherwise an enabled 购买; 3, 4 and 5 each disable the button with a
        // fixed label.
        switch (buyStatus) {
            case QxActivityDetail.IS_BUYSTATUS_1:
            case QxActivityDetail.IS_BUYSTATUS_2:
                if (item.getCurrentAmount() <= 0) {
                    buy_btn.setEnabled(false);
                    buy_btn.setText("卖完了");
                } else {
                    buy_btn.setEnabled(true);
                    buy_btn.setText("购买");
                }
                break;
            case QxActivityDetail.IS_BUYSTATUS_3:
                buy_btn.setEnabled(false);
                buy_btn.setText("报名截止");
                break;
            case QxActivityDetail.IS_BUYSTATUS_4:
                buy_btn.setEnabled(false);
                buy_btn.setText("即将开始");
                break;
            case QxActivityDetail.IS_BUYSTATUS_5:
                buy_btn.setEnabled(false);
                buy_btn.setText("活动结束");
                break;
        }


        // Registers the button for item child clicks, so the owner's OnItemChildClickListener
        // receives the click with this row's position.
        helper.addOnClickListener(R.id.buy_btn);
    }
}
