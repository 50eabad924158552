/*
 * Adapter for the favourites list: each row shows a TemplateFavBean's content both as plain text
 * and as HTML in a WebView, and the favourite button is hidden. Tapping the text or the use button
 * sends the item's content and msgid to the ButtonPressonListener. The bound item travels on the
 * clicked view's tag, so onClick needs no position lookup. setT_list swaps the backing list and
 * asks the list view to redraw.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.TemplateFavBean;

import java.util.List;

public class FavListViewAdp extends BaseAdapter implements
        OnClickListener {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * May be null before the first load; getCount then reports zero and getItem returns null.
     */
    public List<TemplateFavBean> t_list;

    public void setT_list(List<TemplateFavBean> t_list) {
        this.t_list = t_list;
        notifyDataSetChanged();
    }

    public ButtonPressonListener listener;

    public FavListViewAdp(Context ctx, ButtonPressonListener listener,
                       List<TemplateFavBean> list) {
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
        t_list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return t_list == null ? 0 : t_list.size();
    }

    @Override
    public Object getItem(int position) {
        return t_list == null ? null : t_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The list view only asks for positions below getCount, so a null list never reaches this
        // line.
        final TemplateFavBean item = t_list.get(position);
        ChildViewHolder holder;
        // View holder pattern: the row is inflated once and its child lookups are cached in the
        // row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_template, null);
            holder = new ChildViewHolder();
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.content);
            holder.wv_content = (WebView) convertView
                    .findViewById(R.id.web_content);
            holder.bt_sc = (Button) convertView.findViewById(R.id.bt_sc);
            holder.bt_sy = (Button) convertView.findViewById(R.id.bt_sy);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.tv_content.setText(item.content);
        initWebView(holder.wv_content, item.content);
        // favourites cannot be favourited again
        holder.bt_sc.setVisibility(View.GONE);


        // Tags are set again on every bind because a recycled row may still carry the item it
        // showed before; onSy reads them back.
        holder.tv_content.setTag(item);
        holder.bt_sy.setTag(item);

        holder.tv_content.setOnClickListener(this);
        holder.bt_sy.setOnClickListener(this);

        return convertView;
    }

    @SuppressWarnings("deprecation")
    public void initWebView(WebView wview, String text) {
        WebSettings settings = wview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The content string is loaded directly as UTF-8 HTML with no base URL.
        wview.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        wview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return true;

            }

        });
    }

    @Override
    public void onClick(View v) {
        // The text and the use button share one action; clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.content:
            case R.id.bt_sy:
                onSy(v);
                break;

            default:
                break;
        }
    }


    public void onSy(View v) {
        // Without a listener, taps have no effect.
        if (listener != null) {
            TemplateFavBean item = (TemplateFavBean) v.getTag();
            listener.onPress(item.content, item.msgid);
        }
    }

    public class ChildViewHolder {
        TextView tv_content;
        WebView wv_content;
        Button bt_sc;
        Button bt_sy;
    }

}
