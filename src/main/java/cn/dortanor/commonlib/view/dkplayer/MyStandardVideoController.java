/*
 * Standard video controller that swaps in its own layout and exposes that layout's cover image as
 * a LoadImageView; everything else comes from StandardVideoController.
 */
package cn.dortanor.commonlib.view.dkplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.R;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * 标准控制器, 使用my_dkplayer_layout_standard_controller布局, 封面为LoadImageView以便加载网络或本地封面.
 */
public class MyStandardVideoController extends StandardVideoController {

    public MyStandardVideoController(Context context) {
        super(context);
    }

    public MyStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dkplayer_layout_standard_controller;
    }

    /**
     * 视频封面
     */
    @Override
    public LoadImageView getThumb() {
        // The layout's thumb view must be a LoadImageView, since the generic findViewById result
        // is cast to this return type.
        return findViewById(R.id.thumb);
    }
}
