/*
 * Shows a grid of file thumbnails built from FileEntity items, with an add button at the end while
 * there is room. setData rebuilds the whole list from path strings, and convert binds each row by
 * its item type. Clicks on the add button or on a thumbnail's delete flag go to the
 * IFileHandlerListener taken from the constructor's context.
 */
package cn.dortanor.ybt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.adapter.bean.FileEntity;
import cn.dortanor.commonlib.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FileGridRvAdapter  extends BaseMultiItemQuickAdapter<FileEntity, BaseViewHolder> {
    IFileHandlerListener listener;
    /**
     * Item count at which the add button is no longer appended; the constructor replaces this
     * default.
     */
    private int fileCount = 9;
    private boolean isShowDel = false;

    /**
     * The context must implement IFileHandlerListener or the cast throws; a null context leaves
     * listener null, and then both click handlers do nothing.
     */
    public FileGridRvAdapter(@Nullable Context context,int FileCount) {
        super(new ArrayList<FileEntity>());
        listener = (IFileHandlerListener) context;
        fileCount = FileCount;
        addItemType(FileEntity.TIEM_TYPE_IMAGE, R.layout.item_file_grid_rv_image);
        addItemType(FileEntity.TIEM_TYPE_ADD, R.layout.item_file_grid_rv_btn);
        addItemType(FileEntity.TIEM_TYPE_DEL, R.layout.item_file_grid_rv_btn);

    }
    public void setData(List<String> l) {
        initData(l);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileEntity item) {
        // Delete-type items get no binding here, and they share one layout with the add type.
        switch (item.getItemType()) {
            case FileEntity.TIEM_TYPE_ADD:
                typeAddFile(helper);
                break;
            case FileEntity.TIEM_TYPE_DEL:
                break;
            case FileEntity.TIEM_TYPE_IMAGE:
                typeImage(helper, item.getPath());
                break;
        }
    }

    private void typeImage(final BaseViewHolder helper, final String item) {
        ImageView ivI = (ImageView) helper.getView(R.id.delflag);
        LoadImageView iv = (LoadImageView) helper.getView(R.id.fileImage);
        // Local image paths are converted by ImageUtil before loading; any other string goes to
        // the loader unchanged.
        if (ImageUtil.isNativeImagePath(item)) {
            iv.setImageUrl(ImageUtil.nativeImageToPath(item));
        } else {
            iv.setImageUrl(item);
        }

        ivI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it is the row's current place rather
                    // than the one it had when bound.
                    delete(helper.getAdapterPosition(),item);
                }
            }
        });


    }

    private void typeAddFile(final BaseViewHolder helper) {
        RelativeLayout ll = (RelativeLayout) helper.getView(R.id.btn);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addFile();
                }
            }
        });

    }

    /**
     * Clears and refills the base adapter's own backing list, then redraws every row.
     */
    private void initData(List<String> l) {
        List<FileEntity> list = mData;
        list.clear();
        if (l.size() > 0) {
            for (String item : l) {
                list.add(new FileEntity(FileEntity.TIEM_TYPE_IMAGE, item));
            }
        }
        // With fileCount 9, three paths give four items (three images plus add); nine or more
        // paths give no add button.
        if (list.size() < fileCount) {
            list.add(new FileEntity(FileEntity.TIEM_TYPE_ADD, null));
        }
        notifyDataSetChanged();

    }

    /**
     * The adapter never removes the entry itself; the list changes only when setData is called
     * again.
     */
    private void delete(int index,String item) {
        listener.deleteFile(index,item);
    }


    public interface IFileHandlerListener {
        void addFile();

        void deleteFile(int index,String item);
    }
}
