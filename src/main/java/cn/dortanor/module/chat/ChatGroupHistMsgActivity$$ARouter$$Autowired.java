/*
 * Fills ChatGroupHistMsgActivity's sessionId field from the Intent that started it when ARouter
 * injects into that activity.
 */
package cn.dortanor.module.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatGroupHistMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatGroupHistMsgActivity substitute = (ChatGroupHistMsgActivity)target;
    // Keeps the field's current value when the Intent has no extras or no "sessionId" key.
    substitute.sessionId = substitute.getIntent().getExtras() == null ? substitute.sessionId : substitute.getIntent().getExtras().getString("sessionId", substitute.sessionId);
  }
}
