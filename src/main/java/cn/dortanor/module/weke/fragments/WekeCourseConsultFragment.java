/*
 * Shows the consultation questions for one series as a paged list, under a header where the user
 * types and submits a new question. Requests go through the injected WekeConsultPresenter, which
 * reports back through resultWekeConsulList, resultWekeConsulCreate and loadMoreFail. The list
 * field is the adapter's backing data and grows page by page. The series id is read from the
 * arguments in initData, which runs after initView, and the first page is then requested as a
 * refresh.
 */
package cn.dortanor.module.weke.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.adapter.WekeConsultAdapter;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;
import cn.dortanor.module.weke.databinding.WekeFragmentDetailConsultBinding;
import cn.dortanor.module.weke.databinding.WekeItemConsultHeaderBinding;
import cn.dortanor.module.weke.mvp.IWekeConsultView;
import cn.dortanor.module.weke.mvp.WekeConsultPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课课程详情-咨询
 */
@CreatePresenter(presenter = WekeConsultPresenter.class)
public class WekeCourseConsultFragment extends BaseBingingFragment<WekeFragmentDetailConsultBinding>
                    implements IWekeConsultView,BaseQuickAdapter.RequestLoadMoreListener {
    @PresenterVariable
    private WekeConsultPresenter consultPresenter;

    private String specialId;

    /**
     * Header view that holds the question input and the submit button. It is created in initView
     * before the adapter attaches it.
     */
    private WekeItemConsultHeaderBinding headerBinding;

    private List<WeikeConsultListBean> list=new ArrayList<>();
    WekeConsultAdapter adapter;
    /**
     * Page size used both to work out the next page number and to decide whether a returned page
     * was the last.
     */
    private int pageSize=20;

    public static WekeCourseConsultFragment newInstance(String specialId) {
        WekeCourseConsultFragment fragment = new WekeCourseConsultFragment();
        Bundle args = new Bundle();
        args.putString("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initData();

    }

    private void initView(){
        initHeaderView();
        adapter=new WekeConsultAdapter(list);
        // Keeps the header visible while the empty view is shown, so a question can still be asked
        // when the list is empty.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(headerBinding.getRoot());


        mBinding.consultLv.addItemDecoration(new RecyclerviewItemDivider(mActivity, LinearLayoutManager.VERTICAL));
        mBinding.consultLv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Load-more is handled by this fragment. The first page is requested as a refresh.
        adapter.setOnLoadMoreListener(this, mBinding.consultLv);

        initEmptyView(R.mipmap.weke_message_consult_null_bg);

        mBinding.consultLv.setAdapter(adapter);

    }

    private void initData(){
        specialId=getArguments().getString("specialId");
        doGetConsultListRefresh();
    }



    private void initHeaderView(){
        headerBinding = WekeItemConsultHeaderBinding.inflate(getLayoutInflater());
        headerBinding.submitBtn.setOnClickListener(v->{
            String content=headerBinding.headerEd.getText().toString ();
            // Input made only of whitespace is rejected with a toast. Otherwise the box is cleared
            // and the untrimmed text is sent.
            if(TextUtils.isEmpty(content.trim())){
                showToastMsg("请输入您的问题");
                return;
            }
            headerBinding.headerEd.setText("");
            doSubmitConsult(content);
        });
    }

    /**
     * 咨询列表-刷新
     */
    private void doGetConsultListRefresh(){
        consultPresenter.wekeCouponList(specialId,1);
    }

    /**
     * 咨询列表-加载更多
     */
    private void doGetConsultListLoadmore(){
        // The next page is the number of full pages already held plus one, so 40 rows with a page
        // size of 20 requests page 3.
        consultPresenter.wekeCouponList(specialId,list.size()/pageSize+1);
    }

    /**
     * 提交咨询内容
     */
    private void doSubmitConsult(String content){
        consultPresenter.wekeConsultCreate(specialId,content);
    }

    @Override
    public void onLoadMoreRequested() {
        doGetConsultListLoadmore();
    }

    @Override
    public void resultWekeConsulList(boolean isRefresh, List<WeikeConsultListBean> list) {
        if(isRefresh){
            this.list.clear ();
        }
        this.list.addAll (list);
        adapter.notifyDataSetChanged ();
        // A full page means more rows may follow, so load-more stays armed. A shorter page,
        // including an empty one, ends paging.
        if(list.size()>=pageSize){
            adapter.loadMoreComplete ();
        }else{
            adapter.loadMoreEnd ();
        }
    }

    @Override
    public void resultWekeConsulCreate(Data data) {
        showToastMsg ("提交成功，小蓓会尽快回复您的！");
        adapter.notifyDataSetChanged ();
    }

    @Override
    public void loadMoreFail() {
        // A load-more failure is shown only when rows already exist.
        if(list.size()>0){
            adapter.loadMoreFail ();
        }
    }

    private void initEmptyView(int res){
        ItemEmptyView emptyView=new ItemEmptyView(mActivity);
        emptyView.initData(res);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard tied to the question input whenever the fragment pauses.
        if(headerBinding.headerEd!=null){
            KeyboardUtils.hideKeyboard(headerBinding.headerEd);
        }
    }

    @Override
    public void onDestroyView() {
        if(headerBinding.headerEd!=null){
            //关闭软键盘
            KeyboardUtils.hideKeyboard(headerBinding.headerEd);
        }
        super.onDestroyView();
    }
}
