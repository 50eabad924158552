/*
 * Binds each check-in task to a list row: title, class, optional progress note and frequency text,
 * then a media section and a status-driven action button. convert fills the text fields and then
 * calls punchinContent, which picks the image grid or the video block by message type. It then
 * calls punchinState, which sets the button and the status label from the task status. Image and
 * video taps go through the IPunchinTaskListener given at construction, together with the row's
 * adapter position. The action button's click is registered with the base adapter's child-click
 * mechanism instead.
 */
package cn.dortanor.module.clock.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.util.PunchinMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PunchinTaskAdapter extends BaseQuickAdapter<PunchinTask, BaseViewHolder> {

    /**
     * May be null; every forwarding lambda checks it before calling, so with no listener, media
     * taps do nothing.
     */
    private IPunchinTaskListener listener;

    public PunchinTaskAdapter(List<PunchinTask> taskList, IPunchinTaskListener listener) {
        super(R.layout.punchin_item_task2, taskList);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinTask item) {
        helper.setText(R.id.punchin_name, item.getTitle());
        helper.setText(R.id.class_tv, String.format("打卡班级: %s", item.getUnitName()));
        helper.setText(R.id.pundhin_date, String.format("打卡进度: %s", item.getNote()));
        // setGone shows the view only when its flag is true, so the progress line is hidden when
        // the note is null or empty, even though its text was set just above.
        helper.setGone(R.id.pundhin_date, !TextUtils.isEmpty(item.getNote()));
        helper.setText(R.id.pundhin_number, String.format("打卡频次: %s", PunchinMode.punchinMode(item.getFrequency())));

        punchinContent(helper, item);
        punchinState(helper, item);

        // The action button reports through the base adapter's child-click listener, not
        // IPunchinTaskListener; the enabled state set in punchinState decides whether its taps
        // arrive.
        helper.addOnClickListener(R.id.task_btn);
    }

    /**
     * 打卡内容
     */
    private void punchinContent(BaseViewHolder helper, PunchinTask item) {
        String context = item.getContent();
        helper.setText(R.id.content_tv, context);
        helper.setGone(R.id.content_tv, !TextUtils.isEmpty(context));

        String msgType = item.getMsgType();
        // Rows are recycled, so every media view is reset here before the type check. news_layout
        // starts shown and is hidden only for unknown types; for news or video with no files it
        // stays shown with both children gone.
        helper.setGone(R.id.news_layout, true);
        helper.setGone(R.id.images, false);
        helper.setGone(R.id.video_layout, false);
        if ("news".equals(msgType)) {
            if (item.getFileList() != null && item.getFileList().size() > 0) {
                helper.setGone(R.id.images, true);
                helper.setGone(R.id.video_layout, false);
                msgNews(helper, item.getFileList());
            }

        } else if ("video".equals(msgType)) {
            if (item.getFileList() != null && item.getFileList().size() > 0) {
                helper.setGone(R.id.images, false);
                helper.setGone(R.id.video_layout, true);
                // Only the first file is shown as the video; any further files are ignored.
                msgVideo(helper, item.getFileList().get(0));
            }

        } else {
            helper.setGone(R.id.news_layout, false);
        }
    }

    /**
     * 消息图片
     */
    private void msgNews(final BaseViewHolder helper, final List<FileBean> list) {
        GridViewPlus gridView = helper.getView(R.id.images);
        // Usable width is the screen width minus 15dp on each side, and one grid cell is a third
        // of it. Example at density 3 on a 1080px screen: 1080 - 90 = 990, cell 330, spacing 18.
        int width = WindowUtils.getScreenWidth(mContext) - DimenUtils.dp2px(15.0F) * 2;
        int imageWidth = width / 3;// 3张
        int imageSpace = DimenUtils.dp2px(6);
        // One image, or a set of 2 or 4, gets two cells plus one spacing (330*2+18 = 678px in the
        // example), so 4 images form a 2x2 block. Any other count uses 3 columns over the full
        // width.
        if (list.size() == 1) {
            gridView.setNumColumns(1);
            width = imageWidth * 2 + imageSpace;
        } else if (list.size() == 2 || list.size() == 4) {
            gridView.setNumColumns(2);
            width = imageWidth * 2 + imageSpace;
        } else {
            gridView.setNumColumns(3);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        PunchinImageAdapter adapter = new PunchinImageAdapter(mContext, list, 9);
        gridView.setAdapter(adapter);
        // The adapter position is read at tap time rather than captured while binding, so it stays
        // correct after items above this row are inserted or removed.
        gridView.setOnItemClickListener((p, v, pos, id) -> {
            if (listener != null) {
                // A tap index past the last file falls back to 0, so the preview always starts on
                // an existing image.
                int currentPosition = list.size() - 1 < pos ? 0 : pos;
                listener.image(helper.getAdapterPosition(), currentPosition, (ArrayList<FileBean>) list);
            }
        });
    }

    /**
     * 消息视频
     */
    private void msgVideo(final BaseViewHolder helper, final FileBean file) {
        RoundImageView ivThumb = helper.getView(R.id.video_thumb_iv);
        ImageButton play = helper.getView(R.id.play_btn);
        // The thumbnail URL is derived from the file ID by ImageUtil, not read from a field of the
        // file.
        String thumb = ImageUtil.fileIdVideoThumbToPath(file.getFileId());
        ivThumb.setImageUrl(thumb);
        play.setOnClickListener(v -> {
            if (listener != null) {
                listener.video(helper.getAdapterPosition(), file);
            }
        });
    }

    /**
     * 打卡状态
     */
    private void punchinState(BaseViewHolder helper, PunchinTask item) {
        TextView btn = helper.getView(R.id.task_btn);
        int state = item.getStatus();
        switch (state) {
            case 1:
                btn.setText("今日无需打卡");
                btn.setEnabled(false);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "打卡进行中");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
                break;
            case 2:
                btn.setText("立即打卡");
                btn.setEnabled(true);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "打卡进行中");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
                break;
            case 3:
                btn.setText("已打卡");
                btn.setEnabled(true);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "打卡进行中");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
                break;
            case 4:
                btn.setText("已结束");
                btn.setEnabled(false);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "已结束");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.gray_999999));
                break;
            default:
                btn.setText("未开始");
                btn.setEnabled(false);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "未开始打卡");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.gray_999999));
                break;
        }
    }

    /**
     * Callbacks for media taps: position is the row's adapter position, curPosition the tapped
     * image's index within previewImage.
     */
    public interface IPunchinTaskListener {

        void image(int position, int curPosition, ArrayList<FileBean> previewImage);

        void video(int position, FileBean file);
    }
}
