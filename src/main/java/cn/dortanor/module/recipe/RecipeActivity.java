/*
 * Shows one school's meals for a chosen day of a week strip. initData takes orgId from the intent,
 * builds the week tabs around today, loads school names from the local unit database and asks the
 * presenter for that week's meals. The presenter answers through recipeList, which groups meals by
 * date into map. refreshList then copies the selected date's meals into recipeDays, the list the
 * adapter holds. Tapping a tab, stepping a week or choosing a school changes selectedDate or orgId
 * and redraws or refetches the list.
 */
package cn.dortanor.module.recipe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.common.service.recipe.Meal;
import cn.dortanor.common.service.recipe.MealWeek;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.recipe.adapter.RecipeAdapter;
import cn.dortanor.module.recipe.databinding.RecipeActivityBinding;
import cn.dortanor.module.recipe.mvp.IRecipeView;
import cn.dortanor.module.recipe.mvp.RecipePresenter;
import cn.dortanor.module.recipe.view.RecipeSchoolChooseDialog;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {RecipePresenter.class})
public class RecipeActivity extends BaseBindingActivity<RecipeActivityBinding> implements IRecipeView {

    private RecipeAdapter mAdapter;
    // Holds the meals of the first week in the latest response, rebuilt by each recipeList call.
    private List<Meal> recipeWeeks = new ArrayList<>();
    @PresenterVariable
    private RecipePresenter mPresenter;
    // Replaced in initData by TimeUtil.Now(). After that it is set only from a dateList entry or
    // the week-step helpers. Its first 10 characters serve as the map key and the request date.
    private String selectedDate = TimeUtil.getYYYY_MM_DD().replace("-", "");
    // Holds the dates of the shown week, one tab per entry in order, so a tab's index is its list
    // index.
    private List<String> dateList = new ArrayList<>();
    // Index of the tab that matched selectedDate when showWeek last built the strip.
    private int initPosition = 0;

    // Maps each getRecipeDate to its meals; it is cleared just before each request is sent.
    Map<String, List<Meal>> map = new HashMap<>();

