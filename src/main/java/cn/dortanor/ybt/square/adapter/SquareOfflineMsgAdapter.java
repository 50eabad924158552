/*
 * Fills a ListView with square posts saved for later sending. Each row shows a text line or a
 * first-image thumbnail, a time taken from the post's msgId, an animated upload icon and a delete
 * control. getView reuses rows through a Holder kept in the view tag and reassigns the shared
 * holder field on every call. Both controls report through the Handler given to the constructor. A
 * resend marks the post's state '2' in the local store, starts ClasszoneOfficeService and sends
 * message 2, while deleting an idle post sends message 1 carrying the post's ids.
 */
package cn.dortanor.ybt.square.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.classzone.service.ClasszoneOfficeService;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class SquareOfflineMsgAdapter extends BaseAdapter {
    private Activity context;
    private Holder holder;
    private Handler handler;
    private LayoutInflater inflater;
    private List<SquareOfflineMsgBean> list;

    private final class Holder {
        LoadImageView head_img;
        TextView item_delete;
        TextView item_name;
        TextView item_time;
        ImageView item_upload;
        TextView red_img;

        private Holder() {
        }
    }

    public SquareOfflineMsgAdapter(List<SquareOfflineMsgBean> list, Activity context, Handler handler) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    public int getCount() {
        return this.list.size();
    }

    /**
     * Returns the boxed position rather than the SquareOfflineMsgBean stored at it.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.classzone_offline_message_list_item, null);
            this.holder = new Holder();
            this.holder.head_img = (LoadImageView) convertView.findViewById(R.id.head_img);
            this.holder.item_upload = (ImageView) convertView.findViewById(R.id.item_upload);
            this.holder.item_delete = (TextView) convertView.findViewById(R.id.item_delete);
            this.holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            this.holder.red_img = (TextView) convertView.findViewById(R.id.red_img);
            this.holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
            convertView.setTag(this.holder);
        } else {
            this.holder = (Holder) convertView.getTag();
        }
        final SquareOfflineMsgBean item = this.list.get(position);
        // The upload icon's background in the row layout must be an AnimationDrawable or this cast
        // throws; setOneShot(false) makes it loop.
        AnimationDrawable _animaition = (AnimationDrawable) this.holder.item_upload.getBackground();
        _animaition.setOneShot(false);
        // States 0 and -1 leave the icon still; state 2 stops and restarts the animation so it
        // plays from its first frame.
        if (item.state == 0 || item.state == -1) {
            if (_animaition.isRunning()) {
                _animaition.stop();
            }
        } else if (item.state == 2) {
            if (_animaition.isRunning()) {
                _animaition.stop();
            }
            _animaition.start();
        }
        // A recycled row still holds the previous post's thumbnail, so it is cleared first.
        this.holder.head_img.setImageUrl((String) null);
        // Only the msgType values text and news fill the caption, and a text post gets the default
        // icon as the background behind the cleared image.
        if ("text".equals(item.msgType)) {
            this.holder.item_name.setText(item.content);
            this.holder.head_img.setBackgroundResource(R.drawable.square_offline_msg_list_default_icon);
        } else if ("news".equals(item.msgType)) {
            // A news post with a null or empty caption shows a fixed image-post label instead.
            if (item.content == null || "".equals(item.content)) {
                this.holder.item_name.setText("发布了图片动态");
            } else {
                this.holder.item_name.setText(item.content);
            }
            // A news post with no files shows no thumbnail.
            if (item.files.size() > 0) {
                // A first file with no fileId is shown from its local path; one with a fileId is
                // loaded from the server prefix plus that id.
                if (item.files.get(0).getFileId() == null) {
                    this.holder.head_img.setImageUrl(ImageUtil.nativeImageToPath(item.files.get(0).getPath()));
                } else {
                    this.holder.head_img.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET_L + item.files.get(0).getFileId());
                }
            }
        }
        // The msgId doubles as the timestamp: it is parsed as a long, then both formatted and
        // passed to messageMainShowDate. A null or empty msgId leaves the time blank, and a
        // non-numeric one throws NumberFormatException.
        if (item.msgId == null || item.msgId.length() < 1) {
            this.holder.item_time.setText("");
        } else {
            this.holder.item_time.setText(TimeUtil.messageMainShowDate(TimeUtil.getTimeFormt(Long.parseLong(this.list.get(position).msgId), TimeUtil.YYYYMMDDHHMMSS_FORMAT1), Long.parseLong(this.list.get(position).msgId)));
        }
        // Resend goes ahead only when the network is available; otherwise a no-network alert is
        // shown and nothing changes. The state is written as '2' before the service starts, which
        // is the state that animates the icon above.
        this.holder.item_upload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (NetworkProber.isNetworkAvailable(SquareOfflineMsgAdapter.this.context)) {
                    SquareDbUtil.updateOfflineSquareMsgState(SquareOfflineMsgAdapter.this.context, "2", item.msgId);
                    Intent intent_service = new Intent(SquareOfflineMsgAdapter.this.context, ClasszoneOfficeService.class);
                    intent_service.putExtra("type", "offline_classzone_send");
                    SquareOfflineMsgAdapter.this.context.startService(intent_service);
                    SquareOfflineMsgAdapter.this.handler.sendEmptyMessage(2);
                    return;
                }
                ShowMsg.alertCommonText(SquareOfflineMsgAdapter.this.context, "无法连接到网络，请检查网络连接后重试");
            }
        });
        this.holder.item_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only posts in state 0 or -1 can be deleted; the message carries msgId as tempid
                // plus topicId, and the removal is left to the handler. A post in state 2 gets an
                // 'is sending, cannot delete' alert, and any other state does nothing.
                if (item.state == 0 || item.state == -1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tempid", item.msgId);
                    bundle.putString("topicId", item.topicId);
                    Message msg = new Message();
                    msg.setData(bundle);
                    msg.what = 1;
                    SquareOfflineMsgAdapter.this.handler.sendMessage(msg);
                } else if (item.state == 2) {
                    ShowMsg.alertCommonText(SquareOfflineMsgAdapter.this.context, "该动态正在发送，无法删除");
                }
            }
        });
        return convertView;
    }
}
