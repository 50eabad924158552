/*
 * Shows an organisation's meals for one week. A tab row holds one tab per day, a header shows the
 * chosen day and month, and a list shows that date's meals. The org id comes from the "OrgId"
 * extra, or is picked from the phonebook read from the local database. If the database yields
 * nothing, a background thread reloads it and posts what_readend, which reads again. Once an org
 * is fixed, initSelectTime requests the week's recipes. onSuccessResult groups the meals by date
 * into map, and notifyAdapter copies the selected day's meals into datas for the list. The
 * previous/next week buttons rebuild the tabs and fetch again.
 */
package cn.dortanor.ybt.ui.recipes.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.util.ToastUtils;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUtils;
import cn.dortanor.ybt.ui.phonebook.utils.PBShowSchoolChoosePopup;
import cn.dortanor.ybt.ui.phonebook.utils.ReadPhoneBookThread;
import cn.dortanor.ybt.ui.recipes.adapter.RecipeAdapter;
import cn.dortanor.ybt.ui.recipes.bean.MealList;
import cn.dortanor.ybt.ui.recipes.network.YBT_OrgWeekRecipeListRequest;
import cn.dortanor.ybt.ui.recipes.network.YBT_OrgWeekRecipeListResponse;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipesActivity extends BaseActivity implements View.OnClickListener, RecipeAdapter.RecipeImageClickListener {

    private TitleBarView titleView;
    private NestedScrollView scrollView;
    private TextView lastWeek, selecteDay, selecteMonth, nextWeek;
    private RecyclerView recipe_listview;
    private RecipeAdapter adapter;
    private String orgid;
    private TabLayout tabLayout;
    /**
     * Dates of the displayed week, one per tab. A tab's position is its index here, and isSelected
     * relies on that to turn a tab into a date.
     */
    private List<String> dateList = new ArrayList<>();

    List<PhoneBookGroupBean> phonebook = new ArrayList<PhoneBookGroupBean>();

    /**
     * Replaced in initDatas by TimeUtil.Now(). It is compared with dateList entries, and its first
     * ten characters serve as the date key in initSelectTime and notifyAdapter, so it must be at
     * least ten characters long there.
     */
    private String selectedDate = TimeUtil.getYYYY_MM_DD().replace("-", "");

    /**
     * Index of the tab whose date matched selectedDate when updateWeek last built the tabs. It
     * keeps its previous value if no date matched.
     */
    int initPosition = 0;

    /**
     * Meals keyed by recipe date. It is cleared before each request so that meals of another week
     * or org do not show.
     */
    Map<String, List<MealList>> map = new HashMap<String, List<MealList>>();
    private List<MealList> mealLists = new ArrayList<>();
    /**
     * The adapter was given this same list object, so it is refilled in place by notifyAdapter
     * rather than replaced.
     */
    private List<MealList> datas = new ArrayList<>();

    /**
     * onSuccessResult only handles results whose call id equals this. The request in
     * initSelectTime is built with 1 as its first argument.
     */
    private final int callId_org_week_list = 1;


    /**
     * Message codes handed to ReadPhoneBookThread. The handler ignores the begin code and rereads
     * the database on the end code.
     */
    private final int what_readbegin = 11;
    private final int what_readend = 12;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_me_recipe_new);
    }

    @Override
    public void bindController() {
        titleView = findViewById(R.id.title_view);
        scrollView = (NestedScrollView) findViewById(R.id.mScrollView);
        lastWeek = (TextView) findViewById(R.id.recipe_last_week);
        selecteDay = (TextView) findViewById(R.id.my_recipe_day);
        selecteMonth = (TextView) findViewById(R.id.my_recipe_Month);
        nextWeek = (TextView) findViewById(R.id.recipe_next_week);
        recipe_listview = (RecyclerView) findViewById(R.id.recipe_listview);
        tabLayout = findViewById(R.id.recipe_week_tablyout);
    }

    @Override
    public void setListener() {
        lastWeek.setOnClickListener(this);
        nextWeek.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only once schoolList is filled. It gets handle, so a chosen org
                // comes back as message 1 with an "OrgId" bundle.
                if (schoolList != null && schoolList.size() > 0) {
                    PBShowSchoolChoosePopup pb = new PBShowSchoolChoosePopup(activity, schoolList, handle, orgid);
                    pb.showPopup(titleView);
                }
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the tab that updateWeek highlighted by hand, then highlights the new
                // one. The true branch of isSelected also moves selectedDate, the header and the
                // list to the new day.
                isSelected(tabLayout.getTabAt(initPosition), false);
                isSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isSelected(tab, false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isSelected(tab, true);

            }
        });

        // adapter is only assigned in initDatas, so initDatas must have run before this line.
        // position indexes datas, the list the adapter shows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), RecipeInfoActivity.class);
                intent.putExtra("Recipe", (Serializable) datas.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void initDatas() {
        scrollView.setFillViewport(true);
        // May be null or empty. showChooseClassPopupWindow then falls back to the first school in
        // the phonebook.
        orgid = getIntent().getStringExtra("OrgId");
        selectedDate = TimeUtil.Now();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        adapter = new RecipeAdapter(activity, datas);
        recipe_listview.addItemDecoration(new DividerItemDecoration(activity, 1));
        recipe_listview.setAdapter(adapter);
        recipe_listview.setLayoutManager(manager);
        // 设置空布局
        initEmptyView(R.drawable.recipe_empty_image);

        // Builds the tabs for the current week and highlights today, which empties the list
        // because map is still empty. Reading the phonebook then picks the org and fetches its
        // meals.
        dateList = TimeUtil.getWeekDateList(selectedDate);
        updateWeek();
        readPhonebookFromDb();

    }

    private void updateWeek() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < dateList.size(); i++) {
            View icon = View.inflate(this, R.layout.recipe_navigationbar_item, null);
            TextView recipe_roll_week_name = (TextView) icon.findViewById(R.id.recipe_roll_week_name);
            TextView recipe_roll_week_day = (TextView) icon.findViewById(R.id.recipe_roll_week_day);
            // Labels follow the tab index: indexes 0 to 5 each get their own weekday label, and
            // any later index gets the last one.
            if (i == 0) {
                recipe_roll_week_name.setText("一");
            } else if (i == 1) {
                recipe_roll_week_name.setText("二");
            } else if (i == 2) {
                recipe_roll_week_name.setText("三");
            } else if (i == 3) {
                recipe_roll_week_name.setText("四");
            } else if (i == 4) {
                recipe_roll_week_name.setText("五");
            } else if (i == 5) {
                recipe_roll_week_name.setText("六");
            } else {
                recipe_roll_week_name.setText("日");
            }
            recipe_roll_week_day.setText(TimeUtil.getDay(TimeUtil.stringToDate(dateList.get(i))));
            // Only the tab whose date equals selectedDate is added selected and styled through
            // isSelected. That also sets the header and refreshes the list.
            if (dateList.get(i).equals(selectedDate)) {
                initPosition = i;
                tabLayout.addTab(tabLayout.newTab().setCustomView(icon), true);
                isSelected(tabLayout.getTabAt(initPosition), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setCustomView(icon), false);
            }
        }
    }

    /**
     * Tabs without a custom view are left unchanged. Selecting tab 2, for example, sets
     * selectedDate to dateList.get(2), shows its day and its year-month in the header, and reloads
     * the list from map. Deselecting only restores the grey text and white background.
     */
    private void isSelected(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view != null) {
            LinearLayout rootView = (LinearLayout) view.findViewById(R.id.recipe_roll_rootview);
            TextView recipe_roll_week_name = (TextView) view.findViewById(R.id.recipe_roll_week_name);
            TextView recipe_roll_week_day = (TextView) view.findViewById(R.id.recipe_roll_week_day);
            if (isSelected) {
                recipe_roll_week_name.setTextColor(Color.parseColor("#ffffff"));
                recipe_roll_week_day.setTextColor(Color.parseColor("#ffffff"));
                rootView.setBackgroundResource(R.drawable.my_recipe_week_bg);
                selectedDate = dateList.get(tab.getPosition());
                Date date = TimeUtil.stringToDate(selectedDate);
                selecteDay.setText(TimeUtil.getDay(date));
                selecteMonth.setText(TimeUtil.getYear(date) + "年" + TimeUtil.getMonth(date) + "月");
                notifyAdapter();
            } else {
                recipe_roll_week_name.setTextColor(Color.parseColor("#999999"));
                recipe_roll_week_day.setTextColor(Color.parseColor("#999999"));
                rootView.setBackgroundResource(R.color.white);
            }
        }
    }

    private void readPhonebookFromDb() {
        // Appends the database contents to phonebook. If anything was read, an org is chosen and
        // fetched. Otherwise ReadPhoneBookThread starts, and its what_readend message brings
        // control back here.
        phonebook.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(YBTAppliction.getInstance()));
        if (phonebook != null && phonebook.size() > 0) {
            showChooseClassPopupWindow(orgid);
        } else {
            refreshPhoneBook();// 读取完成后刷新
        }
    }

    private void initSelectTime() {
        // Without an org id nothing is requested. The request date is the first ten characters of
        // selectedDate.
        if (orgid != null && !orgid.equals("")) {
            map.clear();
            YBT_OrgWeekRecipeListRequest request = new YBT_OrgWeekRecipeListRequest(1, orgid, "", selectedDate.substring(0, 10));
            SendRequets(request, "post", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Moves selectedDate a week back or forward and refills dateList in place. It then
            // rebuilds the tabs, whose highlight follows the new selectedDate, and fetches that
            // week for the current org.
            case R.id.recipe_last_week:// 上一周
                selectedDate = TimeUtil.getLastWeekDate(selectedDate);
                dateList.clear();
                dateList.addAll(TimeUtil.getWeekDateList(selectedDate));
                updateWeek();
                initSelectTime();
                break;
            case R.id.recipe_next_week:// 后一周
                selectedDate = TimeUtil.getNextWeekDate(selectedDate);
                dateList.clear();
                dateList.addAll(TimeUtil.getWeekDateList(selectedDate));
                updateWeek();
                initSelectTime();
                break;
        }
    }

    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            switch (msg.what) {
                // Sent by the school picker. The new org id replaces orgid, and running the
                // selection again sets the title and fetches that org's recipes.
                case 1:// 选中返回切换班级
                    bundle = msg.getData();
                    orgid = bundle.getString("OrgId");
                    showChooseClassPopupWindow(orgid);
                    break;
                case what_readbegin: // 读取开始


                    break;
                case what_readend: // 读取结束
                    readPhonebookFromDb();
                    break;

            }

            super.handleMessage(msg);
        }
    };
    private List<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();

    /**
     * Builds schoolList from phonebook, skipping entries whose org name is "群组", and adds a school
     * only if it is not already contained. When orgid is set, the entry with that id becomes the
     * selection; otherwise the first school does. For example, with no id and schools A and B, A
     * is chosen, its name becomes the title and its recipes are fetched. With no schools it
     * returns before fetching.
     */
    private void showChooseClassPopupWindow(String orgid) {
        schoolList.clear();
        PhoneBookSchoolBean selectSchool = null;
        for (PhoneBookGroupBean id : phonebook) {
            if (!"群组".equals(id.getOrgName())) {
                PhoneBookSchoolBean pb = new PhoneBookSchoolBean();
                pb.orgId = id.getOrgId();
                pb.orgName = id.getOrgName();
                if (!schoolList.contains(pb)) {
                    schoolList.add(pb);
                }
                if (!TextUtils.isEmpty(this.orgid)) {// 选中的班级
                    if (id.getOrgId().equals(orgid)) {
                        selectSchool = new PhoneBookSchoolBean();
                        selectSchool.orgId = id.getOrgId();
                        selectSchool.orgName = id.getOrgName();
                    }
                }
            }
        }
        if (schoolList.size() == 0)
            return;
        if (selectSchool == null)
            selectSchool = schoolList.get(0);
        this.orgid = selectSchool.orgId;
        titleView.setTitleText(selectSchool.orgName);
        initSelectTime();
    }

    private void refreshPhoneBook() {
        ReadPhoneBookThread readPhoneBookThread = new ReadPhoneBookThread(handle, true, what_readbegin, what_readend, null);
        readPhoneBookThread.start();
    }

    @Override
    public void onStartResult(int callid, Object object) {
        super.onStartResult(callid, object);
    }

    @Override
    public void onSuccessResult(HttpResultBase object) {
        super.onSuccessResult(object);
        // Only the first element of the response data supplies meals. An empty data list still
        // clears mealLists and refreshes, which leaves the day empty. Any other result code shows
        // the server's message in a toast.
        if (object.getCallid() == callId_org_week_list) {// 周计划列表
            YBT_OrgWeekRecipeListResponse response = (YBT_OrgWeekRecipeListResponse) object;
            if (response.datas.getResultCode() == 1 && response.datas.data != null) {
                mealLists.clear();
                if (!response.datas.data.isEmpty()) {
                    List<MealList> mealList = response.datas.data.get(0).getMealList();
                    mealLists.addAll(mealList);
                }
                initMealList();
            } else {
                ToastUtils.show(response.datas.getResultMsg());
            }
        }
    }

    /**
     * Appends each meal to the list for its recipe date. Two meals dated D and one dated E give
     * D→[m1, m2] and E→[m3]. These keys must equal selectedDate's first ten characters for
     * notifyAdapter to find them.
     */
    private void initMealList() {
        for (MealList list : mealLists) {
            List<MealList> mList = map.get(list.getRecipeDate());
            if (mList == null || mList.size() <= 0) {
                mList = new ArrayList<>();
            }
            mList.add(list);
            map.put(list.getRecipeDate(), mList);
        }
        notifyAdapter();
    }

    private void notifyAdapter() {
        // A day with no entry leaves datas empty, so the adapter shows the empty view set up in
        // initEmptyView.
        List<MealList> mt = map.get(selectedDate.substring(0, 10));
        datas.clear();
        if (mt != null && mt.size() > 0) {
            datas.addAll(mt);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailResult(HttpResultBase object) {
        super.onFailResult(object);
    }

    @Override
    public void onStopResult(int callid, Object object) {
        super.onStopResult(callid, object);
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView(int resId) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(this);
        itemEmptyView.initData(resId);
        // The adapter shows this view in place of rows whenever datas is empty, for example before
        // the first response or on a day with no meals.
        adapter.setEmptyView(itemEmptyView);
    }

    @Override
    public void recipeImageClick(List<FileBean> fileBeans, int pos) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList<FileBean>) fileBeans);
        intent.putExtra(ImagePreviewActivity.POSITION, pos);
        startActivity(intent);
    }

    @Override
    public void setDatas() {

    }

}
