/*
 * Binds one-to-one chat messages (ChatMsg) to row layouts in a multi-type list, with a left and a
 * right layout for each kind of content plus a notice layout. The constructor maps each item type
 * to a layout, and the base adapter then calls convert for every row it binds. convert fills the
 * shared header (name, avatar, date) through baseInfo, then the content through one per-type
 * helper, and ends with offlineMsgView for the sending state. baseInfo reads the adapter's own
 * data list to decide whether to show a timestamp, so the date shown on a row depends on its
 * neighbour as well as on itself. mContext is kept only so that image bubbles can be sized against
 * the screen width.
 */
package cn.dortanor.module.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.chat.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 聊天列表Adapter
 */

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMsg, BaseViewHolder> {

    /**
     * Only iamgeParams reads this, to get the screen width used to cap image bubbles.
     */
    private Context mContext;

    public ChatAdapter(Context context, List<ChatMsg> data) {
        // The list handed to the base adapter is the one getItem reads later in baseInfo to
        // compare a row with the row above it.
        super(data);
        this.mContext = context;

        //类型：1文本 2语音 3图片 5位置 6消息卡 7视频，加10为自己发送的消息，0为新消息提示
        addItemType(ChatMsg.TYPE_TEXT_L, R.layout.chat_item_text_l);
        addItemType(ChatMsg.TYPE_TEXT_R, R.layout.chat_item_text_r);

        addItemType(ChatMsg.TYPE_IMAGE_L, R.layout.chat_item_image_l);
        addItemType(ChatMsg.TYPE_IMAGE_R, R.layout.chat_item_image_r);

        addItemType(ChatMsg.TYPE_VOICE_L, R.layout.chat_item_voice_l);
        addItemType(ChatMsg.TYPE_VOICE_R, R.layout.chat_item_voice_r);

        addItemType(ChatMsg.TYPE_VIDEO_L, R.layout.chat_item_video_l);
        addItemType(ChatMsg.TYPE_VIDEO_R, R.layout.chat_item_video_r);

        addItemType(ChatMsg.TYPE_LOCATION_L, R.layout.chat_item_location_l);
        addItemType(ChatMsg.TYPE_LOCATION_R, R.layout.chat_item_location_r);

        addItemType(ChatMsg.TYPE_MP_L, R.layout.chat_item_mp_l);
        addItemType(ChatMsg.TYPE_MP_R, R.layout.chat_item_mp_r);

        // This type still needs a registered layout so its row can be inflated, even though
        // convert binds nothing to it.
        addItemType(ChatMsg.TYPE_ERROR_MSG, R.layout.chat_item_notice_msg);

    }

    /**
     * Steps run in a fixed order: header, then content, then send state. A type that matches no
     * case still gets the header and send-state binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMsg data) {

        // Rows of this type keep their inflated layout as is; none of the helpers below touch
        // them.
        if (data.getItemType() == ChatMsg.TYPE_ERROR_MSG)
            return;

        baseInfo(helper, data);

        switch (data.getItemType()) {

            case ChatMsg.TYPE_TEXT_L:
            case ChatMsg.TYPE_TEXT_R:
                text(helper, data);
                break;
            case ChatMsg.TYPE_IMAGE_L:
            case ChatMsg.TYPE_IMAGE_R:
                image(helper, data);
                break;
            case ChatMsg.TYPE_VOICE_L:
            case ChatMsg.TYPE_VOICE_R:
                voice(helper, data);
                break;
            case ChatMsg.TYPE_VIDEO_L:
            case ChatMsg.TYPE_VIDEO_R:
                video(helper, data);
                break;
            case ChatMsg.TYPE_LOCATION_L:
            case ChatMsg.TYPE_LOCATION_R:
                location(helper, data);
                break;
            case ChatMsg.TYPE_MP_R:
            case ChatMsg.TYPE_MP_L:
                mp(helper, data);
                break;

        }

        offlineMsgView(helper, data);

    }

    /**
     * 基本信息
     */
    private void baseInfo(BaseViewHolder helper, ChatMsg data) {

        // In this adapter library setGone(id, true) makes the view visible and false removes it
        // from the layout, so the sender name appears only when receiveType is 1.
        helper.setText(R.id.name, data.getFromUname());
        helper.setGone(R.id.name, data.getReceiveType() == 1 ? true : false);

        CircleImageView headIv = helper.getView(R.id.head_iv);
        // Avatars are looked up by sender id; normal_face_icon is the fallback image passed with
        // the address.
        headIv.setImageUrl(ImageUrl.headerPicByUserId(data.getFromUid()), R.mipmap.normal_face_icon);

        long createDate = data.getCreatedate();
        String dateStr = TimeUtil.chatShowDate(createDate);
        helper.setText(R.id.date, dateStr);

        // The first row always shows its date. setVisible(false) hides the date view but keeps its
        // space.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.date, true);

        } else {

            ChatMsg chatMsg = getItem(helper.getAdapterPosition() - 1);
            // The date shows when the row above is at least INTERVAL_TIME (300000) later than this
            // one; e.g. above = 1000000 and this = 600000 gives 400000 ≥ 300000, so it shows,
            // while a 100000 gap hides it.
            helper.setVisible(R.id.date, chatMsg.getCreatedate() - createDate >= INTERVAL_TIME ? true : false);
        }

        // Clicks registered here reach the adapter's child-click listener rather than being
        // handled in this class.
        helper.addOnClickListener(R.id.head_iv);
    }

    /**
     * 文本
     */
    private void text(BaseViewHolder helper, ChatMsg data) {

        helper.setText(R.id.text, data.getMsgContent());

        // Both click and long-click are registered on the bubble layout, so the host can tell a
        // tap from a long press.
        helper.addOnClickListener(R.id.text_layout);
        helper.addOnLongClickListener(R.id.text_layout);
    }

    /**
     * 图片
     **/
    private void image(BaseViewHolder helper, ChatMsg data) {

        RoundImageView imageView = helper.getView(R.id.image);

        List<FileBean> files = data.getFileInfo();

        // Only the first attached file is used; with no files the view keeps its layout size and
        // gets no image, but the click listeners are still registered.
        if (files != null && files.size() > 0) {
            FileBean file = files.get(0);

            // The bubble is resized before any image is loaded, so the image is fitted into the
            // capped size.
            int[] imageWH = iamgeParams(file.getFileParam());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageWH[0];
            params.height = imageWH[1];
            imageView.setLayoutParams(params);

            // With no server file id the message has not been uploaded yet, so the local path is
            // used, and only if ImageUtil accepts it as a local image path; otherwise nothing is
            // loaded.
            if (TextUtils.isEmpty(file.getFileId())) {
                if (ImageUtil.isNativeImagePath(file.getFilePath())) {
                    imageView.setImageUrl(ImageUtil.nativeImageToPath(file.getFilePath()), 16.0F);
                }

            } else {
                // Uploaded images load progressively with a 16 corner radius and show
                // xml_placeholder_image until data arrives.
                imageView.setProgressiveImageUrl(ImageUrl.fileIdImageToPath(file.getFileId()), 16.0F, R.drawable.xml_placeholder_image);
            }
        }

        helper.addOnClickListener(R.id.image);
        helper.addOnLongClickListener(R.id.image);

    }

    /**
     * 语音
     */
    public void voice(BaseViewHolder helper, ChatMsg data) {

        List<FileBean> files = data.getFileInfo();

        if (files != null && files.size() > 0) {
            FileBean file = files.get(0);
            // fileParam holds the voice length and gets an apostrophe appended, e.g. "12" becomes
            // 12'; the label is removed when fileParam is empty.
            helper.setText(R.id.text, String.format("%s\'", file.getFileParam()));
            helper.setGone(R.id.text, !TextUtils.isEmpty(file.getFileParam()));
        }

        if (data.getReceiveType() == 1) {
            // The unplayed mark is handled only for received voice messages: it shows while
            // voiceState is 0 and is removed otherwise.
            helper.setGone(R.id.new_mark, data.getVoiceState() == 0 ? true : false);

        }

        helper.addOnClickListener(R.id.voice_layout);
        helper.addOnLongClickListener(R.id.voice_layout);
    }

    /**
     * 视频
     */
    public void video(BaseViewHolder helper, ChatMsg data) {

        RoundImageView imageView = helper.getView(R.id.image);

        List<FileBean> files = data.getFileInfo();
        if (files != null && files.size() > 0) {
            FileBean file = files.get(0);

            /** 缩略图 */
            if (TextUtils.isEmpty(file.getFileId())) {
                // A video not yet uploaded (no file id) takes its thumbnail from the local file
                // path; otherwise the server thumbnail for the file id is used.
                imageView.setImageUrl(ImageUtil.frescoToNavite(file.getFilePath()));
            } else {
                imageView.setImageUrl(ImageUrl.fileIdVideoThumbToPath(file.getFileId()));
            }
        }

        helper.addOnClickListener(R.id.video_layout);
        helper.addOnLongClickListener(R.id.video_layout);
    }

    /**
     * 定位
     */
    public void location(BaseViewHolder helper, ChatMsg data) {

        // msgContent holds JSON that is parsed into a location bean; only its address is shown.
        String json = data.getMsgContent();
        MyLocationBean locationBean = GsonUtil.getInstance().toObject(json, MyLocationBean.class);

        RoundImageView mapIv = helper.getView(R.id.image);
        // Every location uses the same bundled map picture, with corner radii 16, 16, 0, 0.
        mapIv.setConnersImageUrl(ImageUtil.resImageToPath(R.mipmap.map_item_normal_icon), 16.0F, 16.0F, 0.0F, 0.0F);

        helper.setText(R.id.address, locationBean.getAddress());

        helper.addOnClickListener(R.id.locaiton_layout);
        helper.addOnLongClickListener(R.id.locaiton_layout);
    }

    /**
     * 消息卡
     */
    public void mp(BaseViewHolder helper, ChatMsg data) {

        String json = data.getMsgContent();
        // Card messages also carry JSON in msgContent; a missing description falls back to a fixed
        // prompt text, and the source label depends only on whether sourceType is 1.
        MpInfo mpInfo = GsonUtil.getInstance().toObject(json, MpInfo.class);

        RoundImageView mapIv = helper.getView(R.id.mp_image);
        mapIv.setImageUrl(mpInfo.getPicUrl());

        helper.setText(R.id.title, mpInfo.getTitle());
        helper.setText(R.id.content, TextUtils.isEmpty(mpInfo.getDescription()) ? "发现了一篇优秀的文章，点击查看" : mpInfo.getDescription());

        helper.setText(R.id.mp_name, mpInfo.getSourceType() == 1 ? "第一父母" : "家教资源库");

        helper.addOnClickListener(R.id.mp_layout);
        helper.addOnLongClickListener(R.id.mp_layout);
    }


    /**
     * 离线消息状态
     */
    private void offlineMsgView(BaseViewHolder helper, ChatMsg data) {

        // Send state is only drawn for receiveType 2; other rows leave the progress and error
        // views as inflated.
        if (data.getReceiveType() != 2)
            return;

        // Trace: isTemp 1 with sendState 2 shows the spinner, and sendState 3 or above shows the
        // error mark. sendState 1 enters this branch but falls to the final else, and isTemp 0
        // with sendState 2 goes to the outer else; both of these hide all three views.
        if (data.getIsTemp() == 1 || data.getSendState() == 1) {

            if (data.getSendState() == 2) {//发送中
                helper.setGone(R.id.progressbar, true);

                helper.setGone(R.id.error_mark, false);
                helper.setGone(R.id.error_text, false);

            } else if (data.getSendState() >= 3) {//发送失败
                helper.setGone(R.id.progressbar, false);

                helper.setGone(R.id.error_mark, true);
                // The failure text is shown only when sendText is non-empty.
                helper.setGone(R.id.error_text, !TextUtils.isEmpty(data.getSendText()));
                helper.setText(R.id.error_text, data.getSendText());
            } else {
                helper.setGone(R.id.progressbar, false);
                helper.setGone(R.id.error_mark, false);
                helper.setGone(R.id.error_text, false);
            }

        } else {
            helper.setGone(R.id.progressbar, false);
            helper.setGone(R.id.error_mark, false);
            helper.setGone(R.id.error_text, false);
        }

        // The error mark is made clickable on every sent row, whether or not it is currently
        // visible.
        helper.addOnClickListener(R.id.error_mark);

    }


    /**
     * 按规定压缩图片尺寸用于显示
     * <p>
     * 长边超过屏幕宽度的2/3时按比例缩小；无尺寸参数时返回正方形
     */
    private int[] iamgeParams(String fileParam) {

        // Integer arithmetic: a 1080 px wide screen gives 1080 / 3 = 360, then 360 * 2 = 720.
        int maxSize = WindowUtils.getScreenWidth(mContext) / 3 * 2;

        // With no "w,h" pair the bubble falls back to a maxSize square, e.g. 720 x 720.
        if (TextUtils.isEmpty(fileParam) || !fileParam.contains(","))
            return new int[]{maxSize, maxSize};

        String[] wh = fileParam.split(",");

        // Only the first two comma-separated parts are read; text that is not a number makes
        // parseFloat throw NumberFormatException.
        float w = Float.parseFloat(wh[0]);
        float h = Float.parseFloat(wh[1]);

        float scaledW = w;
        float scaledH = h;

        // The longer side is capped and the other is scaled by the same ratio, e.g. "1440,900"
        // becomes 720 x (720 / 1440 × 900) = 720 x 450. A square image goes through the else
        // branch, and sizes already within maxSize stay unchanged.
        if (w > h) {
            if (w > maxSize) {
                scaledH = maxSize / w * h;
                scaledW = maxSize;
            }
        } else {
            if (h > maxSize) {
                scaledW = maxSize / h * w;
                scaledH = maxSize;
            }
        }

        AppLogger.i("iamgeParams " + w + " : " + h + " : 压缩后 = " + scaledW + " : " + scaledH);
        // The float sizes are truncated toward zero when they are cast to int pixels.
        return new int[]{(int) scaledW, (int) scaledH};
    }


    //5分钟
    private final int INTERVAL_TIME = 5 * 60 * 1000;
}
