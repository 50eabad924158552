/*
 * Shows one row per MealList of a week's recipe: the type name, the content and an icon chosen by
 * the meal's type code. Rows are recycled through a holder kept in the tag. Because of that, every
 * bind sets the icon's visibility explicitly.
 */
package cn.dortanor.ybt.ui.recipes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.recipes.bean.MealList;

import java.util.ArrayList;
import java.util.List;

/**
 * 食谱一周List adapter
 *
 */
public class RecipeWeekListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The empty default is replaced by the constructor argument, which must be non-null for
	 * getCount.
	 */
	private List<MealList> mealLists = new ArrayList<MealList>();

	public RecipeWeekListAdapter(Context context, List<MealList> mealLists) {
		this.context = context;
		this.mealLists = mealLists;
	}

	@Override
	public int getCount() {
		return mealLists.size();
	}

	@Override
	public Object getItem(int position) {
		return mealLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View convertView2 = convertView;

		ItemHold holder = null;

		// Inflate and cache the three child views only for a fresh row. Recycled rows get them
		// back from the tag.
		if(convertView == null){

			holder = new ItemHold();

			convertView2 = View.inflate(context, R.layout.item_list_recipe_week, null);

			holder.timeRecipe = (TextView) convertView2.findViewById(R.id.recipe_time_name);
			holder.contentRecipe = (TextView) convertView2.findViewById(R.id.recipe_content);
			holder.recipeIcon = (ImageView) convertView2.findViewById(R.id.recipe_icon);

			convertView2.setTag(holder);
		}else{
			holder = (ItemHold) convertView2.getTag();
		}

		MealList mealList = mealLists.get(position);

		holder.timeRecipe.setText(mealList.getTypeName());
		holder.contentRecipe.setText(mealList.getContent());
		// Type codes 1, 3 and 5 select the breakfast, lunch and dinner drawables. VISIBLE is set
		// again because a recycled row may have been hidden.
		if(mealList.getType() == 1) {
			holder.recipeIcon.setVisibility(View.VISIBLE);
			holder.recipeIcon.setImageResource(R.drawable.recipe_breakfast_icon);
		}else if(mealList.getType() == 3){
			holder.recipeIcon.setVisibility(View.VISIBLE);
			holder.recipeIcon.setImageResource(R.drawable.recipe_lunch_icon);
		}else if(mealList.getType() == 5){
			holder.recipeIcon.setVisibility(View.VISIBLE);
			holder.recipeIcon.setImageResource(R.drawable.recipe_dinner_icon);
		}else{
			// Any other type code hides the icon with GONE, so it takes no space in the row.
			holder.recipeIcon.setVisibility(View.GONE);
		}

		return convertView2;
	}

	private class ItemHold{
		private TextView timeRecipe;
		private TextView contentRecipe;
		private ImageView recipeIcon;
	}
}
