package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.bean.QzArea;

import java.util.List;

/**
 * 取学热门城市
 */
public class QzCityAdapter extends BaseAdapter implements SectionIndexer {

    Context context;
    List<QzArea> list;
    ICityCallListener listener;

    public QzCityAdapter(Context context, List<QzArea> list) {
        super();
        this.context = context;
        this.list = list;
        // The context must implement ICityCallListener, or this cast throws ClassCastException at
        // construction.
        this.listener = (ICityCallListener) context;
    }

    public interface ICityCallListener {
        public void callback(String area_code, String area_name);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qz_city, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        final QzArea item = list.get(position);

        // The pinyin header shows only on the first row whose pinyin starts with this letter. For
        // example, pinyin B, B, C gets headers at rows 0 and 2. Rows must be sorted by pinyin for
        // each letter to form one group.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.itemQzCityTitle.setVisibility(View.VISIBLE);
            holder.itemQzCityTitle.setText(item.getPinyin());
        } else {
            holder.itemQzCityTitle.setVisibility(View.GONE);
        }

        holder.itemQzCityName.setText(item.getArea_name());
        holder.itemQzCityName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.callback(item.getArea_code(), item.getArea_name());
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView itemQzCityTitle;
        public TextView itemQzCityName;

        public ViewHolder(View rootView) {
            super();
            this.rootView = rootView;

            this.itemQzCityTitle = (TextView) rootView.findViewById(R.id.item_qz_city_title);
            this.itemQzCityName = (TextView) rootView.findViewById(R.id.item_qz_city_name);
        }

    }

	@Override
	public int getSectionForPosition(int position) {
		// Not an index into getSections(). An empty pinyin string throws
		// StringIndexOutOfBoundsException.
		return  list.get(position).getPinyin().charAt(0);//列的第一个首字母对应的ASCI码值
	}

	@Override
	public Object[] getSections() {
		
		return new Object[0];
	}

	@Override
	 public int getPositionForSection(int sectionIndex) {
		//获取列表项 首字母一样在第一次在列表显示出来的位置 
		//循环检查listview的字母表 
       for (int i = 0; i < getCount(); i++) {  
    	   
    	   char firstChar=list.get(i).getPinyin().toUpperCase().charAt(0);//当前字符  
   
    	   // Linear scan that returns -1 when no row starts with the letter. getView calls it for
    	   // every row, so binding one row costs a pass over the whole list.
    	   if(firstChar==sectionIndex){return i;} 
           
       }  
       return -1;  
   }

	
}
