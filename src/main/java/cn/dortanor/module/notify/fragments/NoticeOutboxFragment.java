/*
 * Shows a paged, pull-to-refresh list of notices fetched through the presenter's outbox request,
 * turning each notice's XML message content into typed fields and attachments before it is
 * displayed. Attachment taps go to a web page, a media browser, audio playback, or a
 * download-then-open flow. Downloads are tracked in a map keyed by file id, so the download
 * callbacks can find the file that finished. A receiver registered in init and removed in
 * onDestroy reloads the list when a send-success broadcast arrives, and a long press offers
 * copying a notice's text.
 */
package cn.dortanor.module.notify.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.sign.EncodeUtil;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.notify.R;
import cn.dortanor.module.notify.adapter.NoticeInboxAdapter;
import cn.dortanor.module.notify.adapter.NotifyFileAdapter;
import cn.dortanor.module.notify.bean.Notice;
import cn.dortanor.module.notify.bean.NoticeXMLHandler;
import cn.dortanor.module.notify.mvp.INoticeView;
import cn.dortanor.module.notify.mvp.NoticePresenter;
import cn.dortanor.module.notify.util.XMLUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

@CreatePresenter(presenter = {NoticePresenter.class})
public class NoticeOutboxFragment extends BaseBingingFragment<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IDownloadListener, NoticeInboxAdapter.INoticeListener, INoticeView {

    // Not assigned anywhere in this class, yet every list request goes through it.
    @PresenterVariable
    private NoticePresenter mPresenter;

    private NoticeInboxAdapter adapter;
    // The adapter receives this same instance, so changing it and then calling
    // notifyDataSetChanged is what updates the screen; the field must not be reassigned.
    private List<Notice> list = new ArrayList<>();

    protected DownloadManager manager;          //文件下载
    // Keyed by file id, which is also the task id given to addTask, so onSuccess can look the
    // FileBean up again; entries are added but never removed here.
    protected HashMap<String, FileBean> taskIdMap = new HashMap<>();                //下载附件

    @Override
    protected void init(Bundle bundle) {
        // Passing this makes the fragment the download listener, so onStartTask, onSuccess and
        // onError arrive here.
        manager = DownloadManager.getInstnce(getContext(), this, null);
        initView();
        initData();
        initEvent();
        // The adapter must exist before initData asks for the first page, because resultNoticeList
        // notifies it.
        regRecriver();
    }

