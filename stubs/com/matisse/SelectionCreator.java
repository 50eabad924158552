// Stand-in for Matisse, Kotlin fork (com.matisse): the picker settings. The platform picker honours the
// media types and whether more than one item may be picked, the limit and the filters hold as in the
// com.zhihu.matisse stand-in; it neither crops nor offers a camera.
package com.matisse;

import com.matisse.engine.ImageEngine;
import com.matisse.entity.CaptureStrategy;
import com.matisse.filter.Filter;
import com.matisse.widget.CropImageView;

public final class SelectionCreator {
    private final com.zhihu.matisse.SelectionCreator creator;

    SelectionCreator(com.zhihu.matisse.SelectionCreator creator) {
        this.creator = creator;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        creator.maxSelectable(maxSelectable);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    /**
     * Ignored here, unlike Matisse, where countable numbers the picked items in the order they
     * were picked.
     */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator isCrop(boolean crop) {
        return this;
    }

    public SelectionCreator cropFocusWidth(int width) {
        return this;
    }

    public SelectionCreator cropFocusHeight(int height) {
        return this;
    }

    public SelectionCreator cropOutPutX(int x) {
        return this;
    }

    public SelectionCreator cropOutPutY(int y) {
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style style) {
        return this;
    }

    public SelectionCreator isCropSaveRectangle(boolean rectangle) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        creator.addFilter(filter);
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator setStatusIsDark(boolean dark) {
        return this;
    }

    /**
     * Ignored here, unlike Matisse, which styles its own picker screen with this theme.
     */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        creator.forResult(requestCode);
    }
}
