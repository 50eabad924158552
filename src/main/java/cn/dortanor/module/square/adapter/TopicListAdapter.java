/*
 * Renders a list of topics, each row showing a remote logo image, the topic name, and the topic's
 * view count. The logo is requested by appending the topic's image id to a fixed file URL. When
 * the topic's activity flag is "1", a small icon is placed after the name through the nested
 * VerticalImageSpan. That span sizes and draws the icon so it sits vertically centered in the text
 * line.
 */
package cn.dortanor.module.square.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.common.service.squre.bean.Topic;
import cn.dortanor.module.square.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

    /**
     * Only used to load the icon drawable from resources during each bind.
     */
    private Context context;

    public TopicListAdapter(Context context, List<Topic> data) {
        super(R.layout.topic_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        LoadImageView loadImageView = helper.getView(R.id.img_logo);
        loadImageView.setImageUrl("https://img.example/ajax/file.do?imgsize=L&fileId=" + item.getTopicImg());
        SpannableStringBuilder borad = new SpannableStringBuilder();
        SpannableString span = new SpannableString(item.getTopicName());
        // Bounds must be set before the drawable goes into the span, because VerticalImageSpan
        // reads its size and width only from getBounds().
        Drawable d = context.getResources().getDrawable(R.mipmap.topic_type_icon);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        VerticalImageSpan icon = new VerticalImageSpan(d);
        borad.append(span);
        // The trailing space is always appended, and the icon span replaces just that final
        // character, so a name "Art" becomes "Art " with the icon on index 3.
        borad.append(" ");
        if ("1".equals(item.getIsact())) {
            borad.setSpan(icon, borad.length() - 1, borad.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_topic_name, borad);

        helper.setText(R.id.tv_topic_view_num, item.getViewnum());
    }

    /**
     * Image span that reports line metrics centered on the drawable and draws the drawable
     * centered between the line's top and bottom.
     */
    public class VerticalImageSpan extends ImageSpan {
        public VerticalImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The reported ascent and descent always add up to the drawable height. For a font
                // height of 40 and a drawable height of 48, centerY is 10, top is 14 and bottom is
                // 34, giving an ascent of -34 and a descent of 14.
                int centerY = fontHeight / 4;
                int top = drHeight / 2 - centerY;
                int bottom = drHeight / 2 + centerY;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The bounds start at x = 0, so right is the drawable's width and the width the span
            // reserves.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            int transY;
            int b_h = b.getBounds().bottom;
            int h = bottom - top;
            // Centers the drawable in the line box; with top 0, bottom 60 and a drawable bottom of
            // 48, transY is (60 - 48) / 2 + 0 = 6.
            transY = ((h - b_h) / 2) + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
