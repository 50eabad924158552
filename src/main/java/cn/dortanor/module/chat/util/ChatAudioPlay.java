/*
 * Plays a chat voice message through the shared AudioPlayUtil player and drives an ImageView's
 * frame animation from the player's play-state callback. A lazily created singleton holds the last
 * file and image view. audioPlay stores them, and initAudioFile toggles: a file already marked
 * playing is stopped, otherwise any current playback is stopped and the new source starts.
 */
package cn.dortanor.module.chat.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.priraren.framework.util.sign.EncodeUtil;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.ImageUrl;

public class ChatAudioPlay {
    private Context mContext;
    private FileBean file;
    private ImageView animIv;
    /**
     * Created on first getInstance call; the Context of that first call is kept and later contexts
     * are ignored.
     */
    private static ChatAudioPlay instance = null;

    private ChatAudioPlay(Context context) {
        mContext = context;
    }

    public static ChatAudioPlay getInstance(Context context) {
        if (instance == null) {
            instance = new ChatAudioPlay(context);
        }
        return instance;
    }

    public void audioPlay(FileBean file, ImageView animIv) {
        this.file = file;
        this.animIv = animIv;
        initAudioFile(file);
    }

    public void initAudioFile(FileBean fileBean) {
        if(fileBean.isPlay()){
            stopAudioPlay();
        }else{
            if (isPlay()) {
                stopAudioPlay();
            }
            // A file with an empty id plays from its local path; otherwise the source is the
            // encoded path built from the file id.
            startPlay(TextUtils.isEmpty(fileBean.getFileId()) ? fileBean.getFilePath() : EncodeUtil.filePathEncode(ImageUrl.fileIdToPath(fileBean.getFileId())));
        }
    }

    private void startPlay(String file) {
        // The view's background must be an AnimationDrawable, otherwise this cast throws.
        AnimationDrawable anim = (AnimationDrawable) animIv.getBackground();
        // Captured now so the callback updates the bean that started this playback even if a later
        // audioPlay call replaces this.file.
        FileBean playBean = this.file;

        anim.start();
        AudioPlayUtil.getInstance().setDataSource(file)
                .setPlayListener((is, pos) -> {
                    playBean.setIsPlay(is);
                    if (is) {
                        anim.start();
                    } else {
                        anim.stop();
                        // Resets to the first frame so the icon looks idle after playback ends.
                        anim.selectDrawable(0);
                    }
                }).onStartPlay();
    }

    public boolean isPlay() {
        return AudioPlayUtil.getInstance().isPlay();
    }

    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }
}