    private void initView() {
        mBinding.titleView.setVisibility(View.GONE);

        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NoticeInboxAdapter(mActivity, list, this);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(mActivity, R.mipmap.empty_normal_null_data));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        // Returning true consumes the long press, even when the dialog is not shown.
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            Notice notice = adapter.getItem(position);
            if (notice != null) {
                showLongClickDialog(notice);
            }
            return true;
        });
    }

    private void initData() {
        onRefresh();
    }

    @Override
    public void showLoading() {
        // The full loading indicator appears only while nothing is listed; a refresh over existing
        // items relies on the swipe spinner instead.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // "0" is the cursor for the first page; later pages use the id of the last loaded notice.
        mPresenter.getNoticeOutboxList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // Requires at least one loaded item; for example, if the last item's notifyMsgId is 1234,
        // the next page is requested after 1234.
        mPresenter.getNoticeOutboxList(list.get(list.size() - 1).getNotifyMsgId());
    }

    @Override
    public void onLoadState() {
        // Stops the swipe spinner whether the request succeeded or not.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultNoticeList(boolean isRefresh, List<Notice> nList) {
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) {
            list.clear();
        }
        for (Notice notice : nList) {
            // decodeToNotice fills in the same Notice object and returns it, so parsed fields are
            // set before the adapter redraws.
            list.add(decodeToNotice(notice));
        }
        adapter.notifyDataSetChanged();
        // Ten items are treated as a full page: a page of 10 leaves load-more enabled, while a
        // page of 7 calls loadMoreEnd and stops further requests.
        if (nList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultNoticeCreate(boolean isSuccess, String msg) {
    }

    @Override
    public void iniMpInfo(MpInfo mpInfo, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mpInfo", mpInfo);
        gotoRouter("/main/mpWeb", bundle);
    }

    @Override
    public void initImageFile(List<FileBean> list, int position) {
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList, because putSerializable needs a
        // Serializable list.
        bundle.putSerializable("files", (ArrayList<FileBean>) list);
        bundle.putInt("position", position);
        gotoRouter("/main/mediaBrowse", bundle);
    }

    @Override
    public void initAudioFile(List<FileBean> files, FileBean fileBean, NotifyFileAdapter noticeFileAdapter, int parentPosition) {
        initAudio(parentPosition, fileBean, noticeFileAdapter);
    }

    @Override
    public void initFileMore(List<FileBean> files, FileBean fileBean, NotifyFileAdapter noticeFileAdapter, int parentPosition) {
        // Generic files need only the file itself, so the list and adapter arguments go unused.
        initFile(parentPosition, fileBean);
    }

    /**
     * 初始化音频
     */
    private void initAudio(int parentPosition, FileBean fileBean, NotifyFileAdapter noticeFileAdapter) {
        // Tapping a playing item stops it; tapping any other item stops current playback first, so
        // only one clip plays at a time.
        if (fileBean.isPlay()) {
            stopAudioPlay();
        } else {
            stopAudioPlay();
            audioPlay(parentPosition, fileBean, noticeFileAdapter);
        }
    }

    /**
     * 初始化文件
     */
    private void initFile(int parentPosition, FileBean fileBean) {
        // Opens the local copy when it passes the MD5 check; otherwise it downloads the file, and
        // it is opened only on a later tap.
        if (FileUtil.nativeFileCheckMD5AndDel(fileBean)) {
            FileUtil.openFile(mActivity, FileUtil.fileDownloadPath(fileBean.getFileName()));
        } else {
            downloadEnclosureFile(parentPosition, fileBean);
        }
    }

    /**
     * 停止音频播放
     */
    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    /**
     * 播放音频
     */
    public void audioPlay(int parentPosition, FileBean fileBean, NotifyFileAdapter noticeFileAdapter) {
        // The player streams from an encoded URL built from the file id; each callback stores the
        // play state and progress on the FileBean and redraws row parentPosition of the attachment
        // adapter.
        AudioPlayUtil.getInstance().setDataSource(EncodeUtil.filePathEncode(ImageUrl.fileIdToPath(fileBean.getFileId()))).setPlayListener((isPlaying, progress) -> {
            fileBean.setIsPlay(isPlaying);
            fileBean.setProgress(progress);
            noticeFileAdapter.notifyItemChanged(parentPosition);
        }).onStartPlay();
    }

    //下载附件文件
    private void downloadEnclosureFile(int parentPosition, FileBean fileBean) {
        // Registered before the task is added, so a fast completion can still find the file.
        taskIdMap.put(fileBean.getFileId(), fileBean);
        //1.下载文件
        String filePath = ImageUtil.fileIdToPath(fileBean.getFileId());
        // This local path is the same one that initFile and onSuccess check, so a finished
        // download is found on the next tap.
        String fileName = FileUtil.fileDownloadPath(fileBean.getFileName());
        manager.addTask(fileBean.getFileId(), filePath, fileName, fileBean.getFileSize());
    }

    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String taskId, long progress) {
    }

    @Override
    public void onStopTask(String taskId) {
    }

    @Override
    public void onSuccess(String taskId) {
        // Ignores task ids that were not started from this fragment.
        FileBean fileBean = taskIdMap.get(taskId);
        if (fileBean == null) {
            return;
        }
        String fileName = FileUtil.fileDownloadPath(fileBean.getFileName());
        File file = new File(fileName);
        // Success is judged by the file existing at the expected local path, not only by the
        // callback.
        if (file.exists()) {
            showToastMsg("下载完成!");
        } else {
            showToastMsg("下载失败!");
        }
        // Redraws the whole list so attachment rows can reflect the new local file.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String taskId) {
        showToastMsg("下载失败!");
    }

    //解析xml并显示
    private Notice decodeToNotice(Notice notice) {
        try {
            // A null handler leaves the notice unchanged; a parse exception is printed and the
            // notice is returned with only the fields set before the failure.
            NoticeXMLHandler handler = XMLUtils.decodeNoticeXmlContent(notice.getMsgContent());
            if (handler != null) {
                String msgType = handler.MsgType;
                notice.setMsgType(msgType);
                notice.setFromUserName(handler.FromUserName);
                notice.setToUserName(handler.ToUserName);
                notice.setSendPersonId(handler.SendPersonId);
                notice.setSendPersonType(handler.SendPersonType);
                // Each message type fills different fields: text sets the content, voice adds one
                // audio attachment, news sets the content plus images and files, and ZF_DYFM
                // builds an MpInfo from an article.
                if ("text".equals(msgType)) {
                    notice.setContent(handler.content);
                } else if ("voice".equals(msgType)) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileId(handler.FileId);
                    // The type codes set here are 2 for the voice entry, 1 for news images and 3
                    // for news files.
                    fileBean.setFileType(2);
                    fileBean.setFileParam(handler.VoiceLength);
                    fileBean.setFilePath(handler.VoiceUrl);
                    // The local name is the MD5 of the voice URL plus ".amr", so the same URL
                    // always maps to the same file name.
                    fileBean.setFileName(String.format("%s.amr", Md5.getMD5(handler.VoiceUrl)));
                    // Appends to any attachment list the notice already has, creating one only
                    // when it is absent.
                    if (notice.getFiles() == null) {
                        notice.setFiles(new ArrayList<>());
                    }
                    notice.getFiles().add(fileBean);
                } else if ("news".equals(msgType)) {
                    notice.setContent(handler.content);
                    List<FileBean> files = notice.getFiles();
                    if (files == null) {
                        files = new ArrayList<>();
                        notice.setFiles(files);
                    }
                    ArrayList<FileBean> imageFiles = handler.imageFiles;
                    if (imageFiles != null && imageFiles.size() > 0) {
                        for (FileBean fileBean : imageFiles) {
                            fileBean.setFileType(1);
                        }
                        files.addAll(imageFiles);
                    }
                    ArrayList<FileBean> fileList = handler.files;
                    if (fileList != null && fileList.size() > 0) {
                        for (FileBean fileBean : fileList) {
                            fileBean.setFileType(3);
                        }
                        files.addAll(fileList);
                    }
                } else if ("ZF_DYFM".equals(msgType)) {
                    // Only the first article is used, so this branch needs articals to hold at
                    // least one entry.
                    NoticeXMLHandler.Artical artical = handler.articals.get(0);
                    MpInfo mpInfo = new MpInfo();
                    mpInfo.setTitle(artical.Title);
                    mpInfo.setDescription(artical.Description);
                    mpInfo.setArticleId(artical.ArticleId);
                    mpInfo.setUrl(artical.Url);
                    mpInfo.setPicUrl(artical.PicUrl);
                    notice.setMpInfo(mpInfo);
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return notice;
    }

    private void regRecriver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverCommon.NOTIFY_SEND_SUCCESS);
        BroadcastUtils.registerReceiver(mActivity, receiver, intentFilter);
    }

    private void unRegRecriver() {
        BroadcastUtils.unregisterReceiver(mActivity, receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the send-success action triggers a reload, which refetches from the first page.
            if (ReceiverCommon.NOTIFY_SEND_SUCCESS.equals(action)) {
                onRefresh();
            }
        }
    };

    private void showLongClickDialog(Notice notice) {
        // Notices without text content, such as voice-only ones, get no dialog.
        if (TextUtils.isEmpty(notice.getContent())) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add("复制文本");
        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(list);
        dialog.show(getChildFragmentManager(), "show_tiem_dialog");
        // The dialog has a single entry, so any click copies the text and then closes it.
        dialog.setItemClickListener((position1, value) -> {
            Utils.copyText(mActivity, notice.getContent());
            dialog.dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so broadcasts no longer reach the destroyed fragment.
        unRegRecriver();
    }
}
