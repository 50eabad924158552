/*
 * Shows a list of attached files in one of four row layouts picked by an integer type: 1 image, 2
 * audio, 3 generic file and 4 video. convert switches on the holder's view type and hands the row
 * to a binder for that kind. Each binder fills in the preview, name or icon, then registers
 * delete-button child clicks so the host screen handles removal. The audio binder also registers a
 * click on its play icon. A bean with no file id is treated as a local file, and its name is taken
 * from the path and written back into the bean.
 */
package cn.dortanor.module.notify.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.notify.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class FileAllEditAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {

    public FileAllEditAdapter(List<FileBean> data) {
        super(data);
        // These numbers must match the item type FileBean reports, because
        // BaseMultiItemQuickAdapter looks up the layout from the entity's item type.
        addItemType(1, R.layout.notify_item_send_image);
        addItemType(3, R.layout.notify_item_send_file);
        addItemType(2, R.layout.notify_item_send_audio);
        addItemType(4, R.layout.notify_item_send_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileBean item) {
        // View types outside 1 to 4 fall through the switch, so the row is left as inflated.
        switch (holder.getItemViewType()) {
            case 1:
                imageHolder(holder, item);
                break;
            case 2:
                audioHolder(holder, item);
                break;
            case 3:
                fileHolder(holder, item);
                break;
            case 4:
                videoHolder(holder, item);
                break;
        }
    }

    private void imageHolder(BaseViewHolder holder, FileBean item) {
        RoundImageView imageView = (RoundImageView) holder.getView(R.id.image);

        String path = item.getFilePath();
        String id = item.getFileId();
        // An empty id means the preview is built from the local path; otherwise it is built from
        // the stored file id.
        if (TextUtils.isEmpty(id)) {
            imageView.setImageUrl(ImageUtil.nativeImageToPath(path), 16.0F);
        } else {
            imageView.setImageUrl(ImageUtil.fileIdImageToPath(id), 16.0F);
        }
        // The image layout uses the del_btn id, while the other layouts use del, so host click
        // handling must check both ids.
        holder.addOnClickListener(R.id.del_btn);
    }


    /**
     * 音频显示
     */
    private void audioHolder(BaseViewHolder holder, FileBean item) {
        // Only the file name of the path is kept, so "/sdcard/rec/a.amr" becomes "a.amr". Items
        // that have an id keep their stored name.
        if (TextUtils.isEmpty(item.getFileId())) {
            item.setFileName(new File(item.getFilePath()).getName());
        }

        holder.setText(R.id.name, item.getFileName());
        holder.setProgress(R.id.progress_bar, item.getProgress());

        // setGone(id, true) makes a view visible, so while playing the progress bar replaces the
        // name, and when stopped the name returns.
        if (item.isPlay()) {
            holder.setImageResource(R.id.icon, R.mipmap.notify_audio_play_ing_icon);
            holder.setGone(R.id.name, false);
            holder.setGone(R.id.progress_bar, true);
        } else {
            holder.setImageResource(R.id.icon, R.mipmap.notify_audio_play_icon);
            holder.setGone(R.id.name, true);
            holder.setGone(R.id.progress_bar, false);
        }
        holder.addOnClickListener(R.id.del);
        holder.addOnClickListener(R.id.icon);
    }


    private void videoHolder(BaseViewHolder holder, FileBean item) {
        if (TextUtils.isEmpty(item.getFileId())) {
            item.setFileName(new File(item.getFilePath()).getName());
        }

        holder.setText(R.id.name, item.getFileName());
        holder.addOnClickListener(R.id.del);
    }


    /**
     * 附件类型显示
     */
    private void fileHolder(BaseViewHolder holder, FileBean item) {
        if (TextUtils.isEmpty(item.getFileId())) {
            item.setFileName(new File(item.getFilePath()).getName());
        }

        if (!TextUtils.isEmpty(item.getFileName())) {
            holder.setText(R.id.name, item.getFileName());

            // These are substring checks and the first match wins, so "plan.docx" gets the word
            // icon and "sheet.xlsx" gets the excel icon.
            if (item.getFileName().contains(".doc")) {
                holder.setImageResource(R.id.icon, R.mipmap.notify_file_word_icon);
            } else if (item.getFileName().contains(".xls")) {
                holder.setImageResource(R.id.icon, R.mipmap.notify_file_excel_icon);
            } else if (item.getFileName().contains(".pdf")) {
                holder.setImageResource(R.id.icon, R.mipmap.notify_file_pdf_icon);
            } else if (item.getFileName().contains(".ppt")) {
                holder.setImageResource(R.id.icon, R.mipmap.notify_file_ppt_icon);
            } else if (item.getFileName().contains(".tex")) {
                holder.setImageResource(R.id.icon, R.mipmap.notify_file_txt_icon);
            } else {
                holder.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
            }

        } else {
            // With an empty name, the row shows generic text and the default file icon.
            holder.setText(R.id.name, "文件");
            holder.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
        }

        holder.addOnClickListener(R.id.del);
    }
}
