/*
 * Fills MpChatHistActivity.mpId from the launching intent's "mpId" extra. The current value is
 * kept when the intent has no extras or no such key.
 */
package cn.dortanor.module.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MpChatHistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MpChatHistActivity substitute = (MpChatHistActivity)target;
    substitute.mpId = substitute.getIntent().getExtras() == null ? substitute.mpId : substitute.getIntent().getExtras().getString("mpId", substitute.mpId);
  }
}
