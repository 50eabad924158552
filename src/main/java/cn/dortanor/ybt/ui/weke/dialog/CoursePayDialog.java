/*
 * Shows a payment prompt with one course's image, name and price, and passes presses of its pay
 * button to a listener the caller supplies. Views are bound in onCreate, so setData and
 * setOnClickListener must run after the dialog has been created.
 */
package cn.dortanor.ybt.ui.weke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.weke.bean.Course;

public class CoursePayDialog extends Dialog {
    @BindView(R.id.logo)
    RoundImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.pay_btn)
    Button payBtn;
    private Context mContext;
    private View.OnClickListener mOnClick;

    public CoursePayDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CoursePayDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weke_course_pay);
        ButterKnife.bind(this);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setData(Course course) {
        logo.setImageUrl(course.getImgurl(), 16.0f);
        name.setText(course.getName());
        // The price is shown after a yuan sign, e.g. a price of 99 renders as ¥99.
        price.setText("¥" + course.getPrice());
    }

    /**
     * Attaches the listener to the pay button only; this class does not dismiss the dialog when
     * the button is pressed.
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.mOnClick = listener;
        payBtn.setOnClickListener(mOnClick);
    }
}
