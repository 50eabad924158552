/*
 * Lists journals by name and colours the one whose id matches selectedJournalId green, and every
 * other one dark grey. setId only stores the id. Colours change only when the rows are bound
 * again, for example after the host notifies the adapter.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryJournal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryJournalAdapter extends BaseQuickAdapter<StoryJournal, BaseViewHolder> {
    List<StoryJournal> journalList;
    Context context;
    /**
     * Compared with equals against each item's id on every bind, so item ids must not be null.
     */
    String selectedJournalId ="";

    public StoryJournalAdapter(List<StoryJournal> searchList) {
        super(R.layout.story_item_journal_layout, searchList);
    }

    public void setId(String id) {
        this.selectedJournalId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryJournal item) {
        helper.setText(R.id.title_tv,item.getName());
        helper.setTextColor(R.id.title_tv, UiUtils.getColor(item.getId().equals(selectedJournalId)?R.color.green_20d0a9:R.color.black_585858));
    }
}
