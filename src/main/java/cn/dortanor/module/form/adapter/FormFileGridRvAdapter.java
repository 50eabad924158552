/*
 * Builds a grid of form attachments from a list of FileEntity items. Items of type 2 show an image
 * thumbnail with an optional delete button, and items of type 0 show an add button. Taps on either
 * are passed to the IFileHandlerListener given to the constructor, which does the actual adding or
 * removing, since the adapter never edits its own list. setShowDel only stores a flag, which takes
 * effect the next time each image cell is bound.
 */
package cn.dortanor.module.form.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.bean.FileEntity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.form.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormFileGridRvAdapter extends BaseMultiItemQuickAdapter<FileEntity, BaseViewHolder> {
    private Context context;
    /**
     * Read on every bind in typeImage, so cells already on screen pick up a change only after they
     * are rebound, for example after a notifyDataSetChanged.
     */
    private boolean isShowDel = false;
    private int questionId;
    private IFileHandlerListener listener;

    public FormFileGridRvAdapter(Context context, IFileHandlerListener listener, List<FileEntity> data) {
        super(data);
        this.context = context;

        this.listener = listener;

        // 2: image item, 0: add button
        addItemType(2, R.layout.adapter_item_form_gv_image_new);
        addItemType(0, R.layout.adapter_item_form_file_gv_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileEntity item) {
        // Only types 2 and 0 are bound here, matching the two layouts registered in the
        // constructor; any other type gets no binding.
        switch (item.getItemType()) {
            case 2:
                typeImage(helper, item.getFileBean());
                break;
            case 0:
                typeAddFile(helper);
                break;
        }
    }

    private void typeImage(BaseViewHolder helper, FileBean fileBean) {
        ImageView delBtn = helper.getView(R.id.del_btn);

        RoundImageView imageView = helper.getView(R.id.image);
        // Chooses the image source: with no file id, a path that ImageUtil treats as native is
        // converted and loaded with 8, and any other path is loaded as is with 16; once a file id
        // exists, ImageUtil.fileIdToPath builds the URL for the one-argument setImageUrl.
        if (TextUtils.isEmpty(fileBean.getFileId())) {
            if (ImageUtil.isNativeImagePath(fileBean.getFilePath())) {
                imageView.setImageUrl(ImageUtil.nativeImageToPath(fileBean.getFilePath()), 8);

            } else {
                imageView.setImageUrl(fileBean.getFilePath(), 16);
            }
        } else {
            imageView.setImageUrl(ImageUtil.fileIdToPath(fileBean.getFileId()));
        }
        // The lambda captures this bind's fileBean, so a recycled holder always reports the item
        // it currently shows.
        delBtn.setOnClickListener(v -> {
            if (listener != null)
                delete(fileBean);

        });

        if (isShowDel) {
            delBtn.setVisibility(View.VISIBLE);
        } else {
            delBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only through the click handler's null check, so listener is non-null here.
     */
    private void delete(FileBean fileBean) {
        listener.deleteFile(fileBean);
    }

    private void typeAddFile(BaseViewHolder helper) {

        ImageView imageView = helper.getView(R.id.image);

        // A tap does nothing when the adapter was built with a null listener.
        imageView.setOnClickListener(view -> {
            if (listener != null)
                listener.addFile();
        });

    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public interface IFileHandlerListener {
        void addFile();

        void deleteFile(FileBean fileBean);
    }
}
