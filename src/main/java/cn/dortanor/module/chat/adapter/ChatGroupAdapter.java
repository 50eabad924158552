/*
 * Binds group chat messages (ChatGroupMsg) to the same per-type bubble layouts used for one-to-one
 * chat, and adds a group notice row. The constructor maps types to layouts, and convert routes
 * each bound row. Notices get only their text. Every other row except error rows gets the header
 * from baseInfo, then its per-type content, then the send state from offlineMsgView. A received
 * message whose sender name contains "老师" is styled as a teacher: a mark, an orange name, and a
 * green bubble with white text for text and voice messages. The date on each row depends on the
 * row above it in the adapter's data list.
 */
package cn.dortanor.module.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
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

public class ChatGroupAdapter extends BaseMultiItemQuickAdapter<ChatGroupMsg, BaseViewHolder> {

    /**
     * Read only by iamgeParams, for the screen width.
     */
    private Context mContext;

    public ChatGroupAdapter(Context context, List<ChatGroupMsg> data) {
        // getItem in baseInfo reads this list to compare each row's timestamp with the previous
        // row's.
        super(data);
        this.mContext = context;

        //类型：1文本 2语音 3图片 5位置 6消息卡 7视频，加10为自己发送的消息，0为新消息提示，100为群通知
        addItemType(ChatGroupMsg.TYPE_TEXT_L, R.layout.chat_item_text_l);
        addItemType(ChatGroupMsg.TYPE_TEXT_R, R.layout.chat_item_text_r);

        addItemType(ChatGroupMsg.TYPE_IMAGE_L, R.layout.chat_item_image_l);
        addItemType(ChatGroupMsg.TYPE_IMAGE_R, R.layout.chat_item_image_r);

        addItemType(ChatGroupMsg.TYPE_VOICE_L, R.layout.chat_item_voice_l);
        addItemType(ChatGroupMsg.TYPE_VOICE_R, R.layout.chat_item_voice_r);

        addItemType(ChatGroupMsg.TYPE_VIDEO_L, R.layout.chat_item_video_l);
        addItemType(ChatGroupMsg.TYPE_VIDEO_R, R.layout.chat_item_video_r);

        addItemType(ChatGroupMsg.TYPE_LOCATION_L, R.layout.chat_item_location_l);
        addItemType(ChatGroupMsg.TYPE_LOCATION_R, R.layout.chat_item_location_r);

        addItemType(ChatGroupMsg.TYPE_MP_L, R.layout.chat_item_mp_l);
        addItemType(ChatGroupMsg.TYPE_MP_R, R.layout.chat_item_mp_r);

        addItemType(ChatGroupMsg.TYPE_ERROR_MSG, R.layout.chat_item_notice_msg);
        // Notices and error rows share one layout; only notices have text bound into it.
        addItemType(ChatGroupMsg.TYPE_NOTICE_MSG, R.layout.chat_item_notice_msg);

    }

    /**
     * Order is fixed: error rows return untouched, notices return after their text, and all others
     * get header, content and send state. A type outside the switch still gets the header and send
     * state.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatGroupMsg data) {

        if (data.getItemType() == ChatGroupMsg.TYPE_ERROR_MSG)
            return;

        if (data.getItemType()== ChatGroupMsg.TYPE_NOTICE_MSG){
            // Notice rows skip baseInfo and offlineMsgView, so only R.id.text is bound on them.
            notice(helper,data);
            return;
        }

        baseInfo(helper, data);

        switch (data.getItemType()) {

            case ChatGroupMsg.TYPE_TEXT_L:
            case ChatGroupMsg.TYPE_TEXT_R:
                text(helper, data);
                break;
            case ChatGroupMsg.TYPE_IMAGE_L:
            case ChatGroupMsg.TYPE_IMAGE_R:
                image(helper, data);
                break;
            case ChatGroupMsg.TYPE_VOICE_L:
            case ChatGroupMsg.TYPE_VOICE_R:
                voice(helper, data);
                break;
            case ChatGroupMsg.TYPE_VIDEO_L:
            case ChatGroupMsg.TYPE_VIDEO_R:
                video(helper, data);
                break;
            case ChatGroupMsg.TYPE_LOCATION_L:
            case ChatGroupMsg.TYPE_LOCATION_R:
                location(helper, data);
                break;
            case ChatGroupMsg.TYPE_MP_R:
            case ChatGroupMsg.TYPE_MP_L:
                mp(helper, data);
                break;

        }

        offlineMsgView(helper, data);

    }

    private void notice(BaseViewHolder helper, ChatGroupMsg data){
        // The notice layout is assumed to contain a view with id R.id.text.
        helper.setText(R.id.text, data.getMsgContent());
    }

    /**
     * 基本信息
     */
    private void baseInfo(BaseViewHolder helper, ChatGroupMsg data) {

        // The teacher flag stays false unless the message is received (receiveType 1), so sent
        // rows always get the gray name colour.
        boolean isTeacher = false;
        if (data.getReceiveType() == 1){
            isTeacher = !TextUtils.isEmpty(data.getFromUname()) && data.getFromUname().contains("老师");
            // setGone(true) shows the teacher mark and false removes it; on sent rows the mark is
            // not touched.
            helper.setGone(R.id.tea_mark,isTeacher);


        }

        helper.setText(R.id.name, data.getFromUname());
        // A received sender name such as "王老师" contains "老师" and turns orange; any other name, or
        // an empty one, stays gray.
        helper.setTextColor(R.id.name, UiUtils.getColor(isTeacher?R.color.orange_ff9900:R.color.gray_999999));
        // The name itself is shown only on received rows.
        helper.setGone(R.id.name, data.getReceiveType() == 1 ? true : false);

        CircleImageView headIv = helper.getView(R.id.head_iv);
        // Unlike the one-to-one adapter, no fallback image is passed for the avatar.
        headIv.setImageUrl(ImageUrl.headerPicByUserId(data.getFromUid()));

        long createDate = data.getCreatedate();
        String dateStr = TimeUtil.chatShowDate(createDate);
        helper.setText(R.id.date, dateStr);

        // The first row always shows its date.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.date, true);

        } else {

            ChatGroupMsg chatMsg = getItem(helper.getAdapterPosition() - 1);
            // The date shows only when the previous row's createdate is at least INTERVAL_TIME
            // (300000) larger, e.g. 900000 above and 500000 here gives 400000, so it shows.
            helper.setVisible(R.id.date, chatMsg.getCreatedate() - createDate >= INTERVAL_TIME ? true : false);
        }

