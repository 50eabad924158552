/*
 * An adapter for the attachment list on the notice-publishing screen, rendering each FileBean with
 * one of four layouts chosen by its item type. convert dispatches on the holder's view type to a
 * per-type binder. Each binder fills in its views and registers its delete, and for audio its play
 * icon, as child clicks, so the owning screen handles them through the adapter's item-child click
 * listener. The screen updates the play state and progress of audio items and then rebinds them.
 */
package cn.dortanor.commonlib.view.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 发布通知 adapter
 */

public class NoticeFileEditAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {

    public NoticeFileEditAdapter(List<FileBean> data) {
        super(data);
        // item types: 1 = image, 3 = file, 2 = audio, 4 = video
        addItemType(1, R.layout.file_item_send_image);
        addItemType(3, R.layout.file_item_send_file);
        addItemType(2, R.layout.file_item_send_audio);
        addItemType(4, R.layout.file_item_send_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // Switches on the holder's view type, which comes from the item type registered above; an
        // unregistered type is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                imageHolder(helper, item);
                break;
            case 2:
                audioHolder(helper, item);
                break;
            case 3:
                fileHolder(helper, item);
                break;
            case 4:
                videoHolder(helper, item);
                break;
        }
    }

    private void imageHolder(BaseViewHolder helper, FileBean item) {
        RoundImageView imageView = helper.getView(R.id.image);

        String path = item.getFilePath();
        String fileId = item.getFileId();

        // Without a file id, the local path is converted and shown. With an id, the URL template
        // from fileIdImageToPath is filled in with "&imgsize=m" through String.format.
        if (TextUtils.isEmpty(fileId)) {
            imageView.setImageUrl(ImageUtil.nativeImageToPath(path), 16);
        } else {
            imageView.setImageUrl(String.format(ImageUtil.fileIdImageToPath(fileId), "&imgsize=m"), 16);
        }

        // The delete tap is only registered here; removing the item is left to the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.del_btn);
    }

    private void audioHolder(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.name, "音频文件");
        // The progress is set even when it is hidden, so the bar already holds the current value
        // when playback starts.
        helper.setProgress(R.id.progress_bar,item.getProgress());
        // setGone(id, true) shows the view and false hides it. While playing, the label is hidden
        // and the progress bar shown; otherwise the reverse.
        if (item.isPlay()) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_ing_icon);
            helper.setGone(R.id.name,false);
            helper.setGone(R.id.progress_bar,true);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_icon);
            helper.setGone(R.id.name,true);
            helper.setGone(R.id.progress_bar,false);
        }

        helper.addOnClickListener(R.id.del);
        // Both the delete button and the play icon are routed to the same child click listener,
        // which tells them apart by view id.
        helper.addOnClickListener(R.id.icon);
    }

    private void videoHolder(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.name, item.getFileName());
        helper.addOnClickListener(R.id.del);
    }


    private void fileHolder(BaseViewHolder helper, FileBean item) {
        new File(item.getFilePath());
        if (item == null || TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.name, "文件");
            helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
        } else {
            helper.setText(R.id.name, item.getFileName());

            // The icon comes from the first substring match in the order doc, xls, pdf, ppt, tex.
            // Because contains is used, "a.docx" gets the Word icon, and "a.pdf.doc" also gets the
            // Word icon because doc is checked first.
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

        }
        // Registered for every file row, including the placeholder "文件" case.
        helper.addOnClickListener(R.id.del);
    }


}
