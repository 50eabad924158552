/*
 * Shows the locally stored phone book as an expandable list of groups with every group expanded,
 * leaving out any group whose org name is "群组". Group-header clicks are consumed, so the groups
 * stay open. A ReadPhoneBookThread refresh is started by the swipe gesture and by a first load
 * that finds no groups. When the thread finishes, it posts what_readend to the handle, which
 * reloads from the database and stops the spinner. If there are no groups, a placeholder with an
 * add button is shown, and that button leads to MyChildrenActivity.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.MyChildrenActivity;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.fragment.me.adapter.ContactTeacherAdapter;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookUtils;
import cn.dortanor.ybt.fragment.phonebook.ReadPhoneBookThread;
import cn.dortanor.ybt.view.listViews.XExpendListView;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactTeacherActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout back_area;
    private TextView tv_title;
    XExpendListView listview;
    ContactTeacherAdapter adapter;
    private RelativeLayout rl_noclass_bg;
    private Button btn_commit_addclass;
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_contact_teacher);
    }

    @Override
    public void bindController() {
        mSwipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.phone_swiperefresh_layout);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        listview = (XExpendListView) findViewById(R.id.phonebook_list_lv);
        rl_noclass_bg = (RelativeLayout) findViewById(R.id.rl_noclass_bg);
        btn_commit_addclass = (Button) findViewById(R.id.btn_commit_addclass);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so tapping a header never collapses or
                // expands it.
                return true;
            }
        });
        btn_commit_addclass.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this); 
        mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,R.color.rl_30d5b0, R.color.rl_5babe7);
    }

    @Override
    public void initDatas() {
        tv_title.setText("联系老师");
        // The list's own header, footer and pull gestures are turned off, leaving the
        // SwipeRefreshLayout as the only way to refresh.
        listview.removeFootView();
        listview.setPullLoadEnable(false);
        listview.removeHeaderView();
        listview.setPullRefreshEnable(false);
        // The adapter is given the phonebook field itself, so the reload methods must refill that
        // same list in place.
        adapter = new ContactTeacherAdapter(this,
                phonebook);
        listview.setAdapter(adapter);
        initPhoneBook();
    }

    @Override
    public void setDatas() {

    }
    /**
     * These message codes are passed to ReadPhoneBookThread; only what_readend is acted on by the
     * handle.
     */
    private final int what_readbegin = 11;
    private final int what_readend = 12;
    private ArrayList<PhoneBookGroupBean> phonebook = new ArrayList<>();
    private void initPhoneBook() {
        phonebook.clear();
        phonebook.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(YBTAppliction
                .getInstance()));
        // Groups are removed through the iterator because calling remove on the list inside this
        // loop would throw ConcurrentModificationException.
        Iterator<PhoneBookGroupBean> iter = phonebook.iterator();
        while (iter.hasNext()) {
            if ("群组".equals(iter.next().getOrgName())) {
                iter.remove();
            }
        }
        if (null != phonebook && phonebook.size() > 0) {
            rl_noclass_bg.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Every group is expanded after each reload, since newly added groups would otherwise
            // start collapsed.
            for (int i = 0; i < phonebook.size(); i++) {
                listview.expandGroup(i);
            }
        } else {
            // Only this first load starts a refresh when the list is empty. The handler's reload
            // does not, so an empty read still ends, showing the placeholder.
            onRefresh();
            rl_noclass_bg.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the filtering and display of initPhoneBook, but never starts another read, because
     * it runs in response to one.
     */
    private void handlePhoneBook() {
        phonebook.clear();
        phonebook.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(YBTAppliction
                .getInstance()));
        Iterator<PhoneBookGroupBean> iter = phonebook.iterator();
        while (iter.hasNext()) {
            if ("群组".equals(iter.next().getOrgName())) {
                iter.remove();
            }
        }
        if (null != phonebook && phonebook.size() > 0) {
            rl_noclass_bg.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < phonebook.size(); i++) {
                listview.expandGroup(i);
            }
        } else {
            rl_noclass_bg.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * messages from the read thread are handled on the main thread, where views may be touched.
     */
    public Handler handle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case what_readend:
                    handlePhoneBook();
                    // Stops the swipe spinner once the database has been reloaded, whether the
                    // refresh came from a swipe or from an empty first load.
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        } else if (v.equals(btn_commit_addclass)) {
            // The add button opens MyChildrenActivity and closes this screen, so returning does
            // not come back to an empty list.
            Jump(MyChildrenActivity.class);
            finish();
        }

    }

    @Override
    public void onRefresh() {
        // Each call starts a new thread; its completion reaches handle as what_readend.
        ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, true,
                what_readbegin, what_readend,null);
        thread.start();
    }
}
