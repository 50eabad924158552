/*
 * ImageView that loads a picture through GlideApp and crops it to a circle. Each String overload
 * fills in the shared placeholder drawable for any resource not given and ends in the
 * four-argument method. The Uri overload builds the same request itself, with that drawable for
 * both placeholder and error.
 */
package cn.dortanor.commonlib.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import cn.priraren.framework.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class CircleImageView extends AppCompatImageView {
    public CircleImageView(Context context) {
        super(context);

    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * clone copies the builder before the model and the other options are set; apply then merges
     * the CircleCrop bitmap transform into the options set so far.
     */
    public void setImage(Context context, Uri uri){
        GlideApp.with(context)
                .asDrawable()
                .fitCenter()
                .clone()
                .load(uri)
                .placeholder(R.drawable.xml_placeholder_image)
                .error(R.drawable.xml_placeholder_image)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(this);
    }

    public void setImage(Context context, String path){
        setImage(context,path,R.drawable.xml_placeholder_image,R.drawable.xml_placeholder_image);
    }
    /**
     * Only the error image is custom; the placeholder stays the shared default.
     */
    public void setImage(Context context, String path,@DrawableRes int errRes){
        setImage(context,path,R.drawable.xml_placeholder_image,errRes);
    }

    /**
     * placeRes shows while loading and errRes shows if the load fails.
     */
    public void setImage(Context context, String path,@DrawableRes int placeRes,@DrawableRes int errRes){
        GlideApp.with(context)
                .asDrawable()
                .fitCenter()
                .clone()
                .load(path)
                .placeholder(placeRes)
                .error(errRes)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(this);
    }
}
