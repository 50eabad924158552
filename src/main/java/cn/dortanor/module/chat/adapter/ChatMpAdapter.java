/*
 * Renders a conversation with an official account. Each ChatMpMsg item type is registered to its
 * own left or right layout, and convert sends a message to one binder by that type. Every bound
 * row except the error notice first gets a date header. Article cards then go straight to the
 * article binders, while ordinary messages get sender info, their content binder and finally the
 * send-state indicators. Clicks on article cards and their child rows reach the hosting context
 * only when it implements IChatMpChildListener; other views are registered as child click targets
 * for the adapter's own listeners.
 */
package cn.dortanor.module.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.chat.R;
import cn.dortanor.module.chat.interfaces.IChatMpChildListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公众号聊天
 */

public class ChatMpAdapter extends BaseMultiItemQuickAdapter<ChatMpMsg, BaseViewHolder> {

    /**
     * Used to inflate the child article rows and to read the screen width for image sizing.
     */
    private Context mContext;
    /**
     * Stays null when the context passed in does not implement IChatMpChildListener, and then
     * article clicks do nothing.
     */
    private IChatMpChildListener childListener;
    /**
     * Five minutes in milliseconds, the gap between neighbouring messages that makes topDate show
     * the date header.
     */
    private final int INTERVAL_TIME = 5 * 60 * 1000; //毫秒

    public ChatMpAdapter(Context activity, List<ChatMpMsg> datas) {
        super(datas);
        this.mContext = activity;
        if(activity instanceof IChatMpChildListener){
            childListener = (IChatMpChildListener)activity;
        }
        // Each L and R pair shares one binder in convert and differs only in layout.
        addItemType(ChatMpMsg.TYPE_TEXT_L, R.layout.chat_item_text_l);
        addItemType(ChatMpMsg.TYPE_TEXT_R, R.layout.chat_item_text_r);

        addItemType(ChatMpMsg.TYPE_IMAGE_L, R.layout.chat_item_image_l);
        addItemType(ChatMpMsg.TYPE_IMAGE_R, R.layout.chat_item_image_r);

        addItemType(ChatMpMsg.TYPE_VOICE_L, R.layout.chat_item_voice_l);
        addItemType(ChatMpMsg.TYPE_VOICE_R, R.layout.chat_item_voice_r);

        addItemType(ChatMpMsg.TYPE_VIDEO_L, R.layout.chat_item_video_l);
        addItemType(ChatMpMsg.TYPE_VIDEO_R, R.layout.chat_item_video_r);

        addItemType(ChatMpMsg.TYPE_LOCATION_L, R.layout.chat_item_location_l);
        addItemType(ChatMpMsg.TYPE_LOCATION_R, R.layout.chat_item_location_r);

        addItemType(ChatMpMsg.TYPE_NEWS, R.layout.chat_item_mp_info);
        addItemType(ChatMpMsg.TYPE_NEWS_M, R.layout.chat_item_mp_info_m);

        // The notice layout gets no data bound, because convert returns at once for this type.
        addItemType(ChatMpMsg.TYPE_ERROR_MSG, R.layout.chat_item_notice_msg);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatMpMsg msgBean) {
        // Error notices return before topDate, so they never get a date header.
        if(msgBean.getItemType() == ChatMpMsg.TYPE_ERROR_MSG){
            return;
        }
        topDate(baseViewHolder, msgBean);
        //公众号类型不显示头像
        if(msgBean.getItemType() == ChatMpMsg.TYPE_NEWS){
            mpInfo(baseViewHolder, msgBean);
            // Returning here skips baseInfo and offlineMsgView, so article cards never show a
            // name, an avatar or a send state.
            return;
        }
        if(msgBean.getItemType() == ChatMpMsg.TYPE_NEWS_M){
            mpInfoMulti(baseViewHolder, msgBean);
            return;
        }
        baseInfo(baseViewHolder, msgBean);
        int msgType = msgBean.getItemType();

        switch (msgType) {
            case ChatMpMsg.TYPE_TEXT_L:
            case ChatMpMsg.TYPE_TEXT_R:
                text(baseViewHolder, msgBean);
                break;
            case ChatMpMsg.TYPE_IMAGE_L:
            case ChatMpMsg.TYPE_IMAGE_R:
                image(baseViewHolder, msgBean);
                break;
            case ChatMpMsg.TYPE_VOICE_L:
            case ChatMpMsg.TYPE_VOICE_R:
                voice(baseViewHolder, msgBean);
                break;
            case ChatMpMsg.TYPE_VIDEO_L:
            case ChatMpMsg.TYPE_VIDEO_R:
                video(baseViewHolder, msgBean);
                break;
            case ChatMpMsg.TYPE_LOCATION_L:
            case ChatMpMsg.TYPE_LOCATION_R:
                location(baseViewHolder, msgBean);
                break;
        }
        // Runs after the content binder for every non-article type, including a type the switch
        // does not match.
        offlineMsgView(baseViewHolder, msgBean);
    }


