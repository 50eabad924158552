/*
 * A reusable title bar that inflates its own layout, keeps references to the child views, applies
 * the XML attributes once in the constructor, and then exposes setters for runtime changes. The
 * left side and the right side each show either a text or an icon. Setting one hides the other, so
 * whichever call comes last decides what is shown. The right side has two icons that share one
 * text view.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.commonlib.R;

/**
 * 公用的标题栏
 * 可配置title
 * leftButton,rightButton....
 */

public class TitleView extends RelativeLayout {


    /**
     * These child views are set in initView. Every setter below relies on them being non-null, so
     * they are only valid once construction has finished.
     */
    RelativeLayout titleLayout;
    ImageButton titleLeftIcon, titleRightIcon,titleRightIcon2;
    TextView titleLeftText, titleRightText, titleCenterText;
    ImageView titleTextMark, titleLeftMark;
    ProgressBar progressBar;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so initView runs exactly once per instance whichever
     * constructor the framework or the caller uses.
     */
    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root and attachToRoot set to true attaches the layout's
        // children to this view, so the findViewById lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleLayout = view.findViewById(R.id.title_layout);
        titleLeftIcon = view.findViewById(R.id.title_left_icon);
        titleRightIcon2 = view.findViewById(R.id.title_right_icon2);
        titleRightIcon = view.findViewById(R.id.title_right_icon);
        titleLeftText = view.findViewById(R.id.title_left_text);
        titleRightText = view.findViewById(R.id.title_right_text);
        titleCenterText = view.findViewById(R.id.title_center_text);
        titleTextMark = view.findViewById(R.id.title_text_mark);
        titleLeftMark = view.findViewById(R.id.left_mark);
        progressBar = view.findViewById(R.id.title_progressbar);

        // attrs is null when the one-argument constructor was used; every read below then falls
        // back to its default value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);

        // If title_bg is absent, the bar falls back to the green_30d5b0 color resource.
        int titleBg = typedArray.getColor(R.styleable.TitleBarView_title_bg, getResources().getColor(R.color.green_30d5b0));

        String leftTxt = typedArray.getString(R.styleable.TitleBarView_left_text);
        String rightTxt = typedArray.getString(R.styleable.TitleBarView_right_text);
        String centerTxt = typedArray.getString(R.styleable.TitleBarView_center_text);

