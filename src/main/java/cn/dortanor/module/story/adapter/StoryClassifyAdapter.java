/*
 * Renders each StoryHomeClassify group as a titled section with its own nested grid of
 * StoryClassify entries. Each bind builds a fresh GridLayoutManager and StoryClassifyItemAdapter
 * for the group's item list. The grid has 5 columns when the group's type id is "age" and 3
 * otherwise. Tapping an entry starts StorySearchResultActivity with the entry's item name under
 * the "keyword" extra.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.module.story.R;
import cn.dortanor.module.story.StorySearchResultActivity;
import cn.dortanor.module.story.bean.StoryClassify;
import cn.dortanor.module.story.bean.StoryHomeClassify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryClassifyAdapter extends BaseQuickAdapter<StoryHomeClassify, BaseViewHolder> {
    /**
     * Held for the life of the adapter and used both for the grid layout manager and to start the
     * search screen.
     */
    Context context;

    public StoryClassifyAdapter(Context context, List<StoryHomeClassify> classifyList) {
        super(R.layout.story_item_classify, classifyList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryHomeClassify item) {
        helper.setText(R.id.name, item.getTypeName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        //分类
        // 创建一个GridLayoutManager，年龄分类5列，其他3列
        int columnCount = 3;
        // equals is called on getTypeId(), so a group's type id must not be null.
        if (item.getTypeId().equals("age")) {
            columnCount = 5;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
//设置自动测量，不加这一想的RecyclerView无法正常显示，因为其始终没有计算高度，一直为0
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        StoryClassifyItemAdapter allAdapter = new StoryClassifyItemAdapter(item.getItemList());
        recyclerView.setAdapter(allAdapter);
        // A new listener is set on the new inner adapter at every bind. When no item exists at the
        // tapped position, nothing is started.
        allAdapter.setOnItemClickListener((adapter1, view, position1) -> {
            StoryClassify homeClassify = (StoryClassify) adapter1.getItem(position1);
            if (homeClassify != null) {
                Intent intent = new Intent(context, StorySearchResultActivity.class);
                intent.putExtra("keyword", homeClassify.getItemName());
                context.startActivity(intent);
            }
        });
    }
}
