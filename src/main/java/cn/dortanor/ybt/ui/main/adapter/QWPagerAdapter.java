package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.quxue.bean.ActivityListBean;
import androidx.viewpager.widget.PagerAdapter;
import cn.dortanor.commonlib.util.StringUtils;

import java.util.List;
import java.util.Random;

/**
 * Pager over activity cards. Each page is a freshly inflated view keyed by itself, and a tap opens
 * that activity's detail screen.
 */
public class QWPagerAdapter extends PagerAdapter {
    private static final String TAG = "PagerAdapter";
    List<ActivityListBean> resultList ;
    private LayoutInflater inflater;
    private Context context;
    private Random mRandom = new Random();

    public QWPagerAdapter(List<ActivityListBean> resultList, Context context) {
        this.resultList = resultList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than throwing.
        return (resultList!=null)?resultList.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final ActivityListBean bean = resultList.get(position);
        View view = inflater.inflate(R.layout.res_qw_top_item,null);
        TextView title_tv = (TextView)view.findViewById(R.id.tv_title);
        TextView price_tv = (TextView)view.findViewById(R.id.tv_price);
        // The non-low-price branch appends a space so the text always ends in one suffix
        // character. The last span then never lands on a price digit.
        if("1".equals(bean.isLowPrice)){
            price_tv.setText("¥" + bean.price + "起");
        }else{
            price_tv.setText("¥" + bean.price + " ");
        }
        // The spans split the text into the "¥" at 0..1, the price at 1..len-1 and the suffix at
        // len-1..len. For example, "¥99起" has length 4, so "99" covers 1..3 and "起" covers 3..4.
        StringUtils.setTextViewSpan(price_tv, dip2px(context, 12), 0, 1, Color.parseColor("#ff952e"));
        StringUtils.setTextViewSpan(price_tv, dip2px(context, 15), 1, price_tv.getText().length()-1, Color.parseColor("#ff952e"));
        StringUtils.setTextViewSpan(price_tv, dip2px(context, 12), price_tv.getText().length()-1, price_tv.getText().length(), Color.parseColor("#7d7d7d"));

        title_tv.setText(bean.name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context,QuXueProgramDetailActivity.class);
                in.putExtra("activityId", bean.id);
                in.putExtra("from", "zy");
                in.putExtra("activityMark", "1");
                context.startActivity(in);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 15dp at density 1.5 gives
     * 22.5 + 0.5, which becomes 23.
     */
    private static int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }


}
