/*
 * Opens a photo editor on one image and reports the edited file path back to the activity that
 * created it. The constructor ties the helper to an activity that must implement
 * IImageEditResultUtil. openEditAdvanced loads the bitmap, configures a multi-tool edit component
 * with a fixed filter list, custom layouts and several tools turned off, then shows it. When
 * editing finishes, the delegate passes the stored position and the saved path to the callback.
 */
package cn.dortanor.ybt.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.dortanor.ybt.R;

import java.io.File;
import java.util.Arrays;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class ImageEditUtil {

    public Activity act;
    public TuSdkHelperComponent componentHelper;
    IImageEditResultUtil callback;
    int position;
    String path;

    public ImageEditUtil(Activity act){
        this.act = act;
        // The cast throws ClassCastException unless the activity implements IImageEditResultUtil.
        this.callback = (IImageEditResultUtil) act;
        componentHelper = new TuSdkHelperComponent(act);
    }

    public void openEditAdvanced(int position ,String path){
        // An empty or null path does nothing, and the callback never fires.
        if(TextUtils.isEmpty(path)){
            return;
        }
        // The position is kept in a field and read only when editing finishes. A second call
        // before the first edit completes changes the position that the first result reports.
        this.position = position;
        this.path = path;

        TuSdkResult result = new TuSdkResult();
        // The bitmap is decoded from the file and handed to the component through setImage at the
        // end.
        result.image = BitmapHelper.getBitmap(new File(path),true);
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, final TuFragment lastFragment) {
                TLog.d("onEditAdvancedComponentReaded: %s | %s", result, error);
                // The callback fires only for a finished result with saved-image info. A cancelled
                // or failed edit reports nothing to the activity.
                if(callback != null && result != null && result.imageSqlInfo != null){
                    callback.imageEdit(ImageEditUtil.this.position,result.imageSqlInfo.path);
                }
            }
        };
        TuEditMultipleComponent component = TuSdkGeeV1.editMultipleCommponent(componentHelper.activity() , delegate);
        String[] strs = new String[] { "Cheerful", "Lightup",
                "Relaxed", "Rough", "Instant", "SkinNature", "SkinPink",
                "SkinJelly", "SkinNoir", "SkinRuddy", "SkinSugar", "SkinPowder",
                "Sweet002", "Thick", "Coffee", "Gold", "Rum"};
        // Restricts the filter tool to exactly these filter names, in this order.
        component.componentOption().editFilterOption().setFilterGroup(Arrays.asList(strs));
        component.componentOption().editStickerOption().setRootViewLayoutId(R.layout.my_tusdk_impl_component_sticker_edit_sticker_fragment);
        TuEditMultipleOption option = component.componentOption().editMultipleOption();
        option.setComponentClazz(TuEditMultipleFragment.class);
        option.setRootViewLayoutId(R.layout.my_tusdk_impl_component_edit_multiple_fragment);
        option.disableModule(TuEditActionType.TypeSharpness);
        option.disableModule(TuEditActionType.TypeSmudge);
        option.disableModule(TuEditActionType.TypeAdjust);
        option.disableModule(TuEditActionType.TypeHolyLight);
        option.disableModule(TuEditActionType.TypeVignette);
        option.disableModule(TuEditActionType.TypeAperture);
        option.disableModule(TuEditActionType.TypeCuter);
        option.disableModule(TuEditActionType.TypeSkin);
        // The edited image is saved to the album instead of a temp file. The path in imageSqlInfo
        // therefore points into the album.
        option.setSaveToAlbum(true);
        option.setSaveToTemp(false);

        component
                .setImage(result.image)
                .setAutoDismissWhenCompleted(true)
                .showComponent();
    }

    /**
     * Implemented by the activity passed to the constructor. position is the value given to
     * openEditAdvanced, and path is where the edited image was saved.
     */
    public interface IImageEditResultUtil{
        void imageEdit(int position , String path);
    }
}
