/*
 * ImageView helper that loads images through GlideApp with no circle crop. The Uri and resource-id
 * overloads scale with fitCenter and use the shared placeholder drawable for both loading and
 * failure. The String overloads end in the four-argument method, which scales with centerCrop, so
 * a path and a Uri of the same image can be framed differently.
 */
package cn.dortanor.commonlib.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import cn.priraren.framework.R;

public class LoadImageView extends AppCompatImageView {
    public LoadImageView(Context context) {
        super(context);
    }
    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(Context context, Uri uri){
        GlideApp.with(context)
                .asDrawable()
                .fitCenter()
                .clone()
                .load(uri)
                .placeholder(R.drawable.xml_placeholder_image)
                .error(R.drawable.xml_placeholder_image)
                .into(this);
    }

    /**
     * Default path load: the shared placeholder for both loading and error, with centerCrop
     * scaling.
     */
    public void setImage(Context context, String path){
        setImage(context, path, R.drawable.xml_placeholder_image, R.drawable.xml_placeholder_image);
    }

    /**
     * resourceId is boxed and handed to the Integer load, so it must be a raw or drawable
     * resource.
     */
    public void setImage(Context context, int resourceId) {
        GlideApp.with(context)
                .asDrawable()
                .fitCenter()
                .clone()
                .load(resourceId)
                .placeholder(R.drawable.xml_placeholder_image)
                .error(R.drawable.xml_placeholder_image)
                .into(this);
    }

    /**
     * Unlike the other overloads, this one crops to fill the view instead of fitting inside it.
     */
    public void setImage(Context context, String path,@DrawableRes int placeRes,@DrawableRes int errRes){
        GlideApp.with(context)
                .asDrawable()
                .centerCrop()
                .clone()
                .load(path)
                .placeholder(placeRes)
                .error(errRes)
                .into(this);
    }

}
