/*
 * Renders Notice items for either an inbox or a sent view, chosen by isIntbox, which switches the
 * sender or recipient label, name and tag. Every bind first hides all optional sections, then
 * re-shows only those the notice needs. When showKaiTong is 1, the row shows a prompt with an
 * open-service layout. Otherwise it shows the content plus a section chosen by msgType: a
 * mini-program card for ZF_DYFM, an attachment grid for voice and news, nothing extra for text,
 * and an unknown-type message for anything else. Card and attachment clicks go to INoticeListener,
 * and the open-service layout is registered as a child click.
 */
package cn.dortanor.module.notify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.notify.R;
import cn.dortanor.module.notify.bean.Notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoticeInboxAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {
    private Context mContext;
    private INoticeListener listener;
    /**
     * Defaults to the sent view: a "send to" label with the recipient's name, and the tag hidden.
     */
    private boolean isIntbox = false;

    public NoticeInboxAdapter(Context context, List<Notice> data, INoticeListener listener) {
        super(R.layout.notify_item_notice_inbox, data);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Changes only rows bound afterwards. No refresh is triggered here.
     */
    public void setIntbox(boolean intbox) {
        isIntbox = intbox;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        // Rows are recycled, so each optional section is reset to hidden before the branches below
        // re-show what this notice needs.
        helper.setGone(R.id.content_tv, false);
        helper.setGone(R.id.file_rv, false);
        helper.setGone(R.id.mp_layout, false);
        helper.setGone(R.id.open_bis_layout, false);
        helper.setGone(R.id.tag_tv, isIntbox);
        helper.setText(R.id.send_to_tv, isIntbox ? "来自:" : "发给：");
        helper.setText(R.id.dest_info, isIntbox ? item.getFromUserName() : item.getToUserName());

        // createTime is a string, so it is parsed with the second-precision pattern into a
        // timestamp before being formatted for display.
        String timeText = TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(item.getCreateTime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        helper.setText(R.id.time_tv, timeText);

        String msgType = item.getMsgType();

        // A showKaiTong of 1 replaces the whole body with an open-service prompt, and msgType is
        // not consulted.
        if (1 == item.getShowKaiTong()) {
            helper.setText(R.id.content_tv, "给您发来一条公告消息, 请开通业务查看.");
            helper.setGone(R.id.content_tv, true);
            helper.setGone(R.id.open_bis_layout, true);
        } else {
            helper.setText(R.id.content_tv, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
            helper.setGone(R.id.content_tv, !TextUtils.isEmpty(item.getContent()));
            // a missing type is shown as an unknown message
            switch (msgType == null ? "" : msgType) {
                case "ZF_DYFM":
                    // ZF_DYFM notices must carry a non-null MpInfo, since its fields are read
                    // directly. Its title overrides the content text set above.
                    MpInfo mpInfo = item.getMpInfo();
                    RoundImageView mpImage = (RoundImageView) helper.getView(R.id.mp_image);
                    mpImage.setImageUrl(mpInfo.getPicUrl());
                    helper.setText(R.id.content_tv, mpInfo.getTitle());
                    helper.setText(R.id.mp_name, mpInfo.getDescription());
                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.mp_layout, true);
                    ((LinearLayout) helper.getView(R.id.mp_layout)).setOnClickListener((view) -> {
                        if (listener != null) {
                            listener.iniMpInfo(mpInfo, helper.getAdapterPosition());
                        }
                    });
                    break;
                // Voice and news share the same attachment grid, with clicks routed by each file's
                // own type.
                case "voice":
                case "news":
                    showFile(item, helper);
                    break;
                case "text":
                    break;
                default:
                    helper.setText(R.id.content_tv, "未知类型消息, 无法查看.");
                    helper.setGone(R.id.content_tv, true);
                    break;

            }
        }

        helper.addOnClickListener(R.id.open_bis_layout);
    }

    /**
     * 显示附件
     */
    private void showFile(Notice item, BaseViewHolder holder) {
        List<FileBean> files = new ArrayList<>();
        final ArrayList<FileBean> imageList = new ArrayList<>();
        List<FileBean> imageFileList = new ArrayList<>();
        List<FileBean> fileList = new ArrayList<>();
        NotifyFileAdapter enclosureAdapter = new NotifyFileAdapter(files);
        // Attachment rows here get a grey background drawable, unlike the homework lists.
        enclosureAdapter.setItemFileBg(R.drawable.xml_notice_content_gray_bg);

        initAdapter(holder, enclosureAdapter);

        // Images go first so that an image's grid position is also its index in imageList.
        // getFiles() must not be null for voice or news notices.
        for (FileBean bean : item.getFiles()) {
            if (bean.getFileType() == 1) {
                imageFileList.add(bean);
            } else {
                fileList.add(bean);
            }
        }

        files.clear();
        imageList.clear();
        files.addAll(imageFileList);
        files.addAll(fileList);

        imageList.addAll(imageFileList);
        initFile(files, holder, enclosureAdapter);
        baseInitEvent(files, enclosureAdapter, imageList);
    }

    /**
     * Unlike the homework adapters, every click goes to the listener and does nothing when it is
     * null. Type 4 and any other type are ignored.
     */
    private void baseInitEvent(final List<FileBean> files, final NotifyFileAdapter adapter, ArrayList<FileBean> imageList) {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FileBean fileBean = (FileBean) adapter1.getItem(position);
            if (fileBean == null) return;

            switch (adapter1.getItemViewType(position)) {
                case 1:
                    if (imageList.size() == 0) return;

                    if (listener != null) {
                        listener.initImageFile(imageList, position);
                    }

                    break;
                case 2:

                    if (listener != null) {
                        listener.initAudioFile(files, fileBean, adapter, position);
                    }

                    break;
                case 3:

                    if (listener != null)
                        listener.initFileMore(files, fileBean, adapter, position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * An empty file list hides the grid rather than showing an empty area.
     */
    protected void initFile(List<FileBean> files, BaseViewHolder holder, final NotifyFileAdapter enclosureAdapter) {
        if (files.size() > 0) {
            enclosureAdapter.notifyDataSetChanged();
            holder.setGone(R.id.file_rv, true);
        } else {
            holder.setGone(R.id.file_rv, false);
        }
    }

    /**
     * Each bind attaches a new adapter to the row's RecyclerView. Images take one of four cells
     * and other kinds a full row, so three images and a document give three cells on one row and
     * the document on the next.
     */
    private void initAdapter(BaseViewHolder holder, final NotifyFileAdapter fileAdapter) {
        RecyclerView fileRecyclerView = (RecyclerView) holder.getView(R.id.file_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1 == fileAdapter.getItemViewType(i) ? 1 : 4;
            }
        });

        fileRecyclerView.setAdapter(fileAdapter);
        fileRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Implemented by the host screen to open images, play audio, open other files and open a
     * mini-program card. For audio and files it receives the row's list and adapter so it can
     * update them in place.
     */
    public interface INoticeListener {

        void initImageFile(List<FileBean> imageList, int position);

        void initAudioFile(final List<FileBean> files, FileBean fileBean, final NotifyFileAdapter adapter, int position);

        void initFileMore(final List<FileBean> files, FileBean fileBean, final NotifyFileAdapter adapter, int position);

        void iniMpInfo(MpInfo mpInfo, int position);
    }
}
