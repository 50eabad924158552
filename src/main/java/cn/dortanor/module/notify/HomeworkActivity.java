/*
 * Shows a paged list of homework with pull-to-refresh and load-more, sends item taps to the
 * submit, mark or detail screens, and downloads, opens or plays attachments. A refresh asks the
 * presenter for the list from cursor "0". Load-more passes the workId of the last loaded item.
 * Results arrive through resultHomeworkList and onLoadState, which fill the shared list and stop
 * the loading indicators. The adapter reports attachment taps through initAudioFile and
 * initFileMore. These store the file list and its adapter in fields that the download callbacks
 * later read to update progress. Child screens are opened for a result, and a returned isRefresh
 * flag reloads the list.
 */
package cn.dortanor.module.notify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.notify.adapter.HomeworkAdapter;
import cn.dortanor.module.notify.adapter.NotifyFileAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.databinding.HomeworkActivityBinding;
import cn.dortanor.module.notify.http.interfaces.IHomeworkApi;
import cn.dortanor.module.notify.mvp.HomeworkPresenter;
import cn.dortanor.module.notify.mvp.IHomeworkView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(presenter = HomeworkPresenter.class)
public class HomeworkActivity extends NotifyBaseActivity<HomeworkActivityBinding> implements
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IHomeworkApi,
    IDownloadListener, IHomeworkView {

  private HomeworkAdapter adapter;

  /**
   * The adapter is built on this same list, which is changed in place, so each change must be
   * followed by a notify call on the adapter.
   */
  private List<Homework> list = new ArrayList<>();

  /**
   * Set by initAudioFile and initFileMore before any download is queued, so the download callbacks
   * always have a list to update.
   */
  private NotifyFileAdapter enclosureAdapter;

  private List<FileBean> files;

  /**
   * The detail, mark and submit screens share this request code, so one branch of onActivityResult
   * handles all three.
   */
  private final int RESULT_HOMEWORK_DETAIL_REFRESH = 100;

  private final int RESULT_SELECT_IMAGE = 101;

  @PresenterVariable
  HomeworkPresenter mPresenter;

  /**
   * Holds the item from the last child click until the next onLoadState clears it.
   */
  Homework markHomework = null;

  protected DownloadManager manager;

  /**
   * 文件下载
   */
  protected HashMap<String, FileBean> taskIdMap = new HashMap<>();

  @Override
  public void onCreateActivity(Bundle savedInstanceState) {

    // initView must run first because it creates the adapter that onRefresh's results and the
    // empty view rely on.
    initView();

    initEvent();

    initData();
  }

  private void initView() {
    mBinding.titleView.setTitleText("作业");
    initRecyclerView();

    // Created once here; downloadEnclosureFile queues every attachment download on it.
    manager = DownloadManager.getInstnce(this, this, null);
  }

  private void initData() {

    onRefresh();

    NewMsgMarkUtil.deleteMsgByType(2);
  }

  /**
   * 初始化RecyclerView并绑定数据
   */
  private void initRecyclerView() {
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new HomeworkAdapter(list, this);
    adapter.setEnableLoadMore(false);
    adapter.setHomeworkApi(this);
    mBinding.recyclerView.setAdapter(adapter);
    initEmptyView(R.mipmap.empty_normal_null_data);
    adapter.setHeaderView(getHeaderView());
    adapter.setLoadMoreView(new CustomLoadMoreView());
    adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    adapter.setOnItemChildClickListener((adapter, view, position) -> {

      // The existing rule gives this example: confirmFlag 1 with confirmState 2 matches neither of
      // the first two cases and opens the detail screen.
      markHomework = (Homework) adapter.getItem(position);
      // Items with confirmFlag 1 and confirmState null, 0 or 1 open the submit screen. Items with
      // confirmFlag 0 open the mark screen, and all others open the detail screen.
      if (markHomework != null && 1 == markHomework.getConfirmFlag() && (markHomework.getConfirmState() == null ||
          markHomework.getConfirmState() == 0 || 1 == markHomework.getConfirmState())) {
        toSubmitHomework(markHomework);

      } else if (markHomework != null && markHomework.getConfirmFlag() == 0) {
        showMarkDetail(markHomework);

      } else {
        showDetail(markHomework);
      }

    });

    // A plain row tap ignores confirmState. For example, confirmFlag 1 with state 0 opens the
    // detail screen here, while its child view opens the submit screen.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Homework homeWorkBean = (Homework) adapter.getItem(position);
      if (homeWorkBean != null) {
        if (homeWorkBean.getConfirmFlag() == 0) {
          showMarkDetail(homeWorkBean);
        } else {
          showDetail(homeWorkBean);
        }
      }
    });

  }

  private void initEvent() {

    mBinding.refreshLayout.setOnRefreshListener(this);

    mBinding.titleView.setLeftClick(view -> onBackPressed());
  }

  /**
   * 显示作业详情
   */
  private void showDetail(Homework homework) {
    Intent intent = new Intent(activity, HomeworkDetailActivity.class);
    // The detail and mark screens receive the work id under the key "msgId", but toSubmitHomework
    // uses "workId".
    intent.putExtra("msgId", homework.getWorkId());
    intent.putExtra("stuId", homework.getStuId());
    startActivityForResult(intent, RESULT_HOMEWORK_DETAIL_REFRESH);
  }

  private void showMarkDetail(Homework homework) {
    Intent intent = new Intent(activity, HomeworkMarkActivity.class);
    intent.putExtra("msgId", homework.getWorkId());
    intent.putExtra("stuId", homework.getStuId());
    startActivityForResult(intent, RESULT_HOMEWORK_DETAIL_REFRESH);
  }

  /**
   * 刷新
   */
  @Override
  public void onRefresh() {
    mPresenter.homeworkList("0");
  }

  @Override
  public void onLoadMoreRequested() {
    // The cursor is the last loaded item's workId, so this needs a non-empty list.
    mPresenter.homeworkList(list.get(list.size() - 1).getWorkId());
  }

  /**
   * 显示加载框
   */
  @Override
  public void showLoading() {
    // The blocking loader appears only when no rows are shown. Refreshes over existing rows rely
    // on the swipe spinner and the load-more footer instead.
    if (list.size() == 0) {
      super.showLoading();
    }
  }

  /**
   * 关闭加载
   */
  @Override
  public void onLoadState() {
    super.onLoadState();

    // Stops every kind of loading indicator, whether or not the request succeeded.
    hideLoading();

    markHomework = null;

    mBinding.refreshLayout.setRefreshing(false);
  }

  /**
   * 作业列表数据结果
   */
  @Override
  public void resultHomeworkList(boolean isRefresh, List<Homework> totalDataList) {

    if (isRefresh) {
      list.clear();
      // Puts back the normal empty image, replacing the network-error image that onErrorView may
      // have set.
      initEmptyView(R.mipmap.empty_normal_null_data);
    }

    list.addAll(totalDataList);

    // A page holds 20 items. Pages of 20, 20 and 7 give loadMoreComplete twice, then loadMoreEnd,
    // which stops further load-more requests.
    if (totalDataList.size() < 20) {
      adapter.loadMoreEnd();

    } else {
      adapter.loadMoreComplete();
    }

    // A full redraw is needed because the list was cleared or appended in place.
    adapter.notifyDataSetChanged();
  }

  private void toSubmitHomework(Homework item) {

    Intent intent = new Intent(activity, HomeworkSubmitActivity.class);
    intent.putExtra("workId", item.getWorkId());
    intent.putExtra("stuId", item.getStuId());
    startActivityForResult(intent, RESULT_HOMEWORK_DETAIL_REFRESH);

  }

  /**
   * 列表Header
   */
  private View getHeaderView() {
    // It is inflated with no parent, so its root is created without layout params from a parent.
    @SuppressLint("InflateParams") View view = getLayoutInflater()
        .inflate(R.layout.notice_item_header_info, null);
    TextView name = view.findViewById(R.id.name);
    name.setText("作业信息仅保存90天, 重要信息请及时保存");
    return view;
  }

  /**
   * 无数据的View初始化
   */
  private void initEmptyView(int emptyImageRes) {
    // A new empty view is made on each call. Tapping it retries the first page.
    ItemEmptyView emptyView = new ItemEmptyView(activity);
    emptyView.initData(emptyImageRes);
    emptyView.setOnEmptyClickListener(() -> {
      onRefresh();
    });
    adapter.setEmptyView(emptyView);
  }

  /**
   * 出错提示界面
   */
  @Override
  public void onErrorView(int statusCode, String msg) {
    // Only status codes above 100 switch to the network-error image. Lower codes keep the current
    // empty view.
    if (statusCode > 100) {
      initEmptyView(R.mipmap.network_error_image);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      if (requestCode == RESULT_HOMEWORK_DETAIL_REFRESH) {
        // Assumes the child screen returns a non-null Intent whenever it reports RESULT_OK.
        boolean isRefresh = data.getBooleanExtra("isRefresh", false);
        if (isRefresh) {
          // showLoading draws the loader only if the list is empty.
          showLoading();
          onRefresh();
        }
      }

    }
  }

  @Override
  public void onStartTask(String fielId) {
    showToastMsg("开始下载");

  }

  @Override
  public void onProgress(String fielId, long progress) {
    for (FileBean bean : files) {
      // Matches the callback's id to the FileBean, updates only the first match and redraws the
      // attachment list.
      if (bean.getFileId().equals(fielId)) {
        bean.setProgress((int) progress);
        enclosureAdapter.notifyDataSetChanged();
        break;
      }
    }
  }

  @Override
  public void onSuccess(String fielId) {
    for (FileBean bean : files) {
      if (bean.getFileId().equals(fielId)) {
        // Sets progress back to 0 so the row stops showing a download bar.
        bean.setProgress(0);
        enclosureAdapter.notifyDataSetChanged();
        break;
      }
    }
    // taskIdMap supplies the file name. Success is reported only if the file now exists at the
    // download path.
    String filePath = FileUtil.fileDownloadPath(taskIdMap.get(fielId).getFileName());
    File file = new File(filePath);
    if (file.exists()) {
      showToastMsg("下载完成!");
    } else {
      showToastMsg("下载失败!");
    }

    enclosureAdapter.notifyDataSetChanged();
  }

  @Override
  public void onStopTask(String fielId) {

  }

  @Override
  public void onError(String taskId) {
    showToastMsg("下载失败!");
  }

  @Override
  public void initAudioFile(List<FileBean> files, final int pos, final FileBean fileBean,
      NotifyFileAdapter enclosureAdapter) {
    // Each call overwrites the stored list and adapter, so download callbacks update the
    // attachment list that was tapped most recently.
    this.files = files;
    this.enclosureAdapter = enclosureAdapter;
    initAudio(pos, fileBean, enclosureAdapter);
  }

  @Override
  public void initFileMore(List<FileBean> files, final int pos, final FileBean fileBean,
      NotifyFileAdapter enclosureAdapter) {
    this.files = files;
    this.enclosureAdapter = enclosureAdapter;

    initFile(pos, fileBean);
  }

  private void initAudio(final int pos, final FileBean fileBean,
      NotifyFileAdapter enclosureAdapter) {

    // 检查文件的MD5, 校验文件的完整性
    if (FileUtil.nativeFileCheckMD5AndDel(fileBean)) {
      // Tapping the playing file only stops it. Tapping another file stops the current playback
      // first, so only one file plays at a time.
      if (fileBean.isPlay()) {
        stopAudioPlay();
      } else {
        stopAudioPlay();
        audioPlay(pos, fileBean, enclosureAdapter);
      }

    } else {
      // After a download the file is not played; the user taps it again to play it.
      downloadEnclosureFile(pos, fileBean);
    }
  }

  // 文件的下载/打开
  private void initFile(final int pos, final FileBean fileBean) {
    if (FileUtil.nativeFileCheckMD5AndDel(fileBean)) {

      // Opens the local copy at the same path that downloadEnclosureFile writes to.
      FileUtil.openFile(this, FileUtil.fileDownloadPath(fileBean.getFileName()));

    } else {
      downloadEnclosureFile(pos, fileBean);
    }
  }

  /**
   * 停止播放
   */
  public void stopAudioPlay() {
    AudioPlayUtil.getInstance().onStopPlay();
  }

  /**
   * 开始播放
   */
  public void audioPlay(final int pos, final FileBean fileBean,
      final NotifyFileAdapter enclosureAdapter) {
    // Each playback update writes the play state and progress into the bean and redraws only row
    // pos.
    AudioPlayUtil.getInstance()
        .setDataSource(FileUtil.fileDownloadPath(fileBean.getFileName()))
        .setPlayListener((isPlay, progress) -> {
          fileBean.setIsPlay(isPlay);
          fileBean.setProgress(progress);
          enclosureAdapter.notifyItemChanged(pos);
        }).onStartPlay();
  }

  /**
   * 下载文件
   */
  private void downloadEnclosureFile(final int pos, final FileBean fileBean) {
    // The file is registered before the task starts so that onSuccess can look up its file name by
    // fileId.
    taskIdMap.put(fileBean.getFileId(), fileBean);
    // The download URL is derived from the file id, and the local path from the file name.
    String fileUrl = ImageUtil.fileIdToPath(fileBean.getFileId());
    String filePath = FileUtil.fileDownloadPath(fileBean.getFileName());
    manager.addTask(fileBean.getFileId(), fileUrl, filePath, fileBean.getFileSize());
  }

}
