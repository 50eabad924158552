/*
 * Lists one meal's ingredients, one text row per IngredientRecipe showing its name and weight in
 * grams. Rows are recycled through a holder kept in the view's tag.
 */
package cn.dortanor.ybt.ui.recipes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.recipes.bean.MealList;

import java.util.ArrayList;
import java.util.List;

/**
 * 食谱信息食材adapter
 */
public class RecipeInfroIngredientAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The empty default is always replaced by the constructor argument. That argument must be
	 * non-null because getCount calls size on it.
	 */
	private List<MealList.IngredientRecipe> data=new ArrayList<MealList.IngredientRecipe>();

	public RecipeInfroIngredientAdapter(Context context,
                                        List<MealList.IngredientRecipe> dataList) {
		this.context = context;
		this.data=dataList;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View convertView2 = convertView;

		ItemHold holder = null;

		// A new view is inflated only when there is nothing to recycle. Otherwise the cached
		// TextView is reused.
		if (convertView == null) {

			holder = new ItemHold();

			convertView2 = View.inflate(context, R.layout.item_list_recipe_content, null);

			holder.contentRecipe = (TextView) convertView2.findViewById(R.id.recipe_content);

			convertView2.setTag(holder);

		} else {
			holder = (ItemHold) convertView2.getTag();
		}
		MealList.IngredientRecipe recipe = data.get(position);

		// The name and weight strings are joined as they are. For example, name "rice" and weight
		// "50" show as "rice：50克".
		holder.contentRecipe.setText(recipe.getName() + "："+ recipe.getWeight() +"克");

		return convertView2;
	}

	private class ItemHold {
		private TextView contentRecipe;
	}
}
