/*
 * Binds each Score to a score_item_list row: a title made of student and type names, the creation
 * date, and a type badge split after two characters.
 */
package cn.dortanor.module.score.adapter;

import android.text.TextUtils;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.score.R;
import cn.dortanor.module.score.bean.Score;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<Score, BaseViewHolder> {

    public ScoreAdapter(List<Score> datas) {
        super(R.layout.score_item_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Score data) {
        // Unlike the detail screen's title, no 的 separates the two names.
        String name = String.format("%s%s成绩单", data.getStuName(), data.getTypeName());
        helper.setText(R.id.name, name);
        // The list shows createdate, while the detail screen shows pubDate.
        helper.setText(R.id.time, TimeUtil.getTimeFormt(data.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1));
        String typeName = data.getTypeName();
        // Uses the same split as the detail screen, so "ABCD" shows as "AB" over "CD".
        if (!TextUtils.isEmpty(typeName) && typeName.length() > 2) {
            typeName = String.format("%s\n%s", typeName.substring(0, 2), typeName.substring(2));
        }
        helper.setText(R.id.type_tv, typeName);
    }
}
