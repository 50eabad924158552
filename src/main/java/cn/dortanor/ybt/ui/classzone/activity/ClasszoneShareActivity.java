/*
 * Shares a forwarded article message to the class zone, with an optional note and an SMS option.
 * initDatas reads a ChatMessageBean from the "transmitBean" extra, parses its transmitContent JSON
 * with Gson into PushXmlHandler.ItemStruct, shows the title, description and picture, and keeps
 * the parsed fields. Tapping save posts a YBT_ClasszoneShareRequest built from those fields, the
 * typed note and the SMS flag. A loading dialog covers the request, and a resultCode of 1 closes
 * the screen.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneShareRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneShareResponse;

import com.google.gson.Gson;

public class ClasszoneShareActivity extends BaseActivity {

    private TextView msg_save;
    private CheckBox cb_sms_send;
    /**
     * Call id sent with the share request; onSuccessResult does not check it and casts each
     * success to YBT_ClasszoneShareResponse.
     */
    private int callid = 1;
    private TextView tv_title;
    private TextView tv_description;
    private LoadImageView message_iv_msgimage;
    private EditText et_msg_content;
    private String content = null;
    private String title = null;
    private String description = null;
    private String picUrl = null;
    private String url = null;
    private String articleId = null;
    private String mpId = null;
    private String mpName = null;
    private ChatMessageBean transmitBean;
    private PushXmlHandler.ItemStruct local;
    /**
     * Set to "1" when the SMS box is checked and to "0" otherwise, recomputed at each save.
     */
    private String msgFlag = "0";
    private RelativeLayout back_area;

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_classzone_msg_share);
    }

    @Override
    public void bindController() {
        this.msg_save = (TextView) this.findViewById(R.id.msg_save);
        this.cb_sms_send = (CheckBox) this.findViewById(R.id.cb_sms_send);
        this.tv_title = (TextView) this.findViewById(R.id.title);
        this.tv_description = (TextView) this.findViewById(R.id.description);
        this.message_iv_msgimage = (LoadImageView) this.findViewById(R.id.message_iv_msgimage);
        this.et_msg_content = (EditText) this.findViewById(R.id.et_msg_content);
        this.back_area = (RelativeLayout) this.findViewById(R.id.back_area);
    }

    @Override
    public void setListener() {
        this.msg_save.setOnClickListener(this.oncl);
        this.back_area.setOnClickListener(this.oncl);
    }

    @Override
    public void initDatas() {
        // The intent must carry a serializable "transmitBean" whose transmitContent is JSON for
        // ItemStruct; the fields copied below are the values later sent in the request.
        transmitBean = (ChatMessageBean) getIntent().getSerializableExtra("transmitBean");
        Gson gson = new Gson();
        local = gson.fromJson(transmitBean.transmitContent, PushXmlHandler.ItemStruct.class);

        title = local.Title;
        description = local.Description;
        picUrl = local.PicUrl;
        url = local.Url;
        articleId = local.ArticleId;
        mpId = local.FromMpId;
        mpName = local.FromUserName;

        tv_title.setText(title);
        tv_description.setText(description);
        message_iv_msgimage.setImageUrl(picUrl);

    }

    @Override
    public void setDatas() {

    }

    /**
     * One listener serves both views and tells them apart by comparing the clicked view with
     * msg_save and back_area.
     */
    private View.OnClickListener oncl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(msg_save)) {
                //保存
                ClasszoneShareActivity.this.content = ClasszoneShareActivity.this.et_msg_content.getText().toString();
                if (cb_sms_send.isChecked()) {
                    msgFlag = "1";
                } else {
                    msgFlag = "0";
                }

                // The arguments follow the request constructor's order: call id, note, title,
                // description, picture URL, URL, article id, mp id, mp name, then the SMS flag.
                YBT_ClasszoneShareRequest newrequest =
                        new YBT_ClasszoneShareRequest(ClasszoneShareActivity.this.callid,
                                ClasszoneShareActivity.this.content, ClasszoneShareActivity.this.title,
                                ClasszoneShareActivity.this.description, ClasszoneShareActivity.this.picUrl,
                                ClasszoneShareActivity.this.url, ClasszoneShareActivity.this.articleId,
                                ClasszoneShareActivity.this.mpId, ClasszoneShareActivity.this.mpName, msgFlag
                        );
                ClasszoneShareActivity.this.SendRequets(newrequest, "post", false);
            } else if (v.equals(back_area)) {
                finish();
            }

        }
    };

    @Override
    public void onSuccessResult(HttpResultBase base) {
        super.onSuccessResult(base);
        YBT_ClasszoneShareResponse sbl = (YBT_ClasszoneShareResponse) base;
        this.DismissLoadDialog();
        // resultCode 1 shows the server's message and closes the screen; any other code shows the
        // message as a failure and keeps the screen open so the user can save again.
        if (sbl.datas.resultCode == 1) {
            alertSucccessText(sbl.datas.resultMsg);
            this.finish();
        } else {
            alertFailText(sbl.datas.resultMsg);
        }
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        super.onFailResult(base);
        // Closes the loading dialog opened in onStartResult.
        this.DismissLoadDialog();
    }

    @Override
    public void onStartResult(int callid, Object response) {
        super.onStartResult(callid, response);
        // Shows the loading dialog when a request starts; success and failure both dismiss it.
        this.showLoadDialog("请稍等");
    }

}
