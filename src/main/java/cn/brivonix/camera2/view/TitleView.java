/*
 * Builds a title bar from a bundled layout: a background strip, a left side, a center title with a
 * mark image, a right side with text and two icon buttons, and a progress bar. The constructor
 * inflates that layout into the view itself, finds each child, and applies the TitleBarView XML
 * attributes once. After that, public setters change single children. On each side the text setter
 * and the icon setters hide one another, so the last such call decides whether text or icons show.
 */
package cn.brivonix.camera2.view;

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

import cn.brivonix.camera2.R;

public class TitleView extends RelativeLayout {

    RelativeLayout titleLayout;
    ImageButton titleLeftIcon;
    ImageButton titleRightIcon;
    ImageButton titleRightIcon2;
    TextView titleLeftText;
    TextView titleRightText;
    TextView titleCenterText;
    ImageView titleTextMark;
    ImageView titleLeftMark;
    ProgressBar progressBar;


    /**
     * Chains down to the three-argument constructor with no attributes, so every styled attribute
     * takes its default.
     */
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this view, and the
        // returned view is this view itself, which the lookups below search.
        View titleBar = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleLayout = (RelativeLayout) titleBar.findViewById(R.id.title_layout);
        titleLeftIcon = (ImageButton) titleBar.findViewById(R.id.title_left_icon);
        titleRightIcon2 = (ImageButton) titleBar.findViewById(R.id.title_right_icon2);
        titleRightIcon = (ImageButton) titleBar.findViewById(R.id.title_right_icon);

