/*
 * Lists consult questions, each paired with one reply. After setShowFoot(true), an extra
 * progress-bar footer row is appended after the last entry. Binding that footer calls the
 * listener's loadMore, so scrolling to the end is what asks the owner for the next page. The owner
 * then grows the shared list and decides whether to keep the footer. The single footer view is
 * inflated once in the constructor and returned every time that row is bound.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.network.QZ_ConsultListResult;

import java.util.List;

public class QuConsultListAdapter extends BaseAdapter {

    private List<QZ_ConsultListResult.ConsultListBean> list;
    private Context context;
    private LayoutInflater inflater;
    private Holder holder;
    private boolean isShowFoot=false;
    View footView=null;
    QzConsultListener listener;

    public QuConsultListAdapter(List<QZ_ConsultListResult.ConsultListBean> list, Context context, QzConsultListener listener) {
        this.list = list;
        this.context = context;
        this.listener=listener;
        inflater = LayoutInflater.from(context);
        footView= LayoutInflater.from(context).inflate(cn.dortanor.ybt.R.layout.item_classzone_adapter_progressbar,null);
    }

    @Override
    public int getCount() {
        // One extra slot is counted for the footer, so the footer's position equals list.size().
        return isShowFoot?list.size()+1:list.size();
    }

    public void setShowFoot(boolean isShowFoot){
        this.isShowFoot=isShowFoot;
    }

    @Override
    public Object getItem(int position) {
        // Must not be called with the footer position, since list.get(list.size()) throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // loadMore runs every time the footer is bound, so it can be called more than once before
        // new data arrives.
        if(position==list.size() && isShowFoot) {
            listener.loadMore();
            return footView;
        }
        // The footer carries no Holder tag, so a recycled footer is dropped and a normal row
        // inflated in its place.
        if(convertView==footView){
            convertView=null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(cn.dortanor.ybt.R.layout.qu_consult_list_item, null);
            holder = new Holder();

            holder.name = (TextView) convertView.findViewById(cn.dortanor.ybt.R.id.name);
            holder.time = (TextView) convertView.findViewById(cn.dortanor.ybt.R.id.time);
            holder.consult_content = (TextView) convertView.findViewById(cn.dortanor.ybt.R.id.consult_content);
            holder.response_content = (TextView) convertView.findViewById(cn.dortanor.ybt.R.id.response_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Each bean needs non-null consultData and responseData, or binding throws
        // NullPointerException.
        QZ_ConsultListResult.ConsultListBean bean =list.get(position);
        holder.name.setText(bean.consultData.username);
        holder.time.setText(bean.consultData.createdate);
        holder.consult_content.setText(bean.consultData.content);
        holder.response_content.setText(bean.responseData.content);

        return convertView;
    }


    /**
     * Implemented by the list's owner to fetch and append the next page.
     */
    public interface QzConsultListener{
        void loadMore();
    }

    private final class Holder {
        TextView name, time, consult_content, response_content;
    }

}
