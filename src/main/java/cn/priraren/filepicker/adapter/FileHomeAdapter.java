/*
 * Binds each FileInfo into a file_item_home row, showing a type icon, the name, the last-modified
 * time and the formatted size. The static icon lookup maps the Word, Excel, PDF and PPT type ids
 * to their own icons and falls back to a generic file icon.
 */
package cn.priraren.filepicker.adapter;

import cn.priraren.filepicker.R;
import cn.priraren.filepicker.bean.FileExtTypeEnum;
import cn.priraren.filepicker.bean.FileInfo;
import cn.priraren.filepicker.util.DateUtil;
import cn.priraren.filepicker.util.FileUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class FileHomeAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public FileHomeAdapter(List<FileInfo> data) {
        super(R.layout.file_item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        // 设置Item的值
        // 判断文件类型
        int fileTypeResId = getResourceIdByFileType(item.getFileType());
        helper.setImageResource(R.id.logo, fileTypeResId);
        // 名称
        helper.setText(R.id.name, item.fileName);
        // 上次修改日期
        String timeStr = DateUtil.format(new Date(item.getUpdateDate()),"yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.time, timeStr);
        // 文件大小
        String sizeStr = FileUtil.FormetFileSize(item.getFileSize());
        helper.setText(R.id.size, sizeStr);
    }

    /**
     * 通过文件资源类型获取对应的图标资源
     *
     * @param fileTypeId 文件类型id
     */
    public static int getResourceIdByFileType(int fileTypeId) {
        // Compares against each enum's type id in turn; any id that matches none of the four gets
        // the generic icon.
        if (fileTypeId == FileExtTypeEnum.FM_TYPE_DOC_WORD.getFileType()) {
            return R.mipmap.file_word_icon;
        } else if (fileTypeId == FileExtTypeEnum.FM_TYPE_DOC_EXCEL.getFileType()) {
            return R.mipmap.file_excel_icon;
        } else if (fileTypeId == FileExtTypeEnum.FM_TYPE_DOC_PDF.getFileType()) {
            return R.mipmap.file_pdf_icon;
        } else if (fileTypeId == FileExtTypeEnum.FM_TYPE_DOC_PPT.getFileType()) {
            return R.mipmap.file_ppt_icon;
        } else {
            return R.mipmap.file_normal_file_icon;
        }
    }
}
