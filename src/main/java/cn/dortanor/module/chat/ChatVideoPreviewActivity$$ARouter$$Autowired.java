/*
 * Copies the "videoPath" string extra into ChatVideoPreviewActivity.videoPath when ARouter injects
 * into that activity.
 */
package cn.dortanor.module.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatVideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatVideoPreviewActivity substitute = (ChatVideoPreviewActivity)target;
    // If there are no extras or no such key, the field keeps its prior value.
    substitute.videoPath = substitute.getIntent().getExtras() == null ? substitute.videoPath : substitute.getIntent().getExtras().getString("videoPath", substitute.videoPath);
  }
}
