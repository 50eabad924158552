/*
 * Sets ChatSettingActivity.session from the "session" serializable Intent extra when ARouter
 * injects into that activity.
 */
package cn.dortanor.module.chat;

import cn.dortanor.common.service.im.bean.ChatSession;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatSettingActivity substitute = (ChatSettingActivity)target;
    // Assigned even when the extra is absent, giving null. The settings screen reads this field in
    // its first setup step, so the extra has to be present.
    substitute.session = (ChatSession) substitute.getIntent().getSerializableExtra("session");
  }
}