    /**
     * 用户信息
     *
     * @param helper
     * @param msgBean
     */
    private void baseInfo(BaseViewHolder helper, ChatMpMsg msgBean) {
        /*
         * 接收方显示头像与名称
         */
        if (msgBean.getReceiveType() < 3) {
            // Only receive types below 3 touch the header. Type 1 shows the account name with a
            // bundled icon chosen by whether mpId is "3"; any other type below 3 shows the
            // sender's name and the avatar found by user id. Types of 3 or more leave these views
            // as the layout or an earlier bind left them.
            CircleImageView iv = helper.getView(R.id.head_iv);
            if(msgBean.getReceiveType() == 1){
                helper.setText(R.id.name, msgBean.getMpName());
                int resId = "3".equals(msgBean.getMpId()) ? R.mipmap.chat_mp_hui_icon : R.mipmap.chat_mp_dyfm_icon;
                iv.setImageUrl(ImageUtil.resImageToPath(resId));
            } else {
                helper.setText(R.id.name, msgBean.getFromUname());
                iv.setImageUrl(ImageUrl.headerPicByUserId(msgBean.getFromUid()));
            }
        }
    }

    /**
     * 顶部日期
     *
     * @param helper
     * @param msgBean
     */
    private void topDate(BaseViewHolder helper, ChatMpMsg msgBean) {
        long curCreatetime = msgBean.getCreatedate();
        // The header text is always set, and only its visibility depends on position. The first
        // item always shows it. Any other item shows it when the item above has a createdate at
        // least INTERVAL_TIME later than this one: above at 10:10:00 and this one at 10:04:00
        // gives 360000 ms, so the date shows, while a 4 minute gap hides it.
        helper.setText(R.id.date, TimeUtil.chatShowDate(curCreatetime));
        if(helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.date, true);
        } else {
            ChatMpMsg preMsgBean = getItem(helper.getAdapterPosition() - 1);//前面一个
            helper.setVisible(R.id.date, (preMsgBean.getCreatedate() - curCreatetime) >= INTERVAL_TIME);
        }
    }

    /**
     * 文本
     *
     * @param helper
     * @param msgBean
     */
    private void text(BaseViewHolder helper, ChatMpMsg msgBean) {
        helper.setText(R.id.text, msgBean.getMsgContent());
        // Receive type 1 switches the bubble to the white background with dark text; other types
        // keep the layout's own bubble and colour.
        if (msgBean.getReceiveType() == 1) {
            helper.setBackgroundRes(R.id.text_layout, R.mipmap.chat_item_write_bg_l);
            helper.setTextColor(R.id.text, UiUtils.getColor(R.color.black_333333));
        }
        // Registering the bubble as a child view lets the adapter's child click and long-click
        // listeners receive taps on it.
        helper.addOnClickListener(R.id.text_layout);
        helper.addOnLongClickListener(R.id.text_layout);
    }


    private void image(BaseViewHolder helper, ChatMpMsg msgBean) {
        RoundImageView iv = helper.getView(R.id.image);
        List<FileBean> fbeans = msgBean.getFileInfo();
        if (fbeans != null && fbeans.size() > 0) {
            // Only the first attached file is shown, and the view is resized from its file param
            // before loading.
            FileBean fileBean = fbeans.get(0);
            //重置大小
            int[] aa = iamgeParams(fileBean.getFileParam());// 参数
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.width = aa[0];
            lp.height = aa[1];
            iv.setLayoutParams(lp);
            // With no file id, a native image path loads directly and any other path loads
            // progressively with a placeholder; once a file id exists, the URL is built from that
            // id.
            if (TextUtils.isEmpty(fileBean.getFileId())) {
                if(ImageUtil.isNativeImagePath(fileBean.getFilePath())){
                    iv.setImageUrl(ImageUtil.nativeImageToPath(fileBean.getFilePath()), 16f);
                } else {
                    iv.setProgressiveImageUrl(fileBean.getFilePath(), 16f, R.drawable.xml_placeholder_image);
                }
            } else {
                iv.setProgressiveImageUrl(ImageUrl.fileIdImageToPath(fileBean.getFileId()),
                        16f, R.drawable.xml_placeholder_image);
            }
        }

        // Registered even when no file is attached, so the bubble stays clickable.
        helper.addOnClickListener(R.id.image);
        helper.addOnLongClickListener(R.id.image);
    }

    public void voice(BaseViewHolder helper, ChatMpMsg msgBean) {
        List<FileBean> fbeans = msgBean.getFileInfo();
        if (fbeans != null && fbeans.size() > 0) {
            FileBean fileBean = fbeans.get(0);
            // The file param is shown with an apostrophe after it, so "12" becomes "12'"; setGone
            // keeps the label visible only while the param is non-empty.
            helper.setText(R.id.text, String.format("%s'", fileBean.getFileParam()));
            helper.setGone(R.id.text, !TextUtils.isEmpty(fileBean.getFileParam()));
        }
        if (msgBean.getReceiveType() == 1) {
            helper.setBackgroundRes(R.id.voice_layout, R.mipmap.chat_item_write_bg_l);
            helper.setTextColor(R.id.text, UiUtils.getColor(R.color.black_333333));
            helper.setBackgroundRes(R.id.voice_anim, R.drawable.chat_voice_anim_b_l);
            // The new_mark dot stays visible only while getVoiceState() is 0, and only receive
            // type 1 updates it.
            helper.setGone(R.id.new_mark, msgBean.getVoiceState() == 0);//是否有未读标志
        }
        helper.addOnClickListener(R.id.voice_layout);
        helper.addOnLongClickListener(R.id.voice_layout);
    }


    public void video(BaseViewHolder helper, ChatMpMsg msgBean) {
        RoundImageView iv = helper.getView(R.id.image);
        List<FileBean> fbeans = msgBean.getFileInfo();
        if (fbeans != null && fbeans.size() > 0) {
            FileBean fileBean = fbeans.get(0);
            // Uses the same source choice as image, but a plain path goes through the video
            // thumbnail helper, and a file id loads its video thumbnail without the extra
            // arguments. Unlike image, the view keeps its layout size.
            if (TextUtils.isEmpty(fileBean.getFileId())) {
                if (ImageUtil.isNativeImagePath(fileBean.getFilePath())) {
                    iv.setImageUrl(ImageUtil.nativeImageToPath(fileBean.getFilePath()), 16f);
                } else {
                    iv.setProgressiveImageUrl(ImageUtil.fileUrlVideoThumbToPath(fileBean.getFilePath()),
                            16f, R.drawable.xml_placeholder_image);
                }
            } else {
                iv.setImageUrl(ImageUrl.fileIdVideoThumbToPath(fileBean.getFileId()));
            }
        }
        helper.addOnClickListener(R.id.video_layout);
        helper.addOnLongClickListener(R.id.video_layout);
    }

    public void location(BaseViewHolder helper, ChatMpMsg msgBean) {
        String content = msgBean.getMsgContent();
        // The content is JSON that Gson decodes into MyLocationBean; only its address is shown,
        // beside a fixed bundled map icon.
        MyLocationBean location = GsonUtil.getInstance().toObject(content, MyLocationBean.class);
        RoundImageView iv = helper.getView(R.id.image);
        iv.setConnersImageUrl(ImageUtil.resImageToPath(R.mipmap.map_item_normal_icon), 16f, 16f, 0f, 0f);
        helper.setText(R.id.address, location.getAddress());
        helper.addOnClickListener(R.id.locaiton_layout);
        helper.addOnLongClickListener(R.id.locaiton_layout);
    }


    public void mpInfo(BaseViewHolder helper, ChatMpMsg msgBean) {
        RoundImageView iv = helper.getView(R.id.image);
        List<MpInfo> mpInfoList = msgBean.getArticles();
        if (mpInfoList != null && mpInfoList.size() > 0) {
            // A single-article card shows only the first article, and its description line is
            // hidden when empty.
            MpInfo pushInfoBean = mpInfoList.get(0);
            iv.setConnersImageUrl(pushInfoBean.getPicUrl(), 16f, 16f, 0f, 0f);
            helper.setText(R.id.title, pushInfoBean.getTitle());
            helper.setText(R.id.content, pushInfoBean.getDescription());
            helper.setGone(R.id.content, !TextUtils.isEmpty(pushInfoBean.getDescription()));
            // The plain listener on mp_view hands the captured article to the host, apart from the
            // mp_layout child-click registration below. Each bind sets a new listener, replacing
            // the one a recycled row held.
            helper.getView(R.id.mp_view).setOnClickListener(v->{
                if(childListener != null){
                    childListener.mpItemClick(pushInfoBean);
                }
            });
        }
        helper.addOnClickListener(R.id.mp_layout);
        helper.addOnLongClickListener(R.id.mp_layout);
    }

    public void mpInfoMulti(BaseViewHolder helper, ChatMpMsg msgBean) {
        RoundImageView iv = helper.getView(R.id.image);
        List<MpInfo> mpInfoList = msgBean.getArticles();
        if (mpInfoList != null && mpInfoList.size() > 0) {
            // The first article becomes the cover with its title, and the rest become rows from
            // mpInfoMultiChild. No mp_layout child click is registered here.
            MpInfo pushInfoBean = mpInfoList.get(0);
            iv.setConnersImageUrl(pushInfoBean.getPicUrl(), 16f, 16f, 0f, 0f);
            helper.setText(R.id.title, pushInfoBean.getTitle());
            helper.getView(R.id.mp_one).setOnClickListener(v->{
                if(childListener != null){
                    childListener.mpItemClick(pushInfoBean);
                }
            });
            LinearLayout contentView = helper.getView(R.id.content_layout);
            mpInfoMultiChild(contentView, mpInfoList);
        }
    }

    private void mpInfoMultiChild(LinearLayout contentView, List<MpInfo> mpInfoList){
        // Recycled rows still hold the children of their previous message, so the container is
        // cleared before rows are added. Index 0 is the cover, so 4 articles make 3 rows and only
        // the last one (i = 3) hides its divider. A single article leaves the container empty.
        contentView.removeAllViews();
        for(int i=1; i<mpInfoList.size(); i++) {
            View childView =  LayoutInflater.from(mContext).inflate(
                    R.layout.chat_item_mp_info_m_child, null);
            RoundImageView childIv = childView.findViewById(R.id.child_image);
            TextView childTv = childView.findViewById(R.id.child_content);
            View childLine = childView.findViewById(R.id.child_line);
            MpInfo pushInfoBean = mpInfoList.get(i);
            childIv.setImageUrl(pushInfoBean.getPicUrl(), 16f);
            childTv.setText(pushInfoBean.getTitle());
            childLine.setVisibility(i==mpInfoList.size()-1?View.GONE:View.VISIBLE);
            childView.setOnClickListener(v -> {
                if(childListener != null){
                    childListener.mpItemClick(pushInfoBean);
                }
            });
            contentView.addView(childView);
        }
    }

    private void offlineMsgView(BaseViewHolder helper, ChatMpMsg msgBean) {
        // Only receive type 2 handles send-state indicators; other types return before touching
        // them or registering error_mark.
        if (msgBean.getReceiveType() != 2) {
            return;
        }
        // The indicators follow sendState only for temporary messages or when sendState is 1. A
        // value of 2 shows the progress bar, 3 or more shows the error mark, and 5 also shows
        // getSendText() below it, so 4 gives the mark with a hidden empty text. Anything else,
        // sendState 1 included, hides all three.
        if (msgBean.getIsTemp() == 1 || msgBean.getSendState() == 1) {
            if (msgBean.getSendState() == 2) { // 发送中
                helper.setGone(R.id.progressbar, true);
                helper.setGone(R.id.error_mark, false);
                helper.setGone(R.id.error_text, false);
            } else if (msgBean.getSendState() >= 3) { // 发送失败
                helper.setGone(R.id.progressbar, false);
                helper.setGone(R.id.error_mark, true);
                helper.setText(R.id.error_text, msgBean.getSendState() == 5 ? msgBean.getSendText() : "");
                helper.setGone(R.id.error_text, msgBean.getSendState() == 5);
            } else { //未发送
                helper.setGone(R.id.progressbar, false);
                helper.setGone(R.id.error_mark, false);
                helper.setGone(R.id.error_text, false);
            }
        } else {
            helper.setGone(R.id.progressbar, false);
            helper.setGone(R.id.error_mark, false);
            helper.setGone(R.id.error_text, false);
        }
        // Registered for every type 2 message, even while the mark is hidden.
        helper.addOnClickListener(R.id.error_mark);
    }

    /**
     * 设置图片大小
     *
     * @param imageParam
     */
    private int[] iamgeParams(String imageParam) {
        // The division is done in integers first, so the cap is two thirds of the screen width
        // rounded down: 1080 px gives 720. A "w,h" param with a side over the cap is scaled so its
        // longer side equals the cap, so "1440,900" becomes 720 x 450 and "300,200" stays as it
        // is. A param with no comma gives a 720 x 720 square.
        int orginalWH = WindowUtils.getScreenWidth(mContext) / 3 * 2;
        if (!TextUtils.isEmpty(imageParam) && imageParam.contains(",")) {
            String[] params = imageParam.split(",");
            float w = Float.parseFloat(params[0]);
            float h = Float.parseFloat(params[1]);
            float newW = w;
            float newH = h;
            // Equal width and height fall to the height branch, which yields the same result.
            if (w > h) { // 宽>高
                if (w > orginalWH) { // 超过掉,等比例压缩
                    newW = orginalWH;
                    newH = orginalWH / w * h;
                }
            } else { // 高>宽
                if (h > orginalWH) { // 超过掉,等比例压缩
                    newH = orginalWH;
                    newW = orginalWH / h * w;
                }
            }
            AppLogger.i("iamgeParams " + w + " : " + h + " : 压缩后 = " + newW + " : " + newH);
            // The cast truncates, so 449.9 becomes 449.
            return new int[]{(int) newW, (int) newH};
        } else {
            return new int[]{orginalWH, orginalWH};
        }
    }
}
