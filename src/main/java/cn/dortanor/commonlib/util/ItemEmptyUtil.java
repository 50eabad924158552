/*
 * Builds an ItemEmptyView for list empty states and returns it as a plain View. Each overload
 * calls initData with an image: the default empty-data image, a drawable the caller picks, or that
 * drawable with a click listener attached after initData.
 */
package cn.dortanor.commonlib.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;

public class ItemEmptyUtil {
    public static View initEmptyView(Context context) {
        ItemEmptyView emptyView = new ItemEmptyView(context);
        emptyView.initData(R.mipmap.empty_normal_null_data);
        return emptyView;
    }

    public static View initEmptyView(Context context, @DrawableRes int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(context);
        emptyView.initData(resId);
        return emptyView;
    }

    public static View initEmptyView(Context context, @DrawableRes int resId, ItemEmptyView.OnEmptyClickListener onEmptyClickListener) {
        ItemEmptyView emptyView = new ItemEmptyView(context);
        emptyView.initData(resId);
        emptyView.setOnEmptyClickListener(onEmptyClickListener);
        return emptyView;
    }
}
