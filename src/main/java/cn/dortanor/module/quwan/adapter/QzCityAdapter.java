/*
 * Binds QzArea items to qw_item_city rows showing the area name. The pinyin title appears only on
 * the first row of each initial letter, found by scanning the list from the top.
 */
package cn.dortanor.module.quwan.adapter;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzArea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 取学热门城市
 */
public class QzCityAdapter extends BaseQuickAdapter<QzArea, BaseViewHolder> {

    public QzCityAdapter(List<QzArea> list) {
        super(R.layout.qw_item_city, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzArea item) {
        // Linear search; an equal item earlier in the list gives that earlier index.
        int position = mData.indexOf(item);
        // Example: pinyin BEIJING at 3 and BAODING at 4 both give 66, whose first index is 3, so
        // only row 3 shows the title.
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        helper.setGone(R.id.title, first);
        if (first) {
            helper.setText(R.id.title, item.getPinyin());
        }
        helper.setText(R.id.name, item.getArea_name());
    }

    public int getSectionForPosition(int position) {
        // An empty pinyin string throws StringIndexOutOfBoundsException.
        return mData.get(position).getPinyin().charAt(0);//列的第一个首字母对应的ASCI码值
    }

    /**
     * 首字母为sectionIndex的第一个城市在列表中的位置，没有时为-1
     */
    public int getPositionForSection(int sectionIndex) {
        // Scans from index 0 on every call, so each bound row costs a pass over the list.
        for (int i = 0; i < mData.size(); i++) {
            char firstChar = mData.get(i).getPinyin().toUpperCase().charAt(0);//当前字符
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }
}