        Drawable leftIcon = typedArray.getDrawable(R.styleable.TitleBarView_left_icon);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.TitleBarView_right_icon);
        Drawable rightIcon2 = typedArray.getDrawable(R.styleable.TitleBarView_right_icon2);

        // By default the left icon is shown and the title mark is hidden.
        boolean leftVisibility = typedArray.getBoolean(R.styleable.TitleBarView_left_icon_visibility, true);

        boolean marKVisibility = typedArray.getBoolean(R.styleable.TitleBarView_text_mark_visibility, false);

        titleLeftIcon.setVisibility(leftVisibility ? View.VISIBLE : View.GONE);
        titleTextMark.setVisibility(marKVisibility ? View.VISIBLE : View.GONE);

        // Texts are applied only when non-empty, so a blank attribute keeps the layout's own
        // default. setLeftText and setRightText also hide the matching icons.
        if (!TextUtils.isEmpty(leftTxt)) {
            setLeftText(leftTxt);
        }
        if (!TextUtils.isEmpty(rightTxt)) {
            setRightText(rightTxt);
        }
        if (!TextUtils.isEmpty(centerTxt)) {
            setTitleText(centerTxt);
        }

        // This runs after the text block, so an icon attribute wins over a text attribute on the
        // same side. For example, left_text="Back" together with left_icon leaves the icon visible
        // and the text gone. It also re-shows the icon even when left_icon_visibility is false.
        if (leftIcon != null) {
            titleLeftIcon.setImageDrawable(leftIcon);
            titleLeftIcon.setVisibility(VISIBLE);
            titleLeftText.setVisibility(GONE);
        }

        if (rightIcon != null) {
            titleRightIcon.setImageDrawable(rightIcon);
            titleRightIcon.setVisibility(VISIBLE);
            titleRightText.setVisibility(GONE);
        }
        // Either right icon hides the right text, and the two icons do not hide each other, so
        // both can appear side by side.
        if (rightIcon2 != null) {
            titleRightIcon2.setImageDrawable(rightIcon2);
            titleRightIcon2.setVisibility(VISIBLE);
            titleRightText.setVisibility(GONE);
        }
        titleLayout.setBackgroundColor(titleBg);

        // Recycle only after every attribute has been read; the TypedArray must not be used after
        // this call.
        typedArray.recycle();
    }


    public void setLeftText(String text) {
        titleLeftText.setText(text);
        titleLeftText.setVisibility(VISIBLE);
        titleLeftIcon.setVisibility(GONE);
    }

    /**
     * A right text replaces both right icons at once.
     */
    public void setRightText(String text) {
        titleRightText.setText(text);
        titleRightText.setVisibility(VISIBLE);
        titleRightIcon.setVisibility(GONE);
        titleRightIcon2.setVisibility(GONE);
    }

    /**
     * Leading and trailing spaces are trimmed, so "  Save " is returned as "Save".
     */
    public String getRightTextString() {
        return titleRightText.getText().toString().trim();
    }

    public void setTitleText(String text) {
        titleCenterText.setText(text);
        titleCenterText.setVisibility(VISIBLE);
    }

    public void setTitleTextColor(int color) {
        titleCenterText.setTextColor(color);
    }

    public void setLeftIcon(int rid) {
        titleLeftIcon.setImageResource(rid);
        titleLeftIcon.setVisibility(VISIBLE);
        titleLeftText.setVisibility(GONE);
    }

    /**
     * Hides the shared right text but leaves the second icon as it is.
     */
    public void setRightIcon(int rid) {
        titleRightIcon.setVisibility(VISIBLE);
        titleRightIcon.setImageResource(rid);
        titleRightText.setVisibility(GONE);
    }

    public void setRightIcon2(int rid) {
        titleRightIcon2.setVisibility(VISIBLE);
        titleRightIcon2.setImageResource(rid);
        titleRightText.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        titleRightText.setTextColor(color);
    }

    public void setRightBackgroud(Drawable drawable) {
        titleRightText.setBackground(drawable);
    }

    public void setRightBackgroudColor(int color) {
        titleRightText.setBackgroundColor(color);
    }

    public void setRightBackgroudRes(int res) {
        titleRightText.setBackgroundResource(res);
    }

    /**
     * The visibility setters from here on change only the named view and never its text or icon
     * partner. Callers must hide the other view themselves if both should not show.
     */
    public void setRightTextVisiaility(int visibility) {
        titleRightText.setVisibility(visibility);
    }

    /**
     * One listener goes on both the text and the icon, so whichever one is visible responds to
     * taps.
     */
    public void setLeftClick(OnClickListener onClickListener) {
        titleLeftText.setOnClickListener(onClickListener);
        titleLeftIcon.setOnClickListener(onClickListener);
    }

    /**
     * Covers the text and the first icon only. The second icon gets its listener through
     * setRightClick2, and setRightEnabled also leaves it untouched.
     */
    public void setRightClick(OnClickListener onClickListener) {
        titleRightText.setOnClickListener(onClickListener);
        titleRightIcon.setOnClickListener(onClickListener);
    }

    public void setRightEnabled(boolean enable) {
        titleRightText.setEnabled(enable);
        titleRightIcon.setEnabled(enable);
    }

    public void setRightClick2(OnClickListener onClickListener) {
        titleRightIcon2.setOnClickListener(onClickListener);
    }

    /**
     * A tap on either the title text or the mark beside it fires the same listener.
     */
    public void setTitleClick(OnClickListener onClickListener) {
        titleCenterText.setOnClickListener(onClickListener);
        titleTextMark.setOnClickListener(onClickListener);
    }


    public void setLeftIconVisiaility(int visibility) {
        titleLeftIcon.setVisibility(visibility);
    }


    /**
     * A res of 0 hides the mark and any other value shows it.
     */
    public void setTitleMarkRes(int res) {
        titleTextMark.setImageResource(res);
        setTitleTextMarkVisiaility(res == 0 ? GONE : VISIBLE);
    }

    public void setTitleTextMarkVisiaility(int visibility) {
        titleTextMark.setVisibility(visibility);
    }

    public void setTitleTextVisiaility(int visibility) {
        titleCenterText.setVisibility(visibility);
    }

    public void setLeftMarkVisiaility(int visibility) {
        titleLeftMark.setVisibility(visibility);
    }

    public void setRightIconVisiaility(int visibility) {
        titleRightIcon.setVisibility(visibility);
    }

    public void setRightIcon2Visiaility(int visibility) {
        titleRightIcon2.setVisibility(visibility);
    }

    public void setProgressBarVisiaility(int visibility) {
        progressBar.setVisibility(visibility);
    }


    /**
     * The argument goes to setBackgroundColor, so callers must pass a resolved color value rather
     * than a resource id.
     */
    public void setTitleBackground(int backgroudId) {
        titleLayout.setBackgroundColor(backgroudId);
    }

    /**
     * The argument is used as the title text color.
     */
    public void setTitleCenterTextColor(int titleBackgroudId) {
        titleCenterText.setTextColor(titleBackgroudId);
    }
}