    // The adapter's backing list. It is cleared and refilled in place, never reassigned, so the
    // adapter keeps seeing it.
    private List<Meal> recipeDays= new ArrayList<>();
    private String orgId;
    private String orgName;
    // Maps org id to name from the local database; its size also decides whether showLoading shows
    // anything.
    private Map<String, String> orgInfo = new HashMap<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView creates mAdapter, which both initEvent and initData use. initEvent runs before
        // initData so the tab listener exists when showWeek selects the current day.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.mScrollView.setFillViewport(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mAdapter = new RecipeAdapter(recipeDays);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        // The adapter shows this view while recipeDays is empty.
        initEmptyView(R.mipmap.recipe_empty_icon);
    }


    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.titleView.setTitleClick(v -> showChooseSchoolPop());

        mBinding.recipeLastWeek.setOnClickListener(v -> getLastWeekRecipe());
        mBinding.recipeNextWeek.setOnClickListener(v -> getNextWeekRecipe());

        mBinding.recipeWeekTablyout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the style on the tab that showWeek highlighted for the selected date, so
                // only the new tab keeps the selected look.
                isSelected(mBinding.recipeWeekTablyout.getTabAt(initPosition), false);
                isSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting also reruns refreshList through isSelected.
                isSelected(tab, true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Sent under "recipe", the key RecipeDetailActivity reads.
            bundle.putSerializable("recipe", recipeDays.get(position));
            gotoRouter("/recipe/detail", bundle);
        });

        // index is the tapped picture, passed as "position" so the browser opens on it.
        mAdapter.setItemClickListener((picUrlList, index) -> {
            Bundle bundle = new Bundle();
            ArrayList<FileBean> files = new ArrayList<>();
            for(int i=0; i<picUrlList.size(); i++){
                FileBean file = new FileBean();
                // Items are the classzone FileBean. Only md5 and id are copied into the
                // bean the media browser takes.
                file.setFileMd5(picUrlList.get(i).getFileMd5());
                file.setFileId(picUrlList.get(i).getFileId());
                files.add(file);
            }
            bundle.putSerializable("files", files);
            bundle.putInt("position", index);
            gotoRouter("/main/mediaBrowse", bundle);
        });
    }

    private void initData() {
        // With no orgId extra, getRecipeData sends no request.
        orgId = getIntent().getStringExtra("orgId");

        // Order matters: dateList comes from selectedDate, showWeek needs dateList, and queryUnits
        // fills orgInfo before the request.
        selectedDate = TimeUtil.Now();
        dateList = TimeUtil.getWeekDateList(selectedDate);
        showWeek();
        queryUnits();
        getRecipeData();
    }

    @Override
    public void showLoading() {
        // The base loading view appears only when no school units were loaded.
        if(orgInfo.size() == 0){
            super.showLoading();
        }
    }

    private void initEmptyView(int defaultIcon) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(defaultIcon);
        mAdapter.setEmptyView(emptyView);
    }

    private void showWeek(){
        mBinding.recipeWeekTablyout.removeAllTabs();
        for(int i=0; i<dateList.size(); i++){
            final View view = View.inflate(this, R.layout.recipe_item_date, null);
            TextView weekName = view.findViewById(R.id.recipe_roll_week_name);
            TextView weekDay = view.findViewById(R.id.recipe_roll_week_day);
            // Labels go by index with Monday first; any index from 6 on is shown as Sunday.
            if(i == 0){
                weekName.setText("一");
            }else if(i == 1){
                weekName.setText("二");
            }else if(i == 2){
                weekName.setText("三");
            }else if(i == 3){
                weekName.setText("四");
            }else if(i == 4){
                weekName.setText("五");
            }else if(i == 5){
                weekName.setText("六");
            }else {
                weekName.setText("日");
            }

            // Each entry is parsed with YYYYMMDDHHMMSS_FORMAT1 to show its day of month.
            weekDay.setText(TimeUtil.getDay(TimeUtil.dateStringToDate(dateList.get(i), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));

            // 设置默认当天日期
            if(dateList.get(i).equals(selectedDate)){
                initPosition = i;
                mBinding.recipeWeekTablyout.addTab(mBinding.recipeWeekTablyout.newTab().setCustomView(view), true);
                isSelected(mBinding.recipeWeekTablyout.getTabAt(initPosition), true);
            }else {
                mBinding.recipeWeekTablyout.addTab(mBinding.recipeWeekTablyout.newTab().setCustomView(view), false);
            }
        }
    }

    private void isSelected(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        // A tab without a custom view is skipped, including the date update.
        if(view != null){
            LinearLayout weekRootView = view.findViewById(R.id.recipe_roll_rootview);
            TextView weekName = view.findViewById(R.id.recipe_roll_week_name);
            TextView weekDay = view.findViewById(R.id.recipe_roll_week_day);
            if (isSelected){
                weekName.setTextColor(Color.parseColor("#ffffff"));
                weekDay.setTextColor(Color.parseColor("#ffffff"));
                weekRootView.setBackgroundResource(R.mipmap.recipe_week_bg_icon);

                // Tab position indexes dateList because showWeek adds tabs in list order.
                selectedDate = dateList.get(tab.getPosition());

                Date date = TimeUtil.dateStringToDate(selectedDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
                mBinding.recipeMonth.setText(TimeUtil.getYear(date) + "年" + TimeUtil.getMonth(date) + "月");

                refreshList();
            }else {
                weekName.setTextColor(Color.parseColor("#999999"));
                weekDay.setTextColor(Color.parseColor("#999999"));
                weekRootView.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * 切换list数据
     */
    private void refreshList() {
        // Finds meals only when a meal's getRecipeDate equals these 10 characters. A missing key
        // leaves recipeDays empty, so the empty view shows.
        List<Meal> recipeDayList = map.get(selectedDate.substring(0, 10));
        recipeDays.clear();
        if (recipeDayList != null && recipeDayList.size() > 0) {
            recipeDays.addAll(recipeDayList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查询接收消息的学校
     */
    private void queryUnits() {
        List<ClasszoneUnit> units = ClasszoneUnitDbUtil.getInstance().queryAllUnit();
        resultUnitList(units);
    }

    /**
     * 接收学校数据后处理
     * @param units
     */
    private void resultUnitList(List<ClasszoneUnit> units){
        // A null list leaves the title unchanged. A repeated org id keeps the last name, and
        // orgName is null when orgId is not among the units.
        if(units != null){
            for (ClasszoneUnit unit:units){
                orgInfo.put(unit.getOrg_id(), unit.getOrg_name());
            }
            orgName = orgInfo.get(orgId);
            mBinding.titleView.setTitleText(orgName);
        }
    }

    /**
     * 弹出切换接收学校数据弹层
     */
    private void showChooseSchoolPop() {
        if(orgInfo != null && orgInfo.size() > 0){
            List<String> orgIds = new ArrayList<>();
            List<String> orgNames = new ArrayList<>();
            // Both lists are filled in one pass over the map, so a dialog position picks a
            // matching id and name.
            for (Map.Entry<String, String> entry : orgInfo.entrySet()) {
                orgIds.add(entry.getKey());
                orgNames.add(entry.getValue());
            }
            RecipeSchoolChooseDialog dialog = new RecipeSchoolChooseDialog();
            dialog.setItemData(orgNames);
            dialog.setOrgName(orgName);
            dialog.setItemClickListener((position, content) -> {
                // Ignores positions beyond the list.
                if(orgIds.size() > position){
                    orgId = orgIds.get(position);
                    orgName = orgNames.get(position);
                    mBinding.titleView.setTitleText(orgName);

                    // Refetches for the new school while keeping the selected date.
                    getRecipeData();
                }
                dialog.dismiss();
            });
            dialog.show(getSupportFragmentManager(), "recipe_choose_school");
        }
    }

    @Override
    public void recipeList(List<MealWeek> weeks) {
        recipeWeeks.clear();
        // Only the first week is read. An empty weeks list adds no meals.
        if (!weeks.isEmpty()) {
            List<Meal> meals = weeks.get(0).getMealList();
            recipeWeeks.addAll(meals);
        }
        // Example: two meals with the same date become one map entry holding both, in response
        // order.
        for(Meal recipe:recipeWeeks){
            List<Meal> list = map.get(recipe.getRecipeDate());
            if(list == null || list.size() <= 0){
                list = new ArrayList<>();
            }
            list.add(recipe);
            map.put(recipe.getRecipeDate(), list);
        }
        refreshList();
    }

    private void getLastWeekRecipe(){
        // Steps one week back from the parsed selected date, then rebuilds the same dateList, the
        // tabs and the data.
        selectedDate = TimeUtil.getLastWeekDate(TimeUtil.dateStringToLong(selectedDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        dateList.clear();
        dateList.addAll(TimeUtil.getWeekDateList(selectedDate));
        showWeek();
        getRecipeData();
    }

    private void getNextWeekRecipe(){
        // Works like the previous-week path, but one week forward.
        selectedDate = TimeUtil.getNextWeekDate(TimeUtil.dateStringToLong(selectedDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        dateList.clear();
        dateList.addAll(TimeUtil.getWeekDateList(selectedDate));
        showWeek();
        getRecipeData();
    }

    /**
     * 请求后台数据
     */
    private void getRecipeData() {
        if(!TextUtils.isEmpty(orgId)){
            // Cleared only when a request is sent; without orgId the old map stays.
            map.clear();
            // The date sent is the same 10-character prefix used as the map key.
            mPresenter.recipeList(orgId, "", selectedDate.substring(0, 10));
        }
    }
}
