/*
 * Shows a grid of share targets anchored at the bottom, and either shares a web link through the
 * Umeng social SDK or passes the choice to a caller callback. Callers set the activity and share
 * data, plus optional chat and class-zone listeners, and initView builds the option names from
 * what was set. Picking WeChat, QQ or Moments goes through shareTo to share, which starts the SDK
 * share and a progress indicator; shareListener closes both when the SDK reports back.
 */
package cn.dortanor.commonlib.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.util.ProgressUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.databinding.DialogShareBinding;
import cn.dortanor.commonlib.view.dialog.adapter.ShareAdapter;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框类
 */
public class ShareDialog extends BaseDialogFragment {

    private Activity activity;
    private ShareBean shareBean;
    private List<String> names = new ArrayList<>();
    private ShareAdapter adapter;
    private IShareChatListener chatListener;
    private IShareClasszoneListener classzoneListener;
    //视图绑定类
    private DialogShareBinding mBinding;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DialogShareBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View rootView) {
        // ShareAction needs the activity, and share needs the share data. If either is missing,
        // the dialog shows a toast and closes at once without building the list.
        if (activity != null && activity instanceof Activity) {
            if (shareBean == null) {
                ToastUtils.show("缺少分享数据");
                dismiss();
                return;
            }
            // 设置到底部
            setShowBottomEnable(true);
            //设置微信、QQ及朋友圈选项
            names.add("微信");
            names.add("QQ");
            names.add("朋友圈");
            //设置班级圈和聊天选项
            if (chatListener != null) {
                names.add("聊天");
            }
            if (classzoneListener != null) {
                names.add("班级圈");
            }
            adapter = new ShareAdapter(names);
            // Three columns: the three fixed options fill the first row, and chat and class zone,
            // when present, follow in that order. For example, with both listeners set there are
            // five names, laid out as 3 in the first row and 2 in the second.
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mBinding.recyclerView.setAdapter(adapter);
            // The tapped name reaches shareTo only if it is non-empty and is one of the built
            // names. The dialog is dismissed after any tap, whether or not a share started.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                String name = (String) adapter.getItem(position);
                if (!TextUtils.isEmpty(name)) {
                    if (names.contains(name)) {
                        shareTo(name);
                    }
                }
                dismiss();
            });
            mBinding.cancelBtn.setOnClickListener((v) -> dismiss());
        } else {
            ToastUtils.show("缺少activity对象");
            dismiss();
        }
    }

    /**
     * 分享到各个平台
     *
     * @param name 平台名称
     */
    private void shareTo(String name) {
        // Maps display names to actions: three go to Umeng platforms and the other two to caller
        // callbacks; a name that matches no case does nothing.
        switch (name) {
            case "微信":
                share(SHARE_MEDIA.WEIXIN);
                break;
            case "QQ":
                share(SHARE_MEDIA.QQ);
                break;
            case "朋友圈":
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case "班级圈":
                if (classzoneListener != null)
                    classzoneListener.shareToClasszoneCallback();
                break;
            case "聊天":
                if (chatListener != null)
                    chatListener.shareToChatCallback();
                break;
        }
    }

    /**
     * 所有平台的分享事件
     *
     * @param media 媒体对象
     */
    private void share(SHARE_MEDIA media) {
        // The link is wrapped as a web share with a title, a description and a thumbnail built
        // from the image URL, all taken from shareBean, which initView has checked is non-null.
        UMImage image = new UMImage(getContext(), shareBean.getImgUrl());
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());
        web.setThumb(image);
        web.setDescription(shareBean.getDescription());

        // The progress indicator is shown after the share is launched. It is hidden by
        // shareListener's result, error or cancel callbacks, or by onPause.
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(shareListener).share();
        ProgressUtils.show(getContext());
    }

    /**
     * onStart only dismisses the dialog. Each ending callback shows its toast, hides the progress
     * indicator and dismisses again; the error toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            ProgressUtils.dismiss();
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show("分享失败" + throwable.getMessage());
            ProgressUtils.dismiss();
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享取消");
            ProgressUtils.dismiss();
            dismiss();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress indicator every time the fragment pauses, so it does not stay on
        // screen while the dialog is paused.
        ProgressUtils.dismiss();
    }

    /**
     * Must be set before initView. It is also the activity that ShareAction shares from.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setChatListener(IShareChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setClasszoneListener(IShareClasszoneListener classzoneListener) {
        this.classzoneListener = classzoneListener;
    }

    //班级圈分享功能回调接口
    public interface IShareClasszoneListener {
        public void shareToClasszoneCallback();
    }

    //聊天分享功能回调接口
    public interface IShareChatListener {
        public void shareToChatCallback();
    }

}
