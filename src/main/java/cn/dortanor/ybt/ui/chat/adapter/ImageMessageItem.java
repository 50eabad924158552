/*
 * Chat bubble for an image message. It first sizes the image view from the picture's aspect ratio,
 * then loads the picture. The ratio comes from a "width,height" pair stored in the voicetime
 * field, or from the bounds of a local file named by the content. The picture loads from the file
 * id when there is one, otherwise from a local path or the content URL. Clicking opens the image
 * viewer through the hosting ChatBaseActivity. A long click shows a menu chosen by send state and
 * user type.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.chat.activity.ChatBaseActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.ybt.view.textView.HandyTextView;

/**
 * 功能描述：图片消息
 */
public class ImageMessageItem extends MessageItem implements View.OnLongClickListener, View.OnClickListener {
    private RoundImageView mIvImage;
    private HandyTextView mHtvLoadingText;
    private AnimationDrawable mAnimation;
    private Bitmap mBitmap;
    private int mProgress;
    private Context context;
    private int totalWidth;

    public ImageMessageItem(ChatMessageBean message, Context context) {
        super(message, context);
        this.context=context;
        ScreenTools screenTools=ScreenTools.instance(context);
        // The longest side of an image is limited to two thirds of the screen width left after an
        // 80dp margin. For example, 1080px with dip2px(80)=240 gives (1080-240)*2/3 = 560.
        totalWidth=(screenTools.getScreenWidth()-screenTools.dip2px(80))*2/3;
    }

    @Override
    protected void onInitViews() {
        View view = mInflater.inflate(R.layout.message_image, null);
        mLayoutMessageContainer.addView(view);
        mIvImage = (RoundImageView) view.findViewById(R.id.message_iv_msgimage);
        mHtvLoadingText = (HandyTextView) view.findViewById(R.id.message_htv_loading_text);
        mIvImage.setOnClickListener(this);
        mIvImage.setOnLongClickListener(this);
    }

    @Override
    protected void onFillMessage() {
        // A value such as "800,600" gives 800/600 ≈ 1.333. The pair must be numeric, or parseFloat
        // throws.
        if (!TextUtils.isEmpty(mMsg.getVoicetime()) && mMsg.getVoicetime().contains(",")){
            String[] sizes=mMsg.getVoicetime().split(",");
            float w= Float.parseFloat(sizes[0]);
            float h= Float.parseFloat(sizes[1]);
            initImageLayoutParams(w/h);
        }else{
            BitmapFactory.Options options=new BitmapFactory.Options();
            // Decodes only the bounds into options, so no pixel data is loaded.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(mMsg.getContent(), options);
            float scale=(float)options.outWidth/(float)options.outHeight;
            // Resizing is skipped when the ratio is not positive, for example NaN from 0/0.
            if (scale>0){
                initImageLayoutParams(scale);
            }
        }
        String fileId = mMsg.FILEID;
        String content = mMsg.getContent();
        if (TextUtils.isEmpty(fileId)){
            if (ImageUtil.isNativeImagePath(content)){
                mIvImage.setImageUrl(ImageUtil.nativeImageToPath(content),12);
            }else{
                // Remote content gets "&imgsize=m" appended, so it is expected to already contain
                // a query string.
                mIvImage.setImageURI(content+"&imgsize=m");
            }
        }else{
            mIvImage.setProgressiveImageUrl(ImageUtil.fileIdImageToPath(fileId)+"&imgsize=m",12,R.drawable.ic_placeholder_image);
        }
    }

    private void initImageLayoutParams(float scale){
        ViewGroup.LayoutParams lp=mIvImage.getLayoutParams();
        // A ratio of 1.333 gives width 560 and height 420. A ratio of 0.75 gives height 560 and
        // width 420. A square image (ratio 1) takes the portrait branch.
        if (scale>1){ //图片横屏
            lp.width=totalWidth;
            lp.height=(int)((float)lp.width/scale);
        }else { //图片竖屏
            lp.height=totalWidth;
            lp.width=(int)((float)lp.height*scale);
        }
        mIvImage.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        ((ChatBaseActivity)mContext).toImageActivity(mMsg.getId(),mMsg.getMessageId());
    }

    @Override
    public boolean onLongClick(View v) {
        UserBean userBean = UserMethod.getLoginUser();
        int USERTYPE ;
        if (userBean !=null){
            // With no logged-in user, type 2 is used, which is outside the admin types 0 and 9.
            USERTYPE = userBean.UserType ;
        }else {
            USERTYPE = 2 ;
        }
        boolean isAdmin = false ;
        if (USERTYPE == 0 || USERTYPE == 9 ){
            isAdmin = true ;
        }
        String[] itemsFailedByUser = new String[]{"重发"};
        String[] itemsSuccByUser = new String[]{"转发到聊天","收藏"};
        String[] itemsFailedByAdmin = new String[]{"重发"};
        String[] itemsSuccByAdmin = new String[]{"转发到聊天","收藏","转发到班级圈"};

        // A message in state "1" with no file id consumes the long press without showing any menu.
        if(TextUtils.isEmpty(mMsg.FILEID) && mMsg.getSendState().equals("1")){
            return true ;
        }

        // State "1" offers forward and favourite, and admins also get the class-circle forward.
        // State "0" offers only resend. Any other state shows nothing, but still consumes the long
        // press.
        if(mMsg.getSendState().equals("1")){

            if (isAdmin){
                alertDialogForLongClick(itemsSuccByAdmin);
            }else{
                alertDialogForLongClick(itemsSuccByUser);
            }

        }else if(mMsg.getSendState().equals("0")){

            if (isAdmin){
                alertDialogForLongClick(itemsFailedByAdmin);
            }else{
                alertDialogForLongClick(itemsFailedByUser);
            }

        }
        return true;
    }

    private Drawable getDrawable(int resId) {
        Bitmap bitmap= BitmapFactory.decodeResource(mContext.getResources(),resId);
        return new BitmapDrawable(bitmap);
    }
    /**
     * Called by ChatAdapter before a recycled image row is replaced by a new item.
     */
    public void destroyImg(){
    }
}
