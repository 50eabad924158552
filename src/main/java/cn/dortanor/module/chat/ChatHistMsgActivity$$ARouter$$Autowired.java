/*
 * Fills ChatHistMsgActivity's sessionId field from its Intent when ARouter injects into that
 * activity.
 */
package cn.dortanor.module.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatHistMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatHistMsgActivity substitute = (ChatHistMsgActivity)target;
    // Without extras or a "sessionId" key, the field keeps whatever value it already held.
    substitute.sessionId = substitute.getIntent().getExtras() == null ? substitute.sessionId : substitute.getIntent().getExtras().getString("sessionId", substitute.sessionId);
  }
}