        titleLeftText = (TextView) titleBar.findViewById(R.id.title_left_text);
        titleRightText = (TextView) titleBar.findViewById(R.id.title_right_text);
        titleCenterText = (TextView) titleBar.findViewById(R.id.title_center_text);
        titleTextMark = (ImageView) titleBar.findViewById(R.id.title_text_mark);
        titleLeftMark = (ImageView) titleBar.findViewById(R.id.left_mark);
        progressBar = (ProgressBar) titleBar.findViewById(R.id.title_progressbar);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        // Without a title_bg attribute the background falls back to the green_30d5b0 color
        // resource.
        int titleBg = typedArray.getColor(R.styleable.TitleBarView_title_bg, getResources().getColor(R.color.green_30d5b0));
        String leftText = typedArray.getString(R.styleable.TitleBarView_left_text);
        String rightText = typedArray.getString(R.styleable.TitleBarView_right_text);
        String centerText = typedArray.getString(R.styleable.TitleBarView_center_text);
        Drawable leftIcon = typedArray.getDrawable(R.styleable.TitleBarView_left_icon);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.TitleBarView_right_icon);
        Drawable rightIcon2 = typedArray.getDrawable(R.styleable.TitleBarView_right_icon2);
        boolean textMarkVisibility = typedArray.getBoolean(R.styleable.TitleBarView_text_mark_visibility, false);
        // The left icon is shown unless the attribute turns it off, while the title mark stays
        // hidden unless it is turned on.
        boolean leftIconVisibility = typedArray.getBoolean(R.styleable.TitleBarView_left_icon_visibility,true);

        // These visibilities are applied before the text and icon attributes, which can override
        // them: a left_text hides the left icon, and a left_icon shows it again.
        titleLeftIcon.setVisibility(leftIconVisibility?VISIBLE:GONE);
        titleTextMark.setVisibility(textMarkVisibility?VISIBLE:GONE);

        if (!TextUtils.isEmpty(leftText)) {
            setLeftText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            setTitleText(centerText);
        }
        // Icons are applied after texts, so when a side is given both a text and an icon, the icon
        // wins. For example, right_text plus right_icon first hides both right icons, then shows
        // the right icon and hides the text again.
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
        // Either right icon hides the right text, but the two icons do not hide each other.
        if (rightIcon2 != null) {
            titleRightIcon2.setImageDrawable(rightIcon2);
            titleRightIcon2.setVisibility(VISIBLE);
            titleRightText.setVisibility(GONE);
        }

        titleLayout.setBackgroundColor(titleBg);
        // Recycling releases the attribute array, so every read from it must come before this
        // line.
        typedArray.recycle();
    }

    /**
     * 设置标题栏左侧文字
     */
    public void setLeftText(String text) {
        titleLeftText.setText(text);
        titleLeftText.setVisibility(VISIBLE);
        titleLeftIcon.setVisibility(GONE);
    }

    /**
     * 设置标题栏右侧文字，  设置右侧文字会隐藏右侧图片
     */
    public void setRightText(String text) {
        titleRightText.setText(text);
        titleRightText.setVisibility(VISIBLE);
        titleRightIcon.setVisibility(GONE);
        titleRightIcon2.setVisibility(GONE);
    }

    /**
     * Returns the right text with surrounding whitespace removed, so text set as " OK " comes back
     * as "OK".
     */
    public String getRightTextString(){
       return titleRightText.getText().toString().trim();
    }

    /**
     * 设置标题栏中间文字
     */
    public void setTitleText(String text) {
        titleCenterText.setText(text);
        titleCenterText.setVisibility(VISIBLE);
    }

    /**
     * Has the same effect as setTitleCenterTextColor; both change only the color of the center
     * text.
     */
    public void setTitleTextColor(int color) {
        titleCenterText.setTextColor(color);
    }

    /**
     * 设置标题栏左侧图标 ，设置左侧图标后会隐藏左侧文字
     */
    public void setLeftIcon(int iconRes) {
        titleLeftIcon.setImageResource(iconRes);
        titleLeftIcon.setVisibility(VISIBLE);
        titleLeftText.setVisibility(GONE);
    }

    /**
     * 设置标题栏右侧图标，设置右侧图标后会隐藏右侧文字
     */
    public void setRightIcon(int iconRes) {
        // Only the first right icon is affected; the second right icon keeps its current
        // visibility.
        titleRightIcon.setVisibility(VISIBLE);
        titleRightIcon.setImageResource(iconRes);
        titleRightText.setVisibility(GONE);
    }

    /**
     * 设置标题第二部分栏右侧图标，设置右侧图标后会隐藏右侧文字
     */
    public void setRightIcon2(int iconRes) {
        titleRightIcon2.setVisibility(VISIBLE);
        titleRightIcon2.setImageResource(iconRes);
        titleRightText.setVisibility(GONE);
    }
    /**
     * The styling and visibility setters for the right text act on the text view alone and never
     * touch the right icons. Unlike setRightText, setRightTextVisiaility can therefore leave the
     * text and the icons showing together.
     */
    public void setRightTextColor(int color){
        titleRightText.setTextColor(color);
    }
    public void setRightBackgroud(Drawable background){
        titleRightText.setBackground(background);
    }
 public void setRightBackgroudColor(int color){
        titleRightText.setBackgroundColor(color);
    }
    public void setRightBackgroudRes(int iconRes){
        titleRightText.setBackgroundResource(iconRes);
    }
    public void setRightTextVisiaility(int visiaility){
        titleRightText.setVisibility(visiaility);
    }

    /**
     * One listener serves both left views, so a tap on the left text or the left icon reaches the
     * same handler, whichever of them is showing.
     */
    public void setLeftClick(OnClickListener onClickListener) {
        titleLeftText.setOnClickListener(onClickListener);
        titleLeftIcon.setOnClickListener(onClickListener);
    }

    /**
     * Covers the right text and the first right icon only; the second icon gets its listener from
     * setRightClick2.
     */
    public void setRightClick(OnClickListener onClickListener) {
        titleRightText.setOnClickListener(onClickListener);
        titleRightIcon.setOnClickListener(onClickListener);
    }
    /**
     * Like setRightClick, this leaves the second right icon untouched.
     */
    public void setRightEnabled(boolean isEnabled) {
        titleRightText.setEnabled(isEnabled);
        titleRightIcon.setEnabled(isEnabled);
    }

    public void setRightClick2(OnClickListener onClickListener) {
        titleRightIcon2.setOnClickListener(onClickListener);
    }

    /**
     * Taps on the center title and on its mark go to the same listener.
     */
    public void setTitleClick(OnClickListener onClickListener) {
        titleCenterText.setOnClickListener(onClickListener);
        titleTextMark.setOnClickListener(onClickListener);
    }

    /**
     * These visibility setters take View.VISIBLE, INVISIBLE or GONE and change only their own
     * child, without the text-versus-icon swapping that the text and icon setters do.
     */
    public void setLeftIconVisiaility(int visiability) {
        titleLeftIcon.setVisibility(visiability);
    }

    /**
     * A resource id of 0 hides the mark and any other id shows it, so one call both sets the image
     * and decides whether the mark is visible.
     */
    public void setTitleMarkRes(int iconRes){
        titleTextMark.setImageResource(iconRes);
        setTitleTextMarkVisiaility(iconRes==0?GONE:VISIBLE);
    }
    public void setTitleTextMarkVisiaility(int visiability){
        titleTextMark.setVisibility(visiability);
    }
    public void setTitleTextVisiaility(int visiability){
        titleCenterText.setVisibility(visiability);
    }

    public void setLeftMarkVisiaility(int visiability) {
        titleLeftMark.setVisibility(visiability);
    }

    public void setRightIconVisiaility(int visiability) {
        titleRightIcon.setVisibility(visiability);
    }

    public void setRightIcon2Visiaility(int visiability) {
        titleRightIcon2.setVisibility(visiability);
    }


    public void setProgressBarVisiaility(int visiability) {
        progressBar.setVisibility(visiability);
    }


    /**
     * Takes a color value, not a resource id, and replaces the color that title_bg set on the
     * background strip.
     */
    public void setTitleBackground(int bgColor) {
        titleLayout.setBackgroundColor(bgColor);
    }

    public void setTitleCenterTextColor(int color) {
        titleCenterText.setTextColor(color);
    }
}
