/*
 * Lists school names and puts the check icon beside the one equal to orgName.
 */
package cn.dortanor.module.recipe.adapter;

import cn.dortanor.module.recipe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Marks the school whose name equals orgName with a check icon.
 */
public class RecipeSchoolChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String orgName;

    public RecipeSchoolChooseAdapter(List<String> data) {
        super(R.layout.recipe_item_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
        // A null item never matches. With orgName null no row is checked, because equals returns
        // false for a null argument.
        if (item != null && item.equals(orgName)) {
            helper.setImageResource(R.id.choose_ch, R.mipmap.unstroke_checkbox_press_icon);
        } else {
            // Resource id 0 clears the image; this is needed because recycled rows may still show
            // the icon from an earlier item.
            helper.setImageResource(R.id.choose_ch, 0);
        }
    }

    /**
     * This does not rebind rows, so visible rows only change after the adapter is notified of a
     * data change.
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
