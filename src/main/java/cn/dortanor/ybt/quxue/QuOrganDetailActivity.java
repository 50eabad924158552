/*
 * Shows one agency's details and its evaluations, starting from the agencyId intent extra.
 * initDatas sends the detail request. onSuccessResult keeps only responses with resultCode 1 and
 * posts them to mHandler, which fills the header views and first evaluations through initDetail,
 * or appends later pages through dealEvaluateList. Later pages are requested when the adapter
 * calls loadmore, one at a time under the isLoadMore flag. onClick handles the back, share and
 * activity-list buttons; share and activity-list need data from the detail response first.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuEvaluateListAdapter;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.ybt.quxue.network.YBT_QuGetOrganEvaluateRequest;
import cn.dortanor.ybt.quxue.network.YBT_QuGetOrganEvaluatelResponse;
import cn.dortanor.ybt.quxue.network.YBT_QuOrganDetailRequest;
import cn.dortanor.ybt.quxue.network.YBT_QuOrganDetailResponse;
import cn.dortanor.ybt.share.QuXueShare;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

import java.util.ArrayList;
import java.util.List;

public class QuOrganDetailActivity extends BaseActivity  implements View.OnClickListener,QuEvaluateListAdapter.ILoadMore{
    private ListViewPlus lv_evaluate; // 评论listView
    private RelativeLayout rl_agency_activitylist; // 该机构活动列表
    /**
     * Request ids matched in onSuccessResult and onStopResult; the Message.what values 1 and 2 in
     * mHandler mirror them.
     */
    private static int OrganDetaiCallid = 1; // 机构详情callid
    private static int OrganGetEvaluate = 2; // 机构评论获取callid
    private LoadImageView quxue_detail_head_iv; // 菜单头像
    private ImageView quxue_detail_share_btn; //分享按钮
    private TextView quxue_detail_backbtn; // 返回按钮
    private TextView quxue_detail_title_tv; // 机构title
    private TextView quxue_detail_score_tv; // 机构评分
    private TextView quxue_detail_address_tv; // 机构所在地址
    private TextView quxue_detail_phone; // 机构联系方式
    private TextView quxue_detail_desc_tv; // 机构描述
    private ImageView qu_evaluate_nothing; // 没有评论时显示的图片
    private QuEvaluateListAdapter adapter; // 评论列表的适配器
    private String agencyId; // 机构ID，根据ID获取机构详情信息
    private String agencyName; // 机构名称
    /**
     * Set directly from a successful detail response. The share button does nothing until it and
     * its dataInfo are non-null.
     */
    YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct datas; // 机构详情的数据
    List<Evaluates> list = new ArrayList<Evaluates>(); // 获取评论的List
    /**
     * Keeps loadmore from sending a second evaluation request while one is open. It is cleared in
     * onStopResult for the evaluation call id.
     */
    private boolean isLoadMore = false; // 是否正在加载更多评论

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_quxue_organ_detail);
    }

    @Override
    public void bindController() {
        quxue_detail_backbtn = (TextView) findViewById(R.id.quxue_detail_backbtn);
        quxue_detail_title_tv = (TextView) findViewById(R.id.quxue_detail_title_tv);
        quxue_detail_score_tv = (TextView) findViewById(R.id.quxue_detail_score_tv);
        quxue_detail_address_tv = (TextView) findViewById(R.id.quxue_detail_address_tv);
        quxue_detail_phone = (TextView) findViewById(R.id.quxue_detail_phone);
        quxue_detail_desc_tv = (TextView) findViewById(R.id.quxue_detail_desc_tv);
        lv_evaluate = (ListViewPlus) findViewById(R.id.lv_evaluate);
        lv_evaluate.setFocusable(false);
        rl_agency_activitylist = (RelativeLayout) findViewById(R.id.rl_agency_activitylist);
        qu_evaluate_nothing = (ImageView) findViewById(R.id.qu_evaluate_nothing);
        quxue_detail_head_iv = (LoadImageView) findViewById(R.id.quxue_detail_head_iv);
        quxue_detail_share_btn = (ImageView)findViewById(R.id.quxue_detail_share_btn);

    }

    @Override
    public void setListener() {
        quxue_detail_backbtn.setOnClickListener(this);
        rl_agency_activitylist.setOnClickListener(this);
        quxue_detail_share_btn.setOnClickListener(this);

    }

    @Override
    public void initDatas() {
        agencyId = getIntent().getStringExtra("agencyId");
        // Without an agencyId no detail request is sent, but the adapter is still attached, so the
        // list shows empty.
        if (agencyId != null) {
            YBT_QuOrganDetailRequest request = new YBT_QuOrganDetailRequest(
                    OrganDetaiCallid, agencyId);
            SendRequets(request, "post", false);
        }

        // The footer starts hidden and is turned on only once evaluations are known to exist.
        adapter = new QuEvaluateListAdapter(list, this, true);
        adapter.isFootView(false);
        lv_evaluate.setAdapter(adapter);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxue_detail_backbtn:
                    finish();
                break;
            case R.id.quxue_detail_share_btn://分享
                if(datas!=null&&datas.dataInfo!=null){
                    QuXueShare share = new QuXueShare();
                    share.organShare(QuOrganDetailActivity.this, datas.dataInfo.agencyId,datas.dataInfo.description,datas.dataInfo.agencyName,datas.dataInfo.coverImg);
                }
                break;
            case R.id.rl_agency_activitylist: // 软件下部分一个点击进入机构活动列表
                // agencyName is filled in by initDetail, so this tap does nothing until the detail
                // response has been shown.
                if (agencyName != null) {
                    Intent intento = new Intent(QuOrganDetailActivity.this,QuAgencyProgramListActivity.class);
                    intento.putExtra("agencyId", agencyId);
                    intento.putExtra("agencyName", agencyName);
                    startActivity(intento);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == OrganDetaiCallid) {
            YBT_QuOrganDetailResponse response = (YBT_QuOrganDetailResponse) result;
            // Any resultCode other than 1 leaves the screen unchanged. The struct is serialized
            // into a Bundle and posted to mHandler, which applies it to the views.
            if (response.datas.resultCode == 1) {
                datas = response.datas;
                Bundle mBundlle = new Bundle();
                mBundlle.putSerializable("datas", response.datas);
                Message msg = new Message();
                msg.what = 1;
                msg.setData(mBundlle);
                mHandler.sendMessage(msg);
            }
        } else if (result.getCallid() == OrganGetEvaluate) {
            YBT_QuGetOrganEvaluatelResponse response = (YBT_QuGetOrganEvaluatelResponse) result;
            if (response.datas.resultCode == 1) {
                Bundle mBundlle = new Bundle();
                mBundlle.putSerializable("datas", response.datas);
                Message msg = new Message();
                msg.what = 2;
                msg.setData(mBundlle);
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        // Clears the load guard whatever the response contained, so another page can be requested.
        if (callid == OrganGetEvaluate) {
            isLoadMore = false;
        }
    }

    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the activity. what 1 carries the detail struct and what 2 a page of evaluations.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct datas = (YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct) msg
                            .getData().getSerializable("datas");
                    initDetail(datas);
                    break;
                case 2:
                    YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct datas1 = (YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct) msg
                            .getData().getSerializable("datas");
                    dealEvaluateList(datas1);
                    break;
                default:
                    break;
            }
        }
    };

    private void initDetail(YBT_QuOrganDetailResponse.YBT_QuOrganDetailResponse_struct datas) {
        // The agency name also replaces the back button text, and the score gets the "分" suffix,
        // e.g. a score of 4 shows as 4分.
        quxue_detail_backbtn.setText(datas.dataInfo.agencyName);
        quxue_detail_title_tv.setText(datas.dataInfo.agencyName);
        agencyName = datas.dataInfo.agencyName;
        quxue_detail_score_tv.setText(datas.dataInfo.score + "分");
        quxue_detail_address_tv.setText(datas.dataInfo.address);
        quxue_detail_phone.setText(datas.dataInfo.mobile);
        quxue_detail_desc_tv.setText(datas.dataInfo.description);
        if(datas.dataInfo.coverImg!=null){
            quxue_detail_head_iv.setImageUrl(datas.dataInfo.coverImg);
        }
        // The detail response carries the first evaluations. They are appended to list and decide
        // between showing the footer and showing the empty image.
        list.addAll(datas.evaluates);
        if (datas.evaluates.size() > 0) {
            adapter.isFootView(true);
            qu_evaluate_nothing.setVisibility(View.GONE);
        } else {
            adapter.isFootView(false);
            qu_evaluate_nothing.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void dealEvaluateList(YBT_QuGetOrganEvaluatelResponse.YBT_QuOrganDetailResponse_struct datas) {
        // The footer stays only while the server reports more than one page. An empty resultList
        // still triggers an adapter refresh.
        if (datas.totalPage <= 1) {
            adapter.isFootView(false);
        } else {
            adapter.isFootView(true);
        }
        if (datas.resultList.size() > 0) {
            list.addAll(datas.resultList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels with rounding: 3dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
     */
    public int Dp2Px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void loadmore() {
        // Needs at least one evaluation, because the next page is requested relative to the
        // evaluateId of the last row; the last request argument is passed as null.
        if (list.size() > 0) {
            if (!isLoadMore) {
                isLoadMore = true;
                String refEnvaluateId = list.get(list.size() - 1).evaluateId;
                YBT_QuGetOrganEvaluateRequest request = new YBT_QuGetOrganEvaluateRequest(
                        OrganGetEvaluate, agencyId, refEnvaluateId, null);
                SendRequets(request, "post", false);
            }
        }
    }
}
