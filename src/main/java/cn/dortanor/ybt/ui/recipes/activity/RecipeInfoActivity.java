/*
 * Shows one recipe passed in the launching Intent under the "Recipe" extra: its text, its
 * ingredient list and, when it has file ids, an image grid. Tapping an image opens
 * ImagePreviewActivity over all of the recipe's image ids, starting at the tapped position. The
 * title bar's left button closes the screen. setListener and initDatas use the views that
 * bindController looks up.
 */
package cn.dortanor.ybt.ui.recipes.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.recipes.adapter.RecipeImageAdapter;
import cn.dortanor.ybt.ui.recipes.adapter.RecipeInfroIngredientAdapter;
import cn.dortanor.ybt.ui.recipes.bean.MealList;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

import java.util.ArrayList;
import java.util.List;

public class RecipeInfoActivity extends BaseActivity{
	private ScrollView scrollView;
	private TitleBarView titleView;
	private TextView recipeContent;
	private ListViewPlus ingredientListView;
	private GridViewPlus imageGrid;

	private List<MealList.IngredientRecipe> ingredients = new ArrayList<MealList.IngredientRecipe>();

	/**
	 * Image ids split from the recipe's comma-separated file-id string. The grid click handler
	 * turns them into preview beans, and the list stays empty when the recipe has no ids.
	 */
	private List<String> images = new ArrayList<String>();


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_recipe_info);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		scrollView = (ScrollView) findViewById(R.id.recipe_ScrollView);
		recipeContent= (TextView) findViewById(R.id.recipe_info_content);
		ingredientListView = (ListViewPlus) findViewById(R.id.recipe_info_weight_list);
		imageGrid = (GridViewPlus) findViewById(R.id.recipe_info_image_grid);
	}

	@Override
	public void setListener() {
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A fresh list is built on every click, so the preview receives the ids in the
				// same order as the file-id string, and the tapped position indexes into it.
				List<FileBean> list=new ArrayList<>();

				for (String str:images) {
					FileBean bean=new FileBean();
					bean.setFileId(str);
					list.add(bean);
				}
				Intent intent = new Intent(getApplicationContext(),
						ImagePreviewActivity.class);
				intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList<FileBean>)list);
				intent.putExtra(ImagePreviewActivity.POSITION, position);
				intent.putExtra(ImagePreviewActivity.CREATE_ID,"");
				intent.putExtra(ImagePreviewActivity.IS_HIDE_FAV, -1);
				activity.startActivity(intent);
			}
		});
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		scrollView.setFillViewport(true);
		// The extra must be a serialized MealList stored under "Recipe", as RecipesActivity puts
		// it when a list row is tapped.
		MealList mealList = (MealList) getIntent().getSerializableExtra("Recipe");
		recipeContent.setText(mealList.getContent());

		// Cleared before refilling so that a repeated initDatas call does not duplicate ingredient
		// rows in the adapter's list.
		ingredients.clear();
		ingredients.addAll(mealList.getIngredients());
		RecipeInfroIngredientAdapter adapter = new RecipeInfroIngredientAdapter(getApplicationContext(), ingredients);
		ingredientListView.setAdapter(adapter);

		// The grid is only filled when file ids exist. For example, "a,b" adds "a" and "b" to
		// images in order. The grid adapter itself is built from the recipe's file list, while
		// images only feeds the preview intent.
		if (mealList.getFileids() != null && !mealList.getFileids().equals("")){
			String[] permission = mealList.getFileids().split(",");
			for(int i=0, len=permission.length; i<len; i++){
				String p = permission[i];
				images.add(p);
			}
			RecipeImageAdapter recipeImageAdapter = new RecipeImageAdapter(activity,mealList.getFileList() ,32);
			imageGrid.setAdapter(recipeImageAdapter);
		}
	}

	@Override
	public void setDatas() {

	}
}
