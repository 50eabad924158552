/*
 * Shows a dialog with close, cancel and done buttons and routes each press through onClick. Close
 * only dismisses. Cancel stores a play switch as true through SharePrefUtil, and done sets the
 * static YBTAppliction.isNetworkPlay flag. Both of those then call the listener, if one is set,
 * and dismiss.
 */
package cn.dortanor.ybt.ui.weke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.evrovik.framework.util.SharePrefUtil;

public class NetworkPlayDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button closeBtn;
    private Button normalDialogCancel;
    private Button normalDialogDone;

    /**
     * Optional; set it with setListener before a button is pressed, otherwise the callback is
     * skipped.
     */
    private DialogBtnListener listener;

    public void setListener(DialogBtnListener listener){
        this.listener = listener;
    }

    public NetworkPlayDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public NetworkPlayDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gll_story_play);
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        closeBtn = findViewById(R.id.close_btn);
        normalDialogCancel = findViewById(R.id.normal_dialog_cancel);
        normalDialogDone = findViewById(R.id.normal_dialog_done);

        closeBtn.setOnClickListener(this);
        normalDialogCancel.setOnClickListener(this);
        normalDialogDone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.normal_dialog_cancel) {
            // Cancel still calls doneBtnListener, so the same callback fires for both cancel and
            // done.
            SharePrefUtil.saveStorePlaySwitch(mContext, true);
            if (listener != null) {
                listener.doneBtnListener();
            }
            dismiss();
        } else if (id == R.id.normal_dialog_done) {
            // Sets a static field on the application class, which this dialog does not store
            // anywhere else.
            YBTAppliction.isNetworkPlay = true;
            if (listener != null) {
                listener.doneBtnListener();
            }
            dismiss();
        }
    }

    /**
     * Its single callback is called for both cancel and done but not for close, so it does not say
     * which of the two buttons was pressed.
     */
    public interface DialogBtnListener {
        public abstract void doneBtnListener();
    }
}
