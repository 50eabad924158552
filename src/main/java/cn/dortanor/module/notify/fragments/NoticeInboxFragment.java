/*
 * Shows a paged inbox of notices, with pull-to-refresh reloading from the start and load-more
 * continuing after the last held notice. Presenter results go into one list that the adapter
 * renders. Before each notice is stored, the XML in its message content is parsed into fields for
 * its type: text, a voice file, images and attachments, or an article card. Adapter callbacks open
 * other screens by router path or play voice through a shared audio player. They also open an
 * attachment directly when the local copy passes its check; otherwise a download is queued, and
 * its id is kept in taskIdMap so the download callbacks can find the file again.
 */
package cn.dortanor.module.notify.fragments;

import android.content.Intent;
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
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.notify.NoticeOpenBisActivity;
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

/**
 * @说明：通知公告收件箱
 */
@CreatePresenter(presenter = NoticePresenter.class)
public class NoticeInboxFragment extends BaseBingingFragment<RecyclerViewActivityNormalBinding> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, IDownloadListener, NoticeInboxAdapter.INoticeListener, INoticeView{

    /**
     * Not assigned anywhere in this class; onRefresh and onLoadMoreRequested call it, so it must
     * be set before init runs.
     */
    @PresenterVariable
    private NoticePresenter mPresenter;                                                                 // 通知Presenter
    private NoticeInboxAdapter adapter;                                                                 // 通知收件箱适配器
    /**
     * The same instance is handed to the adapter's constructor, and resultNoticeList clears and
     * refills it in place rather than replacing it.
     */
    private List<Notice> list = new ArrayList<>();                                                      // 收件列表

    /**
     * Created in init with this fragment as the listener, so the download callbacks below
     * (onStartTask, onSuccess, onError) fire here.
     */
    protected DownloadManager manager;

