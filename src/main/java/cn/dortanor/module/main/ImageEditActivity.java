/*
 * Pages through a list of files passed in the intent, shows a position/count title and lets the
 * user delete the current file after a confirmation dialog. The list is shared with
 * ImageEditAdapter: the adapter is built in initEvent and notified after each change, and it can
 * close the screen by sending message 0 to the handler. On back, the edited list is returned as
 * the "files" result extra.
 */
package cn.dortanor.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.main.adapter.ImageEditAdapter;
import cn.dortanor.module.main.databinding.ActivityMediaBrowseBinding;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Iterator;

public class ImageEditActivity extends BaseBindingActivity<ActivityMediaBrowseBinding> {
    private ArrayList<FileBean> list = new ArrayList<>();
    private int position = 0;
    /**
     * Always true here, so every back press returns the list; the intent's "isDelete" extra only
     * controls whether the delete icon shows.
     */
    private boolean isDelete = true;
    private ImageEditAdapter adapter;

    /**
     * Main-looper handler handed to the adapter; message 0 closes the screen unless the screen is
     * already finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && !isFinishing()) {
                onBackPressed();
            }
        }
    };

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        // initEvent must run before initData, because initData calls notifyDataSetChanged on the
        // adapter that initEvent creates.
        initEvent();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBinding.titleLayout).init();
    }

    private void initView() {
        mBinding.moreIv.setImageResource(R.mipmap.title_delete_icon);
    }

    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        ArrayList<FileBean> files = (ArrayList<FileBean>) intent.getSerializableExtra("files");
        boolean delete = intent.getBooleanExtra("isDelete", true);
        // A missing extra closes the screen at once, and onBackPressed then returns the
        // still-empty list as the result.
        if (files == null) {
            onBackPressed();
            return;
        }
        mBinding.moreIv.setVisibility(delete ? View.VISIBLE : View.GONE);
        list.clear();
        list.addAll(files);
        adapter.notifyDataSetChanged();
        initTitleText(position);
        mBinding.viewPager.setCurrentItem(position, false);
    }

    private void initEvent() {
        adapter = new ImageEditAdapter(activity, list, handler);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initTitleText(position);
                if (adapter != null) {
                    // Passes the selected page to the adapter, keeping it in step with the title
                    // position.
                    adapter.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
        // The lambda reads the position field at click time, as last set by initTitleText, so the
        // dialog targets the page currently shown.
        mBinding.moreIv.setOnClickListener(v -> showDeleteDialog(position));
    }

    private void deleteImage(int position) {
        if (position >= list.size()) return;

        FileBean fileBean = list.get(position);
        // Removes every entry whose path equals the chosen one, duplicates included: deleting
        // index 0 from [a, b, a] leaves [b].
        Iterator<FileBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            FileBean next = iterator.next();
            if (fileBean.getFilePath().equals(next.getFilePath())) {
                iterator.remove();
            }
        }
        if (list.size() == 0) {
            onBackPressed();
            return;
        }
        // Clamps the stored position to the new last index: deleting page 3 of 3 leaves index 1
        // and the title 2/2.
        initTitleText(Math.min(position, list.size() - 1));
        adapter.notifyDataSetChanged();
    }

    private void initTitleText(int position) {
        this.position = position;
        // Shows the one-based position over the list size; for example, index 0 of 4 files shows
        // 1/4.
        mBinding.backBtn.setText(String.format("%s/%s", position + 1, list.size()));
    }

    private void showDeleteDialog(int position) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除这个图片吗?");
        normalDialog.show(getSupportFragmentManager(), "show_image_delete_dialog");
        normalDialog.setOnClickListener(v -> {
            deleteImage(position);
            normalDialog.dismiss();
        });
    }

    /**
     * Returns the whole list, with any deletions applied, as the "files" extra with RESULT_OK.
     */
    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("files", list);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        if (isDelete) {
            onResult();
        }
        super.onBackPressed();
    }
}
