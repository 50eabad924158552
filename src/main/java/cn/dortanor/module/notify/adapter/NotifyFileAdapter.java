/*
 * Binds a list of FileBean attachments to RecyclerView rows, picking the image, audio, file or
 * video layout from each row's view type. convert dispatches to one binder per type, and each
 * binder fills in the icon, name, action label and background. Two fields are shared by every
 * bind: isHomework and itemFileBg. When isHomework is true, the file, audio and video rows use the
 * gray background; otherwise they use itemFileBg. Image rows take neither. Both setters only
 * affect rows bound after the call.
 */
package cn.dortanor.module.notify.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.notify.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotifyFileAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Checked on every bind, so changing it has no effect on rows already on screen until they are
     * bound again.
     */
    private boolean isHomework = false;
    private int itemFileBg = R.drawable.xml_dialog_white_bg;

    public NotifyFileAdapter(List<FileBean> data) {
        super(data);
        // 1-图片，3-文件，2-音频，4-视频
        addItemType(1, R.layout.notify_item_show_image);
        addItemType(3, R.layout.notify_item_show_file);
        addItemType(2, R.layout.notify_item_show_audio);
        addItemType(4, R.layout.notify_item_notice_detail_video);
    }

    public void setHomework(boolean homework) {
        isHomework = homework;
    }

    /**
     * Expects a drawable resource id. It is ignored while isHomework is true, because the gray
     * background takes precedence.
     */
    public void setItemFileBg(int itemFileBg) {
        this.itemFileBg = itemFileBg;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // A view type outside 1 to 4 falls through the switch, and the recycled row keeps whatever
        // content it had before.
        switch (helper.getItemViewType()) {
            case 1:
                initEnclosureImageHolder(helper, item);
                break;
            case 3:
                initEnclosureFileHolder(helper, item);
                break;
            case 2:
                initEnclosureAudioHolder(helper, item);
                break;
            case 4:
                initEnclosureVideoHolder(helper, item);
                break;
        }
    }

    private void initEnclosureImageHolder(BaseViewHolder helper, FileBean item) {
        RoundImageView image = helper.getView(R.id.image);
        image.setImageUrl(ImageUtil.fileIdImageToPath(item.getFileId()), 16.0F);
    }

    private void initEnclosureFileHolder(BaseViewHolder helper, FileBean item) {
        // Checks are substring matches in a fixed order, and the first hit wins. For example,
        // "plan.docx" gets the Word icon, and "x.doc.pdf" also gets the Word icon because ".doc"
        // is tested before ".pdf". A null file name throws NullPointerException here.
        if (item.getFileName().contains(".doc")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_word_icon);
        } else if (item.getFileName().contains(".xls")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_excel_icon);
        } else if (item.getFileName().contains(".pdf")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_pdf_icon);
        } else if (item.getFileName().contains(".ppt")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_ppt_icon);
        } else if (item.getFileName().contains(".tex")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_txt_icon);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
        }
        // The label has three states. It reads "查看" when FileUtil.nativeFileCheck accepts the
        // item, "下载中..." while progress is above zero, and "点击下载" otherwise. Resetting progress to
        // 0 after a failed download brings back the "点击下载" label.
        if (FileUtil.nativeFileCheck(item)) {
            helper.setText(R.id.del, "查看");
        } else {
            if (item.getProgress()>0) {
                helper.setText(R.id.del, "下载中...");
            } else {
                helper.setText(R.id.del, "点击下载");
            }
        }
        helper.setBackgroundRes(R.id.root_view, isHomework ? R.drawable.xml_notice_content_gray_bg : itemFileBg);
        helper.setText(R.id.name, item.getFileName());
    }

    private void initEnclosureAudioHolder(BaseViewHolder helper, FileBean item) {
        // The bar is set on every bind, even when it is hidden, so it already shows the current
        // value when playback makes it visible.
        helper.setProgress(R.id.progress_bar, item.getProgress());
        // With BaseViewHolder.setGone, true means visible. While playing, the progress bar
        // replaces the name; when stopped, the name comes back and the bar is removed from layout.
        if (item.isPlay()) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_ing_icon);
            helper.setGone(R.id.name, false);
            helper.setGone(R.id.progress_bar, true);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_icon);
            helper.setGone(R.id.name, true);
            helper.setGone(R.id.progress_bar, false);
        }
        if (FileUtil.nativeFileCheckMD5(item)) {
            helper.setText(R.id.del, "播放");
        } else {
            if (item.getProgress()>0) {
                helper.setText(R.id.del, "播放");
            } else {
                helper.setText(R.id.del, "播放");
            }
        }
        helper.setBackgroundRes(R.id.root_view, isHomework ? R.drawable.xml_notice_content_gray_bg : itemFileBg);
        helper.setText(R.id.name, item.getFileName());
    }

    /**
     * Video rows do no local-file or progress check; their label is always "查看".
     */
    private void initEnclosureVideoHolder(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.del, "查看");
        helper.setText(R.id.name, item.getFileName());
        helper.setBackgroundRes(R.id.root_view, isHomework ? R.drawable.xml_notice_content_gray_bg : itemFileBg);
    }
}
