/*
 * Binds each MealList to an item_recipe_list row through BaseQuickAdapter, showing its type name,
 * its content text and a grid of its images drawn by RecipeImageAdapter. When a grid cell is
 * tapped, the meal's whole file list and the tapped index go to a RecipeImageClickListener. That
 * listener is the hosting context only when the context is a RecipesActivity.
 */
package cn.dortanor.ybt.ui.recipes.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.recipes.activity.RecipesActivity;
import cn.dortanor.ybt.ui.recipes.bean.MealList;
import cn.dortanor.commonlib.view.GridViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 食谱列表Adapter
 */
public class RecipeAdapter extends BaseQuickAdapter<MealList, BaseViewHolder> {

    private Context mContext;
    private RecipeImageClickListener listener;

    public interface RecipeImageClickListener {
        void recipeImageClick(List<FileBean> fileList, int position);
    }
    public RecipeAdapter(Context context, @Nullable List<MealList> splist) {
        super(R.layout.item_recipe_list, splist);
        this.mContext = context;
        // For any other context the listener stays null and image taps are ignored. The cast
        // relies on RecipesActivity being a RecipeImageClickListener.
        listener = context instanceof RecipesActivity ? (RecipeImageClickListener) context : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MealList item) {
        helper.setText(R.id.name, item.getTypeName());
        helper.setText(R.id.content, item.getContent());
        GridViewPlus gridViewPlus = helper.getView(R.id.image_gv);
        // A null or empty file list hides the grid rather than giving it an empty adapter.
        if (item.getFileList() != null && item.getFileList().size() > 0){
            helper.setVisible(R.id.image_gv,true);
            // 50 is the padding in dp that RecipeImageAdapter subtracts from the screen width when
            // sizing cells.
            gridViewPlus.setAdapter(new RecipeImageAdapter(mContext, item.getFileList(),50));
        } else{
            helper.setVisible(R.id.image_gv,false);
        }
        // The listener is set on every bind, so a recycled row reports the current item's list.
        // The index i matches that list because the grid adapter shows the same list in order.
        gridViewPlus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(listener != null){
                    listener.recipeImageClick(item.getFileList(), i);
                }
            }
        });
    }
}
