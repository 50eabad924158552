/*
 * A RecyclerView grid of picked images and videos, with an optional trailing add cell. setData
 * turns FileBean entries into typed FileEntity rows in the adapter's own data list and refreshes
 * the grid. convert binds each row by its type. Add and delete taps go to IFileHandlerListener,
 * which owns the file list itself.
 */
package cn.dortanor.commonlib.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.bean.FileEntity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FileGridRvAdapter extends BaseMultiItemQuickAdapter<FileEntity, BaseViewHolder> {

    /**
     * list points at the adapter's mData, so changing list changes what the adapter displays
     * directly.
     */
    private Context context;
    private List<FileEntity> list;
    private boolean isShowDel = false;
    private IFileHandlerListener listener;
    private boolean isShowAdd;
    /**
     * The add cell is appended only while the number of incoming beans is below this value.
     */
    private int fileCount;//需要的文件数量

    public FileGridRvAdapter(Context context, IFileHandlerListener listener, int fileCount) {
        super(new ArrayList<>());
        this.list = mData;
        this.context = context;
        this.listener = listener;
        this.fileCount = fileCount;

        // item types: 2 = image, 3 = video, 0 = add button
        addItemType(FileEntity.TIEM_TYPE_IMAGE, R.layout.adapter_item_gv_image);
        addItemType(FileEntity.TIEM_TYPE_VIDEO, R.layout.adapter_item_gv_video);
        addItemType(FileEntity.TIEM_TYPE_ADD, R.layout.adapter_item_file_gv_btn);
    }

    /**
     * this init method
     */
    public void setData(List<FileBean> dataList, boolean isShowBtn){
        // The flag is set before initData so that the rebind triggered by notifyDataSetChanged
        // already sees the new value.
        this.isShowAdd = isShowBtn;
        initData(dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileEntity item) {
        int type = item.getItemType();

        switch (type) {
            case FileEntity.TIEM_TYPE_VIDEO:
                typeVideo(helper, item.getFileBean());
                break;

            case FileEntity.TIEM_TYPE_IMAGE:
                typeImage(helper, item.getFileBean());
                break;

            case FileEntity.TIEM_TYPE_ADD:
                typeAddFile(helper);
                break;

        }
    }

    /**
     * image item handler
     */
    private void typeImage(final BaseViewHolder helper, final FileBean fileBean) {
        ImageView del = (ImageView) helper.getView(R.id.del_btn);

        RoundImageView image = (RoundImageView) helper.getView(R.id.image);

        // Native paths are converted first and passed with 8; any other path is passed unchanged
        // with 16.
        if (ImageUtil.isNativeImagePath(fileBean.getFilePath())) {
            String path = ImageUtil.nativeImageToPath(fileBean.getFilePath());
            image.setImageUrl(path, 8);
        } else {
            image.setImageUrl(fileBean.getFilePath(), 16);
        }

        // The position is read when the tap happens, not at bind time, so it matches the holder's
        // current place in the list. With no listener, the tap does nothing.
        del.setOnClickListener(v -> {
            if (listener != null) {
                delete(helper.getAdapterPosition(), fileBean);
            }
        });

    }

    private void typeVideo(BaseViewHolder helper, FileBean fileBean) {
        ImageView del = (ImageView) helper.getView(R.id.del_btn);
        RoundImageView image = (RoundImageView) helper.getView(R.id.video_view);

        // Every video path goes through frescoToNavite before it is shown as a still image.
        String path = ImageUtil.frescoToNavite(fileBean.getFilePath());
        image.setImageUrl(path, 8);

        del.setOnClickListener(v -> {
            if (listener != null) {
                delete(helper.getAdapterPosition(),fileBean);
            }
        });

    }

    /**
     * add image handler
     */
    private void typeAddFile(BaseViewHolder helper) {
        ImageView button = (ImageView) helper.getView(R.id.image);
        // The add row stays in the data even when hidden, so it still takes up a grid slot but
        // shows nothing.
        if(isShowAdd){
            button.setVisibility(View.VISIBLE);
        }else{
            button.setVisibility(View.GONE);
        }

        button.setOnClickListener(v -> {
            if (listener != null)
                listener.addFile();
        });
    }

    /**
     * Clears the list and rebuilds it from scratch, so each call replaces the previous contents
     * rather than appending.
     */
    private void initData(List<FileBean> dataList) {
        list.clear();
        if (dataList.size() > 0) {
            for (FileBean fileBean : dataList) {
                // file type 1 = image, 4 = video
                if(fileBean.getFileType() == 1){
                    // Beans of any other file type are skipped without a row being created.
                    list.add(new FileEntity(FileEntity.TIEM_TYPE_IMAGE, fileBean));
                } else if(fileBean.getFileType() == 4){
                    list.add(new FileEntity(FileEntity.TIEM_TYPE_VIDEO, fileBean));
                }


            }
        }
        // The comparison uses the size of the input list, including skipped beans. With fileCount
        // 9 and 3 beans, the grid shows 3 rows plus the add cell; with 9 beans, no add cell
        // appears.
        if(dataList.size() < fileCount){
            list.add(new FileEntity(FileEntity.TIEM_TYPE_ADD,null));
        }

        notifyDataSetChanged();
    }

    private void delete(int pos, FileBean fileBean) {
        listener.deleteFile(pos,fileBean);
    }

    public interface IFileHandlerListener {
        void addFile();

        void deleteFile(int index, FileBean image);

    }


}
