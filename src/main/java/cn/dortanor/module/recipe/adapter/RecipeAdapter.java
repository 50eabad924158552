/*
 * Binds each Meal to a recipe_item row: its type name and content go into two text views, and a
 * non-empty file list fills a thumbnail grid through a RecipeImageAdapter. A tap on a thumbnail is
 * passed on, with the meal's whole file list and the tapped position, to the
 * RecipeImageClickListener given to setItemClickListener.
 */
package cn.dortanor.module.recipe.adapter;

import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.recipe.Meal;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.recipe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecipeAdapter extends BaseQuickAdapter<Meal, BaseViewHolder> {



    /**
     * Read when a thumbnail is tapped, not when a row is bound, so it may be set before or after
     * rows appear; while it is null, taps do nothing.
     */
    private RecipeImageClickListener listener;

    public RecipeAdapter(List<Meal> data) {
        super(R.layout.recipe_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Meal item) {
        helper.setText(R.id.name, item.getTypeName());
        helper.setText(R.id.content, item.getContent());
        final GridViewPlus gridview = (GridViewPlus) helper.getView(R.id.image_gv);
        // A null list and an empty list both hide the grid, and no image adapter is built for
        // them; the 50 passed to RecipeImageAdapter is subtracted along with two 16 margins before
        // the width is split into three columns.
        if (item.getFileList() != null && item.getFileList().size() > 0) {
            helper.setGone(R.id.image_gv, true);
            //设置适配器
            gridview.setAdapter(new RecipeImageAdapter(mContext, item.getFileList(), 50));
        } else {
            helper.setGone(R.id.image_gv, false);
        }

        // Reassigned on every bind, even when the grid is hidden, so a recycled row never keeps a
        // handler tied to a previous meal.
        gridview.setOnItemClickListener((parent, view, position, id) ->
        {
            if (listener != null) {
                listener.recipeImageClick(item.getFileList(), position);
            }
        });
    }



    public void setItemClickListener(RecipeImageClickListener itemclicklistenter) {
        this.listener = itemclicklistenter;
    }


    public interface RecipeImageClickListener {
        void recipeImageClick(List<FileBean> urls, int position);
    }
}