    @Override
    protected void init(Bundle savedInstanceState) {
        manager = DownloadManager.getInstnce(getContext(), this, null);
        // Order matters: initEvent registers listeners on the adapter that initView creates, and
        // initData starts the first load only after both exist.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.titleView.setVisibility(View.GONE);
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new NoticeInboxAdapter(mActivity, list, this);
        adapter.setIntbox(true);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(mActivity, R.mipmap.empty_normal_null_data));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        // The lambda parameter adapter shadows the field of the same name, so getItem here reads
        // from the list the click came from.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            Notice notice = (Notice) adapter.getItem(position);
            if (notice != null) {
                showLongClickDialog(notice);
            }
            // Returning true consumes the long press even when no item was found at that position.
            return true;
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Adapter中子控件的点击事件
            if (view.getId() == R.id.open_bis_layout) {
                // Unlike the long-click handler, this handler does not check the item for null
                // before reading its id.
                Notice notice = (Notice) adapter.getItem(position);
                Intent intent = new Intent(mActivity, NoticeOpenBisActivity.class);
                intent.putExtra("noticeId", notice.getNotifyMsgId());
                intent.putExtra("fromName", notice.getFromUserName());
                mActivity.startActivity(intent);
            }
        });
    }

    private void initData() {
        onRefresh();
    }

    @Override
    public void showLoading() {
        // The full-page loader appears only while nothing is shown yet, so a refresh or load-more
        // over existing rows does not cover them.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh uses the anchor "0", whereas load-more passes a real notice id.
        mPresenter.getNoticeInboxList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // Precondition: the list is not empty, since the last element's id is the paging cursor;
        // with an empty list, get(-1) would throw.
        mPresenter.getNoticeInboxList(list.get(list.size() - 1).getNotifyMsgId());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Presenter层的回调
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 取消刷新状态
     */
    @Override
    public void onLoadState() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * 加载更多调用失败处理
     */
    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * 通知列表数据回调
     * @param refresh 刷新状态
     * @param list 收件列表
     */
    @Override
    public void resultNoticeList(boolean refresh, List<Notice> list) {
        // A refresh replaces the held notices, while a load-more result is appended after them.
        if (refresh) {
            this.list.clear();
        }
        // The parameter list shadows the field; this.list is the shared field and list is the page
        // that just arrived.
        for (Notice notice : list) {
            this.list.add(decodeToNotice(notice));
        }
        adapter.notifyDataSetChanged();
        // Ten items is treated as a full page: 10 returned keeps load-more enabled for another
        // request, while 7 returned calls loadMoreEnd and stops further paging.
        if (list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 结果创建回调(暂不使用)
     */
    @Override
    public void resultNoticeCreate(boolean result, String msg) { }

    /**
     * 通过解析通知实体msgContent字段的XML字符串，把消息的参数赋值到通知对象中</p>
     * 目前有4种类型的消息：1)文本消息，2)语音消息，3)图文消息，4)校内消息</p>
     * 其中语音&图文需要设置FileBean对象到files集合中，校内消息设置MpInfo对象</p>
     */
    private Notice decodeToNotice(Notice notice) {
        try {
            // When parsing yields null or throws one of the two caught exceptions, the notice is
            // returned with only the fields it arrived with.
            NoticeXMLHandler handler = XMLUtils.decodeNoticeXmlContent(notice.getMsgContent());
            if (handler != null) {
                String msgType = handler.MsgType;
                notice.setMsgType(msgType);
                notice.setFromUserName(handler.FromUserName);
                notice.setSendPersonId(handler.SendPersonId);
                notice.setSendPersonType(handler.SendPersonType);
                // Only the four message types handled below fill extra fields; any other type just
                // keeps the sender fields set above.
                if ("text".equals(msgType)) {
                    notice.setContent(handler.content);
                } else if ("voice".equals(msgType)) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileId(handler.FileId);
                    // This branch assigns type 2 to voice files; the news branch assigns 1 to
                    // images and 3 to other files, and later code tells them apart by these
                    // values.
                    fileBean.setFileType(2);
                    fileBean.setFileParam(handler.VoiceLength);
                    fileBean.setFilePath(handler.VoiceUrl);
                    // 将VoiceUrl进行MD5再拼接.amr后缀作为缓存文件名
                    String fileName = String.format("%s.amr", Md5.getMD5(handler.VoiceUrl));
                    fileBean.setFileName(fileName);
                    // The files list is created on first use and then appended to, so any files
                    // the notice already carried are kept.
                    if (notice.getFiles() == null) {
                        notice.setFiles(new ArrayList<>());
                    }
                    notice.getFiles().add(fileBean);
                } else if ("news".equals(msgType)) {
                    notice.setContent(handler.content);
                    List<FileBean> mFiles = notice.getFiles();
                    if (mFiles == null) {
                        mFiles = new ArrayList<>();
                        notice.setFiles(mFiles);
                    }
                    ArrayList<FileBean> imageFiles = handler.imageFiles;
                    // Image and attachment lists are tagged and merged in that order, so images
                    // come before other files in the notice's single files list.
                    if (imageFiles != null && imageFiles.size() > 0) {
                        for (FileBean fileBean : imageFiles) {
                            fileBean.setFileType(1);
                        }
                        mFiles.addAll(imageFiles);
                    }
                    ArrayList<FileBean> files = handler.files;
                    if (files != null && files.size() > 0) {
                        for (FileBean fileBean : files) {
                            fileBean.setFileType(3);
                        }
                        mFiles.addAll(files);
                    }
                } else if ("ZF_DYFM".equals(msgType)) {
                    // 校内消息 取第一篇文章的字段
                    NoticeXMLHandler.Artical artical = handler.articals.get(0);
                    // Only the first article's fields are copied; get(0) needs at least one
                    // article to be present.
                    MpInfo mpInfo = new MpInfo();
                    mpInfo.setTitle(artical.Title);                             // 消息标题
                    mpInfo.setDescription(artical.Description);                 // 消息内容(通用显示摘要)
                    mpInfo.setArticleId(artical.ArticleId);                     // 消息ID
                    mpInfo.setUrl(artical.Url);                                 // 消息内容URL
                    mpInfo.setPicUrl(artical.PicUrl);                           // 消息缩略图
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

    ///////////////////////////////////////////////////////////////////////////
    // Adapter层的事件回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void iniMpInfo(MpInfo mpInfo, int position) {
        Bundle bundle = new Bundle();
        // The card data travels to the web screen as a Serializable under the key "mpInfo".
        bundle.putSerializable("mpInfo", mpInfo);
        gotoRouter("/main/mpWeb",bundle);
    }

    @Override
    public void initImageFile(List<FileBean> files, int position) {
        Bundle bundle = new Bundle();
        // The cast is needed because putSerializable takes a Serializable and List is not one.
        // Lists built by decodeToNotice are ArrayLists, so the cast holds for them.
        bundle.putSerializable("files", (ArrayList) files);
        bundle.putInt("position",position);
        gotoRouter("/main/mediaBrowse",bundle);
    }

    @Override
    public void initAudioFile(List<FileBean> files, FileBean fileBean, NotifyFileAdapter adapter, int position) {
        initAudio(position, fileBean, adapter);
    }

    @Override
    public void initFileMore(List<FileBean> files, FileBean fileBean, NotifyFileAdapter adapter, int position) {
        initFile(position, fileBean);
    }

    //音频处理，通过这个类来处理语音 按了正在播放语音，就暂停，如果按得不是同一个语音，该语音停止播放，按下的语音播放
    private void initAudio(int position, final FileBean fileBean, NotifyFileAdapter adapter){
        // Tapping the voice that is already playing only stops it. Tapping any other voice stops
        // the current playback first and then starts the tapped one.
        if (fileBean.isPlay()) {
            stopAudioPlay();
        } else {
            stopAudioPlay();//停止之前播放
            audioPlay(position, fileBean, adapter);
        }
    }

    //本地文件校验通过则直接打开，否则下载
    private void initFile(int position, FileBean fileBean) {
        // Only when this check returns true is the local copy opened; otherwise the file is queued
        // for download.
        if (FileUtil.nativeFileCheckMD5AndDel(fileBean)) {
            FileUtil.openFile(mActivity, FileUtil.fileDownloadPath(fileBean.getFileName()));
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 下载的回调
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 下载任务ID与对应文件的映射
     */
    protected HashMap<String, FileBean> taskIdMap = new HashMap<String, FileBean>();

    public void stopAudioPlay(){
        AudioPlayUtil.getInstance().onStopPlay();
    }

    public void audioPlay(int position, final FileBean fileBean, final NotifyFileAdapter adapter){
        // The source is a URL derived from the file id and path-encoded. The cache file name built
        // in decodeToNotice is not read here.
        AudioPlayUtil.getInstance().setDataSource(EncodeUtil.filePathEncode(ImageUrl.fileIdToPath(fileBean.getFileId())))
                .setPlayListener((isPlay, progress) -> {
                    fileBean.setIsPlay(isPlay);
                    fileBean.setProgress(progress);
                    adapter.notifyItemChanged(position);
                }).onStartPlay();
    }

    private void downloadEnclosureFile(int position, FileBean fileBean) {
        // The file id is also the task id given to addTask, which lets onSuccess map the finished
        // task back to this bean. Downloading the same file again overwrites the entry.
        taskIdMap.put(fileBean.getFileId(), fileBean);
        // The download URL comes from ImageUtil.fileIdToPath, while audio playback uses
        // ImageUrl.fileIdToPath.
        String url = ImageUtil.fileIdToPath(fileBean.getFileId());
        String path = FileUtil.fileDownloadPath(fileBean.getFileName());
        manager.addTask(fileBean.getFileId(), url, path, fileBean.getFileSize());
    }

    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    @Override
    public void onStopTask(String taskId) {

    }

    @Override
    public void onProgress(String taskId, long progress) {

    }

    @Override
    public void onSuccess(String taskId) {
        // Task ids not recorded by downloadEnclosureFile are ignored.
        FileBean fileBean = taskIdMap.get(taskId);
        if (fileBean == null) {
            return;
        }
        String path = FileUtil.fileDownloadPath(fileBean.getFileName());
        File file = new File(path);
        // The result message depends on whether the file actually exists at the expected download
        // path, not only on the callback itself.
        if (file.exists()) {
            showToastMsg("下载完成!");
        } else {
            showToastMsg("下载失败!");
        }
        // The whole list is redrawn so rows can reflect the newly downloaded file.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String taskId) {
        // Unlike onSuccess, this callback does not look up the file or refresh the list.
        showToastMsg("下载失败!");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 入口：列表Item长按事件
     * 目前暂时只实现了回复(回复给消息的发起人)，复制(文本内容的复制到剪贴板)
     */
    private void showLongClickDialog(Notice notice) {
        List<String> mDatas = new ArrayList<>();
        // A notice with content "hi" gets two options in this order, copy then reply; a notice
        // with no content gets only reply.
        if (!TextUtils.isEmpty(notice.getContent())) {
            mDatas.add("复制文本");                                                                    // 当文本内容不为空时添加
        }
        mDatas.add("回复");

        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(mDatas);
        dialog.show(getChildFragmentManager(), "show_tiem_dialog");
        dialog.setItemClickListener((position, msg) -> {
            // Options are matched by their label text, so these strings must stay identical to the
            // labels added above.
            if ("回复".equals(msg)) {
                //注意：因为要回复，所有传的是发布者的ID信息
                Bundle bundle = new Bundle();
                // All ids come from the sender's side of the notice, so the release screen
                // addresses the reply to whoever sent it.
                bundle.putString("orgId", notice.getOrgId());
                bundle.putString("unitId",notice.getUnitId());
                bundle.putString("accountId",notice.getSendAccountId());
                bundle.putString("personId",notice.getSendPersonId());
                bundle.putString("personName",notice.getFromUserName());
                gotoRouter("/notify/NoticeReleaseActivity",bundle);
            } else if ("复制文本".equals(msg)) {
                Utils.copyText(mActivity, notice.getContent());
            }
            // The dialog closes after any choice, including one that matches neither label.
            dialog.dismiss();
        });
    }
}
