/*
 * Lets the user choose an area and returns the choice to the caller as areaCode and areaName. The
 * user can pick from a letter-grouped list, from a keyword search over that list, the currently
 * located city, or an all-areas entry. The list is read first from the local area database and,
 * only when that is empty, fetched from QuwanHomePresenter; the fetched list is sorted into the
 * same list and then cached in the database. filledData gives each area an initial letter and
 * sorts by it, which the side bar relies on to jump to a section. Search copies matches from the
 * in-memory list into a second list shown in resultRv.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.util.location.Location;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.util.pinyin.PingYinUtil;
import cn.dortanor.commonlib.view.SideBar;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.quwan.adapter.QzCityAdapter;
import cn.dortanor.module.quwan.adapter.QzSearchResultAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.module.quwan.databinding.QuwanActivityCityBinding;
import cn.dortanor.module.quwan.databinding.QwLayoutCityHeaderBinding;
import cn.dortanor.module.quwan.db.AreaDbUtils;
import cn.dortanor.module.quwan.mvp.QuwanHomePresenter;
import cn.dortanor.module.quwan.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CreatePresenter(presenter = QuwanHomePresenter.class)
public class CityHomeActivity extends QuwanBaseActivity<QuwanActivityCityBinding> {

    @PresenterVariable
    private QuwanHomePresenter homePresenter;

    /**
     * Inflated in initHeaderView; it must exist before initView attaches it to the adapter and
     * before initData writes into it.
     */
    private QwLayoutCityHeaderBinding headerBinding;

    private QzCityAdapter adapter;
    private LinearLayoutManager llm;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView creates adapter and searchAdapter, and initEvent attaches listeners to them, so
        // this order is required.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        initHeaderView();
        adapter = new QzCityAdapter(list);
        llm = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(llm);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, RecyclerView.VERTICAL));
        adapter.setHeaderView(headerBinding.getRoot());
        mBinding.recyclerView.setAdapter(adapter);

        searchAdapter = new QzSearchResultAdapter(searchList);
        mBinding.resultRv.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.resultRv.addItemDecoration(new RecyclerviewItemDivider(activity, RecyclerView.VERTICAL));
        mBinding.resultRv.setAdapter(searchAdapter);
    }

    private void initHeaderView() {
        headerBinding = QwLayoutCityHeaderBinding.inflate(getLayoutInflater());
        headerBinding.locationTv.setOnClickListener(v -> {
            // locationText is set only after a city has been located, so a tap before location
            // finishes, or after it fails, does nothing.
            if (!TextUtils.isEmpty(locationText)) {
                // A located city is returned with an empty area code and only its name.
                onResult("", locationText);
            }
        });
        // The all-areas choice returns area code "0".
        headerBinding.allBtn.setOnClickListener(v -> onResult("0", "全部地区"));
    }

    private void initEvent() {
        mBinding.titleLeftIcon.setOnClickListener(v -> onBackPressed());

        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // The clear button is shown only while the box holds text.
                mBinding.searchEditDel.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.searchBtn.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(mBinding.searchEdit); // 隐藏键盘
            String str = mBinding.searchEdit.getText().toString();
            // Blank input, including input of spaces only, is refused with a toast; otherwise the
            // untrimmed text is searched.
            if (TextUtils.isEmpty(str.trim())) {
                showToastMsg("请输入搜索内容");
            } else {
                onSearch(str);
            }
        });

        mBinding.searchEditDel.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(mBinding.searchEditDel); // 隐藏键盘
            // Clearing also empties and hides the results, so the full list shows again.
            mBinding.searchEdit.setText("");
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            mBinding.resultRv.setVisibility(View.GONE);
        });

        mBinding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null)
                    return;
                // Looks up the first character of the touched letter in the adapter; -1 means no
                // area is filed under it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1 && llm != null) {
                    // An offset of 0 puts the section's first row at the top of the list.
                    llm.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            QzArea data = (QzArea) adapter.getItem(position);
            if (data == null) {
                return;
            }
            // Rows without a name are skipped, since there would be nothing to return for them.
            if (TextUtils.isEmpty(data.getArea_name()))
                return;
            // The no-result message row is not a loaded area.
            if (!list.contains(data))
                return;
            onResult(data.getArea_code(), data.getArea_name());
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            QzArea data = (QzArea) adapter.getItem(position);
            if (data == null) {
                return;
            }
            // The same name check as in search results: rows with no name return nothing.
            if (TextUtils.isEmpty(data.getArea_name()))
                return;
            onResult(data.getArea_code(), data.getArea_name());
        });
    }

    private QzSearchResultAdapter searchAdapter;
    private List<QzArea> searchList = new ArrayList<>();

    private List<QzArea> list = new ArrayList<>();

    private void initData() {
        // nowCity is only displayed in the header; a missing or empty value shows the all-areas
        // label instead.
        String nowCity = getIntent().getStringExtra("nowCity");
        headerBinding.cityNow.setText("您正在看: " + (TextUtils.isEmpty(nowCity) ? "全部地区" : nowCity));
        initLocation();

        //先检查数据库是否有数据
        List<QzArea> cityAreaList = AreaDbUtils.queryAllArea(activity);
        // Cached areas also go through filledData, so their letters are set and their order
        // matches the side bar. The network request runs only when the database returns no areas.
        list.addAll(filledData(cityAreaList));
        if (list.size() > 0) {
            adapter.notifyDataSetChanged();
        } else
            doGetActivityCity();
    }

    private String locationText;

    private void initLocation() {
        PermissionsUtilNew.openLocationPermissionsDialog(getSupportFragmentManager(), activity,
                granted -> Location.getLocation(activity, (location, mLocationClient) -> {
                    // hideLoading is called whenever the location callback runs, whether it
                    // succeeded or not.
                    hideLoading();
                    if (location != null && !TextUtils.isEmpty(location.getCity())) {
                        String cityText = location.getCity();
                        locationText = cityText;
                        headerBinding.locationTv.setText("当前定位城市: " + cityText);
                        headerBinding.locationTv.setEnabled(true);
                    } else {
                        // Clearing locationText as well stops a header tap from returning an
                        // earlier city.
                        locationText = null;
                        headerBinding.locationTv.setText("当前定位失败");
                        headerBinding.locationTv.setEnabled(false);
                    }
                }));
    }

    private void doGetActivityCity() {
        homePresenter.areaCityList();
    }

    @Override
    public void resultAreaCityList(List<QzArea> data) {
        // The network reply replaces whatever was loaded, and the raw list is cached afterwards.
        // Because filledData works on the same objects, the cached areas already carry their
        // letter.
        list.clear();
        list.addAll(filledData(data));
        adapter.notifyDataSetChanged();

        //缓存列表到数据库
        AreaDbUtils.insertAllArea(activity, data);
    }

    /**
     * 按拼音首字母设置分组并排序
     */
    private List<QzArea> filledData(List<QzArea> date) {
        // Each area object is updated in place with setPinyin and added to a new list, so the
        // caller's beans are changed too.
        List<QzArea> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            QzArea sortModel = date.get(i);
            String areaName = date.get(i).getArea_name();
            String pinyin;
            if (TextUtils.isEmpty(areaName)) {
                pinyin = "#";
            } else {
                // The substring spans the whole name, so the four special spellings apply only
                // when the name is exactly that single character.
                String bd_word = areaName.substring(0, areaName.length());
                if (bd_word.equals("瞿")) {
                    pinyin = "qu";
                } else if (bd_word.equals("仇")) {
                    pinyin = "qiu";
                } else if (bd_word.equals("解")) {
                    pinyin = "xie";
                } else if (bd_word.equals("单")) {
                    pinyin = "shan";
                } else {
                    //汉字转换成拼音
                    pinyin = PingYinUtil.getPingYin(areaName);
                }
            }
            // Only the first letter of the pinyin is kept, so "beijing" gives "B". An empty name
            // gives "#", and any first letter outside A to Z, such as a digit, is filed under "#"
            // below.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setPinyin(sortString.toUpperCase());
            } else {
                sortModel.setPinyin("#");
            }

            mSortList.add(sortModel);
        }
        // Sorting is skipped for zero or one area; otherwise PinyinComparator sets the final order
        // that the side bar sections follow.
        if (mSortList.size() > 1) {
            Collections.sort(mSortList, new PinyinComparator());
        }
        return mSortList;

    }

    private void onResult(String areaCode, String areaName) {

        // Both extras are set for every source, so the caller reads areaCode and areaName the same
        // way each time.
        Intent data = new Intent();
        data.putExtra("areaCode", areaCode);
        data.putExtra("areaName", areaName);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onSearch(String keywrold) {
        searchList.clear();
        // Matching is a plain substring test of the full typed text against each area name.
        for (QzArea area : list) {
            if (!TextUtils.isEmpty(area.getArea_name())) {
                if (area.getArea_name().contains(keywrold)) {
                    searchList.add(area);
                }
            }
        }
        if (searchList.size() <= 0) {
            // When nothing matches, a single placeholder area holding only a message is shown. The
            // click handler above ignores it because it is not in list.
            QzArea emptyArea = new QzArea();
            emptyArea.setArea_name("未找到定位的城市, 请重新输入");
            searchList.add(emptyArea);
        }
        searchAdapter.notifyDataSetChanged();
        mBinding.resultRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard tied to the search box before the normal back handling closes the
        // screen.
        KeyboardUtils.hideKeyboard(mBinding.searchEdit);
        super.onBackPressed();
    }
}