        // Avatar taps are passed to the adapter's child-click listener.
        helper.addOnClickListener(R.id.head_iv);
    }

    /**
     * 文本
     */
    private void text(BaseViewHolder helper, ChatGroupMsg data) {

        helper.setText(R.id.text, data.getMsgContent());

        if (data.getReceiveType() == 1){
            boolean isTeacher = !TextUtils.isEmpty(data.getFromUname()) && data.getFromUname().contains("老师");
            // Teacher messages get the green left bubble with white text; other received messages
            // get the white bubble with 333333 text. Sent rows keep their layout's own styling.
            helper.setBackgroundRes(R.id.text_layout,isTeacher?R.mipmap.chat_item_green_bg_l:R.mipmap.chat_item_write_bg_l);
            helper.setTextColor(R.id.text, UiUtils.getColor(isTeacher?R.color.white:R.color.black_333333));
        }

        helper.addOnClickListener(R.id.text_layout);
        helper.addOnLongClickListener(R.id.text_layout);
    }

    /**
     * 图片
     **/
    private void image(BaseViewHolder helper, ChatGroupMsg data) {

        RoundImageView imageView = helper.getView(R.id.image);

        List<FileBean> files = data.getFileInfo();

        // Only the first file counts; with none, the view keeps its size and no image is loaded.
        if (files!=null&&files.size() > 0) {
            FileBean file = files.get(0);

            int[] imageWH = iamgeParams(file.getFileParam());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageWH[0];
            params.height = imageWH[1];
            imageView.setLayoutParams(params);

            if (TextUtils.isEmpty(file.getFileId())) {
                // Local images load only when the path passes ImageUtil's local-image check;
                // otherwise no image is set.
                if (ImageUtil.isNativeImagePath(file.getFilePath())) {
                    imageView.setImageUrl(ImageUtil.nativeImageToPath(file.getFilePath()), 16.0F);
                }

            } else {

                // Uploaded images load without the 16 radius or placeholder that the local-path
                // branch and the one-to-one adapter use.
                imageView.setImageUrl(ImageUrl.fileIdImageToPath(file.getFileId()));

            }
        }

        helper.addOnClickListener(R.id.image);
        helper.addOnLongClickListener(R.id.image);

    }

    /**
     * 语音
     */
    public void voice(BaseViewHolder helper, ChatGroupMsg data) {

        List<FileBean> files = data.getFileInfo();

        if (files != null && files.size() > 0) {
            FileBean file = files.get(0);
            // Duration text such as "8" is shown as 8'; the label is removed when fileParam is
            // empty.
            helper.setText(R.id.text, String.format("%s\'", file.getFileParam()));
            helper.setGone(R.id.text, !TextUtils.isEmpty(file.getFileParam()));
        }

        if (data.getReceiveType() == 1) {
            boolean isTeacher = !TextUtils.isEmpty(data.getFromUname()) && data.getFromUname().contains("老师");
            // The bubble background, text colour and voice animation drawable all switch together,
            // so a teacher's bubble uses the white animation on green and others use the dark one.
            helper.setBackgroundRes(R.id.voice_layout,isTeacher?R.mipmap.chat_item_green_bg_l:R.mipmap.chat_item_write_bg_l);
            helper.setTextColor(R.id.text, UiUtils.getColor(isTeacher?R.color.white:R.color.black_333333));
            helper.setBackgroundRes(R.id.voice_anim,isTeacher?R.drawable.chat_voice_anim_w_l:R.drawable.chat_voice_anim_b_l);

            // The unplayed mark shows for received voice while voiceState is 0.
            helper.setGone(R.id.new_mark, data.getVoiceState() == 0 ? true : false);

        }

        helper.addOnClickListener(R.id.voice_layout);
        helper.addOnLongClickListener(R.id.voice_layout);
    }

    /**
     * 视频
     */
    public void video(BaseViewHolder helper, ChatGroupMsg data) {

        RoundImageView imageView = helper.getView(R.id.image);

        List<FileBean> files = data.getFileInfo();
        if (files != null && files.size() > 0) {
            FileBean file = files.get(0);

            /** 缩略图 */
            if (TextUtils.isEmpty(file.getFileId())) {
                // Before upload (no file id) the thumbnail comes from the local path; afterwards
                // from the server thumbnail for the id.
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
    public void location(BaseViewHolder helper, ChatGroupMsg data) {

        String json = data.getMsgContent();
        // The address shown is parsed from the JSON in msgContent.
        MyLocationBean locationBean = GsonUtil.getInstance().toObject(json, MyLocationBean.class);

        RoundImageView mapIv = helper.getView(R.id.image);
        // A fixed bundled map image with corner radii 16, 16, 0, 0 is used for every location.
        mapIv.setConnersImageUrl(ImageUtil.resImageToPath(R.mipmap.map_item_normal_icon), 16.0F, 16.0F, 0.0F, 0.0F);

        helper.setText(R.id.address, locationBean.getAddress());

        helper.addOnClickListener(R.id.locaiton_layout);
        helper.addOnLongClickListener(R.id.locaiton_layout);
    }

    /**
     * 消息卡
     */
    public void mp(BaseViewHolder helper, ChatGroupMsg data) {

        String json = data.getMsgContent();
        // msgContent is parsed as JSON card data; an empty description falls back to a fixed
        // prompt, and sourceType 1 selects one of two fixed source labels.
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
    private void offlineMsgView(BaseViewHolder helper, ChatGroupMsg data) {

        // Send state is drawn only for receiveType 2.
        if (data.getReceiveType() != 2)
            return;

        // Inside this branch sendState 2 shows the spinner and 3 or above shows the error mark;
        // sendState 1, or isTemp 0 with sendState 2, hides all three views.
        if (data.getIsTemp() == 1 || data.getSendState() == 1) {

            if (data.getSendState() == 2) {//发送中
                helper.setGone(R.id.progressbar, true);

                helper.setGone(R.id.error_mark, false);
                helper.setGone(R.id.error_text, false);

            } else if (data.getSendState() >= 3) {//发送失败
                helper.setGone(R.id.progressbar, false);

                helper.setGone(R.id.error_mark, true);
                // Among failure states only sendState 5 shows sendText, e.g. 3 or 4 show the error
                // mark with an empty, removed label.
                helper.setText(R.id.error_text, data.getSendState()==5?data.getSendText():"");
                helper.setGone(R.id.error_text, data.getSendState()==5?true:false);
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

        // The error mark is clickable on every sent row, even when hidden.
        helper.addOnClickListener(R.id.error_mark);

    }


    /**
     * 按规定压缩图片尺寸用于显示
     * <p>
     * 长边超过屏幕宽度的2/3时按比例缩小；无尺寸参数时返回正方形
     */
    private int[] iamgeParams(String fileParam) {

        // For a 1080 px screen: 1080 / 3 = 360, then × 2 = 720, using integer division.
        int maxSize = WindowUtils.getScreenWidth(mContext) / 3 * 2;

        // A missing "w,h" pair yields a maxSize square.
        if (TextUtils.isEmpty(fileParam) || !fileParam.contains(","))
            return new int[]{maxSize, maxSize};

        String[] wh = fileParam.split(",");

        // Only the two parts around the first comma are used; text that is not a number makes
        // parseFloat throw NumberFormatException.
        float w = Float.parseFloat(wh[0]);
        float h = Float.parseFloat(wh[1]);

        float scaledW = w;
        float scaledH = h;

        // A portrait image of "600,1200" on a 720 cap becomes (720 / 1200 × 600) x 720 = 360 x
        // 720; sizes within the cap are kept as they are.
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
        // The results are truncated to int pixels.
        return new int[]{(int) scaledW, (int) scaledH};
    }


    //5分钟
    private final int INTERVAL_TIME = 5 * 60 * 1000;
}
