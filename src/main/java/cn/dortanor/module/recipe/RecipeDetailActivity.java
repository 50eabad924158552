/*
 * Shows one Meal passed in the intent: its content text, its ingredients in a list and, when it
 * has file ids, an image grid. Tapping a grid image opens the media browser at the tapped picture.
 * initView must run before initData, which notifies the adapter that initView creates.
 */
package cn.dortanor.module.recipe;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.recipe.Meal;
import cn.dortanor.common.service.recipe.MealIngredient;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.module.recipe.adapter.RecipeImageAdapter;
import cn.dortanor.module.recipe.adapter.RecipeIngredientAdapter;
import cn.dortanor.module.recipe.databinding.RecipeDetailActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailActivity extends BaseBindingActivity<RecipeDetailActivityBinding> {

    private RecipeIngredientAdapter mAdapter;
    private List<MealIngredient> ingredients = new ArrayList<>();
    private List<String> images =  new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.recipeScrollView.setFillViewport(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mAdapter = new RecipeIngredientAdapter(ingredients);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.recipeInfoImageGrid.setOnItemClickListener((adapterView, view, position, id) -> {
            ArrayList<FileBean> files = new ArrayList<>();
            // Each id from images becomes a FileBean carrying only the id; the grid position picks
            // which one the browser opens.
            for (String imageId : images){
                FileBean file = new FileBean();
                file.setFileId(imageId);
                files.add(file);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("files", files);
            bundle.putInt("position", position);
            gotoRouter("/main/mediaBrowse", bundle);
        });
    }

    private void initData() {
        // The extra is required: without it recipe is null and the next line throws.
        Meal recipe = (Meal) getIntent().getSerializableExtra("recipe");
        mBinding.recipeInfoContent.setText(recipe.getContent());
        ingredients.clear();
        // Copied into the adapter's list in place, then redrawn.
        ingredients.addAll(recipe.getIngredients());
        mAdapter.notifyDataSetChanged();

        if(!TextUtils.isEmpty(recipe.getFileids())){
            // Ids are comma-separated, so "a,b" gives two entries, in the order the click handler
            // relies on.
            String[] imageIds = recipe.getFileids().split(",");
            for(String imageId : imageIds){
                images.add(imageId);
            }

            // The grid shows getFileList while taps index images built from getFileids, so the two
            // lists must share order.
            RecipeImageAdapter imageAdapter = new RecipeImageAdapter(activity, recipe.getFileList(), 32);
            mBinding.recipeInfoImageGrid.setAdapter(imageAdapter);
        }
    }
}
